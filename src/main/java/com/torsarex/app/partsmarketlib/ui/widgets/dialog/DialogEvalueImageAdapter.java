/*
 * A grid adapter for image tiles with three behaviours chosen by reviewType. Mode 0 shows local
 * files with delete buttons plus a trailing add tile while there are fewer than six. Mode 1 shows
 * the paths only and reports taps to open them. Mode 2 loads http(s) paths directly and other
 * paths as files, with delete buttons and an add tile. The adapter keeps the caller's list rather
 * than a copy; taps go to the delegate with outPostion, so the caller changes the list and
 * refreshes. The tile size is computed once, from the screen width, in the constructor.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.partsmarketlib.R;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：晒单适配器
 */
public class DialogEvalueImageAdapter extends BaseAdapter {

    /** 当前上下文 **/
    private Context mContext;
    /** 文件列表 **/
    private List<String> paths = new ArrayList<>();
    /** 头像布局 **/
    private FrameLayout.LayoutParams askForHelpPublishLayoutParams = null;
    /** 委托代理初始化 **/
    public DialogEvalueImageAdapterDelegate delegate;
    /** 父索引 **/
    private int outPostion;
    /**
     * Selects the mode used by getCount and getView; values other than 0, 1 and 2 count like mode
     * 0 but bind no image or listener.
     */
    private int reviewType = 0;

    public DialogEvalueImageAdapter(Context mContext, int position, List<String> paths,int reviewType, DialogEvalueImageAdapterDelegate delegate) {
        this.mContext = mContext;
        this.delegate = delegate;
        // Holds the caller's list itself, so changes made through the delegate show up after
        // notifyDataSetChanged.
        this.paths = paths;
        this.outPostion = position;
        this.reviewType = reviewType;
        // The tile side is the screen width minus two 50dp margins, 2dp on both sides of each of 3
        // tiles and 2×10dp, all divided by 3. With widthScreen 1080, dimensions of 150px and 6px
        // and density 3: (1080 − 300 − 36 − 60) / 3 = 228px.
        float width = (float) ((DeviceUtils.widthScreen - mContext.getResources().getDimension(R.dimen.partsmarket_dimens_dp_50)*2 - mContext.getResources().getDimension(R.dimen.partsmarket_dimens_dp_2)*2*3-DeviceUtils.densityScreen*10*2)/3);
        int size = (int) width;
        askForHelpPublishLayoutParams = new FrameLayout.LayoutParams(size, size);
    }

    /** 委托代理 **/
    public interface DialogEvalueImageAdapterDelegate {
        /**上传图片点击删除**/
        void onClickImageRemove(int outPosition, int position);
        //查看图片详情
        void onClickImageItem(int outPosition);

        /**
         * Sent from the trailing add tile, whose position equals paths.size().
         */
        void onClickImageAdd(int outPosition, int position);
    }

    /** 个人缓存 **/
    class DialogEvalueImageViewHolder{
        //背景、头像
        private ImageView ivItemSource;
        //删除
        private ImageView ivItemDelete;
        //覆盖
        private ImageView ivItemCover;
        //头像布局
        private FrameLayout frameItemBase;
        //灰色背景
        private ImageView bgGrayNormal;
    }

    /**
     *  获取数目
     * @return
     */
    @Override
    public int getCount() {
        // Modes 0 and 2, and any unknown mode, add one slot for the add tile until six paths
        // exist. Four paths give 5 items and six give 6. Mode 1 counts only the paths.
        switch (reviewType) {
            case 0:
                return paths.size() >= 6 ? paths.size() : paths.size() + 1;
            case 1:
                return paths.size();
            case 2:
                return paths.size() >= 6 ? paths.size() : paths.size() + 1;
        }
        return paths.size() >= 6 ? paths.size() : paths.size() + 1;
    }

