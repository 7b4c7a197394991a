package com.galtatec.oa.examine;

import android.Manifest;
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
 * A LinearLayout holding a yes/no meeting toggle and five attachment slots. Each slot pairs an
 * image grid with a file list, and the slots differ only in their lists, picker request code (45
 * to 49) and submit code (24 to 28).
 */
public class FillingReimbursementItemsView2Loans extends LinearLayout {

    private LinearLayout ll_meeting_no, ll_meeting_yes,
            view_filling_reimbursement_items_two, view_filling_reimbursement_items_one;
    private TextView tv_meeting_yes, tv_meeting_no;
    private View view_reimbursement_items_nine;


    private RecyclerView list_meeting_ima_one;
    private RecyclerView list_meeting_files_one;
    private FilingPictureAdapter meetingOne;
    private FilingFileAdapter meetingFilesOneAdapter;

    private RecyclerView list_meeting_ima_two;
    private RecyclerView list_meeting_files_two;
    private FilingPictureAdapter meetingTwo;
    private FilingFileAdapter meetingFilesTwoAdapter;

    private RecyclerView list_meeting_ima_three;
    private RecyclerView list_meeting_files_three;
    private FilingPictureAdapter meetingThree;
    private FilingFileAdapter meetingFilesThreeAdapter;

    private RecyclerView list_meeting_ima_four;
    private RecyclerView list_meeting_files_four;
    private FilingPictureAdapter meetingFour;
    private FilingFileAdapter meetingFilesFourAdapter;

    private RecyclerView list_meeting_ima_five;
    private RecyclerView list_meeting_files_five;
    private FilingPictureAdapter meetingFive;
    private FilingFileAdapter meetingFilesFiveAdapter;

    private Context mContext;
    /**
     * Defaults to 0 and is copied into SubmitExpenseAccount2Activity.positionItem each time a
     * picker is opened.
     */
    private int positionItem = 0;

    /**
     * These path lists are public and passed to the picker and adapters as-is. Any list assigned
     * here must stay an ArrayList because of the casts in upLoadImage.
     */
    public List<String> meetingImageStrOne = new ArrayList<>();
    public List<String> meetingImageStrTwo = new ArrayList<>();
    public List<String> meetingImageStrThree = new ArrayList<>();
    public List<String> meetingImageStrFour = new ArrayList<>();
    public List<String> meetingImageStrFive = new ArrayList<>();

    List<String> uploadImgMeetingUrlOne = new ArrayList<>();
    List<String> uploadImgMeetingUrlTwo = new ArrayList<>();
    List<String> uploadImgMeetingUrlThree = new ArrayList<>();
    List<String> uploadImgMeetingUrlFour = new ArrayList<>();
    List<String> uploadImgMeetingUrlFive = new ArrayList<>();

    private List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<>();

    private List<Attachment.AttachmentChild> meetingFilesListOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListTwo = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListFour = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListFive = new ArrayList<>();

