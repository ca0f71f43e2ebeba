package app.flow;

import app.core.util.AppInfo;

import com.daltelin.panelnet.view.ErrorActivity;

import io.reactivex.functions.Consumer;

import java.util.Objects;

/**
 * 错误页的计时回调：WebSocket 已连接时关闭错误页，
 * 否则每 10 次计数调用一次 retryConnection()。
 */
public final class ErrorActivityConsumer implements Consumer {
    public final ErrorActivity activity;

    public ErrorActivityConsumer(ErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Long count = (Long) obj;
        Objects.requireNonNull(activity);
        // When AppInfo.socketConnected is set, the page closes on every tick and never retries.
        if (AppInfo.socketConnected) {
            activity.finish();
        } else if (count.longValue() % 10 == 0) {
            activity.retryConnection();
        }
    }
}
