/*
 * Plays media in up to four split-screen regions, each a FrameLayout showing one item at a time
 * (an image, a video or a web page) from that screen's list, and loops through the list. A
 * SafeHandler does the work: PLAY_SCREEN_MATERIAL starts every screen from materials. After that,
 * timed PLAY_NEXT_SCREEN_n messages (for images) or a video completion callback move each screen's
 * index in materialIndexes forward. On union screens, the host schedules the next item and
 * broadcasts to slaves over a WebSocket, and slaves connect to the host. Image views come in pairs
 * per screen, so a new item can be added while the old one runs its exit transition. stopAll
 * resets indexes, players, the message board, handler tasks and the shared LanApiManager and
 * AppWebSocketServer state.
 */
package app.playback;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.http.SslError;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebViewClient;
import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.ChannelMessageBoard;
import com.daltelin.panelnet.view.widget.CustomImageView;
import com.daltelin.panelnet.view.widget.MyWebView;
import com.daltelin.panelnet.view.widget.player.MyGSYVideoPlayerView;

import app.core.AppConfig;
import app.core.CompletionListener;
import app.core.DeviceInfo;
import app.core.FileCache;
import app.core.MusicPlayer;
import app.core.PreparedListener;
import app.api.Json;
import app.api.model.MediaItem;
import app.api.model.Screen;
import app.api.model.UnionData;
import app.net.command.message.LeavingMessageQueryMessage;
import app.core.util.AppInfo;
import c.i.a.screen.SafeHandler;
import app.net.ws.AppWebSocketServer;
import app.net.ws.WebSocketClient;
import com.tools.logging.core.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;

/**
 * Receives every SafeHandler message through onMessage. All fields are public because listener and
 * runnable classes built with this instance read and change them.
 */
public class ScreenPlayManager implements SafeHandler.MessageListener {

    // handler消息标识
    private static final int PLAY_NEXT_SCREEN_0 = 0;  //第1分屏播放下一个素材
    /**
     * The what values 0..3 also serve as screen numbers: the non-union path in playScreenMaterials
     * sets message.what = screenNo directly.
     */
    private static final int PLAY_NEXT_SCREEN_1 = 1; //第2分屏播放下一个素材
    private static final int PLAY_NEXT_SCREEN_2 = 2;
    private static final int PLAY_NEXT_SCREEN_3 = 3;
    private static final int PLAY_SCREEN_MATERIAL = 100; //布局完成，开始播放各分屏素材
    private static final int PLAY_REALTIME_MATERIAL = 10; //联屏：启动主机服务或连接主机
    /**
     * Handled for screen 0 only. It empties that screen, releases its player and replays its list
     * from materialIndexes[0]. calibrateIndex sends it.
     */
    private static final int CLEAR_VIEW = 101; //全屏清除上个素材
    /**
     * Re-posts itself every 15 s for as long as pendingQueryId is not -1.
     */
    private static final int QUERY_NOTICE = 200; //查询留言

    /**
     * Assigned only by getInstance, and only when that call receives an Activity.
     */
    public static ScreenPlayManager instance;
    public Context context;
    public SafeHandler handler;
    //素材图片封面
    public ImageView[] coverImages;
    /**
     * Second view of each screen's pair. playScreenMaterials uses whichever view of the pair has
     * no parent, so a new image can be attached while the previous one is still animating out.
     */
    public ImageView[] coverImagesAlt;
    public ImageView[] backgroundImages;
    public ImageView[] backgroundImagesAlt;
    public ImageView placeholderImage;
    public ImageView placeholderImageAlt;
    //视频播放器
    public MyGSYVideoPlayerView[] videoPlayers;
    //网页视图+加载网页
    public MyWebView[] webViews;
    public AgentWeb[] agentWebs;
    public AgentWeb.AgentBuilder[] agentBuilders; //用于构建AgentWeb
    public int layoutStyle;
    //留言视图
    public ChannelMessageBoard messageBoard;
    public long elapsedSinceQuery;
    // 分屏UI容器
    public FrameLayout[] screenLayouts;
    //素材索引
    public int[] materialIndexes;
    /**
     * stopAll empties each ViewGroup in this list and then clears the list itself.
     */
    public List<View> attachedViews; // 停止时需清理的View
    public int pendingQueryId = -1; // 待查询的留言ID（-1表示无待查询）
    public int lastMessageId = 0; // 最后一条留言ID
    public long lastSendTime; // 上次发送时间戳
    //监听
    public ChannelMessageBoard.DialogListener boardCallback;
    public MyGSYVideoPlayerView.StatusCallback masterVideoCallback;
    public MyGSYVideoPlayerView.StatusCallback slaveVideoCallback;
    public LanApiManager.MasterListener masterUnionListener;
    public LanApiManager.SlaveListener slaveUnionListener;
    // 各分屏当前显示的View
    public View[] currentViews;
    //联屏
    public boolean isUnionScreen = false;
    /**
     * Null when the screen is not linked. PLAY_REALTIME_MATERIAL then returns at once, and in
     * union mode nothing schedules the next image.
     */
    public UnionData currentTerminal = null;
    //音乐播放状态
    public boolean isMusicPlaying = false;
    //分屏素材
    public List<Screen> materials;
    /**
     * When this is non-null at the end of layout, it is passed to playBackgroundMusic, which
     * expects a '?' in it.
     */
    public String backgroundMusic;
    public UnionListener unionListener;
    public LayoutListener layoutListener;
    public BoardListener boardListener;

    public int layoutDirection;

