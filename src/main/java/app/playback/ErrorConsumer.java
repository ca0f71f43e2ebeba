/*
 * Used as a doOnError handler: on any stream error it calls the callback's onError and ignores the
 * throwable; a null callback is skipped.
 */
package app.playback;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final PanelNetManager.ResultCallback callback;

    @Override
    public final void accept(Object o) {
        if (callback != null) {
            callback.onError();
        }
    }

    public ErrorConsumer(PanelNetManager.ResultCallback callback) {
        this.callback = callback;
    }

}
