/*
 * Builds the screen where the user switches screenshot capture triggers on and off, next to an ad
 * slot. onCreateView inflates the layout; onViewCreated then binds views, gives the service toggle
 * this fragment with request code 1, starts the ad load and binds each trigger card. Each card
 * shows an on/off status and a turn-on or turn-off action that flips a Setting object. The
 * overlay, notification and shake cards are bound only when the additional-triggers setting is
 * true and are hidden otherwise. The overlay card's setting and listener live in fields so the
 * card can be refreshed when the overlay permission screen returns with request code 2.
 */
package com.tools.screenshot.ui.fragments;

import ab.galtarex.analytics.EventParams;
import ab.galtarex.analytics.Tracker;
import ab.galtarex.ui.preferences.Setting;
import ab.galtarex.ui.widgets.SettingCardView;
import ab.galtarex.utils.AppStoreUtils;
import ab.galtarex.utils.FragmentUtils;
import ab.galtarex.utils.PermissionUtils;
import ab.galtarex.utils.ThemeUtils;
import ab.galtarex.utils.ToastUtils;
import ab.galtarex.utils.ViewUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.IoniconsIcons;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.tools.screenshot.application.CaptureScreenshotApplication;
import com.tools.screenshot.logging.Logger;
import com.tools.screenshot.util.CaptureTrigger;
import com.tools.screenshot.ui.ads.facebook.FacebookNativeAdSmall;
import com.tools.screenshot.ui.settings.AdditionalTriggersSetting;
import com.tools.screenshot.ui.settings.ButtonsComboSetting;
import com.tools.screenshot.ui.settings.NotificationSetting;
import com.tools.screenshot.ui.settings.OverlayButtonSetting;
import com.tools.screenshot.ui.settings.SaveSilentlySetting;
import com.tools.screenshot.ui.settings.ShakeDeviceSetting;
import com.tools.screenshot.ui.widgets.ServiceToggleButton;
import com.tools.screenshot_pro.R;

public class TriggersFragment extends Fragment {

    static final Logger LOG = new Logger(TriggersFragment.class.getSimpleName());
    /**
     * Filled by the generated view binder during onViewCreated; these fields are null before that
     * call.
     */
    @Bind(R.id.scroll_view) NestedScrollView mScrollView;
    @Bind(R.id.service_toggle) ServiceToggleButton mServiceToggleButton;
    @Bind(R.id.overlay_button) SettingCardView mOverlayButton;
    @Bind(R.id.native_ad) LinearLayout mNativeAd;
    @Bind(R.id.native_ad_title) TextView mNativeAdTitle;
    @Bind(R.id.native_ad_call_to_action) TextView mNativeAdCallToAction;
    @Bind(R.id.native_ad_choices_icon) ImageView mNativeAdChoicesIcon;
    @Bind(R.id.main_container) LinearLayoutCompat mContainer;

    /**
     * Assigned only in bindOverlayButton, which runs only when additional triggers are enabled;
     * overlayClickListener and the request-code-2 branch of onActivityResult read it.
     */
    OverlayButtonSetting overlaySetting;
    /**
     * One shared instance, so bindOverlayButton, toggleSetting (through this) and onActivityResult
     * all install the same overlay action.
     */
    private View.OnClickListener overlayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Read before toggleSetting flips the setting; afterwards isEnabled would report
            // the new state.
            final boolean previousStatus = overlaySetting.isEnabled();
            toggleSetting(overlaySetting, mOverlayButton, this);

