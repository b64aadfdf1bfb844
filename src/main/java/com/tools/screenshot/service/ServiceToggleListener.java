/*
 * Single callback method for changes in the service's state.
 */
package com.tools.screenshot.service;

/**
 * Told whether the capture service was started or stopped.
 */
public interface ServiceToggleListener {
    void onToggle(boolean started);
}
