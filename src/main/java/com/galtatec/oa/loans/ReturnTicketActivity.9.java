package com.galtatec.oa.loans;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.AttachmentParent;
import com.galtatec.oa.module.MeetingAttachment;
import com.galtatec.oa.module.SaveMeetingAttachment;
import com.galtatec.oa.module.SaveTicketLoanModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.galtatec.oa.ui.adapter.MeetingJiluAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state for a meeting return ticket with five attachment categories: notice (24), poster
 * (25), schedule (26), photos (27) and sign-in sheet (28). The suffixes One to Five follow that
 * order in every field group.
 */
public class ReturnTicketActivity extends BaseActivity {

	/**
	 * Only the value 1 turns on the upload checks in getMeetData; with the default 2 those checks
	 * are skipped.
	 */
	private int meetingType = 2;//会议类型（标准会：1  普通会：2）

	/**
	 * Display lists for the five picture grids; each may end with a "drawable" marker entry that
	 * is not a URL.
	 */
	public List<String> meetingImageStrOne = new ArrayList<>();
	public List<String> meetingImageStrTwo = new ArrayList<>();
	public List<String> meetingImageStrThree = new ArrayList<>();
	public List<String> meetingImageStrFour = new ArrayList<>();
	public List<String> meetingImageStrFive = new ArrayList<>();
	private FilingPictureAdapter meetingOne;
	private FilingPictureAdapter meetingTwo;
	private FilingPictureAdapter meetingThree;
	private FilingPictureAdapter meetingFour;
	private FilingPictureAdapter meetingFive;

	private MeetingAttachment meetingAttachmentInit;

	/**
	 * The plain list feeds setSubmitData, while the "2" list only ever gets entries appended in
	 * setMeetData.
	 */
	private List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<>();//提交后台用的图片List
	private List<Attachment.AttachmentChild> imgUrlMeetOne2 = new ArrayList<>();//领取后台用的图片List
	private Attachment meetingNotice = new Attachment();

	private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<>();//提交后台用的图片List
	private List<Attachment.AttachmentChild> imgUrlMeetTwo2 = new ArrayList<>();//领取后台用的图片List
	private Attachment meetingPoster = new Attachment();

	private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<>();//提交后台用的图片List
	private List<Attachment.AttachmentChild> imgUrlMeetThree2 = new ArrayList<>();//领取后台用的图片List
	private Attachment meetingSchedule = new Attachment();

	private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<>();//提交后台用的图片List
	private List<Attachment.AttachmentChild> imgUrlMeetFour2 = new ArrayList<>();//领取后台用的图片List
	private Attachment meetingPic = new Attachment();

	private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<>();//提交后台用的图片List
	private List<Attachment.AttachmentChild> imgUrlMeetFive2 = new ArrayList<>();//领取后台用的图片List
	private Attachment meetingExportSign = new Attachment();

	//Meeting添加附件
	private FilingFileAdapter meetingFilesOneAdapter;
	private List<Attachment.AttachmentChild> meetingFilesListOne = new ArrayList<>();//五种附件列表
	private FilingFileAdapter meetingFilesTwoAdapter;
	private List<Attachment.AttachmentChild> meetingFilesListTwo = new ArrayList<>();//五种附件列表
	private FilingFileAdapter meetingFilesThreeAdapter;
	private List<Attachment.AttachmentChild> meetingFilesListThree = new ArrayList<>();//五种附件列表
	private FilingFileAdapter meetingFilesFourAdapter;
	private List<Attachment.AttachmentChild> meetingFilesListFour = new ArrayList<>();//五种附件列表
	private FilingFileAdapter meetingFilesFiveAdapter;
	private List<Attachment.AttachmentChild> meetingFilesListFive = new ArrayList<>();//五种附件列表

	//提交用的会议回票附件
	private AttachmentParent attachment = new AttachmentParent();

