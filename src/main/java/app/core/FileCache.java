/*
 * Manages media and APK files in a cache directory on external storage, falling back to the
 * context's external cache dir. deleteUnlistedFiles walks a folder tree and deletes each file
 * whose name is not contained in any current task or filter name in AppConfig, removing its
 * MediaFile row too. getCacheFile resolves names inside the cache directory and rejects paths that
 * escape it. downloadApk either reuses a cached APK of the expected size or downloads it, showing
 * percent through the shared static progress, the dialog button and a local broadcast. It checks
 * the final length before handing the path to the ApkUpdateCallback.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.download.ProgressCallback;
import app.download.DownloadController;
import app.platform.common.download.core.DownloadListener;
import app.platform.common.download.core.DownloadProgress;

import app.media.model.MediaFile;

import app.storage.cleanup.PrefsStore;

import app.update.ApkUpdateCallback;
import app.update.UpdateHelper;

import com.tools.logging.core.util.LogUtils;

import com.daltelin.common.persistence.database.AppDataBase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.disposables.Disposable;

public class FileCache {
    /**
     * This value is shared by every download and reset to 0 in onComplete. A change in percent is
     * what triggers UI updates.
     */
    public static int progress = 0;

    /**
     * Recursive: the combined, de-duplicated name list is rebuilt at every level of the walk.
     */
    public static void deleteUnlistedFiles(File folder) {
        if (!folder.exists()) {
            return;
        }
        List<String> fileList = new ArrayList<>();
        fileList.clear();
        fileList.addAll(AppConfig.taskNames);
        fileList.addAll(AppConfig.filterNames);
        Set set = new LinkedHashSet(fileList);
        ArrayList list = new ArrayList(set);
        Log.d("filetagw", "【需要过滤的内容】" + list);
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            // listFiles returns null on an I/O error, so such a directory is skipped.
            if (files == null) {
                return;
            }
            for (File file : files) {
                deleteUnlistedFiles(file);
            }
        } else {
            boolean ifDelete = false;
            if (folder.exists()) {
                if (list.size() > 0) {
                    boolean match = false;
                    for (int i = 0; i < list.size(); i++) {
                        // Matching is by substring. For example, file "a.mp4" is kept when an
                        // entry is "videos/a.mp4", and also when an entry is "ba.mp4".
                        if (((String) list.get(i)).contains(folder.getName())) {
                            match = true;
                            break;
                        }
                    }
                    ifDelete = !match;
                } else {
                    // With both name lists empty, every file under the folder is deleted.
                    ifDelete = true;
                }
                if (ifDelete) {
                    try {
                        deleteCachedFile(folder);
                        Log.d("filetagw", "删除文件" + folder.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.debug("filetag", folder.getName() + "文件在当前任务中,不删除");
                }

            }
        }
    }

    /**
     * Does nothing for a missing file. Otherwise the delete result is ignored, and the database
     * row is removed by a MediaFile carrying only fileName.
     */
    public static void deleteCachedFile(File file) {
        if (file.exists()) {
            file.delete();
            String name = file.getName();
            AppDataBase database = PrefsStore.getStore("persist_db").database;
            if (database != null) {
                MediaFile mediaFile = new MediaFile();
                mediaFile.fileName = name;
                PrefsStore.runCompletable(database.getMediaFileDao().delete(mediaFile));
            }

        }
    }


    /**
     * Throws IllegalArgumentException when fileName resolves outside the cache dir, e.g.
     * "../x.apk". With a null cache dir, the name is resolved against the current directory and
     * not checked.
     */
    public static File getCacheFile(String fileName) {
        File cacheDir = getCacheDir(AppConfig.appContext);
        File file = new File(cacheDir, fileName);
        if (cacheDir != null) {
            ensureInsideDir(cacheDir, file);
        }
        return file;
    }

    private static void ensureInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The trailing separator stops a sibling such as "/sdcard/cache2/x" passing as inside
            // "/sdcard/cache". It also rejects the cache dir itself.
            if (!filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator)) {
                throw new IllegalArgumentException("File name outside cache directory: " + file.getName());
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Invalid file name: " + file.getName(), e);
        }
    }

    public static int getMediaType(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            // The text after the last dot is taken, and a name with no dot is used whole (-1 + 1 =
            // 0). The result is 0 for image, 1 for video and -1 otherwise.
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
            for (String imageExt : MediaExtensions.IMAGE_EXTENSIONS) {
                if (extension.equalsIgnoreCase(imageExt)) {
                    return 0;
                }
            }
            for (String videoExt : MediaExtensions.VIDEO_EXTENSIONS) {
                if (extension.equalsIgnoreCase(videoExt)) {
                    return 1;
                }
            }
        }
        return -1;
    }

    public static File getCacheDir(Context context) {
        File cacheDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(Environment.getExternalStorageDirectory(), "cache");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }
        // If external storage is not mounted or mkdirs failed, the result is getExternalCacheDir,
        // which may be null.
        if (cacheDir == null || !cacheDir.exists()) {
            cacheDir = Environment.getDataDirectory();
            cacheDir = context.getExternalCacheDir();
        }
        return cacheDir;
    }


    public static boolean isDownloadComplete(File file, long fileLength) {
        // A fileLength of zero or less never counts as complete.
        return file.exists() && fileLength > 0 && file.length() == fileLength;
    }

    /**
     * callback, when non-null, must be an ApkUpdateCallback, or the casts throw
     * ClassCastException. A cached file of exactly size bytes is reported with false and no
     * download starts.
     */
    public static void downloadApk(final Context context, final String remoteUrl, final String fileName, final long size, final ProgressCallback callback) {
        final File storageFile = getCacheFile(fileName);
        DownloadController.getInstance(context).prepare(remoteUrl);
        boolean isDownloaded = isDownloadComplete(storageFile, size);
        if (isDownloaded) {
            if (callback != null) {
                String filePath = storageFile.getAbsolutePath();
                ((ApkUpdateCallback) callback).onDownloadComplete(filePath, false);
            }
            LogUtils.debug("apkupdate", "" + storageFile.getAbsolutePath() + "已经存在不需要重新下载！");


        } else {
            LogUtils.debug("apkupdate", "startMediaDownloadThread storageFile === " + storageFile + " , size = " + size);
            DownloadController.getInstance(context).download(-1, remoteUrl, fileName, new DownloadListener() {
                @Override
                public void onError(Throwable e) {
                    // Clears the downloading flag and re-enables the dialog's confirm button.
                    e.printStackTrace();
                    AppConfig.apkDownloading = false;
                    if (callback != null) {
                        ((ApkUpdateCallback) callback).callback.builder.confirmButton.setEnabled(true);
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(Object o) {
                    DownloadProgress downloadProgress = lastProgress = (DownloadProgress) o;
                    if (size > 0) {
                        // Float math, for example 512 of 2048 bytes gives 25. Values past the
                        // total are clamped to 100 on the next line.
                        int percent = (int) ((((float) downloadProgress.downloaded) / ((float) size)) * 100);
                        if (downloadProgress.downloaded >= size || percent >= 100) {  //最大不超过100
                            percent = 100;
                        }
                        // Chunks that leave the percent unchanged cause no logging, button text or
                        // broadcast.
                        if (percent != progress) {
                            progress = percent;
                            LogUtils.debug("apkupdate", "正在下载  --- " + percent + " %");
                            if (callback != null) {
                                ((ApkUpdateCallback) callback).callback.builder.confirmButton.setText(percent + "%");
                                // broadcast only when the percentage changed since the last broadcast
                                if (UpdateHelper.apkProgress != percent) {
                                    // Receivers get action "update.apkdownload.progress" with the
                                    // percent under "apk_download_progress".
                                    LocalBroadcastManager.getInstance(AppConfig.appContext).sendBroadcast(new Intent("update.apkdownload.progress").putExtra("apk_download_progress", percent));
                                    UpdateHelper.apkProgress = percent;
                                }
                                if (percent >= 100) {
                                    AppConfig.apkDownloading = false;
                                }

                            }
                        }
                    }
                }

                @Override
                public void onComplete() {
                    LogUtils.debug("apkupdate", "下载完成 " + size);
                    progress = 0;
                    // On a length mismatch the partial file is deleted and handling goes through
                    // onError, which resets the flag and button.
                    boolean downloadComplete = isDownloadComplete(storageFile, size);
                    if (!downloadComplete) {
                        if (storageFile.exists()) {
                            storageFile.delete();
                        }
                        onError(new IOException("downloaded size differs from " + size + " " + remoteUrl));
                        return;
                    }
                    if (isDownloadComplete(storageFile, size)) {
                        if (callback != null) {
                            String filePath = storageFile.getAbsolutePath();
                            ((ApkUpdateCallback) callback).onDownloadComplete(filePath, true);
                            LogUtils.debug("apkupdate", "下载成功 ");
                        }
                    }
                }
            });
        }
    }

    public interface CleanupListener {
        void onFileRemoved();
    }
}
