// Error page (E7), Back key and exit dialog (E8), Home key and exit release (E9), restart helpers (F4), server watchdog (F5).
package com.daltelin.panelnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;
import app.core.AppConfig;
import app.core.util.AppInfo;
import app.panel.dialog.ExitDialog;
import app.playback.AppExitManager;
import app.playback.ContextInitializer;
import app.storage.cleanup.PrefsStore;
import app.receiver.MediaMountReceiver;
import app.update.UpdateHelper;
import c.i.a.network.NetworkReceiver;
import com.common.app.receiver.HomeKeyReceiver;
import com.daltelin.panelnet.service.TimerService;
import com.daltelin.panelnet.service.killSelfService;
import com.daltelin.panelnet.standin.StandInServer;
import com.daltelin.panelnet.view.ErrorActivity;
import com.daltelin.panelnet.view.SettingActivity;
import com.daltelin.panelnet.view.StartupActivity;
import com.panel.net.socket.CommandSocket;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.security.Permission;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;

/**
 * Tests the error page, the Back-key exit dialog, the Home key, exiting, the restart helpers and
 * the socket watchdog. Rx timers are driven by a TestScheduler, and the main looper is driven
 * through Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorAndExitTest {

    /**
     * Set as the Rx computation scheduler, so retry intervals and countdowns move only when a test
     * calls advanceTimeBy or triggerActions.
     */
    private final TestScheduler clock = new TestScheduler();
    private MainApplication app;
    private StandInServer server;

    @Before
    public void start() throws Exception {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // Clears the singletons so each test builds them again for its own application object.
        AppExitManager.instance = null;
        ContextInitializer.instance = null;
        // Each test starts with the network up and the command socket down.
        AppConfig.networkConnected = true;
        AppInfo.socketConnected = false;
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        server = new StandInServer(0, null);
        // The ws path /ws/SCR1 is the request that the server-error page's socket retries are
        // counted by.
        server.bodies.put(StandInServer.SCREEN_ID, "{\"code\":0,\"scrnID\":\"SCR1\",\"ws\":\"/ws/SCR1\"}");
        AppConfig.server = server.url();
    }

    @After
    public void end() {
        // The socket singleton is stopped before the server goes away, and the scheduler handler
        // is reset to null so later tests use the real computation scheduler.
        CommandSocket.getInstance().stop();
        RxJavaPlugins.setComputationSchedulerHandler(null);
        AppConfig.server = null;
        MainApplication.homeKeyReceiver = null;
        server.stop();
    }

    private void idle(int seconds) {
        // Moves the main looper's clock forward, running the delayed tasks that fall due within
        // that many seconds.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private Intent nextStarted() {
        // Unlike peek, this takes the intent off the queue, so each call returns the next activity
        // started.
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void errorPagesOpenNetworkSettingsOrRetryTheServerUntilTheSocketIsBack() throws Exception {
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "WifiSettings";
        // Registers an activity for the Wi-Fi settings intent so that the start made by the
        // no-network page has something to resolve to.
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_WIFI_SETTINGS), settings);
        // Without the which_error_page extra, the page's action button opens Wi-Fi settings.
        ErrorActivity noNetwork = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        noNetwork.actionView.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, Shadows.shadowOf(noNetwork).getNextStartedActivity().getAction());

        // With the socket refused, page 1 tries the socket once as soon as it opens.
        server.refuseSocket = true;
        ActivityController<ErrorActivity> page = Robolectric.buildActivity(ErrorActivity.class,
                new Intent().putExtra("which_error_page", 1)).setup();
        Waits.until("retry at once refused", () -> server.requests.contains("/ws/SCR1"));
        // Thirty seconds of scheduler time bring a second refused attempt.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        Waits.until("retry at the first tick refused", () -> Collections.frequency(server.requests, "/ws/SCR1") == 2);
        server.refuseSocket = false;
        // After refusals stop, one more second of scheduler time (31 s in all) is enough for an
        // attempt to connect.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        Waits.until("retry 30 s later connects", () -> AppInfo.socketConnected);
        // The page stays open right after the socket connects and finishes itself within 3 further
        // seconds of scheduler time.
        assertFalse(page.get().isFinishing());
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        Waits.until("page closes itself", () -> page.get().isFinishing());
    }

    private ExitDialog back(ErrorActivity page) {
        // onKeyDown must return true, meaning the key was consumed, and must show the page's
        // exitDialog. The dialog is returned so callers can press its buttons.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(page.exitDialog.isShowing());
        return page.exitDialog;
    }

    @Test
    public void backOpensTheExitDialogWhoseCountdownAndButtonsWork() {
        ErrorActivity page = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        ExitDialog dialog = back(page);
        TextView cancel = dialog.findViewById(R.id.btn_cancel);
        Waits.until("countdown shows 9", () -> {
            // triggerActions runs the tasks that are already due without moving the clock. The
            // loop keeps polling until the cancel button's label is the formatted text with 9.
            clock.triggerActions();
            return cancel.getText().toString().equals(page.getString(R.string.str_exit_cancle, "9"));
        });
        // Nine more seconds finish the countdown, and the dialog closes itself.
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        Waits.until("countdown dismisses", () -> !dialog.isShowing());

        ExitDialog second = back(page);
        second.findViewById(R.id.btn_cancel).performClick();
        assertFalse(second.isShowing());

        // The settings button starts SettingActivity within 1 s of main-looper time.
        back(page).findViewById(R.id.btn_setting).performClick();
        idle(1);
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The reset button finishes the page and then, within 1 s, starts StartupActivity.
        back(page).findViewById(R.id.btn_reset).performClick();
        assertTrue(page.isFinishing());
        idle(1);
        assertEquals(StartupActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void homePressMovesTheAppBackAndExitReleasesTheReceivers() {
        ErrorActivity page = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        // This is the broadcast Android sends when Home is pressed, with the reason homekey. After
        // it is handled, the app must count as not in the foreground.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppExitManager.getInstance().isInForeground());

        // Allows every permission check, so setting and removing this manager succeeds, but turns
        // System.exit into an exception. The JVM keeps running, and the exit can be asserted.
        SecurityManager exitGuard = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        };
        // Clears the record of killed processes, so wasKilled reflects only this click.
        ShadowProcess.clearKilledProcesses();
        System.setSecurityManager(exitGuard);
        try {
            assertThrows(SecurityException.class, back(page).findViewById(R.id.btn_ok)::performClick);
        } finally {
            // Runs even when the assertion fails, so later tests never run under this manager.
            System.setSecurityManager(null);
        }
        // The exit path must kill this process, finish the page, and leave none of the Home-key,
        // media-mount or network receivers registered.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(page.isFinishing());
        for (ShadowApplication.Wrapper wrapper : Shadows.shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            assertFalse(receiver instanceof HomeKeyReceiver || receiver instanceof MediaMountReceiver || receiver instanceof NetworkReceiver);
        }
    }

    @Test
    public void pageSavingItsStateForTheBackgroundTurnsFileLoggingOffForTheNextStart() {
        PrefsStore.storeCache.clear(); // a store cached by an earlier test holds that test's preferences
        ActivityController<ErrorActivity> page = Robolectric.buildActivity(ErrorActivity.class).setup();
        // The stored flag is "true" after setup and must become "false" across the pause,
        // save-state and stop steps.
        assertEquals("true", PrefsStore.getString("persist_db", "del_old_log_path", ""));
        page.pause().saveInstanceState(new Bundle()).stop();
        assertEquals("false", PrefsStore.getString("persist_db", "del_old_log_path", ""));
    }

    @Test
    public void restartRelaunchesTheLauncherAndKillSelfServiceThePackageNamed() {
        // The delayed restart must start StartupActivity within 1 s of main-looper time.
        UpdateHelper.delayedRestart(app);
        idle(1);
        assertEquals(StartupActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The service is started with a 500 ms delay and this app's package name. 500 ms falls
        // inside the 1 s idle that follows, so the relaunch has happened by then.
        killSelfService service = Robolectric.buildService(killSelfService.class,
                new Intent().putExtra("Delayed", 500L).putExtra("PackageName", app.getPackageName())).create().startCommand(0, 1).get();
        idle(1);
        assertEquals(StartupActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void killSelfServiceRestartedByTheSystemWithoutAnIntentStops() {
        killSelfService service = Robolectric.buildService(killSelfService.class).create().get();
        service.onStartCommand(null, 0, 2); // how Android restarts a killed sticky service
        // Even after 3 s with no intent, the service starts no activity and stops itself.
        idle(3);
        assertEquals(null, nextStarted());
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void watchdogOpensTheServerErrorPageWhenTheSocketDrops() throws Exception {
        CommandSocket monitor = CommandSocket.getInstance();
        // Points the socket singleton at the server's ws path and waits until it reports a
        // connection.
        monitor.options.url = server.url() + "/ws/SCR1";
        monitor.start();
        Waits.until("socket up", () -> AppInfo.socketConnected);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Creates TimerService while connected, and 5 s of idling let it run with the socket up.
        Robolectric.buildService(TimerService.class).create();
        idle(5);
        // Refusing new connections before dropping the current one keeps the socket down.
        server.refuseSocket = true;
        server.dropSocket();
        Waits.until("socket down", () -> !AppInfo.socketConnected);
        // The empty loop takes every activity start already queued, so only starts made after the
        // drop are seen next.
        while (nextStarted() != null) {
        }
        // A one-element array lets the lambda hand back the intent it took from the queue.
        Intent[] started = new Intent[1];
        Waits.playUntil("the watchdog's next tick", () -> (started[0] = nextStarted()) != null);
        Intent error = started[0];
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
        // The watchdog opens error page 1. The app goes to the background while MainActivity stays
        // the current activity.
        assertEquals(1, error.getIntExtra("which_error_page", 0));
        assertFalse(AppExitManager.getInstance().isInForeground());
        assertEquals(main, AppExitManager.getInstance().currentActivity);
    }
}
