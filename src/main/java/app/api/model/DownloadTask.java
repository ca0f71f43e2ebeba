/*
 * Plain record of one download, holding its id, path and size.
 */
package app.api.model;

public class DownloadTask {
    public String id;
    public String path;
    public long size;
}
