/*
 * Shows one non-paged list of search results for the keywords in its arguments, with a result
 * count, a loading, error, empty or content state view, swipe-to-refresh and a back-to-top button.
 * initViewsAndEvents binds the views, reads the arguments, wires the adapter's item and pay
 * callbacks, then calls loadData. loadData is also reached from the retry button, from swipe
 * refresh and from a delayed refresh when an EventCenter event's data equals this fragment's type.
 * Item taps go to the host activity, which onAttach requires to implement
 * OnFragmentInteractionListener. A pay tap stores the item's fileUrl and id, which
 * onActivityResult reads after a successful pay result.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.utils.CommonStringUtils;
import com.torsarex.app.commonlib.ui.widgets.IndustryPayFinishPopWindow;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.industrylib.eventbus.IndustryEventDatas;
import com.torsarex.app.livestreamlib.ui.widgets.LiveSwipeRefreshLayout;
import com.torsarex.app.pdflib.PdfLibManager;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SearchDatasModel;
import com.torsarex.app.technicianlib.ui.adapter.SearchAllAdapter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Depends on BaseLazyFragment calling initViewsAndEvents after the layout from
 * getContentViewLayoutID is inflated, since every view lookup happens there.
 */
public class SearchHistoryAllFragment extends BaseLazyFragment {

    private RecyclerView rlvView;
    private SearchAllAdapter searchAllAdapter;
    /**
     * Set by the first loadData, so the full loading state appears only once. Later reloads from
     * retry, swipe or events keep the current state until the response arrives.
     */
    private boolean isloadeddetail = false;
    private MultiStateView stateView;
    /**
     * Request code passed to the pay screen and matched in onActivityResult.
     */
    public static final int CALL_BACK_CODE = 1;
    private LiveSwipeRefreshLayout myRefreshLayout;
    /**
     * Read from the arguments and used only to match the data of event 999999105 in
     * onEventComming. It is not sent with the search request.
     */
    private String type = "";
    private ImageView iv_to_top;
    private TextView total;
    /**
     * fileUrls and id_2 are written by the pay callback and read in onActivityResult. While they
     * stay "", the pay-finish popup is skipped.
     */
    private String fileUrls = "";
    private String id_2 = "";
    private String keywords = "";
    private RecyclerView rlvMenuHorList;

    /**
     * Assigned in onAttach and receives item taps as onClickType(type, id).
     */
    OnFragmentInteractionListener mListener;

    public SearchHistoryAllFragment() {
        // Required empty public constructor
    }

