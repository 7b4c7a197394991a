/*
 * Decides, from login state, authentication status, profile completion percentage and a counter
 * plus choice strings kept in CommonPreferencesUtils, whether to show a prompt inviting the user
 * to certify or one urging them to complete their profile. The first entry method acts when the
 * counter is 0 or at least 6; the second acts only at the exact values 0, 6, 11 and 16. Each
 * invitation dialog bumps the counter and records the pressed button as a string that later calls
 * branch on. The completion prompt first fetches the current completion rate from the server and
 * shows only if it is below 100. A counter of -1 matches none of the counter checks in either
 * entry method, so only a first-entry flag still set to "0" can bring a prompt back.
 */
package com.galtatec.common.business.help;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.galtatec.common.help.UserHelp;
import com.galtatec.common.help.UserInformationLoginHelp;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserInfoCompletionModel;
import com.torsarex.app.userlib.model.UserInfoModel;

public class GuidePerfectInformation {

	/**
	 * Lazily created single instance; the class keeps no other fields, so all guide progress lives
	 * in preferences.
	 */
	private static GuidePerfectInformation instance;

	private GuidePerfectInformation (){
		
	}

	public static GuidePerfectInformation getInstance(){

		// Checked again inside the lock so that two threads racing past the outer check do not
		// both construct an instance.
		if (instance == null){
			synchronized (GuidePerfectInformation.class){
				if (instance == null){
					instance = new GuidePerfectInformation();
				}
			}
		}

		return instance;
	}

