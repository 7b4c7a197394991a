package com.galtatec.oa.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galtatec.common.adapter.CommonLabelV3Adapter;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.view.CommonAutoLineFeedLayoutManager;
import com.galtatec.oa.R;
import com.galtatec.oa.examine.ProjectTopDetailView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torsarex.app.frameworklib.ui.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

//单体建档
public class SingleFilingActivity extends BaseActivity implements OnClickCallBackListener {

    private LinearLayout ll_single_project_layout;

    private LinearLayout ll_singer_view;
    private ProjectTopDetailView ll_more_project_layout;
    private EditText tv_project_name;
    private LinearLayout ll_project_name;
    private TextView tv_project_type;
    private LinearLayout ll_project_type;
    private LinearLayout ll_market_fee;
    private TextView tv_project_free;
    private LinearLayout ll_project_free;
    private TextView tv_cooperate_hint;
    private TextView tv_left_one;
    private TextView tv_left_two;
    private ImageView iv_workers;
    private TextView tv_left_three;
    private LinearLayout tv_worker_person_parent;
    private EditText et_cooperate_name;
    private TextView tv_left_four;
    private LinearLayout ll_worker_person_post_parent;
    private TextView tv_left_five;
    private TextView tv_left_six;
    private TextView tv_left_seven;
    private TextView tv_left_eight;
    private TextView tv_left_nine;
    private LinearLayout ll_worker_person_region_parent;
    private TextView et_worker_person_region;
    private LinearLayout et_worker_person_region_parent;
    private TextView tv_left_address;
    private TextView tv_cooperate_name;
    private LinearLayout ll_cooperate_name;
    private LinearLayout ll_cooperate_tro;
    private LinearLayout ll_cooperate_name_top;
    private TextView tv_cooperate_tro;
    private LinearLayout ll_cooperate_tro_two;
    private TextView tv_cooperate_tro_two;
    private RecyclerView list_cooperate_phone_list;
    private LinearLayout ll_cooperate_phone_list;
    private LinearLayout ll_cooperate_tro_third;
    private TextView tv_cooperate_tro_third;
    private LinearLayout ll_cooperate_line;
    private TextView tv_cooperate_line;
    private LinearLayout ll_cooperate_dep;
    private TextView tv_cooperate_dep;
    private LinearLayout ll_cooperate_area;
    private TextView tv_cooperate_area;
    private LinearLayout ll_user_all2;
    private TextView tv_user_all2;
    private LinearLayout ll_single_filing_project_cooperation_description;    //合作描述
    private LinearLayout ll_single_filing_project_head_tro;    //负责人的

    private TextView tv_workers;
    private LinearLayout ll_workers;    //是否合作者
    private LinearLayout ll_workers2;    //不是合作者
    private TextView tv_worker_person;
    private TextView et_worker_person_post;
    private LinearLayout et_worker_person_post_parent;
    private EditText et_worker_person_chat;
    private EditText et_worker_person_card;
    private EditText et_worker_person_brand;
    private EditText et_worker_person_address;


    //项目信息
    private TextView tv_project_head_name;    //项目负责人
    private LinearLayout ll_project_head_name;
    private TextView tv_project_head_department;    //项目负责部门
    private LinearLayout ll_project_head_department;
    private TextView tv_project_head_write;    //项目建档人
    private TextView tv_project_head_time;    //项目建档日期
    private LinearLayout ll_project_head_cost_center;
    private TextView tv_project_head_cost_center;
    private LinearLayout ll_department_view;

    //派工信息
    private LinearLayout ll_worker_product_line_top;    //添加审批人
    private TextView tv_worker_product_line_left;    //审批人
    private TextView tv_worker_product_line;
    private LinearLayout ll_worker_product_line_top_parent;
    private LinearLayout tv_worker_product_line_parent;