            // The permission is checked only when switching from off to on. For example,
            // previousStatus false means the setting is now on; if the app cannot draw overlays,
            // the dialog appears. The setting stays on even if the user picks ignore.
            if (!previousStatus) {
                // check draw over other app perm. if not given, show dialog
                if (!PermissionUtils.canDrawOverlays(getContext())) {
                    showOverlayPermissionDialog();
                }
            } else {
                LOG.info("turned off overlay setting");
            }
        }
    };

    /**
     * The dialog body is the need-permission layout, filled with the draw-over-other-apps
     * permission name and the overlay reason text. The positive button opens the overlay
     * permission flow, and the negative button only closes the dialog.
     */
    void showOverlayPermissionDialog() {
        View dialogContent = LayoutInflater.from(getContext()).
                inflate(R.layout.dialog_need_permission, null);
        TextView permissionText = (TextView) dialogContent.findViewById(R.id.tv_permission);
        permissionText.setText(getString(R.string.draw_over_other_apps));
        TextView reasonText = (TextView) dialogContent.findViewById(R.id.tv_reason);
        reasonText.setText(R.string.enabling_overlay_button_trigger);
        new AlertDialog.Builder(getContext())
                .setIcon(new IconDrawable(getContext(), IoniconsIcons.ion_pull_request))
                .setTitle(getString(R.string.need_permission))
                .setView(dialogContent)
                .setPositiveButton(getString(R.string.give_permission), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // request code 2 is handled in onActivityResult
                        PermissionUtils.requestOverlayPermission(TriggersFragment.this, 2);
                    }
                })
                .setNegativeButton(getString(R.string.ignore), null)
                .create().show();
    }

    /**
     * Ends in one of three outcomes: the slot is hidden, it shows a network native ad, or it shows
     * a house ad. Placeholder texts appear first, and the ad then loads asynchronously. On success
     * the title, call-to-action and help icon are filled in; either error callback falls back to
     * showHouseAd.
     */
    private void loadNativeAd() {
        // hide the ad slot when ads are disabled
        if (CaptureScreenshotApplication.isAdFree(getContext())) {
            ViewUtils.hide(mNativeAd);
            return;
        }

        mNativeAdTitle.setText(getString(R.string.loading));
        mNativeAdCallToAction.setText(getString(R.string.ad));

        FacebookNativeAdSmall nativeAd = new FacebookNativeAdSmall(getContext(), getNativeAdPlacement());
        nativeAd.setLoadListener(new FacebookNativeAdSmall.NativeAdSmallLoadListener() {
            @Override
            public void onAdLoadSuccess(FacebookNativeAdSmall fbNativeAd) {
                // Load callbacks can arrive after the fragment has been detached, so views are
                // touched only while FragmentUtils reports it alive.
                if (!FragmentUtils.isAlive(TriggersFragment.this)) return;
                // bind the data
                mNativeAdTitle.setText(fbNativeAd.getTitle());
                mNativeAdCallToAction.setText(fbNativeAd.getCallToActionText());
                mNativeAdChoicesIcon.setImageDrawable(new IconDrawable(getContext(),
                        IoniconsIcons.ion_help).color(0xFFD4D4D4).sizeDp(32));
            }

            @Override
            public void onAdLoadError(AdError adError) {
                if (FragmentUtils.isAlive(TriggersFragment.this)) showHouseAd();
            }
        });
		// A second listener on the same ad: its error callback also routes to showHouseAd, and a
		// click is logged as an ad_click event for the triggers native ad.
		nativeAd.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				if (FragmentUtils.isAlive(TriggersFragment.this)) {
					showHouseAd();
				}
			}

			@Override
			public void onAdLoaded(Ad ad) {
			}

			@Override
			public void onAdClicked(Ad ad) {
				Tracker.getInstance(getContext())
						.logEvent("ad_click",
								EventParams.of("native_ad", "triggers"));
			}
		});
		// Both listeners are registered before load starts the request, so no callback can come
		// before they exist.
		nativeAd.load();
    }

    /**
     * use the house ad for the native ad location.
     */
    void showHouseAd() {
        // When ToastUtils refuses a house ad, the slot is hidden, just as in the ad-free case.
        if (!ToastUtils.canShowHouseAd(getContext())) {
			ViewUtils.hide(mNativeAd);
			return;
		}

		// The whole ad row becomes clickable: it opens the store page of the promoted recorder app
		// and logs an ad_click event with house-ad parameters.
		mNativeAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openVoiceRecorderApp();
				Tracker.getInstance(getContext()).logEvent("ad_click",
						EventParams.of("house_ad", "ab_call_and_voice_recorder"));
			}
		});
		mNativeAdTitle.setText(getString(R.string.high_quality_recorder));
		mNativeAdCallToAction.setText(getString(R.string.install));
		// The icon is tinted with the theme's primary color at the same 32dp size as the native ad
		// icon.
		mNativeAdChoicesIcon.setImageDrawable(new IconDrawable(getContext(), MaterialIcons.md_keyboard_voice)
				.color(ThemeUtils.getPrimaryColor(getContext())).sizeDp(32));
    }

    void openVoiceRecorderApp() {
        AppStoreUtils.openAppPage(getContext(), "com.example.tools.callandvoicerecorder");
    }

	/**
	 * Chooses the placement string from the running package name: one specific package gets its
	 * own placement, and every other package uses the default triggers placement.
	 */
	private String getNativeAdPlacement() {
		String nativeAdPlacement;
		if (getContext().getPackageName().equals("com.example.tools.capturescreenplus")) {
			nativeAdPlacement = getString(R.string.native_ad_triggers_plus);
		} else {
			nativeAdPlacement = getString(R.string.native_ad_triggers);
		}
		return nativeAdPlacement;
	}

    public static TriggersFragment newInstance() {
        return new TriggersFragment();
    }

    /**
     * Flips the setting, then updates the status label and the action from the new value. Passing
     * c installs the caller's listener again with the new turn-on or turn-off label. The boolean
     * casts require getValue to return a Boolean; any other type throws ClassCastException.
     */
    private void toggleSetting(Setting s, SettingCardView t, View.OnClickListener c) {

        s.toggle();
        setToggleState(t, (boolean) s.getValue());
        t.setAction(((boolean) s.getValue()) ? getString(R.string.turn_off) : getString(R.string.turn_on), c);
    }

    /**
     * Sets the label from the current value. Each click flips s through toggleSetting, which
     * registers this same listener again.
     */
    private void bindSettingToggle(final SettingCardView toggle, final Setting s) {
        toggle.setAction(((boolean) s.getValue()) ? getString(R.string.turn_off) : getString(R.string.turn_on),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleSetting(s, toggle, this);
                    }
                });
    }

    /**
     * Sets only the status label; callers set the action label separately.
     */
    private void setToggleState(SettingCardView toggle, boolean state) {
        toggle.setStatus(state ? getString(R.string.on) : getString(R.string.off));
    }

    /**
     * Shows the button-combo steps text from CaptureTrigger, then binds the card to a
     * ButtonsComboSetting through the generic toggle. The secondary action opens a tutorial video
     * and logs a buttons_combo trigger event.
     */
    private void bindButtonsCombo(View fragmentView) {
        TextView triggerSteps = (TextView) fragmentView.findViewById(R.id.trigger_steps);
        triggerSteps.setText(CaptureTrigger.getTriggerSteps(getContext()));

        ButtonsComboSetting buttonComboSetting = new ButtonsComboSetting(getContext());
        SettingCardView toggle = (SettingCardView) fragmentView.findViewById(R.id.buttons_combo);
        toggle.setTitle(getString(R.string.buttons_combo));
        setToggleState(toggle, buttonComboSetting.getValue());
        bindSettingToggle(toggle, buttonComboSetting);
        toggle.setSecondaryAction(getString(R.string.watch_video_tutorial), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppStoreUtils.openUrl(getContext(), "https://youtu.be/exampleVid01");
                Tracker.getInstance(getContext()).log(EventParams.of("trigger", "buttons_combo"));
            }
        });
    }

    /**
     * Unlike the other cards, this one reads overlaySetting.isEnabled and installs the shared
     * overlayClickListener instead of calling bindSettingToggle, so switching it on also checks
     * the overlay permission.
     */
    private void bindOverlayButton(View fragmentView) {
        SettingCardView toggle = (SettingCardView) fragmentView.findViewById(R.id.overlay_button);
        toggle.setTitle(getString(R.string.overlay_button));
        overlaySetting = new OverlayButtonSetting(getContext());
        setToggleState(toggle, overlaySetting.isEnabled());
        toggle.setAction(overlaySetting.isEnabled() ? getString(R.string.turn_off) : getString(R.string.turn_on),
                overlayClickListener);
        toggle.setSecondaryAction(getString(R.string.watch_video_tutorial), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppStoreUtils.openUrl(getContext(), "https://youtu.be/exampleVid02");
                Tracker.getInstance(getContext()).log(EventParams.of("trigger", "overlay_button"));
            }
        });
    }

    /**
     * Binds the notification card to a NotificationSetting through the generic toggle, with a
     * tutorial action that logs a notification trigger event.
     */
    private void bindNotificationToggle(View fragmentView) {
        SettingCardView toggle = (SettingCardView) fragmentView.findViewById(R.id.notification);
        toggle.setTitle(getString(R.string.notification));

        NotificationSetting notificationSetting = new NotificationSetting(getContext());
        setToggleState(toggle, notificationSetting.getValue());
        bindSettingToggle(toggle, notificationSetting);
        toggle.setSecondaryAction(getString(R.string.watch_video_tutorial), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppStoreUtils.openUrl(getContext(), "https://youtu.be/exampleVid03");
                Tracker.getInstance(getContext()).log(EventParams.of("trigger", "notification"));
            }
        });
    }

    /**
     * Same pattern as the notification card, bound to a ShakeDeviceSetting and logging a
     * shake_device trigger event.
     */
    private void bindShakeDeviceToggle(View fragmentView) {
        SettingCardView toggle = (SettingCardView) fragmentView.findViewById(R.id.shake_device);
        toggle.setTitle(getString(R.string.shake_device));

        ShakeDeviceSetting shakeSetting = new ShakeDeviceSetting(getContext());
        setToggleState(toggle, shakeSetting.getValue());

        bindSettingToggle(toggle, shakeSetting);
        toggle.setSecondaryAction(getString(R.string.watch_video_tutorial), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppStoreUtils.openUrl(getContext(), "https://youtu.be/exampleVid04");
                Tracker.getInstance(getContext()).log(EventParams.of("trigger", "shake_device"));
            }
        });
    }

    /**
     * Keeps a hint text in step with the setting. For example, a value of true shows the
     * will-not-open hint, and the action reads turn off. The card uses its own listener instead of
     * bindSettingToggle so the hint can be updated after toggleSetting.
     */
    private void bindSaveSilentlyToggle(View fragmentView) {

        final SaveSilentlySetting saveSilentlySetting = new SaveSilentlySetting(getContext());
        final TextView hintText = (TextView) fragmentView.findViewById(R.id.save_silently_hint);
        hintText.setText(saveSilentlySetting.getValue() ?
                getString(R.string.screenshot_will_not_open) : getString(R.string.screenshot_will_open));

        final SettingCardView toggle = (SettingCardView) fragmentView.findViewById(R.id.save_silently);
        toggle.setTitle(getString(R.string.save_silently));
        setToggleState(toggle, saveSilentlySetting.getValue());
        toggle.setAction(saveSilentlySetting.getValue() ? getString(R.string.turn_off) : getString(R.string.turn_on),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleSetting(saveSilentlySetting, toggle, this);
                        hintText.setText(saveSilentlySetting.getValue() ?
                                getString(R.string.screenshot_will_not_open) :
                                getString(R.string.screenshot_will_open));
                    }
                });
        toggle.setSecondaryAction(getString(R.string.watch_video_tutorial), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppStoreUtils.openUrl(getContext(), "https://youtu.be/exampleVid05");
                // Logged under the setting category, whereas the other cards log under trigger.
                Tracker.getInstance(getContext()).log(EventParams.of("setting", "save_silently"));
            }
        });
    }

    /*============================ Lifecycle callbacks ==============================*/

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_triggers, container, false);
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 gets handling here; any other code just goes to super.
        switch (requestCode) {
            case 2:
                // refresh the overlay toggle after returning from the permission screen
                setToggleState(mOverlayButton, overlaySetting.isEnabled());
                mOverlayButton.setAction(overlaySetting.isEnabled() ? getString(R.string.turn_off) : getString(R.string.turn_on),
                        overlayClickListener);
                // the running service checks the permission again and shows the overlay button
                if (ServiceToggleButton.isServiceRunning(getContext())) {
                    // Called only when the service is already running, so returning from the
                    // permission screen never starts a stopped service.
                    CaptureTrigger.start(getContext(), true, false, false, null);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the code given to mServiceToggleButton in onViewCreated.
        switch (requestCode) {
            case 1:
                // An empty result array, which happens when the request is interrupted, counts as
                // a denial; in both cases the toggle is not told anything.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    LOG.info("storage permission not granted");
                    return;
                }
                mServiceToggleButton.onPermissionGranted();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because every later step reads the bound view fields.
        ButterKnife.bind(this, view);

        // set fragment to use for showing permission dialog
        mServiceToggleButton.setPermissionFragment(this , 1);

        // Starts the asynchronous ad load before the cards are bound; its callbacks touch only the
        // ad views.
        loadNativeAd();
        bindButtonsCombo(view);
        bindSaveSilentlyToggle(view);

        // When this setting is false, the three extra cards are hidden and never bound, so
        // overlaySetting stays null.
        final boolean atLeastOne = new AdditionalTriggersSetting(getContext()).getValue();
        if (!atLeastOne) {
            ViewUtils.hide(view.findViewById(R.id.overlay_button));
            ViewUtils.hide(view.findViewById(R.id.notification));
            ViewUtils.hide(view.findViewById(R.id.shake_device));
        } else {
            bindOverlayButton(view);
            bindNotificationToggle(view);
            bindShakeDeviceToggle(view);
        }
    }
}
