// Maintenance jobs from the app's own start against the stand-in: app update (F1), log upload (F2), cache clearing (F3).
package com.daltelin.panelnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.AppConfig;
import app.core.FileCache;
import app.media.model.MediaFile;
import app.storage.cleanup.PrefsStore;
import app.storage.cleanup.dao.MediaFileDao;
import app.update.UpdateHelper;
import com.daltelin.common.persistence.database.AppDataBase;
import com.daltelin.panelnet.standin.StandInServer;
import com.daltelin.panelnet.view.StartupActivity;
import com.panel.net.socket.CommandSocket;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app from StartupActivity through to MainActivity against a StandInServer. bodies sets a
 * reply for each endpoint, requests and frames record what the app sent, uploads holds uploaded
 * files, and push sends socket messages to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;
    private MainApplication app;

    @Before
    public void start() throws Exception {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // Clears the database and preference singletons, stops the socket and resets the update
        // flags, so each test starts without state left over from earlier tests.
        AppDataBase.instance = null;
        PrefsStore.storeCache.clear();
        CommandSocket.getInstance().stop();
        AppConfig.networkConnected = true;
        AppConfig.updateDialogShown = false;
        UpdateHelper.dialog = null;
        server = new StandInServer(0, folder.getRoot());
        AppConfig.server = server.url();
        server.bodies.put(StandInServer.SCREEN_ID, "{\"code\":0,\"scrnID\":\"SCR1\",\"ws\":\"/ws\",\"isBind\":false}");
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE);
        PrefsStore.putString("persist_db", "key.privacy", "true");
    }

    @After
    public void stop() {
        MainApplication.homeKeyReceiver = null; // registered once per process
        CommandSocket.getInstance().stop();
        server.stop();
        AppConfig.server = null;
    }

    /** Start screen with the given update offer, Next, routing to the main page once the socket is up. */
    private ActivityController<MainActivity> startApp(int versionCode, long size) {
        // The tests use versionCode 200 for an update that is offered and 0 for one that is not.
        // The size goes out as a string, for example "100000" for startApp(200, 100000).
        server.bodies.put(StandInServer.UPDATE, "{\"code\":0,\"apkid\":7,\"version\":\"2.0.0\",\"versionCode\":" + versionCode
                + ",\"minimumVersionCode\":0,\"content\":\"fixes\",\"size\":\"" + size + "\",\"filename\":\"panelnet.apk\","
                + "\"filepath\":\"panelnet.apk\",\"download_url\":\"" + server.url() + "/panelnet.apk\"}");
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        startup.nextButton.performClick();
        Intent[] main = new Intent[1];
        Waits.until("routing to the main page", () -> {
            // Each call takes an intent off the queue, so other starts are skipped until
            // MainActivity's intent turns up. That intent then builds the page, so the page gets
            // the same extras.
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) main[0] = next;
            return main[0] != null;
        });
        return Robolectric.buildActivity(MainActivity.class, main[0]).setup();
    }

    private List<String> sent(int msgtype, int from) {
        // Only frames at index from or later are searched, so frames sent before a test's push are
        // ignored. A frame counts when it contains the given msgtype.
        return server.frames.subList(from, server.frames.size()).stream().filter(f -> f.contains("\"msgtype\":" + msgtype)).collect(Collectors.toList());
    }

    @Test
    public void newerVersionIsOfferedDownloadedHandedToTheInstallerAndReported() throws Exception {
        // 100000 zero bytes, matching the size announced in the offer.
        byte[] apk = new byte[100000];
        Files.write(new File(folder.getRoot(), "panelnet.apk").toPath(), apk);
        startApp(200, apk.length);
        assertTrue(UpdateHelper.dialog.isShowing());

        List<Integer> progress = new CopyOnWriteArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Records each progress value, or -1 when the extra is missing. The test expects
                // both 0 and 100 to be recorded.
                progress.add(intent.getIntExtra("apk_download_progress", -1));
            }
        }, new IntentFilter("update.apkdownload.progress"));
        // Allows package installs and adds an activity that answers VIEW with the apk MIME type,
        // so the installer intent has a target.
        ShadowPackageManager pm = Shadows.shadowOf(app.getPackageManager());
        pm.setCanRequestPackageInstalls(true);
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        pm.addActivityIfNotPresent(installer);
        pm.addIntentFilterForActivity(installer, new IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive"));
        UpdateHelper.dialog.findViewById(R.id.btn_update).performClick();

        Intent[] install = new Intent[1];
        Waits.until("installer opened", () -> {
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install[0] = next;
            return install[0] != null;
        });
        assertEquals("com.daltelin.panelnet.fileProvider", install[0].getData().getAuthority());
        assertTrue(install[0].getData().getPath().endsWith("/panelnet.apk"));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The cached apk must be the same 100000 bytes the server served.
        assertEquals(apk.length, FileCache.getCacheFile("panelnet.apk").length());
        assertTrue(progress.contains(0) && progress.contains(100));
        // The download report carries the screen ID and the apkid 7 from the offer.
        Waits.until("download reported", () -> server.requests.contains("/init/apkdownloadnum?screenid=SCR1&apkid=7"));
    }

    @Test
    public void missingOrShortApkDownloadIsGivenUpOnceAndFreesTheButtonAndFlag() throws Exception {
        // The offer announces 1000 bytes, but no file exists yet, so the first download fails.
        startApp(200, 1000);
        View button = UpdateHelper.dialog.findViewById(R.id.btn_update);
        button.performClick();
        Waits.until("missing apk given up", () -> !AppConfig.apkDownloading);
        assertTrue(button.isEnabled());

        // Serves 500 bytes against the announced 1000. This short download must be given up: the
        // cached file is removed, and the flag and the button are freed.
        Files.write(new File(folder.getRoot(), "panelnet.apk").toPath(), new byte[500]);
        button.performClick();
        Waits.until("short apk given up", () -> !AppConfig.apkDownloading);
        assertTrue(button.isEnabled());
        assertFalse(FileCache.getCacheFile("panelnet.apk").exists());
        // Exactly two requests, one per click: neither failure is retried.
        assertEquals(2, server.requests.stream().filter("/panelnet.apk"::equals).count());
    }

    @Test
    public void sameVersionIsNotOffered() {
        // With versionCode 0 the update is still requested, but no dialog is shown.
        startApp(0, 1);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/" + StandInServer.UPDATE)));
        assertNull(UpdateHelper.dialog);
    }

    @Test
    public void pushedLogUploadPutsTheLogAndReportsItButNotWithoutCredentials() throws Exception {
        startApp(0, 1);
        // Code 1006 means no credentials. The first push asks for credentials but must lead to no
        // upload and no report.
        server.bodies.put(StandInServer.UPLOAD_AUTH, "{\"code\":1006,\"message\":\"no credentials\"}");
        int from = server.frames.size();
        server.push("{\"msgtype\":10022,\"msgid\":1,\"scrnID\":\"SCR1\",\"code\":0}");
        Waits.until("credentials asked", () -> server.requests.stream().anyMatch(r -> r.startsWith("/" + StandInServer.UPLOAD_AUTH)));

        // The endpoint points back at the server, so the upload lands in server.uploads under the
        // bucket name logs.
        server.bodies.put(StandInServer.UPLOAD_AUTH, "{\"code\":0,\"scrnID\":\"SCR1\",\"endpoint\":\"" + server.url()
                + "\",\"bucketName\":\"logs\",\"accessKeyId\":\"id\",\"accessKeySecret\":\"secret\",\"securityToken\":\"token\"}");
        server.push("{\"msgtype\":10022,\"msgid\":2,\"scrnID\":\"SCR1\",\"code\":0}");
        Waits.until("upload reported", () -> !sent(10022, from).isEmpty());
        assertEquals(1, server.uploads.size());
        String key = server.uploads.keySet().iterator().next();
        assertTrue(key, key.startsWith("/logs/log/"));
        // Only one 10022 report follows both pushes, so the first push sent none. Its path is the
        // upload key without the "/logs/" prefix: for "/logs/log/x" it is "log/x".
        assertEquals(1, sent(10022, from).size());
        assertTrue(sent(10022, from).get(0).contains("\"path\":\"" + key.substring("/logs/".length()) + "\""));
    }

    @Test
    public void pushedCacheClearKeepsOnlyScheduledFilesAndTheirRows() throws Exception {
        startApp(0, 1);
        File cache = FileCache.getCacheDir(app);
        File kept = new File(cache, "sd_kept.jpg");
        File stale = new File(cache, "sd_stale.jpg");
        Files.write(kept.toPath(), new byte[10]);
        Files.write(stale.toPath(), new byte[10]);
        // Rows go in through the same database that PrefsStore uses. The insert runs on the io
        // scheduler, and the test waits for it to finish.
        MediaFileDao dao = PrefsStore.getStore("persist_db").database.getMediaFileDao();
        dao.insert(Arrays.asList(row(kept), row(stale))).subscribeOn(Schedulers.io()).blockingAwait();
        // Only sd_kept.jpg is named as a task file. sd_stale.jpg is neither kept as a file nor as
        // a row.
        AppConfig.setTaskNames(Collections.singletonList(kept.getName()));
        int from = server.frames.size();

        server.push("{\"msgtype\":10023,\"msgid\":3,\"scrnID\":\"SCR1\",\"code\":0,\"clearCache\":true}");
        Waits.until("clear reported", () -> !sent(10023, from).isEmpty());
        // The row removal is waited for separately from the report, which can arrive first.
        Waits.until("stale row removed", () -> dao.getAll().subscribeOn(Schedulers.io()).blockingGet().size() == 1);
        assertTrue(kept.exists());
        assertFalse(stale.exists());
        assertEquals(kept.getName(), dao.getAll().subscribeOn(Schedulers.io()).blockingGet().get(0).fileName);
    }

    @Test
    public void pushedCacheClearTipShowsOnTheScreenOpenNowNotOnAClosedOne() throws Exception {
        ActivityController<MainActivity> first = startApp(0, 1);
        server.push("{\"msgtype\":10023,\"msgid\":4,\"scrnID\":\"SCR1\",\"code\":0,\"clearCache\":true}");
        Waits.until("first tip", () -> ShadowToast.shownToastCount() == 1);
        // Destroys the first page and builds a second one from the same intent. The next tip's
        // toast must belong to that open page.
        first.pause().stop().destroy();
        MainActivity second = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup().get();
        server.push("{\"msgtype\":10023,\"msgid\":5,\"scrnID\":\"SCR1\",\"code\":0,\"clearCache\":true}");
        Waits.until("second tip", () -> ShadowToast.shownToastCount() == 2);
        assertSame(second, ShadowToast.getLatestToast().getView().getContext());
    }

    private static MediaFile row(File file) {
        // Only the name and path are set, which is all the clearing test compares.
        MediaFile row = new MediaFile();
        row.fileName = file.getName();
        row.filePath = file.getPath();
        return row;
    }
}
