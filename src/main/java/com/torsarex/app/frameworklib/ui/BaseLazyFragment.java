/*
 * Base fragment whose setup is spread over the lifecycle: onAttach builds the dialog and toast,
 * onCreateView inflates the layout, and onViewCreated registers with EventBus, takes RxManager,
 * runs ARouter injection and then initViewsAndEvents. Four flags turn onActivityCreated, onResume,
 * onPause and setUserVisibleHint into the first-visible, visible and invisible callbacks, and the
 * toast is resumed or paused along with them. Bitmaps reported through ImageLoadCallBack are kept
 * in a list and recycled in onDestroy.
 */
package com.torsarex.app.frameworklib.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.rxbus.RxManager;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Fragment that loads lazily: onFirstUserVisible runs once the view exists and the fragment is
 * first shown to the user; onUserVisible / onUserInvisible follow each later show and hide.
 */
public abstract class BaseLazyFragment extends Fragment {

    /**
     * Static and shared by every fragment; each onCreate overwrites it, so it names the most
     * recently created one.
     */
    protected static String TAG_LOG = null;

    protected RxManager mRxManager;
    protected Handler mHandler = new Handler();
    protected TitleBarView mTitleBarView;
    protected DialogUtil mDialog;
    protected CustomToast mToast;
    /**
     * Set in onAttach; mDialog and mToast are built from it and are null before attachment, which
     * is why later methods check mToast for null.
     */
    protected Context mContext;

    private List<Object> baseFragMeoryCache = new ArrayList<>();

    /**
     * True until the first onResume, which is skipped because the first display goes through
     * initPrepare instead.
     */
    private boolean isFirstResume = true;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    /**
     * Set by the first of the two initPrepare calls; the next one runs onFirstUserVisible.
     */
    private boolean isPrepared;

    // 添加时进行缓存,销毁时回收可回收对象
    public synchronized void addObjectToCache(Object obj) {
        // Null objects and objects added after clearBaseFragCache has run are ignored.
        if (baseFragMeoryCache != null && obj != null) {
            baseFragMeoryCache.add(obj);
        }
    }

    // 对可回收资源进行回收
    public void clearBaseFragCache() {
        // Only a non-empty list is recycled and set to null; an empty list stays and keeps
        // collecting.
        if (baseFragMeoryCache != null && baseFragMeoryCache.size() > 0) {
            for (Object temp : baseFragMeoryCache) {
                if (temp instanceof Bitmap && !((Bitmap) temp).isRecycled()) {
                    ((Bitmap) temp).recycle();
                }
            }
            baseFragMeoryCache = null;
        }
    }

    /**
     * Keeps each loaded bitmap that the loader's memory cache does not share, so that it is
     * recycled with the fragment.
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
            // Bitmaps held by the loader's memory cache are not collected, so recycling in
            // onDestroy leaves cached bitmaps usable.
            if (!ImageLoaderHelper.isInMemoryCache(loadedImage)) {
                addObjectToCache(loadedImage);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        // Uses getView(), so it only works between onCreateView returning a view and that view
        // being destroyed; outside that window getView() is null and this throws a
        // NullPointerException.
        return (T) getView().findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id, View.OnClickListener listener) {
        View tempView = getView().findViewById(id);
        tempView.setOnClickListener(listener);
        return (T) tempView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(View view, int id) {
        // These overloads search a given view instead, so they also work inside onCreateView or on
        // separately inflated views.
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(View view, int id, View.OnClickListener listener) {
        View tempView = view.findViewById(id);
        tempView.setOnClickListener(listener);
        return (T) tempView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(View view, int id, NoDoubleClickListener listener) {
        View tempView = view.findViewById(id);
        tempView.setOnClickListener(listener);
        return (T) tempView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG_LOG = this.getClass().getSimpleName();
    }

    protected TitleBarView initTitleBar(String titleStr) {
        // Needs a TitleBarView with id titlebar in this fragment's view: a missing id throws a
        // NullPointerException and another view type a ClassCastException. The title is set as
        // given, even null, and the back button is always hidden.
        mTitleBarView = $(R.id.titlebar);
        mTitleBarView.setBackgroundResource(R.color.title_bar_color);
        mTitleBarView.setTitleText(titleStr);
        if (mTitleBarView.getLayoutParams() != null) {
            mTitleBarView.setTitleBarHeight(getResources().getDimensionPixelSize(R.dimen.title_height));
        }
        mTitleBarView.setBackVisibility(View.GONE);
        return mTitleBarView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Uses the deprecated Activity form of onAttach; each attach builds a new dialog and toast
        // for that activity.
        mContext = activity;
        mDialog = new DialogUtil(mContext);
        mToast = new CustomToast(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getContentViewLayoutID() != 0) {
            // With layout id 0 the default Fragment.onCreateView returns null, so the fragment has
            // no view and the getView()-based lookups fail.
            return inflater.inflate(getContentViewLayoutID(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again for the same fragment when its view is rebuilt, while
        // unregister only happens in onDestroy, so the guard keeps EventBus from rejecting a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRxManager = RxManager.getInstance();
        ARouter.getInstance().inject(this);
        initViewsAndEvents();
    }

    /**
     * True when the fragment consumed a back press (e.g. closed a drop-down); the activity then
     * does not go back.
     */
    public boolean isInterceptEvent() {
        // The base fragment never consumes the event; subclasses override this to return true.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComming(eventCenter);
        }
    }

    /**
     * Does nothing by default, unlike the activity base, which finishes on code -1.
     */
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mToast != null) {
            mToast.cancel();
        }
        if (mRxManager != null) {
            mRxManager.clear();
        }
        // Clears the image loader's whole memory cache, not only this fragment's images.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
        clearBaseFragCache();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One of the two triggers of initPrepare; it runs each time this callback fires, so a
        // later call after preparation runs onFirstUserVisible again.
        initPrepare();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume returns before mToast.onResume, since the first showing is handled
        // through initPrepare.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // A later resume counts as becoming visible only while the hint marks this fragment
        // visible; onPause mirrors this with onUserInvisible.
        if (getUserVisibleHint()) {
            onUserVisible();
        }
        if (mToast != null) mToast.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
        if (mToast != null) mToast.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Example with the hint arriving first: setUserVisibleHint(true) calls initPrepare, which
        // only sets isPrepared, then onActivityCreated calls it again and onFirstUserVisible runs.
        // If the activity is created first, the first true hint runs it instead. A fragment that
        // never receives a true hint never gets onFirstUserVisible.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
            if (mToast != null) mToast.onResume();
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                // The first hide only reaches a private empty method, so subclasses get no
                // callback for it, and onUserInvisible starts with the second hide.
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
            if (mToast != null) mToast.onPause();
        }
    }

    /**
     * onFirstUserVisible runs on the second of the two events "activity created" and "first
     * shown to the user" (setUserVisibleHint(true)).
     */
    private synchronized void initPrepare() {
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    private void onFirstUserInvisible() {
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    /**
     * 第一次fragment可见（进行初始化工作）
     */
    protected abstract void onFirstUserVisible();

    /**
     * fragment可见（切换回来或者onResume）
     */
    protected void onUserVisible() {
    }

    /**
     * fragment不可见（切换掉或者onPause）
     */
    protected abstract void onUserInvisible();
}
