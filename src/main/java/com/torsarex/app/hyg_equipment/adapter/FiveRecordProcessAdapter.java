/*
 * Binds a list of repair records into expandable RecyclerView rows, one row per record. The
 * constructor stores the record list, a title prefix, the stepNo flag and the from mode.
 * onBindViewHolder then reads the record at the row's position and fills the header, the end time,
 * the repair-detail section and three nested three-column image grids, while keeping the engineer,
 * report and evaluation sections hidden. Expand state lives in the keepOne helper, which each
 * holder's constructor fetches from ExpandableViewHoldersUtil. Clicking the "more" bar asks
 * keepOne to toggle the row, and the holder supplies the collapsible view and the arrow/text
 * change through the Expandable interface.
 */
package com.torsarex.app.hyg_equipment.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.recycleritemanim.ExpandableViewHoldersUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.module.DetailListModule;

import java.util.List;

/**
 * 维修记录
 */
public class FiveRecordProcessAdapter extends BaseAdapter<DetailListModule.RecordListDTO, FiveRecordProcessAdapter.RecordProcessHolder> {

    /**
     * Shared expand/collapse helper used by onBindViewHolder and the click handler. It is assigned
     * only in RecordProcessHolder's constructor, so it is still null until the first holder has
     * been created; RecyclerView creates a holder before binding it, which keeps this order
     * intact.
     */
    public ExpandableViewHoldersUtil.KeepOneHolder<RecordProcessHolder> keepOne;

    /**
     * Title prefix placed in front of each row's "（第N次）" ordinal in tv_step_title.
     */
    private String name="";
    /**
     * When true, the row at the last list index is drawn as the final record: its circle marker is
     * hidden and it gets the highlighted stroke background.
     */
    private boolean stepNo=false;//是否标记最后一个维修记录
    /**
     * Click mode for the "more" bar: with value 1 a notice dialog is shown instead of expanding;
     * any other value lets the row toggle.
     */
    private int from = 0;

    /**
     * The list goes to BaseAdapter, and getList() reads it back everywhere else in this class.
     */
    public FiveRecordProcessAdapter(Context mContext, String name, List<DetailListModule.RecordListDTO> list,boolean stepNo, int from) {
        super(mContext, list);
        this.name=name;
        this.stepNo=stepNo;
        this.from = from;
        // Resets the ExpandableViewHoldersUtil instance through init() and passes false to
        // setNeedExplanedOnlyOne before any holder asks it for a KeepOneHolder.
        ExpandableViewHoldersUtil.getInstance().init().setNeedExplanedOnlyOne(false);
    }

