/*
 * Stand-in, not the real thing: a Robolectric shadow of WebChromeClient.FileChooserParams with
 * parseResult alone. The real parseResult asks the system WebView, a renderer that Robolectric does
 * not have. Registered in src/test/resources/robolectric.properties for every Robolectric run.
 */
package com.example.qalp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WebChromeClient.FileChooserParams.class)
public class ShadowFileChooserParams {

    /** Null when the user cancels or no data comes back, else the picked file's Uri. */
    @Implementation
    protected static Uri[] parseResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        return new Uri[] {data.getData()};
    }
}
