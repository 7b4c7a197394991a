/*
 * Renders the micro-class home page as a list of sections, one row per DataArrayBean, where the
 * bean's type string ("1" to "7") picks both the header controls and the nested list inside the
 * row. onBindViewHolder first sets the header's text and visibility for the type, then calls
 * addAdapter. addAdapter builds a fresh nested adapter and layout manager for the row's items, or
 * fills two recent-history rows for type "7". Taps inside nested lists are passed up through the
 * single OnClickListener given to setCallback, with the section type carried in the pos argument.
 * The refresh action of type "6" calls loadGuessVideo, which fetches a new list and swaps it into
 * that row's nested list, while other header actions open screens directly.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.classroomlib.ClassRoomLibManager;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeGuessModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassClassificationActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassHistoryListActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassSpecialActivity;
import com.torsarex.app.classroomlib.ui.view.MaxRecyclerView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Each row inflates micro_class_home_model once and is reused for whatever section type is bound
 * next, so every bind has to reset the visibilities and listeners it depends on.
 */
public class MicroClassHomeModelAdapter extends BaseAdapter<MicroClassHomeHeaderModel.DataArrayBean, MicroClassHomeModelAdapter.BrandViewHolder> {
    /**
     * Banner image address for type "2" sections; it stays null when the two-argument constructor
     * is used, and the banner is then hidden.
     */
    private String imageUrl;
    /**
     * Path appended to BaseRequestConst.BASE_SERVER_H5 when the banner is tapped; the banner shows
     * only when this and imageUrl are both non-empty.
     */
    private String linkUrl;
    /**
     * Within one onBindViewHolder call this is the same object as the holder parameter, so writes
     * through either reach the same row.
     */
    private BrandViewHolder holder;
    /**
     * Receiver for taps inside nested lists; it may stay null, and each forwarding path checks it
     * and drops the tap in that case.
     */
    private OnClickListener mCallback;

    /**
     * Nested listeners read mCallback at tap time, so rows bound before this call also report to
     * the new receiver.
     */
    public void setCallback(OnClickListener callback) {
        mCallback = callback;
    }

    /**
     * Leaves imageUrl and linkUrl null, so type "2" sections never show the banner.
     */
    public MicroClassHomeModelAdapter(Context context, List<MicroClassHomeHeaderModel.DataArrayBean> list) {
        super(context, list);
    }

