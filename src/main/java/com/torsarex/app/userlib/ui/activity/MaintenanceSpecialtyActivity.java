/*
 * Lets the user edit their repair specialities in three numbered slots, each holding a product
 * line or alias plus a set of brands and aliases. On start it asks the server for display names of
 * the stored line and alias ids, then initData loads the stored specialities into per-slot state
 * and draws them. Row clicks open the product-line and brand pickers, and onActivityResult writes
 * their results back into the slot state and per-slot request lists. Save merges those request
 * lists, serialises them with Gson and sends them. It then refetches the user info, stores the new
 * specialities and finishes with RESULT_OK.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.torsarex.app.commonlib.model.CommonProductLineBean;
import com.torsarex.app.commonlib.ui.activity.CommonChooseProductLineActivity;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.BrandListBean;
import com.torsarex.app.userlib.model.DictionaryModel;
import com.torsarex.app.userlib.model.LineAndAliasListModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserSpecialityForRequestTempModel;
import com.torsarex.app.userlib.model.UserSpecialityModel;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 维修专长
 */
public class MaintenanceSpecialtyActivity extends BaseActivity {

    //产品分类
    private RelativeLayout rl_product_manu, rl_product_manu2, rl_product_manu3;

    //品牌分类
    private TextView tv_brand_manu_text, tv_brand_manu_text1, tv_brand_manu_text_second, tv_brand_manu_text_second1,
            tv_brand_manu_text_three, tv_brand_manu_text_three1;

    /**
     * Brand chips for slots one to three: each slot has six TextViews, but initSelectList and its
     * siblings fill at most the first five and no branch makes the sixth visible.
     */
    private TextView tv_brand_manu_text2, tv_brand_manu_text3, tv_brand_manu_text4, tv_brand_manu_text5,
            tv_brand_manu_text_second2, tv_brand_manu_text_second3, tv_brand_manu_text_second4, tv_brand_manu_text_second5,
            tv_brand_manu_text_three2, tv_brand_manu_text_three3, tv_brand_manu_text_three4, tv_brand_manu_text_three5;

    /**
     * Brand rows of the three slots; tapping one opens the brand picker for that slot, provided
     * the slot already has a product line id.
     */
    private RelativeLayout rl_brand_manu, rl_brand_manu2, rl_brand_manu3;

    /**
     * Shows the chosen product line or alias name per slot; filled by setProductNameText on load
     * and directly in onActivityResult after a pick.
     */
    private TextView tv_product_manu_text, tv_product_manu_text2, tv_product_manu_text3;

    /**
     * Request codes; onActivityResult tells the picker results apart only by these values, so each
     * must stay distinct.
     */
    public static final int BRAND_REQUEST_CHANGE = 1000;//去品牌页面请求码
    public static final int PRODUCT_REQUEST_CHANGE = 1001;//去列表页面请求码


    /**
     * Brand picker codes for slots two and three, matched in onActivityResult to refill
     * selectList2 and selectList3.
     */
    public static final int BRAND_REQUEST_CHANGE_TWO = 1002;//去品牌页面请求码
    public static final int BRAND_REQUEST_CHANGE_THREE = 1003;//去品牌页面请求码

    /**
     * Product-line picker codes for slots one to three; each result updates that slot's id, name
     * and alias flag.
     */
    public static final int PRODUCT_REQUEST_CHANPINXIAN_ONE = 1004;//去产品线页面请求码
    public static final int PRODUCT_REQUEST_CHANPINXIAN_TWO = 1005;//去产品线页面请求码
    public static final int PRODUCT_REQUEST_CHANPINXIAN_THREE = 1006;//去产品线页面请求码


    //回传回来的参数
    private List<BrandListBean> selectList = new ArrayList<>();
    /**
     * Brand and alias entries of slots two and three; an entry with a non-empty alias name counts
     * as an alias in fillList, any other entry as a brand.
     */
    private List<BrandListBean> selectList2 = new ArrayList<>();
    private List<BrandListBean> selectList3 = new ArrayList<>();

    //存储专长数据，提交时使用
    private List<UserSpecialityForRequestTempModel> userBean1 = new ArrayList<>();
    /**
     * userBean is rebuilt on each save from userBean1, userBean2 and userBean3 in that order; the
     * per-slot lists hold the requests built on load or after a brand result, which clears the
     * list before adding one request.
     */
    private List<UserSpecialityForRequestTempModel> userBean = new ArrayList<>();
    private List<UserSpecialityForRequestTempModel> userBean2 = new ArrayList<>();
    private List<UserSpecialityForRequestTempModel> userBean3 = new ArrayList<>();

    //这个用来存储产品线的id
    private String product_one_id = "";
    /**
     * Alias ids start as "0" and are overwritten only when a stored or picked alias id is present;
     * a brand result puts them into the request only while the slot's isAlias flag is true.
     */
    private String aliasOneId = "0";
    private String aliasTwoId = "0";
    private String aliasThreeId = "0";

    /**
     * An empty product id means the slot has no product line; the brand-row click and the save
     * checks both test for this.
     */
    private String product_one_name = "";
    private String product_two_id = "";
    private String product_two_name = "";
    private String product_three_id = "";
    private String product_three_name = "";

    /**
     * Set when a slot holds an alias rather than a plain product line; onActivityResult uses them
     * both to tag brand requests and to decide whether a new pick clears the slot's brands.
     */
    private boolean isAliasOne = false;//是否选择别名1
    private boolean isAliasTwo = false;//是否选择别名2
    private boolean isAliasThree = false;//是否选择别名3

    /**
     * Opens this screen through the ARouter path with the given extras; the result comes back to
     * the caller's onActivityResult under REQUEST_CODE.
     */
    public static void actionStartForResult(BaseActivity activity, Bundle bundle, int REQUEST_CODE) {
        ARouter.getInstance()
                .build("/UserLib/MaintenanceSpecialtyActivity")
                .with(bundle)
                .navigation(activity, REQUEST_CODE);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_maintenance_specialty;
    }

