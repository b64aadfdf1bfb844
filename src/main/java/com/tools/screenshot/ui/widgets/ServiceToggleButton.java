/*
 * The button's label names the action a tap will take: stop while the capture service runs, start
 * otherwise. The constructor, and each return to a visible window, reread the running state.
 * onClick either asks the given fragment for the storage permission and stops there, or calls
 * CaptureTrigger.toggleService with this button as listener, so onToggle updates the label.
 * onPermissionGranted starts the service without checking the permission again.
 */
package com.tools.screenshot.ui.widgets;

import ab.galtarex.utils.PermissionUtils;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import com.tools.screenshot.service.ServiceToggleListener;
import com.tools.screenshot.services.CaptureService;
import com.tools.screenshot.util.CaptureTrigger;
import com.tools.screenshot_pro.R;

/**
 * Starts or stops the capture service and shows which a tap will do. Starting asks for the storage
 * permission first, through the fragment given.
 */
public class ServiceToggleButton extends AppCompatButton implements View.OnClickListener, ServiceToggleListener {
    private Fragment permissionFragment;
    private int requestCode;

    public ServiceToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        onToggle(isServiceRunning(context));
    }

    public static boolean isServiceRunning(Context context) {
        return CaptureService.isRunning();
    }

    /**
     * requestCode comes back with the permission result, so the fragment can tell this request
     * apart from its others.
     */
    public void setPermissionFragment(Fragment fragment, int requestCode) {
        this.permissionFragment = fragment;
        this.requestCode = requestCode;
    }

    public void onPermissionGranted() {
        CaptureTrigger.toggleService(getContext(), true, false, false, this);
    }

    @Override
    public void onClick(View v) {
        boolean start = !isServiceRunning(getContext());
        // Only a start can be held up: stopping never needs the permission, and without a
        // permission fragment the start goes ahead without the check.
        if (start && permissionFragment != null
                && !PermissionUtils.hasPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionFragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            return;
        }
        // toggleService calls onToggle right away, so the label changes when the request is made,
        // before the service has actually started or stopped.
        CaptureTrigger.toggleService(getContext(), start, false, false, this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // the service may have been stopped from its notification meanwhile
        if (visibility == VISIBLE) {
            onToggle(isServiceRunning(getContext()));
        }
    }

    @Override
    public void onToggle(boolean started) {
        setText(started ? R.string.stop_capture_service : R.string.start_capture_service);
    }
}