    /**
     *  根据索引获取对象
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the path.
        return position;
    }

    /**
     *  获取ID
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取View
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        DialogEvalueImageViewHolder viewHolder = null;
        // A new row is inflated only when nothing is recycled; otherwise the holder saved in the
        // tag is reused.
        if (null == convertView){
            viewHolder = new DialogEvalueImageViewHolder();
            view = View.inflate(mContext, R.layout.item_dialog_evaluate_image_layout,null);
            viewHolder.ivItemSource = (ImageView) view.findViewById(R.id.iv_item_source);
            viewHolder.ivItemDelete = (ImageView) view.findViewById(R.id.iv_item_delete);
            viewHolder.ivItemCover = (ImageView) view.findViewById(R.id.iv_item_cover);
            viewHolder.frameItemBase = (FrameLayout) view.findViewById(R.id.frame_item_base);
            view.setTag(viewHolder);
        }else{
            view = convertView;
            viewHolder = (DialogEvalueImageViewHolder) view.getTag();
        }
        //大小
        viewHolder.frameItemBase.setLayoutParams(askForHelpPublishLayoutParams);
        //装载图片
        if (position < paths.size()){
            viewHolder.ivItemDelete.setVisibility(View.VISIBLE);
            viewHolder.ivItemCover.setVisibility(View.VISIBLE);
            // Clears listeners and the old bitmap from a recycled view so a tap cannot reach the
            // position it showed before.
            viewHolder.ivItemSource.setOnClickListener(null);
            viewHolder.ivItemDelete.setOnClickListener(null);
            viewHolder.ivItemSource.setImageBitmap(null);
            switch (reviewType){
                case 0://发布页面
                    viewHolder.ivItemDelete.setVisibility(View.VISIBLE);
                    // Local paths are wrapped in the file scheme so the image loader reads them
                    // from disk.
                    ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)),viewHolder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(true,false));
                    viewHolder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The final position is captured when the view is bound; the delegate
                            // must still change the shared list for this refresh to show anything.
                            delegate.onClickImageRemove(outPostion, position);
                            notifyDataSetChanged();
                        }
                    });
                    break;
                case 1://查看图片
                    // View-only mode hides the delete button and only reports taps on the image.
                    viewHolder.ivItemDelete.setVisibility(View.INVISIBLE);
                    viewHolder.ivItemSource.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.displayImage(paths.get(position),viewHolder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());
                    viewHolder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delegate.onClickImageItem(position);
                        }
                    });
                    break;
                case 2://详情页
                    viewHolder.ivItemDelete.setVisibility(View.VISIBLE);
                    if(paths.get(position).contains("http://") || paths.get(position).contains("https://")){
                        ImageLoaderHelper.displayImage(paths.get(position),viewHolder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());
                        viewHolder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageRemove(outPostion, position);
                            }
                        });
                    }else{
                        ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)),viewHolder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());
                        viewHolder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageRemove(outPostion, position);
                            }
                        });
                    }
                    break;
            }
        }else{
            // Because mode 1 counts only the paths, the grid asks for this tile only in the other
            // modes; mode 1 still hides it.
            viewHolder.ivItemDelete.setVisibility(View.INVISIBLE);
            viewHolder.ivItemCover.setVisibility(View.INVISIBLE);
            viewHolder.ivItemSource.setImageBitmap(null);
            switch (reviewType){
                case 0://发布页面
                    // The plus icon is loaded from a drawable resource id through the loader's
                    // drawable scheme.
                    ImageLoaderHelper.displayImage("drawable://" + R.drawable.parts_market_plus_gray_transparent,viewHolder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(false,false));
                    viewHolder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delegate.onClickImageAdd(outPostion, position);
                        }
                    });
                    viewHolder.ivItemSource.setVisibility(View.VISIBLE);
                    break;
                case 1://查看图片
                    ImageLoaderHelper.displayImage("drawable://" + R.drawable.parts_market_plus_gray_transparent,viewHolder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(false,false));
                    viewHolder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delegate.onClickImageItem(position);
                        }
                    });
                    // In mode 1 the add tile stays invisible, though it keeps a tap handler.
                    viewHolder.ivItemSource.setVisibility(View.INVISIBLE);
                    break;
                case 2://详情页
                    ImageLoaderHelper.displayImage("drawable://" + R.drawable.parts_market_plus_gray_transparent,viewHolder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(false,false));
                    viewHolder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delegate.onClickImageAdd(outPostion, position);
                        }
                    });
                    viewHolder.ivItemSource.setVisibility(View.VISIBLE);
                    break;
            }
        }
        return view;
    }
}
