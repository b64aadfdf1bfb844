/*
 * Creates a new ActionController from the given Context each time ActionControllerFactory asks for
 * one.
 */
package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.ActionController;

public class ActionModule {
    ActionController provideActionController(Context context) {
        return new ActionController(context);
    }
}
