/*
 * Robolectric tests of binding a screen: the main page of an unbound device showing the server's
 * screen ID and a matching QR code, the two bind-help pages, and unbinding from the settings page,
 * both the successful case and the refused or failed one. Each test gets a new StandInServer whose
 * screen-ID reply reports SCR0002 as not bound, and AppConfig.server sends the app's requests
 * there. Tests that need a bound device call bound() first. reset() clears every static field the
 * tests touch, because static state stays alive from one test to the next in the same JVM.
 */
package com.daltelin.panelnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.core.AppConfig;
import app.core.util.AppInfo;
import app.panel.bind.PcBindMethodFragment;
import app.panel.bind.QrBindFragment;
import app.panel.bind.SettingsFragment;
import app.playback.AppExitManager;
import app.playback.PanelNetManager;
import app.storage.cleanup.PrefsStore;
import com.daltelin.panelnet.standin.StandInServer;
import com.daltelin.panelnet.view.BindMethodActivity;
import com.daltelin.panelnet.view.PlayTaskActivity;
import com.daltelin.panelnet.view.SettingActivity;
import com.daltelin.panelnet.view.widget.TvTabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindPagesTest {

    private StandInServer server;
    private PlayTaskActivity player;
    /**
     * Only bound() sets this, so reset() tears down the player activity only in tests that started
     * one.
     */
    private org.robolectric.android.controller.ActivityController<PlayTaskActivity> playerController;

    @Before
    public void pointAtStandIn() throws Exception {
        server = new StandInServer(0, null);
        AppConfig.server = server.url();
        // Empties the cached preference stores so a value one test writes, such as device_binded,
        // is not read back in a later test.
        PrefsStore.storeCache.clear();
        // Default reply: code 0, screen ID SCR0002, not bound. The unbind tests start from
        // SCR0001, so seeing SCR0002 afterwards shows that a new ID was fetched.
        server.bodies.put(StandInServer.SCREEN_ID, "{\"code\":0,\"scrnID\":\"SCR0002\",\"isBind\":false}");
    }

    @After
    public void reset() {
        MainApplication.homeKeyReceiver = null; // registered once per process
        if (playerController != null) playerController.pause().stop().destroy(); // its receivers go
        server.stop();
        AppConfig.server = null;
        // The chained assignment sets all three flags to false.
        AppConfig.unionScreen = AppConfig.bound = AppConfig.bindChecked = false;
        AppInfo.screenId = null;
        // Empties the exit manager's activity stack and forgets the current activity and the
        // PanelNetManager singleton, so the next test's getInstance starts fresh.
        AppExitManager.getInstance().activityStack.clear();
        AppExitManager.getInstance().currentActivity = null;
        PanelNetManager.instance = null;
    }

    @Test
    public void unboundDeviceShowsTheServersScreenIdAndItsBindQrCode() throws Exception {
        // The bind check runs in the background. MainActivity is built only after bindChecked
        // turns true, so the page has the server's reply to show.
        PanelNetManager.getInstance(RuntimeEnvironment.getApplication()).loadBindState();
        Waits.until("bind check", () -> AppConfig.bindChecked);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("SCR0002", main.screenIdText.getText().toString());
        Bitmap qr = main.qrBitmap;
        // Reads the bitmap's ARGB pixels and gives them to the ZXing reader, which decodes the QR
        // code back to its text.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded text must carry the same screen ID that the page shows as text.
        assertEquals("https://panel-service.example/mscrn/add?scrnID=SCR0002", text);
        assertSwitches(main.tabLayout, main.viewPager, main.fragments);
        // The second tab's page must mention the panel website address.
        assertTrue(text(main.fragments.get(1), R.id.textView).contains("https://panel.example"));
    }

    @Test
    public void bindMethodPageShowsBothHelpPages() {
        BindMethodActivity page = Robolectric.buildActivity(BindMethodActivity.class).setup().get();
        assertTrue(page.fragments.get(0) instanceof QrBindFragment);
        assertEquals(page.getString(R.string.phone_browser_tip), text(page.fragments.get(0), R.id.tv_qr_bind_tip));
        assertSwitches(page.tabLayout, page.viewPager, page.fragments);
        assertTrue(page.fragments.get(1) instanceof PcBindMethodFragment);
        assertTrue(text(page.fragments.get(1), R.id.tv_pc_bind_tip).contains("https://panel.example"));
    }

    @Test
    public void unbindFromSettingsClosesThePlayerAndOpensTheQrPageWithANewScreenId() {
        server.bodies.put(StandInServer.UNBIND, "{\"code\":0}");
        SettingsFragment settings = bound();
        confirmUnbind(settings);
        // Waits for two things: the screen ID to change to the new SCR0002, and an activity start
        // to be recorded.
        Waits.until("QR page", () -> AppInfo.screenId.equals("SCR0002") && nextStarted() != null);
        // The unbind request must name the old screen ID, SCR0001.
        assertTrue(server.requests.toString().contains("/init/unbind?&screenid=SCR0001"));
        assertFalse(AppConfig.bound);
        // The stored flag is the string "false", not a boolean.
        assertEquals("false", PrefsStore.getString("persist_db", "device_binded", ""));
        assertTrue(player.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unbindIsRefusedInUnionModeAndAFailedCallShowsItsToast() {
        // A reply with a non-zero code makes the unbind call fail.
        server.bodies.put(StandInServer.UNBIND, "{\"code\":1,\"message\":\"no\"}");
        SettingsFragment settings = bound();
        AppConfig.unionScreen = true;
        // In union mode the right key must not open the unbind dialog.
        pressRight(settings);
        assertNull(ShadowDialog.getLatestDialog());
        AppConfig.unionScreen = false;
        // After union mode is turned off, the same key opens the dialog, and OK sends the failing
        // request.
        confirmUnbind(settings);
        Waits.until("toast", () -> "状态异常，解绑失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, nothing has changed: same screen ID, still bound, and the player
        // still running.
        assertEquals("SCR0001", AppInfo.screenId);
        assertTrue(AppConfig.bound);
        assertFalse(player.isFinishing());
    }

    /**
     * Sets the bound state (screen ID, stored flag and config flag) before any activity is built,
     * so the activities start already bound. Then it starts the player, keeping it for the
     * isFinishing checks, and the settings page, and returns the settings page's first fragment.
     */
    private SettingsFragment bound() {
        AppInfo.screenId = "SCR0001";
        PrefsStore.putString("persist_db", "device_binded", "true");
        AppConfig.bound = true;
        player = (playerController = Robolectric.buildActivity(PlayTaskActivity.class).setup()).get();
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        return (SettingsFragment) page.fragments.get(0);
    }

    /**
     * The key goes through the activity to the view that has focus, so focus must land on the
     * unbind item first. If requestFocus returns false, the test fails here.
     */
    private void pressRight(SettingsFragment settings) {
        assertTrue(settings.unbindItem.requestFocus());
        settings.requireActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }

    private void confirmUnbind(SettingsFragment settings) {
        pressRight(settings);
        // The right key opens the dialog held by the fragment's view model, and the click on OK
        // confirms the unbind.
        settings.viewModel.unbindDialog.findViewById(R.id.btn_ok).performClick();
    }

    private android.content.Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /**
     * Starting from page 0, a right key on the tab layout must move the pager to page 1 and resume
     * that page, and a left key must move it back to 0.
     */
    private static void assertSwitches(TvTabLayout tabs, androidx.viewpager.widget.ViewPager pager, java.util.List<Fragment> pages) {
        assertEquals(0, pager.getCurrentItem());
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Runs the tasks queued on the main looper so that the page change and the fragment's
        // resume happen before the checks.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pages.get(1).isResumed());
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }

    private static String text(Fragment page, int id) {
        // requireView throws if the fragment has no view yet.
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }
}
