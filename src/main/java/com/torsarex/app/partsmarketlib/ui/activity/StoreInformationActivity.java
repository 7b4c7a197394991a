/*
 * Shows a store's profile from a HomestoreModel passed in the launching Intent. It fills text
 * views, an HTML introduction in a WebView, and bookmark and contact-service controls. actionStart
 * stores the model under the "model" key and getBundleExtras reads it back. initViewsAndEvents
 * then binds the views and calls initView, which calls setData. The isCollect field holds the
 * bookmark state shared by the click handler, the press listener and the network callbacks, and
 * setCollect repaints the bookmark button from a given state. Scroll offsets drive the title bar:
 * its background alpha, back icon, title text and status bar style change in three bands.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.HomestoreModel;
import com.torsarex.app.partsmarketlib.ui.widgets.ControllableView.ControllableScrollView;
import com.torsarex.app.partsmarketlib.ui.widgets.TouchableLinearLayout;
import com.torsarex.app.partsmarketlib.utils.GoldUtils;

/**
 * Listens to clicks on its own views, to scroll changes and to pull-down refresh from the scroll
 * view.
 */
public class StoreInformationActivity extends PartsMarketBaseActivity implements View.OnClickListener, VScrollView.IXScrollViewChangeListenerV2, VScrollView.IXScrollViewListener {
    private HomestoreModel model;
    private ImageView titleBackIv;
    private ControllableScrollView scrollView;
    private TextView titleStoreNameTv;
    private View titleBgLinlayout;
    private TouchableLinearLayout bookmarkLl;
    private ImageView bookmarkIv;
    private TextView bookmarkTv;
    private ImageView contactServiceIv;
    private TextView contactServiceTv;
    private TouchableLinearLayout contactServiceLl;
    private TextView shopNameTv;
    private TextView storeNameTv;
    private TextView salesAreaTv;
    private TextView identityTv;
    private ImageView iconIv;
    private TextView authenticationStorenameTv;
    private TextView phoneTv;
    private TextView landlineNumberTv;
    private WebView shopIntroductionWv;
    private TextView mainBusinessTv;
    private TextView contactsTv;
    private TextView mailTv;
    private TextView companyAddressTv;
    private TextView visitsNumberTv;
    private TextView dealNumberTv;
    private TextView informationNumberTv;
    private TextView goodFrequencyTv;
    /**
     * Only the value "1" counts as bookmarked; any other value, including this initial empty
     * string, is treated as not bookmarked.
     */
    private String isCollect = "";

    /**
     * The "model" key must match the one read in getBundleExtras, or the model there is null and
     * setData fails on its first getter.
     */
    public static void actionStart(Context mContext, HomestoreModel homestoreModel) {
        Intent intent = new Intent(mContext, StoreInformationActivity.class);
        intent.putExtra("model", homestoreModel);
        mContext.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        model = (HomestoreModel) extras.getSerializable("model");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_store_information;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        // The views bound with this as a second argument are exactly those whose ids onClick
        // handles: back icon, bookmark, contact service and both phone numbers.
        titleBackIv = $(R.id.title_back_iv, this);
        scrollView = $(R.id.scroll_view);
        titleStoreNameTv = $(R.id.title_store_name_tv);
        titleBgLinlayout = $(R.id.titleBgLinlayout);
        // mutate gives this view its own drawable state, so the alpha change does not reach other
        // users of the same background. Alpha 0 matches the top-of-page state that onScrollChanged
        // sets for offsets of 0 or less.
        titleBgLinlayout.getBackground().mutate().setAlpha(0);
        bookmarkLl = $(R.id.bookmark_ll, this);
        bookmarkIv = $(R.id.bookmark_iv);
        bookmarkTv = $(R.id.bookmark_tv);
        contactServiceIv = $(R.id.contact_service_iv);
        contactServiceTv = $(R.id.contact_service_tv);
        contactServiceLl = $(R.id.contact_service_ll, this);
        shopNameTv = $(R.id.shop_name_tv);
        storeNameTv = $(R.id.store_name_tv);
        salesAreaTv = $(R.id.sales_area_tv);
        identityTv = $(R.id.identity_tv);
        iconIv = $(R.id.icon_iv);
        authenticationStorenameTv = $(R.id.authentication_store_name_tv);
        phoneTv = $(R.id.phone_tv, this);
        landlineNumberTv = $(R.id.landline_number_tv, this);
        shopIntroductionWv = $(R.id.shop_introduction_tv);
        mainBusinessTv = $(R.id.main_business_tv);
        contactsTv = $(R.id.contacts_tv);
        mailTv = $(R.id.mail_tv);
        companyAddressTv = $(R.id.company_address_tv);
        visitsNumberTv = $(R.id.visits_number_tv);
        dealNumberTv = $(R.id.deal_number_tv);
        informationNumberTv = $(R.id.information_number_tv);
        goodFrequencyTv = $(R.id.good_frequency_tv);
        // initView must run after all views are bound, because it configures the WebView and
        // scroll view and then fills every field through setData.
        initView();
    }

