/*
 * Renders a RecyclerView list of locked archive records in seven row styles, chosen by each
 * record's lack type string "1" through "7". getItemViewType turns that string into a TYPFROM
 * code. onCreateViewHolder inflates one of six layouts into one of seven holder classes for that
 * code, and onBindViewHolder recomputes the code, casts the holder and fills it. Each style shows
 * an approval badge from the lack status, a red unread marker when comeType is 2, a reason clamped
 * to four lines with a more link, and edit, delete and remove buttons. Edit opens the add-lock
 * screen through JumpHelp; delete and remove report to the AreaTypeListener.
 */
package com.galtatec.oa.lock.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.utils.PermissionFunctionUtil;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.text_tag.TagTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.module.ArchiveListChildModule;
import com.galtatec.oa.callback.AreaTypeListener;
import com.galtatec.oa.help.JumpHelp;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for locked archive records; the view type follows the record's lack type.
 */
public class LockArchiveVariousTypesAdapter extends BaseAdapter<ArchiveListChildModule, RecyclerView.ViewHolder> {
    /**
     * Callback for the delete and remove buttons of every row style. Each call site checks it for
     * null first, so a null listener leaves those buttons doing nothing, while edit still
     * navigates through JumpHelp.
     */
    private AreaTypeListener listener;
    /**
     * Compared only against 2. With 2, any row whose isRead is "0" shows the red marker. With any
     * other value the marker stays invisible on every row, and getIsRead() is not even called
     * because of the short-circuit &&.
     */
    private int comeType;

    /**
     * Each TYPFROM value equals the lack type digit it stands for, so lack type "4" yields 4.
     * getItemViewType returns these values and the other two methods compare against them, so the
     * seven values must stay distinct and none may equal 0, which is the fallback code.
     */
    public static int TYPFROM1 = 1;//省份
   /**
    * Personal rows and TYPFROM7 rows are the only two styles with a phone block, which is shown or
    * hidden by isViewPermission.
    */
   public static int TYPFROM2 = 2;//个人
    /**
     * Enterprise rows inflate the same layout as TYPFROM1, but the title shows the archive name
     * instead of a province name.
     */
    public static int TYPFROM3 = 3;//企业
    /**
     * Product line rows put the product line name in the title and the reason in the third text
     * line.
     */
    public static int TYPFROM4 = 4;//产品线

    /**
     * Department rows put the department name in the title and the reason in the fourth text line.
     */
    public static int TYPFROM5 = 5;//部门

    /**
     * Area-lock rows build their title from the record's province and city list, cut to three
     * labels plus a count when longer.
     */
    public static int TYPFROM6 = 6;//区域锁定

    /**
     * Shows the same kind of area summary as TYPFROM6, but in the fourth text line with an expand
     * icon, and next to a phone block like TYPFROM2.
     */
    public static int TYPFROM7 = 7;//个人企业


    /**
     * Keeps comeType and listener in fields and hands context and list to BaseAdapter. Every later
     * read goes through getList() and mContext, so binding always sees the list held by the base
     * class.
     */
    public LockArchiveVariousTypesAdapter(Context context, List<ArchiveListChildModule> list, int comeType,AreaTypeListener listener) {
        super(context, list);
        this.listener=listener;
        this.comeType=comeType;

    }

    /**
     * Compares the lack type string of the record at this position with "1" through "7", using a
     * string switch, which matches by equals. A null lack type makes the switch throw
     * NullPointerException; any other unmatched string returns 0. Example: lack type "5" returns
     * TYPFROM5, which onCreateViewHolder turns into ItemViewHolder5 over item_lock_view3.
     */
    @Override
    public int getItemViewType(int position) {
        switch (getList().get(position).getLackType()){
            case "1":
                return TYPFROM1;

            case "2":
                return TYPFROM2;
            case "3":
                return TYPFROM3;
            case "4":
                return TYPFROM4;
            case "5":
                return TYPFROM5;
            case "6":
                return TYPFROM6;
            case "7":
                return TYPFROM7;


        }
        // No branch of onCreateViewHolder matches the fallback code 0, so that method returns
        // null. onBindViewHolder has no branch for it either and binds nothing.
        return 0;

    }

