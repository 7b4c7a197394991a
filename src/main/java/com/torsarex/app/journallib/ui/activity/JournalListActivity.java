/*
 * Opens the article list for one journal issue. The launching bundle supplies year, issue number,
 * id, column, author and title. These build the title bar text and the arguments of a single
 * JournalHomeFragment added to the layout's frame. There are two launch paths, a direct Intent and
 * an ARouter route, and both nest the caller's bundle under the key "bundle", which
 * getBundleExtras reads back.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.ui.fragment.JournalHomeFragment;

public class JournalListActivity extends BaseActivity implements View.OnClickListener {

	private String nian = "";
	private String qi = "";
	private String id_2 = "";
	private String lanmu = "";
	private String zuozhe = "";
	private String title = "";

	public static void actionStart(Context context, Bundle bundle) {
		Intent intent = new Intent(context, JournalListActivity.class);
		if (bundle != null) {
			intent.putExtra("bundle", bundle);
		}
		context.startActivity(intent);
	}

	/**
	 * The bundle is wrapped one level deeper because getBundleExtras reads it with
	 * getBundle("bundle"), the same shape the Intent path produces with putExtra.
	 */
	public static void actionStart(Bundle bundle) {
		Bundle bundle1 = new Bundle();
		bundle1.putBundle("bundle", bundle);
		ARouter.getInstance().build("/JournalLib/JournalListActivity").with(bundle1).navigation();
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		Bundle journal_issue = extras.getBundle("bundle");
		nian = journal_issue.getString("nian");
		qi = journal_issue.getString("qi");
		id_2 = journal_issue.getString("id");
		lanmu = journal_issue.getString("lanmu");
		zuozhe = journal_issue.getString("zuozhe");
		title = journal_issue.getString("title");
		// Only the exact value "全部" is widened to "全部文章". The isEmpty check also covers null, so
		// equals is never called on a null title.
		if(!TextUtils.isEmpty(title) && title.equals("全部"))
			title = "全部文章";
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_journallist;
	}

	/**
	 * Builds the title as year, "年", issue, "期", a dash and the title, then paints the bar and
	 * status bar in the journal white color with dark status icons before adding the list
	 * fragment.
	 */
	@Override
	protected void initViewsAndEvents() {
		// 初始化titlebar
		initTitleBar(mTitleBarView, nian+"年" + qi+"期" + "-" + title, true).setTitleColor(Color.parseColor("#333333"));
		mTitleBarView.setBackgroundResource(R.color.haoyigong_journal_while_color);
		StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_journal_while_color,R.color.haoyigong_userlib_while_color_pacth);
		StatusBarUtil.StatusBarDarkMode(this);

		FragmentTransaction mft = getSupportFragmentManager().beginTransaction();
		// When a column (lanmu) is given, the author argument is sent as an empty string, so
		// column wins; otherwise zuozhe is passed and lanmu goes through empty.
		JournalHomeFragment journalHomeFragment = JournalHomeFragment.newInstance("",id_2,TextUtils.isEmpty(lanmu) ? zuozhe:"",lanmu,"",true,false);
		mft.add(R.id.frame_layout, journalHomeFragment);
		mft.commit();

	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View view) {

	}
}