    private void initView() {
        WebSettings settings = shopIntroductionWv.getSettings();
        // 支持javascript
        settings.setJavaScriptEnabled(true);
        // 使用宽视口
        settings.setUseWideViewPort(true);
        // 以概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        shopIntroductionWv.setScrollContainer(false);
        shopIntroductionWv.setVerticalScrollBarEnabled(false);
        //隐藏横行滚动条
        shopIntroductionWv.setHorizontalScrollBarEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        scrollView.setXScrollViewChangeListenerV2(this);
        scrollView.setXScrollViewListener(this);
        // Starts the page at the top, so the first scroll callback falls in the transparent title
        // band.
        scrollView.fullScroll(View.FOCUS_UP);
        scrollView.setChangeHeight(20000);
        // These press listeners only change how the buttons look while touched; the actual actions
        // run in onClick.
        bookmarkLl.setTouchableLinearLayoutListener(bookmarkListener);
        contactServiceLl.setTouchableLinearLayoutListener(contactServiceListener);
        setData();
    }

    private void setData() {
        //店铺主体信息
        shopNameTv.setText(model.getShopName());
        storeNameTv.setText(model.getShopName());
        titleStoreNameTv.setText(model.getShopName());
        //销售区域

        String provinceNameList = "";
        // Province names from every region are joined with no separator, in list order; for
        // example, regions giving "A" and "B" show "AB".
        for (HomestoreModel.RegionModel regionModel : model.getDefaultProvinceData()) {
            provinceNameList += regionModel.getProvinceNameList();
        }
        salesAreaTv.setText(provinceNameList);
        identityTv.setText(model.getTypeName());
        ImageLoaderHelper.displayImage(model.getImage(), iconIv, ImageLoaderHelper.getDisplayOptions(mContext, 4));
        //店铺认证信息
        authenticationStorenameTv.setText(model.getCompanyName());
        phoneTv.setText(model.getMobile());
        landlineNumberTv.setText(model.getWorkPhone());
        // An empty or null introduction only hides the WebView. The HTML wrapper is still built
        // and loaded below either way.
        if (TextUtils.isEmpty(model.getIntroduce())) {
            shopIntroductionWv.setVisibility(View.GONE);
        } else {
            shopIntroductionWv.setVisibility(View.VISIBLE);
        }
        String str = getHtmlData(model.getIntroduce());
        shopIntroductionWv.loadDataWithBaseURL(null, "" + str, "text/html", "utf-8", null);
        mainBusinessTv.setText(model.getShopScope());
        contactsTv.setText(model.getLinkName());
        mailTv.setText(model.getEmail());
        companyAddressTv.setText(model.getCompanyAddress());

        // Counts pass through GoldUtils.getPlasticForString before being wrapped in the label. The
        // praise rate is shown raw with a percent sign, so 98 becomes "好评率(98%)".
        visitsNumberTv.setText("访问量(" + GoldUtils.getPlasticForString(model.getAccessNum()) + ")");
        dealNumberTv.setText("成交量(" + GoldUtils.getPlasticForString(model.getSalenum()) + ")");
        informationNumberTv.setText("咨询数(" + GoldUtils.getPlasticForString(model.getConsultNum()) + ")");
        goodFrequencyTv.setText("好评率(" + model.getHighPraiseNum() + "%)");
        // The collect id from the model is used directly as the bookmark state.
        isCollect = model.getCollectId();
        setCollect(isCollect);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_back_iv) {//返回
            this.finish();
        } else if (id == R.id.bookmark_ll) {//收藏
            // When already bookmarked, collectDelete is called, which always sets the state to "0"
            // on success. Otherwise collectAddordelete flips the state on success.
            if (isCollect.equals("1")) {
                collectDelete();
            } else {
                collectAddordelete();
            }
        } else if (id == R.id.contact_service_ll) {
            //联系客服
            if (PartsMarketLibManager.getLibListener().isLogin(mContext, true)) {
                PartsMarketCustomerLeaveMessageDetailActivity.actionStart(mContext, model.getSid());
            }
        } else if (id == R.id.phone_tv) {
            //拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + model.getMobile());
            intent.setData(data);
            mContext.startActivity(intent);
        } else if (id == R.id.landline_number_tv) {
            //拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + model.getWorkPhone());
            intent.setData(data);
            mContext.startActivity(intent);
        }
    }

    /**
     * The state is a parameter rather than the field, so press feedback can show the bookmarked
     * look without changing isCollect.
     */
    private void setCollect(String isCollect) {
        if (isCollect.equals("1")) {
            bookmarkIv.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_p_pro));
            bookmarkTv.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_red_color));
            bookmarkTv.setText("已收藏");
        } else {
            bookmarkIv.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_p_nor));
            bookmarkTv.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_content_color));
            bookmarkTv.setText("收藏店铺");
        }
    }

    /**
     * While pressed, the button always looks bookmarked. On release it returns to whatever
     * isCollect holds, so a tap on a bookmarked store shows no change until the request finishes.
     */
    private TouchableLinearLayout.TouchableLinearLayoutListener bookmarkListener = new TouchableLinearLayout.TouchableLinearLayoutListener() {
        @Override
        public void down() {
            setCollect("1");
        }

        @Override
        public void up() {
            setCollect(isCollect);
        }
    };

    private TouchableLinearLayout.TouchableLinearLayoutListener contactServiceListener = new TouchableLinearLayout.TouchableLinearLayoutListener() {

        @Override
        public void down() {
            contactServiceIv.setImageDrawable(getResources().getDrawable(R.drawable.contact_service_pro));
            contactServiceTv.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_red_color));
        }

        @Override
        public void up() {
            contactServiceIv.setImageDrawable(getResources().getDrawable(R.drawable.contact_service_nor));
            contactServiceTv.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_content_color));
        }
    };

    /**
     * 取消收藏店铺
     */
    private void collectDelete() {
        // On success the state is set to "0" and the button repainted. Failures and token failures
        // leave both the field and the button unchanged.
        PartsMarketRequestApi.collectDelete(model.getSid(), "1", new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                isCollect = "0";
                setCollect(isCollect);
            }

            @Override
            public void onFailure(int resultCode, String errorMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 收藏店铺
     */
    private void collectAddordelete() {
        // The success callback flips the state based on isCollect at the moment the response
        // arrives, then repaints the button. Failures change nothing.
        PartsMarketRequestApi.collectAddordelete(model.getSid(), "1", new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                if (isCollect.equals("1")) {
                    isCollect = "0";
                } else {
                    isCollect = "1";
                }
                setCollect(isCollect);
            }

            @Override
            public void onFailure(int resultCode, String errorMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onScrollChanged(VScrollView who, int l, int t, int oldl, int oldt, float scale, boolean forList) {
        // The fade range is 165dp in pixels minus the title bar's measured height. For example, at
        // density 2 that is 330 px; with a 130 px title, all is 200, and t = 100 gives scale 0.5
        // and alpha 127 after the int cast truncates 127.5.
        float height = DensityUtils.dip2px(mContext, 165);
        float titleHeight = titleBgLinlayout.getMeasuredHeight();
        float all = height - titleHeight;
        if (t <= 0) {
            // At or above the top, the title background is fully transparent, the light back icon
            // is used and the store name in the title is hidden.
            titleBackIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.titlebar_left));
            StatusBarUtil.transparencyBar(this);
            titleBgLinlayout.getBackground().mutate().setAlpha(0);
            titleStoreNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_partsmarketlib_while_color));
            titleStoreNameTv.setVisibility(View.GONE);
        } else if (t > 0 && t <= all) {
            // Inside the fade range, the background alpha grows linearly from near 0 to 255 at t
            // == all, and the dark back icon and the title text are shown.
            titleBackIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.titlebar_left_black));
            // (当前移动位置 / 最大可移动距离)* 255
            float scale1 = (float) t / all;
            float i = scale1 * 255;
            titleBgLinlayout.getBackground().mutate().setAlpha((int) i);
            StatusBarUtil.transparencyBar(this);
            titleStoreNameTv.setVisibility(View.VISIBLE);
            titleStoreNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_partsmarketlib_text_title_color_hei));
        } else {
            // The background was already mutated in initViewsAndEvents, so setting alpha here
            // changes that same per-view drawable. Past the fade range the title is fully opaque
            // and the status bar gets a fixed color with dark mode.
            titleBgLinlayout.getBackground().setAlpha(255);
            titleBackIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.titlebar_left_black));
            StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_transparent_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
            StatusBarUtil.StatusBarDarkMode(this);
            titleStoreNameTv.setVisibility(View.VISIBLE);
            titleStoreNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_partsmarketlib_text_title_color_hei));
        }
    }


    /**
     * Called when pull down state
     */
    @Override
    public void onRefresh() {
        // Pull-down refresh is stopped at once, and no data is reloaded.
        scrollView.stopRefresh();
    }

    /**
     * Wraps the introduction fragment in a full page whose viewport matches the device width
     * without zoom. The CSS caps images at 100% width so wide pictures fit the screen.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        String html = head + bodyHTML + end;
        return html;
    }
}
