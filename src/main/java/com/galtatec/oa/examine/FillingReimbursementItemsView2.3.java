package com.galtatec.oa.examine;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.bubbleview.BubbleTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.callback.ExpenseItemTypeListener;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.reimbursement.ExpenseAlertDialog;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout for choosing an expense type under one of two supervision categories: 重点监管
 * (keynote) or 一般监管 (same). Each category keeps its own first- and second-level id and name, so
 * switching between them brings back that category's earlier choice.
 */
public class FillingReimbursementItemsView2 extends LinearLayout {

    private Context                         mContext;
    private List<ModExpenseItemTypeTreeModule.TypeItemList> typeItemList = new ArrayList<>();


    /**
     * typeFlag 为 1 时使用 ModExpenseItemTypeTree 数据，否则使用 RickModExpenseItemTypeTree 数据
      */
    private int typeFlag = 0;
    private String parentBusinessId;
    private BubbleTextView bubbleTextView_keynote;
    private BubbleTextView bubbleTextView_same;
    private LinearLayout ll_expense_type;
    private LinearLayout ll_keynote_txt;
    private TextView     tv_keynote_txt;
    private ImageView    iv_keynote_txt;
    private LinearLayout ll_same_txt;
    private TextView     tv_same_txt;
    private ImageView    iv_same_txt;
    /**
     * 重点监管项的id
     */
    private String keynoteId = "";
    /**
     * 重点监管项的二级Id
     */
    private String keynoteSecondId = "";
    /**
     * 重点监管项的name
     */
    private String keynoteName = "";

    /**
     * 重点监管项的二级name
     */
    private String keynoteSecondName = "";

    /**
     * 一般监管项的id
     */
    private String sameId = "";
    /**
     * 一般监管项的二级Id
     */
    private String sameSecondId = "";
    /**
     * 一般监管项的name
     */
    private String sameName = "";

    /**
     * 一般监管项的二级name
     */
    private String sameSecondName = "";
    private String dangerType        = "1";
    private String dangerTypeStr = "";
    private LinearLayout ll_tips_top;
    private TextView     tv_note_txt;
    private LinearLayout ll_bg2;
    private TextView     tv_keynote_txt2;
    /**
     * Holds the first-level list of whichever tree treeFirst loaded last. The type dialog is given
     * this list, so it always shows the category that was tapped most recently.
     */
    List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseList = new ArrayList<ModExpenseItemTypeTreeModule.ListBean>();
    
