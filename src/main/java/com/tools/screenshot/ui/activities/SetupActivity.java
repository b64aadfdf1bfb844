/*
 * Decides where the app goes at launch. onCreate opens HomeActivity when the capture service is
 * running, hands off to OpenNewScreenshotCapture when that can show, and otherwise asks for
 * storage write permission. Once permission is granted, a root check runs on a worker thread, then
 * dispatchSetup chooses a license check for the pro package or a purchase check for any other.
 * Each path ends in openHome, an unlicensed or error dialog, or finish. The Handler made in
 * onCreate must exist before handleLicenseResult posts to it.
 */
package com.tools.screenshot.ui.activities;

import ab.galtarex.utils.AppStoreUtils;
import ab.galtarex.utils.PermissionUtils;
import ab.galtarex.utils.billing.PurchaseCheckParams;
import ab.galtarex.utils.billing.PurchaseChecker;
import ab.galtarex.utils.billing.PurchaseCheckerImpl;
import ab.galtarex.utils.billing.PurchaseListener;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.google.android.a.a.r;
import com.tools.screenshot.logging.Logger;
import com.tools.screenshot.ui.settings.ClickToCaptureSetting;
import com.tools.screenshot.ui.settings.RootCheckTimeSetting;
import com.tools.screenshot.ui.widgets.ServiceToggleButton;
import com.tools.screenshot.util.CaptureTrigger;
import com.tools.screenshot.util.LicenseKeys;
import com.tools.screenshot_pro.R;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SetupActivity extends AppCompatActivity
{
    private static final Logger log = new Logger( SetupActivity.class.getSimpleName() );

    // Generate your own 20 random bytes, and put them here.
    private static final byte[] salt = new byte[]
            {
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
            };
    /**
     * Created only in initLicenseChecker, so it stays null on the purchase path; onDestroy checks
     * for that.
     */
    private com.google.android.a.a.i licenseChecker;
    private com.google.android.a.a.k licenseCallback;
    private Handler handler;

    // license checks
    final void checkLicense() {
        // Hands the stored callback to licenseChecker.a, so initLicenseChecker must have set both
        // fields first.
        licenseChecker.a( licenseCallback );
    }

    void handleLicenseResult( final boolean retryable ) {
        // The dialog is built inside the posted Runnable, so it is created on the looper of the
        // thread that ran onCreate.
        handler.post( new Runnable() {
            @Override
            public void run() {
                final AlertDialog dialog = buildUnlicensedDialog( retryable );
                dialog.show();
            }
        } );
    }

    private void checkPurchases() {
        PurchaseChecker billigClient = new PurchaseCheckerImpl();
        billigClient.setListener( new PurchaseListener() {
            // Any result, premium or not, records the flag through BillingActivity and then opens
            // the home screen.
            @Override
            public void onResult( boolean premium, String orderId ) {
                BillingActivity.setPremiumUser( SetupActivity.this, premium );
                openHome();
            }
        } );

        PurchaseCheckParams purchaseCheckParams = new PurchaseCheckParams();
        purchaseCheckParams.context = this;
        purchaseCheckParams.publicKey = LicenseKeys.getPublicKey( this );
        purchaseCheckParams.purchaseConfig = LicenseKeys.getPurchaseConfig( this );

        billigClient.setParams( purchaseCheckParams );
        billigClient.check();
    }

    final void checkRootStatus() {
        RootCheckTimeSetting rootCheckStatus = new RootCheckTimeSetting( this );
        // Runs only when shouldCheck is true; the click-to-capture setting then takes the result
        // of hasRootAccess, and the current time is saved for later shouldCheck calls.
        if ( rootCheckStatus.shouldCheck() ) {
            ClickToCaptureSetting clickSetting = new ClickToCaptureSetting( this );
            clickSetting.set( CaptureTrigger.hasRootAccess( this ) );
            rootCheckStatus.set( System.currentTimeMillis() );
        } else {
            log.debug( "do not check for root status now" );
        }
    }

    final void openHome() {
        startActivity( new Intent( this, HomeActivity.class ) );
        finish();
    }

    // dialogs
    final AlertDialog buildUnlicensedDialog( final boolean retryable ) {
        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        // A retryable result shows the retry text and button, which calls checkLicense again;
        // otherwise the buy button opens this package's app store page. Quit finishes the activity
        // in both cases.
        builder.setTitle( R.string.unlicensed_dialog_title )
                .setMessage( retryable ? R.string.unlicensed_dialog_retry_body
                        : R.string.unlicensed_dialog_body )
                .setPositiveButton( retryable ? R.string.retry_button
                        : R.string.buy_button,
                        new DialogInterface.OnClickListener() {
                            public void onClick( DialogInterface dialog, int which ) {
                                if ( retryable ) {
                                    checkLicense();
                                } else {
                                    AppStoreUtils.openAppPage( SetupActivity.this, getPackageName() );
                                }
                            }
                        }
                )
                .setNegativeButton( R.string.quit_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        finish();
                    }
                } );
        return builder.create();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        log.debug( String.format( Locale.getDefault(),
                "reqCode=%d, resultCode=%d, data=%s", requestCode, resultCode,
                data == null ? "null" : data.toString() ) );

        // Request code 1 opens the home screen whatever resultCode or data came back; other codes
        // are ignored.
        switch ( requestCode ) {
            case 1:
                openHome();
                break;
            default:
                break;
        }
    }

    private void initLicenseChecker() {
        // The device's ANDROID_ID and the package name are passed, together with salt, into the
        // objects given to the checker.
        String android_id = Settings.Secure.getString( getContentResolver(),
                Settings.Secure.ANDROID_ID );

        licenseCallback = new LicenseCallback( this );
        licenseChecker = new com.google.android.a.a.i( this,
                new r( this,
                        new com.google.android.a.a.a_2( salt, getPackageName(), android_id ) ),
                LicenseKeys.getPublicKey( this ) );

        // checkLicense runs only after both fields have been assigned above.
        checkLicense();
    }

    private void checkStoragePermission() {
        if ( !PermissionUtils.hasPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) ) {
            // Request code 2 must match the case in onRequestPermissionsResult, which calls this
            // method again after a grant.
            ActivityCompat.requestPermissions( this, new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 2 );
        } else {
            // check for root status in background
            ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
            // The root check runs on a one-thread executor; shutdown lets that task finish while
            // refusing new ones.
            singleExecutor.execute( new Runnable() {
                @Override
                public void run() {
                    checkRootStatus();
                }
            } );
            singleExecutor.shutdown();
            try {
                // awaitTermination returns after the task ends or 30 minutes pass, and
                // dispatchSetup runs in both cases; only an interrupt skips it and finishes the
                // activity.
                singleExecutor.awaitTermination( 30, TimeUnit.MINUTES );
                dispatchSetup();
            } catch ( InterruptedException e ) {
                log.error( e, "waiting updateRootStatus thread failed" );
                finish();
            }
        }
    }

    private void dispatchSetup() {
        // Only the exact pro package name takes the license path; every other package name goes
        // through the purchase check.
        if ( getPackageName().equals( "com.tools.screenshot_pro" ) ) {
            initLicenseChecker();
        } else {
            checkPurchases();
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        handler = new Handler();
        // A running capture service skips all setup, including the permission request.
        if ( ServiceToggleButton.isServiceRunning( this ) ) {
            openHome();
        } else {
            if ( OpenNewScreenshotCapture.canShowCapture( this ) ) {
                OpenNewScreenshotCapture.start( this );
                // finish follows start, so this activity leaves the back stack once the capture
                // screen opens.
                finish();
            } else {
                checkStoragePermission();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if ( licenseChecker != null ) {
            // Only called when initLicenseChecker ran, which happens only on the pro package path.
            licenseChecker.a();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions,
                                            int[] grantResults ) {
        switch ( requestCode ) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if ( grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                    checkStoragePermission();
                } else {
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }
}
