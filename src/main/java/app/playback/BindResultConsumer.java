package app.playback;

import android.widget.Toast;

import app.core.AppConfig;
import app.core.net.data.response.model.BindCheckInfo;
import com.tools.logging.core.util.LogUtils;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class BindResultConsumer implements Consumer {
    public final PanelNetManager owner;

    public BindResultConsumer(PanelNetManager owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object obj) {
        BindCheckInfo bindCheckResponse = (BindCheckInfo) obj;
        Objects.requireNonNull(owner);
        // A null result leaves both flags unchanged. Otherwise bindChecked is set whether the check
        // succeeds or fails.
        if (bindCheckResponse != null) {
            if (bindCheckResponse.isSuccess()) {
                AppConfig.bound = bindCheckResponse.matched;
                LogUtils.info("device_bind", "绑定校验结果 : " + bindCheckResponse.matched);
            } else {
                // A failed check clears bound and shows a toast, so it must run on a thread
                // that can show toasts.
                AppConfig.bound = false;
                LogUtils.error("device_bind", "绑定校验失败 :" + bindCheckResponse.message);
                Toast.makeText(owner.appContext, "服务器绑定校验失败", Toast.LENGTH_SHORT).show();
            }
            AppConfig.bindChecked = true;
        }
    }
}
