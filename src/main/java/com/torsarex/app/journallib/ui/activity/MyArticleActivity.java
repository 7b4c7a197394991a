/*
 * Shows a user's contribution information in three swipeable tabs: a ContributionFragment, then
 * MagazineFragment instances built with 3 and 2, titled in that same order. On start it asks the
 * server whether a manuscript account is bound, showing journal_search on success and hiding it on
 * failure. Tapping journal_search unbinds the account; on success the view is hidden and the
 * contribution tab is refreshed. An EventDatas event with code 10013 reruns the bind check.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.eventbus.EventDatas;
import com.torsarex.app.journallib.ui.adapter.JournalFragmentPagerAdapter;
import com.torsarex.app.journallib.ui.fragment.ContributionFragment;
import com.torsarex.app.journallib.ui.fragment.MagazineFragment;
import com.torsarex.app.journallib.ui.widgets.SlidingTabLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 期刊页：我的页
 */
public class MyArticleActivity extends BaseActivity {
	

	private SlidingTabLayout slidingTabLayout ;
	 CanScrollViewPager viewPager ;
	 JournalFragmentPagerAdapter pagerAdapter;
	 List<Fragment> fragmentList;
	private TextView journal_search;
	private static final int ARTICLE_PROGRESS = 2; //投稿进展
	private static final int ARTICLE_REQUIREMENT = 1; //投稿要求
	private static final int ARTICLE_NOTE = 0; // 论文要点
	/**
	 * Kept as a field so that a successful unbind can call Refresh on the first tab.
	 */
	private ContributionFragment contributionFragment;
	private List<String> titles=new ArrayList<>(2); //数据源;
	/**
	 * The context is not used; the ARouter path alone selects this screen.
	 */
	public static void actionStart(Context context) {
		ARouter.getInstance().build("/JournalLib/MyArticleActivity").navigation();
	}
	@Override
	protected void getBundleExtras(Bundle extras) {

	}
	
	public static void actionStart(Context context,Bundle extras) {
		// Uses an explicit Intent, and the extras are stored under "bundle" only when they are
		// non-null.
		Intent intent = new Intent(context, MyArticleActivity.class);
		if (extras != null){
			intent.putExtra("bundle",extras);
		}
		context.startActivity(intent);
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_my_article;
	}

	@Override
	protected void initViewsAndEvents() {
		initTitleBar("我的投稿信息", true).setTitleColor(Color.parseColor("#333333"));
		mTitleBarView.setBackgroundResource(R.color.haoyigong_journal_while_color);
		StatusBarUtil.setStatusBarColor(this,com.torsarex.app.journallib.R.color.haoyigong_journal_while_color, com.torsarex.app.journallib.R.color.haoyigong_userlib_while_color_pacth);
		StatusBarUtil.StatusBarDarkMode(this);
		journal_search=(TextView) $(R.id.journal_search);
		slidingTabLayout = (SlidingTabLayout) $(R.id.slide);
		// The adapter receives titles and fragmentList together, so the titles are added in the
		// same order as the fragments below.
		titles.add(getString(R.string.article_progress));
		titles.add(getString(R.string.article_requirement));
				titles.add(getString(R.string.article_note));
		viewPager = (CanScrollViewPager) $(R.id.pager);
		fragmentList = new ArrayList<>();
		contributionFragment = ContributionFragment.newInstance();
				fragmentList.add(contributionFragment); // 投稿进展
				fragmentList.add(MagazineFragment.newInstance(3));// 投稿要求
				fragmentList.add(MagazineFragment.newInstance(2)); // 论文要点

		// A limit of 3 covers every neighbour of any of the three pages, so switching tabs does
		// not tear down the other fragments.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setCanScroll(true);
		pagerAdapter = new JournalFragmentPagerAdapter(getSupportFragmentManager(),fragmentList,titles);
		viewPager.setAdapter(pagerAdapter);
		slidingTabLayout.setCustomTabView(R.layout.tab_indicator,android.R.id.text1);
		slidingTabLayout.setDistributeEvenly(true);
		// The pager already has its adapter when it is handed to the tab layout.
		slidingTabLayout.setViewPager(viewPager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// onPageScrolled fires repeatedly during a swipe, and the keyboard is hidden on
				// each call while the input method is active.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageSelected(int position) {

			}
		});

		// The result of this check alone decides whether the unbind entry journal_search is
		// visible.
		checkManuscriptIsBind();
		journal_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				manuscriptUnBind();
			}
		});
	}

	private void checkManuscriptIsBind() {
		JournalRequestApi.getManuscriptUserByCient(new BaseRequestApi.ResponseMoldel<BaseModel>() {
			@Override
			public void onSuccess(BaseModel model) {

				// A successful response is treated as a bound account, so the unbind entry is
				// shown.
				journal_search.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFailure(int error_code, String message) {
				journal_search.setVisibility(View.GONE);
			}

			@Override
			public void onTokenFail() {

			}
		});
	}
	private void manuscriptUnBind() {
		// The loading dialog is closed in onSuccess, onFailure and onTokenFail.
		mDialog.showLoadingDialog();
		JournalRequestApi.exitFBookUserAccount(new BaseRequestApi.ResponseMoldel<BaseModel>() {
			@Override
			public void onSuccess(BaseModel model) {
				mDialog.closeDialog();
				mToast.showMessage("投稿账号成功解除解绑", 0);
				// After unbinding, the entry is hidden and the progress tab reloads to reflect the
				// unbound account.
				journal_search.setVisibility(View.GONE);
				contributionFragment.Refresh();
			}

			@Override
			public void onFailure(int error_code, String message) {
				mDialog.closeDialog();
			}

			@Override
			public void onTokenFail() {
				mDialog.closeDialog();
			}
		});
	}


	/**
	 * Delivered on the main thread, so views can be touched directly. Only event code 10013
	 * triggers a new bind check, and other codes are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onMessageEvent(EventDatas event) {
		if (event.getEventCode()== 10013){
			checkManuscriptIsBind();
		}
	}
}
