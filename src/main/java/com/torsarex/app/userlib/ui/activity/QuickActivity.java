/*
 * Quick verification through a customer service agent: the user picks an agent from a list fetched
 * from the server, enters that agent's phone number, requests an SMS code and submits agent id,
 * phone and code. Picking an agent sets servicePickerItem and textnums, which getVerityCode and
 * showCommit both check. A successful submit stores the returned user info and posts event 111,
 * which this activity also receives in onEventComming and uses to finish.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickerItem;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickers;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListUserServiceModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserServiceModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class QuickActivity  extends BaseActivity implements View.OnClickListener{
    CustomPickers customPickers;
    CustomPickerItem servicePickerItem;
    RelativeLayout kefu_name;
    TextView  textkefu,quick_commit;
    EditText textnum,textYanzheng;
    Button Quick_Yanzheng_fasong;
    private ArrayList<UserServiceModel> list;
    /**
     * Seconds left on the resend countdown; set back to 60 once it reaches 0.
     */
    int time = 60;
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/QuickActivity").navigation();
    }
    /**
     * Phone of the picked agent; null until an agent is chosen.
     */
    String textnums;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_quick;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("快速认证", true);
        customPickers = (CustomPickers) $(R.id.customPicker);
        kefu_name=(RelativeLayout)$(R.id.kefu_name);
        quick_commit = (TextView)$(R.id.quick_commit);//提交
        textkefu=(TextView)$(R.id.textkefu);//客服姓名
        textnum=(EditText)$(R.id.textnum);//客服号码
        textYanzheng=(EditText)$(R.id.textYanzheng);//输入的验证码
        Quick_Yanzheng_fasong=(Button)$(R.id.Quick_Yanzheng_fasong);//发送验证码
        // These three views send their clicks to onClick in this activity.
        $(R.id.kefu_name, this);
        $(R.id.quick_commit, this);
        $(R.id.Quick_Yanzheng_fasong,this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.kefu_name) {
            // Hides the keyboard before the picker opens over the form.
            InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(kefu_name.getWindowToken(), 0);
            showkefu();

        } else if (v.getId() == R.id.quick_commit) {
            showCommit();
        }else if (v.getId() == R.id.Quick_Yanzheng_fasong) {//验证码功能
            getVerityCode();
        }
    }

    /**
     * Checks the number for emptiness, then format, then that it equals the picked agent's phone,
     * and only then requests an SMS code of type 5. With no agent picked, textnums is null and
     * equals returns false, so the request is refused with a toast.
     */
    public void  getVerityCode(){
        final String phones = textnum.getText().toString();
        int err = 0;
        if (ValidateUtil.isEmpty(phones)) err = R.string.shoujikong;
        else if (!ValidateUtil.validateMobileNO(phones)) err = R.string.shoujigeshicuowu;
        else if (!phones.equals(textnums) && phones != textnums) {
            mToast.showMessage("手机号与客服人员不匹配", Toast.LENGTH_SHORT);
            Log.e("q","qweqeqeq"+textnums);
            return;
        }
        // err holds a string resource id; 0 means every check passed.
        if (err != 0) {
            mToast.showMessage(getContext().getString(err), Toast.LENGTH_SHORT);
        } else {
            mDialog.showLoadingDialog();
            UserRequestApi.getCode("5", phones, new BaseRequestApi.ResponseMoldel<String>() {
                @Override
                public void onSuccess(String o) {
                    mDialog.closeDialog();
                    // The countdown starts only on success, so the user can retry at once after a
                    // failed request.
                    getVerifyCodeSuccess(o);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    // On failure the loading dialog is replaced by the server's message.
                    mDialog.showMsgDialog(null, errMsg);
                }

                @Override
                public void onTokenFail() {

                }
            });
        }
    }

    /**
     * Disables the button, shows the seconds left and reschedules itself one second later through
     * mHandler. Starting from 60 it shows 60S, then 59S and so on; when the decrement reaches 0,
     * the button is enabled again, gets its original label, and time is reset to 60 for the next
     * request.
     */
    private void delayedSmsBtn() {
        Quick_Yanzheng_fasong.setEnabled(false);
        Quick_Yanzheng_fasong.setText(time + "S ");
        if (time > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final int t = --time;
                    if (t == 0) {
                        Quick_Yanzheng_fasong.setEnabled(true);
                        Quick_Yanzheng_fasong.setText(R.string.huoquyanzhengma_get);
                        time = 60;
                    } else {
                        delayedSmsBtn();
                    }
                }
            }, 1000);
        }
    }
    public void getVerifyCodeSuccess(String msg) {
        delayedSmsBtn();
    }

    /**
     * Checks the agent first, then the phone; the code is sent as typed with no local check, and
     * the phone is not compared with the agent's here.
     */
    private void showCommit(){
        String id = null;
        if (servicePickerItem != null) {
            id = servicePickerItem.getId();
        }
        String shouji = textnum.getText().toString();
        String yanzheng=textYanzheng.getText().toString();
        if (servicePickerItem==null){
            mToast.showMessage("请选择客服",Toast.LENGTH_SHORT);
            return;
        }
        if (ValidateUtil.isEmpty(shouji)){
            mToast.showMessage("手机号不能为空",Toast.LENGTH_SHORT);
            return ;
        }else if(!ValidateUtil.validateMobileNO(shouji)){
            mToast.showMessage("手机号格式错误",Toast.LENGTH_SHORT);
            return;
        }
        // Sends type 2 with the agent id, phone and code; the first argument is passed as null.
        UserRequestApi.getRenZhengList(null, "2", id,shouji,yanzheng, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel userInfoModel) {
                Log.e("TAG","审核"+userInfoModel.toString());
                Toast.makeText(mContext,"认证成功",Toast.LENGTH_SHORT).show();
                   // The stored token is copied onto the new model before it is saved, so the
                   // session token survives replacing the user info.
                   userInfoModel.setToken(UserPreferences.getUserInfo().getToken());
                   UserPreferences.setUserInfo(userInfoModel);
                   // Event 111 closes this screen through onEventComming.
                   EventBus.getDefault().post(new EventCenter(111));
            }

            @Override
            public void onFailure(int i, String s) {
                Log.e("TAG","快速onFailure "+i+s);
                // Every failure shows the same phone-number toast; the server's code and message
                // go only to the log.
                mToast.showMessage("请输入正确的手机号码",Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
    private void showkefu() {
        UserRequestApi.getKeFuList(new BaseRequestApi.ResponseMoldel<ListUserServiceModel>() {
            @Override
            public void onSuccess(ListUserServiceModel data) {
                showUser(data);
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int i, String s) {
                Toast.makeText(mContext, s, Toast.LENGTH_LONG).show();
            }

            // Builds one picker item of id and name per agent, in list order.
            private void showUser(final ListUserServiceModel data) {
                List<CustomPickerItem> items = new ArrayList<>();
                for (int i = 0; i < data.getUserServicelist().size(); i++) {
                    items.add(new CustomPickerItem(data.getUserServicelist().get(i).getId(),
                            data.getUserServicelist().get(i).getName()));
                }
                customPickers.show(items, servicePickerItem);
                customPickers.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
                    @Override
                    public void OnSelect(int which, CustomPickerItem key) {
                        servicePickerItem = key;
                        textkefu.setText(key.name);
                        // which also indexes the agent list because the items were built in the
                        // same order; this phone is what getVerityCode compares against.
                        textnums =data.getUserServicelist().get(which).getPhone();

                    }
                });
            }
        });
        }
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Finishes on event 111, which is posted after a successful submit.
        if (eventCenter.getEventCode() == 111) finish();
    }
}