    /**
     * Binds views, sets up the title bar and save action, then starts the name lookup; views must
     * be bound first because initData, reached from that lookup's callbacks, writes into these
     * TextViews.
     */
    @Override
    protected void initViewsAndEvents() {
        //产品分类
        rl_brand_manu = (RelativeLayout) $(R.id.rl_brand_manu, clickListener);
        // The three product rows share clickListener, which tells them apart by view id.
        rl_product_manu = (RelativeLayout) $(R.id.rl_product_manu, clickListener);
        rl_product_manu2 = (RelativeLayout) $(R.id.rl_product_manu2, clickListener);
        rl_product_manu3 = (RelativeLayout) $(R.id.rl_product_manu3, clickListener);

        //品牌
        tv_brand_manu_text = (TextView) $(R.id.tv_brand_manu_text);
        tv_brand_manu_text1 = (TextView) $(R.id.tv_brand_manu_text1);
        tv_brand_manu_text2 = (TextView) $(R.id.tv_brand_manu_text2);
        tv_brand_manu_text3 = (TextView) $(R.id.tv_brand_manu_text3);
        tv_brand_manu_text4 = (TextView) $(R.id.tv_brand_manu_text4);
        tv_brand_manu_text5 = (TextView) $(R.id.tv_brand_manu_text5);

        //品牌
        rl_brand_manu2 = (RelativeLayout) $(R.id.rl_brand_manu2, clickListener);
        tv_brand_manu_text_second = (TextView) $(R.id.tv_brand_manu_text_second);
        tv_brand_manu_text_second1 = (TextView) $(R.id.tv_brand_manu_text_second1);
        tv_brand_manu_text_second2 = (TextView) $(R.id.tv_brand_manu_text_second2);
        tv_brand_manu_text_second3 = (TextView) $(R.id.tv_brand_manu_text_second3);
        tv_brand_manu_text_second4 = (TextView) $(R.id.tv_brand_manu_text_second4);
        tv_brand_manu_text_second5 = (TextView) $(R.id.tv_brand_manu_text_second5);

        //品牌
        rl_brand_manu3 = (RelativeLayout) $(R.id.rl_brand_manu3, clickListener);
        tv_brand_manu_text_three = (TextView) $(R.id.tv_brand_manu_text_three);
        tv_brand_manu_text_three1 = (TextView) $(R.id.tv_brand_manu_text_three1);
        tv_brand_manu_text_three2 = (TextView) $(R.id.tv_brand_manu_text_three2);
        tv_brand_manu_text_three3 = (TextView) $(R.id.tv_brand_manu_text_three3);
        tv_brand_manu_text_three4 = (TextView) $(R.id.tv_brand_manu_text_three4);
        tv_brand_manu_text_three5 = (TextView) $(R.id.tv_brand_manu_text_three5);


        //产品线名字
        tv_product_manu_text = (TextView) $(R.id.tv_product_manu_text);//产品线分类1
        tv_product_manu_text2 = (TextView) $(R.id.tv_product_manu_text2);
        tv_product_manu_text3 = (TextView) $(R.id.tv_product_manu_text3);

        // Title "维修专长" with a back action; status bar and title bar are coloured white with dark
        // text.
        initTitleBar(mTitleBarView, "维修专长", true);
        StatusBarUtil.setStatusBarColor(MaintenanceSpecialtyActivity.this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(MaintenanceSpecialtyActivity.this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // The right-hand "保存" button runs the whole save: validate each slot, merge requests,
        // send.
        mTitleBarView.setRightText("保存",getResources().getColorStateList(R.color.haoyigong_userlib_text_title_color_hei), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //点击保存按钮提交数据请求

                //如果存在产品线，则品牌也应对应存在
                if (!TextUtils.isEmpty(product_one_id)) {
                    if (selectList.size() == 0) {
                        mToast.showMessage("请选择品牌", 1000);
                        return;
                    }
                }
                //如果存在产品线，则品牌也应对应存在
                if (!TextUtils.isEmpty(product_two_id)) {
                    if (selectList2.size() == 0) {
                        mToast.showMessage("请选择品牌", 1000);
                        return;
                    }
                }
                //如果存在产品线，则品牌也应对应存在
                if (!TextUtils.isEmpty(product_three_id)) {
                    if (selectList3.size() == 0) {
                        mToast.showMessage("请选择品牌", 1000);
                        return;
                    }
                }
                //注意当前保存的内容，是否有对应的品牌，如果没有，则进行提示选择对应的品牌
                userBean.clear();
                userBean.addAll(userBean1);
                userBean.addAll(userBean2);
                userBean.addAll(userBean3);
                // With no requests in any slot there is nothing to send, so the same prompt is
                // shown instead of submitting an empty list.
                if (userBean.isEmpty()) {
                    mToast.showMessage("请选择品牌", 1000);
                    return;
                }

                // The serialised array is sent as the value of "userSpecialityList", with the
                // remaining two arguments naming the field for updateUserV3.
                String jsonarray = new Gson().toJson(userBean);
                saveUserData("userSpecialityList", jsonarray, "arrField", "userSpecialityList");
            }
        });

        // Starts the name lookup; initData runs from both its success and failure callbacks, so
        // the stored data is loaded either way.
        getLineAndAliasList();
    }

