// Downloads a URL into the cache file with OkHttp on the io scheduler, reporting DownloadProgress on the main thread.
package app.download;

import android.content.Context;

import app.core.FileCache;
import app.platform.common.download.core.DownloadListener;
import app.platform.common.download.core.DownloadProgress;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadController {
    /**
     * Shared instance, created lazily by getInstance under the class lock.
     */
    private static DownloadController instance;
    /**
     * Holds the progress objects of downloads whose io work is running; each is added when that
     * work starts and removed in its finally block, whether it succeeds, fails or is cancelled.
     */
    public final Queue<DownloadProgress> queue = new ConcurrentLinkedQueue<>();
    /**
     * One Disposable per URL, stored at subscribe time on the caller's thread. A second download
     * of the same URL replaces the earlier entry, so cancel then reaches only the latest one.
     */
    private final Map<String, Disposable> running = new ConcurrentHashMap<>();
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized DownloadController getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadController();
        }
        return instance;
    }

    public void prepare(String url) {
        // Cancels any earlier download of this URL before a new one starts.
        cancel(url);
    }

    /** Streams url into FileCache.getCacheFile(fileName); progress at most once a second, then onComplete. */
    public void download(int id, String url, String fileName, DownloadListener observer) {
        DownloadProgress progress = new DownloadProgress();
        progress.uniqueKey = fileName;
        Observable.create(emitter -> {
            queue.add(progress);
            Call call = client.newCall(new Request.Builder().url(url).build());
            // Disposing the subscription cancels the OkHttp call, which makes the blocking execute
            // or read fail; tryOnError then drops that error because the emitter is already
            // disposed.
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                // OkHttp reports -1 when the server sends no length, which makes the size check
                // below skip.
                progress.total = response.body().contentLength();
                long last = 0;
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(FileCache.getCacheFile(fileName))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        progress.downloaded += n;
                        // last starts at 0, so the first chunk is reported at once; later chunks
                        // are reported only after at least 1000 ms. The same DownloadProgress
                        // instance is emitted every time.
                        if (System.currentTimeMillis() - last >= 1000) {
                            last = System.currentTimeMillis();
                            emitter.onNext(progress);
                        }
                    }
                }
                // For example, a total of 1000 with only 900 bytes read fails with "size 900 !=
                // 1000"; a total of 0 or -1 is not checked.
                if (progress.total > 0 && progress.downloaded != progress.total) {
                    throw new IOException("size " + progress.downloaded + " != " + progress.total + " " + url);
                }
                // A final report with the full count is sent even if a throttled report went out
                // just before.
                emitter.onNext(progress);
                emitter.onComplete();
            } catch (IOException e) {
                emitter.tryOnError(e);
            } finally {
                queue.remove(progress);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> running.put(url, d)).subscribe(observer);
    }

    public void cancel(String url) {
        Disposable d = running.remove(url);
        if (d != null) {
            d.dispose();
        }
    }

    public void cancelDownload(String url) {
        cancel(url);
    }

    public void cancelAll() {
        // ConcurrentHashMap's key view does not throw when entries are removed during the loop.
        for (String url : running.keySet()) {
            cancel(url);
        }
    }

    public void stopAll() {
        cancelAll();
    }
}
