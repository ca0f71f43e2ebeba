/*
 * Handles a screen-ID response. A successful response with a non-empty screenId stores it in
 * AppInfo.screenId and reports Boolean.TRUE to the callback. A null or failed response reports
 * onError; a failed one first logs its code and message.
 */
package app.playback;

import android.text.TextUtils;
import android.util.Log;

import app.core.util.AppInfo;
import app.core.net.data.response.model.ScreenIdInfo;
import app.text.StringHelper;

import io.reactivex.functions.Consumer;

public final class ScreenIdCallbackConsumer implements Consumer<ScreenIdInfo> {
    public final PanelNetManager.ResultCallback callback;

    public ScreenIdCallbackConsumer(PanelNetManager.ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void accept(ScreenIdInfo screenIdResponse) {
        PanelNetManager.ResultCallback resultCallback = this.callback;
        if (screenIdResponse != null) {
            if (screenIdResponse.isSuccess()) {
                String screenId = screenIdResponse.screenId;
                Log.d("kgzn_octopus", "生成的屏幕ID " + screenId);
                if (!TextUtils.isEmpty(screenId)) {
                    AppInfo.screenId = screenId;
                    if (resultCallback != null) {
                        resultCallback.onSuccess(Boolean.TRUE);
                        return;
                    }
                }
                // A success with an empty id, or with no callback, returns without calling the
                // callback at all.
                return;
            }
            StringBuilder builder = StringHelper.newBuilder(" 获取屏幕信息异常 :");
            Integer code = screenIdResponse.code;
            // A missing code is logged as -1.
            builder.append(code == null ? -1 : code.intValue());
            builder.append(" , ");
            builder.append(screenIdResponse.message);
            Log.e("kgzn_octopus", builder.toString());
        }
        resultCallback.onError();
    }
}
