/*
 * Runs a keyword search over repair applications and shows the matches in a paged list, with a
 * search-history fragment laid over it while the user types. A keyword from the launch bundle, the
 * Enter key, the search button or a history item is stored in keyWord, and loadSearchData then
 * requests page 1. A successful response fills the list, saves the word, and refreshes the history
 * fragment. The list view calls back through initView, which hands over its helper and state view,
 * and through loadData for further pages. historyLayout is shown while the user edits and hidden
 * once a search starts.
 */
package com.torsarex.app.helplib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.HistoryHotModel;
import com.torsarex.app.commonlib.ui.fragment.CommonSearchHistoryFragment;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.RepairApplyListModel;
import com.torsarex.app.helplib.model.RepairApplyModel;
import com.torsarex.app.helplib.ui.widgets.generallist.GeneralListView;

import java.util.ArrayList;

/**
 * 搜索某些报修单
 */
@Route(path = "/HelpLib/SearchMaintenanceSheetActivityV2")
public class SearchMaintenanceSheetActivityV2 extends BaseActivity implements View.OnClickListener , GeneralListView.GeneralListListenerForOther, CommonSearchHistoryFragment.OnFragmentInteractionListener {
	private TitleBarView titlebar;
	private EditText quary;

	private TextView search_ok_tv;
	private ImageView clean_quaretext_iv;
	/**
	 * Assigned only in initView by the list view, so it stays null until that callback runs;
	 * onClick checks for this before resetting.
	 */
	private PullRefreshAndLoadMoreHelper mPLHelper;
	private MultiStateView multiStateView;
	private GeneralListView generalListView;
	private FrameLayout historyLayout;
	/**
	 * Current search word shared by every entry point; the clean icon sets it to "" and the
	 * request and saveSearchWord read it.
	 */
	private String keyWord;
	/**
	 * Added in setLayout and told to refresh after each successful save of a search word.
	 */
	private CommonSearchHistoryFragment rightFragment;

