/*
 * Shows up to three coupon names as small outlined red labels in a horizontal row, taken either
 * from a list handed to setListData or from a network request started by getListData(pageNo,
 * moduleId, businessId). Each request is numbered, and only the newest one's answer is drawn.
 * setListData rebuilds every label from scratch, so the view can be reused for another item.
 */
package com.galtatec.common.coupon.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.coupon.module.CouponListModule;
import com.galtatec.common.coupon.module.CouponModule;
import com.galtatec.common.net.CommonRequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表里的优惠券标签：一行显示可领的优惠券名称（最多 3 个）。moduleId、businessId 记下所属的模块和内容。
 */
public class CouponLabelView extends LinearLayout {

    private static final int MAX_LABELS = 3;
    private List<CouponModule> listData = new ArrayList<>();
    private String moduleId;
    private String businessId;
    /**
     * Counts the requests this view has made; a response whose number is no longer the latest is
     * dropped.
     */
    private int requestSeq;

    public CouponLabelView(Context context) {
        this(context, null);
    }

    public CouponLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public List<CouponModule> getListData() {
        return listData;
    }

    /**
     * Loads the coupons offered on one item (business) of a module and shows them.
     */
    public void getListData(int pageNo, final String moduleId, final String businessId) {
        // Taking the number before the call lets a quick second call, e.g. a rebind for another
        // item, make the first answer stale: seq 1 returning after requestSeq became 2 is ignored.
        final int seq = ++requestSeq;
        CommonRequestApi.getBusinessCouponList(pageNo, moduleId, businessId, new BaseRequestApi.ResponseMoldel<CouponListModule>() {
            @Override
            public void onSuccess(CouponListModule result) {
                if (seq != requestSeq) {
                    return;
                }
                setListData(result == null ? null : result.getList(), moduleId, businessId);
            }

            // Failure and token errors change nothing, so the labels already shown stay.
            @Override
            public void onFailure(int code, String error) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setListData(List<CouponModule> list, String moduleId, String businessId) {
        // A null list is kept as an empty one, so the getter never returns null.
        this.listData = list == null ? new ArrayList<CouponModule>() : list;
        this.moduleId = moduleId;
        this.businessId = businessId;
        removeAllViews();
        // Sizes are dp scaled by density, e.g. at density 3 the padding is 12 by 3 px, the border
        // 3 px, the corners 6 px and the gap 18 px.
        float d = getResources().getDisplayMetrics().density;
        for (int i = 0; i < listData.size() && i < MAX_LABELS; i++) {
            CouponModule coupon = listData.get(i);
            TextView label = new TextView(getContext());
            // A coupon without a name shows its coupon info instead.
            label.setText(TextUtils.isEmpty(coupon.getName()) ? coupon.getCouponInfo() : coupon.getName());
            label.setTextColor(Color.parseColor("#F11F1F"));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            label.setPadding((int) (4 * d), (int) (1 * d), (int) (4 * d), (int) (1 * d));
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke((int) d, Color.parseColor("#F11F1F"));
            bg.setCornerRadius(2 * d);
            label.setBackground(bg);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = (int) (6 * d);
            addView(label, lp);
        }
    }
}
