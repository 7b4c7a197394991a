/*
 * Shows a letter-grouped list of manufacturers with their 400/800 phone numbers, fetched once from
 * the server while the views are being set up. initViewsAndEvents binds views and listeners, then
 * initRecycleView wires scrolling and starts the request. A successful response fills the letters
 * map and the side bar, sorts the list and attaches the adapter with sticky letter headers.
 * Touching the side bar scrolls to the touched letter's section, and a one-second timer hides the
 * tip bubble after release. Bus events carrying a company id and status flip attention flags in
 * the adapter's data and redraw the list.
 */
package com.torsarex.app.hyg_equipment.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.view.listener.CommonOnQuickSideBarTouchListener;
import com.galtatec.common.view.listener.CommonQuickSideBarCircleViewV2;
import com.galtatec.common.view.listener.CommonQuickSideBarTipsViewV2;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.HospitalHomeManufacturerAdapter;
import com.torsarex.app.hyg_equipment.listener.FragmentBackListener;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerListHModule;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerListModule;
import com.torsarex.app.hyg_equipment.module.MyInterestedCompanyModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;
import com.torsarex.app.hyg_equipment.utils.HospitalPinyinComparator;
import com.torsarex.app.hyg_equipment.utils.HospitalPinyinStringComparator;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 医院端首页
 */

public class HospitalHomeFragment extends BaseLazyFragment implements CommonOnQuickSideBarTouchListener{
    private ImageView iv_back;
    private ImageView iv_to_top;
    private RecyclerView hospital_home_manufacturer_view;
    private  List<MyInterestedCompanyModule> myInterestedCompanyModuleList = new ArrayList<>();
    private List<HospitalHomeManufacturerListModule>   areaBeans = new ArrayList<>();
    private HospitalHomeManufacturerAdapter hospitalHomeManufacturerAdapter;
    private FragmentBackListener fragmentBackListener;
    private ImageView iv_change_identity;

    CommonQuickSideBarTipsViewV2 quickSideBarTipsView;
    CommonQuickSideBarCircleViewV2 quickSideBarView;
    private LinearLayout ll_title_view;//空间title
    private TextView tv_change_identity;
    private LinearLayout ll_change_identity;

    /**
     * Maps each distinct letter to the index of its first entry in the unsorted server list. It is
     * rebuilt on each successful fetch and is read only by onLetterChanged, as a membership check.
     */
    private HashMap<String, Integer> letters = new HashMap<>();
    private Animation alphaAnimation = null;

