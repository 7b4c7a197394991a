/*
 * Displays search results as list rows and sends a tapped row to a destination chosen by the
 * constructor's type value. Binding takes the row text from the name, title or topic, then colors
 * the first occurrence of the search term. A click copies the row id into the shared id1 field and
 * then acts by type. Depending on type, it opens an H5 web page, asks the server for a report and
 * then picks a buy page or the PDF reader, or opens a micro-class screen after a user check. The
 * type 4 and type 5 branches can instead report errors through the DelegateHomeSearchDataAdapter
 * callbacks, and type 5 adds a payment decision tree driven by ispay, tradeType, the pay flag and
 * payAmount.
 */
package com.torsarex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.torsarex.app.RequestApi;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassDetailsActivity;
import com.torsarex.app.classroomlib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.model.NationReportByIdModel;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.ui.activity.ActionWebActivity;
import com.torsarex.app.ui.activity.WebViewX5Activity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.EachrListModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.wltx.app.zgylsb.R;

import java.net.URLEncoder;

public class HomeSearchDataAdapter extends BaseAdapter<EachrListModel,SearchViewHolder>{

    /**
     * Search text that onBindViewHolder highlights in each row; indexOf matches it
     * case-sensitively.
     */
    String serchdata;
    /**
     * Chooses the click destination: values 1 through 6 each have a branch, and any other value
     * makes a tap do nothing.
     */
    int type;
    /**
     * Receives the error callbacks raised from the type 4 and type 5 branches; it is called only
     * while handling clicks, never while binding.
     */
    DelegateHomeSearchDataAdapter mDelegateHomeSearchDataAdapter;
    public HomeSearchDataAdapter(Context mContext,String serchdata,int type,DelegateHomeSearchDataAdapter mDelegateHomeSearchDataAdapter) {
        super(mContext);
        this.serchdata=serchdata;
        this.type = type;
        this.mDelegateHomeSearchDataAdapter = mDelegateHomeSearchDataAdapter;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the root's layout_width and layout_height attributes are
        // not applied, so the list's layout manager supplies default layout params instead.
        View view = View.inflate(mContext, R.layout.item_home_search, null);
        SearchViewHolder searchViewHolder = new SearchViewHolder(view);

        return searchViewHolder;
    }

