package com.galtatec.oa.examine;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galtatec.common.view.bubbleview.BubbleTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Form section for the 添票 fee: a yes/no toggle, two bubbles for danger type 1 or 2, and the chosen
 * top-level and second-level fee type kept separately per danger type, so switching types does not
 * lose the other choice.
 */
@Deprecated
public class FillingReimbursementItemsView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private BubbleTextView bubbleTextView_keynote_tp;
    private LinearLayout ll_keynote_txt_tp;
    private ImageView iv_keynote_txt_tp;
    private TextView tv_keynote_txt_tp;
    private BubbleTextView bubbleTextView_same_tp;
    private LinearLayout ll_same_txt_tp;
    private ImageView iv_same_txt_tp;
    private TextView tv_same_txt_tp;
    private LinearLayout ll_tips_top_tp;
    private TextView tv_note_txt_tp;
    List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseListTP = new ArrayList<>();
    private TextView tv_tp_yes_enabled;
    private TextView tv_tp_no_enabled;
    /**
     * Holds "0" or "1" as text, mirroring the last value passed to disPlayViewTP.
     */
    private String tp = "0";
    private LinearLayout ll_is_display_tp;
    /**
     * "1" or "2", set only by setBubbleTextViewTP.
     */
    private String tpDangerType = "1";
    private String tpTopFeeTypeId = "";
    private String tpTopFeeTypeIdSecond = "";
    private String tpTopFeeTypeNameTP = "";
    private String tpTopFeeTypeNameTPSecond = "";
    private String tpSecFeeTypeId = "";
    private String tpSecFeeTypeIdSecond = "";
    private String tpSecFeeTypeNameTP = "";
    private String tpSecFeeTypeNameTPSecond = "";
    private String dangerTypeStrTP = "";//描述
    private String treatTypeTP = "";


















    /**
     * 是否显示添票信息
     *
     * @param tp
     */
    private void disPlayViewTP(int tp) {
        // Stored before the switch, so a value other than 0 or 1 is still recorded while the
        // buttons and panel keep their state.
        this.tp = tp + "";
        switch (tp) {
            case 0:
                tv_tp_no_enabled.setEnabled(true);
                tv_tp_yes_enabled.setEnabled(false);
                ll_is_display_tp.setVisibility(View.GONE);
                break;
            case 1:
                tv_tp_yes_enabled.setEnabled(true);
                tv_tp_no_enabled.setEnabled(false);
                ll_is_display_tp.setVisibility(View.VISIBLE);
                break;
        }
        // Runs for every value, including ones the switch ignores.
        setSubmitData(7);
    }

    /**
     * 显示关键性气泡信息
     *
     * @param dangerType
     */
    private void setBubbleTipTextViewTP(int dangerType) {
        // The dangerType argument is not read; the tip comes only from dangerTypeStrTP, so that
        // field must be set before this call.
        if (!TextUtils.isEmpty(dangerTypeStrTP)) {
            ll_tips_top_tp.setVisibility(View.VISIBLE);
            tv_note_txt_tp.setText(dangerTypeStrTP);
        } else {
            ll_tips_top_tp.setVisibility(View.GONE);
        }
    }

    /**
     * 设置关键性差池支出气泡ui
     */
    private void setBubbleTextViewTP(int dangerType, int subWhereInt) {
        TLog.e("sdfadsfas", "asdfasdfasdf:" + subWhereInt);
        // The tip is refreshed first, so any danger type, even one the switch does not handle,
        // still updates it and still reaches setSubmitData.
        setBubbleTipTextViewTP(dangerType);
        switch (dangerType) {
            case 1:
                // Type 1 raises the keynote bubble with a 7dp arrow and flattens the other to a
                // 0dp arrow; type 2 does the reverse. Both text rows share one colour scheme per
                // type.
                bubbleTextView_keynote_tp.setFillColor(Color.parseColor("#FDE8E8"));//填充色
                bubbleTextView_keynote_tp.setArrowHeight(ScreenUtil.instance(mContext).dip2px(7));//箭头高度
                bubbleTextView_keynote_tp.setBorderColor(Color.parseColor("#F11F1F"));//边框颜色
                bubbleTextView_keynote_tp.setTextColor(Color.parseColor("#F11F1F"));//气泡字体颜色
                bubbleTextView_keynote_tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//文字设置加粗

                bubbleTextView_same_tp.setFillColor(Color.parseColor("#F9F9F9"));//填充色
                bubbleTextView_same_tp.setArrowHeight(ScreenUtil.instance(mContext).dip2px(0));//箭头高度
                bubbleTextView_same_tp.setBorderColor(Color.parseColor("#CCCCCC"));//边框颜色
                bubbleTextView_same_tp.setTextColor(Color.parseColor("#333333"));//气泡字体颜色
                bubbleTextView_same_tp.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//文字设置

                ll_keynote_txt_tp.setBackgroundResource(R.drawable.shape_rect_2_fde8e8);
                tv_keynote_txt_tp.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                iv_keynote_txt_tp.setColorFilter(mContext.getResources().getColor(R.color.common_color_F11F1F));

                ll_same_txt_tp.setBackgroundResource(R.drawable.shape_rect_2_fde8e8);
                tv_same_txt_tp.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                iv_same_txt_tp.setColorFilter(mContext.getResources().getColor(R.color.common_color_F11F1F));

                tpDangerType = "1";
                // Labels come from the type-1 fields; type 2 reads the Sec fields, so each type
                // shows its own stored choice.
                tv_keynote_txt_tp.setText(tpTopFeeTypeNameTP);
                tv_same_txt_tp.setText(tpTopFeeTypeNameTPSecond);
                break;
            case 2:
                bubbleTextView_same_tp.setFillColor(Color.parseColor("#ECF2FE"));//填充色
                bubbleTextView_same_tp.setArrowHeight(ScreenUtil.instance(mContext).dip2px(7));//箭头高度
                bubbleTextView_same_tp.setBorderColor(Color.parseColor("#4285F5"));//边框颜色
                bubbleTextView_same_tp.setTextColor(Color.parseColor("#4285F5"));//气泡字体颜色
                bubbleTextView_same_tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//文字设置加粗

                bubbleTextView_keynote_tp.setFillColor(Color.parseColor("#F9F9F9"));//填充色
                bubbleTextView_keynote_tp.setArrowHeight(ScreenUtil.instance(mContext).dip2px(0));//箭头高度
                bubbleTextView_keynote_tp.setBorderColor(Color.parseColor("#CCCCCC"));//边框颜色
                bubbleTextView_keynote_tp.setTextColor(Color.parseColor("#333333"));//气泡字体颜色
                bubbleTextView_keynote_tp.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//文字设置

                ll_keynote_txt_tp.setBackgroundResource(R.drawable.shape_rect_2_f0f0f0);
                tv_keynote_txt_tp.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                iv_keynote_txt_tp.setColorFilter(mContext.getResources().getColor(R.color.common_color_999999));

                ll_same_txt_tp.setBackgroundResource(R.drawable.shape_rect_2_f0f0f0);
                tv_same_txt_tp.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                iv_same_txt_tp.setColorFilter(mContext.getResources().getColor(R.color.common_color_999999));

                tpDangerType = "2";
                tv_keynote_txt_tp.setText(tpSecFeeTypeNameTP);
                tv_same_txt_tp.setText(tpSecFeeTypeNameTPSecond);
                break;
        }
        setSubmitData(7);
    }

    /**
     * 获取差旅费用信息--添票
     *
     * @param dangerType
     */
    private void getModExpenseItemTypeTreeTP(int dangerType) {
        OARequestApi.getModExpenseItemTypeTree(dangerType, new BaseRequestApi.ResponseMoldel<ModExpenseItemTypeTreeModule>() {

            @Override
            public void onSuccess(ModExpenseItemTypeTreeModule response) {

                if (response != null) {
                    if (response.getResult() != null) {
                        if (response.getResult().size() > 0) {
                            // Empties the old list object in place before the field is pointed at
                            // the response list, so any holder of the old reference sees it empty.
                            // A null or empty result skips all of this and keeps the previous list
                            // and selection.
                            ModExpenseListTP.clear();
                            ModExpenseListTP = response.getResult();
                            switch (dangerType) {
                                case 1:
                                    // With no choice stored yet, defaults to the first parent and
                                    // its first child. If that parent has no children, the
                                    // second-level id, name, description and treat type keep their
                                    // earlier values.
                                    if (TextUtils.isEmpty(tpTopFeeTypeId) && TextUtils.isEmpty(tpTopFeeTypeIdSecond)) {
                                        tpTopFeeTypeId = response.getResult().get(0).getId();
                                        tpTopFeeTypeNameTP = response.getResult().get(0).getName();
                                        if (response.getResult().get(0).getChildren() != null) {
                                            if (response.getResult().get(0).getChildren().size() > 0) {
                                                tpTopFeeTypeIdSecond = response.getResult().get(0).getChildren().get(0).getId();//--second
                                                tpTopFeeTypeNameTPSecond = response.getResult().get(0).getChildren().get(0).getName();
                                                dangerTypeStrTP = response.getResult().get(0).getChildren().get(0).getDesc();//--描述
                                                treatTypeTP = response.getResult().get(0).getChildren().get(0).getTreatType() + "";
                                            }
                                        }
                                        // subWhereInt 7 is only logged.
                                        setBubbleTextViewTP(1, 7);
                                    } else {
                                        // With a stored choice, only the description and treat
                                        // type are looked up by the second-level id. Names and
                                        // bubble styling are left as they are, and if no child
                                        // matches, the description and treat type keep their
                                        // earlier values.
                                        for (int i = 0; i < response.getResult().size(); i++) {
                                            for (int j = 0; j < response.getResult().get(i).getChildren().size(); j++) {
                                                if (response.getResult().get(i).getChildren().get(j).getId().equals(tpTopFeeTypeIdSecond)) {//id
                                                    dangerTypeStrTP = response.getResult().get(i).getChildren().get(j).getDesc();
                                                    treatTypeTP = response.getResult().get(i).getChildren().get(j).getTreatType() + "";
                                                    setBubbleTipTextViewTP(1);
                                                    // Leaves only the inner loop; the outer loop goes on
                                                    // over the remaining parents.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    break;
                                case 2:
                                    if (TextUtils.isEmpty(tpSecFeeTypeId) && TextUtils.isEmpty(tpSecFeeTypeIdSecond)) {
                                        // Appending "" turns a null id or name into the text
                                        // "null", which is not empty, so this branch will not
                                        // default again after that.
                                        tpSecFeeTypeId = response.getResult().get(0).getId() + "";
                                        tpSecFeeTypeNameTP = response.getResult().get(0).getName() + "";
                                        if (response.getResult().get(0).getChildren() != null) {
                                            if (response.getResult().get(0).getChildren().size() > 0) {
                                                tpSecFeeTypeIdSecond = response.getResult().get(0).getChildren().get(0).getId();
                                                tpSecFeeTypeNameTPSecond = response.getResult().get(0).getChildren().get(0).getName();
                                                dangerTypeStrTP = response.getResult().get(0).getChildren().get(0).getDesc();//--描述
                                                treatTypeTP = response.getResult().get(0).getChildren().get(0).getTreatType() + "";
                                            }
                                        }
                                        setBubbleTextViewTP(2, 9);
                                    } else {
                                        for (int i = 0; i < response.getResult().size(); i++) {
                                            for (int j = 0; j < response.getResult().get(i).getChildren().size(); j++) {
                                                if (response.getResult().get(i).getChildren().get(j).getId().equals(tpSecFeeTypeIdSecond)) {
                                                    dangerTypeStrTP = response.getResult().get(i).getChildren().get(j).getDesc();
                                                    treatTypeTP = response.getResult().get(i).getChildren().get(j).getTreatType() + "";
                                                    setBubbleTipTextViewTP(2);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

}
