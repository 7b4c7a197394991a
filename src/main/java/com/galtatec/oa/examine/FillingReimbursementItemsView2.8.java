package com.galtatec.oa.examine;
import android.content.Context;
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
import com.galtatec.oa.reimbursement.SubmitExpenseAccount2Activity;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * 报销项目中不同费用的界面
 */
public class FillingReimbursementItemsView2 extends LinearLayout {
    /**
     * Cast to AppCompatActivity both for the permission request and for starting the picker, so
     * this view must be created with an AppCompatActivity context.
     */
    private Context mContext;

    /**
     * Copied into SubmitExpenseAccount2Activity.positionItem just before each picker launch. It
     * stays 0 unless something sets it.
     */
    private int positionItem = 0;

    private LinearLayout view_filling_reimbursement_items_one;
    private LinearLayout view_filling_reimbursement_items_two;

//    会议

    private RecyclerView list_meeting_files_one;
    private RecyclerView list_meeting_files_two;
    private RecyclerView list_meeting_files_three;
    private RecyclerView list_meeting_files_four;
    private RecyclerView list_meeting_files_five;
    private View view_reimbursement_items_nine;

    private LinearLayout ll_meeting_yes;
    private LinearLayout ll_meeting_no;
    private TextView tv_meeting_yes;
    private TextView tv_meeting_no;
    private RecyclerView list_meeting_ima_one;
    private RecyclerView list_meeting_ima_two;
    private RecyclerView list_meeting_ima_three;
    private RecyclerView list_meeting_ima_four;
    private RecyclerView list_meeting_ima_five;
    private FilingPictureAdapter meetingOne;
    private FilingPictureAdapter meetingTwo;
    private FilingPictureAdapter meetingThree;
    private FilingPictureAdapter meetingFour;
    private FilingPictureAdapter meetingFive;
    /**
     * Each of these lists may end with the "drawable" placeholder. They are cast to ArrayList when
     * the picker starts, so reassigning one to another List type breaks that cast.
     */
    public List<String> meetingImageStrOne = new ArrayList<>();
    public List<String> meetingImageStrTwo = new ArrayList<>();
    public List<String> meetingImageStrThree = new ArrayList<>();
    public List<String> meetingImageStrFour = new ArrayList<>();
    public List<String> meetingImageStrFive = new ArrayList<>();
    /**
     * Indexed in parallel with the matching meetingImageStr list; image deletes remove the same
     * index here when this list is not empty.
     */
    List<String> uploadImgMeetingUrlOne = new ArrayList<>();
    List<String> uploadImgMeetingUrlTwo = new ArrayList<>();
    List<String> uploadImgMeetingUrlThree = new ArrayList<>();
    List<String> uploadImgMeetingUrlFour = new ArrayList<>();
    List<String> uploadImgMeetingUrlFive = new ArrayList<>();


    /**
     * Indexed in parallel with the matching meetingImageStr list. Every image delete removes the
     * same index here unconditionally.
     */
    private List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<>();


    /**
     * Each list is given to its FilingFileAdapter, and file deletes remove from it by the
     * adapter's index.
     */
    private List<Attachment.AttachmentChild> meetingFilesListOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListTwo = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListFour = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListFive = new ArrayList<>();


    private FilingFileAdapter meetingFilesOneAdapter;
    private FilingFileAdapter meetingFilesTwoAdapter;
    private FilingFileAdapter meetingFilesThreeAdapter;
    private FilingFileAdapter meetingFilesFourAdapter;
    private FilingFileAdapter meetingFilesFiveAdapter;

