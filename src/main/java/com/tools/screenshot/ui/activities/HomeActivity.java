package com.tools.screenshot.ui.activities;

import app.galtarex.ui.activities.BaseThemedActivity;
import app.galtarex.ui.activities.InHouseApplicationsActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.tools.screenshot.application.CaptureScreenshotApplication;
import com.tools.screenshot_pro.R;

/**
 * The triggers and folders tabs and the options menu. The ads item stays hidden until
 * HomeAdsManager has an ad to show.
 */
public class HomeActivity extends BaseThemedActivity {
    MenuItem adsMenuItem;
    private HomeAdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar.setTitle(R.string.app_name);

        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
        tabs.getTabAt(0).setText(R.string.triggers);
        tabs.getTabAt(1).setText(R.string.folders);

        adsManager = new HomeAdsManager(this);
        if (!CaptureScreenshotApplication.isAdFree(this)) {
            adsManager.startSession();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        adsMenuItem = menu.findItem(R.id.action_ads);
        menu.findItem(R.id.action_remove_ads).setVisible(!BillingActivity.isPremiumUser(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_ads) {
            adsManager.showLoadedAd();
        } else if (id == R.id.action_favorites) {
            ImagesActivity.start(this);
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.action_remove_ads) {
            BillingActivity.startBilling(this, true);
        } else if (id == R.id.action_more_apps) {
            startActivity(new Intent(this, InHouseApplicationsActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
