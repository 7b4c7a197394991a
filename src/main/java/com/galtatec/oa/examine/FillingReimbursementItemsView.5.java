package com.galtatec.oa.examine;
import android.Manifest;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.view.bubbleview.BubbleTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.callback.ExpenseItemTypeListener;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.galtatec.oa.reimbursement.ExpenseAlertDialog;
import com.galtatec.oa.reimbursement.SubmitExpenseAccountActivity;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torsarex.app.frameworklib.utils.TLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * Deprecated composite form. Its Context is cast to AppCompatActivity for permission requests and
 * the image picker, so it must be hosted by an AppCompatActivity or those casts throw
 * ClassCastException.
 */
@Deprecated
public class FillingReimbursementItemsView extends LinearLayout implements View.OnClickListener {

    private Context mContext;



    private EditText et_treat_user_name;
    private EditText et_treat_company_name;
    private EditText et_treat_user_post;
    private TextView tv_apply_name;
    private LinearLayout ll_apply_name;


    private RecyclerView fee_cert_urls;
    private EditText et_fee_desc;
    private TextView tv_fee_desc_num;
    private LinearLayout ll_pay_urls;


    private LinearLayout ll_tp_yes;
    private TextView tv_tp_yes_enabled;
    private TextView tv_tp_yes_txt;
    private LinearLayout ll_tp_no;
    private TextView tv_tp_no_enabled;
    private TextView tv_tp_no_txt;

    private LinearLayout ll_is_display_tp;

    private BubbleTextView bubbleTextView_keynote_tp;//气泡控件
    private BubbleTextView bubbleTextView_same_tp;//气泡控件
    private LinearLayout ll_keynote_txt_tp;
    private TextView tv_keynote_txt_tp;
    private ImageView iv_keynote_txt_tp;
    private LinearLayout ll_same_txt_tp;
    private TextView tv_same_txt_tp;
    private ImageView iv_same_txt_tp;

    private LinearLayout ll_tips_top_tp;
    private TextView tv_note_txt_tp;

    private EditText et_tv_desc_txt_tp;
    private TextView tv_desc_txt_tp_num;


    private LinearLayout ll_expense_type_tp;

    List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseListTP = new ArrayList<>();

    /**
     * Only "1" (key) and "2" (general) are handled. Any other value makes the expense-type click
     * open no dialog.
     */
    private String tpDangerType = "1";//1重点，2一般

    //[报销项重点]子集
    private String tpTopFeeTypeId = "";//重点
    /**
     * Each danger type keeps its own first- and second-level choice. Switching types keeps both,
     * and the stored ids are passed back to the dialog as the preselection.
     */
    private String tpTopFeeTypeIdSecond = "";//重点
    private String tpTopFeeTypeNameTP = "";//重点
    private String tpTopFeeTypeNameTPSecond = "";//重点
    //[报销项一般]子集
    private String tpSecFeeTypeId = "";//一般
    private String tpSecFeeTypeIdSecond = "";//一般
    private String tpSecFeeTypeNameTP = "";//一般
    private String tpSecFeeTypeNameTPSecond = "";//一般

    /**
     * Shared by both types, so these hold whatever the last dialog selection set, whichever type
     * it came from.
     */
    private String dangerTypeStrTP = "";//重点一般项搜索option
    private String treatTypeTP = "";//重点一般项搜索option treatType

    private int positionItem = 0;

    private FilingPictureAdapter faultPictureAdapter3;//费用凭证图片
    /**
     * Holds the chosen images plus at most one "drawable" marker entry, 9 entries at most. It is
     * cast to ArrayList before going to the picker, so it must stay an ArrayList.
     */
    public List<String> imageListStrThree = new ArrayList<>();
    List<String> uploadImgUrlThree = new ArrayList<>();


