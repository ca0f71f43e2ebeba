/*
 * RecyclerView adapter that shows LeavingMessage items in MessageBoardView rows and hands a tapped
 * row's message to a channel message board. A full bind fills icon, name, time, content, mode and
 * like count. A partial bind driven by a Bundle payload, like the one MessageDiffCallback builds,
 * updates only the like count. The adapter itself is every row's click listener and forwards
 * through the listener given to setOnItemClickListener.
 */
package app.messageboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.api.model.LeavingMessage;
import app.panel.board.ChannelBoardHolder;

import com.daltelin.panelnet.R;
import com.daltelin.panelnet.view.widget.ChannelMessageBoard;
import com.daltelin.panelnet.view.widget.MessageBoardView;

import java.util.List;

/**
 * Adapter for message rows. Each row's item view is tagged with its adapter position at bind
 * time; onClick asks the list for the row's current position to find the message.
 */
public class MessageBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public Context context;
    public List<LeavingMessage> items;

    public MessageBoardAdapter(Context context, List<LeavingMessage> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        // Only the first payload is read, and it must be a Bundle; keys other than KEY_AGREE_NUM
        // are skipped. For example, likes going from 3 to 5 arrive as KEY_AGREE_NUM 5, and only
        // setAgrees(5) runs.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            Bundle bundle = (Bundle) payloads.get(0);
            MessageViewHolder holder = (MessageViewHolder) viewHolder;
            for (String key : bundle.keySet()) {
                switch (key) {
                    case "KEY_AGREE_NUM":
                        holder.messageView.setAgrees(bundle.getInt(key));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MessageViewHolder holder = (MessageViewHolder) viewHolder;
        // The tag goes stale when rows move without being rebound, so onClick does not read it
        // back.
        holder.itemView.setTag(holder.getAdapterPosition());
        // The message is looked up by the holder's adapter position rather than by the position
        // argument.
        LeavingMessage message = items.get(holder.getAdapterPosition());
        MessageBoardView messageView = holder.messageView;
        // A null entry, or a row layout without R.id.mb_view, leaves the view as it was.
        if (message == null || messageView == null) {
            return;
        }
        messageView.setIconImage(message.getIconUrl());
        messageView.setName(message.getNickname());
        messageView.setTime(message.getCreateTime());
        messageView.setContent(message.getContent());
        messageView.setModeType(MessageBoardView.BoardMode.fromCode(message.getType()));
        messageView.setAgrees(message.getLikes());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_rc_message_board, viewGroup, false);
        // Every row shares this adapter as its click listener.
        itemView.setOnClickListener(this);
        return new MessageViewHolder(itemView);
    }

    // 点击条目时，由所属留言板处理该位置的留言
    @Override
    public void onClick(View v) {
        OnItemClickListener listener = this.listener;
        // With no listener set, taps do nothing. The item view must be a direct child of the
        // RecyclerView for the parent cast to hold.
        if (listener != null) {
            int position = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
            // The listener must be a ChannelBoardHolder or this cast throws. The position
            // indexes board.messages, not this adapter's items list.
            ChannelMessageBoard board = ((ChannelBoardHolder) listener).board;
            board.enqueueMessage(board.messages.get(position));
        }
    }

    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods; onClick uses it only to reach the ChannelBoardHolder's board.
     */
    public interface OnItemClickListener {
    }

    /**
     * Caches the MessageBoardView with id mb_view; it is null when the inflated layout lacks that
     * id.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public MessageBoardView messageView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.mb_view);
        }

    }
}
