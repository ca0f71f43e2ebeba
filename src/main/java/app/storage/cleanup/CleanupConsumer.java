/*
 * Frees storage by deleting cached media files until a required byte count is covered, then
 * reports the outcome. accept receives the list of MediaFile records and casts the stored callback
 * to MediaFileFilter, which supplies both the sort comparator and neededSpace. The list is sorted,
 * then files whose names appear in AppConfig.taskNames or AppConfig.filterNames are dropped. The
 * remaining files are deleted in sorted order. When the filter carries a callback, it is cast to
 * PlayTaskActivity.SpaceClearCallback: success shows the clear-success string and calls
 * downloadThenPlay, and any other outcome shows the clear-fail string. With a null callback,
 * accept does nothing.
 */
package app.storage.cleanup;

import android.util.Log;

import com.tools.logging.core.util.LogUtils;

import app.core.AppConfig;
import app.core.FileAccessComparator;
import app.core.FileCache;
import app.core.MediaFileFilter;
import app.media.model.MediaFile;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.PlayTaskActivity;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public final class CleanupConsumer implements Consumer {

    public final CleanupCallback callback;

    public CleanupConsumer(CleanupCallback callback) {
        this.callback = callback;
    }


    @Override
    public void accept(Object o) {
        // Unchecked cast: o must be a List of MediaFile or null, otherwise a ClassCastException is
        // thrown here.
        List<MediaFile> data = (List<MediaFile>) o;
        if (this.callback != null) {
            MediaFileFilter filter = (MediaFileFilter) this.callback;
            if (data != null && data.size() > 0) {
                // The deletion loop below walks this order, so whatever FileAccessComparator puts
                // first is deleted first.
                Collections.sort(data, new FileAccessComparator(filter));
                Log.d("storage_cleaner", "最近访问文件列表：" + data);
                ArrayList names = new ArrayList();
                names.clear();
                names.addAll(AppConfig.taskNames);
                names.addAll(AppConfig.filterNames);
                // The LinkedHashSet removes duplicates, so a name found in both lists appears
                // once.
                List<String> list = new ArrayList<String>(
                        new LinkedHashSet(names));
                Log.d("filter_debug", "【需要过滤的内容】" + list);
                List<MediaFile> candidates = new ArrayList();
                for (MediaFile file : data) {
                    // Names are matched by exact equals on fileName, so a protected name is never
                    // deleted whatever its position in the sort.
                    if (!list.contains(file.fileName)) {
                        candidates.add(file);
                    }
                }
                Log.d("storage_cleaner", "过滤后：" + candidates);
                if (candidates.size() > 0) {
                    // neededSpace is the number of bytes still to free; each deleted file
                    // subtracts its fileSize. Example: 500 needed, files of 300 and 250 give 200,
                    // then -50, and the loop stops before a third file.
                    long targetSize = filter.neededSpace;
                    for (int i = 0; i < candidates.size(); i++) {
                        MediaFile file = candidates.get(i);
                        Log.d("storage_cleaner", "targetSize : " + targetSize);
                        // The need is checked before each deletion, so no file is deleted once it
                        // is covered. If neededSpace starts at zero or below, nothing is deleted
                        // and the success branch still runs.
                        if (targetSize <= 0) break;
                        File cachedFile = new File(file.filePath);
                        Log.d("storage_cleaner", "file:" + file.filePath);
                        // A record whose file is already gone is skipped and its size is not
                        // counted toward the target.
                        if (cachedFile.exists()) {
                            Log.d("storage_cleaner", "删除文件：" + cachedFile.getName());
                            FileCache.deleteCachedFile(cachedFile);
                            // The size comes from the record, not the file on disk, and is
                            // subtracted without checking deleteCachedFile's result.
                            targetSize -= file.fileSize;
                        }
                    }
                    if (targetSize <= 0) {
                        Log.d("storage_cleaner", "完成删除需求");
                        if (filter.callback != null) {
                            PlayTaskActivity.SpaceClearCallback cb = (PlayTaskActivity.SpaceClearCallback) filter.callback;
                            LogUtils.showToast(cb.activity.getString(R.string.str_device_space_not_enough_clear_success));
                            PlayTaskActivity.downloadThenPlay(cb.activity, cb.program, cb.downloadOnly);
                        }
                        // Returning here keeps the failure toast below from also showing.
                        return;
                    }
                }
            }
            // Reached for a null or empty list, when every file was filtered out, or when the
            // deletions fell short of neededSpace.
            Log.d("storage_cleaner", "未完成删除需求");
            if (filter.callback != null) {
                PlayTaskActivity.SpaceClearCallback cb = (PlayTaskActivity.SpaceClearCallback) filter.callback;
                LogUtils.showToast(cb.activity.getString(R.string.str_device_space_not_enough_clear_fail));
            }
        }
    }
}
