/*
 * Lets a clinic user pick one brand and returns it to the caller as the "brandId" and "brandName"
 * extras with RESULT_OK. On start it reads the product line and the current brand from the extras,
 * builds two lists and calls loadData, which fetches brands for that product line. The result
 * fills a full list with a letter side bar and a three-column grid of commonly used brands that
 * can be collapsed to six. Typing in the query box shows a BrandSearchFragment over the lists, and
 * a dialog lets the user type a brand name by hand. A brand can be picked from the full list, the
 * common grid, the dialog or the search fragment, and each of these ends the activity with the
 * same two extras.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.listener.CommonOnQuickSideBarTouchListener;
import com.galtatec.common.view.listener.CommonQuickSideBarCircleViewV2;
import com.galtatec.common.view.listener.CommonQuickSideBarTipsViewV2;
import com.torsarex.app.commonlib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.AllBrandLineAdapter;
import com.torsarex.app.hyg_equipment.adapter.BrandLineCommenAdapter;
import com.torsarex.app.hyg_equipment.fragment.BrandSearchFragment;
import com.torsarex.app.hyg_equipment.listener.ItemClickListener;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerCommonListModule;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerListModule;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;
import com.torsarex.app.hyg_equipment.utils.HospitalPinyinComparator;
import com.torsarex.app.hyg_equipment.utils.HospitalPinyinStringComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 功    能：诊所选择品牌页面
 */

public class HospitalBandActivity extends BaseActivity implements CommonOnQuickSideBarTouchListener, BrandSearchFragment.FragmentBrandBackListener {

    /**
     * The full brand list uses a LinearLayoutManager, which smoothMoveToPosition casts to. The
     * common brand grid uses three columns.
     */
    private RecyclerView rlv_all_product_line_message, rlv_common_product_line_message;
    private LinearLayout ll_open_view;

    private ImageView iv_more_brand2, clear_iv;
    private TextView tv_more_brand2, tv_title;
    private EditText quary;
    private FrameLayout search_layout;
    private View line;
    private MultiStateView multiStateView;
    /**
     * Adapter for the full list. It also receives the current brandId so it can mark the brand
     * chosen before.
     */
    private AllBrandLineAdapter adapter;
    private BrandLineCommenAdapter brandLineCommenAdapter;
    private BrandSearchFragment brandSearchFragment;
    /**
     * Handed to nothing in this class. The full list's data goes straight from the response into
     * the adapter.
     */
    private List<HospitalHomeManufacturerListModule> dataList = new ArrayList<>();

    private List<HospitalHomeManufacturerListModule> dataListSearch = new ArrayList<>();
    private String regex = "^(?i)doc$";
    private String productLineId = "", brandId = "";

    /**
     * Each letter is mapped to the index where it first appears in the unsorted response. In this
     * class the map is only checked for whether it holds a key.
     */
    private HashMap<String, Integer> letters = new HashMap<>();
    /**
     * The full list of used brands. It is assigned only when there are more than six, which is
     * also the only case where the expand toggle is shown.
     */
    private List<HospitalHomeManufacturerModule> commlistTemp;
    /**
     * Holds 6 while the common grid is collapsed, or the size of commlistTemp while it is
     * expanded. The click handler tests for 6 to know which state it is in.
     */
    private int topCount = 6;

