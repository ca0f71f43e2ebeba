/*
 * Two fixed extension lists, one for video and one for image files, in mixed letter case.
 */
package app.core;

public class MediaExtensions {
    public static final String[] VIDEO_EXTENSIONS = {"MP4", "ts", "mkv",
            "mpg", "flv", "avi", "mov"};

    public static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png",
            "GIF", "BMP", "webp"};
}
