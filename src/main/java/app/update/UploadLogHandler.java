/*
 * Consumer that ignores its incoming value. While the owner reports an upload in progress, it
 * shows the upload tip toast and disposes the active upload subscription; otherwise it does
 * nothing.
 */
package app.update;


import app.panel.dialog.TipToast;
import app.playback.AppExitManager;

import com.daltelin.panelnet.R;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

public final class UploadLogHandler implements Consumer {

    /**
     * 所属的LogManager实例
     */
    public final LogManager owner;

    /**
	 * 构造函数
	 * 
	 * @param owner LogManager实例，用于访问其内部状态和方法
	 */
    public UploadLogHandler(LogManager owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        /**
		 * 检查是否已经有上传任务在进行中
		 */
        if(owner.isUploading) {
			/**
			 * 显示上传日志的提示信息
			 */
    		TipToast.getInstance(new WeakReference<>(AppExitManager.getInstance().currentActivity).get()).show(R.drawable.ic_toast_tip, owner.appContext.getString(R.string.str_upload_log_tip));

			/**
			 * 检查上传任务是否存在，如果存在且未取消，则中断当前上传任务
			 */
			if(owner.uploadDisposable != null && !owner.uploadDisposable.isDisposed()) {
				// Only a live, non-null subscription is disposed, so nothing is done when the
				// upload has not started or has already ended.
				owner.uploadDisposable.dispose();
			}
		}
    }
}