    /**
     * Walks the stored speciality list and routes each entry by its num, "1", "2" or "3", into
     * that slot's name text, ids, alias flag, brand list and request list; the three brand rows
     * are then drawn even when nothing was stored.
     */
    private void initData() {
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();

        // Missing user info or an empty speciality list leaves every slot empty; the brand rows
        // are still drawn below.
        if (userInfoModel == null || userInfoModel.getUserSpecialityList() == null || userInfoModel.getUserSpecialityList().size() <= 0) {

        } else {
            for (int i = 0; i < userInfoModel.getUserSpecialityList().size(); i++) {

                // Null entries and entries without num are skipped, since the switch needs a num
                // to pick a slot.
                if (userInfoModel.getUserSpecialityList().get(i) == null) {
                    continue;
                }

                if (userInfoModel.getUserSpecialityList().get(i).getNum() == null) {
                    continue;
                }
                switch (userInfoModel.getUserSpecialityList().get(i).getNum()) {
                    case "1":
                        // Slot 1: the label prefers the alias name, then the product line name,
                        // then a lookup in mLineAndAliasListModel.
                        setProductNameText(tv_product_manu_text, userInfoModel.getUserSpecialityList().get(i));
                        product_one_id = userInfoModel.getUserSpecialityList().get(i).getProductLineId();
                        product_one_name = userInfoModel.getUserSpecialityList().get(i).getProductLineName();
                        // An alias counts only if its id is non-empty and not "0"; for an alias id
                        // "0" isAliasOne is false and aliasOneId keeps its current value, "0" on
                        // first load.
                        isAliasOne = !TextUtils.isEmpty(userInfoModel.getUserSpecialityList().get(i).getAliasId()) && !userInfoModel.getUserSpecialityList().get(i).getAliasId().equals("0");
                        aliasOneId = isAliasOne ? userInfoModel.getUserSpecialityList().get(i).getAliasId() : aliasOneId;
                        // Stored brands get only id and name, no alias name, so fillList puts
                        // their ids in the brand list.
                        for (int z = 0; z < userInfoModel.getUserSpecialityList().get(i).getBrandlist().size(); z++) {
                            BrandListBean brandListBean = new BrandListBean();
                            brandListBean.setId(userInfoModel.getUserSpecialityList().get(i).getBrandlist().get(z).getId());
                            brandListBean.setName(userInfoModel.getUserSpecialityList().get(i).getBrandlist().get(z).getName());
                            selectList.add(brandListBean);
                        }
                        // Stored aliases get alias id, alias name and name; the alias name routes
                        // them to the alias list in fillList, and the name is what the chip shows.
                        for (DictionaryModel dictionaryModel : userInfoModel.getUserSpecialityList().get(i).getAliasList()) {
                            BrandListBean brandListBean = new BrandListBean();
                            brandListBean.setAliasId(dictionaryModel.getId());
                            brandListBean.setAliasName(dictionaryModel.getName());
                            brandListBean.setName(dictionaryModel.getName());
                            selectList.add(brandListBean);
                        }

                            // Builds slot 1's request with "0" for a missing product line or alias
                            // id and the alias name when the product line name is empty, then
                            // fills its brand and alias arrays from selectList.
                            UserSpecialityForRequestTempModel request = new UserSpecialityForRequestTempModel();
                            request.setProductLineId(TextUtils.isEmpty(userInfoModel.getUserSpecialityList().get(i).getProductLineId()) ? "0" : userInfoModel.getUserSpecialityList().get(i).getProductLineId());
                        request.setProductLineName(!TextUtils.isEmpty(userInfoModel.getUserSpecialityList().get(i).getProductLineName()) ? userInfoModel.getUserSpecialityList().get(i).getProductLineName() : userInfoModel.getUserSpecialityList().get(i).getAliasName());
                            request.setAliasId(TextUtils.isEmpty(userInfoModel.getUserSpecialityList().get(i).getAliasId()) ? "0" : userInfoModel.getUserSpecialityList().get(i).getAliasId());
                            request.setNum(userInfoModel.getUserSpecialityList().get(i).getNum());
                            fillList(request, selectList);
                            // The product line name, num and product line id are set again after
                            // fillList with the same defaults as above, and num always ends up as
                            // the slot number, here "1".
                            request.setProductLineName(!TextUtils.isEmpty(userInfoModel.getUserSpecialityList().get(i).getProductLineName()) ? userInfoModel.getUserSpecialityList().get(i).getProductLineName() : userInfoModel.getUserSpecialityList().get(i).getAliasName());
                            request.setNum("1");
                            request.setProductLineId(TextUtils.isEmpty(userInfoModel.getUserSpecialityList().get(i).getProductLineId()) ? "0" : userInfoModel.getUserSpecialityList().get(i).getProductLineId());
                            userBean1.add(request);
                        // Logs slot 1's request list as JSON at error level under the tag "TAG".
                        Log.e("TAG", "=======================25:" + new Gson().toJson(userBean1));
                        break;
                    // Slot 2 follows the same steps as slot 1, writing to product_two_*,
                    // aliasTwoId, selectList2, userBean2 and the second label.
                    case "2":
                        setProductNameText(tv_product_manu_text2, userInfoModel.getUserSpecialityList().get(i));
                        product_two_id = userInfoModel.getUserSpecialityList().get(i).getProductLineId();
                        product_two_name = userInfoModel.getUserSpecialityList().get(i).getProductLineName();
                        isAliasTwo = !TextUtils.isEmpty(userInfoModel.getUserSpecialityList().get(i).getAliasId()) && !userInfoModel.getUserSpecialityList().get(i).getAliasId().equals("0");
                        aliasTwoId = isAliasTwo ? userInfoModel.getUserSpecialityList().get(i).getAliasId() : aliasTwoId;
                        for (int z = 0; z < userInfoModel.getUserSpecialityList().get(i).getBrandlist().size(); z++) {
                            BrandListBean brandListBean = new BrandListBean();
                            brandListBean.setId(userInfoModel.getUserSpecialityList().get(i).getBrandlist().get(z).getId());
                            brandListBean.setName(userInfoModel.getUserSpecialityList().get(i).getBrandlist().get(z).getName());
                            selectList2.add(brandListBean);
                        }
                        for (DictionaryModel dictionaryModel : userInfoModel.getUserSpecialityList().get(i).getAliasList()) {
                            BrandListBean brandListBean = new BrandListBean();
                            brandListBean.setAliasId(dictionaryModel.getId());
                            brandListBean.setAliasName(dictionaryModel.getName());
                            brandListBean.setName(dictionaryModel.getName());
                            selectList2.add(brandListBean);
                        }

                        UserSpecialityForRequestTempModel request2 = new UserSpecialityForRequestTempModel();
                        request2.setProductLineId(TextUtils.isEmpty(userInfoModel.getUserSpecialityList().get(i).getProductLineId()) ? "0" : userInfoModel.getUserSpecialityList().get(i).getProductLineId());
                        request2.setProductLineName(!TextUtils.isEmpty(userInfoModel.getUserSpecialityList().get(i).getProductLineName()) ? userInfoModel.getUserSpecialityList().get(i).getProductLineName() : userInfoModel.getUserSpecialityList().get(i).getAliasName());
                        request2.setAliasId(TextUtils.isEmpty(userInfoModel.getUserSpecialityList().get(i).getAliasId()) ? "0" : userInfoModel.getUserSpecialityList().get(i).getAliasId());
                        request2.setNum(userInfoModel.getUserSpecialityList().get(i).getNum());
                        fillList(request2, selectList2);
                        request2.setProductLineName(!TextUtils.isEmpty(userInfoModel.getUserSpecialityList().get(i).getProductLineName()) ? userInfoModel.getUserSpecialityList().get(i).getProductLineName() : userInfoModel.getUserSpecialityList().get(i).getAliasName());
                        request2.setNum("2");
                        request2.setProductLineId(TextUtils.isEmpty(userInfoModel.getUserSpecialityList().get(i).getProductLineId()) ? "0" : userInfoModel.getUserSpecialityList().get(i).getProductLineId());
                        userBean2.add(request2);
                        break;
                    // Slot 3 follows the same steps, writing to product_three_*, aliasThreeId,
                    // selectList3, userBean3 and the third label.
                    case "3":
                        setProductNameText(tv_product_manu_text3, userInfoModel.getUserSpecialityList().get(i));
                        product_three_id = userInfoModel.getUserSpecialityList().get(i).getProductLineId();
                        product_three_name = userInfoModel.getUserSpecialityList().get(i).getProductLineName();
                        isAliasThree = !TextUtils.isEmpty(userInfoModel.getUserSpecialityList().get(i).getAliasId()) && !userInfoModel.getUserSpecialityList().get(i).getAliasId().equals("0");
                        aliasThreeId = isAliasThree ? userInfoModel.getUserSpecialityList().get(i).getAliasId() : aliasThreeId;
                        for (int z = 0; z < userInfoModel.getUserSpecialityList().get(i).getBrandlist().size(); z++) {
                            BrandListBean brandListBean = new BrandListBean();
                            brandListBean.setId(userInfoModel.getUserSpecialityList().get(i).getBrandlist().get(z).getId());
                            brandListBean.setName(userInfoModel.getUserSpecialityList().get(i).getBrandlist().get(z).getName());

                            selectList3.add(brandListBean);
                        }
                        for (DictionaryModel dictionaryModel : userInfoModel.getUserSpecialityList().get(i).getAliasList()) {
                            BrandListBean brandListBean = new BrandListBean();
                            brandListBean.setAliasId(dictionaryModel.getId());
                            brandListBean.setAliasName(dictionaryModel.getName());
                            brandListBean.setName(dictionaryModel.getName());
                            selectList3.add(brandListBean);
                        }

                        UserSpecialityForRequestTempModel request1 = new UserSpecialityForRequestTempModel();
                        request1.setProductLineId(TextUtils.isEmpty(userInfoModel.getUserSpecialityList().get(i).getProductLineId()) ? "0" : userInfoModel.getUserSpecialityList().get(i).getProductLineId());
                        request1.setProductLineName(!TextUtils.isEmpty(userInfoModel.getUserSpecialityList().get(i).getProductLineName()) ? userInfoModel.getUserSpecialityList().get(i).getProductLineName() : userInfoModel.getUserSpecialityList().get(i).getAliasName());
                        request1.setAliasId(TextUtils.isEmpty(userInfoModel.getUserSpecialityList().get(i).getAliasId()) ? "0" : userInfoModel.getUserSpecialityList().get(i).getAliasId());
                        request1.setNum(userInfoModel.getUserSpecialityList().get(i).getNum());
                        fillList(request1, selectList3);
                        request1.setProductLineName(!TextUtils.isEmpty(userInfoModel.getUserSpecialityList().get(i).getProductLineName()) ? userInfoModel.getUserSpecialityList().get(i).getProductLineName() : userInfoModel.getUserSpecialityList().get(i).getAliasName());
                        request1.setNum("3");
                        request1.setProductLineId(TextUtils.isEmpty(userInfoModel.getUserSpecialityList().get(i).getProductLineId()) ? "0" : userInfoModel.getUserSpecialityList().get(i).getProductLineId());
                        userBean3.add(request1);
                        break;
                    // Any num other than "1", "2" or "3" is ignored, so such entries are neither
                    // shown nor saved again.
                    default:
                        break;
                }
            }
        }


        // Draws the brand chips of all three slots from the lists just filled.
        initSelectList();
        initSelectListTwo();
        initSelectListThree();
    }

