/*
 * Each update gives every widget instance the same view, with a tap that opens
 * AppWidgetUpdateHandlerActivity; that activity does the toggling.
 */
package com.tools.screenshot.ui.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.tools.screenshot.ui.activities.AppWidgetUpdateHandlerActivity;
import com.tools.screenshot_pro.R;

/**
 * The home-screen widget: a tap starts or stops the capture service.
 */
public class ServiceToggleWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent intent = new Intent(context, AppWidgetUpdateHandlerActivity.class);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_service_toggle);
        // Request code 0 and an identical intent make all instances share one PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes it, and FLAG_IMMUTABLE keeps its intent from being altered
        // by whoever sends it.
        views.setOnClickPendingIntent(R.id.widget_toggle, PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
