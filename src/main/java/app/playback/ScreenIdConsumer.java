/*
 * Handles a screen id response on the main thread. On success with a non-empty id it stores the id
 * in AppInfo.screenId. If a websocket path also came back, it builds the socket URL from the
 * configured host and starts the shared command socket. A failed response is logged with its code
 * and message.
 */
package app.playback;

import android.text.TextUtils;
import android.util.Log;

import com.tools.logging.core.util.LogUtils;
import app.api.Json;
import app.core.net.data.response.model.ScreenIdInfo;
import com.panel.net.socket.CommandSocket;
import app.core.util.AppInfo;
import app.core.AppConfig;

import io.reactivex.functions.Consumer;

public final class ScreenIdConsumer implements Consumer {
    public final PanelNetManager panel;

    @Override
    public final void accept(Object o) {
        ScreenIdInfo response = (ScreenIdInfo) o;
        // A null response is logged as "null" and otherwise ignored.
        LogUtils.log("panel_octopus", "请求屏幕ID结果：" + (response == null ? "null" : Json.toJson(response)));
        if (response != null) {
            if (response.isSuccess()) {
                String screenId = response.screenId;
                Log.d("panel_octopus", "生成的屏幕ID " + screenId);
                // An empty screen ID leaves the stored one unchanged and skips the socket setup.
                if (!TextUtils.isEmpty(screenId)) {
                    AppInfo.screenId = screenId;
                    String wsPath = response.wsPath;
                    if (!TextUtils.isEmpty(wsPath)) {
                        // The path is appended to the host with no separator added, so host H and
                        // path "/ws" give H + "/ws"; the empty string adds nothing.
                        String ws = AppConfig.host("https://panel.example") + "" + wsPath;
                        Log.d("panel_octopus", "ws地址 : " + ws);
                        ContextInitializer.getInstance(panel.appContext);

                        // The socket is started only while it is not connected; a failure to start
                        // is printed and otherwise ignored.
                        if (!AppInfo.socketConnected) {
                            try {
                                CommandSocket monitor = CommandSocket.getInstance();
                                // The URL is set on the shared socket's options before start(), so
                                // the socket starts with the new address.
                                monitor.options.url = ws;
                                monitor.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                Integer code = response.code;
                // A missing code is logged as -1.
                Log.e("panel_octopus", " 获取屏幕信息异常 :" + (code == null ? -1 : code.intValue()) + " , " + response.message);
            }
        }
    }

    public ScreenIdConsumer(PanelNetManager panel) {
        this.panel = panel;
    }

}
