/*
 * Shows the path of the source FilePathItem as a long toast, first cancelling and clearing any
 * toast still held in the shared LogUtils.toast field.
 */
package app.core;

import android.widget.Toast;

import app.media.path.FilePathItem;
import com.tools.logging.core.util.LogUtils;

import io.reactivex.functions.Consumer;

public final class ShowToastAction implements Consumer {
    public final ValueCallback source;
    public final Object message;
    public ShowToastAction(ValueCallback source, Object message) {
        this.source = source;
        this.message = message;
    }
    @Override
    public final void accept(Object value) {
        // The source must be a FilePathItem, or this cast throws ClassCastException.
        String text = ((FilePathItem) source).path;
        // cancel the toast that is still showing before a new one replaces it
        synchronized (LogUtils.class) {
            Toast current = LogUtils.toast;
            if (current != null) {
                current.cancel();
                LogUtils.toast = null;
            }
        }
        (LogUtils.toast = Toast.makeText(LogUtils.context, text, Toast.LENGTH_LONG)).show();
    }
}
