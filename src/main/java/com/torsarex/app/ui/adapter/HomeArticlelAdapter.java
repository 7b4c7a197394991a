/*
 * Drives the home-screen list: row 0 is a news card with the first article plus two text-only
 * headlines, row 1 is a horizontal video-course strip, then one row per maintenance case, then the
 * remaining articles, then a footer linking to the full news list. Each of the three cards has a
 * state code (news, class, fix) set together with its data by setData, setVideolist and
 * setMaintenancelist. getView turns each code into a MultiStateView state, and the card's retry
 * button reports back through LoadDateListen so the caller can reload and call the matching setter
 * again. Row clicks record an analytics event or check login before opening H5 pages or a routed
 * activity.
 */
package com.torsarex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.analysislib.config.AnalysisConstants;
import com.torsarex.app.classroomlib.utils.StringUtils;
import com.torsarex.app.config.ProportionConfig;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.FlowLayout;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.rv.HorizontalRecyclerView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.model.ArticlelModel;
import com.torsarex.app.model.ListHomeModel;
import com.torsarex.app.model.MaintenanceModelV1;
import com.torsarex.app.model.VideoModel;
import com.torsarex.app.partsmarketlib.model.HomeHotLabelModel;
import com.torsarex.app.ui.activity.ActionWebActivity;
import com.torsarex.app.ui.activity.WebViewX5Activity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.utils.StringUserUtils;
import com.wltx.app.zgylsb.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class HomeArticlelAdapter extends BaseAdapter {

    /**
     * Maintenance cases, one FIX row each starting at position 2; the two-argument constructor
     * starts it empty and setMaintenancelist keeps the current list when handed null.
     */
    private List<MaintenanceModelV1> mMaintenancelist;
    /**
     * Total shown in the maintenance header as "view all N cases"; only replaced when
     * setMaintenancelist does not take its early return.
     */
    private String mMaintenanceNum = "";
    /**
     * Courses handed to the horizontal strip in row 1; kept as is when setVideolist receives null.
     */
    private List<VideoModel> mVideolist;
    /**
     * Total shown in the course header as "view all N courses".
     */
    private String mVideoNum = "";
    private Context mContext;
    /**
     * Holds the article list; getCount swaps a null article list for an empty one, which getView
     * and getItemViewType then rely on.
     */
    private ListHomeModel data;
    /**
     * Card state codes compared against SUCCESS, FAILURE and LOADING; the starting 0 matches none
     * of them and so is rendered the same way as LOADING.
     */
    private int ZIXUN_STATE = 0;
    private int CLASS_STATE = 0;
    private int FIX_STATE = 0;


    private String param = "";
    /**
     * Last user read by isLogin; null means no logged-in user.
     */
    private UserInfoModel userInfoModel;
    List<ArticlelModel> articlelList = new ArrayList<>();

    /**
     * Leaves the context, lists, data and listener null, so getCount and getView need them
     * supplied before this instance backs a list.
     */
    public HomeArticlelAdapter() {

    }

    /**
     * Starting with empty lists lets the list render before any load: with no cases and no
     * articles getCount is 0 + 1 + 2 = 3, giving the news card, the class card and the footer.
     */
    public HomeArticlelAdapter(Context context, LoadDateListen loadDateListen) {
        this.mContext = context;
        this.loadDateListen = loadDateListen;
        this.fixList = new ArrayList<>();
        mVideolist = new ArrayList<>();
        mMaintenancelist = new ArrayList<>();
        data = new ListHomeModel();
    }

    /**
     * Must cover every value getItemViewType returns; the five type constants below run from 0 to
     * 4, so the list view can keep a separate recycle pool per layout.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }


    public static final int ITEM_HOME_ARTICLE_CONTENT = 0;
    public static final int ITEM_HOME_ARTICLE_FOOTER = 1;
    public static final int ITEM_HOME_ARTICLE_FIRST = 2;
    public static final int ITEM_HOME_ARTICLE_CLASS = 3;
    public static final int ITEM_HOME_ARTICLE_FIX = 4;


    /**
     * State codes passed to the three setters; SUCCESS shows content, FAILURE shows the error
     * view, LOADING and any other value show the loading view.
     */
    public static int SUCCESS = 200;
    public static int FAILURE = 400;
    public static int LOADING = 1000;
    /**
     * Optional; each retry click checks it for null before calling it.
     */
    LoadDateListen loadDateListen;

    /**
     * One reload callback per card, called from that card's retry button in the MultiStateView
     * error view.
     */
    public interface LoadDateListen {

        void loadZiXun();

        void loadClass();

        void loadFix();
    }


    /**
     * Returns the model's list directly; it can be null after setData supplies a model with no
     * list, until getCount next replaces it.
     */
    public List<ArticlelModel> getList() {
        return data.getArticlelist();
    }

    public void setList(List<ArticlelModel> data) {

    }


    /**
     * Row count is M cases + article rows + 2 fixed rows (news card and class card), where article
     * rows is A - 2 when there are more than 3 articles (A - 3 content rows plus the footer) and 1
     * (footer only) otherwise, because the news card already shows articles 0 to 2.
     */
    @Override
    public int getCount() {
        if (data.getArticlelist() == null) {
            data.setArticlelist(new ArrayList<ArticlelModel>());
        }
        // Example: 3 cases and 6 articles give 3 + (6 - 2) + 2 = 9 rows; 3 cases and 2 articles
        // give 3 + 1 + 2 = 6 rows.
        int count = mMaintenancelist.size() + (data.getArticlelist().size() > 3 ? data.getArticlelist().size() - 2 : 1) + 2;
        return count;
    }

    /**
     * Maps positions to layouts in the same order getCount counts them; it reads the article list
     * without a null check, so it relies on getCount having run first, as the list view does
     * before asking for views.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_HOME_ARTICLE_FIRST;
        } else if (position == 1) {
            return ITEM_HOME_ARTICLE_CLASS;
        } else if (position > 1 && position < mMaintenancelist.size() + 2) {
            return ITEM_HOME_ARTICLE_FIX;
        } else if (position < mMaintenancelist.size() + (data.getArticlelist().size() > 3 ? data.getArticlelist().size() - 2 : 1) + 1) {

            // Content rows run from M + 2 up to one before the last position. With 3 cases and 6
            // articles that is positions 5 to 7; with 3 or fewer articles no position passes and
            // the next row is the footer.
            return ITEM_HOME_ARTICLE_CONTENT;
        } else {
            return ITEM_HOME_ARTICLE_FOOTER;
        }
    }


    @Override
    public Object getItem(int position) {
        // Every position returns the whole home model, not one row's item.
        return data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    // MultiStateView states used here: 0 content, 1 error, 3 loading
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Picks one of four bind branches by row type, reusing convertView when given; each holder
        // type is stored under its own tag id, so a recycled view is only ever read with the tag
        // its layout was created with.
        ViewHolder viewHolder = null;
        ViewClassHolder viewrecycleHolder = null;
        ViewFixHolder viewfixHolder = null;
        ViewItemFooterHolder viewItemFooterHolder = null;
        int viewType = getItemViewType(position);
        // The news card and the content rows share one layout; the news card additionally shows
        // the two extra headlines and the bottom view, content rows hide them.
        if (viewType == ITEM_HOME_ARTICLE_CONTENT || viewType == ITEM_HOME_ARTICLE_FIRST) {
            if (convertView == null) {
                // Inflated without a parent, so the list view supplies the layout parameters when
                // it adds the row.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_news, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(R.id.tag_one, viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag(R.id.tag_one);
            }
            // The retry button lives in the MultiStateView error view (state 1); its listener is
            // replaced on every bind so it always reaches the current callback.
            viewHolder.multi_state_view_zixun.getView(1).findViewById(com.galtatec.bidding.R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadDateListen != null) {
                        loadDateListen.loadZiXun();
                    }
                }
            });
            // SUCCESS always switches to content; FAILURE or loading only switch to error or
            // loading when the card is not already showing content, so a failed or pending refresh
            // keeps the articles already on screen.
            if (ZIXUN_STATE == SUCCESS) {
                viewHolder.multi_state_view_zixun.setViewState(0);
            } else if (ZIXUN_STATE == FAILURE) {
                if (viewHolder.multi_state_view_zixun.getViewState() != 0)
                    viewHolder.multi_state_view_zixun.setViewState(1);
            } else {
                if (viewHolder.multi_state_view_zixun.getViewState() != 0)
                    viewHolder.multi_state_view_zixun.setViewState(3);
            }
            // A successful load with no articles removes the whole card rather than showing an
            // empty content view.
            if (ZIXUN_STATE == SUCCESS && getList().isEmpty()) {
                viewHolder.multi_state_view_zixun.setVisibility(View.GONE);
            } else {
                viewHolder.multi_state_view_zixun.setVisibility(View.VISIBLE);
                // Nothing is bound while the article list is empty, which also keeps the get calls
                // below from running on an empty list.
                if (!getList().isEmpty()) {
                    final ArticlelModel articlelModel;
                    if (viewType == ITEM_HOME_ARTICLE_FIRST) {
                        // The news card sits at position 0, so this is article 0.
                        articlelModel = getList().get(position);
                    } else {
                        // Content row index is position - M + 1, so the first content row at M + 2
                        // reads article 3, right after the three articles shown in the news card.
                        // Example with 3 cases: positions 5, 6 and 7 read articles 3, 4 and 5.
                        articlelModel = getList().get(position - (mMaintenancelist.size() - 1));
                    }

                    // All three article layouts are hidden first so a recycled row shows only the
                    // one chosen by the type switch below.
                    viewHolder.rlOneBig.setVisibility(View.GONE);
                    viewHolder.rlOneLittle.setVisibility(View.GONE);
                    viewHolder.rlThree.setVisibility(View.GONE);

                    // Articles 1 and 2 appear as plain headlines under the first article when the
                    // list is long enough; with only one article both headlines keep their current
                    // text and listeners.
                    if (viewType == ITEM_HOME_ARTICLE_FIRST) {
                        viewHolder.news_only_words.setVisibility(View.VISIBLE);
                        viewHolder.bottem_view.setVisibility(View.VISIBLE);
                        if (getList().size() > position + 1) {
                            viewHolder.title_tv1.setText(getList().get(position + 1).getTopic());
                            viewHolder.title_tv1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Records the click for analytics before opening the article
                                    // detail page by id.
                                    AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_2, getList().get(position + 1).getId(), AnalysisConstants.ANALYSIS_MODEL_HYZX_TYPE_NUMBER);
                                    WebViewX5Activity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "industryInformation/informationDetail.html?id=" + getList().get(position + 1).getId());
                                }
                            });
                        }
                        if (getList().size() > position + 2) {
                            viewHolder.title_tv2.setText(getList().get(position + 2).getTopic());
                            viewHolder.title_tv2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_2, getList().get(position + 2).getId(), AnalysisConstants.ANALYSIS_MODEL_HYZX_TYPE_NUMBER);
                                    WebViewX5Activity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "industryInformation/informationDetail.html?id=" + getList().get(position + 2).getId());
                                }
                            });
                        }
                    } else {
                        viewHolder.news_only_words.setVisibility(View.GONE);
                        viewHolder.bottem_view.setVisibility(View.GONE);
                    }

                    // Only the first content row, position M + 2 (article 3), carries the "You may
                    // also want to see" header; with 3 cases that is position 5.
                    if (position == mMaintenancelist.size() + 2) {
                        viewHolder.title_home.setVisibility(View.VISIBLE);
                        viewHolder.line.setVisibility(View.VISIBLE);
                        viewHolder.txt_zixun.setText(" 您可能还想看");
                        viewHolder.txt_zixun_more.setVisibility(View.GONE);
                    } else {
                        viewHolder.line.setVisibility(View.GONE);
                        viewHolder.title_home.setVisibility(View.GONE);
                    }

                    String dateTime = "";
                    // Keeps the first 11 characters of the update time; a null or shorter value
                    // leaves the time blank.
                    if (articlelModel.getUpdatedOn() != null && articlelModel.getUpdatedOn().length() >= 11) {
                        dateTime = articlelModel.getUpdatedOn().substring(0, 11);
                    }
                    // Article type picks the layout: 0 one small image, 1 up to three images, 2
                    // one large image; any other type leaves all three layouts hidden.
                    switch (articlelModel.getType()) {
                        case 0:// 一元排列小
                            viewHolder.rlOneLittle.setVisibility(View.VISIBLE);
                            viewHolder.txtOneLittleName.setText(articlelModel.getTopic());
                            viewHolder.txtOneLittleTime.setText(dateTime);
                            // The cover field is a comma-separated list of image URLs; only the
                            // first is shown here.
                            List<String> pictureLittle = StringUserUtils.split(articlelModel.getCover(), ",", true, false, 0);
                            if (pictureLittle != null && pictureLittle.size() > 0) {
                                lodaerImager(viewHolder.ivOneLittle, pictureLittle.get(0));
                            }
                            // Labels are rebuilt from scratch on each bind, see
                            // handleHotLabelAddView.
                            handleHotLabelAddView(viewHolder.flOneLittleLabel, articlelModel.getLabelList());
                            break;

                        case 1:// 三图排列
                            viewHolder.rlThree.setVisibility(View.VISIBLE);
                            viewHolder.txtThreeName.setText(articlelModel.getTopic());
                            viewHolder.txtThreeTime.setText(dateTime);
                            List<String> pictureThree = StringUserUtils.split(articlelModel.getCover(), ",", true, false, 0);
                            // The first image hides slots 2 and 3 and each later image reveals its
                            // own slot. Example: two URLs fill slots 1 and 2 and leave slot 3
                            // invisible; a fourth URL or more is ignored.
                            if (pictureThree != null) {
                                for (int i = 0; i < pictureThree.size(); i++) {
                                    if (i == 0) {
                                        lodaerImager(viewHolder.ivThreePic1, pictureThree.get(i));
                                        viewHolder.ivThreePic2.setVisibility(View.INVISIBLE);
                                        viewHolder.ivThreePic3.setVisibility(View.INVISIBLE);
                                    }
                                    if (i == 1) {
                                        viewHolder.ivThreePic2.setVisibility(View.VISIBLE);
                                        lodaerImager(viewHolder.ivThreePic2, pictureThree.get(i));
                                    }
                                    if (i == 2) {
                                        viewHolder.ivThreePic3.setVisibility(View.VISIBLE);
                                        lodaerImager(viewHolder.ivThreePic3, pictureThree.get(i));
                                    }
                                }
                            }
                            handleHotLabelAddView(viewHolder.flThreeLabel, articlelModel.getLabelList());
                            break;
                        case 2: //一元排列大
                            viewHolder.rlOneBig.setVisibility(View.VISIBLE);
                            viewHolder.txtNewsOneBigName.setText(articlelModel.getTopic());
                            viewHolder.txtOneBigTime.setText(dateTime);
                            List<String> picture = StringUserUtils.split(articlelModel.getCover(), ",", true, false, 0);
                            if (picture != null && picture.size() > 0) {
                                lodaerImager(viewHolder.ivNewOneBigImg, picture.get(0));
                            }
                            ProportionConfig.setViewHeightByDisplayWidth(viewHolder.ivNewOneBigImg, 0.312f);
                            handleHotLabelAddView(viewHolder.flOneBigLabel, articlelModel.getLabelList());
                            break;
                        default:
                            break;
                    }

                    // The click handler uses the same index rule as the bind above, so it opens
                    // the article the row shows.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (viewType == ITEM_HOME_ARTICLE_FIRST) {
                                AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_2, getList().get(position).getId(), AnalysisConstants.ANALYSIS_MODEL_HYZX_TYPE_NUMBER);
                                WebViewX5Activity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "industryInformation/informationDetail.html?id=" + getList().get(position).getId());
                            } else {
                                AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_2, getList().get(position - (mMaintenancelist.size() - 1)).getId(), AnalysisConstants.ANALYSIS_MODEL_HYZX_TYPE_NUMBER);
                                WebViewX5Activity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "industryInformation/informationDetail.html?id=" + getList().get(position - (mMaintenancelist.size() - 1)).getId());
                            }
                        }
                    });
                }
            }
        } else if (viewType == ITEM_HOME_ARTICLE_CLASS) {
            // Class card: a single row holding the horizontal course strip and its header.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.class_item_layout, null);
                viewrecycleHolder = new ViewClassHolder(convertView);
                convertView.setTag(R.id.tag_three, viewrecycleHolder);
            } else {
                viewrecycleHolder = (ViewClassHolder) convertView.getTag(R.id.tag_three);
            }
            // Retry in the error view asks the caller to reload the courses.
            viewrecycleHolder.multi_state_view_class.getView(1).findViewById(com.galtatec.bidding.R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadDateListen != null) {
                        loadDateListen.loadClass();
                    }
                }
            });
            // Same state rule as the news card: content already shown is not replaced by an error
            // or loading view.
            if (CLASS_STATE == SUCCESS) {
                viewrecycleHolder.multi_state_view_class.setViewState(0);
            } else if (CLASS_STATE == FAILURE) {
                if (viewrecycleHolder.multi_state_view_class.getViewState() != 0)
                    viewrecycleHolder.multi_state_view_class.setViewState(1);
            } else {
                if (viewrecycleHolder.multi_state_view_class.getViewState() != 0)
                    viewrecycleHolder.multi_state_view_class.setViewState(3);
            }
            // A successful load with no courses removes the card together with its header and
            // divider.
            if (CLASS_STATE == SUCCESS && mVideolist.isEmpty()) {
                viewrecycleHolder.multi_state_view_class.setVisibility(View.GONE);
                viewrecycleHolder.line.setVisibility(View.GONE);
                viewrecycleHolder.title_home.setVisibility(View.GONE);
            } else {
                viewrecycleHolder.multi_state_view_class.setVisibility(View.VISIBLE);
                viewrecycleHolder.line.setVisibility(View.VISIBLE);
                viewrecycleHolder.title_home.setVisibility(View.VISIBLE);
            }
            // Opening the course home needs a logged-in user; otherwise isLogin shows a prompt and
            // opens the login screen.
            viewrecycleHolder.title_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isLogin()){
                        // No route is named WeiKeTangV2Activity; the micro-class (微课堂) home is MicroClassHomeActivity.
                        ARouter.getInstance().build("/ClassroomLib/MicroClassHomeActivity").navigation();
                    }
                }
            });
            viewrecycleHolder.txt_zixun.setText("视频课程");
            // Example: a count of "12" shows "查看全部12个课程" (view all 12 courses).
            viewrecycleHolder.txt_zixun_more.setText("查看全部" + mVideoNum + "个课程");
            // A new adapter and layout manager are built on every bind, so the strip always
            // reflects the current mVideolist.
            HorizontalAdapter adapter = new HorizontalAdapter(mContext, mVideolist);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            viewrecycleHolder.horizontal_recycle_view.setLayoutManager(linearLayoutManager);
            viewrecycleHolder.horizontal_recycle_view.setAdapter(adapter);
        } else if (viewType == ITEM_HOME_ARTICLE_FIX) {
            // Case rows: one per maintenance case, with the section header on the first and a
            // "more" footer on the last.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.fix_item_layout, null);
                viewfixHolder = new ViewFixHolder(convertView);
                convertView.setTag(R.id.tag_four, viewfixHolder);
            } else {
                viewfixHolder = (ViewFixHolder) convertView.getTag(R.id.tag_four);
            }
            // Retry in the error view asks the caller to reload the cases.
            viewfixHolder.multi_state_view_fix.getView(1).findViewById(com.galtatec.bidding.R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadDateListen != null) {
                        loadDateListen.loadFix();
                    }
                }
            });
            if (FIX_STATE == SUCCESS) {
                viewfixHolder.multi_state_view_fix.setViewState(0);
            } else if (FIX_STATE == FAILURE) {
                if (viewfixHolder.multi_state_view_fix.getViewState() != 0)
                    viewfixHolder.multi_state_view_fix.setViewState(1);
            } else {
                if (viewfixHolder.multi_state_view_fix.getViewState() != 0)
                    viewfixHolder.multi_state_view_fix.setViewState(3);
            }
            // These visibilities are the defaults for non-success states; under SUCCESS the header
            // and footer are set again per position below.
            if (FIX_STATE == SUCCESS && mMaintenancelist.isEmpty()) {
                viewfixHolder.multi_state_view_fix.setVisibility(View.GONE);
                viewfixHolder.title_home.setVisibility(View.GONE);
                viewfixHolder.more_fix_foot_lay.setVisibility(View.GONE);
            } else {
                viewfixHolder.multi_state_view_fix.setVisibility(View.VISIBLE);
                viewfixHolder.title_home.setVisibility(View.VISIBLE);
                viewfixHolder.more_fix_foot_lay.setVisibility(View.VISIBLE);
            }
            // Case data is bound only after a successful load; in any other state the row keeps
            // whatever a recycled view last showed.
            if (FIX_STATE == SUCCESS) {
                // Position 2 is the first case row, so only it shows the "repair cases" header,
                // whose click checks login, records analytics and opens the maintenance page.
                if (position == 2) {
                    viewfixHolder.title_home.setVisibility(View.VISIBLE);
                    viewfixHolder.title_line.setVisibility(View.GONE);
                    viewfixHolder.title_home.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isLogin()) {
                                AnalysisAgent.onClick(AnalysisConstants.ANALYSIS_LEVEL_MODEL_1, "409");
                                ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "maintenance/maintenanceTreasure.html", null);
                            }
                        }
                    });
                    viewfixHolder.txt_zixun.setText("维修案例");
                    // Example: a total of "30" gives "查看全部30个案例" (view all 30 cases).
                    viewfixHolder.txt_zixun_more.setText("查看全部" + mMaintenanceNum + "个案例");
                } else {
                    viewfixHolder.title_home.setVisibility(View.GONE);
                    viewfixHolder.title_line.setVisibility(View.GONE);
                }
                // The "more" footer goes on the last case row, position M + 1; with 3 cases that
                // is position 4.
                if (!mMaintenancelist.isEmpty() && position == mMaintenancelist.size() + 1) {
                    viewfixHolder.more_fix_foot_lay.setVisibility(View.VISIBLE);
                    viewfixHolder.more_fix_foot_lay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    viewfixHolder.more_fix_foot_lay.setVisibility(View.GONE);
                }
                // Case rows start at position 2, so position 2 shows case 0.
                final MaintenanceModelV1 model = mMaintenancelist.get(position - 2);
                viewfixHolder.title_tv.setText(model.getName());
                // Price label: trade type "0" is free; otherwise a bought case shows "purchased",
                // type "1" shows the coin price and type "2" the money price. getTradeType must
                // not be null, since trim is called on it directly.
                if ((model.getTradeType().trim().equals("0"))) {
                    viewfixHolder.gold_tv.setText("免费");
                } else {
                    if (model.getIspay() == 1) {
                        viewfixHolder.gold_tv.setText("已购买");
                    } else {
                        if ((model.getTradeType().trim().equals("1"))) {
                            viewfixHolder.gold_tv.setText(model.getPay() + "" + "金币");
                        } else if ((model.getTradeType().trim().equals("2"))) {
                            viewfixHolder.gold_tv.setText(model.getPayAmount() + "" + "元");
                        }
                    }
                }
                // Markup is stripped from the introduction before display; delHtmlTag needs a
                // non-null string.
                viewfixHolder.content_tv.setText(delHtmlTag(model.getIntroduce()));
                viewfixHolder.fix_name_tv.setText(model.getAuthor());
                viewfixHolder.is_dianzan_tv.setText(model.getAmount());
                viewfixHolder.is_read_tv.setText(model.getDcount());
                // The shared label list is refilled for each case with up to three entries (parent
                // name, brand name, model name), skipping empty names, and is turned into views
                // immediately by handleHotLabelAddView.
                fixList.clear();
                if (!TextUtils.isEmpty(model.getParentName())) {
                    HomeHotLabelModel h1 = new HomeHotLabelModel();
                    h1.setName(model.getParentName());
                    fixList.add(h1);
                }
                if (!TextUtils.isEmpty(model.getBrandName())) {
                    HomeHotLabelModel h2 = new HomeHotLabelModel();
                    h2.setName(model.getBrandName());
                    fixList.add(h2);
                }
                if (!TextUtils.isEmpty(model.getModelName())) {
                    HomeHotLabelModel h3 = new HomeHotLabelModel();
                    h3.setName(model.getModelName());
                    fixList.add(h3);
                }
                handleHotLabelAddView(viewfixHolder.fl_three_label, fixList);
                // Case clicks need login, then choose a page from the purchase flag and the trade
                // type.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLogin()) {
                            // An empty trade type becomes -1, which no case below matches, so the
                            // click only opens a page if the case is already bought.
                            int pay_type = StringUtils.isStringEmpty(model.getTradeType()) ? -1 : Integer.parseInt(model.getTradeType());
                            int pay_num = model.getPay();
                            String pay_amout = model.getPayAmount();
                            String kind_id = model.getId();
                            String prodect_id = model.getProductlineId();
                            String buyCode = model.getBuyCode();
                            // A bought case goes straight to the detail page whatever its price.
                            if (model.getIspay() == 1) {
                                ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "maintenance/maintenanceDetail.html",
                                        "kindId=" + kind_id + "&prodectId=" + prodect_id);
                                return;
                            }
                            switch (pay_type) {
                                case 0://免费
                                    // Under trade type 0, both prices zero open the detail page
                                    // directly.
                                    if (pay_num == 0 && Double.valueOf(pay_amout) == 0) {
                                        ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "maintenance/maintenanceDetail.html",
                                                "kindId=" + kind_id + "&prodectId=" + prodect_id);
                                    } else if (pay_num != 0 && Double.valueOf(pay_amout) == 0) {
                                        // A coin price with no money price opens the coin purchase
                                        // page, carrying the coin amount and buy code.
                                        ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "maintenance/mainLog.html",
                                                "kindId=" + kind_id + "&prodectId=" + prodect_id + "&pay=" + pay_num + "&buyCode=" + buyCode);
                                    } else if (pay_num == 0 && Double.valueOf(pay_amout) != 0) {
                                        // A money price alone opens the payment page; the name is
                                        // URL-encoded twice, as in the trade type 2 branch.
                                        ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "Learn/pay.html",
                                                "kindId=" + kind_id + "&productType=wxb" + "&productName=" + URLEncoder.encode(URLEncoder.encode(model.getName())) + "&prodectId=" + prodect_id + "&cost=" + pay_amout);
                                    } else if (pay_num != 0 && Double.valueOf(pay_amout) != 0) {
                                    }
                                    break;
                                case 1://金币
                                    // Trade type 1: a non-zero coin price goes to coin purchase,
                                    // zero goes straight to the detail page.
                                    if (pay_num != 0) {
                                        ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "maintenance/mainLog.html",
                                                "kindId=" + kind_id + "&prodectId=" + prodect_id + "&pay=" + pay_num + "&buyCode=" + buyCode);
                                    } else {
                                        ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "maintenance/maintenanceDetail.html",
                                                "kindId=" + kind_id + "&prodectId=" + prodect_id);
                                    }
                                    break;
                                case 2://金额
                                    // Trade type 2: a non-zero money price goes to the payment
                                    // page, zero goes straight to the detail page. pay_amout must
                                    // parse as a number here.
                                    if (Double.valueOf(pay_amout) != 0) {
                                        String name = URLEncoder.encode(model.getName());
                                        // Encoding twice means the value survives one decode on
                                        // the receiving side. Example: "a b" becomes "a+b" after
                                        // the first pass and "a%2Bb" after the second.
                                        String anotherName = URLEncoder.encode(name);
                                        // This local param shadows the field of the same name.
                                        String param = String.format("kindId=%s&productType=%s&productName=%s&cost=%s&prodectId=%s", kind_id, "wxb", anotherName, pay_amout, model
                                                .getProductlineId());
                                        ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "Learn/pay.html", param);
                                    } else {
                                        ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "maintenance/maintenanceDetail.html",
                                                "kindId=" + kind_id + "&prodectId=" + prodect_id);
                                    }
                                    break;
                            }
                        }
                    }
                });
            }
        } else if (viewType == ITEM_HOME_ARTICLE_FOOTER) {
            // Footer row shown after all other rows; its click opens the full news list page.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_news_footer, null);
                viewItemFooterHolder = new ViewItemFooterHolder(convertView);
                convertView.setTag(R.id.tag_two, viewItemFooterHolder);
            } else {
                viewItemFooterHolder = (ViewItemFooterHolder) convertView.getTag(R.id.tag_two);
            }
            viewItemFooterHolder.itemFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionWebActivity.actionStartForFullPath(mContext, BaseRequestConst.BASE_SERVER_H5 + "industryInformation/informationList.html", null);
                }
            });
        }
        return convertView;
    }

    /**
     * Reads the stored user each time; with none it shows a login prompt (duration argument 1000),
     * opens the login screen and returns false, so callers skip the action.
     */
    private boolean isLogin() {
        //  判断是否登录
        userInfoModel = UserPreferences.getUserInfo();
        if (userInfoModel == null) {
            CustomToast mCustomToast = new CustomToast(mContext);
            mCustomToast.showMessage("请先登录再进行浏览", 1000);
            LoginActivity.actionStart(mContext);
            return false;
        }
        return true;
    }


    /**
     * Caches the view references of the shared news layout so recycled rows skip repeated
     * findViewById calls; it holds the header parts, the headline pair and the three article
     * layouts.
     */
    class ViewHolder {
        LinearLayout news_only_words;
        TextView title_tv1;
        TextView title_tv2;
        View bottem_view;
        View title_home;
        View line;
        TextView txt_zixun;
        TextView txt_zixun_more;
        MultiStateView multi_state_view_zixun;

        RelativeLayout rlOneBig;//一张大图
        TextView txtNewsOneBigName;
        ImageView ivNewOneBigImg;//详情图片
        FlowLayout flOneBigLabel;
        TextView txtOneBigTime;//详情时间

        RelativeLayout rlOneLittle;
        ImageView ivOneLittle;
        TextView txtOneLittleName;
        TextView txtOneLittleTime;
        FlowLayout flOneLittleLabel;

        RelativeLayout rlThree;//三张小图
        TextView txtThreeName;
        LinearLayout llPicCollect;//图片集合控件
        ImageView ivThreePic1, ivThreePic2, ivThreePic3;//三张详情图片
        FlowLayout flThreeLabel;
        TextView txtThreeTime;

        /**
         * Each cast assumes the layout declares that id with that view type; a missing id leaves
         * the field null.
         */
        ViewHolder(View view) {
            news_only_words = (LinearLayout) view.findViewById(R.id.news_only_words);
            title_tv1 = (TextView) view.findViewById(R.id.title_tv1);
            title_tv2 = (TextView) view.findViewById(R.id.title_tv2);
            bottem_view = view.findViewById(R.id.bottem_view);
            line = view.findViewById(com.galtatec.oa.R.id.line);
            title_home = view.findViewById(R.id.title_home);
            txt_zixun = (TextView) view.findViewById(R.id.txt_zixun);
            txt_zixun_more = (TextView) view.findViewById(R.id.txt_zixun_more);
            multi_state_view_zixun = (MultiStateView) view.findViewById(R.id.multi_state_view_zixun);

            rlOneBig = (RelativeLayout) view.findViewById(com.galtatec.oa.R.id.rl_one_big);
            txtNewsOneBigName = (TextView) view.findViewById(com.galtatec.oa.R.id.txt_news_one_big_name);
            ivNewOneBigImg = (ImageView) view.findViewById(com.galtatec.oa.R.id.iv_new_one_big_img);
            flOneBigLabel = (FlowLayout) view.findViewById(com.galtatec.oa.R.id.fl_one_big_label);
            txtOneBigTime = (TextView) view.findViewById(com.galtatec.oa.R.id.txt_one_big_time);

            rlOneLittle = (RelativeLayout) view.findViewById(com.galtatec.oa.R.id.rl_one_little);
            ivOneLittle = (ImageView) view.findViewById(com.galtatec.oa.R.id.iv_one_little);
            txtOneLittleName = (TextView) view.findViewById(com.galtatec.oa.R.id.txt_one_little_name);
            txtOneLittleTime = (TextView) view.findViewById(com.galtatec.oa.R.id.txt_one_little_time);
            flOneLittleLabel = (FlowLayout) view.findViewById(com.galtatec.oa.R.id.fl_one_little_label);

            rlThree = (RelativeLayout) view.findViewById(com.galtatec.oa.R.id.rl_three);
            txtThreeName = (TextView) view.findViewById(com.galtatec.oa.R.id.txt_three_name);
            llPicCollect = (LinearLayout) view.findViewById(com.galtatec.oa.R.id.ll_pic_collect);
            ivThreePic1 = (ImageView) view.findViewById(com.galtatec.oa.R.id.iv_three_pic_1);
            ivThreePic2 = (ImageView) view.findViewById(com.galtatec.oa.R.id.iv_three_pic_2);
            ivThreePic3 = (ImageView) view.findViewById(com.galtatec.oa.R.id.iv_three_pic_3);
            flThreeLabel = (FlowLayout) view.findViewById(com.galtatec.oa.R.id.fl_three_label);
            txtThreeTime = (TextView) view.findViewById(com.galtatec.oa.R.id.txt_three_time);


        }
    }

    /**
     * View references for the class card layout.
     */
    class ViewClassHolder {
        HorizontalRecyclerView horizontal_recycle_view;
        MultiStateView multi_state_view_class;
        View title_home;
        View all_class_lay;
        View line;
        TextView txt_zixun;
        TextView txt_zixun_more;

        ViewClassHolder(View view) {
            horizontal_recycle_view = (HorizontalRecyclerView) view.findViewById(R.id.horizontal_recycle_view);
            multi_state_view_class = (MultiStateView) view.findViewById(R.id.multi_state_view_class);
            title_home = view.findViewById(R.id.title_home);
            all_class_lay = view.findViewById(R.id.all_class_lay);
            line = view.findViewById(com.galtatec.oa.R.id.line);
            txt_zixun = (TextView) view.findViewById(R.id.txt_zixun);
            txt_zixun_more = (TextView) view.findViewById(R.id.txt_zixun_more);
        }
    }

    /**
     * View references for one case row: title, price, introduction, counts, author, labels and the
     * section header and footer.
     */
    class ViewFixHolder {
        TextView title_tv;
        View title_line;
        TextView gold_tv;
        TextView content_tv;
        TextView is_dianzan_tv;
        TextView is_read_tv;
        TextView fix_name_tv;
        FlowLayout fl_three_label;
        View title_home;
        TextView txt_zixun;
        TextView txt_zixun_more;
        LinearLayout more_fix_foot_lay;
        MultiStateView multi_state_view_fix;

        ViewFixHolder(View view) {
            title_tv = (TextView) view.findViewById(com.galtatec.oa.R.id.title_tv);
            title_line = view.findViewById(R.id.title_line);
            gold_tv = (TextView) view.findViewById(com.galtatec.oa.R.id.gold_tv);
            is_dianzan_tv = (TextView) view.findViewById(R.id.is_dianzan_tv);
            is_read_tv = (TextView) view.findViewById(R.id.is_read_tv);
            fix_name_tv = (TextView) view.findViewById(R.id.fix_name_tv);
            content_tv = (TextView) view.findViewById(com.galtatec.oa.R.id.content_tv);
            fl_three_label = (FlowLayout) view.findViewById(com.galtatec.oa.R.id.fl_three_label);
            title_home = view.findViewById(R.id.title_home);
            txt_zixun = (TextView) view.findViewById(R.id.txt_zixun);
            txt_zixun_more = (TextView) view.findViewById(R.id.txt_zixun_more);
            more_fix_foot_lay = (LinearLayout) view.findViewById(R.id.more_fix_foot_lay);
            multi_state_view_fix = (MultiStateView) view.findViewById(R.id.multi_state_view_fix);
        }
    }

    /**
     * View reference for the footer row's clickable area.
     */
    class ViewItemFooterHolder {
        LinearLayout itemFooter;

        ViewItemFooterHolder(View view) {
            itemFooter = (LinearLayout) view.findViewById(R.id.item_footer);
        }
    }


    /**
     * Scratch list reused by every case-row bind; it is cleared and refilled each time, so it
     * never holds more than one case's labels.
     */
    private ArrayList<HomeHotLabelModel> fixList;

    /**
     * Removes tags and then every space from content. Example: "<p>a b</p>" becomes "a b" and then
     * "ab". content must be non-null.
     */
    public static String delHtmlTag(String content) {

        // The character class [.[^>]] joins '.' with "anything but '>'", so it matches any run of
        // non-'>' characters between '<' and '>'.
        String html = content.replaceAll("<[.[^>]]*>", "");
        String rtn = html.replaceAll(" ", "");

        return rtn;
    }

    private void lodaerImager(ImageView imageView, String url) {
        // All article and case images load through the same helper with the same display options.
        ImageLoaderHelper.displayImage(url, imageView, ImageLoaderHelper.getDisplayOptions(mContext, 6));
    }

    /**
     * 热点标签点击事件触发
     */
    class HomeLabelViewHolder {

        //热点标签
        TextView txtHomeHotLabel;

        /**
         * The inflated label layout must have a TextView as its root, since the view is cast
         * directly; each label gets a gray rounded background, 11sp text and the assist text
         * color.
         */
        public HomeLabelViewHolder(View view) {
            txtHomeHotLabel = (TextView) view;
            txtHomeHotLabel.setBackgroundResource(R.drawable.bg_cir_gray_classroom_normal);
            txtHomeHotLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            txtHomeHotLabel.setTextColor(mContext.getResources().getColor(com.galtatec.oa.R.color.haoyigong_text_assist_color));
            txtHomeHotLabel.setOnClickListener(onClick);

        }

        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    default:

                }
            }
        };


    }


    /**
     * 热点标签数据填充到FlowLayout中
     *
     * @param layout 返回的标签布局
     * @param list   返回的标签数据
     */
    @SuppressWarnings("deprecation")
    private void handleHotLabelAddView(FlowLayout layout, List<HomeHotLabelModel> list) {
        // Old labels are removed first so recycled rows don't accumulate them; a null list leaves
        // the layout empty, and each label's TextView keeps its model as the tag.
        layout.removeAllViews();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_hot_label_layout, null);
                HomeLabelViewHolder homeLabelViewHolder = new HomeLabelViewHolder(view);
                homeLabelViewHolder.txtHomeHotLabel.setText(list.get(i).getName());
                homeLabelViewHolder.txtHomeHotLabel.setTag(list.get(i));
                layout.addView(homeLabelViewHolder.txtHomeHotLabel);
            }
        }
    }

    /**
     * A null model keeps the current one, but the state code is always replaced; the list only
     * refreshes when issetData is true, so callers can batch several updates before one redraw.
     */
    public void setData(ListHomeModel list, int state, boolean issetData) {
        if (list != null) {
            this.data = list;
        }
        ZIXUN_STATE = state;
        if (issetData) {
            notifyDataSetChanged();
        }
    }

    /**
     * Same pattern as setData for the course strip: a null list keeps the old one, while the count
     * and state are always replaced.
     */
    public void setVideolist(List<VideoModel> list, String num, int state, boolean issetData) {
        if (list != null) {
            this.mVideolist = list;
        }
        mVideoNum = num;
        CLASS_STATE = state;
        if (issetData) {
            notifyDataSetChanged();
        }
    }

    /**
     * Same pattern for the case rows, plus a guard for reloading after success.
     */
    public void setMaintenancelist(List<MaintenanceModelV1> list, String num, int state, boolean issetData) {
        if (list != null) {
            this.mMaintenancelist = list;
        }
        // A reload that starts after a successful load only records LOADING; it neither updates
        // the count nor refreshes, so the cases on screen stay until the result arrives.
        if (state == LOADING && mMaintenanceNum != null && FIX_STATE == SUCCESS) {
            FIX_STATE = state;
            return;
        } else {
            mMaintenanceNum = num;
            FIX_STATE = state;
            if (issetData) {
                notifyDataSetChanged();
            }
        }

    }
}
