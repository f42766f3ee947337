// Stand-in for the AgentWeb library (com.just.agentweb), which no registry here serves:
// the web view client an AgentWeb's WebView is given. Links with an http(s) address load in the
// WebView; with OpenOtherPageWays.ASK a link to any other scheme (another app) is opened with
// ACTION_VIEW after the user agrees.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    DefaultWebClient.OpenOtherPageWays openOtherPageWays;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if (openOtherPageWays == null || "http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        Context context = view.getContext();
        new AlertDialog.Builder(context)
                .setMessage("是否打开其他应用？")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        // No app on the device handles this link.
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }
}