    /**
     * Takes linkUrl before imageUrl; swapping them at a call site would load the link as the
     * banner image.
     */
    public MicroClassHomeModelAdapter(Context context, List<MicroClassHomeHeaderModel.DataArrayBean> list,String linkUrl,String imageUrl) {
        super(context, list);
        this.imageUrl=imageUrl;
        this.linkUrl=linkUrl;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout_width and layout_height of the layout's
        // root, so the outer list's layout manager supplies the row's layout params.
        return new BrandViewHolder(LayoutInflater.from(mContext).inflate(R.layout.micro_class_home_model, null));
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        // The type string decides both switches; a type outside "1" to "7" matches no case,
        // leaving the header as the recycled row last had it, and addAdapter only makes the list
        // and title bar visible.
        final MicroClassHomeHeaderModel.DataArrayBean model = getList().get(position);
        // This field holds the holder bound most recently. A tap on the refresh action hands its
        // own holder to loadGuessVideo, which draws the refreshed list into it.
        MicroClassHomeModelAdapter.this.holder = holder;
        // Each case sets the title and the visibility of the header views it shows or hides,
        // because a recycled row may have shown another type; INVISIBLE keeps a view's space in
        // the header, GONE removes it.
        switch (model.getType()) {
            case "1":
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_title.setText(model.getName());
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_more.setVisibility(View.VISIBLE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_frie.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_updata.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_txt.setVisibility(View.INVISIBLE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_more.setVisibility(View.INVISIBLE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_crouse_bang.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.ll_history_list.setVisibility(View.GONE);
                break;
            // Shows the right-hand action with its arrow and a count label, e.g. getTotal() of 12
            // gives 全部(12). The banner is made visible here, but addAdapter decides its final
            // state.
            case "2"://专题
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_title.setText(model.getName());
                MicroClassHomeModelAdapter.this.holder.ll_micro_class_home_model_right.setVisibility(View.VISIBLE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_more.setVisibility(View.VISIBLE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_updata.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_more.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_frie.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_txt.setVisibility(View.VISIBLE);
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_txt.setText("全部" + "(" + model.getTotal() + ")");
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_crouse_bang.setVisibility(View.VISIBLE);
                MicroClassHomeModelAdapter.this.holder.ll_history_list.setVisibility(View.GONE);

                break;
            // Type "3" shows only the title; the refresh icon and arrow are INVISIBLE, so the
            // header keeps their spacing.
            case "3":
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_title.setText(model.getName());
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_more.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_frie.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_txt.setVisibility(View.INVISIBLE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_updata.setVisibility(View.INVISIBLE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_more.setVisibility(View.INVISIBLE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_crouse_bang.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.ll_history_list.setVisibility(View.GONE);
                break;
            case "4":
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_title.setText(model.getName());
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_frie.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_txt.setVisibility(View.INVISIBLE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_updata.setVisibility(View.INVISIBLE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_more.setVisibility(View.INVISIBLE);
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_more.setVisibility(View.VISIBLE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_crouse_bang.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.ll_history_list.setVisibility(View.GONE);
                break;
            // Same as type "4" except that the frie icon is shown.
            case "5":
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_title.setText(model.getName());
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_more.setVisibility(View.VISIBLE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_frie.setVisibility(View.VISIBLE);
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_txt.setVisibility(View.INVISIBLE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_updata.setVisibility(View.INVISIBLE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_more.setVisibility(View.INVISIBLE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_crouse_bang.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.ll_history_list.setVisibility(View.GONE);
                break;
            // Shows the refresh icon and refresh label in the right-hand action; the tap is
            // handled by the listener set below.
            case "6":
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_title.setText(model.getName());
                MicroClassHomeModelAdapter.this.holder.ll_micro_class_home_model_right.setVisibility(View.VISIBLE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_updata.setVisibility(View.VISIBLE);
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_txt.setVisibility(View.VISIBLE);
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_txt.setText("换一批");
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_more.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_more.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_frie.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_crouse_bang.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.ll_history_list.setVisibility(View.GONE);
                break;
            // Shows the history block; addAdapter then hides the nested list, the banner and the
            // title bar for this type.
            case "7":
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_title.setText(model.getName());
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_more.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_frie.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_txt.setVisibility(View.INVISIBLE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_home_model_updata.setVisibility(View.INVISIBLE);
                MicroClassHomeModelAdapter.this.holder.iv_micro_class_crouse_bang.setVisibility(View.GONE);
                MicroClassHomeModelAdapter.this.holder.ll_history_list.setVisibility(View.VISIBLE);
                break;
        }
        // Replaced on every bind so the listener captures this row's model; otherwise a recycled
        // row would act on the section it showed before. Types other than "2" and "6" do nothing
        // here.
        MicroClassHomeModelAdapter.this.holder.ll_micro_class_home_model_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (model.getType()) {
                    case "2"://专题
                        // Opens MicroClassSpecialActivity with four empty strings.
                        MicroClassSpecialActivity.actionStart(mContext, "", "", "","");
                        break;
                    case "6":
                        //换一批
                        UserInfoModel localUser = UserPreferences.getUserInfo();
                        HashMap<String, Object> map = new HashMap<>();
                        if (localUser != null) {
                            map.put("uid", localUser.getId());
                        } else {
                            map.put("uid", "");
                        }
                        MobclickHelper.onEventObject(mContext, "wkt_change", map);
                        // The request is asynchronous; the current nested list stays on screen
                        // until onSuccess replaces it.
                        loadGuessVideo(holder);
                        break;
                }
            }
        });


        // Runs after the header switch, so its visibility settings win: for type "2" it may hide
        // the banner the switch just showed, and for type "7" it hides the title bar and the list.
        addAdapter(holder, model.getList(), model.getType());
        // The more text is visible only for types "1", "4" and "5", the same types the switch
        // below opens a screen for; the event is recorded before the type check.
        MicroClassHomeModelAdapter.this.holder.tv_micro_class_home_model_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoModel localUser = UserPreferences.getUserInfo();
                HashMap<String, Object> map = new HashMap<>();
                if (localUser != null) {
                    map.put("uid", localUser.getId());
                } else {
                    map.put("uid", "");
                }
                MobclickHelper.onEventObject(mContext, "wkt_morevideos", map);
                switch (model.getType()) {
                    case "1":
                        // Types "1" and "4" open the classification screen with "NEW" as the last
                        // argument; type "5" passes "HOT".
                        MicroClassClassificationActivity.actionStart(mContext, "", "", "", "全部", "NEW");
                        break;
                    case "4":
                        MicroClassClassificationActivity.actionStart(mContext, "", "", "", "全部", "NEW");
                        break;
                    case "5":
                        MicroClassClassificationActivity.actionStart(mContext, "", "", "", "全部", "HOT");
                        break;
                }
            }
        });

    }


    /**
     * Builds a new nested adapter and layout manager on every call, replacing whatever the
     * recycled row's list held. It first makes the list and title bar visible, which type "7" then
     * reverses. Every forwarding callback passes Integer.parseInt(type) as pos, so a tap in a type
     * "3" section reaches mCallback with pos 3.
     */
    public void addAdapter(BrandViewHolder holder, List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> list, String type) {
        holder.rlv_micro_class_home_model_list.setVisibility(View.VISIBLE);
        holder.ll_title_view.setVisibility(View.VISIBLE);
        switch (type) {
            case "1":
                MicroClassHomeGrild3Adapter adapter = new MicroClassHomeGrild3Adapter(mContext, list, type);
                // Two-column vertical grid.
                holder.rlv_micro_class_home_model_list.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
                // Turning nested scrolling off keeps the inner list from running its own nested
                // scroll inside the outer page.
                holder.rlv_micro_class_home_model_list.setNestedScrollingEnabled(false);
                holder.rlv_micro_class_home_model_list.setHasFixedSize(true);
                holder.rlv_micro_class_home_model_list.setAdapter(adapter);
                // Only taps with isCard false are forwarded; card taps in this section reach no
                // receiver.
                adapter.setCallback(new MicroClassHomeGrild3Adapter.OnClickListener() {
                    @Override
                    public void onClick(String id, String cardId, int pos, boolean isCard) {
                        if (!isCard) {
                            if (mCallback != null) {
                                mCallback.onClick(id, cardId, Integer.parseInt(type), isCard);
                            }
                        }
                    }
                });
                break;
            case "2"://专题
                // Type "2" lays its items out in one horizontal row.
                MicroClassHomeSpeicalAdapter adapter1 = new MicroClassHomeSpeicalAdapter(mContext, list, type);
                LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
                manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rlv_micro_class_home_model_list.setNestedScrollingEnabled(false);
                holder.rlv_micro_class_home_model_list.setLayoutManager(manager1);
                holder.rlv_micro_class_home_model_list.setAdapter(adapter1);
                holder.rlv_micro_class_home_model_list.setHasFixedSize(true);
                // Both values must be non-empty. With the two-argument constructor both are null,
                // TextUtils.isEmpty reports true, and the banner is set GONE.
                if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(linkUrl)) {
                    holder.iv_micro_class_crouse_bang.setVisibility(View.VISIBLE);
                    holder.iv_micro_class_crouse_bang.setImageURI(imageUrl);
                    holder.iv_micro_class_crouse_bang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens BASE_SERVER_H5 plus linkUrl through the library listener,
                            // passing 102 as given.
                            ClassRoomLibManager.getLibListener().jumpSearch(mContext, BaseRequestConst.BASE_SERVER_H5 + linkUrl, 102);

                        }
                    });
                } else {
                    holder.iv_micro_class_crouse_bang.setVisibility(View.GONE);
                }
                adapter1.setCallback(new MicroClassHomeSpeicalAdapter.OnClickListener() {
                    @Override
                    public void onClick(String id, String cardId, int pos, boolean isCard) {
                        // Forwards both card and non-card taps.
                        if (mCallback != null) {
                            mCallback.onClick(id, cardId, Integer.parseInt(type), isCard);
                        }
                    }
                });

                break;
            case "3":
                MicroClassHomeHotLabelsAdapter adapter2 = new MicroClassHomeHotLabelsAdapter(mContext, list, type);
                // Three-column grid; unlike the other grids it leaves nested scrolling at the
                // RecyclerView default.
                holder.rlv_micro_class_home_model_list.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                holder.rlv_micro_class_home_model_list.setAdapter(adapter2);
                holder.rlv_micro_class_home_model_list.setHasFixedSize(true);

                adapter2.setCallback(new MicroClassHomeHotLabelsAdapter.OnClickListener() {
                    @Override
                    public void onClick(String id, String cardId, int pos, boolean isCard) {
                        if (mCallback != null) {
                            mCallback.onClick(id, cardId, Integer.parseInt(type), isCard);
                        }
                    }
                });
                break;
            case "6":
                MicroClassHomeGrildAdapter adapter3 = new MicroClassHomeGrildAdapter(mContext, list, type);
                holder.rlv_micro_class_home_model_list.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
                holder.rlv_micro_class_home_model_list.setNestedScrollingEnabled(false);
                holder.rlv_micro_class_home_model_list.setHasFixedSize(true);
                holder.rlv_micro_class_home_model_list.setAdapter(adapter3);
                adapter3.setCallback(new MicroClassHomeGrildAdapter.OnClickListener() {
                    @Override
                    public void onClick(String id, String cardId, int pos, boolean isCard) {
                        // Both branches make the same call, so every tap in this section reaches
                        // mCallback with pos 6.
                        if (isCard) {
                            if (mCallback != null) {
                                mCallback.onClick(id, cardId, Integer.parseInt(type), isCard);
                            }
                        } else {
                            if (mCallback != null) {
                                mCallback.onClick(id, cardId, Integer.parseInt(type), isCard);
                            }
                        }
                    }
                });


                break;
            case "4":
            case "5":
                // Types "4" and "5" share one vertical list; the adapter receives the fixed string
                // "123" rather than the section type, while the callback below still reports 4 or
                // 5.
                MicroClassHomeGoodClassAdapter adapter4 = new MicroClassHomeGoodClassAdapter(mContext, list, "123");
                // Children added without layout params get full width and wrapped height from this
                // override, instead of the default wrap in both directions.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                    @Override
                    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

                    }
                };
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.rlv_micro_class_home_model_list.setHasFixedSize(true);
                holder.rlv_micro_class_home_model_list.setLayoutManager(linearLayoutManager);
                holder.rlv_micro_class_home_model_list.setNestedScrollingEnabled(false);
                holder.rlv_micro_class_home_model_list.setAdapter(adapter4);
                adapter4.setCallback(new MicroClassHomeGoodClassAdapter.OnClickListener() {
                    @Override
                    public void onClick(String id, String cardId, int pos, boolean isCard) {
                        if (mCallback != null) {
                            mCallback.onClick(id, cardId, Integer.parseInt(type), isCard);
                        }
                    }
                });
                break;
            case "7"://最近看过
                // No nested adapter is built; the two history rows show the first two entries of
                // list, and entries after the second are not displayed.
                holder.rlv_micro_class_home_model_list.setVisibility(View.GONE);
                holder.iv_micro_class_crouse_bang.setVisibility(View.GONE);
                holder.ll_title_view.setVisibility(View.GONE);
                // One entry hides the second row but keeps its space. An empty list clears the
                // first row and hides the second row.
                if (list.size() == 1) {
                    holder.tv_first_history_list.setText(list.get(0).getTitle());
                    holder.ll_second_history_list.setVisibility(View.INVISIBLE);
                    holder.tv_first_history_list.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads list.get(0) at tap time from the list captured in this bind.
                            MicroClassDetailsActivity.actionStart(mContext, list.get(0).getId());
                        }
                    });

                } else if (list.size() > 1) {
                    holder.tv_first_history_list.setText(list.get(0).getTitle());
                    holder.ll_second_history_list.setVisibility(View.VISIBLE);
                    holder.tv_second_history_list.setText(list.get(1).getTitle());
                    holder.tv_first_history_list.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MicroClassDetailsActivity.actionStart(mContext, list.get(0).getId());
                        }
                    });
                    holder.tv_second_history_list.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MicroClassDetailsActivity.actionStart(mContext, list.get(1).getId());
                        }
                    });
                } else {
                    holder.tv_first_history_list.setText("");
                    // Removing the listener stops a recycled row from opening an item of a
                    // previous history list.
                    holder.tv_first_history_list.setOnClickListener(null);
                    holder.ll_second_history_list.setVisibility(View.INVISIBLE);
                }

                // Opens the full history screen whatever the list size, including when it is
                // empty.
                holder.ll_history_list_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MicroClassHistoryListActivity.actionStart(mContext);
                    }
                });
                break;
        }
    }


    /**
     * Looks up each child view once when a row is inflated. The outer adapter reads and writes
     * these fields directly, including the private banner field, which Java allows from the
     * enclosing class.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {
        TextView tv_micro_class_home_model_title;
        TextView tv_micro_class_home_model_more;
        TextView tv_micro_class_home_model_txt;
        LinearLayout ll_micro_class_home_model_right;
        LinearLayout ll_history_list;
        ImageView iv_micro_class_home_model_updata;
        ImageView iv_micro_class_home_model_more;
        TextView tv_first_history_list;
        TextView tv_second_history_list;
        ImageView iv_micro_class_home_model_frie;
        private SimpleDraweeView iv_micro_class_crouse_bang;
        MaxRecyclerView rlv_micro_class_home_model_list;
        LinearLayout ll_second_history_list;
        LinearLayout ll_title_view;
        ImageView ll_history_list_more;

        public BrandViewHolder(View itemView) {
            super(itemView);
            tv_micro_class_home_model_title = (TextView) itemView.findViewById(R.id.tv_micro_class_home_model_title);
            tv_first_history_list = (TextView) itemView.findViewById(R.id.tv_first_history_list);
            tv_second_history_list = (TextView) itemView.findViewById(R.id.tv_second_history_list);
            tv_micro_class_home_model_more = (TextView) itemView.findViewById(R.id.tv_micro_class_home_model_more);
            tv_micro_class_home_model_txt = (TextView) itemView.findViewById(R.id.tv_micro_class_home_model_txt);
            ll_micro_class_home_model_right = (LinearLayout) itemView.findViewById(R.id.ll_micro_class_home_model_right);
            ll_history_list = (LinearLayout) itemView.findViewById(R.id.ll_history_list);
            iv_micro_class_home_model_updata = (ImageView) itemView.findViewById(R.id.iv_micro_class_home_model_updata);
            iv_micro_class_home_model_more = (ImageView) itemView.findViewById(R.id.iv_micro_class_home_model_more);
            iv_micro_class_home_model_frie = (ImageView) itemView.findViewById(R.id.iv_micro_class_home_model_frie);
            rlv_micro_class_home_model_list = (MaxRecyclerView) itemView.findViewById(R.id.rlv_micro_class_home_model_list);
            iv_micro_class_crouse_bang = (SimpleDraweeView) itemView.findViewById(R.id.iv_micro_class_crouse_bang);
            ll_second_history_list = (LinearLayout) itemView.findViewById(R.id.ll_second_history_list);
            ll_title_view = (LinearLayout) itemView.findViewById(R.id.ll_title_view);
            ll_history_list_more = (ImageView) itemView.findViewById(R.id.ll_history_list_more);

        }
    }

    /**
     * id, cardId and isCard come from the nested adapter's item tap; pos carries the section type
     * as a number (1 to 6), not the item's position.
     */
    public interface OnClickListener {
        void onClick(String id, String cardId, int pos, boolean isCard);
    }

    /**
     * 换一批接口
     */
    private void loadGuessVideo(final BrandViewHolder target) {
        // On success installs a new two-column MicroClassHomeGrildAdapter in target's list,
        // matching the type "6" setup in addAdapter. The new items live only in that nested
        // adapter and the section's DataArrayBean is unchanged, so a later rebind of the row draws
        // model.getList() again. Failure and token failure leave the current list in place.
        ClassRoomRequestApi.changeGuessVideo_v31(new BaseRequestApi.ResponseMoldel<MicroClassHomeGuessModel>() {
            @Override
            public void onSuccess(MicroClassHomeGuessModel model) {
                MicroClassHomeGrildAdapter adapter = new MicroClassHomeGrildAdapter(mContext, model.getVideoList(), "6");
                target.rlv_micro_class_home_model_list.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
                target.rlv_micro_class_home_model_list.setNestedScrollingEnabled(false);
                target.rlv_micro_class_home_model_list.setHasFixedSize(true);
                target.rlv_micro_class_home_model_list.setAdapter(adapter);
                adapter.setCallback(new MicroClassHomeGrildAdapter.OnClickListener() {
                    @Override
                    public void onClick(String id, String cardId, int pos, boolean isCard) {
                        if (isCard) {
                            if (mCallback != null) {
                                // pos is 6, the same value addAdapter reports for type "6"
                                // sections.
                                mCallback.onClick(id, cardId, Integer.parseInt("6"), isCard);
                            }
                        } else {
                            if (mCallback != null) {
                                mCallback.onClick(id, cardId, Integer.parseInt("6"), isCard);
                            }
                        }
                    }
                });

            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 点赞
     */
    private void generaladdOrDeleteDianzan(String id, int type, int status, final int position) {
        // Without a stored user no request is sent: the login screen opens and a short toast about
        // logging in is shown.
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends id, type and status as given; both result handlers are empty, so no view changes
        // and nothing is reported back from here.
        ClassRoomRequestApi.generaladdOrDeleteDianzan(id, type, status, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object o) {
                //新增或取消点赞成功
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


}