    /**
     * Maps each view type to a layout and a holder class. onBindViewHolder casts to exactly these
     * pairs, so a change on one side needs the same change on the other. Type 2 gets
     * ItemViewHolder and type 7 gets ItemViewHolder2, so the holder suffixes do not follow the
     * type numbers. Inflating with attachToRoot false lets RecyclerView add the row to parent
     * itself, while parent still supplies the layout params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPFROM1) {
            // Province style. item_lock_view1 is also used for type 3 below.
            return new ItemViewHolder1(LayoutInflater.from(mContext).inflate(R.layout.item_lock_view1, parent, false));
        } else if (viewType == TYPFROM2) {
            // Personal style has its own layout, item_archive_llist2. It carries a phone block and
            // text views tv_first_right through tv_seven_right.
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_archive_llist2, parent, false));
        }else if (viewType == TYPFROM3) {
            // Uses the same layout as the province style, and ItemViewHolder3 looks up the same
            // twelve ids as ItemViewHolder1. Only the data bound into them differs.
            return new ItemViewHolder3(LayoutInflater.from(mContext).inflate(R.layout.item_lock_view1, parent, false));
        }else if (viewType == TYPFROM4) {
            // Product line style, item_lock_view2, adds second and third text lines and a separate
            // date view, tv_first_time_right.
            return new ItemViewHolder4(LayoutInflater.from(mContext).inflate(R.layout.item_lock_view2, parent, false));
        }else if (viewType == TYPFROM5) {
            // Department style, item_lock_view3, adds a fourth text line, which holds the reason.
            return new ItemViewHolder5(LayoutInflater.from(mContext).inflate(R.layout.item_lock_view3, parent, false));
        }else if (viewType == TYPFROM6) {
            // Area-lock style, item_lock_view4. Its title is filled from the province list and
            // becomes clickable when the summary is cut.
            return new ItemViewHolder6(LayoutInflater.from(mContext).inflate(R.layout.item_lock_view4, parent, false));
        }else if (viewType == TYPFROM7) {
            // Type 7 uses the enterprise list layout through ItemViewHolder2. That holder has the
            // most fields, including the phone block, the area icon and eight text lines.
            return new ItemViewHolder2(LayoutInflater.from(mContext).inflate(R.layout.item_archive_enterprise_llist2, parent, false));
        }
        // Reached only for view type 0, which getItemViewType returns for a lack type outside "1"
        // to "7".
        return null;



    }

    /**
     * Recomputes the view type from the record instead of asking the holder, so each cast relies
     * on the record's lack type being unchanged since the holder was created. RecyclerView reuses
     * holders, so visibility, max lines and listeners are set on both sides of the checks below
     * rather than left to layout defaults. The edit, delete, remove and phone listeners capture
     * the position passed here and read getList().get(position) when tapped.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Province rows show '省份：' (province:) followed by the province name as the title. Like
        // most texts in this adapter, it is passed through TagTextView.setContentAndStatusTag and
        // makeSpannable with an empty tag list.
        if (getItemViewType(position) == TYPFROM1) {
            ((ItemViewHolder1) holder).tv_archive_title.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, "省份：" + getList().get(position).getArchiveExpertProvinceName(), new ArrayList<>(), "")));

            // A non-empty reason is shown and then measured after layout. An empty or null reason
            // shows '—' with unlimited lines and the more link hidden, so no clamp from a recycled
            // row survives.
            if(!TextUtils.isEmpty(getList().get(position).getLackReason())){
                ((ItemViewHolder1) holder).tv_second_right.setText(
                        TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, !TextUtils.isEmpty(getList().get(position).getLackReason()) ? getList().get(position).getLackReason() : "—", new ArrayList<>(), "")));

                ((ItemViewHolder1) holder).tv_second_right.post(new Runnable() {
                    // Posting defers the check until the TextView has been laid out with the new
                    // text. Read synchronously, getLineCount would still reflect the old layout,
                    // or 0 before the first layout.
                    @Override
                    public void run() {
                        // With more than four lines, the text is clamped to four and the more link
                        // shows; otherwise the limit is lifted and the link hidden. Example: a
                        // reason wrapping to 6 lines shows 4 lines plus the link, while one
                        // wrapping to exactly 4 shows all 4 with no link. requestLayout makes the
                        // new line limit take effect.
                        if (((ItemViewHolder1) holder).tv_second_right.getLineCount()>4) {
                            ((ItemViewHolder1) holder).tv_second_right.setMaxLines(4);
                            ((ItemViewHolder1) holder).tv_second_right.requestLayout();
                            ((ItemViewHolder1) holder).ll_more_reason.setVisibility(View.VISIBLE);
                        }else{
                            ((ItemViewHolder1) holder).tv_second_right.setMaxLines(Integer.MAX_VALUE);
                            ((ItemViewHolder1) holder).tv_second_right.requestLayout();
                            ((ItemViewHolder1) holder).ll_more_reason.setVisibility(View.GONE);

                        }
                    }
                });

            }else{
                ((ItemViewHolder1) holder).tv_second_right.setText("—");
                ((ItemViewHolder1) holder).tv_second_right.setMaxLines(Integer.MAX_VALUE);
                ((ItemViewHolder1) holder).ll_more_reason.setVisibility(View.GONE);

            }
            ((ItemViewHolder1) holder).ll_more_reason.setOnClickListener(new View.OnClickListener() {
                // Tapping the more link shows the full reason and hides the link. The next bind of
                // this holder posts the check again and clamps anew.
                @Override
                public void onClick(View v) {
                    ((ItemViewHolder1) holder).tv_second_right.setMaxLines(Integer.MAX_VALUE);
                    ((ItemViewHolder1) holder).tv_second_right.requestLayout();
                    ((ItemViewHolder1) holder).ll_more_reason.setVisibility(View.GONE);


                }
            });

            ((ItemViewHolder1) holder).tv_time_right.setText(getList().get(position).getRecordDate());
            ((ItemViewHolder1) holder).tv_first_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, getList().get(position).getDepNames()+"-"+getList().get(position).getRecordUserName(), new ArrayList<>(), "")));
            // The unread marker shows only when comeType is 2 and isRead is "0". Because of the
            // &&, getIsRead() is read only in that mode, where a null value would throw. INVISIBLE
            // rather than GONE keeps the marker's space, so the row does not shift between read
            // and unread.
            if(comeType==2 &&getList().get(position).getIsRead().equals("0")){
                ((ItemViewHolder1) holder).tv_red_num.setVisibility(View.VISIBLE);

            }else{
                ((ItemViewHolder1) holder).tv_red_num.setVisibility(View.INVISIBLE);

            }
           // The approval badge follows the lack status: "1" is rejected in red, "2" is under
           // approval in orange, "3" is approved in green, and any other value hides the badge.
           // Text, colour and background are all set in each visible case, so a recycled badge
           // does not keep the previous row's look.
           switch (getList().get(position).getLackStatus()){
               case "1":
                   ((ItemViewHolder1) holder).tv_status.setVisibility(View.VISIBLE);
                   ((ItemViewHolder1) holder).tv_status.setText("审批拒绝");
                   ((ItemViewHolder1) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                   ((ItemViewHolder1) holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);


                   break;
               case "2":
                   ((ItemViewHolder1) holder).tv_status.setVisibility(View.VISIBLE);
                   ((ItemViewHolder1) holder).tv_status.setText("审批中");
                   ((ItemViewHolder1) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                   ((ItemViewHolder1) holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);
                   break;
               case "3":
                   ((ItemViewHolder1) holder).tv_status.setVisibility(View.VISIBLE);
                   ((ItemViewHolder1) holder).tv_status.setText("审批通过");
                   ((ItemViewHolder1) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                   ((ItemViewHolder1) holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                   break;
               default:
                   ((ItemViewHolder1) holder).tv_status.setVisibility(View.GONE);

           }

            // isTelNoView decides whether the bottom action bar and its divider show at all. When
            // it is false, the divider becomes INVISIBLE, keeping its space, and the bar becomes
            // GONE.
            if(getList().get(position).isTelNoView()){
                ((ItemViewHolder1) holder).ll_bottom_line.setVisibility(View.VISIBLE);
                ((ItemViewHolder1) holder).ll_bottom_btn.setVisibility(View.VISIBLE);
                // Which buttons show depends on lack status: "1" shows edit and delete, "2" shows
                // remove only, and "3" shows edit and remove. An unknown status hides the bar and
                // divider even though isTelNoView is true.
                switch (getList().get(position).getLackStatus()) {
                    case "1":
                        ((ItemViewHolder1) holder).tv_edit.setVisibility(View.VISIBLE);

                        ((ItemViewHolder1) holder).tv_delete.setVisibility(View.VISIBLE);

                        ((ItemViewHolder1) holder).tv_remove.setVisibility(View.GONE);
                        break;
                    // Under approval only remove is offered. The bar and divider are set VISIBLE
                    // again, the same values set just above.
                    case "2":

                        ((ItemViewHolder1) holder).tv_edit.setVisibility(View.GONE);
                        ((ItemViewHolder1) holder).tv_delete.setVisibility(View.GONE);

                        ((ItemViewHolder1) holder).tv_remove.setVisibility(View.VISIBLE);
                        ((ItemViewHolder1) holder).ll_bottom_line.setVisibility(View.VISIBLE);
                        ((ItemViewHolder1) holder).ll_bottom_btn.setVisibility(View.VISIBLE);


                        break;
                    case "3":
                        ((ItemViewHolder1) holder).tv_edit.setVisibility(View.VISIBLE);

                        ((ItemViewHolder1) holder).tv_delete.setVisibility(View.GONE);

                        ((ItemViewHolder1) holder).tv_remove.setVisibility(View.VISIBLE);

                        break;
                    default:
                        ((ItemViewHolder1) holder).ll_bottom_line.setVisibility(View.INVISIBLE);
                        ((ItemViewHolder1) holder).ll_bottom_btn.setVisibility(View.GONE);

                }

            }else{
                ((ItemViewHolder1) holder).ll_bottom_line.setVisibility(View.INVISIBLE);
                ((ItemViewHolder1) holder).ll_bottom_btn.setVisibility(View.GONE);

            }
            ((ItemViewHolder1) holder).tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Edit opens the add-lock screen for this record's id and passes the style's
                    // lack type digit, "1" here. The styles pass "1" to "7" respectively.
                    JumpHelp.startAddLockActivity( getList().get(position).getId(), "1",false);

                }
            });
            ((ItemViewHolder1) holder).tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete sends the style's lack type digit, "1" here, as the action string.
                    // Remove below sends "10" with the same position, id and null, so this string
                    // is the only argument that differs between the two buttons.
                    if(listener!=null)
                    listener.ItemChooseData(position, getList().get(position).getId(),"1", null);
                }
            });
            ((ItemViewHolder1) holder).tv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remove uses the action string "10" in every style, whatever the lack type.
                    if(listener!=null)
                    listener.ItemChooseData(position, getList().get(position).getId(),"10", null);
                }
            });


        } else if (getItemViewType(position) == TYPFROM2) {//个人档案接待
            ((ItemViewHolder) holder).tv_archive_title.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(getList().get(position).getArchiveUserName())?"—":getList().get(position).getArchiveUserName(), new ArrayList<>(), "")));
            // Personal rows use the archive user name as the title, or '—' when it is empty. The
            // unread marker follows the same comeType and isRead rule as the other styles.
            if(comeType==2 &&getList().get(position).getIsRead().equals("0")){
                ((ItemViewHolder) holder).tv_red_num.setVisibility(View.VISIBLE);

            }else{
                ((ItemViewHolder) holder).tv_red_num.setVisibility(View.INVISIBLE);

            }

            // Same status badge mapping as the province rows, applied to this holder's tv_status.
            switch (getList().get(position).getLackStatus()){
                case "1":

                    ((ItemViewHolder) holder).tv_status.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_status.setText("审批拒绝");
                    ((ItemViewHolder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                    ((ItemViewHolder) holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                    break;
                case "2":
                    ((ItemViewHolder) holder).tv_status.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_status.setText("审批中");
                    ((ItemViewHolder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                    ((ItemViewHolder) holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);


                    break;
                case "3":

                    ((ItemViewHolder) holder).tv_status.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_status.setText("审批通过");
                    ((ItemViewHolder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                    ((ItemViewHolder) holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                    break;
                default:
                    ((ItemViewHolder) holder).tv_status.setVisibility(View.GONE);

            }
            // isViewPermission controls the phone block. With permission, the number and icon show
            // and the block is clickable; without it, only the no-phone label shows. Both paths
            // set the number, the icon, the no-phone label and clickability.
            if(getList().get(position).isViewPermission()){
                // A null or an empty phone list shows '—' with no count; otherwise the first
                // number is shown.
                if (getList().get(position).getTelNos() != null && getList().get(position).getTelNos().size()>0) {

                    ((ItemViewHolder) holder).tv_archive_phone.setText(getList().get(position).getTelNos().get(0));
                    // A count appears only for two or more numbers. Example: three numbers show
                    // the first one plus '(共3个)' (3 in total).
                    if(getList().get(position).getTelNos().size()>1){
                        ((ItemViewHolder) holder).tv_archive_phone_num.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_archive_phone_num.setText("(共" + getList().get(position).getTelNos().size()+"个)");
                    }else{
                        ((ItemViewHolder) holder).tv_archive_phone_num.setVisibility(View.GONE);

                    }

                }else{
                    ((ItemViewHolder) holder).tv_archive_phone.setText("—");
                    ((ItemViewHolder) holder).tv_archive_phone_num.setVisibility(View.GONE);
                }
                ((ItemViewHolder) holder).tv_archive_phone.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).iv_archive_phone_icon.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tv_archive_no_phone.setVisibility(View.GONE);
                ((ItemViewHolder) holder).ll_archive_phone.setClickable(true);
            }else{
                ((ItemViewHolder) holder).tv_archive_phone.setVisibility(View.GONE);
                ((ItemViewHolder) holder).iv_archive_phone_icon.setVisibility(View.GONE);
                ((ItemViewHolder) holder).tv_archive_no_phone.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).ll_archive_phone.setClickable(false);

            }
            // Action bar rules are the same as for province rows. The edit and delete handlers
            // below use lack type "2".
            if(getList().get(position).isTelNoView()){
                ((ItemViewHolder) holder).ll_bottom_line.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).ll_bottom_btn.setVisibility(View.VISIBLE);
                switch (getList().get(position).getLackStatus()) {
                    case "1":
                        ((ItemViewHolder) holder).tv_edit.setVisibility(View.VISIBLE);

                        ((ItemViewHolder) holder).tv_delete.setVisibility(View.VISIBLE);

                        ((ItemViewHolder) holder).tv_remove.setVisibility(View.GONE);
                        break;
                    case "2":

                        ((ItemViewHolder) holder).tv_edit.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).tv_delete.setVisibility(View.GONE);

                        ((ItemViewHolder) holder).tv_remove.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).ll_bottom_line.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).ll_bottom_btn.setVisibility(View.VISIBLE);
                        break;
                    case "3":

                        ((ItemViewHolder) holder).tv_edit.setVisibility(View.VISIBLE);

                        ((ItemViewHolder) holder).tv_delete.setVisibility(View.GONE);

                        ((ItemViewHolder) holder).tv_remove.setVisibility(View.VISIBLE);

                        break;
                    default:
                        ((ItemViewHolder) holder).ll_bottom_line.setVisibility(View.INVISIBLE);
                        ((ItemViewHolder) holder).ll_bottom_btn.setVisibility(View.GONE);

                }

            }else{
                ((ItemViewHolder) holder).ll_bottom_line.setVisibility(View.INVISIBLE);
                ((ItemViewHolder) holder).ll_bottom_btn.setVisibility(View.GONE);

            }
            ((ItemViewHolder) holder).tv_first_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(getList().get(position).getArchiveName())?"—":getList().get(position).getArchiveName(), new ArrayList<>(), "")));
            ((ItemViewHolder) holder).tv_second_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext,  TextUtils.isEmpty(getList().get(position).getArchiveDepartmentName())?"—":getList().get(position).getArchiveDepartmentName(), new ArrayList<>(), "")));
            ((ItemViewHolder) holder).tv_third_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext,  TextUtils.isEmpty(getList().get(position).getArchiveExpertPostName())?"—":getList().get(position).getArchiveExpertPostName(), new ArrayList<>(), "")));
            ((ItemViewHolder) holder).tv_four_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty( getList().get(position).getArchiveExpertTitleName())?"—":getList().get(position).getArchiveExpertTitleName(), new ArrayList<>(), "")));
            ((ItemViewHolder) holder).tv_seven_right.setText(TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty( getList().get(position).getArchiveExpertSpeciality())?"—":getList().get(position).getArchiveExpertSpeciality(), new ArrayList<>(), "")));
            ((ItemViewHolder) holder).tv_six_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext,TextUtils.isEmpty(getList().get(position).getLackReason())?"—":getList().get(position).getLackReason(), new ArrayList<>(), "")));
            ((ItemViewHolder) holder).ll_more_reason.setOnClickListener(new View.OnClickListener() {
                // In this layout the reason sits in tv_six_right. This handler expands it fully
                // and hides the link.
                @Override
                public void onClick(View v) {
                    ((ItemViewHolder) holder).tv_six_right.setMaxLines(Integer.MAX_VALUE);
                    ((ItemViewHolder) holder).tv_six_right.requestLayout();
                    ((ItemViewHolder) holder).ll_more_reason.setVisibility(View.GONE);


                }
            });
            ((ItemViewHolder) holder).tv_six_right.post(new Runnable() {
                // Unlike the province rows, the line check is posted for every personal row,
                // including those showing the '—' placeholder. The placeholder fits on one line
                // and so leaves the more link hidden.
                @Override
                public void run() {
                    // The threshold is four lines, the same in every style of this adapter.
                    if (((ItemViewHolder) holder).tv_six_right.getLineCount()>4) {
                        ((ItemViewHolder) holder).tv_six_right.setMaxLines(4);
                        ((ItemViewHolder) holder).tv_six_right.requestLayout();
                        ((ItemViewHolder) holder).ll_more_reason.setVisibility(View.VISIBLE);
                    }else{
                        ((ItemViewHolder) holder).tv_six_right.setMaxLines(Integer.MAX_VALUE);
                        ((ItemViewHolder) holder).tv_six_right.requestLayout();
                        ((ItemViewHolder) holder).ll_more_reason.setVisibility(View.GONE);

                    }
                }
            });


            ((ItemViewHolder) holder).tv_five_time_right.setText(getList().get(position).getRecordDate());
            ((ItemViewHolder) holder).tv_five_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, getList().get(position).getDepNames()+"-"+getList().get(position).getRecordUserName(), new ArrayList<>(), "")));

            ((ItemViewHolder) holder).ll_archive_phone.setOnClickListener(new View.OnClickListener() {
                // Phone tap handler for personal rows. It reads the list again at tap time through
                // the captured position.
                @Override
                public void onClick(View v) {
                    // setOnClickListener makes a view clickable again, which undoes the
                    // setClickable(false) done above for rows without permission. The handler
                    // therefore checks permission itself before acting.
                    if(!getList().get(position).isViewPermission())return;
                    // A null or empty number list leads to no action.
                    if (getList().get(position).getTelNos() != null&& getList().get(position).getTelNos().size()>0) {
                        // A single number goes straight to PermissionFunctionUtil.phone. Two or
                        // more open a dialog titled '电话号码' (phone numbers) that lists them all,
                        // with a '知道了' (got it) button.
                        if(getList().get(position).getTelNos().size()==1){
                            PermissionFunctionUtil.phone(mContext, getList().get(position).getTelNos().get(0));
                        }else{
                            CommonAlertDialog.showDialogMorePhone(mContext,"电话号码",getList().get(position).getTelNos(),"","知道了",false,null);
                        }
                    }


                }
            });
            ((ItemViewHolder) holder).tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Edit for personal rows passes lack type "2" to the add-lock screen.
                    JumpHelp.startAddLockActivity( getList().get(position).getId(), "2",false);

                }
            });
            ((ItemViewHolder) holder).tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete for personal rows sends the action string "2".
                    if(listener!=null)
                    listener.ItemChooseData(position, getList().get(position).getId(),"2", null);
                }
            });
            ((ItemViewHolder) holder).tv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remove sends "10", as in the other styles.
                    if(listener!=null)
                    listener.ItemChooseData(position, getList().get(position).getId(),"10", null);
                }
            });
        }else if (getItemViewType(position) == TYPFROM3) {
            ((ItemViewHolder3) holder).tv_archive_title.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, "企业名称：" + getList().get(position).getArchiveName(), new ArrayList<>(), "")));
            ((ItemViewHolder3) holder).tv_second_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(getList().get(position).getLackReason())?"—":getList().get(position).getLackReason(), new ArrayList<>(), "")));
            ((ItemViewHolder3) holder).ll_more_reason.setOnClickListener(new View.OnClickListener() {
                // Enterprise rows show '企业名称：' (enterprise name:) plus the archive name as the
                // title. The reason goes in tv_second_right, and the recorder line joins the
                // department names and the user name with '-'. This handler fully expands that
                // reason.
                @Override
                public void onClick(View v) {
                    ((ItemViewHolder3) holder).tv_second_right.setMaxLines(Integer.MAX_VALUE);
                    ((ItemViewHolder3) holder).tv_second_right.requestLayout();
                    ((ItemViewHolder3) holder).ll_more_reason.setVisibility(View.GONE);


                }
            });
            ((ItemViewHolder3) holder).tv_second_right.post(new Runnable() {
                // The reason is measured for every enterprise row, placeholder included, as in the
                // personal rows.
                @Override
                public void run() {
                    // Example: a reason wrapping to five lines is clamped to four and the link
                    // appears; one of three lines stays unlimited with the link hidden.
                    if (((ItemViewHolder3) holder).tv_second_right.getLineCount()>4) {
                        ((ItemViewHolder3) holder).tv_second_right.setMaxLines(4);
                        ((ItemViewHolder3) holder).tv_second_right.requestLayout();
                        ((ItemViewHolder3) holder).ll_more_reason.setVisibility(View.VISIBLE);
                    }else{
                        ((ItemViewHolder3) holder).tv_second_right.setMaxLines(Integer.MAX_VALUE);
                        ((ItemViewHolder3) holder).tv_second_right.requestLayout();
                        ((ItemViewHolder3) holder).ll_more_reason.setVisibility(View.GONE);

                    }
                }
            });
            ((ItemViewHolder3) holder).tv_time_right.setText(getList().get(position).getRecordDate());
            ((ItemViewHolder3) holder).tv_first_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, getList().get(position).getDepNames()+"-"+getList().get(position).getRecordUserName(), new ArrayList<>(), "")));


            // Badge colours and texts match the other styles for lack status "1", "2" and "3".
            switch (getList().get(position).getLackStatus()){
                case "1":

                    ((ItemViewHolder3) holder).tv_status.setVisibility(View.VISIBLE);
                    ((ItemViewHolder3) holder).tv_status.setText("审批拒绝");
                    ((ItemViewHolder3) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                    ((ItemViewHolder3) holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                    break;
                case "2":
                    ((ItemViewHolder3) holder).tv_status.setVisibility(View.VISIBLE);
                    ((ItemViewHolder3) holder).tv_status.setText("审批中");
                    ((ItemViewHolder3) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                    ((ItemViewHolder3) holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);


                    break;
                case "3":

                    ((ItemViewHolder3) holder).tv_status.setVisibility(View.VISIBLE);
                    ((ItemViewHolder3) holder).tv_status.setText("审批通过");
                    ((ItemViewHolder3) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                    ((ItemViewHolder3) holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                    break;
                default:
                    ((ItemViewHolder3) holder).tv_status.setVisibility(View.GONE);

            }

            // The bottom bar depends on isTelNoView and then lack status, exactly as in the
            // province rows.
            if(getList().get(position).isTelNoView()){
                ((ItemViewHolder3) holder).ll_bottom_line.setVisibility(View.VISIBLE);
                ((ItemViewHolder3) holder).ll_bottom_btn.setVisibility(View.VISIBLE);
                switch (getList().get(position).getLackStatus()) {
                    case "1":
                        ((ItemViewHolder3) holder).tv_edit.setVisibility(View.VISIBLE);

                        ((ItemViewHolder3) holder).tv_delete.setVisibility(View.VISIBLE);

                        ((ItemViewHolder3) holder).tv_remove.setVisibility(View.GONE);
                        break;
                    case "2":

                        ((ItemViewHolder3) holder).tv_edit.setVisibility(View.GONE);
                        ((ItemViewHolder3) holder).tv_delete.setVisibility(View.GONE);

                        ((ItemViewHolder3) holder).tv_remove.setVisibility(View.VISIBLE);
                        ((ItemViewHolder3) holder).ll_bottom_line.setVisibility(View.VISIBLE);
                        ((ItemViewHolder3) holder).ll_bottom_btn.setVisibility(View.VISIBLE);
                        break;
                    case "3":

                        ((ItemViewHolder3) holder).tv_edit.setVisibility(View.VISIBLE);

                        ((ItemViewHolder3) holder).tv_delete.setVisibility(View.GONE);

                        ((ItemViewHolder3) holder).tv_remove.setVisibility(View.VISIBLE);

                        break;
                    default:
                        ((ItemViewHolder3) holder).ll_bottom_line.setVisibility(View.INVISIBLE);
                        ((ItemViewHolder3) holder).ll_bottom_btn.setVisibility(View.GONE);

                }

            }else{
                ((ItemViewHolder3) holder).ll_bottom_line.setVisibility(View.INVISIBLE);
                ((ItemViewHolder3) holder).ll_bottom_btn.setVisibility(View.GONE);

            }
            // The unread marker is set here, after the action bar, with the same outcome as in the
            // other styles.
            if(comeType==2 &&getList().get(position).getIsRead().equals("0")){
                ((ItemViewHolder3) holder).tv_red_num.setVisibility(View.VISIBLE);

            }else{
                ((ItemViewHolder3) holder).tv_red_num.setVisibility(View.INVISIBLE);

            }
            ((ItemViewHolder3) holder).tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Edit for enterprise rows passes "3" to the add-lock screen.
                    JumpHelp.startAddLockActivity( getList().get(position).getId(), "3",false);

                }
            });
            ((ItemViewHolder3) holder).tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete for enterprise rows sends the action string "3".
                    if(listener!=null)
                    listener.ItemChooseData(position, getList().get(position).getId(),"3", null);
                }
            });
            ((ItemViewHolder3) holder).tv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remove sends "10" for enterprise rows too.
                    if(listener!=null)
                    listener.ItemChooseData(position, getList().get(position).getId(),"10", null);
                }
            });
        }else if (getItemViewType(position) == TYPFROM4) {
            ((ItemViewHolder4) holder).tv_archive_title.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, "产品线名称：" + getList().get(position).getArchiveProductlineName(), new ArrayList<>(), "")));
            ((ItemViewHolder4) holder).tv_third_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(getList().get(position).getLackReason())?"—":getList().get(position).getLackReason(), new ArrayList<>(), "")));
            ((ItemViewHolder4) holder).ll_more_reason.setOnClickListener(new View.OnClickListener() {
                // Product line rows show '产品线名称：' (product line name:) plus the product line name
                // as the title. The reason goes in tv_third_right and the archive name in
                // tv_second_right. This handler expands the reason.
                @Override
                public void onClick(View v) {
                    ((ItemViewHolder4) holder).tv_third_right.setMaxLines(Integer.MAX_VALUE);
                    ((ItemViewHolder4) holder).tv_third_right.requestLayout();
                    ((ItemViewHolder4) holder).ll_more_reason.setVisibility(View.GONE);


                }
            });

            ((ItemViewHolder4) holder).tv_third_right.post(new Runnable() {
                // Posted for every product line row, so a recycled holder always gets a fresh
                // clamp decision for its new reason.
                @Override
                public void run() {
                    // Same four-line rule. Example: exactly five lines are clamped to four, with
                    // the link shown.
                    if (((ItemViewHolder4) holder).tv_third_right.getLineCount()>4) {
                        ((ItemViewHolder4) holder).tv_third_right.setMaxLines(4);
                        ((ItemViewHolder4) holder).tv_third_right.requestLayout();
                        ((ItemViewHolder4) holder).ll_more_reason.setVisibility(View.VISIBLE);
                    }else{
                        ((ItemViewHolder4) holder).tv_third_right.setMaxLines(Integer.MAX_VALUE);
                        ((ItemViewHolder4) holder).tv_third_right.requestLayout();
                        ((ItemViewHolder4) holder).ll_more_reason.setVisibility(View.GONE);

                    }
                }
            });

            ((ItemViewHolder4) holder).tv_second_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext,  TextUtils.isEmpty(getList().get(position).getArchiveName())?"—":getList().get(position).getArchiveName(), new ArrayList<>(), "")));
            ((ItemViewHolder4) holder).tv_first_time_right.setText(TextUtils.isEmpty(getList().get(position).getRecordDate())?"—":getList().get(position).getRecordDate());
            ((ItemViewHolder4) holder).tv_first_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, getList().get(position).getDepNames()+"-"+getList().get(position).getRecordUserName(), new ArrayList<>(), "")));

            // Shared badge mapping. Unlike the other styles, the record date set just above falls
            // back to '—' when it is empty.
            switch (getList().get(position).getLackStatus()){
                case "1":

                    ((ItemViewHolder4) holder).tv_status.setVisibility(View.VISIBLE);
                    ((ItemViewHolder4) holder).tv_status.setText("审批拒绝");
                    ((ItemViewHolder4) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                    ((ItemViewHolder4) holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);

                    break;
                case "2":
                    ((ItemViewHolder4) holder).tv_status.setVisibility(View.VISIBLE);
                    ((ItemViewHolder4) holder).tv_status.setText("审批中");
                    ((ItemViewHolder4) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                    ((ItemViewHolder4) holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);


                    break;
                case "3":

                    ((ItemViewHolder4) holder).tv_status.setVisibility(View.VISIBLE);
                    ((ItemViewHolder4) holder).tv_status.setText("审批通过");
                    ((ItemViewHolder4) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                    ((ItemViewHolder4) holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                    break;
                default:
                    ((ItemViewHolder4) holder).tv_status.setVisibility(View.GONE);

            }
            // Bar visibility is decided first, then the buttons by lack status, in the same order
            // as the other styles.
            if(getList().get(position).isTelNoView()){
                ((ItemViewHolder4) holder).ll_bottom_line.setVisibility(View.VISIBLE);
                ((ItemViewHolder4) holder).ll_bottom_btn.setVisibility(View.VISIBLE);
                switch (getList().get(position).getLackStatus()) {
                    case "1":
                        ((ItemViewHolder4) holder).tv_edit.setVisibility(View.VISIBLE);

                        ((ItemViewHolder4) holder).tv_delete.setVisibility(View.VISIBLE);

                        ((ItemViewHolder4) holder).tv_remove.setVisibility(View.GONE);
                        break;
                    case "2":

                        ((ItemViewHolder4) holder).tv_edit.setVisibility(View.GONE);
                        ((ItemViewHolder4) holder).tv_delete.setVisibility(View.GONE);

                        ((ItemViewHolder4) holder).tv_remove.setVisibility(View.VISIBLE);
                        ((ItemViewHolder4) holder).ll_bottom_line.setVisibility(View.VISIBLE);
                        ((ItemViewHolder4) holder).ll_bottom_btn.setVisibility(View.VISIBLE);

                        break;
                    case "3":

                        ((ItemViewHolder4) holder).tv_edit.setVisibility(View.VISIBLE);

                        ((ItemViewHolder4) holder).tv_delete.setVisibility(View.GONE);

                        ((ItemViewHolder4) holder).tv_remove.setVisibility(View.VISIBLE);

                        break;
                    default:
                        ((ItemViewHolder4) holder).ll_bottom_line.setVisibility(View.INVISIBLE);
                        ((ItemViewHolder4) holder).ll_bottom_btn.setVisibility(View.GONE);

                }

            }else{
                ((ItemViewHolder4) holder).ll_bottom_line.setVisibility(View.INVISIBLE);
                ((ItemViewHolder4) holder).ll_bottom_btn.setVisibility(View.GONE);

            }

            ((ItemViewHolder4) holder).tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Edit for product line rows passes "4" to the add-lock screen.
                    JumpHelp.startAddLockActivity( getList().get(position).getId(), "4",false);

                }
            });
            ((ItemViewHolder4) holder).tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete for product line rows sends the action string "4".
                    if(listener!=null)
                    listener.ItemChooseData(position, getList().get(position).getId(),"4", null);
                }
            });
            ((ItemViewHolder4) holder).tv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remove sends "10" for product line rows.
                    if(listener!=null)
                    listener.ItemChooseData(position, getList().get(position).getId(),"10", null);
                }
            });

            // The unread marker is set last for product line rows, using the same comeType and
            // isRead rule.
            if(comeType==2 &&getList().get(position).getIsRead().equals("0")){
                ((ItemViewHolder4) holder).tv_red_num.setVisibility(View.VISIBLE);

            }else{
                ((ItemViewHolder4) holder).tv_red_num.setVisibility(View.INVISIBLE);

            }
        }else if (getItemViewType(position) == TYPFROM5) {
            ((ItemViewHolder5) holder).tv_archive_title.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, "部门名称：" + getList().get(position).getArchiveDepartmentName(), new ArrayList<>(), "")));
            ((ItemViewHolder5) holder).tv_fourth_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(getList().get(position).getLackReason())?"—":getList().get(position).getLackReason(), new ArrayList<>(), "")));
            ((ItemViewHolder5) holder).ll_more_reason.setOnClickListener(new View.OnClickListener() {
                // Department rows show '部门名称：' (department name:) plus the department name as the
                // title. The reason goes in tv_fourth_right, and the archive name and product line
                // name in the second and third lines. This handler expands the reason.
                @Override
                public void onClick(View v) {
                    ((ItemViewHolder5) holder).tv_fourth_right.setMaxLines(Integer.MAX_VALUE);
                    ((ItemViewHolder5) holder).tv_fourth_right.requestLayout();
                    ((ItemViewHolder5) holder).ll_more_reason.setVisibility(View.GONE);


                }
            });
            ((ItemViewHolder5) holder).tv_fourth_right.post(new Runnable() {
                // Posted after layout, so getLineCount sees the department reason's wrapped lines.
                @Override
                public void run() {
                    // More than four lines clamps the text and shows the link. A reason of exactly
                    // four lines stays unlimited.
                    if (((ItemViewHolder5) holder).tv_fourth_right.getLineCount()>4) {
                        ((ItemViewHolder5) holder).tv_fourth_right.setMaxLines(4);
                        ((ItemViewHolder5) holder).tv_fourth_right.requestLayout();
                        ((ItemViewHolder5) holder).ll_more_reason.setVisibility(View.VISIBLE);
                    }else{
                        ((ItemViewHolder5) holder).tv_fourth_right.setMaxLines(Integer.MAX_VALUE);
                        ((ItemViewHolder5) holder).tv_fourth_right.requestLayout();
                        ((ItemViewHolder5) holder).ll_more_reason.setVisibility(View.GONE);

                    }
                }
            });
            ((ItemViewHolder5) holder).tv_second_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(getList().get(position).getArchiveName())?"—":getList().get(position).getArchiveName(), new ArrayList<>(), "")));
            ((ItemViewHolder5) holder).tv_third_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext,  TextUtils.isEmpty(getList().get(position).getArchiveProductlineName())?"—":getList().get(position).getArchiveProductlineName(), new ArrayList<>(), "")));
            ((ItemViewHolder5) holder).tv_first_time_right.setText(getList().get(position).getRecordDate());
            ((ItemViewHolder5) holder).tv_first_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, getList().get(position).getDepNames()+"-"+getList().get(position).getRecordUserName(), new ArrayList<>(), "")));


            // The department badge uses the shared status mapping.
            switch (getList().get(position).getLackStatus()){
                case "1":

                    ((ItemViewHolder5) holder).tv_status.setVisibility(View.VISIBLE);
                    ((ItemViewHolder5) holder).tv_status.setText("审批拒绝");
                    ((ItemViewHolder5) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                    ((ItemViewHolder5) holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);

                    break;
                case "2":
                    ((ItemViewHolder5) holder).tv_status.setVisibility(View.VISIBLE);
                    ((ItemViewHolder5) holder).tv_status.setText("审批中");
                    ((ItemViewHolder5) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                    ((ItemViewHolder5) holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);

                    break;
                case "3":

                    ((ItemViewHolder5) holder).tv_status.setVisibility(View.VISIBLE);
                    ((ItemViewHolder5) holder).tv_status.setText("审批通过");
                    ((ItemViewHolder5) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                    ((ItemViewHolder5) holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                    break;
                default:
                    ((ItemViewHolder5) holder).tv_status.setVisibility(View.GONE);

            }
            // Same action bar rules, decided by isTelNoView and then lack status.
            if(getList().get(position).isTelNoView()){
                ((ItemViewHolder5) holder).ll_bottom_line.setVisibility(View.VISIBLE);
                ((ItemViewHolder5) holder).ll_bottom_btn.setVisibility(View.VISIBLE);
                switch (getList().get(position).getLackStatus()) {
                    case "1":
                        ((ItemViewHolder5) holder).tv_edit.setVisibility(View.VISIBLE);

                        ((ItemViewHolder5) holder).tv_delete.setVisibility(View.VISIBLE);

                        ((ItemViewHolder5) holder).tv_remove.setVisibility(View.GONE);
                        break;
                    case "2":

                        ((ItemViewHolder5) holder).tv_edit.setVisibility(View.GONE);
                        ((ItemViewHolder5) holder).tv_delete.setVisibility(View.GONE);

                        ((ItemViewHolder5) holder).tv_remove.setVisibility(View.VISIBLE);
                        ((ItemViewHolder5) holder).ll_bottom_line.setVisibility(View.VISIBLE);
                        ((ItemViewHolder5) holder).ll_bottom_btn.setVisibility(View.VISIBLE);

                        break;
                    case "3":

                        ((ItemViewHolder5) holder).tv_edit.setVisibility(View.VISIBLE);

                        ((ItemViewHolder5) holder).tv_delete.setVisibility(View.GONE);

                        ((ItemViewHolder5) holder).tv_remove.setVisibility(View.VISIBLE);

                        break;
                    default:
                        ((ItemViewHolder5) holder).ll_bottom_line.setVisibility(View.INVISIBLE);
                        ((ItemViewHolder5) holder).ll_bottom_btn.setVisibility(View.GONE);

                }

            }else{
                ((ItemViewHolder5) holder).ll_bottom_line.setVisibility(View.INVISIBLE);
                ((ItemViewHolder5) holder).ll_bottom_btn.setVisibility(View.GONE);

            }
            ((ItemViewHolder5) holder).tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Edit for department rows passes "5" to the add-lock screen.
                    JumpHelp.startAddLockActivity( getList().get(position).getId(), "5",false);

                }
            });
            ((ItemViewHolder5) holder).tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete for department rows sends the action string "5".
                    if(listener!=null)
                    listener.ItemChooseData(position, getList().get(position).getId(),"5", null);
                }
            });
            ((ItemViewHolder5) holder).tv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remove sends "10" for department rows.
                    if(listener!=null)
                    listener.ItemChooseData(position, getList().get(position).getId(),"10", null);
                }
            });

            // Unread marker for department rows, using the same rule as the other styles.
            if(comeType==2 &&getList().get(position).getIsRead().equals("0")){
                ((ItemViewHolder5) holder).tv_red_num.setVisibility(View.VISIBLE);

            }else{
                ((ItemViewHolder5) holder).tv_red_num.setVisibility(View.INVISIBLE);

            }
        }
        else if (getItemViewType(position) == TYPFROM6) {
        // Area-lock title: a non-empty province list is turned into labels and joined. A null or
        // empty list shows '—' and clears the title's click listener, so a recycled holder does
        // not open the previous row's dialog.
        if(getList().get(position).getArchiveProvinceList()!=null && getList().get(position).getArchiveProvinceList().size()>0){
            // A fresh list is made on each bind, and the click listener below captures this exact
            // list.
            List<String> areaStrList = new ArrayList<>();
            for(int i=0;i<getList().get(position).getArchiveProvinceList().size();i++){
                // An isWhole value of 1 adds one label for the whole province. Any other value
                // adds one label per city instead.
                if(getList().get(position).getArchiveProvinceList().get(i).getIsWhole()==1){
                    // A name containing '省' (province) gets '-全省' (whole province) appended; other
                    // names are used as they are. Example: a whole province named 'A省' gives
                    // 'A省-全省', and one named 'B' gives 'B'.
                    areaStrList.add(getList().get(position).getArchiveProvinceList().get(i).getProvinceName().contains("省")?getList().get(position).getArchiveProvinceList().get(i).getProvinceName()+"-全省":getList().get(position).getArchiveProvinceList().get(i).getProvinceName());

                }else{
                    // getCityList() is dereferenced here, so a province whose isWhole is not 1
                    // needs a non-null city list. An empty city list adds no labels.
                    for(int j=0;j<getList().get(position).getArchiveProvinceList().get(i).getCityList().size();j++){
                        areaStrList.add(getList().get(position).getArchiveProvinceList().get(i).getCityList().get(j).getCityName());

                    }

                }

            }
            // Logs the labels as JSON at error level on each bind of an area-lock row.
            Log.e("areaStrList", "areaStrList:"+new Gson().toJson(areaStrList));
            // Overwritten in both branches below.
            String areaText ="";
            // With more than three labels, the first three are joined and '（共N个）' (N in total) is
            // added. Example: five labels show three and '（共5个）'. Three or fewer are all joined
            // with no count. subList gives a view of the first three, which is enough for joining.
            if(areaStrList.size()>3){
                areaText = ListToString.listToString(areaStrList.subList(0,3))+"（共"+areaStrList.size()+"个）";
            }else{
                areaText =  ListToString.listToString(areaStrList);


            }
            ((ItemViewHolder6)holder).tv_archive_title.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, areaText, new ArrayList<>(), "")));

            ((ItemViewHolder6)holder).tv_archive_title.setOnClickListener(new View.OnClickListener() {
                // Title tap for area-lock rows, using the label list captured from this bind.
                @Override
                public void onClick(View view) {
                    // Only a cut title opens the dialog; with three or fewer labels the title
                    // already shows them all.
                    if(areaStrList.size()<=3)return;
                    // Opens a dialog titled '区域' (area) showing every label joined, with a '知道了'
                    // (got it) button.
                    CommonAlertDialog.showDialogGeneralTips(mContext, "区域", ListToString.listToString(areaStrList), "left", "","知道了", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The button only closes the dialog; nothing else changes.
                            dialog.dismiss();
                        }
                    });
                }
            });
        }else{
            ((ItemViewHolder6)holder).tv_archive_title.setText("—");
            ((ItemViewHolder6)holder).tv_archive_title.setOnClickListener(null);
        }
            ((ItemViewHolder6)holder).tv_third_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(getList().get(position).getArchiveProductlineName())?"—":getList().get(position).getArchiveProductlineName(), new ArrayList<>(), "")));
            ((ItemViewHolder6)holder).tv_five_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(getList().get(position).getLackReason())?"—":getList().get(position).getLackReason(), new ArrayList<>(), "")));
            ((ItemViewHolder6)holder).ll_more_reason.setOnClickListener(new View.OnClickListener() {
                // Area-lock rows put the reason in tv_five_right, and this handler expands it.
                @Override
                public void onClick(View v) {
                    ((ItemViewHolder6)holder).tv_five_right.setMaxLines(Integer.MAX_VALUE);
                    ((ItemViewHolder6)holder).tv_five_right.requestLayout();
                    ((ItemViewHolder6) holder).ll_more_reason.setVisibility(View.GONE);


                }
            });
            ((ItemViewHolder6)holder).tv_five_right.post(new Runnable() {
                // The four-line check also runs for area-lock rows whose reason is the '—'
                // placeholder.
                @Override
                public void run() {
                    // A longer reason is clamped at four lines. Example: seven lines show four
                    // plus the link.
                    if (((ItemViewHolder6)holder).tv_five_right.getLineCount()>4) {
                        ((ItemViewHolder6)holder).tv_five_right.setMaxLines(4);
                        ((ItemViewHolder6)holder).tv_five_right.requestLayout();
                        ((ItemViewHolder6) holder).ll_more_reason.setVisibility(View.VISIBLE);
                    }else{
                        ((ItemViewHolder6)holder).tv_five_right.setMaxLines(Integer.MAX_VALUE);
                        ((ItemViewHolder6) holder).tv_five_right.requestLayout();
                        ((ItemViewHolder6) holder).ll_more_reason.setVisibility(View.GONE);

                    }
                }
            });

            ((ItemViewHolder6)holder).tv_second_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(getList().get(position).getArchiveName())?"—":getList().get(position).getArchiveName(), new ArrayList<>(), "")));
            ((ItemViewHolder6)holder).tv_fouth_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext,  TextUtils.isEmpty(getList().get(position).getArchiveDepartmentName())?"—":getList().get(position).getArchiveDepartmentName(), new ArrayList<>(), "")));
            ((ItemViewHolder6)holder).tv_first_time_right.setText(getList().get(position).getRecordDate());
            ((ItemViewHolder6)holder).tv_first_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, getList().get(position).getDepNames()+"-"+getList().get(position).getRecordUserName(), new ArrayList<>(), "")));


            // Same badge mapping for area-lock rows.
            switch (getList().get(position).getLackStatus()){
                case "1":

                    ((ItemViewHolder6)holder).tv_status.setVisibility(View.VISIBLE);
                    ((ItemViewHolder6)holder).tv_status.setText("审批拒绝");
                    ((ItemViewHolder6)holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                    ((ItemViewHolder6)holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                    break;
                case "2":
                    ((ItemViewHolder6)holder).tv_status.setVisibility(View.VISIBLE);
                    ((ItemViewHolder6)holder).tv_status.setText("审批中");
                    ((ItemViewHolder6)holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                    ((ItemViewHolder6)holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);


                    break;
                case "3":

                    ((ItemViewHolder6)holder).tv_status.setVisibility(View.VISIBLE);
                    ((ItemViewHolder6)holder).tv_status.setText("审批通过");
                    ((ItemViewHolder6)holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                    ((ItemViewHolder6)holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                    break;
                default:
                    ((ItemViewHolder6)holder).tv_status.setVisibility(View.GONE);
            }
            // Same action bar rules for area-lock rows, decided by isTelNoView and lack status.
            if(getList().get(position).isTelNoView()){
                ((ItemViewHolder6)holder).ll_bottom_line.setVisibility(View.VISIBLE);
                ((ItemViewHolder6)holder).ll_bottom_btn.setVisibility(View.VISIBLE);
                switch (getList().get(position).getLackStatus()) {
                    case "1":
                        ((ItemViewHolder6)holder).tv_edit.setVisibility(View.VISIBLE);

                        ((ItemViewHolder6)holder).tv_delete.setVisibility(View.VISIBLE);

                        ((ItemViewHolder6)holder).tv_remove.setVisibility(View.GONE);
                        break;
                    case "2":

                        ((ItemViewHolder6)holder).tv_edit.setVisibility(View.GONE);
                        ((ItemViewHolder6)holder).tv_delete.setVisibility(View.GONE);

                        ((ItemViewHolder6)holder).tv_remove.setVisibility(View.VISIBLE);
                        ((ItemViewHolder6)holder).ll_bottom_line.setVisibility(View.VISIBLE);
                        ((ItemViewHolder6)holder).ll_bottom_btn.setVisibility(View.VISIBLE);

                        break;
                    case "3":

                        ((ItemViewHolder6)holder).tv_edit.setVisibility(View.VISIBLE);

                        ((ItemViewHolder6)holder).tv_delete.setVisibility(View.GONE);

                        ((ItemViewHolder6)holder).tv_remove.setVisibility(View.VISIBLE);

                        break;
                    default:
                        ((ItemViewHolder6)holder).ll_bottom_line.setVisibility(View.INVISIBLE);
                        ((ItemViewHolder6)holder).ll_bottom_btn.setVisibility(View.GONE);

                }

            }else{
                ((ItemViewHolder6)holder).ll_bottom_line.setVisibility(View.INVISIBLE);
                ((ItemViewHolder6)holder).ll_bottom_btn.setVisibility(View.GONE);

            }
            ((ItemViewHolder6)holder).tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Edit for area-lock rows passes "6" to the add-lock screen.
                    JumpHelp.startAddLockActivity( getList().get(position).getId(), "6",false);

                }
            });
            ((ItemViewHolder6)holder).tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete for area-lock rows sends the action string "6".
                    if(listener!=null)
                    listener.ItemChooseData(position, getList().get(position).getId(),"6", null);
                }
            });
            ((ItemViewHolder6)holder).tv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remove sends "10" for area-lock rows.
                    if(listener!=null)
                    listener.ItemChooseData(position, getList().get(position).getId(),"10", null);
                }
            });



            // Unread marker for area-lock rows, shown only when comeType is 2 and isRead is "0".
            if(comeType==2 &&getList().get(position).getIsRead().equals("0")){
                ((ItemViewHolder6)holder).tv_red_num.setVisibility(View.VISIBLE);
            }else {
                ((ItemViewHolder6)holder).tv_red_num.setVisibility(View.INVISIBLE);

            }

        }else if (getItemViewType(position) == TYPFROM7) {
            ((ItemViewHolder2)holder).tv_archive_title_left.setText("对接人:");
            ((ItemViewHolder2)holder).tv_eight_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext,TextUtils.isEmpty(getList().get(position).getLackReason())?"—":getList().get(position).getLackReason(), new ArrayList<>(), "")));
            ((ItemViewHolder2)holder).ll_more_reason.setOnClickListener(new View.OnClickListener() {
                // Type 7 rows set the title label to '对接人:' (contact person:) on each bind and put
                // the reason in tv_eight_right. This handler expands that reason.
                @Override
                public void onClick(View v) {
                    ((ItemViewHolder2)holder).tv_eight_right.setMaxLines(Integer.MAX_VALUE);
                    ((ItemViewHolder2)holder).tv_eight_right.requestLayout();
                    ((ItemViewHolder2)holder).ll_more_reason.setVisibility(View.GONE);


                }
            });
            ((ItemViewHolder2)holder).tv_eight_right.post(new Runnable() {
                // The line check is posted for every type 7 row, the placeholder included.
                @Override
                public void run() {
                    // Same rule: more than four lines clamps the text and shows the link.
                    if (((ItemViewHolder2)holder).tv_eight_right.getLineCount()>4) {
                        ((ItemViewHolder2)holder).tv_eight_right.setMaxLines(4);
                        ((ItemViewHolder2)holder).tv_eight_right.requestLayout();
                        ((ItemViewHolder2)holder).ll_more_reason.setVisibility(View.VISIBLE);
                    }else{
                        ((ItemViewHolder2)holder).tv_eight_right.setMaxLines(Integer.MAX_VALUE);
                        ((ItemViewHolder2)holder).tv_eight_right.requestLayout();
                        ((ItemViewHolder2)holder).ll_more_reason.setVisibility(View.GONE);

                    }
                }
            });
            // The unread marker rule is shared with the other styles; in this style it is set
            // before the title.
            if(comeType==2 &&getList().get(position).getIsRead().equals("0")){
                ((ItemViewHolder2) holder).tv_red_num.setVisibility(View.VISIBLE);

            }else{
                ((ItemViewHolder2) holder).tv_red_num.setVisibility(View.INVISIBLE);

            }
            ((ItemViewHolder2)holder).tv_archive_title.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(getList().get(position).getArchiveUserName())?"—":getList().get(position).getArchiveUserName(), new ArrayList<>(), "")));

            // Type 7 badge mapping, the same as the other styles.
            switch (getList().get(position).getLackStatus()){
                case "1":

                    ((ItemViewHolder2)holder).tv_status.setVisibility(View.VISIBLE);
                    ((ItemViewHolder2)holder).tv_status.setText("审批拒绝");
                    ((ItemViewHolder2)holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                    ((ItemViewHolder2)holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                    break;
                case "2":
                    ((ItemViewHolder2)holder).tv_status.setVisibility(View.VISIBLE);
                    ((ItemViewHolder2)holder).tv_status.setText("审批中");
                    ((ItemViewHolder2)holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                    ((ItemViewHolder2)holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);


                    break;
                case "3":

                    ((ItemViewHolder2)holder).tv_status.setVisibility(View.VISIBLE);
                    ((ItemViewHolder2)holder).tv_status.setText("审批通过");
                    ((ItemViewHolder2)holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                    ((ItemViewHolder2)holder).tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                    break;
                default:
                    ((ItemViewHolder2)holder).tv_status.setVisibility(View.GONE);
            }

            ((ItemViewHolder2)holder).tv_four_left.setText("分管区域");

            // The phone block follows the personal rows: permission decides between the number
            // with its count and the no-phone label.
            if(getList().get(position).isViewPermission()){
                // A null or empty list shows '—' with no count.
                if (getList().get(position).getTelNos() != null && getList().get(position).getTelNos().size()>0) {

                    ((ItemViewHolder2)holder).tv_archive_phone.setText(getList().get(position).getTelNos().get(0));
                    // Example: two numbers show the first one plus '(共2个)'.
                    if(getList().get(position).getTelNos().size()>1){
                        ((ItemViewHolder2)holder).tv_archive_phone_num.setVisibility(View.VISIBLE);
                        ((ItemViewHolder2)holder).tv_archive_phone_num.setText("(共" + getList().get(position).getTelNos().size()+"个)");
                    }else{
                        ((ItemViewHolder2)holder).tv_archive_phone_num.setVisibility(View.GONE);

                    }

                }else{
                    ((ItemViewHolder2)holder).tv_archive_phone.setText("—");
                    ((ItemViewHolder2)holder).tv_archive_phone_num.setVisibility(View.GONE);
                }
                ((ItemViewHolder2)holder).tv_archive_phone.setVisibility(View.VISIBLE);
                ((ItemViewHolder2)holder).iv_archive_phone_icon.setVisibility(View.VISIBLE);
                ((ItemViewHolder2)holder).tv_archive_no_phone.setVisibility(View.GONE);
                ((ItemViewHolder2)holder).ll_archive_phone.setClickable(true);
            }else{
                ((ItemViewHolder2)holder).tv_archive_phone.setVisibility(View.GONE);
                ((ItemViewHolder2)holder).iv_archive_phone_icon.setVisibility(View.GONE);
                ((ItemViewHolder2)holder).tv_archive_no_phone.setVisibility(View.VISIBLE);
                ((ItemViewHolder2)holder).ll_archive_phone.setClickable(false);

            }
            // The bottom bar shows only when isTelNoView is true and the status is known.
            if(getList().get(position).isTelNoView()){
                ((ItemViewHolder2)holder).ll_bottom_line.setVisibility(View.VISIBLE);
                ((ItemViewHolder2)holder).ll_bottom_btn.setVisibility(View.VISIBLE);
                // Status "1" shows edit and delete, "2" shows remove, and "3" shows edit and
                // remove. Any other status hides the bar.
                switch (getList().get(position).getLackStatus()) {
                    case "1":
                        ((ItemViewHolder2)holder).tv_edit.setVisibility(View.VISIBLE);

                        ((ItemViewHolder2)holder).tv_delete.setVisibility(View.VISIBLE);

                        ((ItemViewHolder2)holder).tv_remove.setVisibility(View.GONE);
                        break;
                    case "2":

                        ((ItemViewHolder2)holder).tv_edit.setVisibility(View.GONE);
                        ((ItemViewHolder2)holder).tv_delete.setVisibility(View.GONE);

                        ((ItemViewHolder2)holder).tv_remove.setVisibility(View.VISIBLE);
                        ((ItemViewHolder2)holder).ll_bottom_line.setVisibility(View.VISIBLE);
                        ((ItemViewHolder2)holder).ll_bottom_btn.setVisibility(View.VISIBLE);
                        break;
                    case "3":

                        ((ItemViewHolder2)holder).tv_edit.setVisibility(View.VISIBLE);

                        ((ItemViewHolder2)holder).tv_delete.setVisibility(View.GONE);

                        ((ItemViewHolder2)holder).tv_remove.setVisibility(View.VISIBLE);

                        break;
                    default:
                        ((ItemViewHolder2)holder).ll_bottom_line.setVisibility(View.INVISIBLE);
                        ((ItemViewHolder2)holder).ll_bottom_btn.setVisibility(View.GONE);

                }

            }else{
                ((ItemViewHolder2)holder).ll_bottom_line.setVisibility(View.INVISIBLE);
                ((ItemViewHolder2)holder).ll_bottom_btn.setVisibility(View.GONE);

            }
            ((ItemViewHolder2)holder).tv_first_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(getList().get(position).getArchiveName())?"—":getList().get(position).getArchiveName(), new ArrayList<>(), "")));
            ((ItemViewHolder2)holder).tv_second_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(getList().get(position).getArchiveProductlineName())?"—":getList().get(position).getArchiveProductlineName(), new ArrayList<>(), "")));
            ((ItemViewHolder2)holder).tv_third_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, TextUtils.isEmpty(getList().get(position).getArchiveDepartmentName())?"—":getList().get(position).getArchiveDepartmentName(), new ArrayList<>(), "")));

            // The area summary goes in the fourth line, under the '分管区域' (areas in charge) label
            // set just above. With no provinces it shows '—', hides the icon and clears the click
            // listener.
            if(getList().get(position).getArchiveProvinceList()!=null && getList().get(position).getArchiveProvinceList().size()>0){
                // Built on each bind and captured by the click listener below.
                List<String> areaStrList = new ArrayList<>();
                for(int i=0;i<getList().get(position).getArchiveProvinceList().size();i++){
                    // Same label rules as the area-lock rows: a whole province becomes one label,
                    // and any other province adds one label per city.
                    if(getList().get(position).getArchiveProvinceList().get(i).getIsWhole()==1){
                        // '-全省' is appended only to names containing '省'.
                        areaStrList.add(getList().get(position).getArchiveProvinceList().get(i).getProvinceName().contains("省")?getList().get(position).getArchiveProvinceList().get(i).getProvinceName()+"-全省":getList().get(position).getArchiveProvinceList().get(i).getProvinceName());

                    }else{
                        // A province whose isWhole is not 1 needs a non-null city list here.
                        for(int j=0;j<getList().get(position).getArchiveProvinceList().get(i).getCityList().size();j++){
                            areaStrList.add(getList().get(position).getArchiveProvinceList().get(i).getCityList().get(j).getCityName());

                        }

                    }

                }
                // Logs the area labels at error level on each type 7 bind.
                Log.e("areaStrList", "areaStrList:"+new Gson().toJson(areaStrList));
                String areaText ="";
                // Over three labels: the text is cut, a count is added and the expand icon shows.
                // Example: four labels show three and '（共4个）'. Three or fewer hide the icon.
                if(areaStrList.size()>3){
                    areaText = ListToString.listToString(areaStrList.subList(0,3))+"（共"+areaStrList.size()+"个）";
                    ((ItemViewHolder2)holder).tv_four_right_icon.setVisibility(View.VISIBLE);
                }else{
                    // All labels fit, so they are joined in full with no count.
                    areaText =  ListToString.listToString(areaStrList);
                    ((ItemViewHolder2)holder).tv_four_right_icon.setVisibility(View.GONE);


                }

                ((ItemViewHolder2)holder).tv_four_right.setText(
                        TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, areaText, new ArrayList<>(), "")));
                ((ItemViewHolder2)holder).tv_four_right.setOnClickListener(new View.OnClickListener() {
                    // Area line tap for type 7 rows.
                    @Override
                    public void onClick(View view) {
                        // Opens the full list only when the text was cut, which matches the icon
                        // being visible.
                        if(areaStrList.size()<=3)return;
                        // Same '区域' dialog as the area-lock rows, listing every label.
                        CommonAlertDialog.showDialogGeneralTips(mContext, "区域", ListToString.listToString(areaStrList), "left", "","知道了", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Only closes the dialog.
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }else{
                ((ItemViewHolder2)holder).tv_four_right.setText("—");
                ((ItemViewHolder2)holder).tv_four_right_icon.setVisibility(View.GONE);
                ((ItemViewHolder2)holder).tv_four_right.setOnClickListener(null);
            }

            ((ItemViewHolder2)holder).tv_five_right.setText(
                    TagTextView.makeSpannable(TagTextView.setContentAndStatusTag(mContext, getList().get(position).getArchivePositionName(), new ArrayList<>(), "")));



            ((ItemViewHolder2)holder).tv_seven_right.setText(TextUtils.isEmpty(getList().get(position).getArchiveContent())?"—":getList().get(position).getArchiveContent());
            ((ItemViewHolder2)holder).tv_six_time_right.setText(getList().get(position).getRecordDate());
            ((ItemViewHolder2)holder).tv_six_right.setText(getList().get(position).getDepNames()+"-"+getList().get(position).getRecordUserName());
            ((ItemViewHolder2)holder).ll_archive_phone.setOnClickListener(new View.OnClickListener() {
                // Phone tap handler for type 7 rows.
                @Override
                public void onClick(View v) {
                    // Permission is checked again here because setOnClickListener turned clicks
                    // back on after setClickable(false) above.
                    if(!getList().get(position).isViewPermission())return;
                    // Nothing happens for a null or empty list.
                    if (getList().get(position).getTelNos() != null&& getList().get(position).getTelNos().size()>0) {

                        // A single number is dialed directly.
                        if(getList().get(position).getTelNos().size()==1){
                            // Passes the one number to PermissionFunctionUtil.phone.
                            PermissionFunctionUtil.phone(mContext, getList().get(position).getTelNos().get(0));
                        }else{
                            // Several numbers open the shared phone list dialog.
                            CommonAlertDialog.showDialogMorePhone(mContext,"电话号码",getList().get(position).getTelNos(),"","知道了",false,null);
                        }
                    }


                }
            });
            ((ItemViewHolder2)holder).tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Edit for type 7 rows passes "7" to the add-lock screen.
                    JumpHelp.startAddLockActivity( getList().get(position).getId(), "7",false);

                }
            });
            ((ItemViewHolder2)holder).tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete for type 7 rows sends the action string "7".
                    if(listener!=null)
                    listener.ItemChooseData(position, getList().get(position).getId(),"7", null);
                }
            });
            ((ItemViewHolder2)holder).tv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remove sends "10" for type 7 rows as well.
                    if(listener!=null)
                    listener.ItemChooseData(position, getList().get(position).getId(),"10", null);
                }
            });
        }
    }

    /**
     * Holder for province rows over item_lock_view1. Its fields are filled once in the constructor
     * and reused on every bind.
     */
    class ItemViewHolder1 extends RecyclerView.ViewHolder{
        private TextView tv_archive_title;
        private TextView tv_first_right;
        private TextView tv_time_right;
        private TextView tv_status;
        private LinearLayout ll_bottom_btn;
        /**
         * Only its visibility is used, so a plain View reference is enough for the divider.
         */
        private View ll_bottom_line;
        private TextView tv_edit;
        private TextView tv_delete;
        private TextView tv_remove;
        private TextView tv_second_right;
        private TextView tv_red_num;
        /**
         * Tapping it expands the clamped reason in tv_second_right.
         */
        private LinearLayout ll_more_reason;

