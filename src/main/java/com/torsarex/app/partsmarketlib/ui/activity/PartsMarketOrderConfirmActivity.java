/*
 * Shows an order-confirmation screen for enquiry orders passed in as a serialized list, lets the
 * user set a delivery address, and submits the order. getBundleExtras loads the list and clears
 * its selection flags. initViewsAndEvents binds the views and hands the list to
 * EnquiryOrderAdapter. handleOrderData then builds storeList and the item and price totals, while
 * getDefaultUserAddress fetches addresses in the background. The address in mCommonAddressModel
 * comes from that fetch or from the chooser result in onActivityResult. On confirm, collectionData
 * joins the address with storeList into the request, and success posts a bus event and offers to
 * open the order list.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteRecylerView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CommonAddressModel;
import com.torsarex.app.partsmarketlib.model.EnquiryOrderGoodsModel;
import com.torsarex.app.partsmarketlib.model.EnquiryOrderModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketCommonAddressListModel;
import com.torsarex.app.partsmarketlib.model.requestmodel.ParsMarketRequestGoodsModel;
import com.torsarex.app.partsmarketlib.model.requestmodel.ParsMarketRequestStoreModel;
import com.torsarex.app.partsmarketlib.model.requestmodel.PartsMarketRequestAddOrderModel;
import com.torsarex.app.partsmarketlib.ui.adapter.EnquiryOrderAdapter;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单确认
 */
public class PartsMarketOrderConfirmActivity extends PartsMarketBaseActivity implements EnquiryOrderAdapter.delegateEnquiryOrderAdapterListener, View.OnClickListener {


    /**
     * The adapter is built over whatever list this field holds at that moment, so the extras must
     * be read into it before initViewsAndEvents creates the adapter.
     */
    private List<EnquiryOrderModel> mList= new ArrayList<>();

    /**
     * Passed to the address chooser and matched again in onActivityResult to recognise its result.
     */
    private static final int REQUEST_CHOOSE_ADDRESS = 10001;

    private TextView txtExplain;//共计XXX件 合计：
    private TextView txtPrice;//商品金额
    private AbsoluteRecylerView rvView;//订单商品列表
    private EnquiryOrderAdapter adapter;
    private LinearLayout llAddress;//地址区域
    private RelativeLayout rlAddress;//具有地址数据
    private RelativeLayout rlEmptyAddress;//空地址数据
    private TextView txtUserName;
    private TextView txtPhone;
    private TextView txtPostCode;
    private TextView txtOrderAddress;

    private TextView txtEmptyAddress;
    private TextView txtConfirm;//确认订单按钮

    /**
     * Null until the address fetch or the chooser supplies one; collectionData refuses to build an
     * order while it is null.
     */
    private CommonAddressModel mCommonAddressModel;//当前地址信息

    /**
     * Rebuilt by handleOrderData and handed to the order request in collectionData.
     */
    private List<ParsMarketRequestStoreModel> storeList = new ArrayList<>();//下订单请求的时候，筛选出的门店及商品数据信息



    /**
     * The list travels in the Intent as a Serializable under "data", so the list and its models
     * must be serializable; getBundleExtras reads the same key.
     */
    public static void actionStart(Context context, List<EnquiryOrderModel> list) {
        Intent intent = new Intent(context, PartsMarketOrderConfirmActivity.class);
        intent.putExtra("data", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mList= (List<EnquiryOrderModel>) extras.getSerializable("data");
        // Resets the select flag on every order and every goods item, so the screen starts with
        // nothing selected; a null or empty extra skips the loop, but each order present needs a
        // non-null goods list.
        if(mList!=null&&mList.size()>0){
            for(int i=0;i<mList.size();i++){
                mList.get(i).setSelect(false);
                for(int j=0;j<mList.get(i).getGoodsList().size();j++){
                    mList.get(i).getGoodsList().get(j).setSelect(false);
                }
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_order_confirm;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("订单确认",true);
        StatusBarUtil.setStatusBarColor(PartsMarketOrderConfirmActivity.this, R.color.haoyigong_partsmarketlib_while_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);

        txtExplain=$(R.id.txt_explain);
        txtPrice=$(R.id.txt_price);
        rvView= $(R.id.rv_view);

        llAddress=$(R.id.ll_address,this);
        rlAddress=$(R.id.rl_address);
        rlEmptyAddress=$(R.id.rl_empty_address);
        txtUserName=$(R.id.txt_user_name);
        Drawable drawableLeft = getResources().getDrawable(R.drawable.parts_market_order_person);
        drawableLeft.setBounds(0, 0, DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 15));
        txtUserName.setCompoundDrawables(drawableLeft, null, null, null);

        txtPhone=$(R.id.txt_phone);
        drawableLeft = getResources().getDrawable(R.drawable.parts_market_order_phone);
        drawableLeft.setBounds(0, 0, DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 15));
        txtPhone.setCompoundDrawables(drawableLeft, null, null, null);

        txtPostCode=$(R.id.txt_post_code);
        drawableLeft = getResources().getDrawable(R.drawable.parts_market_order_post_code);
        drawableLeft.setBounds(0, 0, DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 15));
        txtPostCode.setCompoundDrawables(drawableLeft, null, null, null);

        txtOrderAddress=$(R.id.txt_order_address);
        drawableLeft = getResources().getDrawable(R.drawable.parts_market_site);
        drawableLeft.setBounds(0, 0, DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 15));
        txtOrderAddress.setCompoundDrawables(drawableLeft, null, null, null);

