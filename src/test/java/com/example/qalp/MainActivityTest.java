package com.example.qalp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String HOME = "https://www.learning-portal.example/";

    private MainActivity activity;
    private WebView webView;
    private ShadowWebView shadowWebView;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.webview);
        shadowWebView = shadowOf(webView);
    }

    @Test
    public void startLoadsHomePageWithSettingsOn() {
        assertEquals(HOME, shadowWebView.getLastLoadedUrl());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getAllowFileAccess());
        assertTrue(settings.getAllowContentAccess());
        assertTrue(settings.getDomStorageEnabled());
    }

    @Test
    public void progressBarShowsWhilePageLoads() {
        View progressBar = activity.findViewById(R.id.progressBar);
        WebViewClient client = shadowWebView.getWebViewClient();
        client.onPageStarted(webView, HOME, null);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        client.onPageFinished(webView, HOME);
        assertEquals(View.GONE, progressBar.getVisibility());
    }

    @Test
    public void pageButtonsLoadTheirPages() {
        assertButtonLoads(R.id.home_button, "https://www.learning-portal.example");
        assertButtonLoads(R.id.sign_in_button, HOME + "razorpay_payment");
        assertButtonLoads(R.id.tutor_button, HOME + "best-and-professional-home-tutor");
        assertButtonLoads(R.id.post_requirement_button, HOME + "post_requirements");
    }

    private void assertButtonLoads(int buttonId, String url) {
        activity.findViewById(buttonId).performClick();
        assertEquals(url, shadowWebView.getLastLoadedUrl());
    }

    @Test
    public void backGoesThroughHistoryThenFinishes() {
        shadowWebView.pushEntryToHistory(HOME);
        shadowWebView.pushEntryToHistory(HOME + "post_requirements");
        activity.onBackPressed();
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callNowDialogDialsAndMessagesTheRowsNumber() {
        activity.findViewById(R.id.call_now_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.lucknow_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+910000000002"), dial.getData());

        dialog.findViewById(R.id.noida_whatsapp).performClick();
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals(Uri.parse("https://wa.me/910000000005"), whatsApp.getData());
    }
}
