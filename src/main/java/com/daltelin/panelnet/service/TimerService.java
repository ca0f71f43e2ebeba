/*
 * Runs a check every 5 seconds, driven by SafeHandler messages with what 1, on whether the server
 * websocket is connected while the network is up. onCreate queues the first message, each
 * onMessage queues the next one before doing its checks, and onDestroy removes every pending
 * message. On a disconnect it opens ErrorActivity as the server-error page, or shows a status tip
 * when PlayTaskActivity is current; once connected it refreshes PlayTaskActivity's status. State
 * is shared through static AppInfo and AppConfig flags and the AppExitManager singleton.
 */
package com.daltelin.panelnet.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import com.tools.logging.core.util.LogUtils;
import c.i.a.screen.SafeHandler;
import app.core.AppConfig;
import app.core.TimeUtil;
import app.core.util.AppInfo;
import app.playback.AppExitManager;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.ErrorActivity;
import com.daltelin.panelnet.view.PlayTaskActivity;
import com.daltelin.panelnet.view.ScreenInfoActivity;
import com.daltelin.panelnet.view.SettingActivity;
import com.daltelin.panelnet.view.StartupActivity;

/**
 * 定时任务：每隔5秒检测服务器websocket连接状态，给出相应的提示
 */
public class TimerService extends Service implements SafeHandler.MessageListener {

    public static final String TAG = TimerService.class.getSimpleName();

    public SafeHandler handler;

    /**
     * 处理定时消息
     */
    @Override
    public void onMessage(Message msg) {

        //定期检测服务器连接状态
        if (msg.what == 1) {
            // Clearing any pending tick first keeps at most one what-1 message queued, even if
            // another one was already scheduled.
            handler.removeMessages(1);
            // Rescheduling happens first, so the check keeps running even when the current
            // activity is null or networkConnected is false and nothing else in this branch runs.
            handler.sendEmptyMessageDelayed(1, 5000);

            // The activity is read fresh on every tick, so the checks below always apply to
            // whichever screen AppExitManager reports now.
            Activity curActivity = AppExitManager.getInstance().getCurrentActivity();
            LogUtils.info(TAG, "网络ws连接状态：" + AppInfo.socketConnected + " , curActivity === " + curActivity);
            // No check runs without a current activity or while AppConfig.networkConnected is false;
            // the timer still ticks.
            if ((curActivity != null && AppConfig.networkConnected)) {
                // 更新自有时间
                TimeUtil.syncTrueTime();

                // When AppInfo.socketConnected is true, no error page is opened; only a
                // PlayTaskActivity refreshes its status.
                if (!AppInfo.socketConnected) {
                    //启动页面、节目单页面、系统设置页面、屏幕信息页面 以及已有错误页面时 都不跳转
                    if (!curActivity.getClass().getName().equals(StartupActivity.class.getName())
                            && !curActivity.getClass().getName().equals(PlayTaskActivity.class.getName())
                            && !curActivity.getClass().getName().equals(SettingActivity.class.getName())
                            && !curActivity.getClass().getName().equals(ScreenInfoActivity.class.getName())
                            && !AppExitManager.getInstance().hasErrorActivity() && AppExitManager.getInstance().isInForeground()) {
                        // The error page opens only when all of these hold: the current screen's
                        // class name matches none of the four excluded pages, no error activity is
                        // already open, and the app is flagged as in the foreground.
                        LogUtils.error("sample_panel", "与服务器连接断开，请检查服务器或本地网络是否正常");

                        LogUtils.showToast(getString(R.string.str_server_disconnected));
                        //跳转到提示页面
                        Intent intent = new Intent(this, ErrorActivity.class);
                        // 如果是服务调用的Intent.FLAG_ACTIVITY_NEW_TASK 即必须加此标志
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Value 1 selects ErrorActivity's server-error layout; 0 or a missing
                        // extra would show the no-network page.
                        intent.putExtra("which_error_page", 1);
                        startActivity(intent);
                        //标记页面不可见
                        AppExitManager.getInstance().setInForeground(false);
                    }

                    // PlayTaskActivity was excluded from the error-page jump above, so while
                    // disconnected it gets an in-page tip instead.
                    if (curActivity.getClass().getName().equals(PlayTaskActivity.class.getName())) {
                        ((PlayTaskActivity) curActivity).showStatusTip("status_play_tip_server_error");
                    }
                } else {
                    if (curActivity.getClass().getName().equals(PlayTaskActivity.class.getName())) {
                        ((PlayTaskActivity) curActivity).refreshStatus("status_play_tip_server_error");
                    }
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtils.info(TAG, TimerService.class.getName() + " 启动 ");
        // The handler reports back through onMessage, because this service is its MessageListener.
        handler = new SafeHandler(this);
        handler.removeMessages(1);
        // Starts the cycle: the first check comes 5 seconds after creation, and every later one 5
        // seconds after the previous.
        handler.sendEmptyMessageDelayed(1, 5000);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.error(TAG, TimerService.class.getName() + " 关闭");
        // Removing everything stops the rescheduling loop, so no tick arrives after the service is
        // gone.
        if (handler != null) {
            // 传入Null 可以把所有消息都移除
            handler.removeCallbacksAndMessages(null);
        }
    }
}
