/*
 * Asks the user for screen capture consent as soon as it is created. On RESULT_OK it starts
 * ScreenCaptureLollipopService with the result code, the returned data and its EXTRA_TAKEN_FROM
 * origin; otherwise it restarts CaptureTrigger unless the origin is "Shortcut". Either way the
 * activity then finishes. start builds the launching intent and records the origin.
 */
package com.tools.screenshot.ui.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;

import com.tools.screenshot.services.ScreenCaptureLollipopService;
import com.tools.screenshot.util.CaptureTrigger;

/**
 * TargetApi only silences lint for the API 21 MediaProjectionManager calls; it adds no runtime
 * version check.
 */
@TargetApi( Build.VERSION_CODES.LOLLIPOP )
public class StartMediaProjectionActivity extends Activity
{
    private void onCaptureDeclined() {
        if ( !isFromShortcut() ) {
            CaptureTrigger.restart( this, true, false, false, null );
        }
        finish();
    }

    public static void start( Context ctx, String from ) {
        Intent i = new Intent( ctx, StartMediaProjectionActivity.class );
        // NEW_TASK allows launching from a non-activity context, and combined with CLEAR_TASK it
        // clears the existing task before this activity starts.
        i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK );
        i.putExtra( "EXTRA_TAKEN_FROM", from );
        ctx.startActivity( i );
    }

    private boolean isFromShortcut() {
        return "Shortcut".equals( getIntent().getStringExtra( "EXTRA_TAKEN_FROM" ) );
    }

    private void requestCapturePermission() {
        MediaProjectionManager projectionManager = ( MediaProjectionManager )
                getSystemService( Context.MEDIA_PROJECTION_SERVICE );
        // Request code 1 must match the case in onActivityResult.
        startActivityForResult( projectionManager.createScreenCaptureIntent(), 1 );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        switch ( requestCode ) {
            case 1:
                if ( resultCode == Activity.RESULT_OK ) {
                    // run service
                    ScreenCaptureLollipopService.start( this, resultCode, data,
                            getIntent().getStringExtra( "EXTRA_TAKEN_FROM" ) );
                    finish();
                } else {
                    onCaptureDeclined();
                }
                break;
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        requestCapturePermission();
    }
}