    /**
     * Id of the row tapped most recently; each click overwrites it before the type branches read
     * it.
     */
    String id1 ;
    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        final EachrListModel model1 = getList().get(position);
        String productlineId = model1.getProductlineId();
        Log.e("ii","ii"+productlineId);
        // Cleared first so a recycled holder does not keep the previous row's text when all three
        // fields are empty.
        holder.tv_data.setText("");
        // Name, title and topic are applied in that order, so the last non-empty one wins: a row
        // with both a name and a topic shows the topic.
        if(model1.getName()!=null&& !model1.getName().equals(""))
            holder.tv_data.setText(model1.getName());
        if(model1.getTitle()!=null&& !model1.getTitle().equals(""))
            holder.tv_data.setText(model1.getTitle());
        if(model1.getTopic()!=null&& !model1.getTopic().equals(""))
            holder.tv_data.setText(model1.getTopic());
        holder.tv_data.clearComposingText();
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.sweetaLert_red_btn_bg_pressed_color));

        SpannableStringBuilder builder = new SpannableStringBuilder(holder.tv_data.getText().toString());
        String content=holder.tv_data.getText().toString();
        // Only the first match is colored. Example: content "pump parts" with search "parts" gives
        // i = 5, so the span covers characters 5 to 10.
        int i = content.indexOf(serchdata);
        if(i!=-1){
            builder.setSpan(span, i,i+serchdata.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_data.setText(builder);}

        else{
            // With no match, the text is set again as a plain string with no span.
            holder.tv_data.setText(holder.tv_data.getText().toString());
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the adapter field; the asynchronous type 1 callback reads the row's
                // own id instead.
                id1 = model1.getId();

                // ispay (lower case) and isPay are different model flags. ispay == 1 sends type 5
                // straight to the detail page, while isPay feeds the trade-type checks.
                int ispay = model1.getIspay();
                int tradeType = 0;
                // An empty trade type becomes -1, which falls to the default case of the type 5
                // switch and shows the trade error.
                if(StringUtils.isStringEmpty(model1.getTradeType()))
                {
                    tradeType = -1;
                }else {
                     // A non-numeric value makes Integer.parseInt throw here, before any branch
                     // runs.
                     tradeType = Integer.parseInt(model1.getTradeType());
                }
                String payAmount = model1.getPayAmount();
                int isPay = model1.getPay();
                String buyCode = model1.getBuyCode();
                if (type== 1){
                    // Asks the server for the report; the destination is decided only when the
                    // asynchronous response arrives.
                    RequestApi.getNationReportById(id1, new BaseRequestApi.ResponseMoldel<NationReportByIdModel>() {

                        @Override
                        public void onTokenFail() {

                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            // The error code and message are joined with no separator: 500 and
                            // "busy" show as "500busy".
                            Toast.makeText(mContext, errorCode+errorMsg, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onSuccess(NationReportByIdModel nationReportByIdModel) {
                            // State 0 opens the H5 purchase page with isjump=1. Any other state
                            // opens the report file in the PDF reader, which casts the context to
                            // Activity, so the adapter must be built with an Activity context.
                            if (nationReportByIdModel.getState() == 0) {//0请购买
                                //跳转h5购买页面
                                ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "industry/BuyData.html", "id=" + model1.getId() + "&" + "isjump=" + 1);
                            } else {
                                //跳转至购买后的界面
                                PdfReadActivity.actionStart((Activity) mContext, nationReportByIdModel.getFileUrl(), nationReportByIdModel.getName(), "hangyeshuju", nationReportByIdModel.getId()+"", nationReportByIdModel.getIsFavorite()+""
                                        , nationReportByIdModel.getIsDianzan()+"", R.string.app_name+"", nationReportByIdModel.getName(), null,"");
                            }
                        }
                    });

                } else if (type == 2) {
                    // Type 2 opens the product detail page, passing the tapped id as productId.
                    ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "database/productDetail.html", "productId=" + id1);
                } else if (type == 3) {
                    // Type 3 opens the company detail page, passing the tapped id as companyId.
                    ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "database/companyDetail.html", "companyId=" + id1);
                } else if (type == 4) {
                    Log.e("ss","type"+type+"====="+id1);
                    // With no stored user, a type 4 tap does nothing.
                    UserInfoModel userInfo = UserPreferences.getUserInfo();
                    if (userInfo!=null){
                    // Only rows whose isactive is the string "0" are gated: the user's isActive
                    // must equal 2 to open them, otherwise the delegate shows a message. Other
                    // rows open directly.
                    if (model1.getIsactive().equals("0")) {
                        if (userInfo.getIsActive() != 2) {
                            mDelegateHomeSearchDataAdapter.showErrorMessage("您没有授权啊,此内容仅对认证用户可见.");
                        } else {
                            MicroClassDetailsActivity.actionStart(mContext, id1);
                        }
                    }else {
                        MicroClassDetailsActivity.actionStart(mContext, id1);
                    }}         } else if (type == 5) {
                    // ispay == 1 skips every payment check and opens the maintenance detail page.
                    if (ispay == 1) {
                        ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "maintenance/maintenanceDetail.html", "kindId=" + id1 + "&" + "prodectId=" + productlineId);
                    }
                    else {
                        switch (tradeType) {
                            case 0: {
                                // Trade type 0 splits on two tests, whether isPay is 0 and whether
                                // payAmount parses to 0, giving four cases. Not taken and free
                                // opens the detail page; taken and free opens the log page with
                                // pay and buyCode; not taken and priced opens the pay page; taken
                                // and priced shows the trade error.
                                if (isPay == 0 && Double.valueOf(payAmount) == 0) {
                                    ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "maintenance/maintenanceDetail.html", "kindId=" + id1 + "&" + "prodectId=" + productlineId);
                                } else if (isPay != 0 && Double.valueOf(payAmount) == 0) {
                                    ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "maintenance/mainLog.html", "kindId=" + id1 + "&" + "prodectId=" + productlineId+"&"+"pay="+ isPay +"&"+"buyCode="+buyCode);
                                } else if (isPay == 0 && Double.valueOf(payAmount) != 0) {
                                    // The product name is URL-encoded twice, so a space becomes
                                    // "+" on the first pass and "%2B" on the second.
                                    ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "Learn/pay.html", "kindId=" + id1 + "&" + "productType=wxb" + "&" + "productName=" + URLEncoder.encode(URLEncoder.encode(model1.getName())) + "&" + "prodectId=" + productlineId + "&" + "cost=" + payAmount);
                                } else if (isPay != 0 && Double.valueOf(payAmount) != 0) {
                                    mDelegateHomeSearchDataAdapter.showErrorTradeMessage();
                                }
                            }
                            break;
                            case 1:{
                                // Trade type 1 never reaches the pay page: a nonzero isPay opens
                                // the log page and zero opens the detail page.
                                if (isPay != 0) {
                                    ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "maintenance/mainLog.html", "kindId=" + id1 + "&" + "prodectId=" + productlineId+"&"+"pay="+ isPay +"&"+"buyCode="+buyCode);
                                }else {
                                    ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "maintenance/maintenanceDetail.html", "kindId=" + id1 + "&" + "prodectId=" + productlineId);
                                }
                            }
                            break;
                            case  2 :{
                                // Trade type 2 ignores isPay. A nonzero amount opens the pay page,
                                // so payAmount "9.9" gives cost=9.9, and a zero amount opens the
                                // detail page.
                                if (Double.valueOf(payAmount) != 0) {
                                    String payUrlParams = String.format("kindId=%s&productType=%s&productName=%s&cost=%s&prodectId=%s", id1
                                            , "wxb", URLEncoder.encode(URLEncoder.encode(model1.getName())), payAmount
                                            , model1.getProductlineId());
                                    ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "Learn/pay.html", payUrlParams);

                                }else {
                                    ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "maintenance/maintenanceDetail.html", "kindId=" + id1 + "&" + "prodectId=" + productlineId);
                                }
                            }
                            break;
                            // Any trade type other than 0, 1 or 2 shows the trade error, including
                            // the -1 set for an empty value.
                            default:
                                mDelegateHomeSearchDataAdapter.showErrorTradeMessage();
                                break;
                        }
                    }
                } else if (type == 6) {
                    // Type 6 uses a different web activity and puts the id in the query string of
                    // the full path.
                    WebViewX5Activity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "industryInformation/informationDetail.html?id=" + id1);
                }
            }
        });
    }

    /**
     * Implemented by the hosting screen to show messages from click handling; showErrorMessage
     * receives its text and showErrorTradeMessage takes no argument.
     */
    public interface DelegateHomeSearchDataAdapter{
        public void showErrorMessage(String errorMessage);
        public void showErrorTradeMessage();
    }
}
