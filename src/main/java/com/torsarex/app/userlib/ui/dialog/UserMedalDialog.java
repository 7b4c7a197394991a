/*
 * Shows medals in a full-screen Dialog, one ViewPager page per MedalChildModel, with each page
 * showing an image, a name, an HTML introduction and an optional action button. The usual path is
 * Builder.create() (which goes through newInstance and overwrites the static mInstance), then
 * renderMedalImageAdapter with the list, then setOnBackListener and setOperationListener. The
 * constructor sets the window flags first and then inflates the pager once, and every render
 * rebuilds all pages from the copied list. The close icon, the title bar and each page's title
 * dismiss the dialog only when a back listener is set. Only APPLY and FAIL buttons forward clicks
 * to the operation listener.
 */
package com.torsarex.app.userlib.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.MedalChildModel;
import com.torsarex.app.userlib.model.MedalOperationButtonStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章Dialog
 */
public class UserMedalDialog extends Dialog {

    private static UserMedalDialog mInstance;
    /**
     * Put in front of each medal's introduction HTML so that every element in the WebView uses the
     * same text colour.
     */
    public static final String CSS_STYLE = "<style>* {color:#CFA972;}"  + "p {color:#CFA972;}</style>";
    private RelativeLayout rlTitle;
    private ImageView ivClose,ivMedal;
    private ViewPager viewPagerMedal;

    private WebView wvMedal;
    private TextView txtMedalTitle;
    private RelativeLayout rlOperation;
    private TextView txtOperation;
    private MedalOperationButtonStatus medalOperationButtonStatus;

    private View.OnClickListener onBackListener;
    private View.OnClickListener onOperationListener;

    /**
     * A copy of the last list passed to renderMedalImageAdapter; createAdapter reads from it.
     */
    public List<MedalChildModel> mListMedalChilds = new ArrayList<>();

    /**
     * Shared by the close icon and the title bar. With no onBackListener set, the tap does
     * nothing, and the dialog is not dismissed.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if ((view.getId() == R.id.iv_close) || (view.getId() == R.id.rl_title)) {
                if (onBackListener != null) {
                    dismiss();
                    onBackListener.onClick(view);
                }
            }
        }
    };

    /**
     * Replaces the static instance on every call, so it always points to the most recently created
     * dialog.
     */
    public static UserMedalDialog newInstance(Context context, int theme) {
        mInstance = new UserMedalDialog(context, theme);
        return mInstance;
    }

    public UserMedalDialog(Context context) {
        this(context, R.style.user_medal_dialog_style);
    }

    /**
     * The owner activity is set only when the context is an Activity. applyCompat runs before init
     * so that the fullscreen flag is already on the window when the content view is set.
     */
    public UserMedalDialog(Context context, int theme) {
        super(context, theme);
        Activity activity;
        if ((context instanceof Activity)) {
            activity = (Activity)context;
        } else {
            activity = null;
        }
        if (activity != null) {
            setOwnerActivity(activity);
        }
        applyCompat();
        init();
    }

    /**
     * 初始化，只执行一次
     */
    private void init() {
        //设置要加载的布局文件
        setContentView(R.layout.dialog_user_medal_view_pager_layout);
        // The window is sized from DeviceUtils screen dimensions, cast to whole pixels.
        getWindow().setLayout((int) DeviceUtils.widthScreen, (int) DeviceUtils.heightScreen);
        //设置window动画
        getWindow().setWindowAnimations(R.style.user_medal_dialog_animation_style);
        rlTitle = (RelativeLayout)findViewById(R.id.rl_title);
        //设置点击后退监听
        rlTitle.setOnClickListener(onClickListener);
        ivClose = (ImageView)findViewById(R.id.iv_close);
        //设置点击后退监听
        ivClose.setOnClickListener(onClickListener);
        viewPagerMedal = (ViewPager)findViewById(R.id.vp_medal);


        //点击外部能取消dialog
        setCanceledOnTouchOutside(true);
    }



