/*
 * Shows a product's specification list as a two-column table of name and value inside an
 * ObservableScrollView. The list comes from the arguments when the views are built, or from
 * onRefresh, and renderView rebuilds the table from it, switching multiStateView to empty when the
 * list is null or empty. Both the table's scroll view and the one in the empty state report
 * movement through doOnScrollChanged. setScrolledY moves whichever of the two is showing to an
 * offset given from outside.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductDetailSpecificationInfoModel;
import com.torsarex.app.partsmarketlib.ui.widgets.ObservableScrollView;

import java.io.Serializable;
import java.util.List;

public class PartsMarketProductSpecificationFragment extends ScrollObservableFragment {
    private ObservableScrollView oscSpecification;
    private TableLayout tlAttr;
    private View viewHeader;
    private MultiStateView multiStateView;
    private List<PartsMarketProductDetailSpecificationInfoModel> specificationInfoModels;
    private ObservableScrollView obscEmpty;

    public static PartsMarketProductSpecificationFragment newInstance(List<PartsMarketProductDetailSpecificationInfoModel> specificationInfoModels) {
        PartsMarketProductSpecificationFragment fragment = new PartsMarketProductSpecificationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("specificationInfo", (Serializable) specificationInfoModels);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_parts_market_product_specification;
    }

    @Override
    protected void initViewsAndEvents() {
        // The arguments are read every time the views are built, replacing any list set earlier by
        // onRefresh.
        specificationInfoModels = (List<PartsMarketProductDetailSpecificationInfoModel>) getArguments().getSerializable("specificationInfo");
        oscSpecification = (ObservableScrollView) $(R.id.osc_specification);
        oscSpecification.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                doOnScrollChanged(l, t, oldl, oldt);
            }
        });
        tlAttr = (TableLayout) $(R.id.tl_attr);
        viewHeader = $(R.id.view_header);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        multiStateView.setEmptyView(R.drawable.parts_market_data_empty, "暂无数据");
        // This scroll view lives inside the empty-state view, so the empty state can report and
        // receive scroll offsets like the table does.
        obscEmpty = (ObservableScrollView) multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.obsc_empty);
        obscEmpty.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                doOnScrollChanged(l, t, oldl, oldt);
            }
        });
        renderView();
    }

    private void renderView() {
        if (tlAttr != null) {
            // Existing rows are cleared first so that rendering again after onRefresh does not
            // append duplicates.
            tlAttr.removeAllViews();
            if (specificationInfoModels == null || specificationInfoModels.size() <= 0) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                // One row per specification, in list order. Example: a list of 3 gives a table of
                // 3 rows.
                for (int i = 0; i < specificationInfoModels.size(); i++) {
                    TableRow tr = generateTableRow(specificationInfoModels.get(i));
                    tlAttr.addView(tr,
                            new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

            }
        }
    }

    /**
     * Builds one row with the specification name on the left and its value on the right. Padding,
     * colors and sizes come from resources.
     */
    private TableRow generateTableRow(PartsMarketProductDetailSpecificationInfoModel partsMarketProductSpecificationItemModel) {
        TableRow tr = new TableRow(mContext);
        tr.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.partsmarket_dimens_dp_10),
                mContext.getResources().getDimensionPixelSize(R.dimen.partsmarket_dimens_dp_5),
                mContext.getResources().getDimensionPixelSize(R.dimen.partsmarket_dimens_dp_10),
                mContext.getResources().getDimensionPixelSize(R.dimen.partsmarket_dimens_dp_5));
        TextView tvKey = new TextView(mContext);
        // Width 0 with weight 1 on both cells splits the row's width evenly between name and
        // value, whatever the text lengths.
        TableRow.LayoutParams keyParams = new TableRow.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        tvKey.setLayoutParams(keyParams);
        tvKey.setTextColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_text_assist_color));
        // The size is read already converted to pixels and set with the pixel unit, so it is not
        // scaled a second time.
        tvKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.partsmarket_dimens_sp_15));
        tvKey.setText(partsMarketProductSpecificationItemModel.getSpecificationName());
        tr.addView(tvKey);
        TextView tvValue = new TextView(mContext);
        TableRow.LayoutParams valueParams = new TableRow.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // Only the value cell has a left margin, which keeps it apart from the name.
        valueParams.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.partsmarket_dimens_dp_15),0,0,0);
        tvValue.setLayoutParams(valueParams);
        tvValue.setTextColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.partsmarket_dimens_sp_15));
        tvValue.setText(partsMarketProductSpecificationItemModel.getValue());
        tr.addView(tvValue);
        return tr;
    }

    @Override
    public void setScrolledY(int scrolledY) {
        // Returns if the views are not built yet. Only the content and empty states are handled;
        // any other state leaves both scroll views where they are.
        if (multiStateView == null)
            return;
        if (multiStateView.getViewState() == MultiStateView.VIEW_STATE_CONTENT && oscSpecification != null)
            oscSpecification.scrollTo(0, scrolledY);
        else if (multiStateView.getViewState() == MultiStateView.VIEW_STATE_EMPTY && obscEmpty != null)
            obscEmpty.scrollTo(0, scrolledY);
    }

    @Override
    public void onRefresh(Object params) {
        // Params must be a list of specification models or the cast fails when items are used.
        // Before the views exist, renderView does nothing because tlAttr is null.
        specificationInfoModels = (List<PartsMarketProductDetailSpecificationInfoModel>) params;
        renderView();
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
