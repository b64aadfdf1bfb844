/*
 * Application object that registers the icon fonts at startup and serves as the Context source for
 * the dependency graph. Its static helpers answer app-wide questions from any Context: which
 * package is running, whether the user is marked premium, and whether the plus package is
 * installed.
 */
package com.tools.screenshot.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import ab.galtarex.prefs.PreferenceStore;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.EntypoModule;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.fonts.IoniconsModule;
import com.joanzapata.iconify.fonts.MaterialCommunityModule;
import com.joanzapata.iconify.fonts.MaterialModule;
import com.joanzapata.iconify.fonts.SimpleLineIconsModule;

public class CaptureScreenshotApplication extends Application implements ScreenshotApplication {

    static final String PLUS_PACKAGE = "com.appdoodle.tools.capturescreenplus";

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, before any activity starts, so every icon font is registered
        // before a view draws one.
        Iconify.with(new MaterialModule())
                .with(new MaterialCommunityModule())
                .with(new IoniconsModule())
                .with(new FontAwesomeModule())
                .with(new EntypoModule())
                .with(new SimpleLineIconsModule());
    }

    @Override
    public Context context() {
        return this;
    }

    public static CaptureScreenshotApplication get(Context context) {
        // Throws ClassCastException if the application object belongs to another class.
        return (CaptureScreenshotApplication) context.getApplicationContext();
    }

    public static ScreenshotApplication getApplicationComponent(Fragment fragment) {
        return get(fragment.getContext());
    }

    public static boolean isPlusVersion(Context context) {
        // Compares against the running package, so this is true only when the app is built under
        // the plus package name.
        return PLUS_PACKAGE.equals(context.getPackageName());
    }

    public static boolean isAdFree(Context context) {
        // Defaults to false, so a user who was never marked premium is not ad-free.
        return new PreferenceStore(context).get("PREF_IS_PREMIUM_USER", false);
    }

    /**
     * True when the plus app, which OpenNewScreenshotCapture promotes, is installed.
     */
    public static boolean isNewAppInstalled(Context context) {
        try {
            // Flag 0 asks for no extra package details; only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(PLUS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
