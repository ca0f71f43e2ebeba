package app.storage.cleanup;

import app.media.model.MediaFile;

/**
 * CleanupConsumer casts the callback it receives to MediaFileFilter, so an
 * implementation that is not also one fails there.
 */
public interface CleanupCallback<T extends MediaFile> {
    boolean shouldRemove(T file);

    void onRemoved(T file);
}
