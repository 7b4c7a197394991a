/*
 * Binds home-screen channel tiles, each with an icon, a name and an add or delete badge, to a
 * RecyclerView, and supports drag reordering. isMineChannel chooses which badge shows. isEditable
 * gates the long-press and click listeners. The drag helper callback and the click listener are
 * injected through setters and should be set before rows are bound. onItemMove, from
 * ItemDragHelperCallback.OnItemMoveListener, shifts the backing list and notifies the
 * RecyclerView.
 */
package com.torsarex.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.utils.glide.GlideUtils;
import com.torsarex.app.component.squareview.SquareTextView;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.ItemDragHelperCallback;
import com.torsarex.app.model.HomeChannelModel;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.model.BannerModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.wltx.app.zgylsb.R;

import java.util.Collections;
import java.util.List;

public class ChannelAdapter extends BaseAdapter<HomeChannelModel, ChannelAdapter.ChannelViewHolder> implements ItemDragHelperCallback.OnItemMoveListener {

    /**
     * The system vibrator, used as feedback when a logged-in user long-presses one of their own
     * tiles.
     */
    private Vibrator vibrator = null;
    /**
     * True for the user's own channel list: tiles show the delete badge and a long-press checks
     * login. False shows the add badge instead.
     */
    private boolean isMineChannel = false;
    /**
     * Read only while binding, so a change takes effect only for rows bound afterwards, for
     * example after a notifyDataSetChanged call.
     */
    private boolean isEditable = false;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Null until setItemDragHelperCallback is called; while it is null, no long-press listener is
     * attached.
     */
    private ItemDragHelperCallback mItemDragHelperCallback;


    public ChannelAdapter(Context context, List<HomeChannelModel> list, boolean isMineChannel) {
        super(context, list);
        //获取系统震动服务
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.isMineChannel = isMineChannel;

    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        this.isEditable = editable;
    }

    public void setItemDragHelperCallback(ItemDragHelperCallback itemDragHelperCallback) {
        mItemDragHelperCallback = itemDragHelperCallback;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params on the item XML's root are not
        // applied.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_channel_layout_home, null);
        ChannelViewHolder holder = new ChannelViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, final int position) {

        final HomeChannelModel model = getList().get(position);
        // A bitmap that the base adapter returns for the image URL is shown directly; otherwise
        // GlideUtils loads the URL into the icon.
        if (getBitmapByKey(model.getImage_url()) == null) {
            GlideUtils.loadImageView(mContext, model.getImage_url(), holder.ivChannelItem);
        } else {
            Bitmap bitmap = getBitmapByKey(model.getImage_url());
            holder.ivChannelItem.setImageBitmap(bitmap);
        }
        holder.txtChannelName.setText(model.getName());
        if (isEditable) {
            holder.ivChannelEdit.setVisibility(View.GONE);
        } else {
            holder.ivChannelEdit.setVisibility(View.GONE);
        }

        // Exactly one of the two badges is visible: delete for the user's own channels, add for
        // the others.
        if (isMineChannel) {
            holder.del.setVisibility(View.VISIBLE);
            holder.add.setVisibility(View.GONE);
        } else {
            holder.add.setVisibility(View.VISIBLE);
            holder.del.setVisibility(View.GONE);
        }
        handleLongPress(holder, model, position);
        handleOnClick(holder, model, position);
    }