    /**
     * Picks the label text in order: alias name, product line name, then a lookup by id in
     * mLineAndAliasListModel. The lookup searches the alias list when the alias id is non-empty
     * and not "0", otherwise the line list. For example, empty names with alias id "4" show the
     * name of the alias entry whose id is "4"; if several match, the last one wins.
     */
    private void setProductNameText(TextView textView, UserSpecialityModel specialityModel) {
        if (!TextUtils.isEmpty(specialityModel.getAliasName())) {
            textView.setText(specialityModel.getAliasName());
        } else if (!TextUtils.isEmpty(specialityModel.getProductLineName())) {
            textView.setText(specialityModel.getProductLineName());
        } else {
            if (mLineAndAliasListModel != null) {
                if (!TextUtils.isEmpty(specialityModel.getAliasId()) && !specialityModel.getAliasId().equals("0")) {
                    // If no entry's id matches, setText is not called and the label keeps its
                    // layout text.
                    for (LineAndAliasListModel.LineAndAliasModel aliasModel : mLineAndAliasListModel.getAliasList()) {
                        if (aliasModel.getId().equals(specialityModel.getAliasId())) {
                            textView.setText(aliasModel.getName());
                        }
                    }
                } else {
                    for (LineAndAliasListModel.LineAndAliasModel lineModel : mLineAndAliasListModel.getLineList()) {
                        if (lineModel.getId().equals(specialityModel.getProductLineId())) {
                            textView.setText(lineModel.getName());
                        }
                    }
                }
            } else {
                // Without lookup data the label gets the product line name, which is empty in this
                // branch.
                textView.setText(specialityModel.getProductLineName());
            }
        }
    }