	//会议回票-填充数据，提交数据
	private void setSubmitData(int attTypeId) {
		// Copies one category's current image and file lists into its Attachment and puts that on
		// the parent used for submission; ids outside 24..28 do nothing.
		switch (attTypeId) {
		case 24://会议通知
			if (meetingNotice != null) {
				meetingNotice.setImageList(imgUrlMeetOne);
				meetingNotice.setOtherList(meetingFilesListOne);
				attachment.setMeetingNotice(meetingNotice);
			}
			break;
		case 25://会议海报
			if (meetingPoster != null) {
				meetingPoster.setImageList(imgUrlMeetTwo);
				meetingPoster.setOtherList(meetingFilesListTwo);
				attachment.setMeetingPoster(meetingPoster);
			}
			break;
		case 26://会议日程
			if (meetingSchedule != null) {
				meetingSchedule.setImageList(imgUrlMeetThree);
				meetingSchedule.setOtherList(meetingFilesListThree);
				attachment.setMeetingSchedule(meetingSchedule);
			}
			break;
		case 27://会议照片
			if (meetingPic != null) {
				meetingPic.setImageList(imgUrlMeetFour);
				meetingPic.setOtherList(meetingFilesListFour);
				attachment.setMeetingPic(meetingPic);
			}
			break;
		case 28://会议签到表
			if (meetingExportSign != null) {
				meetingExportSign.setImageList(imgUrlMeetFive);
				meetingExportSign.setOtherList(meetingFilesListFive);
				attachment.setMeetingExportSign(meetingExportSign);
			}
			break;
		}
	}

	/**
	 * Sets the meeting type on the model, then for a standard meeting toasts the first missing
	 * category in the order notice, poster, schedule, photos and returns false; any other type
	 * returns true with nothing checked.
	 */
	private boolean getMeetData(SaveTicketLoanModule saveTicketLoanModel) {
		MeetingAttachment meetingAttachment = new MeetingAttachment();
		saveTicketLoanModel.setMeetingType(meetingType);
		if (meetingType == 1) {//标准会
			if (attachment != null && attachment.getMeetingNotice() != null) {
				// && binds tighter than ||, so one image or one other file is enough to satisfy
				// the category.
				if (attachment.getMeetingNotice().getImageList() != null && attachment.getMeetingNotice().getImageList().size() > 0
						|| attachment.getMeetingNotice().getOtherList() != null && attachment.getMeetingNotice().getOtherList().size() > 0) {
					meetingAttachment.setMeetingNotice(attachment.getMeetingNotice());
				} else {
					mToast.showMessage("请上传回票中的会议通知", 1000);
					return false;
				}
			} else {
				mToast.showMessage("请上传回票中的会议通知", 1000);
				return false;
			}

			if (attachment != null && attachment.getMeetingPoster() != null) {
				if (attachment.getMeetingPoster().getImageList() != null && attachment.getMeetingPoster().getImageList().size() > 0
						|| attachment.getMeetingPoster().getOtherList() != null && attachment.getMeetingPoster().getOtherList().size() > 0) {
					meetingAttachment.setMeetingPoster(attachment.getMeetingPoster());
				} else {
					mToast.showMessage("请上传回票中的会议海报", 1000);
					return false;
				}
			} else {
				mToast.showMessage("请上传回票中的会议海报", 1000);
				return false;
			}

			if (attachment != null && attachment.getMeetingSchedule() != null) {
				if (attachment.getMeetingSchedule().getImageList() != null && attachment.getMeetingSchedule().getImageList().size() > 0
						|| attachment.getMeetingSchedule().getOtherList() != null && attachment.getMeetingSchedule().getOtherList().size() > 0) {
					meetingAttachment.setMeetingSchedule(attachment.getMeetingSchedule());
				} else {
					mToast.showMessage("请上传回票中的会议日程", 1000);
					return false;
				}
			} else {
				mToast.showMessage("请上传回票中的会议日程", 1000);
				return false;
			}

			// Photos count images only, and other files do not help; 0 images gives the upload
			// message and 1 or 2 images give the at-least-3 message.
			if (attachment != null && attachment.getMeetingPic() != null && attachment.getMeetingPic().getImageList() != null && attachment.getMeetingPic().getImageList().size() > 0) {
				if (attachment.getMeetingPic().getImageList().size() < 3) {
					mToast.showMessage("请至少上传3张回票中的会场照片", 1000);
					return false;
				}
				meetingAttachment.setMeetingPic(attachment.getMeetingPic());
			} else {
				mToast.showMessage("请上传回票中的会场照片", 1000);
				return false;
			}
			// The sign-in sheet is optional: an empty or missing one shows no toast and still lets
			// the method return true.
			if (attachment != null && attachment.getMeetingExportSign() != null) {
				if (attachment.getMeetingExportSign().getImageList() != null && attachment.getMeetingExportSign().getImageList().size() > 0
						|| attachment.getMeetingExportSign().getOtherList() != null && attachment.getMeetingExportSign().getOtherList().size() > 0) {
					meetingAttachment.setMeetingExportSign(attachment.getMeetingExportSign());
				}
			}
		}
		return true;
	}

