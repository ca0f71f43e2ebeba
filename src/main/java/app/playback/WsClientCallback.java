package app.playback;

import android.app.Activity;
import android.util.Log;

import app.core.TimeUtil;
import app.core.util.AppInfo;
import app.core.util.ThreadDispatch;
import app.flow.UnionTipHideCallback;
import app.net.ws.WebSocketListener;

import com.daltelin.panelnet.view.PlayTaskActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Client-side listener for the LAN socket. Each callback reads manager.slaveListener fresh, so a
 * cleared listener turns the UI part into a no-op while the connection state is still updated.
 */
public class WsClientCallback implements WebSocketListener {
    public final LanApiManager manager;

    public WsClientCallback(LanApiManager lanApiManager) {
        this.manager = lanApiManager;
    }

    @Override
    public void onClosed(boolean active) {
        // Marks the client disconnected and cancels the pending 1001 report first, so no report
        // runs against a closed socket.
        manager.clientConnected = false;
        manager.handler.removeMessages(1001);
        // Only a close flagged active schedules a 1002 reconnect after 3 s; an unflagged close stays
        // down.
        if (active) {
            this.manager.handler.sendEmptyMessageDelayed(1002, 3000L);
        }
        LanApiManager.SlaveListener slaveListener = this.manager.slaveListener;
        if (slaveListener != null) {
            Log.d("kgzn_octopus", "与主机断开连接");
            Activity activity = AppExitManager.getInstance().currentActivity;
            // The error tip is shown only for a flagged close, and only when the foreground
            // activity's class is exactly PlayTaskActivity. The name comparison excludes
            // subclasses.
            if (activity != null && activity.getClass().getName().equals(PlayTaskActivity.class.getName()) && active) {
                ((PlayTaskActivity) activity).showStatusTip("status_play_tip_union_client_error");
            }
        }
    }

    @Override
    public void onDisconnect() {
        LanApiManager.SlaveListener slaveListener = this.manager.slaveListener;
        if (slaveListener != null) {
            Log.d("kgzn_octopus", "停止与主机连接");
            Activity activity = AppExitManager.getInstance().currentActivity;
            // Passing null hides whichever tip is showing, not one particular tip.
            if (activity != null && activity.getClass().getName().equals(PlayTaskActivity.class.getName())) {
                ((PlayTaskActivity) activity).refreshStatus(null);
            }
        }
    }

    @Override
    public void onMessage(String str) {
        Log.d("kgzn_octopus", "客户端接收到：" + str);
        // Messages are "command:argument"; for example "ws_seek_video:1500" gives
        // ["ws_seek_video", "1500"]. A line with no colon yields one element and is dropped. Parts
        // after the second are ignored.
        final String[] parts = str.split(":");
        if (parts.length < 2) {
            return;
        }
        // A non-numeric argument is logged and the message dropped, so the parse error never
        // escapes the socket callback.
        try {
            handleCommand(parts);
        } catch (NumberFormatException e) {
            Log.w("kgzn_octopus", "无法解析消息：" + str);
        }
    }

