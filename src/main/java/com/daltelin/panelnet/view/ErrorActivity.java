/*
 * Shows a full-screen error page whose kind comes from the which_error_page extra. A value of 0,
 * also used when the extra is missing, shows the no-network page, whose button opens network
 * settings. A value of 1 shows the lost-server page, whose button retries. The server page calls
 * retryConnection at once and on every click, and runs an RxJava interval whose ticks go to
 * ErrorActivityConsumer. That interval is disposed in onDestroy. onCreate also sets the
 * AppExitManager foreground flag back to true, the flag TimerService clears after opening this
 * page.
 */
package com.daltelin.panelnet.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tools.logging.core.util.LogUtils;
import app.core.util.AppInfo;
import com.panel.net.socket.CommandSocket;
import app.databinding.ActivityNoNetPortBinding;
import app.databinding.ActivityNoNetLandBinding;
import app.playback.PanelNetManager;
import app.playback.AppExitManager;
import app.playback.ContextInitializer;
import app.update.UpdateHelper;
import app.flow.BaseActivity;
import app.flow.ErrorActivityConsumer;

import com.daltelin.panelnet.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ErrorActivity extends BaseActivity {

    public static final int DEFAULT_ERROR_PAGE = 0;

    /**
     * Any value other than 0 or 1 leaves the icon, text and button exactly as the layout defines
     * them, with no click handler.
     */
    public int errorPage = DEFAULT_ERROR_PAGE;// 错误页面

    public ImageView iconView;
    public TextView messageView;
    public TextView actionView;
    /**
     * Set only on the server-error page; for every other page it stays null, which onDestroy
     * allows for.
     */
    public Disposable retryDisposable;// 重连定时任务
    public Observable<Long> retryTimer;// 重连定时任务
    public ViewGroup.LayoutParams iconLayoutParams;

    public ActivityNoNetLandBinding landBinding;// 横屏绑定
    public ActivityNoNetPortBinding portBinding;// 竖屏绑定

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TimerService clears this flag when it launches the page and opens the page only while
        // the flag is true; setting it back here lets later checks run again.
        AppExitManager.getInstance().setInForeground(true);
        //1-设置横竖屏布局
        if (isLandscape) {
            landBinding = bindLayout(R.layout.activity_no_net_land);
            iconView = landBinding.statusIcon;
            messageView = landBinding.errorTypeText;
            actionView = landBinding.errorHandleButton;
        } else {
            portBinding = bindLayout(R.layout.activity_no_net_port);
            iconView = portBinding.errorTypeIcon;
            messageView = portBinding.errorTypeText;
            actionView = portBinding.errorHandleButton;
        }
        //2-获取错误页面
        errorPage = getIntent().getIntExtra("which_error_page", DEFAULT_ERROR_PAGE);
        LogUtils.error("sample_panel", "进入到错误页面：whichError === " + errorPage);
        //3-设置页面提示
        if (errorPage == DEFAULT_ERROR_PAGE) {// 无网络页面
            // 设置图片
            iconLayoutParams = iconView.getLayoutParams();
            iconLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.px150);
            iconLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.px128);
            iconView.setLayoutParams(iconLayoutParams);
            iconView.setBackgroundResource(R.drawable.ic_no_network);
            // 设置文字提示
            messageView.setText(getString(R.string.str_network_error_tip));
            actionView.setText(getString(R.string.str_network_setting));
            // 设置点击事件
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.info("sample_panel", "进入网络设置");
                    // 进入系统网络设置页面
                    UpdateHelper.openNetworkSettings();
                }
            });

        } else if (errorPage == 1) {// 服务器异常
            // The first reconnect attempt runs at once, before the icon and texts are set and
            // before the timer starts.
            retryConnection();

            // 设置图片
            iconLayoutParams = iconView.getLayoutParams();
            // The server-error icon is square at px116 by px116, unlike the px150 by px128
            // no-network icon.
            iconLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.px116);
            iconLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.px116);
            iconView.setLayoutParams(iconLayoutParams);
            iconView.setBackgroundResource(R.drawable.ic_exception);
            // 设置文字提示
            messageView.setText(getString(R.string.str_server_error_tip));
            actionView.setText(getString(R.string.str_retry));
            // 设置点击事件
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    retryConnection();
                }
            });
            // 每隔3秒尝试重连之前的任务
            if (retryTimer == null) {
                // Ticks arrive 1 second after subscribing and then every 3 seconds, at about 1, 4
                // and 7 seconds.
                retryTimer = Observable.interval(1, 3, TimeUnit.SECONDS);
            }
            // observeOn delivers each tick to ErrorActivityConsumer on the main thread.
            retryDisposable = retryTimer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new ErrorActivityConsumer(this)).subscribe();

        }
    }

    /**
     * Gets the ContextInitializer, stops CommandSocket only when socketConnected, then reloads the bind
     * state.
     */
    public final void retryConnection() {
        //a-PanelWS相关
        LogUtils.info("sample_panel", "重连服务器");
        // Throws NullPointerException if getInstance returns null, which skips both the socket and
        // the bind-state steps.
        Objects.requireNonNull(ContextInitializer.getInstance(this));
        //b-CommandSocket 相关
        if (AppInfo.socketConnected) {
            // A failure while stopping is only printed, so the bind-state reload below still runs.
            try {
                CommandSocket.getInstance().stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //c-Play Task
        PanelNetManager.getInstance(ErrorActivity.this).loadBindState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the 3-second ticks, so no reconnect attempt runs after the page is
        // destroyed.
        if (retryDisposable != null && !retryDisposable.isDisposed()) {
            retryDisposable.dispose();
        }
    }

    @Override
    public void loadData() {
        // Uses the binding created in onCreate for the same orientation.
        if (isLandscape) {
            landBinding.setViewModel(viewModel);
        } else {
            portBinding.setViewModel(viewModel);
        }
    }

}
