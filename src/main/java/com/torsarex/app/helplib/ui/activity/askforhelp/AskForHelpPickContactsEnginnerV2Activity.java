/*
 * Lets the user optionally name one engineer for a help order, picked from four tabbed lists, and
 * then publishes the order. The launch bundle carries a serialized order model plus product-line
 * and brand ids, and the image paths and local voice path are read from that model. Each tab
 * fragment reports a pick through onChoiceEngineer, which writes the engineer id into the model
 * and updates the summary bar. Publishing runs a fixed chain: compress and upload each image on a
 * worker thread, then upload the voice file, then submit the order, with each step starting the
 * next only on success. The isFirst flag blocks repeated presses while the chain runs, and each
 * onFailure path shown sets it back to true.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailV3Model;
import com.torsarex.app.helplib.model.HelpListImageModel;
import com.torsarex.app.helplib.model.HelpUserEngineerModel;
import com.torsarex.app.helplib.model.UploadVoiceFileModel;
import com.torsarex.app.helplib.ui.activity.HelpRepairlistActivity;
import com.torsarex.app.helplib.ui.fragment.AskForHelpPickContactsEngineerFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the click handler for the publish and re-pick buttons and as the delegate that the
 * tab fragments call when an engineer is picked or cleared.
 */
public class AskForHelpPickContactsEnginnerV2Activity extends BaseActivity implements
        View.OnClickListener, AskForHelpPickContactsEngineerFragment.delegatePickContactsEngineerFragmentListener {

    /**
     * Links the scrolling tab strip to the pager so that tapping a tab and swiping a page stay in
     * step.
     */
    private IndicatorViewPager indicatorViewPager;

    /**
     * Holds one fragment per tab, in the same order as the adapter's tabNames; the re-pick handler
     * also walks this list to clear every tab's selection.
     */
    List<Fragment> mFragmentList;

    public TitleBarView mTitleBarView;

    public CanScrollViewPager mViewPager;

    public ScrollIndicatorView scrollIndicatorView;

    /**
     * The empty default is replaced by whatever getBundleExtras reads, so it can end up null if
     * the bundle lacks the key.
     */
    private String productLineId = "";

    private AskForHelpOrderDetailV3Model askForHelpOrderDetailV3Model;

    private String brandId;

    /**
     * Replaced by the model's own list in getBundleExtras; it can be null, which
     * submitOrderImagesData checks before uploading.
     */
    private List<String> imageList = new ArrayList<String>();

    /**
     * An empty or null path makes sendVoiceMessage skip the audio upload and submit straight away.
     */
    private String localVoicePath;

    private TextView txtNoChoiceEngineer;

    private RelativeLayout rlEngineer;

    private CircleImageView civChoiceEngineer;

    private TextView txtChoiceNickName;

    private TextView txtRechoice;

    private TextView txtPublish;

    /**
     * The bundle keys written here ("data", "productLineId", "brandId") must match the ones read
     * in getBundleExtras.
     */
    public static void actionStart(Context context, AskForHelpOrderDetailV3Model otherParam, String productLineId, String brindId) {
        Intent intent = new Intent(context, AskForHelpPickContactsEnginnerV2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", otherParam);
        bundle.putString("productLineId", productLineId);
        bundle.putString("brandId", brindId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        productLineId = extras.getString("productLineId");
        brandId = extras.getString("brandId");
        // Expects the bundle to carry the order model; the next line dereferences it, so launching
        // without it fails here.
        askForHelpOrderDetailV3Model = (AskForHelpOrderDetailV3Model) extras.getSerializable("data");
        imageList = askForHelpOrderDetailV3Model.getImageList();
        localVoicePath = askForHelpOrderDetailV3Model.getLoacalVoicePath();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_pick_contacts_engineer_v2;
    }

    @Override
    protected void initViewsAndEvents() {
        mTitleBarView = $(R.id.titlebar);
        initTitleBar(mTitleBarView, "点名维修", true);

        mViewPager = $(R.id.cs_viewpager);
        scrollIndicatorView = $(R.id.scroll_indicator_view);
        txtNoChoiceEngineer = $(R.id.txt_no_choice_engineer);
        rlEngineer = $(R.id.rl_engineer);
        $(R.id.txt_rechoice, this);
        civChoiceEngineer = $(R.id.civ_choice_engineer);
        txtChoiceNickName = $(R.id.txt_choice_nick_name);
        txtRechoice = $(R.id.txt_rechoice);
        txtPublish = $(R.id.txt_publish_data, this);


        // Type strings "0" to "3" line up by position with the tab titles, so reordering one list
        // means reordering the other.
        mFragmentList = new ArrayList<Fragment>();

        mFragmentList.add(AskForHelpPickContactsEngineerFragment.newInstance("0", productLineId, brandId));
        mFragmentList.add(AskForHelpPickContactsEngineerFragment.newInstance("1", productLineId, brandId));
        mFragmentList.add(AskForHelpPickContactsEngineerFragment.newInstance("2", productLineId, brandId));
        mFragmentList.add(AskForHelpPickContactsEngineerFragment.newInstance("3", productLineId, brandId));

        // A limit of size minus one (3 for four tabs) keeps every page alive, so a tab's list and
        // selection survive swiping to the far tab.
        mViewPager.setOffscreenPageLimit(mFragmentList.size() - 1);
        mViewPager.setCanScroll(true);
        // The first color is for the selected tab title and the second for the others; both states
        // use the same text size.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFF019DDD, 0xFF333333).setSize(14, 14));
        // Draws a 4-unit-thick bar under the selected tab in the same color as the selected title.
        scrollIndicatorView.setScrollBar(new ColorBar(this, 0xFF019DDD, 4));
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(new AskForHelpPickContactsEngineerPagerAdapter(getSupportFragmentManager(),
                mFragmentList, this));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Supplies a text tab view from tabNames and a fragment from the list for each position of the
     * indicator pager.
     */
    public class AskForHelpPickContactsEngineerPagerAdapter extends
            IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * Titles are indexed by page position, so this array needs at least as many entries as
         * mFragmentList.
         */
        private String[] tabNames = {"推荐", "原厂", "第三方", "专长"};

        List<Fragment> list;
        Context mContext;
        LayoutInflater inflater;

        public AskForHelpPickContactsEngineerPagerAdapter(FragmentManager fragmentManager,
                                                          List<Fragment> list, Context mContext) {
            super(fragmentManager);
            this.list = list;
            this.mContext = mContext;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // Counts the outer mFragmentList, which is the same list passed in as list, so the
            // count and getFragmentForPage agree.
            return mFragmentList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pic_contacts_engineer_tab_collect_text, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabNames[position]);
            // Pads each tab to 1.3 times its text width plus 8 dp; text measuring 40 px with 8 dp
            // equal to 16 px gives 52 + 16 = 68 px.
            int itemWidth = (int) (getTextWidth(textView) * 1.3f) + DensityUtils.dip2px(mContext, 8);
            textView.setWidth(itemWidth);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE tells the pager to treat every page as changed on a data-set
            // change, so it rebuilds them instead of reusing old positions.
            return PagerAdapter.POSITION_NONE;
        }

        private int getTextWidth(TextView textView) {
            if (textView == null)
                return 0;
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // Adding the left offset gives the right edge of the glyph bounds, which also covers
            // any left bearing before the first character.
            int width = bounds.left + bounds.width();
            return width;
        }
    }

    @Override
    public void onChoiceEngineer(HelpUserEngineerModel model, String type) {
        // A non-null model shows the picked engineer and stores the id, while null clears the pick
        // and switches the button back to publishing without an engineer.
        if (model != null) {
            txtNoChoiceEngineer.setVisibility(View.INVISIBLE);
            rlEngineer.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayImage(model.getImageUrl(), civChoiceEngineer, ImageLoaderHelper.getPersonBitmapUtilsConfig());
            txtChoiceNickName.setText(model.getUserName());
            // The engineer field carries the id when someone is picked and an empty string
            // otherwise; the same empty value is written by the null branch and the re-pick
            // button.
            askForHelpOrderDetailV3Model.setEngineer(model.getId());
            txtPublish.setText("发布求助单");
        } else {
            txtNoChoiceEngineer.setVisibility(View.VISIBLE);
            rlEngineer.setVisibility(View.INVISIBLE);
            askForHelpOrderDetailV3Model.setEngineer("");
            txtPublish.setText("直接发布");
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_publish_data) {
            // isFirst turns false as soon as the chain starts, so further presses do nothing until
            // a failure path sets it back to true.
            if (isFirst) {
                isFirst = false;
                submitOrderImagesData();
            }
        } else if (v.getId() == R.id.txt_rechoice) {
            // Resets the summary bar and the model's engineer the same way as a null pick, then
            // tells every tab fragment to drop its selection.
            txtNoChoiceEngineer.setVisibility(View.VISIBLE);
            rlEngineer.setVisibility(View.INVISIBLE);
            askForHelpOrderDetailV3Model.setEngineer("");
            txtPublish.setText("直接发布");
            for (Fragment f : mFragmentList) {
                // The cast holds because initViewsAndEvents fills the list only with this fragment
                // type.
                AskForHelpPickContactsEngineerFragment fragmentRecommend = (AskForHelpPickContactsEngineerFragment) f;
                fragmentRecommend.reSelectionEngineer();
            }
        }

    }

    /**
     * Progress dialog for the image uploads; any earlier instance is dismissed before a new one is
     * created.
     */
    SweetAlertDialog uploadDialog;

    /**
     * Filled by the worker thread in image order with the full-size URLs returned by each upload.
     */
    public List<String> uploadImageList = new ArrayList<String>();

    /**
     * Filled alongside uploadImageList, one narrow URL per uploaded image.
     */
    public List<String> uploadNarrowImageList = new ArrayList<String>();

    /**
     * The two placeholders are uploads done and total, e.g. "(2/5)".
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";

    /**
     * Cleared by the first failed upload; the final posted step reads it to decide whether to go
     * on to the voice upload.
     */
    boolean isImageUpLoadSuccess = true;

    /**
     * Taken from the first image's upload response and used when at most one narrow image was
     * uploaded.
     */
    int singleNarrowWidth = -1;

    int singleNarrowHeight = -1;

    /**
     * Used in place of the single-image size when more than one narrow image was uploaded.
     */
    int mulitileNarrowWidth = -1;

    int mulitileNarrowHeight = -1;

    private void submitOrderImagesData() {

        // With no images the upload stage is skipped and the chain goes straight to the voice
        // step.
        if (imageList != null && imageList.size() > 0) {
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }

            uploadDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText(String.format(uploadContentStr, "0", imageList.size() + ""));
            uploadDialog.show();

            // Clearing the lists and resetting the flag lets a retry after a failed attempt start
            // from a clean state.
            uploadImageList.clear();
            uploadNarrowImageList.clear();
            isImageUpLoadSuccess = true;

            // Compression and uploads block, so they run off the main thread; every UI change is
            // posted back through mHandler.
            new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < imageList.size(); i++) {
                        String imageUrl = imageList.get(i);
                        File imgFile = new File(imageUrl);

                        File compressedFile = CompressImageUtil.compressImage(imgFile);

                        HelpListImageModel imgUrlModel = HelpRequestApi.uploadImage(compressedFile.getAbsolutePath());

                        // Only the first entry of each upload response is used, and a null or
                        // empty response counts as a failure.
                        if (imgUrlModel != null && imgUrlModel.getImageList() != null && imgUrlModel.getImageList().size() > 0) {
                            final String urlPath = imgUrlModel.getImageList().get(0).getImageurl();
                            final String narrowPath = imgUrlModel.getImageList().get(0).getNarrow();

                            if (i == 0) {
                                singleNarrowWidth = imgUrlModel.getImageList().get(0).getWidth();
                                singleNarrowHeight = imgUrlModel.getImageList().get(0).getHeight();
                            }
                            uploadImageList.add(urlPath);
                            uploadNarrowImageList.add(narrowPath);
                        } else {
                            //上传失败了 停止上传
                            isImageUpLoadSuccess = false;
                            // The posted reset restores isFirst so the user can press publish
                            // again, and break stops the remaining uploads.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    isFirst = true;
                                    uploadDialog.dismiss();
                                    mToast.showMessage("上传图片失败,请重试", Toast.LENGTH_SHORT);
                                }
                            });
                            break;
                        }
                        // Copied into a final local so the posted Runnable can read this
                        // iteration's index.
                        final int tempI = i;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialog.setContentText(String.format(uploadContentStr, (tempI + 1) + "", imageList.size() + ""));
                                // With 3 images the dialog shows "(3/3)" and then closes after the
                                // third upload.
                                if ((tempI + 1) == imageList.size()) {
                                    uploadDialog.dismiss();
                                }
                            }
                        });

                    }

                    // Posted after the loop, so it runs after all the progress updates queued on
                    // the same handler, whether the loop finished or stopped early.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isImageUpLoadSuccess) {//图片上传成功情况
                                // The collected URLs are passed to connectJoins with ',' and
                                // stored on the order model.
                                askForHelpOrderDetailV3Model.setTrouble_img_url(StringUtils.connectJoins("", uploadImageList, ','));
                                askForHelpOrderDetailV3Model.setNarrow(StringUtils.connectJoins("", uploadNarrowImageList, ','));

                                if (uploadNarrowImageList.size() > 1) {
                                    askForHelpOrderDetailV3Model.setWidth(mulitileNarrowWidth);
                                    askForHelpOrderDetailV3Model.setHeight(mulitileNarrowHeight);
                                } else {
                                    askForHelpOrderDetailV3Model.setWidth(singleNarrowWidth);
                                    askForHelpOrderDetailV3Model.setHeight(singleNarrowHeight);
                                }


                                // The voice upload runs only after the image URLs are on the
                                // model, so the submitted order includes them.
                                sendVoiceMessage(localVoicePath);
                            }
                        }
                    });

                }
            }.start();


        } else {//没有图片也要判断处理上传录音文件
            // Without images the voice step runs at once on the calling thread.
            sendVoiceMessage(localVoicePath);
        }
    }

    private void sendVoiceMessage(String localVoicePath) {
        // An empty voice path skips the audio upload and submits straight away.
        if (StringUtils.isStringEmpty(localVoicePath)) {//语音没有值
            submitOrderDataInfor();
        } else {
            // This loading dialog stays open through the voice upload; onFailure closes it, and on
            // success submitOrderDataInfor handles it.
            mDialog.showLoadingDialog();
            HelpRequestApi.uploadAudio(localVoicePath, new BaseRequestApi.ResponseMoldel<UploadVoiceFileModel>() {

                @Override
                public void onSuccess(UploadVoiceFileModel data) {
                    // Only a non-null result writes the audio URL and duration and goes on to the
                    // submit step.
                    if (data != null) {
                        askForHelpOrderDetailV3Model.setTroubleAMR(data.getFileUrl());
                        askForHelpOrderDetailV3Model.setSecond(data.getSecond());
                        submitOrderDataInfor();
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    mDialog.closeDialog();
                    mToast.showMessage("故障语音上传失败,请重试", Toast.LENGTH_SHORT);
                    isFirst = true;
                }

                @Override
                public void onTokenFail() {
                }
            });
        }
    }

    /**
     * Guard shared by onClick and every failure callback; true means a publish attempt may start.
     */
    private boolean isFirst = true;

    /**
     * Last step of the chain: sends the fully built model, and on success broadcasts an event,
     * closes this screen and opens the help list.
     */
    private void submitOrderDataInfor() {
        mDialog.showLoadingDialog();
        HelpRequestApi.submitAskForHelpV3Order(askForHelpOrderDetailV3Model, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String data) {
                mToast.makeText(mContext, "发布成功", Toast.LENGTH_LONG).show();
                mDialog.closeDialog();
                if (uploadDialog != null) {
                    uploadDialog.dismiss();
                }
                // Posts event code 7784 on the default bus before finishing, so any subscriber for
                // that code is told about the new order.
                EventBus.getDefault().post(new EventCenter<String>(7784));
                AskForHelpPickContactsEnginnerV2Activity.this.finish();

                HelpRepairlistActivity.actionStart(mContext, HelpRepairlistActivity.HELP_LIST_TYPE);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isFirst = true;
                // Error code 3015 shows its own fixed message, and every other error shows the
                // server's message; both close the dialogs and allow another attempt.
                if (errorCode == 3015) {// 发单金币不足
                    mDialog.closeDialog();
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                    mToast.showMessage("金币余额不足，稍后请重试！", Toast.LENGTH_SHORT);
                } else {
                    mDialog.closeDialog();
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                    mToast.showMessage(msg, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
