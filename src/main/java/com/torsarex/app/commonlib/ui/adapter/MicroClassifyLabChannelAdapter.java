/*
 * Binds a list of classification channels to RecyclerView rows, each with two images, a name and a
 * delete badge whose visibility follows flag_delete_but. Taps on the badge or on the row go to the
 * registered CourseClassificationListener with a tag string that says which view was tapped. The
 * list held by the base adapter is changed in place by addItem, removeItem, notifyData and
 * itemMove, and each one then notifies the adapter so the rows rebind. A long press sets isEdit by
 * comparing mState with DELATE_STATE.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.common.CommonAllClassModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Collections;
import java.util.List;

/**
 * 频道的适配器
 */
public class MicroClassifyLabChannelAdapter extends BaseAdapter<CommonAllClassModel.TypeListBean, MicroClassifyLabChannelAdapter.ChannelViewHolder> {
    /**
     * The value of mState that marks edit mode; the long-press handler compares mState against it.
     */
    private static int DELATE_STATE = 2;
    /**
     * Starts at 0, so until it equals DELATE_STATE a long press sets isEdit to true.
     */
    private int mState;
    /**
     * 是否处于编辑状态
     */
    public boolean isEdit;

    /**
     * 顶部控制删除的标识
     */
    public boolean flag_delete_but = false;

    /**
     * Registers the listener that receives both tap callbacks; while it is null, taps do nothing.
     */
    public void setOnItemClickListener(CourseClassificationListener courseclassificationlistener) {
        this.courseclassificationlistener = courseclassificationlistener;
    }

    private CourseClassificationListener courseclassificationlistener;
    private OnClickListener mCallback;

    public MicroClassifyLabChannelAdapter(Context context, List<CommonAllClassModel.TypeListBean> list) {
        super(context, list);
    }

