// Job C4: a message-board program shows the wall, queries the messages and pops up new ones.
package com.daltelin.panelnet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.core.AppConfig;
import app.core.util.AppInfo;
import app.playback.MessageBus;
import app.playback.ScreenPlayManager;
import com.daltelin.panelnet.standin.StandInServer;
import com.daltelin.panelnet.view.PlayTaskActivity;
import com.daltelin.panelnet.view.widget.ChannelMessageBoard;
import com.daltelin.panelnet.view.widget.gridlayout.PagerGridLayoutManager;
import com.panel.net.socket.CommandSocket;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import static com.daltelin.panelnet.Waits.playUntil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the message-board program and the board's pager grid under Robolectric; the app is pointed
 * at a local server that answers HTTP, sends frames over a websocket and records the frames it
 * gets back.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageBoardTest {

    StandInServer server;
    /**
     * Only the board test builds an activity, so stop() tears one down only when this is non-null.
     */
    ActivityController<PlayTaskActivity> controller;

    @Before
    public void connect() throws Exception {
        // Port 0 and no file root; every address the app and socket use is read back through
        // url().
        server = new StandInServer(0, null);
        AppConfig.server = server.url();
        // Same screen id as the scrnID the list reply carries.
        AppInfo.screenId = "SCR0001";
        CommandSocket monitor = CommandSocket.getInstance();
        // as the startup routing does once the socket is up
        monitor.register(10061, MessageBus.Holder.instance.messageBoardHandler, false, "octopus_control_dev");
        // Both message types go to the one board handler: 10061 is the msgtype of the full list
        // reply and 10062 of the single new-message push below.
        monitor.register(10062, MessageBus.Holder.instance.messageBoardHandler, false, "octopus_control_dev");
        monitor.options.url = server.url() + "/ws";
        monitor.start();
        // Blocks until the app's own flag says the socket is up, so later pushes have a live
        // channel.
        Waits.until("socket", () -> AppInfo.socketConnected);
    }

    @After
    public void stop() {
        MainApplication.homeKeyReceiver = null; // registered once per process
        // The activity goes through pause, stop and destroy before the socket and server are shut.
        if (controller != null) controller.pause().stop().destroy();
        CommandSocket.getInstance().stop();
        server.stop();
        // Static config is shared across tests, so it is reset to a null server and an empty
        // screen id.
        AppConfig.server = null;
        AppInfo.screenId = "";
    }

    /**
     * One message as JSON; its type is id % 6 (id 13 gives 1, id 6 gives 0), and its content "Hi
     * <id>" is what the tap check compares.
     */
    static String message(int id, int programId) {
        return "{\"id\":" + id + ",\"programId\":" + programId + ",\"nickname\":\"Ann\",\"ctime\":\"2024-01-01 10:00:00\","
                + "\"content\":\"Hi " + id + "\",\"icon\":\"/avatar/1.png\",\"likes\":3,\"type\":" + id % 6 + "}";
    }

    static String list(int count) {
        StringBuilder list = new StringBuilder();
        // A comma is put only before the second and later entries; all messages belong to program
        // 101.
        for (int i = 1; i <= count; i++) list.append(i > 1 ? "," : "").append(message(i, 101));
        // count 0 yields size 0 and an empty array, which the test uses to bring the empty view
        // back.
        return "{\"code\":0,\"scrnID\":\"SCR0001\",\"msgid\":12,\"msgtype\":10061,\"size\":" + count + ",\"leavingMessageList\":[" + list + "]}";
    }

    @Test
    public void boardProgramQueriesListsPagesAndPopsUpNewMessages() throws Exception {
        // One program 101 that runs every day, with no zone content and a message_board_config, so
        // the board is the thing the schedule shows.
        server.bodies.put(StandInServer.SCHEDULE, "{\"code\":0,\"isServer\":0,\"isExpired\":0,\"list\":[{\"id\":101,\"name\":\"Wall\","
                + "\"ctime\":1700000000000,\"repetition\":\"1,2,3,4,5,6,7\",\"is_allday\":0,\"is_longtime\":0,\"program\":{\"id\":101,"
                + "\"name\":\"Wall\",\"type\":\"t0\",\"layout\":0,\"direction\":\"0\",\"message_board_config\":{\"color\":1},\"content\":[]}}]}");
        controller = Robolectric.buildActivity(PlayTaskActivity.class).setup();
        // The board counts as shown once it has a parent view.
        playUntil("board shown", () -> ScreenPlayManager.instance != null && ScreenPlayManager.instance.messageBoard.getParent() != null);
        ChannelMessageBoard board = ScreenPlayManager.instance.messageBoard;
        assertEquals(ScreenPlayManager.instance.screenLayouts[0], board.getParent());
        assertNotNull(board.qrBitmap);
        String query = server.awaitFrame(10060, 0, 5000);
        // The patterns allow spaces around the colon, and \b stops 101 matching 1010 or 9 matching
        // 90; 9 equals one 3 by 3 page of the grid tested below.
        assertTrue("no 10060 query", query != null && query.matches("(?s).*\"programId\"\\s*:\\s*101\\b.*") && query.matches("(?s).*\"quantity\"\\s*:\\s*9\\b.*"));
        // No list has come yet, so the empty view shows.
        assertEquals(View.VISIBLE, board.emptyLayout.getVisibility());

        server.push(list(12));
        playUntil("12 messages", () -> board.messages.size() == 12);
        // 12 messages at nine per page make 2 pages: 9 on the first and 3 on the second.
        assertEquals(2, board.getPageNum());
        assertEquals(View.VISIBLE, board.messageList.getVisibility());

        server.push("{\"code\":0,\"msgtype\":10062,\"size\":1,\"newLeavingMessage\":" + message(13, 101) + "}");
        // The pushed message 13 is kept in popUp so later waits can tell a new dialog from it by
        // identity.
        playUntil("pop-up", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertEquals(13, board.messages.size());
        // The pop-up has to close with no input from the test.
        playUntil("pop-up closes by itself", () -> !popUp.isShowing());

        // message 1 now sits in the second row; a tap pops it up
        playUntil("rows laid out", () -> board.messageList.findViewHolderForAdapterPosition(1) != null);
        board.messageList.findViewHolderForAdapterPosition(1).itemView.performClick();
        playUntil("tapped message pops up", () -> ShadowDialog.getLatestDialog() != popUp && ShadowDialog.getLatestDialog().isShowing());
        // The dialog shows the tapped message 1, not the newest message 13.
        assertEquals("Hi 1", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_mb_content)).getText().toString());

        int frames = server.frames.size();
        // Frames that arrived before are skipped, so the first 10060 query cannot satisfy this
        // wait.
        playUntil("query again after 15 s", () -> server.frames.stream().skip(frames).anyMatch(f -> f.contains("10060")));
        server.push(list(0));
        playUntil("empty view", () -> board.emptyLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void gridPagesByNineAndSnapsToWholePages() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        // Three rows by three columns, paging horizontally.
        PagerGridLayoutManager grid = new PagerGridLayoutManager(3, 3, PagerGridLayoutManager.HORIZONTAL);
        list.setLayoutManager(grid);
        // Twelve blank items; binding does nothing, since only geometry is checked.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 12;
            }
        });
        // An exact 300 by 300 size makes each cell 100 by 100.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 300);
        assertEquals(2, grid.getPageCount());
        assertEquals(9, list.getChildCount());
        // Item 9 is the first of page 2, so snapping to it moves one page width: 300 px across and
        // 0 down.
        assertArrayEquals(new int[] {300, 0}, grid.getSnapOffset(9));
        list.scrollBy(1000, 0);
        // A 1000 px scroll stops at 300, the start of the last page (two pages of 300 less one 300
        // px viewport).
        assertEquals(300, grid.offset);
        // Only the 3 items of the second page stay attached.
        assertEquals(3, list.getChildCount());
        assertEquals(100, grid.getChildAt(0).getWidth());
    }
}
