/*
 * Robolectric test that starts MainActivity, asks its bridge's local server for the app's root
 * URL, and checks the response starts with an HTML doctype.
 */
package com.valletix.app;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void servesIndexHtml() throws Exception {
        var webView = new PackageInfo();
        webView.versionName = "120";
        ShadowWebView.setCurrentWebViewPackage(webView);
        var bridge = Robolectric.setupActivity(MainActivity.class).getBridge();
        // Dynamic proxy whose getUrl returns the app URL plus "/"; every other call returns an
        // empty map.
        var request = (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { WebResourceRequest.class },
            (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse(bridge.getAppUrl() + "/") : java.util.Map.of());
        var html = bridge.getLocalServer().shouldInterceptRequest(request).getData().readAllBytes();
        // The first 15 bytes are exactly the length of "<!DOCTYPE html>".
        assertEquals("<!DOCTYPE html>", new String(html, 0, 15));
    }
}