    public void setmCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_all_classify_item, null);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, final int position) {
        // The options are rebuilt on every bind. Loading, empty and failed URIs all show the same
        // placeholder. Bitmaps are decoded as RGB_565 (2 bytes per pixel, no alpha), scaled
        // exactly to the target size and cached in memory only, never on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_all_class_view_bg)
                .showImageForEmptyUri(R.drawable.common_all_class_view_bg)
                .showImageOnFail(R.drawable.common_all_class_view_bg)
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .build();
        // The plain ImageView gets getTypeImage through the universal image loader, while the
        // Fresco SimpleDraweeView below gets getImgUrl, so each row loads two separate images.
        ImageLoaderHelper.displayImage(getList().get(position).getTypeImage(), holder.iv_micro_class_home_channel_item, options);
        holder.iv_micro_class_home_channel_item_sdv.setImageURI(getList().get(position).getImgUrl());
        // Visibility is set in both branches because holders are recycled; without the else
        // branch, a badge made visible in an earlier bind would carry over.
        if (flag_delete_but) {
            holder.iv_micro_classify_top_delete.setVisibility(View.VISIBLE);
        } else {
            holder.iv_micro_classify_top_delete.setVisibility(View.GONE);
        }
        holder.txt_micro_class_home_channel_name.setText(getList().get(position).getClassifyName());
        // Both click listeners read the holder's current adapter position at tap time, so rows
        // moved with itemMove still report their own item.
        holder.iv_micro_classify_top_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseclassificationlistener != null) {
                    // With an empty list no row can resolve, so the tap returns before indexing.
                    if(getList().size()==0){
                        return;
                    }
                    // Tag "1" reports a delete request and passes the item's id as the second
                    // argument; the list argument is null in both callbacks.
                    courseclassificationlistener.OnItemClick("1",getList().get(holder.getAdapterPosition()).getId(),null);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag","======v");
                if (courseclassificationlistener != null) {
                    if(getList().size()==0){
                        return;
                    }
                    // Tag "3" reports a row tap as one dash-joined string. For example, classify
                    // id 12, parent id 3, name "Art" and level 2 give "12-3-Art-2".
                    courseclassificationlistener.OnItemClick("3",getList().get(holder.getAdapterPosition()).getClassifyId()+"-"+getList().get(holder.getAdapterPosition()).getClassifyParentId()+"-"+getList().get(holder.getAdapterPosition()).getClassifyName()+"-"+getList().get(holder.getAdapterPosition()).getLevel(),null);
                }
            }
        });

        // Returning true consumes the long press, so the row's ordinary click listener does not
        // also fire.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //判断是否在编辑状态下
                if (mState == DELATE_STATE) {
                    //当前已经是编辑状态
                    isEdit = false;
                } else {
                    //当前不是编辑状态
                    isEdit = true;
                }
                Log.e("tag111","fadf");
                return true;
            }
        });

    }


    /**
     * Looks up the four views once per inflated row so that binding does not repeat findViewById.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_micro_class_home_channel_item,iv_micro_classify_top_delete;
        TextView txt_micro_class_home_channel_name;
        private SimpleDraweeView iv_micro_class_home_channel_item_sdv;
        public ChannelViewHolder(View view) {
            super(view);
            iv_micro_class_home_channel_item = (ImageView) view.findViewById(R.id.iv_micro_class_home_channel_item);
            iv_micro_classify_top_delete = (ImageView) view.findViewById(R.id.iv_micro_classify_top_delete);
            txt_micro_class_home_channel_name = (TextView) view.findViewById(R.id.txt_micro_class_home_channel_name);
            iv_micro_class_home_channel_item_sdv = (SimpleDraweeView) view.findViewById(R.id.iv_micro_class_home_channel_item_sdv);
        }
    }

    /**
     * Appends at the end and redraws every row; if the base list is null, the call does nothing.
     */
    public void addItem(CommonAllClassModel.TypeListBean value){
        if(getList()!=null){
            getList().add(value);
            notifyDataSetChanged();
        }
    }

    /**
     * 改变删除按钮的状态
     * @param flag_delete_but
     */
    public void changeDeleteBut(boolean flag_delete_but) {
        // The flag is stored before notifying so that every rebind reads the new value in
        // onBindViewHolder.
        this.flag_delete_but = flag_delete_but;
        if(getList()!=null){
            notifyDataSetChanged();
        }
    }
    /**
     * 更新当前的频道
     */
    public void notifyData(List<CommonAllClassModel.TypeListBean> moreSevenDaysBeanList) {
        // Replaces the contents in place, so the base adapter keeps the same list object. The
        // argument must not be null, because addAll throws NullPointerException on null.
        if (getList() != null) {
            getList().clear();
            getList().addAll(moreSevenDaysBeanList);
            notifyDataSetChanged();
        }
    }



    /**
     * postion must lie in 0..size-1, or List.remove(int) throws IndexOutOfBoundsException;
     * afterwards every row is redrawn.
     */
    public void removeItem(int postion){
        if(getList()!=null){
            getList().remove(postion);
            notifyDataSetChanged();
        }

    }

    public interface OnClickListener {
        public void onClick(String type,String id,String model );

    }

    /**
     * tag tells which view was tapped, and name carries either the id or the joined string,
     * depending on the tag.
     */
    public interface CourseClassificationListener {
        public void OnItemClick(String tag,String name ,List<CommonAllClassModel.TypeListBean> list);
    }

    /**
     * Moves one item through successive adjacent swaps, shifting the items in between by one
     * place. For example, from 1 to 4 on [a,b,c,d,e] swaps 1-2, 2-3 and 3-4, which gives
     * [a,c,d,e,b]. When from equals to, the list is unchanged.
     */
    void itemMove(int from,int to){
        if(from<to){
            for(int i=from; i<to; i++){
                Collections.swap(getList(),i,i+1);
            }
        }else{
            for (int i =from;i>to;i--){
                Collections.swap(getList(),i,i-1);
            }
        }
        Log.e("tag111","fadf2222");
        // Animates a single move instead of rebinding every row.
        notifyItemMoved(from,to);
    }

}
