/*
 * Orders MediaFile objects by lastAccess ascending, so the smallest value sorts first.
 */
package app.core;

import app.media.model.MediaFile;

import java.util.Comparator;

public class FileAccessComparator implements Comparator {

    public FileAccessComparator(
            MediaFileFilter filter) {
    }

    @Override
    public int compare(Object first, Object second) {
        // Raw Comparator: both arguments must be MediaFile, or these casts throw
        // ClassCastException.
        MediaFile x = (MediaFile) first;
        MediaFile y = (MediaFile) second;
        return Long.compare(x.lastAccess,
                y.lastAccess);
    }
}
