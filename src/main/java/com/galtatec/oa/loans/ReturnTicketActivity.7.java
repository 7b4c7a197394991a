package com.galtatec.oa.loans;
import android.Manifest;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.oa.R;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.SaveMeetingAttachment;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.galtatec.oa.ui.adapter.MeetingJiluAdapter;
import com.galtatec.oa.ui.view.ListViewForScrollView;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

public class ReturnTicketActivity extends BaseActivity {

    /**
     * Five parallel groups share the suffixes One to Five across image views, picture adapters,
     * URL lists, file views and file adapters. Keep each group's members together when editing
     * one.
     */
    private RecyclerView list_meeting_ima_one, list_meeting_ima_two, list_meeting_ima_three, list_meeting_ima_four, list_meeting_ima_five;

    private RecyclerView list_meeting_files_one, list_meeting_files_two, list_meeting_files_three, list_meeting_files_four, list_meeting_files_five;
    private FilingFileAdapter meetingFilesOneAdapter, meetingFilesTwoAdapter, meetingFilesThreeAdapter, meetingFilesFourAdapter, meetingFilesFiveAdapter;
    
    private LinearLayout view_reimbursement_items_nine, view_filling_reimbursement_items_one, view_filling_reimbursement_items_two, ll_meeting_yes, ll_meeting_no;

    private TextView tv_meeting_no,tv_meeting_yes;

    private ListViewForScrollView lv_upload_jilu;
    private MeetingJiluAdapter jiluAdapter;
    /**
     * Only 1 and 2 are given meaning by setMeetingView. Any other value is stored without changing
     * the views.
     */
    private int meetingType = 2;//1有会议，2无会议
    /**
     * img
     */
    public List<String> meetingImageStrOne = new ArrayList<>();
    /**
     * Like meetingImageStrOne, each of these lists holds image paths or URLs plus at most one
     * trailing "drawable" entry. Each must remain an ArrayList, because the list is cast to
     * ArrayList when it is handed to the picker.
     */
    public List<String> meetingImageStrTwo = new ArrayList<>();
    public List<String> meetingImageStrThree = new ArrayList<>();
    public List<String> meetingImageStrFour = new ArrayList<>();
    public List<String> meetingImageStrFive = new ArrayList<>();

    private FilingPictureAdapter meetingOne,meetingTwo,meetingThree,meetingFour,meetingFive;

    /**
     * imgUrlMeetOne holds the attachments whose URLs rebuild meetingImageStrOne before the picker
     * opens. A delete removes the same index from both lists.
     */
    private List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetOne2 = new ArrayList<>();

    private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetTwo2 = new ArrayList<>();

    private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetThree2 = new ArrayList<>();

    private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetFour2 = new ArrayList<>();

    private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetFive2 = new ArrayList<>();

    /**
     * File lists are given directly to their FilingFileAdapter, and a delete removes items from
     * these lists by index.
     */
    private List<Attachment.AttachmentChild> meetingFilesListOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListTwo = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListFour = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListFive = new ArrayList<>();

    private List<SaveMeetingAttachment.MeetingAttachmentRecord> jiliList = new ArrayList<>();

