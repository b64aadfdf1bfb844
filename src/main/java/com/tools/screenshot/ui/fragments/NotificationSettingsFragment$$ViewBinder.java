/*
 * Wires the notification settings layout to its fragment. bind stores the priority icon and value
 * label, and it makes a tap on the notification_priority row call chooseNotificationPriority on
 * the fragment. unbind nulls the two fields and leaves the row's listener attached. The lookups
 * are required, so a missing id makes bind throw.
 */
package com.tools.screenshot.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tools.screenshot_pro.R;

public class NotificationSettingsFragment$$ViewBinder<T extends NotificationSettingsFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.mIconNotificationPriority = finder.castView(finder.findRequiredView(source, R.id.icon_notification_priority, "field 'mIconNotificationPriority'"), R.id.icon_notification_priority, "field 'mIconNotificationPriority'");
        target.mValueNotificationPriority = finder.castView(finder.findRequiredView(source, R.id.notification_priority_value, "field 'mValueNotificationPriority'"), R.id.notification_priority_value, "field 'mValueNotificationPriority'");
        ((View) finder.findRequiredView(source, R.id.notification_priority, "method 'chooseNotificationPriority'")).setOnClickListener(new DebouncingOnClickListener() {
            // The debounce keeps a quick double tap from calling chooseNotificationPriority twice.
            @Override
            public void doClick(View view) {
                target.chooseNotificationPriority();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After this the fragment's priority views are null until the next bind.
        target.mIconNotificationPriority = null;
        target.mValueNotificationPriority = null;
    }
}