    /**
     * Puts type, keywords and flag into the arguments bundle so they survive re-creation through
     * the empty constructor.
     */
    public static SearchHistoryAllFragment newInstance(String type, String keywords, int flag) {
        SearchHistoryAllFragment fragment = new SearchHistoryAllFragment();
        Bundle args = new Bundle();

        args.putString("type", type);
        args.putString("keywords", keywords);
        args.putInt("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time when the host is not a listener, so a wrong host fails at once
        // rather than on the first item tap.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.technician_home_child_fragment_layout;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initViewsAndEvents() {
        findById();
        // Without arguments, type and keywords keep their "" defaults and the search runs with
        // empty keywords.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            keywords = getArguments().getString("keywords");
        }
        initRefreshView();

        // 1 = error state view, which holds the retry button
        stateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // The adapter starts with null data and is filled by setData in onSuccess.
        searchAllAdapter = new SearchAllAdapter(mContext, null, "", "");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvView.setLayoutManager(mLayoutManager);
        rlvView.setAdapter(searchAllAdapter);
        rlvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                manager.findFirstCompletelyVisibleItemPosition();
                // 第一个可见的item
                int firstItem = manager.findFirstVisibleItemPosition();
                Log.e("pos", "pos" + firstItem);
                // Swipe refresh is enabled only while item 0 is the first visible item, so pulling
                // down mid-list scrolls instead of refreshing. The to-top button shows once the
                // first visible position is 1 or more.
                myRefreshLayout.setEnabled(firstItem == 0 ? true : false);
                if (firstItem >= 1) {
                    iv_to_top.setVisibility(View.VISIBLE);
                } else {
                    iv_to_top.setVisibility(View.GONE);
                }
            }
        });
        // Forwards the adapter's item id and int type to the host listener, if one is attached.
        searchAllAdapter.setTechnicianCallBackListener(new SearchAllAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCurrentItem(String id, int type) {
                if (mListener != null) {
                    mListener.onClickType(type, id);
                }
            }

        });
        // Stores the tapped item's fileUrl and id before opening the pay screen with
        // CALL_BACK_CODE. The result comes back through onActivityResult.
        searchAllAdapter.setPayCallBacklistener(new SearchAllAdapter.PayCallBacklistener() {
            @Override
            public void payCallBack(Context context, String code, String id, String title, String categoryMeaning, String categoryCode, String price, String datasDesc, String publishTime, String extra, String fileUrl) {
                fileUrls = fileUrl;
                id_2 = id;
                //跳转到新版支付界面
                ModuleOnClickHelp.startCommonPayActivity(getActivity(), id, "90801", CALL_BACK_CODE);
            }
        });
        loadData();
    }

    private void initRefreshView() {
        myRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        // Swipe refresh reloads through the same loadData used at start-up and by the retry
        // button.
        myRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }


    /**
     * Sends "0" and the keywords to searchAllV470. On success the total becomes "共N个结果" when
     * non-empty: a total of "12" shows "共12个结果". The state switches to empty or content from
     * getDatas, and the adapter's data is replaced.
     */
    private void loadData() {
        if (!isloadeddetail) {
            // 3 = loading
            stateView.setViewState(3);
            isloadeddetail = true;
        }

        TechnicianRequestApi.searchAllV470("0", keywords, new BaseRequestApi.ResponseMoldel<SearchDatasModel>() {
            @Override
            public void onFailure(int code, String message) {
                // 1 = error
                stateView.setViewState(1);
                // Both callbacks stop the spinner, so a swipe refresh never stays spinning after a
                // response.
                if (myRefreshLayout != null) {
                    myRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onSuccess(SearchDatasModel data) {
                if (myRefreshLayout != null) {
                    myRefreshLayout.setRefreshing(false);
                }
                // A null model returns after the spinner stops, leaving the previous state and
                // list on screen.
                if (data == null) return;

                if (!TextUtils.isEmpty(data.getTotal())) {
                    total.setVisibility(View.VISIBLE);
                    total.setText("共" + data.getTotal() + "个结果");
                } else {
                    total.setVisibility(View.GONE);
                }
                if (data.getDatas().isEmpty()) {
                    // 2 = empty
                    stateView.setViewState(2);
                } else {
                    // 0 = content
                    stateView.setViewState(0);
                }
                searchAllAdapter.setData(data.getDatas());
            }

            @Override
            public void onTokenFail() {

            }
        });

    }



    /**
     * Caches the views. The to-top click disables swipe refresh before scrolling back, and
     * onScrolled re-enables it once item 0 is first visible again.
     */
    private void findById() {
        stateView = (MultiStateView) $(R.id.ll_state_technician_child_view);
        rlvView = (RecyclerView) $(R.id.rlv_child_home_data_view);
        myRefreshLayout = (LiveSwipeRefreshLayout) $(R.id.srl_home_refresh);
        iv_to_top = (ImageView) $(R.id.iv_to_top);
        total = (TextView) $(R.id.tv_total);
        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myRefreshLayout.setEnabled(false);
                if (rlvView != null) {
                    rlvView.smoothScrollToPosition(0);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only CALL_BACK_CODE with result code 200 reloads the list. When a fileUrl was stored, it
        // creates an IndustryPayFinishPopWindow whose button splits fileUrls on commas. Part 0,
        // after fontHighLightDelete, is the title, and parts 1, 3 and 2 are passed to
        // PdfReadActivity in that order. For "t,u,x,y" the title comes from "t", then "u", "y" and
        // "x" are passed.
        if (requestCode == CALL_BACK_CODE && resultCode == 200) {
            loadData();
            if (!TextUtils.isEmpty(fileUrls)) {
                IndustryPayFinishPopWindow industryPayFinishPopWindow = new IndustryPayFinishPopWindow((Activity) mContext);
                industryPayFinishPopWindow.setOnDiscussListListener(new IndustryPayFinishPopWindow.OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(View view, String code, int type, String id, int position, boolean isCollect) {
                        String[] split = fileUrls.split(",");
                        if (split.length > 0) {
                            String title = CommonStringUtils.fontHighLightDelete(split[0]);
                            PdfReadActivity.actionStart((Activity) mContext, split[1], title, "hangyeshuju", id_2, split[3], split[2], "", "", null, "");
                        }

                    }
                });
            }
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // For event 999999105 whose data string equals type, it posts setRefreshing(true) to the
        // layout's queue to show the spinner. After 600 ms (100 * 6) it calls loadData.
        if (eventCenter.getEventCode() == 999999105) {
            if (((String) eventCenter.getData()).equals(type)) {
                myRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        myRefreshLayout.setRefreshing(true);
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        loadData();
                    }
                }, 100 * 6);
            }
        }

    }

    /**
     * Implemented by the hosting activity; receives the adapter's int type and the item id.
     */
    public interface OnFragmentInteractionListener {
        void onClickType(int type, String id);
    }

    /**
     * Runs on the main thread. Codes 10014 and 10015 set PdfLibManager.praiseStatus to "0" and
     * "1", and 10016 and 10017 set collectStatus to "0" and "1". Other codes are ignored. These
     * static fields are shared with every reader of PdfLibManager.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(IndustryEventDatas event) {
        switch (event.getEventCode()) {
            case 10014:
                PdfLibManager.praiseStatus = "0";
                break;
            case 10015:
                PdfLibManager.praiseStatus = "1";

                break;
            case 10016:
                PdfLibManager.collectStatus = "0";
                break;

            case 10017:
                PdfLibManager.collectStatus = "1";
                break;
            default:
                break;
        }

    }
}