    private LinearLayout ll_generation_name;    //代办人转派
    private TextView tv_generation_name;
    private RecyclerView rlv_select_result_list_view;   //审批人
    private RecyclerView rlv_select_result_list_view2;  //代办人
    private CommonLabelV3Adapter commonLabelV3Adapter;  //审批人
    private CommonLabelV3Adapter commonLabelV3Adapter2;  //代办人
    /**
     * Chooses which approver list the first label adapter edits: 1, the default, means typeList5,
     * and anything else means typeListEx5.
     */
    private int contactType = 1;    //默认是1
    /**
     * Approver entries used while contactType is 1. The list starts empty, not null.
     */
    private List<UserInfoListProjectModule.ListBean> typeList5 = new ArrayList<>();
    /**
     * Approver entries used while contactType is not 1.
     */
    private List<UserInfoListProjectModule.ListBean> typeListEx5 = new ArrayList<>();
    /**
     * Agent entries shown by commonLabelV3Adapter2.
     */
    private List<UserInfoListProjectModule.ListBean> typeList6 = new ArrayList<>();


    private LinearLayout ll_btn;
    private TextView tv_submit_btn;     //提交
    private TextView tv_invoice_draft;     //存草稿

    //合作者信息
    private LinearLayout ll_partner_belong_user;

    private LinearLayout ll_partner_yes;
    private TextView tv_partner_yes_enabled;
    private LinearLayout ll_partner_no;
    private TextView tv_partner_no_enabled;

    private LinearLayout ll_partner_view;
    private EditText et_partner_name;
    private TextView tv_partner_belong_user;
    private LinearLayout ll_pay_type_yes;
    private LinearLayout ll_pay_type_no;
    private TextView tv_pay_type_yes_enabled;
    private TextView tv_pay_type_no_enabled;

    //任职地址
    private LinearLayout ll_expert_position_parent;
    private LinearLayout ll_expert_position;
    private TextView tv_expert_position;
    //职称
    private LinearLayout ll_expert_title_parent;
    private LinearLayout ll_expert_title;
    private TextView tv_expert_title;
    //专业特长
    private LinearLayout ll_professional_expertise_parent;
    private EditText et_professional_expertise;

