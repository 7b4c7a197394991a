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
import java.util.ArrayList;
import java.util.List;

/**
 * description 填充报销项view
 */


public class FillingReimbursementItemsView2Loans extends LinearLayout {


    /**
     * Views are looked up in setFirstView, so these stay null until it runs. tv_keynote_txt2 and
     * ll_bg2 are never looked up in the methods shown, yet the callbacks and setBubbleTextView
     * write to them.
     */
    private BubbleTextView bubbleTextView_keynote;
    private BubbleTextView bubbleTextView_same;
    private LinearLayout ll_tips_top;
    private TextView tv_note_txt;
    private TextView tv_keynote_txt;
    private LinearLayout ll_keynote_txt;
    private ImageView iv_keynote_txt;
    private LinearLayout ll_same_txt;
    private TextView tv_same_txt;
    private ImageView iv_same_txt;
    private LinearLayout ll_expense_type;
    private TextView tv_keynote_txt2;
    private LinearLayout ll_bg2;



    private String parentBusinessId;
    /**
     * Picks the cached tree to read: 1 reads the getModExpenseItemTypeTreeModule sources, any
     * other value reads the Rick variants. It is also sent as text in updateUserPackStatus.
     */
    private int typeFlag = 0;
    /**
     * An empty id pair means nothing is chosen yet. treeFirst fills in defaults only when both the
     * id and the second id are empty.
     */
    private String keynoteId = "";
    private String keynoteSecondId = "";
    private String keynoteName = "";
    private String keynoteSecondName = "";

    private String sameId = "";
    private String sameSecondId = "";
    private String sameName = "";
    private String sameSecondName = "";
    /**
     * "1" selects the key supervision item and "2" the general one. Only setBubbleTextView changes
     * it, and the expense-type click opens a dialog only for these two values.
     */
    private String dangerType = "1";
    private String dangerTypeStr = "";
    

    /**
     * treeFirst replaces this reference with the parsed result list itself rather than copying
     * into it. It holds whichever tree was loaded last, and that is what the dialog is shown.
     */
    List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseList = new ArrayList<>();


    private Context mContext;
    private List<ModExpenseItemTypeTreeModule.TypeItemList> typeItemList = new ArrayList<>();

    //改变状态
    private void updateUserPackStatus(int status, String code) {
        // No request is sent unless both the code and the parent business id are non-empty.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(parentBusinessId)) {
            return;
        }
        OARequestApi.updateUserPackStatus(typeFlag + "", parentBusinessId, code, status + "", null);
    }

    /**
     * Null or "" is shown as "-".
     */
    private String emptyText(String str) {
        if (TextUtils.isEmpty(str)) {
            return "-";
        } else {
            return str;
        }
    }


