package app.playback;

import android.text.TextUtils;
import android.util.Log;

import com.tools.logging.core.util.LogUtils;
import app.api.Json;
import app.core.net.data.response.model.ScreenIdInfo;
import com.panel.net.socket.NetworkMonitor;
import app.core.util.AppInfo;

import io.reactivex.functions.Consumer;

public final class ScreenIdConsumer implements Consumer {
    public final PanelNetManager panel;

    @Override
    public final void accept(Object o) {
        PanelNetManager panel = this.panel;
        ScreenIdInfo it = (ScreenIdInfo) o;
        // A null result is only logged; a failed result logs its code, using -1 when it is null.
        LogUtils.log("panel_octopus", "请求屏幕ID结果：" + (it == null ? "null" : Json.toJson(it)));
        if (it != null) {
            if (it.isSuccess()) {
                String screenId = it.screenId;
                Log.d("panel_octopus", "生成的屏幕ID " + screenId);
                // An empty screen ID leaves the token unchanged and skips the socket setup.
                if (!TextUtils.isEmpty(screenId)) {
                    AppInfo.token = screenId;
                    String wsPath = it.wsPath;
                    if (!TextUtils.isEmpty(wsPath)) {
                        // The socket address is the fixed host followed by the returned path.
                        String ws = app.core.AppConfig.host("https://panel.example") + "" + wsPath;
                        Log.d("panel_octopus", "ws地址 : " + ws);
                        ContextInitializer.getInstance(panel.appContext);

                        // The socket is started only while it is not connected; a failure to start
                        // is printed and otherwise ignored.
                        if (!AppInfo.socketConnected) {
                            try {
                                NetworkMonitor monitor = NetworkMonitor.getInstance();
                                monitor.options.url = ws;
                                monitor.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                Integer code = it.code;
                Log.e("panel_octopus", " 获取屏幕信息异常 :" + (code == null ? -1 : code.intValue()) + " , " + it.message);
            }
        }
    }

    public ScreenIdConsumer(PanelNetManager panel) {
        this.panel = panel;
    }

}
