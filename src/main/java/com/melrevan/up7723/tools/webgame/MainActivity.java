/*
 * Hosts one full-screen WebView that opens a fixed web page, with a back button that steps through
 * that page's history. onCreate sets up the window, then configureWebView turns on JavaScript, DOM
 * storage, zoom and mixed content. It also installs a client that lets the WebView load http links
 * itself and hands every other scheme, and every download, to openExternalUrl, which sends a VIEW
 * intent. The webView field is set in onCreate and read later by handleBackPressed when the button
 * is clicked.
 */
package com.melrevan.up7723.tools.webgame;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.melrevan.up7723.tools.yslzm.R;

import nullsafety.NullChecks;

public final class MainActivity extends AppCompatActivity {
    private WebView webView;

    /**
     * The BROWSABLE category limits the match to apps that accept links. If no app matches,
     * startActivity throws ActivityNotFoundException.
     */
    private void openExternalUrl(String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @SuppressLint("ObsoleteSdkInt")
    private void configureNavigationBar() {
        // setNavigationBarColor exists only from API 21, so older devices keep their default bar
        // colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "ObsoleteSdkInt"})
    private void configureWebView(WebView webView) {
        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL starting with "http", including "https", returns the default result, so
                // the WebView loads it in place.
                if (url.startsWith("http") || url.startsWith("https")) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // Non-web schemes are handed to whatever browsable app can open them
                try {
                    MainActivity.this.openExternalUrl(url);
                    return true;
                } catch (Exception unused) {
                    return true;
                }
            }
        });
        // The WebView does not fetch downloads itself; the download URL goes out through the same
        // external intent.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            NullChecks.checkNotNull(url, "url");
            openExternalUrl(url);
        });
    }

    /**
     * Checks webView for null, so a click before the field is set does nothing. goBack also does
     * nothing when there is no history, and the activity stays open.
     */
    private static final void handleBackPressed(MainActivity mainActivity, View view) {
        NullChecks.checkNotNullParameter(mainActivity, "this$0");
        WebView webView = mainActivity.webView;
        if (webView != null) {
            webView.goBack();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        configureNavigationBar();
        setContentView(R.layout.activity_main);
        FrameLayout frameLayout = findViewById(R.id.web_container);
        WebView webView = new WebView(getApplicationContext());
        configureWebView(webView);
        // Stored only after configuration; the back listener added below reads this field.
        this.webView = webView;
        frameLayout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl("https://wap-v2.portal.example/pages/cdkey/index?game_id=88050");
        findViewById(R.id.back).setOnClickListener(view -> {
            handleBackPressed(this, view);
        });
    }
}
