// Jobs C3, C6, C9, C10: the player shows programs, expiry, status tips and USB media.
package com.daltelin.panelnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import app.core.AppConfig;
import app.core.FileCache;
import app.core.MusicPlayer;
import app.core.util.AppInfo;
import app.playback.ScreenPlayManager;
import app.state.ChannelOverlayConfig;
import com.daltelin.panelnet.standin.StandInServer;
import com.daltelin.panelnet.view.PlayTaskActivity;
import com.daltelin.panelnet.view.widget.AutoClockUpdateView;
import com.daltelin.panelnet.view.widget.AutoScrollTextView;
import com.daltelin.panelnet.view.widget.ChannelMultiLayoutLand;
import com.daltelin.panelnet.view.widget.CustomImageView;
import com.daltelin.panelnet.view.widget.player.MyGSYVideoPlayerView;
import com.daltelin.panelnet.service.TimerService;
import com.panel.net.socket.CommandSocket;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import static com.daltelin.panelnet.Waits.playUntil;

import app.concurrent.ExecutorHolder;
import java.util.concurrent.ThreadPoolExecutor;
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

/**
 * Plays a full program and checks what the player shows: zones, title, clock, music, expiry and
 * renewal views, network and server tips, and the offline USB case. Each test gets a server whose
 * file root is a temporary folder, so files under media are served at /media/<name>.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayDisplayTest {

    /**
     * Common start of every schedule reply; each test adds its own isExpired, list and any other
     * fields.
     */
    static final String HEAD = "{\"code\":0,\"isServer\":0,\"isExclusive\":false,";
    /**
     * Format string: %1$s is the server URL, %2$d the music size, and %3$d, %4$d and %5$d the
     * sizes of a.jpg, b.jpg and v.mp4. Zone 0 holds two 2 s images, zone 1 a video and then a 5 s
     * web page.
     */
    static final String SCHEDULE = "{\"id\":101,\"name\":\"Demo\",\"ctime\":1700000000000,\"repetition\":\"1,2,3,4,5,6,7\","
            + "\"is_allday\":0,\"is_longtime\":0,\"program\":{\"id\":101,\"name\":\"Demo\",\"type\":\"0\",\"layout\":1,\"direction\":\"0\","
            + "\"canvas_size\":\"1920*1080\",\"is_using_title\":1,\"title_site\":0,\"title_content\":[{\"title\":\"Welcome\"}],"
            + "\"is_using_time\":1,\"time_content\":2,\"time_site\":1,\"music_url\":\"%1$s/media/1bgm.mp3?v=1\",\"music_name\":\"1bgm.mp3\",\"music_size\":%2$d,"
            + "\"content\":[{\"screen_number\":0,\"data\":[" + item(0, 0, "a.jpg", "2") + "," + item(0, 0, "b.jpg", "2") + "]},"
            + "{\"screen_number\":1,\"data\":[" + item(1, 1, "v.mp4", "0") + ",{\"type\":2,\"screen_number\":1,\"duration\":\"5\",\"web_url\":\"%1$s/media/page.html\"}]}]}}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    StandInServer server;
    ActivityController<PlayTaskActivity> controller;

    static String item(int type, int screen, String name, String duration) {
        // The size placeholder is picked by the first letter of the name: 'a' gives %3$d, 'b'
        // gives %4$d, and any other name gives %5$d, which is v.mp4's.
        return "{\"type\":" + type + ",\"screen_number\":" + screen + ",\"duration\":\"" + duration + "\",\"transition_code\":0,"
                + "\"sd_url\":\"%1$s/media/" + name + "\",\"sd_name\":\"" + name + "\",\"sd_size\":%" + (name.charAt(0) == 'a' ? 3 : name.charAt(0) == 'b' ? 4 : 5) + "$d}";
    }

    @Before
    public void startServer() throws Exception {
        File media = tmp.newFolder("media");
        for (String name : new String[] {"a.jpg", "b.jpg"}) {
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", new File(media, name));
        }
        // Short byte files serve as the video and the music; their lengths go into the sizes
        // schedule() declares.
        Files.write(new File(media, "v.mp4").toPath(), new byte[] {0, 0, 0, 8, 'f', 't', 'y', 'p'});
        Files.write(new File(media, "1bgm.mp3").toPath(), new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
        Files.write(new File(media, "page.html").toPath(), "<html>hi</html>".getBytes());
        server = new StandInServer(0, tmp.getRoot());
        AppConfig.server = server.url();
        // Mode 1 is the mode every test but the USB one runs in; teardown sets it back because
        // that test sets 0.
        AppConfig.mode = 1;
        AppInfo.screenId = "SCR0001";
        // Arguments are block count, free blocks and available blocks, all 1 << 20 (1048576), so
        // both storage roots report room to spare.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        File cache = FileCache.getCacheDir(RuntimeEnvironment.getApplication());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file://" + new File(cache, "sd_v.mp4").getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(cache, "1bgm.mp3").getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void stopServer() {
        MainApplication.homeKeyReceiver = null; // registered once per process
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
        AppConfig.server = null;
        AppInfo.screenId = "";
        // Set back to 1 because the USB test switches to mode 0.
        AppConfig.mode = 1;
        // The network test starts the shared socket, so it is stopped here for every test.
        CommandSocket.getInstance().stop();
    }

    String schedule() {
        File media = new File(tmp.getRoot(), "media");
        // Sizes are read from the files on disk, so the sizes the schedule declares equal the
        // bytes the server serves.
        return String.format(SCHEDULE, server.url(), new File(media, "1bgm.mp3").length(), new File(media, "a.jpg").length(),
                new File(media, "b.jpg").length(), new File(media, "v.mp4").length());
    }

    PlayTaskActivity start(String body) {
        // The reply body has to be in place before setup() builds the activity that polls for it.
        server.bodies.put(StandInServer.SCHEDULE, body);
        controller = Robolectric.buildActivity(PlayTaskActivity.class).setup();
        return controller.get();
    }

    /** Idles the main looper with its clock moving on, while the app's own threads work. */
    static boolean contains(PlayTaskActivity activity, Class<?> type) {
        // Only direct children of channelLayout are checked, not views nested deeper.
        for (int i = 0; i < activity.channelLayout.getChildCount(); i++) {
            if (type.isInstance(activity.channelLayout.getChildAt(i))) return true;
        }
        return false;
    }

    @Test
    public void cachedProgramPlaysItsZonesTitleClockAndMusic() throws Exception {
        PlayTaskActivity activity = start(HEAD + "\"isExpired\":0,\"list\":[" + schedule() + "]}");
        playUntil("zones playing", () -> ScreenPlayManager.instance != null && ScreenPlayManager.instance.currentViews[1] instanceof MyGSYVideoPlayerView);
        ScreenPlayManager manager = ScreenPlayManager.instance;
        assertEquals(View.VISIBLE, activity.channelLayout.getVisibility());
        // Zone 0's current view sits in the first screen layout.
        assertEquals(manager.screenLayouts[0], manager.currentViews[0].getParent());
        assertTrue(activity.scrollTextView.getText().toString().contains("Welcome"));
        assertTrue(contains(activity, AutoClockUpdateView.class));
        assertTrue(MusicPlayer.getInstance(activity).playing);
        assertEquals(0, manager.materialIndexes[0]);
        // Index 0 is the first image; after its 2 s duration the zone moves to index 1.
        playUntil("next image after 2 s", () -> manager.materialIndexes[0] == 1);
        // The video's registered 1000 ms runs out, so zone 1 goes on to its web item.
        playUntil("web page after the video's end", () -> manager.currentViews[1] instanceof WebView);
        // The WebView loaded exactly the item's web_url.
        assertEquals(server.url() + "/media/page.html", Shadows.shadowOf((WebView) manager.currentViews[1]).getLastLoadedUrl());
        File bad = new File(FileCache.getCacheDir(activity), "1bad.mp3");
        assertTrue(bad.createNewFile());
        // An empty cached 1bad.mp3, with an IOException registered for its path, makes that music
        // fail to load.
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad.getAbsolutePath()), new java.io.IOException("unreadable"));
        manager.playBackgroundMusic(server.url() + "/media/1bad.mp3?v=1");
        assertFalse("videos stay muted for music that failed", manager.isMusicPlaying);
    }

    @Test
    public void stopRightAfterAVideoIsSetUpKeepsItsPlayerStopped() {
        start(HEAD + "\"isExpired\":0,\"list\":[" + schedule() + "]}");
        playUntil("video set up", () -> ScreenPlayManager.instance != null && ScreenPlayManager.instance.currentViews[1] instanceof MyGSYVideoPlayerView);
        MyGSYVideoPlayerView player = (MyGSYVideoPlayerView) ScreenPlayManager.instance.currentViews[1];
        ScreenPlayManager.instance.stopAll();
        // Two seconds of main-looper time let any messages already posted for the player run
        // before its state is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, player.mCurrentState);
    }

    @Test
    public void imageScrollPassEndsByRedrawingTheNormalImage() {
        // A one-element array so the anonymous subclass can count invalidate() calls.
        int[] redraws = {0};
        CustomImageView view = new CustomImageView(RuntimeEnvironment.getApplication()) {
            @Override
            public void invalidate() {
                redraws[0]++;
                super.invalidate();
            }
        };
        // All four edge bitmaps are 2 by 2, so one scroll pass spans 2 px.
        view.leftBitmap = view.rightBitmap = view.topBitmap = view.bottomBitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        for (int pass = 0; pass < 2; pass++) {
            // Pass 0 scrolls horizontally and pass 1 vertically; both must end the same way.
            view.horizontalScrolling = pass == 0;
            view.verticalScrolling = pass == 1;
            view.onDraw(canvas); // steps 1 and 2 of a 2 px wide pass: the next frames are posted
            view.onDraw(canvas);
            // Reset so that only what step 3 asks for is counted: ending the pass must ask for
            // exactly one redraw.
            redraws[0] = 0;
            view.onDraw(canvas); // step 3 ends the pass
            assertFalse(view.horizontalScrolling || view.verticalScrolling);
            assertEquals(1, redraws[0]);
        }
    }

    @Test
    public void clockCornerGetsTheWidthOfItsText() {
        ChannelMultiLayoutLand layout = new ChannelMultiLayoutLand(RuntimeEnvironment.getApplication());
        layout.overlayState = new ChannelOverlayConfig();
        layout.overlayState.clockEnabled = true;
        layout.overlayState.clockPosition = 0;
        // The first child is a plain content view and the second is the clock corner, whose size
        // is checked.
        layout.addView(new View(layout.getContext()));
        TextView corner = new TextView(layout.getContext());
        corner.setText("12:00:00");
        layout.addView(corner);
        layout.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 960, 540);
        assertTrue(corner.getWidth() > 0);
        // The corner's right edge lies on the layout's right edge, 960.
        assertEquals(960, corner.getRight());
    }

    @Test
    public void expiredEnterpriseShowsThePaymentImageAndRenewalShowsTheDate() {
        // isExpired 3 with a payCode path relative to the server.
        PlayTaskActivity activity = start(HEAD + "\"isExpired\":3,\"payCode\":\"/media/a.jpg\",\"list\":[" + schedule() + "]}");
        playUntil("expiry view", () -> activity.enterpriseExpireView.getVisibility() == View.VISIBLE);
        playUntil("playback stopped", () -> activity.channelLayout.getVisibility() == View.GONE);
        // With playback stopped, getCurrentId reports -1.
        assertEquals(-1, app.playback.ProgramScheduler.Holder.INSTANCE.getCurrentId(false));
        // The relative payCode path was fetched from the server.
        playUntil("payment image fetched", () -> server.requests.contains("/media/a.jpg"));
        // The next reply carries isExpired 2 and a service date; queryPlayableSchedule polls it
        // without waiting for a timer.
        server.bodies.put(StandInServer.SCHEDULE, HEAD + "\"isExpired\":2,\"serviceIndate\":\"2030-12-31\",\"list\":[]}");
        activity.queryPlayableSchedule();
        playUntil("renewal banner", () -> activity.renewalTip.getVisibility() == View.VISIBLE);
        // The banner text carries the serviceIndate year, month and day in the app's own format.
        assertTrue(activity.renewalTip.getText().toString().contains("2030\u5e7412\u670831\u65e5"));
        playUntil("expiry view hidden", () -> activity.enterpriseExpireView.getVisibility() == View.GONE);
    }

    @Test
    public void networkAndServerLossShowCornerTipsThatGoWhenBack() throws Exception {
        // The socket path here has no screen id after /ws.
        CommandSocket.getInstance().options.url = server.url() + "/ws";
        CommandSocket.getInstance().start();
        Waits.until("socket", () -> AppInfo.socketConnected);
        PlayTaskActivity activity = start(HEAD + "\"isExpired\":0,\"list\":[]}");
        // TimerService runs alongside the activity for the status checks below.
        Robolectric.setupService(TimerService.class);
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        // The active network info is saved first so it can be put back later.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        AppConfig.server = "http://127.0.0.1:1"; // the ping to the service fails as well
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        playUntil("network tip", () -> activity.cornerErrorTip.getVisibility() == View.VISIBLE);
        assertEquals("status_play_tip_network_error", activity.cornerErrorTip.status);
        // Waits until the shared executor has no running or queued task, so every ping started
        // while offline has ended.
        ThreadPoolExecutor pings = ExecutorHolder.instance.executor;
        Waits.until("pings done", () -> pings.getActiveCount() == 0 && pings.getQueue().isEmpty());
        Thread.sleep(1000); // a late ping's failure must not land after the network is back
        // The network comes back and the app points at the live server again; a connectivity
        // broadcast tells the app.
        Shadows.shadowOf(cm).setActiveNetworkInfo(info);
        AppConfig.server = server.url();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        playUntil("network tip gone", () -> activity.cornerErrorTip.getVisibility() == View.GONE);
        server.refuseSocket = true; // no reconnect before the watchdog's tick
        server.dropSocket();
        playUntil("server tip", () -> activity.cornerErrorTip.getVisibility() == View.VISIBLE);
        // The tip now names the server rather than the network.
        assertEquals("status_play_tip_server_error", activity.cornerErrorTip.status);
        server.refuseSocket = false;
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the client's reconnect delay
        playUntil("server tip gone after reconnecting", () -> activity.cornerErrorTip.getVisibility() == View.GONE);
    }

    @Test
    public void usbMediaPlayOnlyInOfflineMode() throws Exception {
        // Mode 0 is the offline mode; a media-mount broadcast here must start no schedule poll.
        AppConfig.mode = 0;
        PlayTaskActivity activity = start(HEAD + "\"isExpired\":0,\"list\":[]}");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, android.net.Uri.parse("file:///mnt/usb")));
        // Idling the main looper runs the broadcast's receivers before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // No request path may start with /api/init, and no program becomes current.
        assertFalse(server.requests.stream().anyMatch(r -> r.startsWith("/api/init")));
        assertEquals(-1, app.playback.ProgramScheduler.Holder.INSTANCE.getCurrentId(false));
    }
}
