/*
 * Provides the floating privacy-agreement dialog and a Builder that stores its texts, size, views
 * and callback. The Builder's addLinkSpan turns a stretch of a SpannableString into a colored,
 * non-underlined link that opens UserAgreementActivity with a page index. This lets one message
 * carry several links to different agreement pages. The agree and disagree listeners read the same
 * callback field.
 */
package app.panel.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import app.databinding.LayoutConfirmationDialogBinding;
import app.flow.HostActionBinder;
import app.playback.AppExitManager;
import app.viewmodel.ConfigViewModel;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.UserAgreementActivity;
import com.tools.logging.core.util.LogUtils;

import java.util.Objects;

public class PrivacyDialog extends AppCompatDialog {
    public PrivacyDialog(Context context) {
        super(context, R.style.FloatDialog);
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    public static class Builder {
        public Context context;
        public ConfigViewModel viewModel;
        public TextView titleView;
        public TextView messageView;
        public TextView confirmButton;
        public TextView cancelButton;
        public LayoutConfirmationDialogBinding binding;

        public String titleText;
        public String messageText;
        public String confirmText;
        public String cancelText;
        public int width;
        public int height;

        public PrivacyDialog dialog;
        /**
         * The link span reads this at click time, so setting it after the spans are added still
         * takes effect.
         */
        public PrivacyCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 给SpannableString添加点击超链接事件
         */
        public final void addLinkSpan(Context context, String targetStr, int targetIndex, SpannableString spannableString, int pageIndex) {
            // A link is added only for a non-empty target and an index above 0, so a target
            // starting at index 0 never becomes a link. targetIndex must be the target's position
            // in the string, because the end is targetIndex plus its length: index 12 and length 4
            // covers 12 to 16.
            if (!TextUtils.isEmpty(targetStr) && targetIndex > 0) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        PrivacyCallback callback = Builder.this.callback;
                        if (callback != null) {
                            // The callback must be a HostActionBinder with a non-null host, or the
                            // click throws.
                            HostActionBinder binder = (HostActionBinder) callback;
                            LogUtils.info("kgzn_octopus", "查看协议内容 ：" + pageIndex);
                            Objects.requireNonNull(binder.host);
                            // The intent starts from AppExitManager's current activity, not the
                            // builder context; with no current activity the click does nothing.
                            Activity activity = AppExitManager.getInstance().currentActivity;
                            if (activity != null) {
                                Intent intent = new Intent(activity, UserAgreementActivity.class);
                                intent.putExtra("which_agreement_page", pageIndex);
                                activity.startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);//删除下划线
                        // On M and later the color comes from the context passed to addLinkSpan,
                        // otherwise from the builder's own context via ContextCompat.
                        ds.setColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? context.getColor(R.color.colortextlink) : ContextCompat.getColor(Builder.this.context, R.color.colortextlink));//设置字体颜色
                    }
                };
                // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right at the end of the range join
                // the link, while text inserted at its start does not.
                spannableString.setSpan(clickableSpan, targetIndex, targetIndex + targetStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

        }
    }

    /**
     * Has no methods; implementations are cast to HostActionBinder when the links and buttons are
     * clicked.
     */
    public interface PrivacyCallback {
    }
}
