package app.update;

import com.tools.logging.core.util.LogUtils;

import app.api.Json;
import app.core.util.ThreadDispatch;
import app.net.command.message.ClearCacheMessage;
import app.panel.dialog.TipToast;
import app.playback.AppExitManager;
import app.playback.MessageBus;

import com.daltelin.panelnet.R;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Runs after the cache is cleared. It shows a tip on the current activity and publishes a
 * ClearCacheMessage.
 */
public final class CacheClearHandler implements ThreadDispatch.Callback {
    /**
     * 所属的LogManager实例
     */
    public final LogManager owner;

    /**
     * 构造函数
     *
     * @param owner LogManager实例，用于访问其内部状态和方法
     */
    public CacheClearHandler(LogManager owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        Objects.requireNonNull(owner);

        // 显示清除缓存的提示信息
        TipToast.getInstance(new WeakReference<>(AppExitManager.getInstance().currentActivity).get()).show(R.drawable.ic_toast_tip, owner.appContext.getString(R.string.str_clear_cache_tip));
       
        // 构建清除缓存消息
        ClearCacheMessage clearCacheMessage = new ClearCacheMessage();

        // clearCache is set so the published message asks for the server to be told. The message
        // is logged as JSON before publishing.
        clearCacheMessage.code = 0;
        clearCacheMessage.clearCache = true;
        LogUtils.info("kgzn_octopus", "清除缓存成功，通知后台：" + Json.toJson(clearCacheMessage));

        MessageBus.Holder.instance.publish(clearCacheMessage);// 发布消息到总线
    }
}
