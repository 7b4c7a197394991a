/*
 * Collects a rating for a solution: two choices picked from server-supplied lists and a free-text
 * note, then submits them. Each picker list is fetched on first use, turned into CustomPickerItem
 * entries and cached, and then the shared picker is shown from the cache. Submit checks that both
 * choices and the text are present, sends them under solutionId, and on success posts two EventBus
 * events, opens RepairManagerActivity for repairId and finishes. repairId is used only for that
 * last navigation.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickerItem;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickers;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.FeedBackTypeModel;
import com.torsarex.app.helplib.model.ListFeedBackTypeModel;
import com.torsarex.app.helplib.ui.activity.RepairManagerActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AskForHelpCommentSubmitActivity extends BaseActivity {

    public static void actionStart(Context context, String repairId, String solutionId){
        Bundle bundle = new Bundle();
        bundle.putString("repairId", repairId);
        bundle.putString("solutionId", solutionId);
        ARouter.getInstance().build("/HelpLib/AskForHelpCommentSubmitActivity").with(bundle).navigation();
    }

    EditText editContent;

    TextView textJiShuNengLi;
    TextView textFuWuTaiDu;

    CustomPickers customPickers;
    /**
     * Both selections stay null until the user picks from the picker, and submit refuses to
     * proceed while either is null.
     */
    CustomPickerItem selectJiShuNengLiItem;
    CustomPickerItem selectFuWuTaiDuItem;
    /**
     * Each list is null until its first fetch succeeds; once non-null, it is reused and not
     * fetched again.
     */
    List<CustomPickerItem> jishunengliList;
    List<CustomPickerItem> fuwutaiduList;

    String repairId;
    String solutionId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        repairId = extras.getString("repairId");
        solutionId = extras.getString("solutionId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_comment_submit;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("添加评价", true);
        mTitleBarView.setRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        textJiShuNengLi = $(R.id.textJiShuNengLi);
        textFuWuTaiDu = $(R.id.textFuWuTaiDu);
        editContent = $(R.id.editContent);
        customPickers = $(R.id.customPicker);

        $(R.id.linFuWuTaiDu, onClickListener);
        $(R.id.linJiShuNengLi, onClickListener);


    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.linJiShuNengLi){
                showTypeList(0);
            }else if(v.getId() == R.id.linFuWuTaiDu){
                showTypeList(1);
            }
        }
    };

    /**
     * type 0 selects the jishunengli list and type 1 the fuwutaidu list. On a tap before the list
     * is cached, the code takes the fetch branch, stores the list and calls itself again, and that
     * call now finds the cache and opens the picker.
     */
    public void showTypeList(final int type){
        if(type == 0 && jishunengliList != null){
            // The current selection is passed in so the picker can open on the previous choice.
            customPickers.show(jishunengliList, selectJiShuNengLiItem);
            // One CustomPickers instance serves both lists, so the listener is replaced on every
            // show to send the choice to the matching field and label.
            customPickers.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
                @Override
                public void OnSelect(int position, CustomPickerItem item) {
                    selectJiShuNengLiItem = item;
                    textJiShuNengLi.setText(item.getName());
                }
            });
        }else if(type == 1 && fuwutaiduList != null){
            customPickers.show(fuwutaiduList, selectFuWuTaiDuItem);
            customPickers.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
                @Override
                public void OnSelect(int position, CustomPickerItem item) {
                    selectFuWuTaiDuItem = item;
                    textFuWuTaiDu.setText(item.getName());
                }
            });
        }else{
            mDialog.showLoadingDialog();
            // Any type other than 0 requests the second code, matching the else branch that stores
            // the result.
            HelpRequestApi.getTypeList(type == 0?"JSNL":"FWTD", new BaseRequestApi.ResponseMoldel<ListFeedBackTypeModel>() {
                @Override
                public void onTokenFail() {

                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    mDialog.closeDialog();
                    // The error number and message are joined with no separator, so 500 and
                    // "timeout" show as "500timeout".
                    mToast.showMessage(errorNo + strMsg, 1000);
                }

                @Override
                public void onSuccess(ListFeedBackTypeModel data) {
                    mDialog.closeDialog();
                    List<FeedBackTypeModel> list = data.getBaseDataList();
                    List<CustomPickerItem> pickerItemList = new ArrayList<CustomPickerItem>();
                    for (int i=0;i<list.size();i++) {
                        FeedBackTypeModel model = list.get(i);
                        pickerItemList.add(new CustomPickerItem(model.getId(),model.getName()));
                    }
                    if (type == 0){
                        jishunengliList = pickerItemList;
                    }else{
                        fuwutaiduList = pickerItemList;
                    }
                    // The recursion ends because the list for this type was just assigned and is
                    // no longer null.
                    showTypeList(type);
                }
            });
        }
    }

    public void submit(){
        // The text is not trimmed, so a note of only spaces passes the length check below.
        String content = editContent.getText().toString();
        // The checks run in a set order and stop at the first one that fails, so only one missing
        // field is reported at a time.
        if(selectJiShuNengLiItem == null){
            mToast.showMessage("请选择技术能力", 1000);
            return;
        }
        if(selectFuWuTaiDuItem == null){
            mToast.showMessage("请选择服务态度", 1000);
            return;
        }
        if (content.length() == 0){
            mToast.showMessage("请输入信息说明", 1000);
            return;
        }
        mDialog.showLoadingDialog();
        HelpRequestApi.submitComment(solutionId, selectJiShuNengLiItem.getId(), selectFuWuTaiDuItem.getId(),
                content, new BaseRequestApi.ResponseMoldel() {
                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        mDialog.closeDialog();
                        mToast.showMessage(errorNo + strMsg, 1000);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        mDialog.closeDialog();
                        Toast.makeText(mContext,"提交评价成功", Toast.LENGTH_SHORT).show();
                        // Both events go out before the new screen opens and this one finishes, so
                        // any subscriber sees them first.
                        EventBus.getDefault().post(new EventCenter<>(7780));
                        EventBus.getDefault().post(new EventCenter<>(7777));
                        RepairManagerActivity.actionStart(mContext, repairId);
                        finish();
                    }
                });
    }
}
