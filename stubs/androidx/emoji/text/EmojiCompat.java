// A small stand-in for androidx.emoji's EmojiCompat written from its callers, handing on to the platform's emoji font (no font to load, so init just reports success).
package androidx.emoji.text;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EmojiCompat {
    public static void init(Config config) {
        // Always reports success and loads no font, unlike the library.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (InitCallback callback : config.initCallbacks) {
                callback.onInitialized();
            }
        });
    }

    public abstract static class Config {
        final List<InitCallback> initCallbacks = new ArrayList<>();

        public Config setReplaceAll(boolean replaceAll) {
            return this;
        }

        public Config registerInitCallback(InitCallback initCallback) {
            initCallbacks.add(initCallback);
            return this;
        }
    }

    public abstract static class InitCallback {
        public void onInitialized() {
        }

        public void onFailed(Throwable throwable) {
        }
    }
}