    public static HospitalHomeFragment newInstance() {
        HospitalHomeFragment fragment = new HospitalHomeFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentBackListener) {
            fragmentBackListener = (FragmentBackListener) context;
        } else {
            throw new IllegalArgumentException("activity must implements Fragment listener");
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_hospital_home;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void initViewsAndEvents() {
        // The title bar is made transparent, and the spacer view below is sized to the status bar
        // height so the content starts beneath the status bar.
        initTitleBar("厂家的400/800电话").setTitleColor(Color.parseColor("#FFFFFF"));
        mTitleBarView.setBackgroundResource(R.color.common_color_00000000);
        $(R.id.view_trance_height).getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);
        iv_back = (ImageView)$(R.id.iv_back);
        iv_to_top = (ImageView)$(R.id.iv_to_top);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != fragmentBackListener){
                    fragmentBackListener.onBack();
                }
            }
        });
        // Must run before initRecycleView, because the scroll listener and the fetch callback use
        // quickSideBarView, which is bound here.
        findViewId();
        initRecycleView();
    }

    private void findViewId(){
        hospital_home_manufacturer_view = (RecyclerView)$(R.id.hospital_home_manufacturer_view);
        iv_change_identity = (ImageView)$(R.id.iv_change_identity);

        quickSideBarView = (CommonQuickSideBarCircleViewV2) $(R.id.quickSideBarView);
        quickSideBarTipsView = (CommonQuickSideBarTipsViewV2) $(R.id.quickSideBarTipsView);
        // The tip bubble is a quarter of the screen width; for example, a 1080 px wide screen
        // gives a 270 px bubble.
        quickSideBarTipsView.getLayoutParams().width = ScreenUtil.instance(mContext).getScreenWidth() / 4;

        ll_title_view = (LinearLayout)$(R.id.ll_title_view);
        tv_change_identity = (TextView)$(R.id.tv_change_identity);
        ll_change_identity = (LinearLayout)$(R.id.ll_change_identity);


        //分享
        $(R.id.share_top_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share dialog goes through the framework's global listener, and both the icon
                // and page URLs are built on BASE_SERVER_H5_SHARE.
                FrameworkLibManager.getLibListener().showSharedDialog(mContext,
                        "101","101","中国医疗设备售后黄页-企业400/800售后电话大全。",
                        "最全最新的医疗器械厂商售后电话，您的售后电话本。《中国医疗设备》杂志社荣誉出品",
                        BaseRequestConst.BASE_SERVER_H5_SHARE + "baoxiu/img/share_icon.png",
                        BaseRequestConst.BASE_SERVER_H5_SHARE + "baoxiu/afterSaleService.html",false);
            }
        });
        //首字母选择
        quickSideBarView.setOnQuickSideBarTouchListener(this);
        $(R.id.ll_search_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入搜索
                EquipmentOnClickHelp.startHospitalSearchActivity();
            }
        });


        alphaAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.side_bar_anim);
    }
    /**
     * Keeps only the alpha of color, scaled by fraction, and returns white with that alpha. For
     * example, alpha 255 with fraction 0.5 gives 127.5, which the compound assignment truncates to
     * 127, so the result is argb(127,255,255,255).
     */
    public int changeAlpha(int color,float fraction){
        //获取透明度
        int alpha = Color.alpha(color);
        //设置透明度
        alpha *= fraction;
        color = Color.argb(alpha,255,255,255);
        return color;
    }
    private void initRecycleView() {


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        hospital_home_manufacturer_view.setLayoutManager(linearLayoutManager);
        // The adapter is created empty here; it is attached to the RecyclerView only in the
        // fetch's success callback.
        hospitalHomeManufacturerAdapter = new HospitalHomeManufacturerAdapter(mContext);

        // The request is asynchronous, so the list stays blank until onSuccess runs. A failure or
        // an empty result leaves it blank.
        getAllLetterCompanyList();

        hospital_home_manufacturer_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if(manager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                    int firstCompleteVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                    //得到屏幕显示的最后完全的item位置
                    int lastCompleteVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    //得到当前屏幕显示的第一个条目位置
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    //得到当前屏幕显示的最后一个条目位置
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // The side bar highlight follows the adapter position of the first partly
                    // visible row, updated on every scroll step.
                    quickSideBarView.showSectionHighlight(firstVisibleItem);
                    // The back-to-top button shows once any row after position 0 is the first
                    // visible one.
                    if (firstVisibleItem >= 1) {
                        iv_to_top.setVisibility(View.VISIBLE);
                    } else {
                        iv_to_top.setVisibility(View.GONE);
                    }
                }
            }
        });

        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hospital_home_manufacturer_view != null) {
                    // Jumps to the first row without animation and hides the button at once,
                    // rather than waiting for the next onScrolled.
                    hospital_home_manufacturer_view.scrollToPosition(0);
                    iv_to_top.setVisibility(View.GONE);
                }
            }
        });
    }



    private void getAllLetterCompanyList(){
        EquipmentRequestApi.getAllLetterCompanyList(new BaseRequestApi.ResponseMoldel<HospitalHomeManufacturerListHModule>() {
            @Override
            public void onSuccess(HospitalHomeManufacturerListHModule result) {
                // Processes only a non-null, non-empty result; anything else leaves the current
                // list and letters untouched.
                if(null != result && null != result.getResult() && result.getResult().size() > 0){

                    List<String> letter_list = new ArrayList<String>();
                    int i = 0;
                    letters.clear();
                    // i counts every entry, so a repeated letter keeps the index of its first
                    // occurrence; for example, letters A, A, B give A→0 and B→2.
                    for (HospitalHomeManufacturerListModule userBean : result.getResult()) {
                        String letter = userBean.getLetter();
                        if (!letters.containsKey(letter)) {
                            letters.put(letter, i);
                            letter_list.add(letter);
                        }
                        i++;
                    }
                    // Side bar letters are sorted with the string comparator, while the entries
                    // themselves are sorted in place with the module comparator before they reach
                    // the adapter.
                    Collections.sort(letter_list, new HospitalPinyinStringComparator());


                    HospitalPinyinComparator pinyinComparator = new HospitalPinyinComparator();
                    Collections.sort(result.getResult(), pinyinComparator);

                    quickSideBarView.setLetters(letter_list);
                    hospitalHomeManufacturerAdapter.addAll(result.getResult());
                    hospital_home_manufacturer_view.setAdapter(hospitalHomeManufacturerAdapter);
                    // Sticky headers are drawn from the adapter's header ids, which
                    // onLetterChanged also compares against.
                    StickyRecyclerHeadersDecoration headerAndFooter  = new StickyRecyclerHeadersDecoration(hospitalHomeManufacturerAdapter);
                    hospital_home_manufacturer_view.addItemDecoration(headerAndFooter);
                }

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });

    }
    @Override
    public void onLetterChanged(String letter, int position, float y) {

        quickSideBarTipsView.setText(letter, position, y);
        if (letters.containsKey(letter)) {
            if(null != hospital_home_manufacturer_view && null != hospital_home_manufacturer_view.getLayoutManager()){
                if (letters.size() > 0 && null != hospitalHomeManufacturerAdapter) {
                    for(int i = 0; i < hospitalHomeManufacturerAdapter.getItemCount(); i++) {
                        if (letter.charAt(0) == hospitalHomeManufacturerAdapter.getHeaderId(i)) {
                            smoothMoveToPosition(hospital_home_manufacturer_view, i);
                        }
                    }
                }
            }

        }

    }

    /**
     * Counts one second with a single tick; only onFinish has an effect, hiding the tip bubble.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String s = String.valueOf((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            quickSideBarTipsView.setVisibility(View.INVISIBLE);
        }
    };
    @Override
    public void onLetterTouching(boolean touching) {
        // A new touch cancels any pending hide and shows the bubble. Lifting the finger restarts
        // the one-second countdown, so quick repeated touches keep the bubble visible.
        if(touching){
            countDownTimer.cancel();
            quickSideBarTipsView.setVisibility(View.VISIBLE);
        } else {
            countDownTimer.start();
        }
    }

    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int n) {
    
        // Assumes a LinearLayoutManager; the cast throws ClassCastException for any other layout
        // manager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstPosition= layoutManager.findFirstVisibleItemPosition();
        Log.e("pos:","firstPosition2==========:"+firstPosition);
        // Jumps straight to row n with zero offset, placing it at the top edge; no scroll
        // animation runs.
        layoutManager.scrollToPositionWithOffset(n,0);

    }
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Only events with this code and non-empty string data update the list, and the data is
        // cast to String.
        if(eventCenter.getEventCode() == 350014){
            Log.e("home","hone:"+(String)eventCenter.getData());
            if(!TextUtils.isEmpty((String)eventCenter.getData())){

                upDataList((String)eventCenter.getData()); //更新这个列表改变状态
            }


        }
    }

    /**
     * The expected formats are "id&status" or "id-fromId&status". For example, "12-34&0" gives
     * selectedCompanyId "12", attentionStatusFrom "34" and attentionStatus "0", while "12&0"
     * leaves attentionStatusFrom empty.
     */
    private void upDataList(String result){

        String selectedCompanyId = "";
        String attentionStatus = "";
        String attentionStatusFrom = "";//状态是否来至取消

        // Without "&" all three parts stay empty, so no brand company id matches and nothing is
        // toggled.
        if (!TextUtils.isEmpty(result)&&result.contains("&")){
            String[] spliteredResul = result.split("&");
            attentionStatus=spliteredResul[1];
            if (spliteredResul[0].contains("-")){
                String[] spliteredResul1 = spliteredResul[0].split("-");
                selectedCompanyId=spliteredResul1[0];
                attentionStatusFrom=spliteredResul1[1];
            }else {
                selectedCompanyId= spliteredResul[0];
                attentionStatusFrom="";
            }
        }
        // A status of "1" skips the whole update; any other status walks every brand company of
        // every list entry.
        if (null != hospitalHomeManufacturerAdapter&&!attentionStatus.equals("1")) {
            for (int i =0;i< hospitalHomeManufacturerAdapter.getItemCount();i++) {
                HospitalHomeManufacturerListModule serviceListModule = (HospitalHomeManufacturerListModule) hospitalHomeManufacturerAdapter.getItem(i); //取出列表条目
                for (int k = 0; k < serviceListModule.getBrandCompanys().size(); k++) {
                    // The "-" check looks at the whole event string, status part included. When it
                    // matches, the selected id toggles and the fromId is forced to "1"; otherwise
                    // only the selected id toggles.
                    if (!TextUtils.isEmpty(serviceListModule.getBrandCompanys().get(k).getId())&&result.contains("-")){
                        if(serviceListModule.getBrandCompanys().get(k).getId().equals(selectedCompanyId)){
                            // The toggle maps "1" to "0", and any other value, including "0", to
                            // "1".
                            serviceListModule.getBrandCompanys().get(k).setAttentionStatus(serviceListModule.getBrandCompanys().get(k).getAttentionStatus().equals("1")?"0":"1");//切换关注状态
                        }
                        if(serviceListModule.getBrandCompanys().get(k).getId().equals(attentionStatusFrom)){
                            serviceListModule.getBrandCompanys().get(k).setAttentionStatus("1");
                        }
                    }else {
                        if(selectedCompanyId.equals(serviceListModule.getBrandCompanys().get(k).getId())){
                            serviceListModule.getBrandCompanys().get(k).setAttentionStatus(serviceListModule.getBrandCompanys().get(k).getAttentionStatus().equals("1")?"0":"1");//切换关注状态
                        }
                    }



                }
            }
            // The flags are changed directly in the adapter's model objects, so a full notify is
            // needed to redraw the changed rows.
            hospitalHomeManufacturerAdapter.notifyDataSetChanged();//刷新


        }
    }

    private void setLetterVis(){

    }

}
