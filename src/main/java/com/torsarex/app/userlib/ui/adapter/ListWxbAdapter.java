/*
 * Fills maintenance note rows (MaintenanceModel.MaintenanceNoteListBean) into ListWxbViewHolder
 * items inflated from item_collect_wxbv2. Each bind sets the user avatar, name and content, the
 * optional product line, brand and model tags, and a price or status label with its icon. It also
 * fills the author, praise and view texts and wires the row tap to the registered listener with
 * the bean.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.collect.MaintenanceModel;

/**
 * 维修宝类目 适配器
 */
public class ListWxbAdapter extends BaseAdapter<MaintenanceModel.MaintenanceNoteListBean, ListWxbViewHolder> {

    private OnRecycleItemListener listener;

    public ListWxbAdapter(Context context) {
        super(context);
    }

    public void addRecycleItemListener(OnRecycleItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ListWxbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so layout params come from the
        // RecyclerView while RecyclerView itself adds the view.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_collect_wxbv2, parent, false);
        return new ListWxbViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ListWxbViewHolder hodler, int position) {
        final MaintenanceModel.MaintenanceNoteListBean bean = (MaintenanceModel.MaintenanceNoteListBean) getList().get(position);
        hodler.mTvWxbName.setText(bean.getName());

        ImageLoaderHelper.displayImage(bean.getUserImg(),hodler.iconIv,ImageLoaderHelper.getPersonBitmapUtilsConfig());

        // The introduction is parsed as HTML when it is non-empty; otherwise the plain
        // failure-phenomenon text is shown.
        hodler.mTvWxbContent.setText(TextUtils.isEmpty(bean.getIntroduce()) ? bean.getFailurePhenomenon() : Html.fromHtml(bean.getIntroduce()));

        // Empty tags are set to GONE so they take no space. Each non-empty one is made visible
        // again because the holder may come from a row where it was hidden.
        if (!StringUtils.isStringEmpty(bean.getProductline())) {
            hodler.txtProductLine.setVisibility(View.VISIBLE);
            hodler.txtProductLine.setText(bean.getProductline());
        }else
            hodler.txtProductLine.setVisibility(View.GONE);

        if (!StringUtils.isStringEmpty(bean.getBrandName())) {
            hodler.txtBrandName.setVisibility(View.VISIBLE);
            hodler.txtBrandName.setText(bean.getBrandName());
        }else
            hodler.txtBrandName.setVisibility(View.GONE);

        if (!StringUtils.isStringEmpty(bean.getModelName())) {
            hodler.txtModelName.setVisibility(View.VISIBLE);
            hodler.txtModelName.setText(bean.getModelName());
        }else
            hodler.txtModelName.setVisibility(View.GONE);

        // The icon is hidden first so that rows on the free, purchased or no-price paths don't
        // show an icon left over from a reused row.
        hodler.goldIv.setVisibility(View.GONE);
        // Checked in order: a trimmed trade type of "0" gives 免费, then ispay 1 gives 已购买, then a
        // nonzero payAmount shows with the diamond icon, then a nonzero pay with the gold icon,
        // then a non-empty buy code gives 口令 with the password icon. For example, trade type "1",
        // ispay 0, payAmount "0" and pay 5 show "5" with the gold icon.
        if (bean.getTradeType().trim().equals("0")) {
            hodler.mTvWxbType.setText("免费");
        } else if (bean.getIspay() == 1) {
            hodler.mTvWxbType.setText("已购买");
        } else {
            if (!bean.getPayAmount().equals("0")) {
                hodler.mTvWxbType.setText(bean.getPayAmount());
                hodler.goldIv.setVisibility(View.VISIBLE);
                hodler.goldIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.diamonds_ranking_p));
            } else if (bean.getPay() != 0) {
                hodler.mTvWxbType.setText(bean.getPay() + "");
                hodler.goldIv.setVisibility(View.VISIBLE);
                hodler.goldIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.gold_gg));
            } else {
                if (!TextUtils.isEmpty(bean.getBuyCode())) {
                    hodler.mTvWxbType.setText("口令");
                    hodler.goldIv.setVisibility(View.VISIBLE);
                    hodler.goldIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.password_p));
                }
            }
        }
        hodler.txtAuthor.setText(bean.getAuthor());
        hodler.txtPraise.setText(bean.getAmount());
        hodler.txtLook.setText(bean.getdCount());

        hodler.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so addRecycleItemListener must be
                // called before any row can be tapped.
                listener.onItemClick(v, bean);
            }
        });
    }
}
