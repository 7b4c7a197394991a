/*
 * Runs a search screen for technicians. Past searches stored on the device and hot tags from the
 * server each appear as a tag cloud, and the user's saved search tags come from the server as a
 * label list. Each choice fills the query box and opens TechnicianSearchActivity with the keyword
 * and the subscription extras this screen received. The name field follows the query text through
 * the mWatcher listener, and the search button reads the keyword from it. Every add, delete, edit
 * toggle or resume rebuilds historyTags by clearing it and then calling getSearchListWithSort_v34,
 * which appends the server records. The compile field switches between 1 and 2 to move the saved
 * tags in and out of edit mode.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.model.HotLableModel;
import com.torsarex.app.classroomlib.model.HotResultModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassListLabModel;
import com.torsarex.app.classroomlib.ui.adapter.HistoryAdapter;
import com.torsarex.app.classroomlib.ui.adapter.SearchResultAdapter;
import com.torsarex.app.classroomlib.ui.view.MicroClassListLabelView;
import com.torsarex.app.classroomlib.ui.widgets.MicroClassifyAddLabelDialogFragment;
import com.torsarex.app.classroomlib.ui.widgets.TagCloudView;
import com.torsarex.app.commonlib.ui.widgets.hotwordsandhistorical.LabelView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.SubscribeModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for its own views, for the history adapter and for both search result
 * adapters.
 */
