/*
 * Lets the user build a set of hospitals: a paged, keyword-searchable list fetched from the server
 * fills the lower RecyclerView, and the chosen set is kept in the `list` field and shown as
 * variable-width chips in an upper six-column grid. The caller's preselection arrives as a
 * serializable extra and is copied into `list`. The search adapter, the chip adapter, the
 * add-by-name dialog and the span lookup all work on that one list. Save returns the list to the
 * caller under RESULT_PARCELABLE_LIST.
 */
package com.torsarex.app.userlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.HospitalModel;
import com.torsarex.app.userlib.model.ListHospitalModel;
import com.torsarex.app.userlib.ui.adapter.SelectmultipleCompanyAdapter;
import com.torsarex.app.userlib.ui.adapter.SelectmultipleCompanyLikeAdapter;
import com.torsarex.app.userlib.ui.dialog.UserDateAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectMultipleCompanyV2Activity extends BaseActivity {
    String provinceId;
    String cityId;
    TextView textCity;
    EditText et_text_world;
    /**
     * Starts empty, so the first page is requested with no keyword; the text watcher replaces it
     * before every reload.
     */
    String keyWord="";
    SelectmultipleCompanyAdapter mAdapter;
    PullRefreshAndLoadMoreHelper mPLHelper;
    private SelectmultipleCompanyLikeAdapter mLikeAdapter;
    /**
     * The current selection: the chip grid shows it, the span lookup measures it, the search
     * adapter is constructed with it, and Save returns it.
     */
    ArrayList<HospitalModel> list = new ArrayList<>();
    private View emptyview;
    private View emptyview_like;
    private View iv_close;
    private AppBarLayout appBarLayout;
    /**
     * Extra key under which a caller may pass the preselected hospitals as a serializable
     * ArrayList.
     */
    public static String REQUEST_PARCELABLE_LIST="request_parcelable_list";
    /**
     * Extra key under which the final selection is returned with RESULT_OK.
     */
    public static String RESULT_PARCELABLE_LIST="result_parcelable_list";
    /**
     * Null when the caller sent no REQUEST_PARCELABLE_LIST extra, which is always the case when
     * the screen is opened through actionStart.
     */
    ArrayList<HospitalModel> listSelPro;
    /**
     * Opens the picker for a result without a preselection, so the selection starts empty.
     */
    public static void actionStart(Activity aty ,int REQUEST_CODE ){
        Intent intent=new Intent(aty,SelectMultipleCompanyV2Activity.class);
        aty.startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_company_multiple_v2;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads from getIntent() rather than the extras parameter; the unchecked cast assumes the
        // extra was stored as an ArrayList of HospitalModel.
        listSelPro=(ArrayList<HospitalModel>) getIntent().getSerializableExtra(REQUEST_PARCELABLE_LIST);
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("选择负责医院", true);
        StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        emptyview_like =  $(R.id.emptyview_like);
        emptyview =  $(R.id.emptyview);
        $(R.id.btn_add).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The confirm callback turns the typed text into a new HospitalModel with only its
                // name set.
                UserDateAlertDialog.showDialogEditHintText(mContext, "请输入医院名称", "", "确定", "请输入医院名称", "", 20, false, new UserDateAlertDialog.OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int type, String title, int length, String value, boolean isDel, Object object) {
                        // Nothing checks for an existing entry, so the same name can be added more
                        // than once.
                        HospitalModel model=new HospitalModel();
                        model.setName(value);
                        list.add(model);
                        mLikeAdapter.setList(list);
                        if (list.isEmpty()) {
                            emptyview_like.setVisibility(View.VISIBLE);
                        } else {
                            emptyview_like.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        $(R.id.btn_save).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ArrayList is Serializable, so this resolves to putExtra(String, Serializable),
                // matching the getSerializableExtra read used for the incoming list.
                intent.putExtra(RESULT_PARCELABLE_LIST, list);
                setResult(RESULT_OK, intent);
               finish();
            }
        });
        textCity = (TextView) $(R.id.textCityV2);


        // Must run before loadingStart below because it creates mPLHelper and mAdapter; swapping
        // the two lines would dereference a null helper.
        initRecyclerView();
        // First load: page 1 with the empty keyword.
        mPLHelper.loadingStart(1);

        et_text_world = (EditText) $(R.id.et_text_world);

        iv_close = $(R.id.iv_close);
        appBarLayout = (AppBarLayout) $(R.id.appBarLayout);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides this button and reloads
                // page 1 with an empty keyword.
                et_text_world.setText("");
            }
        });

       et_text_world.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               if (TextUtils.isEmpty(s.toString())){
                   iv_close.setVisibility(View.GONE);
               }else {
                   iv_close.setVisibility(View.VISIBLE);

               }
               // Every edit restarts paging at page 1 with the new keyword, so typing "abc" sends
               // three requests.
               keyWord = s.toString();
               mPLHelper.loadingStart(1);

           }
       });
       et_text_world.setOnFocusChangeListener(new View.OnFocusChangeListener() {
           @Override
           public void onFocusChange(View v, boolean hasFocus) {
               if (hasFocus) {
                   Log.d("EditText", "获取焦点");
                   // Collapses the app bar at once, without animation, as soon as the search field
                   // takes focus.
                   appBarLayout.setExpanded(false, false);

               } else {
                   Log.d("EditText", "失去焦点");

               }
           }
       });


    }





    public void initRecyclerView() {
        RecyclerView rvLike=(RecyclerView) $(R.id.rv_like);
        // Six spans per row; the lookup below gives each chip 2 to 6 spans, depending on its
        // name's length.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,6);
        rvLike.setLayoutManager(gridLayoutManager);
        // wider span for longer hospital names
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the field `list`, so the sizes are right only while the chip adapter shows
                // that same list. For example, a 12-character name falls into the >=11 branch and
                // takes 4 spans, leaving room for one short (2-span) chip on that row, while a
                // name of 19 or more characters fills a whole row.
                int length=list.get(position).getName().length();
                if (length>=19){
                    return 6;
                }else if (length>=15){
                    return 5;
                }else if (length>=11){
                    return 4;
                }else if (length>=8){
                    return 3;
                }
               return 2;
            }
        });
        mLikeAdapter=  new SelectmultipleCompanyLikeAdapter(mContext);
        mLikeAdapter.setOnListener(new SelectmultipleCompanyLikeAdapter.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                // Removes by adapter position, which matches `list` because the chip adapter was
                // given that list.
                list.remove(index);
                mLikeAdapter.setList(list);
                // Re-sets the search adapter with its current data so its rows redraw after the
                // selection has shrunk.
                mAdapter.setList(mAdapter.getList());
                if (list.isEmpty()){
                    emptyview_like.setVisibility(View.VISIBLE);
                }else {
                    emptyview_like.setVisibility(View.GONE);
                }
            }
        });
        rvLike.setAdapter(mLikeAdapter);
        // Copies the preselection into `list` instead of adopting the caller's ArrayList, so the
        // one `list` instance stays shared with both adapters.
        if (listSelPro!=null&&listSelPro.size()>0){
            list.addAll(listSelPro);
        }
        mLikeAdapter.setList(list);
        if (list.isEmpty()){
            emptyview_like.setVisibility(View.VISIBLE);
        }else {
            emptyview_like.setVisibility(View.GONE);
        }


        MultiStateView multiStateView = (MultiStateView) $(R.id.multiStateView);
        RecyclerView recyclerView = (RecyclerView) $(R.id.recyclerView);
        // The search adapter gets the same `list` instance that the chip grid and Save use.
        mAdapter = new SelectmultipleCompanyAdapter(mContext,list);
        mAdapter.setOnListener(new SelectmultipleCompanyAdapter.OnSelectListener() {
            @Override
            public void onSelect(List<HospitalModel> list) {
                // Shows whichever list the search adapter reports; the span lookup still measures
                // the field `list`.
                mLikeAdapter.setList(list);
                if (list.isEmpty()){
                    emptyview_like.setVisibility(View.VISIBLE);
                }else {
                    emptyview_like.setVisibility(View.GONE);
                }
            }
        });
        // The helper owns paging and calls loadListData with the page it wants, which goes
        // straight to loadData.
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {


            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is allowed in every state.
                return true;
            }

            @Override
            public void loadListData(int pageIndex) {
                loadData(pageIndex);
            }
        });

        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);

    }

    /**
     * Page size sent with every request.
     */
    int pageSize = 20;

    private void loadData(int pageIndex) {
       // Uses whatever keyWord holds when the request is made, so a reload after an edit searches
       // for the new text.
       UserRequestApi.getHospitalList(provinceId, cityId, keyWord, pageIndex, pageSize, new BaseRequestApi.ResponseMoldel<ListHospitalModel>() {
            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onSuccess(ListHospitalModel object) {

                Log.e("TAG","医院"+object.getHospitallist().toString());
                // The page and total page count go to the helper; the empty check that follows
                // reads mAdapter, so it reflects the data after the helper has processed this
                // page.
                mPLHelper.loadingSuccess(object.getHospitallist(), object.getPageCount());
                if (mAdapter.getList().isEmpty()) {
                    emptyview.setVisibility(View.VISIBLE);
                } else {
                    emptyview.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                // Passes the server message to the helper's failure display.
                mPLHelper.loadingFail(errorMsg);
            }
        });
    }

}