	/**
	 * 引导成为医工：按认证状态、信息完善度及计次弹出引导认证或信息完善提示框
	 * @return 是否弹出了提示框
	 */
	public boolean GuidePerfectInformationDialog(Activity activity){
		// Returns true as soon as a prompt is started; for the completion prompt this only means
		// the request was sent, and the dialog may never appear. Statuses other than 0 and 2
		// return false.
		if (UserInformationLoginHelp.isLogin()){
			if (UserInformationLoginHelp.authenticationStatus() == 0){
				// With the counter at 1 to 5, no branch below matches and the method falls through
				// to return false.
				if (UserInformationLoginHelp.informationPerfection() < 100){			// 弹出引导认证提示框
					// 是否第一次进入
					if (CommonPreferencesUtils.getGuidePerfectInformation() == 0){
						showDialogInviteCertificationFirst(activity);
						return true;
					} else if (CommonPreferencesUtils.getGuidePerfectInformation() >= 6){
						if (CommonPreferencesUtils.getInviteCertificationType().equals("cancel") || CommonPreferencesUtils.getInviteCertificationType().equals("invite")){
							//上次选择取消或去认证，再次弹出引导认证
							showDialogInviteCertificationFirst2(activity);
							// Runs after the helper has already incremented the counter (for
							// example 6 to 7); overwriting with 1 restarts the wait.
							CommonPreferencesUtils.setGuidePerfectInformation(1);
							return true;
						}else if (CommonPreferencesUtils.getInviteCertificationType().equals("again")){
							//完善信息弹出栏
							showDialogInformationPerfection(activity);
							CommonPreferencesUtils.setInviteCertificationType("s");
							CommonPreferencesUtils.setGuidePerfectInformation(1);
							return true;
						}else {
							//直接进入信息完善弹出栏
							if (CommonPreferencesUtils.getInformationPerfection().equals("cancel") || CommonPreferencesUtils.getInformationPerfection().equals("sure")){
								// The helper's callback writes "s" and -1 on success; the two
								// writes below also happen right away, so the flow ends even when
								// the request fails.
								showDialogInformationPerfection2(activity);
								CommonPreferencesUtils.setInformationPerfection("s");
								CommonPreferencesUtils.setGuidePerfectInformation(-1);
								return true;
							}else if (CommonPreferencesUtils.getInformationPerfection().equals("again")){
								//视为已完成
								CommonPreferencesUtils.setInformationPerfection("s");
								// No dialog and no return here, so the method ends with false.
								CommonPreferencesUtils.setGuidePerfectInformation(-1);
							}else {
								//完善信息弹出栏
								showDialogInformationPerfection(activity);
								CommonPreferencesUtils.setInviteCertificationType("s");
								CommonPreferencesUtils.setGuidePerfectInformation(1);
								return true;
							}
						}
					}
				}else if (UserInformationLoginHelp.informationPerfection() >= 100){
					// The flag is written before the dialog is shown, so a repeated call does not
					// show the first invitation again.
					if (CommonPreferencesUtils.getIsFirstNotCertifiedInformation().equals("0")){
						// 第一次进入,更新记录
						CommonPreferencesUtils.setIsFirstNotCertifiedInformation("1");
						showDialogInviteCertificationFirst(activity);
						// The helper moves the counter up by one; this then sets it to 1 whatever
						// it was.
						CommonPreferencesUtils.setGuidePerfectInformation(1);
						return true;
					}else {
						//非第一次
						if (CommonPreferencesUtils.getGuidePerfectInformation() >= 6){
							if (CommonPreferencesUtils.getInviteCertificationType().equals("cancel") || CommonPreferencesUtils.getInviteCertificationType().equals("invite")){
								showDialogInviteCertificationFirst2(activity);
								// -1 ends the counter-driven cycle for a complete profile after
								// one more invitation.
								CommonPreferencesUtils.setGuidePerfectInformation(-1);
								return true;
							}
						}
					}
				}
			}else if (UserInformationLoginHelp.authenticationStatus() == 2){
				// Certified users with an incomplete profile only ever get the completion prompt,
				// never the invitation.
				if (UserInformationLoginHelp.informationPerfection() < 100 ) {
					if (CommonPreferencesUtils.getIsFirstNotCertified().equals("0")){
						// 第一次进入,更新记录
						CommonPreferencesUtils.setIsFirstNotCertified("1");
						showDialogInformationPerfection(activity);
						// Setting 1 means the next prompt waits until the counter reaches 6 or
						// more.
						CommonPreferencesUtils.setGuidePerfectInformation(1);
						return true;
					}else {
						//非第一次
						if (CommonPreferencesUtils.getGuidePerfectInformation() >= 6){
							if (CommonPreferencesUtils.getInformationPerfection().equals("cancel") || CommonPreferencesUtils.getInformationPerfection().equals("sure")){
								showDialogInformationPerfection(activity);
								CommonPreferencesUtils.setInformationPerfection("s");
								CommonPreferencesUtils.setGuidePerfectInformation(-1);
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}


	/**
	 * 按计次弹出引导认证或信息完善提示框
	 * @return 是否弹出了提示框
	 */
	public boolean GuidePerfectInformationDialog2(Activity activity){
		if (UserInformationLoginHelp.isLogin()){
			// Between the checkpoints 0, 6, 11 and 16, this method returns false without changing
			// the counter.
			if (UserInformationLoginHelp.authenticationStatus() == 0){
				if (UserInformationLoginHelp.informationPerfection() < 100){			// 弹出引导认证提示框
					// 是否第一次进入
					if (CommonPreferencesUtils.getIsFirstNotCertified().equals("0")){
						// The counter is reset before the flag is set, so the first entry always
						// lands on the 0 checkpoint below.
						CommonPreferencesUtils.setGuidePerfectInformation(0);			// 第一次进入，计次重置为0
						CommonPreferencesUtils.setIsFirstNotCertified("1");
					}
					if (CommonPreferencesUtils.getGuidePerfectInformation() == 0){
						// The helper moves the counter from 0 to 1 itself.
						showDialogInviteCertificationFirst(activity);
						return true;
					}else if (CommonPreferencesUtils.getGuidePerfectInformation() == 6){
						if (CommonPreferencesUtils.getInviteCertificationType().equals("cancel") || CommonPreferencesUtils.getInviteCertificationType().equals("invite")){
							//上次选择取消或去认证，再次弹出引导认证
							showDialogInviteCertification(activity);
							return true;
						}else if (CommonPreferencesUtils.getInviteCertificationType().equals("again")){
							//完善信息弹出栏
							showDialogInformationPerfection(activity);
							// 17 lies past every checkpoint in this branch (0, 6, 11, 16), so no
							// further prompt comes from it.
							CommonPreferencesUtils.setGuidePerfectInformation(17);
							return true;
						}
					}else if (CommonPreferencesUtils.getGuidePerfectInformation() == 11){
						//弹出引导信息完善
						showDialogInformationPerfection(activity);
						// The counter is left at 11, so each call repeats this prompt while the
						// value stays 11; the same holds at 16 below and at 6 in the status 2
						// branch.
						return true;
					}else if (CommonPreferencesUtils.getGuidePerfectInformation() == 16){
						if (CommonPreferencesUtils.getInformationPerfection().equals("cancel") || CommonPreferencesUtils.getInformationPerfection().equals("sure")){
							showDialogInformationPerfection(activity);
							return true;
						}
					}
				}else if (UserInformationLoginHelp.informationPerfection() == 100){
					if (CommonPreferencesUtils.getIsFirstNotCertifiedInformation().equals("0")){
						// 第一次进入,更新记录
						CommonPreferencesUtils.setGuidePerfectInformation(0);
						CommonPreferencesUtils.setIsFirstNotCertifiedInformation("1");
					}
					if (CommonPreferencesUtils.getGuidePerfectInformation() == 0){
						showDialogInviteCertificationFirst(activity);
						return true;
					}else if (CommonPreferencesUtils.getGuidePerfectInformation() == 6){
						if (CommonPreferencesUtils.getInviteCertificationType().equals("cancel") || CommonPreferencesUtils.getInviteCertificationType().equals("invite")){
							//上次选择取消或去认证，再次弹出引导认证
							showDialogInviteCertification(activity);
							return true;
						}
					}
				}
			}else if (UserInformationLoginHelp.authenticationStatus() == 2){
				if (UserInformationLoginHelp.informationPerfection() < 100 ) {
					if (CommonPreferencesUtils.getIsFirstCertifiedInformation().equals("0")){
						// 第一次进入,更新记录
						CommonPreferencesUtils.setGuidePerfectInformation(0);
						CommonPreferencesUtils.setIsFirstCertifiedInformation("1");
					}
					if (CommonPreferencesUtils.getGuidePerfectInformation() == 0){
						showDialogInformationPerfection(activity);
						// The counter moves from 0 to 1 immediately after the request is sent, not
						// when the dialog appears.
						CommonPreferencesUtils.setGuidePerfectInformation(CommonPreferencesUtils.getGuidePerfectInformation()+1);
						return true;
					}else if (CommonPreferencesUtils.getGuidePerfectInformation() == 6){
						if (CommonPreferencesUtils.getInformationPerfection().equals("cancel") || CommonPreferencesUtils.getInformationPerfection().equals("sure")){
							showDialogInformationPerfection(activity);
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * 个人信息完善
	 */
	public void getUserInfo(final Activity activity){
		UserRequestApi.getUserInfoCompletion(new BaseRequestApi.ResponseMoldel<UserInfoCompletionModel>() {
			@Override
			public void onSuccess(UserInfoCompletionModel userInfoCompletionModel) {
				// Starts from the stored model and overwrites only the rate and the comparison
				// figure where the server differs; an empty comparison keeps the stored one.
				UserInfoModel userinfoModel = UserPreferences.getUserInfo();
				if (userInfoCompletionModel != null){
					if (userInfoCompletionModel.getInfoCompletionRate() != userinfoModel.getInfoCompletionRate()) {
						userinfoModel.setInfoCompletionRate(userInfoCompletionModel.getInfoCompletionRate());
					}
					if (!TextUtils.isEmpty(userInfoCompletionModel.getInfoCompletionContrast())) {
						if (!userInfoCompletionModel.getInfoCompletionContrast().equals(userinfoModel.getInfoCompletionContrast())) {
							userinfoModel.setInfoCompletionContrast(userInfoCompletionModel.getInfoCompletionContrast());
						}
					}
				}

				// Saved before the message is built, because the message reads both percentages
				// back through UserInformationLoginHelp.
				UserInformationLoginHelp.setUserInfo(userinfoModel);

				// A null response or a rate of 100 or more shows nothing and leaves the counter
				// untouched.
				if (userInfoCompletionModel != null && userInfoCompletionModel.getInfoCompletionRate() < 100) {
					//弹出信息完善提示
					String msg = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;您当前信息完成度为<strong><font color=#4285F5>"
							+ UserInformationLoginHelp.informationPerfection()+"%"+ "</font></strong>，已超过<strong><font color=#4285F5>"
							+ UserInformationLoginHelp.infoCompletionContrast()+ "%"+ "</font></strong>的好医工用户。<br/>"
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;继续完善信息，方便观看直播、报名会议，更有不定期好礼相送。";
					CommonAlertDialog.showDialogInformationPerfection(activity, "信息完善", msg,
							"取消", "去完善", true, false, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (which == DialogInterface.BUTTON_POSITIVE) {
										CommonPreferencesUtils.setInformationPerfection("cancel");
									} else if (which == DialogInterface.BUTTON_NEGATIVE) {
										UserHelp.startMoreActivityActivity();
										CommonPreferencesUtils.setInformationPerfection("sure");
									}else if (which == DialogInterface.BUTTON_NEUTRAL){
										CommonPreferencesUtils.setInformationPerfection("again");
									}

									dialog.dismiss();
								}
							});
				}
			}

			// On a token failure or a request failure, nothing is shown and no preference changes.
			@Override
			public void onTokenFail() {

			}

			@Override
			public void onFailure(int code, String msg) {

			}
		});
	}

	/**
	 *  引导认证提示框
	 */
	private void showDialogInviteCertificationFirst(final Activity activity){
		String msg2="完成好医工身份认证，尊享部分直播会议、课程免费观看，更有专属行业数据报告不定期开放！";
		CommonAlertDialog.showDialogInviteCertification(activity, "邀请认证", msg2,
				"取消", "去认证", true, false, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							dialog.dismiss();
							CommonPreferencesUtils.setInviteCertificationType("cancel");
						} else if (which == DialogInterface.BUTTON_NEGATIVE) {
							//跳转个人信息页面
							dialog.dismiss();
							UserHelp.startPersonalInfoV2Activity();
							CommonPreferencesUtils.setInviteCertificationType("invite");
						} else if (which == DialogInterface.BUTTON_NEUTRAL) {
							dialog.dismiss();
							CommonPreferencesUtils.setInviteCertificationType("again");
						}
						dialog.dismiss();
					}
				});
		// The counter is bumped as soon as the dialog is requested, before any button is pressed.
		CommonPreferencesUtils.setGuidePerfectInformation(CommonPreferencesUtils.getGuidePerfectInformation()+1);
	}

	/**
	 *  引导认证提示框，仅在上次选择取消或去认证时弹出
	 */
	private void showDialogInviteCertification(final Activity activity){
		// When the stored choice is neither value, nothing is shown and the counter does not move,
		// but the caller still returns true.
		if (CommonPreferencesUtils.getInviteCertificationType().equals("cancel") || CommonPreferencesUtils.getInviteCertificationType().equals("invite")){
			String msg2="完成好医工身份认证，尊享部分直播会议、课程免费观看，更有专属行业数据报告不定期开放！";
			CommonAlertDialog.showDialogInviteCertification(activity, "邀请认证", msg2,
					"取消", "去认证", true, false, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								dialog.dismiss();
								CommonPreferencesUtils.setInviteCertificationType("cancel");
							} else if (which == DialogInterface.BUTTON_NEGATIVE) {
								//跳转个人信息页面
								dialog.dismiss();
								UserHelp.startPersonalInfoV2Activity();
								CommonPreferencesUtils.setInviteCertificationType("invite");
							} else if (which == DialogInterface.BUTTON_NEUTRAL) {
								dialog.dismiss();
								CommonPreferencesUtils.setInviteCertificationType("again");
							}
							dialog.dismiss();
						}
					});
			CommonPreferencesUtils.setGuidePerfectInformation(CommonPreferencesUtils.getGuidePerfectInformation()+1);
		}

	}

	/**
	 * 个人信息完善
	 */
	private void showDialogInformationPerfection(final Activity activity){
		getUserInfo(activity);
	}

	/**
	 *  引导认证提示框
	 */
	private void showDialogInviteCertificationFirst2(final Activity activity){
		String msg2="完成好医工身份认证，尊享部分直播会议、课程免费观看，更有专属行业数据报告不定期开放！";
		CommonAlertDialog.showDialogInviteCertification(activity, "邀请认证", msg2,
				"取消", "去认证", true, false, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							dialog.dismiss();
							CommonPreferencesUtils.setInviteCertificationType("");
						} else if (which == DialogInterface.BUTTON_NEGATIVE) {
							//跳转个人信息页面
							dialog.dismiss();
							UserHelp.startPersonalInfoV2Activity();
							CommonPreferencesUtils.setInviteCertificationType("");
						} else if (which == DialogInterface.BUTTON_NEUTRAL) {
							dialog.dismiss();
							CommonPreferencesUtils.setInviteCertificationType("again");
						}
						dialog.dismiss();
					}
				});
		CommonPreferencesUtils.setGuidePerfectInformation(CommonPreferencesUtils.getGuidePerfectInformation()+1);
	}

	/**
	 * 个人信息完善
	 */
	private void showDialogInformationPerfection2(final Activity activity){
		// Unlike showDialogInformationPerfection, this path ends the guide once the request
		// succeeds.
		getUserInfo2(activity);
	}

	/**
	 * 个人信息完善，请求完成后结束引导流程
	 */
	public void getUserInfo2(final Activity activity){
		UserRequestApi.getUserInfoCompletion(new BaseRequestApi.ResponseMoldel<UserInfoCompletionModel>() {
			@Override
			public void onSuccess(UserInfoCompletionModel userInfoCompletionModel) {
				UserInfoModel userinfoModel = UserPreferences.getUserInfo();
				if (userInfoCompletionModel != null){
					if (userInfoCompletionModel.getInfoCompletionRate() != userinfoModel.getInfoCompletionRate()) {
						userinfoModel.setInfoCompletionRate(userInfoCompletionModel.getInfoCompletionRate());
					}
					if (!TextUtils.isEmpty(userInfoCompletionModel.getInfoCompletionContrast())) {
						if (!userInfoCompletionModel.getInfoCompletionContrast().equals(userinfoModel.getInfoCompletionContrast())) {
							userinfoModel.setInfoCompletionContrast(userInfoCompletionModel.getInfoCompletionContrast());
						}
					}
				}
				// Here the refreshed model is saved only when the prompt is going to be shown.
				if (userInfoCompletionModel != null && userInfoCompletionModel.getInfoCompletionRate() < 100) {
					UserInformationLoginHelp.setUserInfo(userinfoModel);
					//弹出信息完善提示
					String msg = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;您当前信息完成度为<strong><font color=#4285F5>"
							+ UserInformationLoginHelp.informationPerfection()+"%"+ "</font></strong>，已超过<strong><font color=#4285F5>"
							+ UserInformationLoginHelp.infoCompletionContrast()+ "%"+ "</font></strong>的好医工用户。<br/>"
							+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;继续完善信息，方便观看直播、报名会议，更有不定期好礼相送。";
					CommonAlertDialog.showDialogInformationPerfection(activity, "信息完善", msg,
							"取消", "去完善", true, false, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (which == DialogInterface.BUTTON_POSITIVE) {
										CommonPreferencesUtils.setInformationPerfection("cancel");
									} else if (which == DialogInterface.BUTTON_NEGATIVE) {
										UserHelp.startMoreActivityActivity();
										CommonPreferencesUtils.setInformationPerfection("sure");
									}else if (which == DialogInterface.BUTTON_NEUTRAL){
										CommonPreferencesUtils.setInformationPerfection("again");
									}

									dialog.dismiss();
								}
							});
				}
				// This runs on every successful response, whatever the rate, and right after the
				// dialog is shown, so a later button press overwrites "s" with its own choice.
				CommonPreferencesUtils.setInformationPerfection("s");
				CommonPreferencesUtils.setGuidePerfectInformation(-1);
			}

			@Override
			public void onTokenFail() {

			}

			@Override
			public void onFailure(int code, String msg) {

			}
		});
	}
}