    /**
     * Binds the meeting views and wires five identical image-and-file groups. It must run before
     * setMeetingView or any list callback, because those use the fields assigned here.
     */
    private void meeting(){
        list_meeting_files_one = findViewById(R.id.list_meeting_files_one);
        list_meeting_files_two = findViewById(R.id.list_meeting_files_two);
        list_meeting_files_three = findViewById(R.id.list_meeting_files_three);
        list_meeting_files_four = findViewById(R.id.list_meeting_files_four);
        list_meeting_files_five = findViewById(R.id.list_meeting_files_five);

        view_reimbursement_items_nine = findViewById(R.id.view_reimbursement_items_nine);
        view_filling_reimbursement_items_one = findViewById(R.id.view_filling_reimbursement_items_one);
        view_filling_reimbursement_items_two = findViewById(R.id.view_filling_reimbursement_items_two);
        ll_meeting_yes = findViewById(R.id.ll_meeting_yes);
        ll_meeting_no = findViewById(R.id.ll_meeting_no);
        tv_meeting_yes = findViewById(R.id.tv_meeting_yes);
        tv_meeting_no = findViewById(R.id.tv_meeting_no);
        list_meeting_ima_one = findViewById(R.id.list_meeting_ima_one);
        list_meeting_ima_two = findViewById(R.id.list_meeting_ima_two);
        list_meeting_ima_three = findViewById(R.id.list_meeting_ima_three);
        list_meeting_ima_four = findViewById(R.id.list_meeting_ima_four);
        list_meeting_ima_five = findViewById(R.id.list_meeting_ima_five);
        lv_upload_jilu = findViewById(R.id.lv_upload_jilu);
        // jiliList is passed by reference, so later changes to it reach the adapter only when the
        // adapter is told to refresh.
        jiluAdapter = new MeetingJiluAdapter(this,jiliList);
        lv_upload_jilu.setAdapter(jiluAdapter);

        ll_meeting_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMeetingView(1);
            }
        });
        ll_meeting_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMeetingView(2);
            }
        });

        // Three images per row. Nested scrolling is turned off so the grid scrolls with its
        // enclosing scroll view instead of on its own.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        list_meeting_ima_one.setLayoutManager(layoutManager);
        list_meeting_ima_one.setNestedScrollingEnabled(false);
        meetingOne = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_one.setAdapter(meetingOne);
        // "drawable" is a marker entry, not an image. It is appended only while fewer than nine
        // entries exist, and every upload and delete path strips it by exact match.
        if (meetingImageStrOne.size() < 9) {
            meetingImageStrOne.add("drawable");
        }
        meetingOne.setList(meetingImageStrOne);
        // The picker and delete callbacks below treat meetingImageStrOne and imgUrlMeetOne as a
        // pair. Change one only together with the other.
        meetingOne.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int pos) {
                // The "drawable" entry is removed before counting, so nine means nine real images
                // and the picker is not opened once the limit of nine is reached.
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
                // An empty list after stripping skips the rebuild. Otherwise the list is replaced
                // by the URLs from imgUrlMeetOne, in that list's order. If imgUrlMeetOne is empty,
                // the list stays empty and the adapter is not refreshed here.
                if (meetingImageStrOne != null && !meetingImageStrOne.isEmpty()) {
                    meetingImageStrOne.clear();
                    if (imgUrlMeetOne != null && imgUrlMeetOne.size() > 0) {
                        for (int i = 0; i < imgUrlMeetOne.size(); i++) {
                            meetingImageStrOne.add(imgUrlMeetOne.get(i).getUrl());
                        }
                        if (meetingOne != null) {
                            meetingOne.setList(meetingImageStrOne);
                        }
                    }
                }
                TLog.e("imageList", "imageList:" + meetingImageStrOne.size());
                // The picker opens only from isSuccess, so denying WRITE_EXTERNAL_STORAGE leaves
                // the list without its "drawable" entry until the next setList from a delete or a
                // picker result.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        // Each group starts the picker with its own request code: 45 for group one
                        // through 49 for group five. These codes must stay distinct so a result
                        // can be told apart per group. The limit of 9 matches the nine-item checks
                        // on the lists.
                        VideoPicker.getInstance().setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) meetingImageStrOne)
                                .setImageLoader(new me.nereo.multi_image_selector.utils.ImageLoader() {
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
                                        // Clears Glide's memory cache for the whole app context,
                                        // not just the picker's images.
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start((AppCompatActivity) mContext, 45);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            }

            @Override
            public void onDelete(int pos, int position) {
                // The same position is removed from both the display list and imgUrlMeetOne. This
                // only stays correct while the two lists hold matching items in the same order,
                // with the placeholder kept last so it never shifts an index.
                meetingImageStrOne.remove(position);
                imgUrlMeetOne.remove(position);
                // imgUrlMeetOne2 is rebuilt as a full copy after every delete, so it always
                // mirrors imgUrlMeetOne at that moment rather than accumulating history.
                imgUrlMeetOne2.clear();
                imgUrlMeetOne2.addAll(imgUrlMeetOne);

                // The placeholder is stripped and then appended again so it ends up last. For
                // example, a full list of nine images becomes eight images plus "drawable" after
                // one delete. The size check is true whenever the placeholder was present before
                // the delete.
                if (meetingImageStrOne != null && meetingImageStrOne.size() > 0) {
                    for (int i = 0; i < meetingImageStrOne.size(); i++) {
                        if (meetingImageStrOne.get(i).equals("drawable")) {
                            meetingImageStrOne.remove(meetingImageStrOne.get(i));
                        }
                    }
                    meetingImageStrOne.add("drawable");
                }

                meetingOne.setList(meetingImageStrOne);
            }
        });

        final LinearLayoutManager layoutManagerOne = new LinearLayoutManager(mContext);
        list_meeting_files_one.setLayoutManager(layoutManagerOne);
        list_meeting_files_one.setNestedScrollingEnabled(false);
        meetingFilesOneAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_one.setAdapter(meetingFilesOneAdapter);
        meetingFilesOneAdapter.setList(meetingFilesListOne);
        meetingFilesOneAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int pos, String id, int position) {
                // Matching is done by id on the adapter's list, but removal uses the same index on
                // meetingFilesListOne. This relies on setList having been given that very list, so
                // both share one order.
                for (int i = 0; i < meetingFilesOneAdapter.getList().size(); i++) {
                    if (meetingFilesOneAdapter.getList().get(i).getId().equals(id)) {
                        meetingFilesListOne.remove(i);
                    }
                }
                // The list is handed back to the adapter after removal so the displayed rows match
                // meetingFilesListOne.
                meetingFilesOneAdapter.setList(meetingFilesListOne);
            }
        });
