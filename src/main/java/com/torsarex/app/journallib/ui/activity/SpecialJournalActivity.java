/*
 * Shows one journal special topic: a header with the topic's name, issue, editor's note and
 * editor, a list of its articles, a comment fragment, like and favourite counters and a comment
 * input. The launch bundle supplies the topic bean or just its id, and that id drives the
 * article-list request, the detail request and the comment fragment. Like and favourite clicks go
 * through GeneralSettingsUtils and then post EventDatas on the event bus. onMessageEvent applies
 * those events, and others, to the adapter's items. Scrolling fades the title bar in over the
 * header.
 */
package com.torsarex.app.journallib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.help.MagazineHelp;
import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.eventbus.EventDatas;
import com.torsarex.app.journallib.eventbus.OnClickCallBackListener;
import com.torsarex.app.journallib.model.JournalNewModel;
import com.torsarex.app.journallib.model.JournalSubjectModel;
import com.torsarex.app.journallib.model.JournalYearModel;
import com.torsarex.app.journallib.ui.adapter.JournalHomeAdapter;
import com.torsarex.app.journallib.ui.fragment.CommentFragment;
import com.torsarex.app.journallib.ui.fragment.JournalHomeFragment;
import com.torsarex.app.journallib.utils.GeneralSettingsUtils;
import com.torsarex.app.journallib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.wordlib.ui.WordFileDisplayActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.functions.Consumer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 专题期刊
 */
