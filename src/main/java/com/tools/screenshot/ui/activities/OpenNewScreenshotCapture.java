/*
 * Promotion screen that points the user to install a separate capture app from the app store.
 * canShowCapture decides whether the screen applies at all. onCreate inflates the layout and draws
 * the launch and exit icons, then ButterKnife attaches the click handlers. Exit closes the screen,
 * and both the icon and the install button open the store page.
 */
package com.tools.screenshot.ui.activities;

import app.galtarex.ui.activities.BaseThemedActivity;
import ab.galtarex.utils.AppStoreUtils;
import ab.galtarex.utils.DeviceUtils;
import ab.galtarex.utils.ThemeUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialCommunityIcons;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.tools.screenshot.application.CaptureScreenshotApplication;
import com.tools.screenshot_pro.R;

public class OpenNewScreenshotCapture extends BaseThemedActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, OpenNewScreenshotCapture.class));
    }

    public static boolean canShowCapture(Context context) {
        // True only when this app runs under one fixed package name, the device is supported and
        // the other app is not yet installed. All three conditions must hold.
        return context.getPackageName().equals("com.tools.screenshot") && DeviceUtils.isSupported() && !CaptureScreenshotApplication.isNewAppInstalled(context);
    }

    private void openPlayStore() {
        AppStoreUtils.openAppPage(this, "com.appdoodle.tools.capturescreenplus");
    }

    private void setupIcons() {
        ImageView icon = (ImageView) findViewById(R.id.icon_launch);
        if (icon != null) {
            // Rocket icon drawn at 240dp in the theme's primary color. The null checks let a
            // layout without these views still load.
            icon.setImageDrawable(new IconDrawable(this, MaterialCommunityIcons.mdi_rocket).
                    color(ThemeUtils.getPrimaryColor(this)).
                    sizeDp(240));
        }

        ImageView exitIcon = (ImageView) findViewById(R.id.exit);
        if (exitIcon != null) {
            // Alpha is 255 * 0.87, which rounds to 222, so the exit icon shows at 87% opacity.
            exitIcon.setImageDrawable(new IconDrawable(this, MaterialIcons.md_cancel).
                    sizeDp(32).
                    color(ContextCompat.getColor(this, R.color.secondary_text)).
                    alpha(Math.round(255 * 0.87f)));
        }

        // Binding runs here, after setContentView in onCreate, so the OnClick handlers attach to
        // views that already exist.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_new_screenshot_capture);
        setupIcons();
    }

    @OnClick(R.id.exit)
    public void onExit() {
        finish();
    }

    @OnClick(R.id.icon)
    public void onIconClicked() {
        openPlayStore();
    }

    @OnClick(R.id.install)
    public void onInstall() {
        openPlayStore();
    }
}