    /**
     * Builds four of every per-screen view up front, so screen numbers 0..3 index all arrays. The
     * context must be an Activity, because each AgentWeb builder casts it.
     */
    public ScreenPlayManager(Context context) {
        this.context = context;
        this.handler = new SafeHandler(this);
        // 初始化图片View
        this.coverImages = new CustomImageView[4];
        this.coverImagesAlt = new CustomImageView[4];
        this.backgroundImages = new CustomImageView[4];
        this.backgroundImagesAlt = new CustomImageView[4];
        this.placeholderImage = new CustomImageView(context);
        this.placeholderImageAlt = new CustomImageView(context);
        // 初始化视频View
        this.videoPlayers = new MyGSYVideoPlayerView[4];
        // 初始化网页View
        this.webViews = new MyWebView[4];
        this.agentWebs = new AgentWeb[4];
        this.agentBuilders = new AgentWeb.AgentBuilder[4];
        // 初始化留言视图
        this.messageBoard = new ChannelMessageBoard(context);
        // 初始化物理容器
        this.screenLayouts = new FrameLayout[4];
        // 初始化当前View容器
        this.currentViews = new View[4];
        // 初始化素材索引
        this.materialIndexes = new int[4];
        for (int i = 0; i < 4; i++) {
            materialIndexes[i] = 0;
        }
        // 创建各分屏的图片View
        for (int i = 0; i < 4; i++) {
            coverImages[i] = new CustomImageView(context);
            coverImagesAlt[i] = new CustomImageView(context);
            backgroundImages[i] = new CustomImageView(context);
            backgroundImagesAlt[i] = new CustomImageView(context);
        }
        for (int i = 0; i < 4; i++) {
            videoPlayers[i] = new MyGSYVideoPlayerView(context);
        }
        for (int i = 0; i < 4; i++) {
            webViews[i] = new MyWebView(context);
            // 初始化AgentWeb
            agentBuilders[i] = AgentWeb.with((Activity) this.context);
        }
        for (int screenInd = 0; screenInd < 4; screenInd++) {
            screenLayouts[screenInd] = new FrameLayout(context);
            // Every screen starts with the default background drawable, which is also the Glide
            // error image used later.
            screenLayouts[screenInd].setBackgroundResource(R.drawable.drawable_play_bgl);
            // Placeholder views that are not players, so the first video on a screen takes the
            // add-and-animate branch in playScreenMaterials.
            currentViews[screenInd] = new View(context);
        }

        attachedViews = new LinkedList<>();
        // Listener objects get this manager so their callbacks can reach the shared handler and
        // views.
        boardCallback = new ChannelBoardListener(this);
        masterVideoCallback = new MasterVideoListener(this);
        slaveVideoCallback = new SlaveVideoListener(this);
        masterUnionListener = new MasterUnionListener(this);
        slaveUnionListener = new SlaveUnionListener(this);
    }

    /**
     * Runs on the SafeHandler's thread. The cases must stay distinct because 0..3 double as screen
     * numbers.
     */
    @Override
    public void onMessage(Message msg) {

        switch (msg.what) {
            case PLAY_NEXT_SCREEN_0:

                playOneScreenMaterial(msg, 0);
                break;

            case PLAY_NEXT_SCREEN_1:

                playOneScreenMaterial(msg, 1);
                break;

            case PLAY_NEXT_SCREEN_2:

                playOneScreenMaterial(msg, 2);

                break;

            case PLAY_NEXT_SCREEN_3:

                playOneScreenMaterial(msg, 3);
                break;

            case PLAY_SCREEN_MATERIAL:

                LogUtils.info("playScreenMaterialDelay", "布局完成，开始播放分屏内容：" + Json.toJson(materials));
                // Each Screen entry plays on the screen named by its first item's screenNumber,
                // not by its position in materials. Empty item lists are skipped.
                for (int screenIndex = 0; screenIndex < materials.size(); screenIndex++) {
                    List<MediaItem> allData = materials.get(screenIndex).items;
                    if (allData.size() > 0) {
                        int screenNo = allData.get(0).screenNumber;
                        playScreenMaterials(screenNo, allData);
                    }
                }
                // Background music starts after all screens have been started, so videos set up
                // here read isMusicPlaying before playBackgroundMusic changes it.
                if (backgroundMusic != null) {
                    playBackgroundMusic(backgroundMusic);
                }
                break;

            case PLAY_REALTIME_MATERIAL:

                if (currentTerminal == null) return;

                // The host registers its union listener and starts the WebSocket server. A slave
                // registers its listener and connects to the host instead.
                if (currentTerminal.isServer()) {

                    LanApiManager.getInstance().masterListener = masterUnionListener;
                    // 主机启动联屏服务
                    LanApiManager unionManager = LanApiManager.getInstance();
                    String programStr = ProgramScheduler.Holder.INSTANCE.currentLabel();
                    // The host server is started only once; serverRunning guards against repeated
                    // messages.
                    if (!unionManager.serverRunning) {
                        Log.d("kgzn_octopus", "开启联屏主机服务");
                        // The server learns how many slaves to expect before it starts.
                        unionManager.screenCount = currentTerminal.getSlaveNum();
                        // The message listener is attached before start, so the server has a
                        // listener from the moment it starts.
                        AppWebSocketServer.getInstance().messageListener = unionManager.serverCallback;
                        AppWebSocketServer.getInstance().start(programStr);
                    }

                } else {
                    // 连接联屏主机服务
                    LanApiManager.getInstance().slaveListener = slaveUnionListener;
                    LanApiManager unionManager = LanApiManager.getInstance();
                    // Connects to the host at the URL from buildConnectUrl, with the LanApiManager
                    // client callback receiving events.
                    String url = buildConnectUrl(currentTerminal);
                    WebSocketClient.getInstance().connect(url, unionManager.clientCallback);
                }
                break;
            // Empties screen 0, stops and releases its player, then replays screen 0's list at the
            // current materialIndexes[0].
            case CLEAR_VIEW:

                if (screenLayouts[0] != null) {
                    screenLayouts[0].removeAllViews();
                }
                if (videoPlayers[0] != null) {
                    videoPlayers[0].stopPlayer();
                    videoPlayers[0].releasePlayer();
                    // Cancels the delayed startPlayLogic that playScreenMaterials posted with this
                    // player as token.
                    handler.removeCallbacksAndMessages(videoPlayers[0]);
                }
                currentViews[0] = null;
                // Drops any pending timed advance for screen 0 so it cannot fire on top of the
                // replay.
                handler.removeMessages(PLAY_NEXT_SCREEN_0);

                LogUtils.info("playUnionScreenMaterial", "布局完成，开始播放分屏内容：" + Json.toJson(materials));

                // Assumes materials has an entry 0; a null or empty item list replays nothing.
                List<MediaItem> allData = materials.get(0).items;
                if (allData != null && allData.size() > 0) {
                    if ((allData.size() > 0)) {
                        playScreenMaterials(0, allData);
                    }
                }
                break;
            case QUERY_NOTICE:
                // 实现留言查询逻辑
                Log.d("kgzn_octopus", "向服务器查询留言列表");
                // -1 means no query is pending; stopAll sets it back to -1, which ends the polling
                // loop.
                if (pendingQueryId != -1) {
                    // The query continues from lastMessageId, so each request pages on from the
                    // newest message already known.
                    int queryMessageId = lastMessageId; // 显式捕获最后一条留言ID
                    final LeavingMessageQueryMessage messageCmd = new LeavingMessageQueryMessage();
                    messageCmd.programId = pendingQueryId;        // 查询ID
                    messageCmd.leavingMessageId = queryMessageId;       // 留言ID
                    // Page size of 9 messages per request.
                    messageCmd.quantity = 9;                     // 页大小
                    // The query is published as a command; any reply reaches this class only
                    // through other code.
                    MessageBus.Holder.instance.publish(messageCmd);
                    lastSendTime = System.currentTimeMillis(); // 更新发送时间戳
                    // 15秒后再次查询
                    handler.sendEmptyMessageDelayed(QUERY_NOTICE, 15000);
                }
                break;
        }
    }

