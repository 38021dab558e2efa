/*
 * Robolectric tests of the app's launcher activity and its WebView. Before each test, StartApp
 * launches a fresh activity and finds its WebView, and the activity, WebView and shadow are kept
 * in fields for the tests to read. The tests cover the start page and settings, the navigation bar
 * colour, how the WebViewClient routes links, where the DownloadListener sends downloads, and the
 * back button. Robolectric's shadows record loaded URLs, started intents and goBack calls, so the
 * tests check those records rather than real network traffic.
 */
package com.melrevan.up7723.tools.webgame;

import android.app.Activity;
import android.content.Intent;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.melrevan.up7723.tools.yslzm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The page the activity must load at start; the back test also expects to return to it.
     */
    private static final String GAME_PAGE = "https://wap-v2.portal.example/pages/cdkey/index?game_id=88050";

    private Activity activity;
    private WebView webView;
    private ShadowWebView shadowWebView;

    /**
     * webViewOf takes the first child of the web container, so it runs only after launch has fully
     * set up the activity.
     */
    @Before
    public void launch() throws ClassNotFoundException {
        activity = StartApp.launch();
        webView = StartApp.webViewOf(activity);
        shadowWebView = shadowOf(webView);
    }

    @Test
    public void opensTheGamePageInAConfiguredWebView() {
        assertTrue(activity instanceof MainActivity);
        assertEquals(GAME_PAGE, shadowWebView.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        // 0xFF000000 is opaque black in ARGB.
        assertEquals(0xFF000000, activity.getWindow().getNavigationBarColor());
        // The theme's bar is black too: this flag tells that the app itself set the colour.
        assertTrue(ReflectionHelpers.<Boolean>getField(activity.getWindow(), "mForcedNavigationBarColor"));
    }

    @Test
    public void webLinksLoadInTheWebView() {
        // Returning false lets the WebView load the https link itself, so no intent may be
        // started.
        assertFalse(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://wap-v2.portal.example/a"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void nonWebLinksGoToAnOutsideApp() {
        assertTrue(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:10086"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("tel:10086", intent.getDataString());
    }

    @Test
    public void nonWebLinkWithNoAppToTakeItIsDroppedQuietly() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, "game://open"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(GAME_PAGE, shadowWebView.getLastLoadedUrl());
    }

    @Test
    public void downloadsGoToAnOutsideApp() {
        DownloadListener listener = shadowWebView.getDownloadListener();
        // The arguments are the URL, user agent, content disposition, MIME type and content
        // length.
        listener.onDownloadStart("https://wap-v2.portal.example/game.apk", "agent", "", "application/octet-stream", 1L);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://wap-v2.portal.example/game.apk", intent.getDataString());

        // A null URL must fail with the null-check message and must leave no intent behind.
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> listener.onDownloadStart(null, "agent", "", "application/octet-stream", 1L));
        assertEquals("url must not be null", e.getMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backGoesOnePageBackInTheWebView() {
        // Robolectric's WebView fetches nothing, so the history of a visit is pushed by hand.
        shadowWebView.pushEntryToHistory(GAME_PAGE);
        shadowWebView.pushEntryToHistory("https://wap-v2.portal.example/second");
        // With history [GAME_PAGE, second], one click must cause exactly one goBack, move back to
        // GAME_PAGE and leave the activity running.
        activity.findViewById(R.id.back).performClick();
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertEquals(GAME_PAGE, webView.getUrl());
        assertFalse(activity.isFinishing());
    }
}
