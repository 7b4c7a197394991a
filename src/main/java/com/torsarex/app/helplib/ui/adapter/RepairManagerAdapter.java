/*
 * Feeds a RecyclerView with one header row for a repair request, followed by one row per engineer
 * solution from the RepairManagerModel's list, so adapter positions are list indexes shifted by
 * one. setRepairManagerModel must run before rows show content. It loads the request, refills the
 * solution list and sets authorType by comparing the signed-in user's id with the request's
 * userid. Each engineer row shows action buttons chosen from three things: the request status,
 * whether the viewer owns the request, and whether that row's solution is the chosen one. Button
 * taps are routed by view id to delegateEngineerListAdapterListener, and a header tap goes to
 * delegateRepairHeadListener.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.FlowLayout;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.EngineerModel;
import com.torsarex.app.helplib.model.RepairManagerModel;
import com.torsarex.app.helplib.model.RepairModel;
import com.torsarex.app.helplib.ui.activity.RepairSolutionDetailActivity;
import com.torsarex.app.userlib.utils.UserAMapUtils;
import com.torsarex.app.imlib.ui.activity.FriendInfoActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

/**
 * EngineerModel is the element type of the base adapter's list. BaseRepairManagerViewHolder is the
 * shared holder type, so header and engineer holders pass through the same create and bind methods
 * and are cast back by view type.
 */
public class RepairManagerAdapter extends BaseAdapter<EngineerModel, RepairManagerAdapter.BaseRepairManagerViewHolder> {
    /**
     * View type codes. getItemViewType returns HEAD only for position 0, and onCreateViewHolder
     * and onBindViewHolder both branch on these two values.
     */
    private static final int ITEM_REPAIR_MANAGER_HEAD = 0;
    private static final int ITEM_REPAIR_MANAGER_BODY = 1;
    /**
     * The constructor keeps the caller's instance here, and setRepairManagerModel copies new data
     * into it rather than replacing the reference.
     */
    private RepairManagerModel mRepairManagerModel;
    //维修信息
    private RepairModel mRepairModel;
    //作者类型：0=求助人（雇主）；1=帮助人(工程)
    int authorType = 0;

    /**
     * Receives every engineer-row button callback. Each tap checks it for null first, so taps on
     * those buttons are dropped while no listener is set.
     */
    private delegateEngineerListAdapterListener engineerListener;
    /**
     * Receives taps on the header row; it is set together with engineerListener by setListener.
     */
    private delegateRepairHeadListener repairHeadListener;

    /**
     * Hands the model's solution list to BaseAdapter as its data list. mRepairModel is still null
     * after this, so both render methods return early and bind nothing until setRepairManagerModel
     * runs.
     */
    public RepairManagerAdapter(Context context, RepairManagerModel repairManagerModel) {
        super(context, repairManagerModel.getSolutionList());
        this.mRepairManagerModel = repairManagerModel;
    }

    /**
     * Copies into the held model instead of swapping it: the request is replaced and the existing
     * solution list is cleared and refilled in place. Nothing here notifies the RecyclerView, so
     * the caller refreshes the view after calling this.
     */
    public void setRepairManagerModel(RepairManagerModel repairManagerModel) {
        this.mRepairManagerModel.setRepairApply(repairManagerModel.getRepairApply());
        this.mRepairManagerModel.getSolutionList().clear();
        this.mRepairManagerModel.getSolutionList().addAll(repairManagerModel.getSolutionList());
        mRepairModel = mRepairManagerModel.getRepairApply();

        // authorType becomes 0 only when a request is present and its userid equals the signed-in
        // user's id. A null request or any other id gives 1, the engineer view. Example: user id
        // "7" against request userid "7" gives 0, and against "8" gives 1.
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if ((mRepairModel != null) && (userInfo.getId().equals(mRepairModel.getUserid()))) {
            authorType = 0;
        } else {
            authorType = 1;
        }
    }

