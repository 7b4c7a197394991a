/*
 * Shows two label lists, server hot words and the user's search history, for a scene code taken
 * from the XML attribute or from setTypeIndexes. Setting the code starts two independent
 * asynchronous requests, and each response fills its LabelView and shows or hides its section. Two
 * shared flags let the response that arrives second tell HotWordsHistoricalListener whether both
 * lists came back empty. Label taps are forwarded to the listener. The delete icon asks the server
 * to remove the history and then hides that section.
 */
package com.torsarex.app.commonlib.ui.widgets.hotwordsandhistorical;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.ReMenLabelListModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class HotWordsHistoricalView extends LinearLayout implements LabelView.OnTableClickListener, View.OnClickListener {
    private Context mContext;
    private LabelView labHotwords;
    private LabelView labHistorical;
    private View deleteIv;
    private HotWordsHistoricalListener mHotWordsHistoricalListener;
    /**
     * This is the scene code sent with every request. -1, the default when the XML attribute is
     * absent, means no request is made until setTypeIndexes supplies a code.
     */
    private int type;
    /**
     * These flags record whether each list was empty, so either callback can report
     * dataIsEmpty(true) only when the other list is also empty.
     */
    private boolean searchListIsNull = false;
    private boolean mMenLabelListIsNull = false;
    private View hotwordsTv;
    private View hitstoricalLlayout;

    public HotWordsHistoricalView(Context context) {
        this(context, null);
    }

    public HotWordsHistoricalView(Context mContext, AttributeSet mAttributeSet) {
        this(mContext, mAttributeSet, 0);
    }

    public HotWordsHistoricalView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HotWordsHistoricalView);
        type = typedArray.getInt(R.styleable.HotWordsHistoricalView_type, -1);
        typedArray.recycle();
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        inflate(mContext, R.layout.layout_hotwords_historical, this);
        this.findViewById(R.id.bg_llayout).setOnClickListener(this);
        labHotwords = (LabelView) findViewById(R.id.lab_hotwords);
        labHistorical = (LabelView) findViewById(R.id.lab_historical);
        hitstoricalLlayout = findViewById(R.id.hitstorical_llayout);
        labHotwords.setOnTableClickListener(this);
        labHistorical.setOnTableClickListener(this);
        deleteIv = findViewById(R.id.delete_iv);
        hotwordsTv = findViewById(R.id.hotwords_tv);
        deleteIv.setOnClickListener(this);
        initLabView();
    }

    /**
     * 初始化标签View
     */
    private void initLabView() {
        labHotwords.setOnTableClickListener(this);
        labHistorical.setOnTableClickListener(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (type == -1) {
            return;
        }
        getReMenLabelList_v28(type);
        getSearchlist_v28(type, true);
    }

    /**
     * 配置不同页面热词类型、历史记录场景
     */
    public void setTypeIndexes(HotWordsType type) {
        // Reloads both lists with the new code. The empty flags keep their old values until the
        // new responses overwrite them.
        this.type = type.getType();
        initData();
    }

    /**
     * 刷新历史数据
     */
    public void refreshHistorical() {
        if (type == -1) {
            return;
        }
        // Passing false redraws only the history section. The listener is not notified, and
        // searchListIsNull keeps the value from the initial load.
        getSearchlist_v28(type, false);
    }

    /**
     * 获取搜索历史记录
     */
    private void getSearchlist_v28(int type, final boolean flag) {

        CommonRequestApi.getSearchlist_v28(type, new BaseRequestApi.ResponseMoldel<ReMenLabelListModel>() {
            @Override
            public void onSuccess(ReMenLabelListModel data) {
                // Example: if history arrives first and is empty, it reports dataIsEmpty(false)
                // because mMenLabelListIsNull is still false. If empty hot words arrive next, they
                // report true.
                if (data == null || data.getSearchList().isEmpty()) {
                    if (flag) {
                        searchListIsNull = true;
                        if (mHotWordsHistoricalListener != null) {
                            mHotWordsHistoricalListener.dataIsEmpty(mMenLabelListIsNull);
                        }
                    }
                    hitstoricalLlayout.setVisibility(View.GONE);

                } else {
                    if (flag) {
                        searchListIsNull = false;
                        if (mHotWordsHistoricalListener != null) {
                            mHotWordsHistoricalListener.dataIsEmpty(false);
                        }
                    }
                    hitstoricalLlayout.setVisibility(View.VISIBLE);
                }
                // A null response clears the history labels by passing an empty list.
                labHistorical.setChildViews(data == null ? new ArrayList<String>() : productionStringList(data.getSearchList()));
            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 获取热词列表
     */
    private void getReMenLabelList_v28(int type) {
        CommonRequestApi.getReMenLabelList_v28(type, new BaseRequestApi.ResponseMoldel<ReMenLabelListModel>() {
            @Override
            public void onSuccess(ReMenLabelListModel data) {
                if (mHotWordsHistoricalListener != null) {
                    // The flag is updated only while a listener is set. Without one,
                    // mMenLabelListIsNull stays false, and a later history response cannot report
                    // both lists empty.
                    if (data == null || data.getLabellist().isEmpty()) {
                        mMenLabelListIsNull = true;
                        mHotWordsHistoricalListener.dataIsEmpty(searchListIsNull);
                    } else {
                        mMenLabelListIsNull = false;
                        mHotWordsHistoricalListener.dataIsEmpty(false);
                    }
                }
                // This hides only the heading view. The label view still receives the list, empty
                // or not.
                if (data == null || data.getLabellist().isEmpty()) {
                    hotwordsTv.setVisibility(View.GONE);
                } else {
                    hotwordsTv.setVisibility(View.VISIBLE);
                }
                labHotwords.setChildViews(data == null ? new ArrayList<String>() : productionStringList(data.getLabellist()));
            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Keeps only each item's name, in response order, and keeps duplicates.
     */
    private ArrayList<String> productionStringList(List<ReMenLabelListModel.ReMenLabelModel> datas) {
        ArrayList<String> strings = new ArrayList<>();
        if (datas.isEmpty()) {
            return strings;
        }
        for (ReMenLabelListModel.ReMenLabelModel data : datas) {
            strings.add(data.getName());
        }
        return strings;
    }


    @Override
    public void onTableClick(String label) {

        if (mHotWordsHistoricalListener != null) {
            mHotWordsHistoricalListener.onTableClick(label);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on the background container also arrive here and do nothing, so only the delete
        // icon triggers an action.
        if (v.getId() == R.id.delete_iv) {
            deleteHistorical();
        }
    }

    /**
     * 热词类型
     */
    public enum HotWordsType {
        /**
         * Some constants share a code. PRODUC and SHOP both send 10, and the three magazine
         * entries all send 16, so the view makes identical requests for them. Only type is read by
         * the view.
         */
        HOME("home_page", 17),  //首页
        DATA("industry_data", 13), //行业资料
        CLASSROOMSPECIAL("thematic_series", 4), //专题系列
        CLASSROOMVIDEO("excellent_course", 3), //名家课堂
        MAINTENANCE("maintenance_case", 8),
        PRODUC("wl_shopping_mall", 10),//产品\-服务
        SHOP("wl_shopping_mall", 10), //企业先锋
        BIDINFO("bid_information", 11),  //投标信息
        MAGAZINE("electronic_magazine", 16),  // 电子杂志
        HAVEACHAT("talk_about_it", 6),//工友会
        HEIGHTHAVEACHAT("high_end_dialogue", 9),//高端对话
        LEARN("society_branch", 12),//学习会
        HELP("help_information", 7),//求助信息
        NEWMAGAZINE("electronic_magazine", 16),  // 电子杂志
        MAGAZINESPECIAL("electronic_magazine", 16),  // 电子杂志
        LIVE("live", 21),
        PRODUCTSHOWROOM("productshowroom", 24),
        SPECIALCOLUMN("specialcolumn", 23),
        COUSULTATION("cousultation", 22),
        LIVESERIAL("liveserial", 25);

        private String name;
        private int type;

        HotWordsType(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * These setters change the enum constant itself, so a new value is seen by every user of
         * that constant for the rest of the process.
         */
        public void setType(int type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface HotWordsHistoricalListener {
        /**
         * 条目点击监听
         */
        void onTableClick(String label);

        /**
         * 都为空时，不展示当前View
         *
         * @param isEmpty 传递两个接口数据是否都为空
         */
        void dataIsEmpty(boolean isEmpty);
    }

    /**
     * 设置监听
     */
    public void setHotWordsHistoricalListener(HotWordsHistoricalListener mHotWordsHistoricalListener) {
        this.mHotWordsHistoricalListener = mHotWordsHistoricalListener;
    }

    /**
     * 删除历史
     */
    private void deleteHistorical() {
        // On success only the history section is hidden, and its labels stay in labHistorical
        // until the next load. Failure and token-failure callbacks leave the screen unchanged.
        CommonRequestApi.deletedUserSearchRecord(type, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                hitstoricalLlayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });

    }
}
