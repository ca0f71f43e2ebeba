// Server link jobs B1, B4, B6, D1, D2 and the A2 address report, run against the stand-in server.
package com.daltelin.panelnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Process;
import app.core.AppConfig;
import app.core.DeviceInfo;
import app.core.util.AppInfo;
import app.flow.StartupRouteConsumer;
import app.net.command.QueuedMessage;
import app.net.dispatch.CallbackDispatcher;
import app.playback.AudioVolumeController;
import app.playback.MessageBus;
import app.playback.PanelNetManager;
import app.storage.cleanup.PrefsStore;
import c.i.a.screen.ScreenHelper;
import com.daltelin.panelnet.standin.StandInServer;
import com.daltelin.panelnet.view.PlayTaskActivity;
import com.daltelin.panelnet.view.StartupActivity;
import com.panel.net.socket.CommandSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs each test under Robolectric against a StandInServer on a new port, after startServer has
 * cleared static state that survives from one test to the next: receivers, cached preference
 * stores, the PanelNetManager singleton and the CommandSocket singleton.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerLinkTest {
    /**
     * Screen-id reply that succeeds with code 0 but reports the screen as not bound; tests open
     * with it when the start page must route to MainActivity.
     */
    static final String UNBOUND = "{\"code\":0,\"scrnID\":\"SCR1\",\"ws\":\"/ws/SCR1\",\"isBind\":false}";
    /**
     * Bound screen-id reply; the bind check test reads the stored screen name from scrn.name and
     * the administrator from company.mobile, which is stored with its middle four digits replaced
     * by asterisks. isExclusiveScrn is sent as a JSON string, not a boolean.
     */
    static final String BOUND = "{\"code\":0,\"scrnID\":\"SCR1\",\"ws\":\"/ws/SCR1\",\"isBind\":true,\"isExclusiveScrn\":\"false\","
            + "\"scrn\":{\"companyName\":\"ACME\",\"name\":\"Lobby\",\"tagName\":\"Hall\",\"categoryName\":\"Ads\",\"scrnID\":\"SCR1\"},"
            + "\"company\":{\"mobile\":\"13812345678\",\"companyId\":\"42\"}}";
    /**
     * A bare JSON fragment with no braces, spliced into pushed frames after other fields; unlike
     * BOUND it carries the screen name under scrnName.
     */
    static final String NAMES = "\"companyName\":\"ACME\",\"scrnName\":\"Lobby\",\"tagName\":\"Hall\",\"categoryName\":\"Ads\"";

    /**
     * Set from Robolectric's application in startServer, so it is a new object for each test.
     */
    MainApplication app;
    /**
     * Created by every startServer and stopped by every stopServer.
     */
    StandInServer server;

    /**
     * Runs before each test; the static resets come before the new server is created and its URL
     * stored, so nothing left from an earlier test reaches it.
     */
    @Before
    public void startServer() throws Exception {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        MainApplication.homeKeyReceiver = null; // registered on an earlier test's application
        MainApplication.usbReceiver = null;
        PrefsStore.storeCache.clear(); // a store cached by an earlier test holds that test's preferences
        // Port 0 lets the operating system pick a free port, which server.url() then reports.
        server = new StandInServer(0, null);
        // Every bind check request gets this successful reply for the whole test, whatever the
        // screen id.
        server.bodies.put(StandInServer.BIND_CHECK, "{\"code\":0,\"status\":true}");
        AppConfig.server = server.url();
        // Set by hand because the static flag would otherwise keep whatever an earlier test left
        // in it.
        AppConfig.networkConnected = true;
        // Cleared so the next getInstance(app) builds a manager tied to this test's application.
        PanelNetManager.instance = null;
        MessageBus.Holder.instance.context = app;
        // Stops a socket that may still be connected to a previous test's server.
        CommandSocket.getInstance().stop();
    }

    /**
     * Stops the socket first and then the server, and clears AppConfig.server so nothing between
     * tests can reach this test's port before the next startServer sets a new one.
     */
    @After
    public void stopServer() {
        CommandSocket.getInstance().stop();
        server.stop();
        AppConfig.server = null;
    }

    /** The start page as the app shows it (consent given): its onResume runs B1 against the stand-in. */
    StartupActivity open(String screenId) {
        // The body served for the screen-id request decides the branch: UNBOUND and BOUND lead the
        // routing tick to different activities.
        server.bodies.put(StandInServer.SCREEN_ID, screenId);
        // Must be stored before buildActivity, because setup already runs onResume and with it B1.
        PrefsStore.putString("persist_db", "key.privacy", "true");
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // Waiting on both flags means the screen id was fetched, the bind check answered and the
        // socket connected, which the push tests rely on.
        Waits.until("screen id, socket and bind check", () -> AppConfig.bindChecked && AppInfo.socketConnected);
        return startup;
    }

    /** The routing tick of A5: registers the command handlers, reports the screen (10027) and leaves the start page. */
    Intent route(StartupActivity startup) {
        // Frames already received are skipped by await, so only a frame sent after this tick can
        // satisfy the wait.
        int from = server.frames.size();
        // Feeds one tick to the consumer directly on the test thread.
        new StartupRouteConsumer(startup).accept(5);
        await(10027, from);
        // Pops the activity the tick started: MainActivity after an unbound open and
        // PlayTaskActivity after a bound one, as the tests check.
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    /** Runs the main looper, its clock moving on, until the stand-in has received a frame of this type. */
    String await(int msgtype, int from) {
        // A one-element array lets the lambda hand the matching frame back out.
        String[] frame = new String[1];
        Waits.until("frame " + msgtype, () -> {
            // Each poll moves the main looper's clock 100 ms, so delayed main-thread work gets to
            // run while the wait goes on.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Matches the text "msgtype":N with no space after the colon, only from index from
            // onwards; the first such frame wins. With from 3, frames 0 to 2 are ignored even if
            // they match.
            frame[0] = server.frames.stream().skip(from).filter(f -> f.contains("\"msgtype\":" + msgtype)).findFirst().orElse(null);
            return frame[0] != null;
        });
        return frame[0];
    }

    @Test
    public void screenIdOpensTheSocketAndTheBindCheckDecidesBound() throws Exception {
        open(BOUND);
        assertEquals("SCR1", AppInfo.screenId);
        // The && evaluates awaitSocket first, so AppConfig.bound is read only once the server has
        // seen a socket.
        assertTrue(server.awaitSocket(5000) && AppConfig.bound);
        // The bind check must carry the screen id from the reply as its screenid query value.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/init/bindcheck") && r.contains("screenid=SCR1")));
        assertEquals("true", PrefsStore.getString("persist_db", "device_binded", "false"));
        assertEquals("Lobby", PrefsStore.getString("persist_db", "screen_name", ""));
        assertEquals("138****5678", PrefsStore.getString("persist_db", "administrator", ""));
        // Searches from frame 0 because the frame with the volume may already have been sent while
        // open was waiting.
        assertTrue(await(10020, 0).contains("\"vol\""));
    }

    @Test
    public void boundScreenWithoutItsNamesIsCheckedByItsScreenId() {
        // This bound reply has no scrn, company or ws fields, and loadBindState is called
        // directly, without the start page.
        server.bodies.put(StandInServer.SCREEN_ID, "{\"code\":0,\"scrnID\":\"SCR1\",\"isBind\":true}");
        PanelNetManager.getInstance(app).loadBindState();
        // The wait also ends on the error log, so a failure shows up in the asserts below instead
        // of as a wait timeout.
        Waits.until("bind check or error", () -> AppConfig.bindChecked
                || ShadowLog.getLogsForTag("kgzn_octopus").stream().anyMatch(l -> l.msg.startsWith("initServer")));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/init/bindcheck") && r.contains("screenid=SCR1")));
        assertTrue(AppConfig.bound);
    }

    @Test
    public void nonZeroCodeStopsBeforeTheSocket() {
        server.bodies.put(StandInServer.SCREEN_ID, "{\"code\":1002,\"message\":\"busy\"}");
        // Preset so the assert can show that a failed reply leaves the previous screen id
        // untouched.
        AppInfo.screenId = "OLD";
        PanelNetManager.getInstance(app).loadBindState();
        Waits.until("error logged", () -> ShadowLog.getLogsForTag("kgzn_octopus").stream().anyMatch(l -> l.msg.startsWith("initServer")));
        assertEquals("OLD", AppInfo.screenId);
        // Stays null because no websocket ever reached the server.
        assertNull(server.socket);
        assertFalse(AppConfig.bindChecked);
    }

    @Test
    public void unreachableServerFailsTheUpdateAndScreenIdRequestsToTheirCallbacksOnly() {
        // With the server stopped, both requests fail to connect.
        server.stop();
        // A counter in an array so the anonymous callback can increment it.
        int[] failures = new int[1];
        PanelNetManager.ResultCallback callback = new PanelNetManager.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError() {
                failures[0]++;
            }
        };
        PanelNetManager.getInstance(app).requestApkInfo("dev", callback);
        PanelNetManager.getInstance(app).requestScreenId(callback);
        // One onError per request brings the count to 2.
        Waits.until("both failures", () -> failures[0] == 2);
        // Runs anything the failures posted to the main thread before the log is checked.
        ShadowLooper.idleMainLooper();
        // The app_octopus tag must hold no line starting with RxJavaPlugins.setErrorHandler, so
        // the failures are reported only through the callback.
        assertFalse(ShadowLog.getLogsForTag("app_octopus").stream().anyMatch(l -> l.msg.startsWith("RxJavaPlugins.setErrorHandler")));
    }

    @Test
    public void droppedSocketClearsTheFlagAndReconnects() throws Exception {
        open(UNBOUND);
        server.dropSocket();
        // Proves the drop was noticed first, so the next wait can only pass on a fresh connection,
        // not the old one.
        Waits.until("drop seen", () -> !AppInfo.socketConnected);
        Waits.until("reconnected", () -> {
            // Idling in 100 ms steps lets reconnect work posted to the main looper run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The server must hold a socket again as well as the app's flag being set.
            return AppInfo.socketConnected && server.socket != null;
        });
    }

    @Test
    public void bindPushStoresTheNamesRepliesAndOpensThePlayer() throws Exception {
        assertEquals(MainActivity.class.getName(), route(open(UNBOUND)).getComponent().getClassName());
        // Counted after route, because a 10020 frame is already sent during open, as the first
        // test shows, and must not satisfy this wait.
        int from = server.frames.size();
        server.push("{\"msgtype\":10020,\"scrnID\":\"SCR1\"," + NAMES + "}");
        // The reply echoes the pushed names back under scrnName.
        assertTrue(await(10020, from).contains("\"scrnName\":\"Lobby\""));
        assertEquals("true", PrefsStore.getString("persist_db", "device_binded", "false"));
        assertEquals("Hall", PrefsStore.getString("persist_db", "tag_name", ""));
        assertTrue(AppConfig.bound);
        // After the bind push, the next activity started is the player.
        assertEquals(PlayTaskActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unbindPushFetchesANewScreenIdAndOpensTheQrPage() throws Exception {
        assertEquals(PlayTaskActivity.class.getName(), route(open(BOUND)).getComponent().getClassName());
        // Set before the unbind push, so the screen-id request it triggers returns SCR2, unbound.
        server.bodies.put(StandInServer.SCREEN_ID, UNBOUND.replace("SCR1", "SCR2"));
        server.push("{\"msgtype\":10024,\"scrnID\":\"SCR1\"}");
        // AppInfo.screenId changing to SCR2 proves a fresh screen id was fetched.
        Waits.until("new screen id", () -> "SCR2".equals(AppInfo.screenId));
        assertEquals("false", PrefsStore.getString("persist_db", "device_binded", ""));
        assertFalse(AppConfig.bound);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unbindPushWhoseNewScreenIdFailsShowsTheToast() throws Exception {
        route(open(BOUND));
        // A non-zero code with no scrnID makes the refetch fail.
        server.bodies.put(StandInServer.SCREEN_ID, "{\"code\":1002}");
        server.push("{\"msgtype\":10024,\"scrnID\":\"SCR1\"}");
        Waits.until("failure toast", () -> {
            // Idles the main looper in 100 ms steps so the toast can be shown before each check.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return "获取屏幕ID失败".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void volumePushSetsTheMusicStreamAndEchoesIt() throws Exception {
        route(open(UNBOUND));
        // The AudioManager held by the app's volume controller, so the test reads the same stream
        // the push changes.
        AudioManager audio = AudioVolumeController.InstanceHolder.instance.audioManager;
        // from is taken again before each push, since both echoes are type 10021 and the second
        // wait must not match the first.
        int from = server.frames.size();
        server.push("{\"msgtype\":10021,\"vol\":40}"); // a percentage: 40 % of the stream's 15 steps is 6
        assertTrue(await(10021, from).contains("\"vol\":40"));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        from = server.frames.size();
        server.push("{\"msgtype\":10021,\"vol\":0}");
        assertTrue(await(10021, from).contains("\"vol\":0"));
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) <= 1); // Robolectric's ADJUST_LOWER stops at 1
    }

    @Test
    public void screenInfoPushStoresTheNamesAndAChangedOrientationEchoesAndRestarts() throws Exception {
        route(open(UNBOUND));
        ScreenHelper screen = ScreenHelper.InstanceHolder.instance;
        // 3 minus the current direction always differs from it for any integer, e.g. 1 gives 2 and
        // 2 gives 1, so the push is a real orientation change.
        int direction = 3 - screen.getScreenDirection();
        int from = server.frames.size();
        server.push("{\"msgtype\":10027," + NAMES + ",\"flip\":1,\"direction\":" + direction + "}");
        assertTrue(await(10027, from).contains("\"direction\":" + direction));
        assertEquals("Ads", PrefsStore.getString("persist_db", "category_name", ""));
        assertEquals(direction, screen.getScreenDirection());
        // The restart shows up as Robolectric recording that this process was killed; the looper
        // is idled so delayed work can run.
        Waits.until("restart", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return ShadowProcess.wasKilled(Process.myPid());
        });
    }

    @Test
    public void addressChangeSendsTheIpMessage() {
        // The device's own address is stored first, so open starts from that value.
        String ip = DeviceInfo.getIpAddress(app);
        AppInfo.setIpAddress(ip);
        open(UNBOUND);
        // A different stored address makes the connectivity broadcast find a change.
        AppInfo.setIpAddress("10.9.9.9");
        int from = server.frames.size();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The message carries the device's current address, not the value that was stored before
        // the broadcast.
        assertTrue(await(10028, from).contains("\"ipAddr\":\"" + ip + "\""));
    }

    /** A message queued while the send queue's loop is between finding the queue empty and waiting is still handed on. */
    @Test
    public void messageQueuedJustBeforeTheSendLoopWaitsIsDelivered() throws Exception {
        // Written from the dispatcher's loop thread and read by the test thread.
        List<QueuedMessage> delivered = new CopyOnWriteArrayList<>();
        // Records which thread runs deliver, so its state can be watched below.
        Thread[] loop = new Thread[1];
        // inDelivery signals that the first message is inside deliver; lockHeld keeps it there
        // until the test holds dispatcher.lock.
        CountDownLatch inDelivery = new CountDownLatch(1), lockHeld = new CountDownLatch(1);
        CallbackDispatcher dispatcher = new CallbackDispatcher(new app.net.SendQueue.Writer() {
            @Override
            public boolean handle(QueuedMessage msg) {
                return true;
            }

            @Override
            public void deliver(QueuedMessage msg) {
                delivered.add(msg);
                loop[0] = Thread.currentThread();
                inDelivery.countDown();
                try {
                    // Parking the loop here lets the test take the lock before the loop goes back
                    // to the queue.
                    lockHeld.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        });
        try {
            // The first message starts the loop and parks it inside deliver.
            dispatcher.enqueue(new QueuedMessage(null));
            assertTrue(inDelivery.await(5, TimeUnit.SECONDS));
            // Built before the lock is taken, so only the enqueue runs under it.
            QueuedMessage second = new QueuedMessage(null);
            // With the lock held, releasing the loop sends it back to the queue, where it must
            // wait for this lock.
            synchronized (dispatcher.lock) {
                lockHeld.countDown();
                long end = System.currentTimeMillis() + 5000;
                // BLOCKED means the loop thread is waiting to enter a monitor, here the lock the
                // test holds; after 5 s the assert fails.
                while (loop[0].getState() != Thread.State.BLOCKED) {
                    assertTrue("loop back at the empty queue", System.currentTimeMillis() < end);
                    Thread.sleep(5);
                }
                // Enqueued while the loop is stuck at the lock after finding the queue empty;
                // leaving the block lets it go on.
                dispatcher.enqueue(second);
            }
            long end = System.currentTimeMillis() + 2000;
            // Polls for up to 2 s before the final assert.
            while (!delivered.contains(second) && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            assertTrue(delivered.contains(second));
        } finally {
            // Stops the dispatcher's loop even when an assert failed, so its thread does not
            // outlive the test.
            dispatcher.stop();
        }
    }
}
