// Stand-in for the AgentWeb library (com.just.agentweb), which no registry here serves:
// the chrome client an AgentWeb's WebView is given; apps override the platform callbacks.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