    /**
     * Replaces both listeners at once. While engineerListener is null, engineer-row button taps
     * are ignored; avatar and content taps still open their activities.
     */
    public void setListener(delegateEngineerListAdapterListener engineerListener, delegateRepairHeadListener repairHeadListener) {
        this.engineerListener = engineerListener;
        this.repairHeadListener = repairHeadListener;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header. An empty solution list still yields a count of 1, showing
        // only the header row.
        return getList().size() + 1;
    }

    @Override
    public void onBindViewHolder(RepairManagerAdapter.BaseRepairManagerViewHolder holder, int position) {
        // Body positions are shifted down by one to index the solution list. Adapter position 1
        // binds list item 0, and position 3 binds item 2.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case ITEM_REPAIR_MANAGER_HEAD:
                renderRepairHeadViewHolder(holder, position);
                break;
            case ITEM_REPAIR_MANAGER_BODY:
                renderHelpListViewHolder(holder, position - 1);
                break;
        }
    }

    private void renderRepairHeadViewHolder(BaseRepairManagerViewHolder holder, int position) {
        if (mRepairModel == null) {
            return;
        }
        // The cast holds because position 0 is always the head type, and onCreateViewHolder builds
        // a RepairHeadViewHolder for that type.
        RepairHeadViewHolder viewHolder = (RepairHeadViewHolder) holder;
        viewHolder.txtRepairNo.setText(mRepairModel.getNumber());
        // The reward value sits between two fixed characters; a reward of 50 is shown as 赏50金币.
        viewHolder.txtRepairRewardGold.setText("赏" + mRepairModel.getReward() + "金币");
        viewHolder.txtRepairState.setText(RepairModel.getStateString(mRepairModel.getStatus()));
        viewHolder.txtRepairName.setText(mRepairModel.getTitle());
        // Keeps the first 11 characters of submitdate. A string shorter than 11 characters makes
        // substring throw StringIndexOutOfBoundsException.
        viewHolder.txtRepairTime.setText(mRepairModel.getSubmitdate().substring(0, 11));
        // When UserAMapUtils.handleIsCentrally accepts the province name, only the province is shown.
        // Otherwise both names are required: province "A" and city "B" read "A-B", and if either
        // is empty the text is blank.
        if (UserAMapUtils.handleIsCentrally(mRepairModel.getProvinceName())) {
            viewHolder.txtRepairAddressSimple.setText(mRepairModel.getProvinceName());
        } else if (StringUtils.isStringEmpty(mRepairModel.getProvinceName()) || StringUtils.isStringEmpty(mRepairModel.getCityName())) {
            viewHolder.txtRepairAddressSimple.setText("");
        } else {
            viewHolder.txtRepairAddressSimple.setText(mRepairModel.getProvinceName() + "-" + mRepairModel.getCityName());
        }

        viewHolder.txtRepairBudget.setText(mRepairModel.getBudget());
        viewHolder.txtRepairContent.setText(mRepairModel.getTrouble());
        viewHolder.txtRepairDevice.setText(mRepairModel.getProductlinename());
        viewHolder.txtRepairHospital.setText(mRepairModel.getBrandname());
        viewHolder.txtRepairFrom.setText(mRepairModel.getBrandmodel());

        // The prompt block is made visible on every bind. A tap anywhere on the header item is
        // forwarded to repairHeadListener with no data.
        viewHolder.itemTitlePromot.setVisibility(View.VISIBLE);
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repairHeadListener.onItemClickListener();
            }
        });
    }

    /**
     * position is already a solution-list index here, because onBindViewHolder subtracted the
     * header slot.
     */
    private void renderHelpListViewHolder(final BaseRepairManagerViewHolder holder, int position) {
        if (mRepairModel == null) {
            return;
        }
        final EngineerModel model = getList().get(position);
        // The cast holds because every non-zero position is a body type, built as
        // HelpListViewHolder.
        final HelpListViewHolder viewHolder = (HelpListViewHolder) holder;
        //绑定数据
        ImageLoaderHelper.displayImage(model.getImgurl(), viewHolder.imgHead, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        viewHolder.textName.setText(model.getEngineername());
        // Applies the same 11-character cut as the header date, here to submitdatestr, with the
        // same exception for shorter strings.
        viewHolder.textTime.setText(model.getSubmitdatestr().substring(0, 11));
        viewHolder.textContent.setText(model.getTrouble());

        // 全部隐藏
        viewHolder.btnQiuZhuDianHuaLianXi.setVisibility(View.GONE);
        // Every button and marker is hidden first because holders are recycled. Without this
        // reset, buttons revealed for an earlier row or status would stay visible on the row now
        // bound to this holder. The code below then reveals only what the current state allows.
        viewHolder.btnQiuZhuXuanTaXiu.setVisibility(View.GONE);
        viewHolder.btnQiuZhuSheWeiZuiJia.setVisibility(View.GONE);
        viewHolder.btnQiuZhuQuXiaoXuanTa.setVisibility(View.GONE);
        viewHolder.btnQiuZhuChaKanFanKui.setVisibility(View.GONE);
        viewHolder.btnQiuZhuPingJia.setVisibility(View.GONE);
        viewHolder.btnQiuZhuChaKanPingJia.setVisibility(View.GONE);
        viewHolder.btnQiuZhuTongGuo.setVisibility(View.GONE);
        viewHolder.btnQiuZhuWeiTongGuo.setVisibility(View.GONE);

        viewHolder.btnBangZhuJieShou.setVisibility(View.GONE);
        viewHolder.btnBangZhuJuJue.setVisibility(View.GONE);
        viewHolder.btnBangZhuFanKui.setVisibility(View.GONE);
        viewHolder.btnBangZhuChaKanFanKui.setVisibility(View.GONE);
        viewHolder.btnBangZhuChaKanPingJia.setVisibility(View.GONE);

        viewHolder.textBest.setVisibility(View.GONE);
        viewHolder.textChoise.setVisibility(View.GONE);

        // Only the row whose rasid equals the request's solutionid counts as the chosen solution.
        // It gets the best marker when bestreply is "1" and the chosen marker for any other value;
        // every other row gets neither.
        if (mRepairModel.getSolutionid().equals(model.getRasid())) {
            if (model.getBestreply().equals("1")) {
                viewHolder.textBest.setVisibility(View.VISIBLE);
            } else {
                viewHolder.textChoise.setVisibility(View.VISIBLE);
            }
        }

        // Requester view. The handled status values are 0, 1, 2, 3, 4 and 9; any other status
        // leaves every requester button hidden. In status 0, every row offers call, choose and
        // set-best.
        if (authorType == 0) { //求助者
            switch (mRepairModel.getStatus()) {
                case 0:
                    viewHolder.btnQiuZhuDianHuaLianXi.setVisibility(View.VISIBLE);
                    viewHolder.btnQiuZhuXuanTaXiu.setVisibility(View.VISIBLE);
                    viewHolder.btnQiuZhuSheWeiZuiJia.setVisibility(View.VISIBLE);
                    break;
                // Status 1: every row can be called, and only the chosen row also offers
                // cancelling the choice.
                case 1:
                    //选中的工程师还可以取消选他
                    if (mRepairModel.getSolutionid().equals(model.getRasid())) {
                        viewHolder.btnQiuZhuDianHuaLianXi.setVisibility(View.VISIBLE);
                        viewHolder.btnQiuZhuQuXiaoXuanTa.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.btnQiuZhuDianHuaLianXi.setVisibility(View.VISIBLE);
                    }
                    break;
                // Status 2: the chosen row shows view-feedback only when its response text is
                // non-empty. For example, an empty response leaves just the call button on that
                // row.
                case 2:
                    //选中的工程师有反馈时可以查看反馈
                    if (mRepairModel.getSolutionid().equals(model.getRasid())) {
                        viewHolder.btnQiuZhuDianHuaLianXi.setVisibility(View.VISIBLE);
                        if (StringUtils.isStringEmpty(model.getResponse())) {
                            viewHolder.btnQiuZhuChaKanFanKui.setVisibility(View.GONE);
                        } else {
                            viewHolder.btnQiuZhuChaKanFanKui.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolder.btnQiuZhuDianHuaLianXi.setVisibility(View.VISIBLE);
                    }
                    break;
                // Status 3: view-feedback is shown on the chosen row without checking the response
                // text.
                case 3:
                    //选中的工程师还可以查看反馈
                    if (mRepairModel.getSolutionid().equals(model.getRasid())) {
                        viewHolder.btnQiuZhuDianHuaLianXi.setVisibility(View.VISIBLE);
                        viewHolder.btnQiuZhuChaKanFanKui.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.btnQiuZhuDianHuaLianXi.setVisibility(View.VISIBLE);
                    }
                    break;
                // Status 4 reveals buttons only on the chosen row; every other row, call included,
                // stays hidden. Feedback viewing is hidden when bestreply is "1". An engineer
                // status of 6 shows view-evaluation, and any other value shows evaluate, so
                // exactly one of the two appears.
                case 4:
                    if (mRepairModel.getSolutionid().equals(model.getRasid())) {
                        viewHolder.btnQiuZhuDianHuaLianXi.setVisibility(View.VISIBLE);
                        if (model.getBestreply().equals("1")) {
                            viewHolder.btnQiuZhuChaKanFanKui.setVisibility(View.GONE);
                        } else {
                            viewHolder.btnQiuZhuChaKanFanKui.setVisibility(View.VISIBLE);
                        }
                        if (model.getStatus() == 6) {
                            viewHolder.btnQiuZhuChaKanPingJia.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.btnQiuZhuPingJia.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Status 9: call only, on every row.
                case 9:
                    viewHolder.btnQiuZhuDianHuaLianXi.setVisibility(View.VISIBLE);
                    break;
            }
        } else {//工程师
            // Engineer view. Which buttons appear depends only on the request status and on
            // whether the row is the chosen solution; the signed-in user's id is not compared with
            // the row. Statuses 0, 9 and any unlisted value leave all helper buttons hidden.
            viewHolder.btnQiuZhuDianHuaLianXi.setVisibility(View.GONE);
            switch (mRepairModel.getStatus()) {
                case 0:
                    break;
                // Status 1: accept and reject appear on the chosen row only.
                case 1:
                    if (mRepairModel.getSolutionid().equals(model.getRasid())) {
                        //同意、拒绝
                        viewHolder.btnBangZhuJieShou.setVisibility(View.VISIBLE);
                        viewHolder.btnBangZhuJuJue.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.btnBangZhuJieShou.setVisibility(View.GONE);
                        viewHolder.btnBangZhuJuJue.setVisibility(View.GONE);
                    }
                    break;
                // Status 2: submit-feedback appears on the chosen row only.
                case 2:
                    //提交反馈
                    if (mRepairModel.getSolutionid().equals(model.getRasid())) {
                        viewHolder.btnBangZhuFanKui.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.btnBangZhuFanKui.setVisibility(View.GONE);
                    }

                    break;

                // Status 3: view-feedback appears on the chosen row only.
                case 3:
                    viewHolder.btnBangZhuFanKui.setVisibility(View.GONE);
                    //只对本工程师
                    if (mRepairModel.getSolutionid().equals(model.getRasid())) {
                        viewHolder.btnBangZhuChaKanFanKui.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.btnBangZhuChaKanFanKui.setVisibility(View.GONE);
                    }

                    break;
                // Status 4: the chosen row always shows view-evaluation, and shows view-feedback
                // unless bestreply is "1".
                case 4:
                    //只对本工程师
                    if (mRepairModel.getSolutionid().equals(model.getRasid())) {
                        if (model.getBestreply().equals("1")) {
                            viewHolder.btnBangZhuChaKanFanKui.setVisibility(View.GONE);
                        } else {
                            viewHolder.btnBangZhuChaKanFanKui.setVisibility(View.VISIBLE);
                        }
                        viewHolder.btnBangZhuChaKanPingJia.setVisibility(View.VISIBLE);//查看、不可操作
                    } else {
                        viewHolder.btnBangZhuChaKanFanKui.setVisibility(View.GONE);
                        viewHolder.btnBangZhuChaKanPingJia.setVisibility(View.GONE);
                    }

                    break;
                case 9:
                    viewHolder.btnBangZhuJieShou.setVisibility(View.GONE);
                    viewHolder.btnBangZhuJuJue.setVisibility(View.GONE);
                    viewHolder.btnBangZhuFanKui.setVisibility(View.GONE);
                    viewHolder.btnBangZhuChaKanFanKui.setVisibility(View.GONE);
                    viewHolder.btnBangZhuChaKanPingJia.setVisibility(View.GONE);
                    break;
            }
        }

        // The nested checks add up to one rule: the requester FlowLayout is gone only when all of
        // its buttons are gone, and visible if any one is, so an empty container takes no space.
        // Example: in the engineer view no requester button is revealed, so this container is
        // always gone there.
        if (viewHolder.btnQiuZhuDianHuaLianXi.getVisibility() == View.GONE) {
            if (viewHolder.btnQiuZhuXuanTaXiu.getVisibility() == View.GONE) {
                if (viewHolder.btnQiuZhuSheWeiZuiJia.getVisibility() == View.GONE) {
                    if (viewHolder.btnQiuZhuQuXiaoXuanTa.getVisibility() == View.GONE) {
                        if (viewHolder.btnQiuZhuChaKanFanKui.getVisibility() == View.GONE) {
                            if (viewHolder.btnQiuZhuPingJia.getVisibility() == View.GONE) {
                                if (viewHolder.btnQiuZhuChaKanPingJia.getVisibility() == View.GONE) {
                                    if (viewHolder.btnQiuZhuTongGuo.getVisibility() == View.GONE) {
                                        if (viewHolder.btnQiuZhuWeiTongGuo.getVisibility() == View.GONE) {
                                            if (viewHolder.btnQiuZhuChaKanPingJia.getVisibility() == View.GONE) {
                                                if (viewHolder.btnQiuZhuPingJia.getVisibility() == View.GONE) {
                                                    viewHolder.flowTypeQiuZhu.setVisibility(View.GONE);
                                                } else {
                                                    viewHolder.flowTypeQiuZhu.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                viewHolder.flowTypeQiuZhu.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            viewHolder.flowTypeQiuZhu.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        viewHolder.flowTypeQiuZhu.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    viewHolder.flowTypeQiuZhu.setVisibility(View.VISIBLE);
                                }
                            } else {
                                viewHolder.flowTypeQiuZhu.setVisibility(View.VISIBLE);
                            }
                        } else {
                            viewHolder.flowTypeQiuZhu.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolder.flowTypeQiuZhu.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.flowTypeQiuZhu.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.flowTypeQiuZhu.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.flowTypeQiuZhu.setVisibility(View.VISIBLE);
        }

        // The helper container follows the same rule: it is gone only when accept, reject,
        // submit-feedback, view-feedback and view-evaluation are all gone. In the requester view
        // none of these are revealed, so it is gone there.
        if (viewHolder.btnBangZhuJieShou.getVisibility() == View.GONE) {
            if (viewHolder.btnBangZhuJuJue.getVisibility() == View.GONE) {
                if (viewHolder.btnBangZhuFanKui.getVisibility() == View.GONE) {
                    if (viewHolder.btnBangZhuChaKanFanKui.getVisibility() == View.GONE) {
                        if (viewHolder.btnBangZhuChaKanPingJia.getVisibility() == View.GONE) {
                            viewHolder.flowTypeBangZhu.setVisibility(View.GONE);
                        } else {
                            viewHolder.flowTypeBangZhu.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolder.flowTypeBangZhu.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.flowTypeBangZhu.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.flowTypeBangZhu.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.flowTypeBangZhu.setVisibility(View.VISIBLE);
        }

        // A new listener is built on each bind. It dispatches on the tapped view's id and captures
        // this row's model, so rebinding a recycled holder replaces the listeners and a tap always
        // reports the row currently shown. Both feedback-viewing buttons call onSeeFeedBack, and
        // both evaluation-viewing buttons call onLookEvaluate.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar and content taps start activities directly with mContext, passing the
                // engineer id or the whole model, and do not depend on engineerListener.
                if (v.getId() == R.id.imgHead) {//工程师头像
                    FriendInfoActivity.actionStart(mContext, model.getEngineerid());
                } else if (v.getId() == R.id.btnQiuZhuDianHuaLianXi) {//拨打电话
                    if (engineerListener != null) {
                        engineerListener.onCallPhone(model);
                    }
                } else if (v.getId() == R.id.btnQiuZhuXuanTaXiu) {//选他修
                    if (engineerListener != null) {
                        engineerListener.onChoiseFix(model);
                    }
                } else if (v.getId() == R.id.btnQiuZhuSheWeiZuiJia) {//设为最佳
                    if (engineerListener != null) {
                        engineerListener.onChoiseBest(model);
                    }
                } else if (v.getId() == R.id.btnQiuZhuQuXiaoXuanTa) {//取消选他
                    if (engineerListener != null) {
                        engineerListener.onCancelChoise(model);
                    }
                } else if (v.getId() == R.id.btnQiuZhuChaKanFanKui) {//查看反馈
                    if (engineerListener != null) {
                        engineerListener.onSeeFeedBack(model);
                    }
                } else if (v.getId() == R.id.btnQiuZhuPingJia) {//评价
                    if (engineerListener != null) {
                        engineerListener.onEvaluate(model);
                    }
                } else if (v.getId() == R.id.btnQiuZhuChaKanPingJia) {//查看评价
                    if (engineerListener != null) {
                        engineerListener.onLookEvaluate(model);
                    }
                } else if (v.getId() == R.id.btnQiuZhuTongGuo) {//验收通过
                    if (engineerListener != null) {
                        engineerListener.onPass(model);
                    }
                } else if (v.getId() == R.id.btnQiuZhuWeiTongGuo) {//验收不通过
                    if (engineerListener != null) {
                        engineerListener.onUnPass(model);
                    }
                } else if (v.getId() == R.id.btnBangZhuJieShou) {//接受任务
                    if (engineerListener != null) {
                        engineerListener.onAcceptChoise(model);
                    }
                } else if (v.getId() == R.id.btnBangZhuJuJue) {//拒绝任务
                    if (engineerListener != null) {
                        engineerListener.onRejectChoise(model);
                    }
                } else if (v.getId() == R.id.btnBangZhuFanKui) {//提交反馈
                    if (engineerListener != null) {
                        engineerListener.onSubmitFeedBack(model);
                    }
                } else if (v.getId() == R.id.btnBangZhuChaKanFanKui) {//查看反馈
                    if (engineerListener != null) {
                        engineerListener.onSeeFeedBack(model);
                    }
                } else if (v.getId() == R.id.btnBangZhuChaKanPingJia) {//查看评价
                    if (engineerListener != null) {
                        engineerListener.onLookEvaluate(model);
                    }
                } else if (v.getId() == R.id.linContent) {//方案详情
                    RepairSolutionDetailActivity.actionStart(mContext, model);
                }
            }
        };


        // Hidden buttons get the listener too. A view set to GONE receives no taps, so visibility
        // alone decides which callbacks can fire.
        viewHolder.imgHead.setOnClickListener(onClickListener);
        viewHolder.btnQiuZhuDianHuaLianXi.setOnClickListener(onClickListener);
        viewHolder.btnQiuZhuXuanTaXiu.setOnClickListener(onClickListener);
        viewHolder.btnQiuZhuSheWeiZuiJia.setOnClickListener(onClickListener);
        viewHolder.btnQiuZhuQuXiaoXuanTa.setOnClickListener(onClickListener);
        viewHolder.btnQiuZhuChaKanFanKui.setOnClickListener(onClickListener);
        viewHolder.btnQiuZhuPingJia.setOnClickListener(onClickListener);
        viewHolder.btnQiuZhuChaKanPingJia.setOnClickListener(onClickListener);
        viewHolder.btnQiuZhuTongGuo.setOnClickListener(onClickListener);
        viewHolder.btnQiuZhuWeiTongGuo.setOnClickListener(onClickListener);
        viewHolder.btnBangZhuJieShou.setOnClickListener(onClickListener);
        viewHolder.btnBangZhuJuJue.setOnClickListener(onClickListener);
        viewHolder.btnBangZhuFanKui.setOnClickListener(onClickListener);
        viewHolder.btnBangZhuChaKanFanKui.setOnClickListener(onClickListener);
        viewHolder.btnBangZhuChaKanPingJia.setOnClickListener(onClickListener);
        viewHolder.linContent.setOnClickListener(onClickListener);
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public RepairManagerAdapter.BaseRepairManagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any view type other than HEAD builds an engineer row, so the created holders always
        // match what the render methods cast to.
        if (viewType == ITEM_REPAIR_MANAGER_HEAD) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_help_main, null);
            return new RepairHeadViewHolder(view);
        }
        view = LayoutInflater.from(mContext).inflate(R.layout.item_engineer_list, null);
        return new HelpListViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a body row.
        if (position == 0) {
            return ITEM_REPAIR_MANAGER_HEAD;
        }
        return ITEM_REPAIR_MANAGER_BODY;
    }

    /**
     * Shared base class, so the adapter's generic holder type covers both kinds of row; it adds
     * nothing to RecyclerView.ViewHolder.
     */
    public static class BaseRepairManagerViewHolder extends RecyclerView.ViewHolder {

        public BaseRepairManagerViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Looks up the header's views once per inflation, so each bind sets text without repeating
     * findViewById.
     */
    public static class RepairHeadViewHolder extends BaseRepairManagerViewHolder {

        TextView txtRepairNo, txtRepairRewardGold, txtRepairState, txtRepairName, txtRepairTime;
        TextView txtRepairAddressSimple, txtRepairBudget, txtRepairContent, txtRepairDevice, txtRepairHospital, txtRepairFrom;
        LinearLayout item, itemTitlePromot;

        public RepairHeadViewHolder(View view) {
            super(view);
            txtRepairNo = (TextView) view.findViewById(R.id.txt_repair_no);
            txtRepairRewardGold = (TextView) view.findViewById(R.id.txt_repair_reward_gold);
            txtRepairState = (TextView) view.findViewById(R.id.txt_repair_state);
            txtRepairName = (TextView) view.findViewById(R.id.txt_repair_name);
            txtRepairTime = (TextView) view.findViewById(R.id.txt_repair_time);

            txtRepairAddressSimple = (TextView) view.findViewById(R.id.txt_repair_address_simple);
            txtRepairBudget = (TextView) view.findViewById(R.id.txt_repair_budget);
            txtRepairContent = (TextView) view.findViewById(R.id.txt_repair_content);
            txtRepairDevice = (TextView) view.findViewById(R.id.txt_repair_device);
            txtRepairHospital = (TextView) view.findViewById(R.id.txt_repair_hospital);
            txtRepairFrom = (TextView) view.findViewById(R.id.txt_repair_from);

            item = (LinearLayout) view.findViewById(R.id.item);
            itemTitlePromot = (LinearLayout) view.findViewById(R.id.item_title_promot);
        }
    }

    /**
     * Looks up the engineer row's views once per inflation. The visibility checks in
     * renderHelpListViewHolder pair the QiuZhu buttons with flowTypeQiuZhu and the BangZhu buttons
     * with flowTypeBangZhu.
     */
    public static class HelpListViewHolder extends BaseRepairManagerViewHolder {
        View item;
        ImageView imgHead;
        TextView textName, textTime, textContent, textBest, textChoise;
        LinearLayout linContent;
        FlowLayout flowTypeQiuZhu, flowTypeBangZhu;
        TextView btnQiuZhuDianHuaLianXi, btnQiuZhuXuanTaXiu, btnQiuZhuSheWeiZuiJia, btnQiuZhuQuXiaoXuanTa, btnQiuZhuChaKanFanKui, btnQiuZhuPingJia, btnQiuZhuChaKanPingJia, btnQiuZhuTongGuo, btnQiuZhuWeiTongGuo;
        TextView btnBangZhuJieShou, btnBangZhuJuJue, btnBangZhuFanKui, btnBangZhuChaKanFanKui, btnBangZhuChaKanPingJia;

        public HelpListViewHolder(View view) {
            super(view);
            item = view.findViewById(R.id.item);
            imgHead = (ImageView) view.findViewById(R.id.imgHead);
            textName = (TextView) view.findViewById(R.id.textName);
            textTime = (TextView) view.findViewById(R.id.textTime);
            textContent = (TextView) view.findViewById(R.id.textContent);
            textBest = (TextView) view.findViewById(R.id.textBest);
            textChoise = (TextView) view.findViewById(R.id.textChoise);
            linContent = (LinearLayout) view.findViewById(R.id.linContent);
            flowTypeQiuZhu = (FlowLayout) view.findViewById(R.id.flowTypeQiuZhu);
            flowTypeBangZhu = (FlowLayout) view.findViewById(R.id.flowTypeBangZhu);

            btnQiuZhuDianHuaLianXi = (TextView) view.findViewById(R.id.btnQiuZhuDianHuaLianXi);
            btnQiuZhuXuanTaXiu = (TextView) view.findViewById(R.id.btnQiuZhuXuanTaXiu);
            btnQiuZhuSheWeiZuiJia = (TextView) view.findViewById(R.id.btnQiuZhuSheWeiZuiJia);
            btnQiuZhuQuXiaoXuanTa = (TextView) view.findViewById(R.id.btnQiuZhuQuXiaoXuanTa);
            btnQiuZhuChaKanFanKui = (TextView) view.findViewById(R.id.btnQiuZhuChaKanFanKui);
            btnQiuZhuPingJia = (TextView) view.findViewById(R.id.btnQiuZhuPingJia);
            btnQiuZhuChaKanPingJia = (TextView) view.findViewById(R.id.btnQiuZhuChaKanPingJia);
            btnQiuZhuTongGuo = (TextView) view.findViewById(R.id.btnQiuZhuTongGuo);
            btnQiuZhuWeiTongGuo = (TextView) view.findViewById(R.id.btnQiuZhuWeiTongGuo);

            btnBangZhuJieShou = (TextView) view.findViewById(R.id.btnBangZhuJieShou);
            btnBangZhuJuJue = (TextView) view.findViewById(R.id.btnBangZhuJuJue);
            btnBangZhuFanKui = (TextView) view.findViewById(R.id.btnBangZhuFanKui);
            btnBangZhuChaKanFanKui = (TextView) view.findViewById(R.id.btnBangZhuChaKanFanKui);
            btnBangZhuChaKanPingJia = (TextView) view.findViewById(R.id.btnBangZhuChaKanPingJia);
        }
    }

    /**
     * Callbacks for engineer-row buttons, each receiving the EngineerModel of the tapped row. They
     * fire only while the listener is set and only from buttons left visible by the current
     * status.
     */
    public interface delegateEngineerListAdapterListener {
        //呼叫电话
        void onCallPhone(EngineerModel item);

        //选他修
        void onChoiseFix(EngineerModel item);

        //取消选他
        void onCancelChoise(EngineerModel item);

        //设为最佳
        void onChoiseBest(EngineerModel item);

        //接受任务
        void onAcceptChoise(EngineerModel item);

        //拒绝任务
        void onRejectChoise(EngineerModel item);

        //查看反馈
        void onSeeFeedBack(EngineerModel item);

        //查看评价
        void onLookEvaluate(EngineerModel item);

        //提交反馈
        void onSubmitFeedBack(EngineerModel item);

        //评价
        void onEvaluate(EngineerModel feedBack);

        //通过
        void onPass(EngineerModel item);

        //不通过
        void onUnPass(EngineerModel item);
    }

    /**
     * Callback for a tap on the header row; it passes no data.
     */
    public interface delegateRepairHeadListener {
        void onItemClickListener();
    }

}