    /**
     * Below API 19 the window keeps its default flags; from API 19 on it is made fullscreen.
     */
    private void applyCompat() {
        //Android 4.4 及以上设置全屏
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 创建适配器
     * @return
     */
    private PagerAdapter createAdapter() {

        // Every page is inflated up front and kept in memory, so a list of n medals produces n
        // live views, WebViews included.
        List<View> listViews = new ArrayList<>();
        for (int i = 0; i < mListMedalChilds.size(); i++) {

            final MedalChildModel medalChildModel = mListMedalChilds.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_user_medal_layout, null);

            LinearLayout llTitle = (LinearLayout) view.findViewById(R.id.ll_title);
            ImageView ivMedal = (ImageView)view.findViewById(R.id.iv_medal);
            TextView txtMedalTitle = (TextView)view.findViewById(R.id.txt_medal_title);
            WebView wvMedal = (WebView)view.findViewById(R.id.wv_medal);
            RelativeLayout rlOperation = (RelativeLayout)view.findViewById(R.id.rl_operation);
            TextView txtOperation = (TextView)view.findViewById(R.id.txt_operation);

            //赋值...
            //勋章大图的URL
            if (!StringUtils.isStringEmpty(medalChildModel.getBigUpImageUrl())) {
                ImageLoaderHelper.displayImage(medalChildModel.getBigUpImageUrl(), ivMedal, ImageLoaderHelper.getSquareBitmapUtilsConfig());
            }
            //勋章名称
            if (!StringUtils.isStringEmpty(medalChildModel.getName())) {
                txtMedalTitle.setText(medalChildModel.getName());
            }
            if (wvMedal != null) {
                // A null base URL loads the HTML with no origin, and a background colour of 0
                // makes the WebView transparent so the dialog background shows through.
                wvMedal.loadDataWithBaseURL(null, CSS_STYLE + medalChildModel.getIntroduce(), "text/html", "UTF-8", null);
                wvMedal.setBackgroundColor(0);
            }

            //isBackEndow 为 0 时隐藏操作按钮
            if (medalChildModel.getIsBackEndow() == 0) {
                // INVISIBLE rather than GONE keeps the button's space, so page layouts stay the
                // same height.
                rlOperation.setVisibility(View.INVISIBLE);
            } else {
                rlOperation.setVisibility(View.VISIBLE);
                // APPLY and RECEIVED share the same background; any other button type hides the
                // button, just like isBackEndow 0.
                switch (medalChildModel.getButtonType()) {
                    case APPLY:
                        txtOperation.setText(mListMedalChilds.get(i).getButtonName());
                        rlOperation.setBackgroundResource(R.drawable.img_user_medal_owner);
                    break;
                    case RECEIVED:
                        txtOperation.setText(mListMedalChilds.get(i).getButtonName());
                        rlOperation.setBackgroundResource(R.drawable.img_user_medal_owner);
                        break;
                    case SUBMITTED:
                        txtOperation.setText(mListMedalChilds.get(i).getButtonName());
                        rlOperation.setBackgroundResource(R.drawable.img_user_medal_submited);
                        break;
                    case FAIL:
                        txtOperation.setText(mListMedalChilds.get(i).getButtonName());
                        rlOperation.setBackgroundResource(R.drawable.img_user_medal_unpass);
                        break;
                    default:
                        rlOperation.setVisibility(View.INVISIBLE);
                    break;
                }
                // The listener is attached whenever isBackEndow is not 0, but only APPLY and FAIL
                // forward the click; RECEIVED and SUBMITTED taps are ignored. onOperationListener
                // is read at click time, so it can be set after rendering.
                rlOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (medalChildModel.getButtonType()) {
                            case APPLY:
                                if (onOperationListener != null) {
                                    onOperationListener.onClick(v);
                                }
                                break;
                            case FAIL:
                                if (onOperationListener != null) {
                                    onOperationListener.onClick(v);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }

            llTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBackListener != null) {
                        dismiss();
                        onBackListener.onClick(v);
                    }
                }
            });
            listViews.add(view);
        }
        return new MedalAdapter(listViews);
    }

    /**
     * Serves pages straight from a prebuilt list: each view is its own key object, which
     * isViewFromObject checks by identity.
     */
    public static class MedalAdapter extends PagerAdapter {

        private List<View> mListViews;

        /**************************************************************************
         * 初始化数据
         **************************************************************************/
        public MedalAdapter(List<View> listViews) {
            mListViews = listViews;
        }

        @Override
        public int getCount() {
            return mListViews.size();//页数
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mListViews.get(position), 0);//添加页卡
            return mListViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached from the container and stays in the list, so the same view
            // is added back when the page is needed again.
            container.removeView(mListViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (object);
        }
    }

    /**
     * 渲染数据
     * @param medalChilds
     * @return
     */
    public UserMedalDialog renderMedalImageAdapter(List<MedalChildModel> medalChilds) {
        // If the pager view was not found, the list is not updated and nothing is rendered.
        // Otherwise the old list is replaced and a new adapter rebuilds every page.
        if (this.viewPagerMedal != null) {
            this.mListMedalChilds.clear();
            this.mListMedalChilds.addAll(medalChilds);
            this.viewPagerMedal.setAdapter(createAdapter());
        }
        return this;
    }

    /**
     * 设置后退点击监听
     * @param onBackListener
     * @return
     */
    public UserMedalDialog setOnBackListener(View.OnClickListener onBackListener) {
        this.onBackListener = onBackListener;
        return this;
    }
    /**
     * 设置操作点击按钮监听
     * @param onOperationListener
     */
    public void setOperationListener(View.OnClickListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    /**
     * 构建器
     */
    public static class Builder {

        private Context context;
        /**
         * Receives only cancel events here; onOperationHandled is part of the contract but is not
         * called by create().
         */
        private UserMedalDialogDelegate delegate = null;

        public interface UserMedalDialogDelegate {
            void onDialogCancel();
            void onOperationHandled();
        }

        public Builder(Context context) {
            this.context = context;
            // The context must implement UserMedalDialogDelegate, or this cast throws
            // ClassCastException; the Fragment constructor has the same rule for the fragment.
            this.delegate = ((UserMedalDialogDelegate)context);
        }

        public Builder(Context context, Fragment fragment) {
            this.context = context;
            this.delegate = ((UserMedalDialogDelegate)fragment);
        }

        public UserMedalDialog create() {
            final UserMedalDialog dialog = UserMedalDialog.newInstance(this.context, R.style.user_medal_dialog_style);

            // Runs on back-key or outside-touch cancels only; the close buttons call dismiss(),
            // which does not fire this listener.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialogInterface) {
                    Builder.this.delegate.onDialogCancel();
                    dialog.dismiss();
                }
            });

            return dialog;
        }
    }
}
