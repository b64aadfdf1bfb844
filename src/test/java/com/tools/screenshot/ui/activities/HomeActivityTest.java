/*
 * Checks the home screen's tabs, toolbar menu and menu actions, then that the ads menu item
 * follows HomeAdsManager's placeholder. Menu clicks go through the Robolectric shadow, and each
 * started activity is read from the shadow's queue in click order.
 */
package com.tools.screenshot.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import app.galtarex.ui.activities.InHouseApplicationsActivity;

import com.tools.screenshot_pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Clicks the menu item and returns the class name of the next started intent. Each call takes
     * one intent off the shadow's queue, so it must follow its own click and no other.
     */
    private static String started(ShadowActivity activity, int itemId) {
        activity.clickMenuItem(itemId);
        return activity.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsBothTabsAndMenuItemsWork() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs work posted to the main looper during setup, so the tabs and menu reflect it before
        // the assertions.
        ShadowLooper.idleMainLooper();

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.triggers), tabs.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.folders), tabs.getTabAt(1).getText());

        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertFalse(menu.findItem(R.id.action_ads).isVisible());
        assertTrue(menu.findItem(R.id.action_remove_ads).isVisible());

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(ImagesActivity.class.getName(), started(shadow, R.id.action_favorites));
        assertEquals(SettingsActivity.class.getName(), started(shadow, R.id.action_settings));
        assertEquals(InHouseApplicationsActivity.class.getName(), started(shadow, R.id.action_more_apps));
        // Remove-ads is clicked without the helper because the whole intent is needed to check its
        // purchase extra as well as its target.
        shadow.clickMenuItem(R.id.action_remove_ads);
        Intent billing = shadow.getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), billing.getComponent().getClassName());
        assertTrue(billing.getBooleanExtra("EXTRA_PURCHASE", false));

        // the ads item shows once an ad placeholder is up, and hides again when the ad is opened
        new HomeAdsManager(activity).showAdPlaceholder();
        // Idles so the menu update posted by the placeholder runs before the item's visibility is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(menu.findItem(R.id.action_ads).isVisible());
        shadow.clickMenuItem(R.id.action_ads);
        assertFalse(menu.findItem(R.id.action_ads).isVisible());
    }
}
