// Start screen jobs (A3 rotation, A4 consent, A5 routing, B7 agreement texts) through StartupActivity against the stand-in server.
package com.daltelin.panelnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import androidx.databinding.DataBindingUtil;
import app.core.AppConfig;
import app.core.util.AppInfo;
import app.databinding.LayoutConfirmationDialogBinding;
import app.playback.AppExitManager;
import app.playback.PanelNetManager;
import app.storage.cleanup.PrefsStore;
import c.i.a.screen.ScreenHelper;
import com.daltelin.panelnet.service.TimerService;
import com.daltelin.panelnet.standin.StandInServer;
import com.daltelin.panelnet.view.PlayTaskActivity;
import com.daltelin.panelnet.view.StartupActivity;
import com.daltelin.panelnet.view.UserAgreementActivity;
import com.panel.net.socket.CommandSocket;
import java.security.Permission;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/**
 * Robolectric runs every test here with the w960dp-h540dp-land qualifiers, a landscape
 * configuration; the first test expects landRotationBinding to be set under it and
 * portRotationBinding only after the activity restarts itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class StartupTest {

    StandInServer server;
    /**
     * Kept for Robolectric's shadow of the application, which records the activities and services
     * started and holds the granted permissions.
     */
    MainApplication app;

    @Before
    public void startServer() throws Exception {
        // The cast only succeeds when Robolectric's application is MainApplication; otherwise
        // setup fails with a ClassCastException.
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // Static caches and singletons live for the whole JVM, so they are reset here to keep one
        // test's stored prefs and manager instances out of the next.
        PrefsStore.storeCache.clear();
        AppExitManager.instance = null;
        PanelNetManager.instance = null;
        AppConfig.networkConnected = true;
        AppConfig.nextButtonFocused = true;
        // Port 0 lets the OS choose a free port; url() reads the real one back through
        // getListeningPort.
        server = new StandInServer(0, null);
        // Keys are the request path without its leading slash, plus ?type= for the two protocol
        // texts, matching how serveHttp builds its lookup key; isBind false is the answer under
        // which route(true) is expected to reach MainActivity.
        server.bodies.put(StandInServer.SCREEN_ID, "{\"code\":0,\"scrnID\":\"SCR1\",\"ws\":\"/ws/SCR1\",\"isBind\":false}");
        server.bodies.put(StandInServer.AGREEMENT, "{\"code\":0,\"title\":\"用户协议\",\"content\":\"<p>agreement text</p>\"}");
        server.bodies.put(StandInServer.PRIVACY, "{\"code\":0,\"title\":\"隐私政策\",\"content\":\"<p>privacy text</p>\"}");
        // Points the app's server setting at this test's StandInServer, whose port changes from
        // test to test; @After sets it back to null.
        AppConfig.server = server.url();
        // Granted on the shadow application so any permission check the app makes finds them
        // granted without a prompt.
        Shadows.shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_NETWORK_STATE");
    }

    /**
     * The CommandSocket is a singleton, so its connection is stopped here or it would outlive this
     * test and its server.
     */
    @After
    public void stopServer() {
        CommandSocket.getInstance().stop();
        server.stop();
        AppConfig.server = null;
        // Static and so shared by every test in the JVM; cleared so the next activity setup starts
        // without it.
        MainApplication.homeKeyReceiver = null;
    }

    @Test
    public void rotateStoresTheAngleTellsTheServerAndRelaysTheScreenThenNextGoesOn() throws Exception {
        // Stores the value that agreeing writes (see the second test), so this run starts as a
        // device whose user already agreed.
        PrefsStore.putString("persist_db", "key.privacy", "true");
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        assertNotNull(activity.landRotationBinding);
        // The rotate click's message goes out over the websocket, so the test waits for it to
        // open; from is the frame count before the click, so awaitFrame scans only frames sent
        // after it.
        Waits.until("websocket open", () -> AppInfo.socketConnected);
        int from = server.frames.size();
        activity.rotateButton.performClick();
        // After the click the test expects direction 2 and angle 0 in ScreenHelper and the stored
        // physics angle "90".
        assertEquals(2, ScreenHelper.InstanceHolder.instance.getScreenDirection());
        assertEquals(0, ScreenHelper.InstanceHolder.instance.getScreenAngle());
        assertEquals("90", PrefsStore.getString("persist_db", "physics_screen_angle", ""));
        // The (?s) flag lets .* cross line breaks in the JSON frame and \b keeps "direction":2
        // from matching "direction":20; awaitFrame also requires msgtype 10027 and waits up to
        // 5000 ms.
        assertTrue(server.awaitFrame(10027, from, 5000).matches("(?s).*\"direction\"\\s*:\\s*2\\b.*"));
        // Rotating finishes the activity and starts a fresh StartupActivity, read from the
        // shadow's queue of started intents; getNextStartedActivity removes the intent it returns.
        assertTrue(activity.isFinishing());
        Intent again = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), again.getComponent().getClassName());
        // The relaunched activity, built from that same intent, is expected to use the portrait
        // rotation layout.
        StartupActivity portrait = Robolectric.buildActivity(StartupActivity.class, again).setup().get();
        assertNotNull(portrait.portRotationBinding);
        portrait.nextButton.performClick();
        assertNotNull(portrait.portStartupBinding);
        // Next switches to the startup layout; routeDisposable may be set after the click returns,
        // so it is polled, and disposing it keeps the routing from firing after this test.
        Waits.until("routing timer", () -> portrait.routeDisposable != null);
        portrait.routeDisposable.dispose();
    }

    @Test
    public void agreeIsStoredAndGoesOnDisagreeOrDismissExits() {
        // No privacy key is stored at this point (@Before clears the cache), so the consent dialog
        // is up and dialogOf can reach its buttons.
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // OK is expected to store "true", close the dialog and leave the rotate button with a
        // click listener.
        dialogOf(activity).btnOk.performClick();
        assertEquals("true", PrefsStore.getString("persist_db", "key.privacy", ""));
        assertFalse(activity.privacyDialog.isShowing());
        assertTrue(activity.rotateButton.hasOnClickListeners());

        // A stored "false" still brings the dialog up, so refusing can be tried on a fresh
        // activity.
        PrefsStore.putString("persist_db", "key.privacy", "false");
        StartupActivity refusing = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // Cancel must end the app through System.exit and a process kill, and the stored "false"
        // stays unchanged.
        assertExits(() -> dialogOf(refusing).btnCancel.performClick());
        assertEquals("false", PrefsStore.getString("persist_db", "key.privacy", ""));
        StartupActivity dismissing = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // Dialog dismiss listeners run from a message on the main looper, so the looper is idled
        // inside the action for the exit to happen within assertExits.
        assertExits(() -> {
            dismissing.privacyDialog.dismiss();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        });
    }

    @Test
    public void routesToTheBindPageThePlayerOrTheErrorPagesAndStartsTheWatchdog() {
        PrefsStore.putString("persist_db", "key.privacy", "true");
        // With consent stored and the default unbound screen-id answer, pressing next routes to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), route(true).getComponent().getClassName());
        // Routing also starts TimerService, read from the shadow's separate queue of started
        // services.
        assertEquals(TimerService.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());

        // A bound device: the prefs flag, an isBind true answer with screen and company details,
        // and a bind check with status true; the startup then routes to PlayTaskActivity without a
        // next click.
        PrefsStore.putString("persist_db", "device_binded", "true");
        server.bodies.put(StandInServer.SCREEN_ID, "{\"code\":0,\"scrnID\":\"SCR1\",\"ws\":\"/ws/SCR1\",\"isBind\":true,"
                + "\"scrn\":{\"companyName\":\"ACME\",\"name\":\"Lobby\",\"scrnID\":\"SCR1\"},\"company\":{\"mobile\":\"13812345678\",\"companyId\":\"42\"}}");
        server.bodies.put(StandInServer.BIND_CHECK, "{\"code\":0,\"status\":true}");
        Intent player = route(false);
        assertEquals(PlayTaskActivity.class.getName(), player.getComponent().getClassName());
        // getIntExtra gives back its -1 default, so no error page extra is set on the normal path.
        assertEquals(-1, player.getIntExtra("which_error_page", -1));

        // With the network flag off, the player is still chosen but with error page 0.
        AppConfig.networkConnected = false;
        Intent offline = route(false);
        assertEquals(PlayTaskActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals(0, offline.getIntExtra("which_error_page", -1));

        AppConfig.networkConnected = true;
        // With the server stopped every request to it fails, which is expected to give error page
        // 1.
        server.stop();
        assertEquals(1, route(false).getIntExtra("which_error_page", -1));
    }

    @Test
    public void bothAgreementTextsAreFetchedAndStoredAndEachLinkShowsItsText() {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // The app is expected to fetch both texts at startup and store them under
        // key_useragreement and key_pravicy_policy; they come from the AGREEMENT and PRIVACY
        // bodies set in @Before.
        Waits.until("both texts stored", () -> PrefsStore.getString("persist_db", "key_useragreement", "").contains("agreement text")
                && PrefsStore.getString("persist_db", "key_pravicy_policy", "").contains("privacy text"));
        // The agreement link must open page 2 and the privacy link page 1, matching type=2 and
        // type=1 of the two endpoints; tags are stripped, so "<p>agreement text</p>" becomes
        // "agreement text".
        assertEquals("agreement text", shownText(activity, "《用户协议》", 2));
        assertEquals("privacy text", shownText(activity, "《隐私政策》", 1));
    }

    static LayoutConfirmationDialogBinding dialogOf(StartupActivity activity) {
        // Reads the binding that data binding attached to the dialog's root view, giving access to
        // its buttons and message view.
        return DataBindingUtil.findBinding(activity.privacyDialog.findViewById(R.id.cl_screen_change_root));
    }

    String shownText(StartupActivity activity, String link, int page) {
        Spanned message = (Spanned) dialogOf(activity).tvValue.getText();
        int at = message.toString().indexOf(link);
        // Clicks the first ClickableSpan covering the link text, with the message view as the
        // widget; the page check reads 0 when the extra is missing.
        message.getSpans(at, at + link.length(), ClickableSpan.class)[0].onClick(dialogOf(activity).tvValue);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(page, intent.getIntExtra("which_agreement_page", 0));
        UserAgreementActivity shown = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        // Returns the HTML last loaded into the WebView with every tag removed by the <[^>]+>
        // pattern.
        return Shadows.shadowOf(shown.webView).getLastLoadDataWithBaseURL().data.replaceAll("<[^>]+>", "");
    }

    Intent route(boolean next) {
        // Each call builds a fresh StartupActivity in the same test, so the CommandSocket
        // singleton is stopped before each one.
        CommandSocket.getInstance().stop();
        ActivityController<StartupActivity> startup = Robolectric.buildActivity(StartupActivity.class).setup();
        if (next) {
            startup.get().nextButton.performClick();
        }
        // A one-element array lets the lambda store the intent it polls, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        Waits.until("route", () -> (started[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
        // The activity is taken down before returning so two startup activities are never alive at
        // once across route calls.
        startup.pause().stop().destroy();
        return started[0];
    }

    static void assertExits(Runnable action) {
        boolean[] exited = new boolean[1];
        // The empty checkPermission allows everything else, including the setSecurityManager(null)
        // in finally, which the default checks could refuse; checkExit records the exit and
        // throws, so the JVM keeps running and the action unwinds.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            action.run();
        } catch (RuntimeException e) {
            // Any RuntimeException, such as the SecurityException from checkExit, is accepted only
            // once the exit was reached; otherwise its text becomes the failure message.
            assertTrue(String.valueOf(e), exited[0]);
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue("System.exit reached", exited[0]);
        // ShadowProcess records killProcess calls instead of killing the JVM; the record is
        // cleared so a later assertExits does not pass on this kill.
        assertTrue("process killed", ShadowProcess.wasKilled(Process.myPid()));
        ShadowProcess.clearKilledProcesses();
    }
}
