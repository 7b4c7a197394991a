/*
 * Collects and submits the basic details of a record tied to a device id. Setup prefills the
 * number and name from a server call. Tapping the date row opens a wheel date picker whose save
 * button writes the picked time into the date field. Tapping the new-record view checks five
 * fields, fills the shared mModel and sends it with saveOrUpdate. On success it stores the
 * returned id, moves the host activity to position 1 with that id and posts an EventBus event.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceXJDBasicInformationModel;
import com.torsarex.app.devicelib.ui.activity.DeviceXJDAddActivity;
import com.torsarex.app.devicelib.ui.widgets.date.MyDateDialog;
import com.torsarex.app.devicelib.ui.widgets.date.WheelMain;
import com.torsarex.app.devicelib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

public class DeviceXJDBasicInformationFragment extends DeviceXJDBaseFragment implements View.OnClickListener {

    private EditText txt_xjd_number, txt_xjd_name, txt_xjd_person, txt_xjd_company;
    private TextView txt_xjd_date;
    private TableRow tr_xjd_date;
    private LinearLayout ll_new_xjd;
    /**
     * Filled by collectionsData and sent by submitData; its id is later set from the server
     * response and passed on to the activity.
     */
    private DeviceXJDBasicInformationModel mModel = new DeviceXJDBasicInformationModel();
    /**
     * Set true only after a save returns a non-null model, and set false again on failure or token
     * failure; while true, submitData returns at once, so later taps send nothing.
     */
    private boolean isExecuted;
    private WheelMain wheelMain = null;
    private MyDateDialog timepickerDialog = null;
    private View timepickerView = null;
    private String mDeviceId;

    /**
     * Stores the id under "deviceId", the key initViewsAndEvents reads back with getArguments, so
     * the fragment must be created through this factory.
     */
    public static DeviceXJDBasicInformationFragment newInstance(String deviceId) {
        DeviceXJDBasicInformationFragment fragment = new DeviceXJDBasicInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_device_xjd_basic_information_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        mDeviceId = getArguments().getString("deviceId");
        txt_xjd_number = (EditText) $(R.id.txt_xjd_number);
        txt_xjd_name = (EditText) $(R.id.txt_xjd_name);
        txt_xjd_person = (EditText) $(R.id.txt_xjd_person);
        txt_xjd_company = (EditText) $(R.id.txt_xjd_company);
        txt_xjd_date = (TextView) $(R.id.txt_xjd_date);
        // Only this row and ll_new_xjd are looked up with this fragment as the second argument,
        // and they are the two ids onClick handles.
        tr_xjd_date = (TableRow) $(R.id.tr_xjd_date, this);
        // Inflated once with no parent, then reused as the content of the date dialog on every
        // showDateDialog call.
        timepickerView = LayoutInflater.from(getActivity()).inflate(R.layout.timepicker, null);
        wheelMain = new WheelMain(timepickerView, false, true);
        wheelMain.setSTART_MONTH(1);
        wheelMain.setEND_MONTH(12);
        ll_new_xjd = (LinearLayout) $(R.id.ll_new_xjd, this);

        // Runs last, so the number and name fields already exist when the callback writes to them.
        generateNameAndNumber();
    }

    private void generateNameAndNumber(){
        // Failure and token failure do nothing, so the number and name stay empty and must be
        // typed by hand.
        DeviceRequestApi.generateNameAndNumber(new BaseRequestApi.ResponseMoldel<DeviceXJDBasicInformationModel>() {


            @Override
            public void onSuccess(DeviceXJDBasicInformationModel deviceXJDBasicInformationModel) {
                txt_xjd_number.setText(deviceXJDBasicInformationModel.getNumber());
                txt_xjd_name.setText(deviceXJDBasicInformationModel.getName());
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Checks number, name, inspector, company and date in that order; the first empty one shows
     * its message and returns false, and fields before it are already copied into mModel. The
     * device id is set before any check.
     */
    private boolean collectionsData(){
        mModel.setDeviceId(mDeviceId);
        if (StringUtils.isStringEmpty(txt_xjd_number.getText().toString())){
            mToast.showMessage("\u8bf7\u586b\u5199\u5de1\u68c0\u5355\u7f16\u53f7", Toast.LENGTH_SHORT);
            return false;
        }else {
            mModel.setNumber(txt_xjd_number.getText().toString());
        }
        if (StringUtils.isStringEmpty(txt_xjd_name.getText().toString())){
            mToast.showMessage("\u8bf7\u586b\u5199\u5de1\u68c0\u5355\u540d\u79f0", Toast.LENGTH_SHORT);
            return false;
        }else {
            mModel.setName(txt_xjd_name.getText().toString());
        }
        if (StringUtils.isStringEmpty(txt_xjd_person.getText().toString())){
            mToast.showMessage("\u8bf7\u586b\u5199\u5de1\u68c0\u5458", Toast.LENGTH_SHORT);
            return false;
        }else {
            mModel.setInspector(txt_xjd_person.getText().toString());
        }
        if (StringUtils.isStringEmpty(txt_xjd_company.getText().toString())){
            mToast.showMessage("\u8bf7\u586b\u5199\u5de1\u68c0\u516c\u53f8", Toast.LENGTH_SHORT);
            return false;
        }else {
            mModel.setInspectCompany(txt_xjd_company.getText().toString());
        }
        // The date is a TextView filled only by the picker's save button, so this check fails
        // until a date has been picked.
        if (StringUtils.isStringEmpty(txt_xjd_date.getText().toString())){
            mToast.showMessage("\u8bf7\u586b\u5199\u5de1\u68c0\u65e5\u671f", Toast.LENGTH_SHORT);
            return false;
        }else {
            mModel.setInspectTime(txt_xjd_date.getText().toString());
        }
        return true;
    }

    public void showDateDialog(String title, View.OnClickListener onClickListener) {
        wheelMain.screenheight = (int) DeviceUtils.heightScreen;
        // picker starts ten minutes from now
        Calendar calendar = Calendar.getInstance();
        // Adds 600000 ms, ten minutes. At 23:55 on 31 December this gives 00:05 on 1 January, so
        // year, month and day all move. Calendar.MONTH is zero-based, so January is 0.
        calendar.setTimeInMillis(10*60*1000+System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        wheelMain.initDateTimePicker(year, month, day, h,m);
        // The dialog is built only on the first call. Later calls reuse it and only set the title
        // and buttons again.
        if(timepickerDialog == null)
        timepickerDialog = new MyDateDialog(getActivity())
                .builder()
                .setView(timepickerView);
        timepickerDialog.setTitle(title);
        // This listener's body does nothing itself.
        timepickerDialog.setNegativeButton(
                "\u53d6\u6d88",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
         timepickerDialog.setPositiveButton("\u4fdd\u5b58", onClickListener);
         timepickerDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tr_xjd_date) {
            // The save listener copies wheelMain.getTime() into the date field, then dismisses the
            // dialog.
            showDateDialog("\u5de1\u68c0\u65e5\u671f", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != wheelMain) {
                        String time = wheelMain.getTime();
                        txt_xjd_date.setText(time);
                        if(timepickerDialog!=null){
                            timepickerDialog.dismiss();
                        }
                    }
                }
            });
        } else if (v.getId() == R.id.ll_new_xjd) {
            // Submits only when every field passes collectionsData.
            if (collectionsData()){
                submitData();
            }
        }

    }

    private void submitData(){
        if (isExecuted) return;
        // The loading dialog is closed in each of the three callbacks below.
        mDialog.showLoadingDialog();
        DeviceRequestApi.saveOrUpdate(mModel, new BaseRequestApi.ResponseMoldel<DeviceXJDBasicInformationModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                isExecuted = false;
            }

            @Override
            public void onSuccess(DeviceXJDBasicInformationModel deviceXJDBasicInformationModel) {
                mDialog.closeDialog();
                // A null response only closes the dialog and leaves isExecuted unchanged, so the
                // user can try again.
                if (null != deviceXJDBasicInformationModel){
                    isExecuted = true;
                    mModel.setId(deviceXJDBasicInformationModel.getId());
                    ((DeviceXJDAddActivity)getActivity()).changeToPosition(1, mModel.getId());
                    // Posted only after the id is stored and the activity has been told to change
                    // position.
                    EventBus.getDefault().post(new EventCenter<>(1013));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                isExecuted = false;
                // Shows the message the server returned for this failure.
                mToast.showMessage(msg,Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * The new id passed in is ignored here.
     */
    @Override
    public void setXjdId(String newXjdId) {

    }
}
