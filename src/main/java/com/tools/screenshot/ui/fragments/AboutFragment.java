/*
 * Shows an about screen with share, rate, feedback and licenses actions, each of which calls a
 * helper and then logs an analytics event through Tracker. onCreateView inflates the layout.
 * onViewCreated tints the four icons with the theme's primary color and binds the click handlers
 * and the +1 button. onResume then sets up that button, and a return from the +1 flow arrives in
 * onActivityResult under request code 1. The licenses list is rebuilt on every click, so nothing
 * is kept between openings of the dialog.
 */
package com.tools.screenshot.ui.fragments;

import ab.galtarex.analytics.EventParams;
import ab.galtarex.analytics.Tracker;
import ab.galtarex.ui.dialogs.RateAppDialog;
import ab.galtarex.utils.LicensesDialogUtils;
import ab.galtarex.utils.PlayServicesUtils;
import ab.galtarex.utils.ThemeUtils;
import ab.galtarex.utils.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.plus.PlusOneButton;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.tools.screenshot_pro.R;

import de.psdev.licensesdialog.licenses.MITLicense;
import de.psdev.licensesdialog.model.Notice;
import de.psdev.licensesdialog.model.Notices;

public class AboutFragment extends Fragment {
    /**
     * Null until ButterKnife.bind runs in onViewCreated. onResume reads it without a null check,
     * so it relies on onViewCreated having run first.
     */
    @Bind(R.id.plus_one_button)
    PlusOneButton mPlusOneButton;

    private Notices createNotices() {
        Notices notices = new Notices();
        notices.addNotice(new Notice("Simple Crop View", "https://alexmorgan.example/SimpleCropView", "Copyright (c) 2015 Alex Morgan", new MITLicense()));
        notices.addNotice(new Notice("GPUImage for Android", "https://github.com/CyberAgent/android-gpuimage", "Copyright 2012 CyberAgent, Inc.", new de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20()));
        notices.addNotice(new Notice("Photo View", "https://samcarter.example/PhotoView", "Copyright 2011, 2012 Sam Carter", new de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20()));
        notices.addNotice(new Notice("Canvas View", "https://jordanlee.example/CanvasView", "Copyright (c) 2014 Jordan Lee (jlee)", new MITLicense()));
        notices.addNotice(new Notice("Butter Knife", "http://taylorbrooks.example/butterknife/", "Copyright 2013 Taylor Brooks", new de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20()));
        return notices;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // Passing true would add the view to the container twice.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one passed to mPlusOneButton.initialize in onResume(). Result code and
        // data are not checked, so any return from the +1 flow is logged.
        switch (requestCode) {
            // request code passed to the +1 button
            case 1:
                // Logged as a social event named "plus_one" with the screen parameter set to
                // "about".
                Tracker.getInstance(getContext()).logSocialEvent("plus_one", EventParams.of("screen", "about"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) view.findViewById(R.id.icon_share)).setImageDrawable(new IconDrawable(getContext(), MaterialIcons.md_share).color(ThemeUtils.getPrimaryColor(getContext())));
        ((ImageView) view.findViewById(R.id.icon_rate)).setImageDrawable(new IconDrawable(getContext(), MaterialIcons.md_rate_review).color(ThemeUtils.getPrimaryColor(getContext())));
        ((ImageView) view.findViewById(R.id.icon_feedback)).setImageDrawable(new IconDrawable(getContext(), MaterialIcons.md_feedback).color(ThemeUtils.getPrimaryColor(getContext())));
        ((ImageView) view.findViewById(R.id.icon_licenses)).setImageDrawable(new IconDrawable(getContext(), FontAwesomeIcons.fa_legal).color(ThemeUtils.getPrimaryColor(getContext())));
        // Binding runs after the icons are set through findViewById. It also wires the @OnClick
        // handlers below, so the four buttons do nothing until this line has run.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only calls super; the fragment adds nothing at this stage.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The +1 button is set up again each time onResume() runs and is hidden when Play Services are
        // unavailable. mPlusOneButton must already be bound by onViewCreated.
        if (PlayServicesUtils.isAvailable(getContext())) {
            // The target address is the store listing built from this app's package name. The
            // request code 1 here must match the case handled in onActivityResult.
            mPlusOneButton.initialize("https://play.google.com/store/apps/details?id=" + getContext().getPackageName(), 1);
            mPlusOneButton.setVisibility(View.VISIBLE);
        } else {
            mPlusOneButton.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.button_rate)
    public void rate() {
        // Opens the rating dialog with a camera icon, then records the dialog under the "about"
        // screen.
        RateAppDialog.create(getContext(), MaterialIcons.md_camera).show();
        Tracker.getInstance(getContext()).trackDialog("rate_app_dialog", "rate_app_dialog", "about");
    }

    @OnClick(R.id.button_send_feedback)
    public void sendFeedback() {
        // Delegates to ToastUtils with the current context, then records a feedback dialog event
        // for the "about" screen.
        ToastUtils.sendFeedback(getContext());
        Tracker.getInstance(getContext()).trackDialog("send_feedback_dialog", "send_feedback_dialog", "about");
    }

    @OnClick(R.id.button_share)
    public void share() {
        // The share text comes from R.string.best_screenshot_app, and the third argument is passed
        // as null.
        ToastUtils.shareApp(getContext(), getString(R.string.best_screenshot_app), null);
        Tracker.getInstance(getContext()).logEvent("share_app", EventParams.of("screen", "about"));
    }

    @OnClick(R.id.button_licenses)
    public void showLicenses() {
        // Passes a freshly built notice list to the licenses dialog and logs a plain "licenses"
        // event with no parameters.
        LicensesDialogUtils.showLicenses(getContext(), createNotices());
        Tracker.getInstance(getContext()).logEvent("licenses");
    }
}
