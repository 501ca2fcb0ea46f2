/*
 * Shows a web portal in a WebView, with a progress bar, a row of buttons that each load a fixed
 * page of the portal, and a dialog of phone and chat shortcuts. onCreate wires everything up once.
 * The WebChromeClient puts the page's pending file-pick callback in a field, and the launcher's
 * result handler reads that field, hands back the chosen URIs and clears it. The back key steps
 * through WebView history before it leaves the activity.
 */
package com.example.qalp;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    private WebView webView;
    private Button homeButton, signInButton, callNowButton, tutorButton, postRequirementButton;
    /**
     * Pending answer for a file input on the page, set in onShowFileChooser and consumed by the
     * launcher result; null when no pick is waiting.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ProgressBar progressBar;
    /**
     * Registered in onCreate because an activity must register result launchers before it reaches
     * the started state.
     */
    private ActivityResultLauncher<Intent> fileChooserLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressBar);

        // Initialize the file chooser launcher
        fileChooserLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A result that arrives with no pending callback is ignored.
                    if (filePathCallback != null) {
                        // parseResult gives null when the chooser was cancelled, for example when
                        // the result code is not RESULT_OK. The WebView then treats the pick as
                        // ended with no file.
                        Uri[] results = WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData());
                        filePathCallback.onReceiveValue(results);
                        // Cleared after one use so the next chooser request starts with a fresh
                        // callback.
                        filePathCallback = null;
                    }
                }
        );

        // Only visibility is toggled: the bar appears when a load starts and disappears when it
        // finishes, with no progress value shown.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });

        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage let the portal's scripts and web storage run. File and
        // content access let the WebView load file and content URIs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true); // Enable DOM storage

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Stored before launching so the result lambda, which runs later, can reach it.
                MainActivity.this.filePathCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    fileChooserLauncher.launch(intent);
                } catch (Exception e) {
                    // If the launch throws, the page gets null at once instead of waiting for a
                    // result that will never come.
                    filePathCallback.onReceiveValue(null);
                }
                // Returning true tells the WebView that the app owns this request and will call
                // the callback.
                return true;
            }
        });

        webView.loadUrl("https://www.learning-portal.example/");

        homeButton = findViewById(R.id.home_button);
        signInButton = findViewById(R.id.sign_in_button);
        callNowButton = findViewById(R.id.call_now_button);
        tutorButton = findViewById(R.id.tutor_button);
        postRequirementButton = findViewById(R.id.post_requirement_button);

        // Each button replaces the current page with a fixed portal address, so the earlier page
        // stays reachable through the back handling below.
        homeButton.setOnClickListener(v -> webView.loadUrl("https://www.learning-portal.example"));
        signInButton.setOnClickListener(v -> webView.loadUrl("https://www.learning-portal.example/razorpay_payment"));
        callNowButton.setOnClickListener(v -> openCallDialog());
        tutorButton.setOnClickListener(v -> webView.loadUrl("https://www.learning-portal.example/best-and-professional-home-tutor"));
        postRequirementButton.setOnClickListener(v -> webView.loadUrl("https://www.learning-portal.example/post_requirements"));
    }

    // Method to open the dialog when "Call Now" button is clicked
    private void openCallDialog() {
        // A new dialog is built on every tap, so none of its listeners outlive a single showing.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_call_now);

        // Each contact row has a pair of handlers using the same digits: the call gets a tel: URI
        // with a leading plus, and the chat link gets the bare digits.
        dialog.findViewById(R.id.varanasi_call).setOnClickListener(view -> startCall("tel:+910000000001"));
        dialog.findViewById(R.id.varanasi_whatsapp).setOnClickListener(view -> startWhatsApp("910000000001"));

        dialog.findViewById(R.id.lucknow_call).setOnClickListener(view -> startCall("tel:+910000000002"));
        dialog.findViewById(R.id.lucknow_whatsapp).setOnClickListener(view -> startWhatsApp("910000000002"));

        dialog.findViewById(R.id.prayagraj_call).setOnClickListener(view -> startCall("tel:+910000000003"));
        dialog.findViewById(R.id.prayagraj_whatsapp).setOnClickListener(view -> startWhatsApp("910000000003"));

        dialog.findViewById(R.id.jobs_services_call).setOnClickListener(view -> startCall("tel:+910000000004"));
        dialog.findViewById(R.id.jobs_services_whatsapp).setOnClickListener(view -> startWhatsApp("910000000004"));

        dialog.findViewById(R.id.noida_call).setOnClickListener(view -> startCall("tel:+910000000005"));
        dialog.findViewById(R.id.noida_whatsapp).setOnClickListener(view -> startWhatsApp("910000000005"));

        dialog.show();
    }

    private void startCall(String uri) {
        // ACTION_DIAL opens the dialer with the number filled in and lets the user place the call,
        // so no call permission is needed. A device without a dialer gets a short message instead.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse(uri));
        try {
            startActivity(callIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app can place this call", Toast.LENGTH_SHORT).show();
        }
    }

    private void startWhatsApp(String number) {
        Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
        // The digits are appended to an https link and opened with ACTION_VIEW, so a browser or
        // another app that handles the link can open it.
        whatsappIntent.setData(Uri.parse("https://wa.me/" + number));
        startActivity(whatsappIntent);
    }

    @Override
    public void onBackPressed() {
        // While the WebView has history, back goes to the previous page. Only on the first page
        // does it fall through to the default, which closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