    /**
     * Moves union screen 0 to materialIndex. When the item at that index is an image (type 0), it
     * only broadcasts ws_picture_prepare_start with the index and returns. Any other type posts
     * CLEAR_VIEW, which rebuilds screen 0 at that index. Example: index 3 on a video while
     * materialIndexes[0] is 1 sets the index to 3, then CLEAR_VIEW plays item 3.
     */
    public final void calibrateIndex(int materialIndex) {

        Log.d("kgzn_octopus", "联屏素材校准Index = " + materialIndex);

        // Sets syncPending and schedules message 1004 on the union handler after 4 s,
        // replacing any earlier one.
        LanApiManager.getInstance().syncPending = true;
        LanApiManager.getInstance().handler.removeMessages(1004);
        LanApiManager.getInstance().handler.sendEmptyMessageDelayed(1004, 4000);

        // materialIndex is used as an item index into screen 0's list and must be within its bounds.
        List<MediaItem> allData = materials.get(0).items;
        MediaItem dataBean = allData.get(materialIndex);
        int type = dataBean.type;
        // Both branches end the same way for images. The only difference is that a new index is
        // stored first.
        if (materialIndexes[0] == materialIndex) {
            if (type == 0) {
                AppWebSocketServer.getInstance().broadcast("ws_picture_prepare_start:" + materialIndexes[0]);
                return;
            }
        } else {
            materialIndexes[0] = materialIndex;

            if (type == 0) {
                AppWebSocketServer.getInstance().broadcast("ws_picture_prepare_start:" + materialIndexes[0]);
                return;
            }

        }
        handler.sendEmptyMessage(CLEAR_VIEW);
    }

    /**
     * Pauses host player 0, resets every slave's status to status_init, marks the union state as
     * waiting to sync, and broadcasts the host's current position so slaves seek to it.
     */
    public void seekVideo() {
        if (videoPlayers[0] != null) {
            //先暂停播放再跳转节点
            videoPlayers[0].pauseIfPlaying();
            int currentPlayPosition = videoPlayers[0].getCurrentPositionWhenPlaying();
            // A position of 0 is sent as 1, so slaves always receive a nonzero start point.
            if (currentPlayPosition == 0) {
                currentPlayPosition = 1;
            }

            //通知从机准备播放并播放影片
            for (String slaveIp : LanApiManager.getInstance().clientStatus.keySet()) {
                //将集合中的所有从机状态改为准备状态
                LanApiManager.getInstance().clientStatus.put(slaveIp, "status_init");
            }
            // Set after all slave statuses are reset, so the sync wait begins with every slave in
            // the init state.
            LanApiManager.getInstance().setSyncPending(true);

            //发送指令到从机，需要根据主机拖动的节点，设置播放起始点
            AppWebSocketServer.getInstance().broadcast("ws_seek_video:" + currentPlayPosition);
        }
    }

    /**
     * Calls stopAll, then clears web history and cache and pauses each AgentWeb. Destruction is
     * left to destroyWebViews.
     */
    public void releasePlay() {
        Log.d("kgzn_octopus", "destroyPlay");
        stopAll();

        for (MyWebView webView : webViews) {
            if (webView != null) {
                webView.clearHistory();
                // History is cleared on every view, but the cache only on views whose destroyed
                // flag is false.
                if (!webView.destroyed) {
                    webView.clearCache(true);
                }
            }
        }

        for (AgentWeb agentWeb : agentWebs) {
            if (agentWeb != null) {
                // Pauses the web views instead of destroying them, so playScreenMaterials can
                // resume them later through onResume.
                agentWeb.getWebLifeCycle().onPause();
            }
        }
        // The listener fields are nulled here; stopAll leaves them set.
        if (unionListener != null) {
            unionListener = null;

        }
        if (layoutListener != null) {
            layoutListener = null;

        }
    }

    public final String buildConnectUrl(UnionData device) {
        String baseUrl = String.format(
                "ws://%s:%d/connectServer",
                device.getServerIp(),
                8899
        );

        StringBuilder url = new StringBuilder(baseUrl);
        url.append("?").append("wsid").append("=").append(AppInfo.screenId);
        url.append("&").append("ws_program_str").append("=").append(ProgramScheduler.Holder.INSTANCE.currentLabel());
        return url.toString();
    }

