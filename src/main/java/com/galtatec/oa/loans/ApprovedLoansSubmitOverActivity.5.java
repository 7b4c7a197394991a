package com.galtatec.oa.loans;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.oa.R;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.SaveMeetingAttachment;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.galtatec.oa.ui.adapter.MeetingJiluAdapter;
import com.galtatec.oa.ui.view.ListViewForScrollView;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * Abstract base for the meeting part of the loan screen. It has five sections, and each has an
 * image grid capped at 9 pictures and a file list. There is also a list of upload records.
 */
public abstract class ApprovedLoansSubmitOverActivity extends ApprovedLoansSubmitBaseActivity {
	private	RecyclerView list_meeting_files_one,list_meeting_files_two,list_meeting_files_three,list_meeting_files_four,list_meeting_files_five;
	private	RecyclerView list_meeting_ima_one,list_meeting_ima_two,list_meeting_ima_three,list_meeting_ima_four,list_meeting_ima_five;
	private TextView tv_meeting_yes, tv_meeting_no;

	private LinearLayout ll_meeting_yes, ll_meeting_no;
	private LinearLayout view_filling_reimbursement_items_one;
	private LinearLayout view_filling_reimbursement_items_two;

	FilingPictureAdapter meetingOne;
	private FilingPictureAdapter meetingTwo;
	private FilingPictureAdapter meetingThree;
	private FilingPictureAdapter meetingFour;
	private FilingPictureAdapter meetingFive;
	/**
	 * Per-section path lists. Besides image paths, each may hold the "drawable" marker, so readers
	 * must skip that entry.
	 */
	public List<String> meetingImageStrOne = new ArrayList<>();
	public List<String> meetingImageStrTwo = new ArrayList<>();
	public List<String> meetingImageStrThree = new ArrayList<>();
	public List<String> meetingImageStrFour = new ArrayList<>();
	public List<String> meetingImageStrFive = new ArrayList<>();
	/**
	 * Attachments behind sections two to five, in the same order as the matching path lists. Each
	 * list ending in 2 is a copy, refreshed on every image delete.
	 */
	private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<>();
	private List<Attachment.AttachmentChild> imgUrlMeetTwo2 = new ArrayList<>();
	private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<>();
	private List<Attachment.AttachmentChild> imgUrlMeetThree2 = new ArrayList<>();
	private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<>();
	private List<Attachment.AttachmentChild> imgUrlMeetFour2 = new ArrayList<>();
	private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<>();
	private List<Attachment.AttachmentChild> imgUrlMeetFive2 = new ArrayList<>();

