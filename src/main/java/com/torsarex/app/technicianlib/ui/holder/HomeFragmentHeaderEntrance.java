/*
 * Shows a small promotional banner above a horizontal row of indicator items, as a LinearLayout
 * that inflates its own layout. setSectionsView starts the banner's data request and registers two
 * banner listeners. A "success" report with a count fills a shared list with one placeholder per
 * banner item and decides which of the two views is shown, and each page selection moves the row's
 * highlight. upDataUrl clears the list and asks for banner data again, relying on those same
 * listeners. It also fetches a coded configuration that can rewrite one entry of the association
 * adapter.
 */
package com.torsarex.app.technicianlib.ui.holder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galtatec.common.module.ByCodeModule;
import com.galtatec.common.net.CommonRequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.listener.TechnicianCallBackListener;
import com.torsarex.app.technicianlib.ui.adapter.SeriesAssoicationHomeItemDianAdapter;
import com.torsarex.app.technicianlib.ui.adapter.SeriesStudioHomeItemDianAdapter;
import com.torsarex.app.technicianlib.ui.widgets.CommonBannerSmallView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: HomeFragmentHeaderEntrance
 * @Description: 首页入口（宣传小图）
 */
public class HomeFragmentHeaderEntrance extends LinearLayout {
    /**
     * Placeholder strings, one per banner item, given to entranceAdapter both at construction and
     * through setList; it is cleared before each banner request so the success callback appends
     * onto an empty list.
     */
    private List<String> strList = new ArrayList<>();
    private Context mContext;
    private RecyclerView rlv_entrance_view;
    private FragmentManager fragmentManager;
    private Fragment activity;
    private SeriesStudioHomeItemDianAdapter entranceAdapter;
    private int position = 0;
    private CommonBannerSmallView common_banner_view2;
    private SeriesAssoicationHomeItemDianAdapter seriesAssoicationHomeItemDianAdapter;
    private TechnicianCallBackListener technicianLibListener;

