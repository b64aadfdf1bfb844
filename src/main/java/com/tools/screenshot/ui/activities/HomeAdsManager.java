/*
 * Runs an ad cascade for HomeActivity. startSession opens the session, and its ready callback
 * starts loadVideoAd. Each loader's callback either chains to the next loader (video, then
 * fullscreen, then popup) or makes the activity's ads menu item visible. showLoadedAd hides that
 * item, calls a() on the first non-null ad in that order and logs its kind. startSession must run
 * before any loader, because every loader uses session.
 */
package com.tools.screenshot.ui.activities;

import ab.galtarex.analytics.Tracker;
import ab.commons.text.StringUtils;

import android.os.Handler;

import com.tools.screenshot.application.CaptureScreenshotApplication;
import com.tools.screenshot_pro.R;

class HomeAdsManager
{
    final HomeActivity activity;
    private com.revmob.a.c.a_2 videoAd;
    private com.revmob.a.c.a_2 fullscreenAd;
    private com.revmob.a.d.a_2 popupAd;
    private com.revmob.a_2 session;
    private Handler handler;

    HomeAdsManager( HomeActivity activity )
    {
        this.activity = activity;
        handler = new Handler();
    }

    final void onAdSessionReady( boolean isReady )
    {
        // A session callback that reports not ready, or one that arrives after the activity began
        // finishing, starts no loading at all.
        if ( !activity.isFinishing() && isReady ) {
            loadVideoAd();
        }
    }

    private String getAppId()
    {
        return CaptureScreenshotApplication.isPlusVersion( activity )
                ? activity.getString( R.string.revmob_app_id_plus )
                : activity.getString( R.string.revmob_app_id );
    }

    private void loadVideoAd()
    {
        // The callback's b(String) moves on to the fullscreen loader and f() reveals the ads menu
        // item; the returned object is kept for showLoadedAd.
        videoAd = session.b( activity, new com.revmob.b_2() {
            @Override
            public void b(String adType) {
                loadFullscreenAd();
            }

            @Override
            public void f() {
                showAdPlaceholder();
            }
        } );
    }

    final void loadFullscreenAd()
    {
        fullscreenAd = session.a( activity, new com.revmob.b_2() {
            @Override
            public void b(String adType) {
                loadPopupAd();
            }

            @Override
            public void b() {
                showAdPlaceholder();
            }
        } );
    }

    final void loadPopupAd()
    {
        popupAd = session.c( activity, new com.revmob.b_2() {
            @Override
            public void b() {
                showAdPlaceholder();
            }
        } );
    }

    final void showAdPlaceholder()
    {
        if ( !activity.isFinishing() ) {
            // Posting runs the menu change on the looper of the thread that constructed this
            // manager, whatever thread the callback arrives on.
            handler.post( new Runnable() {
                @Override
                public void run()
                {
                    if ( activity.adsMenuItem != null ) {
                        activity.adsMenuItem.setVisible( true );
                    }
                }
            } );
        }
    }

    void startSession()
    {
        session = com.revmob.a_2.a( activity, new com.revmob.b_2() {
            @Override
            public void a() {
                onAdSessionReady( true );
            }

            @Override
            public void a(String message) {
                onAdSessionReady( false );
            }
        },getAppId());
    }

    void showLoadedAd() {

        activity.adsMenuItem.setVisible( false );

        String adType = null;
        // The video ad needs both a non-null object and a true session.a(); because videoAd is
        // tested first, session is not dereferenced when no video ad exists.
        if ( videoAd != null && session.a() ) {
            videoAd.a();
            adType = "video_ad";
        } else if ( fullscreenAd != null ) {
            fullscreenAd.a();
            adType = "fullscreen_ad";
        } else if ( popupAd != null ) {
            popupAd.a();
            adType = "popup_ad";
        }

        // adType stays null when all three ad fields are null, so nothing is tracked in that case.
        if ( !StringUtils.isEmpty( adType ) ) {
            Tracker.getInstance( activity ).trackDialog( "rev_mob",
                    adType, "ads" );
        }
    }
}