	//会议回票 数据填充
	private void setMeetData(int meetingType, MeetingAttachment meetingAttachment) {
		//标准会，普通会，视图显示
		setMeetingView(meetingType);
		// Each of the five blocks below follows the same rules: a present category loads its
		// images and files and then registers them for submission, while an absent category or a
		// null attachment resets the grid to the marker alone and empties the file list.
		if (meetingAttachment != null) {
			if (meetingAttachment.getMeetingNotice() != null) {
				meetingNotice = meetingAttachment.getMeetingNotice();
				if (meetingAttachment.getMeetingNotice().getImageList() != null) {
					// From here the working list is the server's own list object, whereas the "2"
					// list gets a copy of its entries added after whatever it already held.
					imgUrlMeetOne = meetingAttachment.getMeetingNotice().getImageList();
					imgUrlMeetOne2.addAll(meetingAttachment.getMeetingNotice().getImageList());
					// A present but empty image list skips this block, so the grid keeps whatever
					// it showed before.
					if (meetingAttachment.getMeetingNotice().getImageList().size() > 0) {
						if (!meetingImageStrOne.isEmpty()) {
							meetingImageStrOne.clear();
						}
						List<String> strings = new ArrayList<>();
						for (int i = 0; i < meetingAttachment.getMeetingNotice().getImageList().size(); i++) {
							String url = meetingAttachment.getMeetingNotice().getImageList().get(i).getUrl();
							strings.add(url);
						}
						meetingImageStrOne.addAll(strings);
						// The grid holds at most 9 entries including the marker: 3 URLs give 4
						// entries, while 9 or more URLs get no marker.
						if (meetingImageStrOne.size() < 9) {
							meetingImageStrOne.add("drawable");
						}
						meetingOne.setList(meetingImageStrOne);
					}
				}
				if (meetingAttachment.getMeetingNotice().getFileList() != null) {
					// The adapter is bound to the server's file list object, and the "empty"
					// branch clears a list that already has no entries.
					meetingFilesListOne = meetingAttachment.getMeetingNotice().getFileList();
					if (meetingAttachment.getMeetingNotice().getFileList().size() > 0) {
						meetingFilesOneAdapter.setList(meetingFilesListOne);
					} else {
						meetingFilesListOne.clear();
						meetingFilesOneAdapter.setList(meetingFilesListOne);
					}
				} else {
					// With no file list from the server, the list held from an earlier load is
					// emptied in place and rebound.
					meetingFilesListOne.clear();
					meetingFilesOneAdapter.setList(meetingFilesListOne);
				}
				//保存下来提交数据
				setSubmitData(24);
			} else {
				// The list is empty right after clear, so the size check always passes and the
				// grid shows only the marker.
				meetingImageStrOne.clear();
				imgUrlMeetOne.clear();
				if (meetingImageStrOne.size() < 9) {
					meetingImageStrOne.add("drawable");
				}
				meetingOne.setList(meetingImageStrOne);
				meetingFilesListOne.clear();
				meetingFilesOneAdapter.setList(meetingFilesListOne);
			}
		} else {
			// With no attachment at all, every category gets this same reset, and setSubmitData is
			// not called for any of them.
			meetingImageStrOne.clear();
			imgUrlMeetOne.clear();
			if (meetingImageStrOne.size() < 9) {
				meetingImageStrOne.add("drawable");
			}
			meetingOne.setList(meetingImageStrOne);
			meetingFilesListOne.clear();
			meetingFilesOneAdapter.setList(meetingFilesListOne);
		}

		// Poster block, same rules as the notice block, registered under id 25.
		if (meetingAttachment != null) {
			if (meetingAttachment.getMeetingPoster() != null) {
				meetingPoster = meetingAttachment.getMeetingPoster();
				if (meetingAttachment.getMeetingPoster().getImageList() != null) {
					imgUrlMeetTwo = meetingAttachment.getMeetingPoster().getImageList();
					imgUrlMeetTwo2.addAll(meetingAttachment.getMeetingPoster().getImageList());
					if (meetingAttachment.getMeetingPoster().getImageList().size() > 0) {
						if (!meetingImageStrTwo.isEmpty()) {
							meetingImageStrTwo.clear();
						}
						List<String> strings = new ArrayList<>();
						for (int i = 0; i < meetingAttachment.getMeetingPoster().getImageList().size(); i++) {
							String url = meetingAttachment.getMeetingPoster().getImageList().get(i).getUrl();
							strings.add(url);
						}
						meetingImageStrTwo.addAll(strings);
						if (meetingImageStrTwo.size() < 9) {
							meetingImageStrTwo.add("drawable");
						}
						meetingTwo.setList(meetingImageStrTwo);
					}
				}
				if (meetingAttachment.getMeetingPoster().getFileList() != null) {
					meetingFilesListTwo = meetingAttachment.getMeetingPoster().getFileList();
					if (meetingAttachment.getMeetingPoster().getFileList().size() > 0) {
						meetingFilesTwoAdapter.setList(meetingFilesListTwo);
					} else {
						meetingFilesListTwo.clear();
						meetingFilesTwoAdapter.setList(meetingFilesListTwo);
					}
				} else {
					meetingFilesListTwo.clear();
					meetingFilesTwoAdapter.setList(meetingFilesListTwo);
				}
				//保存下来提交数据
				setSubmitData(25);
			} else {
				meetingImageStrTwo.clear();
				imgUrlMeetTwo.clear();
				if (meetingImageStrTwo.size() < 9) {
					meetingImageStrTwo.add("drawable");
				}
				meetingTwo.setList(meetingImageStrTwo);
				meetingFilesListTwo.clear();
				meetingFilesTwoAdapter.setList(meetingFilesListTwo);
			}
		} else {
			meetingImageStrTwo.clear();
			imgUrlMeetTwo.clear();
			if (meetingImageStrTwo.size() < 9) {
				meetingImageStrTwo.add("drawable");
			}
			meetingTwo.setList(meetingImageStrTwo);
			meetingFilesListTwo.clear();
			meetingFilesTwoAdapter.setList(meetingFilesListTwo);
		}

		// Schedule block, registered under id 26.
		if (meetingAttachment != null) {
			if (meetingAttachment.getMeetingSchedule() != null) {
				meetingSchedule = meetingAttachment.getMeetingSchedule();
				if (meetingAttachment.getMeetingSchedule().getImageList() != null) {
					imgUrlMeetThree = meetingAttachment.getMeetingSchedule().getImageList();
					imgUrlMeetThree2.addAll(meetingAttachment.getMeetingSchedule().getImageList());
					if (meetingAttachment.getMeetingSchedule().getImageList().size() > 0) {
						if (!meetingImageStrThree.isEmpty()) {
							meetingImageStrThree.clear();
						}
						List<String> strings = new ArrayList<>();
						for (int i = 0; i < meetingAttachment.getMeetingSchedule().getImageList().size(); i++) {
							String url = meetingAttachment.getMeetingSchedule().getImageList().get(i).getUrl();
							strings.add(url);
						}
						meetingImageStrThree.addAll(strings);
						if (meetingImageStrThree.size() < 9) {
							meetingImageStrThree.add("drawable");
						}
						meetingThree.setList(meetingImageStrThree);
					}
				}
				if (meetingAttachment.getMeetingSchedule().getFileList() != null) {
					meetingFilesListThree = meetingAttachment.getMeetingSchedule().getFileList();
					if (meetingAttachment.getMeetingSchedule().getFileList().size() > 0) {
						meetingFilesThreeAdapter.setList(meetingFilesListThree);
					} else {
						meetingFilesListThree.clear();
						meetingFilesThreeAdapter.setList(meetingFilesListThree);
					}
				} else {
					meetingFilesListThree.clear();
					meetingFilesThreeAdapter.setList(meetingFilesListThree);
				}
				//保存下来提交数据
				setSubmitData(26);
			} else {
				meetingImageStrThree.clear();
				imgUrlMeetThree.clear();
				if (meetingImageStrThree.size() < 9) {
					meetingImageStrThree.add("drawable");
				}
				meetingThree.setList(meetingImageStrThree);
				meetingFilesListThree.clear();
				meetingFilesThreeAdapter.setList(meetingFilesListThree);
			}
		} else {
			meetingImageStrThree.clear();
			imgUrlMeetThree.clear();
			if (meetingImageStrThree.size() < 9) {
				meetingImageStrThree.add("drawable");
			}
			meetingThree.setList(meetingImageStrThree);
			meetingFilesListThree.clear();
			meetingFilesThreeAdapter.setList(meetingFilesListThree);
		}
		// Photo block, registered under id 27.
		if (meetingAttachment != null) {
			if (meetingAttachment.getMeetingPic() != null) {
				meetingPic = meetingAttachment.getMeetingPic();
				if (meetingAttachment.getMeetingPic().getImageList() != null) {
					imgUrlMeetFour = meetingAttachment.getMeetingPic().getImageList();
					imgUrlMeetFour2.addAll(meetingAttachment.getMeetingPic().getImageList());
					if (meetingAttachment.getMeetingPic().getImageList().size() > 0) {
						if (!meetingImageStrFour.isEmpty()) {
							meetingImageStrFour.clear();
						}
						List<String> strings = new ArrayList<>();
						for (int i = 0; i < meetingAttachment.getMeetingPic().getImageList().size(); i++) {
							String url = meetingAttachment.getMeetingPic().getImageList().get(i).getUrl();
							strings.add(url);
						}
						meetingImageStrFour.addAll(strings);
						if (meetingImageStrFour.size() < 9) {
							meetingImageStrFour.add("drawable");
						}
						meetingFour.setList(meetingImageStrFour);
					}
				}
				if (meetingAttachment.getMeetingPic().getFileList() != null) {
					meetingFilesListFour = meetingAttachment.getMeetingPic().getFileList();
					if (meetingAttachment.getMeetingPic().getFileList().size() > 0) {
						meetingFilesFourAdapter.setList(meetingFilesListFour);
					} else {
						meetingFilesListFour.clear();
						meetingFilesFourAdapter.setList(meetingFilesListFour);
					}
				} else {
					meetingFilesListFour.clear();
					meetingFilesFourAdapter.setList(meetingFilesListFour);
				}
				//保存下来提交数据
				setSubmitData(27);
			} else {
				meetingImageStrFour.clear();
				imgUrlMeetFour.clear();
				if (meetingImageStrFour.size() < 9) {
					meetingImageStrFour.add("drawable");
				}
				meetingFour.setList(meetingImageStrFour);
				meetingFilesListFour.clear();
				meetingFilesFourAdapter.setList(meetingFilesListFour);
			}
		} else {
			meetingImageStrFour.clear();
			imgUrlMeetFour.clear();
			if (meetingImageStrFour.size() < 9) {
				meetingImageStrFour.add("drawable");
			}
			meetingFour.setList(meetingImageStrFour);
			meetingFilesListFour.clear();
			meetingFilesFourAdapter.setList(meetingFilesListFour);
		}
		// Sign-in sheet block, registered under id 28.
		if (meetingAttachment != null) {
			if (meetingAttachment.getMeetingExportSign() != null) {
				meetingExportSign = meetingAttachment.getMeetingExportSign();
				if (meetingAttachment.getMeetingExportSign().getImageList() != null) {
					imgUrlMeetFive = meetingAttachment.getMeetingExportSign().getImageList();
					imgUrlMeetFive2.addAll(meetingAttachment.getMeetingExportSign().getImageList());
					if (meetingAttachment.getMeetingExportSign().getImageList().size() > 0) {
						if (!meetingImageStrFive.isEmpty()) {
							meetingImageStrFive.clear();
						}
						List<String> strings = new ArrayList<>();
						for (int i = 0; i < meetingAttachment.getMeetingExportSign().getImageList().size(); i++) {
							String url = meetingAttachment.getMeetingExportSign().getImageList().get(i).getUrl();
							strings.add(url);
						}
						meetingImageStrFive.addAll(strings);
						if (meetingImageStrFive.size() < 9) {
							meetingImageStrFive.add("drawable");
						}
						meetingFive.setList(meetingImageStrFive);
					}
				}
				if (meetingAttachment.getMeetingExportSign().getFileList() != null) {
					meetingFilesListFive = meetingAttachment.getMeetingExportSign().getFileList();
					if (meetingAttachment.getMeetingExportSign().getFileList().size() > 0) {
						meetingFilesFiveAdapter.setList(meetingFilesListFive);
					} else {
						meetingFilesListFive.clear();
						meetingFilesFiveAdapter.setList(meetingFilesListFive);
					}
				} else {
					meetingFilesListFive.clear();
					meetingFilesFiveAdapter.setList(meetingFilesListFive);
				}
				//保存下来提交数据
				setSubmitData(28);
			} else {
				meetingImageStrFive.clear();
				imgUrlMeetFive.clear();
				if (meetingImageStrFive.size() < 9) {
					meetingImageStrFive.add("drawable");
				}
				meetingFive.setList(meetingImageStrFive);
				meetingFilesListFive.clear();
				meetingFilesFiveAdapter.setList(meetingFilesListFive);
			}
		} else {
			meetingImageStrFive.clear();
			imgUrlMeetFive.clear();
			if (meetingImageStrFive.size() < 9) {
				meetingImageStrFive.add("drawable");
			}
			meetingFive.setList(meetingImageStrFive);
			meetingFilesListFive.clear();
			meetingFilesFiveAdapter.setList(meetingFilesListFive);
		}
	}

