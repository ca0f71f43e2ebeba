// Player jobs C1 (schedule poll), C2 (materials and cache), C7 (schedule pushes), C8 (replay on an error start) against the stand-in.
package com.daltelin.panelnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import app.core.AppConfig;
import app.core.FileCache;
import app.core.util.AppInfo;
import app.media.model.MediaFile;
import app.playback.MessageBus;
import app.playback.PanelNetManager;
import app.playback.ProgramScheduler;
import app.playback.ScreenPlayManager;
import app.storage.cleanup.PrefsStore;
import com.daltelin.common.persistence.database.AppDataBase;
import com.daltelin.panelnet.standin.StandInServer;
import com.daltelin.panelnet.view.PlayTaskActivity;
import com.panel.net.socket.CommandSocket;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import static com.daltelin.panelnet.Waits.playUntil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Drives polling, downloads, cache cleanup, schedule pushes and error-start replay, with
 * PlayTaskActivity against a local server. NATIVE graphics mode lets image() write its PNGs
 * through real bitmap encoding.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayScheduleTest {

    /**
     * Every weekday with is_allday 0: the window used for programs that should play now.
     */
    static final String ALWAYS = "\"repetition\":\"1,2,3,4,5,6,7\",\"is_allday\":0,\"is_longtime\":0";
    // a time window on the other half of today (China time), so never now
    static final String NOT_NOW = "\"repetition\":\"1,2,3,4,5,6,7\",\"is_allday\":1,\"is_longtime\":0,\"start_time\":\""
            + (java.time.ZonedDateTime.now(java.time.ZoneId.of("Asia/Shanghai")).getHour() < 12 ? "12:00\",\"end_time\":\"23:00\"" : "01:00\",\"end_time\":\"11:00\"");

    StandInServer server;
    File media;

    @Before
    public void startServer() throws IOException {
        // A fresh temporary root for each test; files under its media folder are served at
        // /media/<name>.
        server = new StandInServer(0, Files.createTempDirectory("standin").toFile());
        media = new File(server.files, "media");
        media.mkdirs();
        AppConfig.server = server.url();
        AppConfig.mode = 1;
        AppInfo.screenId = "SCR1";
        // Cached prefs, the database instance and the static managers are cleared, so no program
        // or row from an earlier test carries over.
        PrefsStore.storeCache.clear();
        AppDataBase.instance = null;
        PanelNetManager.instance = null;
        ScreenPlayManager.instance = null;
        // -1 is the value playing() reports when no program is current.
        ProgramScheduler.Holder.INSTANCE.currentId = -1;
        ProgramScheduler.Holder.INSTANCE.currentProgram = null;
        for (String dir : new String[]{Environment.getExternalStorageDirectory().getPath(), Environment.getDataDirectory().getPath()}) {
            // 1 << 20 blocks in all and half of them (1 << 19) free and available, so downloads
            // find room unless a test registers less.
            ShadowStatFs.registerStats(dir, 1 << 20, 1 << 19, 1 << 19);
        }
    }

    @After
    public void stopServer() {
        MainApplication.homeKeyReceiver = null; // registered once per process
        CommandSocket.getInstance().stop();
        AppConfig.server = null;
        server.stop();
    }

    /**
     * The id serves as both schedule and program id. Where two programs are in their window, the
     * tests expect the larger ctime to win, e.g. 2000 over 1000.
     */
    static String schedule(int id, long ctime, String window, String content) {
        return "{\"id\":" + id + ",\"name\":\"P" + id + "\",\"ctime\":" + ctime + ",\"etime\":0," + window
                + ",\"program\":{\"id\":" + id + ",\"type\":\"0\",\"layout\":0,\"direction\":\"0\",\"canvas_type\":0,"
                + "\"canvas_size\":\"1920*1080\",\"content\":[" + content + "]}}";
    }

    /**
     * With no arguments the list is empty, which gives the idle case.
     */
    static String init(String... schedules) {
        return "{\"code\":0,\"isServer\":0,\"isExclusive\":false,\"isExpired\":0,\"serviceIndate\":\"2099-12-31\",\"list\":["
                + String.join(",", schedules) + "]}";
    }

    /**
     * Writes a 16 by 16 single-colour PNG into the served folder.
     */
    String image(String name) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(media, name))) {
            Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff3366cc);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = server.url() + "/media/" + name;
        // The same URL serves as both sd_url and bg_url, so one file yields both the sd_ and the
        // cover_ cache entries.
        return "{\"screen_number\":0,\"data\":[{\"type\":0,\"screen_number\":0,\"duration\":\"10\",\"sd_url\":\"" + url
                + "\",\"sd_name\":\"" + name + "\",\"bg_url\":\"" + url + "\",\"bg_name\":\"" + name + "\"}]}";
    }

    static PlayTaskActivity start(Intent intent) {
        // The intent is passed through, so extras such as which_error_page reach the activity.
        return Robolectric.buildActivity(PlayTaskActivity.class, intent).setup().get();
    }

    static int playing() {
        return ProgramScheduler.Holder.INSTANCE.getCurrentId(false);
    }

    // Advances the app's clock while waiting, so its delayed handler messages (download results, early polls) run.
    @Test
    public void pollPlaysTheScheduleInItsWindow() {
        // Schedule 2 is newer but outside its time window, so schedule 1 must be the one that
        // plays.
        server.bodies.put(StandInServer.SCHEDULE, init(schedule(2, 2000, NOT_NOW, ""), schedule(1, 1000, ALWAYS, "")));
        PlayTaskActivity activity = start(new Intent());
        playUntil("program 1 playing", () -> playing() == 1);
        // The poll must carry scrnID=SCR1 in the /api/init query; an & right after the ? is
        // allowed.
        assertTrue(server.requests.toString().matches("(?s).*/api/init\\?&?scrnID=SCR1.*"));
        assertEquals(View.VISIBLE, activity.channelLayout.getVisibility());
    }

    @Test
    public void emptyScheduleShowsIdleViewAndFailedPollTheRetryView() {
        server.bodies.put(StandInServer.SCHEDULE, init());
        PlayTaskActivity activity = start(new Intent());
        playUntil("idle view", () -> activity.noPlayTaskLayout.getVisibility() == View.VISIBLE);
        assertEquals(-1, playing());

        // code 500 turns the poll into a failure, which must show the loading view's type 2.
        server.bodies.put(StandInServer.SCHEDULE, "{\"code\":500,\"message\":\"down\"}");
        PlayTaskActivity failed = start(new Intent());
        playUntil("retry view", () -> failed.loadingView.getType() == 2);
    }

    @Test
    public void materialsDownloadIntoTheIndexedCacheThenPlay() throws IOException {
        server.bodies.put(StandInServer.SCHEDULE, init(schedule(5, 1000, ALWAYS, image("a.png"))));
        PlayTaskActivity activity = start(new Intent());
        playUntil("program 5 playing", () -> playing() == 5);
        long size = new File(media, "a.png").length();
        // Both cache files hold every byte the server sent.
        assertEquals(size, FileCache.getCacheFile("sd_a.png").length());
        assertEquals(size, FileCache.getCacheFile("cover_a.png").length());
        assertEquals(100, activity.progressBar.getProgress());
        // The cache index rows are written apart from the files, so they are waited for on their
        // own.
        playUntil("cache index", () -> names().containsAll(Arrays.asList("sd_a.png", "cover_a.png")));
    }

    @Test
    public void tooLittleSpaceDeletesTheOldestCachedFilesFirst() throws IOException {
        File dir = FileCache.getCacheDir(AppConfig.appContext);
        // One block with none free or available, so storage looks full and cleanup has to run.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory().getPath(), 1, 0, 0);
        ShadowStatFs.registerStats(Environment.getDataDirectory().getPath(), 1, 0, 0);
        List<MediaFile> rows = new ArrayList<>();
        for (String name : new String[]{"old1", "old2", "new"}) {
            File file = new File(dir, name);
            Files.write(file.toPath(), new byte[1]);
            MediaFile row = new MediaFile();
            row.fileName = name;
            row.filePath = file.getPath();
            // Each row claims 600 bytes though each file holds 1. Deleting oldest first frees 600
            // after old1 and 1200 after old2, which covers the 1000 bytes the new item declares;
            // the asserts expect exactly those two gone and new kept.
            row.fileSize = 600;
            row.lastAccess = name.equals("new") ? 3000 : name.equals("old1") ? 1000 : 2000;
            rows.add(row);
        }
        // The rows are inserted on the io scheduler and the test blocks until they are stored.
        PrefsStore.getStore("persist_db").database.getMediaFileDao().insert(rows).subscribeOn(Schedulers.io()).blockingAwait();
        // Puts an sd_size of 1000 into the item.
        String item = image("b.png").replace("\"sd_name\"", "\"sd_size\":1000,\"sd_name\"");
        server.bodies.put(StandInServer.SCHEDULE, init(schedule(6, 1000, ALWAYS, item)));
        Robolectric.buildActivity(PlayTaskActivity.class, new Intent()).create(); // one poll: onResume's second poll would clean again
        playUntil("program 6 playing", () -> playing() == 6);
        assertFalse(new File(dir, "old1").exists());
        assertFalse(new File(dir, "old2").exists());
        assertTrue(new File(dir, "new").exists());
    }

    @Test
    public void failedDownloadIsRetried() throws IOException {
        String item = image("d.png");
        byte[] png = Files.readAllBytes(new File(media, "d.png").toPath());
        // The file is removed after the PNG is built, so the first fetch finds nothing on the
        // server.
        new File(media, "d.png").delete();
        server.bodies.put(StandInServer.SCHEDULE, init(schedule(8, 1000, ALWAYS, item)));
        start(new Intent());
        playUntil("a failed fetch", () -> server.requests.contains("/media/d.png"));
        // The bytes are served again only after a failed request was seen, so the play that
        // follows must come from a retry.
        Files.write(new File(media, "d.png").toPath(), png);
        playUntil("program 8 playing", () -> playing() == 8);
        assertEquals(png.length, FileCache.getCacheFile("sd_d.png").length());
    }

    @Test
    public void programShownFromLinksPlaysAtOnceAfterOneStillDownloadingAndTakesNoneOfItsFiles() throws IOException {
        String missing = image("m.png");
        new File(media, "m.png").delete(); // its download keeps failing
        server.bodies.put(StandInServer.SCHEDULE, init(schedule(8, 1000, ALWAYS, missing)));
        PlayTaskActivity activity = start(new Intent());
        // pendingId 8 shows program 8 is held back, waiting on its download.
        playUntil("program 8 waiting on its download", () -> activity.pendingId == 8);
        // This item has only a web_url and no sd_name, so it has nothing to download.
        String link = "{\"screen_number\":0,\"data\":[{\"type\":0,\"screen_number\":0,\"duration\":\"10\",\"web_url\":\""
                + server.url() + "/media/l.png\"}]}";
        // Program 9 is newer than program 8, so it should take over while program 8 is still
        // pending.
        server.bodies.put(StandInServer.SCHEDULE, init(schedule(9, 2000, ALWAYS, link), schedule(8, 1000, ALWAYS, missing)));
        activity.queryPlayableSchedule();
        playUntil("program 9 playing", () -> playing() == 9);
        assertTrue(AppConfig.playingFileNames.toString(), AppConfig.playingFileNames.isEmpty()); // not program 8's files
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads every media file row on the io scheduler and keeps its file name.
        for (MediaFile file : PrefsStore.getStore("persist_db").database.getMediaFileDao().getAll().subscribeOn(Schedulers.io()).blockingGet()) {
            names.add(file.fileName);
        }
        return names;
    }

    @Test
    public void schedulePushesChangeWhatPlaysWithoutWaitingForThePoll() throws Exception {
        server.bodies.put(StandInServer.SCHEDULE, init(schedule(1, 1000, ALWAYS, "")));
        start(new Intent());
        playUntil("program 1 playing", () -> playing() == 1);
        MessageBus bus = MessageBus.Holder.instance;
        CommandSocket monitor = CommandSocket.getInstance();
        // Each push type is routed to its handler before start(), so the frames below find one.
        monitor.register(10050, bus.playTaskHandler, false, "octopus_control_dev");
        monitor.register(10051, bus.playTaskHandler, false, "octopus_control_dev");
        monitor.register(10052, bus.stopTaskHandler, false, "octopus_control_dev");
        monitor.register(10055, bus.updateTaskHandler, false, "octopus_control_dev");
        // The socket URL uses the ws scheme and ends with the screen id.
        monitor.options.url = server.url().replace("http", "ws") + "/ws/SCR1";
        monitor.start();
        assertTrue(server.awaitSocket(5000));

        // 10050 launches program 2, whose ctime 2000 beats program 1's 1000.
        server.push("{\"code\":0,\"msgid\":1,\"msgtype\":10050,\"launch\":" + schedule(2, 2000, ALWAYS, "") + "}");
        playUntil("pushed program 2 playing", () -> playing() == 2);
        // 10051 resends program 1 with ctime 3000, so it now wins over program 2.
        server.push("{\"code\":0,\"msgid\":2,\"msgtype\":10051,\"launch\":" + schedule(1, 3000, ALWAYS, "") + "}");
        playUntil("edited program 1 playing", () -> playing() == 1);
        // 10052 stops program 1, which leaves program 2 to play.
        server.push("{\"code\":0,\"msgid\":3,\"msgtype\":10052,\"id\":1}");
        playUntil("program 2 playing after the stop", () -> playing() == 2);
        int polls = server.requests.size();
        // 10055 carries no program; the request count must still grow, showing a poll before the
        // regular one.
        server.push("{\"code\":0,\"msgid\":4,\"msgtype\":10055}");
        playUntil("an early poll", () -> server.requests.size() > polls);
    }

    @Test
    public void startOnNetworkErrorReplaysTheLastProgramFromTheCache() throws IOException {
        // A one-byte cached file for the last program's only image.
        Files.write(FileCache.getCacheFile("sd_c.png").toPath(), new byte[]{1});
        PrefsStore.putString("persist_db", "last_program", "{\"id\":7,\"type\":\"0\",\"layout\":0,\"direction\":\"0\","
                + "\"content\":[{\"screen_number\":0,\"data\":[{\"type\":0,\"screen_number\":0,\"duration\":\"10\",\"sd_name\":\"c.png\"}]}]}");
        // which_error_page 0 starts the activity on its network-error path.
        PlayTaskActivity activity = start(new Intent().putExtra("which_error_page", 0));
        playUntil("last program playing", () -> playing() == 7);
        // The error tip and the replayed program are shown together.
        assertEquals(View.VISIBLE, activity.cornerErrorTip.getVisibility());
        assertEquals(View.VISIBLE, activity.channelLayout.getVisibility());
    }
}
