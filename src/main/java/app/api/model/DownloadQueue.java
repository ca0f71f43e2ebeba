/*
 * Keeps the in-memory list of queued download tasks together with a task count and byte total.
 * Tasks are looked up by id, and cancelAll stops the download controller before it clears the
 * list.
 */
package app.api.model;

import android.content.Context;
import android.util.Log;
import app.download.DownloadController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadQueue {

    public List<DownloadTask> tasks = new CopyOnWriteArrayList<>();   // 防止ConcurrentModificationException
    /**
     * In this class only cancelAll writes taskCount and totalBytes, resetting both to 0 together
     * with the list.
     */
    public int taskCount;
    public long totalBytes;

    public boolean hasTask(String id){
        for (DownloadTask t : tasks) {
            // A task with a null id is skipped, as in getTask below.
            if(t.id != null && t.id.equals(id)) return true;
        }
        return false;
    }

    public DownloadTask getTask(String id) {
        for (DownloadTask t : tasks) {
            if (t.id != null && t.id.equals(id)) return t;
        }
        return null;
    }

    /**
     * Does nothing when the list is empty, so the controller is told to cancel only while tasks
     * are queued.
     */
    public void cancelAll(Context context) {
        if(tasks != null && tasks.size() > 0) {
            DownloadController.getInstance(context).cancelAll(); // 取消当前所有队列
            tasks.clear();
            taskCount = 0;
            totalBytes = 0;
            Log.d("TAG", "cancelAll: 取消所有任务");
        }
    }
}
