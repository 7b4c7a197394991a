/*
 * Hosts a MapFragment and an icon that switches the user's location sharing on or off.
 * initViewsAndEvents loads the stored point and sharing flag through initIsOpenPositon, then
 * places the fragment with a single transaction. When GPS is on, tapping the icon asks for
 * fine-location permission; if granted, a confirm dialog appears, and confirming sends the current
 * flag with the point through getNearUserList. On success the flag flips, the icon swaps, the flag
 * is saved into the stored user info and an "openLocation" broadcast goes out. An event with code
 * 100 reloads the point and flag from storage.
 */
package com.torsarex.app.imlib.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsManager;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsResultAction;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.Custom2Pickers;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickerItem;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.LocationModel;
import com.torsarex.app.imlib.ui.fragment.MapFragment;
import com.torsarex.app.imlib.utils.PermissionManagerUtils;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.ListUserInfoModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.List;

public class MapActivity extends BaseActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Filled and shown only through showCustom2PickersData.
     */
    Custom2Pickers custom2Pickers;
    private FragmentManager mFragmentManager;
    /**
     * Begun once in initViewsAndEvents and committed in setDefaultFragment. A FragmentTransaction
     * can be committed only once, so setDefaultFragment must run once per begun transaction.
     */
    private FragmentTransaction mCurTransaction = null;

    private MapFragment mapFragment;
    ImageView isOpenLocation;
    DialogUtil dialogUtil;
    /**
     * Remains null when neither a saved location nor valid profile coordinates exist, and
     * openOrcloseLocation then refuses to send.
     */
    LatLonPoint myPoint;

    /**
     * Holds "1" or another value from stored user info. "1" selects the close_location icon and
     * the dialog text about turning sharing on; any other value selects the opposite.
     */
    String positionType = "2";

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MapActivity.class));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_map;
    }

    @Override
    protected void initViewsAndEvents() {
        mFragmentManager = getSupportFragmentManager();
        mCurTransaction = mFragmentManager.beginTransaction();

        initTitleBar("医工地图", true);
        isOpenLocation = (ImageView) $(R.id.tv_IsOpenLocation, this);
        custom2Pickers = (Custom2Pickers) $(R.id.custom2Picker);

        // Must come after isOpenLocation is found, because it sets that view's image.
        initIsOpenPositon();

        initLoadingDialog();
        setDefaultFragment();
    }

    private void setDefaultFragment() {
        // Both branches replace the container with mapFragment and commit. On first creation the
        // fragment is null, so a new one is made.
        if (mapFragment == null) {
            mapFragment = new MapFragment();
            mapFragment.setUserVisibleHint(true);
            mCurTransaction.replace(R.id.fragment_container, mapFragment);
            mCurTransaction.commit();
        } else {
            mapFragment.setUserVisibleHint(true);
            mCurTransaction.replace(R.id.fragment_container, mapFragment);
            mCurTransaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //显示自定义两个级联数据
    public void showCustom2PickersData(List<CustomPickerItem> data, CustomPickerItem selectItem, Custom2Pickers.On2PickerSelectItemListener l) {
        custom2Pickers.setData(data, selectItem);
        custom2Pickers.setOnSelectItemListener(l);
        custom2Pickers.show();
    }

    @Override
    public void onClick(View view) {
        // Only the sharing icon is handled, and only while GPS is on; otherwise the click does
        // nothing. A denied permission is only logged.
        if (view.getId() == R.id.tv_IsOpenLocation && PermissionManagerUtils.isOpenGPS(mContext)) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    IsOpenLocation();
                }

                @Override
                public void onDenied(String permission) {
                    Log.v("PermissionsManager", "用户授权关闭GPS");
                }
            });
        }
    }

    public void initLoadingDialog() {
        dialogUtil = new DialogUtil(mContext);
    }

