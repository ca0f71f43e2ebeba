/*
 * ThreadDispatch callback that points the playback page's expiry view at an image URL and then
 * shows it.
 */
package app.flow;

import app.core.AppConfig;
import app.core.util.ThreadDispatch;

import com.daltelin.panelnet.view.PlayTaskActivity;

/**
 * 为过期视图设置服务器上的图片并显示该视图。
 */
public final class PlayTaskImageListener implements ThreadDispatch.Callback {

    public final PlayTaskActivity activity;

    public final String imageUrl;

    public PlayTaskImageListener(PlayTaskActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override // app.core.util.ThreadDispatch.Callback
    public final void accept(Object obj) {
        PlayTaskActivity playTaskActivity = this.activity;
        String str = this.imageUrl;
        // The full URL is the fixed server prefix plus imageUrl, passed through AppConfig.host;
        // visibility 0 on the next line equals View.VISIBLE.
        playTaskActivity.enterpriseExpireView.setImgUrl(AppConfig.host("https://server.example" + str));
        playTaskActivity.setViewVisible(0, playTaskActivity.enterpriseExpireView);
    }
}