    // Binds the meeting views and sets up the five picture and file lists with their handlers.
    private void meeting() {
        // findViewById only finds these ids after the layout has been inflated into this view.
        // mContext must also be set before meeting() runs, because every adapter and layout
        // manager below is built from it.
        list_meeting_files_one = (RecyclerView) this.findViewById(R.id.list_meeting_files_one);
        list_meeting_files_two = (RecyclerView) this.findViewById(R.id.list_meeting_files_two);
        list_meeting_files_three = (RecyclerView) this.findViewById(R.id.list_meeting_files_three);
        list_meeting_files_four = (RecyclerView) this.findViewById(R.id.list_meeting_files_four);
        list_meeting_files_five = (RecyclerView) this.findViewById(R.id.list_meeting_files_five);


        view_reimbursement_items_nine = this.findViewById(R.id.view_reimbursement_items_nine);

        view_filling_reimbursement_items_one = (LinearLayout) this.findViewById(R.id.view_filling_reimbursement_items_one);
        view_filling_reimbursement_items_two = (LinearLayout) this.findViewById(R.id.view_filling_reimbursement_items_two);

        ll_meeting_yes = (LinearLayout) this.findViewById(R.id.ll_meeting_yes);
        ll_meeting_no = (LinearLayout) this.findViewById(R.id.ll_meeting_no);

        tv_meeting_yes = (TextView) this.findViewById(R.id.tv_meeting_yes);
        tv_meeting_no = (TextView) this.findViewById(R.id.tv_meeting_no);

        list_meeting_ima_one = (RecyclerView) this.findViewById(R.id.list_meeting_ima_one);
        list_meeting_ima_two = (RecyclerView) this.findViewById(R.id.list_meeting_ima_two);
        list_meeting_ima_three = (RecyclerView) this.findViewById(R.id.list_meeting_ima_three);
        list_meeting_ima_four = (RecyclerView) this.findViewById(R.id.list_meeting_ima_four);
        list_meeting_ima_five = (RecyclerView) this.findViewById(R.id.list_meeting_ima_five);

        // "Yes" passes 1 and "no" passes 2 to setMeetingView. Both clear focus first, as every
        // handler in this view does.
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

        //meeting_one
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setRecycleChildrenOnDetach(false);
        // Three columns, so the 9-image limit fills at most three rows.
        list_meeting_ima_one.setLayoutManager(gridLayoutManager);
        // Nested scrolling is off so the list does not scroll on its own and scrolling is handled
        // by the enclosing scroll container.
        list_meeting_ima_one.setNestedScrollingEnabled(false);
        meetingOne = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_one.setAdapter(meetingOne);
        // A "drawable" entry is appended after the real paths only while there are fewer than 9.
        // The list the adapter shows is therefore real paths plus at most one placeholder. Running
        // meeting() again appends a second placeholder.
        if (meetingImageStrOne.size() < 9) {
            meetingImageStrOne.add("drawable");
        }
        meetingOne.setList(meetingImageStrOne);
        meetingOne.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int id_) {
                // The "drawable" placeholder is stripped before the picker opens, so only real
                // paths reach setImagePaths. With 9 real paths the method returns without opening
                // the picker. The placeholder is not re-added here.
                if (meetingImageStrOne != null && meetingImageStrOne.size() > 0) {
                    for (int i = 0; i < meetingImageStrOne.size(); i++) {
                        if (meetingImageStrOne.get(i).equals("drawable")) {
                            meetingImageStrOne.remove(meetingImageStrOne.get(i));
                        }
                    }
                    if (meetingImageStrOne.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + meetingImageStrOne.size());
                // This view's positionItem is copied into the activity's static field before the
                // permission request and picker start. The value is therefore in place by the time
                // the picker returns to the activity.
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                // The picker is started only from isSuccess. If the permission request does not
                // succeed, nothing is launched, and the placeholder already stripped above stays
                // removed.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        // The cast to ArrayList holds only while meetingImageStrOne is still the
                        // ArrayList it was initialised with. The field is public, so assigning
                        // another List type would make this cast throw ClassCastException.
                        VideoPicker.getInstance().setTitle("图片选择器").

                                showCamera(true).
                                showImage(true).
                                showVideo(false).
                                filterGif(true).setMaxCount(9).

                                setSingleType(true).
                                setImagePaths((ArrayList<String>) meetingImageStrOne).
                                setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        // Clears Glide's memory cache through mContext rather than
                                        // an image view's context, since no view is passed in.
                                        Glide.get(mContext).clearMemory();
                                    }
                                }).start((AppCompatActivity) mContext, 45);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int position_) {
                clearFocusableView();
                // position_ indexes three parallel lists: meetingImageStrOne, imgUrlMeetOne and
                // uploadImgMeetingUrlOne. They must stay index-aligned. imgUrlMeetOne is removed
                // from without a size check, so it must hold an entry at position_ or remove
                // throws IndexOutOfBoundsException.
                meetingImageStrOne.remove(position_);
                imgUrlMeetOne.remove(position_);
                // Slot one reports with 24, and slots two to five use 25 to 28. Image and file
                // deletions in the same slot share the same code.
                setSubmitData(24);
                // uploadImgMeetingUrlOne is trimmed only when it is non-empty. An empty upload
                // list is left alone rather than throwing.
                if (uploadImgMeetingUrlOne != null && uploadImgMeetingUrlOne.size() > 0) {
                    uploadImgMeetingUrlOne.remove(position_);
                }
                // Example: with [a, b, "drawable"] and position_ 0, the removal gives [b,
                // "drawable"], the loop strips it to [b], and one placeholder is appended to give
                // [b, "drawable"]. With 9 real paths there is no placeholder, so deleting one
                // leaves 8 and the append brings the add entry back. If the list ends up empty,
                // nothing is appended.
                if (meetingImageStrOne != null && meetingImageStrOne.size() > 0) {
                    for (int i = 0; i < meetingImageStrOne.size(); i++) {
                        if (meetingImageStrOne.get(i).equals("drawable")) {
                            meetingImageStrOne.remove(meetingImageStrOne.get(i));
                        }
                    }
                    // The placeholder is appended only after every existing one is stripped, so
                    // the list ends with exactly one.
                    meetingImageStrOne.add("drawable");

                }
                // The adapter is handed the same list object again after the edits, so it shows
                // the trimmed list with its single trailing placeholder.
                meetingOne.setList(meetingImageStrOne);
            }
        });

        LinearLayoutManager imgLayoutManagerOne = new LinearLayoutManager(mContext);
        // Children are kept on detach, matching the image grid above.
        imgLayoutManagerOne.setRecycleChildrenOnDetach(false);
        list_meeting_files_one.setLayoutManager(imgLayoutManagerOne);
        list_meeting_files_one.setNestedScrollingEnabled(false);
        meetingFilesOneAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_one.setAdapter(meetingFilesOneAdapter);
        meetingFilesOneAdapter.setList(meetingFilesListOne);
        meetingFilesOneAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String id, int position_) {
                for (int i = 0; i < meetingFilesOneAdapter.getList().size(); i++) {
                    if (((Attachment.AttachmentChild) meetingFilesOneAdapter.getList().get(i)).getId().equals(id)) {
                        meetingFilesListOne.remove(i);
                    }
                }
                meetingFilesOneAdapter.setList(meetingFilesListOne);
                // Uses the same code as the image deletion in this slot, 24, so both kinds of
                // attachment change are reported the same way.
                setSubmitData(24);
            }
        });


        //meeting_two
        GridLayoutManager gridLayoutManager_two = new GridLayoutManager(mContext, 3);
        gridLayoutManager_two.setRecycleChildrenOnDetach(false);
        list_meeting_ima_two.setLayoutManager(gridLayoutManager_two);
        list_meeting_ima_two.setNestedScrollingEnabled(false);
        meetingTwo = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_two.setAdapter(meetingTwo);
        // Slot two follows slot one, with its own lists, request code 46 and submit code 25.
        if (meetingImageStrTwo.size() < 9) {
            meetingImageStrTwo.add("drawable");
        }
        meetingTwo.setList(meetingImageStrTwo);
        meetingTwo.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int id_) {
                if (meetingImageStrTwo != null && meetingImageStrTwo.size() > 0) {
                    for (int i = 0; i < meetingImageStrTwo.size(); i++) {
                        if (meetingImageStrTwo.get(i).equals("drawable")) {
                            meetingImageStrTwo.remove(meetingImageStrTwo.get(i));
                        }
                    }
                    if (meetingImageStrTwo.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + meetingImageStrTwo.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance().setTitle("图片选择器").

                                showCamera(true).
                                showImage(true).
                                showVideo(false).
                                filterGif(true).setMaxCount(9).

                                setSingleType(true).
                                setImagePaths((ArrayList<String>) meetingImageStrTwo).
                                setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                }).start((AppCompatActivity) mContext, 46);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int position_) {
                clearFocusableView();
                // Same rule as slot one: index position_ must exist in meetingImageStrTwo and
                // imgUrlMeetTwo, and uploadImgMeetingUrlTwo is trimmed only when non-empty.
                meetingImageStrTwo.remove(position_);
                imgUrlMeetTwo.remove(position_);
                setSubmitData(25);
                if (uploadImgMeetingUrlTwo != null && uploadImgMeetingUrlTwo.size() > 0) {
                    uploadImgMeetingUrlTwo.remove(position_);
                }
                if (meetingImageStrTwo != null && meetingImageStrTwo.size() > 0) {
                    for (int i = 0; i < meetingImageStrTwo.size(); i++) {
                        if (meetingImageStrTwo.get(i).equals("drawable")) {
                            meetingImageStrTwo.remove(meetingImageStrTwo.get(i));
                        }
                    }
                    meetingImageStrTwo.add("drawable");

                }
                meetingTwo.setList(meetingImageStrTwo);
            }
        });

        LinearLayoutManager imgLayoutManagerTwo = new LinearLayoutManager(mContext);
        imgLayoutManagerTwo.setRecycleChildrenOnDetach(false);
        list_meeting_files_two.setLayoutManager(imgLayoutManagerTwo);
        list_meeting_files_two.setNestedScrollingEnabled(false);
        meetingFilesTwoAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_two.setAdapter(meetingFilesTwoAdapter);
        meetingFilesTwoAdapter.setList(meetingFilesListTwo);
        meetingFilesTwoAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String id, int position_) {
                // Index i from the adapter's list is removed from meetingFilesListTwo, so both
                // must hold the same entries in the same order.
                for (int i = 0; i < meetingFilesTwoAdapter.getList().size(); i++) {
                    if (((Attachment.AttachmentChild) meetingFilesTwoAdapter.getList().get(i)).getId().equals(id)) {
                        meetingFilesListTwo.remove(i);
                    }
                }
                meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                setSubmitData(25);
            }
        });

        //meeting_three
        GridLayoutManager gridLayoutManager_three = new GridLayoutManager(mContext, 3);
        gridLayoutManager_three.setRecycleChildrenOnDetach(false);
        list_meeting_ima_three.setLayoutManager(gridLayoutManager_three);
        list_meeting_ima_three.setNestedScrollingEnabled(false);
        meetingThree = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_three.setAdapter(meetingThree);
        // Slot three follows slot one, with its own lists, request code 47 and submit code 26.
        if (meetingImageStrThree.size() < 9) {
            meetingImageStrThree.add("drawable");
        }
        meetingThree.setList(meetingImageStrThree);
        meetingThree.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int id_) {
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
                TLog.e("imageList", "imageList:" + meetingImageStrThree.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance().setTitle("图片选择器").

                                showCamera(true).
                                showImage(true).
                                showVideo(false).
                                filterGif(true).setMaxCount(9).

                                setSingleType(true).
                                setImagePaths((ArrayList<String>) meetingImageStrThree).
                                setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                }).start((AppCompatActivity) mContext, 47);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int position_) {
                clearFocusableView();
                // Same rule as slot one: the three slot-three lists must stay index-aligned for
                // position_.
                meetingImageStrThree.remove(position_);
                imgUrlMeetThree.remove(position_);
                setSubmitData(26);
                if (uploadImgMeetingUrlThree != null && uploadImgMeetingUrlThree.size() > 0) {
                    uploadImgMeetingUrlThree.remove(position_);
                }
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

        LinearLayoutManager imgLayoutManagerThree = new LinearLayoutManager(mContext);
        imgLayoutManagerThree.setRecycleChildrenOnDetach(false);
        list_meeting_files_three.setLayoutManager(imgLayoutManagerThree);
        list_meeting_files_three.setNestedScrollingEnabled(false);
        meetingFilesThreeAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_three.setAdapter(meetingFilesThreeAdapter);
        meetingFilesThreeAdapter.setList(meetingFilesListThree);
        meetingFilesThreeAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String id, int position_) {
                // Index i from the adapter's list is removed from meetingFilesListThree, so both
                // must hold the same entries in the same order.
                for (int i = 0; i < meetingFilesThreeAdapter.getList().size(); i++) {
                    if (((Attachment.AttachmentChild) meetingFilesThreeAdapter.getList().get(i)).getId().equals(id)) {
                        meetingFilesListThree.remove(i);
                    }
                }
                meetingFilesThreeAdapter.setList(meetingFilesListThree);
                setSubmitData(26);
            }
        });

        //meeting_four
        GridLayoutManager gridLayoutManager_four = new GridLayoutManager(mContext, 3);
        gridLayoutManager_four.setRecycleChildrenOnDetach(false);
        list_meeting_ima_four.setLayoutManager(gridLayoutManager_four);
        list_meeting_ima_four.setNestedScrollingEnabled(false);
        meetingFour = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_four.setAdapter(meetingFour);
        // Slot four follows slot one, with its own lists, request code 48 and submit code 27.
        if (meetingImageStrFour.size() < 9) {
            meetingImageStrFour.add("drawable");
        }
        meetingFour.setList(meetingImageStrFour);
        meetingFour.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int id_) {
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
                TLog.e("imageList", "imageList:" + meetingImageStrFour.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance().setTitle("图片选择器").

                                showCamera(true).
                                showImage(true).
                                showVideo(false).
                                filterGif(true).setMaxCount(9).

                                setSingleType(true).
                                setImagePaths((ArrayList<String>) meetingImageStrFour).
                                setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                }).start((AppCompatActivity) mContext, 48);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int position_) {
                clearFocusableView();
                // Same rule as slot one: the three slot-four lists must stay index-aligned for
                // position_.
                meetingImageStrFour.remove(position_);
                imgUrlMeetFour.remove(position_);
                setSubmitData(27);
                if (uploadImgMeetingUrlFour != null && uploadImgMeetingUrlFour.size() > 0) {
                    uploadImgMeetingUrlFour.remove(position_);
                }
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

        LinearLayoutManager imgLayoutManagerFour = new LinearLayoutManager(mContext);
        imgLayoutManagerFour.setRecycleChildrenOnDetach(false);
        list_meeting_files_four.setLayoutManager(imgLayoutManagerFour);
        list_meeting_files_four.setNestedScrollingEnabled(false);
        meetingFilesFourAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_four.setAdapter(meetingFilesFourAdapter);
        meetingFilesFourAdapter.setList(meetingFilesListFour);
        meetingFilesFourAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String id, int position_) {
                // Index i from the adapter's list is removed from meetingFilesListFour, so both
                // must hold the same entries in the same order.
                for (int i = 0; i < meetingFilesFourAdapter.getList().size(); i++) {
                    if (((Attachment.AttachmentChild) meetingFilesFourAdapter.getList().get(i)).getId().equals(id)) {
                        meetingFilesListFour.remove(i);
                    }
                }
                meetingFilesFourAdapter.setList(meetingFilesListFour);
                setSubmitData(27);
            }
        });


        //meeting_five
        GridLayoutManager gridLayoutManager_five = new GridLayoutManager(mContext, 3);
        gridLayoutManager_five.setRecycleChildrenOnDetach(false);
        list_meeting_ima_five.setLayoutManager(gridLayoutManager_five);
        list_meeting_ima_five.setNestedScrollingEnabled(false);
        meetingFive = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_five.setAdapter(meetingFive);
        // Slot five follows slot one, with its own lists, request code 49 and submit code 28.
        if (meetingImageStrFive.size() < 9) {
            meetingImageStrFive.add("drawable");
        }
        meetingFive.setList(meetingImageStrFive);
        meetingFive.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int id_) {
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
                TLog.e("imageList", "imageList:" + meetingImageStrFive.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance().setTitle("图片选择器").

                                showCamera(true).
                                showImage(true).
                                showVideo(false).
                                filterGif(true).setMaxCount(9).

                                setSingleType(true).
                                setImagePaths((ArrayList<String>) meetingImageStrFive).
                                setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                }).start((AppCompatActivity) mContext, 49);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int position_) {
                clearFocusableView();
                // Same rule as slot one: the three slot-five lists must stay index-aligned for
                // position_.
                meetingImageStrFive.remove(position_);
                imgUrlMeetFive.remove(position_);
                setSubmitData(28);
                if (uploadImgMeetingUrlFive != null && uploadImgMeetingUrlFive.size() > 0) {
                    uploadImgMeetingUrlFive.remove(position_);
                }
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

        LinearLayoutManager imgLayoutManagerFive = new LinearLayoutManager(mContext);
        imgLayoutManagerFive.setRecycleChildrenOnDetach(false);
        list_meeting_files_five.setLayoutManager(imgLayoutManagerFive);
        list_meeting_files_five.setNestedScrollingEnabled(false);
        meetingFilesFiveAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_five.setAdapter(meetingFilesFiveAdapter);
        meetingFilesFiveAdapter.setList(meetingFilesListFive);
        meetingFilesFiveAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String id, int position_) {
                // Index i from the adapter's list is removed from meetingFilesListFive, so both
                // must hold the same entries in the same order.
                for (int i = 0; i < meetingFilesFiveAdapter.getList().size(); i++) {
                    if (((Attachment.AttachmentChild) meetingFilesFiveAdapter.getList().get(i)).getId().equals(id)) {
                        meetingFilesListFive.remove(i);
                    }
                }
                meetingFilesFiveAdapter.setList(meetingFilesListFive);
                setSubmitData(28);
            }
        });
    }

}