/**
 * meeting two
 */
        final GridLayoutManager layoutManagerTwo = new GridLayoutManager(mContext, 3);
        list_meeting_ima_two.setLayoutManager(layoutManagerTwo);
        list_meeting_ima_two.setNestedScrollingEnabled(false);
        meetingTwo = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_two.setAdapter(meetingTwo);
        // Group two follows the same rules as group one: the "drawable" marker while under nine
        // entries, paired lists meetingImageStrTwo and imgUrlMeetTwo, and picker request code 46.
        if (meetingImageStrTwo.size() < 9) {
            meetingImageStrTwo.add("drawable");
        }
        meetingTwo.setList(meetingImageStrTwo);
        meetingTwo.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int pos) {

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
                TLog.e("imageList", "imageList:" + meetingImageStrTwo.size());
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance().setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) meetingImageStrTwo)
                                .setImageLoader(new me.nereo.multi_image_selector.utils.ImageLoader() {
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
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            }

            @Override
            public void onDelete(int pos, int position) {
                // As in group one, this depends on meetingImageStrTwo and imgUrlMeetTwo lining up
                // index by index.
                meetingImageStrTwo.remove(position);
                imgUrlMeetTwo.remove(position);
                imgUrlMeetTwo2.clear();
                imgUrlMeetTwo2.addAll(imgUrlMeetTwo);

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

        final LinearLayoutManager layoutManagerTwoLin = new LinearLayoutManager(mContext);
        list_meeting_files_two.setLayoutManager(layoutManagerTwoLin);
        list_meeting_files_two.setNestedScrollingEnabled(false);
        meetingFilesTwoAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_two.setAdapter(meetingFilesTwoAdapter);
        meetingFilesTwoAdapter.setList(meetingFilesListTwo);
        meetingFilesTwoAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int pos, String id, int position) {
                // Index removal from meetingFilesListTwo relies on it being the list the adapter
                // holds.
                for (int i = 0; i < meetingFilesTwoAdapter.getList().size(); i++) {
                    if (meetingFilesTwoAdapter.getList().get(i).getId().equals(id)) {
                        meetingFilesListTwo.remove(i);
                    }
                }
                meetingFilesTwoAdapter.setList(meetingFilesListTwo);
            }
        });
