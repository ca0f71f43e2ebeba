// Observer of a DownloadController download; keeps its subscription and the last DownloadProgress.
package app.platform.common.download.core;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subclasses provide onNext, onError and onComplete.
 */
public abstract class DownloadListener implements Observer<Object> {
    protected Disposable disposable;
    protected DownloadProgress lastProgress;

    @Override
    public void onSubscribe(Disposable d) {
        // Kept so the listener can cancel its own download.
        disposable = d;
    }
}
