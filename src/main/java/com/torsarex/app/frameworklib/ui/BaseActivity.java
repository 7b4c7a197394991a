/*
 * Base for the app's screens: onCreate builds the per-screen dialog and toast, records the screen
 * in AppManager, lets ARouter fill annotated fields and styles the status bar before the subclass
 * hooks run, with onOberver last. Resume and pause forward to the toast and to the optional
 * FrameworkLibManager listener. onDestroy undoes the AppManager and EventBus registrations made in
 * onCreate. Bitmaps that image loads report through ImageLoadCallBack are gathered in a per-screen
 * list and recycled when the screen is destroyed. Starts through startActivityForResult are
 * filtered so that the same target is not launched twice within a second.
 */
package com.torsarex.app.frameworklib.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.rxbus.RxManager;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.utils.AppManager;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 功能：基础的Activity
 * Sets the layout of getContentViewLayoutID, hands the intent extras to getBundleExtras, finds the
 * title bar (id titlebar), registers for EventCenter events and then calls initViewsAndEvents.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so shared by every screen: each onCreate overwrites it with its own simple class
     * name, leaving the name of the most recently created screen.
     */
    protected static String TAG_LOG = null;

    /* 表示ToolBar */
    protected TitleBarView mTitleBarView;

    protected Context mContext;

    /* 提示对话框 */
    protected DialogUtil mDialog;
    protected CustomToast mToast;
    /* rxbus */
    protected RxManager mRxManager;
    /**
     * Created with the activity, so it posts to the thread that built it; setStatusBar posts its
     * margin change through it.
     */
    protected Handler mHandler = new Handler();

    /**
     * Objects to release when the screen is destroyed; clearBaseActiCache sets it to null once it
     * has recycled a non-empty list, after which addObjectToCache ignores new objects.
     */
    private List<Object> baseActiMeoryCache = new ArrayList<>();

    /**
     * Target class and time of the last start that canStartActivity allowed; refused starts leave
     * both unchanged.
     */
    private String lastStartActivityName;
    private long lastStartActivityTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        TAG_LOG = this.getClass().getSimpleName();
        mDialog = new DialogUtil(this);
        /* 消息提示 */
        mToast = new CustomToast(this);

        // Runs before getBundleExtras and initViewsAndEvents, so fields the router injects are
        // already set when those hooks run.
        ARouter.getInstance().inject(this);

        /* 获取Bundle中的参数 */
        Bundle extras = getIntent().getExtras();
        // getBundleExtras is called before setContentView, so it can only read parameters and must
        // not touch views.
        if (null != extras) {
            getBundleExtras(extras);
        }

        // A layout id of 0 skips setContentView; the subclass must then set its own content, and
        // initBaseView finds no title bar because no layout is set yet.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        }
        /* 设置Title */
        initBaseView();
        // greenrobot EventBus throws if an object registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRxManager = RxManager.getInstance();
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);

        /* 初始化组件和事件 */
        initViewsAndEvents();
        // initViewsAndEvents and onOberver run after EventBus registration and mRxManager are
        // ready, so subclasses can use both there.
        onOberver();
    }

    /**
     * 布局文件ID
     */
    protected abstract int getContentViewLayoutID();

    /**
     * 初始化Activity参数 (only called when the intent has extras)
     */
    protected abstract void getBundleExtras(Bundle extras);

    /**
     * 初始化组件和事件
     */
    protected abstract void initViewsAndEvents();

    /**
     * 可以根据自己的需求设置需要使用Rxbus 还是其他
     */
    protected void onOberver() {
    }

    /**
     * mTitleBarView stays null when the layout has no titlebar id or that view is not a
     * TitleBarView; initTitleBar(String, boolean) then throws a NullPointerException unless the
     * TitleBarView overload supplies a bar first.
     */
    private void initBaseView() {
        /* 设置TitleBar */
        View view = findViewById(R.id.titlebar);
        if (view instanceof TitleBarView) {
            mTitleBarView = (TitleBarView) view;
        }
    }

    protected TitleBarView initTitleBar(TitleBarView titlebar, String titleStr, boolean showBackBtn) {
        // Replaces any bar found by initBaseView, so later calls to the other overloads style this
        // one.
        mTitleBarView = titlebar;
        return initTitleBar(titleStr, showBackBtn);
    }

    protected TitleBarView initTitleBar(int titleRes, boolean showBackBtn) {
        return initTitleBar(getString(titleRes), showBackBtn);
    }

    protected TitleBarView initTitleBar(String titleStr, boolean showBackBtn) {
        mTitleBarView.setBackgroundResource(R.color.title_bar_color);
        // screens started without their title extra pass null (no title shown)
        if (titleStr != null) {
            mTitleBarView.setTitleText(titleStr);
        }
        // The height is only applied when the bar already has layout params, that is, once it sits
        // inside a parent layout.
        if (mTitleBarView.getLayoutParams() != null) {
            mTitleBarView.setTitleBarHeight(getResources().getDimensionPixelSize(R.dimen.title_height));
        }
        if (!showBackBtn) {
            mTitleBarView.setBackVisibility(View.GONE);
        } else {
            mTitleBarView.setBackVisibility(View.VISIBLE);
            // The back button closes only this screen.
            mTitleBarView.setOnBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /* 返回按钮 */
                    finish();
                }
            });
        }
        return mTitleBarView;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Starts refused by canStartActivity are dropped silently, so no result arrives for
        // requestCode.
        if (canStartActivity(intent)) {
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 根据intent判定是否启动该activity
     * 用于解决 activity被多次启动的问题: the same activity asked for again within one second is
     * not started.
     */
    public boolean canStartActivity(Intent intent) {
        // Example: starting DetailActivity at 10000 ms and again at 10600 ms gives a difference of
        // 600 with the same class name, so the second start is refused; because the refusal keeps
        // the stored time, a third try at 11100 ms (difference 1100) goes through. Intents without
        // a component compare as the empty string, so two such intents within a second also block
        // each other, and a negative difference from a clock change always allows the start.
        long now = System.currentTimeMillis();
        long timeDiff = now - lastStartActivityTime;
        String className = intent.getComponent() != null ? intent.getComponent().getClassName() : "";
        if (timeDiff >= 0 && timeDiff <= 1000 && className.equals(lastStartActivityName)) {
            //判定为多次启动
            return false;
        }
        lastStartActivityName = className;
        lastStartActivityTime = now;
        return true;
    }

    /**
     * This screen as a Context (the subclasses' getString, check and navigation calls use it).
     */
    public Context getContext() {
        return this;
    }

    /**
     * 获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        // The cast is unchecked: asking for the wrong view type fails with a ClassCastException
        // where the result is assigned, and a missing id returns null.
        return (T) super.findViewById(id);
    }

    /**
     * 获取控件 添加监听
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id, View.OnClickListener listener) {
        // A missing id makes setOnClickListener throw a NullPointerException; the same holds for
        // the parent-based overloads below.
        View view = super.findViewById(id);
        view.setOnClickListener(listener);
        return (T) view;
    }

    /**
     * 获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    /**
     * 获取控件 添加监听
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(View parent, int id, View.OnClickListener listener) {
        View view = parent.findViewById(id);
        view.setOnClickListener(listener);
        return (T) view;
    }

    /**
     * 带防止暴力点击的监听
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(View parent, int id, NoDoubleClickListener listener) {
        View view = parent.findViewById(id);
        view.setOnClickListener(listener);
        return (T) view;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventCenter eventCenter) {
        // Handlers run on the main thread, so onEventComming may touch views directly.
        if (eventCenter != null) {
            onEventComming(eventCenter);
        }
    }

    /**
     * 接收到消息后处理; event -1 closes every screen.
     */
    protected void onEventComming(EventCenter eventCenter) {
        // Subclasses that override this must call super, or code -1 no longer finishes them.
        if (eventCenter.getEventCode() == -1) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* Toast样式显示 */
        mToast.onResume();
        // The library listener is optional; when none is set, resume and pause only forward to the
        // toast.
        if (FrameworkLibManager.getLibListener() != null) {
            FrameworkLibManager.getLibListener().onResumeMobclickAgent(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mToast.onPause();
        if (FrameworkLibManager.getLibListener() != null) {
            FrameworkLibManager.getLibListener().onPauseMobclickAgent(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The screen leaves AppManager before the platform teardown in super.onDestroy.
        AppManager.getInstance().finishActivity(this);
        super.onDestroy();
        /* 取消注册 */
        EventBus.getDefault().unregister(this);
        /* Rxbus */
        if (mRxManager != null) {
            mRxManager.clear();
        }
        mToast.cancel();
        // Clears the image loader's whole memory cache, not only the images this screen used, and
        // is skipped when the loader was never initialised.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
        clearBaseActiCache();
    }

    /**
     * Moves the title bar down by the status bar height (for screens drawn under the status bar).
     */
    protected void setStatusBar() {
        // Acts only on API 19 and above and when a title bar exists; the runnable casts the bar's
        // layout params to MarginLayoutParams, so its parent must use margin-based params, and it
        // replaces all four margins, zeroing left, right and bottom.
        if (Build.VERSION.SDK_INT >= 19 && mTitleBarView != null) {
            final int statusHeight = getStatusBarHeight();
            // Posting defers the margin change until the handler runs the message, after the
            // calling code has returned.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTitleBarView.getLayoutParams();
                    params.setMargins(0, statusHeight, 0, 0);
                    mTitleBarView.setLayoutParams(params);
                }
            });
        }
    }

    protected int getStatusBarHeight() {
        // Looks up the platform dimension by name; when it is not found the id is 0 and the height
        // is 0, so setStatusBar adds no margin.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void clearBaseActiCache() {
        // An empty list is left in place and keeps accepting objects; a non-empty one is recycled
        // and dropped for good.
        if (null != baseActiMeoryCache && baseActiMeoryCache.size() > 0) {
            for (Object object : baseActiMeoryCache) {
                // Only bitmaps not yet recycled are recycled; other objects in the list are simply
                // released with it.
                if (object instanceof Bitmap && !((Bitmap) object).isRecycled()) {
                    ((Bitmap) object).recycle();
                }
            }
            baseActiMeoryCache = null;
        }
    }

    public synchronized void addObjectToCache(Object object) {
        // Null objects and objects added after clearBaseActiCache has run are ignored.
        if (null != baseActiMeoryCache && object != null) {
            baseActiMeoryCache.add(object);
        }
    }

    /**
     * Keeps each loaded bitmap that the loader's memory cache does not share, so that it is
     * recycled with the screen.
     */
    public class ImageLoadCallBack implements ImageLoadingListener {

        private String key;

        public ImageLoadCallBack(String tempKey) {
            key = tempKey;
        }

        public ImageLoadCallBack() {
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Bitmaps still held by the loader's memory cache are skipped, so recycling at destroy
            // does not invalidate a bitmap the cache can hand out again.
            if (!ImageLoaderHelper.isInMemoryCache(loadedImage)) {
                addObjectToCache(loadedImage);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }
}
