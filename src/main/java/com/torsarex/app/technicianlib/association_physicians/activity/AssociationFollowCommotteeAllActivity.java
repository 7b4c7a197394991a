/*
 * Shows two lists of committees: the ones the user follows in a vertical list and the others in a
 * two-column grid, plus a search panel whose results load page by page. updateMyAssociationUser
 * does two jobs. Edit code "0" fetches the followed list. The other codes perform an edit and then
 * chain back to "0", and sometimes to getNotMinePhysicianAssociation. Tapping a grid item flies
 * its image along a quadratic Bézier curve to main_img and sends an edit at the same time. The
 * search panel's visibility marks search mode, and the back key, the title back button and the
 * event handler all close it the same way.
 */
package com.torsarex.app.technicianlib.association_physicians.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.view.MoveImageView2;
import com.torsarex.app.classroomlib.ui.view.VerticalImageSpan;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.association_physicians.adapter.AssociationFollowCommitteeAllAdapter;
import com.torsarex.app.technicianlib.association_physicians.adapter.AssociationFollowCommitteeMyAdapter;
import com.torsarex.app.technicianlib.association_physicians.adapter.AssociationFollowCommitteeSearchAllAdapter;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationFollowCommitteeModel;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationSearchAllModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AssociationFollowCommotteeAllActivity extends BaseActivity implements View.OnClickListener, Animator.AnimatorListener {

    /**
     * Switches the committee area between its content view and its error view. The error view's
     * retry button reloads only the followed list.
     */
    private MultiStateView multiStateViewChannel;
    //私有频道
    private RecyclerView top_view_lab;
    //公共频道
    private RecyclerView all_classify;
    private AssociationFollowCommitteeMyAdapter associationFollowCommitteeMyAdapter;
    private AssociationFollowCommitteeAllAdapter associationFollowCommitteeAllAdapter;
    /**
     * The same reference is handed to all three adapters when they are built. Each adapter's
     * contents are replaced later through setList when responses arrive.
     */
    List<AssociationFollowCommitteeModel.AssociationFollowCommitteeBean> list;
    //结果集
    private PtrClassicLiveFrameLayout ptrFrame_search_result;
    private LinearLayout ll_empty_view_text;
    private RecyclerView rlv_result_list;
    /**
     * Its visibility is the flag checked by onKeyDown, the title back button and onEventComming to
     * decide whether search mode is open.
     */
    private LinearLayout ll_search_result;//搜索结果的父容器

    /**
     * Drives the paged search. It calls loadListData to fetch a page and is fed back through
     * loadingSuccess or loadingFail.
     */
    private PullRefreshAndLoadMoreHelper mHelper;
    private AssociationFollowCommitteeSearchAllAdapter associationFollowCommitteeSearchAllAdapter;
    private MultiStateView multi_search_result;

    private EditText query_et;
    private ImageView clear_iv;
    private ImageView main_img;

    /**
     * Starts the screen with no extras, which fits the empty getBundleExtras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AssociationFollowCommotteeAllActivity.class);
        context.startActivity(intent);
    }

    /**
     * 当前Activity的布局ID
     *
     * @return
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_follow_committee_all;
    }

    /**
     * 从Intent中获得相关的Bundle数据
     *
     * @param bundle
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    /**
     * 初始化View及各种事件
     */
    @Override
    protected void initViewsAndEvents() {
        // Order matters. The views are looked up first, then the adapters are wired, the first
        // requests are sent, and setSearchMethod runs last. query_et and ll_search_result are only
        // assigned there, so code that reads them relies on this method having finished.
        initTitleBar("我关注的专委会", true);
        //设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_093C90, R.color.common_color_093C90);
        //设置状态栏图标颜色
        StatusBarUtil.StatusBarDarkMode(this);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);

        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_FFFFFF));
        mTitleBarView.setBackgroundResource(R.color.common_color_093C90);

        mTitleBarView.mBtnBack.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
        multiStateViewChannel = $(R.id.multi_state_view_channel);

        multi_search_result = $(R.id.multi_search_result);
        ptrFrame_search_result = $(R.id.ptrFrame_search_result);
        top_view_lab = $(R.id.top_view_lab);
        all_classify = $(R.id.all_classify);
        ll_empty_view_text = $(R.id.ll_empty_view_text);
        rlv_result_list = $(R.id.rlv_result_list);

        TextView tv_empty_view_text = $(R.id.tv_empty_view_text);

        Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.committee_add);
        // Bounds are set to the intrinsic size so the image span has an area to draw in.
        drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
        // The literal has a space between the quotes, and the first space found becomes the icon.
        // If that space were at index k, the span would cover only [k, k+1), so exactly that one
        // character is replaced.
        SpannableString spannableString = new SpannableString("点击下方专委会图标上的“ ”按钮\n关注您感兴趣的专委会 ");
        //查找关键字的位置,设置大图标
        int index = spannableString.toString().indexOf(" ");
        //最后参数控制图片的位置,Spanned.SPAN_INCLUSIVE_INCLUSIVE包含在包含字符串的位置,Spanned.SPAN_INCLUSIVE_EXCLUSIVE包含在一部分位置上
        spannableString.setSpan(new VerticalImageSpan(drawable1), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_empty_view_text.setText(spannableString);
        //设置上方私有空间适配器
        associationFollowCommitteeMyAdapter = new AssociationFollowCommitteeMyAdapter(mContext, list);
        top_view_lab.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so this list does not handle scroll gestures itself.
        top_view_lab.setNestedScrollingEnabled(false);
        top_view_lab.setAdapter(associationFollowCommitteeMyAdapter);

        // The adapter's third argument is passed as the edit code and its first as the association
        // id. The adapter therefore decides which edit code ("2", "3", "4", ...) a tap sends.
        associationFollowCommitteeMyAdapter.setItemDragHelperCallback(new AssociationFollowCommitteeMyAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(String editType, int pos, String type) {
                updateMyAssociationUser(type, editType);
            }

        });
        // Two columns, laid out vertically, for the committees not yet followed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        associationFollowCommitteeAllAdapter = new AssociationFollowCommitteeAllAdapter(mContext, list);
        all_classify.setLayoutManager(gridLayoutManager);
        all_classify.setNestedScrollingEnabled(false);
        all_classify.setAdapter(associationFollowCommitteeAllAdapter);

        // Starts the flying-image animation from the tapped view and sends edit code "1" in
        // parallel, using the callback's first argument as the id. A successful "1" reloads both
        // lists.
        associationFollowCommitteeAllAdapter.setItemDragHelperCallback(new AssociationFollowCommitteeAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String editType, int pos, String type, View view, String imagePath) {
                add(view, imagePath);
                updateMyAssociationUser("1", editType);
            }
        });

        // Retry re-requests only the followed list with code "0". The grid is not refetched.
        multiStateViewChannel.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateMyAssociationUser("0", "");
                    }
                });

        //请求我关注的数据列表
        updateMyAssociationUser("0", "");
        //请求未关注的专委会列表
        getNotMinePhysicianAssociation();
        setSearchMethod();
    }

    /**
     * 请求关注专委会列表
     *
     * @param editType
     * @param associationId
     */
    public void updateMyAssociationUser(final String editType, String associationId) {
        // editType is final because the callback reads it. Any success first shows the content
        // view. Then "0" fills the top list, "1"/"2" post event 311132 and reload both lists, and
        // "3"/"4" post the event and reload only the followed list. Any other code just shows
        // content. The follow-up calls use "0", which does not chain further.
        TechnicianRequestApi.updateMyAssociationUser(editType, associationId, new BaseRequestApi.ResponseMoldel<AssociationFollowCommitteeModel>() {
            @Override
            public void onSuccess(AssociationFollowCommitteeModel bean) {
                multiStateViewChannel.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                switch (editType) {
                    case "0":
                        // A null bean with code "0" leaves both the list and the empty hint
                        // untouched.
                        if (bean != null) {
                            // A null or empty result shows the hint. setList is still called with
                            // that result.
                            if (bean.getResult() != null && bean.getResult().size() > 0) {
                                ll_empty_view_text.setVisibility(View.GONE);
                            } else {
                                ll_empty_view_text.setVisibility(View.VISIBLE);
                            }
                            associationFollowCommitteeMyAdapter.setList(bean.getResult());
                        }
                        break;
                    case "1":
                    case "2":
                        EventBus.getDefault().post(new EventCenter<>(311132));
                        updateMyAssociationUser("0", "");
                        getNotMinePhysicianAssociation();
                        break;
                    case "3":
                    case "4":
                        EventBus.getDefault().post(new EventCenter<>(311132));
                        updateMyAssociationUser("0", "");
                        break;
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // A failure with any edit code shows the error view, so its retry reloads with
                // "0".
                multiStateViewChannel.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onTokenFail() {
                //不处理token问题
            }
        });
    }

    /**
     * Required by the implemented interface. All the click handling in this screen goes through
     * anonymous listeners instead.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        Log.e("item", "fadfasdf2222");
        switch (eventCenter.getEventCode()) {
            case 100:
                //刷新数据
                updateMyAssociationUser("0", "");
                getNotMinePhysicianAssociation();
                // This reads ll_search_result, which setSearchMethod assigns. It therefore expects
                // initViewsAndEvents to have completed.
                if (ll_search_result.getVisibility() == View.VISIBLE) {
                    ll_search_result.setVisibility(View.GONE);
                    query_et.setText("");
                    hideSoft();
                    clearFocus();
                }
                break;
        }
    }

    /**
     * 请求未关注的专委会列表并刷新列表
     */
    public void getNotMinePhysicianAssociation() {
        // On success the grid contents are replaced. Failure is ignored, so the grid keeps
        // whatever it showed before.
        TechnicianRequestApi.getNotMinePhysicianAssociation(new BaseRequestApi.ResponseMoldel<AssociationFollowCommitteeModel>() {
            @Override
            public void onSuccess(AssociationFollowCommitteeModel bean) {
                Log.e("bean:", "bean1:" + new Gson().toJson(bean));
                associationFollowCommitteeAllAdapter.setList(bean.getResult());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }

            @Override
            public void onTokenFail() {
                //不处理token问题
            }
        });
    }

    //返回键先关闭搜索结果并收起键盘
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // While search mode is open, a back key-down only closes the panel, clears the query,
        // hides the keyboard and drops focus. It returns false without calling super.onKeyDown, so
        // the activity's own back handling is skipped for that press.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (ll_search_result.getVisibility() == View.VISIBLE) {
                ll_search_result.setVisibility(View.GONE);
                query_et.setText("");
                hideSoft();
                clearFocus();
                return false;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    //搜索
    private void setSearchMethod() {
        // The search widgets are looked up here rather than with the other views. Anything that
        // uses them must run after this method.
        query_et = $(R.id.query_et);
        clear_iv = $(R.id.clear_iv);
        main_img = $(R.id.main_img);
        ll_search_result = $(R.id.ll_search_result);
        ll_rlv_parent_view = $(R.id.ll_rlv_parent_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_result_list.setLayoutManager(linearLayoutManager);
        associationFollowCommitteeSearchAllAdapter = new AssociationFollowCommitteeSearchAllAdapter(mContext, list);
        rlv_result_list.setAdapter(associationFollowCommitteeSearchAllAdapter);
        // actionType goes through Integer.parseInt, so the adapter must pass a numeric string or a
        // NumberFormatException is thrown.
        associationFollowCommitteeSearchAllAdapter.setItemDragHelperCallback(new AssociationFollowCommitteeSearchAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String actionType, int position, String associationId) {
                addMyAssociationUser(Integer.parseInt(actionType), associationId);
            }

        });
        /**
         * 使用PullRefreshAndLoadMoreHelper,传一个ptrFrameLayout和RecyclerView以及第一次加载使用的 MultiStateView,
         * 自定义一个继承MultiBaseRecyclerAdapter的,然后loadingStart开始加载
         */
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list, associationFollowCommitteeSearchAllAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int classType) {
                getSearchResultList(classType);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Returning false tells the helper the list may not be pulled to refresh.
                return false;
            }
        });
        mHelper.addPullToRefrensh(ptrFrame_search_result);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multi_search_result);
        // Runs a first search during setup with whatever query_et holds at that moment, while the
        // result panel is still hidden.
        mHelper.loadingStart(1);

        // Restores the focusability that clearFocus removed. It returns false so the EditText
        // still handles the touch itself.
        query_et.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                getFocus();
                return false;
            }

        });
        // Replaces the title bar's back handling. It closes search mode if it is open and
        // otherwise finishes the activity.
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_search_result.getVisibility() == View.VISIBLE) {
                    ll_search_result.setVisibility(View.GONE);
                    query_et.setText("");
                    hideSoft();
                    clearFocus();
                } else {
                    finish();
                }
            }
        });
        // Empties the query, makes the field focusable again and forces the keyboard open.
        clear_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                query_et.setText("");
                getFocus();
                openKeybord(query_et, mContext);
            }
        });

        //根据输入内容显示或隐藏清除按钮
        query_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The second test covers every case the first does, so any character shows the
                // button. For example, "  " trims to empty but has length 2, so the button is
                // visible.
                if (!TextUtils.isEmpty(editable.toString().trim()) || editable.toString().length() > 0) {
                    clear_iv.setVisibility(View.VISIBLE);
                } else {
                    clear_iv.setVisibility(View.GONE);
                }
            }
        });


        ((TextView) $(R.id.search_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank or whitespace-only query shows a toast for 1000 ms and does not search.
                // Otherwise the panel opens and loading restarts at 1.
                if (TextUtils.isEmpty(query_et.getText().toString().trim())) {
                    mToast.showMessage("请输入专委会名字", 1000);
                } else {
                    if (ll_search_result.getVisibility() == View.GONE) {
                        ll_search_result.setVisibility(View.VISIBLE);
                    }
                    mHelper.loadingStart(1);
                    hideSoft();
                    clearFocus();
                }
            }
        });

        // Reacts only to ACTION_DOWN so the matching key-up does not start a second search. A
        // blank query returns true, which consumes the key. A valid one returns false and lets the
        // EditText process it too.
        query_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(query_et.getText().toString().trim())) {
                        mToast.showMessage("请输入专委会名字", 1000);
                        return true;
                    } else {
                        if (ll_search_result.getVisibility() == View.GONE) {
                            ll_search_result.setVisibility(View.VISIBLE);
                        }
                        mHelper.loadingStart(1);
                        hideSoft();
                        clearFocus();
                        return false;
                    }
                }
                return false;
            }
        });

    }

    /**
     * 请求搜索列表数据
     *
     * @param classType
     */
    public void getSearchResultList(int classType) {
        // The query text is read when each page is requested, untrimmed. A later page uses
        // whatever the box holds at that time.
        TechnicianRequestApi.getSearchResultList(classType, query_et.getText().toString(), new BaseRequestApi.ResponseMoldel<AssociationSearchAllModel>() {
            @Override
            public void onSuccess(AssociationSearchAllModel bean) {
                // Passes the page of items and the total page count to the helper, which appends
                // them or shows them.
                mHelper.loadingSuccess(bean.getList(), bean.getPageCount());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mHelper.loadingFail(errMsg);
            }

            @Override
            public void onTokenFail() {
                //不处理token问题
            }
        });
    }

    /**
     * 关注或取消关注专委会
     *
     * @param func
     * @param associationId 专委会id
     */
    public void addMyAssociationUser(int func, final String associationId) {
        // On success every search entry whose id matches has its isChecked flipped. For example,
        // an entry at 0 shows the first toast text and becomes 1, and one at 1 shows the second
        // and becomes 0. The adapter is refreshed with its own list, event 311132 is posted and
        // both lists are reloaded. Failure goes to the search helper's failure display.
        TechnicianRequestApi.addMyAssociationUser(func, associationId, new BaseRequestApi.ResponseMoldel<AssociationFollowCommitteeModel>() {
            @Override
            public void onSuccess(AssociationFollowCommitteeModel bean) {
                Log.e("bean:", "bean1:" + new Gson().toJson(bean));
                if (associationFollowCommitteeSearchAllAdapter != null) {
                    for (int i = 0; i < associationFollowCommitteeSearchAllAdapter.getList().size(); i++) {
                        if (associationFollowCommitteeSearchAllAdapter.getList().get(i).getId().equals(associationId)) {
                            mToast.showMessage(associationFollowCommitteeSearchAllAdapter.getList().get(i).getIsChecked() == 0 ? "关注成功" : "取消关注成功", 1000);
                            associationFollowCommitteeSearchAllAdapter.getList().get(i).setIsChecked(associationFollowCommitteeSearchAllAdapter.getList().get(i).getIsChecked() == 0 ? 1 : 0);
                        }
                    }
                    // Calls setList again with the same list so the adapter redraws the flipped
                    // flags.
                    associationFollowCommitteeSearchAllAdapter.setList(associationFollowCommitteeSearchAllAdapter.getList());
                    EventBus.getDefault().post(new EventCenter<>(311132));
                    updateMyAssociationUser("0", "");
                    getNotMinePhysicianAssociation();

                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mHelper.loadingFail(errMsg);
            }

            @Override
            public void onTokenFail() {
                //不处理token问题
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoft() {
        // Uses the decor view's window token, so the keyboard hides whichever view in the window
        // holds focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Setting focusable to false stops the field regaining focus by itself. getFocus must run
     * before it can be edited again, which is why the touch listener calls it.
     */
    public void clearFocus() {
        query_et.clearFocus();
        query_et.setFocusable(false);
    }

    /**
     * Both focusable flags are restored before requestFocus, because requestFocus has no effect on
     * a view that is not focusable.
     */
    public void getFocus() {
        query_et.setFocusable(true);
        query_et.setFocusableInTouchMode(true);
        query_et.setCursorVisible(true);
        query_et.requestFocus();
    }

    /**
     * 弹起键盘
     *
     * @param mEditText
     * @param mContext
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        // SHOW_FORCED asks the input method to open even if the field gained focus some other way
        // than a user tap.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }


    /**
     * Container that the flying images are added to. All animation coordinates are relative to its
     * top-left corner.
     */
    private LinearLayout ll_rlv_parent_view;


    /**
     * Computes a quadratic Bézier point with one fixed control point. Every call overwrites and
     * returns the same mPointF instance, so each result must be used before the next evaluate. For
     * example, with P0=(0,100), P1=(200,100), P2=(200,0) and t=0.5: x=0.25·0+0.5·200+0.25·200=150
     * and y=0.25·100+0.5·100+0.25·0=75.
     */
    public class PointFTypeEvaluator implements TypeEvaluator<PointF> {

        PointF mPointF = new PointF();

        PointF control;

        public PointFTypeEvaluator(PointF control) {
            this.control = control;
        }

        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
//         下面的公式是根据二阶贝塞尔曲线来的    B(t) = (1-t)^2*P0 + 2t(1-t)* P1 + t^2*P2
            PointF mPointF = getBezierPoint(startValue, endValue, control, t);

            return mPointF;
        }

        /**
         * The parameters are ordered start, end, control. The caller passes startValue, endValue,
         * control, which map to P0, P2, P1 in the formula.
         */
        private PointF getBezierPoint(PointF P0, PointF P2, PointF P1, float t) {

            mPointF.x = (1 - t) * (1 - t) * P0.x + 2 * t * (1 - t) * P1.x + t * t * P2.x;
            mPointF.y = (1 - t) * (1 - t) * P0.y + 2 * t * (1 - t) * P1.y + t * t * P2.y;
            return mPointF;
        }
    }


    public void add(View start_view, String imagePath) {
        // Despite its name, endLocation holds the tapped view's window position, which is used as
        // the animation's start point.
        int[] endLocation = new int[2];
        //获得在窗口中的位置
        start_view.getLocationInWindow(endLocation);

        int[] mParentLocation = new int[2];
        ll_rlv_parent_view.getLocationInWindow(mParentLocation);

        int[] endLocationMain = new int[2];
        //获得在窗口中的位置
        main_img.getLocationInWindow(endLocationMain);

        //创建做动画的图片
        MoveImageView2 ballView = new MoveImageView2(mContext, "123", imagePath);
        ImageLoaderHelper.displayImageCallBack(imagePath, ballView, ImageLoaderHelper.getSquareBitmapUtilsConfig(), new ImageLoadCallBack());
        // 将创建的View设置到起始位置(开始做动画的图片，不是动画的目标View)
        ballView.setX(endLocation[0] - mParentLocation[0]);
        ballView.setY(endLocation[1] - mParentLocation[1]);
        ll_rlv_parent_view.addView(ballView);

        // 使用属性动画实现小球的移动

        // 通过PointF控制View对象的坐标x和y
        PointF p0 = new PointF();
        // 起始点坐标
        p0.x = endLocation[0] - mParentLocation[0];
        p0.y = endLocation[1] - mParentLocation[1];
        // 结束点坐标为目标View的位置坐标
        PointF p2 = new PointF();
        p2.x = endLocationMain[0] - mParentLocation[0];
        p2.y = endLocationMain[1] - mParentLocation[1];
        // 构建抛物线的控制点
        PointF p1 = new PointF();
        // The control point takes the target's x and the start's y. The path leaves sideways
        // toward the target column and then curves into the target.
        p1.x = p2.x;
        p1.y = p0.y;



        // Each frame, the animator passes the evaluated point to the ball view's setter for the
        // property named mPointF, moving from p0 to p2.
        ObjectAnimator valueAnimator = ObjectAnimator.ofObject(ballView,
                "mPointF",
                new PointFTypeEvaluator(p1),
                p0,
                p2);

        // 直接设置完PointF时，使用默认的ObjectAnimator来完成动画效果
        valueAnimator.setDuration(1000);
        // Registers this activity so onAnimationEnd can remove the view once the flight finishes.
        valueAnimator.addListener(this);
        valueAnimator.start(); // 执行动画
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 动画结束后移除做动画的图片
        ObjectAnimator valueAnimator = (ObjectAnimator) animation;
        // The view to remove comes from the animator's own target, so several overlapping flights
        // each remove only their own image.
        View mBallObject = (View) valueAnimator.getTarget();
        ll_rlv_parent_view.removeView(mBallObject);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
