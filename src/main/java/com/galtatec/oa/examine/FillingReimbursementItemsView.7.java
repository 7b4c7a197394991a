package com.galtatec.oa.examine;

import android.Manifest;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.oa.R;
import com.galtatec.oa.reimbursement.SubmitExpenseAccountActivity;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Deprecated LinearLayout for the meeting part of a reimbursement form. It holds a yes/no toggle
 * and seven picture grids that are built the same way. Each grid has its own list of picture
 * strings, its own list of uploaded URLs, and its own pair of request codes.
 */
@Deprecated
public class FillingReimbursementItemsView extends LinearLayout implements View.OnClickListener {
    private Context mContext;

    /**
     * Looks up child views by id, so it must run after the layout has been inflated into this view
     * and after mContext is set. It wires the yes/no toggle and the seven grids. Each grid gets a
     * fresh adapter, so calling this again replaces the previous adapters.
     */
    private void meeting() {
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
        list_meeting_ima_six = findViewById(R.id.list_meeting_ima_six);
        list_meeting_ima_seven = findViewById(R.id.list_meeting_ima_seven);
        // "Yes" calls setMeetingView(1) and "no" calls setMeetingView(2); both clear focus first.
        ll_meeting_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                setMeetingView(1);
            }
        });
        ll_meeting_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                setMeetingView(2);
            }
        });

        /**
         * 会议明细 - 会议开始时间
         */
        final GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        // Three columns per row. Each of the seven grids builds its own GridLayoutManager, because
        // a RecyclerView LayoutManager cannot be attached to more than one RecyclerView.
        list_meeting_ima_one.setLayoutManager(manager);
        // Nested scrolling is turned off so the grid leaves scrolling to its parent instead of
        // scrolling on its own.
        list_meeting_ima_one.setNestedScrollingEnabled(false);
        // Every grid is created with the same second argument, 1.
        meetingOne = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_one.setAdapter(meetingOne);

        // The "drawable" marker is appended only while the list has fewer than 9 entries, so a
        // grid that already holds 9 gets none. The lists are public and may be filled before
        // meeting() runs.
        if (meetingImageStrOne.size() < 9) {
            meetingImageStrOne.add("drawable");
        }
        meetingOne.setList(meetingImageStrOne);
        meetingOne.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int size) {
                /**
                 * 多选最大是9张图，已满9张时不再选择
                 */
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
                // The static field is written before the permission request. That way it already
                // holds this view's positionItem when the picker opens.
                SubmitExpenseAccountActivity.positionItem = positionItem;
                clearFocusableView();
                // This cast needs the view to be created with an AppCompatActivity as its context.
                // Any other context throws ClassCastException as soon as a picture is requested.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        // This cast only works while meetingImageStrOne is still an ArrayList,
                        // which the field initializer makes it. The field is public, so assigning
                        // another List type would make this line throw. Code 45 belongs to this
                        // grid only; the other six grids pass 46 to 51.
                        showImageLoader((ArrayList<String>) meetingImageStrOne, 45);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int deletePosition) {

                clearFocusableView();
                // deletePosition is removed from both meetingImageStrOne and
                // uploadImgMeetingUrlOne. A picture and its uploaded URL therefore have to sit at
                // the same index in the two lists.
                meetingImageStrOne.remove(deletePosition);
                if (uploadImgMeetingUrlOne != null && uploadImgMeetingUrlOne.size() > 0) {
                    uploadImgMeetingUrlOne.remove(deletePosition);
                }
                // After the removal, "drawable" markers are stripped and one is appended, so the
                // list ends with the marker again. If the removal left the list empty, this block
                // is skipped and no marker is added.
                if (meetingImageStrOne != null && meetingImageStrOne.size() > 0) {
                    for (int i = 0; i < meetingImageStrOne.size(); i++) {
                        if (meetingImageStrOne.get(i).equals("drawable")) {
                            meetingImageStrOne.remove(meetingImageStrOne.get(i));
                        }
                    }
                    meetingImageStrOne.add("drawable");
                }

                meetingOne.setList(meetingImageStrOne);
                // Each grid passes its own code here: 10 for this grid, up to 16 for the seventh.
                // When a section is added or moved, keep this code paired with its showImageLoader
                // code.
                setSubmitData(10);
            }
        });

        /**
         * 会议明细 - 会议主题
         */
        final GridLayoutManager manager1 = new GridLayoutManager(mContext, 3);
        list_meeting_ima_two.setLayoutManager(manager1);
        list_meeting_ima_two.setNestedScrollingEnabled(false);
        meetingTwo = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_two.setAdapter(meetingTwo);
        if (meetingImageStrTwo.size() < 9) {
            meetingImageStrTwo.add("drawable");
        }
        meetingTwo.setList(meetingImageStrTwo);
        meetingTwo.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int size) {

                // Same cap rule as the first grid: markers are stripped first, and the method
                // stops once 9 real entries remain.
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
                SubmitExpenseAccountActivity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        showImageLoader((ArrayList<String>) meetingImageStrTwo, 46);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }

            @Override
            public void onDelete(int position, int deletePosition) {

                clearFocusableView();
                // Removes the same index from meetingImageStrTwo and uploadImgMeetingUrlTwo, so
                // those two lists must stay index-aligned.
                meetingImageStrTwo.remove(deletePosition);
                if (uploadImgMeetingUrlTwo != null && uploadImgMeetingUrlTwo.size() > 0) {
                    uploadImgMeetingUrlTwo.remove(deletePosition);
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
                setSubmitData(11);
            }
        });

        /**
         * 会议明细 - 会议参加人员
         */
        final GridLayoutManager manager2 = new GridLayoutManager(mContext, 3);
        list_meeting_ima_three.setLayoutManager(manager2);
        list_meeting_ima_three.setNestedScrollingEnabled(false);
        meetingThree = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_three.setAdapter(meetingThree);
        if (meetingImageStrThree.size() < 9) {
            meetingImageStrThree.add("drawable");
        }
        meetingThree.setList(meetingImageStrThree);
        meetingThree.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int size) {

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
                SubmitExpenseAccountActivity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        showImageLoader((ArrayList<String>) meetingImageStrThree, 47);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int deletePosition) {

                clearFocusableView();
                meetingImageStrThree.remove(deletePosition);
                if (uploadImgMeetingUrlThree != null && uploadImgMeetingUrlThree.size() > 0) {
                    uploadImgMeetingUrlThree.remove(deletePosition);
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
                setSubmitData(12);
            }
        });
        /**
         * 会议明细 - 会议地点
         */
        final GridLayoutManager manager3 = new GridLayoutManager(mContext, 3);
        list_meeting_ima_four.setLayoutManager(manager3);
        list_meeting_ima_four.setNestedScrollingEnabled(false);
        meetingFour = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_four.setAdapter(meetingFour);
        if (meetingImageStrFour.size() < 9) {
            meetingImageStrFour.add("drawable");
        }
        meetingFour.setList(meetingImageStrFour);
        meetingFour.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int size) {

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
                SubmitExpenseAccountActivity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        showImageLoader((ArrayList<String>) meetingImageStrFour, 48);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int deletePosition) {

                clearFocusableView();
                meetingImageStrFour.remove(deletePosition);
                if (uploadImgMeetingUrlFour != null && uploadImgMeetingUrlFour.size() > 0) {
                    uploadImgMeetingUrlFour.remove(deletePosition);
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
                setSubmitData(13);

            }
        });
        /**
         * 会议明细 - 会议本次预算
         */
        final GridLayoutManager manager4 = new GridLayoutManager(mContext, 3);
        list_meeting_ima_five.setLayoutManager(manager4);
        list_meeting_ima_five.setNestedScrollingEnabled(false);
        meetingFive = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_five.setAdapter(meetingFive);
        if (meetingImageStrFive.size() < 9) {
            meetingImageStrFive.add("drawable");
        }
        meetingFive.setList(meetingImageStrFive);
        meetingFive.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int size) {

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
                SubmitExpenseAccountActivity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        showImageLoader((ArrayList<String>) meetingImageStrFive, 49);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int deletePosition) {
                clearFocusableView();
                meetingImageStrFive.remove(deletePosition);
                if (uploadImgMeetingUrlFive != null && uploadImgMeetingUrlFive.size() > 0) {
                    uploadImgMeetingUrlFive.remove(deletePosition);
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
                setSubmitData(14);
            }
        });
        /**
         * 会议明细 - 与会人员类别
         */
        final GridLayoutManager manager5 = new GridLayoutManager(mContext, 3);
        list_meeting_ima_six.setLayoutManager(manager5);
        list_meeting_ima_six.setNestedScrollingEnabled(false);
        meetingSix = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_six.setAdapter(meetingSix);
        if (meetingImageStrSix.size() < 9) {
            meetingImageStrSix.add("drawable");
        }
        meetingSix.setList(meetingImageStrSix);
        meetingSix.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int size) {

                if (meetingImageStrSix != null && meetingImageStrSix.size() > 0) {
                    for (int i = 0; i < meetingImageStrSix.size(); i++) {
                        if (meetingImageStrSix.get(i).equals("drawable")) {
                            meetingImageStrSix.remove(meetingImageStrSix.get(i));
                        }
                    }
                    if (meetingImageStrSix.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + meetingImageStrSix.size());
                SubmitExpenseAccountActivity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        showImageLoader((ArrayList<String>) meetingImageStrSix, 50);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int deletePosition) {
                clearFocusableView();
                meetingImageStrSix.remove(deletePosition);
                if (uploadImgMeetingUrlSix != null && uploadImgMeetingUrlSix.size() > 0) {
                    uploadImgMeetingUrlSix.remove(deletePosition);
                }
                if (meetingImageStrSix != null && meetingImageStrSix.size() > 0) {
                    for (int i = 0; i < meetingImageStrSix.size(); i++) {
                        if (meetingImageStrSix.get(i).equals("drawable")) {
                            meetingImageStrSix.remove(meetingImageStrSix.get(i));
                        }
                    }
                    meetingImageStrSix.add("drawable");
                }
                meetingSix.setList(meetingImageStrSix);
                setSubmitData(15);
            }
        });
        /**
         * 会议明细 - 会议类别
         */
        final GridLayoutManager manager6 = new GridLayoutManager(mContext, 3);
        list_meeting_ima_seven.setLayoutManager(manager6);
        list_meeting_ima_seven.setNestedScrollingEnabled(false);
        meetingSeven = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_seven.setAdapter(meetingSeven);
        if (meetingImageStrSeven.size() < 9) {
            meetingImageStrSeven.add("drawable");
        }
        meetingSeven.setList(meetingImageStrSeven);
        meetingSeven.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int size) {

                if (meetingImageStrSeven != null && meetingImageStrSeven.size() > 0) {
                    for (int i = 0; i < meetingImageStrSeven.size(); i++) {
                        if (meetingImageStrSeven.get(i).equals("drawable")) {
                            meetingImageStrSeven.remove(meetingImageStrSeven.get(i));
                        }
                    }
                    if (meetingImageStrSeven.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + meetingImageStrSeven.size());
                SubmitExpenseAccountActivity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        showImageLoader((ArrayList<String>) meetingImageStrSeven, 51);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int deletePosition) {
                clearFocusableView();
                meetingImageStrSeven.remove(deletePosition);
                if (uploadImgMeetingUrlSeven != null && uploadImgMeetingUrlSeven.size() > 0) {
                    uploadImgMeetingUrlSeven.remove(deletePosition);
                }
                if (meetingImageStrSeven != null && meetingImageStrSeven.size() > 0) {
                    for (int i = 0; i < meetingImageStrSeven.size(); i++) {
                        if (meetingImageStrSeven.get(i).equals("drawable")) {
                            meetingImageStrSeven.remove(meetingImageStrSeven.get(i));
                        }
                    }
                    meetingImageStrSeven.add("drawable");
                }
                meetingSeven.setList(meetingImageStrSeven);
                setSubmitData(16);
            }
        });
    }

    //是否开启会议申请
    private LinearLayout ll_meeting_yes, ll_meeting_no;
    private TextView tv_meeting_yes, tv_meeting_no;
    private LinearLayout view_filling_reimbursement_items_one, view_filling_reimbursement_items_two;

    private RecyclerView list_meeting_ima_one, list_meeting_ima_two, list_meeting_ima_three, list_meeting_ima_four, list_meeting_ima_five, list_meeting_ima_six, list_meeting_ima_seven;

    /**
     * Copied into SubmitExpenseAccountActivity.positionItem before each picker request. It must
     * hold this view's item index by the time a picture is added.
     */
    private int positionItem = 0;

    private FilingPictureAdapter meetingOne, meetingTwo, meetingThree, meetingFour, meetingFive, meetingSix, meetingSeven;
    /**
     * 会议申请
     */
    public List<String> meetingImageStrOne = new ArrayList<>();  //会议明细 - 会议开始时间
    /**
     * Like meetingImageStrOne, this list must stay an ArrayList because the picker call casts it.
     */
    public List<String> meetingImageStrTwo = new ArrayList<>();  //会议明细 - 会议主题
    public List<String> meetingImageStrThree = new ArrayList<>();  //会议明细 - 会议参加人员
    public List<String> meetingImageStrFour = new ArrayList<>(); //会议明细 - 会议地点
    public List<String> meetingImageStrFive = new ArrayList<>();  //会议明细 - 会议本次预算
    public List<String> meetingImageStrSix = new ArrayList<>(); //会议明细 - 与会人员类别
    public List<String> meetingImageStrSeven = new ArrayList<>(); //会议明细 - 会议类别


    /**
     * Each upload list pairs with the image list of the same number and is trimmed at the same
     * index on delete. The removal is skipped while an upload list is empty.
     */
    List<String> uploadImgMeetingUrlOne = new ArrayList<>();
    List<String> uploadImgMeetingUrlTwo = new ArrayList<>();
    List<String> uploadImgMeetingUrlThree = new ArrayList<>();
    List<String> uploadImgMeetingUrlFour = new ArrayList<>();
    List<String> uploadImgMeetingUrlFive = new ArrayList<>();
    List<String> uploadImgMeetingUrlSix = new ArrayList<>();
    List<String> uploadImgMeetingUrlSeven = new ArrayList<>();
}