    /**
     * The tips view shows the bubble for the letter being touched. The circle view is the letter
     * side bar itself.
     */
    CommonQuickSideBarTipsViewV2 quickSideBarTipsView;
    CommonQuickSideBarCircleViewV2 quickSideBarView;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Both values come from the launching intent, so extras must not be null here.
        // productLineId selects which brands loadData fetches.
        productLineId = extras.getString("productLineId");
        brandId = extras.getString("brandId");
        Log.e("afasdfasd==", "productLineId=:" + productLineId);
        Log.e("afasdfasd==", "productLineId=:" + brandId);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_brand;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("选择品牌", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.drawable.shape_ffffff_bg);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        findViewId();
        // Picking a row in the full list returns its id and name right away and closes the page.
        adapter = new AllBrandLineAdapter(mContext, brandId);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void itemData(String str, String brandName, String brandDesc, boolean isChecked, int position) {
                Intent intent = new Intent();
                intent.putExtra("brandId", str);
                intent.putExtra("brandName", brandName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_all_product_line_message.setLayoutManager(linearLayoutManager);
        // On each scroll, the side bar highlights the section of the first item that is even
        // partly visible.
        rlv_all_product_line_message.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstCompletelyVisiableItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                int firstVisiableItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisiableItem = linearLayoutManager.findLastVisibleItemPosition();
                int lastCompletelyVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                quickSideBarView.showSectionHighlight(firstVisiableItem);
            }
        });

        // The prefetch count follows topCount, so it matches the number of common brands currently
        // shown. That is 6 when collapsed or, for example, 9 when all nine used brands are
        // expanded.
        GridLayoutManager manager1 = new GridLayoutManager(mContext, 3) {
            @Override
            public int getInitialPrefetchItemCount() {
                return topCount;
            }
        };
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_common_product_line_message.setLayoutManager(manager1);
        brandLineCommenAdapter = new BrandLineCommenAdapter(mContext);
        brandLineCommenAdapter.setItemClickListener((brandId, brandName, brandDesc, isChecked, position) -> {
            Intent intent = new Intent();
            intent.putExtra("brandId", brandId);
            intent.putExtra("brandName", brandName);
            setResult(RESULT_OK, intent);
            finish();
        });

        // Toggles the common grid. With 9 used brands, the first click sets topCount to 9 and
        // shows all nine, and the next click returns it to 6 and shows the first six.
        ll_open_view.setOnClickListener(view -> {
            if (6 == topCount) {
                topCount = commlistTemp.size();
                tv_more_brand2.setText("收起");
                iv_more_brand2.setImageResource(R.drawable.shouqi_up);
                brandLineCommenAdapter.setList(commlistTemp);
            } else {
                topCount = 6;
                tv_more_brand2.setText("展开查看全部常用");
                iv_more_brand2.setImageResource(R.drawable.zhankai_down);
                brandLineCommenAdapter.setList(getSixCommList());
            }
            brandLineCommenAdapter.notifyDataSetChanged();
        });
        // The fetch runs only after both adapters and their click listeners exist, because its
        // success callback uses them.
        loadData(productLineId);
    }

    /**
     * Puts a new BrandSearchFragment for the same product line into search_layout. It is called on
     * every successful load, and commitAllowingStateLoss lets the commit go through even if the
     * activity's state has already been saved.
     */
    private void setLayout() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        brandSearchFragment = BrandSearchFragment.newInstance(productLineId);
        transaction.replace(R.id.search_layout, brandSearchFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key pressed while the search overlay is visible clears the query and hides the
        // overlay. Because super is not called, the activity's own handling of that key press,
        // such as back closing the page, does not happen.
        if (null != search_layout && search_layout.getVisibility() == View.VISIBLE) {
            quary.setText("");
            search_layout.setVisibility(View.GONE);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void findViewId() {
        quary = $(R.id.quary);
        search_layout = $(R.id.search_layout);
        ll_open_view = $(R.id.ll_open_view);
        iv_more_brand2 = $(R.id.iv_more_brand2);
        tv_more_brand2 = $(R.id.tv_more_brand2);
        line = $(R.id.line);
        tv_title = $(R.id.tv_title);
        multiStateView = $(R.id.multiStateView);
        clear_iv = $(R.id.clear_iv);
        rlv_all_product_line_message = $(R.id.rlv_all_product_line_message);
        rlv_common_product_line_message = $(R.id.rlv_common_product_line_message);
        quickSideBarView = $(R.id.quickSideBarView);
        quickSideBarTipsView = $(R.id.quickSideBarTipsView);
        quickSideBarView.setOnQuickSideBarTouchListener(this);
        // The query text drives the overlay. Non-empty text shows search results and hides the
        // side bar, and empty text does the reverse.
        quary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including the change to empty, is passed to the fragment before
                // the visibility is decided.
                if (null != brandSearchFragment) {
                    brandSearchFragment.searchData(s.toString());
                }
                if (TextUtils.isEmpty(s.toString())) {
                    if (null != brandSearchFragment) {
                        brandSearchFragment.clearData();
                    }
                    search_layout.setVisibility(View.GONE);
                    quickSideBarView.setVisibility(View.VISIBLE);
                } else {
                    search_layout.setVisibility(View.VISIBLE);
                    quickSideBarView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is hidden only when the text is fully empty. Whitespace-only text
                // such as "  " has length 2, so the icon stays visible.
                if (TextUtils.isEmpty(s.toString().trim()) && s.toString().length() <= 0) {
                    clear_iv.setVisibility(View.GONE);
                } else {
                    clear_iv.setVisibility(View.VISIBLE);
                }

            }
        });

        // Clears the query, empties the fragment's results and hides the overlay in one tap.
        clear_iv.setOnClickListener(view -> {
            quary.setText("");
            brandSearchFragment.clearData();
            search_layout.setVisibility(View.GONE);
        });

        quary.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The key action is not checked, so both the down and up events of Enter reach
                // hideSoft. Returning false leaves the key to the EditText's normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideSoft();
                }
                return false;
            }
        });

        // The title bar's back button mirrors onKeyDown. It closes the overlay first when the
        // overlay is visible, and only finishes the activity otherwise.
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != search_layout && search_layout.getVisibility() == View.VISIBLE) {
                    quary.setText("");
                    search_layout.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        });

        // Opens a dialog for typing a brand name, limited to 20 characters. The name is matched
        // against the full list first, and only otherwise is it returned as a free-typed brand.
        $(R.id.ll_add_item).setOnClickListener(view -> {
            CommonAlertDialog.showDialogEditHintText(mContext ,"输入品牌名称"
                    ,"", "确定", "请输入品牌名称","",20,false, (position, hint, maxLength, str, flag, data) -> {
                    Log.e("str" ,"str:" +str);
                    if (null != adapter && null != adapter.getList() && adapter.getList().size() > 0){
                        List<HospitalHomeManufacturerListModule> lists = adapter.getList();
                        for (int i = 0 ;i < lists.size() ;i++){
                            List<HospitalHomeManufacturerModule> listModules = lists.get(i).getBrandCompanys();
                            for (int j = 0 ;j < listModules.size() ;j ++){
                                // Matching ignores case and surrounding spaces after
                                // fontHighLightDelete runs on the stored name. For example, a
                                // typed " acme " matches a stored "ACME", and that brand's own id
                                // is returned.
                                if (TextUtils.equals(StringUtils.fontHighLightDelete(listModules.get(j).getName().trim())
                                        .trim().toUpperCase() ,str.trim().toUpperCase())){
                                    Intent intent = new Intent();
                                    intent.putExtra("brandId", "" + listModules.get(j).getId());
                                    intent.putExtra("brandName", StringUtils.fontHighLightDelete(listModules.get(j).getName().trim()));
                                    setResult(RESULT_OK, intent);
                                    finish();
                                    return;
                                }
                            }
                        }
                    }

                    // No match in the full list means the typed text becomes the brand name. The
                    // id comes from looking the name up in the common adapter.
                    Intent intent = new Intent();
                    intent.putExtra("brandId", brandLineCommenAdapter.getId(str));
                    intent.putExtra("brandName", str);
                    setResult(RESULT_OK, intent);
                    finish();
            });

        });

    }

    /**
     * Copies the first six used brands. It is only reached when commlistTemp holds more than six.
     */
    private List<HospitalHomeManufacturerModule> getSixCommList() {
        List<HospitalHomeManufacturerModule> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            list.add(commlistTemp.get(i));
        }
        return list;
    }

    private void loadData(String lineId) {
        // 3: loading
        multiStateView.setViewState(3);
        // The numeric view states follow the existing comments: 3 means loading, 1 means error, 0
        // means content and 2 means empty.
        EquipmentRequestApi.getCompanyListBySort2(lineId, new BaseRequestApi.ResponseMoldel<HospitalHomeManufacturerCommonListModule>() {
            @Override
            public void onFailure(int errCode, String errorMessage) {
                // 1: error
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(HospitalHomeManufacturerCommonListModule result) {
                // The search fragment is attached on every successful response, before the content
                // checks, so it exists even when the list turns out to be empty.
                setLayout();
                if (null != result && null != result.getResult() && null != result.getResult().getAllBrands() && result.getResult().getAllBrands().size() > 0) {
                    // 0: content
                    multiStateView.setViewState(0);
                    ArrayList<String> letterList = new ArrayList<>();
                    letters.clear();
                    int i = 0;
                    // Collects each distinct letter once. For brands with letters A, B, A this
                    // gives letters {A:0, B:1} and letterList [A, B].
                    for (HospitalHomeManufacturerListModule model : result.getResult().getAllBrands()) {
                        String first = model.getLetter();
                        //如果是第一次出现的字母，则添加到集合中，并且储存它的位置
                        if (!letters.containsKey(first)) {
                            letters.put(first, i);
                            letterList.add(first);
                        }
                        i++;
                    }

                    // Side bar letters and brand rows are sorted by the two pinyin comparators
                    // before display, so their order is set by those comparators and not by the
                    // server.
                    Collections.sort(letterList, new HospitalPinyinStringComparator());
                    HospitalPinyinComparator comparator = new HospitalPinyinComparator();
                    Collections.sort(result.getResult().getAllBrands(), comparator);
                    quickSideBarView.setLetters(letterList);
                    adapter.addAll(result.getResult().getAllBrands());
                    rlv_all_product_line_message.setAdapter(adapter);
                    // No used brands hides the common section's title and divider. Up to six shows
                    // all of them without the toggle, and more than six shows six with the toggle
                    // visible.
                    if (result.getResult().getUsedBrands().size() == 0) {
                        //条目为0
                        tv_title.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                    } else {
                        if (result.getResult().getUsedBrands().size() > 6) {
                            tv_title.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            ll_open_view.setVisibility(View.VISIBLE);
                            commlistTemp = result.getResult().getUsedBrands();
                            brandLineCommenAdapter.setList(getSixCommList());
                        } else {
                            tv_title.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            ll_open_view.setVisibility(View.GONE);
                            brandLineCommenAdapter.setList(result.getResult().getUsedBrands());
                        }
                    }
                    rlv_common_product_line_message.setAdapter(brandLineCommenAdapter);
                } else {
                    // 2: empty
                    multiStateView.setViewState(2);
                }

            }

            // A token failure is left with no handling here, so the view stays in the loading
            // state.
            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * 强制隐藏输入法键盘
     */
    public void hideSoft() {
        // Hides the keyboard using the decor view's window token, so it works whichever view has
        // focus. It is skipped when the input method is not active.
        InputMethodManager inputmanger = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (inputmanger.isActive()) {
            inputmanger.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Shows the keyboard for the given field with SHOW_FORCED. Nothing in this class calls it.
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        //InputMethodManager.SHOW_FORCED 表示强制显示键盘
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the page pauses, so it does not stay open over the next
        // screen.
        hideSoft();
    }


    /**
     * A one-shot one-second timer whose onFinish hides the letter bubble.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String str = String.valueOf((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            quickSideBarTipsView.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        // The bubble always follows the touched letter. Scrolling happens only for letters that
        // occur in the loaded data.
        quickSideBarTipsView.setText(letter, position, y);
        if (letters.containsKey(letter)) {
            if (null != rlv_all_product_line_message && null != rlv_all_product_line_message.getLayoutManager() && letters.size() > 0 && null != adapter) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    // getHeaderId is compared with the letter's first character, and the list is
                    // scrolled for each row whose value matches.
                    if (letter.charAt(0) == adapter.getHeaderId(i)) {
                        smoothMoveToPosition(rlv_all_product_line_message, i);
                    }
                }
            }
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {
        // The bubble's visibility is set from the touch state first. Touching then cancels any
        // pending hide.
        quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
        if (touching) {
            countDownTimer.cancel();
            quickSideBarTipsView.setVisibility(View.VISIBLE);
        } else {
            // After release, the timer's onFinish hides the bubble again one second later.
            countDownTimer.start();
        }
    }

    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        Log.e("pos:", "firstPosition2==========:" + firstItem);
        // Jumps straight to the row without animation, putting it at the top edge because the
        // offset is 0.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onBack(String id, String name) {
        Intent intent = new Intent();
        intent.putExtra("brandId", id);
        intent.putExtra("brandName", name);
        setResult(RESULT_OK, intent);
        finish();
    }
}
