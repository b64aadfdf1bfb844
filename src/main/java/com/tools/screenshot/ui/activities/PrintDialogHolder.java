/*
 * Exposes the PrintDialogActivity's launch intent to JavaScript in a WebView. The page reads the
 * MIME type, the title extra and the content as base64, and posting a close message finishes the
 * activity.
 */
package com.tools.screenshot.ui.activities;

import android.util.Base64;
import android.webkit.JavascriptInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class PrintDialogHolder
{
    final PrintDialogActivity activity;

    PrintDialogHolder( PrintDialogActivity activity )
    {
        this.activity = activity;
    }

    @JavascriptInterface
    public String getType()
    {
        return activity.launchIntent.getType();
    }

    @JavascriptInterface
    public String getTitle()
    {
        return activity.launchIntent.getStringExtra( "title" );
    }

    // the image named by the intent's data, base64 encoded; empty when it can't be read
    @JavascriptInterface
    public String getContent()
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try ( InputStream in = activity.getContentResolver().openInputStream( activity.launchIntent.getData() ) ) {
            byte[] buffer = new byte[8192];
            // Copies the stream in 8 KB chunks until read returns -1; try-with-resources closes
            // the stream on every path.
            for ( int n; ( n = in.read( buffer ) ) != -1; ) {
                out.write( buffer, 0, n );
            }
        } catch ( IOException e ) {
            return "";
        }
        // NO_WRAP keeps the result on one line, and getEncoding reports the matching "base64" name
        // to the page.
        return Base64.encodeToString( out.toByteArray(), Base64.NO_WRAP );
    }

    @JavascriptInterface
    public String getEncoding()
    {
        return "base64";
    }

    // the page posts this message when its dialog closes
    @JavascriptInterface
    public void onPostMessage( String message )
    {
        // Matching by prefix lets a message that carries extra text after the close marker still
        // finish the activity.
        if ( message.startsWith( "cp-dialog-on-close" ) ) {
            activity.finish();
        }
    }
}
