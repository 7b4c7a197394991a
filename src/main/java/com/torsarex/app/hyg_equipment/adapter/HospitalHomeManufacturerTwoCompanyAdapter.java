/*
 * Binds a list of company cards for a RecyclerView. Each card shows a logo, a highlighted name, an
 * optional phone area, optional engineer avatars and a toggle for adding the company to or
 * removing it from the user's common list. The adapter-wide type picks one of three styling
 * variants in onBindViewHolder. Phone taps either go through a permission dialog before dialing a
 * single number, or open a list dialog when there are several. The attention toggle calls the
 * network API, and on success it flips the item's status locally, refreshes the list and posts an
 * EventBus event carrying the company id and the type.
 */
package com.torsarex.app.hyg_equipment.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonTelsModule;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.view.CommonAlertStyleDialog;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerModule;
import com.torsarex.app.hyg_equipment.module.SuccessStrModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;
import com.torsarex.app.hyg_equipment.view.OverlapDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HospitalHomeManufacturerTwoCompanyAdapter extends BaseAdapter<HospitalHomeManufacturerModule, HospitalHomeManufacturerTwoCompanyAdapter.ReportRecordItemViewHolder> {

    /**
     * Selects the row styling in onBindViewHolder (1, 2 or 3) and is appended to the attention
     * event payload. Any other value leaves only the elements hidden for all types, and the rest
     * stays as inflated.
     */
    private int type = 0;
    private OnClickCallBackListener onClickCallBackListener;
    /**
     * One decoration instance is shared by the inner engineer list of every row. It is added only
     * when that list has no decoration yet, so rebinding a recycled holder never stacks it twice.
     */
    private OverlapDecoration overlapDecoration = new OverlapDecoration();
    /**
     * Built once from the construction context and reused to show the message from each attention
     * request.
     */
    private CustomToast customToast;

    /**
     * The type is fixed for the adapter's lifetime, because no setter exists for it.
     */
    public HospitalHomeManufacturerTwoCompanyAdapter(Context mContext, List<HospitalHomeManufacturerModule> list, int type) {
        super(mContext, list);
        this.type = type;
        customToast = new CustomToast(mContext);
    }

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public ReportRecordItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root layout params from the XML, so the holder
        // constructor sets width and height itself.
        View root = View.inflate(mContext, R.layout.item_home_company, null);
        ReportRecordItemViewHolder holder = new ReportRecordItemViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(ReportRecordItemViewHolder holder, int position) {
        // The position is copied into a final local so the anonymous listeners can use it. They
        // read getList().get(i) at click time, so they see the item's current fields, such as an
        // updated attention status, but they keep the index from this bind.
        final int i = position;
        // RESULT caches the transformed image on disk rather than the source. dontAnimate skips
        // the crossfade, so recycled rows do not flicker between logos.
        Glide.with(mContext).load(getList().get(position).getLogo()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(holder.iv_company_img);
        holder.tv_company_name.setText(CommonStringUtils.fontHighLight("了解“" + getList().get(position).getName() + "”"));

        // Holders are recycled, so these five views are hidden first and each type branch re-shows
        // what it needs. Type 2 re-shows view_center2 and the three left lines, while types 1 and
        // 3 re-show only view_center.
        holder.view_center2.setVisibility(View.GONE);
        holder.view_center.setVisibility(View.GONE);
        holder.view_left_line1.setVisibility(View.GONE);
        holder.view_left_line2.setVisibility(View.GONE);
        holder.view_left_line3.setVisibility(View.GONE);
        // Type 1 hides the left decorations and uses the white rounded top and bottom backgrounds.
        // The bottom divider appears on every row except the last; for example, with 4 items,
        // positions 0 to 2 show it and position 3 hides it.
        if (type == 1) {
            holder.view_left1.setVisibility(View.GONE);
            holder.view_left12.setVisibility(View.GONE);
            holder.view_left2.setVisibility(View.GONE);
            holder.view_center.setVisibility(View.VISIBLE);
            holder.view_bottom_line3.setVisibility(View.GONE);
            holder.ll_bg1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_2_top_ffffff));
            holder.ll_bg2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_2_bottom_ffffff));
            if (getList().size() - 1 == position) {
                holder.view_bottom_line.setVisibility(View.GONE);
            } else {
                holder.view_bottom_line.setVisibility(View.VISIBLE);
            }
        } else if (type == 2) {
            holder.ll_bg2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_bottom));
            holder.ll_bg1.setBackground(mContext.getResources().getDrawable(R.drawable.bg_top));
            holder.view_center2.setVisibility(View.VISIBLE);
            holder.view_bottom_line.setVisibility(View.GONE);
            holder.view_left1.setVisibility(View.VISIBLE);
            holder.view_left12.setVisibility(View.VISIBLE);
            holder.view_left2.setVisibility(View.VISIBLE);
            holder.view_left3.setVisibility(View.VISIBLE);
            holder.view_bottom_line3.setVisibility(View.VISIBLE);
            holder.view_left_line1.setVisibility(View.VISIBLE);
            holder.view_left_line2.setVisibility(View.VISIBLE);
            holder.view_left_line3.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            holder.view_bottom_line3.setVisibility(View.GONE);
            holder.view_left1.setVisibility(View.VISIBLE);
            holder.view_left12.setVisibility(View.VISIBLE);
            holder.view_left2.setVisibility(View.VISIBLE);
            holder.view_left3.setVisibility(View.VISIBLE);
            holder.view_center.setVisibility(View.VISIBLE);
            holder.ll_bg1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_2_top_ffffff));
            holder.ll_bg2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_2_bottom_ffffff));
            if (getList().size() - 1 == position) {
                holder.view_bottom_line.setVisibility(View.GONE);
            } else {
                holder.view_bottom_line.setVisibility(View.VISIBLE);
            }
        }

        // The phone area appears only when the tel list is non-null and non-empty, and it shows
        // the first number. ll_company_phone2 and ll_company_phone receive identical click
        // handling.
        if (getList().get(position).getTels() != null && getList().get(position).getTels().size() > 0) {
            holder.ll_company_tel.setVisibility(View.VISIBLE);
            holder.tv_company_phone.setText(getList().get(position).getTels().get(0).getTelNo());

            holder.ll_company_phone2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tel list is checked again at click time because the item may have been
                    // replaced or changed since binding.
                    if (getList().get(i).getTels() != null && getList().get(i).getTels().size() > 0) {
                        // With exactly one number, the library permission dialog (kind 1) is
                        // shown. Only when it reports 1 is the call logged through telCompany,
                        // using the company id, the number and its remark, and CALL_PHONE
                        // requested for that number. The cast requires the context to be an
                        // AppCompatActivity.
                        if (getList().get(i).getTels().size() == 1) {
                            FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                                @Override
                                public void onItemClick(int permissionType) {
                                    if (permissionType == 1) {
                                        EquipmentOnClickHelp.telCompany(getList().get(i).getId(), getList().get(i).getTels().get(0).getTelNo(), getList().get(i).getTels().get(0).getRemark(),"");
                                        CommonPermissionUtils.testRequestEachPhone((AppCompatActivity) mContext, getList().get(i).getTels().get(0).getTelNo(), 1, Manifest.permission.CALL_PHONE);
                                    }
                                }
                            });
                        } else {
                            // With several numbers, each tel becomes a CommonTelsModule whose
                            // contacts field also holds the number, whose name is the remark and
                            // whose id is the company id. For example, three numbers give three
                            // modules that share one id.
                            List<CommonTelsModule> telsModuleList = new ArrayList<CommonTelsModule>();
                            for (int j = 0; j < getList().get(i).getTels().size(); j++) {
                                CommonTelsModule telsModule = new CommonTelsModule();
                                telsModule.setTelNo(getList().get(i).getTels().get(j).getTelNo());
                                telsModule.setContacts(getList().get(i).getTels().get(j).getTelNo());
                                telsModule.setTelName(getList().get(i).getTels().get(j).getRemark());
                                telsModule.setId(getList().get(i).getId());
                                telsModuleList.add(telsModule);
                            }
                            // The dialog title is the name passed through fontHighLightDelete. The
                            // first listener only dismisses the dialog. In the selection callback,
                            // the type parameter shadows the adapter field, and it is the
                            // callback's value that is stringified as telCompany's first argument.
                            CommonAlertStyleDialog.showDialogEquipmentPhoneList(mContext, CommonStringUtils.fontHighLightDelete(getList().get(i).getName()), telsModuleList, false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, new OnClickCallBackListener() {
                                @Override
                                public void OnClickButton(int type, String phone, int position, String remark, boolean isArriveShow, Object object) {
                                    EquipmentOnClickHelp.telCompany(type + "", phone, remark,"");
                                }
                            });
                        }
                    }
                }
            });

            // Same flow as ll_company_phone2, so a tap on either area behaves the same.
            holder.ll_company_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getList().get(i).getTels() != null && getList().get(i).getTels().size() > 0) {
                        if (getList().get(i).getTels().size() == 1) {
                            FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                                @Override
                                public void onItemClick(int permissionType) {
                                    if (permissionType == 1) {
                                        EquipmentOnClickHelp.telCompany(getList().get(i).getId(), getList().get(i).getTels().get(0).getTelNo(), getList().get(i).getTels().get(0).getRemark(),"");
                                        CommonPermissionUtils.testRequestEachPhone((AppCompatActivity) mContext, getList().get(i).getTels().get(0).getTelNo(), 1, Manifest.permission.CALL_PHONE);
                                    }
                                }
                            });
                        } else {
                            List<CommonTelsModule> telsModuleList = new ArrayList<CommonTelsModule>();
                            for (int j = 0; j < getList().get(i).getTels().size(); j++) {
                                CommonTelsModule telsModule = new CommonTelsModule();
                                telsModule.setTelNo(getList().get(i).getTels().get(j).getTelNo());
                                telsModule.setContacts(getList().get(i).getTels().get(j).getTelNo());
                                telsModule.setTelName(getList().get(i).getTels().get(j).getRemark());
                                telsModule.setId(getList().get(i).getId());
                                telsModuleList.add(telsModule);
                            }
                            CommonAlertStyleDialog.showDialogEquipmentPhoneList(mContext, CommonStringUtils.fontHighLightDelete(getList().get(i).getName()), telsModuleList, false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, new OnClickCallBackListener() {
                                @Override
                                public void OnClickButton(int type, String phone, int position, String remark, boolean isArriveShow, Object object) {
                                    EquipmentOnClickHelp.telCompany(type + "", phone, remark,"");
                                }
                            });
                        }
                    }
                }
            });
        } else {
            // Without numbers the whole phone container is hidden. Listeners set by an earlier
            // bind stay attached, but they cannot be reached while the container is gone.
            holder.ll_company_tel.setVisibility(View.GONE);
        }

        // Avatars appear only when the located status is "1" and the engineer list is non-empty.
        // The located status must be non-null because equals is called on it directly.
        if (getList().get(position).getLocatedStatus().equals("1")
                && getList().get(position).getEngineers() != null
                && getList().get(position).getEngineers().size() > 0) {
            // A fresh horizontal layout manager and avatar adapter are created on every bind.
            // Nested scrolling is disabled so the inner strip does not take scroll gestures from
            // the outer list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            HospitalHomeEngineerImgAdapter adapter = new HospitalHomeEngineerImgAdapter(mContext);
            holder.list_img.setLayoutManager(layoutManager);
            holder.list_img.setNestedScrollingEnabled(false);
            if (holder.list_img.getItemDecorationCount() == 0) {
                holder.list_img.addItemDecoration(overlapDecoration);
            }
            holder.list_img.setAdapter(adapter);
            adapter.setList(getList().get(position).getEngineers());

            holder.ll_engineer_header_img.setVisibility(View.VISIBLE);
            holder.tv_engineer_num.setText(getList().get(position).getEngineerNum());

        } else {
            holder.ll_engineer_header_img.setVisibility(View.GONE);
        }

        // Tapping the card first records the hit for the company id, then opens the web page with
        // request code 308. The context must be an Activity for this cast.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EquipmentOnClickHelp.hitBaoxiuCompanyCrad(getList().get(i).getId() + "", "");
                ModuleOnClickHelp.startWebSuccess((Activity) mContext, getList().get(i).getId(), "", 308);
            }
        });

        // Delegates to the shared repair registration flow, passing null as its second argument.
        holder.tV_need_repair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EquipmentOnClickHelp.repairPageNeedRegister(mContext, null);
            }
        });

        // Status "1" shows the remove label and icon on a grey background, and "0" shows the add
        // label and icon on a blue background. Any other value leaves whatever a previous bind set
        // on this holder. The status must be non-null.
        if (getList().get(position).getAttentionStatus().equals("1")) {
            holder.tv_often_company_list.setText("取消常用");
            holder.iv_often_company_list.setImageResource(R.drawable.often_company_remove_icon_small);
            holder.ll_often_company_list.setBackgroundResource(R.drawable.shape_rect_2_999_trance_90);
        } else if (getList().get(position).getAttentionStatus().equals("0")) {
            holder.tv_often_company_list.setText("加入常用");
            holder.iv_often_company_list.setImageResource(R.drawable.often_company_add_icon_small);
            holder.ll_often_company_list.setBackgroundResource(R.drawable.shape_rect_2_4285f5_trance_80);
        }

        // Whether to add or remove is decided from the status at click time, so after a successful
        // toggle the same button does the opposite.
        holder.ll_often_company_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getList().get(i).getAttentionStatus().equals("0")) {
                    addMyAttention(getList().get(i).getId(), i);
                } else if (getList().get(i).getAttentionStatus().equals("1")) {
                    removeMyAttention(getList().get(i).getId(), i);
                }
            }
        });
    }

    /**
     * Flips the status, so "1" becomes "0" and anything else becomes "1", then refreshes through
     * the base adapter. It posts event code 350014 with "id&type" as the payload; for example, id
     * "12-5" with type 2 posts "12-5&2".
     */
    private void attentionType(int position, String id) {
        getList().get(position).setAttentionStatus(getList().get(position).getAttentionStatus().equals("1") ? "0" : "1");
        dataSetChange();
        EventBus.getDefault().post(new EventCenter<String>(350014, id + "&" + type));
    }

    /**
     * On success, a result other than "0" is appended to the id with a hyphen before toggling. For
     * example, id "12" with result "7" and type 1 posts "12-7&1", while result "0" posts "12&1".
     * The result must be non-null. A failure shows the server message and leaves the status
     * unchanged, and a token failure is silently ignored.
     */
    private void addMyAttention(String id, int position) {
        EquipmentRequestApi.addMyAttention(id, new BaseRequestApi.ResponseMoldel<SuccessStrModule>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int i, String errorMsg) {
                customToast.showMessage(errorMsg, 1000);
            }

            @Override
            public void onSuccess(SuccessStrModule model) {
                if (!model.getResult().equals("0")) {
                    attentionType(position, id + "-" + model.getResult());
                } else {
                    attentionType(position, id + "");
                }

                customToast.showMessage("加入成功", 1000);
            }
        });
    }

    /**
     * Removal toggles with the plain id, so the event payload is always "id&type" with no result
     * suffix. Failure handling matches addMyAttention.
     */
    private void removeMyAttention(String id, int position) {
        EquipmentRequestApi.removeMyAttention(id, new BaseRequestApi.ResponseMoldel<SuccessStrModule>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int i, String errorMsg) {
                customToast.showMessage(errorMsg, 1000);
            }

            @Override
            public void onSuccess(SuccessStrModule model) {
                attentionType(position, id);

                customToast.showMessage("取消成功", 1000);
            }
        });
    }

    /**
     * Looks up every child view once per holder, so binds reuse the references instead of
     * searching the tree again.
     */
    class ReportRecordItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_company_img;
        private TextView tv_company_name;
        private TextView tv_company_phone;
        private LinearLayout ll_company_phone, ll_company_phone2, ll_company_tel;
        private LinearLayout ll_engineer_header_img;
        private RecyclerView list_img;
        private TextView tv_engineer_num, tV_need_repair;
        private View view_ant_line;
        private LinearLayout ll_bg, ll_bg1, ll_bg2;
        private View view_left1, view_left12, view_left2, view_left3, view_left_line1, view_left_line2, view_left_line3, view_bottom_line, view_bottom_line3;
        private ImageView iv_right, iv_left;
        private LinearLayout view_center, view_center2, ll_often_company_list;
        private ImageView iv_often_company_list;
        private TextView tv_often_company_list;

        public ReportRecordItemViewHolder(View itemView) {
            super(itemView);
            // Restores full width and wrap-content height, which are lost because the row was
            // inflated without a parent.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            iv_company_img = (ImageView) itemView.findViewById(R.id.iv_company_img);

            tv_company_phone = (TextView) itemView.findViewById(R.id.tv_company_phone);

            ll_company_phone = (LinearLayout) itemView.findViewById(R.id.ll_company_phone);
            ll_company_phone2 = (LinearLayout) itemView.findViewById(R.id.ll_company_phone2);
            ll_company_tel = (LinearLayout) itemView.findViewById(R.id.ll_company_tel);

            ll_engineer_header_img = (LinearLayout) itemView.findViewById(R.id.ll_engineer_header_img);
            list_img = (RecyclerView) itemView.findViewById(R.id.list_img);
            tv_engineer_num = (TextView) itemView.findViewById(R.id.tv_engineer_num);
            view_bottom_line3 = itemView.findViewById(R.id.view_bottom_line3);

            view_bottom_line = itemView.findViewById(R.id.view_bottom_line);
            ll_bg = (LinearLayout) itemView.findViewById(R.id.ll_bg);
            view_left1 = itemView.findViewById(R.id.view_left1);
            view_left12 = itemView.findViewById(R.id.view_left12);
            view_left2 = itemView.findViewById(R.id.view_left2);
            view_left3 = itemView.findViewById(R.id.view_left3);

            ll_bg1 = (LinearLayout) itemView.findViewById(R.id.ll_bg1);
            ll_bg2 = (LinearLayout) itemView.findViewById(R.id.ll_bg2);

            tV_need_repair = (TextView) itemView.findViewById(R.id.tV_need_repair);

            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
            view_ant_line = itemView.findViewById(R.id.view_ant_line);
            iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
            iv_left = (ImageView) itemView.findViewById(R.id.iv_left);
            view_center = (LinearLayout) itemView.findViewById(R.id.view_center);

            view_center2 = (LinearLayout) itemView.findViewById(R.id.view_center2);
            ll_often_company_list = (LinearLayout) itemView.findViewById(R.id.ll_often_company_list);
            iv_often_company_list = (ImageView) itemView.findViewById(R.id.iv_often_company_list);
            tv_often_company_list = (TextView) itemView.findViewById(R.id.tv_often_company_list);

            view_left_line1 = itemView.findViewById(R.id.view_left_line1);
            view_left_line2 = itemView.findViewById(R.id.view_left_line2);
            view_left_line3 = itemView.findViewById(R.id.view_left_line3);
        }
    }
}