    private void handleCommand(final String[] parts) {
        final String command = parts[0];
        switch (command) {
            case "ws_seek_video": {
                LanApiManager.SlaveListener slaveListener = this.manager.slaveListener;
                if (slaveListener != null) {
                    int position = Integer.parseInt(parts[1]);
                    SlaveUnionListener slave = (SlaveUnionListener) slaveListener;
                    ThreadDispatch.post(new PlayerSeekListener(slave, position), null);
                }
                break;
            }
            case "ws_union_screen_success": {
                LanApiManager.SlaveListener slaveListener = this.manager.slaveListener;
                if (slaveListener != null) {
                    boolean success = Boolean.parseBoolean(parts[1]);
                    ScreenPlayManager.UnionListener unionListener = ((SlaveUnionListener) slaveListener).host.unionListener;
                    if (unionListener != null) {
                        PlayTaskActivity.UnionListenerImpl listenerImpl = (PlayTaskActivity.UnionListenerImpl) unionListener;
                        ThreadDispatch.post(new UnionTipHideCallback(listenerImpl), success);
                    }
                }
                break;
            }
            case "ws_video_play_start": {
                // The argument is an absolute start time in ms, and the delay is target minus now.
                // For example, a target of 10000 at now 9200 fires after 800 ms. At or past the
                // target, playback starts immediately.
                long delay = Long.parseLong(parts[1]) - TimeUtil.getNowMillis();
                if (delay <= 0L) {
                    LanApiManager.SlaveListener slaveListener = this.manager.slaveListener;
                    if (slaveListener != null) {
                        ((SlaveUnionListener) slaveListener).startPlay(1);
                    }
                    return;
                }
                // Each scheduled start creates its own Timer. The listener is read again when it
                // fires, so one cleared in the meantime skips the start.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The one task ends the timer, so its thread does not linger.
                        timer.cancel();
                        LanApiManager.SlaveListener slaveListener = WsClientCallback.this.manager.slaveListener;
                        if (slaveListener != null) {
                            ((SlaveUnionListener) slaveListener).startPlay(1);
                        }
                    }
                }, delay);
                break;
            }
            case "ws_video_prepare_start": {
                LanApiManager.SlaveListener slaveListener = this.manager.slaveListener;
                if (slaveListener != null) {
                    int index = Integer.parseInt(parts[1]);
                    // A negative index is ignored. Otherwise it goes into slot 0, then message 101
                    // is posted to the host's handler.
                    if (index < 0) {
                        return;
                    }
                    ScreenPlayManager screenPlayManager = ((SlaveUnionListener) slaveListener).host;
                    screenPlayManager.materialIndexes[0] = index;
                    screenPlayManager.handler.sendEmptyMessage(101);
                }
                return;
            }
            case "ws_picture_play_start": {
                long delay = Long.parseLong(parts[1]) - TimeUtil.getNowMillis();
                if (delay <= 0L) {
                    LanApiManager.SlaveListener slaveListener = this.manager.slaveListener;
                    if (slaveListener != null) {
                        ((SlaveUnionListener) slaveListener).startPlay(0);
                    }
                    return;
                }
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The one task ends the timer, so its thread does not linger.
                        timer.cancel();
                        LanApiManager.SlaveListener slaveListener = WsClientCallback.this.manager.slaveListener;
                        if (slaveListener != null) {
                            ((SlaveUnionListener) slaveListener).startPlay(0);
                        }
                    }
                }, delay);
                break;
            }
            case "ws_picture_prepare_start": {
                LanApiManager.SlaveListener slaveListener = this.manager.slaveListener;
                if (slaveListener != null) {
                    int index = Integer.parseInt(parts[1]);
                    if (index < 0) {
                        return;
                    }
                    ((SlaveUnionListener) slaveListener).host.materialIndexes[0] = index;
                }
                // The ack is sent whenever the index is not negative, even when no listener is
                // set.
                manager.sendToMaster("ws_picture_prepare_end:" + AppInfo.screenId);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onOpen() {
        // Mirrors onClosed: it starts the 1001 report after 5 s and cancels any pending 1002
        // reconnect. It then hides only the client-error tip.
        manager.clientConnected = true;
        manager.handler.sendEmptyMessageDelayed(1001, 5000L);
        this.manager.handler.removeMessages(1002);
        LanApiManager.SlaveListener slaveListener = this.manager.slaveListener;
        if (slaveListener != null) {
            Log.d("kgzn_octopus", "与主机建立连接");
            Activity activity = AppExitManager.getInstance().currentActivity;
            if (activity != null && activity.getClass().getName().equals(PlayTaskActivity.class.getName())) {
                ((PlayTaskActivity) activity).refreshStatus("status_play_tip_union_client_error");
            }
        }
    }
}
