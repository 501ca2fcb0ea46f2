/*
 * Drives MainActivity under Robolectric and checks what it does: the WebView's start page and
 * settings, the progress bar around page loads, the page buttons, back navigation through WebView
 * history, the call-now dialog's dial and WhatsApp intents, and the file chooser's answer to the
 * page. Each test starts with a fresh activity from startActivity. It then clicks views or calls
 * the WebView's clients directly, and reads the results back from Robolectric shadows: last loaded
 * URL, started intents, toasts and dialogs.
 */
package com.example.qalp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Compared as an exact string, so the trailing slash matters; the home button's expected URL
     * lacks it.
     */
    private static final String HOME = "https://www.learning-portal.example/";

    private MainActivity activity;
    private WebView webView;
    private ShadowWebView shadowWebView;

    @Before
    public void startActivity() {
        // setup() runs create, start and resume, so the activity's first load has already happened
        // before any test body runs.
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
        // Calling the installed client's callbacks directly mimics the WebView starting and
        // finishing a load.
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
        // Two entries make canGoBack true once. The first press calls goBack, which leaves one
        // entry. The second press then finds no history and finishes the activity, so the goBack
        // count stays at 1.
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
        // Found through Robolectric's record of the latest shown dialog; its rows are clicked
        // while it stays open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.lucknow_call).performClick();
        // getNextStartedActivity pops intents in launch order, so each click is checked against
        // only the intent it started.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+910000000002"), dial.getData());

        dialog.findViewById(R.id.noida_whatsapp).performClick();
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals(Uri.parse("https://wa.me/910000000005"), whatsApp.getData());
    }

    @Test
    public void callWithoutADialerTellsTheUserAndKeepsTheApp() {
        // With activity checking on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent. The test therefore requires the activity to catch it, show a toast
        // and keep running.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.call_now_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.varanasi_call).performClick();
        assertEquals("No app can place this call", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickedFileReachesThePage() {
        List<Uri[]> answers = showFileChooser();
        Uri picked = Uri.parse("content://files/1");
        deliverChooserResult(Activity.RESULT_OK, new Intent().setData(picked));
        // One entry proves the callback was answered exactly once.
        assertEquals(1, answers.size());
        assertArrayEquals(new Uri[] {picked}, answers.get(0));
    }

    @Test
    public void cancelledChooserAnswersThePageWithNull() {
        List<Uri[]> answers = showFileChooser();
        // A cancelled result with no data must still answer the callback, with null.
        deliverChooserResult(Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void chooserThatNoActivityTakesAnswersNullAtOnce() {
        // Here launching the chooser itself fails, so the answer must arrive during
        // onShowFileChooser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        List<Uri[]> answers = showFileChooser();
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    /** Calls the activity's WebChromeClient as the WebView does for a page's file input. */
    private List<Uri[]> showFileChooser() {
        List<Uri[]> answers = new ArrayList<>();
        // Each invocation is appended, null included, so tests can count answers and inspect them.
        ValueCallback<Uri[]> callback = answers::add;
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"*/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() {
                return Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), null);
            }
        };
        // True tells the WebView that the client keeps the callback and will answer it.
        assertTrue(shadowWebView.getWebChromeClient().onShowFileChooser(webView, callback, params));
        return answers;
    }

    private void deliverChooserResult(int resultCode, Intent data) {
        // receiveResult needs the exact intent started for result to match its request code and
        // route the result to onActivityResult.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, resultCode, data);
    }
}
