// Job C5: a union program played in step over the LAN, the app as host with the test as slave and the other way round.
package com.daltelin.panelnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Looper;
import app.core.AppConfig;
import app.core.FileCache;
import app.core.TimeUtil;
import app.core.util.AppInfo;
import app.playback.MessageBus;
import app.playback.ProgramScheduler;
import app.playback.ScreenPlayManager;
import app.net.ws.AppWebSocketServer;
import app.net.ws.WebSocketClient;
import com.daltelin.panelnet.standin.StandInServer;
import com.daltelin.panelnet.view.PlayTaskActivity;
import com.panel.net.socket.CommandSocket;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.junit.After;
import org.junit.Rule;
import static com.daltelin.panelnet.Waits.playUntil;

import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class UnionScreenTest {

    static final String BODY = "{\"code\":0,\"isServer\":%d,\"isExclusive\":false,\"isExpired\":0,\"list\":[{\"id\":101,\"name\":\"Wall\","
            + "\"ctime\":1700000000000,\"repetition\":\"1,2,3,4,5,6,7\",\"is_allday\":0,\"is_longtime\":0,\"program\":{\"id\":101,\"name\":\"Wall\","
            + "\"type\":\"1\",\"layout\":0,\"direction\":\"0\",\"union_data\":{\"isServer\":%b,\"serverIP\":\"127.0.0.1\",\"slaveNum\":1},"
            + "\"content\":[{\"screen_number\":0,\"data\":[{\"type\":1,\"screen_number\":0,\"duration\":\"0\",\"transition_code\":0,"
            + "\"sd_url\":\"%s/media/v.mp4\",\"sd_name\":\"v.mp4\",\"sd_size\":8}]}]}}]}";

    /**
     * A fresh folder per test; its root is the StandInServer's file root, so media/v.mp4 inside it
     * is served at /media/v.mp4.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    StandInServer server;
    ActivityController<PlayTaskActivity> controller;
    WebSocket slave;
    /**
     * Frames the test's slave socket receives; OkHttp calls onMessage on its own thread while the
     * test thread reads, hence a copy-on-write list.
     */
    final List<String> got = new CopyOnWriteArrayList<>();

    /**
     * Undoes what start and hostPlaysWithSlave set up: the slave socket, the activity, the server
     * and the static flags left set by a test.
     */
    @After
    public void stop() {
        MainApplication.homeKeyReceiver = null; // registered once per process
        if (slave != null) slave.cancel();
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
        AppConfig.server = null;
        AppConfig.unionScreen = false;
        CommandSocket.getInstance().stop();
    }

    /** Plays the union program from the stand-in on the given port; 0 for the app as host. */
    ScreenPlayManager start(int port, boolean host) throws Exception {
        File media = tmp.newFolder("media");
        Files.write(new File(media, "v.mp4").toPath(), new byte[] {0, 0, 0, 8, 'f', 't', 'y', 'p'});
        // Port 0 gets a free port for the host case; the slave case uses 8899, the same port the
        // test's own slave dials on the app's host server.
        server = new StandInServer(port, tmp.getRoot());
        AppConfig.server = server.url();
        AppInfo.screenId = "SCR0001";
        // Registers 1<<20 = 1,048,576 total, free and available blocks for both storage roots, so
        // Robolectric's StatFs reports room there instead of zero.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        File video = new File(FileCache.getCacheDir(RuntimeEnvironment.getApplication()), "sd_v.mp4");
        // Robolectric's MediaPlayer shadow only plays data sources it has media info for; the test
        // expects the download cached as sd_v.mp4 and gives it a 60000 ms duration with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file://" + video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        server.bodies.put(StandInServer.SCHEDULE, String.format(BODY, host ? 2 : 1, host, server.url()));
        controller = Robolectric.buildActivity(PlayTaskActivity.class).setup();
        // playUntil moves the looper clock 100 ms per poll, letting the schedule request, the
        // download and the player start run until a terminal is current.
        playUntil("union program started", () -> ScreenPlayManager.instance != null && ScreenPlayManager.instance.currentTerminal != null);
        return ScreenPlayManager.instance;
    }

    String frame(String prefix) {
        // The first received frame with the prefix, or null if none has arrived yet.
        return got.stream().filter(f -> f.startsWith(prefix)).findFirst().orElse(null);
    }

    long seeks() {
        // Counts every seek frame received, including the first alignment seek.
        return got.stream().filter(f -> f.startsWith("ws_seek_video:")).count();
    }

    /** The app as host, the test as its one slave: both start together once the slave has buffered. */
    ScreenPlayManager hostPlaysWithSlave() throws Exception {
        ScreenPlayManager manager = start(0, true);
        playUntil("host server", () -> AppWebSocketServer.instance != null && AppWebSocketServer.instance.isAlive());
        // The app's host websocket server is expected on port 8899; the slave joins under wsid
        // SLAVE1 with the label of the program now playing, and OkHttp pings it every 3 s.
        slave = new OkHttpClient.Builder().pingInterval(3, TimeUnit.SECONDS).build().newWebSocket(new Request.Builder()
                .url("ws://127.0.0.1:8899/connectServer?wsid=SLAVE1&ws_program_str=" + ProgramScheduler.Holder.INSTANCE.currentLabel()).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        got.add(text);
                    }
                });
        // On joining, the slave is expected to get the success frame and the order to prepare item
        // 0, while the host waits in player state 5 until the slave answers.
        playUntil("slave told to prepare item 0", () -> got.contains("ws_video_prepare_start:0"));
        assertTrue(got.contains("ws_union_screen_success:true"));
        playUntil("host waits paused", () -> manager.videoPlayers[0].mCurrentState == 5);
        // The first ready report makes the host send a seek; the slave answers with a second
        // report carrying that position, split from e.g. "ws_seek_video:1500" as "1500".
        slave.send("ws_video_prepare_end:SLAVE1:0");
        playUntil("slave aligned first", () -> frame("ws_seek_video:") != null);
        // ready is taken before the second report so the start time can be measured from it.
        long ready = TimeUtil.getNowMillis();
        slave.send("ws_video_prepare_end:SLAVE1:" + frame("ws_seek_video:").split(":")[1]);
        playUntil("start time sent", () -> frame("ws_video_play_start:") != null);
        long ahead = Long.parseLong(frame("ws_video_play_start:").split(":")[1]) - ready;
        // The host's start time must lie from 800 to under 3000 ms after ready: ready at 10,000
        // and start at 11,200 gives 1,200 and passes.
        assertTrue("start " + ahead + " ms after ready", ahead >= 800 && ahead < 3000);
        playUntil("host plays", () -> manager.videoPlayers[0].mCurrentState == 2);
        return manager;
    }

    @Test
    public void hostStartsItsSlaveAndItselfTogether() throws Exception {
        hostPlaysWithSlave();
    }

    @Test
    public void hostReseeksOnlyASlaveThatDrifts() throws Exception {
        ScreenPlayManager manager = hostPlaysWithSlave();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9)); // the seek's 8 s hold on syncing ends
        int position = manager.videoPlayers[0].getCurrentPositionWhenPlaying();
        // One report at the host's own position and one 1000 ms ahead of it; only the second is
        // expected to cause a seek, making two seek frames with the alignment one.
        slave.send("ws_upload_material_info:" + position + ":0:" + TimeUtil.getNowMillis());
        slave.send("ws_upload_material_info:" + (position + 1000) + ":0:" + TimeUtil.getNowMillis());
        Waits.until("drifting slave re-seeked", () -> seeks() == 2);
        // Waits.until does not move the looper clock; this sleep and idle give a late third seek
        // the chance to arrive before the count is checked again.
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, seeks());
    }

    @Test
    public void slaveFollowsItsHostAndReportsProgress() throws Exception {
        ScreenPlayManager manager = start(8899, false);
        playUntil("slave connected", () -> server.socket != null);
        assertTrue(server.requests.contains("/connectServer?wsid=SCR0001&ws_program_str=" + ProgramScheduler.Holder.INSTANCE.currentLabel()));
        // The test now plays the host: it pushes prepare, fires the player's info listener with
        // code 702, and expects the app to report ready and then wait in state 5.
        server.push("ws_video_prepare_start:0");
        playUntil("item 0 prepared", () -> manager.videoPlayers[0].mCurrentState == 2);
        Shadows.shadowOf(manager.videoPlayers[0].player.mediaPlayer).invokeInfoListener(702, 0);
        playUntil("ready reported", () -> server.frames.stream().anyMatch(f -> f.startsWith("ws_video_prepare_end:SCR0001:")));
        playUntil("waits paused", () -> manager.videoPlayers[0].mCurrentState == 5);
        // A pushed seek of 1500 moves the shadow player to 1500 ms; a start time 300 ms ahead then
        // starts playback, after which reports of the form position:0:time are expected.
        server.push("ws_seek_video:1500");
        playUntil("seeked", () -> manager.videoPlayers[0].player.mediaPlayer.getCurrentPosition() == 1500);
        server.push("ws_video_play_start:" + (TimeUtil.getNowMillis() + 300));
        playUntil("plays at the start time", () -> manager.videoPlayers[0].mCurrentState == 2);
        playUntil("progress reported", () -> server.frames.stream().anyMatch(f -> f.matches("ws_upload_material_info:\\d+:0:\\d+")));
        // The StandInServer keeps only the most recently opened socket, so the LAN socket is held
        // to tell when the monitor's connection replaces it; push then goes to the monitor.
        Object lan = server.socket;
        CommandSocket monitor = CommandSocket.getInstance();
        // The monitor is registered for msgtype 10056 with the app's server status handler and
        // pointed at the screen's /ws path on the same server.
        monitor.register(10056, MessageBus.Holder.instance.serverStatusHandler, false, "octopus_control_dev");
        monitor.options.url = "ws://127.0.0.1:8899/ws/SCR0001";
        monitor.start();
        Waits.until("server socket", () -> server.socket != lan && server.socket != null);
        // The pushed status names localhost as the host, so the app is expected to make a second
        // /connectServer request and build its client URL from that address instead of 127.0.0.1.
        server.push("{\"code\":0,\"msgid\":1,\"msgtype\":10056,\"serverIP\":\"localhost\",\"isServer\":false,\"slaveNum\":1}");
        playUntil("reconnected to the pushed host", () -> server.requests.stream().filter(r -> r.startsWith("/connectServer")).count() == 2);
        assertTrue(WebSocketClient.getInstance().serverUrl.startsWith("ws://localhost:8899/connectServer?wsid=SCR0001"));
    }
}
