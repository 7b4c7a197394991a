/*
 * Shows menu channels as icon-and-name items in a RecyclerView and lets them be reordered by
 * dragging. Binding reuses a bitmap already found for an icon URL, or starts a load when none is
 * found. It attaches the click and long-press listeners only while the adapter is editable and the
 * matching listener or drag callback has been set. A long press on the user's own channel list
 * turns on the drag callback's long-press flag for a signed-in user; a guest is sent to login with
 * the flag off. onItemMove, reached through ItemDragHelperCallback, reorders the backing list and
 * notifies the view.
 */
package com.torsarex.app.technicianlib.association_physicians.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.ItemDragHelperCallback;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.association_physicians.model.HomeMenuChannelModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.Collections;
import java.util.List;

public class AssociationChannelAdapter extends BaseAdapter<HomeMenuChannelModel, AssociationChannelAdapter.ChannelViewHolder> implements ItemDragHelperCallback.OnItemMoveListener {
    private ItemDragHelperCallback mItemDragHelperCallback;
    private Vibrator vibrator = null;
    private OnItemClickListener mOnItemClickListener;
    /**
     * True for the user's own channel list. Only then does a long press check the login state and
     * vibrate.
     */
    private boolean isMineChannel = false;
    /**
     * Gates both listeners. It must be set before binding, because the handlers are attached in
     * onBindViewHolder.
     */
    private boolean isEditable = false;

    public AssociationChannelAdapter(Context mContext, List<HomeMenuChannelModel> mList, boolean isMineChannel) {
        super(mContext, mList);
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        this.isMineChannel = isMineChannel;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setItemDragHelperCallback(ItemDragHelperCallback itemDragHelperCallback) {
        mItemDragHelperCallback = itemDragHelperCallback;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View channelView = LayoutInflater.from(mContext).inflate(R.layout.assoiciation_menu_item, null);
        return new ChannelViewHolder(channelView);
    }

    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, int position) {
        final HomeMenuChannelModel channelEntity = getList().get(position);
        // Icons are looked up by image URL. On a miss, a load starts with a callback built from
        // that same URL; on a hit, the bitmap is set directly.
        if (getBitmapByKey(channelEntity.getImage_url()) == null) {
            ImageLoaderHelper.displayImageCallBack(channelEntity.getImage_url(), holder.ivChannelItem, ImageLoaderHelper.getSquareBitmapUtilsConfig(), new ImageLoadCallBack(channelEntity.getImage_url()));
        } else {
            holder.ivChannelItem.setImageBitmap(getBitmapByKey(channelEntity.getImage_url()));
        }
        holder.txtChannelName.setText(channelEntity.getName());
        if (isEditable) {
            holder.ivChannelEdit.setVisibility(View.GONE);
        } else {
            holder.ivChannelEdit.setVisibility(View.GONE);
        }
        handleLongPress(holder, channelEntity, position);
        handleOnClick(holder, channelEntity, position);
    }

    private void handleLongPress(final ChannelViewHolder holder, final HomeMenuChannelModel channelEntity, int position) {
        // Both conditions must hold; otherwise no long-click listener is attached here.
        if (mItemDragHelperCallback != null)
            if (isEditable) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (isMineChannel) {
                            if (UserPreferences.getUserInfo() == null) {
                                LoginActivity.actionStart(mContext);
                                new CustomToast(mContext).showMessage("请先登录再进行操作", 1000);
                                mItemDragHelperCallback.setLongPressEnabled(false);
                            } else {
                                // The pattern alternates off and on times: wait 500 ms, vibrate 50
                                // ms, then wait 1000 ms. The -1 plays it once without repeating.
                                vibrator.vibrate(new long[]{500, 50, 1000}, -1);
                                mItemDragHelperCallback.setLongPressEnabled(true);
                            }
                        }
                        // Returning false leaves the long click unconsumed.
                        return false;
                    }
                });
            }
    }

    private void handleOnClick(final ChannelViewHolder viewHolder, final HomeMenuChannelModel channelEntity, final int position) {
        if (mOnItemClickListener != null)
            if (isEditable) {
                viewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // getLayoutPosition is read at click time, so after a drag the item
                        // reports its current position rather than the one it was bound at.
                        mOnItemClickListener.onItemClick(v, viewHolder.getLayoutPosition(), channelEntity.getName(), channelEntity.getImage_url());
                    }
                });
            }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves one item by adjacent swaps, shifting the items in between by one place. For
        // example, from 1 to 4 the swaps are (1,2), (2,3) and (3,4), so the item ends at 4 and
        // former items 2 to 4 move to 1 to 3.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getList(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getList(), i, i - 1);
            }
        }
        // A single move notification matches the net effect of the swaps above.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {

        ImageView ivChannelItem;
        TextView txtChannelName;
        ImageView ivChannelEdit;
        RelativeLayout rlChannelItemView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ivChannelItem = (ImageView) itemView.findViewById(R.id.index_menu_icon);
            txtChannelName = (TextView) itemView.findViewById(R.id.index_menu_name);
            ivChannelEdit = (ImageView) itemView.findViewById(R.id.iv_micro_classify_top_delete);
        }
    }

    public interface OnItemClickListener {
        /**
         * item is the channel name, and url is its image URL.
         */
        void onItemClick(View view, int position, String item, String url);
    }
}
