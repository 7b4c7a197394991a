/*
 * Shows course categories as rows: each row has a name, an HTML-styled course count and a
 * two-column grid of its subcategories, and taps in that grid are passed to one outer listener.
 * For every row it binds, the outer adapter builds a nested RvAdapter. RvAdapter turns a tap on a
 * tile, on its pin label or on its home label into a type code from "1" to "4". The outer callback
 * then finds which category holds the tapped sub-id and calls CourseClassificationListener with
 * that category's index. The last row uses its own holder, whose height is stretched when its grid
 * is short.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.CategoryListModel;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassifyActivity;
import com.torsarex.app.classroomlib.utils.DisplayUtil;
import com.torsarex.app.classroomlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类公共类
 */
@Deprecated
public class MicroClassifyDownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int LIST_DATA = 0;
    private static final int LIST_BOTTOM_DEMPTY = 1;
    private boolean mShouldScroll = false;
    /**
     * Categories in display order, one per adapter position. An index into this list is what
     * reaches the outer listener as yPosition.
     */
    private List<CategoryListModel.CategoryListBean> datas;
    private Context mContext;
    private RecyclerView rlv_left_view_data_list;
    private CourseClassificationListener courseclassificationlistener;
    private ArrayList<Integer> titlePosList = new ArrayList<>();
    private int height = 0;
    private String type;
    /**
     * Reassigned on every bind, so it refers only to the grid adapter of the row bound most
     * recently, not to every visible grid.
     */
    private RvAdapter rvAdapter;
    /**
     * Keeps the list returned by getProductTypeList() without copying it. Later changes to that
     * list appear only after a notify call such as setRvAdapterDate().
     */
    public MicroClassifyDownAdapter(Context mContext, CategoryListModel MicroClassifyVideoViewModel, RecyclerView rlv_left_view_data_list, ArrayList<Integer> titlePosList) {
        this.type = type;
        this.datas = MicroClassifyVideoViewModel.getProductTypeList();
        this.mContext = mContext;
        this.rlv_left_view_data_list = rlv_left_view_data_list;
        this.titlePosList = titlePosList;
    }

    /**
     * The outer callbacks call this listener without a null check, so it must be set before any
     * tile is tapped.
     */
    public void setOnItemClickListener(CourseClassificationListener courseclassificationlistener) {
        this.courseclassificationlistener = courseclassificationlistener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same item_home layout. The bottom holder also looks up
        // ll_header_layout_height so its height can be changed.
        if (viewType == LIST_DATA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
            return new BrandViewHolder(view);
        } else if (viewType == LIST_BOTTOM_DEMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
            return new EmptyViewHolder(view);
        }
        // getItemViewType only returns LIST_DATA or LIST_BOTTOM_DEMPTY, so this branch is not
        // reached through it.
        return null;
    }

    /**
     * Only the final position gets the bottom type. With five categories, positions 0 to 3 are
     * data rows and 4 is the bottom row; with one category, that single row is the bottom row.
     */
    @Override
    public int getItemViewType(int position) {
        //最后一项使用底部布局
        if (position == datas.size() - 1) {
            return LIST_BOTTOM_DEMPTY;
        } else {
            return LIST_DATA;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == LIST_DATA) {
            final CategoryListModel.CategoryListBean model = datas.get(position);
            BrandViewHolder holder1 = (BrandViewHolder) holder;
            holder1.blank.setText(model.getName());
            // Html.fromHtml renders the count in bold dark grey inside the brackets. For example,
            // videoNum "12" shows as (共12个课程) with 12 emphasised.
            Spanned disclamiement = Html.fromHtml(
                    "(共<strong><font color=#3F3F3F>" + model.getVideoNum() + "</font></strong>个课程)");
            holder1.blank2.setText(disclamiement);
            holder1.classification_item_gridview_list.setLayoutManager(new GridLayoutManager(mContext, 2));
            // With nested scrolling off, the inner grid does not take scroll gestures, so the
            // outer list scrolls as one surface.
            holder1.classification_item_gridview_list.setNestedScrollingEnabled(false);
            rvAdapter = new RvAdapter(model.getSmallTypeList(), mContext);
            holder1.classification_item_gridview_list.setAdapter(rvAdapter);
            // Each row gets its own callback that captures that row's model. The outer listener
            // can therefore be told the parent category id for tile taps.
            rvAdapter.setOnItemClickListener(new RvAdapter.CourseClassificationListenerv() {
                @Override
                public void OnItemClick(String type, String id, String typeName, String position, View position1) {
                    switch (type) {
                        case "1": {
                            // For a tile tap, RvAdapter sends the sub-id as typeName and the sub
                            // name as position. The outer listener gets the parent category id as
                            // id and -1 for yPosition, because no search is needed.
                            courseclassificationlistener.OnItemClick("1", model.getId(), typeName, position, -1, position1);
                            break;
                        }
                        case "2": {
                            // This scans every category's subcategories for the tapped id and
                            // reports the matching category index i. If the id is in several
                            // categories, the listener fires once per match; if it is in none, the
                            // listener is not called.
                            for (int i = 0; i < datas.size(); i++) {
                                for (int j = 0; j < datas.get(i).getSmallTypeList().size(); j++) {
                                    if (datas.get(i).getSmallTypeList().get(j).getId().equals(id)) {
                                        courseclassificationlistener.OnItemClick("2", id, typeName, position, i, position1);
                                    }
                                }
                            }
                            break;
                        }
                        case "3": {
                            for (int i = 0; i < datas.size(); i++) {
                                for (int j = 0; j < datas.get(i).getSmallTypeList().size(); j++) {
                                    if (datas.get(i).getSmallTypeList().get(j).getId().equals(id)) {
                                        courseclassificationlistener.OnItemClick("3", id, typeName, position, i, position1);
                                    }
                                }
                            }
                            break;
                        }
                        case "4": {
                            // When StringUtils.isFastClick() returns false, a toast is shown and
                            // the method returns before any listener call, so the home toggle is
                            // not forwarded.
                            if (!StringUtils.isFastClick()){
                                Toast.makeText(mContext,"请操作慢一点，服务器有点承受不了了",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            for (int i = 0; i < datas.size(); i++) {
                                for (int j = 0; j < datas.get(i).getSmallTypeList().size(); j++) {
                                    if (datas.get(i).getSmallTypeList().get(j).getId().equals(id)) {
                                        courseclassificationlistener.OnItemClick("4", id, typeName, position, i, position1);
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            });
        } else {
            // A bottom row with more than 8 subcategories wraps its content. A smaller grid
            // instead gets a fixed height worked out from the screen.
            if (datas.get(position).getSmallTypeList().size() > 8) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT);
                ((EmptyViewHolder) holder).ll_header_layout_height.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = ((EmptyViewHolder) holder).ll_header_layout_height.getLayoutParams();
                //整个屏幕的高度
                int HeightPixels = DisplayUtil.getScreenHeightPx(mContext);
                int StatusBarHeight = DisplayUtil.getStatusBarHeight((Activity) mContext);
                // Screen height minus status bar minus MicroClassifyActivity.toolBarPositionY,
                // plus one pixel. For example, 1920 − 60 − 300 + 1 gives 1561 px. mContext must be
                // an Activity for the cast above.
                layoutParams.height = HeightPixels - StatusBarHeight - MicroClassifyActivity.toolBarPositionY + 1;
                ((EmptyViewHolder) holder).ll_header_layout_height.setLayoutParams(layoutParams);
            }
            // From here on the bottom row is filled the same way as a data row: header text, count
            // and a nested grid with the same code mapping.
            final CategoryListModel.CategoryListBean model = datas.get(position);
            EmptyViewHolder holder1 = (EmptyViewHolder) holder;
            holder1.blank.setText(model.getName());
            Spanned disclamiement = Html.fromHtml(
                    "(共<strong><font color=#3F3F3F>" + model.getVideoNum() + "</font></strong>个课程)");
            holder1.blank2.setText(disclamiement);
            holder1.classification_item_gridview_list.setLayoutManager(new GridLayoutManager(mContext, 2));
            holder1.classification_item_gridview_list.setNestedScrollingEnabled(false);
            rvAdapter = new RvAdapter(model.getSmallTypeList(), mContext);
            holder1.classification_item_gridview_list.setAdapter(rvAdapter);
            rvAdapter.setOnItemClickListener(new RvAdapter.CourseClassificationListenerv() {
                @Override
                public void OnItemClick(String type, String id, String typeName, String position, View position1) {
                    switch (type) {
                        case "1": {
                            courseclassificationlistener.OnItemClick("1", model.getId(), typeName, position, -1, position1);
                            break;
                        }
                        case "2": {
                            for (int i = 0; i < datas.size(); i++) {
                                for (int j = 0; j < datas.get(i).getSmallTypeList().size(); j++) {
                                    if (datas.get(i).getSmallTypeList().get(j).getId().equals(id)) {
                                        courseclassificationlistener.OnItemClick("2", id, typeName, position, i, position1);
                                    }
                                }
                            }
                            break;
                        }
                        case "3": {
                            for (int i = 0; i < datas.size(); i++) {
                                for (int j = 0; j < datas.get(i).getSmallTypeList().size(); j++) {
                                    if (datas.get(i).getSmallTypeList().get(j).getId().equals(id)) {
                                        Log.e("aaaaa","safsdf2" + typeName);
                                        courseclassificationlistener.OnItemClick("3", id, typeName, position, i, position1);
                                    }
                                }
                            }
                            break;
                        }
                        // Unlike the data-row version, this case has no isFastClick check, so home
                        // toggles from the last row are forwarded at once.
                        case "4": {
                            for (int i = 0; i < datas.size(); i++) {
                                for (int j = 0; j < datas.get(i).getSmallTypeList().size(); j++) {
                                    if (datas.get(i).getSmallTypeList().get(j).getId().equals(id)) {
                                        courseclassificationlistener.OnItemClick("4", id, typeName, position, i, position1);
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            });
        }
    }


    /**
     * Refreshes the outer list and the grid adapter bound last. rvAdapter is only set after a
     * first bind, so this needs at least one row to have been bound.
     */
    public void setRvAdapterDate() {
        notifyDataSetChanged();
        rvAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private ViewTreeObserver.OnGlobalLayoutListener listener;

    /**
     * Holds the header texts and nested grid of a data row; all views are looked up once when the
     * holder is created.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {
        private TextView blank;
        private TextView blank2;
        private RecyclerView classification_item_gridview_list;

        public BrandViewHolder(View view) {
            super(view);
            blank = (TextView) view.findViewById(R.id.blank);
            blank2 = (TextView) view.findViewById(R.id.blank2);
            classification_item_gridview_list = (RecyclerView) view.findViewById(R.id.classification_item_gridview_list);
        }
    }

    /**
     * Holder for the last row. It also keeps ll_header_layout_height so onBindViewHolder can
     * resize that container.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        private TextView blank;
        private TextView blank2;
        private LinearLayout ll_header_layout_height;
        private RecyclerView classification_item_gridview_list;

        public EmptyViewHolder(View view) {
            super(view);
            blank = (TextView) view.findViewById(R.id.blank);
            blank2 = (TextView) view.findViewById(R.id.blank2);
            ll_header_layout_height = (LinearLayout) view.findViewById(R.id.ll_header_layout_height);
            classification_item_gridview_list = (RecyclerView) view.findViewById(R.id.classification_item_gridview_list);
        }
    }

    /**
     * Adapter for one category's subcategory tiles. Each tile shows an image, a name, a course
     * count and two toggle labels, and the tiles report taps through
     * CourseClassificationListenerv.
     */
    public static class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private final LayoutInflater inflater;
        private List<CategoryListModel.CategorySubListBean> foodDatas;
        private CourseClassificationListenerv courseclassificationlistener;

        public void setOnItemClickListener(CourseClassificationListenerv courseclassificationlistener) {
            this.courseclassificationlistener = courseclassificationlistener;
        }

        /**
         * The list is kept as given. getItemCount reads its size, so it must not be null.
         */
        public RvAdapter(List<CategoryListModel.CategorySubListBean> foodDatas, Context ctx) {
            this.foodDatas = foodDatas;
            context = ctx;
            inflater = LayoutInflater.from(context);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.text_lay, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHold = (ViewHolder) holder;
            final CategoryListModel.CategorySubListBean subcategory = foodDatas.get(position);
            viewHold.iv_micro_class_course_img.setImageURI(subcategory.getImage());
            viewHold.tv_name.setText(subcategory.getName());
            // isStick "0" shows the pin action in grey; any other value shows the unpin action in
            // orange. The recommend flag below follows the same rule.
            if (subcategory.getIsStick().equals("0")) {
                viewHold.tv_is_to_top.setText("置顶");
                viewHold.tv_is_to_top.setTextColor(Color.parseColor("#999999"));
            } else {
                viewHold.tv_is_to_top.setText("取消置顶");
                viewHold.tv_is_to_top.setTextColor(Color.parseColor("#F56A23"));
            }
            if (subcategory.getRecommend().equals("0")) {
                viewHold.tv_add_home.setText("加入首页");
                viewHold.tv_add_home.setTextColor(Color.parseColor("#999999"));
            } else {
                viewHold.tv_add_home.setText("移出首页");
                viewHold.tv_add_home.setTextColor(Color.parseColor("#F56A23"));
            }

            // The check uses the string's length, not its numeric value: "123456" shows 99999+,
            // while "99999" shows as is.
            if (subcategory.getVideoNum().length() > 5) {
                viewHold.number_tv.setText("99999+个课程");
            } else {
                viewHold.number_tv.setText(subcategory.getVideoNum() + "个课程");
            }

            viewHold.ll_view_header_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (courseclassificationlistener != null) {
                        // Type "1" carries the sub-id twice and the sub name in the position slot;
                        // the outer adapter maps these for a tile tap.
                        courseclassificationlistener.OnItemClick("1", subcategory.getId(), subcategory.getId(), subcategory.getName(), null);
                    }
                }
            });

            viewHold.tv_is_to_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (courseclassificationlistener != null) {
                        // isStick "0" sends code "2" and "1" sends code "3". Any other value sends
                        // nothing, even though the label shows the unpin text. The tile index goes
                        // as a decimal string.
                        if (subcategory.getIsStick().equals("0")) {
                            courseclassificationlistener.OnItemClick("2", subcategory.getId(), subcategory.getIsStick(),
                                    position + "", null);
                        } else if (subcategory.getIsStick().equals("1")) {
                            Log.e("aaaaa","safsdf" + subcategory.getIsStick());
                            courseclassificationlistener.OnItemClick("3", subcategory.getId(), subcategory.getIsStick(),
                                    position + "", null);
                        }
                    }
                }
            });

            viewHold.tv_add_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code "4" sends the recommend flag as typeName and passes the tile's image
                    // view as the View argument; the other codes pass null.
                    courseclassificationlistener.OnItemClick("4", subcategory.getId(),
                            subcategory.getRecommend(), position + "", viewHold.iv_micro_class_course_img);
                }
            });

        }

        @Override
        public int getItemCount() {
            return foodDatas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_name;
            private TextView tv_is_to_top;
            private TextView tv_add_home;
            private TextView number_tv;
            private LinearLayout ll_view_header_layout;
            private SimpleDraweeView iv_micro_class_course_img;

            public ViewHolder(View view) {
                super(view);
                iv_micro_class_course_img = (SimpleDraweeView) view.findViewById(R.id.iv_micro_class_course_img);
                number_tv = (TextView) view.findViewById(R.id.number_tv);
                tv_name = (TextView) view.findViewById(R.id.text);
                tv_add_home = (TextView) view.findViewById(R.id.tv_add_home);
                tv_is_to_top = (TextView) view.findViewById(R.id.tv_is_to_top);
                ll_view_header_layout = (LinearLayout) view.findViewById(R.id.ll_view_header_layout);
            }
        }


        /**
         * Callback from a tile: a type code from "1" to "4", an id, and two string slots whose
         * meaning depends on the code, plus an optional view.
         */
        public interface CourseClassificationListenerv {
            void OnItemClick(String type, String id, String typeName, String position, View position1);
        }
    }

    /**
     * Outer callback. It adds yPosition, the index in datas of the category holding the tapped
     * subcategory, or -1 for a plain tile tap.
     */
    public interface CourseClassificationListener {
        void OnItemClick(String type, String id, String typeName, String position, int yPosition, View position1);
    }
}
