/*
 * Lets the user choose one of two identities, saves the choice on the server and in
 * UserPreferences, then decides where to go next from the organisation group list. The two static
 * actionStart overloads are the entry points: a stored identity of -1 opens this screen, and any
 * other value skips it and goes straight on to StatisticsMainActivity or
 * CreateOrganizationActivity. On screen, tapping a row checks one box and clears the other, and
 * tapping ll_identification submits the choice. The identity update must succeed before
 * handleHasGroupList runs and the screen closes.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.GroupListModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 用户身份确定 页面
 */
public class IdentificationActivity extends BaseActivity implements View.OnClickListener{

    private TextView txtIdentificationDeclare3;
    private LinearLayout ll_identification;
    private CircleImageView civAvator;
    /**
     * Row layouts take the taps, while the check boxes and labels inside them only show state: the
     * selected row's box is checked and its label is drawn bold.
     */
    private LinearLayout llCbxKeYuan;
    private CheckBox cbxKeYuan;
    private TextView txtKeYuan;
    private LinearLayout llShebeikezhang;
    private CheckBox cbxShebeikezhang;
    private TextView txtShebeikezhang;
    /**
     * Read once in initViewsAndEvents; the success callback in onClick changes its identity and
     * writes this same object back to UserPreferences.
     */
    private UserInfoModel mUserInforModel;

