/*
 * Feeds a GridView with one category's subcategories, each cell showing an image, a name and a
 * course count, using the same text_lay cell layout and image options as HomeAdapter's RvAdapter.
 * HomeAdapter builds one for each row it binds, and this adapter has no click handling.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.CategoryListModel;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 分类适配器
 *
 */
public class HomeItemAdapter extends BaseAdapter {

    /**
     * Held by reference; a null list gives a count of zero, but getItem and getView index it
     * directly.
     */
    private List<CategoryListModel.CategorySubListBean> foodDatas;
    private Context context;

    public HomeItemAdapter(Context context, List<CategoryListModel.CategorySubListBean> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;
    }

    @Override
    public int getCount() {
        return foodDatas != null ? foodDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return foodDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryListModel.CategorySubListBean foodData = foodDatas.get(position);
        ViewHold viewHold;
        // Views are looked up once per newly inflated cell and cached in its tag; recycled cells
        // reuse them.
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = View.inflate(context, R.layout.text_lay, null);
            viewHold.tv_name = (TextView) convertView.findViewById(R.id.text);
            viewHold.number_tv = (TextView) convertView.findViewById(R.id.number_tv);
            viewHold.iv_micro_class_course_img = (ImageView) convertView.findViewById(R.id.iv_micro_class_course_img);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // Options are built on every getView call: the same placeholder is used for loading, an
        // empty URI and failure; images are stored with RGB_565 and cached in memory only.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.micro_class_view_bg)
                .showImageForEmptyUri(R.drawable.micro_class_view_bg)
                .showImageOnFail(R.drawable.micro_class_view_bg)
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .build();
        ImageLoaderHelper.displayImage(foodData.getImage(), viewHold.iv_micro_class_course_img, options);
        viewHold.tv_name.setText(foodData.getName());
        viewHold.tv_name.setText(foodData.getName());
        // This compares the length of the count string: any count of six or more characters, such
        // as "100000", is shown as "99999+个课程".
        if (foodData.getVideoNum().length() > 5) {
            viewHold.number_tv.setText("99999+个课程");
        } else {
            viewHold.number_tv.setText(foodData.getVideoNum() + "个课程");
        }

        return convertView;
    }


    /**
     * Holds the cell's views so recycled cells skip findViewById.
     */
    private static class ViewHold {
        private TextView tv_name;
        private TextView number_tv;
        private ImageView iv_micro_class_course_img;

    }
}
