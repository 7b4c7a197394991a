/*
 * Shows the members of one group as a sorted contact list, used either to open a member's profile
 * or to tick members for removal. onCreate reads modeType and groupId from the intent, wires the
 * list and sidebar, and calls refresh, which rebuilds userList from the locally cached group and
 * installs a fresh adapter whose check-state array runs in step with userList. delete sends the
 * ticked usernames to the remote removal API, then updateGroup fetches the group from the server
 * on a background thread and refreshes on the UI thread. A group-change listener and a push
 * listener, registered in onCreate and removed in onDestroy, close the screen when an event for
 * this groupId arrives.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseGroupRemoveListener;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.jpush.JPushManager;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.IMDictionaryModel;
import com.torsarex.app.imlib.ui.activity.FriendInfoV2Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupAllUserActivity extends BaseActivity{
	PickContactAdapter contactAdapter;
	ListView listView;
	Button btnDelete;
	EaseSidebar sidebar;
	/**
	 * Read from the "modeType" extra; 0 hides the delete button and uses the default row layout,
	 * any other value shows checkbox rows and the button.
	 */
	public int modeType = 0;//0 查看模式，1 删除模式
	public String groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_all_user);
		modeType = getIntent().getIntExtra("modeType",0);
		groupId = getIntent().getStringExtra("groupId");
		btnDelete = (Button)findViewById(R.id.delete);
		sidebar = (EaseSidebar) findViewById(R.id.sidebar);
		listView = (ListView) findViewById(R.id.list);
		sidebar.setListView(listView);
		// Holds only the current user, so the adapter greys out and disables that user's checkbox.
		existMembers.add(EMClient.getInstance().getCurrentUser());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// In delete mode a tap anywhere on the row toggles the checkbox, which fires the
				// adapter's listener and so updates isCheckedArray.
				if(modeType == 0){
					FriendInfoV2Activity.actionStart(mContext,userList.get(position).getUsername());
				}else{
					CheckBox checkBox = ((CheckBox) view.findViewById(R.id.checkbox));
					checkBox.toggle();
				}
			}
		});
		// Runs after groupId is read, and the group must already be in the local cache, since the
		// result of getGroup is used directly.
		refresh();
		groupListener = new GroupListener();
		EMClient.getInstance().groupManager().addGroupChangeListener(groupListener);
		JPushManager.addReciverMsgListener(onJPushListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EMClient.getInstance().groupManager()
				.removeGroupChangeListener(groupListener);
		JPushManager.removeReciverMsgListener(onJPushListener);
	}

	private List<String> existMembers = new ArrayList<String>();
	List<EaseUser> userList;


	public void refresh() {
		EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
		List<String> allUsers = group.getMembers();
		userList = new ArrayList<EaseUser>();
		for (String string : allUsers) {
			EaseUser userInfo = EaseUserUtils.getUserInfo(string);
			userList.add(userInfo);
		}
		// Rows with the same initial letter are ordered by nick; "#" always sorts last; otherwise
		// rows are ordered by letter. Example: initials "B", "#", "A" end up as A, B, #.
		Collections.sort(userList, new Comparator<EaseUser>() {

			@Override
			public int compare(EaseUser lhs, EaseUser rhs) {
				if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                    return lhs.getNick().compareTo(rhs.getNick());
				} else {
					if ("#".equals(lhs.getInitialLetter())) {
						return 1;
					} else if ("#".equals(rhs.getInitialLetter())) {
						return -1;
					}
					return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
				}

			}
		});
		// A new adapter is built on every refresh, so all check states reset to false whenever the
		// list reloads.
		if (modeType == 0){
			contactAdapter = new PickContactAdapter(this, 0, userList);
			btnDelete.setVisibility(View.GONE);
		}else{
			contactAdapter = new PickContactAdapter(this, R.layout.em_row_contact_with_checkbox, userList);
			btnDelete.setVisibility(View.VISIBLE);
		}
		listView.setAdapter(contactAdapter);
	}

	private class PickContactAdapter extends EaseContactAdapter {
		/**
		 * Index i matches userList.get(i), because the adapter is built over the same list; delete
		 * relies on this to map flags to usernames.
		 */
		private boolean[] isCheckedArray;
		public boolean[] getIsCheckedArray() {
			return isCheckedArray;
		}
		public PickContactAdapter(Context context, int resource, List<EaseUser> users) {
			super(context, resource, users);
			isCheckedArray = new boolean[users.size()];
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			final String username = getItem(position).getUsername();
			getItem(position);
			final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
			ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
			TextView name = (TextView) view.findViewById(R.id.name);
			if(checkBox != null) {
				// Clearing the old listener first keeps the setChecked calls below, on a recycled
				// view, from writing this row's state into the position that view showed before.
				checkBox.setOnCheckedChangeListener(null);
				if (existMembers != null && existMembers.contains(username)) {
					checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_gray_selector);
					checkBox.setChecked(false);
					checkBox.setEnabled(false);
				} else {
					checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_selector);
					checkBox.setEnabled(true);
				}
				checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if(isChecked){
							// Ticking oneself is undone with a toast; the nested setChecked(false)
							// re-enters this listener with isChecked false, so the stored flag
							// stays false.
							if (username.equals(EMClient.getInstance().getCurrentUser())){
								mToast.showMessage("不能删除自己",0);
								checkBox.setChecked(false);
								return;
							}
						}
						isCheckedArray[position] = isChecked;
					}
				});
				// Restores this position's saved state; the listener is already attached, so it
				// writes the same value back, or clears it for the current user.
				checkBox.setChecked(isCheckedArray[position]);
			}
			return view;
		}
	}

	/**
	 * Collects usernames whose flag is set; with none ticked it shows a prompt and sends no
	 * request.
	 */
	public void delete(View view) {
		final List<String> list = new ArrayList<String>();
		for (int i = 0; i < contactAdapter.getIsCheckedArray().length; i++) {
			if (contactAdapter.getIsCheckedArray()[i]) {
				list.add(userList.get(i).getUsername());
			}
		}
		if (list.size()==0){
			mToast.showMessage("请选择群成员进行删除操作",0);
			return;
		}
		mDialog.showLoadingDialog();
		IMRequestApi.deleteGroupMember(groupId, list, new BaseRequestApi.ResponseMoldel<IMDictionaryModel>() {
			@Override
			public void onSuccess(IMDictionaryModel result) {
				Log.d("sj","delete success num: " + result.getSuccessNum());
				mDialog.closeDialog();
				mToast.showMessage("删除成功", 0);
				// Reloads membership so removed users drop out of the list, and RESULT_OK tells
				// the calling screen that the group changed.
				updateGroup();
				setResult(RESULT_OK);
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				mDialog.closeDialog();
				mToast.showMessage(errorCode + msg, 0);
			}

			@Override
			public void onTokenFail() {
				mDialog.closeDialog();
				mToast.showMessage("删除失败", 0);
			}
		});


	}

	/**
	 * The server fetch runs off the UI thread; on success the list is rebuilt from the updated
	 * cache, on any exception only the dialog closes and the list keeps its old contents.
	 */
	protected void updateGroup() {
		mDialog.showLoadingDialog();
		new Thread(new Runnable() {
			public void run() {
				try {
					// 从服务器获取最新的群详情
					EMClient.getInstance().groupManager().getGroupFromServer(groupId);
					runOnUiThread(new Runnable() {
						public void run() {
							mDialog.closeDialog();
							refresh();
						}
					});
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							mDialog.closeDialog();
						}
					});
				}
			}
		}).start();
	}

	GroupListener groupListener;
	 /**
     * 群组监听
     * 
     */
	 class GroupListener extends EaseGroupRemoveListener{

		@Override
		public void onUserRemoved(final String groupId, String groupName) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Events for other groups are ignored.
					if (GroupAllUserActivity.this.groupId.equals(groupId)) {
						EaseCommonUtils.getTopActivity(mContext);
						// When this screen is on top, the user must confirm a non-cancelable
						// dialog before it closes; otherwise it finishes at once.
						if (EaseCommonUtils.getTopActivity(mContext).equals(GroupAllUserActivity.class.getName())){
							SweetAlertDialog alertDialog = new SweetAlertDialog(mContext);
							alertDialog.setCancelable(false);
							alertDialog.setConfirmText("确定");
							alertDialog.setContentText(getResources().getString(R.string.you_are_group));
							alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sweetAlertDialog) {
									finish();
								}
							});
							alertDialog.show();
						}else{
							finish();
						}
					}
				}
			});
		}

		@Override
		public void onGroupDestroy(final String groupId, String groupName) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Same handling as a removal, with the group-destroyed message.
					if (GroupAllUserActivity.this.groupId.equals(groupId)) {
						if (EaseCommonUtils.getTopActivity(mContext).equals(GroupAllUserActivity.class.getName())){
							SweetAlertDialog alertDialog = new SweetAlertDialog(mContext);
							alertDialog.setCancelable(false);
							alertDialog.setConfirmText("确定");
							alertDialog.setContentText(getResources().getString(R.string.the_current_group));
							alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sweetAlertDialog) {
									finish();
								}
							});
							alertDialog.show();
						}else{
							finish();
						}

					}
				}

			});
		}

	}

	JPushManager.OnJPushListener onJPushListener = new JPushManager.OnJPushListener() {
		@Override
		public void onReciverMsg(Context context, Bundle bundle) {
			// Only "kick_out_group" pushes whose group_id matches this screen are acted on; a
			// missing push_type is ignored.
			String pushType = bundle.getString("push_type");
			if(pushType!=null&&pushType.equals("kick_out_group")){
				String groupId = bundle.getString("group_id");
				if(GroupAllUserActivity.this.groupId.equals(groupId)){
					// Same top-activity check as the group listener, showing the removal message
					// before finishing.
					if (EaseCommonUtils.getTopActivity(mContext).equals(GroupAllUserActivity.class.getName())){
						SweetAlertDialog alertDialog = new SweetAlertDialog(mContext);
						alertDialog.setCancelable(false);
						alertDialog.setConfirmText("确定");
						alertDialog.setContentText(getResources().getString(R.string.you_are_group));
						alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sweetAlertDialog) {
								finish();
							}
						});
						alertDialog.show();
					}else{
						finish();
					}
				}
			}
		}

		@Override
		public void onNotificationReceiver(Context context, Bundle bundle) {

		}

		@Override
		public void onNotificationMessageClick(Context context, Bundle bundle) {

		}
	};
}
