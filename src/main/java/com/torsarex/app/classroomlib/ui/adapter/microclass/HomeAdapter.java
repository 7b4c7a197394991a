/*
 * Builds the rows of a category list, where each row shows one category's name and course count
 * and lays out its subcategories in two nested views: a GridView backed by HomeItemAdapter and a
 * two-column RecyclerView backed by the nested RvAdapter. A click on a RecyclerView cell goes to
 * RvAdapter's listener, then to an anonymous listener created for that row, which puts in the
 * parent category's id and forwards to the listener given to setOnItemClickListener. That outer
 * listener is called without a null check, so it needs to be set before cells can be clicked.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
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
public class HomeAdapter extends BaseAdapter {

    /**
     * Held by reference as passed in; getCount treats null as an empty list, but getItem and
     * getView index it directly.
     */
    private List<CategoryListModel.CategoryListBean> foodDatas;
    private Context context;
    /**
     * Receives the parent category id, subcategory id and subcategory name; it stays null until
     * setOnItemClickListener is called.
     */
    private CourseClassificationListener courseclassificationlistener;//回调监听接口

    public interface CourseClassificationListener {
        void OnItemClick(String parentId, String smallId, String smallName);//这里传递String类型
    }


    public void setOnItemClickListener(CourseClassificationListener courseclassificationlistener) {
        this.courseclassificationlistener = courseclassificationlistener;
    }

    public HomeAdapter(Context context, List<CategoryListModel.CategoryListBean> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;

    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is not reached for it.
        return foodDatas != null ? foodDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return foodDatas.get(position);

    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // position is final so the click listener created below can read it later.
        final CategoryListModel.CategoryListBean foodData = foodDatas.get(position);
        List<CategoryListModel.CategorySubListBean> smallTypeList = foodData.getSmallTypeList();
        ViewHold viewHold;
        // Inflates the row and looks up its views only for a new row view, caching them in the
        // view's tag; a recycled view gets its cached holder back from the tag.
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = View.inflate(context, R.layout.item_home, null);
            viewHold.gridView = (GridView) convertView.findViewById(R.id.gridView);
            viewHold.blank = (TextView) convertView.findViewById(R.id.blank);
            viewHold.blank2 = (TextView) convertView.findViewById(R.id.blank2);
            viewHold.classification_item_gridview_list = (RecyclerView) convertView.findViewById(R.id.classification_item_gridview_list);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        // Fresh child adapters are built on every bind, so a recycled row always shows the current
        // category's subcategories.
        HomeItemAdapter adapter = new HomeItemAdapter(context, smallTypeList);
        viewHold.blank.setText(foodData.getName());
        // For a video count of 12 this becomes "(共<strong><font
        // color=#3F3F3F>12</font></strong>个课程)", which Html.fromHtml renders with the number bold
        // in dark grey.
        String text = "(共<strong><font color=#3F3F3F>" + foodData.getVideoNum() + "</font></strong>个课程)";
        Spanned spanned = Html.fromHtml(text);
        viewHold.blank2.setText(spanned);
        viewHold.gridView.setAdapter(adapter);
        // Two columns; nested scrolling is turned off so the inner list moves with the outer list
        // instead of scrolling on its own.
        viewHold.classification_item_gridview_list.setLayoutManager(new GridLayoutManager(context, 2));
        viewHold.classification_item_gridview_list.setNestedScrollingEnabled(false);
        RvAdapter adapter1 = new RvAdapter(smallTypeList, context);
        viewHold.classification_item_gridview_list.setAdapter(adapter1);
        // A new listener is attached on each bind so it captures this row's position.
        adapter1.setOnItemClickListener(new RvAdapter.CourseClassificationListenerv() {
            @Override
            public void OnItemClick(String parentId, String smallId, String smallName) {
                // The parentId from RvAdapter (a subcategory id) is dropped and replaced by the id
                // of the category at this row's position, read when the click happens.
                courseclassificationlistener.OnItemClick(foodDatas.get(position).getId(), smallId, smallName);
            }
        });
        return convertView;
    }


    private static class ViewHold {
        private TextView blank;
        private TextView blank2;
        private GridView gridView;
        private RecyclerView classification_item_gridview_list;
    }

    /**
     * RecyclerView adapter for one category's subcategories; HomeAdapter creates a new one each
     * time it binds a row.
     */
    public static class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * May be null; the click handler in onBindViewHolder checks it before calling.
         */
        private CourseClassificationListenerv courseclassificationlistener;//回调监听接口
        private Context context;
        private final LayoutInflater inflater;
        private List<CategoryListModel.CategorySubListBean> foodDatas;

        public interface CourseClassificationListenerv {
            void OnItemClick(String parentId, String smallId, String smallName);//这里传递String类型
        }

        public void setOnItemClickListener(CourseClassificationListenerv courseclassificationlistener) {
            this.courseclassificationlistener = courseclassificationlistener;
        }

        public RvAdapter(List<CategoryListModel.CategorySubListBean> list, Context context) {
            this.foodDatas = list;
            this.context = context;
            inflater = LayoutInflater.from(context);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Passing parent with attachToRoot false keeps the layout parameters of text_lay
            // without adding the view to parent yet.
            view = inflater.inflate(R.layout.text_lay, parent, false);

            RecyclerView.ViewHolder holder = new ViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder h = (ViewHolder) holder;
            final CategoryListModel.CategorySubListBean subcategory = foodDatas.get(position);


            // The same placeholder is shown while loading, for an empty URI and on failure;
            // RGB_565 uses 2 bytes per pixel, and images are cached in memory only, not on disk.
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
            ImageLoaderHelper.displayImage(subcategory.getImage(), ((ViewHolder) holder).iv_micro_class_course_img, options);
            ((ViewHolder) holder).tv_name.setText(subcategory.getName());
            ((ViewHolder) holder).tv_name.setText(subcategory.getName());
            // This tests the string's length, not its value: "123456" (6 chars) shows "99999+个课程",
            // while "99999" shows "99999个课程".
            if (subcategory.getVideoNum().length() > 5) {
                ((ViewHolder) holder).number_tv.setText("99999+个课程");
            } else {
                ((ViewHolder) holder).number_tv.setText(subcategory.getVideoNum() + "个课程");
            }
            // The listener is replaced on each bind and captures this position's subcategory.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (courseclassificationlistener != null) {
                        // Sends the subcategory id as both parentId and smallId; HomeAdapter puts
                        // the category id in place of the first.
                        courseclassificationlistener.OnItemClick(subcategory.getId(), subcategory.getId(), subcategory.getName());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return foodDatas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView iv_micro_class_course_img;
            private TextView number_tv;
            private TextView tv_name;

            public ViewHolder(View itemView) {
                super(itemView);
                iv_micro_class_course_img = (ImageView) itemView.findViewById(R.id.iv_micro_class_course_img);
                number_tv = (TextView) itemView.findViewById(R.id.number_tv);
                tv_name = (TextView) itemView.findViewById(R.id.text);
            }
        }

    }

}