/**
 meeting three* */

        final GridLayoutManager layoutManagerThree = new GridLayoutManager(mContext, 3);
        list_meeting_ima_three.setLayoutManager(layoutManagerThree);
        list_meeting_ima_three.setNestedScrollingEnabled(false);
        meetingThree = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_three.setAdapter(meetingThree);
        // Group three uses the same rules with meetingImageStrThree, imgUrlMeetThree and picker
        // request code 47.
        if (meetingImageStrThree.size() < 9) {
            meetingImageStrThree.add("drawable");
        }
        meetingThree.setList(meetingImageStrThree);
        meetingThree.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int pos) {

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
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance().setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) meetingImageStrThree)
                                .setImageLoader(new me.nereo.multi_image_selector.utils.ImageLoader() {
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
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            }

            @Override
            public void onDelete(int pos, int position) {
                // Both lists lose the same index, so their order must stay in step.
                meetingImageStrThree.remove(position);
                imgUrlMeetThree.remove(position);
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

        final LinearLayoutManager layoutManagerThreeLin = new LinearLayoutManager(mContext);
        list_meeting_files_three.setLayoutManager(layoutManagerThreeLin);
        list_meeting_files_three.setNestedScrollingEnabled(false);
        meetingFilesThreeAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_three.setAdapter(meetingFilesThreeAdapter);
        meetingFilesThreeAdapter.setList(meetingFilesListThree);
        // The lambda implements the same FilingFileAdapter listener as the anonymous classes in
        // the other groups, with the same index-based removal.
        meetingFilesThreeAdapter.setCertificatesAdapterListener((pos, id, position) -> {
            for (int i = 0; i < meetingFilesThreeAdapter.getList().size(); i++) {
                if (meetingFilesThreeAdapter.getList().get(i).getId().equals(id)) {
                    meetingFilesListThree.remove(i);
                }
            }
            meetingFilesThreeAdapter.setList(meetingFilesListThree);
        });

/**
 * meeting four
 */
        final GridLayoutManager layoutManagerFour = new GridLayoutManager(mContext, 3);
        list_meeting_ima_four.setLayoutManager(layoutManagerFour);
        list_meeting_ima_four.setNestedScrollingEnabled(false);
        meetingFour = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_four.setAdapter(meetingFour);
        // Group four uses the same rules with meetingImageStrFour, imgUrlMeetFour and picker
        // request code 48.
        if (meetingImageStrFour.size() < 9) {
            meetingImageStrFour.add("drawable");
        }
        meetingFour.setList(meetingImageStrFour);
        meetingFour.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int pos) {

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
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance().setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) meetingImageStrFour)
                                .setImageLoader(new me.nereo.multi_image_selector.utils.ImageLoader() {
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
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            }

            @Override
            public void onDelete(int pos, int position) {
                // Both lists lose the same index, so their order must stay in step.
                meetingImageStrFour.remove(position);
                imgUrlMeetFour.remove(position);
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

        final LinearLayoutManager layoutManagerFourLin = new LinearLayoutManager(mContext);
        list_meeting_files_four.setLayoutManager(layoutManagerFourLin);
        list_meeting_files_four.setNestedScrollingEnabled(false);
        meetingFilesFourAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_four.setAdapter(meetingFilesFourAdapter);
        meetingFilesFourAdapter.setList(meetingFilesListFour);
        meetingFilesFourAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int pos, String id, int position) {
                // Index removal from meetingFilesListFour relies on it being the list the adapter
                // holds.
                for (int i = 0; i < meetingFilesFourAdapter.getList().size(); i++) {
                    if (meetingFilesFourAdapter.getList().get(i).getId().equals(id)) {
                        meetingFilesListFour.remove(i);
                    }
                }
                meetingFilesFourAdapter.setList(meetingFilesListFour);
            }
        });