// //===================================重点或者一般监管项 start=======================================================//
    private void setFirstView() {
        //监管项
        bubbleTextView_keynote = findViewById(R.id.bubbleTextView_keynote);
        bubbleTextView_same = findViewById(R.id.bubbleTextView_same);
        ll_tips_top = findViewById(R.id.ll_tips_top);
        // The tips row starts hidden.
        ll_tips_top.setVisibility(View.GONE);
        tv_note_txt = findViewById(R.id.tv_note_txt);
        ll_keynote_txt = findViewById(R.id.ll_keynote_txt);
        tv_keynote_txt = findViewById(R.id.tv_keynote_txt);
        iv_keynote_txt = findViewById(R.id.iv_keynote_txt);
        ll_same_txt = findViewById(R.id.ll_same_txt);
        tv_same_txt = findViewById(R.id.tv_same_txt);
        iv_same_txt = findViewById(R.id.iv_same_txt);
        ll_expense_type = findViewById(R.id.ll_expense_type);
        
        bubbleTextView_keynote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // treeFirst runs before setBubbleTextView so the ids and names exist before they
                // are written to the text views. On the first click treeFirst already calls
                // setBubbleTextView itself, so the styling runs twice.
                clearFocusableView();
                treeFirst(1);
                setBubbleTextView(1);
            }
        });

        bubbleTextView_same.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                treeFirst(2);
                setBubbleTextView(2);
            }
        });

        ll_expense_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                if (dangerType.equals("1")) {
                    ExpenseAlertDialog.showDialogExpense(mContext, "重点监管项",
                            ModExpenseList, keynoteId,keynoteSecondId,
                            false,new ExpenseItemTypeListener() {
                        @Override
                        public void ItemChooseData(int position, String tempId, String tempIdName, String twoId, String twoIdName,
                                                   ModExpenseItemTypeTreeModule.ListBean mDangerBean
                        ) {
                            // In the callback, tempId/tempIdName are stored as the second-level
                            // choice and twoId/twoIdName as the first level.
                            keynoteSecondId = tempId;
                            keynoteSecondName  = tempIdName;
                            keynoteId = twoId;
                            keynoteName = twoIdName;
                            tv_keynote_txt.setText(keynoteName);
                            tv_same_txt.setText(keynoteSecondName);
                            ll_bg2.setBackgroundResource(R.drawable.shape_rect_2_fde8e8_2);
                            tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                            tv_keynote_txt2.setText(keynoteName + " - " + keynoteSecondName);
                            dangerTypeStr = mDangerBean.getDesc();
                            setBubbleTipTextView(1);
                            setSubmitData(1);
                            // The list object is kept and only its contents are swapped, so
                            // anything holding a reference to it sees the new items.
                            typeItemList.clear();
                            typeItemList.addAll(mDangerBean.getTypeItemList());
                            setVisibilityView();
                        }
                    });
                } else if (dangerType.equals("2")) {
                    ExpenseAlertDialog.showDialogExpense(mContext, "一般监管项",
                            ModExpenseList, sameId,sameSecondId,
                            false,new ExpenseItemTypeListener() {
                        @Override
                        public void ItemChooseData(int position, String tempId, String tempIdName, String twoId, String twoIdName,
                                                   ModExpenseItemTypeTreeModule.ListBean mDangerBean
                        ) {
                            sameSecondId = tempId;
                            sameSecondName  = tempIdName;
                            sameId = twoId;
                            sameName = twoIdName;
                            tv_keynote_txt.setText(sameName);
                            tv_same_txt.setText(sameSecondName);
                            ll_bg2.setBackgroundResource(R.drawable.shape_rect_6_f9);
                            tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                            tv_keynote_txt2.setText(keynoteName + " - " + keynoteSecondName);
                            dangerTypeStr = mDangerBean.getDesc();
                            setBubbleTipTextView(2);
                            setSubmitData(1);
                            typeItemList.clear();
                            typeItemList.addAll(mDangerBean.getTypeItemList());
                            setVisibilityView();
                        }
                    });
                }

            }
        });
    }

    /**
     * 改变泡泡状态
     */
    private void setBubbleTextView(int index) {
        // The tip is refreshed with the requested index before dangerType is reassigned below.
        setBubbleTipTextView(index);
        if (index == 1) {
            bubbleTextView_keynote.setFillColor(Color.parseColor("#FDE8E8"));
            // The selected bubble gets a 7dp arrow. The other gets 0dp, which hides its arrow.
            bubbleTextView_keynote.setArrowHeight(ScreenUtil.instance(mContext).dip2px(7));
            bubbleTextView_keynote.setBorderColor(Color.parseColor("#F11F1F"));
            bubbleTextView_keynote.setTextColor(Color.parseColor("#F11F1F"));
            bubbleTextView_keynote.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            bubbleTextView_same.setFillColor(Color.parseColor("#F9F9F9"));
            bubbleTextView_same.setArrowHeight(ScreenUtil.instance(mContext).dip2px(0));
            bubbleTextView_same.setBorderColor(Color.parseColor("#CCCCCC"));
            bubbleTextView_same.setTextColor(Color.parseColor("#333333"));
            bubbleTextView_same.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Each bubble shows its own pair of names, so switching bubbles restores that bubble's
            // last choice.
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
        }else if (index == 2) {
            bubbleTextView_keynote.setFillColor(Color.parseColor("#F9F9F9"));
            bubbleTextView_keynote.setArrowHeight(ScreenUtil.instance(mContext).dip2px(0));
            bubbleTextView_keynote.setBorderColor(Color.parseColor("#CCCCCC"));
            bubbleTextView_keynote.setTextColor(Color.parseColor("#333333"));
            bubbleTextView_keynote.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            bubbleTextView_same.setFillColor(Color.parseColor("#ECF2FE"));
            bubbleTextView_same.setArrowHeight(ScreenUtil.instance(mContext).dip2px(7));
            bubbleTextView_same.setBorderColor(Color.parseColor("#4285F5"));
            bubbleTextView_same.setTextColor(Color.parseColor("#4285F5"));
            bubbleTextView_same.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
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
        }
        // Submit data is refreshed after every switch, including a repeated click on the same
        // bubble.
        setSubmitData(1);
    }

    /**
     *  获取默认bean
     */
    private void treeFirst(int flag) {

        if (flag==1){
            //获取第一个元素
            String source = typeFlag == 1 ? CommonPreferencesUtils.getModExpenseItemTypeTreeModule2() : CommonPreferencesUtils.getRickModExpenseItemTypeTreeModule2();
            Gson gson = new Gson();
            ModExpenseItemTypeTreeModule model = gson.fromJson(source, ModExpenseItemTypeTreeModule.class);
            // When the cached JSON is missing, unparsable to null or has an empty result, nothing
            // changes: no list, selection or style.
            if (model == null || model.getResult() == null || model.getResult().size() <= 0) {
                return;
            }
            // The old list object is emptied before the reference moves to the new result.
            ModExpenseList.clear();
            ModExpenseList = model.getResult();
            // Defaults to the first parent and its first child. If that parent has no children,
            // the second id stays empty, so the next call takes this default path again.
            if (TextUtils.isEmpty(keynoteId) && TextUtils.isEmpty(keynoteSecondId)) {
                keynoteId = model.getResult().get(0).getId();
                keynoteName  = model.getResult().get(0).getName();
                if (model.getResult().get(0).getChildren() != null && model.getResult().get(0).getChildren().size() > 0) {
                    keynoteSecondId = model.getResult().get(0).getChildren().get(0).getId();
                    keynoteSecondName  = model.getResult().get(0).getChildren().get(0).getName();
                    dangerTypeStr = model.getResult().get(0).getChildren().get(0).getDesc();
                    typeItemList.clear();
                    typeItemList.addAll(model.getResult().get(0).getChildren().get(0).getTypeItemList());
                    setVisibilityView();
                }
                setBubbleTextView(1);
            }else {
                // With a selection already present, this finds the chosen child by id across all
                // parents to refresh its description and type items. Every parent's children list
                // must be non-null here. A match stops the scan of that parent's children only.
                for (int i = 0; i < model.getResult().size(); i++ ) {
                    for (int yy = 0; yy < model.getResult().get(i).getChildren().size(); yy++) {
                        if (model.getResult().get(i).getChildren().get(yy).getId().equals(keynoteSecondId)) {
                            dangerTypeStr = model.getResult().get(i).getChildren().get(yy).getDesc();
                            setBubbleTipTextView(1);
                            typeItemList.clear();
                            typeItemList.addAll(model.getResult().get(i).getChildren().get(yy).getTypeItemList());
                            setVisibilityView();
                            break;
                        }
                    }
                }
            }
        }else if (flag==2){
            //获取第一个元素
            String source = typeFlag == 1 ? CommonPreferencesUtils.getModExpenseItemTypeTreeModule3() : CommonPreferencesUtils.getRickModExpenseItemTypeTreeModule3();
            Gson gson = new Gson();
            ModExpenseItemTypeTreeModule model = gson.fromJson(source, ModExpenseItemTypeTreeModule.class);
            if (model == null || model.getResult() == null || model.getResult().size() <= 0) {
                return;
            }
            ModExpenseList.clear();
            ModExpenseList = model.getResult();
            if (TextUtils.isEmpty(sameId) && TextUtils.isEmpty(sameSecondId)) {
                // Appending "" turns a null id or name into the text "null", which then counts as
                // a selection on later calls.
                sameId = model.getResult().get(0).getId()+"";
                sameName  = model.getResult().get(0).getName()+"";
                if (model.getResult().get(0).getChildren() != null && model.getResult().get(0).getChildren().size() > 0) {
                    sameSecondId = model.getResult().get(0).getChildren().get(0).getId();
                    sameSecondName  = model.getResult().get(0).getChildren().get(0).getName();
                    dangerTypeStr = model.getResult().get(0).getChildren().get(0).getDesc();
                    typeItemList.clear();
                    typeItemList.addAll(model.getResult().get(0).getChildren().get(0).getTypeItemList());
                    setVisibilityView();
                }
                setBubbleTextView(2);
            }else {
                for (int i = 0; i < model.getResult().size(); i++ ) {
                    for (int yy = 0; yy < model.getResult().get(i).getChildren().size(); yy++) {
                        if (model.getResult().get(i).getChildren().get(yy).getId().equals(sameSecondId)) {
                            dangerTypeStr = model.getResult().get(i).getChildren().get(yy).getDesc();
                            setBubbleTipTextView(2);
                            typeItemList.clear();
                            typeItemList.addAll(model.getResult().get(i).getChildren().get(yy).getTypeItemList());
                            setVisibilityView();
                            break;
                        }
                    }
                }
            }
        }




    }

}
