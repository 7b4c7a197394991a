/*
 * Shows a summary of bank account totals in four amount fields, plus a note giving the data's
 * update time. Building the view through the one- or two-argument constructor inflates the layout
 * and immediately starts the network request. getBankAccountTotal is public and can be called
 * again to refresh the data. On success, each field receives a preformatted text value from
 * BankAccountTotalModule. Failures and token errors are ignored, and the fields keep their
 * previous text.
 */
package com.galtatec.oa.examine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.oa.R;
import com.galtatec.oa.module.BankAccountTotalModule;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.utils.TLog;

public class PropertyOAHomeView extends LinearLayout {

    private Context mContext;
    private TextView tv_property_first, tv_property_second, tv_property_third, tv_property_four, tv_property_time;

    public PropertyOAHomeView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    /**
     * Only this constructor, also reached from the one-argument one, inflates the layout and
     * starts the request; the three- and four-argument constructors do neither.
     */
    public PropertyOAHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public PropertyOAHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PropertyOAHomeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Order matters here: the views must be looked up before the request starts, because the
     * success callback writes straight into them.
     */
    private void initView() {
        inflate(mContext, R.layout.adapter_home_project_third_property, this);
        findViewId();
        getBankAccountTotal();
    }

    private void findViewId() {
        tv_property_first = (TextView) findViewById(R.id.tv_property_first);
        tv_property_second = (TextView) findViewById(R.id.tv_property_second);
        tv_property_third = (TextView) findViewById(R.id.tv_property_third);
        tv_property_four = (TextView) findViewById(R.id.tv_property_four);
        tv_property_time = (TextView) findViewById(R.id.tv_property_time);
    }
    /*
    * 获取财务数据
    * */
    public void getBankAccountTotal() {
        OARequestApi.getBankAccountTotal(new BaseRequestApi.ResponseMoldel<BankAccountTotalModule>() {
            @Override
            public void onSuccess(BankAccountTotalModule body) {
                TLog.e("techHomeModel", "techHomeModel oa:" + new Gson().toJson(body));
                //可支配金额
                tv_property_first.setText(body.getTotalAmountText());
                //定期金额
                tv_property_second.setText(body.getTotalAccountAmountText());
                //理财产品
                tv_property_third.setText(body.getTotalFinancialAmountText());
                //小额借款剩余放款金额
                tv_property_four.setText(body.getLoanSurplusAmountText());
                // The server's update timestamp is wrapped in a fixed note about the nightly
                // refresh.
                tv_property_time.setText("(数据更新" + body.getUpdatedTime() + ",每晚24:00更新数据)");
            }

            // An error leaves the fields showing either the layout defaults or the last successful
            // values.
            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
