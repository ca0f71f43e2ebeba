/*
 * Holds one path string; ShowToastAction casts its source to this type.
 */
package app.media.path;

import app.core.ValueCallback;

public final class FilePathItem implements ValueCallback {
    public final String path;
    public FilePathItem(String path) { this.path = path; }
}
