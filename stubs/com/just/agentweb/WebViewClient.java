// A small stand-in for AgentWeb's WebViewClient written from its callers, handing on to android.webkit.WebViewClient.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
