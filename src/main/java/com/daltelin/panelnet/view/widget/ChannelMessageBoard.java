package com.daltelin.panelnet.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppConfig;
import c.i.a.screen.ScreenHelper;
import app.api.model.LeavingMessage;
import app.api.model.MessageBoardConfig;
import app.messageboard.MessageBoardAdapter;
import app.messageboard.MessageDiffCallback;
import app.panel.board.BoardAdapterObserver;
import app.panel.board.BoardDismissAction;
import app.panel.board.BoardDismissListener;
import app.panel.board.BoardShowListener;
import app.panel.board.ChannelBoardHolder;
import app.panel.dialog.AvatarDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.graphics.utils.ImageUtils;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.gridlayout.PagerGridLayoutManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Board view with a paged message list, an empty state that shows a QR code, and a queue of
 * messages that are shown one at a time in an avatar dialog.
 */
public class ChannelMessageBoard extends FrameLayout
{
    
    public Context context;
    
    public RecyclerView messageList;
    
    public MessageBoardAdapter adapter;
    
    public List<LeavingMessage> messages = new ArrayList<>();
    
    public RecyclerView.AdapterDataObserver dataObserver;
    
    public ConstraintLayout emptyLayout;
    
    public ImageView qrCodeImage;
    
    public ImageView emptyQrCodeImage;
    
    public ImageView emptyBoardImage;
    
    public ImageView boardImage;
    
    public LinearLayout boardLayout;
    
    public TextView joinButton;
    
    public View background;
    
    public TextView techSupportText;
    
    public TextView emptyMessageText;
    
    public TextView emptyJoinText;
    
    public Disposable disposable;
    
    public Bitmap qrBitmap;
    
    public DialogListener dialogListener;
    
    public AvatarDialog dialog;
    
    public LinkedBlockingQueue<LeavingMessage> messageQueue = new LinkedBlockingQueue<>();

    public AvatarDialog.Builder dialogBuilder;
    
    public PagerGridLayoutManager layoutManager;
    
    public ChannelMessageBoard(@NonNull Context context)
    {
        this(context, null);
    }
    