        /**
         * Finds each child by id once. findViewById returns null for an id missing from the
         * layout.
         */
        public ItemViewHolder1(View view) {
            super(view);
            tv_archive_title= view.findViewById(R.id.tv_archive_title);
            tv_first_right= view.findViewById(R.id.tv_first_right);
            tv_time_right= view.findViewById(R.id.tv_time_right);
            tv_status= view.findViewById(R.id.tv_status);
            ll_bottom_btn= view.findViewById(R.id.ll_bottom_btn);
            ll_bottom_line= view.findViewById(R.id.ll_bottom_line);
            tv_edit= view.findViewById(R.id.tv_edit);
            tv_delete= view.findViewById(R.id.tv_delete);
            tv_remove= view.findViewById(R.id.tv_remove);
            tv_second_right= view.findViewById(R.id.tv_second_right);
            tv_red_num= view.findViewById(R.id.tv_red_num);
            ll_more_reason= view.findViewById(R.id.ll_more_reason);
        }
    }
    /**
     * Holder for personal rows over item_archive_llist2, with the phone block and seven text
     * lines. tv_six_right holds the reason.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_status;
        private TextView tv_archive_title;
        private TextView tv_archive_phone;
        /**
         * Phone container. Its clickability and click handler are reset on each bind.
         */
        private LinearLayout ll_archive_phone;
        private TextView tv_archive_no_phone;
        private ImageView iv_archive_phone_icon;
        private TextView tv_first_right;
        private TextView tv_five_time_right;
        private TextView tv_second_right;
        private TextView tv_third_right;
        private TextView tv_four_right;
        private TextView tv_five_right;
        private TextView tv_six_right;
        private TextView tv_seven_right;
        private LinearLayout ll_bottom_btn;
        private View ll_bottom_line;
        private TextView tv_edit;
        private TextView tv_delete;
        private TextView tv_remove;
        /**
         * Shows '(共N个)' when there are two or more numbers.
         */
        private TextView tv_archive_phone_num;
        private TextView tv_red_num;
        private LinearLayout ll_more_reason;

