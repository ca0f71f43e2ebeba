/*
 * Cleanup callback for MediaFile. shouldRemove tests each file against the neededSpace value given
 * at construction, and onRemoved forwards each removal to the FileCache.CleanupListener.
 */
package app.core;

import app.storage.cleanup.CleanupCallback;
import app.media.model.MediaFile;

public final class MediaFileFilter implements
        CleanupCallback<MediaFile> {

    /**
     * Bytes still to free; CleanupConsumer deletes files until their sizes cover it.
     */
    public final long neededSpace;

    public final FileCache.CleanupListener callback;

    public MediaFileFilter(
            long neededSpace,
            FileCache.CleanupListener callback) {
        this.neededSpace = neededSpace;
        this.callback = callback;
    }

    @Override
    public boolean shouldRemove(MediaFile file) {
        // A file qualifies only when its lastAccess value is strictly below neededSpace; equal
        // values are kept.
        return file.lastAccess
                < neededSpace;
    }

    @Override
    public void onRemoved(MediaFile file) {
        callback.onFileRemoved();
    }
}