public class SpecialJournalActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Value of the launch bundle's "isFlag" key. "2" lets tv_wang and title_back1 close the
     * screen, and "3" scrolls down to the comments once layout is done.
     */
    private String type="";

    /**
     * Nests the caller's bundle under the "bundle" key, which is where getBundleExtras looks. A
     * null bundle adds no extra.
     */
    public static void actionStart(Context context,  Bundle bundle) {
        Intent intent = new Intent(context, SpecialJournalActivity.class);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Uses the same nesting as the intent overload but navigates through the ARouter path, so
     * either route leads to the same getBundleExtras reads.
     */
    public static void actionStart(Bundle bundle) {
        Bundle bundles = new Bundle();
        bundles.putBundle("bundle",bundle);
        ARouter.getInstance()
                .build("/JournalLib/SpecialJournalActivity")
                .with(bundles)
                .navigation();
    }

    private JournalSubjectModel.SubjectArrayBean subjectArrayBean;
    private String subjectId;
    @Override
    protected void getBundleExtras(Bundle extras) {
        // Expects the nested bundle under "bundle". Reading from it fails if the activity was
        // started without one. "subject" may be absent, and then only the "id" value is known
        // until getJournalDetail returns.
        Bundle bundle=extras.getBundle("bundle");
        type=bundle.getString("isFlag");
        subjectId=bundle.getString("id");
        subjectArrayBean = (JournalSubjectModel.SubjectArrayBean) bundle.getSerializable("subject");
    }

    private VScrollView scrollView;
    private RecyclerView recyclelist;
    private JournalHomeAdapter adapter;
    private List<JournalNewModel.BookSubList> dataList;
    private TextView tv_speical_title, tv_name, tv_data, tv_book_introduce, tv_zj_introduce, tv_wang,journal_yueduliang;
    private TextView title_back1, tv_dianzan_info, tv_collect_info;
    private FrameLayout fragment_container;
    private CommentFragment disFragment;
    private ImageView iv_collect_info, iv_dianzan_info, title_back2;
    private EditText txt_course_detail_comment;
    private TextView txtSend;
    private LinearLayout rl_pinglun,ll_collect_layout2;
    private View view_header_bar,view_header_bar2,diving_line2;
    private RelativeLayout ll_header_title,rl_layout_foot;
    private TextView title_text,commentnum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hooked in before layout work so the bottom input bar can adjust when the soft keyboard
        // opens.
        SoftHideKeyBoardUtil.assistActivity(this);//防止工具栏被键盘顶起
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_specialjournal;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        dataList = new ArrayList<>();
        recyclelist = (RecyclerView) $(R.id.journal_gridview);
        txtSend= (TextView) $(R.id.txt_send);
        view_header_bar = $(R.id.view_header_bar);
        view_header_bar2 = $(R.id.view_header_bar2);
        rl_layout_foot=(RelativeLayout)$(R.id.rl_layout_foot);
        diving_line2=$(R.id.diving_line2);
        txt_course_detail_comment =(EditText) $(R.id.txt_course_detail_comment);
        ll_header_title=(RelativeLayout)$(R.id.ll_header_title);
        title_text= (TextView) $(R.id.title_text);
        rl_pinglun=(LinearLayout)$(R.id.rl_pinglun);
        commentnum=(TextView)$(R.id.commentnum);
        ll_collect_layout2=(LinearLayout)$(R.id.ll_collect_layout2);
        journal_yueduliang=(TextView)$(R.id.journal_yueduliang);
        fragment_container=(FrameLayout)$(R.id.fragment_container);
        $(R.id.title_back).setOnClickListener(this);
        title_back2= (ImageView) $(R.id.title_back2);
        $(R.id.title_back2).setOnClickListener(this);
        scrollView = (VScrollView) $(R.id.scroll_view);
        // Wires the header, content container and comment tab (plus its floating clone) into
        // VScrollView, which uses them to pin the tab while scrolling.
        scrollView.setTitleView($(R.id.ll_layout));
        scrollView.setContentView($(R.id.fragment_container));
        scrollView.setTabView($(R.id.rl_pinglun));
        scrollView.setTabViewClone($(R.id.dynamic_tab_layout));

        iv_collect_info =(ImageView) $(R.id.iv_collect_info);
        iv_dianzan_info=(ImageView) $(R.id.iv_dianzan_info);

        $(R.id.ll_dianzan_layout).setOnClickListener(this);
        $(R.id.ll_collect_layout).setOnClickListener(this);
        $(R.id.magazine_tv).setOnClickListener(this);
        $(R.id.magazine_tv_up).setOnClickListener(this);
        scrollView.setSmoothScrollTo(0, 0);
        // Must run before initGridview: findIdAndSetText may replace subjectId with the bean's id,
        // and initGridview uses subjectId for its requests and for the comment fragment.
        findIdAndSetText();
        initGridview();

        // Both spacer bars take the status bar height because the status bar is made transparent
        // and content is drawn under it.
        view_header_bar.getLayoutParams().height =
                SoftHideKeyBoardUtil.getStatusBarHeight(this);

        view_header_bar2.getLayoutParams().height =
                SoftHideKeyBoardUtil.getStatusBarHeight(this);

        // mutate() gives this view its own drawable state, so setting the alpha does not change
        // other views that share the same background resource. Title bar, title text and back icon
        // all start fully transparent.
        ll_header_title.getBackground().mutate().setAlpha(0);
        title_text.setTextColor(Color.argb(0x00, 0xff, 0xff, 0xff));
        title_back2.setImageAlpha(0x00);

        txt_course_detail_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The send listener exists only while the input has text, so tapping send on an
                // empty field does nothing. Clearing the field after a successful post removes it
                // again. The content is read when the button is clicked, not when the listener is
                // set.
                if(txt_course_detail_comment.getText().length()>0){
                    txtSend.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            CommitToServer(subjectId,txt_course_detail_comment.getText().toString().trim());
                        }
                    });

                }else{
                    txtSend.setOnClickListener(null);
                }

            }
        });



        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fade distance is 0.548 of the screen width minus the title bar height. With
                // width 1080 and a bar of 150 px this gives 441.84. Because contentHeight is a
                // float, scrollY/contentHeight is a fractional ratio.
                float  contentHeight = DensityUtils.getDisplayWidth(getContext()) * 0.548f -ll_header_title.getMeasuredHeight();
                if(scrollY<=0){
                    ll_header_title.getBackground().mutate().setAlpha(0);
                    title_text.setTextColor(Color.argb(0x00, 0xff, 0xff, 0xff));
                    title_back2.setImageAlpha(0x00);
                    diving_line2.setVisibility(View.GONE);
                }else if(scrollY>0&&scrollY<=contentHeight){
                    // Alpha grows linearly with scroll. In the example above, scrollY 221 gives
                    // 255 × 221 / 441.84 ≈ 127, so the bar is half opaque.
                    ll_header_title.getBackground().mutate().setAlpha((int) (255 * (scrollY/contentHeight)));
                    title_text.setTextColor(Color.argb((int) (255 * (scrollY/contentHeight)), 0x33, 0x33, 0x33));
                    title_back2.setImageAlpha((int) (255 * (scrollY/contentHeight)));
                    StatusBarUtil.transparencyBar(SpecialJournalActivity.this);
                    diving_line2.setVisibility(View.GONE);
                }else {
                    // Past the fade distance the bar is fully opaque, the status bar switches to
                    // dark mode and the divider line appears.
                    ll_header_title.getBackground().mutate().setAlpha(255);
                    title_text.setTextColor(Color.argb(0xff, 0x33, 0x33, 0x33));
                    title_back2.setImageAlpha(0xff);
                    StatusBarUtil.StatusBarDarkMode(SpecialJournalActivity.this);
                    diving_line2.setVisibility(View.VISIBLE);
                }

            }
        });


    }



    private void findIdAndSetText() {
        // tv_wang and title_back1 start invisible, so their click handling only matters if they
        // are shown elsewhere.
        tv_speical_title = (TextView) $(R.id.tv_speical_title);//专题名
        tv_name = (TextView) $(R.id.tv_name);
        tv_data = (TextView) $(R.id.tv_data);   //年份和期号
        tv_book_introduce = (TextView) $(R.id.tv_book_introduce);
        tv_zj_introduce = (TextView) $(R.id.tv_zj_introduce);
        tv_wang = (TextView) $(R.id.tv_wang);
        title_back1 = (TextView) $(R.id.title_back1);
        tv_dianzan_info = (TextView) $(R.id.tv_dianzan_info);
        tv_collect_info = (TextView) $(R.id.tv_collect_info);
        tv_wang.setOnClickListener(this);
        tv_wang.setVisibility(View.INVISIBLE);
        title_back1.setOnClickListener(this);
        title_back1.setVisibility(View.INVISIBLE);
        // A bean passed at launch overrides any "id" value, and the header is filled at once
        // instead of waiting for the detail request.
        if(subjectArrayBean!=null){
            subjectId=subjectArrayBean.getId()+"";
            setHeaderView();
        }
    }
    private void setHeaderView() {
        // The name and article count are built as HTML so the name shows bold. Html.fromHtml
        // renders it, and the size attribute is passed along with it.
        String string1="<strong><font size= 22px>"+subjectArrayBean.getName()+"</font></strong>"+"<font " +
                " size = 22px>(共"+subjectArrayBean.getArticleNum()+"篇文章)</font>";
        tv_speical_title.setText(Html.fromHtml(string1));//专题名
        title_text.setText(subjectArrayBean.getName());
        tv_name.setText(subjectArrayBean.getBookName());
        tv_data.setText(subjectArrayBean.getNian()+"年"+subjectArrayBean.getQi()+"期");   //年份和期号
        SpannableStringBuilder large=new SpannableStringBuilder("编者按："+subjectArrayBean.getLeaderette());
        SpannableStringBuilder large2=new SpannableStringBuilder("主编："+subjectArrayBean.getEditor()+","+subjectArrayBean.getEditorIntroduce());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.
                parseColor("#F56A23"));
        // Colours only the label prefix. Span ends 4 and 3 are the character lengths of the two
        // Chinese prefixes "编者按：" and "主编：".
        large.setSpan(colorSpan,0,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        large2.setSpan(colorSpan,0,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_book_introduce.setText(large);
        tv_zj_introduce.setText(large2);
        ImageLoaderHelper.displayImage(subjectArrayBean.getEditorPicture(), (ImageView) findViewById(R.id.imgHead), ImageLoaderHelper.getPersonBitmapUtilsConfig());

    }

    private void initGridview() {
        adapter = new JournalHomeAdapter(this, dataList,true);
        // Vertical scrolling is turned off so the list lays out at full height and the outer
        // VScrollView does all the scrolling.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclelist.setLayoutManager(manager);
        recyclelist.setAdapter(adapter);
        // Page 1 of the article list and the topic detail are requested in parallel. Neither
        // depends on the other's result.
        loadData(1);
        getJournalDetail(subjectId);
        adapter.setOnDiscussListListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(View view, String subjectId, int pos, String type, int tagstype, boolean isOut) {
                switch (tagstype){
                    case 1:
                        MagazineHelp.startMagazineArticleDetailsActivity((Activity)getContext(),adapter.getList().get(pos).getId());
                        break;
                    case 2:
                        // The helper gets the item's current like flag. Only when it reports
                        // success is event code 4 posted, with count +1 if the item was not liked
                        // and −1 if it was. For example, liked 0 with 7 likes posts 8. Local state
                        // is not changed here; onMessageEvent case 4 flips the flag when the event
                        // comes back.
                        if(GeneralSettingsUtils.getInstance(mContext).addOrDeleteDianzan(subjectId,6,dataList.get(pos).getIszan())){
                            EventDatas datas=new EventDatas<Integer>(4, Integer.parseInt(dataList.get(pos).getId()),dataList.get(pos).getIszan() == 0 ? dataList.get(pos).getZanNum()+1:dataList.get(pos).getZanNum()-1);
                            EventBus.getDefault().post(datas);
                        }
                        break;
                    case 3:
                        // Works like the like case but posts event code 5, which onMessageEvent
                        // uses to flip the favourite flag and set the count.
                        if(GeneralSettingsUtils.getInstance(mContext).addOrDeleteFavorite(subjectId,6,dataList.get(pos).getIsFavorite())){
                            EventDatas datas=new EventDatas<Integer>(5, Integer.parseInt(dataList.get(pos).getId()),dataList.get(pos).getIsFavorite() == 0 ? dataList.get(pos).getFavoriteNum()+1:dataList.get(pos).getFavoriteNum()-1);
                            EventBus.getDefault().post(datas);
                            mToast.showMessage(dataList.get(pos).getIsFavorite() == 0?"取消收藏成功":"收藏成功",1000);
                        }
                        break;
                    case 4:
                        Bundle bundle = new Bundle();
                        bundle.putString("rsid", adapter.getList().get(pos).getId());
                        DiscussListActivity.actionStart(mContext, bundle);
                        break;
                    default:
                        break;
                }
            }


        });
        // The comment fragment fills the container below the article list and is keyed to the same
        // subjectId.
        FragmentTransaction beginTransaction = getSupportFragmentManager()
                .beginTransaction();
        disFragment = CommentFragment.newInstance(subjectId);
        beginTransaction.add(R.id.fragment_container, disFragment);
        // commit throws IllegalStateException once the activity's state has been saved. That
        // exception is caught and printed, which leaves the fragment unattached.
        try {
            beginTransaction.commit();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }

        // Runs after layout so the measured heights read here are non-zero.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.setContentInnerScrollableView(disFragment.getSlidableView());
                android.view.ViewGroup.LayoutParams params = fragment_container.getLayoutParams();
                int contentHeight = scrollView.getMeasuredHeight();//滚动视图的高度
                // The container is sized to one visible page below the pinned tab. With a scroll
                // view of 1600, tab 120, bar 100 this gives 1600 − 120 − 100 − 20 = 1360.
                params.height = contentHeight-rl_pinglun.getMeasuredHeight()- ll_collect_layout2.getMeasuredHeight()-20;
                fragment_container.setLayoutParams(params);



                if(!TextUtils.isEmpty(type)&&type.equals("3")){
                    Log.e("TAG","====================================+"+params.height);
                    // For type "3" the target is four container heights, 5440 in the example
                    // above, which moves the view down toward the comments.
                    scrollView.setSmoothScrollTo(0,params.height*4);
                }

            }
        });

        disFragment.setOnFragmentInteractionListener(new CommentFragment.OnFragmentInteractionListener() {
            @Override
            public void hide(Boolean b) {
                // true installs a touch listener that returns false, so the scroll view handles
                // touches as usual. false installs one that returns true, which consumes every
                // touch and stops the outer scroll.
                if(b){
                    scrollView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });

                }else{
                    scrollView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
            }
        });




        scrollView.setXScrollViewListener(new VScrollView.IXScrollViewListener() {

            @Override
            public void onRefresh() {
                loadData(1);
                getJournalDetail(subjectId);
                Handler mHandler = new Handler(new Handler.Callback() {
                    public boolean handleMessage(Message msg) {
                        if (msg.what == 1) {
                            scrollView.stopRefresh();
                        }
                        return false;
                    }
                });
                mHandler.sendEmptyMessageDelayed(1, 1000);
            }
        });
    }
    /**
     * Returns the article list so callers can treat it as the inner scrollable view.
     */
    public View getSlidableView(){
        return recyclelist;
    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.magazine_tv){
            Bundle bundle = new Bundle();
            bundle.putSerializable("subject", subjectArrayBean);
            SpeciakIntroduceActivity.actionStart(mContext, bundle);
        }else if(v.getId()==R.id.magazine_tv_up){
            mToast.showMessage("收起",1000);

        }else if(v.getId() == R.id.title_back){
            finish();
        }else if(v.getId() == R.id.title_back2){
            finish();
        }else if(v.getId() == R.id.tv_wang||v.getId() == R.id.title_back1){
            if(!TextUtils.isEmpty(type)&&type.equals("2")){
                finish();
            }
        }else if(v.getId()==R.id.ll_dianzan_layout&&subjectArrayBean!=null){
            // Uses type code 33 and the current flag. On success the flag toggles and the count
            // moves with it, so isZan 0 with 5 likes becomes 1 with 6. The bar is then redrawn and
            // event code 2 is posted with the new count.
            if(GeneralSettingsUtils.getInstance(mContext).addOrDeleteDianzan(subjectArrayBean.getId()+"",33,isZan)){
                if(isZan>0){
                    isZan = 0;
                }else{
                    isZan = 1;
                }
                isZanNum  = isZan==0?isZanNum-1:isZanNum+1;
                isZan();
                EventDatas datas=new EventDatas<Integer>(2, subjectArrayBean.getId(),isZanNum);
                EventBus.getDefault().post(datas);
            }
        }else if(v.getId()==R.id.ll_collect_layout&&subjectArrayBean!=null){
            // Same pattern as the like branch, with type code 23 and event code 3. The toast reads
            // the flag after toggling, so 0 means a favourite was just removed.
            if(GeneralSettingsUtils.getInstance(mContext).addOrDeleteFavorite(subjectArrayBean.getId()+"",23,isCollent)){
                if(isCollent >0){
                    isCollent = 0;
                }else{
                    isCollent = 1;
                }
                mToast.showMessage(isCollent==0?"取消收藏成功":"收藏成功",1000);
                isCollectNum = isCollent==0?isCollectNum-1:isCollectNum+1;
                isCollect();
                EventDatas datas=new EventDatas<Integer>(3, subjectArrayBean.getId(),isCollectNum);
                EventBus.getDefault().post(datas);
            }
        }


    }

    /**
     * page is passed to the request, and refresh always asks for page 1. On success the server
     * list replaces dataList and the adapter list. Failures and token errors leave the current
     * list unchanged.
     */
    private void loadData(int page) {
        JournalRequestApi.getJournalRankListUrl(new BaseRequestApi.ResponseMoldel<JournalNewModel>() {
            @Override
            public void onSuccess(JournalNewModel data) {
                dataList = data.getBookSubList();
                adapter.setList(dataList);

            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        },page, "", "", "", "",subjectId);
    }

    /**
     * Seeds the like and favourite state and counters used by onClick, shows the read count and
     * posts event code 1 with it. If the screen was launched with only an id, this is where
     * subjectArrayBean and the header first get filled.
     */
    private void getJournalDetail(String subId) {
        JournalRequestApi.getJournalSpeicalDetail(new BaseRequestApi.ResponseMoldel<JournalSubjectModel.SubjectArrayBean>() {
            @Override
            public void onSuccess(JournalSubjectModel.SubjectArrayBean beans) {
                journal_yueduliang.setText(""+beans.getWatchNum());
                isZan = beans.getIsZan();
                isZanNum = beans.getZanNum();
                isCollent = beans.getIsFavorite();
                isCollectNum = beans.getFavoriteNum();
                isCollect();
                isZan();
                EventDatas datas1=new EventDatas<Integer>(1, beans.getId(),beans.getWatchNum());
                EventBus.getDefault().post(datas1);
                if(subjectArrayBean==null){
                    subjectArrayBean=beans;
                    setHeaderView();
                }


            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        },subId);
    }


    /**
     * Bumps the read count of the item at pos on screen first and then reports the read to the
     * server. A failure shows the server message but does not undo the local increment.
     */
    private void AddReadData(String id,int pos) {
        List<JournalNewModel.BookSubList> dataList=adapter.getList();
        dataList.get(pos).setWatchNum(adapter.getList().get(pos).getWatchNum()+1);
        adapter.setList(dataList);
        adapter.notifyDataSetChanged();
        JournalRequestApi.getAddReadAmount(new BaseRequestApi.ResponseMoldel<JournalYearModel>() {
            @Override
            public void onSuccess(JournalYearModel data) {

            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg,200);
            }

            @Override
            public void onTokenFail() {

            }
        },id);
    }

    /**
     * Only the icon depends on the flag. Any positive isCollent counts as favourited, and the
     * label always shows the current count.
     */
    public void isCollect(){
        if(isCollent>0){
            iv_collect_info.setImageResource(R.drawable.base_option_collect_pressed);
            tv_collect_info.setText("收藏("+isCollectNum+")");
        }else{
            iv_collect_info.setImageResource(R.drawable.base_option_collect_normal);
            tv_collect_info.setText("收藏("+isCollectNum+")");
        }

    }

    /**
     * Flags are 0 or 1, and counts go up or down by one per successful toggle. getJournalDetail
     * overwrites them whenever the detail response arrives.
     */
    private int isZan = 0;
    private int isZanNum = 0;

    private int isCollent = 0;
    private int isCollectNum = 0;

    public void isZan(){
        if(isZan>0){
            iv_dianzan_info.setImageResource(R.drawable.base_option_praised_pressed);
            tv_dianzan_info.setText("点赞("+isZanNum+")");
        }else{
            iv_dianzan_info.setImageResource(R.drawable.base_option_praised_normal);
            tv_dianzan_info.setText("点赞("+isZanNum+")");
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventDatas event) {
        if (adapter.getList() != null) {
            List<JournalNewModel.BookSubList> list = adapter.getList();

            for (JournalNewModel.BookSubList bookSubList : list) {
                if (Integer.parseInt(bookSubList.getId()) == event.getId()) {
                    switch (event.getEventCode()) {
                        // Codes 10014 to 10017 set the like or favourite flag to a fixed value and
                        // adjust the count by one. 10010 only adds a share.
                        case 10015:
                            bookSubList.setIszan(1);
                            bookSubList.setZanNum(bookSubList.getZanNum() + 1);
                            break;
                        case 10014:
                            bookSubList.setIszan(0);
                            bookSubList.setZanNum(bookSubList.getZanNum() - 1);
                            break;
                        case 10017:
                            bookSubList.setIsFavorite(1);
                            bookSubList.setFavoriteNum(bookSubList.getFavoriteNum() + 1);
                            break;
                        case 10016:
                            bookSubList.setIsFavorite(0);
                            bookSubList.setFavoriteNum(bookSubList.getFavoriteNum() - 1);
                            break;
                        case 10010:
                            bookSubList.setShareNum(bookSubList.getShareNum() + 1);
                            break;
                        // Codes 5 and 4 are the events this screen posts from the list callback.
                        // They flip the flag and take the count from the event, not from the item.
                        case 5:
                            if (bookSubList.getIsFavorite() == 0) {
                                bookSubList.setIsFavorite(1);
                            } else {
                                bookSubList.setIsFavorite(0);
                            }
                            bookSubList.setFavoriteNum(event.getNum());
                            break;
                        case 4:
                            if(bookSubList.getIszan() == 0){
                                bookSubList.setIszan(1);
                            }else{
                                bookSubList.setIszan(0);
                            }

                            bookSubList.setZanNum(event.getNum());
                            break;
                        default:
                            break;
                    }

                    adapter.setList(list);
                    break;
                }

            }
        }

        // Checked apart from the item loop, so the comment count updates even when no item matches
        // or the list is null.
        if(event.getEventCode()==10011){
            commentnum.setText("("+event.getNum()+")");

        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventCenter event) {
        // Code 9003 reports a share to AnalysisAgent, using the title id held in
        // JournalHomeFragment.
        if (event.getEventCode() == 9003) {
            Log.e("TAG","9003");
            AnalysisAgent.onShare ("6",JournalHomeFragment.TITLEE_ID,"6");
        }
    }

    public void CommitToServer(String id,String content) {

        try {
            // If encoding throws, the exception is printed and the raw text is sent instead.
            content= URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The comment is posted against the topic id under category "22". On success, clearing the
        // input also removes the send listener through the TextWatcher. The fragment then reloads
        // and scrolls to the top, and the keyboard closes.
        CommonRequestApi.addModelComments(id, "22",  content, "", "", new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object data) {
                txt_course_detail_comment.setText("");
                mToast.showMessage("评论成功",1000);
                disFragment.refreshDataScrollToTopView();
                inPutMessage(SpecialJournalActivity.this);
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg,1000);
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * 关闭键盘 接口
     * @param context
     */
    public void inPutMessage(Activity context){
        // Hides the keyboard only when isSoftShowing says it is open. The window token comes from
        // the currently focused view.
        boolean isOpen  = isSoftShowing(context);
        if(isOpen){
            InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            //得到InputMethodManager的实例
            imm.hideSoftInputFromWindow(SpecialJournalActivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static boolean isSoftShowing(Activity activity) {
        //获取当前屏幕的大小
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        //创建一个Rect舍获取底部高度
        Rect rect = new Rect();
        //获取窗口可见区域
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Compares the decor view height with the bottom of the visible frame. Height 1920 with a
        // visible bottom of 1100 gives 820, so this returns true. Equal values give false.
        return screenHeight - rect.bottom != 0;
    }

    public void testRequestEach(final int type,final String title,final String url,String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one result per permission, so the code below runs once for each
        // permission requested.
        rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Only type 3 acts on a grant, by opening the word file viewer with title
                        // and url. Types 1 and 2 do nothing.
                        if (permission.granted) {
                            switch (type){
                                case 1:
                                    break;
                                case 2:
                                    break;
                                case 3:
                                    WordFileDisplayActivity.actionStart(SpecialJournalActivity.this,title,url);
                                    break;
                            }
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            PermissionsCommonUtils.showNormalDialog(SpecialJournalActivity.this,type);
                        }
                    }
                });
    }

}
