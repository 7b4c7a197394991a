/*
 * Shows categories in a vertical RecyclerView. Each row has the category name, an HTML count label
 * and a two-column nested grid of its subcategories, which the nested RvAdapter fills. The last
 * row uses its own holder with a bottom spacer, and for a short final category the spacer is
 * stretched to the visible height below the toolbar. Taps inside a grid cell reach RvAdapter's
 * listener as a string code from "1" to "4". The row binding passes each tap on to the outer
 * CourseClassificationListener, replacing the string position with a category index or parsed
 * level.
 */
package com.torsarex.app.commonlib.ui.adapter;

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
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonClassListModel;
import com.torsarex.app.commonlib.ui.activity.CommonAllClassifyActivity;
import com.torsarex.app.commonlib.utils.CommonDisplayUtil;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.commonlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Row kind depends only on position: every row except the last is LIST_DATA and the last is
 * LIST_BOTTOM_DEMPTY. A list with one category therefore has only the spacer row.
 */
public class CommonAllClassifyDownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int LIST_DATA = 0;
    private static final int LIST_BOTTOM_DEMPTY = 1;
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    private boolean mShouldScroll = false;
    private Context mContext;
    private String type;//区别是课程还是直播,还是会议，还是 订阅号的下标
    private RecyclerView rlv_left_view_data_list;
    private ArrayList<Integer> titlePosList = new ArrayList<>();
    /**
     * Holds only the inner adapter of the most recently bound row. Each bind replaces it, so
     * setRvAdapterDate reaches only that one grid.
     */
    private RvAdapter rvAdapter;
    private int height=0;
    private List<CommonClassListModel.CategoryListBean> datas;

    /**
     * Takes the category list from the model's getClassifyList and stores the other arguments as
     * given. type chooses the count wording for both the row labels and every inner grid.
     */
    public CommonAllClassifyDownAdapter(Context context, CommonClassListModel datas, RecyclerView rlv_left_view_data_list, ArrayList<Integer> titlePosList, String type) {
        this.type = type;
        this.datas = datas.getClassifyList();
        mContext = context;
        this.rlv_left_view_data_list = rlv_left_view_data_list;
        this.titlePosList = titlePosList;
    }

    /**
     * Receives the translated clicks from both click bridges in onBindViewHolder. Those bridges
     * call it without a null check.
     */
    private CourseClassificationListener courseclassificationlistener;

    /**
     * Must be called before any grid cell is tapped, because the inner click bridges call this
     * listener directly.
     */
    public void setOnItemClickListener(CourseClassificationListener listener) {
        this.courseclassificationlistener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same item_home layout, and only the holder differs. Any
        // other viewType yields null, which getItemViewType never returns.
        if (viewType == LIST_DATA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
            return new BrandViewHolder(view);
        } else if (viewType == LIST_BOTTOM_DEMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
            return new EmptyViewHolder(view);
        }
        return null;
    }

    /**
     * Replaces the list reference and redraws every row, which rebuilds every inner grid adapter
     * during rebinding. The spacer row moves to the new last position.
     */
    public void upData(CommonClassListModel datas) {
        this.datas = datas.getClassifyList();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list never reaches here because getItemCount is zero. With three categories,
        // positions 0 and 1 are LIST_DATA and position 2 is the spacer row.
        if (position == datas.size() - 1) {
            return LIST_BOTTOM_DEMPTY;
        } else {
            return LIST_DATA;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == LIST_DATA) {

            final CommonClassListModel.CategoryListBean model = datas.get(position);
            final BrandViewHolder viewHold = (BrandViewHolder) holder;
            viewHold.blank.setText(model.getName());

            Spanned html=null;
            // Each of the four type codes picks the noun shown after the count. For example, num
            // 12 renders a grey "(共", a bold dark "12" and a grey closing suffix. Any other type
            // leaves html null, and the label keeps the layout text or whatever text the recycled
            // holder had before.
            switch (type) {
                case "90701":
                    html = Html.fromHtml("<font color=#999999>(共</font>" + "<strong><font color=#333333>" + model.getNum() + "</font></strong>" + "<font color=#999999>个课程)</font>");
                    break;
                case "91601":
                    html = Html.fromHtml("<font color=#999999>(共</font>" + "<strong><font color=#333333>" + model.getNum() + "</font></strong>" + "<font color=#999999>个直播)</font>");
                    break;
                case "919":
                    html = Html.fromHtml("<font color=#999999>(共</font>" + "<strong><font color=#333333>" + model.getNum() + "</font></strong>" + "<font color=#999999>个订阅号)</font>");
                    break;
                case "90401":
                    html = Html.fromHtml("<font color=#999999>(共</font>" + "<strong><font color=#333333>" + model.getNum() + "</font></strong>" + "<font color=#999999>个会议)</font>");
                    break;
            }
            if (html != null) {
                viewHold.blank2.setText(html);
            }
            // A new grid layout manager and a new RvAdapter are built on every bind, so a recycled
            // holder never shows the previous category's cells. Nested scrolling is off so the
            // grid scrolls with the outer list.
            viewHold.classification_item_gridview_list.setLayoutManager(new GridLayoutManager(mContext, 2));
            viewHold.classification_item_gridview_list.setNestedScrollingEnabled(false);
            rvAdapter = new RvAdapter(model.getSmallTypeList(), mContext, type);
            viewHold.classification_item_gridview_list.setAdapter(rvAdapter);
            // Passes the inner string-coded clicks to the outer listener and rewrites the position
            // argument according to the code.
            rvAdapter.setOnItemClickListener(new CommonAllClassifyDownAdapter.RvAdapter.CourseClassificationListenerv() {
                @Override
                public void OnItemClick(String click, final String id, final String data2, final String data3, String positions, View view) {
                    switch (click) {
                        // Code "1" forwards the parent category's id, not the tapped cell's id,
                        // and parses positions into an int. The inner header click puts the
                        // subcategory level in that slot, so it must be a decimal integer string
                        // or parseInt throws.
                        case "1":
                            Log.e("", "");
                            courseclassificationlistener.OnItemClick("1",model.getId(), data2, data3, Integer.parseInt(positions), view);
                            break;
                        // Codes "2" to "4" find the category index by scanning every subcategory
                        // of every category for a matching id. No match sends nothing, and an id
                        // found in two categories fires the listener twice, once per index. data3
                        // carries the cell's grid position as a string.
                        case "2":
                            for (int i = 0; i < datas.size(); i++) {
                                for (int j = 0; j < datas.get(i).getSmallTypeList().size(); j++) {
                                    if (datas.get(i).getSmallTypeList().get(j).getId().equals(id)) {
                                        courseclassificationlistener.OnItemClick("2",id, data2, data3, i, view);
                                    }
                                }
                            }
                            break;
                        // Same id scan, sent for a cell whose stick flag was "1".
                        case "3":
                            for (int i = 0; i < datas.size(); i++) {
                                for (int j = 0; j < datas.get(i).getSmallTypeList().size(); j++) {
                                    if (datas.get(i).getSmallTypeList().get(j).getId().equals(id)) {
                                        courseclassificationlistener.OnItemClick("3",id, data2, data3, i, view);
                                    }
                                }
                            }
                            break;
                        case "4":
                            // A false result drops the click with a toast and no listener call.
                            // The last-row binding below applies the same check.
                            if (!StringUtils.isFastClick()) {
                                Toast.makeText(mContext, "请操作慢一点，服务器有点承受不了了", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // After passing the throttle, code "4" uses the same id scan as codes
                            // "2" and "3" to pick the category index.
                            for (int i = 0; i < datas.size(); i++) {
                                for (int j = 0; j < datas.get(i).getSmallTypeList().size(); j++) {
                                    if (datas.get(i).getSmallTypeList().get(j).getId().equals(id)) {
                                        courseclassificationlistener.OnItemClick("4",id, data2, data3, i, view);
                                    }
                                }
                            }
                            break;
                    }
                }

            });

        } else {


            // The last category sizes its spacer here. With more than eight subcategories (over
            // four grid rows at two per row), the spacer gets wrap-content params. Otherwise its
            // height is set from the screen size below.
            if (datas.get(position).getSmallTypeList().size() > 8) {
                LinearLayout.LayoutParams convertViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ((EmptyViewHolder) holder).ll_header_layout_height.setLayoutParams(convertViewLayoutParams);

            } else {
                //设置底部占位控件高度
                EmptyViewHolder holds = (EmptyViewHolder) holder;
                ViewGroup.LayoutParams layoutParams = holds.ll_header_layout_height.getLayoutParams();
                // Height is screen height minus status bar height minus the activity's static
                // toolBarPositionY, plus one pixel. For example, 1920 - 60 - 300 + 1 = 1561 px.
                // mContext must be an Activity, or the cast throws.
                layoutParams.height = CommonDisplayUtil.getScreenHeightPx(mContext) -
                        CommonDisplayUtil.getStatusBarHeight((Activity) mContext) - CommonAllClassifyActivity.toolBarPositionY + 1;
                holds.ll_header_layout_height.setLayoutParams(layoutParams);
            }
            // From here the last row binds exactly like a data row and gets its own copy of the
            // click bridge.
            final CommonClassListModel.CategoryListBean model = datas.get(position);
            final EmptyViewHolder viewHold = (EmptyViewHolder) holder;
            viewHold.blank.setText(model.getName());

            Spanned html = null;
            switch (type) {
                case "90701":
                    html = Html.fromHtml("<font color=#999999>(共</font>" + "<strong><font color=#333333>" + model.getNum() + "</font></strong>" + "<font color=#999999>个课程)</font>");
                    break;
                case "91601":
                    html = Html.fromHtml("<font color=#999999>(共</font>" + "<strong><font color=#333333>" + model.getNum() + "</font></strong>" + "<font color=#999999>个直播)</font>");
                    break;
                case "919":
                    html = Html.fromHtml("<font color=#999999>(共</font>" + "<strong><font color=#333333>" + model.getNum() + "</font></strong>" + "<font color=#999999>个订阅号)</font>");
                    break;
                case "90401":
                    html = Html.fromHtml("<font color=#999999>(共</font>" + "<strong><font color=#333333>" + model.getNum() + "</font></strong>" + "<font color=#999999>个会议)</font>");
                    break;
            }


            if (html != null) {
                viewHold.blank2.setText(html);
            }
            viewHold.classification_item_gridview_list.setLayoutManager(new GridLayoutManager(mContext, 2));
            viewHold.classification_item_gridview_list.setNestedScrollingEnabled(false);
            rvAdapter = new RvAdapter(model.getSmallTypeList(), mContext, type);
            viewHold.classification_item_gridview_list.setAdapter(rvAdapter);
            // Same translation as the data-row bridge; a change to the codes must be made in both.
            rvAdapter.setOnItemClickListener(new CommonAllClassifyDownAdapter.RvAdapter.CourseClassificationListenerv() {
                @Override
                public void OnItemClick(String click, final String id, final String data2, final String data3, String positions, View view) {
                    switch (click) {
                        case "1":
                            courseclassificationlistener.OnItemClick("1",model.getId(), data2, data3, Integer.parseInt(positions), view);
                            break;
                        case "2":
                            for (int i = 0; i < datas.size(); i++) {
                                for (int j = 0; j < datas.get(i).getSmallTypeList().size(); j++) {
                                    if (datas.get(i).getSmallTypeList().get(j).getId().equals(id)) {
                                        courseclassificationlistener.OnItemClick("2",id, data2, data3, i, view);
                                    }
                                }
                            }
                            break;
                        case "3":
                            for (int i = 0; i < datas.size(); i++) {
                                for (int j = 0; j < datas.get(i).getSmallTypeList().size(); j++) {
                                    if (datas.get(i).getSmallTypeList().get(j).getId().equals(id)) {
                                        Log.e("aaaaa", "safsdf2"+data2);
                                        courseclassificationlistener.OnItemClick("3",id, data2, data3, i, view);
                                    }
                                }
                            }
                            break;
                        case "4":
                            if (!StringUtils.isFastClick()) {
                                Toast.makeText(mContext, "请操作慢一点，服务器有点承受不了了", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            for (int i = 0; i < datas.size(); i++) {
                                for (int j = 0; j < datas.get(i).getSmallTypeList().size(); j++) {
                                    if (datas.get(i).getSmallTypeList().get(j).getId().equals(id)) {
                                        courseclassificationlistener.OnItemClick("4",id, data2, data3, i, view);
                                    }
                                }
                            }
                            break;
                    }
                }
            });

        }
    }
    /**
     * Redraws the outer list and then the last-bound inner adapter. It must only be called after
     * at least one row has been bound, since rvAdapter is assigned only during binding.
     */
    public void setRvAdapterDate(){
        notifyDataSetChanged();
        rvAdapter.notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // One row per category, counting the last one, which also carries the spacer.
        return datas.size();
    }

    /**
     * 分类条目
     *
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {

        private TextView blank;
        private TextView blank2;
        private RecyclerView classification_item_gridview_list;


        /**
         * Looks up the title, count label and nested grid inside item_home.
         */
        public BrandViewHolder(View itemView) {
            super(itemView);
            blank = (TextView) itemView.findViewById(R.id.blank);
            blank2 = (TextView) itemView.findViewById(R.id.blank2);
            classification_item_gridview_list = (RecyclerView) itemView.findViewById(R.id.classification_item_gridview_list);


        }
    }


    /**
     * 最后一个分类条目，带底部占位控件
     *
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        private TextView blank;
        private TextView blank2;
        private LinearLayout ll_header_layout_height;
        private RecyclerView classification_item_gridview_list;

        /**
         * Same lookups as BrandViewHolder, plus the spacer LinearLayout that onBindViewHolder
         * resizes for the last row.
         */
        public EmptyViewHolder(View itemView) {
            super(itemView);
            blank = (TextView) itemView.findViewById(R.id.blank);
            blank2 = (TextView) itemView.findViewById(R.id.blank2);
            ll_header_layout_height = (LinearLayout) itemView.findViewById(R.id.ll_header_layout_height);
            classification_item_gridview_list = (RecyclerView) itemView.findViewById(R.id.classification_item_gridview_list);

        }
    }


    /**
     * Grid adapter for one category's subcategories. It keeps the list reference it is given and
     * reports taps through CourseClassificationListenerv with string codes.
     */
    public static class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<CommonClassListModel.CategorySubListBean> foodDatas;
        private Context context;
        private final LayoutInflater inflater;
        private String type;

        public RvAdapter(List<CommonClassListModel.CategorySubListBean> foodDatas, Context context, String type) {
            this.foodDatas = foodDatas;
            this.context = context;
            this.type=type;
            // The inflater is created once from the given context and reused for every cell.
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

            final CommonClassListModel.CategorySubListBean subcategory = foodDatas.get(position);
            GlideUtil.loadImage(context,subcategory.getImage(),viewHold.iv_micro_class_course_img);
            viewHold.tv_name.setText(subcategory.getName());
            // Stick flag "0" shows the grey pin text; any other value shows the orange cancel-pin
            // text. The click handler below only acts on "0" and "1".
            if (subcategory.getIsStick().equals("0")){
                viewHold.tv_is_to_top.setText("置顶");
                viewHold.tv_is_to_top.setTextColor(Color.parseColor("#999999"));
            }else {
                viewHold.tv_is_to_top.setText("取消置顶");
                viewHold.tv_is_to_top.setTextColor(Color.parseColor("#F56A23"));
            }

            // Recommend flag "0" shows the grey add-to-home text; any other value shows the orange
            // remove-from-home text.
            if (subcategory.getRecommend().equals("0")){
                viewHold.tv_add_home.setText("加入首页");
                viewHold.tv_add_home.setTextColor(Color.parseColor("#999999"));
            }else {
                viewHold.tv_add_home.setText("移出首页");
                viewHold.tv_add_home.setTextColor(Color.parseColor("#F56A23"));
            }

            // Counts longer than five characters are capped: "123456" shows 99999+ with the type
            // noun, while "99999" shows as is. A type outside the four codes leaves number_tv
            // untouched in either branch.
            if (subcategory.getNum().length() > 5) {
                switch (type) {
                    case "90701":
                        viewHold.number_tv.setText("99999+"+"个课程");
                        break;
                    case "91601":
                        viewHold.number_tv.setText("99999+"+"个直播");
                        break;
                    case "90401":
                        viewHold.number_tv.setText("99999+"+"个会议");
                        break;
                    case "919":
                        viewHold.number_tv.setText("99999+"+"个订阅号");
                        break;
                }
            } else {
                switch (type) {
                    case "90701":
                        viewHold.number_tv.setText(subcategory.getNum()+"个课程");
                        break;
                    case "91601":
                        viewHold.number_tv.setText(subcategory.getNum()+"个直播");
                        break;
                    case "90401":
                        viewHold.number_tv.setText(subcategory.getNum()+"个会议");
                        break;
                    case "919":
                        viewHold.number_tv.setText(subcategory.getNum()+"个订阅号");
                        break;
                }
            }


            // Header tap sends code "1" with the subcategory id as both id and data2, its name as
            // data3, and its level in the position slot. The outer bridge parses that level as an
            // int.
            viewHold.ll_view_header_layout.setOnClickListener(new View.OnClickListener() {//头部点击
                @Override
                public void onClick(View v) {

                if (courseclassificationlistener != null) {
                        courseclassificationlistener
                                .OnItemClick("1", subcategory.getId(), subcategory.getId(), subcategory.getName(), subcategory.getLevel(), null);
                }

                }
            });

            // Stick tap sends "2" when the flag is "0" and "3" when it is "1", with the flag as
            // data2 and the grid position as a string in data3. Other flag values send nothing.
            viewHold.tv_is_to_top.setOnClickListener(new View.OnClickListener() {//是否置顶
                @Override
                public void onClick(View v) {
                    if (courseclassificationlistener != null) {

                        if (subcategory.getIsStick().equals("0")){

                    courseclassificationlistener.OnItemClick("2", subcategory.getId(), subcategory.getIsStick(), "" + position, "", null);
                }else if (subcategory.getIsStick().equals("1")){
                    courseclassificationlistener.OnItemClick("3", subcategory.getId(), subcategory.getIsStick(), "" + position, "", null);
                        }
                    }
                }
            });


            // Home tap sends "4" with the recommend flag as data2 and passes the cell image view
            // as the view argument. Unlike the other two handlers it has no null check, so a
            // listener must be set first.
            viewHold.tv_add_home.setOnClickListener(new View.OnClickListener() {//是否加入首页
                @Override
                public void onClick(View v) {
                    courseclassificationlistener.OnItemClick("4", subcategory.getId(), subcategory.getRecommend(), "" + position, "", viewHold.iv_micro_class_course_img);
                }
            });

        }


        @Override
        public int getItemCount() {
            // One cell per subcategory in the list passed to the constructor.
            return foodDatas.size();
        }

        /**
         * The outer adapter sets this right after creating the inner adapter in each bind.
         */
        public void setOnItemClickListener(CourseClassificationListenerv courseclassificationlistener) {
            this.courseclassificationlistener = courseclassificationlistener;
        }

        private CourseClassificationListenerv courseclassificationlistener;

        class ViewHolder extends RecyclerView.ViewHolder {


            private SimpleDraweeView iv_micro_class_course_img;
            /**
             * Shows the subcategory count followed by the type noun, or the 99999+ cap.
             */
            private TextView number_tv;//（共2节课）
            private TextView tv_name;//（name）
            private TextView tv_add_home;
            private TextView tv_is_to_top;
            private LinearLayout ll_view_header_layout;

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
         * Inner callback with click codes "1" to "4". The last string slot carries the level for
         * code "1" and is empty for the others.
         */
        public interface CourseClassificationListenerv {
            void OnItemClick(String click, String id, String data2, String data3, String position, View view);
        }
    }


    /**
     * 设置点击事件接口
     *
     */
    public interface CourseClassificationListener {
        /**
         * Outer callback with the same codes as the inner one. position is the parsed level for
         * code "1" and the index of the matching category for codes "2" to "4".
         */
        void OnItemClick(String click, String id, String data2, String data3, int position, View view);
    }
}