	private FilingFileAdapter meetingFilesOneAdapter, meetingFilesTwoAdapter, meetingFilesThreeAdapter, meetingFilesFourAdapter, meetingFilesFiveAdapter;
	private List<Attachment.AttachmentChild> meetingFilesListOne = new ArrayList<>();
	private List<Attachment.AttachmentChild> meetingFilesListTwo = new ArrayList<>();
	private List<Attachment.AttachmentChild> meetingFilesListThree = new ArrayList<>();
	private List<Attachment.AttachmentChild> meetingFilesListFour = new ArrayList<>();
	private List<Attachment.AttachmentChild> meetingFilesListFive = new ArrayList<>();
	private ListViewForScrollView lv_upload_jilu;
	private MeetingJiluAdapter jiluAdapter;
	private List<SaveMeetingAttachment.MeetingAttachmentRecord> jiliList = new ArrayList<>();
	/**
	 * Binds the meeting views and wires up every section. Sections two to five keep their path
	 * list in step with an attachment list, while section one keeps paths only. This must run
	 * after a layout with these ids is set, because no findViewById result is checked for null.
	 */
	private void meeting() {

		list_meeting_files_one = (RecyclerView) findViewById(R.id.list_meeting_files_one);
		list_meeting_files_two = (RecyclerView) findViewById(R.id.list_meeting_files_two);
		list_meeting_files_three = (RecyclerView) findViewById(R.id.list_meeting_files_three);
		list_meeting_files_four = (RecyclerView) findViewById(R.id.list_meeting_files_four);
		list_meeting_files_five = (RecyclerView) findViewById(R.id.list_meeting_files_five);

		view_filling_reimbursement_items_one = (LinearLayout) findViewById(R.id.view_filling_reimbursement_items_one);
		view_filling_reimbursement_items_two = (LinearLayout) findViewById(R.id.view_filling_reimbursement_items_two);

		ll_meeting_yes = (LinearLayout) findViewById(R.id.ll_meeting_yes);
		ll_meeting_no = (LinearLayout) findViewById(R.id.ll_meeting_no);
		tv_meeting_yes = (TextView) findViewById(R.id.tv_meeting_yes);
		tv_meeting_no = (TextView) findViewById(R.id.tv_meeting_no);
		list_meeting_ima_one = (RecyclerView) findViewById(R.id.list_meeting_ima_one);
		list_meeting_ima_two = (RecyclerView) findViewById(R.id.list_meeting_ima_two);
		list_meeting_ima_three = (RecyclerView) findViewById(R.id.list_meeting_ima_three);
		list_meeting_ima_four = (RecyclerView) findViewById(R.id.list_meeting_ima_four);
		list_meeting_ima_five = (RecyclerView) findViewById(R.id.list_meeting_ima_five);

		lv_upload_jilu = (ListViewForScrollView) findViewById(R.id.lv_upload_jilu);
		// The adapter is handed jiliList itself.
		jiluAdapter = new MeetingJiluAdapter(this,jiliList);
		lv_upload_jilu.setAdapter(jiluAdapter);

		ll_meeting_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setMeetingView receives 1 from the yes row and 2 from the no row.
				setMeetingView(1);
			}
		});

		ll_meeting_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setMeetingView(2);
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////
		// 会议的费用上传图片
		GridLayoutManager imageManagerOne = new GridLayoutManager(mContext, 3);
		// Three columns, so the 9-image cap fills at most three rows of three.
		list_meeting_ima_one.setLayoutManager(imageManagerOne);
		// Nested scrolling is turned off so this list does not take part in nested scrolling with
		// its parent. The same is done for every list here.
		list_meeting_ima_one.setNestedScrollingEnabled(false);
		meetingOne = new FilingPictureAdapter(mContext,1);
		list_meeting_ima_one.setAdapter(meetingOne);
		// The marker is appended only while there are fewer than 9 entries, so a list already
		// holding 9 paths gets none. For example, 4 paths become 5 entries, with "drawable" last.
		if (meetingImageStrOne.size() < 9) {
			meetingImageStrOne.add("drawable");
		}
		meetingOne.setList(meetingImageStrOne);
		meetingOne.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
			@Override
			public void upLoadImage(final int position) {
				// The picker opens only from the permission success callback.
				CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3,  new PermissionBackListener() {
					@Override
					public void isSuccess() {
						int mMaxImageCount = 9;
						// "drawable" is a marker entry, not an image path. It is stripped so the
						// picker gets only real paths and the cap of 9 counts real images only.
						// With 9 real paths the picker is not opened.
						if (meetingImageStrOne != null && meetingImageStrOne.size() > 0) {
							for (int i = 0; i < meetingImageStrOne.size(); i++) {
								if (meetingImageStrOne.get(i).equals("drawable")) {
									meetingImageStrOne.remove(meetingImageStrOne.get(i));
								}
							}
							if (meetingImageStrOne.size() == mMaxImageCount){
								return;
							}
						}
						// The picker gets the live path list as its preselected paths. The cast
						// holds only while the field is an ArrayList, which its initializer
						// creates. Request code 44 tags this section's result, and sections two to
						// five use 46 to 49, so each section's code must stay unique.
						VideoPicker.getInstance().setTitle("图片选择器").showCamera(true)
								.showImage(true).showVideo(false).filterGif(true)
								.setMaxCount(mMaxImageCount).setSingleType(true)
								.setImagePaths((ArrayList<String>) meetingImageStrOne)
								.setImageLoader(new ImageLoader() {
									@Override
									public void loadImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void loadPreImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void clearMemoryCache() {
										Glide.get(mContext).clearMemory();
									}
								}).start((AppCompatActivity) mContext, 44);
					}
				}, "android.permission.WRITE_EXTERNAL_STORAGE");
			}

			@Override
			public void onDelete(int position, int index) {
				// Section one has no attachment list, so only the path list loses the entry. The
				// index must be valid in it.
				meetingImageStrOne.remove(index);
				meetingOne.setList(meetingImageStrOne);
				if (meetingImageStrOne != null && meetingImageStrOne.size() > 0) {
					for (int i = 0; i < meetingImageStrOne.size(); i++) {
						if (meetingImageStrOne.get(i).equals("drawable")) {
							meetingImageStrOne.remove(meetingImageStrOne.get(i));
						}
					}
					// After a delete the marker is moved to the end, so it follows the real paths.
					// If nothing is left, no marker is added. For example, 9 paths minus one
					// leaves 8 paths plus the marker.
					meetingImageStrOne.add("drawable");
				}
			}
		});

			LinearLayoutManager filesManagerOne = new LinearLayoutManager(mContext);
			list_meeting_files_one.setLayoutManager(filesManagerOne);
			list_meeting_files_one.setNestedScrollingEnabled(false);
			meetingFilesOneAdapter = new FilingFileAdapter(mContext);
			list_meeting_files_one.setAdapter(meetingFilesOneAdapter);
			meetingFilesOneAdapter.setList(meetingFilesListOne);
			meetingFilesOneAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
				@Override
				public void onDelete(int position, String id, int isTrue) {
					// Entries are matched by id against the adapter's list but removed by position
					// from meetingFilesListOne, so both lists must be in the same order. Every id
					// must be non-null, or the equals call throws.
					for (int i = 0; i < meetingFilesOneAdapter.getList().size(); i++) {
						if (meetingFilesOneAdapter.getList().get(i).getId().equals(id)) {
							meetingFilesListOne.remove(i);
						}
					}
					meetingFilesOneAdapter.setList(meetingFilesListOne);
				}
			});

		////////////////////////////////////////////////////////////////////////////////////////////
		// 会议的费用上传图片
		GridLayoutManager imageManagerTwo = new GridLayoutManager(mContext, 3);
		list_meeting_ima_two.setLayoutManager(imageManagerTwo);
		list_meeting_ima_two.setNestedScrollingEnabled(false);
		meetingTwo = new FilingPictureAdapter(mContext,1);
		list_meeting_ima_two.setAdapter(meetingTwo);
		// Same rule as section one: the marker is appended only below 9 entries.
		if (meetingImageStrTwo.size() < 9) {
			meetingImageStrTwo.add("drawable");
		}
		meetingTwo.setList(meetingImageStrTwo);
		meetingTwo.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
			@Override
			public void upLoadImage(final int position) {
				if (meetingImageStrTwo != null && meetingImageStrTwo.size() > 0) {
					for (int i = 0; i < meetingImageStrTwo.size(); i++) {
						if (meetingImageStrTwo.get(i).equals("drawable")) {
							meetingImageStrTwo.remove(meetingImageStrTwo.get(i));
						}
					}
					// Same cap of 9 as the picker's max count below.
					if (meetingImageStrTwo.size() == 9) {
						return;
					}
				}
				// If real paths remain, the path list is cleared and rebuilt from the URLs in
				// imgUrlMeetTwo, so it mirrors the attachments. If imgUrlMeetTwo is empty, the
				// list stays cleared and the adapter is not refreshed. This runs before the
				// permission request, so it happens even if the picker never opens.
				if (meetingImageStrTwo != null && !meetingImageStrTwo.isEmpty()) {
					meetingImageStrTwo.clear();
					if (imgUrlMeetTwo != null && imgUrlMeetTwo.size() > 0) {
						for (int i = 0; i < imgUrlMeetTwo.size(); i++) {
							meetingImageStrTwo.add(imgUrlMeetTwo.get(i).getUrl());
						}
						if (meetingTwo != null) {
							meetingTwo.setList(meetingImageStrTwo);
						}
					}
				}
				// Logs the rebuilt count, which excludes the marker.
				TLog.e("imageList", "imageList:" + meetingImageStrTwo.size());
				CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3,  new PermissionBackListener() {
					@Override
					public void isSuccess() {
						int mMaxImageCount = 9;
						// Request code 46 belongs to section two and must not collide with the
						// other sections.
						VideoPicker.getInstance().setTitle("图片选择器").showCamera(true)
								.showImage(true).showVideo(false).filterGif(true)
								.setMaxCount(mMaxImageCount).setSingleType(true)
								.setImagePaths((ArrayList<String>) meetingImageStrTwo)
								.setImageLoader(new ImageLoader() {
									@Override
									public void loadImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void loadPreImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void clearMemoryCache() {
										Glide.get(mContext).clearMemory();
									}
								}).start((AppCompatActivity) mContext, 46);
					}
				}, "android.permission.WRITE_EXTERNAL_STORAGE");
			}

			@Override
			public void onDelete(int position, int index) {
				meetingImageStrTwo.remove(index);
				// The same index is removed from the path list and the attachment list. Both lists
				// must hold entries in the same order, and the index must be valid in both, or the
				// second remove throws IndexOutOfBoundsException.
				imgUrlMeetTwo.remove(index);
				// imgUrlMeetTwo2 is rebuilt as a full copy of imgUrlMeetTwo after each delete, so
				// the two stay equal.
				imgUrlMeetTwo2.clear();
				imgUrlMeetTwo2.addAll(imgUrlMeetTwo);
				if (meetingImageStrTwo != null && meetingImageStrTwo.size() > 0) {
					for (int i = 0; i < meetingImageStrTwo.size(); i++) {
						if (meetingImageStrTwo.get(i).equals("drawable")) {
							meetingImageStrTwo.remove(meetingImageStrTwo.get(i));
						}
					}
					// The marker is re-added only if entries remain, as in section one.
					meetingImageStrTwo.add("drawable");
				}
				// The adapter is refreshed after the marker is back at the end.
				meetingTwo.setList(meetingImageStrTwo);
			}
		});

		LinearLayoutManager filesManagerTwo = new LinearLayoutManager(mContext);
		list_meeting_files_two.setLayoutManager(filesManagerTwo);
		list_meeting_files_two.setNestedScrollingEnabled(false);
		meetingFilesTwoAdapter = new FilingFileAdapter(mContext);
		list_meeting_files_two.setAdapter(meetingFilesTwoAdapter);
		meetingFilesTwoAdapter.setList(meetingFilesListTwo);
		meetingFilesTwoAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
			@Override
			public void onDelete(int position, String id, int isTrue) {
				// Id match as in section one, with removal by position in meetingFilesListTwo, so
				// both lists must share order.
				for (int i = 0; i < meetingFilesTwoAdapter.getList().size(); i++) {
					if (meetingFilesTwoAdapter.getList().get(i).getId().equals(id)) {
						meetingFilesListTwo.remove(i);
					}
				}
				meetingFilesTwoAdapter.setList(meetingFilesListTwo);
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////
		// 会议的费用上传图片
		GridLayoutManager imageManagerThree = new GridLayoutManager(mContext, 3);
		list_meeting_ima_three.setLayoutManager(imageManagerThree);
		list_meeting_ima_three.setNestedScrollingEnabled(false);
		meetingThree = new FilingPictureAdapter(mContext,1);
		list_meeting_ima_three.setAdapter(meetingThree);
		// Same rule as section one: the marker is appended only below 9 entries.
		if (meetingImageStrThree.size() < 9) {
			meetingImageStrThree.add("drawable");
		}
		meetingThree.setList(meetingImageStrThree);
		meetingThree.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
			@Override
			public void upLoadImage(final int position) {
				// Strips the marker and stops at 9 real paths, as in section two.
				if (meetingImageStrThree != null && meetingImageStrThree.size() > 0) {
					for (int i = 0; i < meetingImageStrThree.size(); i++) {
						if (meetingImageStrThree.get(i).equals("drawable")) {
							meetingImageStrThree.remove(meetingImageStrThree.get(i));
						}
					}
					if (meetingImageStrThree.size() == 9) {
						return;
					}
				}
				// Rebuilt from imgUrlMeetThree as in section two, before permission is asked.
				if (meetingImageStrThree != null && !meetingImageStrThree.isEmpty()) {
					meetingImageStrThree.clear();
					if (imgUrlMeetThree != null && imgUrlMeetThree.size() > 0) {
						for (int i = 0; i < imgUrlMeetThree.size(); i++) {
							meetingImageStrThree.add(imgUrlMeetThree.get(i).getUrl());
						}
						if (meetingThree != null) {
							meetingThree.setList(meetingImageStrThree);
						}
					}
				}
				TLog.e("imageList", "imageList:" + meetingImageStrThree.size());
				CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3,  new PermissionBackListener() {
					@Override
					public void isSuccess() {
						int mMaxImageCount = 9;
						// Request code 47 belongs to section three and must not collide with the
						// other sections.
						VideoPicker.getInstance().setTitle("图片选择器").showCamera(true)
								.showImage(true).showVideo(false).filterGif(true)
								.setMaxCount(mMaxImageCount).setSingleType(true)
								.setImagePaths((ArrayList<String>) meetingImageStrThree)
								.setImageLoader(new ImageLoader() {
									@Override
									public void loadImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void loadPreImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void clearMemoryCache() {
										Glide.get(mContext).clearMemory();
									}
								}).start((AppCompatActivity) mContext, 47);
					}
				}, "android.permission.WRITE_EXTERNAL_STORAGE");
			}

			@Override
			public void onDelete(int position, int index) {
				meetingImageStrThree.remove(index);
				// Paired removal as in section two, so indexes must line up in both lists.
				imgUrlMeetThree.remove(index);
				imgUrlMeetThree2.clear();
				imgUrlMeetThree2.addAll(imgUrlMeetThree);
				if (meetingImageStrThree != null && meetingImageStrThree.size() > 0) {
					for (int i = 0; i < meetingImageStrThree.size(); i++) {
						if (meetingImageStrThree.get(i).equals("drawable")) {
							meetingImageStrThree.remove(meetingImageStrThree.get(i));
						}
					}
					meetingImageStrThree.add("drawable");
				}
				meetingThree.setList(meetingImageStrThree);
			}
		});

		LinearLayoutManager filesManagerThree = new LinearLayoutManager(mContext);
		list_meeting_files_three.setLayoutManager(filesManagerThree);
		list_meeting_files_three.setNestedScrollingEnabled(false);
		meetingFilesThreeAdapter = new FilingFileAdapter(mContext);
		list_meeting_files_three.setAdapter(meetingFilesThreeAdapter);
		meetingFilesThreeAdapter.setList(meetingFilesListThree);
		meetingFilesThreeAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
			@Override
			public void onDelete(int position, String id, int isTrue) {
				// Id match as in section one, with removal by position in meetingFilesListThree,
				// so both lists must share order.
				for (int i = 0; i < meetingFilesThreeAdapter.getList().size(); i++) {
					if (meetingFilesThreeAdapter.getList().get(i).getId().equals(id)) {
						meetingFilesListThree.remove(i);
					}
				}
				meetingFilesThreeAdapter.setList(meetingFilesListThree);
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////
		// 会议的费用上传图片
		GridLayoutManager imageManagerFour = new GridLayoutManager(mContext, 3);
		list_meeting_ima_four.setLayoutManager(imageManagerFour);
		list_meeting_ima_four.setNestedScrollingEnabled(false);
		meetingFour = new FilingPictureAdapter(mContext,1);
		list_meeting_ima_four.setAdapter(meetingFour);
		// Same rule as section one: the marker is appended only below 9 entries.
		if (meetingImageStrFour.size() < 9) {
			meetingImageStrFour.add("drawable");
		}
		meetingFour.setList(meetingImageStrFour);
		meetingFour.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
			@Override
			public void upLoadImage(final int position) {
				// Strips the marker and stops at 9 real paths, as in section two.
				if (meetingImageStrFour != null && meetingImageStrFour.size() > 0) {
					for (int i = 0; i < meetingImageStrFour.size(); i++) {
						if (meetingImageStrFour.get(i).equals("drawable")) {
							meetingImageStrFour.remove(meetingImageStrFour.get(i));
						}
					}
					if (meetingImageStrFour.size() == 9) {
						return;
					}
				}
				// Rebuilt from imgUrlMeetFour as in section two, before permission is asked.
				if (meetingImageStrFour != null && !meetingImageStrFour.isEmpty()) {
					meetingImageStrFour.clear();
					if (imgUrlMeetFour != null && imgUrlMeetFour.size() > 0) {
						for (int i = 0; i < imgUrlMeetFour.size(); i++) {
							meetingImageStrFour.add(imgUrlMeetFour.get(i).getUrl());
						}
						if (meetingFour != null) {
							meetingFour.setList(meetingImageStrFour);
						}
					}
				}
				TLog.e("imageList", "imageList:" + meetingImageStrFour.size());
				CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3,  new PermissionBackListener() {
					@Override
					public void isSuccess() {
						int mMaxImageCount = 9;
						// Request code 48 belongs to section four and must not collide with the
						// other sections.
						VideoPicker.getInstance().setTitle("图片选择器").showCamera(true)
								.showImage(true).showVideo(false).filterGif(true)
								.setMaxCount(mMaxImageCount).setSingleType(true)
								.setImagePaths((ArrayList<String>) meetingImageStrFour)
								.setImageLoader(new ImageLoader() {
									@Override
									public void loadImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void loadPreImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void clearMemoryCache() {
										Glide.get(mContext).clearMemory();
									}
								}).start((AppCompatActivity) mContext, 48);
					}
				}, "android.permission.WRITE_EXTERNAL_STORAGE");
			}

			@Override
			public void onDelete(int position, int index) {
				meetingImageStrFour.remove(index);
				// Paired removal as in section two, so indexes must line up in both lists.
				imgUrlMeetFour.remove(index);
				imgUrlMeetFour2.clear();
				imgUrlMeetFour2.addAll(imgUrlMeetFour);
				if (meetingImageStrFour != null && meetingImageStrFour.size() > 0) {
					for (int i = 0; i < meetingImageStrFour.size(); i++) {
						if (meetingImageStrFour.get(i).equals("drawable")) {
							meetingImageStrFour.remove(meetingImageStrFour.get(i));
						}
					}
					meetingImageStrFour.add("drawable");
				}
				meetingFour.setList(meetingImageStrFour);
			}
		});

		LinearLayoutManager filesManagerFour = new LinearLayoutManager(mContext);
		list_meeting_files_four.setLayoutManager(filesManagerFour);
		list_meeting_files_four.setNestedScrollingEnabled(false);
		meetingFilesFourAdapter = new FilingFileAdapter(mContext);
		list_meeting_files_four.setAdapter(meetingFilesFourAdapter);
		meetingFilesFourAdapter.setList(meetingFilesListFour);
		meetingFilesFourAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
			@Override
			public void onDelete(int position, String id, int isTrue) {
				// Id match as in section one, with removal by position in meetingFilesListFour, so
				// both lists must share order.
				for (int i = 0; i < meetingFilesFourAdapter.getList().size(); i++) {
					if (meetingFilesFourAdapter.getList().get(i).getId().equals(id)) {
						meetingFilesListFour.remove(i);
					}
				}
				meetingFilesFourAdapter.setList(meetingFilesListFour);
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////
		// 会议的费用上传图片
		GridLayoutManager imageManagerFive = new GridLayoutManager(mContext, 3);
		list_meeting_ima_five.setLayoutManager(imageManagerFive);
		list_meeting_ima_five.setNestedScrollingEnabled(false);
		meetingFive = new FilingPictureAdapter(mContext,1);
		list_meeting_ima_five.setAdapter(meetingFive);
		// Same rule as section one: the marker is appended only below 9 entries.
		if (meetingImageStrFive.size() < 9) {
			meetingImageStrFive.add("drawable");
		}
		meetingFive.setList(meetingImageStrFive);
		meetingFive.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
			@Override
			public void upLoadImage(final int position) {
				// Strips the marker and stops at 9 real paths, as in section two.
				if (meetingImageStrFive != null && meetingImageStrFive.size() > 0) {
					for (int i = 0; i < meetingImageStrFive.size(); i++) {
						if (meetingImageStrFive.get(i).equals("drawable")) {
							meetingImageStrFive.remove(meetingImageStrFive.get(i));
						}
					}
					if (meetingImageStrFive.size() == 9) {
						return;
					}
				}
				// Rebuilt from imgUrlMeetFive as in section two, before permission is asked.
				if (meetingImageStrFive != null && !meetingImageStrFive.isEmpty()) {
					meetingImageStrFive.clear();
					if (imgUrlMeetFive != null && imgUrlMeetFive.size() > 0) {
						for (int i = 0; i < imgUrlMeetFive.size(); i++) {
							meetingImageStrFive.add(imgUrlMeetFive.get(i).getUrl());
						}
						if (meetingFive != null) {
							meetingFive.setList(meetingImageStrFive);
						}
					}
				}
				TLog.e("imageList", "imageList:" + meetingImageStrFive.size());
				CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3,  new PermissionBackListener() {
					@Override
					public void isSuccess() {
						int mMaxImageCount = 9;
						// Request code 49 belongs to section five and must not collide with the
						// other sections.
						VideoPicker.getInstance().setTitle("图片选择器").showCamera(true)
								.showImage(true).showVideo(false).filterGif(true)
								.setMaxCount(mMaxImageCount).setSingleType(true)
								.setImagePaths((ArrayList<String>) meetingImageStrFive)
								.setImageLoader(new ImageLoader() {
									@Override
									public void loadImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void loadPreImage(ImageView imageView, String imagePath) {
										Glide.with(imageView.getContext()).load(imagePath).into(imageView);
									}

									@Override
									public void clearMemoryCache() {
										Glide.get(mContext).clearMemory();
									}
								}).start((AppCompatActivity) mContext, 49);
					}
				}, "android.permission.WRITE_EXTERNAL_STORAGE");
			}

			@Override
			public void onDelete(int position, int index) {
				meetingImageStrFive.remove(index);
				// Paired removal as in section two, so indexes must line up in both lists.
				imgUrlMeetFive.remove(index);
				imgUrlMeetFive2.clear();
				imgUrlMeetFive2.addAll(imgUrlMeetFive);
				if (meetingImageStrFive != null && meetingImageStrFive.size() > 0) {
					for (int i = 0; i < meetingImageStrFive.size(); i++) {
						if (meetingImageStrFive.get(i).equals("drawable")) {
							meetingImageStrFive.remove(meetingImageStrFive.get(i));
						}
					}
					meetingImageStrFive.add("drawable");
				}
				meetingFive.setList(meetingImageStrFive);
			}
		});

		LinearLayoutManager filesManagerFive = new LinearLayoutManager(mContext);
		list_meeting_files_five.setLayoutManager(filesManagerFive);
		list_meeting_files_five.setNestedScrollingEnabled(false);
		meetingFilesFiveAdapter = new FilingFileAdapter(mContext);
		list_meeting_files_five.setAdapter(meetingFilesFiveAdapter);
		meetingFilesFiveAdapter.setList(meetingFilesListFive);
		meetingFilesFiveAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
			@Override
			public void onDelete(int position, String id, int isTrue) {
				// Id match as in section one, with removal by position in meetingFilesListFive, so
				// both lists must share order.
				for (int i = 0; i < meetingFilesFiveAdapter.getList().size(); i++) {
					if (meetingFilesFiveAdapter.getList().get(i).getId().equals(id)) {
						meetingFilesListFive.remove(i);
					}
				}
				meetingFilesFiveAdapter.setList(meetingFilesListFive);
			}
		});

	}

}
