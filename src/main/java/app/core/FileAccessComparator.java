package app.core;

import app.media.model.MediaFile;

import java.util.Comparator;

/**
 * Orders MediaFiles by lastAccess ascending, oldest first; non-MediaFile items throw
 * ClassCastException.
 */
public class FileAccessComparator implements Comparator {

    /**
     * The filter argument is ignored.
     */
    public FileAccessComparator(
            MediaFileFilter filterListener) {
    }

    @Override
    public int compare(Object userListener1, Object userListener2) {
        MediaFile x = (MediaFile) userListener1;
        MediaFile y = (MediaFile) userListener2;
        return Long.compare(x.lastAccess,
                y.lastAccess);
    }
}
