/*
 * Shows a list of classification entries held by BaseAdapter as RecyclerView rows, each with an
 * image, a name and a delete icon. Row taps and delete-icon taps reach the registered
 * CourseClassificationListener. A flag string tells them apart: "1" for delete with the entry id,
 * and "3" for a row tap with id, parent id and name joined. Whether the delete icon shows is read
 * from flag_delete_but at bind time. The add, replace, remove and move methods change the
 * adapter's list in place and then notify the RecyclerView so rows rebind.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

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
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeBannerModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Collections;
import java.util.List;

public class MicroClassifyLabChannelAdapter extends BaseAdapter<MicroClassHomeBannerModel.TypeListBean, MicroClassifyLabChannelAdapter.ChannelViewHolder> {
    public boolean isEdit;
    /**
     * Read on each bind, so it only takes effect on visible rows after a rebind; changeDeleteBut
     * sets it and triggers that rebind.
     */
    public boolean flag_delete_but = false;
    private MicroClassifyLabChannelAdapter.CourseClassificationListener courseclassificationlistener;
    private static int DELATE_STATE = 2;
    private int mState;
    public void setOnItemClickListener(MicroClassifyLabChannelAdapter.CourseClassificationListener courseclassificationlistener) {
        this.courseclassificationlistener = courseclassificationlistener;
    }
    public MicroClassifyLabChannelAdapter(Context context, List<MicroClassHomeBannerModel.TypeListBean> list) {
        super(context, list);
    }

    private OnClickListener mCallback;
    public void setmCallback(OnClickListener callback){
        mCallback = callback;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the root view's layout params from the XML are not applied, so the
        // row gets the LayoutManager's default params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.micro_class_home_classify_item, null);
        ChannelViewHolder holder = new ChannelViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, final int position) {
        // Built anew on every bind: one placeholder covers loading, empty URL and failure, RGB_565
        // uses 2 bytes per pixel, and images are cached in memory only.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.micro_class_view_bg)
                .showImageForEmptyUri(R.drawable.micro_class_view_bg)
                .showImageOnFail(R.drawable.micro_class_view_bg)
                .resetViewBeforeLoading(false)//设置图片在下载前是否重置，复位
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)//设置图片缩放方式   EXACTLY   :图像将完全按比例缩小的目标大小
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(false)//设置下载的图片是否缓存在SD卡中
                .build();

        // The same URL is loaded into two views: the plain ImageView through the image-loader
        // helper and the SimpleDraweeView through its own URI loading.
        ImageLoaderHelper.displayImage(getList().get(position).getTypeImage(),holder.iv_micro_class_home_channel_item,options);
        holder.iv_micro_class_home_channel_item_sdv.setImageURI(getList().get(position).getTypeImage());
        // Both branches are needed because holders are recycled; setting only VISIBLE would leave
        // a reused row showing the icon after delete mode is turned off.
        if (flag_delete_but){
            holder.iv_micro_classify_top_delete.setVisibility(View.VISIBLE);
        }else {
            holder.iv_micro_classify_top_delete.setVisibility(View.GONE);
        }
        holder.txt_micro_class_home_channel_name.setText(getList().get(position).getTypeName());
        holder.iv_micro_classify_top_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseclassificationlistener != null) {
                    // The position is read at click time instead of using the bound position,
                    // which can be stale after removeItem or itemMove. NO_POSITION means the
                    // holder is no longer laid out.
                    int pos = holder.getAdapterPosition();
                    if (getList().size() == 0 || pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Delete taps send only the entry id and a null list.
                    courseclassificationlistener.OnItemClick("1",getList().get(pos).getId(),null);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("tag","======v");
                if (courseclassificationlistener != null) {
                    int pos = holder.getAdapterPosition();
                    if (getList().size() == 0 || pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // For id "12", parent id "3" and name "Math", the listener receives "3" and
                    // "12-3-Math".
                    courseclassificationlistener.OnItemClick("3", getList().get(pos).getId() + "-"+
                            getList().get(pos).getParentId()+"-"+
                            getList().get(pos).getTypeName(),null);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Consumes the long press by returning true, so no click fires after it. It only
                // toggles isEdit and notifies no one.
                if (mState == DELATE_STATE) {
                    isEdit = false;
                } else {
                    isEdit = true;
                }
                Log.e("tag111","fadf");
                return true;
            }
        });
    }

    public interface CourseClassificationListener {
        void OnItemClick(String flag, String id,List<MicroClassHomeBannerModel.TypeListBean> list );
    }

    /**
     * Appends to the end and rebinds every row; nothing happens when the list is null.
     */
    public void addItem(MicroClassHomeBannerModel.TypeListBean  strings) {
        if (getList() != null) {
            getList().add(strings);
            notifyDataSetChanged();
        }
    }

    /**
     * Rebinds all rows so onBindViewHolder re-applies the delete icon's visibility to each one.
     */
    public void changeDeleteBut(boolean deleteBol){
        this.flag_delete_but = deleteBol;
        if (getList() != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents but keeps the same list object the adapter holds. Passing null makes
     * addAll throw.
     */
    public void notifyData(List<MicroClassHomeBannerModel.TypeListBean> strings) {
        if (getList() != null) {
            getList().clear();
            getList().addAll(strings);
            notifyDataSetChanged();
        }
    }

    /**
     * The position must lie within the list, or remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        if (getList() != null) {
            getList().remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 外部回调监听
     */
    public interface OnClickListener {
        void onClick(String id, String name, String url);
    }

    /**
     * Looks up the row's views once per holder so binding does not search the layout again.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_micro_class_home_channel_item;
        ImageView iv_micro_classify_top_delete;
        TextView txt_micro_class_home_channel_name;
        private SimpleDraweeView iv_micro_class_home_channel_item_sdv;

        public ChannelViewHolder(View view) {
            super(view);
            iv_micro_class_home_channel_item = view.findViewById(R.id.iv_micro_class_home_channel_item);
            iv_micro_classify_top_delete = view.findViewById(R.id.iv_micro_classify_top_delete);
            txt_micro_class_home_channel_name = view.findViewById(R.id.txt_micro_class_home_channel_name);
            iv_micro_class_home_channel_item_sdv = view.findViewById(R.id.iv_micro_class_home_channel_item_sdv);
        }
    }

    /**
     * Shifts the item with adjacent swaps, so the items in between keep their order. From 1 to 4,
     * swaps (1,2), (2,3) and (3,4) put the old item 1 at index 4, and items 2 to 4 each move up
     * one place. notifyItemMoved then reports a single move, so the RecyclerView can animate it
     * without a full rebind.
     */
    void itemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getList(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getList(), i, i - 1);
            }
        }
        Log.e("tag111","fadf2222");
        notifyItemMoved(fromPosition, toPosition);
    }
}
