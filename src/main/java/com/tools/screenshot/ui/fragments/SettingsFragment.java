/*
 * Builds the settings list from three parallel arrays: SCREENS, ICONS and the titles made in
 * onCreateView. The row at position i shows ICONS[i] and titles[i] and opens SCREENS[i]. Each
 * screen is started for a result with request code 1. On RESULT_OK the fragment asks its host,
 * which must be a BaseThemedActivity, to restart. openImage is a static helper for other callers
 * and does not touch the list.
 */
package com.tools.screenshot.ui.fragments;

import app.galtarex.ui.activities.BaseThemedActivity;
import app.galtarex.ui.icons.IconAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.tools.screenshot.ui.activities.AboutActivity;
import com.tools.screenshot.ui.activities.AfterCaptureSettingsActivity;
import com.tools.screenshot.ui.activities.AppearanceSettingsActivity;
import com.tools.screenshot.ui.activities.BeforeCaptureSettingsActivity;
import com.tools.screenshot.ui.activities.ImageDetailsActivity;
import com.tools.screenshot.ui.activities.NotificationSettingsActivity;
import com.tools.screenshot.ui.activities.SaveSettingsActivity;
import com.tools.screenshot_pro.R;

import java.io.File;

/**
 * The settings hub: one row per settings screen and About. A screen that returns RESULT_OK
 * (appearance: a new language or theme) restarts the hub so it shows the change.
 */
public class SettingsFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Order matters here: each index must match ICONS and the titles array, so adding a screen
     * means adding an entry at the same position in all three.
     */
    private static final Class<?>[] SCREENS = {
            BeforeCaptureSettingsActivity.class,
            AfterCaptureSettingsActivity.class,
            SaveSettingsActivity.class,
            NotificationSettingsActivity.class,
            AppearanceSettingsActivity.class,
            AboutActivity.class
    };
    private static final Icon[] ICONS = {
            MaterialIcons.md_photo_camera,
            MaterialIcons.md_done_all,
            MaterialIcons.md_save,
            MaterialIcons.md_notifications,
            MaterialIcons.md_palette,
            MaterialIcons.md_info
    };

    /**
     * Opens the details screen on a new screenshot, which then applies the open-after-capture
     * setting.
     */
    public static void openImage(Context context, File image, int intentFlags) {
        ImageDetailsActivity.start(context, image.getAbsolutePath(), false, true, intentFlags);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a ListView, since it is cast to one and returned as the
        // fragment's whole view.
        ListView list = (ListView) inflater.inflate(R.layout.fragment_settings, container, false);
        String[] titles = {
                getString(R.string.before_capture),
                getString(R.string.after_capture),
                getString(R.string.save),
                getString(R.string.notification),
                getString(R.string.appearance),
                getString(R.string.about)
        };
        list.setAdapter(new IconAdapter(getContext(), ICONS, titles));
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes SCREENS directly; for example, a tap on row 4 starts
        // AppearanceSettingsActivity with request code 1.
        startActivityForResult(new Intent(getContext(), SCREENS[position]), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK restarts. A screen closed with Back returns
        // RESULT_CANCELED unless it set another result, and then the list is left as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ((BaseThemedActivity) getActivity()).restart();
        }
    }
}
