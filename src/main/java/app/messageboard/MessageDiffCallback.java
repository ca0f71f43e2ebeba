package app.messageboard;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import app.api.model.LeavingMessage;

import java.util.List;

/**
 * Diff callback for the message board list. It treats two rows as the same when their ids match.
 * The like count is the payload the adapter uses for partial refreshes.
 */
public class MessageDiffCallback extends DiffUtil.Callback {

    public List<LeavingMessage> oldList;
    public List<LeavingMessage> newList;

    public MessageDiffCallback(List<LeavingMessage> oldList, List<LeavingMessage> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    // 判断是否是同一个对象
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A row whose likes changed is still the same item; areContentsTheSame then reports the
        // change.
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getLikes() == newList.get(newItemPosition).getLikes();
    }

    // 返回新条目的点赞数，作为局部刷新的数据
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        LeavingMessage newData = newList.get(newItemPosition);
        Bundle diffBundle = new Bundle();
        // This key must match the case label in MessageBoardAdapter.onBindViewHolder with
        // payloads. Otherwise the partial refresh does nothing.
        diffBundle.putInt("KEY_AGREE_NUM", newData.getLikes());
        if (diffBundle.size() == 0)
            return null;
        return diffBundle;
    }
}