    /**
     * Looks up the meeting views and wires five identical slots. Each slot has a 3-column image
     * grid capped at 9 images and a file list. Slots differ only in their lists, their
     * setSubmitData code (24 to 28) and their picker request code (45 to 49).
     */
    private void meeting() {
        list_meeting_files_one = findViewById(R.id.list_meeting_files_one);
        list_meeting_files_two = findViewById(R.id.list_meeting_files_two);
        list_meeting_files_three = findViewById(R.id.list_meeting_files_three);
        list_meeting_files_four = findViewById(R.id.list_meeting_files_four);
        list_meeting_files_five = findViewById(R.id.list_meeting_files_five);
        view_reimbursement_items_nine = findViewById(R.id.view_reimbursement_items_nine);
        view_filling_reimbursement_items_one= findViewById(R.id.view_filling_reimbursement_items_one);
        view_filling_reimbursement_items_two= findViewById(R.id.view_filling_reimbursement_items_two);

        ll_meeting_yes = findViewById(R.id.ll_meeting_yes);
        ll_meeting_no = findViewById(R.id.ll_meeting_no);
        tv_meeting_yes = findViewById(R.id.tv_meeting_yes);
        tv_meeting_no = findViewById(R.id.tv_meeting_no);
        list_meeting_ima_one = findViewById(R.id.list_meeting_ima_one);
        list_meeting_ima_two = findViewById(R.id.list_meeting_ima_two);
        list_meeting_ima_three = findViewById(R.id.list_meeting_ima_three);
        list_meeting_ima_four = findViewById(R.id.list_meeting_ima_four);
        list_meeting_ima_five = findViewById(R.id.list_meeting_ima_five);
        // Choosing yes calls setMeetingView(1) and choosing no calls setMeetingView(2). Focus is
        // cleared first in both cases.
        ll_meeting_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                setMeetingView(1);
            }
        });
        ll_meeting_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                setMeetingView(2);
            }
        });
        // Three columns lay the 9-image cap out as at most three full rows, plus the add tile
        // while under the cap.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        // Children are kept when the layout manager detaches instead of being recycled.
        gridLayoutManager.setRecycleChildrenOnDetach(false);
        list_meeting_ima_one.setLayoutManager(gridLayoutManager);
        // Nested scrolling is off, so this grid does not scroll on its own inside an enclosing
        // scroll container.
        list_meeting_ima_one.setNestedScrollingEnabled(false);
        meetingOne = new FilingPictureAdapter(mContext,1);
        list_meeting_ima_one.setAdapter(meetingOne);
        // This runs once per call of meeting(). The check uses the list as it stands at that
        // moment.
        if (meetingImageStrOne.size() < 9) {
            // "drawable" is a placeholder entry, not an image path; the picture adapter shows it
            // as the add tile. It is appended only when fewer than 9 real images exist, so it is
            // always the last entry. For example, 4 images give a list of 5 entries ending in
            // "drawable".
            meetingImageStrOne.add("drawable");
        }
        meetingOne.setList(meetingImageStrOne);
        meetingOne.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                // The placeholder is stripped before counting and before the list goes to the
                // picker as the already-selected paths. Otherwise it would count toward the cap of
                // 9 and be passed on as if it were a file.
                if (meetingImageStrOne != null) {
                    if (meetingImageStrOne.size() > 0) {
                        for (int j = 0; j < meetingImageStrOne.size(); j++) {
                            if (meetingImageStrOne.get(j).equals("drawable")) {
                                meetingImageStrOne.remove(meetingImageStrOne.get(j));
                            }
                        }
                        // Nine real images means the cap is reached. The picker is not opened, and
                        // the list is left without a placeholder, so no add tile is shown.
                        if (meetingImageStrOne.size() == 9) {
                            return;
                        }
                    }
                }

                // Logs the count after the placeholder has been stripped, so it counts only real
                // images.
                TLog.e("imageList", "imageList:" + meetingImageStrOne.size());
                // This static field is overwritten on every picker launch from any slot. It holds
                // only the position of the view that launched most recently.
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                // mContext must be an AppCompatActivity, or this cast throws. The picker starts
                // only inside isSuccess, so if the permission request does not succeed, no picker
                // is opened.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext,3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        // Request code 45 marks a result as belonging to slot one; slots two to
                        // five use 46 to 49. setMaxCount(9) matches the cap checked above. The
                        // cast in setImagePaths holds only while meetingImageStrOne stays an
                        // ArrayList.
                        VideoPicker.getInstance()
                                .setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) meetingImageStrOne)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUrl) {
                                        // Glide is bound to the image view's own context, while
                                        // clearMemoryCache uses mContext.
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);

                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start((AppCompatActivity) mContext, 45);

                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");

            }

            @Override
            public void onDelete(int position, int deletePosition) {
                clearFocusableView();
                // The image list, imgUrlMeetOne and uploadImgMeetingUrlOne are removed at the same
                // index. They must stay in the same order. deletePosition must point at a real
                // image that also exists in imgUrlMeetOne, otherwise remove throws.
                meetingImageStrOne.remove(deletePosition);
                imgUrlMeetOne.remove(deletePosition);
                // 24 identifies slot one to setSubmitData. Slots two to five use 25 to 28, both
                // for image deletes and for file deletes.
                setSubmitData(24);
                // When the upload list is empty, nothing is removed from it. When it is non-empty,
                // it is indexed the same way as the image list.
                if (uploadImgMeetingUrlOne != null && uploadImgMeetingUrlOne.size() > 0) {
                    uploadImgMeetingUrlOne.remove(deletePosition);
                }
                // The placeholder is rebuilt after a delete. Example: ["a","b","drawable"], delete
                // 0, gives ["b","drawable"]; stripping gives ["b"]; re-adding gives
                // ["b","drawable"]. A full list of 9 images, after one delete, has 8 entries plus
                // the placeholder, so the add tile appears again.
                if (meetingImageStrOne != null) {
                    if (meetingImageStrOne.size() > 0) {
                        for (int j = 0; j < meetingImageStrOne.size(); j++) {
                            if (meetingImageStrOne.get(j).equals("drawable")) {
                                meetingImageStrOne.remove(meetingImageStrOne.get(j));
                            }
                        }
                        // Added only when the list is non-empty after the delete. The placeholder
                        // itself keeps it non-empty whenever one was present before.
                        meetingImageStrOne.add("drawable");
                    }
                }
                // The adapter gets the updated list, including the restored placeholder.
                meetingOne.setList(meetingImageStrOne);
            }
        });

        // Same layout setup as the image grid, but as a single-column list for file attachments.
        LinearLayoutManager linearLayoutManager_one = new LinearLayoutManager(mContext);
        linearLayoutManager_one.setRecycleChildrenOnDetach(false);
        list_meeting_files_one.setLayoutManager(linearLayoutManager_one);
        list_meeting_files_one.setNestedScrollingEnabled(false);
        meetingFilesOneAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_one.setAdapter(meetingFilesOneAdapter);
        // The adapter receives meetingFilesListOne itself. The delete handler below depends on the
        // adapter's list and this field keeping the same order.
        meetingFilesOneAdapter.setList(meetingFilesListOne);
        meetingFilesOneAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String certificates, int deletePosition) {

                // The match is made by id (the certificates argument), not by deletePosition. The
                // index found in the adapter's list is then removed from meetingFilesListOne. This
                // only lines up because that same list was handed to the adapter, so both must
                // keep the same order.
                for (int j = 0; j < meetingFilesOneAdapter.getList().size(); j++) {

                    if (meetingFilesOneAdapter.getList().get(j).getId().equals(certificates)) {
                        meetingFilesListOne.remove(j);
                    }
                }
                // The list is handed to the adapter again after removal so the file rows are
                // redrawn.
                meetingFilesOneAdapter.setList(meetingFilesListOne);
                setSubmitData(24);
            }
        });


        // Slot two repeats slot one with image list Two, setSubmitData code 25 and picker request
        // code 46.
        GridLayoutManager gridLayoutManager_meeting_two = new GridLayoutManager(mContext, 3);
        gridLayoutManager_meeting_two.setRecycleChildrenOnDetach(false);
        list_meeting_ima_two.setLayoutManager(gridLayoutManager_meeting_two);
        list_meeting_ima_two.setNestedScrollingEnabled(false);
        meetingTwo = new FilingPictureAdapter(mContext,1);
        list_meeting_ima_two.setAdapter(meetingTwo);
        if (meetingImageStrTwo.size() < 9) {
            meetingImageStrTwo.add("drawable");
        }
        meetingTwo.setList(meetingImageStrTwo);
        meetingTwo.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                if (meetingImageStrTwo != null) {
                    if (meetingImageStrTwo.size() > 0) {
                        for (int j = 0; j < meetingImageStrTwo.size(); j++) {
                            if (meetingImageStrTwo.get(j).equals("drawable")) {
                                meetingImageStrTwo.remove(meetingImageStrTwo.get(j));
                            }
                        }
                        // Nine real images means this slot is full, so the picker is not opened.
                        if (meetingImageStrTwo.size() == 9) {
                            return;
                        }
                    }
                }

                TLog.e("imageList", "imageList:" + meetingImageStrTwo.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext,3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance()
                                .setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) meetingImageStrTwo)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);

                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start((AppCompatActivity) mContext, 46);

                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            @Override
            public void onDelete(int position, int deletePosition) {
                clearFocusableView();
                // As in slot one: image, imgUrlMeetTwo and upload lists share indexes, and
                // deletePosition must be a real image.
                meetingImageStrTwo.remove(deletePosition);
                imgUrlMeetTwo.remove(deletePosition);
                setSubmitData(25);
                if (uploadImgMeetingUrlTwo != null && uploadImgMeetingUrlTwo.size() > 0) {
                    uploadImgMeetingUrlTwo.remove(deletePosition);
                }
                if (meetingImageStrTwo != null) {
                    if (meetingImageStrTwo.size() > 0) {
                        for (int j = 0; j < meetingImageStrTwo.size(); j++) {
                            if (meetingImageStrTwo.get(j).equals("drawable")) {
                                meetingImageStrTwo.remove(meetingImageStrTwo.get(j));
                            }
                        }
                        meetingImageStrTwo.add("drawable");
                    }
                }
                meetingTwo.setList(meetingImageStrTwo);
            }
        });


        // File list for slot two, matched by id and reported with code 25, as in slot one.
        LinearLayoutManager linearLayoutManager_two = new LinearLayoutManager(mContext);
        linearLayoutManager_two.setRecycleChildrenOnDetach(false);
        list_meeting_files_two.setLayoutManager(linearLayoutManager_two);
        list_meeting_files_two.setNestedScrollingEnabled(false);
        meetingFilesTwoAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_two.setAdapter(meetingFilesTwoAdapter);
        meetingFilesTwoAdapter.setList(meetingFilesListTwo);
        meetingFilesTwoAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String certificates, int deletePosition) {
                for (int j = 0; j < meetingFilesTwoAdapter.getList().size(); j++) {

                    if (meetingFilesTwoAdapter.getList().get(j).getId().equals(certificates)) {
                        meetingFilesListTwo.remove(j);
                    }
                }
                meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                setSubmitData(25);
            }
        });


        // Slot three repeats slot one with image list Three, setSubmitData code 26 and picker
        // request code 47.
        GridLayoutManager gridLayoutManager_meeting_three = new GridLayoutManager(mContext, 3);
        gridLayoutManager_meeting_three.setRecycleChildrenOnDetach(false);
        list_meeting_ima_three.setLayoutManager(gridLayoutManager_meeting_three);
        list_meeting_ima_three.setNestedScrollingEnabled(false);
        meetingThree = new FilingPictureAdapter(mContext,1);
        list_meeting_ima_three.setAdapter(meetingThree);
        if (meetingImageStrThree.size() < 9) {
            meetingImageStrThree.add("drawable");
        }
        meetingThree.setList(meetingImageStrThree);
        meetingThree.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                if (meetingImageStrThree != null) {
                    if (meetingImageStrThree.size() > 0) {
                        for (int j = 0; j < meetingImageStrThree.size(); j++) {
                            if (meetingImageStrThree.get(j).equals("drawable")) {
                                meetingImageStrThree.remove(meetingImageStrThree.get(j));
                            }
                        }
                        // Nine real images means this slot is full, so the picker is not opened.
                        if (meetingImageStrThree.size() == 9) {
                            return;
                        }
                    }
                }

                TLog.e("imageList", "imageList:" + meetingImageStrThree.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext,3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance()
                                .setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) meetingImageStrThree)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);

                                    }


                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start((AppCompatActivity) mContext, 47);

                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            @Override
            public void onDelete(int position, int deletePosition) {
                clearFocusableView();
                // As in slot one: image, imgUrlMeetThree and upload lists share indexes, and
                // deletePosition must be a real image.
                meetingImageStrThree.remove(deletePosition);
                imgUrlMeetThree.remove(deletePosition);
                setSubmitData(26);
                if (uploadImgMeetingUrlThree != null && uploadImgMeetingUrlThree.size() > 0) {
                    uploadImgMeetingUrlThree.remove(deletePosition);
                }
                if (meetingImageStrThree != null) {
                    if (meetingImageStrThree.size() > 0) {
                        for (int j = 0; j < meetingImageStrThree.size(); j++) {
                            if (meetingImageStrThree.get(j).equals("drawable")) {
                                meetingImageStrThree.remove(meetingImageStrThree.get(j));
                            }
                        }
                        meetingImageStrThree.add("drawable");
                    }
                }
                meetingThree.setList(meetingImageStrThree);
            }
        });


        // File list for slot three, matched by id and reported with code 26.
        LinearLayoutManager linearLayoutManager_three = new LinearLayoutManager(mContext);
        linearLayoutManager_three.setRecycleChildrenOnDetach(false);
        list_meeting_files_three.setLayoutManager(linearLayoutManager_three);
        list_meeting_files_three.setNestedScrollingEnabled(false);
        meetingFilesThreeAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_three.setAdapter(meetingFilesThreeAdapter);
        meetingFilesThreeAdapter.setList(meetingFilesListThree);
        meetingFilesThreeAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String certificates, int deletePosition) {
                for (int j = 0; j < meetingFilesThreeAdapter.getList().size(); j++) {

                    if (meetingFilesThreeAdapter.getList().get(j).getId().equals(certificates)) {
                        meetingFilesListThree.remove(j);
                    }
                }
                meetingFilesThreeAdapter.setList(meetingFilesListThree);
                setSubmitData(26);
            }
        });


        // Slot four repeats slot one with image list Four, setSubmitData code 27 and picker
        // request code 48.
        GridLayoutManager gridLayoutManager_meeting_four = new GridLayoutManager(mContext, 3);
        gridLayoutManager_meeting_four.setRecycleChildrenOnDetach(false);
        list_meeting_ima_four.setLayoutManager(gridLayoutManager_meeting_four);
        list_meeting_ima_four.setNestedScrollingEnabled(false);
        meetingFour = new FilingPictureAdapter(mContext,1);
        list_meeting_ima_four.setAdapter(meetingFour);
        if (meetingImageStrFour.size() < 9) {
            meetingImageStrFour.add("drawable");
        }
        meetingFour.setList(meetingImageStrFour);
        meetingFour.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                if (meetingImageStrFour != null) {
                    if (meetingImageStrFour.size() > 0) {
                        for (int j = 0; j < meetingImageStrFour.size(); j++) {
                            if (meetingImageStrFour.get(j).equals("drawable")) {
                                meetingImageStrFour.remove(meetingImageStrFour.get(j));
                            }
                        }
                        // Nine real images means this slot is full, so the picker is not opened.
                        if (meetingImageStrFour.size() == 9) {
                            return;
                        }
                    }
                }

                TLog.e("imageList", "imageList:" + meetingImageStrFour.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext,3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance()
                                .setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) meetingImageStrFour)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);

                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start((AppCompatActivity) mContext, 48);

                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            @Override
            public void onDelete(int position, int deletePosition) {
                clearFocusableView();
                // As in slot one: image, imgUrlMeetFour and upload lists share indexes, and
                // deletePosition must be a real image.
                meetingImageStrFour.remove(deletePosition);
                imgUrlMeetFour.remove(deletePosition);
                setSubmitData(27);
                if (uploadImgMeetingUrlFour != null && uploadImgMeetingUrlFour.size() > 0) {
                    uploadImgMeetingUrlFour.remove(deletePosition);
                }
                if (meetingImageStrFour != null) {
                    if (meetingImageStrFour.size() > 0) {
                        for (int j = 0; j < meetingImageStrFour.size(); j++) {
                            if (meetingImageStrFour.get(j).equals("drawable")) {
                                meetingImageStrFour.remove(meetingImageStrFour.get(j));
                            }
                        }
                        meetingImageStrFour.add("drawable");
                    }
                }
                meetingFour.setList(meetingImageStrFour);
            }
        });


        // File list for slot four, matched by id and reported with code 27.
        LinearLayoutManager linearLayoutManager_four = new LinearLayoutManager(mContext);
        linearLayoutManager_four.setRecycleChildrenOnDetach(false);
        list_meeting_files_four.setLayoutManager(linearLayoutManager_four);
        list_meeting_files_four.setNestedScrollingEnabled(false);
        meetingFilesFourAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_four.setAdapter(meetingFilesFourAdapter);
        meetingFilesFourAdapter.setList(meetingFilesListFour);
        meetingFilesFourAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String certificates, int deletePosition) {
                for (int j = 0; j < meetingFilesFourAdapter.getList().size(); j++) {

                    if (meetingFilesFourAdapter.getList().get(j).getId().equals(certificates)) {
                        meetingFilesListFour.remove(j);
                    }
                }
                meetingFilesFourAdapter.setList(meetingFilesListFour);
                setSubmitData(27);
            }
        });


        // Slot five repeats slot one with image list Five, setSubmitData code 28 and picker
        // request code 49.
        GridLayoutManager gridLayoutManager_meeting_five = new GridLayoutManager(mContext, 3);
        gridLayoutManager_meeting_five.setRecycleChildrenOnDetach(false);
        list_meeting_ima_five.setLayoutManager(gridLayoutManager_meeting_five);
        list_meeting_ima_five.setNestedScrollingEnabled(false);
        meetingFive = new FilingPictureAdapter(mContext,1);
        list_meeting_ima_five.setAdapter(meetingFive);
        if (meetingImageStrFive.size() < 9) {
            meetingImageStrFive.add("drawable");
        }
        meetingFive.setList(meetingImageStrFive);
        meetingFive.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                if (meetingImageStrFive != null) {
                    if (meetingImageStrFive.size() > 0) {
                        for (int j = 0; j < meetingImageStrFive.size(); j++) {
                            if (meetingImageStrFive.get(j).equals("drawable")) {
                                meetingImageStrFive.remove(meetingImageStrFive.get(j));
                            }
                        }
                        // Nine real images means this slot is full, so the picker is not opened.
                        if (meetingImageStrFive.size() == 9) {
                            return;
                        }
                    }
                }

                TLog.e("imageList", "imageList:" + meetingImageStrFive.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext,3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance()
                                .setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) meetingImageStrFive)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUrl) {
                                        Glide.with(imageView.getContext()).load(imgUrl).into(imageView);

                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start((AppCompatActivity) mContext, 49);

                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            @Override
            public void onDelete(int position, int deletePosition) {
                clearFocusableView();
                // As in slot one: image, imgUrlMeetFive and upload lists share indexes, and
                // deletePosition must be a real image.
                meetingImageStrFive.remove(deletePosition);
                imgUrlMeetFive.remove(deletePosition);
                setSubmitData(28);
                if (uploadImgMeetingUrlFive != null && uploadImgMeetingUrlFive.size() > 0) {
                    uploadImgMeetingUrlFive.remove(deletePosition);
                }
                if (meetingImageStrFive != null) {
                    if (meetingImageStrFive.size() > 0) {
                        for (int j = 0; j < meetingImageStrFive.size(); j++) {
                            if (meetingImageStrFive.get(j).equals("drawable")) {
                                meetingImageStrFive.remove(meetingImageStrFive.get(j));
                            }
                        }
                        meetingImageStrFive.add("drawable");
                    }
                }
                meetingFive.setList(meetingImageStrFive);
            }
        });


        // File list for slot five, matched by id and reported with code 28.
        LinearLayoutManager linearLayoutManager_five = new LinearLayoutManager(mContext);
        linearLayoutManager_five.setRecycleChildrenOnDetach(false);
        list_meeting_files_five.setLayoutManager(linearLayoutManager_five);
        list_meeting_files_five.setNestedScrollingEnabled(false);
        meetingFilesFiveAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_five.setAdapter(meetingFilesFiveAdapter);
        meetingFilesFiveAdapter.setList(meetingFilesListFive);
        meetingFilesFiveAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String certificates, int deletePosition) {
                for (int j = 0; j < meetingFilesFiveAdapter.getList().size(); j++) {

                    if (meetingFilesFiveAdapter.getList().get(j).getId().equals(certificates)) {
                        meetingFilesListFive.remove(j);
                    }
                }
                meetingFilesFiveAdapter.setList(meetingFilesListFive);
                setSubmitData(28);
            }
        });
    }

}
