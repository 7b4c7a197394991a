/*
 * Shows one researcher zone: a horizontal row of menu icons above a vertical list of content rows,
 * both parsed from bundled JSON chosen by the researchId argument, plus a certificate image.
 * newInstance stores the id and a serializable report bean in the arguments, and
 * initViewsAndEvents reads them back. researcherZone then copies the bean's coupons, reports and
 * number into fields, and setMenuList builds both adapters from them. The icon row and the content
 * list are kept in step: tapping an icon scrolls the list, a content row callback with id "1" does
 * the same, and scrolling the list reselects the icon whose index equals the first visible row.
 */
package com.torsarex.app.technicianlib.researcher.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.galtatec.common.coupon.module.CouponModule;
import com.galtatec.common.view.NestedScrollLayout;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.researcher.adapter.ResearcherMenuAdapter;
import com.torsarex.app.technicianlib.researcher.adapter.ResercherDataAdapter;
import com.torsarex.app.technicianlib.researcher.data.JsonString;
import com.torsarex.app.technicianlib.researcher.data.ResearcherCouponReportBean;
import com.torsarex.app.technicianlib.researcher.data.ResercherDataBean;
import com.torsarex.app.technicianlib.researcher.data.ResercherMenuBean;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazy-loaded fragment whose host must implement OnFragmentInteractionListener, which onAttach
 * enforces.
 */
