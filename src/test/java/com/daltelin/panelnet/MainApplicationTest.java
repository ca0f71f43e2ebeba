/*
 * Checks the start-up work of MainApplication, which Robolectric creates for each test: the
 * network, Home-key and media-mount receivers it registers, the log file that LogUtils writes, its
 * static context, and the screen direction it copies into AppConfig. A second test sends a
 * connectivity broadcast and expects AppConfig to mark the network as connected.
 */
package com.daltelin.panelnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import app.core.AppConfig;
import app.receiver.MediaMountReceiver;
import c.i.a.network.NetworkReceiver;
import com.common.app.receiver.HomeKeyReceiver;
import com.tools.logging.core.util.LogUtils;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @After
    public void endProcess() {
        MainApplication.homeKeyReceiver = null; // registered once per process
    }

    @Test
    public void startRegistersReceiversWritesTheLogAndReadsScreenSettings() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        Set<Class<?>> registered = new HashSet<>();
        // Collects the classes of all registered receivers, so the check does not depend on their
        // order or count.
        for (ShadowApplication.Wrapper wrapper : Shadows.shadowOf(app).getRegisteredReceivers()) {
            registered.add(wrapper.getBroadcastReceiver().getClass());
        }
        assertTrue(registered.contains(NetworkReceiver.class));
        assertTrue(registered.contains(HomeKeyReceiver.class));
        assertTrue(registered.contains(MediaMountReceiver.class));
        assertTrue(LogUtils.logWriter.logFile.exists());
        assertEquals(app, MainApplication.getAppContext());
        // AppConfig must hold the same screen direction that the screen helper's instance reports.
        assertEquals(c.i.a.screen.ScreenHelper.InstanceHolder.instance.getScreenDirection(), AppConfig.screenDirection);
    }

    @Test
    public void connectivityChangeTurnsTheCacheOn() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The flag is cleared first, so only the receiver's handling of the broadcast, run by
        // idling the main looper, can set it back to true.
        AppConfig.networkConnected = false;
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppConfig.networkConnected);
    }
}