    //治疗人及申请人
    private void treatUserName() {
        et_treat_user_name = (EditText) findViewById(R.id.et_treat_user_name);
        tv_apply_name = (TextView) findViewById(R.id.tv_apply_name);
        ll_apply_name = (LinearLayout) findViewById(R.id.ll_apply_name);
        et_treat_company_name = (EditText) findViewById(R.id.et_treat_company_name);
        et_treat_user_post = (EditText) findViewById(R.id.et_treat_user_post);

        //(5)费用凭证创建
        treatFeeCert();

        // Lookup fires only after typing pauses for 500 ms. debounce emits off the main thread by
        // default, hence observeOn before touching views. Blank names send no request and leave
        // ll_apply_name as it was.
        RxTextView.textChanges(et_treat_user_name)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (!TextUtils.isEmpty(et_treat_user_name.getText().toString().trim())) {
                            RequestHelp.getLastExpenseByTreatUser(et_treat_user_name.getText().toString().trim(), new OnClickCallBackListener() {
                                @Override
                                public void OnClickButton(int position, String idReturn, int statusReturn, String msg, boolean result, Object obj) {
                                    TLog.e("saveModExpenseModule", "====1:" + msg);
                                    // An empty reply hides the applicant row. Otherwise the reply
                                    // text is shown in it.
                                    if (TextUtils.isEmpty(msg)) {
                                        ll_apply_name.setVisibility(View.GONE);
                                    } else {
                                        ll_apply_name.setVisibility(View.VISIBLE);
                                        tv_apply_name.setText(msg);
                                    }
                                }
                            });
                        }
                    }
                });

        et_treat_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s0, int start, int count, int after) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====1:" + s0.toString());
            }

            @Override
            public void onTextChanged(CharSequence s0, int start, int before, int count) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====2:" + s0.toString());
            }

            @Override
            public void afterTextChanged(Editable s0) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====3:" + s0.toString());

                setSubmitData(5);

            }
        });
        et_treat_company_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s0, int start, int count, int after) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====1:" + s0.toString());
            }

            @Override
            public void onTextChanged(CharSequence s0, int start, int before, int count) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====2:" + s0.toString());
            }

            @Override
            public void afterTextChanged(Editable s0) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====3:" + s0.toString());
                setSubmitData(51);

            }
        });
        et_treat_user_post.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s0, int start, int count, int after) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====1:" + s0.toString());
            }

            @Override
            public void onTextChanged(CharSequence s0, int start, int before, int count) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====2:" + s0.toString());
            }

            @Override
            public void afterTextChanged(Editable s0) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====3:" + s0.toString());
                setSubmitData(52);

            }
        });

    }

    //(5)费用证明凭证
    private void feeCertPay() {
        fee_cert_urls = (RecyclerView) findViewById(R.id.fee_cert_urls);
        et_fee_desc = (EditText) findViewById(R.id.et_fee_desc);
        tv_fee_desc_num = (TextView) findViewById(R.id.tv_fee_desc_num);
        ll_pay_urls = (LinearLayout) findViewById(R.id.ll_pay_urls);
        TextView tv_fee_desc = (TextView) findViewById(R.id.tv_fee_desc);

        // The 30- and 50-character minimums are only stated in this hint text. Nothing in this
        // view enforces them.
        tv_fee_desc.setText(Html.fromHtml("费用描述非常重要！请务必认真、清晰、完整的描述报销项的款项用途、事由、方式等因素，要求最低不低于30字，财务重点监管项不低于50字。" +
                "<font color = '#5285F5'><u>点击查看“费用描述范本”</u></font>"));

        et_fee_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s0, int start, int count, int after) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====1:" + s0.toString());
            }

            @Override
            public void onTextChanged(CharSequence s0, int start, int before, int count) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====2:" + s0.toString());
                // Shows the current length against 200, e.g. 35 characters shows "35-200字". This
                // is display only, and no limit is applied here.
                tv_fee_desc_num.setText(s0.length() + "-200字");
            }

            @Override
            public void afterTextChanged(Editable s0) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====3:" + s0.toString());
                setSubmitData(6);
            }
        });

        //(5)凭证图片
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        // Three columns, so the 9-image maximum fills three rows.
        fee_cert_urls.setLayoutManager(gridLayoutManager);
        // Lets the grid scroll with its parent instead of on its own.
        fee_cert_urls.setNestedScrollingEnabled(false);

        //(5)凭证图片
        faultPictureAdapter3 = new FilingPictureAdapter(mContext, 1);
        fee_cert_urls.setAdapter(faultPictureAdapter3);
        // The marker is appended only while there is room, i.e. fewer than 9 entries.
        if (imageListStrThree.size() < 9) {
            imageListStrThree.add("drawable");
        }
        faultPictureAdapter3.setList(imageListStrThree);

        //(5)凭证图片点击监听
        faultPictureAdapter3.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                // Strips the marker before counting. With 9 real images it returns without opening
                // the picker. An empty list goes straight to the picker.
                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    for (int i = 0; i < imageListStrThree.size(); i++) {
                        if (imageListStrThree.get(i).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(i));
                        }
                    }

                    if (imageListStrThree.size() == 9) {
                        return;
                    }

                }

                TLog.e("imageList", "imageList:" + imageListStrThree.size());
                // Copied into a static field of SubmitExpenseAccountActivity before the picker
                // starts. Being static, it holds only the most recently launched item.
                SubmitExpenseAccountActivity.positionItem = positionItem;
                //清除view焦点
                clearFocusableView();
                // Permission request code 3. The picker opens only after WRITE_EXTERNAL_STORAGE is
                // granted, using request code 43.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        showImageLoader((ArrayList<String>) imageListStrThree, 43);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int delete, int position) {
                clearFocusableView();
                // Both lists are removed at the same index, so they must stay index-aligned.
                // uploadImgUrlThree is only touched when it is non-empty.
                imageListStrThree.remove(position);
                if (uploadImgUrlThree != null && uploadImgUrlThree.size() > 0) {
                    uploadImgUrlThree.remove(position);
                }

                // The marker is stripped and then appended once, so it always ends up last. If the
                // deletion empties the list, no marker is re-added.
                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    for (int i = 0; i < imageListStrThree.size(); i++) {
                        if (imageListStrThree.get(i).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(i));
                        }
                    }
                    imageListStrThree.add("drawable");
                }
                faultPictureAdapter3.setList(imageListStrThree);
                setSubmitData(9);
            }
        });
    }

    /**
     * Images only, GIFs filtered, up to 9. Passing the current list preselects the earlier picks.
     * The picker is started from mContext with type as its request code.
     */
    private void showImageLoader(ArrayList<String> imageListStr, int type) {
        VideoPicker.getInstance()
                .setTitle("图片选择器")//设置标题
                .showCamera(true)//设置是否显示摄像头按钮
                .showImage(true)//设置是否显示图片
                .showVideo(false)//设置是否显示视频
                .filterGif(true)
                .setMaxCount(9)//设置最大选择图片数目
                .setSingleType(true)//设置图片视频不能同时选择
                .setImagePaths(imageListStr)//保存上一次选择图片的状态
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
                        // Glide's clearMemory must run on the main thread.
                        Glide.get(mContext).clearMemory();
                    }
                })
                .start((AppCompatActivity) mContext, type);//启动相册
    }

    //[5]TP
    private void TP() {
        //TP是否显示控件
        ll_tp_yes = (LinearLayout) findViewById(R.id.ll_tp_yes);
        tv_tp_yes_enabled = (TextView) findViewById(R.id.tv_tp_yes_enabled);
        tv_tp_yes_txt = (TextView) findViewById(R.id.tv_tp_yes_txt);
        ll_tp_no = (LinearLayout) findViewById(R.id.ll_tp_no);
        tv_tp_no_enabled = (TextView) findViewById(R.id.tv_tp_no_enabled);
        tv_tp_no_txt = (TextView) findViewById(R.id.tv_tp_no_txt);
        ll_is_display_tp = (LinearLayout) findViewById(R.id.ll_is_display_tp);

        //TP重点或者一般单元控件
        bubbleTextView_keynote_tp = (BubbleTextView) findViewById(R.id.bubbleTextView_keynote_tp);//气泡控件
        bubbleTextView_same_tp = (BubbleTextView) findViewById(R.id.bubbleTextView_same_tp);//气泡控件
        ll_keynote_txt_tp = (LinearLayout) findViewById(R.id.ll_keynote_txt_tp);
        tv_keynote_txt_tp = (TextView) findViewById(R.id.tv_keynote_txt_tp);
        iv_keynote_txt_tp = (ImageView) findViewById(R.id.iv_keynote_txt_tp);
        ll_same_txt_tp = (LinearLayout) findViewById(R.id.ll_same_txt_tp);
        tv_same_txt_tp = (TextView) findViewById(R.id.tv_same_txt_tp);
        iv_same_txt_tp = (ImageView) findViewById(R.id.iv_same_txt_tp);

        //TP Top提示区控件
        ll_tips_top_tp = (LinearLayout) findViewById(R.id.ll_tips_top_tp);
        tv_note_txt_tp = (TextView) findViewById(R.id.tv_note_txt_tp);

        //TP真实描述信息
        et_tv_desc_txt_tp = (EditText) findViewById(R.id.et_tv_desc_txt_tp);
        tv_desc_txt_tp_num = (TextView) findViewById(R.id.tv_desc_txt_tp_num);

        //TP报销项类型
        ll_expense_type_tp = (LinearLayout) findViewById(R.id.ll_expense_type_tp);

        ll_tp_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // 1 selects the "yes" state, and the no-listener below passes 0.
                disPlayViewTP(1);

            }
        });

        ll_tp_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                disPlayViewTP(0);
            }
        });

        bubbleTextView_keynote_tp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();

                // The second argument differs per path: 3 and 4 on a bubble tap, 5 and 6 after a
                // dialog selection.
                setBubbleTextViewTP(1, 3);//先走气泡切换结果
                getModExpenseItemTypeTreeTP(1);
            }
        });

        bubbleTextView_same_tp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();

                setBubbleTextViewTP(2, 4);//先走气泡切换结果

                getModExpenseItemTypeTreeTP(2);
            }
        });

        //报销项类型
        ll_expense_type_tp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // Both branches use the same ModExpenseListTP and differ only in title and in
                // which stored selection is preselected.
                if (tpDangerType.equals("1")) {
                    //显示选择报销项的dialog
                    ExpenseAlertDialog.showDialogExpense(mContext, "重点监控项", ModExpenseListTP, tpTopFeeTypeId, tpTopFeeTypeIdSecond, false, new ExpenseItemTypeListener() {
                        @Override
                        public void ItemChooseData(int itemPosition, String itemPositionSecond, String itemSecondValue, String idReturn, String msg, ModExpenseItemTypeTreeModule.ListBean listBean) {
                            // Both name views show this type's first- and second-level names,
                            // replacing whatever the other type had shown.
                            tpTopFeeTypeId = idReturn;
                            tpTopFeeTypeNameTP = msg;

                            tpTopFeeTypeIdSecond = itemPositionSecond;
                            tpTopFeeTypeNameTPSecond = itemSecondValue;

                            tv_keynote_txt_tp.setText(tpTopFeeTypeNameTP);//搜索属性传递（重点（第一优先级/一般（防止重点二级嵌套第一级后，第一级是存在二级列表的））
                            tv_same_txt_tp.setText(tpTopFeeTypeNameTPSecond);//搜索属性传递（重点（第一优先级/一般（防止重点二级嵌套第一级后，第一级是存在二级列表的））
                            dangerTypeStrTP = listBean.getDesc();//搜索属性传递（重点（第一优先级/一般（防止重点二级嵌套第一级后，第一级是存在二级列表的））
                            treatTypeTP = listBean.getTreatType() + "";//搜索属性传递（重点（第一优先级/一般（防止重点二级嵌套第一级后，第一级是存在二级列表的））

                            setBubbleTextViewTP(1, 5);
                        }
                    });
                } else if (tpDangerType.equals("2")) {
                    ExpenseAlertDialog.showDialogExpense(mContext, "一般监控项", ModExpenseListTP, tpSecFeeTypeId, tpSecFeeTypeIdSecond, false, new ExpenseItemTypeListener() {
                        @Override
                        public void ItemChooseData(int itemPosition, String itemPositionSecond, String itemSecondValue, String idReturn, String msg, ModExpenseItemTypeTreeModule.ListBean listBean) {
                            tpSecFeeTypeId = idReturn;
                            tpSecFeeTypeNameTP = msg;

                            tpSecFeeTypeIdSecond = itemPositionSecond;
                            tpSecFeeTypeNameTPSecond = itemSecondValue;

                            tv_keynote_txt_tp.setText(tpSecFeeTypeNameTP);//搜索属性传递（重点（第一优先级/一般（防止重点二级嵌套第一级后，第一级是存在二级列表的））
                            tv_same_txt_tp.setText(tpSecFeeTypeNameTPSecond);//搜索属性传递（重点（第一优先级/一般（防止重点二级嵌套第一级后，第一级是存在二级列表的））
                            dangerTypeStrTP = listBean.getDesc();//搜索属性传递（重点（第一优先级/一般（防止重点二级嵌套第一级后，第一级是存在二级列表的））
                            treatTypeTP = listBean.getTreatType() + "";//搜索属性传递（重点（第一优先级/一般（防止重点二级嵌套第一级后，第一级是存在二级列表的））

                            setBubbleTextViewTP(2, 6);
                        }
                    });
                }
            }
        });
        et_tv_desc_txt_tp.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same length counter as the fee description, with code 7 reported after each
                // change.
                tv_desc_txt_tp_num.setText(s.length() + "-200字");
            }

            @Override
            public void afterTextChanged(Editable s) {
                setSubmitData(7);
            }
        });
    }

}
