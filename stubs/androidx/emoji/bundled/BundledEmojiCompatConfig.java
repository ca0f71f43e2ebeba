// A small stand-in for androidx.emoji-bundled's BundledEmojiCompatConfig written from its callers, handing on to EmojiCompat (the platform's emoji font does the drawing).
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

/**
 * Ignores the context; the library's config loads a bundled font.
 */
public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(Context context) {
    }
}
