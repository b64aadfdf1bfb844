/*
 * Shows a print dialog page inside a WebView. onCreate enables JavaScript, installs a
 * PrintWebViewClient and exposes a PrintDialogHolder to page scripts as AndroidPrintDialog. It
 * then loads PrintWebViewClient.PRINT_DIALOG_URL.
 */
package com.tools.screenshot.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.tools.screenshot_pro.R;

public class PrintDialogActivity extends AppCompatActivity {

    Intent launchIntent;
    private WebView webView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful result with this request code loads the URL from the SCAN_RESULT extra
        // into the same WebView. All other results are dropped, and the superclass is not called.
        if (requestCode == 65743 && resultCode == RESULT_OK) {
            webView.loadUrl(intent.getStringExtra("SCAN_RESULT"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_print);
        webView = (WebView) findViewById(R.id.webview);
        launchIntent = getIntent();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PrintWebViewClient(this));
        webView.addJavascriptInterface(new PrintDialogHolder(this), "AndroidPrintDialog");
        webView.loadUrl(PrintWebViewClient.PRINT_DIALOG_URL);
    }
}