    /**
     * Looks up every view, builds both label lists with their remove-on-tap handlers, and
     * throttles the draft and submit buttons. All of these fields are assigned here, so this has
     * to run before any code reads them. The adapters are built from mContext.
     */
    private void findViewId() {
        ll_single_project_layout = $(R.id.ll_single_project_layout);
        ll_more_project_layout = $(R.id.ll_more_project_layout);
        ll_singer_view = $(R.id.ll_singer_view);
        tv_project_name = $(R.id.tv_project_name);
        ll_project_name = $(R.id.ll_project_name);
        tv_project_type = $(R.id.tv_project_type);
        ll_project_type = $(R.id.ll_project_type);
        ll_market_fee = $(R.id.ll_market_fee);
        tv_project_free = $(R.id.tv_project_free);
        ll_project_free = $(R.id.ll_project_free);
        tv_cooperate_hint = $(R.id.tv_cooperate_hint);
        tv_left_one = $(R.id.tv_left_one);
        tv_left_two = $(R.id.tv_left_two);
        iv_workers = $(R.id.iv_workers);
        tv_left_three = $(R.id.tv_left_three);
        tv_worker_person_parent = $(R.id.tv_worker_person_parent);
        tv_left_four = $(R.id.tv_left_four);
        ll_worker_person_post_parent = $(R.id.ll_worker_person_post_parent);
        tv_left_five = $(R.id.tv_left_five);
        tv_left_six = $(R.id.tv_left_six);
        tv_left_seven = $(R.id.tv_left_seven);
        tv_left_eight = $(R.id.tv_left_eight);
        tv_left_nine = $(R.id.tv_left_nine);
        ll_worker_person_region_parent = $(R.id.ll_worker_person_region_parent);
        et_worker_person_region = $(R.id.et_worker_person_region);
        et_worker_person_region_parent = $(R.id.et_worker_person_region_parent);
        tv_left_address = $(R.id.tv_left_address);
        tv_cooperate_name = $(R.id.tv_cooperate_name);
        ll_cooperate_name = $(R.id.ll_cooperate_name);
        ll_cooperate_tro = $(R.id.ll_cooperate_tro);
        ll_cooperate_name_top = $(R.id.ll_cooperate_name_top);
        tv_cooperate_tro = $(R.id.tv_cooperate_tro);

        et_cooperate_name = $(R.id.et_cooperate_name);
        ll_cooperate_tro_two = $(R.id.ll_cooperate_tro_two);
        tv_cooperate_tro_two = $(R.id.tv_cooperate_tro_two);
        list_cooperate_phone_list = $(R.id.list_cooperate_phone_list);
        ll_cooperate_phone_list = $(R.id.ll_cooperate_phone_list);
        ll_cooperate_tro_third = $(R.id.ll_cooperate_tro_third);
        tv_cooperate_tro_third = $(R.id.tv_cooperate_tro_third);
        ll_cooperate_line = $(R.id.ll_cooperate_line);
        tv_cooperate_line = $(R.id.tv_cooperate_line);
        ll_cooperate_dep = $(R.id.ll_cooperate_dep);
        tv_cooperate_dep = $(R.id.tv_cooperate_dep);
        ll_cooperate_area = $(R.id.ll_cooperate_area);
        tv_cooperate_area = $(R.id.tv_cooperate_area);
        ll_user_all2 = $(R.id.ll_user_all2);
        tv_user_all2 = $(R.id.tv_user_all2);
        // tv_user_all2 is disabled as soon as it is found, so it starts out not taking input.
        tv_user_all2.setEnabled(false);
        ll_single_filing_project_cooperation_description = $(R.id.ll_single_filing_project_cooperation_description);
        ll_single_filing_project_head_tro = $(R.id.ll_single_filing_project_head_tro);


        tv_workers = $(R.id.tv_workers);
        ll_workers = $(R.id.ll_workers);
        ll_workers2 = $(R.id.ll_workers2);
        tv_worker_person = $(R.id.tv_worker_person);
        et_worker_person_post = $(R.id.et_worker_person_post);
        et_worker_person_post_parent = $(R.id.et_worker_person_post_parent);
        et_worker_person_chat = $(R.id.et_worker_person_chat);
        et_worker_person_card = $(R.id.et_worker_person_card);
        et_worker_person_brand = $(R.id.et_worker_person_brand);
        et_worker_person_address = $(R.id.et_worker_person_address);

        tv_project_head_name = $(R.id.tv_project_head_name);
        ll_project_head_name = $(R.id.ll_project_head_name);
        tv_project_head_department = $(R.id.tv_project_head_department);
        ll_project_head_department = $(R.id.ll_project_head_department);

        tv_project_head_write = $(R.id.tv_project_head_write);
        tv_project_head_time = $(R.id.tv_project_head_time);
        ll_project_head_cost_center = $(R.id.ll_project_head_cost_center);
        tv_project_head_cost_center = $(R.id.tv_project_head_cost_center);
        ll_department_view = $(R.id.ll_department_view);

        ll_worker_product_line_top = $(R.id.ll_worker_product_line_top);    //添加审批人
        tv_worker_product_line_left = $(R.id.tv_worker_product_line_left);    //审批人
        tv_worker_product_line = $(R.id.tv_worker_product_line);
        ll_worker_product_line_top_parent = $(R.id.ll_worker_product_line_top_parent);
        tv_worker_product_line_parent = $(R.id.tv_worker_product_line_parent);
        ll_generation_name = $(R.id.ll_generation_name);    //代办人
        tv_generation_name = $(R.id.tv_generation_name);

        rlv_select_result_list_view = $(R.id.rlv_select_result_list_view);   //是审批人
        rlv_select_result_list_view.setLayoutManager(new CommonAutoLineFeedLayoutManager());
        // One adapter instance serves both approver lists. The list it shows is switched through
        // setList, not by creating a new adapter.
        commonLabelV3Adapter = new CommonLabelV3Adapter(mContext);
        // Nested scrolling is turned off for this label list, and for the agent list below, so
        // neither runs its own nested scroll.
        rlv_select_result_list_view.setNestedScrollingEnabled(false);
        rlv_select_result_list_view.setAdapter(commonLabelV3Adapter);
        commonLabelV3Adapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int i, String s, int i1, String s1, boolean b, Object o) {
                // contactType picks which list this one shared adapter is showing: 1 means
                // typeList5, any other value means typeListEx5. The removal and the setList call
                // below must use the same list, or a tapped label would be dropped from one list
                // while the adapter renders the other.
                if (contactType == 1) {

                    if (typeList5 != null && typeList5.size() > 0) {
                        for (int i3 = 0; i3 < typeList5.size(); i3++) {
                            // The callback's second argument s holds the tapped label's id; an
                            // entry whose id matches is removed in place from the list the adapter
                            // was given.
                            if (typeList5.get(i3).getId().equals(s)) {
                                typeList5.remove(i3);
                            }
                        }
                    }
                    // Handing the edited list back makes the tapped label disappear. This also
                    // runs when the list was empty, so an empty list just renders as empty.
                    commonLabelV3Adapter.setList(typeList5);
                } else {
                    if (typeListEx5 != null && typeListEx5.size() > 0) {
                        for (int i3 = 0; i3 < typeListEx5.size(); i3++) {
                            if (typeListEx5.get(i3).getId().equals(s)) {
                                typeListEx5.remove(i3);
                            }
                        }
                    }

                    commonLabelV3Adapter.setList(typeListEx5);
                }
            }
        });


        rlv_select_result_list_view2 = $(R.id.rlv_select_result_list_view2);   //代办人
        rlv_select_result_list_view2.setLayoutManager(new CommonAutoLineFeedLayoutManager());
        commonLabelV3Adapter2 = new CommonLabelV3Adapter(mContext);
        rlv_select_result_list_view2.setNestedScrollingEnabled(false);
        rlv_select_result_list_view2.setAdapter(commonLabelV3Adapter2);
        // Tapping an agent label only edits typeList6. This adapter does not look at contactType.
        commonLabelV3Adapter2.setOnClickCallBackListener((i, s, i1, s1, b, o) -> {
            if (typeList6 != null && typeList6.size() > 0) {
                for (int i3 = 0; i3 < typeList6.size(); i3++) {
                    if (typeList6.get(i3).getId().equals(s)) {
                        typeList6.remove(i3);
                    }
                }
            }
            commonLabelV3Adapter2.setList(typeList6);
        });


        ll_btn = $(R.id.ll_btn);
        tv_submit_btn = $(R.id.tv_submit_btn);    //提交
        tv_invoice_draft = $(R.id.tv_invoice_draft);    //存草稿

        ll_partner_belong_user = $(R.id.ll_partner_belong_user);
        ll_partner_yes = $(R.id.ll_partner_yes);
        tv_partner_yes_enabled = $(R.id.tv_partner_yes_enabled);
        ll_partner_no = $(R.id.ll_partner_no);
        tv_partner_no_enabled = $(R.id.tv_partner_no_enabled);

        ll_partner_view = $(R.id.ll_partner_view);
        et_partner_name = $(R.id.et_partner_name);
        tv_partner_belong_user = $(R.id.tv_partner_belong_user);
        ll_pay_type_yes = $(R.id.ll_pay_type_yes);
        ll_pay_type_no = $(R.id.ll_pay_type_no);
        tv_pay_type_yes_enabled = $(R.id.tv_pay_type_yes_enabled);
        tv_pay_type_no_enabled = $(R.id.tv_pay_type_no_enabled);


        //任职地址
        ll_expert_position_parent = $(R.id.ll_expert_position_parent);
        ll_expert_position = $(R.id.ll_expert_position);
        tv_expert_position = $(R.id.tv_expert_position);
        //职称
        ll_expert_title_parent = $(R.id.ll_expert_title_parent);
        ll_expert_title = $(R.id.ll_expert_title);
        tv_expert_title = $(R.id.tv_expert_title);
        //专业特长
        ll_professional_expertise_parent = $(R.id.ll_professional_expertise_parent);
        et_professional_expertise = $(R.id.et_professional_expertise);

        getSoft();    //获取软键盘高度监听软键盘高度值
        //防止重复点击 点击屏蔽2秒
        RxView.clicks(tv_invoice_draft)
                .throttleFirst(2, TimeUnit.SECONDS)
                //点击间隔2秒
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        draft();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        //防止重复点击 点击屏蔽2秒
        RxView.clicks(tv_submit_btn)
                .throttleFirst(2, TimeUnit.SECONDS)
                //点击间隔2秒
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        //点击了提交
                        submit();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