    /**
     * 播放缓存中的背景音乐
     */
    public final void playBackgroundMusic(String music) {
        // Plays a cached copy of the music looped at full volume. It never downloads; a missing
        // cache file only clears isMusicPlaying.
        LogUtils.info("kgzn_octopus", "开始播放背景音乐：" + Json.toJson(music));
        // Set first, then set back to false on every failure path. Videos read this flag to decide
        // whether to mute.
        isMusicPlaying = true;
        // The text before the first '?' is the URL. With no '?', indexOf returns -1 and substring
        // throws.
        String url = music.substring(0, music.indexOf("?"));
        // The name runs from the last "/1" to the end. Example: ".../music/17.mp3?sig" gives
        // "/17.mp3", which new File resolves inside the cache directory.
        String musicName = url.substring(url.lastIndexOf("/1"));
        File cacheFile = new File(FileCache.getCacheDir(AppConfig.appContext), musicName);
        if (cacheFile.exists()) {
            MusicPlayer musicPlayer = MusicPlayer.getInstance(context.getApplicationContext());
            String absolutePath = cacheFile.getAbsolutePath();
            if (musicPlayer.mediaPlayer != null) {
                // Releases the existing MediaPlayer before a new one replaces it.
                musicPlayer.releaseMusic();
            }
            // A fresh MediaPlayer is created on every call. The playing flag must be false for it
            // to be used; otherwise it is released.
            musicPlayer.mediaPlayer = new MediaPlayer();
            File musicFile = new File(absolutePath);
            // If the player still reports playing, the new MediaPlayer is released unused and
            // music is marked off.
            if (musicFile.exists() && !musicPlayer.playing) {
                try {
                    musicPlayer.mediaPlayer.setDataSource(musicFile.getAbsolutePath());
                    musicPlayer.mediaPlayer.setLooping(true);
                    musicPlayer.mediaPlayer.setOnCompletionListener(new CompletionListener(musicPlayer));
                    musicPlayer.mediaPlayer.setOnPreparedListener(new PreparedListener(musicPlayer));
                    musicPlayer.mediaPlayer.setVolume(1.0F, 1.0F);
                    // prepare is synchronous. The PreparedListener set above receives the prepared
                    // callback; this method never calls start.
                    musicPlayer.mediaPlayer.prepare();
                    musicPlayer.playing = true;
                    LogUtils.debug("kgzn_octopus", "开始音乐播放 playMedia : " + absolutePath);
                } catch (IOException e) {
                    // A failed data source or prepare releases the player and clears the flag, so
                    // videos are not muted for music that is not playing.
                    musicPlayer.releaseMusic();
                    isMusicPlaying = false;
                    e.printStackTrace();
                }
            } else {
                musicPlayer.releaseMusic();
                isMusicPlaying = false;
            }
        } else {
            isMusicPlaying = false;
        }
    }

