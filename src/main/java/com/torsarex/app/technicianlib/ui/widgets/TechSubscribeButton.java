/*
 * Compound view that inflates its own layout and shows one of two states, UN_SUBSCRIBE or
 * SUBSCRIBED, by swapping the container background and which child is visible. A caller calls
 * startLoading to hide both labels, show the progress bar and record the time, then calls
 * stopLoading to apply the final state after the spinner has shown for at least
 * MIN_LOADING_MILLIS.
 */
package com.torsarex.app.technicianlib.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.technicianlib.R;

/**
 * 预约按钮
 */
public class TechSubscribeButton extends LinearLayout {
	private Context mContext;
	/**
	 * Public so callers can reach the inflated children directly; initView assigns all four before
	 * it applies any status.
	 */
	public RelativeLayout rlSubscribe;
	public LinearLayout llSubscribe;
	public TextView txtSubscribed;
	public ProgressBar prLoading;

	public static final int UN_SUBSCRIBE = 0;//未订阅：0 已订阅：1
	public static final int SUBSCRIBED = 1;
	public static final int MIN_LOADING_MILLIS = 1200;
	/**
	 * Only startLoading sets this. It stays 0 until then, so calling stopLoading without a prior
	 * start computes a huge interval and fires at once.
	 */
	private long startMillis = 0;

	private int mStatus = UN_SUBSCRIBE;
	private int unSubscribeStyle = R.drawable.tech_rec_cir_blue_lpb_bg;//未预约 背景
	private int subscribedStyle = R.drawable.tech_rec_cir_gray;//预约完成 背景

	public TechSubscribeButton(Context context) {
		super(context);
		initView(context);
	}

	public TechSubscribeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public TechSubscribeButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}


	private void initView(Context context) {
		this.mContext = context;
		inflate(mContext, R.layout.view_tech_subscribe_button_layout, this);
		rlSubscribe = (RelativeLayout) findViewById(R.id.rl_subscribe);
		llSubscribe = (LinearLayout) findViewById(R.id.ll_subscribe);
		txtSubscribed = (TextView) findViewById(R.id.txt_subscribed);
		prLoading = (ProgressBar) findViewById(R.id.pr_view);

		setButtonStatus(mStatus);
	}

	/**
	 * Any value other than UN_SUBSCRIBE or SUBSCRIBED is stored but changes no view.
	 */
	public void setButtonStatus(int status) {
		this.mStatus = status;
		switch (mStatus) {
			case UN_SUBSCRIBE:
				rlSubscribe.setBackgroundResource(unSubscribeStyle);
				llSubscribe.setVisibility(VISIBLE);
				txtSubscribed.setVisibility(INVISIBLE);
				prLoading.setVisibility(GONE);
				break;
			case SUBSCRIBED:
				rlSubscribe.setBackgroundResource(subscribedStyle);
				llSubscribe.setVisibility(GONE);
				txtSubscribed.setVisibility(VISIBLE);
				prLoading.setVisibility(GONE);
				break;
		}

	}

	public int getButtonStatus() {
		return mStatus;
	}


	/**
	 * 显示加载进度，已在加载中时返回 false
	 */
	public boolean startLoading() {
		// The progress bar's visibility is the busy flag. A second call while the bar shows
		// returns false and keeps the first start time.
		if(prLoading.getVisibility() != VISIBLE) {
			startMillis = System.currentTimeMillis();
			llSubscribe.setVisibility(INVISIBLE);
			txtSubscribed.setVisibility(INVISIBLE);
			prLoading.setVisibility(VISIBLE);
			switch (mStatus) {
				case UN_SUBSCRIBE:
				default:
					break;
				case SUBSCRIBED:
					break;
			}
			return true;
		}
		return false;
	}

	/**
	 * 结束加载，加载至少显示 MIN_LOADING_MILLIS 毫秒后再切换状态
	 */
	public void stopLoading(final int status) {
		long intervalMillis = System.currentTimeMillis() - startMillis;
		// Time still owed to the spinner. Started 500 ms ago gives 1200 - 500 = 700 ms; started
		// 1500 ms ago gives -300, which the send below clamps to 0.
		long times = MIN_LOADING_MILLIS - intervalMillis;
		// The Handler binds to the calling thread's Looper, so the delayed view updates run on
		// that thread. Call this from the UI thread.
		Handler mHander = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				prLoading.setVisibility(GONE);
				setButtonStatus(status);
				return false;
			}
		});
		mHander.sendEmptyMessageDelayed(0, times <= 0 ? 0 : times);
	}


	public void stopLoading(final int status, boolean display) {
		setButtonStatus(status);
	}


	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

}
