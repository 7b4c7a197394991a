/*
 * Renders a list of honors, each as an item_honor_list_frist row whose sections are shown or
 * hidden by honor type. Type 2 rows show a title, a nested HonorListSecondTopicAdapter list of
 * product lines, and the names of certificates and documents joined into text blocks. Type 1 rows
 * show a name with an image and a nested HonorListSecondAdapter list of awards. A bottom chart
 * image, shown only for type 1 rows whose showHygChart is "1", opens a library screen through
 * TechnicianLibManager. The last row shows a bottom spacer. Both types share one layout, so every
 * bind sets each section's visibility again.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.model.HonorListModel;

public class HonorListAdapter extends BaseAdapter<HonorListModel.Result,HonorListAdapter.HonorListAdapterHolder> {
    private int selectedPosition=0;
    private int TYPE_PICTURE=1;
    private int TYPE_CLASSIFICATION=2;
    private AssetManager mgr;
    private LayoutInflater mInflater;
    private Typeface typeface;

    /**
     * The shared typeface is loaded once here rather than on each bind.
     */
    public HonorListAdapter(Context context){
        super(context);
        this.mgr = context.getAssets();
        this.mInflater = LayoutInflater.from(context);
        typeface = FontsUtils.getHYZIJTTypeface(context);
    }

    /**
     * Honor type 2 maps to TYPE_PICTURE and any other type to TYPE_CLASSIFICATION; a null or empty
     * list falls back to the base type.
     */
    @Override
    public int getItemViewType(int position) {
        if (getList()!=null&&getList().size()>0){
            if (getList().get(position).getHonorType()==2){
                return TYPE_PICTURE;
            }else {
                return TYPE_CLASSIFICATION;
            }
        }else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public HonorListAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so both types use one layout and holders are recycled across types;
        // onBindViewHolder toggles the sections.
        return new HonorListAdapterHolder(mInflater.inflate(R.layout.item_honor_list_frist, parent, false));
    }

    @Override
    public void onBindViewHolder(HonorListAdapterHolder holder, final int position) {
        // Shows the top title block and the tips text, and hides the type 1 name and image.
        if (getList().get(position).getHonorType() == 2) {
            holder.ll_list_view.setVisibility(View.VISIBLE);
            holder.tv_item_first_txt2.setVisibility(View.VISIBLE);
            holder.tv_item_first_txt3_tips.setVisibility(View.VISIBLE);
            holder.ll_list_view_top.setVisibility(View.VISIBLE);
            holder.tv_item_first_txt2.setTypeface(typeface);
            holder.tv_item_first_txt2.setText(getList().get(position).getHonorName());

            holder.tv_item_first_txt.setVisibility(View.GONE);
            holder.iv_item_first_image.setVisibility(View.GONE);

            // The tips text stays visible only when applyDocumentPublic is not "1", overriding the
            // VISIBLE set above.
            if (getList().get(position).getApplyDocumentPublic().equals("1")){
                holder.tv_item_first_txt3_tips.setVisibility(View.GONE);
            }else {
                holder.tv_item_first_txt3_tips.setVisibility(View.VISIBLE);
            }

            GlideUtil.loadImage(mContext, getList().get(position).getHonorImage(), holder.iv_item_first_image);
            holder.rlv_item_first_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // The nested adapter also gets the public flag; nested scrolling is off, so the outer
            // list scrolls.
            HonorListSecondTopicAdapter adapter = new HonorListSecondTopicAdapter(mContext, getList().get(position).getApplyDocumentPublic());
            holder.rlv_item_first_list.setAdapter(adapter);
            holder.rlv_item_first_list.setNestedScrollingEnabled(false);
            adapter.setList(getList().get(position).getProductLine());

            holder.tv_product_line_title.setTypeface(typeface);

            //拼接证书字符串()
            String certs="";
            for (int i=0;i<getList().get(position).getCerts().size();i++){
                certs=certs+"《"+getList().get(position).getCerts().get(i).substring(0,getList().get(position).getCerts().get(i).lastIndexOf("."))+"》"+"\n";
            }
            //去除最后一个回车
            int certsEnd = certs.lastIndexOf("\n");
            holder.tv_product_line_course_top.setText(certsEnd >= 0 ? certs.substring(0, certsEnd) : certs);

            //拼接文档字符串()
            String documents="";
            // Document names are joined the same way as certificate names.
            for (int i=0;i<getList().get(position).getDocuments().size();i++){
                documents=documents+"《"+getList().get(position).getDocuments().get(i).substring(0,getList().get(position).getDocuments().get(i).lastIndexOf("."))+"》"+"\n";
            }
            //去除最后一个回车
            int documentsEnd = documents.lastIndexOf("\n");
            holder.tv_product_line_course_top2.setText(documentsEnd >= 0 ? documents.substring(0, documentsEnd) : documents);

            //特殊处理
            holder.tv_apply_document_public_txt_top.setText(Html.fromHtml("<font color=#FA6400>提示：</font>" +"<font>该企业申报的资料完全公开，点击右上角的“文档”菜单可查看相关证书详情</font>"));
            // The public-documents hint appears only when applyDocumentPublic is "1", the opposite
            // of the tips text above.
            if (getList().get(position).getApplyDocumentPublic().equals("1")){
                holder.tv_apply_document_public_txt_top.setVisibility(View.VISIBLE);
            }else {
                holder.tv_apply_document_public_txt_top.setVisibility(View.GONE);
            }
        } else if (getList().get(position).getHonorType() == 1) {
            holder.ll_list_view.setVisibility(View.VISIBLE);
            holder.tv_item_first_txt.setVisibility(View.VISIBLE);
            holder.iv_item_first_image.setVisibility(View.VISIBLE);
            holder.tv_item_first_txt.setTypeface(typeface);
            holder.tv_item_first_txt.setText(getList().get(position).getHonorName());
            GlideUtil.loadImage(mContext, getList().get(position).getHonorImage(), holder.iv_item_first_image);
            holder.rlv_item_first_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            HonorListSecondAdapter adapter = new HonorListSecondAdapter(mContext);
            holder.rlv_item_first_list.setAdapter(adapter);
            holder.rlv_item_first_list.setNestedScrollingEnabled(false);
            adapter.setList(getList().get(position).getAwards());

            holder.tv_item_first_txt2.setVisibility(View.GONE);
            holder.tv_item_first_txt3_tips.setVisibility(View.GONE);
            holder.ll_list_view_top.setVisibility(View.GONE);
        }

        // showHygChart is read only for type 1 rows, since && skips it for any other type.
        if (getList().get(position).getHonorType() == 1 && getList().get(position).getShowHygChart().equals("1")){
            holder.iv_item_first_bottom_image.setVisibility(View.VISIBLE);
        }else {
            holder.iv_item_first_bottom_image.setVisibility(View.GONE);
        }
        // The listener is set on every row, but it can only be tapped while the image is visible;
        // the value passed is fixed.
        holder.iv_item_first_bottom_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            TechnicianLibManager.getLibListener().jumpModel(mContext,10);
            }
        });

        // Only the final row shows the spacer at its foot.
        if (position+1 == getList().size()){
            holder.view_bottom_empty_view.setVisibility(View.VISIBLE);
        }else {
            holder.view_bottom_empty_view.setVisibility(View.GONE);
        }
    }

    /**
     * Caches every view of the shared layout, covering the sections of both honor types.
     */
    public class HonorListAdapterHolder extends RecyclerView.ViewHolder{
        ImageView iv_item_first_image;
        ImageView iv_item_first_bottom_image;
        TextView tv_item_first_txt;
        TextView tv_item_first_txt2;
        TextView tv_item_first_txt3_tips;
        RecyclerView rlv_item_first_list;
        LinearLayout ll_list_view;
        LinearLayout ll_list_view_top;
        TextView tv_product_line_course_top;
        TextView tv_product_line_course_top2;
        TextView tv_product_line_title;
        TextView tv_apply_document_public_txt_top;
        View view_bottom_empty_view;
        public HonorListAdapterHolder(View view){
            super(view);
            iv_item_first_image = (ImageView) view.findViewById(R.id.iv_item_first_image);
            tv_item_first_txt = (TextView) view.findViewById(R.id.tv_item_first_txt);
            tv_item_first_txt2 = (TextView) view.findViewById(R.id.tv_item_first_txt2);
            tv_item_first_txt3_tips = (TextView) view.findViewById(R.id.tv_item_first_txt3_tips);
            rlv_item_first_list = (RecyclerView) view.findViewById(R.id.rlv_item_first_list);
            iv_item_first_bottom_image = (ImageView) view.findViewById(R.id.iv_item_first_bottom_image);
            ll_list_view = (LinearLayout) view.findViewById(R.id.ll_list_view);
            ll_list_view_top = (LinearLayout) view.findViewById(R.id.ll_list_view_top);
            tv_product_line_course_top = (TextView) view.findViewById(R.id.tv_product_line_course_top);
            tv_product_line_course_top2 = (TextView) view.findViewById(R.id.tv_product_line_course_top2);
            tv_product_line_title = (TextView) view.findViewById(R.id.tv_product_line_title);
            view_bottom_empty_view = view.findViewById(R.id.view_bottom_empty_view);
            tv_apply_document_public_txt_top = (TextView) view.findViewById(R.id.tv_apply_document_public_txt_top);
        }
    }
}
