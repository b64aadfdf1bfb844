/*
 * Connects an AfterCaptureSettingsFragment to its inflated layout. bind looks up eight views by
 * id, casts each one and stores it in the matching fragment field. It then attaches four debounced
 * click listeners that call the fragment's three toggle methods and its options method. unbind
 * clears the eight fields again. A missing id makes findRequiredView fail, and the quoted
 * description names the field or method in that error.
 */
package com.tools.screenshot.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tools.screenshot_pro.R;

/**
 * T is bounded by the fragment type, so the same binder also serves subclasses of
 * AfterCaptureSettingsFragment.
 */
public class AfterCaptureSettingsFragment$$ViewBinder<T extends AfterCaptureSettingsFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // Each assignment finds the view by id, fails if it is absent, then casts it to the
        // field's type. A wrong widget type in the layout fails at the cast with the same
        // description.
        target.mIconVibrate = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_vibrate, "field 'mIconVibrate'"), R.id.icon_vibrate, "field 'mIconVibrate'");
        target.mValueVibrate = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.vibrate_value, "field 'mValueVibrate'"), R.id.vibrate_value, "field 'mValueVibrate'");
        target.mIconPlaySound = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_play_sound, "field 'mIconPlaySound'"), R.id.icon_play_sound, "field 'mIconPlaySound'");
        target.mValuePlaySound = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.play_sound_value, "field 'mValuePlaySound'"), R.id.play_sound_value, "field 'mValuePlaySound'");
        target.mIconDisplayMessage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_display_message, "field 'mIconDisplayMessage'"), R.id.icon_display_message, "field 'mIconDisplayMessage'");
        target.mValueDisplayMessage = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.display_message_value, "field 'mValueDisplayMessage'"), R.id.display_message_value, "field 'mValueDisplayMessage'");
        target.mOpenAfterCapture = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.open_after_capture_value, "field 'mOpenAfterCapture'"), R.id.open_after_capture_value, "field 'mOpenAfterCapture'");
        target.mIconOpenAfterCapture = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_open_after_capture, "field 'mIconOpenAfterCapture'"), R.id.icon_open_after_capture, "field 'mIconOpenAfterCapture'");
        ((View) finder.findRequiredView(source, R.id.vibrate, "method 'toggleVibrateSetting'")).setOnClickListener(new AfterCaptureSettingsFragment$$ViewBinder$1(this, target));
        ((View) finder.findRequiredView(source, R.id.play_sound, "method 'togglePlaySoundSetting'")).setOnClickListener(new AfterCaptureSettingsFragment$$ViewBinder$2(this, target));
        ((View) finder.findRequiredView(source, R.id.display_message, "method 'toggleDisplayMessageSetting'")).setOnClickListener(new AfterCaptureSettingsFragment$$ViewBinder$3(this, target));
        ((View) finder.findRequiredView(source, R.id.open_after_capture, "method 'showOpenAfterCaptureOptions'")).setOnClickListener(new AfterCaptureSettingsFragment$$ViewBinder$4(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the eight view fields are cleared; the click listeners set in bind are not removed
        // from their views. After this call, reading these fields gives null.
        target.mIconVibrate = null;
        target.mValueVibrate = null;
        target.mIconPlaySound = null;
        target.mValuePlaySound = null;
        target.mIconDisplayMessage = null;
        target.mValueDisplayMessage = null;
        target.mOpenAfterCapture = null;
        target.mIconOpenAfterCapture = null;
    }
}
