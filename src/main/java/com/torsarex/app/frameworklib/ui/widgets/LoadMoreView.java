/*
 * Footer view that keeps one status in mStatus, which both the display and the tap handler read.
 * changeStatus is the one place that sets visibility and text for the progress bar, the text and
 * the end picture. setEndText and showEndImage re-run changeStatus so their effect shows at once.
 * A tap calls retryLoad on fail and loadNext on normal, and does nothing while loading, at the
 * end, or when no listener is set.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;

/**
 * Footer of the paged lists. changeStatus: 1 more pages can be loaded (tap loads the next one),
 * 2 loading, 3 loading failed (tap retries), 4 everything is loaded (the end text, or the end
 * picture when one is set).
 */
public class LoadMoreView extends LinearLayout {

    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private ProgressBar mProgress;
    private TextView mText;
    private ImageView mEndImage;
    /**
     * The status starts at normal, and the constructor also shows the normal text through
     * changeStatus.
     */
    private int mStatus = STATUS_NORMAL;
    private String mEndText;
    private boolean mShowEndImage = false;
    private OnLoadMoreListener mOnLoadMoreListener;

    public interface OnLoadMoreListener {
        void retryLoad();

        void loadNext();
    }

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.framework_load_more_view, this, true);
        mProgress = (ProgressBar) findViewById(R.id.framework_load_more_progress);
        mText = (TextView) findViewById(R.id.framework_load_more_text);
        mEndImage = (ImageView) findViewById(R.id.framework_load_more_end_image);
        // The default end text comes from resources. setEndText or showEndImage with a non-null
        // text replaces it.
        mEndText = context.getString(R.string.framework_load_more_end);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLoadMoreListener == null) {
                    return;
                }
                // Taps in the loading and end states fall through, so a tap during a load cannot
                // start a second request.
                if (mStatus == STATUS_FAIL) {
                    mOnLoadMoreListener.retryLoad();
                } else if (mStatus == STATUS_NORMAL) {
                    mOnLoadMoreListener.loadNext();
                }
            }
        });
        // This call runs after the views are found, because changeStatus sets their visibility and
        // text.
        changeStatus(STATUS_NORMAL);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mOnLoadMoreListener = listener;
    }

    public int getStatus() {
        return mStatus;
    }

    public TextView getTextView() {
        return mText;
    }

    public void setEndText(String text) {
        mEndText = text;
        // The display refreshes only when the end state is showing. In other states the new text
        // appears at the next changeStatus(STATUS_END).
        if (mStatus == STATUS_END) {
            changeStatus(STATUS_END);
        }
    }

    public void setTextColor(int color) {
        mText.setTextColor(color);
    }

    /**
     * With show true the end state shows the picture res (width x height px, the text under it);
     * false goes back to the end text.
     */
    public void showEndImage(boolean show, int res, String text, int width, int height) {
        mShowEndImage = show;
        // With res 0 the picture and its size stay as they were, and only the flag and the text
        // change.
        if (show && res != 0) {
            mEndImage.setImageResource(res);
            LayoutParams lp = (LayoutParams) mEndImage.getLayoutParams();
            // A size of 0 or less means wrap content. For example, width 200 with height 0 gives a
            // picture 200 px wide whose height wraps.
            lp.width = width > 0 ? width : LayoutParams.WRAP_CONTENT;
            lp.height = height > 0 ? height : LayoutParams.WRAP_CONTENT;
            mEndImage.setLayoutParams(lp);
        }
        if (text != null) {
            mEndText = text;
        }
        // The current status is re-applied so a change to the picture or text shows without
        // another status call.
        changeStatus(mStatus);
    }

    public void changeStatus(int status) {
        mStatus = status;
        // The picture is hidden for every status first, and only the end state with mShowEndImage
        // set shows it again.
        mEndImage.setVisibility(View.GONE);
        switch (status) {
            case STATUS_LOADING:
                mProgress.setVisibility(View.VISIBLE);
                mText.setVisibility(View.VISIBLE);
                mText.setText(R.string.framework_load_more_loading);
                break;
            case STATUS_FAIL:
                mProgress.setVisibility(View.GONE);
                mText.setVisibility(View.VISIBLE);
                mText.setText(R.string.framework_load_more_fail);
                break;
            case STATUS_END:
                mProgress.setVisibility(View.GONE);
                if (mShowEndImage) {
                    mEndImage.setVisibility(View.VISIBLE);
                }
                mText.setText(mEndText);
                // A null or empty end text hides the text view, leaving only the picture when one
                // is enabled.
                mText.setVisibility(mEndText == null || mEndText.length() == 0 ? View.GONE : View.VISIBLE);
                break;
            case STATUS_NORMAL:
            // An unknown value gets the normal display, but mStatus keeps that value, so taps do
            // nothing for it.
            default:
                mProgress.setVisibility(View.GONE);
                mText.setVisibility(View.VISIBLE);
                mText.setText(R.string.framework_load_more_normal);
                break;
        }
    }
}