    /**
     * The bundle is empty, so getBundleExtras gets no keyWord and the screen opens in history mode
     * with the keyboard up.
     */
    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        ARouter.getInstance().build("/HelpLib/SearchMaintenanceSheetActivityV2")
                .with(bundle).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
		// A missing key yields null, which inItView treats the same as an empty word.
		keyWord = bundle.getString("keyWord");
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_search_maintenance_sheetv2;
	}

	@Override
	protected void initViewsAndEvents() {
		titlebar = (TitleBarView) findViewById(com.torsarex.app.commonlib.R.id.titlebar);
		titlebar.setOnBackListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideSoft();
				finish();
			}

		});

		quary = $(R.id.quary);

		clean_quaretext_iv = $(R.id.clean_quaretext_iv, this);
		$(R.id.search_ok_tv, this);

		generalListView = $(R.id.general_list_view);
		historyLayout = $(R.id.history_layout);
		inItView();
	}

	/**
	 * Registers the listeners, then picks the starting mode from keyWord, and adds the history
	 * fragment last.
	 */
	private void inItView() {
		generalListView.setGeneralListListenerWithPLHelper(this);
		quary.setOnClickListener(this);
		quary.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				// Only non-blank text shows the clear icon: "  " trims to empty and hides it,
				// while "ab " shows it.
				if (!TextUtils.isEmpty(s.toString().trim())) {
					clean_quaretext_iv.setVisibility(View.VISIBLE);

				} else {
					clean_quaretext_iv.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		// A word passed at launch searches at once with history hidden; without one, the history
		// is shown and the field gets focus and the keyboard.
		if (!TextUtils.isEmpty(keyWord)) {
			historyLayout.setVisibility(View.GONE);

			quary.setText(keyWord);
			quary.setMovementMethod(ScrollingMovementMethod.getInstance());
			// Puts the cursor after the last character of the pre-filled word.
			quary.setSelection(quary.getText().length(), quary.getText().length());
			loadSearchData(1,true);
		} else {
			historyLayout.setVisibility(View.VISIBLE);

			getFocus();
			openKeybord(quary, mContext);
		}

		quary.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the field restores focus after clearFocus made it unfocusable and
				// brings the history back. Returning false lets the EditText still handle the
				// touch itself.
				getFocus();
				historyLayout.setVisibility(View.VISIBLE);
				return false;
			}
		});

		quary.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey( View v,int keyCode, KeyEvent event ) {
				// Reacts only to ACTION_DOWN, so one Enter press starts one search rather than
				// also firing on key up.
				if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					if (TextUtils.isEmpty(quary.getText().toString().trim())) {
						// Blank input consumes the key and starts no search.
						return true;
					}
					keyWord = quary.getText().toString().trim();
					hideSoft();
					clearFocus();
					loadSearchData(1,true);
					historyLayout.setVisibility(View.GONE);
				}
				return false;
			}
		});

		setLayout();

	}

	@Override
	public void onClick(View v) {
		// The clear icon empties both the field and keyWord and returns to history mode with the
		// keyboard open.
		if (v.getId() == R.id.clean_quaretext_iv) {
			quary.setText("");
			keyWord = "";
			getFocus();
			openKeybord(quary, mContext);
			historyLayout.setVisibility(View.VISIBLE);
		} else if (v.getId() == R.id.search_ok_tv) {
			if (TextUtils.isEmpty(quary.getText().toString().trim())) {
				return;
			}
			// Resets the list helper before a new search from the button; the Enter-key and
			// history paths skip this step.
			if (mPLHelper!=null){
				mPLHelper.resetView();
			}
			keyWord = quary.getText().toString().trim();
			hideSoft();
			clearFocus();
			loadSearchData(1,true);
			historyLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Page 1 with the indicator shows the loading state first. Later pages come through loadData
	 * from the list view.
	 */
	private void loadSearchData(final int page, boolean showStatusIndicator) {
		if (page == 1 && showStatusIndicator) {
			// loading state
			multiStateView.setViewState(3);
		}
		// The request sends keyWord, the same word that saveSearchWord records, so later pages
		// match the first. Page size is fixed at 12.
		HelpRequestApi.getAllRepairApplyBySearch(keyWord == null ? "" : keyWord,12,page, new BaseRequestApi.ResponseMoldel<RepairApplyListModel>() {
			@Override
			public void onTokenFail() {
				// error state
				multiStateView.setViewState(1);
			}

			@Override
			public void onFailure(int code, String msg) {
				// error state
				multiStateView.setViewState(1);
				mPLHelper.loadingFail(msg);
			}

			@Override
			public void onSuccess(RepairApplyListModel data) {
				// content state
				multiStateView.setViewState(0);
				// A null page-1 response still shows one blank placeholder row, a count of 0 and
				// the end image, and the word is still saved.
				if(page == 1 && data == null){
					mPLHelper.showEndImage(true);
					generalListView.setTitleNumber(0);
					mPLHelper.loadingSuccess(makeNullRepairApplyList(),page);
					saveSearchWord();
					return;
				}
				// An empty first page is padded with the same single placeholder row and its
				// amount is forced to 0, so the title shows 0.
				if(page == 1 && (data == null || data.getRepairApplyList().isEmpty())){
					mPLHelper.showEndImage(true);
					data.setAmount(0);
					data.getRepairApplyList().addAll(makeNullRepairApplyList());
				}else if(page == 1){
					mPLHelper.showEndImage(false);
				}else{
					mPLHelper.showEndImage(false);
				}
				generalListView.setTitleNumber(data.getAmount());
				mPLHelper.loadingSuccess(data.getRepairApplyList(),data.getPageCount());
				saveSearchWord();
			}
		});

	}
	/**
	 * Failures and token errors are ignored. Only success refreshes the history fragment, and only
	 * if it has been created.
	 */
	private void saveSearchWord() {
		CommonRequestApi.saveSearchInfo(keyWord, new BaseRequestApi.ResponseMoldel<HistoryHotModel>() {
			@Override
			public void onTokenFail() {

			}

			@Override
			public void onFailure(int code, String msg) {

			}

			@Override
			public void onSuccess(HistoryHotModel data) {
				if (rightFragment!=null){
					rightFragment.upData();
				}
			}
		});
	}
	/**
	 * Returns a one-element list holding a default RepairApplyModel, used as the placeholder row
	 * for empty results.
	 */
	private ArrayList<RepairApplyModel> makeNullRepairApplyList(){
		ArrayList<RepairApplyModel> modelArrayList = new ArrayList<>();
		modelArrayList.add(new RepairApplyModel());
		return modelArrayList;
	}
	@Override
	public void onItemLongClick(int position, RepairApplyModel errorMaintanceSheetBean) {

	}
	/**
	 * Hides the keyboard using the window's decor-view token, so no specific focused view is
	 * needed.
	 */
	private void hideSoft() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(getWindow()
					.getDecorView().getWindowToken(), 0);
		}
	}

	/**
	 * Called by the list view for refresh and paging, and it reuses the current keyWord.
	 */
	@Override
	public void loadData(int page, boolean showStatusIndicator) {
		loadSearchData(page,showStatusIndicator);
	}
	@Override
	public void initView(PullRefreshAndLoadMoreHelper mPLHelper, MultiStateView multiStateView) {
		this.mPLHelper = mPLHelper;
		this.multiStateView = multiStateView;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		hideSoft();

	}

	/**
	 * Puts the history fragment into history_layout; rightFragment stays null until this runs.
	 */
	private void setLayout() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		rightFragment = CommonSearchHistoryFragment.newInstance();
		transaction.add(R.id.history_layout, rightFragment);
		transaction.commit();
	}
	/**
	 * Making the field unfocusable keeps it from taking focus back; getFocus turns focusable and
	 * focusableInTouchMode back on.
	 */
	public void clearFocus() {
		quary.clearFocus();
		quary.setFocusable(false);
	}
	public void getFocus() {
		quary.setFocusable(true);
		quary.setFocusableInTouchMode(true);
		quary.setCursorVisible(true);
		quary.requestFocus();
	}
	/**
	 * SHOW_FORCED asks the input method to show the keyboard even when it would not otherwise
	 * appear.
	 */
	public static void openKeybord(EditText mEditText, Context mContext) {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * A tapped history entry becomes the new keyword and is searched at once from page 1.
	 */
	@Override
	public void onClick(int position, String msg) {
		keyWord = msg;
		quary.setText(keyWord);
		hideSoft();
		clearFocus();
		loadSearchData(1,true);
		historyLayout.setVisibility(View.GONE);

	}
}