	/**
	 * Submission history rows shown by jiluAdapter; each successful load replaces them completely.
	 */
	private List<SaveMeetingAttachment.MeetingAttachmentRecord> jiliList = new ArrayList<>();
	private MeetingJiluAdapter jiluAdapter;

	//获取会议回票及其记录
	public void getLastMeetingAttachment(String billForContractId) {
		// A null or empty id sends no request and leaves the screen unchanged.
		if (!TextUtils.isEmpty(billForContractId)) {
			OARequestApi.getProjectMeetingAttachment(billForContractId, new BaseRequestApi.ResponseMoldel<SaveMeetingAttachment>() {
				@Override
				public void onSuccess(SaveMeetingAttachment saveMeetingAttachment) {
					if (saveMeetingAttachment != null) {
						MeetingAttachment meetingAttachment = saveMeetingAttachment.getMeetingAttachment();
						// The Gson round trip builds a separate object tree, so later edits
						// through the working lists, which share the server's list objects, do not
						// reach meetingAttachmentInit. A null attachment round-trips to null.
						String str = new Gson().toJson(meetingAttachment);
						meetingAttachmentInit = new Gson().fromJson(str, MeetingAttachment.class);
						// The field value is passed, so which views setMeetingView shows depends
						// on meetingType at the moment the response arrives.
						setMeetData(meetingType, meetingAttachment);
						jiliList.clear();
						jiliList.addAll(saveMeetingAttachment.getMeetingAttachmentRecords());
						jiluAdapter.notifyDataSetChanged();
					}
				}

				// Failures and token failures are ignored, so the previously shown data and
				// records stay as they were.
				@Override
				public void onFailure(int code, String msg) {
				}

				@Override
				public void onTokenFail() {
				}
			});
		}
	}
}
