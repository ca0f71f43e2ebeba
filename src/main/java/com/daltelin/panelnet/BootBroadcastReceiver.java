/*
 * Handles a broadcast by reading the persisted boot_start_flag and, only when it comes out as 0,
 * starting StartupActivity in a new task unless this app's process is already in the foreground.
 */
package com.daltelin.panelnet;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.storage.cleanup.PrefsStore;

import com.tools.logging.core.util.LogUtils;

import com.daltelin.panelnet.view.StartupActivity;

import java.util.List;

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The default is "1" when nothing is stored, so with no saved value the receiver logs the
        // flag and does nothing else.
        String bootStartFlagValue = PrefsStore.getString("persist_db", "boot_start_flag","1");
        int bootStartFlag;
        try {
            bootStartFlag = Integer.parseInt(bootStartFlagValue);
        }catch (NumberFormatException e){
            e.printStackTrace();
            // An unparsable value such as "yes" becomes 0, which takes the launch path.
            bootStartFlag = 0;
        }
        LogUtils.info("kgzn_octopus", "开机启动 ：" + bootStartFlag);
        if (bootStartFlag == 0){
            ActivityManager activityManager=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            //获取前台进程信息
            List<ActivityManager.RunningAppProcessInfo> processes=activityManager.getRunningAppProcesses();
            boolean isRunning = false;
            // A process counts as running only if its name equals this app's process name and its
            // importance is foreground; the first match ends the receiver without starting
            // anything.
            for (ActivityManager.RunningAppProcessInfo info:processes){
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && info.processName.equals(context.getApplicationInfo().processName)) {
                    isRunning = true;
                    break;
                }
            }
            if(isRunning){
                return;
            }
            // The received intent is replaced. NEW_TASK is needed because a receiver's context has
            // no activity task, and CLEAR_TOP removes activities above an existing StartupActivity
            // in that task.
            intent=new Intent(context,StartupActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
                Log.d("kgzn_octopus", "开机启动成功");

        }
    }
}
