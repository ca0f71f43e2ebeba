/*
 * Shows one message board entry: avatar, name, time, text and like count over a colored rounded
 * background. Each setter fills one child view and picks its text color or icon from
 * AppConfig.messageBoardColor. A value of 0 gives dark text and shallow icons; any other value
 * gives white text and deep icons. That flag must therefore be set before the setters run for the
 * colors to match. The avatar is fetched off the main thread and handed to BoardBitmapConsumer,
 * and BoardMode maps a numeric code to the background color.
 */
package com.daltelin.panelnet.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.graphics.utils.ImageUtils;
import app.core.AppConfig;
import app.panel.board.BoardBitmapConsumer;

import com.daltelin.panelnet.R;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageBoardView extends FrameLayout {
    public Context context;
    // 圆形头像视图
    public CircleImageView userIcon;
    // 用户名视图视图
    public TextView nameView;
    // 时间视图
    public TextView timeView;
    // 内容视图
    public TextView contentView;
    // 点赞次数
    public TextView agreesView;

    public View background;

    public ImageView agreeIcon;

    public MessageBoardView(@NonNull Context context) {
        this(context, null);
    }

    public MessageBoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageBoardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        View boardView = LayoutInflater.from(context).inflate(R.layout.layout_message_board, this, false);
        this.addView(boardView);

        // These lookups run after addView, so findViewById reaches the inflated children through
        // this frame.
        this.background = findViewById(R.id.mb_background);
        this.userIcon = findViewById(R.id.mb_user_icon);
        this.nameView = findViewById(R.id.mb_user_name);
        this.timeView = findViewById(R.id.mb_message_time);
        this.contentView = findViewById(R.id.mb_content);
        this.agreesView = findViewById(R.id.mb_agree_number);
        this.agreeIcon = findViewById(R.id.mb_agree_icon);

    }

    /**
     * 设置背景
     * @param modeType 留言类型
     */
    public void setModeType(BoardMode modeType) {
        if (background != null){
            // The mode's hex string is parsed here, so colorHex must stay in a form that
            // Color.parseColor accepts, such as #RRGGBB.
            background.setBackground(ImageUtils.createRoundRectDrawable(20, Color.parseColor(modeType.colorHex), true, 0));
        }
    }

    /**
     * 设置点赞次数
     * @param agrees 点赞次数
     */
    public void setAgrees(int agrees) {
        if (agreesView != null) {
            agreesView.setText(String.valueOf(agrees));
            // 0 为浅色模式
            String color = AppConfig.messageBoardColor == 0 ? "#666666" : "#ffffff";
            agreesView.setTextColor(Color.parseColor(color));
        }
        if (agreeIcon != null) {
            // The icon is applied as the background, not as the image source. The shallow icon is
            // used for value 0 and the deep icon otherwise.
            int drawableId = AppConfig.messageBoardColor == 0 ? R.drawable.ic_agree_shallow : R.drawable.ic_agree_deep;
            agreeIcon.setBackground(ContextCompat.getDrawable(context, drawableId));
        }
    }

    /**
     * 设置留言内容
     * @param content 留言内容
     */
    public void setContent(String content) {
        if (contentView != null) {
            contentView.setText(content);
            String color = AppConfig.messageBoardColor == 0 ? "#000000" : "#ffffff";
            contentView.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * 设置头像图片
     * @param url 头像图片地址
     */
    public void setIconImage(String url) {
        if (userIcon != null) {
            Scheduler ioScheduler = Schedulers.io();
            // Observable.just rejects a null url with NullPointerException. The submit().get()
            // call below blocks the io thread until Glide finishes loading.
            Observable.just(url).subscribeOn(ioScheduler)
                    .observeOn(ioScheduler)
                    .map(item -> {
                        // The image is loaded on the io scheduler, and the result is passed to
                        // BoardBitmapConsumer on the scheduler returned by AndroidSchedulers.mainThread().
                        return Glide.with(context).asBitmap().load(item).submit().get();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BoardBitmapConsumer(this));
        }
    }

    /**
     * 设置用户名称
     * @param name 用户名称
     */
    public void setName(String name) {
        if (nameView != null) {
            nameView.setText(name);
            String color = AppConfig.messageBoardColor == 0 ? "#000000" : "#ffffff";
            nameView.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * 设置时间
     * @param time 时间
     */
    public void setTime(String time) {
        if (timeView != null) {
            // Drops everything from the last colon onward, so "12:30:45" becomes "12:30". A time
            // with no colon makes lastIndexOf return -1, and substring then throws
            // StringIndexOutOfBoundsException; a null time throws NullPointerException.
            timeView.setText(time.substring(0, time.lastIndexOf(":")));
            String color = AppConfig.messageBoardColor == 0 ? "#666666" : "#ffffff";
            timeView.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * 留言板模式
     */
    public enum BoardMode {
        /**
         * Codes 0 to 5 are light colors and codes 6 to 11 are deep colors in the same order, so
         * each deep code equals its light code plus 6.
         */
        DEFAULT(0, "#E3E5F6"),
        MAKE_FRIENDS(1, "#9CE8DA"),
        CONFESSION(2, "#E4C9FF"),
        AGREES(3, "#FFC9DB"),
        MAKE_COMPLAINTS(4, "#FFCBC1"),
        MOOD(5, "#94DFFF"),
        DEEP_DEFAULT(6, "#595960"),
        DEEP_MAKE_FRIENDS(7, "#186053"),
        DEEP_CONFESSION(8, "#5B496E"),
        DEEP_AGREES(9, "#7A5260"),
        DEEP_MAKE_COMPLAINTS(10, "#745B56"),
        DEEP_MOOD(11, "#1E6988"),
        ;

        public final int code;
        public final String colorHex;
        BoardMode(int code, String colorHex) {
            this.code = code;
            this.colorHex = colorHex;
        }

        /**
         * Searches all twelve values in order and falls back to DEFAULT. For example, fromCode(7)
         * gives DEEP_MAKE_FRIENDS and fromCode(12) gives DEFAULT.
         */
        public static BoardMode fromCode(int code) {
            for (BoardMode type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return DEFAULT;
        }
    }

}
