/*
 * Drives the settings page of SettingActivity under Robolectric on a landscape screen. Most tests
 * open the page and activate a row with press, which focuses it and sends a DPAD_RIGHT key. They
 * then idle the main looper and check the activity started next, values stored through PrefsStore,
 * the page's text, or frames received by a StandInServer. Static state that outlives a test
 * (RxJava scheduler hooks, the CommandSocket singleton, AppConfig flags, the AppExitManager stack,
 * the PrefsStore cache) is cleared by reset before and after every test.
 */
package com.daltelin.panelnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.AppConfig;
import app.core.util.AppInfo;
import app.panel.bind.AboutUsFragment;
import app.panel.bind.SettingsFragment;
import app.playback.AppExitManager;
import app.storage.cleanup.PrefsStore;
import com.daltelin.panelnet.standin.StandInServer;
import com.daltelin.panelnet.view.BindMethodActivity;
import com.daltelin.panelnet.view.ScreenInfoActivity;
import com.daltelin.panelnet.view.SettingActivity;
import com.daltelin.panelnet.view.StartupActivity;
import com.panel.net.socket.CommandSocket;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;

/**
 * With Robolectric's default density the 960dp by 540dp qualifiers give a 960 by 540 pixel screen,
 * which the screen info page reports as 960*540.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only the tests that talk to a server create one; reset stops it only when set.
     */
    private StandInServer server;

    /**
     * Runs on both sides of every test, so state left by another test class is cleared and this
     * class leaves none behind.
     */
    @Before
    @After
    public void reset() {
        // Removes the scheduler hooks that the idle-timeout test installs.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        RxJavaPlugins.setIoSchedulerHandler(null);
        CommandSocket.getInstance().stop();
        if (server != null) server.stop();
        AppConfig.server = null;
        // Chained assignment: all four flags become false.
        AppConfig.bound = AppConfig.exclusiveScreen = AppConfig.apkDownloading = AppConfig.unionScreen = false;
        AppInfo.screenId = "";
        // AppExitManager is a singleton, so activities recorded by an earlier test stay in its
        // stack unless cleared.
        AppExitManager.getInstance().activityStack.clear();
        AppExitManager.getInstance().currentActivity = null;
        MainApplication.homeKeyReceiver = null;
        PrefsStore.storeCache.clear(); // holds the first test's SharedPreferences otherwise
    }

    private static SettingActivity open() {
        // setup takes the activity through create, start and resume, so its fragments exist when
        // it returns.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void press(View row) {
        // The key goes to the focused view, so focus must be granted for the press to reach this
        // row.
        assertTrue(row.requestFocus());
        // Only a key-down is sent, with no matching key-up.
        row.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle(0);
    }

    private static void idle(long ms) {
        // The main looper is paused in these tests; idleFor moves its clock by ms and runs every
        // task that falls due, so idle(0) runs only what is due now.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Intent next() {
        // Each call takes one started intent off the queue, so calls must follow the order in
        // which the page starts activities.
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    private void resolvable(Intent intent) {
        // A settings-app ResolveInfo is registered so a package manager lookup of this intent
        // finds an activity.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "com.android.settings.Settings";
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void statusLineShowsTheBindingAndThePageClosesAfterTenIdleSeconds() {
        // Replacing the computation scheduler with a TestScheduler lets advanceTimeBy move the
        // idle timer's time; trampoline makes io work run at once on the calling thread.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppConfig.bound = AppConfig.exclusiveScreen = true;
        AppInfo.screenId = "S100";
        PrefsStore.putString("persist_db", "administrator", "13800000000");
        SettingActivity activity = open();
        String status = activity.statusText.getText().toString();
        // With exclusiveScreen set, the line starts with the exclusive-screen label, holds the
        // screen id and ends with the administrator after a colon.
        assertTrue(status, status.startsWith(activity.getString(R.string.str_exclusive_screen))
                && status.contains("S100") && status.endsWith(":13800000000"));
        // Timeline: a key at 5 s restarts the idle count, so at 13 s only 8 idle seconds have
        // passed and the page stays open; at 15 s the count reaches 10 and the page finishes.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        clock.advanceTimeBy(8, TimeUnit.SECONDS);
        // Idled after each advance so anything the timer posted to the main looper runs before the
        // check.
        idle(0);
        assertFalse(activity.isFinishing());
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changedOrientationAndResolutionAreStoredSentAndRestartOnConfirmAndRevertOnIgnore() throws Exception {
        SettingActivity activity = open();
        // Index 0 of fragments holds the settings rows; index 1 is the about page.
        press(((SettingsFragment) activity.fragments.get(0)).directionItem);
        assertEquals(2, AppConfig.screenDirection);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Cancelling the confirm dialog reverts the direction to 1 and closes the page.
        activity.confirmDialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(1, AppConfig.screenDirection);
        assertTrue(activity.isFinishing());

        server = new StandInServer(0, null);
        // The socket is pointed at the server's /ws path and started directly, without the start
        // page.
        CommandSocket.getInstance().options.url = server.url() + "/ws";
        CommandSocket.getInstance().start();
        // The 10027 frame checked below needs an open socket.
        Waits.until("websocket open", () -> AppInfo.socketConnected);
        activity = open();
        SettingsFragment rows = (SettingsFragment) activity.fragments.get(0);
        press(rows.directionItem);
        press(rows.videoResolutionItem);
        // Read after the press so it holds the resolution that press chose.
        String video = String.valueOf(AppConfig.videoResolutionFlag);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Confirming stores both values, sends the new direction in a 10027 frame and leads to the
        // restart checked below.
        activity.confirmDialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("2", PrefsStore.getString("persist_db", "screen_direction", ""));
        assertEquals(video, PrefsStore.getString("persist_db", "resolution_video_flag", ""));
        Waits.until("10027 sent", () -> server.frames.stream().anyMatch(f -> f.contains("10027") && f.contains("\"direction\":2")));
        // Two seconds of looper time lets the delayed restart start StartupActivity and kill the
        // process.
        idle(2000);
        assertEquals(StartupActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * True only when a boot broadcast makes the app start StartupActivity; it consumes the next
     * started intent either way.
     */
    private boolean bootStartsApp() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(0);
        Intent started = next();
        return started != null && started.getComponent().getClassName().equals(StartupActivity.class.getName());
    }

    @Test
    public void bootStartAsksForOverlayPermissionAndTheBootBroadcastObeysIt() {
        // The app's process is reported as cached rather than in the foreground.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        Shadows.shadowOf((ActivityManager) app.getSystemService(Activity.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // The overlay permission starts out denied through AppOpsManager.
        Shadows.shadowOf(ops).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        resolvable(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + app.getPackageName())));
        SettingActivity activity = open();
        SettingsFragment rows = (SettingsFragment) activity.fragments.get(0);
        // Boot start is off at first, so the boot broadcast starts nothing.
        assertFalse(bootStartsApp());

        // Turning boot start on without the permission opens the permission dialog; its OK starts
        // the overlay settings page.
        press(rows.bootStartItem);
        rows.viewModel.permissionDialog.findViewById(R.id.btn_ok).performClick();
        Intent page = next();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, page.getAction());
        Shadows.shadowOf(activity).receiveResult(page, Activity.RESULT_CANCELED, null); // back without granting it
        assertEquals(activity.getString(R.string.str_boot_start_no), rows.bootValue.getText().toString());
        // The shadow now reports overlays allowed, so an OK result switches boot start on.
        ShadowSettings.setCanDrawOverlays(true);
        Shadows.shadowOf(activity).receiveResult(page, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.str_boot_start_yes), rows.bootValue.getText().toString());
        assertTrue(bootStartsApp());

        // A second press turns boot start off again.
        press(rows.bootStartItem);
        assertFalse(bootStartsApp());
        // With the app op allowed, the next press switches boot start on at once, without the
        // permission dialog.
        Shadows.shadowOf(ops).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        press(rows.bootStartItem);
        assertFalse(rows.viewModel.permissionDialog.isShowing());
        assertEquals(activity.getString(R.string.str_boot_start_yes), rows.bootValue.getText().toString());
        assertTrue(bootStartsApp());
    }

    @Test
    public void networkRowOpensTheSystemNetworkSettings() {
        resolvable(new Intent(Settings.ACTION_WIFI_SETTINGS));
        press(((SettingsFragment) open().fragments.get(0)).networkItem);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next().getAction());
    }

    /**
     * Sends download progress as a local broadcast, idles the looper so the receiver runs, and
     * returns the progress text shown.
     */
    private String progress(AboutUsFragment about, int percent) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("update.apkdownload.progress").putExtra("apk_download_progress", percent));
        idle(0);
        return about.progressText.getText().toString();
    }

    @Test
    public void aboutRowsCheckForUpdateOpenHelpAndAgreementsAndShowDownloadProgress() throws Exception {
        server = new StandInServer(0, null);
        // The update check goes to this server, where its /init/apkupdate request is seen.
        AppConfig.server = server.url();
        AboutUsFragment about = (AboutUsFragment) open().fragments.get(1);
        assertEquals("1.0", about.versionLabel.getText().toString());
        press(about.updateItem);
        Waits.until("update check", () -> server.requests.stream().anyMatch(r -> r.startsWith("/init/apkupdate")));
        press(about.serverEntryItem);
        // 300 ms of looper time lets a delayed start of BindMethodActivity run before next() is
        // read.
        idle(300);
        assertEquals(BindMethodActivity.class.getName(), next().getComponent().getClassName());
        press(about.privacyPolicyItem);
        // which_agreement_page is 1 for the privacy policy and 2 for the user agreement; the
        // default 0 fails either check if the extra is missing.
        assertEquals(1, next().getIntExtra("which_agreement_page", 0));
        press(about.userAgreementItem);
        assertEquals(2, next().getIntExtra("which_agreement_page", 0));

        // The progress checks below run with a download marked as running.
        AppConfig.apkDownloading = true;
        // 0 shows the waiting text, 42 shows 42% and 100 shows the new-version text.
        assertEquals(app.getString(R.string.str_waiting), progress(about, 0));
        assertEquals("42%", progress(about, 42));
        assertEquals(View.VISIBLE, about.progressText.getVisibility());
        assertEquals(app.getString(R.string.str_app_version_new), progress(about, 100));
        // With direction 1 stored, a newly opened page fills the land binding's version tip, which
        // must show the same version.
        PrefsStore.putString("persist_db", "screen_direction", "1");
        assertEquals("1.0", ((AboutUsFragment) open().fragments.get(1)).landBinding.mTvVersionTip.getText().toString());
    }

    @Test
    public void screenInfoRowListsTheDevicesAndTheBindingsValues() {
        AppConfig.bound = true;
        AppInfo.screenId = "S100";
        // Values the screen info page reads back; screen_category "true" is shown as the
        // exclusive-screen label.
        String[][] prefs = {{"screen_name", "Hall"}, {"company_name", "Acme"}, {"administrator", "13800000000"},
                {"screen_category", "true"}, {"tag_name", "Lobby"}, {"category_name", "Group A"}, {"screen_type", "单屏"}};
        for (String[] p : prefs) PrefsStore.putString("persist_db", p[0], p[1]);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4 GiB total and 1 GiB available leave 3 GiB used; the memory text only has to start with
        // 3.00GB/, so its total is not checked.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        Shadows.shadowOf((ActivityManager) app.getSystemService(Activity.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The same stats go to external storage and the data directory, so whichever the page
        // reads gives 4 GiB total with 1 GiB free, shown as 3.00GB/4.00GB.
        for (File dir : new File[] {Environment.getExternalStorageDirectory(), Environment.getDataDirectory()}) {
            // Block counts are byte sizes divided by the shadow's block size, so the registered
            // sizes come back as exactly 4 GiB and 1 GiB.
            ShadowStatFs.registerStats(dir, (int) ((4L << 30) / ShadowStatFs.BLOCK_SIZE), (int) ((1L << 30) / ShadowStatFs.BLOCK_SIZE), (int) ((1L << 30) / ShadowStatFs.BLOCK_SIZE));
        }
        press(((SettingsFragment) open().fragments.get(0)).screenInfoItem);
        // Looper time for the press to start ScreenInfoActivity before next() is read.
        idle(300);
        // The started intent is passed in, so the info page sees the extras the settings page
        // sent.
        ScreenInfoActivity info = Robolectric.buildActivity(ScreenInfoActivity.class, next()).setup().get();
        assertEquals("S100", info.screenIdText.getText().toString());
        assertEquals("Hall", info.screenNameText.getText().toString());
        assertEquals("Acme", info.companyNameText.getText().toString());
        assertEquals("13800000000", info.administratorText.getText().toString());
        assertEquals(app.getString(R.string.str_exclusive_screen), info.screenCategoryText.getText().toString());
        assertEquals("Lobby", info.tagNameText.getText().toString());
        assertEquals("Group A", info.categoryNameText.getText().toString());
        assertEquals("单屏", info.screenTypeText.getText().toString());
        assertEquals("960*540", info.resolutionText.getText().toString());
        assertTrue(info.memoryText.getText().toString().startsWith("3.00GB/"));
        assertEquals("3.00GB/4.00GB", info.storageText.getText().toString());
        assertEquals("Android " + Build.VERSION.RELEASE, info.androidVersionText.getText().toString());
    }
}