    /**
     * Every row uses the same item layout, so viewType is ignored.
     */
    @Override
    public RecordProcessHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordProcessHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_record_process_five, parent, false));
    }


    /**
     * Each bind resets every section to a fixed visibility and then refills it from the record at
     * position. This matters because a recycled holder would otherwise keep the previous row's
     * views and text.
     */
    @Override
    public void onBindViewHolder(final RecordProcessHolder holder, final int position) {
        // Lets keepOne restore this holder's expanded or collapsed state for the new position
        // before the content is filled.
        keepOne.bind(holder, position);

        // Example with stepNo true and 3 records: position 2 gets the hidden circle and the stroke
        // background, while positions 0 and 1 get the plain background. With stepNo false the
        // backgrounds are not touched here.
        if (stepNo){
            if (position==getList().size()-1){//判断为最后一个维修记录
                holder. tv_circle.setVisibility(View.INVISIBLE);
                holder.ll_item_root_view.setBackgroundResource(R.drawable.shape_stroke_rect_4_f4f8ff_blue);
            }else{
                holder. tv_circle.setVisibility(View.VISIBLE);
                holder.ll_item_root_view.setBackgroundResource(R.drawable.shape_rect_4_f9);
            }
        }

        // The part-change block shows only when getPartChange() is exactly the string "1"; any
        // other value hides it. The value must not be null, since equals is called on it.
        if (getList().get(position).getPartChange().equals("1")){
            holder.ll_part_change.setVisibility(View.VISIBLE);
        }else{
            holder.ll_part_change.setVisibility(View.GONE);
        }

        // Together with the hides below, this leaves the repair-detail section (include_six) as
        // the only content section shown in a row.
        holder.view_seven_root.setVisibility(View.GONE);
        holder.ll_more_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With from == 1 the dialog is shown and the early return skips keepOne.toggle, so
                // the row cannot be expanded. The dialog's only button just dismisses it.
                if (from == 1) {
                    CommonAlertDialog.showDialogGeneralTips(mContext,"友情提示","该报修单已被接单，更多详细信息只允许接单工程师和发布报修单的医院查看", "center", "", "知道了", 16, false,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    return;
                }
                // Captures the position passed to this bind; the listener is replaced on every
                // bind, so it always refers to the current row.
                keepOne.toggle(holder, position);
            }
        });

        //初始化布局
        holder.rl_left_view.setVisibility(View.GONE);
        // The title is set to the bare name here and then overwritten a few lines below with the
        // ordinal form.
        holder.tv_step_name.setVisibility(View.GONE);
        holder.tv_step_title.setText(name);
        holder.tv_step_title_intro.setVisibility(View.GONE);
        holder.include_engineer.setVisibility(View.GONE);

        holder.include_four.setVisibility(View.GONE);

        holder.include_six.setVisibility(View.GONE);
        holder.include_seven.setVisibility(View.GONE);

        // The circle is set again below with the same stepNo/last-index test as above. That makes
        // it hidden only for the last row when stepNo is true and visible in every other case,
        // including when stepNo is false.
        holder.ll_more_brand.setVisibility(View.VISIBLE);
        holder.tv_circle.setVisibility(stepNo && position==getList().size()-1 ? View.INVISIBLE : View.VISIBLE);   //显示左边 序号
        // Example: with name "维修记录" and getRepairSort() returning "2", the title reads
        // "维修记录（第2次）".
        holder.tv_step_title.setText(name+"（第"+getList().get(position).getRepairSort()+"次）");    //标题
        holder.tv_more_brand_holder.setText("展开查看第"+getList().get(position).getRepairSort()+"次维修全部记录");  //展开查看文字

        holder.ll_first.setVisibility(View.VISIBLE);
        holder.tv_first_time_left.setText("本次维修结束时间：");
        holder.tv_first_time2.setVisibility(View.VISIBLE);  //维修结束时间
        holder.tv_first_time.setVisibility(View.GONE);
        holder.tv_first_intro.setVisibility(View.GONE);
        holder.ll_second.setVisibility(View.GONE);

        // An empty or null end date shows as "-"; otherwise the date string is shown unchanged.
        holder.tv_first_time2.setText(TextUtils.isEmpty(getList().get(position).getRepairEndDate())?"-":getList().get(position).getRepairEndDate());
        // Switching on a String requires getRepairStatus() to be non-null. Only "1", "2" and "3"
        // set tv_six_first_txt, and any other value sets no text here.
        switch (getList().get(position).getRepairStatus()) {
            case "1":
                //显示维修正常
                holder.tv_six_first_txt.setText("已修好");
                break;
            case "2":
                //显示维修异常
                holder.tv_six_first_txt.setText("本次维修未完成，回去准备，再次维修");
                break;
            case "3":
                //显示维修放弃
                holder.tv_six_first_txt.setText("故障复杂，无法解决，放弃维修");
                break;
        }
        // This is the same end date as tv_first_time2, but shown raw, without the "-" substitution
        // used there.
        holder.tv_six_second_txt.setText(getList().get(position).getRepairEndDate());   //维修结束时间
        holder.tv_six_third_txt.setText(getList().get(position).getFailureDesc());      //故障描述
        holder.tv_six_four_txt.setText(getList().get(position).getFailureReason());     //故障原因
        holder.tv_six_five_txt.setText(getList().get(position).getRepairDesc());        //维修经过


        // A new image adapter and a new three-column vertical grid are built on every bind. Nested
        // scrolling is turned off so the inner grid does not scroll on its own inside the outer
        // list.
        RepairReceivingImg2Adapter mAdapter = new RepairReceivingImg2Adapter(mContext, 2);
        GridLayoutManager mgr = new GridLayoutManager(mContext, 3);
        mgr.setOrientation(GridLayoutManager.VERTICAL);
        holder.rlv_six_img.setLayoutManager(mgr);
        holder.rlv_six_img.setNestedScrollingEnabled(false);
        holder.rlv_six_img.setAdapter(mAdapter);
        mAdapter.setList(getList().get(position).getRepairImageUrlList());
        // The repair image list must be non-null because size() is called on it; an empty list
        // shows the tv_null_first placeholder instead.
        if (getList().get(position).getRepairImageUrlList().size() > 0) {
            holder.tv_null_first.setVisibility(View.GONE);
        } else {
            holder.tv_null_first.setVisibility(View.VISIBLE);
        }

        holder.tv_six_six_txt.setText(getList().get(position).getPartName());
        // The part model and part number fall back to "-" when empty, but the part name on the
        // line above is shown as-is.
        holder.tv_six_seven_txt.setText(TextUtils.isEmpty(getList().get(position).getPartModel())?"-":getList().get(position).getPartModel());
        holder.tv_six_eight_txt.setText(TextUtils.isEmpty(getList().get(position).getPartNo())?"-":getList().get(position).getPartNo());


        // This second grid holds the failed-part images, with tv_null_second as its empty
        // placeholder; the list must be non-null.
        RepairReceivingImg2Adapter mAdapter2 = new RepairReceivingImg2Adapter(mContext, 2);
        GridLayoutManager mgr2 = new GridLayoutManager(mContext, 3);
        mgr2.setOrientation(GridLayoutManager.VERTICAL);
        holder.rlv_six_img2.setLayoutManager(mgr2);
        holder.rlv_six_img2.setNestedScrollingEnabled(false);
        holder.rlv_six_img2.setAdapter(mAdapter2);
        mAdapter2.setList(getList().get(position).getPartFailUrlList());
        if (getList().get(position).getPartFailUrlList().size() > 0) {
            holder.tv_null_second.setVisibility(View.GONE);
        } else {
            holder.tv_null_second.setVisibility(View.VISIBLE);
        }
        // This third grid holds the new-part images, with tv_null_third as its empty placeholder;
        // the list must be non-null.
        RepairReceivingImg2Adapter mAdapter3 = new RepairReceivingImg2Adapter(mContext, 2);
        GridLayoutManager mgr3 = new GridLayoutManager(mContext, 3);
        mgr3.setOrientation(GridLayoutManager.VERTICAL);
        holder.rlv_six_img3.setLayoutManager(mgr3);
        holder.rlv_six_img3.setNestedScrollingEnabled(false);
        holder.rlv_six_img3.setAdapter(mAdapter3);
        mAdapter3.setList(getList().get(position).getPartNewUrlList());
        if (getList().get(position).getPartNewUrlList().size() > 0) {
            holder.tv_null_third.setVisibility(View.GONE);
        } else {
            holder.tv_null_third.setVisibility(View.VISIBLE);
        }
        // The part count goes through TextView.setText with whatever getPartCount() returns, with
        // no "-" fallback.
        holder.tv_six_nine_txt.setText(getList().get(position).getPartCount());

        holder.tv_six_ten_txt.setText(TextUtils.isEmpty(getList().get(position).getRepairObCode())?"-":getList().get(position).getRepairObCode());
        holder.tv_six_eleven_txt.setText(TextUtils.isEmpty(getList().get(position).getRepairGuaranteeStartDate())?"-":getList().get(position).getRepairGuaranteeStartDate());
        // The warranty months get the "个月" suffix only when non-empty, so "12" becomes "12个月" and
        // an empty value becomes "-".
        holder.tv_six_twelve_txt.setText(!TextUtils.isEmpty(getList().get(position).getRepairGuaranteeMonth())?getList().get(position).getRepairGuaranteeMonth()+"个月":"-");

        // Section six was hidden at the start of the bind and is only shown after all of its
        // fields and grids are filled.
        holder.include_six.setVisibility(View.VISIBLE);

    }

    /**
     * A null list counts as empty, so no rows are bound.
     */
    @Override
    public int getItemCount() {
        return getList() != null ? getList().size() : 0;
    }

    /**
     * This is a non-static inner class, so it can assign the adapter's keepOne and call getList()
     * in doCustomAnim. Many of its view fields are looked up but never written by
     * onBindViewHolder.
     */
    public class RecordProcessHolder extends RecyclerView.ViewHolder implements ExpandableViewHoldersUtil.Expandable {

        private TextView tv_circle2;
        private LinearLayout ll_item_root_view;
        private View view_seven_root;
        private RelativeLayout rl_left_view;
        private TextView tv_circle, tv_step_name, tv_step_title, tv_step_title_intro;
        private LinearLayout ll_more_brand;
        private LinearLayout ll_first;
        private TextView tv_first_time_left, tv_first_time, tv_first_time2, tv_first_intro;
        private LinearLayout ll_second;
        private TextView tv_second_time_left, tv_second_time, tv_second_time2, tv_second_intro;
        private View view1, view2;
        private LinearLayout ll_expandable;

        //工程师
        private LinearLayout include_engineer;
        private LinearLayout ll_emgineer_person;
        private SimpleDraweeView iv_engineer_header_img;
        private TextView tv_engineer_brand, tv_engineer_name, tv_engineer_company, tv_engineer_service, tv_engineer_evaluate;
        private TextView tv_engineer_content;
        private ImageView iv_engineer_phone;

        //报修信息
        private TextView tv_title_item;
        private LinearLayout include_four;
        private TextView tv_four_first_txt, tv_four_second_txt, tv_four_third_txt;
        private RecyclerView rlv_img;

        //维修详情
        private LinearLayout include_six;
        private TextView tv_six_first_txt, tv_six_second_txt, tv_six_third_txt, tv_six_four_txt, tv_six_five_txt, tv_six_six_txt,
                tv_six_seven_txt, tv_six_eight_txt, tv_six_nine_txt, tv_six_ten_txt, tv_six_eleven_txt, tv_six_twelve_txt;
        private RecyclerView rlv_six_img, rlv_six_img2, rlv_six_img3;
        private LinearLayout ll_part_change;
        private TextView tv_null_first, tv_null_second, tv_null_third;

        //工程师评价
        private LinearLayout include_seven;
        private TextView tv_seven_first_txt, tv_seven_second_txt, tv_seven_third_txt, tv_seven_four_txt, tv_seven_five_txt, tv_seven_six_txt,
                tv_seven_eight_txt, tv_seven_nine_txt, tv_seven_eleven_txt, tv_seven_fourteen_txt,tv_seven_tips_first,tv_seven_tips_second,tv_seven_seven_txt,
                tv_seven_twelve_txt, tv_seven_thirteen_txt, tv_seven_fifteen_txt,tv_seven_sixteen_txt,tv_seven_seventeen_txt,tv_seven_eighteen_txt,
                tv_seven_twenty_txt,tv_seven_twenty_one_txt,tv_seven_twenty_two_txt,tv_seven_twenty_four_txt,tv_seven_twenty_five_txt,tv_seven_twenty_third_txt,
                tv_seven_twenty_seven_txt,tv_seven_twenty_eight_txt;
        private ImageView iv_seven_jin_qi;
        private RecyclerView list_start_first,list_start_second,list_start_third,list_start_four,list_start_five,list_start_six,list_start_seven;

        //更多
        private TextView tv_more_brand_holder;
        private ImageView iv_more_brand_holder;

        /**
         * Every view is resolved once from the inflated item layout, and binds then reuse these
         * references.
         */
        public RecordProcessHolder(View itemView) {
            super(itemView);

            ll_item_root_view = itemView.findViewById(R.id.ll_item_root_view);
            view_seven_root = itemView.findViewById(R.id.view_seven_root);
            rl_left_view = itemView.findViewById(R.id.rl_left_view);
            tv_circle = itemView.findViewById(R.id.tv_circle);
            tv_step_name = itemView.findViewById(R.id.tv_step_name);
            tv_step_title = itemView.findViewById(R.id.tv_step_title);
            tv_step_title_intro = itemView.findViewById(R.id.tv_step_title_intro);
            ll_more_brand = itemView.findViewById(R.id.ll_more_brand);
            ll_first = itemView.findViewById(R.id.ll_first);
            tv_first_time_left = itemView.findViewById(R.id.tv_first_time_left);
            tv_first_time = itemView.findViewById(R.id.tv_first_time);
            tv_first_time2 = itemView.findViewById(R.id.tv_first_time2);
            tv_first_intro = itemView.findViewById(R.id.tv_first_intro);
            ll_second = itemView.findViewById(R.id.ll_second);
            tv_second_time_left = itemView.findViewById(R.id.tv_second_time_left);
            tv_second_time = itemView.findViewById(R.id.tv_second_time);
            tv_second_time2 = itemView.findViewById(R.id.tv_second_time2);
            tv_second_intro = itemView.findViewById(R.id.tv_second_intro);
            view1 = itemView.findViewById(R.id.view1);
            view2 = itemView.findViewById(R.id.view2);

            ll_expandable = itemView.findViewById(R.id.ll_expandable);

            // Engineer-section views. The section itself is kept hidden by onBindViewHolder.
            include_engineer = itemView.findViewById(R.id.include_engineer);
            include_engineer = itemView.findViewById(R.id.include_engineer);
            ll_emgineer_person = itemView.findViewById(R.id.ll_emgineer_person);
            iv_engineer_header_img = itemView.findViewById(R.id.iv_engineer_header_img);
            tv_engineer_brand = itemView.findViewById(R.id.tv_engineer_brand);
            tv_engineer_name = itemView.findViewById(R.id.tv_engineer_name);
            tv_engineer_company = itemView.findViewById(R.id.tv_engineer_company);
            tv_engineer_service = itemView.findViewById(R.id.tv_engineer_service);
            tv_engineer_evaluate = itemView.findViewById(R.id.tv_engineer_evaluate);
            tv_engineer_content = itemView.findViewById(R.id.tv_engineer_content);
            iv_engineer_phone = itemView.findViewById(R.id.iv_engineer_phone);

            tv_title_item = itemView.findViewById(R.id.tv_title_item);
            include_four = itemView.findViewById(R.id.include_four);
            tv_four_first_txt = itemView.findViewById(R.id.tv_four_first_txt);
            tv_four_second_txt = itemView.findViewById(R.id.tv_four_second_txt);
            tv_four_third_txt = itemView.findViewById(R.id.tv_four_third_txt);
            rlv_img = itemView.findViewById(R.id.rlv_img);
            include_six = itemView.findViewById(R.id.include_six);
            tv_six_first_txt = itemView.findViewById(R.id.tv_six_first_txt);
            tv_six_second_txt = itemView.findViewById(R.id.tv_six_second_txt);
            tv_six_third_txt = itemView.findViewById(R.id.tv_six_third_txt);
            tv_six_four_txt = itemView.findViewById(R.id.tv_six_four_txt);
            tv_six_five_txt = itemView.findViewById(R.id.tv_six_five_txt);
            tv_six_six_txt = itemView.findViewById(R.id.tv_six_six_txt);
            tv_six_seven_txt = itemView.findViewById(R.id.tv_six_seven_txt);
            tv_six_eight_txt = itemView.findViewById(R.id.tv_six_eight_txt);
            tv_six_nine_txt = itemView.findViewById(R.id.tv_six_nine_txt);
            tv_six_ten_txt = itemView.findViewById(R.id.tv_six_ten_txt);
            tv_six_eleven_txt = itemView.findViewById(R.id.tv_six_eleven_txt);
            tv_six_twelve_txt = itemView.findViewById(R.id.tv_six_twelve_txt);
            rlv_six_img = itemView.findViewById(R.id.rlv_six_img);
            rlv_six_img2 = itemView.findViewById(R.id.rlv_six_img2);
            rlv_six_img3 = itemView.findViewById(R.id.rlv_six_img3);
            ll_part_change = itemView.findViewById(R.id.ll_part_change);
            tv_null_first = itemView.findViewById(R.id.tv_null_first);
            tv_null_second = itemView.findViewById(R.id.tv_null_second);
            tv_null_third = itemView.findViewById(R.id.tv_null_third);
            include_seven = itemView.findViewById(R.id.include_seven);
            tv_seven_first_txt = itemView.findViewById(R.id.tv_seven_first_txt);
            tv_seven_second_txt = itemView.findViewById(R.id.tv_seven_second_txt);
            tv_seven_third_txt =   itemView.findViewById(R.id.tv_seven_third_txt);
            tv_seven_four_txt =    itemView.findViewById(R.id.tv_seven_four_txt);
            tv_seven_five_txt =    itemView.findViewById(R.id.tv_seven_five_txt);
            tv_seven_six_txt =     itemView.findViewById(R.id.tv_seven_six_txt);
            tv_seven_eight_txt =   itemView.findViewById(R.id.tv_seven_eight_txt);
            tv_seven_nine_txt =    itemView.findViewById(R.id.tv_seven_nine_txt);
            tv_seven_eleven_txt =  itemView.findViewById(R.id.tv_seven_eleven_txt);
            tv_seven_fourteen_txt =itemView.findViewById(R.id.tv_seven_fourteen_txt);
            tv_seven_tips_first=     itemView.findViewById(R.id.tv_seven_tips_first);
            tv_seven_tips_second=    itemView.findViewById(R.id.tv_seven_tips_second);
            tv_seven_seven_txt=      itemView.findViewById(R.id.tv_seven_seven_txt);
            tv_seven_twelve_txt=     itemView.findViewById(R.id.tv_seven_twelve_txt);
            tv_seven_thirteen_txt=   itemView.findViewById(R.id.tv_seven_thirteen_txt);
            tv_seven_fifteen_txt=    itemView.findViewById(R.id.tv_seven_fifteen_txt);
            tv_seven_sixteen_txt=    itemView.findViewById(R.id.tv_seven_sixteen_txt);
            tv_seven_seventeen_txt=  itemView.findViewById(R.id.tv_seven_seventeen_txt);
            tv_seven_eighteen_txt=   itemView.findViewById(R.id.tv_seven_eighteen_txt);
            tv_seven_twenty_txt=     itemView.findViewById(R.id.tv_seven_twenty_txt);
            tv_seven_twenty_one_txt= itemView.findViewById(R.id.tv_seven_twenty_one_txt);
            tv_seven_twenty_two_txt= itemView.findViewById(R.id.tv_seven_twenty_two_txt);
            tv_seven_twenty_four_txt=itemView.findViewById(R.id.tv_seven_twenty_four_txt);
            tv_seven_twenty_five_txt=itemView.findViewById(R.id.tv_seven_twenty_five_txt);
            tv_seven_twenty_third_txt=itemView.findViewById(R.id.tv_seven_twenty_third_txt);
            tv_seven_twenty_seven_txt=itemView.findViewById(R.id.tv_seven_twenty_seven_txt);
            tv_seven_twenty_eight_txt=itemView.findViewById(R.id.tv_seven_twenty_eight_txt);
            iv_seven_jin_qi=itemView.findViewById(R.id.iv_seven_jin_qi);
            list_start_first=itemView.findViewById(R.id.list_start_first);
            list_start_second=itemView.findViewById(R.id.list_start_second);
            list_start_third=itemView.findViewById(R.id.list_start_third);
            list_start_four=itemView.findViewById(R.id.list_start_four);
            list_start_five=itemView.findViewById(R.id.list_start_five);
            list_start_six=itemView.findViewById(R.id.list_start_six);
            list_start_seven=itemView.findViewById(R.id.list_start_seven);
            tv_more_brand_holder = itemView.findViewById(R.id.tv_more_brand_holder);
            iv_more_brand_holder = itemView.findViewById(R.id.iv_more_brand_holder);

            // Each new holder overwrites the adapter-wide keepOne with the helper returned by the
            // util instance. onBindViewHolder and the click handler depend on this assignment.
            keepOne = ExpandableViewHoldersUtil.getInstance().getKeepOneHolder();

            // A fresh holder starts collapsed and fully transparent, so rows stay closed until
            // keepOne expands them.
            ll_expandable.setVisibility(View.GONE);
            ll_expandable.setAlpha(0);
        }

        /**
         * The view that keepOne shows or hides for this holder when the row is toggled.
         */
        @Override
        public View getExpandView() {
            return ll_expandable;
        }

        /**
         * The position pos indexes getList(), so it must be a valid row index for the current
         * list.
         */
        @Override
        public void doCustomAnim(boolean isExpand, int pos) {
            // When isExpand is true, the arrow rotates from 180° to 0° and the label shows the
            // "展开查看第N次…" text using that record's repair ordinal. Otherwise the arrow rotates from
            // 0° to 180° and the label becomes "收起".
            if (isExpand) {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(iv_more_brand_holder, 180f, 0f);
                tv_more_brand_holder.setText("展开查看第" + getList().get(pos).getRepairSort() + "次维修全部记录");  //展开查看文字

            } else {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(iv_more_brand_holder, 0f, 180f);
                tv_more_brand_holder.setText("收起");
            }

        }


    }

}
