/*
 * Shows a floating dialog with a poster's name, text and avatar, and provides loadAvatar to fetch
 * an image off the main thread. Builder collects values through chained setters. build() then
 * inflates the message-board layout, binds a ConfigViewModel owned by the context, fills only the
 * non-empty fields, tints the background from the board mode and sizes the window. Setters must
 * run before build(), because build() reads the fields once and later setter calls do not reach
 * the shown views.
 */
package app.panel.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.databinding.LayoutMessageBoardDialogBinding;
import app.viewmodel.ConfigViewModel;
import com.graphics.utils.ImageUtils;

import com.daltelin.panelnet.MainApplication;
import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.CircleImageView;
import com.daltelin.panelnet.view.widget.MessageBoardView;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutionException;

public class AvatarDialog extends AppCompatDialog {


    public AvatarDialog(Context context) {
        super(context, R.style.FloatDialog);
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    /**
     * Fetches the bitmap with a blocking Glide submit().get() on the io scheduler, then switches
     * to the main thread to set it on the view. A null view makes the method do nothing, and the
     * Disposable returned by subscribe is not stored.
     */
    @SuppressLint("CheckResult")
    public static void loadAvatar(CircleImageView userIcon, String iconUrl) {
        if (userIcon != null) {
            Observable observable = Observable.just(iconUrl);
            Scheduler scheduler = Schedulers.io();
            observable.subscribeOn(scheduler)
                    .observeOn(scheduler)
                    .map(new Function() {
                        @Override
                        public Object apply(Object item) throws InterruptedException, ExecutionException {
                            String url = (String) item;
                            // Uses the application context, so the load is not tied to a screen's
                            // lifecycle; get() blocks the io thread until the bitmap arrives or
                            // throws.
                            return Glide.with(MainApplication.getAppContext().getApplicationContext()).asBitmap().load(url).submit().get();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> userIcon.setImage((Bitmap) bitmap));
        }
    }

    /**
     * Holds the values for one dialog plus the views and dialog that build() creates; build()
     * reads these public fields directly.
     */
    public static class Builder {
        public Context context;
        public LayoutMessageBoardDialogBinding binding;
        public ConfigViewModel viewModel;
        public TextView nameView;
        public TextView contentView;
        public CircleImageView userIcon;
        public View rootView;

        public String nickname;
        public String content;
        public String createTime;

        /**
         * Chooses the background color through its colorHex; null keeps the layout's own
         * background.
         */
        public MessageBoardView.BoardMode boardMode;
        public int messageType;
        public int likeCount;

        public AvatarDialog dialog;

        /**
         * Copied into the window layout params by build(); if never set they stay 0.
         */
        public int width, height;
        public String avatar;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setUserName(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder setMode(MessageBoardView.BoardMode boardMode) {
            this.boardMode = boardMode;
            return this;
        }

        /**
         * Each call creates a new dialog and inflates a new binding, overwriting the fields that
         * pointed at the previous ones.
         */
        public AvatarDialog build() {
            dialog = new AvatarDialog(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            // The context must be a ViewModelStoreOwner such as an activity, or the cast throws
            // ClassCastException; the same ConfigViewModel instance is shared with other users of
            // that owner.
            viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(ConfigViewModel.class);
            binding = DataBindingUtil.inflate(inflater, R.layout.layout_message_board_dialog, null, false);
            binding.setViewModel(viewModel);
            // Called after setViewModel, so the binding is already attached when the values
            // refresh.
            viewModel.refreshValue();
            dialog.addContentView(binding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            nameView = binding.dialogUserName;
            contentView = binding.dialogContent;
            userIcon = binding.dialogUserIcon;
            // A null or empty string leaves the layout's default text or image in place.
            if (!TextUtils.isEmpty(nickname)) {
                nameView.setText(nickname);
            }
            if (!TextUtils.isEmpty(content)) {
                contentView.setText(content);
            }
            if (!TextUtils.isEmpty(avatar)) {
                loadAvatar(userIcon, avatar);
            }
            if (boardMode != null) {
                // Rounded rectangle with radius argument 20; Color.parseColor throws
                // IllegalArgumentException if colorHex is not a valid color string.
                binding.dialogBackground.setBackground(ImageUtils.createRoundRectDrawable(20, Color.parseColor(boardMode.colorHex), true, 0));
            }
            // getWindow() can return null, in which case the size settings are skipped.
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.height = height;
                window.setAttributes(params);
            }
            return dialog;
        }
    }


}