    /**
     * Shows dataList[materialIndexes[screenNo]] on that screen and arranges the move to the next
     * item. Images use a timed message (or a host runnable on union screens), and videos use a
     * completion listener. This only happens when the list has more than one item.
     * materialIndexes[screenNo] must be within the list.
     */
    public final void playScreenMaterials(int screenNo, List<MediaItem> dataList) {
        Log.d("kgzn_octopus", "screenNo->" + screenNo);

        FrameLayout screenLayout = screenLayouts[screenNo];
        ImageView coverImage = coverImages[screenNo];
        ImageView coverImageAlt = coverImagesAlt[screenNo];
        ImageView bgImage = backgroundImages[screenNo];
        ImageView bgImageAlt = backgroundImagesAlt[screenNo];
        MyGSYVideoPlayerView videoPlayer = videoPlayers[screenNo];

        MyWebView myWebView = webViews[screenNo];

        // 双缓冲切换逻辑
        coverImage = (coverImage.getParent() == null) ? coverImage : coverImageAlt;
        bgImage = (bgImage.getParent() == null) ? bgImage : bgImageAlt;



        Log.d("kgzn_octopus", "dataList.size->" + dataList.size() + "|dataList->" + dataList.toString());

        LogUtils.debug("kgzn_octopus", "playMaterials === 第" + screenNo + "分屏 ， 第 " + materialIndexes[screenNo] + "个素材");

        int transitionCode = 1;

        MediaItem dataBean = dataList.get(materialIndexes[screenNo]);
        if (dataBean == null) {
            return;
        }

        // The transition comes from the item shown before this one, wrapping around. Example: with
        // 4 items, index 0 uses item 3's code and index 2 uses item 1's.
        int lastIndex = dataList.size() - 1;
        if (materialIndexes[screenNo] != 0) {
            lastIndex = materialIndexes[screenNo] - 1;
        } else {
            lastIndex = dataList.size() - 1;
        }
        transitionCode = dataList.get(lastIndex).transitionCode;
        // Code 1 means random: nextInt(5) yields 0..4, so the code becomes 2..6.
        if (transitionCode == 1){
            transitionCode = new Random().nextInt(5) + 2;
        }

        LogUtils.debug("kgzn_octopus", "playMaterials === 第" + screenNo + "分屏 ， 第 " + materialIndexes[screenNo] + "个素材:" + Json.toJson(dataBean));

        View currentView = currentViews[screenNo];

        Log.d("kgzn_octopus", "mCurViews[screenNo] === " + currentView);

        String name = dataBean.getPlayName();

        // The cached cover named "cover_" + bgName wins over bgUrl. Using the current drawable as
        // placeholder keeps the old image visible until the load finishes.
        File coverFile = FileCache.getCacheFile("cover_" + dataBean.bgName);
        if (coverFile.exists()) {
            //本地文件
            bgImage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context.getApplicationContext())
                    .load(coverFile.getAbsolutePath())
                    .error(R.drawable.drawable_play_bgl)
                    .placeholder(bgImage.getDrawable())
                    .into(bgImage);
        } else {
            //网络文件
            String bgUrl = dataBean.bgUrl;
            // With no cached cover and an empty bgUrl, the background view is left untouched.
            if (!TextUtils.isEmpty(bgUrl)) {
                bgImage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context.getApplicationContext())
                        .load(bgUrl)
                        .error(R.drawable.drawable_play_bgl)
                        .placeholder(bgImage.getDrawable())
                        .into(bgImage);
            }
        }

        LogUtils.debug("kgzn_octopus", "素材名称：" + name);

        if (!TextUtils.isEmpty(name)) {
            File file = null;
            // Outside normal mode, media is read from the USB path under "YPH/".
            if (AppConfig.isNormalMode()) {
                file = FileCache.getCacheFile(name);
            } else {
                file = new File(DeviceInfo.getUsbPath(), "YPH/" + name);
            }
            int type = dataBean.type;
            if (type == 0) {

                /**
                 * 播放图片
                 * */

                LogUtils.debug("kgzn_octopus", "播放图片：" + name);

                coverImage.setImageDrawable(null); //清空旧图片
                // Takes a snapshot of up to four children before anything is added: the pair now
                // showing, plus a pair that may still be leaving from the previous switch.
                View coverImageChild = screenLayout.getChildAt(0);
                View bgImageChild = screenLayout.getChildAt(1);
                View coverImageAltChild = screenLayout.getChildAt(2);
                View bgImageAltChild = screenLayout.getChildAt(3);

                coverImage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                // Codes 5 and 6 insert the new pair beneath the old one, so the old image splits
                // away on top and uncovers it. The new views get no enter animation.
                if (transitionCode == 5 || transitionCode == 6){
                    screenLayout.addView(bgImage, 0);
                    screenLayout.addView(coverImage, 1);
                    resetViewState(bgImage);
                    resetViewState(coverImage);
                } else{
                    // For other codes, the new pair is appended on top and animated in.
                    screenLayout.addView(bgImage);
                    screenLayout.addView(coverImage);
                    // 新素材进入动画
                    applyEnterAnimation(bgImage, screenLayout, transitionCode);
                    applyEnterAnimation(coverImage, screenLayout, transitionCode);
                }

                // 旧素材退出动画
                if (coverImageChild != null) {
                    // When a lingering pair exists (four children), the oldest views at index 0
                    // and 1 are removed at once instead of animated.
                    if (coverImageAltChild != null && bgImageAltChild != null) {
                        screenLayout.removeView(coverImageChild);
                    } else{
                        applyExitTransition(coverImageChild, screenLayout, transitionCode);
                    }
                }
                if (bgImageChild != null) {
                    if (coverImageAltChild != null && bgImageAltChild != null) {
                        screenLayout.removeView(bgImageChild);
                    } else{
                        applyExitTransition(bgImageChild, screenLayout, transitionCode);
                    }
                }
                // Views at index 2 and 3 leave 50 ms later through the handler, so stopAll's
                // removeCallbacksAndMessages also cancels them.
                if (coverImageAltChild != null) {
                    int finalTransitionCode = transitionCode;
                    handler.postDelayed(() -> {
                        applyExitTransition(coverImageAltChild, screenLayout, finalTransitionCode);
                    }, 50);
                }
                if (bgImageAltChild != null) {
                    int finalTransitionCode = transitionCode;
                    handler.postDelayed(() -> {
                        applyExitTransition(bgImageAltChild, screenLayout, finalTransitionCode);
                    }, 50);
                }
                // If the file is missing, the cover stays empty (it was cleared above), but it
                // still becomes the current view.
                if (file.exists()) {
                    // GIFs skip Glide's resource disk cache; other images cache the decoded
                    // resource.
                    boolean isGifFile = name.endsWith(".gif");
                    // Union screens stretch images with FIT_XY. Single screens keep the aspect
                    // ratio with FIT_CENTER.
                    coverImage.setScaleType(isUnionScreen ?
                            ImageView.ScaleType.FIT_XY :
                            ImageView.ScaleType.FIT_CENTER);
                    Glide.with(context.getApplicationContext())
                            .load(file.getAbsolutePath())
                            .diskCacheStrategy(isGifFile ? DiskCacheStrategy.NONE : DiskCacheStrategy.RESOURCE)
                            .error(R.drawable.drawable_play_bgl)
                            .placeholder(coverImage.getDrawable())
                            .into(coverImage);
                }

                currentViews[screenNo] = coverImage;

            } else if (type == 1) {

                /**
                 * 播放视频
                 * */

                LogUtils.debug("kgzn_octopus", "播放视频：" + name);
                // Coming from a view that is not a player, the player and background are added and
                // animated in, and the previous children leave.
                if (!(currentViews[screenNo] instanceof MyGSYVideoPlayerView)) {
                    View coverImageChild = screenLayout.getChildAt(0);
                    View bgImageChild = screenLayout.getChildAt(1);

                    if (transitionCode == 5 || transitionCode == 6){
                        screenLayout.addView(bgImage, 0);
                        screenLayout.addView(videoPlayer, 1);
                        resetViewState(bgImage);
                        resetViewState(videoPlayer);
                    } else{
                        screenLayout.addView(bgImage);
                        screenLayout.addView(videoPlayer);
                        // 新素材进入动画
                        applyEnterAnimation(bgImage, screenLayout, transitionCode);
                        applyEnterAnimation(videoPlayer, screenLayout, transitionCode);
                    }

                    // 旧素材退出动画
                    if (coverImageChild != null) {
                        applyExitTransition(coverImageChild, screenLayout, transitionCode);
                    }
                    if (bgImageChild != null) {
                        applyExitTransition(bgImageChild, screenLayout, transitionCode);
                    }
                } else {
                    // Going from video to video, the attached player is kept. Only a new
                    // background is inserted at index 0, and the old child that was at index 0
                    // before the insert is removed.
                    View coverImageChild = screenLayout.getChildAt(0);
                    View bgImageChild = screenLayout.getChildAt(1);
                    View coverImageAltChild = screenLayout.getChildAt(2);
                    View bgImageAltChild = screenLayout.getChildAt(3);
                    screenLayout.addView(bgImage, 0);
                    resetViewState(bgImage);
                    screenLayout.removeView(coverImageChild);
                    if (transitionCode == 5 || transitionCode == 6){
                        resetViewState(bgImage);
                        resetViewState(bgImageChild);
                    } else {
                        // 新素材进入动画
                        applyEnterAnimation(bgImage, screenLayout, transitionCode);
                        applyEnterAnimation(bgImageChild, screenLayout, transitionCode);
                    }
                    // 旧素材退出动画
                    if (coverImageAltChild != null) {
                        int finalTransitionCode = transitionCode;
                        handler.postDelayed(() -> {
                            applyExitTransition(coverImageAltChild, screenLayout, finalTransitionCode);
                        }, 50);
                    }
                    if (bgImageAltChild != null) {
                        int finalTransitionCode = transitionCode;
                        handler.postDelayed(() -> {
                            applyExitTransition(bgImageAltChild, screenLayout, finalTransitionCode);
                        }, 50);
                    }
                }


                if (file.exists()) {
                    boolean isAudioMuted = false;
                    String filePath = file.getAbsolutePath();
                    //只有一个素材时循环播放
                    videoPlayer.setLooping(dataList.size() == 1);

                    if (isUnionScreen) {
                        //全屏：铺满
                        videoPlayer.setVideoShowType(-4);
                        videoPlayer.setGsyVideoStatusCallback(
                                currentTerminal.isServer() ?
                                        masterVideoCallback :
                                        slaveVideoCallback
                        );
                        // 从机或有音乐播放时静音
                        isAudioMuted = (!currentTerminal.isServer() || isMusicPlaying);

                    } else {
                        //非全屏：默认显示比例
                        videoPlayer.setVideoShowType(0);
                        videoPlayer.setGsyVideoStatusCallback(null);
                        isAudioMuted = isMusicPlaying;
                    }
                    // 统一设置静音状态
                    videoPlayer.setMuted(isAudioMuted);
                    Log.d("TAG", "mPrepare: startAfterPrepare = true");
                    videoPlayer.originalUrl = "file://" + filePath;
                    Log.d("kgzn_octopus", "filePath = " + videoPlayer.originalUrl);
                    // The previous player is released before setUp. Start is delayed 500 ms on the
                    // handler, keyed by the player, so stopAll and CLEAR_VIEW can cancel it.
                    videoPlayer.releasePlayer();
                    videoPlayer.setPlayerType("ijk_exo");
                    videoPlayer.setUp(videoPlayer.originalUrl, false, "");
                    // The player is the token, so removeCallbacksAndMessages(videoPlayer) or a
                    // null token in stopAll can cancel this start before it runs.
                    handler.postAtTime(() -> {
                        videoPlayer.startPlayLogic();
                    }, videoPlayer, SystemClock.uptimeMillis() + 500);
                    LogUtils.info("kgzn_octopus", "是否有音乐正在播放：" + isMusicPlaying);
                }

                // Recorded even when the file is missing, so the next video takes the
                // video-to-video branch.
                currentViews[screenNo] = videoPlayer;
            } else {
                LogUtils.error("playTask", file.getAbsolutePath() + "格式不支持");
            }
        } else {
            // An empty play name means a web item. All paused AgentWebs are resumed first.
            for (AgentWeb agentWeb : agentWebs) {
                if (agentWeb != null) {
                    agentWeb.getWebLifeCycle().onResume();
                }
            }

            /**
             * 播放网页
             * */

            String webUrl = dataBean.webUrl;

            LogUtils.debug("kgzn_octopus", "playMaterials: 清除历史记录");
            // A one-element array, so the anonymous client can flip it. The first history update
            // after this load clears the WebView history, and later updates keep theirs.
            final boolean[] clearHistoryOnce = {true}; //是否清除重定向历史
            // Flags the view from this screen's previous AgentWeb to clear its history.
            if (agentWebs[screenNo] != null && agentWebs[screenNo].getWebCreator().getWebView() != null) {
                MyWebView agentWebView = (MyWebView) agentWebs[screenNo].getWebCreator().getWebView();
                agentWebView.needClearHistory = true; //需要清除重定向历史
            }
            LogUtils.info("kgzn_octopus", "播放网页 webUrl :" + webUrl);
            // An empty webUrl adds nothing and leaves currentViews unchanged, but the scheduling
            // below still runs.
            if (!TextUtils.isEmpty(webUrl)) {

                screenLayout.removeAllViews();
                // Removes every child of the WebView's old parent, so the shared WebView can be
                // handed to AgentWeb again without an already-has-parent error.
                ViewGroup parent = (ViewGroup) myWebView.getParent();
                if (parent != null) {
                    parent.removeAllViews(); // 清空旧的父布局关联
                }
                agentWebs[screenNo] = agentBuilders[screenNo]
                        .setAgentWebParent(screenLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator()
                        .setWebView(myWebView)
                        .setMainFrameErrorView(R.layout.layout_webview_error, R.id.tv_web_error_reload)
                        .setWebViewClient(new WebViewClient() {


                            @Override
                            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                                super.doUpdateVisitedHistory(view, url, isReload);
                                if (clearHistoryOnce[0]) {
                                    myWebView.clearHistory();
                                    clearHistoryOnce[0] = false;
                                }
                            }

                            // On an SSL certificate error the page load is cancelled and no page
                            // from that URL is shown.
                            @Override
                            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                // 证书错误时取消加载
                                handler.cancel();
                            }
                        })
                        .createAgentWeb()
                        .ready()
                        .go(webUrl);
                currentViews[screenNo] = myWebView;
            }

        }

        // Single-item lists are never advanced. Images stay as they are, and videos loop through
        // setLooping above.
        if (dataList.size() > 1) {

            int type = dataBean.type;
            if (type == 0) {
                Message message = Message.obtain();
                // duration is in seconds as text. Example: "5" gives 5000 ms, and "0" falls back
                // to 3000 ms. Non-numeric text throws NumberFormatException.
                int time = Integer.parseInt(dataBean.duration) * 1000;
                if (time <= 0) {
                    time = 3000;
                }

                // On a union screen only the host schedules the next item. Slaves wait for the host's
                // broadcasts, and a null terminal schedules nothing.
                if (isUnionScreen) {
                    // PlaylistAdvanceRunnable is posted as a plain runnable, so
                    // removeMessages(PLAY_NEXT_SCREEN_0) does not cancel it; a null token in
                    // removeCallbacksAndMessages does.
                    if (currentTerminal != null && currentTerminal.isServer()) {
                        handler.postDelayed(
                                new PlaylistAdvanceRunnable(ScreenPlayManager.this, screenNo, dataList),
                                time
                        );
                    }
                } else {
                    // message.what equals the screen number, so this relies on
                    // PLAY_NEXT_SCREEN_0..PLAY_NEXT_SCREEN_3 being 0..3 in screen order.
                    message.what = screenNo;
                    // playOneScreenMaterial reads the list back from obj.
                    message.obj = dataList;
                    handler.sendMessageDelayed(message, time);
                }

            } else if (type == 1) {
                // Videos advance from the player's completion callback. Types other than 0 and 1
                // schedule nothing here.
                videoPlayer.setGsyVideoCompleteListener(
                        new VideoCompleteCallback(this, coverFile, dataBean, screenLayout, screenNo, dataList)
                );
            }
        }
    }


    /**
     * 旧素材退出转场
     * transitionCode 0/1：直接移除
     * transitionCode 2：淡出
     * transitionCode 3：向上移出
     * transitionCode 4：向下移出
     * transitionCode 5：图片左右拆分滚出
     * transitionCode 6：图片上下拆分滚出
     */
    public final void applyExitTransition(View target, FrameLayout screenLayout, int transitionCode) {
        // Null targets are ignored, since the child snapshots in playScreenMaterials may be null.
        if (target == null) return;

        // 添加转场动画
        Log.d("kgzn_octopus", "转场效果 transitionCode = " + transitionCode);
        // Resets alpha and position first, so a view caught mid-animation starts its exit from the
        // normal state.
        resetViewState(target);
        switch (transitionCode) {
            case 0:
                screenLayout.removeView(target);
                break;
            // Codes 2 to 4 run 500 ms property animations and remove the view in the end action.
            case 2: // 淡出
                target.animate()
                        .alpha(0f)
                        .withEndAction(() ->
                                screenLayout.removeView(target)
                        )
                        .setDuration(500)
                        .start();
                break;
            case 3: // 向上移出
                target.animate()
                        .translationY(-screenLayout.getHeight())
                        .withEndAction(() ->
                                screenLayout.removeView(target)
                        )
                        .setDuration(500)
                        .start();
                break;
            case 4: // 向下移出
                target.animate()
                        .translationY(screenLayout.getHeight())
                        .withEndAction(() ->
                                screenLayout.removeView(target)
                        )
                        .setDuration(500)
                        .start();
                break;
            case 5:// 左右拆分
                // The split only applies to CustomImageView. Other views, such as the video
                // player, are removed at once.
                if (target instanceof CustomImageView) {
                    CustomImageView customImageView = (CustomImageView) target;
                    if (customImageView.getDrawable() != null) {
                        // GIF drawables are cleared instead of split; the view is still removed
                        // after 2500 ms.
                        if (customImageView.getDrawable() instanceof GifDrawable) {
                            customImageView.setImageDrawable(null);
                        } else {
                            // 获取Drawable并转换为Bitmap
                            BitmapDrawable drawable = (BitmapDrawable) customImageView.getDrawable();
                            Bitmap bitmap = drawable.getBitmap();

                            if (bitmap != null && !bitmap.isRecycled()) {

                                // Half the view width divided by the view's duration, times 17.
                                // Example: width 1920 and duration 2000 give 8.16.
                                customImageView.scrollStep = customImageView.getWidth() / 2f / customImageView.duration * 17f;

                                float imageRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                                float screenRatio = (float) customImageView.getWidth() / customImageView.getHeight();
                                // 1 when the bitmap is at least as wide in proportion as the view,
                                // else 2. Example: a 1920x1080 bitmap (1.78) in a 1080x1920 view
                                // (0.5625) gives 1.
                                int repeatCount = imageRatio >= screenRatio ? 1 : 2;


                                customImageView.repeatCount = repeatCount;

                                // 设置初始拼接参数
                                if (repeatCount == 1) {
                                    customImageView.leftOffset = 0;
                                    customImageView.rightOffset = customImageView.getWidth() / 2f;
                                } else if (repeatCount == 2) {
                                    // Centres the bitmap horizontally when it is proportionally
                                    // narrower than the view.
                                    customImageView.leftOffset = (customImageView.getWidth() - bitmap.getWidth()) / 2f;
                                    customImageView.rightOffset = customImageView.getWidth() / 2f;
                                }

                                // The left and right halves are copied into new bitmaps, which the
                                // view draws while horizontalScrolling is set.
                                customImageView.leftBitmap =
                                        Bitmap.createBitmap(
                                                bitmap, 0, 0, bitmap.getWidth() / 2, bitmap.getHeight()
                                        );

                                customImageView.rightBitmap =
                                        Bitmap.createBitmap(
                                                bitmap, bitmap.getWidth() / 2, 0, bitmap.getWidth() / 2, bitmap.getHeight()
                                        );


                                customImageView.horizontalScrolling = true;
                                customImageView.invalidate(); // 重绘


                            }
                        }
                    }
                    // Removal is on a fixed 2500 ms timer, independent of how far the scroll has
                    // got.
                    handler.postDelayed(() -> {
                        screenLayout.removeView(target);
                    }, 2500);

                } else {
                    screenLayout.removeView(target);
                }
                break;
            case 6:// 上下拆分

                if (target instanceof CustomImageView) {
                    CustomImageView customImageView = (CustomImageView) target;
                    if (customImageView.getDrawable() != null) {
                        if (customImageView.getDrawable() instanceof GifDrawable) {
                            customImageView.setImageDrawable(null);
                        } else {
                            // 获取Drawable并转换为Bitmap
                            BitmapDrawable drawable = (BitmapDrawable) customImageView.getDrawable();
                            Bitmap bitmap = drawable.getBitmap();

                            if (bitmap != null && !bitmap.isRecycled()) {

                                // Same step rule as the horizontal split, but based on half the
                                // view height.
                                customImageView.scrollStep = customImageView.getHeight() / 2f / customImageView.duration * 17f;

                                float imageRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                                float screenRatio = (float) customImageView.getWidth() / customImageView.getHeight();
                                int repeatCount = imageRatio >= screenRatio ? 1 : 2;


                                customImageView.repeatCount = repeatCount;

                                // 设置初始拼接参数
                                if (repeatCount == 1) {
                                    // With repeatCount 1 the top half is offset to centre the
                                    // bitmap vertically; with 2 it starts at 0.
                                    customImageView.topOffset = (customImageView.getHeight() - bitmap.getHeight()) / 2f;
                                    customImageView.bottomOffset = customImageView.getHeight() / 2f;
                                } else if (repeatCount == 2) {
                                    customImageView.topOffset = 0;
                                    customImageView.bottomOffset = customImageView.getHeight() / 2f;
                                }

                                // Top and bottom halves are copied, and the view draws them while
                                // verticalScrolling is set.
                                customImageView.topBitmap =
                                        Bitmap.createBitmap(
                                                bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight()/2
                                        );

                                customImageView.bottomBitmap =
                                        Bitmap.createBitmap(
                                                bitmap, 0, bitmap.getHeight()/2, bitmap.getWidth(), bitmap.getHeight()/2
                                        );


                                customImageView.verticalScrolling = true;
                                customImageView.invalidate(); // 重绘


                            }
                        }
                    }
                    handler.postDelayed(() -> {
                        screenLayout.removeView(target);
                    }, 2500);

                } else {
                    screenLayout.removeView(target);
                }
                break;
            // Code 1 and any unknown code remove the view at once.
            case 1:
            default:
                screenLayout.removeView(target);
                break;
        }
    }

    /**
     * 新素材进入动画
     */
    public final void applyEnterAnimation(View view, FrameLayout screenLayout, int appearAnimStyle) {
        if (view == null) return;
        resetViewState(view);
        switch (appearAnimStyle) {
            case 0:
                return;
        }
        if (view instanceof MyGSYVideoPlayerView) {
            // 视频播放器先隐藏，随后由ShowViewRunnable处理
            view.setVisibility(View.INVISIBLE);

            // The zero delay runs ShowViewRunnable on a later pass of the handler, after the
            // player has been added and laid out.
            handler.postDelayed(
                    new ShowViewRunnable(view),
                    0
            );
            return;
        }
        ObjectAnimator animator = null;


        // 创建动画
        switch (appearAnimStyle) {
            case 2:
                animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                break;
            // Code 3 slides in upward from one layout height below. Code 4 slides in downward from
            // one layout height above.
            case 3:
                animator = ObjectAnimator.ofFloat(view,
                        "translationY",
                        screenLayout.getHeight(), 0);
                break;
            case 4:
                animator = ObjectAnimator.ofFloat(view,
                        "translationY", -screenLayout.getHeight(), 0);
                break;
            default:
                break;
        }
        if (animator == null) return;

        animator.setDuration(500)
                .start();
    }

    /**
     * 重置View的透明度和位置
     */
    public final void resetViewState(View view) {
        if (view == null) return;
        view.setAlpha(1f);
        view.setX(0f);
        view.setY(0f);
    }


    /**
     * Returns everything to an idle state: indexes, web caches, players, the message board,
     * attached views, handler tasks, music and all union host and slave state.
     */
    public void stopAll() {
        isMusicPlaying = false;
        // -1 stops the QUERY_NOTICE polling loop at its next check.
        pendingQueryId = -1; // 重置ID确保不再请求
        lastMessageId = 0; // 重置留言ID
        lastSendTime = 0; // 重置时间戳
        layoutStyle = 0;
        for (int i = 0; i < 4; i++) {
            materialIndexes[i] = 0;
        }

        //清除缓存
        for (WebView webView : webViews) {
            if (webView != null) {
                webView.clearCache(true);
                webView.clearHistory();
            }
        }

        // Clears AgentWeb's disk cache for the whole context, on top of the per-view caches above.
        AgentWebConfig.clearDiskCache(context);


        // 停止视频播放
        for (MyGSYVideoPlayerView player : videoPlayers) {
            if (player != null) {
                player.stopPlayer();
                player.releasePlayer();
            }
        }

        // 清理留言板
        if (messageBoard != null) {
            // The board's list is cleared and then redrawn, so stale messages disappear at once.
            messageBoard.messages.clear();
            messageBoard.adapter.notifyDataSetChanged();


            // 清理待显示的留言
            if (messageBoard.messageQueue != null) {
                messageBoard.messageQueue.clear();
            }


            // 关闭弹窗
            if (messageBoard.dialog != null && messageBoard.dialog.isShowing()) {
                messageBoard.dialog.dismiss();

            }

            if (messageBoard.dialog != null) {
                // 移除弹窗监听器
                messageBoard.dialog.setOnShowListener(null);
                messageBoard.dialog.setOnDismissListener(null);

            }

        }


        // 清理已添加的View
        if (attachedViews != null) {
            for (View view : attachedViews) {
                if (view instanceof ViewGroup) {
                    ((ViewGroup) view).removeAllViews();
                }
            }
            attachedViews.clear();
        }

        // 清除临时引用
        if (currentViews != null) {
            // Null entries fail the instanceof player check, so the next video goes through the
            // add-and-animate branch.
            Arrays.fill(currentViews, null);
        }

        // 移除延迟任务
        if (handler != null) {
            // A null token removes all messages and runnables: timed advances, delayed player
            // starts, exit transitions and QUERY_NOTICE.
            handler.removeCallbacksAndMessages(null);
        }
        MusicPlayer.getInstance(AppConfig.appContext).releaseMusic();

        //清除联屏状态
        isUnionScreen = false;
        currentTerminal = null;

        //停止联屏主机服务
        LanApiManager unionManager = LanApiManager.getInstance();
        Log.d("kgzn_octopus", "停止所有联屏动作");
        Log.d("kgzn_octopus", "结束联屏主机服务");
        unionManager.initialized = false;
        AppWebSocketServer server = AppWebSocketServer.getInstance();
        server.messageListener = null;
        ExecutorService executor = server.executor;
        // The executor is shut down before the server is stopped, and then the singleton reference
        // is cleared.
        if (executor != null) {
            executor.shutdown();
        }
        server.stop();
        AppWebSocketServer.instance = null;
        // Message 1003 is removed and then every other message, including the 1004 scheduled by
        // calibrateIndex.
        unionManager.handler.removeMessages(1003);
        unionManager.clientConnected = false;
        unionManager.serverRunning = false;
        unionManager.syncPending = false;
        // Slave statuses and the listeners are reset, so a later PLAY_REALTIME_MATERIAL starts
        // from a clean state.
        unionManager.resetStatuses();
        unionManager.handler.removeCallbacksAndMessages(null);
        unionManager.masterListener = null;
        unionManager.slaveListener = null;
    }

    // 单例，仅在传入Activity时创建

    public static ScreenPlayManager getInstance(Context context) {
        // Double-checked creation. If the first call passes a context that is not an Activity, it
        // returns null. Once created, the instance is returned whatever context is passed.
        if (instance == null) {
            synchronized (ScreenPlayManager.class) {
                if (instance == null) {
                    if (context instanceof Activity) {
                        instance = new ScreenPlayManager(context);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Destroys each AgentWeb. releasePlay only pauses them, so this is the step that ends their
     * lifecycle.
     */
    public void destroyWebViews() {
        for (AgentWeb agentWeb : agentWebs) {
            if (agentWeb != null) {
                agentWeb.getWebLifeCycle().onDestroy();
            }
        }
    }

    /**
     * 播放该分屏的下一个素材，到末尾后从头循环
     */
    public final void playOneScreenMaterial(Message msg, int screenNo) {
        // Steps the index forward and wraps it. Example: size 3, index 2 becomes 3 and then 0.
        // Lists with one item do nothing, since they are never scheduled anyway.
        List<MediaItem> dataBeans = (List<MediaItem>) msg.obj;
        Log.d("TAG", "playOneScreenMaterial: 第" + screenNo + "屏------dataBeans.size->" + dataBeans.size());
        if (dataBeans.size() > 1) {
            materialIndexes[screenNo]++;
            if (materialIndexes[screenNo] >= dataBeans.size()) {
                materialIndexes[screenNo] = 0;
            }
            playScreenMaterials(screenNo, dataBeans);
        }
    }

    /**
     * These interfaces declare no methods. releasePlay only nulls the layout and union fields of
     * these types.
     */
    public interface BoardListener {}

    public interface LayoutListener {}

    public interface UnionListener {}

}