        /**
         * Looks up the layout's views once. The order of lookups has no effect.
         */
        public ItemViewHolder(View view) {
            super(view);
            ll_more_reason= view.findViewById(R.id.ll_more_reason);
            tv_status= view.findViewById(R.id.tv_status);
            tv_archive_title= view.findViewById(R.id.tv_archive_title);
            tv_archive_phone= view.findViewById(R.id.tv_archive_phone);
            ll_archive_phone= view.findViewById(R.id.ll_archive_phone);
            tv_archive_no_phone= view.findViewById(R.id.tv_archive_no_phone);
            iv_archive_phone_icon= view.findViewById(R.id.iv_archive_phone_icon);
            tv_first_right= view.findViewById(R.id.tv_first_right);
            tv_five_time_right= view.findViewById(R.id.tv_five_time_right);
            tv_second_right= view.findViewById(R.id.tv_second_right);
            tv_third_right= view.findViewById(R.id.tv_third_right);
            tv_four_right= view.findViewById(R.id.tv_four_right);
            tv_five_right= view.findViewById(R.id.tv_five_right);
            tv_six_right= view.findViewById(R.id.tv_six_right);
            tv_seven_right= view.findViewById(R.id.tv_seven_right);
            ll_bottom_btn= view.findViewById(R.id.ll_bottom_btn);
            ll_bottom_line= view.findViewById(R.id.ll_bottom_line);
            tv_edit= view.findViewById(R.id.tv_edit);
            tv_delete= view.findViewById(R.id.tv_delete);
            tv_remove= view.findViewById(R.id.tv_remove);
            tv_archive_phone_num= view.findViewById(R.id.tv_archive_phone_num);
            tv_red_num= view.findViewById(R.id.tv_red_num);
        }
    }

    /**
     * Holder for enterprise rows. It uses the same ids as ItemViewHolder1 on the same layout.
     */
    class ItemViewHolder3 extends RecyclerView.ViewHolder{
        private TextView tv_second_right;
        private TextView tv_archive_title;
        private TextView tv_first_right;
        private TextView tv_status;
        private LinearLayout ll_bottom_btn;
        private View ll_bottom_line;
        private TextView tv_time_right;
        private TextView tv_edit;
        private TextView tv_delete;
        private TextView tv_remove;
        private TextView tv_red_num;
        private LinearLayout ll_more_reason;

        public ItemViewHolder3(View view) {
            super(view);
            tv_second_right= view.findViewById(R.id.tv_second_right);
            tv_archive_title= view.findViewById(R.id.tv_archive_title);
            tv_first_right= view.findViewById(R.id.tv_first_right);
            tv_status= view.findViewById(R.id.tv_status);
            ll_bottom_btn= view.findViewById(R.id.ll_bottom_btn);
            ll_bottom_line= view.findViewById(R.id.ll_bottom_line);
            tv_time_right= view.findViewById(R.id.tv_time_right);
            tv_edit= view.findViewById(R.id.tv_edit);
            tv_delete= view.findViewById(R.id.tv_delete);
            tv_remove= view.findViewById(R.id.tv_remove);
            tv_red_num= view.findViewById(R.id.tv_red_num);
            ll_more_reason= view.findViewById(R.id.ll_more_reason);
        }
    }
    /**
     * Holder for product line rows over item_lock_view2. tv_third_right holds the reason.
     */
    class ItemViewHolder4 extends RecyclerView.ViewHolder{
        private TextView tv_archive_title;
        private TextView tv_first_right;
        private TextView tv_status;
        private TextView tv_second_right;
        private LinearLayout ll_bottom_btn;
        private View ll_bottom_line;
        private TextView tv_edit;
        private TextView tv_delete;
        private TextView tv_remove;
        private TextView tv_third_right;
        /**
         * Record date view; in this style an empty date shows '—'.
         */
        private TextView tv_first_time_right;
        private TextView tv_red_num;
        private LinearLayout ll_more_reason;

        public ItemViewHolder4(View view) {
            super(view);
            tv_archive_title= view.findViewById(R.id.tv_archive_title);
            tv_first_right= view.findViewById(R.id.tv_first_right);
            tv_status= view.findViewById(R.id.tv_status);
            tv_second_right= view.findViewById(R.id.tv_second_right);
            ll_bottom_btn= view.findViewById(R.id.ll_bottom_btn);
            ll_bottom_line= view.findViewById(R.id.ll_bottom_line);
            tv_edit= view.findViewById(R.id.tv_edit);
            tv_delete= view.findViewById(R.id.tv_delete);
            tv_remove= view.findViewById(R.id.tv_remove);
            tv_third_right= view.findViewById(R.id.tv_third_right);
            tv_first_time_right= view.findViewById(R.id.tv_first_time_right);
            tv_red_num= view.findViewById(R.id.tv_red_num);
            ll_more_reason= view.findViewById(R.id.ll_more_reason);
        }
    }
    /**
     * Holder for department rows over item_lock_view3. tv_fourth_right holds the reason.
     */
    class ItemViewHolder5 extends RecyclerView.ViewHolder{
        private TextView tv_archive_title;
        private TextView tv_first_right;
        private TextView tv_status;
        private TextView tv_second_right;
        private TextView tv_third_right;
        private LinearLayout ll_bottom_btn;
        private View ll_bottom_line;
        private TextView tv_first_time_right;
        private TextView tv_edit;
        private TextView tv_delete;
        private TextView tv_remove;
        private TextView tv_fourth_right;
        private TextView tv_red_num;
        private LinearLayout ll_more_reason;

        public ItemViewHolder5(View view) {
            super(view);
            tv_archive_title= view.findViewById(R.id.tv_archive_title);
            tv_first_right= view.findViewById(R.id.tv_first_right);
            tv_status= view.findViewById(R.id.tv_status);
            tv_second_right= view.findViewById(R.id.tv_second_right);
            tv_third_right= view.findViewById(R.id.tv_third_right);
            ll_bottom_btn= view.findViewById(R.id.ll_bottom_btn);
            ll_bottom_line= view.findViewById(R.id.ll_bottom_line);
            tv_first_time_right= view.findViewById(R.id.tv_first_time_right);
            tv_edit= view.findViewById(R.id.tv_edit);
            tv_delete= view.findViewById(R.id.tv_delete);
            tv_remove= view.findViewById(R.id.tv_remove);
            tv_fourth_right= view.findViewById(R.id.tv_fourth_right);
            tv_red_num= view.findViewById(R.id.tv_red_num);
            ll_more_reason= view.findViewById(R.id.ll_more_reason);
        }
    }

    /**
     * Holder for area-lock rows over item_lock_view4. The title holds the area summary and
     * tv_five_right the reason.
     */
    class ItemViewHolder6 extends RecyclerView.ViewHolder{
        private TextView tv_archive_title;
        private TextView tv_first_right;
        private TextView tv_status;
        private TextView tv_second_right;
        private TextView tv_third_right;
        /**
         * Shows the department name, or '—' when it is empty.
         */
        private TextView tv_fouth_right;
        private LinearLayout ll_bottom_btn;
        private View ll_bottom_line;
        private TextView tv_first_time_right;
        private TextView tv_edit;
        private TextView tv_delete;
        private TextView tv_remove;
        private TextView tv_five_right;
        private TextView tv_red_num;
        private LinearLayout ll_more_reason;

        public ItemViewHolder6(View view) {
            super(view);
            tv_archive_title= view.findViewById(R.id.tv_archive_title);
            tv_first_right= view.findViewById(R.id.tv_first_right);
            tv_status= view.findViewById(R.id.tv_status);
            tv_second_right= view.findViewById(R.id.tv_second_right);
            tv_third_right= view.findViewById(R.id.tv_third_right);
            tv_fouth_right= view.findViewById(R.id.tv_fouth_right);
            ll_bottom_btn= view.findViewById(R.id.ll_bottom_btn);
            ll_bottom_line= view.findViewById(R.id.ll_bottom_line);
            tv_first_time_right= view.findViewById(R.id.tv_first_time_right);
            tv_edit= view.findViewById(R.id.tv_edit);
            tv_delete= view.findViewById(R.id.tv_delete);
            tv_remove= view.findViewById(R.id.tv_remove);
            tv_five_right= view.findViewById(R.id.tv_five_right);
            tv_red_num= view.findViewById(R.id.tv_red_num);
            ll_more_reason= view.findViewById(R.id.ll_more_reason);
        }
    }

    /**
     * Holder for type 7 rows over item_archive_enterprise_llist2: phone block, an area line with
     * an icon, and eight text lines. tv_eight_right holds the reason.
     */
    class ItemViewHolder2 extends RecyclerView.ViewHolder{
        private TextView tv_status;
        private TextView tv_six_time_right;
        /**
         * Label in front of the title, set to '对接人:' on each bind.
         */
        private TextView tv_archive_title_left;

        private TextView tv_archive_title;
        private TextView tv_archive_phone;
        private LinearLayout ll_archive_phone;
        private TextView tv_archive_no_phone;
        private ImageView iv_archive_phone_icon;
        private TextView tv_first_right;
        private TextView tv_second_right;
        private TextView tv_third_right;
        private TextView tv_four_right;
        /**
         * Image shown only when the area summary is cut to three labels.
         */
        private ImageView tv_four_right_icon;
        private TextView tv_five_right;
        /**
         * Label for the position line. It is set once in the constructor.
         */
        private TextView tv_five_left;
        private TextView tv_six_right;
        private TextView tv_seven_right;
        /**
         * Label for the area line, set to '分管区域' on each bind.
         */
        private TextView tv_four_left;
        private LinearLayout ll_bottom_btn;
        private View ll_bottom_line;
        private TextView tv_edit;
        private TextView tv_delete;
        private TextView tv_remove;
        private TextView tv_eight_right;
        private TextView tv_archive_phone_num;
        private TextView tv_red_num;
        private LinearLayout ll_more_reason;

        /**
         * Finds all views once and sets the fixed position label.
         */
        public ItemViewHolder2(View view) {
            super(view);
            tv_status= view.findViewById(R.id.tv_status);
            tv_six_time_right= view.findViewById(R.id.tv_six_time_right);
            tv_archive_title_left= view.findViewById(R.id.tv_archive_title_left);
            tv_archive_title= view.findViewById(R.id.tv_archive_title);
            tv_archive_phone= view.findViewById(R.id.tv_archive_phone);
            ll_archive_phone= view.findViewById(R.id.ll_archive_phone);
            tv_archive_no_phone= view.findViewById(R.id.tv_archive_no_phone);
            iv_archive_phone_icon= view.findViewById(R.id.iv_archive_phone_icon);
            tv_first_right= view.findViewById(R.id.tv_first_right);
            tv_second_right= view.findViewById(R.id.tv_second_right);
            tv_third_right= view.findViewById(R.id.tv_third_right);
            tv_four_right= view.findViewById(R.id.tv_four_right);
            tv_four_right_icon= view.findViewById(R.id.tv_four_right_icon);
            tv_five_right= view.findViewById(R.id.tv_five_right);
            tv_five_left= view.findViewById(R.id.tv_five_left);
            // Set here rather than in onBindViewHolder because the text is the same for every type
            // 7 row. Nothing in this adapter changes it afterwards, so it survives recycling.
            tv_five_left.setText("职位:");

            tv_six_right= view.findViewById(R.id.tv_six_right);
            tv_seven_right= view.findViewById(R.id.tv_seven_right);
            tv_four_left= view.findViewById(R.id.tv_four_left);
            ll_bottom_btn= view.findViewById(R.id.ll_bottom_btn);
            ll_bottom_line= view.findViewById(R.id.ll_bottom_line);
            tv_edit= view.findViewById(R.id.tv_edit);
            tv_delete= view.findViewById(R.id.tv_delete);
            tv_remove= view.findViewById(R.id.tv_remove);
            tv_eight_right= view.findViewById(R.id.tv_eight_right);
            tv_archive_phone_num= view.findViewById(R.id.tv_archive_phone_num);
            tv_red_num= view.findViewById(R.id.tv_red_num);
            ll_more_reason= view.findViewById(R.id.ll_more_reason);
        }
    }







}
