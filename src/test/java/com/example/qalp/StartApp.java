/*
 * Builds MainActivity through its full create-start-resume cycle and prints, without asserting,
 * what the screen holds: the WebView's last loaded URL, whether the progress bar is visible, and
 * each button's text.
 */
package com.example.qalp;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts MainActivity as Android's launcher would and prints what the screen shows: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        System.out.println("WebView loaded: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("Progress bar shown: "
                + (activity.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE));
        // Includes call_now_button, whose click opens a dialog; here only its label is read.
        for (int id : new int[] {R.id.home_button, R.id.sign_in_button, R.id.call_now_button,
                R.id.tutor_button, R.id.post_requirement_button}) {
            System.out.println("Button: " + ((Button) activity.findViewById(id)).getText());
        }
    }
}
