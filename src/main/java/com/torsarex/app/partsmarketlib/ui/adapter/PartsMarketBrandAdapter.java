/*
 * Feeds a RecyclerView with a parts-market brand list: up to three header rows come first, then
 * one row per brand from the base adapter's list. A zoom header row appears only once a
 * PullZoomRecyclerView is set, and a common-brand row and a first-grade-brand row each appear
 * whenever their list is non-null; each of these two rows lays its brands out in a four-column
 * grid through a new PartsMarketGridBrandAdapter. getItemCount, getItemViewType, onBindViewHolder
 * and getSections all count the same header rows, so a brand's index is its adapter position minus
 * that count. Clicks go to the delegate passed to the constructor. getSections builds the letter
 * index that getPositionForSection and getSectionForPosition read, so it has to run before them.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketBrandModel;
import com.torsarex.app.partsmarketlib.ui.widgets.pullzoomrecylerview.PullZoomRecyclerView;
import com.torsarex.app.partsmarketlib.utils.PartsMarketSectionIndexer;

import java.util.ArrayList;
import java.util.List;

/**
 * 配件市场品牌适配器
 */

public class PartsMarketBrandAdapter extends BaseAdapter<PartsMarketBrandModel, PartsMarketBrandAdapter.PartsMarketBrandViewHolder> implements
        PartsMarketSectionIndexer {
    /**
     * View types returned by getItemViewType: 0 zoom header, 1 common-brand grid, 2 first-grade
     * grid, 3 one brand row.
     */
    private static final int ITEM_TYPE_COMMON_ZOOM = 0;
    private static final int ITEM_TYPE_COMMON_BRAND = 1;
    private static final int ITEM_TYPE_FIRST_GRADE_BRAND = 2;
    private static final int ITEM_TYPE_ALL_LETTER_BRAND = 3;
    /**
     * Values meant for itemTypeCommentBrandLayout, not view types; the stretch value shares 3 with
     * the brand-row type, but the two are compared in different places.
     */
    public static final int ITEM_TYPE_STRETCH_COMMON_BRAND = 3;
    public static final int ITEM_TYPE_REC_TOP_CIR_COMMON_BRAND = 4;

    /**
     * Section letters in order, rebuilt on each getSections call.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Both maps stay null until getSections runs; one maps a section index to its first adapter
     * position, the other an adapter position to its section index.
     */
    public SparseIntArray positionOfSection;
    public SparseIntArray sectionOfPosition;

    private delegatePartsMarketBrand mDelegate;
    private PullZoomRecyclerView mPullZoomRecyclerView;
    private String categoryName;//一级分类名称
    /**
     * Picks the common-brand layout and background: 1 or 4 inflate the common layout, any other
     * value the stretch layout; default is 1.
     */
    private int itemTypeCommentBrandLayout = 1;
    /**
     * Starts empty rather than null, so the common-brand row exists by default; setting null
     * removes that row and moves every later row up by one position.
     */
    private List<PartsMarketBrandModel> listCommonBrandModel = new ArrayList<>();
    private List<PartsMarketBrandModel> listFirstGradeBrandModel = new ArrayList<>();
    /**
     * Read by both the zoom header and the common-brand row to show or hide the manage-brand text.
     */
    private boolean isShowManagerBrand = true;
    private boolean isShowCommonBrandHint = false;//是否显示常用品牌提示
    private String strCommonBrandHintValue = "";//常用品牌提示内容

    /**
     * Receives the adapter's clicks; the same instance is also handed to each grid adapter created
     * for the header rows.
     */
    public interface delegatePartsMarketBrand {
        void onManagerBrandClick(Object object, int position);

        void onBrandItemClick(int position, PartsMarketBrandModel model);

        void onCommonBrandItemClick(int position, PartsMarketBrandModel model);

        void onFirstGradeBrandItemClick(int position, PartsMarketBrandModel model);

    }

    /**
     * The base class keeps context and data, used here as mContext and getList(); lsn may be null
     * because every click checks it first.
     */
    public PartsMarketBrandAdapter(Context context, List<PartsMarketBrandModel> data,
                                   delegatePartsMarketBrand lsn) {
        super(context, data);
        this.mDelegate = lsn;
    }

    public boolean isShowCommonBrandHint() {
        return isShowCommonBrandHint;
    }

    /**
     * These setters only store the value; visible rows change when they are next bound.
     */
    public void setShowCommonBrandHint(boolean showCommonBrandHint) {
        isShowCommonBrandHint = showCommonBrandHint;
    }

    public String getStrCommonBrandHintValue() {
        return strCommonBrandHintValue;
    }

    public void setStrCommonBrandHintValue(String strCommonBrandHintValue) {
        this.strCommonBrandHintValue = strCommonBrandHintValue;
    }

    public boolean isShowManagerBrand() {
        return isShowManagerBrand;
    }

    public void setShowManagerBrand(boolean showManagerBrand) {
        isShowManagerBrand = showManagerBrand;
    }

    public List<PartsMarketBrandModel> getListCommonBrandModel() {
        return listCommonBrandModel;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Switching between null and a list changes getItemCount by one; nothing is refreshed here, so
     * the caller has to notify the adapter.
     */
    public void setListCommonBrandModel(List<PartsMarketBrandModel> listCommonBrandModel) {
        this.listCommonBrandModel = listCommonBrandModel;
    }

    public List<PartsMarketBrandModel> getListFirstGradeBrandModel() {
        return listFirstGradeBrandModel;
    }

    /**
     * Same rule as the common list: null removes the first-grade row, non-null adds it.
     */
    public void setListFirstGradeBrandModel(List<PartsMarketBrandModel> listFirstGradeBrandModel) {
        this.listFirstGradeBrandModel = listFirstGradeBrandModel;
    }

    public void setItemTypeCommentBrandLayout(int itemTypeCommentBrandLayout) {
        this.itemTypeCommentBrandLayout = itemTypeCommentBrandLayout;
    }

    /**
     * A non-null view adds the zoom header at position 0 and shifts every other row down by one.
     */
    public void setPullZoomRecylerView(PullZoomRecyclerView pullZoomRecyclerView) {
        this.mPullZoomRecyclerView = pullZoomRecyclerView;
    }

    @Override
    public PartsMarketBrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation by view type; any type other than 0, 1 and 2 gets a brand-row holder.
        if (viewType == ITEM_TYPE_COMMON_ZOOM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_parts_market_pull_zoom_header, parent, false);
            return new PartsMarketZoomHeaderViewHolder(view);
        } else if (viewType == ITEM_TYPE_COMMON_BRAND) {
            View view;
            // The layout constant, not the view type, chooses the file: 1 or 4 use the common
            // layout, anything else the stretch one; the holder gets the same constant to choose
            // its background.
            if (itemTypeCommentBrandLayout == ITEM_TYPE_COMMON_BRAND || itemTypeCommentBrandLayout == ITEM_TYPE_REC_TOP_CIR_COMMON_BRAND) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_parts_market_commonly_brand_layout, parent, false);
            }else {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_parts_market_stretch_commonly_brand_layout, parent, false);
            }
            return new PartsMarketCommonBrandViewHolder(view,itemTypeCommentBrandLayout);
        } else if (viewType == ITEM_TYPE_FIRST_GRADE_BRAND) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_parts_market_first_grade_brand_layout, parent, false);
            return new PartsMarketFirstGradeViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_parts_market_brand_layout, parent, false);
            return new PartsMarketLetterBrandViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(PartsMarketBrandViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM_TYPE_COMMON_ZOOM:
                ((PartsMarketZoomHeaderViewHolder) holder).bind(null, position);
                break;
            case ITEM_TYPE_COMMON_BRAND:
                bindCommonBrandView(holder, position);
                break;
            case ITEM_TYPE_FIRST_GRADE_BRAND:
                bindFirstGradeBrandView(holder, position);
                break;
            case ITEM_TYPE_ALL_LETTER_BRAND:
                // Turns the adapter position into a brand index by subtracting one per header row
                // present. Example: zoom view set and both lists non-null gives position 3 → index
                // 0.
                bindALLLetterBrandView(holder, (position - (mPullZoomRecyclerView==null?0:1) - (listCommonBrandModel!=null?1:0) - (listFirstGradeBrandModel==null?0:1)));
                break;
        }

    }

    /**
     * Creates a new grid adapter over the common list on every bind, marked type 0 and shown in
     * four columns.
     */
    private void bindCommonBrandView(PartsMarketBrandViewHolder holder, final int position) {
        if (listCommonBrandModel != null) {
            final PartsMarketCommonBrandViewHolder mHolder = (PartsMarketCommonBrandViewHolder) holder;
            PartsMarketGridBrandAdapter commonlyAdapter = new PartsMarketGridBrandAdapter(mContext, listCommonBrandModel, mDelegate);
            commonlyAdapter.setPartsMarketBrandType(0);
            mHolder.agvCommonBrand.setNumColumns(4);
            mHolder.agvCommonBrand.setAdapter(commonlyAdapter);
            commonlyAdapter.notifyDataSetChanged();
            // Null checks are needed because the holder only looks up views that exist in the
            // inflated layout, and the two common layouts differ.
            if (mHolder.txtBrandTypeName!=null)
                mHolder.txtBrandTypeName.setText("常用品牌("+listCommonBrandModel.size()+")");

            if (mHolder.txtHandleBrand!=null){
                mHolder.txtHandleBrand.setVisibility(isShowManagerBrand ? View.VISIBLE : View.GONE);
                mHolder.txtHandleBrand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate != null) {
                            // Passes a null item and fixed position 1, whereas the zoom header
                            // passes its own position.
                            mDelegate.onManagerBrandClick(null, 1);
                        }
                    }
                });
            }

            if (mHolder.txtCommonBrandHint!=null){
                mHolder.txtCommonBrandHint.setVisibility(isShowCommonBrandHint?View.VISIBLE:View.GONE);
                // An empty hint value leaves whatever text the view already shows.
                if (!StringUtils.isStringEmpty(strCommonBrandHintValue)){
                    mHolder.txtCommonBrandHint.setText(strCommonBrandHintValue);
                }
            }

            // The empty state appears only when the list is empty and the layout constant is 1;
            // layout 4 with an empty list still shows content.
            if (mHolder.msvBrand!=null){
                // 2: 空数据状态, 0: 内容状态
                if (listCommonBrandModel.size()<=0&&itemTypeCommentBrandLayout==ITEM_TYPE_COMMON_BRAND){
                    mHolder.msvBrand.setViewState(2);
                }else {
                    mHolder.msvBrand.setViewState(0);
                }
            }
        }
    }

    /**
     * Same binding as the common row but with grid type 1; this holder finds its views
     * unconditionally, so there are no null checks.
     */
    private void bindFirstGradeBrandView(PartsMarketBrandViewHolder holder, final int position) {
        if (listFirstGradeBrandModel != null) {
            final PartsMarketFirstGradeViewHolder mHolder = (PartsMarketFirstGradeViewHolder) holder;
            PartsMarketGridBrandAdapter firstGradeAdapter = new PartsMarketGridBrandAdapter(mContext, listFirstGradeBrandModel, mDelegate);
            firstGradeAdapter.setPartsMarketBrandType(1);
            mHolder.txtBrandTypeName.setText("一线品牌("+listFirstGradeBrandModel.size()+")");
            mHolder.agvFirstGradeBrand.setNumColumns(4);
            mHolder.agvFirstGradeBrand.setAdapter(firstGradeAdapter);
            firstGradeAdapter.notifyDataSetChanged();
        }
    }

    private void bindALLLetterBrandView(PartsMarketBrandViewHolder holder, final int position) {
        // position here is already the brand index computed in onBindViewHolder.
        final PartsMarketBrandModel model = getList().get(position);
        final PartsMarketLetterBrandViewHolder mHolder = (PartsMarketLetterBrandViewHolder) holder;
        String catalog = model.getInitialLetter();
        // The letter header shows only on a group's first row. Example: letters A, A, B show
        // headers at indexes 0 and 2. A null letter after index 0 hides the header through the
        // first branch; at index 0 the empty check hides it.
        if (position != 0
                && (catalog == null || catalog
                .equals(getList().get(position - 1).getInitialLetter()))) {
            // 如果当前位置等于该分类首字母的Char的位置则该分类首字母显示，否则隐藏
            mHolder.txtHeader.setVisibility(View.GONE);

        } else if (TextUtils.isEmpty(catalog)) {
            mHolder.txtHeader.setVisibility(View.GONE);
        } else {
            mHolder.txtHeader.setVisibility(View.VISIBLE);
            mHolder.txtHeader.setText(catalog);

        }


        mHolder.txtBrandName.setText(model.getName());

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHolder.ivBrand.getLayoutParams();
        // Image width is a quarter of the screen width less 60dp, height is 0.68 of that,
        // truncated. Example: a 1080 px screen at 3x density gives (1080 − 180) / 4 = 225 wide by
        // 153 high.
        params.width = (ScreenUtil.instance(mContext).getScreenWidth()
                - ScreenUtil.instance(mContext).dip2px(60)) / 4;
        params.height = (int) (params.width * 0.68);
        mHolder.ivBrand.setLayoutParams(params);

        ImageLoaderHelper.displayImage(model.getApp_list_pic_url(), mHolder.ivBrand, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 4));

        // The listener is set again on every bind so the click reports this row's brand index and
        // model, not its adapter position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onBrandItemClick(position, model);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Header rows exist only when the count exceeds the brand list; otherwise every row is a
        // brand row.
        if (getItemCount() > getList().size()) {
            // Without a zoom view, position 0 is the common grid if its list is non-null, else the
            // first-grade grid if that list is non-null, else a brand; position 1 is the
            // first-grade grid only when both lists are non-null. Since size() is never negative,
            // the >= 0 checks reduce to null checks.
            if (mPullZoomRecyclerView == null) {
                if (position == 0) {
                    viewType = listCommonBrandModel!=null&&listCommonBrandModel.size() >= 0 ? ITEM_TYPE_COMMON_BRAND : (listFirstGradeBrandModel!=null ? ITEM_TYPE_FIRST_GRADE_BRAND : ITEM_TYPE_ALL_LETTER_BRAND);
                } else if (position == 1) {
                    viewType = listCommonBrandModel!=null&&listFirstGradeBrandModel!=null&&listFirstGradeBrandModel.size() >= 0 ? ITEM_TYPE_FIRST_GRADE_BRAND : ITEM_TYPE_ALL_LETTER_BRAND;
                } else {
                    viewType = ITEM_TYPE_ALL_LETTER_BRAND;

                }
            } else {
                // With a zoom view, positions 0, 1 and 2 are the zoom header, common grid and
                // first-grade grid, each grid falling back to a brand row when its list is null.
                if (position == 0) {
                    viewType = ITEM_TYPE_COMMON_ZOOM;
                } else if (position == 1) {
                    viewType = listCommonBrandModel!=null&&listCommonBrandModel.size() >= 0 ? ITEM_TYPE_COMMON_BRAND : ITEM_TYPE_ALL_LETTER_BRAND;
                } else if (position == 2) {
                    viewType = listFirstGradeBrandModel!=null&&listFirstGradeBrandModel.size() >= 0 ? ITEM_TYPE_FIRST_GRADE_BRAND : ITEM_TYPE_ALL_LETTER_BRAND;
                } else {
                    viewType = ITEM_TYPE_ALL_LETTER_BRAND;
                }
            }
        } else {
            viewType = ITEM_TYPE_ALL_LETTER_BRAND;
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        // One row for the zoom view if set, one per non-null header list (empty ones included),
        // plus one per brand. Example: zoom set, both lists non-null and 10 brands gives 13.
        int num = (mPullZoomRecyclerView == null ? 0 : 1) + (listCommonBrandModel!=null&&listCommonBrandModel.size() >= 0 ? 1 : 0) + (listFirstGradeBrandModel!=null&&listFirstGradeBrandModel.size() >= 0 ? 1 : 0) + getList().size();
        return num;
    }

    /**
     * Common base so onCreateViewHolder can return any row holder; the bind code casts it back
     * according to the view type.
     */
    public static class PartsMarketBrandViewHolder extends RecyclerView.ViewHolder {
        public PartsMarketBrandViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner rather than static because bind reads the adapter's lists, flags, delegate and zoom
     * view.
     */
    public class PartsMarketZoomHeaderViewHolder extends PartsMarketBrandViewHolder {
        private ImageView zoomView;
        private FrameLayout zoomHeaderContainer;
        private RelativeLayout rlBrandType;
        private TextView txtBrandTypeName;
        private TextView txtHandleBrand;
        private TextView txtPartsMarketFilterName;
        private TextView txtCommonBrandHint;
        public PartsMarketZoomHeaderViewHolder(View itemView) {
            super(itemView);
            txtHandleBrand = (TextView) itemView.findViewById(R.id.txt_handle_brand);
            zoomView = (ImageView) itemView.findViewById(R.id.iv_zoom_image_view);
            zoomHeaderContainer = (FrameLayout) itemView.findViewById(R.id.fl_zoom_header_container);
            rlBrandType = (RelativeLayout) itemView.findViewById(R.id.rl_brand_type);
            txtBrandTypeName = (TextView) itemView.findViewById(R.id.txt_brand_type_name);
            txtPartsMarketFilterName = (TextView) itemView.findViewById(R.id.txt_parts_market_filter_name);
            txtCommonBrandHint = (TextView) itemView.findViewById(R.id.txt_common_brand_hint);
        }

        /**
         * Runs only while mPullZoomRecyclerView is non-null, since this view type is produced only
         * then; each bind hands the zoom image and its container to that view.
         */
        public void bind(final Object item, final int position) {
            if (listCommonBrandModel != null&&listCommonBrandModel.size() >= 0) {
                rlBrandType.setVisibility(View.VISIBLE);
                txtBrandTypeName.setText("常用品牌("+listCommonBrandModel.size()+")");
            } else {
                rlBrandType.setVisibility(View.GONE);
                txtBrandTypeName.setText("常用品牌(0)");
            }

            // With no category name the filter label keeps the text it already has.
            if (!StringUtils.isStringEmpty(categoryName)){
                txtPartsMarketFilterName.setText("按\""+categoryName+"\"分类筛选品牌");
            }

            mPullZoomRecyclerView.setZoomView(zoomView);
            mPullZoomRecyclerView.setHeaderContainer(zoomHeaderContainer);
            txtHandleBrand.setVisibility(isShowManagerBrand ? View.VISIBLE : View.GONE);
            txtHandleBrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onManagerBrandClick(item, position);
                    }
                }
            });

            txtCommonBrandHint.setVisibility(isShowCommonBrandHint?View.VISIBLE:View.GONE);
            if (!StringUtils.isStringEmpty(strCommonBrandHintValue)){
                txtCommonBrandHint.setText(strCommonBrandHintValue);
            }

        }

    }

    /**
     * Views for one brand row, including the letter header shown above a group's first brand.
     */
    public static class PartsMarketLetterBrandViewHolder extends PartsMarketBrandViewHolder {
        private TextView txtHeader;
        private LinearLayout llBrand;
        private ImageView ivBrand;
        private TextView txtBrandName;
        private View viewLine;

        public PartsMarketLetterBrandViewHolder(View itemView) {
            super(itemView);
            txtHeader = (TextView) itemView.findViewById(R.id.txt_header);
            llBrand = (LinearLayout) itemView.findViewById(R.id.ll_brand);
            ivBrand = (ImageView) itemView.findViewById(R.id.iv_brand);
            txtBrandName = (TextView) itemView.findViewById(R.id.txt_brand_name);
            viewLine = itemView.findViewById(R.id.view_line);
        }
    }

    public static class PartsMarketCommonBrandViewHolder extends PartsMarketBrandViewHolder {
        private AbsoluteGridView agvCommonBrand;
        private TextView txtBrandTypeName;
        private RelativeLayout rlCommonlyBrand;
        private TextView txtHandleBrand;
        private TextView txtCommonBrandHint;
        private MultiStateView msvBrand;

        /**
         * Each optional view is looked up first and its field stays null when the layout lacks it;
         * layouts 1 and 4 set different backgrounds, other values keep the layout's own.
         */
        public PartsMarketCommonBrandViewHolder(View itemView,int itemTypeCommentBrandLayout) {
            super(itemView);
            if (itemView.findViewById(R.id.rl_commonly_brand) != null) {
                rlCommonlyBrand = (RelativeLayout) itemView.findViewById(R.id.rl_commonly_brand);
                if (itemTypeCommentBrandLayout == PartsMarketBrandAdapter.ITEM_TYPE_COMMON_BRAND){
                    rlCommonlyBrand.setBackgroundResource(R.drawable.parts_market_rec_square_drawable);
                }else if (itemTypeCommentBrandLayout == PartsMarketBrandAdapter.ITEM_TYPE_REC_TOP_CIR_COMMON_BRAND){
                    rlCommonlyBrand.setBackgroundResource(R.drawable.parts_market_rec_top_drawable);
                }
            }

            // The title is assigned only when the manage-brand text exists in the layout, so the
            // two fields are either both set or both null.
            if (itemView.findViewById(R.id.txt_handle_brand) != null) {
                txtBrandTypeName = (TextView) itemView.findViewById(R.id.txt_brand_type_name);
            }

            agvCommonBrand = (AbsoluteGridView) itemView.findViewById(R.id.agv_common_brand);

            if (itemView.findViewById(R.id.txt_handle_brand) != null) {
                txtHandleBrand = (TextView) itemView.findViewById(R.id.txt_handle_brand);
            }

            if (itemView.findViewById(R.id.txt_common_brand_hint)!=null){
                txtCommonBrandHint = (TextView) itemView.findViewById(R.id.txt_common_brand_hint);
            }

            // The empty state shows an image and a message saying there are no common brands yet
            // and to go manage them.
            if (itemView.findViewById(R.id.msv_brand)!=null){
                msvBrand = (MultiStateView) itemView.findViewById(R.id.msv_brand);
                msvBrand.setEmptyView(R.drawable.parts_market_empty_view, "暂无常用品牌 请去管理常用品牌");
                msvBrand.setErrorView(R.drawable.parts_market_error_wifi);
            }
        }
    }

    public static class PartsMarketFirstGradeViewHolder extends PartsMarketBrandViewHolder {
        private TextView txtBrandTypeName;
        private AbsoluteGridView agvFirstGradeBrand;

        public PartsMarketFirstGradeViewHolder(View itemView) {
            super(itemView);
            txtBrandTypeName = (TextView) itemView.findViewById(R.id.txt_brand_type_name);
            // This layout is expected to contain both views, since the bind code uses them without
            // null checks.
            agvFirstGradeBrand = (AbsoluteGridView) itemView.findViewById(R.id.agv_first_grade_brand);
        }
    }

    @Override
    public Object[] getSections() {
        // Rebuilds the whole index, so it must be called again after the brand list or the header
        // rows change.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getItemCount();
        list = new ArrayList<>();

        int num = (mPullZoomRecyclerView == null ? 0 : 1) + (listCommonBrandModel!=null&&listCommonBrandModel.size() >= 0 ? 1 : 0) + (listFirstGradeBrandModel!=null&&listFirstGradeBrandModel.size() >= 0 ? 1 : 0);
        // The index always starts with section 0 "A" at the first brand row, whatever that brand's
        // letter is.
        list.add("A");

        positionOfSection.put(0, num);
        sectionOfPosition.put(0, 0);

        // A new section starts whenever a letter differs from the last one added. Example: two
        // header rows and letters A, A, B give A at position 2 and B at 4; if the first brand
        // starts with B instead, sections 0 and 1 both point at position 2.
        for (int i = num; i < count; i++) {
            String letter = getList().get(i - num).getInitialLetter();
            int section = list.size() - 1;
            if (list.get(section) != null && !list.get(section).equals(letter)) {
                list.add(letter);
                section++;
                positionOfSection.put(section, i);
            }
            // Header positions get no entry, so looking them up returns SparseIntArray's default
            // of 0.
            sectionOfPosition.put(i, section);
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * 根据分类索引获取该分类第一次出现的位置
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // An unknown index returns 0; the array is null until getSections has run.
        return positionOfSection.get(sectionIndex);
    }

    /**
     * 根据当前位置获取所属分类索引
     */
    @Override
    public int getSectionForPosition(int position) {
        // Header positions and unknown positions return 0, the first section.
        return sectionOfPosition.get(position);
    }

}
