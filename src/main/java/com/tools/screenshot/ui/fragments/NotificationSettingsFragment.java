package com.tools.screenshot.ui.fragments;

import ab.galtarex.utils.ThemeUtils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.tools.screenshot.application.CaptureScreenshotApplication;
import com.tools.screenshot.injection.ProgressModule;
import com.tools.screenshot.injection.SettingsComponentImpl;
import com.tools.screenshot.ui.ads.nativeads.NativeAdDialog;
import com.tools.screenshot.ui.settings.NotificationPriority;
import com.tools.screenshot_pro.R;

import javax.inject.Inject;

/**
 * Settings page for notification priority, plus a native ad dialog shown when isAdFree is false.
 */
public class NotificationSettingsFragment extends Fragment {

    @Bind(R.id.icon_notification_priority) ImageView mIconNotificationPriority;
    @Bind(R.id.notification_priority_value) TextView mValueNotificationPriority;

    @Inject NotificationPriority priorityPreference;

    /**
     * The placement id depends on isPlusVersion. Whether an ad is shown at all depends only on isAdFree,
     * checked in loadNativeAd.
     */
    private String getNativeAdPlacementId() {
        return CaptureScreenshotApplication.isPlusVersion(getContext()) ?
                getString(R.string.facebook_native_ad_settings_plus) :
                getString(R.string.facebook_native_ad_settings);
    }

    /**
     * Pro skips the ad entirely. The native_ad view is looked up in root, so root must be the view
     * inflated from this fragment's layout.
     */
    private void loadNativeAd(View root) {
        if(!CaptureScreenshotApplication.isAdFree(getContext())) {
            final View nativeAdLayout = root.findViewById(R.id.native_ad);
            NativeAdDialog dialog = new NativeAdDialog(getContext(), getNativeAdPlacementId());
            dialog.setCallback(new NotificationSettingsFragment$1(this, nativeAdLayout));
            dialog.load();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding and injection must both come before bind and setImageDrawable.
        // priorityPreference stays null until injectNotificationSettings runs.
        ButterKnife.bind(this, view);
        SettingsComponentImpl.builder()
                .applicationComponent(CaptureScreenshotApplication.getApplicationComponent(this))
                .progressModule(new ProgressModule())
                .build()
                .injectNotificationSettings(this);
        priorityPreference.bind(mValueNotificationPriority);

        final int iconColor = ThemeUtils.getPrimaryColor(getContext());
        mIconNotificationPriority.setImageDrawable(new IconDrawable(getContext(), MaterialIcons.md_notifications).color(iconColor));

        loadNativeAd(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * priorityPreference only exists after injection in onViewCreated, so this click must not
     * fire before that.
     */
    @OnClick(R.id.notification_priority)
    public void chooseNotificationPriority() {
        priorityPreference.showOptions();
    }

}