    /**
     * The screen reads no extras and takes all its data from UserPreferences.
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    /**
     * Dispatches clicks by view id: brand rows open the brand picker for their slot, and product
     * rows open the product-line picker.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.rl_brand_manu) {
                // The brand picker needs the slot's product line id, so an empty id shows
                // "请选择产品分类" and opens nothing.
                if (product_one_id.equals("")) {
                    mToast.showMessage("请选择产品分类", 1000);
                    return;
                }
                // Passes the current selection and the product line id; the picker's result
                // returns under BRAND_REQUEST_CHANGE and replaces selectList.
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectList", (Serializable) selectList);
                bundle.putString("id", product_one_id);
                MaintenanceSpecialtyListActivity.actionStartForResult(MaintenanceSpecialtyActivity.this, bundle, BRAND_REQUEST_CHANGE);
            } else if (i == R.id.rl_brand_manu2) {
                if (product_two_id.equals("")) {
                    mToast.showMessage("请选择产品分类", 1000);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectList", (Serializable) selectList2);
                bundle.putString("id", product_two_id);
                MaintenanceSpecialtyListActivity.actionStartForResult(MaintenanceSpecialtyActivity.this, bundle, BRAND_REQUEST_CHANGE_TWO);
            } else if (i == R.id.rl_brand_manu3) {
                if (product_three_id.equals("")) {
                    mToast.showMessage("请选择产品分类", 1000);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectList", (Serializable) selectList3);
                bundle.putString("id", product_three_id);
                MaintenanceSpecialtyListActivity.actionStartForResult(MaintenanceSpecialtyActivity.this, bundle, BRAND_REQUEST_CHANGE_THREE);
            } else if (i == R.id.rl_product_manu) {
                // The product-line picker gets this slot's current id and name, plus the ids of
                // slots two and three through the select-id fields; the result returns under
                // PRODUCT_REQUEST_CHANPINXIAN_ONE.
                CommonProductLineBean cpb = new CommonProductLineBean();
                cpb.setProductLineId(product_one_id);
                cpb.setName(product_one_name);
                cpb.setSelectIdOne(product_two_id);
                cpb.setSelectIdTwo(product_three_id);
                CommonChooseProductLineActivity.actionStart(MaintenanceSpecialtyActivity.this, 10, cpb, PRODUCT_REQUEST_CHANPINXIAN_ONE);
            } else if (i == R.id.rl_product_manu2) {
                // Slot 2 passes its own id and name, and slots one and three as the other selected
                // ids.
                CommonProductLineBean cpb = new CommonProductLineBean();
                cpb.setProductLineId(product_two_id);
                cpb.setName(product_two_name);
                cpb.setSelectIdOne(product_one_id);
                cpb.setSelectIdTwo(product_three_id);
                CommonChooseProductLineActivity.actionStart(MaintenanceSpecialtyActivity.this, 10, cpb, PRODUCT_REQUEST_CHANPINXIAN_TWO);
            } else if (i == R.id.rl_product_manu3) {
                // Slot 3 passes its own id and name, and slots one and two as the other selected
                // ids.
                CommonProductLineBean cpb = new CommonProductLineBean();
                cpb.setProductLineId(product_three_id);
                cpb.setName(product_three_name);
                cpb.setSelectIdOne(product_one_id);
                cpb.setSelectIdTwo(product_two_id);
                CommonChooseProductLineActivity.actionStart(MaintenanceSpecialtyActivity.this, 10, cpb, PRODUCT_REQUEST_CHANPINXIAN_THREE);
            }
        }
    };

    //定义请求页面，然后找到请求过来的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch acts only on RESULT_OK; a cancelled picker leaves the slot state unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BRAND_REQUEST_CHANGE && resultCode == RESULT_OK) {

            // A missing "selectList" extra leaves the slot as it was.
            if (data.getSerializableExtra("selectList") != null) {
                //品牌回显
                selectList.clear();
                // Replaces the slot's entries with the picker's list and redraws the chips before
                // building the request from the new list.
                selectList.addAll((Collection<BrandListBean>) data.getSerializableExtra("selectList"));
                initSelectList();
                // The alias id is set only while the slot holds an alias; num is fixed to the slot
                // number "1", so the request matches what initData builds for slot 1.
                UserSpecialityForRequestTempModel request = new UserSpecialityForRequestTempModel();
                if (isAliasOne){
                    request.setAliasId(aliasOneId);
                }
                request.setProductLineId(product_one_id);
                request.setProductLineName(product_one_name);
                request.setNum("1");
                fillList(request, selectList);
                // Clearing before adding leaves exactly one request for slot 1, so save sends one
                // entry per slot whose brands were picked.
                userBean1.clear();
                userBean1.add(request);
            }
        } else if (requestCode == BRAND_REQUEST_CHANGE_TWO && resultCode == RESULT_OK) {
            // Slot 2 brand result: same steps, with aliasTwoId and num "2".
            if (data.getSerializableExtra("selectList") != null) {
                //品牌回显
                selectList2.clear();
                selectList2.addAll((Collection<BrandListBean>) data.getSerializableExtra("selectList"));
                initSelectListTwo();
                UserSpecialityForRequestTempModel request = new UserSpecialityForRequestTempModel();
                if (isAliasTwo){
                    request.setAliasId(aliasTwoId);
                }
                request.setProductLineId(product_two_id);
                request.setProductLineName(product_two_name);
                request.setNum("2");
                fillList(request, selectList2);
                userBean2.clear();
                userBean2.add(request);
            }
        } else if (requestCode == BRAND_REQUEST_CHANGE_THREE && resultCode == RESULT_OK) {
            // Slot 3 brand result: same steps, with aliasThreeId and num "3".
            if (data.getSerializableExtra("selectList") != null) {
                //品牌回显
                selectList3.clear();
                selectList3.addAll((Collection<BrandListBean>) data.getSerializableExtra("selectList"));
                initSelectListThree();
                UserSpecialityForRequestTempModel request = new UserSpecialityForRequestTempModel();
                if (isAliasThree){
                    request.setAliasId(aliasThreeId);
                }
                request.setProductLineId(product_three_id);
                request.setProductLineName(product_three_name);
                request.setNum("3");
                fillList(request, selectList3);
                userBean3.clear();
                userBean3.add(request);
            }
        } else if (requestCode == PRODUCT_REQUEST_CHANPINXIAN_ONE && resultCode == RESULT_OK) {
            // Product-line result: a non-null alias id selects the alias branch; otherwise the
            // product line name is used, or the plain name when that is null.
            if (data.getSerializableExtra("data") != null) {
                CommonProductLineBean model = (CommonProductLineBean) data.getSerializableExtra("data");
                if (model.getAliasId() != null) {

                    // Brands are cleared when the pick differs from the current one. The test
                    // compares names and ids, so only a repeat of the current pick keeps the
                    // brands.
                    if (!model.getAliasName().equals(product_one_name) || (TextUtils.isEmpty(product_one_name) && !TextUtils.isEmpty(model.getAliasName())) || !isAliasOne || !TextUtils.equals(model.getAliasId(), aliasOneId)) {
                        // Example: slot 1 holds alias "A" with id "7" and isAliasOne true; picking
                        // "A" with id "7" again makes every test false and keeps the brands, while
                        // picking id "8" or any plain line clears them and redraws an empty row.
                        selectList.clear();
                        initSelectList();
                    }

                    //表示别名
                    isAliasOne = true;
                    // The slot now holds an alias: the label shows its alias name, the alias id is
                    // stored, and the product line id comes from the model.
                    tv_product_manu_text.setText(model.getAliasName());
                    aliasOneId = model.getAliasId();
                    product_one_id = model.getProductLineId();
                    // The alias name is stored as the slot name so that the next pick's name test
                    // compares against it.
                    product_one_name = model.getAliasName();


                } else {
                    // Plain product line branch; here a current alias (isAliasOne true) forces the
                    // brands to be cleared, so switching from an alias to a line always starts
                    // with no brands.
                    if (model.getProductLineName() != null) {

                        if (!model.getProductLineName().equals(product_one_name) || (TextUtils.isEmpty(product_one_name) && !TextUtils.isEmpty(model.getProductLineName())) || isAliasOne || !TextUtils.equals(model.getProductLineId(), product_one_id)) {
                            selectList.clear();
                            initSelectList();
                        }

                        // Leaving alias mode means later brand results for slot 1 send no alias
                        // id.
                        isAliasOne = false;
                        tv_product_manu_text.setText(model.getProductLineName());
                        product_one_id = model.getProductLineId();
                        product_one_name = model.getProductLineName();
                    } else {
                        // Fallback when the model has no product line name: the plain name is used
                        // for the test, the label and the stored name.
                        if (!model.getName().equals(product_one_name) || (TextUtils.isEmpty(product_one_name) && !TextUtils.isEmpty(model.getName())) || isAliasOne || !TextUtils.equals(model.getProductLineId(), product_one_id)) {
                            selectList.clear();
                            initSelectList();
                        }
                        isAliasOne = false;
                        // An empty name shows the prompt "请选择产品分类" instead of a blank label.
                        tv_product_manu_text.setText(!TextUtils.isEmpty(model.getName()) ? model.getName() : "请选择产品分类");
                        product_one_id = model.getProductLineId();
                        product_one_name = model.getName();
                    }
                }

            }

        } else if (requestCode == PRODUCT_REQUEST_CHANPINXIAN_TWO && resultCode == RESULT_OK) {
            // Slot 2 product-line result: same three branches, clearing selectList2 and updating
            // the second label, product_two_* and aliasTwoId.
            if (data.getSerializableExtra("data") != null) {
                CommonProductLineBean model = (CommonProductLineBean) data.getSerializableExtra("data");
                if (model.getAliasId() != null) {
                    if (!model.getAliasName().equals(product_two_name) || (TextUtils.isEmpty(product_two_name) && !TextUtils.isEmpty(model.getAliasName())) || !isAliasTwo || !TextUtils.equals(model.getAliasId(), aliasTwoId)) {
                        selectList2.clear();
                        initSelectListTwo();
                    }
                    isAliasTwo = true;
                    tv_product_manu_text2.setText(model.getAliasName());
                    aliasTwoId = model.getAliasId();
                    product_two_id = model.getProductLineId();
                    product_two_name = model.getAliasName();
                } else {

                    if (model.getProductLineName() != null) {

                        if (!model.getProductLineName().equals(product_two_name) || (TextUtils.isEmpty(product_two_name) && !TextUtils.isEmpty(model.getProductLineName())) || isAliasTwo || !TextUtils.equals(model.getProductLineId(), product_two_id)) {
                            selectList2.clear();
                            initSelectListTwo();
                        }
                        isAliasTwo = false;
                        tv_product_manu_text2.setText(model.getProductLineName());
                        product_two_id = model.getProductLineId();
                        product_two_name = model.getProductLineName();
                    } else {

                        if (!model.getName().equals(product_two_name) || (TextUtils.isEmpty(product_two_name) && !TextUtils.isEmpty(model.getName())) || isAliasTwo || !TextUtils.equals(model.getProductLineId(), product_two_id)) {
                            selectList2.clear();
                            initSelectListTwo();
                        }
                        isAliasTwo = false;
                        tv_product_manu_text2.setText(!TextUtils.isEmpty(model.getName()) ? model.getName() : "请选择产品分类");
                        product_two_id = model.getProductLineId();
                        product_two_name = model.getName();
                    }
                }
            }

        } else if (requestCode == PRODUCT_REQUEST_CHANPINXIAN_THREE && resultCode == RESULT_OK) {
            // Slot 3 product-line result: same three branches, clearing selectList3 and updating
            // the third label, product_three_* and aliasThreeId.
            if (data.getSerializableExtra("data") != null) {
                CommonProductLineBean model = (CommonProductLineBean) data.getSerializableExtra("data");
                if (model.getAliasId() != null) {
                    if (!model.getAliasName().equals(product_three_name) || (TextUtils.isEmpty(product_three_name) && !TextUtils.isEmpty(model.getAliasName())) || !isAliasThree || !TextUtils.equals(model.getAliasId(), aliasThreeId)) {
                        selectList3.clear();
                        initSelectListThree();
                    }
                    isAliasThree = true;
                    tv_product_manu_text3.setText(model.getAliasName());
                    aliasThreeId = model.getAliasId();
                    product_three_id = model.getProductLineId();
                    product_three_name = model.getAliasName();
                } else {

                    if (model.getProductLineName() != null) {

                        if (!model.getProductLineName().equals(product_three_name) || (TextUtils.isEmpty(product_three_name) && !TextUtils.isEmpty(model.getProductLineName())) || isAliasThree || !TextUtils.equals(model.getProductLineId(), product_three_id)) {
                            selectList3.clear();
                            initSelectListThree();
                        }
                        isAliasThree = false;
                        tv_product_manu_text3.setText(model.getProductLineName());
                        product_three_id = model.getProductLineId();
                        product_three_name = model.getProductLineName();
                    } else {

                        if (!model.getName().equals(product_three_name) || (TextUtils.isEmpty(product_three_name) && !TextUtils.isEmpty(model.getName())) || isAliasThree || !TextUtils.equals(model.getProductLineId(), product_three_id)) {
                            selectList3.clear();
                            initSelectListThree();
                        }
                        isAliasThree = false;
                        tv_product_manu_text3.setText(!TextUtils.isEmpty(model.getName()) ? model.getName() : "请选择产品分类");
                        product_three_id = model.getProductLineId();
                        product_three_name = model.getName();
                    }
                }
            }

        }
    }

    /**
     * Splits a slot's entries into brand ids and alias ids by whether the alias name is empty and
     * writes both into the request. For example, a brand with id "12" and an alias "X" with id 5
     * give brandList ["12"] and aliasList ["5"]; an empty list gives two empty arrays.
     */
    private void fillList(UserSpecialityForRequestTempModel request, List<BrandListBean> list1) {
        List<String> brandList = new ArrayList<>();
        List<String> aliasList = new ArrayList<>();
        for (BrandListBean b : list1) {
            if (!TextUtils.isEmpty(b.getAliasName())) {
                // Concatenating with "" turns the alias id into a String whatever its declared
                // type.
                aliasList.add(b.getAliasId() + "");
            } else {
                brandList.add(b.getId());
            }
        }
        request.setBrandList(brandList.toArray(new String[brandList.size()]));
        request.setAliasList(aliasList.toArray(new String[aliasList.size()]));
    }

