// A small stand-in for AgentWeb's AgentWebConfig written from its callers, handing on to android.webkit.WebView (which keeps its own cache; there is no AgentWeb cache folder to clear).
package com.just.agentweb;

import android.content.Context;

public class AgentWebConfig {
    public static void clearDiskCache(Context context) {
    }
}