/**
 * meeting five
 */

        final GridLayoutManager layoutManagerFive = new GridLayoutManager(mContext, 3);
        list_meeting_ima_five.setLayoutManager(layoutManagerFive);
        list_meeting_ima_five.setNestedScrollingEnabled(false);
        meetingFive = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_five.setAdapter(meetingFive);
        // Group five uses the same rules with meetingImageStrFive, imgUrlMeetFive and picker
        // request code 49.
        if (meetingImageStrFive.size() < 9) {
            meetingImageStrFive.add("drawable");
        }
        meetingFive.setList(meetingImageStrFive);
        meetingFive.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int pos) {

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
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance().setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) meetingImageStrFive)
                                .setImageLoader(new me.nereo.multi_image_selector.utils.ImageLoader() {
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
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            }

            @Override
            public void onDelete(int pos, int position) {
                // Both lists lose the same index, so their order must stay in step.
                meetingImageStrFive.remove(position);
                imgUrlMeetFive.remove(position);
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

        final LinearLayoutManager layoutManagerFiveLin = new LinearLayoutManager(mContext);
        list_meeting_files_five.setLayoutManager(layoutManagerFiveLin);
        list_meeting_files_five.setNestedScrollingEnabled(false);
        meetingFilesFiveAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_five.setAdapter(meetingFilesFiveAdapter);
        meetingFilesFiveAdapter.setList(meetingFilesListFive);
        meetingFilesFiveAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int pos, String id, int position) {
                // Index removal from meetingFilesListFive relies on it being the list the adapter
                // holds.
                for (int i = 0; i < meetingFilesFiveAdapter.getList().size(); i++) {
                    if (meetingFilesFiveAdapter.getList().get(i).getId().equals(id)) {
                        meetingFilesListFive.remove(i);
                    }
                }
                meetingFilesFiveAdapter.setList(meetingFilesListFive);
            }
        });
    }

    /**
     * Stores the choice in meetingType and toggles which label is enabled. The two filling item
     * sections are shown only for 1 and hidden for 2.
     */
    private void setMeetingView(int pos){
        meetingType = pos;
        switch (pos){
            case 1:
                tv_meeting_yes.setEnabled(true);
                tv_meeting_no.setEnabled(false);
                view_filling_reimbursement_items_one.setVisibility(View.VISIBLE);
                view_filling_reimbursement_items_two.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_meeting_no.setEnabled(true);
                tv_meeting_yes.setEnabled(false);
                // GONE rather than INVISIBLE, so the hidden sections take no space in the layout.
                view_filling_reimbursement_items_one.setVisibility(View.GONE);
                view_filling_reimbursement_items_two.setVisibility(View.GONE);
                break;
        }

    }
    /**
     * @param pos ：下标
     * @Des 图片上传
     */
    private void uploadImages(List<String> imageList, int pos) {
        TLog.e("imageList:", "imageList:" + new Gson().toJson(imageList));
        // Starts false, so a list holding only "drawable" entries, or an empty list, goes to
        // actionSubmit.
        boolean isUrl = false;
        for (int i = 0; i < imageList.size(); i++) {
            if (!imageList.get(i).contains("drawable")) {
                if (imageList.get(i).contains("https://") || imageList.get(i).contains("http://")) {
                    isUrl = true;
                } else {
                    isUrl = false;
                }
            }
        }
        // When isUrl is true the list is only logged and actionSubmit is not called, so a list
        // ending in a remote URL produces no upload from this method.
        if (isUrl) {
            TLog.e("adfasdfasd", "adfasdfasdfasd222211:" + imageList.toString());
        } else {
            // Working on a copy leaves the caller's list, including its trailing "drawable" entry,
            // unchanged for the adapter that still displays it.
            List<String> imageList1 = new ArrayList<>();
            imageList1.addAll(imageList);
            if (imageList1.size() > 0) {
                for (int i = 0; i < imageList1.size(); i++) {
                    // Only entries exactly equal to "drawable" are dropped here. A path that
                    // merely contains the word stays in the submitted list, although the isUrl
                    // check above ignored it.
                    if (imageList1.get(i).equals("drawable")) {
                        imageList1.remove(imageList1.get(i));
                    }
                }
            }
            TLog.e("imageList:", "imageList:" + imageList1.toString());
            // pos is passed through unchanged to actionSubmit together with the filtered copy.
            actionSubmit(imageList1,pos);
        }
    }
}