    /**
     * 长按监听(只有在编辑的时候才开启拖拽模式)
     */
    private void handleLongPress(final ChannelViewHolder holder, HomeChannelModel newsChannelTable, final int position) {
        // Both conditions must hold: a drag callback must be set and the adapter must be in edit
        // mode.
        if (mItemDragHelperCallback != null) {
            if (isEditable) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Only the user's own list checks login; for any other list the long click
                        // does nothing here.
                        if (isMineChannel) {
                            //判断用户是否已经登录，如果未登录进行登录动作
                            if (UserPreferences.getUserInfo() == null) {
                                LoginActivity.actionStart(mContext);
                                new CustomToast(mContext).showMessage("请先登录再进行操作",1000);
                                // Without a logged-in user, the login screen opens, a toast is
                                // shown, and the drag helper's long-press is switched off.
                                mItemDragHelperCallback.setLongPressEnabled(false);
                            } else {
                                // The pattern waits 500 ms, vibrates for 50 ms and then pauses for
                                // 1000 ms, with -1 meaning no repeat; long-press dragging is then
                                // enabled.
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
    }

    /**
     * 短按监听
     */
    private void handleOnClick(final ChannelViewHolder viewHolder, final HomeChannelModel newsChannelTable, final int position) {
        // Click listeners are wired only when a listener is set and the adapter is editable.
        if (mOnItemClickListener != null) {
            if (isEditable) {
                viewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Copies the channel's fields into a ModuleListBean and hands it to the
                        // library listener's menuModeljump, together with the module and image
                        // URL.
                        BannerModel.ModuleListBean moduleListBean = new BannerModel.ModuleListBean();
                        moduleListBean.setId(newsChannelTable.getId());
                        moduleListBean.setSortNo(newsChannelTable.getSortNo());
                        moduleListBean.setName(newsChannelTable.getName());
                        moduleListBean.setImage_url(newsChannelTable.getImage_url());
                        moduleListBean.setIsOk(newsChannelTable.getIsOk());
                        moduleListBean.setCode(newsChannelTable.getCode());
                        moduleListBean.setFixed(newsChannelTable.getFixed());
                        moduleListBean.setIsNew(newsChannelTable.getIsNew());
                        moduleListBean.setModule(newsChannelTable.getModule());
                        TechnicianLibManager.getLibListener().menuModeljump(mContext, newsChannelTable.getModule(), newsChannelTable.getImage_url(), moduleListBean);
                    }
                });
                //添加删除按钮点击事件
                viewHolder.del.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // getLayoutPosition is read at click time, so the reported position stays
                        // current after a drag has moved the row.
                        mOnItemClickListener.onItemClick(viewHolder.del, viewHolder.getLayoutPosition(), newsChannelTable.getName(), newsChannelTable.getImage_url());
                    }
                });
                //添加加入按钮点击事件
                viewHolder.add.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        mOnItemClickListener.onItemClick(viewHolder.add, viewHolder.getLayoutPosition(), newsChannelTable.getName(), newsChannelTable.getImage_url());
                    }
                });
            }
        }
    }

    /**
     * 拖拽交换位置(直接拖拽到指定位置，其他的item会顺次往后移动,不只是简单的项目之间交换)
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves one item and shifts the items between by adjacent swaps. For example, moving from
        // 1 to 4 swaps (1,2), (2,3) and (3,4), so the item lands at 4 and the former items 2 to 4
        // each move up one. Moving from 4 to 1 swaps (4,3), (3,2) and (2,1).
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getList(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getList(), i, i - 1);
            }
        }
        // A single move notification matches the single item that moved, so the RecyclerView
        // animates just that move.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Caches the tile's child views once per inflated row, so binding does not search the layout
     * again.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlChannelItemView;
        ImageView ivChannelItem;// 频道图标
        TextView txtChannelName;// 频道名称
        ImageView ivChannelEdit;// 频道编辑
        SquareTextView del;// 删除频道按钮
        SquareTextView add;// 添加频道按钮


        public ChannelViewHolder(View view) {
            super(view);
            rlChannelItemView = (RelativeLayout) view.findViewById(R.id.rl_channel_item);
            ivChannelItem = (ImageView) view.findViewById(R.id.iv_channel_item);
            ivChannelEdit = (ImageView) view.findViewById(R.id.iv_channel_edit);
            txtChannelName = (TextView) view.findViewById(R.id.txt_channel_name);
            add = view.findViewById(com.galtatec.oa.R.id.add);
            del = view.findViewById(R.id.del);
        }
    }

    /**
     * Receives the tapped badge view, the row's current position, and the channel's name and image
     * URL.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String name, String iconName);
    }
}
