package app.media.model;

/**
 * Plain mutable holder; lastAccess is the key FileAccessComparator orders by.
 */
public class MediaFile {
    public String fileName;
    public String filePath;
    public long lastAccess;
    public long fileSize;

    @Override
    public String toString() {
        return "MediaFile{fName='"
                + fileName + '\'' + ", fPath='"
                + filePath + '\'' + ", lastAccess="
                + lastAccess + ", fSize="
                + fileSize + '}'
                ;
    }
}
