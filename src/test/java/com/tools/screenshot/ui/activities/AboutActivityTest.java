/*
 * Drives the about screen through one Robolectric run: it checks the version label and the hidden
 * plus-one button, then clicks each action in turn and inspects what it produced, whether a toast,
 * a started intent, the rate dialog or the licence web view. The click helper idles the main
 * looper before every click so work posted by the step before has run. At the end a package is
 * installed into the shadow package manager, and a pause and resume is expected to make the
 * plus-one button visible.
 */
package com.tools.screenshot.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tools.screenshot_pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutScreenActions() {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity activity = controller.get();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        View plusOne = activity.findViewById(R.id.plus_one_button);
        assertEquals(View.GONE, plusOne.getVisibility());

        click(activity, R.id.fab);
        assertEquals(activity.getString(R.string.you_have_to_try), ShadowToast.getTextOfLatestToast());

        click(activity, R.id.button_share);
        // getNextStartedActivity removes the intent from the shadow's queue, so each click's
        // intent is read in order; the real intent sits inside EXTRA_INTENT, as in a chooser
        // intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.tools.screenshot_pro"));

        click(activity, R.id.button_send_feedback);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());

        click(activity, R.id.button_rate);
        android.support.v7.app.AlertDialog rate = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's button click is handled through a posted message, so the looper must idle
        // before the market intent has been started and can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.tools.screenshot_pro", shadowOf(activity).getNextStartedActivity().getDataString());

        click(activity, R.id.button_licenses);
        // The licences dialog's view is a WebView; the HTML handed to loadDataWithBaseURL must
        // name every library in the list below.
        WebView notices = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        String html = shadowOf(notices).getLastLoadDataWithBaseURL().data;
        for (String name : new String[] {"Simple Crop View", "GPUImage for Android", "Photo View", "Canvas View", "Butter Knife"}) {
            assertTrue(name, html.contains(name));
        }

        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // The plus-one button was GONE at setup, so it can only turn visible through code that
        // runs again on resume after this install.
        shadowOf(activity.getPackageManager()).installPackage(playServices);
        controller.pause().resume();
        assertEquals(View.VISIBLE, plusOne.getVisibility());
    }

    private static void click(AboutActivity activity, int id) {
        // Idling first lets pending posted work, such as a dialog from the previous click, finish
        // before the next view is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }
}
