// The start command (not a test): MainApplication, then the launcher StartupActivity against the stand-in server; a PNG of each screen reached goes to target/.
package com.daltelin.panelnet;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import androidx.databinding.DataBindingUtil;
import app.core.AppConfig;
import app.databinding.LayoutConfirmationDialogBinding;
import com.daltelin.panelnet.standin.StandInServer;
import com.daltelin.panelnet.view.StartupActivity;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes view.draw paint real pixels, so the PNGs show the screens as laid out
 * for the landscape qualifiers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class StartRun {

    /**
     * Names of the PNG files written so far, printed at the end.
     */
    final List<String> reached = new ArrayList<>();

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(0, null);
        // An unbound screen-id reply, plus the agreement and privacy pages the start page can
        // request.
        server.bodies.put(StandInServer.SCREEN_ID, "{\"code\":0,\"scrnID\":\"SCR0001\",\"ws\":\"/ws/SCR0001\",\"isBind\":false}");
        server.bodies.put(StandInServer.AGREEMENT, "{\"code\":0,\"title\":\"用户协议\",\"content\":\"<p>用户协议</p>\"}");
        server.bodies.put(StandInServer.PRIVACY, "{\"code\":0,\"title\":\"隐私政策\",\"content\":\"<p>隐私政策</p>\"}");
        AppConfig.server = server.url();
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so permission checks report these as held.
        Shadows.shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_NETWORK_STATE");
        // The first screen comes from the launcher intent in the manifest.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // Goes on while no screen is open or the last one is still StartupActivity, and gives up
        // 20 s after the last new screen; the 20 ms sleep gives network threads time between
        // idles.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
                && (screen == null || screen instanceof StartupActivity); Thread.sleep(20)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // With no intent pending, takes the next one the app started, or polls again if there
            // is none.
            if (next == null && (next = Shadows.shadowOf(app).getNextStartedActivity()) == null) continue;
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            next = null;
            String name = screen.getClass().getSimpleName();
            shot(screen.getWindow(), name);
            // When the start page shows its privacy dialog, the dialog is shot, accepted through
            // its data binding, and the next button pressed before the page is shot again.
            if (screen instanceof StartupActivity && ((StartupActivity) screen).privacyDialog != null) {
                StartupActivity startup = (StartupActivity) screen;
                shot(startup.privacyDialog.getWindow(), name + "-privacy");
                ((LayoutConfirmationDialogBinding) DataBindingUtil.findBinding(startup.privacyDialog.findViewById(R.id.cl_screen_change_root))).btnOk.performClick();
                startup.nextButton.performClick();
                shot(startup.getWindow(), name + "-next");
            }
            // Each new screen gives the next one a fresh 20 s.
            end = System.currentTimeMillis() + 20000;
        }
        System.out.println("Screens reached: " + reached);
        System.out.println("Server received: " + server.requests);
        System.out.println("Websocket frames: " + server.frames);
        server.stop();
    }

    void shot(Window window, String name) throws Exception {
        // Ten rounds of 50 ms looper time plus 50 ms real sleep let main-thread and background
        // work settle for about half a second before drawing.
        for (int i = 0; i < 10; i++, Thread.sleep(50)) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View view = window.getDecorView();
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must exist there.
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Recorded only after the file is written.
        reached.add(name);
    }
}