//-------------------------OpenOrCloseLocation----------------------------

    private void IsOpenLocation() {
        //开启位置共享，将在列表中显示你的信息，且其他用户也可见你的信息。
        if (positionType.equals("1")) {
            // The two branches differ only in their text. Confirm dismisses the dialog before the
            // request, and no cancel listener is set here.
            final SweetAlertDialog sad = new SweetAlertDialog(mContext, 0);
            sad.setCancelText("取消").setConfirmText("确认");
            sad.setContentText("开启位置共享，将在列表中显示你的信息，且其他用户也可见你的信息。");
            sad.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    openOrcloseLocation();
                }
            });
            sad.show();
            //关闭位置共享，将在列表中隐藏你的信息，且其他用户看不见你的信息。
        } else {
            final SweetAlertDialog sad = new SweetAlertDialog(mContext, 0);
            sad.setCancelText("取消").setConfirmText("确认");
            sad.setContentText("关闭位置共享，将在列表中隐藏你的信息，且其他用户看不到你的信息。");
            sad.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    openOrcloseLocation();
                }
            });
            sad.show();
        }
    }

    //开启or关闭位置
    public void openOrcloseLocation() {
        // Nothing is sent without myPoint. It is set only when a saved location or the user info
        // exists. Coordinates pass through a string to become floats. The current positionType is
        // sent, and it is flipped only on success.
        if (myPoint == null) {
            mToast.showMessage("操作失败,稍后重试", Toast.LENGTH_SHORT);
            return;
        }
        dialogUtil.showLoadingDialog();
        // Each of the three callbacks closes the loading dialog before showing its toast.
        IMRequestApi.getNearUserList(Float.valueOf("" + myPoint.getLongitude()), Float.valueOf("" + myPoint.getLatitude()), 1, 20, positionType, new BaseRequestApi.ResponseMoldel<ListUserInfoModel>() {
            @Override
            public void onTokenFail() {
                dialogUtil.closeDialog();
                mToast.showMessage("操作失败,稍后重试--Token失效", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                dialogUtil.closeDialog();
                mToast.showMessage("操作失败,稍后重试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(ListUserInfoModel model) {
                dialogUtil.closeDialog();
                mToast.showMessage("操作成功", Toast.LENGTH_SHORT);

                // For example, "1" becomes "2" with the open_location icon, which matches the icon
                // that initIsOpenPositon picks for "2".
                if (positionType.equals("1")) {
                    positionType = "2";
                    isOpenLocation.setImageResource(R.drawable.open_location);
                } else {
                    positionType = "1";
                    isOpenLocation.setImageResource(R.drawable.close_location);
                }

                // Runs only after the flag has flipped, so the new value is stored and broadcast.
                changeOpenStatus();
            }

        });
    }

    //保存位置共享状态并发送广播
    public void changeOpenStatus() {

        // When user info is stored, the updated positionType is written back so
        // initIsOpenPositon reads it next time.
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        if (userInfoModel != null) {
            userInfoModel.setPositionType(positionType);
            UserPreferences.setUserInfo(userInfoModel);
        }

        // The broadcast carries only the "openLocation" action and no extras.
        Intent intent = new Intent("openLocation");
        mContext.sendBroadcast(intent);
    }

//------------------------initIsOpenLocation------------------------------------------------

    public void initIsOpenPositon() {
        //请求数据前，先要把数据加载出来
        LocationModel locationModel = IMPreferences.getMyLocation();
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        // A saved location wins over profile coordinates. If neither exists, myPoint keeps
        // whatever value it already had.
        if (locationModel != null) {
            // The point is built at 0,0 and then overwritten by the setters.
            myPoint = new LatLonPoint(0, 0);
            myPoint.setLatitude(locationModel.getLatitude());
            myPoint.setLongitude(locationModel.getLongitude());
        } else if (userInfoModel != null) {
            myPoint = new LatLonPoint(0, 0);
            // The profile coordinates are strings. A null or non-numeric value leaves no point.
            try {
                myPoint.setLatitude(Float.parseFloat(userInfoModel.getLatitude()));
                myPoint.setLongitude(Float.parseFloat(userInfoModel.getLongitude()));
            } catch (RuntimeException e) {
                myPoint = null;
            }
        }

        // The flag changes only when user info exists; otherwise the current positionType is kept.
        if (userInfoModel != null) {
            positionType = userInfoModel.getPositionType();
            Log.d("ooo", "PositionType = " + positionType);
        }

        if (positionType.equals("1")) {
            isOpenLocation.setImageResource(R.drawable.close_location);
        } else {
            isOpenLocation.setImageResource(R.drawable.open_location);
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // 100：位置变化
        if (eventCenter.getEventCode() == 100) {
            // Reloading refreshes both myPoint and the icon from storage, so the next toggle uses
            // the new point.
            initIsOpenPositon();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are passed to PermissionsManager so the action registered in onClick
        // can receive onGranted or onDenied.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