    /**
     * Only this constructor, also reached from the one-argument constructor, inflates the layout
     * and looks up the banner and row views that every other method here uses.
     */
    public HomeFragmentHeaderEntrance(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Unlike the two-argument constructor, this one neither stores the context nor inflates the
     * layout, so the view fields stay null.
     */
    public HomeFragmentHeaderEntrance(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Same as the three-argument constructor: no layout is inflated and no views are looked up.
     */
    public HomeFragmentHeaderEntrance(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public HomeFragmentHeaderEntrance(Context context) {
        this(context, null);
        this.mContext = context;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        inflate(mContext, R.layout.holder_home_fragment_header_entrance, this);
        findViewId();
    }

    public void setSectionsView(String cityCode) {

        initPager(cityCode);
    }

    /**
     * 初始化Viewpager页面
     */
    private void initPager(String cityCode) {
        // Empties the placeholder list so the success callback below starts counting from nothing
        // rather than adding to a previous load.
        strList.clear();
        // Starts the banner's data request; the listener registered below handles a "success"
        // report together with the item count.
        common_banner_view2.postUrlData("appPortalLittle", 8000, 1);
        common_banner_view2.setPointsIsVisible(false);
        // A horizontal linear layout turns the RecyclerView into a single row of indicators.
        LinearLayoutManager LayoutManager = new LinearLayoutManager(mContext);
        LayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_entrance_view.setLayoutManager(LayoutManager);
        entranceAdapter = new SeriesStudioHomeItemDianAdapter(mContext, strList);
        rlv_entrance_view.setAdapter(entranceAdapter);
        // On "success", appends one placeholder per banner item, e.g. count 3 gives "0", "1", "2";
        // any other status string is ignored and leaves both views as they were.
        common_banner_view2.setOnItemClickListener(new CommonBannerSmallView.OnItemClickListener() {
            @Override
            public void onItemClick(int count, String str) {
                if (str.equals("success")) {
                    for (int i = 0; i < count; i++) {
                        strList.add(i + "");
                    }
                    // Hands the filled list to the adapter and resets its highlight to position 0.
                    entranceAdapter.setList(strList);
                    entranceAdapter.updata(0);

                    // Example: count 0 hides both the banner and the row, count 1 shows only the
                    // banner, and count 2 or more shows both, since the row only appears when
                    // there is more than one item.
                    if (count > 0) {
                        common_banner_view2.setVisibility(View.VISIBLE);
                    } else {
                        common_banner_view2.setVisibility(View.GONE);
                    }


                    if (count > 1) {
                        rlv_entrance_view.setVisibility(View.VISIBLE);
                    } else {
                        rlv_entrance_view.setVisibility(View.GONE);
                    }

                }
            }
        });
        common_banner_view2.setOnItemSelectListener(new CommonBannerSmallView.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position, String url) {
                // Ignores selections before the adapter exists and when it holds a single item,
                // the same case in which the row is hidden.
                if (entranceAdapter != null && entranceAdapter.getList().size() > 1) {
                    entranceAdapter.updata(position);
                }
            }
        });
    }

    public void setTechnicianLibListener(TechnicianCallBackListener technicianLibListener) {
        this.technicianLibListener = technicianLibListener;
    }

    /**
     * 查找控件
     */
    private void findViewId() {
        rlv_entrance_view = (RecyclerView) findViewById(R.id.rlv_entrance_view);
        common_banner_view2 = (CommonBannerSmallView) findViewById(R.id.common_banner_view2);

    }

    /**
     * 重新加载宣传小图数据
     */
    public void upDataUrl(String cityCode) {
        // Requires setSectionsView to have run first, because entranceAdapter and the banner
        // listeners are set up there and the reload reaches the row only through them.
        getByCode();
        // Cleared for the same reason as in initPager; without it the success callback would
        // append a second set of placeholders after the first, e.g. 3 items would leave six
        // entries.
        strList.clear();
        common_banner_view2.postUrlData("appPortalLittle", 8000, 1);
    }

    /**
     * 按编码获取横幅配置
     */
    private void getByCode() {
        // Requests the configuration coded "YIJIAN_PORTAL_BANNER"; token failures and other
        // failures are ignored and leave the adapter unchanged.
        CommonRequestApi.getByCode("YIJIAN_PORTAL_BANNER",new BaseRequestApi.ResponseMoldel<ByCodeModule>() {
            @Override
            public void onSuccess(ByCodeModule byCodeModule) {
                // Acts only on a response with a non-empty image URL. With status "1" the entry
                // whose id is "2" takes the response's image URL and attribute value; with any
                // other status that entry has both set to empty strings.
                if (byCodeModule != null && !TextUtils.isEmpty(byCodeModule.getImageUrl())){
                    if (byCodeModule.getRemmondStatus().equals("1")){
                        // Nothing happens when the association adapter has not been set.
                        if (seriesAssoicationHomeItemDianAdapter != null){
                            for (int i = 0; i<seriesAssoicationHomeItemDianAdapter.getList().size();i++){
                                if(seriesAssoicationHomeItemDianAdapter.getList().get(i).getId().equals("2")){
                                    seriesAssoicationHomeItemDianAdapter.getList().get(i).setImageUrl(byCodeModule.getImageUrl());
                                    seriesAssoicationHomeItemDianAdapter.getList().get(i).setAttrValue(byCodeModule.getAttrValue());
                                    // The adapter's own list is passed back to setList after each
                                    // change so the adapter receives the updated entry.
                                    seriesAssoicationHomeItemDianAdapter.setList(seriesAssoicationHomeItemDianAdapter.getList());
                                }
                            }
                        }
                    }else {
                        if (seriesAssoicationHomeItemDianAdapter != null){
                            for (int i = 0; i<seriesAssoicationHomeItemDianAdapter.getList().size();i++){
                                if(seriesAssoicationHomeItemDianAdapter.getList().get(i).getId().equals("2")){
                                    seriesAssoicationHomeItemDianAdapter.getList().get(i).setImageUrl("");
                                    seriesAssoicationHomeItemDianAdapter.getList().get(i).setAttrValue("");
                                    seriesAssoicationHomeItemDianAdapter.setList(seriesAssoicationHomeItemDianAdapter.getList());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }
}
