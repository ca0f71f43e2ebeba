package app.core;

import app.storage.cleanup.CleanupCallback;
import app.media.model.MediaFile;

public final class MediaFileFilter implements
        CleanupCallback<MediaFile> {

    /**
     * Files last accessed strictly before this time are removed; a file at exactly the cutoff is
     * kept.
     */
    public final long cutoffTime;

    public final FileCache.DownloadCallback callback;

    public MediaFileFilter(
            long cutoffTime,
            FileCache.DownloadCallback callback) {
        this.cutoffTime = cutoffTime;
        this.callback = callback;
    }

    @Override
    public boolean shouldRemove(MediaFile file) {
        return file.lastAccess
                < cutoffTime;
    }

    @Override
    public void onRemoved(MediaFile file) {
        // Called once per removed file; the callback must be non-null or this throws.
        callback.onFileRemoved();
    }
}