public class ResearcherZoneFragment extends BaseLazyFragment {
    private RecyclerView rl_root_view;
    private RecyclerView rl_icon_view;
    private NestedScrollLayout nested_scroll;
    private ImageView iv_researcher_certificate;
    /**
     * Both lists are fields refilled in place by researcherZone, so the same instances are handed
     * to the content rows on every rebuild.
     */
    private List<CouponModule> couponList = new ArrayList<>();
    private List<ResearcherCouponReportBean.ReportBean> reportList = new ArrayList<>();
    /**
     * Stays "0" until a bean supplies a non-empty number.
     */
    private String researcherNum = "0";
    /**
     * Shared by setMenuList and every callback so that each scroll targets the content list's
     * manager; it is created once with the fragment and reused on each rebuild.
     */
    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);

    OnFragmentInteractionListener mListener;
    /**
     * Kept so a rebuild can remove the previous listener before adding a new one, since
     * onActivityResult may rebuild many times.
     */
    private RecyclerView.OnScrollListener dataScrollListener;
    /**
     * Only "0" to "3" select a layout in setMenuList; any other value leaves the zone without menu
     * or content data.
     */
    private String researchId="0";
    private ResearcherCouponReportBean.ResearcherRoad researcherRoad;
    private ResearcherCouponReportBean researcherCouponReportBean;
    public ResearcherZoneFragment() {
    }

    /**
     * Packs the bean and id into the arguments bundle, which the framework restores on recreation;
     * initViewsAndEvents reads them back under the same keys.
     */
    public static ResearcherZoneFragment newInstance(ResearcherCouponReportBean list,String s) {
        ResearcherZoneFragment fragment = new ResearcherZoneFragment();
        Bundle args = new Bundle();
        args.putString("researchId", s);
        args.putSerializable("researcherCouponReportBean",list);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Throws a RuntimeException when the host context lacks the listener, so mListener is set once
     * attach succeeds.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("afasfasd","sadfasdfasd"+researchId);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_researcher_zone;
    }

    /**
     * Views are bound before researcherZone because setMenuList sets layout managers and adapters
     * on them directly.
     */
    @Override
    protected void initViewsAndEvents() {
        rl_root_view=$(R.id.rl_root_view);
        rl_icon_view=$(R.id.rl_icon_view);
        nested_scroll=$(R.id.nested_scroll);
        iv_researcher_certificate=$(R.id.iv_researcher_certificate);

        // Expects arguments to have been set, as newInstance does.
        researchId=getArguments().getString("researchId");
        researcherCouponReportBean= (ResearcherCouponReportBean) getArguments().getSerializable("researcherCouponReportBean");
        researcherZone();
    }

    /**
     * Clears both lists, then copies only non-empty source lists, so a bean with null or empty
     * lists leaves them empty; with a null bean the fields keep their values and the views are
     * still rebuilt.
     */
    private void researcherZone() {
        if(researcherCouponReportBean!=null){
            couponList.clear();
            reportList.clear();
            if(researcherCouponReportBean.getCouponList()!=null && researcherCouponReportBean.getCouponList().size()>0){
                couponList.addAll(researcherCouponReportBean.getCouponList());
            }
            if(researcherCouponReportBean.getReportList()!=null && researcherCouponReportBean.getReportList().size()>0){
                reportList.addAll(researcherCouponReportBean.getReportList());
            }
            if(researcherCouponReportBean.getResearcherRoad()!=null){
                researcherRoad=researcherCouponReportBean.getResearcherRoad();
            }
            // An empty number keeps the previous value, which is "0" on the first call.
            if(!TextUtils.isEmpty(researcherCouponReportBean.getResearcherNum())){
                researcherNum=researcherCouponReportBean.getResearcherNum();
            }
        }
        setMenuList();
    }
    /**
     * RecyclerView 移动到当前位置
     *
     * @param manager 设置RecyclerView对应的manager
     * @param mRecyclerView  当前的RecyclerView
     * @param n  要跳转的位置
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        // Places row n at the top edge with zero offset; setStackFromEnd(false) keeps the layout
        // anchored from the start.
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(false);
    }

    private void setMenuList() {
        // Maps researchId to 0–3; any other string leaves -1, which matches no case below, so
        // menuIcon and jurisdictionBean stay null.
        int index=-1;
        switch (researchId){
            case "0":
                index=0;
                break;
            case "1":
                index=1;
                break;
            case "2":
                index=2;
                break;
            case "3":
                index=3;
                break;
        }

        // Each case parses the bundled JSON pair for one level into a menu bean and a content
        // bean; for example, researchId "2" loads the GJ pair.
        ResercherMenuBean menuIcon = null;
        ResercherDataBean	jurisdictionBean=null;
        switch (index){
            case 0:
                menuIcon = new Gson().fromJson(JsonString.onlineEquityIconZC(), ResercherMenuBean.class);
                jurisdictionBean = new Gson().fromJson(JsonString.jurisdictionZC(), ResercherDataBean.class);
                break;
            case 1:
                menuIcon = new Gson().fromJson(JsonString.onlineEquityIconHY(), ResercherMenuBean.class);
                jurisdictionBean = new Gson().fromJson(JsonString.jurisdictionHY(), ResercherDataBean.class);
                break;
            case 2:
                menuIcon = new Gson().fromJson(JsonString.onlineEquityIconGJ(), ResercherMenuBean.class);
                jurisdictionBean = new Gson().fromJson(JsonString.jurisdictionGJ(), ResercherDataBean.class);
                break;
            case 3:
                menuIcon = new Gson().fromJson(JsonString.onlineEquityIconZS(), ResercherMenuBean.class);
                jurisdictionBean = new Gson().fromJson(JsonString.jurisdictionZS(), ResercherDataBean.class);
                break;
        }
        // The icon row is rebuilt on every call, but it stays empty when no JSON was chosen
        // because setData is skipped.
        ResearcherMenuAdapter researcherMenuAdapter=new ResearcherMenuAdapter(mContext);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rl_icon_view.setLayoutManager(linearLayoutManager);
        rl_icon_view.setAdapter(researcherMenuAdapter);
        // Nested scrolling is off so the horizontal row does not take vertical scroll from the
        // enclosing layout.
        rl_icon_view.setNestedScrollingEnabled(false);
        if(menuIcon!=null){
            researcherMenuAdapter.setData(menuIcon.getResult());
        }

        // Recomputes index from researchId by the same mapping, so it ends with the value the
        // first switch gave.
        switch (researchId){
            case "0":
                index=0;
                break;
            case "1":
                index=1;
                break;
            case "2":
                index=2;
                break;
            case "3":
                index=3;
                break;
        }

        // Loads the certificate image for the level; index -1 leaves the image untouched.
        switch (index){
            case 0:
                GlideUtil.loadImage(mContext,JsonString.researcherCertificate_zc,iv_researcher_certificate);
                break;
            case 1:
                GlideUtil.loadImage(mContext,JsonString.researcherCertificate_hy,iv_researcher_certificate);
                break;
            case 2:
                GlideUtil.loadImage(mContext,JsonString.researcherCertificate_gj,iv_researcher_certificate);
                break;
            case 3:
                GlideUtil.loadImage(mContext,JsonString.researcherCertificate_zs,iv_researcher_certificate);
                break;
        }

        // All data patching and the content adapter depend on parsed JSON; without it,
        // rl_root_view gets no adapter and no scroll listener.
        if(jurisdictionBean!=null){
            //优惠券的数据更新
            if(couponList!=null&&!couponList.isEmpty()){
                // Rows are matched by id, not position: each row with id "2" gets the shared
                // coupon list.
                for (int i=0;i<jurisdictionBean.getResult().size();i++){
                    if(jurisdictionBean.getResult().get(i).getId().equals("2")){
                        jurisdictionBean.getResult().get(i).setCouponList(couponList);
                    }
                }
            }
            //报告列表的数据更新
            if(reportList!=null&&!reportList.isEmpty()){
                // Each row with id "3" gets the report list, again only when that list is
                // non-empty.
                for (int i=0;i<jurisdictionBean.getResult().size();i++){
                    if(jurisdictionBean.getResult().get(i).getId().equals("3")){
                        jurisdictionBean.getResult().get(i).setReportList(reportList);
                    }
                }
            }
            //研究员编号
            ResercherDataBean.ResultDTO resultDTO = new ResercherDataBean.ResultDTO();
            resultDTO.setId("12");
            resultDTO.setResearcherNum(researcherNum);
            jurisdictionBean.getResult().add(resultDTO);
            //电话的数据更新
            for (int i=0;i<jurisdictionBean.getResult().size();i++){
                if(jurisdictionBean.getResult().get(i).getId().equals("4")){
                    jurisdictionBean.getResult().get(i).setBookPhone(researcherCouponReportBean.getBookPhone());
                }
                if(jurisdictionBean.getResult().get(i).getId().equals("6")){
                    jurisdictionBean.getResult().get(i).setLivePhone(researcherCouponReportBean.getLivePhone());
                }
            }
            ResercherDataAdapter resercherDataAdapter=new ResercherDataAdapter(mContext,jurisdictionBean.getResult(),2);
            // The vertical list uses the shared manager, so MoveToPosition calls scroll this list.
            linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
            rl_root_view.setLayoutManager(linearLayoutManager2);
            rl_root_view.setAdapter(resercherDataAdapter);

            //回调
            resercherDataAdapter.setTechnicianCallBackListener(new ResercherDataAdapter.TechnicianCallBackListener() {
                @Override
                public void onClickCallBack(String id,String phone,int pos) {

                    switch (id){
                        case "1":
                            if(researcherMenuAdapter!=null) {
                                // Finds the menu entry with that id, scrolls the content list to
                                // the same index and marks only that entry selected; if it is
                                // entry 2, row 2 moves to the top. The menu index is used as the
                                // content row position, so both lists rely on a shared order.
                                for (int i = 0; i < researcherMenuAdapter.getData().size(); i++) {
                                    if (researcherMenuAdapter.getData().get(i).getId().equals(phone)) {
                                        MoveToPosition(linearLayoutManager2, rl_root_view, i);
                                        researcherMenuAdapter.getData().get(i).setSelect(true);
                                    } else {
                                        researcherMenuAdapter.getData().get(i).setSelect(false);
                                    }
                                }
                                // Passing the same list back to setData is how the icon adapter is
                                // made to redraw the new selection.
                                researcherMenuAdapter.setData(researcherMenuAdapter.getData());
                            }

                            break;
                        case "3":
                            // Only a dialog choice of 1 goes on to the permission request, with
                            // type 1 so that a grant dials the number.
                            FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                                @Override
                                public void onItemClick(int p) {
                                    if (p == 1) {
                                        testRequestEach(phone,1, Manifest.permission.CALL_PHONE);

                                    }
                                }
                            });
                            break;
                    }
                }
            });
            //图标的回调
            researcherMenuAdapter.setOnBackCall(new ResearcherMenuAdapter.onBackCall() {
                @Override
                public void onBackCall(String type) {
                    for (int i=0;i<researcherMenuAdapter.getData().size();i++){
                        if(researcherMenuAdapter.getData().get(i).getId().equals(type)){
                            MoveToPosition(linearLayoutManager2,rl_root_view,i);
                            researcherMenuAdapter.getData().get(i).setSelect(true);
                        }else{
                            researcherMenuAdapter.getData().get(i).setSelect(false);
                        }
                    }
                    researcherMenuAdapter.setData(researcherMenuAdapter.getData());

                    // Inner menus are updated by id match, not index, and the content adapter
                    // redraws only when it has rows.
                    if(resercherDataAdapter.getList()!=null&&resercherDataAdapter.getList().size()>0){
                        for (int j=0;j<resercherDataAdapter.getList().size();j++){
                            if(resercherDataAdapter.getList().get(j).getId().equals("11")){
                                for (int i=0;i<resercherDataAdapter.getList().get(j).getResercherMenuBean().getResult().size();i++){
                                    if(resercherDataAdapter.getList().get(j).getResercherMenuBean().getResult().get(i).getId().equals(type)){
                                        resercherDataAdapter.getList().get(j).getResercherMenuBean().getResult().get(i).setSelect(true);
                                    }else{
                                        resercherDataAdapter.getList().get(j).getResercherMenuBean().getResult().get(i).setSelect(false);
                                    }
                                }
                            }
                        }
                        resercherDataAdapter.notifyDataSetChanged();
                    }
                }
            });

            //数据的滑动判断显示那一个
            if(dataScrollListener!=null){
                rl_root_view.removeOnScrollListener(dataScrollListener);
            }
            dataScrollListener=new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    int count=layoutManager.getItemCount();
                    Log.e("pos:","firstPosition1==========:"+firstItemPosition);
                    if(firstItemPosition>=0 && firstItemPosition<researcherMenuAdapter.getData().size()){
                        Log.e("asdfasdfasdfasd","sdfasd1111");
                        for (int i=0;i<researcherMenuAdapter.getData().size();i++){
                            if(i==firstItemPosition){
                                researcherMenuAdapter.getData().get(i).setSelect(true);
                            }else{
                                researcherMenuAdapter.getData().get(i).setSelect(false);
                            }
                        }
                        researcherMenuAdapter.setData(researcherMenuAdapter.getData());
                    }
                    Log.i("zkd", "[TablayoutWithRecyclerActivity][onScrollStateChanged]==> " +
                            "firstPosition : " + firstItemPosition + ",\n" +
                            "lastPosition:" + lastItemPosition + ",\n" +
                            "all:" + count);
                }
            };
            rl_root_view.addOnScrollListener(dataScrollListener);
        }
    }

    /**
     * Contract the host activity must implement; onAttach casts the context to it.
     */
    public interface OnFragmentInteractionListener {
        void hide(Boolean ishide);
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(rl_root_view!=null){
            researcherZone();
        }

    }

    @Override
    protected void onEventComming(EventCenter pEvent) {
        if (pEvent.getEventCode() == 12804) {
            boolean isHide = (Boolean) pEvent.getData();
            Log.e("zsvasdfasd","afasdfas2"+isHide);
            if(rl_root_view!=null){
                rl_root_view.setNestedScrollingEnabled(!isHide);
            }
        }

    }

    /**
     * The lazy-visibility hooks are empty; all setup happens in initViewsAndEvents.
     */
    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }
    /**
     * RxPermissions emits one result per requested permission; for type 1, a grant dials the phone
     * through ShowDialogUtils, and a denial only reads the rationale flag. mContext is cast to
     * Activity, so the fragment's context must be an Activity.
     */
    public void testRequestEach(String phone,int type,String... permission) {
        new RxPermissions(getActivity()).requestEach(permission).subscribe(new Consumer<Permission>() {
            @Override public void accept(Permission p) throws Exception {
                if (p.granted) {
                    if (type == 1) {
                        ShowDialogUtils.callNumber((Activity) mContext, phone);
                    }
                } else {
                    boolean shouldShowRequestPermissionRationale = p.shouldShowRequestPermissionRationale;
                }
            }
        });
    }

}