    /*id 和 parentBusinessId 都不为空时，向服务端更新打包状态*/
    private void updateUserPackStatus(int flag,String id){
        // The request goes out only when both the item id and parentBusinessId are non-empty.
        // typeFlag and flag are sent as decimal strings, for example typeFlag 1 becomes "1".
        if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(parentBusinessId)){
            OARequestApi.updateUserPackStatus(""+typeFlag, parentBusinessId, id, ""+flag, null);
        }
    }
    
    /**
     * 初始化重点项和一般项数据的布局
     */
    private void setFirstView() {

        // Must run after the layout with these ids is in this view, because every handler below
        // uses these references.
        bubbleTextView_keynote = (BubbleTextView) findViewById(R.id.bubbleTextView_keynote);
        bubbleTextView_same = (BubbleTextView) findViewById(R.id.bubbleTextView_same);
        ll_tips_top = (LinearLayout) findViewById(R.id.ll_tips_top);
        ll_tips_top.setVisibility(View.GONE);
        tv_note_txt = (TextView) findViewById(R.id.tv_note_txt);
        ll_keynote_txt = (LinearLayout) findViewById(R.id.ll_keynote_txt);
        tv_keynote_txt = (TextView) findViewById(R.id.tv_keynote_txt);
        iv_keynote_txt = (ImageView) findViewById(R.id.iv_keynote_txt);
        ll_same_txt = (LinearLayout) findViewById(R.id.ll_same_txt);
        tv_same_txt = (TextView) findViewById(R.id.tv_same_txt);
        iv_same_txt = (ImageView) findViewById(R.id.iv_same_txt);
        ll_expense_type = (LinearLayout) findViewById(R.id.ll_expense_type);

        // treeFirst runs before setBubbleTextView because it loads the list and may pick default
        // ids and names, which the styling step then puts in the text views. If defaults are
        // picked, treeFirst already calls setBubbleTextView once, so it runs twice; both passes
        // set the same state.
        bubbleTextView_keynote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                treeFirst(1);
                setBubbleTextView(1);
            }
        });

        bubbleTextView_same.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                treeFirst(2);
                setBubbleTextView(2);
            }
        });

        ll_expense_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();

                //dangerType="1"重点监管&dangerType="2"一般监管

                /*重点监管*/
                if(dangerType.equals("1")){

                    // The current first- and second-level ids are passed so the dialog can show
                    // the existing choice. The callback writes only the keynote fields, so the
                    // general selection is left as it was.
                    ExpenseAlertDialog.showDialogExpense(mContext, "重点监管项", ModExpenseList, keynoteId, keynoteSecondId, false, new ExpenseItemTypeListener() {
                        @Override
                        public void ItemChooseData(int position, String secondId, String secondName, String firstId, String firstName ,ModExpenseItemTypeTreeModule.ListBean bean) {
                            keynoteSecondId = secondId;
                            keynoteSecondName = secondName;
                            keynoteId = firstId;
                            keynoteName = firstName;
                            tv_keynote_txt.setText(keynoteName);
                            tv_same_txt.setText(keynoteSecondName);

                            ll_bg2.setBackgroundResource(R.drawable.shape_rect_2_fde8e8_2);
                            tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                            tv_keynote_txt2.setText(keynoteName + " - " + keynoteSecondName);

                            dangerTypeStr = bean.getDesc();
                            setBubbleTipTextView(1);
                            setSubmitData(1);
                            // The list is cleared and refilled in place rather than replaced, so
                            // anything holding this list reference sees the new items.
                            typeItemList.clear();
                            typeItemList.addAll(bean.getTypeItemList());
                            setVisibilityView();
                        }
                    });


                }else if(dangerType.equals("2")){

                    // Same as the keynote branch, except the callback writes only the same*
                    // fields.
                    ExpenseAlertDialog.showDialogExpense(mContext, "一般监管项", ModExpenseList, sameId, sameSecondId, false, new ExpenseItemTypeListener() {
                        @Override
                        public void ItemChooseData(int position, String secondId, String secondName, String firstId, String firstName,ModExpenseItemTypeTreeModule.ListBean bean) {
                            sameSecondId = secondId;
                            sameSecondName = secondName;
                            sameId = firstId;
                            sameName = firstName;
                            tv_keynote_txt.setText(sameName);
                            tv_same_txt.setText(sameSecondName);

                            ll_bg2.setBackgroundResource(R.drawable.shape_rect_6_f9);
                            tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                            tv_keynote_txt2.setText(keynoteName + " - " + keynoteSecondName);

                            dangerTypeStr = bean.getDesc();
                            setBubbleTipTextView(2);
                            setSubmitData(1);
                            typeItemList.clear();
                            typeItemList.addAll(bean.getTypeItemList());
                            setVisibilityView();
                        }
                    });

                }

            }
        });
    }

    /**
     * 重点监管项 和 一般监管项  选中和非选中状态 设置 不同的样式
     * @param type 1重点监管 2一般监管
     */
    private void setBubbleTextView(int type) {

        // This runs before the switch and before dangerType is updated, so it works from the
        // dangerTypeStr set by the caller.
        setBubbleTipTextView(type);

        //type - 1重点监管2一般监管
        switch (type) {
            case 1:
                bubbleTextView_keynote.setFillColor(Color.parseColor("#FDE8E8"));
                // Only the selected bubble gets a 7dp arrow. The other is set to 0dp, so it has no
                // arrow.
                bubbleTextView_keynote.setArrowHeight(ScreenUtil.instance(mContext).dip2px(7));
                bubbleTextView_keynote.setBorderColor(Color.parseColor("#F11F1F"));
                bubbleTextView_keynote.setTextColor(Color.parseColor("#F11F1F"));
                bubbleTextView_keynote.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                bubbleTextView_same.setFillColor(Color.parseColor("#F9F9F9"));
                bubbleTextView_same.setArrowHeight(ScreenUtil.instance(mContext).dip2px(0));
                bubbleTextView_same.setBorderColor(Color.parseColor("#CCCCCC"));
                bubbleTextView_same.setTextColor(Color.parseColor("#333333"));
                bubbleTextView_same.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                dangerType = "1";
                ll_keynote_txt.setBackgroundResource(R.drawable.shape_rect_2_fde8e8);
                tv_keynote_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                iv_keynote_txt.setColorFilter(mContext.getResources().getColor(R.color.common_color_F11F1F));

                ll_same_txt.setBackgroundResource(R.drawable.shape_rect_2_fde8e8);
                tv_same_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                iv_same_txt.setColorFilter(mContext.getResources().getColor(R.color.common_color_F11F1F));


                tv_keynote_txt.setText(keynoteName);
                tv_same_txt.setText(keynoteSecondName);

                ll_bg2.setBackgroundResource(R.drawable.shape_rect_2_fde8e8_2);
                tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_keynote_txt2.setText(keynoteName + " - " + keynoteSecondName);

                break;
            case 2:
                bubbleTextView_same.setFillColor(Color.parseColor("#ECF2FE"));
                bubbleTextView_same.setArrowHeight(ScreenUtil.instance(mContext).dip2px(7));
                bubbleTextView_same.setBorderColor(Color.parseColor("#4285F5"));
                bubbleTextView_same.setTextColor(Color.parseColor("#4285F5"));
                bubbleTextView_same.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                bubbleTextView_keynote.setFillColor(Color.parseColor("#F9F9F9"));
                bubbleTextView_keynote.setArrowHeight(ScreenUtil.instance(mContext).dip2px(0));
                bubbleTextView_keynote.setBorderColor(Color.parseColor("#CCCCCC"));
                bubbleTextView_keynote.setTextColor(Color.parseColor("#333333"));
                bubbleTextView_keynote.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                dangerType = "2";
                ll_keynote_txt.setBackgroundResource(R.drawable.shape_rect_2_f0f0f0);
                tv_keynote_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                iv_keynote_txt.setColorFilter(mContext.getResources().getColor(R.color.common_color_999999));

                ll_same_txt.setBackgroundResource(R.drawable.shape_rect_2_f0f0f0);
                tv_same_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                iv_same_txt.setColorFilter(mContext.getResources().getColor(R.color.common_color_999999));

                tv_keynote_txt.setText(sameName);
                tv_same_txt.setText(sameSecondName);

                ll_bg2.setBackgroundResource(R.drawable.shape_rect_6_f9);
                tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                tv_keynote_txt2.setText(keynoteName + " - " + keynoteSecondName);

                break;
        }

        // Called after every category switch, whichever branch ran.
        setSubmitData(1);
    }

    //获取第一层数据
    private void treeFirst(int type){
        // typeFlag 1 reads the ModExpenseItemTypeTree preferences; any other value reads the
        // RickModExpenseItemTypeTree ones. Both stored trees are serialized and logged on every
        // call.
        if(typeFlag == 1){
            TLog.e("toJson","toJson:2:" + new Gson().toJson(CommonPreferencesUtils.getModExpenseItemTypeTreeModule2()));
            TLog.e("toJson","toJson:3:" + new Gson().toJson(CommonPreferencesUtils.getModExpenseItemTypeTreeModule3()));
        }else{
            TLog.e("toJson","toJson:2:" + new Gson().toJson(CommonPreferencesUtils.getRickModExpenseItemTypeTreeModule2()));
            TLog.e("toJson","toJson:3:" + new Gson().toJson(CommonPreferencesUtils.getRickModExpenseItemTypeTreeModule3()));
        }

        // The keynote category (type 1) uses tree 2 and the general category (type 2) uses tree 3.
        if(type == 1){
            ModExpenseItemTypeTreeModule data = new Gson().fromJson(typeFlag == 1?CommonPreferencesUtils.getModExpenseItemTypeTreeModule2():CommonPreferencesUtils.getRickModExpenseItemTypeTreeModule2(), ModExpenseItemTypeTreeModule.class);
            // If the tree is null or has no entries, the list, selection and item types stay as
            // they were.
            if(data != null && null != data.getResult() && data.getResult().size() > 0){
                ModExpenseList.clear();
                ModExpenseList = data.getResult();
                // Defaults are chosen only when both ids are empty: the first top-level entry and
                // its first child. If that entry has no children, the second-level id stays empty,
                // typeItemList is not refreshed, and the next call takes the else branch.
                if (TextUtils.isEmpty(keynoteId) && TextUtils.isEmpty(keynoteSecondId)) {
                    keynoteId = data.getResult().get(0).getId();
                    keynoteName = data.getResult().get(0).getName();

                    if (data.getResult().get(0).getChildren() != null && data.getResult().get(0).getChildren().size() > 0) {
                        keynoteSecondId = data.getResult().get(0).getChildren().get(0).getId();
                        keynoteSecondName = data.getResult().get(0).getChildren().get(0).getName();

                        dangerTypeStr = data.getResult().get(0).getChildren().get(0).getDesc();
                        typeItemList.clear();
                        typeItemList.addAll(data.getResult().get(0).getChildren().get(0).getTypeItemList());
                        setVisibilityView();
                    }
                    // Applies the keynote styling and shows the newly chosen default names.
                    setBubbleTextView(1);
                } else {
                    // With a selection already made, this finds the stored second-level id to
                    // restore its description and item types. If no child matches, nothing
                    // changes. break ends only the inner loop, so later first-level entries are
                    // still scanned.
                    for (int i = 0; i < data.getResult().size(); i++) {
                        for (int m = 0; m < data.getResult().get(i).getChildren().size(); m++) {
                            if (data.getResult().get(i).getChildren().get(m).getId().equals(keynoteSecondId)) {
                                dangerTypeStr = data.getResult().get(i).getChildren().get(m).getDesc();
                                setBubbleTipTextView(1);
                                typeItemList.clear();
                                typeItemList.addAll(data.getResult().get(i).getChildren().get(m).getTypeItemList());
                                setVisibilityView();
                                break;
                            }
                        }
                    }
                }
            }
        }else if (type == 2) {
            ModExpenseItemTypeTreeModule data = new Gson().fromJson(typeFlag == 1?CommonPreferencesUtils.getModExpenseItemTypeTreeModule3():CommonPreferencesUtils.getRickModExpenseItemTypeTreeModule3(), ModExpenseItemTypeTreeModule.class);
            if(data != null && null != data.getResult() && data.getResult().size() > 0){

                ModExpenseList.clear();
                ModExpenseList = data.getResult();
                if (TextUtils.isEmpty(sameId) && TextUtils.isEmpty(sameSecondId)) {
                    // Concatenating with "" turns a null id or name into the text "null", so
                    // sameId and sameName are never null after this.
                    sameId = "" + data.getResult().get(0).getId();
                    sameName = "" + data.getResult().get(0).getName();

                    if (data.getResult().get(0).getChildren() != null && data.getResult().get(0).getChildren().size() > 0) {
                        sameSecondId = data.getResult().get(0).getChildren().get(0).getId();
                        sameSecondName = data.getResult().get(0).getChildren().get(0).getName();

                        dangerTypeStr = data.getResult().get(0).getChildren().get(0).getDesc();
                        typeItemList.clear();
                        typeItemList.addAll(data.getResult().get(0).getChildren().get(0).getTypeItemList());
                        setVisibilityView();
                    }
                    setBubbleTextView(2);
                } else {
                    for (int i = 0; i < data.getResult().size(); i++) {
                        for (int m = 0; m < data.getResult().get(i).getChildren().size(); m++) {
                            if (data.getResult().get(i).getChildren().get(m).getId().equals(sameSecondId)) {
                                dangerTypeStr = data.getResult().get(i).getChildren().get(m).getDesc();
                                setBubbleTipTextView(2);
                                typeItemList.clear();
                                typeItemList.addAll(data.getResult().get(i).getChildren().get(m).getTypeItemList());
                                setVisibilityView();
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

}
