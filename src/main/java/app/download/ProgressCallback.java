// Callback handed to FileCache.downloadApk for an APK download (ApkUpdateCallback).
package app.download;

/**
 * Marker interface; it declares no methods for implementers to provide.
 */
public interface ProgressCallback {
}