        txtEmptyAddress=$(R.id.txt_empty_address);
        drawableLeft = getResources().getDrawable(R.drawable.parts_market_golden_site);
        drawableLeft.setBounds(0, 0, DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 15));
        txtEmptyAddress.setCompoundDrawables(drawableLeft, null, null, null);

        txtConfirm=$(R.id.txt_confirm,this);


        // handleOrderData reads the orders back through adapter.getList(), so the adapter must
        // exist before it runs.
        adapter = new EnquiryOrderAdapter(mContext,mList,"enquiry_order",this);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The installed manager reports that it cannot scroll vertically, so the list never
        // scrolls by itself.
        rvView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvView.setFocusable(false);
        rvView.setAdapter(adapter);
        // Totals are computed at once from the passed orders; the address request completes later
        // and fills the address block when it returns.
        handleOrderData();
        getDefaultUserAddress();
    }

    private void getDefaultUserAddress() {
        PartsMarketRequestApi.getAddressList(new BaseRequestApi.ResponseMoldel<PartsMarketCommonAddressListModel>() {
            @Override
            public void onSuccess(PartsMarketCommonAddressListModel pojo) {
                // Takes the address whose status is "1"; the loop does not stop at a match, so if
                // several match, each is rendered and the last one stays; with no match,
                // renderAddressView is not called.
                if(pojo.getUserAddressList()!=null){
                    for(int i=0;i<pojo.getUserAddressList().size();i++){
                        if(pojo.getUserAddressList().get(i).getStatus().equals("1")){
                            mCommonAddressModel=pojo.getUserAddressList().get(i);
                            renderAddressView();
                        }

                    }
                }
            }

            // Failures are ignored, leaving no address set, so confirming later asks the user to
            // choose one.
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * 处理订单数据
     */
    private void handleOrderData() {
        // Cleared first so a repeated call does not append the same stores again.
        storeList.clear();
        int counter=0;
        // Example: goods with numbers 2 and 3 and unit prices "10.5" and "4" give counter 5 and
        // priceCounter 2*10.5 + 3*4 = 33.0, shown as "¥33.00".
        float priceCounter=0.0f;
        if(adapter!=null&&adapter.getList().size()>0){
            for(int i=0;i<adapter.getList().size();i++){
                // One goods list per order; each item also carries its order's enquiry number so
                // the request links goods to their enquiry.
                List<ParsMarketRequestGoodsModel> goodsList= new ArrayList<>();
                for(int j=0;j<adapter.getList().get(i).getGoodsList().size();j++){
                    ParsMarketRequestGoodsModel goodsModel= new ParsMarketRequestGoodsModel();
                    goodsModel.setId(adapter.getList().get(i).getGoodsList().get(j).getId());
                    goodsModel.setNumber(adapter.getList().get(i).getGoodsList().get(j).getNumber());
                    goodsModel.setRetailPrice(adapter.getList().get(i).getGoodsList().get(j).getUnitPrice());
                    goodsModel.setEnquirySn(adapter.getList().get(i).getEnquirySn());
                    goodsList.add(goodsModel);
                    counter+=mList.get(i).getGoodsList().get(j).getNumber();
                    // Unit prices are stored as strings and parsed here, so each must be a numeric
                    // string.
                    priceCounter+=mList.get(i).getGoodsList().get(j).getNumber()*Float.parseFloat(mList.get(i).getGoodsList().get(j).getUnitPrice());
                }
                // Each order becomes exactly one store entry, even when its goods list is empty.
                ParsMarketRequestStoreModel parsMarketRequestStoreModel= new ParsMarketRequestStoreModel();
                parsMarketRequestStoreModel.setStoreId(adapter.getList().get(i).getStoreId());
                parsMarketRequestStoreModel.setGoodsList(goodsList);
                storeList.add(parsMarketRequestStoreModel);
            }
        }
        // The count sums quantities, so a single line with number 3 counts as 3 items.
        txtExplain.setText("共计"+counter+"件 合计：");
        try {
            // The "0.00" pattern always prints two decimals and at least one integer digit, e.g.
            // 0.5 becomes "0.50".
            txtPrice.setText("¥"+new DecimalFormat("0.00").format(priceCounter));
        }catch (Exception e){

        }

    }


    @Override
    public void onClick(View v) {
        // The library listener opens the address chooser, whose answer arrives in onActivityResult
        // under REQUEST_CHOOSE_ADDRESS.
        if(v.getId()==R.id.ll_address){
            PartsMarketLibManager.getLibListener().chooseAddress(this,REQUEST_CHOOSE_ADDRESS);
        }else if(v.getId()==R.id.txt_confirm){//确认
            PartsMarketRequestAddOrderModel partsMarketRequestAddOrderModel=collectionData();
            // Null means validation has already shown a toast, so no loading dialog or request is
            // started.
            if(partsMarketRequestAddOrderModel!=null){
               mDialog.showLoadingDialog();
                PartsMarketRequestApi.addOrderData(partsMarketRequestAddOrderModel, new BaseRequestApi.ResponseMoldel<String>() {
                    @Override
                    public void onSuccess(String pojo) {
                     mDialog.closeDialog();
                        // Posted before the dialog is shown, so any subscriber on the default bus
                        // hears of the order whichever button the user then picks.
                        EventBus.getDefault().post(new EventCenter<>(91000017));
                        handleOrderConfirmSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mDialog.closeDialog();
                        // Code and message are joined with no separator, e.g. 500 and "error" show
                        // as "500error".
                        mToast.showMessage(code+msg,0);
                    }

                    @Override
                    public void onTokenFail() {
                        mDialog.closeDialog();
                    }
                });
            }
        }
    }

    /**
     * Both buttons finish this screen; the "查看" button first opens MineOrderActivity with "1".
     */
    private void handleOrderConfirmSuccess(){
        mDialog.showConfirmDialog("提示","查看",getResources().
                getColorStateList(R.color.haoyigong_partsmarketlib_text_red_color), "取消", getResources().
                getColorStateList(R.color.haoyigong_partsmarketlib_text_blue_color), "你已成功提交订单，可以在个人中心-我的订单中查看！", new Runnable() {
            @Override
            public void run() {
                MineOrderActivity.actionStart(mContext,"1");
                finish();
            }
        }, new Runnable() {
            @Override
            public void run() {
                finish();

            }
        });
    }



    /**
     * 收集数据，验证是否合法
     */
    private PartsMarketRequestAddOrderModel collectionData(){
        // The address is checked before the goods, so when both are missing only the address
        // message appears.
        PartsMarketRequestAddOrderModel partsMarketRequestAddOrderModel= new PartsMarketRequestAddOrderModel();
        if(mCommonAddressModel==null){
            mToast.showMessage("请选择地址信息",0);

            return null;
        }else{
            partsMarketRequestAddOrderModel.setAddress(mCommonAddressModel.getAddress());
            partsMarketRequestAddOrderModel.setConsignee(mCommonAddressModel.getUserName());
            partsMarketRequestAddOrderModel.setMobile(mCommonAddressModel.getPhone());
            partsMarketRequestAddOrderModel.setPostCode(mCommonAddressModel.getPostalCode());

        }

        List<String> list= new ArrayList<>();//需要单

        if(adapter!=null&&adapter.getList().size()>0){
            for(int a=0;a<adapter.getList().size();a++){
                list.add(adapter.getList().get(a).getEnquirySn());//询价单号
            }
        }

        // storeList holds one entry per order from handleOrderData, so it is empty only when no
        // orders were passed in.
        if(storeList.size()<=0){
            mToast.showMessage("请选择商品",0);
            return null;
        }else{
            partsMarketRequestAddOrderModel.setStoreList(storeList);
        }
        return partsMarketRequestAddOrderModel;

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK, such as a cancelled chooser, leaves the current address
        // unchanged.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CHOOSE_ADDRESS) {
                // The chooser returns the address as JSON under "jsonData", and Gson maps it by
                // field names. A null string makes Gson return null, which clears the address, and
                // confirming then asks for one again.
                String jsonData= data.getStringExtra("jsonData");
                Gson gson= new Gson();
                mCommonAddressModel=gson.fromJson(jsonData,CommonAddressModel.class);
                renderAddressView();
            }
        }
    }

    /**
     * 渲染地址视图
     */
    private void renderAddressView() {
        // Only the filled block is ever shown here; a null model changes nothing, so the empty
        // block is not shown again once hidden.
        if(mCommonAddressModel!=null){
            txtUserName.setText(mCommonAddressModel.getUserName());
            txtPhone.setText(mCommonAddressModel.getPhone());
            txtPostCode.setText(mCommonAddressModel.getPostalCode());
            txtOrderAddress.setText(mCommonAddressModel.getAddress());
            rlAddress.setVisibility(View.VISIBLE);
            rlEmptyAddress.setVisibility(View.GONE);
        }

    }

    /**
     * 内嵌Recylerview列表回调
     */

    @Override
    public void onEnquiryOrderClose(EnquiryOrderModel data, int position) {

    }

    /**
     * These adapter callbacks are required by the interface but do nothing here, so taps and
     * deletes in the list have no effect on this screen.
     */
    @Override
    public void onEnquiryOrderDelete(EnquiryOrderModel mGroup, int groupItemPosition) {

    }


    @Override
    public void onEnquiryShopRemind(EnquiryOrderModel parentBean, int groupItemPosition) {

    }

    @Override
    public void onShopStoreItemClick(EnquiryOrderModel data, int position) {

    }

    @Override
    public void onShopGoodsItemClick(EnquiryOrderGoodsModel data, int position) {

    }
}
