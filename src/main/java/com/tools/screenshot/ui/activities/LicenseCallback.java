/*
 * Maps its three int callbacks onto SetupActivity. a(int) opens the home screen, and b(int) asks
 * the activity for its unlicensed dialog. c(int) shows a non-cancelable error dialog offering
 * retry or quit, then logs the code. Each does nothing once the activity is finishing.
 */
package com.tools.screenshot.ui.activities;

import ab.galtarex.analytics.EventParams;
import ab.galtarex.analytics.Tracker;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.tools.screenshot_pro.R;

class LicenseCallback implements com.google.android.a.a.k
{
    final SetupActivity activity;

    LicenseCallback( SetupActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void a( int deniedReason )
    {
        // The guard keeps a late callback from starting HomeActivity or showing a dialog on an
        // activity that is already closing.
        if ( !activity.isFinishing() ) {
            activity.openHome();
        }
    }

    @Override
    public void b( final int policyReason )
    {
        if ( !activity.isFinishing() ) {
            // 291 means the check may be retried
            activity.handleLicenseResult( policyReason == 291 );
        }
    }

    @Override
    public void c( int errorCode )
    {
        if ( !activity.isFinishing() ) {
            AlertDialog.Builder builder = new AlertDialog.Builder( activity );
            // The error code is appended to the title; for example, code 5 gives the application
            // error text followed by ": 5".
            builder.setTitle( activity.getString( R.string.application_error ) + ": " + errorCode );
            builder.setMessage( activity.getString( R.string.error_while_checking_license ) );
            builder.setPositiveButton( activity.getString( R.string.retry_button ), new DialogInterface.OnClickListener() {
                public void onClick( DialogInterface dialog, int which )
                {
                    // Retry calls checkLicense again, which reuses the activity's stored callback.
                    activity.checkLicense();
                }
            } );

            builder.setNegativeButton( activity.getString( R.string.quit_button ), new DialogInterface.OnClickListener() {
                @Override
                public void onClick( DialogInterface dialog, int which )
                {
                    activity.finish();
                }
            } );
            builder.setCancelable( false );
            AlertDialog alert = builder.create();
            // If the dialog is cancelled anyway, the activity closes, as with the quit button.
            alert.setOnCancelListener( new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel( DialogInterface dialog )
                {
                    if ( !activity.isFinishing() ) {
                        activity.finish();
                    }
                }
            } );
            alert.show();

            // The event is logged after the dialog is shown, with the error code as a string
            // parameter.
            Tracker.getInstance( activity ).logEvent( "license_check_failed",
                    EventParams.of( "application_error", String.valueOf( errorCode ) ) );
        }
    }
}