    //初始化选择集合
    private void initSelectList() {
        // Shows the first n names of selectList for n from 1 to 5 and hides the other chips; for
        // example three entries show the first three chips and hide the last three. Zero entries,
        // or more than five, hide all six.
        switch (selectList.size()) {
            case 1:
                tv_brand_manu_text.setVisibility(View.VISIBLE);
                tv_brand_manu_text.setText(selectList.get(0).getName());
                tv_brand_manu_text1.setVisibility(View.GONE);
                tv_brand_manu_text2.setVisibility(View.GONE);
                tv_brand_manu_text3.setVisibility(View.GONE);
                tv_brand_manu_text4.setVisibility(View.GONE);
                tv_brand_manu_text5.setVisibility(View.GONE);
                break;
            case 2:
                tv_brand_manu_text.setVisibility(View.VISIBLE);
                tv_brand_manu_text1.setVisibility(View.VISIBLE);
                tv_brand_manu_text.setText(selectList.get(0).getName());
                tv_brand_manu_text1.setText(selectList.get(1).getName());
                tv_brand_manu_text2.setVisibility(View.GONE);
                tv_brand_manu_text3.setVisibility(View.GONE);
                tv_brand_manu_text4.setVisibility(View.GONE);
                tv_brand_manu_text5.setVisibility(View.GONE);
                break;
            case 3:
                tv_brand_manu_text.setVisibility(View.VISIBLE);
                tv_brand_manu_text1.setVisibility(View.VISIBLE);
                tv_brand_manu_text2.setVisibility(View.VISIBLE);
                tv_brand_manu_text.setText(selectList.get(0).getName());
                tv_brand_manu_text1.setText(selectList.get(1).getName());
                tv_brand_manu_text2.setText(selectList.get(2).getName());
                tv_brand_manu_text3.setVisibility(View.GONE);
                tv_brand_manu_text4.setVisibility(View.GONE);
                tv_brand_manu_text5.setVisibility(View.GONE);
                break;
            case 4:
                tv_brand_manu_text.setVisibility(View.VISIBLE);
                tv_brand_manu_text1.setVisibility(View.VISIBLE);
                tv_brand_manu_text2.setVisibility(View.VISIBLE);
                tv_brand_manu_text3.setVisibility(View.VISIBLE);
                tv_brand_manu_text.setText(selectList.get(0).getName());
                tv_brand_manu_text1.setText(selectList.get(1).getName());
                tv_brand_manu_text2.setText(selectList.get(2).getName());
                tv_brand_manu_text3.setText(selectList.get(3).getName());
                // With four entries the fifth chip is INVISIBLE rather than GONE, so it keeps its
                // space in the layout.
                tv_brand_manu_text4.setVisibility(View.INVISIBLE);
                tv_brand_manu_text5.setVisibility(View.GONE);
                break;
            case 5:
                tv_brand_manu_text.setVisibility(View.VISIBLE);
                tv_brand_manu_text1.setVisibility(View.VISIBLE);
                tv_brand_manu_text2.setVisibility(View.VISIBLE);
                tv_brand_manu_text3.setVisibility(View.VISIBLE);
                tv_brand_manu_text4.setVisibility(View.VISIBLE);
                tv_brand_manu_text.setText(selectList.get(0).getName());
                tv_brand_manu_text1.setText(selectList.get(1).getName());
                tv_brand_manu_text2.setText(selectList.get(2).getName());
                tv_brand_manu_text3.setText(selectList.get(3).getName());
                tv_brand_manu_text4.setText(selectList.get(4).getName());
                tv_brand_manu_text5.setVisibility(View.GONE);
                break;
            case 0:
                tv_brand_manu_text.setVisibility(View.GONE);
                tv_brand_manu_text1.setVisibility(View.GONE);
                tv_brand_manu_text2.setVisibility(View.GONE);
                tv_brand_manu_text3.setVisibility(View.GONE);
                tv_brand_manu_text4.setVisibility(View.GONE);
                tv_brand_manu_text5.setVisibility(View.GONE);
                break;
            // Six or more entries fall here and hide every chip rather than showing the first
            // five.
            default:
                tv_brand_manu_text.setVisibility(View.GONE);
                tv_brand_manu_text1.setVisibility(View.GONE);
                tv_brand_manu_text2.setVisibility(View.GONE);
                tv_brand_manu_text3.setVisibility(View.GONE);
                tv_brand_manu_text4.setVisibility(View.GONE);
                tv_brand_manu_text5.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Same chip rules as initSelectList, applied to selectList2 and the second slot's chips.
     */
    private void initSelectListTwo() {
        switch (selectList2.size()) {
            case 1:
                tv_brand_manu_text_second.setVisibility(View.VISIBLE);
                tv_brand_manu_text_second.setText(selectList2.get(0).getName());
                tv_brand_manu_text_second1.setVisibility(View.GONE);
                tv_brand_manu_text_second2.setVisibility(View.GONE);
                tv_brand_manu_text_second3.setVisibility(View.GONE);
                tv_brand_manu_text_second4.setVisibility(View.GONE);
                tv_brand_manu_text_second5.setVisibility(View.GONE);
                break;
            case 2:
                tv_brand_manu_text_second.setVisibility(View.VISIBLE);
                tv_brand_manu_text_second1.setVisibility(View.VISIBLE);
                tv_brand_manu_text_second.setText(selectList2.get(0).getName());
                tv_brand_manu_text_second1.setText(selectList2.get(1).getName());
                tv_brand_manu_text_second2.setVisibility(View.GONE);
                tv_brand_manu_text_second3.setVisibility(View.GONE);
                tv_brand_manu_text_second4.setVisibility(View.GONE);
                tv_brand_manu_text_second5.setVisibility(View.GONE);
                break;
            case 3:
                tv_brand_manu_text_second.setVisibility(View.VISIBLE);
                tv_brand_manu_text_second1.setVisibility(View.VISIBLE);
                tv_brand_manu_text_second2.setVisibility(View.VISIBLE);
                tv_brand_manu_text_second.setText(selectList2.get(0).getName());
                tv_brand_manu_text_second1.setText(selectList2.get(1).getName());
                tv_brand_manu_text_second2.setText(selectList2.get(2).getName());
                tv_brand_manu_text_second3.setVisibility(View.GONE);
                tv_brand_manu_text_second4.setVisibility(View.GONE);
                tv_brand_manu_text_second5.setVisibility(View.GONE);
                break;
            case 4:
                tv_brand_manu_text_second.setVisibility(View.VISIBLE);
                tv_brand_manu_text_second1.setVisibility(View.VISIBLE);
                tv_brand_manu_text_second2.setVisibility(View.VISIBLE);
                tv_brand_manu_text_second3.setVisibility(View.VISIBLE);
                tv_brand_manu_text_second.setText(selectList2.get(0).getName());
                tv_brand_manu_text_second1.setText(selectList2.get(1).getName());
                tv_brand_manu_text_second2.setText(selectList2.get(2).getName());
                tv_brand_manu_text_second3.setText(selectList2.get(3).getName());
                tv_brand_manu_text_second4.setVisibility(View.INVISIBLE);
                tv_brand_manu_text_second5.setVisibility(View.GONE);
                break;
            case 5:
                tv_brand_manu_text_second.setVisibility(View.VISIBLE);
                tv_brand_manu_text_second1.setVisibility(View.VISIBLE);
                tv_brand_manu_text_second2.setVisibility(View.VISIBLE);
                tv_brand_manu_text_second3.setVisibility(View.VISIBLE);
                tv_brand_manu_text_second4.setVisibility(View.VISIBLE);
                tv_brand_manu_text_second.setText(selectList2.get(0).getName());
                tv_brand_manu_text_second1.setText(selectList2.get(1).getName());
                tv_brand_manu_text_second2.setText(selectList2.get(2).getName());
                tv_brand_manu_text_second3.setText(selectList2.get(3).getName());
                tv_brand_manu_text_second4.setText(selectList2.get(4).getName());
                tv_brand_manu_text_second5.setVisibility(View.GONE);
                break;
            case 0:
                tv_brand_manu_text_second.setVisibility(View.GONE);
                tv_brand_manu_text_second1.setVisibility(View.GONE);
                tv_brand_manu_text_second2.setVisibility(View.GONE);
                tv_brand_manu_text_second3.setVisibility(View.GONE);
                tv_brand_manu_text_second4.setVisibility(View.GONE);
                tv_brand_manu_text_second5.setVisibility(View.GONE);
                break;
            default:
                tv_brand_manu_text_second.setVisibility(View.GONE);
                tv_brand_manu_text_second1.setVisibility(View.GONE);
                tv_brand_manu_text_second2.setVisibility(View.GONE);
                tv_brand_manu_text_second3.setVisibility(View.GONE);
                tv_brand_manu_text_second4.setVisibility(View.GONE);
                tv_brand_manu_text_second5.setVisibility(View.GONE);
                break;
        }
    }

    //初始化选择集合
    private void initSelectListThree() {
        // Same chip rules, applied to selectList3 and the third slot's chips.
        switch (selectList3.size()) {
            case 1:
                tv_brand_manu_text_three.setVisibility(View.VISIBLE);
                tv_brand_manu_text_three.setText(selectList3.get(0).getName());
                tv_brand_manu_text_three1.setVisibility(View.GONE);
                tv_brand_manu_text_three2.setVisibility(View.GONE);
                tv_brand_manu_text_three3.setVisibility(View.GONE);
                tv_brand_manu_text_three4.setVisibility(View.GONE);
                tv_brand_manu_text_three5.setVisibility(View.GONE);
                break;
            case 2:
                tv_brand_manu_text_three.setVisibility(View.VISIBLE);
                tv_brand_manu_text_three1.setVisibility(View.VISIBLE);
                tv_brand_manu_text_three.setText(selectList3.get(0).getName());
                tv_brand_manu_text_three1.setText(selectList3.get(1).getName());
                tv_brand_manu_text_three2.setVisibility(View.GONE);
                tv_brand_manu_text_three3.setVisibility(View.GONE);
                tv_brand_manu_text_three4.setVisibility(View.GONE);
                tv_brand_manu_text_three5.setVisibility(View.GONE);
                break;
            case 3:
                tv_brand_manu_text_three.setVisibility(View.VISIBLE);
                tv_brand_manu_text_three1.setVisibility(View.VISIBLE);
                tv_brand_manu_text_three2.setVisibility(View.VISIBLE);
                tv_brand_manu_text_three.setText(selectList3.get(0).getName());
                tv_brand_manu_text_three1.setText(selectList3.get(1).getName());
                tv_brand_manu_text_three2.setText(selectList3.get(2).getName());
                tv_brand_manu_text_three3.setVisibility(View.GONE);
                tv_brand_manu_text_three4.setVisibility(View.GONE);
                tv_brand_manu_text_three5.setVisibility(View.GONE);
                break;
            case 4:
                tv_brand_manu_text_three.setVisibility(View.VISIBLE);
                tv_brand_manu_text_three1.setVisibility(View.VISIBLE);
                tv_brand_manu_text_three2.setVisibility(View.VISIBLE);
                tv_brand_manu_text_three3.setVisibility(View.VISIBLE);
                tv_brand_manu_text_three.setText(selectList3.get(0).getName());
                tv_brand_manu_text_three1.setText(selectList3.get(1).getName());
                tv_brand_manu_text_three2.setText(selectList3.get(2).getName());
                tv_brand_manu_text_three3.setText(selectList3.get(3).getName());
                tv_brand_manu_text_three4.setVisibility(View.INVISIBLE);
                tv_brand_manu_text_three5.setVisibility(View.GONE);
                break;
            case 5:
                tv_brand_manu_text_three.setVisibility(View.VISIBLE);
                tv_brand_manu_text_three1.setVisibility(View.VISIBLE);
                tv_brand_manu_text_three2.setVisibility(View.VISIBLE);
                tv_brand_manu_text_three3.setVisibility(View.VISIBLE);
                tv_brand_manu_text_three4.setVisibility(View.VISIBLE);
                tv_brand_manu_text_three.setText(selectList3.get(0).getName());
                tv_brand_manu_text_three1.setText(selectList3.get(1).getName());
                tv_brand_manu_text_three2.setText(selectList3.get(2).getName());
                tv_brand_manu_text_three3.setText(selectList3.get(3).getName());
                tv_brand_manu_text_three4.setText(selectList3.get(4).getName());
                tv_brand_manu_text_three5.setVisibility(View.GONE);
                break;
            case 0:
                tv_brand_manu_text_three.setVisibility(View.GONE);
                tv_brand_manu_text_three1.setVisibility(View.GONE);
                tv_brand_manu_text_three2.setVisibility(View.GONE);
                tv_brand_manu_text_three3.setVisibility(View.GONE);
                tv_brand_manu_text_three4.setVisibility(View.GONE);
                tv_brand_manu_text_three5.setVisibility(View.GONE);
                break;
            default:
                tv_brand_manu_text_three.setVisibility(View.GONE);
                tv_brand_manu_text_three1.setVisibility(View.GONE);
                tv_brand_manu_text_three2.setVisibility(View.GONE);
                tv_brand_manu_text_three3.setVisibility(View.GONE);
                tv_brand_manu_text_three4.setVisibility(View.GONE);
                tv_brand_manu_text_three5.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends one field update through updateUserV3; success continues to savePreferenceNew, failure
     * shows the server's text in a toast, and token failure does nothing.
     */
    private void saveUserData(String keyValue, String value, String keyData, String sendName) {
        UserRequestApi.updateUserV3(keyValue, value, keyData, sendName, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel userInfoModel) {
                // Success alone does not close the screen; the refetch in savePreferenceNew and
                // getUserInfo does that.
                savePreferenceNew(keyValue, value);
            }

            @Override
            public void onFailure(int code, String text) {
                mToast.showMessage("修改失败，原因是：" + text, 1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Refetches the user info only when stored info exists and the key is "userSpecialityList"; in
     * any other case the screen stays open with no message.
     */
    private void savePreferenceNew(String keyValue, String value) {

        if (UserPreferences.getUserInfo() != null) {
            switch (keyValue) {
                case "userSpecialityList":
                    getUserInfo();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches the user from the server and merges only its speciality list into the stored info,
     * then shows "修改成功！", returns RESULT_OK and finishes; with no stored info, or on failure,
     * nothing visible happens.
     */
    private void getUserInfo() {
        UserRequestApi.getUserInfo(new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel response) {

                UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                if (userInfoModel != null) {
                    // Only the speciality list is replaced, so the other stored fields keep their
                    // local values.
                    userInfoModel.setUserSpecialityList(response.getUserSpecialityList());
                    UserPreferences.setUserInfo(userInfoModel);
                    mToast.showMessage("修改成功！", 1);
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String text) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Sends the given profile fields through updateUserV2 with null in the other positions;
     * success stores the response through savePreference, shows "修改成功！" and finishes with
     * RESULT_OK, and failure shows the server's text.
     */
    private void saveEvent(String deptId, String postId, String titleId, String identityCode, String gender, String isActive, String userLevel,
                           String masterId, String otherDeptId, String otherpostId, String otherTitleId) {

        UserRequestApi.updateUserV2(deptId, null, postId, null, null, null, isActive, userLevel, identityCode, titleId, null, null, null,
                otherpostId, null, gender, masterId, otherDeptId, otherTitleId, null, null, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
                    @Override
                    public void onSuccess(UserInfoModel response) {
                        savePreference(response);
                        mToast.showMessage("修改成功！", 1);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String text) {
                        mToast.showMessage("修改失败，原因是：" + text, 1);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }


    /**
     * Copies the listed profile fields, the speciality lists included, from the response into the
     * stored user info and saves it; nothing is done when there is no stored info.
     */
    private void savePreference(UserInfoModel response) {
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        if (userInfoModel != null) {
            userInfoModel.setGender(response.getGender());
            userInfoModel.setIsActive(response.getIsActive());
            userInfoModel.setUserLevel(response.getUserLevel());
            userInfoModel.setMasterName(response.getMasterName());
            userInfoModel.setMasterId(response.getMasterId());
            userInfoModel.setTitleName(response.getTitleName());
            userInfoModel.setTitleId(response.getTitleId());
            userInfoModel.setDeptName(response.getDeptName());
            userInfoModel.setDeptId(response.getDeptId());
            userInfoModel.setPostName(response.getPostName());
            userInfoModel.setPostId(response.getPostId());
            userInfoModel.setIdentityCode(response.getIdentityCode());
            userInfoModel.setIdentityName(response.getIdentityName());
            userInfoModel.setIdentity(response.getIdentity());
            userInfoModel.setUserSpecialityList(response.getUserSpecialityList());
            userInfoModel.setOtherDeptName(response.getOtherDeptName());
            userInfoModel.setOtherpostName(response.getOtherpostName());
            userInfoModel.setOtherTitleName(response.getOtherTitleName());
            userInfoModel.setOtherSpecialityList(response.getOtherSpecialityList());
            userInfoModel.setGolded(response.getGolded());
            userInfoModel.setIntegrity(response.getIntegrity());
            UserPreferences.setUserInfo(userInfoModel);
            //每次保存数据后发送EventBus事件
            EventBus.getDefault().post(new EventCenter<>(102));
        }
    }

    /**
     * Name lookup data for stored line and alias ids; it stays null until getLineAndAliasList
     * succeeds, and setProductNameText falls back to the stored name while it is null.
     */
    private LineAndAliasListModel mLineAndAliasListModel;

    /**
     * Builds comma-separated alias and line ids from the stored specialities, skipping empty and
     * "0" ids. For example, entries (alias "3", line "0") and (alias "0", line "9") give ",3" and
     * ",9", and replaceFirst strips the leading comma to "3" and "9"; with nothing stored both
     * stay empty.
     */
    private void getLineAndAliasList() {
        String lineIds = "";
        String aliasIds = "";
        UserInfoModel storedInfo = UserPreferences.getUserInfo();
        // A missing user or speciality list is treated as an empty list, so the request still goes
        // out with empty id strings.
        List<UserSpecialityModel> storedList = (storedInfo == null || storedInfo.getUserSpecialityList() == null) ? new ArrayList<UserSpecialityModel>() : storedInfo.getUserSpecialityList();
        for (UserSpecialityModel model : storedList) {
            if (!TextUtils.isEmpty(model.getAliasId()) && !model.getAliasId().equals("0")) {
                aliasIds += "," + model.getAliasId();
            }
            if (!TextUtils.isEmpty(model.getProductLineId()) && !model.getProductLineId().equals("0")) {
                lineIds += "," + model.getProductLineId();
            }
        }
        UserRequestApi.getLineAndAliasList(aliasIds.replaceFirst(",", ""), lineIds.replaceFirst(",", ""), new BaseRequestApi.ResponseMoldel<LineAndAliasListModel>() {
            @Override
            public void onSuccess(LineAndAliasListModel response) {
                // The lookup data is stored before initData runs, so setProductNameText can
                // resolve names on this first load.
                mLineAndAliasListModel = response;
                initData();
            }

            @Override
            public void onFailure(int code, String text) {
                // On failure the slots still load, and their labels come only from the names
                // stored with each speciality.
                initData();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
