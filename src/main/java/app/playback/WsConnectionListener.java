/*
 * Server-side WebSocket listener that coordinates union playback between this host and its slave
 * devices through the shared LanApiManager. Once every screen is connected, onOpen resets the
 * per-session status and tells the master listener and the slaves whether this is the first union
 * start. onMessage tracks slave readiness by session. When all slaves have buffered a video or
 * picture, it schedules the master start and broadcasts a start time 800 ms ahead, then resets the
 * statuses. Slave progress reports are used to realign the host's material index or to check
 * playback drift. onClosed clears the running state.
 */
package app.playback;

import android.util.Log;

import app.core.TimeUtil;
import app.core.util.ThreadDispatch;
import app.net.ws.AppWebSocketServer;
import app.net.ws.WebSocketListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WsConnectionListener implements WebSocketListener {

    public final LanApiManager manager;

    @Override
    public void onOpen() {
        manager.serverRunning = true;
        // Cancels any 1003 retry that onClosed queued, since the server is up again.
        manager.handler.removeMessages(1003);
        if (manager.allScreensConnected()) {
            Log.d("kgzn_octopus", "满足从机连接要求，开始联屏");
            // initialized separates the first union start, which sends true, from later opens,
            // which send false.
            if (!manager.initialized) {
                manager.initialized = true;
                manager.clientStatus.clear();
                // Each current session starts as status_init, so allStatusEquals waits for every
                // one of them to report ready.
                List<String> sessionIds = AppWebSocketServer.getInstance().getSessionIds();
                if (sessionIds != null) {
                    for (String sessionId : sessionIds) {
                        manager.clientStatus.put(sessionId, "status_init");
                    }
                }
                // Without a master listener it returns before broadcasting, so the slaves hear
                // nothing either.
                if (manager.masterListener == null) {
                    return;
                } else {
                    ((MasterUnionListener) manager.masterListener).onPlayStateChanged(true);
                }
                manager.broadcastToSlaves("ws_union_screen_success:true");
            } else {
                if (manager.masterListener == null) {
                    return;
                } else {
                    ((MasterUnionListener) manager.masterListener).onPlayStateChanged(false);
                }
                manager.broadcastToSlaves("ws_union_screen_success:false");
            }
        }
    }


    @Override
    public void onDisconnect() {

    }

    @Override
    public void onClosed(boolean active) {
        manager.setSyncPending(false);
        manager.serverRunning = false;
        // Only an active close queues message 1003 after five seconds; a passive close leaves the
        // server stopped.
        if (active) {
            manager.handler.sendEmptyMessageDelayed(1003, 5000);
        }
    }

    @Override
    public void onMessage(String str) {
        Log.d("kgzn_octopus", "服务端接收到：" + str);
        // Fields are separated by colons, so "ws_video_prepare_end:abc:1" gives session abc and
        // position 1.
        String[] parts = str.split(":");
        String tag = parts[0];
        switch (tag) {
            case "ws_video_prepare_end":
                if (parts.length < 2) {
                    return;
                }
                Log.d("kgzn_octopus", "从机【" + parts[1] + "】视频缓冲完毕");
                // The start fires only once every tracked client shows status_buffer_complete.
                manager.clientStatus.put(parts[1], "status_buffer_complete");
                if (!manager.allStatusEquals("status_buffer_complete")) {
                    return;
                } else {
                    if (parts.length < 3) {
                        return;
                    }
                    int slavePosition;
                    try {
                        slavePosition = Integer.parseInt(parts[2]);
                    } catch (NumberFormatException e) {
                        // A non-numeric position drops the message with no state change beyond the
                        // recorded status.
                        return;
                    }
                    // Position 0 seeks locally and skips the broadcast and the status flush.
                    if (slavePosition == 0) {
                        ThreadDispatch.post(SeekVideoCallback.INSTANCE, null);
                        return;
                    } else {
                        // For a non-zero position, the master starts video play in mode 1 after
                        // 800 ms, matching the broadcast start time.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The one task ends the timer, so its thread does not linger.
                                timer.cancel();
                                if (manager.masterListener == null) {
                                    return;
                                } else {
                                    ((MasterUnionListener) manager.masterListener).startPlay(1);
                                }
                            }
                        }, 800);
                    }
                }
                // The broadcast time is now plus 800 ms, so the slaves and the local timer aim at
                // the same moment.
                AppWebSocketServer.getInstance().broadcast("ws_video_play_start:" + (TimeUtil.getNowMillis() + 800));
                // Clears the statuses so the next material needs a fresh round of ready reports.
                manager.resetStatuses();
                break;
            case "ws_picture_prepare_end":
                if (parts.length < 2) {
                    return;
                }
                Log.d("kgzn_octopus", "从机【" + parts[1] + "】图片准备完毕");
                manager.clientStatus.put(parts[1], "status_buffer_complete");
                if (!manager.allStatusEquals("status_buffer_complete")) {
                    return;
                } else {
                    // Pictures always take the timer path in mode 0, with no position field.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The one task ends the timer, so its thread does not linger.
                            timer.cancel();
                            if (manager.masterListener == null) {
                                return;
                            } else {
                                ((MasterUnionListener) manager.masterListener).startPlay(0);
                            }
                        }
                    }, 800);
                }
                AppWebSocketServer.getInstance().broadcast("ws_picture_play_start:" + (TimeUtil.getNowMillis() + 800));
                manager.resetStatuses();
                break;
            case "ws_upload_material_info":
                // Expects progress, index and upload timestamp after the tag; anything shorter or
                // non-numeric is dropped.
                if (parts.length < 4) {
                    return;
                }
                int slaveProgress;
                int slaveIndex;
                long uploadTime;
                try {
                    slaveProgress = Integer.parseInt(parts[1]);
                    slaveIndex = Integer.parseInt(parts[2]);
                    uploadTime = Long.parseLong(parts[3]);
                } catch (NumberFormatException e) {
                    return;
                }
                Log.d("kgzn_octopus", "主机能否同步:" + !manager.syncPending + " 接收从机上报的进度信息:{ 素材进度 = " + slaveProgress + " | 素材索引 = " + slaveIndex + " | 上报时间戳 = " + uploadTime + "}");
                // While a sync is pending, reports are ignored; onClosed clears this flag.
                if (manager.syncPending) {
                    return;
                } else if (manager.masterListener == null) {
                    return;
                } else {
                    // 从机上报的进度加上传输耗时
                    int progress = slaveProgress + (int) (TimeUtil.getNowMillis() - uploadTime);
                    MasterUnionListener masterListener = (MasterUnionListener) manager.masterListener;
                    Log.d("kgzn_octopus", "主机素材Index = " + masterListener.host.materialIndexes[0] + " | 某从机素材Index = " + slaveIndex);
                    ScreenPlayManager player = masterListener.host;
                    int[] materialIndexes = player.materialIndexes;
                    // Different indexes mean the devices are on different materials, so the host
                    // recalibrates to its own index and skips the drift check.
                    if (materialIndexes[0] != slaveIndex) {
                        player.calibrateIndex(materialIndexes[0]);
                        return;
                    }
                    // A negative progress, for example 100 reported with an uploadTime 300 ms
                    // ahead of the host clock, gives -200 and is skipped.
                    if (progress >= 0 && player.videoPlayers[0] != null) {
                        ThreadDispatch.post(new ProgressDriftChecker(masterListener, progress), null);
                    }
                    break;
                }
            default:
                break;
        }
    }

    public WsConnectionListener(LanApiManager manager) {
        this.manager = manager;
    }
}
