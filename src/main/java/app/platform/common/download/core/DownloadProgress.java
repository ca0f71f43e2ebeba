// Progress of one DownloadController download: bytes written, total length, and the file name.
package app.platform.common.download.core;

public class DownloadProgress {
    public long downloaded;
    /**
     * Response content length; -1 when the server sends none.
     */
    public long total;
    public String uniqueKey;
}