public class TechSearchActivity extends BaseActivity
		implements View.OnClickListener, HistoryAdapter.onItemClickListener, SearchResultAdapter.SearchItemClickListener {

	private EditText quary;// 搜索内容
	private TextWatcher mWatcher;// 监听
	private ImageView clean_quaretext_iv;// 删除
	/**
	 * Filtered subset of hotList, holding the entries whose name contains the trimmed query.
	 * showHotWord rebuilds it and hands it to historyAdapter.
	 */
	private List<HotResultModel.HotWord> hotWordList;// 历史
	private List<HotResultModel.HotWord> hotList;// 最终返回热词
	private SearchResultAdapter adapter0;// 适配器
	private SearchResultAdapter adapter1;// 适配器
	private TextView title_count_tv;// 有结果的条数
	private View show_empty_tv0;// 暂无数据文本
	private View show_empty_tv1;// 暂无数据文本
	private RecyclerView recycler_history_v;// 历史的 recyclerView
	private HistoryAdapter historyAdapter;// 历史适配器
	private View scroll_v;// 悬浮的 标题后边部分
	private RelativeLayout empty_data_rl;// scroll_v下部的 ll
	/**
	 * Kept in step with the query box by mWatcher, and set directly before each programmatic
	 * search. The search button handler reads it and trims it.
	 */
	private String name = "";// 关键字
	private TextView search_ok_tv;// 搜索
	private RelativeLayout special_lay;// 特色课的 ll
	private RelativeLayout course_lay;// 课程
	private RecyclerView list_view0;// 特色课的 recyclerView
	private RecyclerView list_view1;// 课程的 recyclerView
	private MultiStateView multi_state_view;// 多状态
	private TagCloudView tag_cloud_view;// 有标签云的
	private TagCloudView hottag_view;// 热门标签云
	/**
	 * Replaced on each successful hot label response. The hot tag click listener indexes it by the
	 * tapped position, so its order must match the order of the tags in the cloud.
	 */
	private List<HotLableModel.Labellist> hotlableList;// 开始搜索请求的 快速阅读标签列表

	// 添加搜索数据库的 标签
	private List<clss_tag> arraylist_tags;
	// 一些简单的布局

	private LinearLayout tagll;// 历史标签的整个布局
	// 搜索历史
	private ImageView class_search_delete;// 删除图片
	private MicroClassListLabelView my_micro_class_course_lab;// 标签的 view
	private TextView class_search_his_title;// 搜索历史

	protected boolean useThemestatusBarColor = false;// 是否使用特殊的标题栏背景颜色，android5.0以上可以设置状态栏背景色，如果不使用则使用透明色值
	protected boolean useStatusBarColor = true;// 是否使用状态栏文字和图标为暗色，如果状态栏采用了白色系，则需要使状态栏和图标为暗色，android6.0以上可以设置

	/**
	 * Saved search tags from the server, followed by one trailing add entry with id "-1" and flag
	 * "21". The loader only appends, so every reload clears this list first.
	 */
	private ArrayList<MicroClassListLabModel> historyTags = new ArrayList<>();
	private ScrollView slv_tab_view;
	private TextView tv_list_header_compile;// 标签的编辑控件
	/**
	 * 1 is normal mode: tapping a tag searches, or opens the add dialog. 2 is edit mode: tapping
	 * the add entry only shows a hint. The value is passed to the label view on every reload.
	 */
	private int compile = 1;

	/**
	 * These three values come from the launching intent and are forwarded unchanged to every
	 * TechnicianSearchActivity start.
	 */
	private SubscribeModel mSubscribeModel;

	private String subscribeId;
	private String subscribeUserId;

	/**
	 * The extra keys written here must match the keys read back in getBundleExtras.
	 */
	public static void actionStart(Context context, String subscribeId, String subscribeUserId, SubscribeModel model) {
		Intent intent = new Intent(context, TechSearchActivity.class);
		intent.putExtra("subscribeId", subscribeId);
		intent.putExtra("subscribeUserId", subscribeUserId);
		intent.putExtra("subscribeModel", model);
		context.startActivity(intent);
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		subscribeId = extras.getString("subscribeId");
		subscribeUserId = extras.getString("subscribeUserId");
		mSubscribeModel = (SubscribeModel) extras.getSerializable("subscribeModel");
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_search_layout;
	}

	/**
	 * Tints the status bar and sets dark icons, then binds the views. inItView attaches the
	 * adapters and the text listener. After that the local history cloud is filled and the hot
	 * labels are requested.
	 */
	@Override
	protected void initViewsAndEvents() {
		StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color,
				R.color.haoyigong_userlib_while_color_pacth);
		StatusBarUtil.StatusBarDarkMode(this);
		initTitleBar("", true).setBackgroundResource(R.color.haoyigong_while_color);
		quary = (EditText) $(R.id.quary);
		search_ok_tv = (TextView) $(R.id.search_ok_tv, this);

		clean_quaretext_iv = (ImageView) $(R.id.clean_quaretext_iv);
		title_count_tv = (TextView) $(R.id.title_count_tv);
		show_empty_tv0 = $(R.id.show_empty_tv0);
		show_empty_tv1 = $(R.id.show_empty_tv1);
		recycler_history_v = (RecyclerView) $(R.id.recycler_history_v);
		scroll_v = $(R.id.scroll_v);
		empty_data_rl = (RelativeLayout) $(R.id.empty_data_rl);
		special_lay = (RelativeLayout) $(R.id.special_lay);
		course_lay = (RelativeLayout) $(R.id.course_lay);
		list_view0 = (RecyclerView) $(R.id.rlv_square_message0);
		list_view1 = (RecyclerView) $(R.id.rlv_square_message1);
		multi_state_view = (MultiStateView) $(R.id.multi_state_view);

		tag_cloud_view = (TagCloudView) $(R.id.tag_cloud_view);
		hottag_view = (TagCloudView) $(R.id.hottag);
		tagll = (LinearLayout) $(R.id.tagll);
		slv_tab_view = (ScrollView) $(R.id.slv_tab_view);

		class_search_delete = (ImageView) $(R.id.class_room_delete);
		my_micro_class_course_lab = (MicroClassListLabelView) $(R.id.my_micro_class_course_lab);
		class_search_his_title = (TextView) $(R.id.class_search_his_title);

		tv_list_header_compile = (TextView) $(R.id.tv_list_header_compile);
		tv_list_header_compile.setOnClickListener(this);

		// Size is in sp, the default unit of the single-argument setTextSize.
		quary.setTextSize(14);

		inItView();
		// 初始化历史
		inithistags();
		// 加载热门标签
		loadhotLable();

	}

	/**
	 * With no stored history, this hides the history cloud, its title and the delete icon.
	 * Otherwise it shows them and wires tag taps and the clear-all button. It runs again after a
	 * clear, so the section then hides itself.
	 */
	private void inithistags() {
		arraylist_tags = GetHisTags();
		if (arraylist_tags == null || arraylist_tags.size() == 0) {// 没有历史
			tag_cloud_view.setVisibility(View.GONE);
			class_search_his_title.setVisibility(View.GONE);
			class_search_delete.setVisibility(View.GONE);
		} else {// 有历史的
			tag_cloud_view.setVisibility(View.VISIBLE);
			class_search_his_title.setVisibility(View.VISIBLE);
			class_search_delete.setVisibility(View.VISIBLE);

			List<String> tags = new ArrayList<String>();
			for (clss_tag obj : arraylist_tags) {
				// Each name is padded with a space on both sides for display only. The click
				// handler reads names from arraylist_tags, so the padding never reaches the
				// search.
				tags.add(" " + obj.getName() + " ");
			}
			tag_cloud_view.setTags(tags);
			tag_cloud_view.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
				@Override
				public void onTagClick(int postion) {
					// setText fires mWatcher, which sets name to the same text again. performClick
					// then runs the search_ok_tv branch of onClick, which records the keyword and
					// opens the results.
					name = arraylist_tags.get(postion).getName();
					quary.setText(name);
					quary.setSelection(quary.getText().length());
					search_ok_tv.performClick();
				}
			});
			class_search_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Created inside the click handler, so it binds to the main thread's looper.
					// The confirm callback posts message 0, and the clear and redraw then run in
					// handleMessage.
					Handler mHandler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							switch (msg.what) {
							case 0:
								DeleteHisTags();// 清除数据
								inithistags();
								break;
							}
						}
					};
					DialogUtil dialogUtil = new DialogUtil(mContext);
					dialogUtil.showConfirmDialog("温馨提示", "确认删除全部历史记录？", new Runnable() {
						@Override
						public void run() {
							mHandler.sendEmptyMessage(0);
						}
					});
				}
			});
		}
	}

	/**
	 * Fills the hot tag cloud from the server response. On failure or token failure the cloud is
	 * left untouched.
	 */
	private void loadhotLable() {
		ClassRoomRequestApi.getHotLablelist("919", new BaseRequestApi.ResponseMoldel<HotLableModel>() {
			@Override
			public void onSuccess(HotLableModel response) {
				hotlableList = response.getLabellist();
				List<String> tags = new ArrayList<String>();
				for (HotLableModel.Labellist obj : hotlableList) {
					tags.add(" " + obj.getName() + " ");
				}
				hottag_view.setTags(tags);
				hottag_view.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
					@Override
					public void onTagClick(int postion) {
						UserInfoModel userInfo = UserPreferences.getUserInfo();
						Map<String, Object> maps = new HashMap<>();
						if (userInfo != null) {
							maps.put("uid", userInfo.getId());
						} else {
							maps.put("uid", "");
						}
						// The tapped position indexes hotlableList, whose order matches the order
						// the tags were added above.
						maps.put("tagid", hotlableList.get(postion).getId() + "");
						name = hotlableList.get(postion).getName();
						quary.setText(name);
						quary.setSelection(quary.getText().length());
						search_ok_tv.performClick();
					}
				});
			}

			@Override
			public void onFailure(int errorCode, String msg) {

			}

			@Override
			public void onTokenFail() {

			}
		});
	}

	/**
	 * Returns null when nothing is stored under the class_tags key. Otherwise it returns the
	 * stored JSON parsed by Gson into clss_tag items. Callers treat null and empty alike.
	 */
	private List<clss_tag> GetHisTags() {
		// 获取搜索历史
		SharedPreferences sharedPreferences = getSharedPreferences("class_tags", Context.MODE_PRIVATE);
		String class_tags = sharedPreferences.getString("class_tags", null);
		List<clss_tag> classlist = null;
		// 将存储的数据库，转换成 对象数组

		if (class_tags != null) {
			Gson gson = new Gson();
			classlist = new ArrayList<clss_tag>();
			// The anonymous TypeToken subclass keeps the generic element type, which erasure would
			// otherwise lose, so Gson builds clss_tag items rather than maps.
			Type type = new TypeToken<List<clss_tag>>() {
			}.getType();
			classlist = gson.fromJson(class_tags, type);
		}
		return classlist;

	}

	/**
	 * 删除所有历史 搜索
	 */
	private void DeleteHisTags() {
		// Clears every key in the class_tags preferences file, not only the history entry.
		// commit() writes synchronously, and inithistags then reads the emptied store.
		SharedPreferences sharedPreferences = getSharedPreferences("class_tags", Context.MODE_PRIVATE);
		sharedPreferences.edit().clear().commit();

	}

	/**
	 * Both result adapters and the history adapter report clicks back to this activity.
	 */
	private void inItView() {
		adapter0 = new SearchResultAdapter(mContext, SearchResultAdapter.TYPFROM1);// 特色课
		adapter1 = new SearchResultAdapter(mContext, SearchResultAdapter.TYPFROM2);// 课程
		historyAdapter = new HistoryAdapter(mContext);// 历史
		mWatcher = new mWatcher();
		quary.addTextChangedListener(mWatcher);
		quary.setOnClickListener(this);
		clean_quaretext_iv.setOnClickListener(this);
		list_view0.setLayoutManager(new LinearLayoutManager(this));
		list_view1.setLayoutManager(new LinearLayoutManager(this));
		list_view0.setNestedScrollingEnabled(false);
		list_view1.setNestedScrollingEnabled(false);
		list_view0.setAdapter(adapter0);
		list_view1.setAdapter(adapter1);
		adapter0.setOnItemClickListener(this);
		adapter1.setOnItemClickListener(this);

		// 设置历史
		hotList = new ArrayList<>();
		// Both lists must exist before the first text change, because showHotWord reads hotList
		// and clears hotWordList.
		hotWordList = new ArrayList<>();
		recycler_history_v.setLayoutManager(new LinearLayoutManager(this));
		recycler_history_v.setAdapter(historyAdapter);
		historyAdapter.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Editing needs a logged-in user. Without one, this opens login and returns without
		// toggling the mode.
		if (v.getId() == R.id.tv_list_header_compile) {// 编辑
			if (UserPreferences.getUserInfo() == null) {
				LoginActivity.actionStart(mContext);
				Toast.makeText(mContext, "登录后才可编辑", Toast.LENGTH_SHORT).show();
				return;
			}
			// Flips compile between 1 and 2 and relabels the button. The saved tags are then
			// reloaded so the label view is redrawn in the new mode.
			if (compile == 1) {
				compile = 2;
				tv_list_header_compile.setText("完成");
			} else {
				compile = 1;
				tv_list_header_compile.setText("编辑");
			}
			historyTags.clear();
			getSearchListWithSort_v34();
		} else if (v.getId() == R.id.search_ok_tv) {
			// Sends the record request and opens the result screen at once, without waiting for
			// the response. When the record succeeds, the saved tags reload.
			addUserSearchRecord(name.trim(), "919");
			TechnicianSearchActivity.actionStart(mContext, subscribeId, subscribeUserId, mSubscribeModel, name.trim());
		} else if (v.getId() == R.id.clean_quaretext_iv) {
			// Clearing the text fires mWatcher, which hides the clear icon and both result
			// sections. The saved tags are then reloaded.
			quary.setText("");
			// 显示搜索历史
			recycler_history_v.setVisibility(View.VISIBLE);// 显示在搜索框底下的
			historyTags.clear();
			getSearchListWithSort_v34();
		} else if (v.getId() == R.id.quary) {
			// 显示搜索历史
			recycler_history_v.setVisibility(View.VISIBLE);// 显示在搜索框底下的
		}
	}

	@Override
	public void onItemClick(int postion) {
	}

	@Override
	public void jumpSearch(int postion) {
	}

	@Override
	public void onSpecialItemClick(int postion, String classId) {
	}

	/**
	 * 点击历史条目，跳转搜索
	 *
	 * @param position 条目位置
	 */
	@Override
	public void onHistoryItemClick(int position) {
		// Takes the entry from the adapter's current list, which showHotWord fills with the
		// filtered hot words. Unlike the search button, this path records nothing on the server.
		name = historyAdapter.getList().get(position).getName();
		// 点击搜索
		quary.setText(name);
		quary.setSelection(quary.getText().length());
		TechnicianSearchActivity.actionStart(mContext, subscribeId, subscribeUserId, mSubscribeModel, name.trim());
	}

	/**
	 * show热词
	 */
	private void showHotWord(String string) {
		hotWordList.clear();
		for (HotResultModel.HotWord hotWord : hotList) {
			if (hotWord.getName().contains(string.trim())) {
				hotWordList.add(hotWord);
			}
		}
		if (TextUtils.isEmpty(string)) {
			hotWordList.clear();
		}
		if (!hotWordList.isEmpty() && recycler_history_v != null) {
			recycler_history_v.setVisibility(View.VISIBLE);
		}
		historyAdapter.setList(hotWordList);
	}

	/**
	 * Android calls onTextChanged before afterTextChanged, so showHotWord sees the new text before
	 * name is updated.
	 */
	class mWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
			name = s.toString();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// An empty box hides the clear icon, shows the history tag area and hides both result
			// sections.
			if (TextUtils.isEmpty(s)) {
				// 没有文字输入的时候
				clean_quaretext_iv.setVisibility(View.GONE);
				// 显示搜索历史
				tagll.setVisibility(View.VISIBLE);
				slv_tab_view.setVisibility(View.VISIBLE);
				course_lay.setVisibility(View.GONE);
				special_lay.setVisibility(View.GONE);
			} else {
				clean_quaretext_iv.setVisibility(View.VISIBLE);
			}
			showHotWord(s.toString());
		}
	}

	/**
	 * On 5.0 and later the layout extends under the status bar, which is transparent unless
	 * useThemestatusBarColor is set. On 4.4 the translucent status flag is added instead. On 6.0
	 * and later with useStatusBarColor, the UI flags are replaced by a light status bar plus
	 * fullscreen layout, which no longer includes LAYOUT_STABLE.
	 */
	@Override
	protected void setStatusBar() {
		// let's go到fullscreen
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			if (useThemestatusBarColor) {
				getWindow().setStatusBarColor(getResources().getColor(R.color.haoyigong_text_assist_color));// 设置状态栏颜色
			} else {
				getWindow().setStatusBarColor(Color.TRANSPARENT);// 设置透明
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
			localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
		}
		if (Build.VERSION.SDK_INT >= 23 && useStatusBarColor) {
			getWindow().getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
	}

	/**
	 * Holds one stored search keyword. Gson fills name from the stored JSON by field name.
	 */
	class clss_tag implements Serializable {
		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

	/**
	 * 获取搜索的标签
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (historyTags != null) {
			historyTags.clear();
		}
		getSearchListWithSort_v34();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 获取搜索列表
	 */
	private void getSearchListWithSort_v34() {
		String cityId = "919";
		ClassRoomRequestApi.getSearchListWithSort_v34(cityId, new BaseRequestApi.ResponseMoldel<HotLableModel>() {
			@Override
			public void onSuccess(HotLableModel response) {
				for (HotLableModel.Searchlist searchlist : response.getSearchList()) {
					MicroClassListLabModel microClassListLabModel = new MicroClassListLabModel();
					microClassListLabModel.setId(searchlist.getId());
					microClassListLabModel.setName(searchlist.getName());
					microClassListLabModel.setFlag("1");
					historyTags.add(microClassListLabModel);
				}
				MicroClassListLabModel microClassListLabModel = new MicroClassListLabModel();
				microClassListLabModel.setId("-1");
				microClassListLabModel.setName(" + 添加我的标签");
				microClassListLabModel.setFlag("21");
				historyTags.add(microClassListLabModel);
				my_micro_class_course_lab.setChildViews(historyTags, compile);
				// The listener receives the tapped tag's id in the parameter named logo_url and
				// finds the matching entry by that id.
				my_micro_class_course_lab.setOnTableClickListener(new LabelView.OnTableClickListener() {
					@Override
					public void onTableClick(String logo_url) {
						if (compile == 1) {
							for (int i = 0; i < historyTags.size(); i++) {
								if (historyTags.get(i).getId().equals(logo_url)) {
									// Flag "21" marks the add entry. It requires login, then opens
									// the add dialog. Non-empty text from the dialog is stored
									// through addUserSearchRecord, whose success reloads the list.
									if (historyTags.get(i).getFlag().equals("21")) {
										if (UserPreferences.getUserInfo() == null) {
											LoginActivity.actionStart(mContext);
											Toast.makeText(mContext, "登录后才可添加", Toast.LENGTH_SHORT).show();
											return;
										}
										FragmentManager mFragmentManager = getSupportFragmentManager();
										MicroClassifyAddLabelDialogFragment dialogFragment = new MicroClassifyAddLabelDialogFragment(
												(Activity) mContext);
										dialogFragment.show(mFragmentManager, "custom");
										dialogFragment.setOnCallBackListener(new MicroClassifyAddLabelDialogFragment.ClickListener() {
											@Override
											public void onPopWindowClick(String flag, String text, int mPosition,
													String extra) {
												if (TextUtils.isEmpty(text)) {
													mToast.showMessage("输入内容不能为空", 1000);
													return;
												} else {
													addUserSearchRecord(text, "919");
												}
											}
										});
									} else {
										// Any other saved tag runs a search with its name and then
										// reloads the list. Clearing historyTags here drops its
										// size to zero, which also ends this loop.
										name = historyTags.get(i).getName();
										quary.setText(name);
										quary.setSelection(quary.getText().length());
										TechnicianSearchActivity.actionStart(mContext, subscribeId, subscribeUserId,
												mSubscribeModel, name.trim());
										historyTags.clear();
										getSearchListWithSort_v34();
									}
								}
							}
						} else {
							// In edit mode only the add entry reacts, with a hint to press the
							// done button first.
							for (int i = 0; i < historyTags.size(); i++) {
								if (historyTags.get(i).getId().equals(logo_url)) {
									if (historyTags.get(i).getFlag().equals("21")) {
										Toast.makeText(mContext, "标签正在编辑中，点击完成按钮后再操作", Toast.LENGTH_SHORT).show();
									}
								}
							}
						}
					}
				});
				// Handles delete taps from the label view. It deletes any matched entry except the
				// add entry, and a successful delete reloads the list.
				my_micro_class_course_lab.setOnTableClickListeners(new MicroClassListLabelView.OnTableClickListener() {
					@Override
					public void onTableClick(String logo_url, String id) {
						for (int i = 0; i < historyTags.size(); i++) {
							if (historyTags.get(i).getId().equals(id)) {
								if (!historyTags.get(i).getFlag().equals("21")) {
									deleteSearchRecord(id);
								}
							}
						}
					}
				});
			}

			@Override
			public void onFailure(int errorCode, String msg) {

			}

			@Override
			public void onTokenFail() {

			}
		});
	}

	/**
	 * 删除搜索记录
	 *
	 * @param searchId
	 */
	private void deleteSearchRecord(String searchId) {
		// A successful delete clears and reloads the saved tags. On failure the list stays
		// unchanged.
		ClassRoomRequestApi.deleteSearchRecord(searchId, new BaseRequestApi.ResponseMoldel<HotLableModel>() {
			@Override
			public void onSuccess(HotLableModel response) {
				historyTags.clear();
				getSearchListWithSort_v34();
			}

			@Override
			public void onFailure(int errorCode, String msg) {

			}

			@Override
			public void onTokenFail() {

			}
		});
	}

	/**
	 * 添加搜索记录
	 *
	 * @param content
	 * @param cityId
	 */
	private void addUserSearchRecord(String content, String cityId) {
		// The response body is ignored; success only triggers a reload of the saved tags.
		ClassRoomRequestApi.addUserSearchRecord(content, cityId, new BaseRequestApi.ResponseMoldel<HotLableModel>() {
			@Override
			public void onSuccess(HotLableModel response) {
				historyTags.clear();
				getSearchListWithSort_v34();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
			}

			@Override
			public void onTokenFail() {

			}
		});
	}
}
