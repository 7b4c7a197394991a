/*
 * Shows a list of SmallTypeListDTO items as RecyclerView rows, each with an image, a name and a
 * delete icon. The image URL goes to two views: ImageLoaderHelper loads it into an ImageView, and
 * a SimpleDraweeView gets it through setImageURI. The flag_delete_but flag decides whether the
 * delete icon shows, and changeDeleteBut refreshes every row when it changes. Taps go to the
 * CourseClassificationListener set through setOnItemClickListener. addItem and removeItem change
 * the list BaseAdapter exposes through getList.
 */
package com.torsarex.app.component.pop2;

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
import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class LabChannelAdapter extends BaseAdapter<FridgePopWin2Module.SmallTypeListDTO,LabChannelAdapter.ChannelViewHolder> {

    /**
     * While this is null, row taps and delete-icon taps do nothing.
     */
    private CourseClassificationListener courseclassificationlistener;
    public boolean isEdit;
    /**
     * Long press compares mState with this value to choose isEdit.
     */
    private static int DELATE_STATE = 2;
    private OnClickListener mCallback;
    private int mState ;
    /**
     * Read only at bind time, so a direct write shows nowhere until rows rebind. changeDeleteBut
     * also refreshes.
     */
    public boolean flag_delete_but = false;

    public void setOnItemClickListener(CourseClassificationListener courseclassificationlistener) {
        this.courseclassificationlistener = courseclassificationlistener;
    }

    public LabChannelAdapter(Context context, List<FridgePopWin2Module.SmallTypeListDTO> list) {
        super(context, list);
    }

    public void setmCallback(OnClickListener callback){
        mCallback = callback;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_like_item, null);
        ChannelViewHolder holder = new ChannelViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, final int position) {
        // Built again on each bind. One placeholder covers loading, an empty URI and a failed
        // decode. RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888. Images are cached in
        // memory but not on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_all_class_view_bg)  //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.common_all_class_view_bg)   //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.common_all_class_view_bg) //设置图片加载或解码过程中发生错误显示的图片
                .resetViewBeforeLoading(false)                      //设置图片在加载前是否重置、复位
                .bitmapConfig(Bitmap.Config.RGB_565)              //设置图片的解码类型
                .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisk(false)
                .build();
        ImageLoaderHelper.displayImage(getList().get(position).getImage(), holder.iv_micro_class_home_channel_item,
                options);
        holder.iv_micro_class_home_channel_item_sdv.setImageURI(getList().get(position).getImage());
        // Both branches set visibility because a recycled holder keeps the state of the row it
        // showed last.
        if(flag_delete_but){
            holder.iv_micro_classify_top_delete.setVisibility(View.VISIBLE);
        }else {
            holder.iv_micro_classify_top_delete.setVisibility(View.GONE);
        }
        holder.txt_micro_class_home_channel_name.setText(getList().get(position).getName());
        holder.iv_micro_classify_top_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseclassificationlistener != null) {
                    // Stops a tap from reaching get() when the list emptied after the row was
                    // bound.
                    if(getList().size()==0){
                        return;
                    }
                    // The position is read at click time rather than from the bound position,
                    // because rows may have moved since binding. NO_POSITION means the holder no
                    // longer maps to an item.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Code 3 marks a tap on the delete icon. The item is passed, not its index.
                    courseclassificationlistener.OnItemClick(3, getList().get(pos));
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
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Code 0 marks a tap on the row itself.
                    courseclassificationlistener.OnItemClick(0, getList().get(pos));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // isEdit becomes false only when mState equals DELATE_STATE (2), and true
                // otherwise.
                if (mState == DELATE_STATE) {
                    isEdit = false;
                }else {
                    isEdit = true;
                }

                Log.e("tag111","fadf");
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });



    }

    /**
     * Appends to the end and redraws all rows. Does nothing when getList() is null.
     */
    public void addItem(FridgePopWin2Module.SmallTypeListDTO item) {
        if (getList() != null) {
            getList().add(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Every row is redrawn so each one picks up the new delete-icon visibility.
     */
    public void changeDeleteBut(boolean flag_delete_but){
        this.flag_delete_but = flag_delete_but;
        if (getList() != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * Index means list position. An index outside 0..size-1 makes List.remove throw
     * IndexOutOfBoundsException.
     */
    public void removeItem(int index) {
        if (getList() != null) {
            getList().remove(index);
            notifyDataSetChanged();
        }
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_micro_class_home_channel_item,iv_micro_classify_top_delete;
        private SimpleDraweeView iv_micro_class_home_channel_item_sdv;
        TextView txt_micro_class_home_channel_name;
        public ChannelViewHolder(View itemView) {
            super(itemView);
            iv_micro_class_home_channel_item = (ImageView) itemView.findViewById(R.id.iv_micro_class_home_channel_item);
            iv_micro_classify_top_delete = (ImageView) itemView.findViewById(R.id.iv_micro_classify_top_delete);
            txt_micro_class_home_channel_name = (TextView) itemView.findViewById(R.id.txt_micro_class_home_channel_name);
            iv_micro_class_home_channel_item_sdv = (SimpleDraweeView)itemView.findViewById(R.id.iv_micro_class_home_channel_item_sdv);

        }

    }

    /**
     * Stored through setmCallback as mCallback.
     */
    public interface OnClickListener{
        void onClick(String id, String remark, String name);
    }

    /**
     * The first argument carries an action code, 0 for a row tap and 3 for a delete tap, not a
     * list index.
     */
    public interface CourseClassificationListener {
        void OnItemClick(int position, FridgePopWin2Module.SmallTypeListDTO smallTypeListDTO);
    }


}