    public ChannelMessageBoard(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    public ChannelMessageBoard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_channel_message_board, this, true);
        messageList = findViewById(R.id.mb_list);
        emptyLayout = findViewById(R.id.layout_list_empty);
        qrCodeImage = findViewById(R.id.iv_mb_qr_code);
        emptyQrCodeImage = findViewById(R.id.iv_mb_empty_qr_code);
        boardLayout = findViewById(R.id.ll_mb);
        joinButton = findViewById(R.id.tv_mb_join);
        techSupportText = findViewById(R.id.tv_tech_support);
        background = findViewById(R.id.mb_background);
        emptyMessageText = findViewById(R.id.tv_mb_message_empty);
        emptyJoinText = findViewById(R.id.tv_mb_message_empty_join);
        boardImage = findViewById(R.id.iv_mb);
        emptyBoardImage = findViewById(R.id.iv_mb_empty);
        this.dialogBuilder = new AvatarDialog.Builder(context);
        layoutManager = new PagerGridLayoutManager(3, 3, PagerGridLayoutManager.HORIZONTAL);
        // The adapter reads this same list object, so the list is changed in place and never
        // reassigned.
        adapter = new MessageBoardAdapter(context, messages);
        adapter.setOnItemClickListener(new ChannelBoardHolder(this));
        // The observer is registered only while the view is attached to a window (see
        // onAttachedToWindow).
        this.dataObserver = new BoardAdapterObserver(this);
        messageList.setLayoutManager(layoutManager);
        messageList.setAdapter(adapter);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(500);
        itemAnimator.setRemoveDuration(500);
        messageList.setItemAnimator(itemAnimator);
        // Same colours as color 0 in setConfig, so the board starts in the shallow look.
        boardLayout.setBackgroundColor(Color.parseColor("#FAFAFF"));
        Drawable bgDrawable = ImageUtils
                .createRoundRectDrawable(20, Color.parseColor("#E3E5F6"), true, 0);
        background.setBackground(bgDrawable);
    }

    /**
     * The empty layout and the list are always set to opposite visibility, chosen from the
     * adapter's item count. Nothing changes if either view is missing.
     */
    public static void updateEmptyState(ChannelMessageBoard view) {
        if (view.emptyLayout != null && view.messageList != null) {
            view.emptyLayout.setVisibility(
                    view.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            view.messageList.setVisibility(
                    view.adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }
    
    /**
     * Queues the message and, unless a dialog is already showing, shows the next queued one.
     */
    public final void enqueueMessage(LeavingMessage message)
    {
        if (messageQueue != null) {
            try {
                // The queue is unbounded, so put does not wait. If the thread is interrupted, the
                // message is only logged and never queued.
                messageQueue.put(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // A new dialog opens only when none is showing. Otherwise the message waits in the queue.
        if (dialog == null || !dialog.isShowing())
        {
            if (messageQueue.size() > 0)
            {
                // poll removes the head, so queued messages are shown in arrival order, each at
                // most once.
                LeavingMessage avatarMessage = messageQueue.poll();
                MessageBoardView.BoardMode mode = MessageBoardView.BoardMode.fromCode(avatarMessage.getType());
                // Width and height swap between orientations: 600 by 381 when not sideways, 381 by
                // 600 when sideways.
                if (!ScreenHelper.InstanceHolder.instance.isSideways())
                {
                    dialogBuilder.setWidth(getResources().getDimensionPixelSize(R.dimen.px600))
                        .setHeight(getResources().getDimensionPixelSize(R.dimen.px381));
                }
                else
                {
                    dialogBuilder.setHeight(getResources().getDimensionPixelSize(R.dimen.px600))
                        .setWidth(getResources().getDimensionPixelSize(R.dimen.px381));
                }
                // The builder is reused, so this build uses the size set just above.
                dialog = dialogBuilder.setUserName(avatarMessage.getNickname())
                    .setContent(avatarMessage.getContent())
                    .setAvatar(avatarMessage.getIconUrl())
                    .setMode(mode)
                    .build();
                // Back and outside touches cannot close the dialog.
                dialog.setCancelable(false);
                dialog.setOnShowListener(new BoardShowListener(this));
                dialog.setOnDismissListener(new BoardDismissListener(this));
                dialog.show();
            }
            // This runs whether or not a dialog was opened above. The first tick comes after 5 s,
            // then one every 5 s. observeOn puts BoardDismissAction on the main thread.
            disposable = Observable.interval(5000L, 5000L,
                    TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new BoardDismissAction(this))
                .subscribe();
        }
    }

    public void addMessage(LeavingMessage message)
    {
        messages.add(0, message);
        adapter.notifyItemInserted(0);
        enqueueMessage(message);
    }

    public int getPageNum() {
        // Returns 0 when there is no layout manager.
        return layoutManager == null ? 0 : layoutManager.getPageCount();
    }
    
    /**
     * A null config falls back to a default MessageBoardConfig.
     */
    public void setConfig(@Nullable MessageBoardConfig config)
    {
        if (config == null)
        {
            config = new MessageBoardConfig();
        }
        // setQrCode reads this value to pick the empty-state QR background, so call setConfig
        // first for the colours to match. Colour values other than 0 and 1 are still stored here
        // but leave every view unchanged.
        AppConfig.messageBoardColor = config.color;
        switch (config.color)
        {
            case 0:
                if (boardLayout != null)
                {
                    boardLayout.setBackgroundColor(Color.parseColor("#FAFAFF"));
                }
                if (emptyLayout != null)
                {
                    emptyLayout.setBackgroundResource(R.drawable.bg_empty_message_borad_shallow);
                }
                if (background != null)
                {
                    background.setBackgroundResource(R.drawable.bg_message_board_qrcode_shallow);
                }
                if (joinButton != null)
                {
                    joinButton.setTextColor(Color.parseColor("#1B171D"));
                }
                if (techSupportText != null)
                {
                    techSupportText.setTextColor(Color.parseColor("#808080"));
                }
                if (emptyMessageText != null && emptyJoinText != null)
                {
                    emptyMessageText.setTextColor(Color.parseColor("#1A1A1A"));
                    emptyJoinText.setTextColor(Color.parseColor("#1A1A1A"));
                }
                if (boardImage != null && emptyBoardImage != null)
                {
                    boardImage.setBackgroundResource(R.drawable.text_message_board_shallow);
                    emptyBoardImage.setBackgroundResource(R.drawable.text_message_board_shallow);
                }
                break;
            case 1:
                if (boardLayout != null)
                {
                    boardLayout.setBackgroundColor(Color.parseColor("#16151C"));
                }
                if (emptyLayout != null)
                {
                    emptyLayout.setBackgroundResource(R.drawable.bg_empty_message_borad_deep);
                }
                if (background != null)
                {
                    background.setBackgroundResource(R.drawable.bg_message_board_qrcode_deep);
                }
                if (joinButton != null)
                {
                    joinButton.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (techSupportText != null)
                {
                    techSupportText.setTextColor(Color.parseColor("#CCCCCC"));
                }
                if (emptyMessageText != null && emptyJoinText != null)
                {
                    emptyMessageText.setTextColor(Color.parseColor("#FFFFFF"));
                    emptyJoinText.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (boardImage != null && emptyBoardImage != null)
                {
                    boardImage.setBackgroundResource(R.drawable.text_message_board_deep);
                    emptyBoardImage.setBackgroundResource(R.drawable.text_message_board_deep);
                }
                break;
        }
    }
    
    public void setMessageList(List<LeavingMessage> messages)
    {
        // On the first fill, items are added with a full refresh and no diff.
        if (adapter.getItemCount() == 0)
        {
            this.messages.addAll(messages);
            adapter.notifyDataSetChanged();
        }
        else
        {
            // The diff must be calculated while this.messages still holds the old items.
            // Detect-moves is on, so reordered items animate as moves.
            MessageDiffCallback diffCallback = new MessageDiffCallback(this.messages, messages);
            DiffUtil.calculateDiff(diffCallback, true)
                .dispatchUpdatesTo(adapter);
            this.messages.clear();
            this.messages.addAll(messages);
        }
    }
    
    public void setQrCode(String url)
    {
        if (qrCodeImage != null)
        {
            // Both values are read in pixels. The px10 value becomes the corner radius of the
            // rounded QR code.
            int size = (int) getResources().getDimension(R.dimen.px220);
            int cornerRadius = (int) getResources().getDimension(R.dimen.px10);
            qrBitmap = ImageUtils
                    .createQrCode(url.trim(), size, size);
            Glide.with(context.getApplicationContext())
                .load(qrBitmap)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius)))
                .into(qrCodeImage);
        }
        if (emptyQrCodeImage != null)
        {
            // Colour 0 gives a "#D8DBF3" background. Any other colour gives white.
            String qrCodeBackground = AppConfig.messageBoardColor == 0 ? "#D8DBF3" : "#FFFFFF";
            int size = (int) getResources().getDimension(R.dimen.px300);
            // This overwrites qrBitmap, so when both image views exist the field holds the
            // empty-state bitmap.
            qrBitmap = ImageUtils
                    .createStyledQrCode(url.trim(), size, size, "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
            Glide.with(context.getApplicationContext())
                .load(qrBitmap)
                .into(emptyQrCodeImage);
            // The layout must keep this parent a FrameLayout, or the cast throws
            // ClassCastException.
            FrameLayout qrCodeFrame = (FrameLayout) emptyQrCodeImage.getParent();
            Drawable bgDrawable = ImageUtils
                    .createRoundRectDrawable(10, Color.parseColor(qrCodeBackground),
                        true, 0);
            qrCodeFrame.setBackground(bgDrawable);
        }
    }
    
    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if (adapter != null)
        {
            // Registration is paired with unregistration on detach, so the observer is never
            // registered twice. RecyclerView throws IllegalStateException on a double
            // registration.
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // Calls the observer once so it reflects the current items without waiting for a data
        // change.
        dataObserver.onChanged();
    }
    
    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (adapter != null)
        {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
    }
    
    public void setOnDialogListener(DialogListener dialogListener)
    {
        this.dialogListener = dialogListener;
    }

    public interface DialogListener {
    }
}