    /**
     * With no stored user info nothing happens. With identity -1 this screen opens; otherwise the
     * group list is fetched, and a non-empty list leads to statistics while a null or empty one
     * leads to organisation creation.
     */
    public static void actionStart(final Context context) {
        UserInfoModel model = UserPreferences.getUserInfo();
        if(model!=null){
            if (model.getUserIdentity() == -1) {
                Intent intent = new Intent(context, IdentificationActivity.class);
                // The bundle is empty, and getBundleExtras reads nothing from it.
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                //判断是否有机构列表
                DeviceRequestApi.getGroupList(new BaseRequestApi.ResponseMoldel<GroupListModel>() {
                    @Override
                    public void onTokenFail() {
                        Toast.makeText(context,"暂无网络",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Toast.makeText(context,"暂无网络",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(GroupListModel result) {
                        if(result.getGroupList()!=null&&result.getGroupList().size()>0){
                            StatisticsMainActivity.actionStart(context);
                        }else{
                            //创建组织的页面
                            CreateOrganizationActivity.actionStart(context,true);
                        }
                    }
                });
            }
        }
    }

    /**
     * With goIdentification true this screen opens whatever the stored identity is. With false it
     * behaves like the other overload, except that a set identity goes straight to
     * StatisticsMainActivity without checking the group list.
     */
    public static void actionStart(Context context,boolean goIdentification) {
        if (goIdentification) {
            Intent intent = new Intent(context, IdentificationActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            UserInfoModel model = UserPreferences.getUserInfo();
            if(model!=null){
                if (model.getUserIdentity() == -1) {
                    Intent intent = new Intent(context, IdentificationActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    StatisticsMainActivity.actionStart(context);
                }
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_identification;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {

        initTitleBar(mTitleBarView,"确定身份", true);
        StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_devicelib_while_color,R.color.haoyigong_devicelib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_devicelib_black_color_zi));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_devicelib_while_color);
        mTitleBarView.mTxtTitle.setTypeface(Typeface.DEFAULT_BOLD);
        txtIdentificationDeclare3 = (TextView) $(R.id.txt_identification_declare_3);
        // The three views passed with this are the ones onClick branches on by id.
        ll_identification = (LinearLayout) $(R.id.ll_identification,this);
        civAvator = (CircleImageView) $(R.id.civ_avator);
        llCbxKeYuan = (LinearLayout) $(R.id.ll_cbx_ke_yuan,this);
        cbxKeYuan = (CheckBox) $(R.id.cbx_ke_yuan);
        txtKeYuan = (TextView) $(R.id.txt_ke_yuan);
        llShebeikezhang = (LinearLayout) $(R.id.ll_shebeikezhang,this);
        cbxShebeikezhang = (CheckBox) $(R.id.cbx_shebeikezhang);
        txtShebeikezhang = (TextView) $(R.id.txt_shebeikezhang);

        // Html.fromHtml colours only the leading prefix of the note; the rest keeps the view's own
        // text colour.
        txtIdentificationDeclare3.setText(Html.fromHtml("<font color='#F5A623'>注：</font>选择副科长（含）以上级别、科室主任，默认进入为我院设备"));

        mUserInforModel = UserPreferences.getUserInfo();
        if(mUserInforModel!=null){
            ImageLoaderHelper.displayImage(mUserInforModel.getImageUrl(), civAvator,
                    ImageLoaderHelper.getSquareBitmapUtilsConfig());
            // -1 leaves both boxes unchecked, so the user must tap a row before submitting.
            // Identity 0 preselects the first row, and any other value preselects the second.
            if(mUserInforModel.getUserIdentity() ==-1){
                //未设置
            }else{
                if(mUserInforModel.getUserIdentity() ==0){
                    cbxKeYuan.setChecked(true);
                    txtKeYuan.setTypeface(Typeface.DEFAULT_BOLD);
                    cbxShebeikezhang.setChecked(false);
                    txtShebeikezhang.setTypeface(Typeface.DEFAULT);
                }else{
                    cbxKeYuan.setChecked(false);
                    txtKeYuan.setTypeface(Typeface.DEFAULT);
                    cbxShebeikezhang.setChecked(true);
                    txtShebeikezhang.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        }

    }

    private boolean isSelectedKeYuan = false;

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ll_identification){
            // Submitting is refused until at least one box is checked.
            if (!collectData())
            {
                mToast.showMessage("请选择用户身份",Toast.LENGTH_SHORT);
                return;
            }
            // Maps the selection to the value sent to the server: first box checked gives 0,
            // second box checked gives 1.
            final int userIdentity = !cbxKeYuan.isChecked()?1:0;
            // The loading dialog opens before the request, and each of the three callbacks closes
            // it.
            mDialog.showLoadingDialog();
            DeviceRequestApi.updateUserIdentity(userIdentity, new BaseRequestApi.ResponseMoldel<String>() {

                @Override
                public void onTokenFail() {
                    mDialog.closeDialog();
                    mToast.showMessage("暂无网络",Toast.LENGTH_SHORT);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    mDialog.closeDialog();
                    mToast.showMessage(msg,Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess(String result) {
                    // The local copy changes only after the server accepts the update, so a failed
                    // request leaves the stored identity as it was.
                    mUserInforModel.setUserIdentity(userIdentity);
                    UserPreferences.setUserInfo(mUserInforModel);
                    // Tells EventBus subscribers that the identity changed before this screen
                    // closes in handleHasGroupList.
                    EventBus.getDefault().post(new EventCenter<Integer>(1016));
                    handleHasGroupList();
                    // Closed right after the group list request is started, without waiting for
                    // its result.
                    mDialog.closeDialog();
                }
            });
        }else if(v.getId() == R.id.ll_cbx_ke_yuan){
            cbxKeYuan.setChecked(true);
            txtKeYuan.setTypeface(Typeface.DEFAULT_BOLD);
            cbxShebeikezhang.setChecked(false);
            txtShebeikezhang.setTypeface(Typeface.DEFAULT);
        }else if(v.getId() == R.id.ll_shebeikezhang){
            cbxKeYuan.setChecked(false);
            txtKeYuan.setTypeface(Typeface.DEFAULT);
            cbxShebeikezhang.setChecked(true);
            txtShebeikezhang.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Runs after a successful identity update and closes this screen either way. A non-empty group
     * list just finishes, returning to whatever lies beneath; a null or empty one opens
     * organisation creation first. On token failure nothing happens and the screen stays open.
     */
    private void handleHasGroupList() {
        //判断是否有机构列表
        DeviceRequestApi.getGroupList(new BaseRequestApi.ResponseMoldel<GroupListModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage("暂无网络",Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(GroupListModel result) {
                if(result.getGroupList()!=null&&result.getGroupList().size()>0){
                    finish();
                }else{
                    //创建组织的页面
                    CreateOrganizationActivity.actionStart(mContext,true);
                    finish();
                }
            }
        });
    }

    /**
     * True when either box is checked; onClick uses it as its guard.
     */
    private boolean collectData() {
        return cbxKeYuan.isChecked()||cbxShebeikezhang.isChecked();
    }

}
