/*
 * Extends the shared banner view with a loader: postUrlData requests the banner list for a
 * position code, collects each image address in order, hands them to setImagesUrl and may start
 * rotation. Its OnItemClickListener receives load outcomes rather than taps. Its
 * OnItemSelectListener is adapted onto the parent's own select listener.
 */
package com.torsarex.app.technicianlib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.commonlib.ui.widgets.CommonBannerView;
import com.torsarex.app.frameworklib.BaseRequestApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Small banner of the home header: postUrlData asks for the banner of a position code, shows it
 * and reports the number of images with "success" (or 0 with "fail") to its OnItemClickListener;
 * the page shown is reported to its OnItemSelectListener.
 */
public class CommonBannerSmallView extends CommonBannerView {

    public interface OnItemClickListener {
        void onItemClick(int count, String str);
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position, String url);
    }

    /**
     * Read only when a response arrives, so a listener set after postUrlData but before the reply
     * is still told.
     */
    private OnItemClickListener smallClickListener;

    public CommonBannerSmallView(Context context) {
        super(context);
    }

    public CommonBannerSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        smallClickListener = listener;
    }

    public void setOnItemSelectListener(final OnItemSelectListener listener) {
        // The parent always gets a wrapper, even for a null listener; in that case the wrapper's
        // check turns each event into a no-op.
        super.setOnItemSelectListener(new CommonBannerView.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position, String key) {
                if (listener != null) {
                    listener.onItemSelect(position, key);
                }
            }
        });
    }

    /**
     * position: banner position code; autoPlay 1 turns the rotation on.
     */
    public void postUrlData(String position, int interval, final int autoPlay) {
        CommonRequestApi.getBannerList(position, new BaseRequestApi.ResponseMoldel<CommonBannerModel>() {
            @Override
            public void onSuccess(CommonBannerModel model) {
                List<String> urls = new ArrayList<>();
                // A null model or list yields an empty list, which is still passed to setImagesUrl
                // and reported as 0 with "success".
                if (model != null && model.getList() != null) {
                    for (CommonBannerModel.listModel item : model.getList()) {
                        urls.add(item.getImageUrl());
                    }
                }
                setImagesUrl(urls);
                // Rotation needs more than one image and autoPlay equal to 1; a single image or
                // autoPlay 0 leaves the banner still.
                if (urls.size() > 1 && autoPlay == 1) {
                    startAutoPlay();
                }
                if (smallClickListener != null) {
                    smallClickListener.onItemClick(urls.size(), "success");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Neither failure path calls setImagesUrl, so images already shown stay as they
                // were.
                if (smallClickListener != null) {
                    smallClickListener.onItemClick(0, "fail");
                }
            }

            @Override
            public void onTokenFail() {
                if (smallClickListener != null) {
                    smallClickListener.onItemClick(0, "fail");
                }
            }
        });
    }
}
