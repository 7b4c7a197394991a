/*
 * Shows a drop-down filter panel with one list of entries and an optional date-range row, and
 * reports each user choice through a CommonClassificationListener as an action string ("data",
 * "data1", "top" or "close") plus arguments. The constructor inflates the layout, wires the date
 * row and the bottom area, and builds the date picker; initView then creates the list adapter and
 * initPopWindow makes the inflated view the popup content. Callers attach a listener, call setData
 * to fill the list and mark the selected entry, and call showPpw to anchor the panel under a view.
 * The fields windowType, flag and isTop are read by the inner adapter at bind time and decide how
 * each row is labelled, highlighted and reported.
 */
package com.galtatec.oa.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.utils.CommonDataUtils;
import com.galtatec.common.view.CommonTimeSelectorV3;
import com.galtatec.oa.R;
import com.galtatec.oa.module.StatusResultModule;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StatusListPopWindow extends PopupWindow {

    private static final String TAG = "FilingLinePopWindow";
    private List<StatusResultModule.CostCenterParamListDTO> list = new ArrayList<>();
    /**
     * Key of the selected entry: the adapter compares it with each row's id or type, depending on
     * windowType, to decide which row is drawn bold and blue with the check icon.
     */
    private String flag = "0";
    private final View view;
    private Context context;
    private RecyclerView rlvFirstList, rlvSecondList;
    private CommonClassificationListener commonClassificationListener;

    private SecondPopWindowAdapter secondPopWindowAdapter;

    private LinearLayout ll_time;
    private CommonTimeSelectorV3 timeSelector;
    TextView tv_time_txt, tv_time_sure;

    /**
     * Empty until a range is picked or passed to setData; afterwards each holds a day string with
     * " 00:00:00" or " 23:59:59" appended.
     */
    String beginTime = "";
    String endTime = "";

    /**
     * Selects the row behaviour in the adapter: whether rows match and report by id or by type,
     * whether the count is shown, and whether the pin toggle reports anything.
     */
    private int windowType = 0;
    /**
     * When true, rows show the pin toggle except for entries whose name contains 全部 or 所有.
     */
    private boolean isTop = false;

    public StatusListPopWindow(Context context, int windowType) {
        super(context);
        this.windowType = windowType;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so layout params come from the popup once it is set as
        // content in initPopWindow.
        view = layoutInflater.inflate(R.layout.pop_classification_layout2, null);
        View view_bottom = view.findViewById(R.id.view_bottom);

        tv_time_txt = view.findViewById(R.id.tv_time_txt);
        tv_time_sure = view.findViewById(R.id.tv_time_sure);

        // The lambda reads timeSelector only when clicked, so the picker created further down
        // already exists by then.
        tv_time_txt.setOnClickListener(v1 -> {
            timeSelector.show();
        });

        // Sends the current range as action "data1"; if no range was picked or passed in, both
        // strings are still empty.
        tv_time_sure.setOnClickListener(v1 -> {
            if (commonClassificationListener != null) {
                commonClassificationListener.onItemClickListener("data1", "", beginTime, endTime, null);
            }
        });

        // Tapping the area below the list dismisses the popup and then tells the listener with
        // action "close".
        view_bottom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener("close", "", "", "", null);
                }
            }
        });


        Date now = new Date();
        // Only the "yyyy-MM-dd" part is parsed; SimpleDateFormat.parse stops before the appended
        // clock time, so start and end compare as whole days.
        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        timeSelector = new CommonTimeSelectorV3(context, new CommonTimeSelectorV3.ResultHandler() {
            @Override
            public void handle(String time, String time1) {
                Log.e("startTime", "startTime:" + time + "-----:" + time1);
                // Orders the two picked days so beginTime is never later than endTime. Example:
                // time "2021-03-10", time1 "2021-03-01" gives dt1 not before the end, so beginTime
                // "2021-03-01 00:00:00" and endTime "2021-03-10 23:59:59". For the same day
                // before() is false, and the swap yields that day from 00:00:00 to 23:59:59.
                if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(time1)) {
                    String start = time + " 00:00:00";
                    String end = time1 + " 23:59:59";
                    try {
                        Date dt1 = format.parse(start);
                        Log.e("startTime", "startTime1111:" + dt1.before(format.parse(end)));
                        if (dt1.before(format.parse(end))) {
                            //是
                            beginTime = time + " 00:00:00";
                            endTime = time1 + " 23:59:59";
                        } else {
                            //否
                            beginTime = time1 + " 00:00:00";
                            endTime = time + " 23:59:59";
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Shows the range as two formatted dates joined by 至 and switches the confirm
                    // button to the active background.
                    tv_time_txt.setText(CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(beginTime)) + "至" + CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(endTime)));
                    tv_time_sure.setBackgroundResource(R.drawable.shape_gradual_rect_6_blue_light_blue);
                }
            }
        }, "2020-01-01", format.format(now));
        timeSelector.setIsLoop(true);

        // Must be assigned before initView, which passes context to the layout manager and the
        // adapter.
        this.context = context;
        initView();
        initPopWindow();
    }

    public StatusListPopWindow setCommonClassificationListener(CommonClassificationListener listener) {
        this.commonClassificationListener = listener;
        return this;
    }


    /**
     * isTop is set after the main constructor finishes, so it is false during construction; it
     * only matters once rows are bound.
     */
    public StatusListPopWindow(Context context, int windowType, boolean isTop) {
        this(context, windowType);
        this.isTop = isTop;
    }


    private void initView() {
        if (view == null) {
            return;
        }
        ll_time = view.findViewById(R.id.ll_time);
        rlvFirstList = view.findViewById(R.id.rlv_first_list);
        rlvSecondList = view.findViewById(R.id.rlv_second_list);
        // Only the second list is used; the first list is hidden.
        rlvFirstList.setVisibility(View.GONE);
        // Items are inflated without a parent and so have no layout params; RecyclerView then asks
        // the layout manager for defaults, and this override makes each row fill the list width.
        LinearLayoutManager secondLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        // secondList is initialised by its field initializer before any constructor body runs, so
        // the adapter starts with an empty, non-null list that setData later replaces.
        secondPopWindowAdapter = new SecondPopWindowAdapter(context, secondList);
        rlvSecondList.setLayoutManager(secondLayoutManager);
        rlvSecondList.setAdapter(secondPopWindowAdapter);
    }


    /**
     * Binds each entry to a row and turns row taps and pin-toggle taps into listener calls; it
     * reads windowType, flag, isTop and the listener from the enclosing popup.
     */
    public class SecondPopWindowAdapter extends BaseAdapter<StatusResultModule.CostCenterParamListDTO, SecondPopWindowAdapter.ItemViewHolder> {


        public SecondPopWindowAdapter(Context context, List<StatusResultModule.CostCenterParamListDTO> list) {
            super(context, list);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_all_product_line2, null));
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, final int position) {
            // Only the first row shows the divider above it.
            if (position == 0) {
                holder.view_line_down_line_top.setVisibility(View.VISIBLE);
            } else {
                holder.view_line_down_line_top.setVisibility(View.GONE);
            }
            holder.viewLine.setVisibility(View.VISIBLE);
            // A positive getTop() marks a pinned entry: the toggle then reads 取消置顶 and is not
            // selected, otherwise it reads 置顶 and is selected.
            if (getList().get(position).getTop() > 0) {
                holder.item_second_pop_tv_top.setText("取消置顶");
                holder.item_second_pop_tv_top.setSelected(false);
            } else {
                holder.item_second_pop_tv_top.setText("置顶");
                holder.item_second_pop_tv_top.setSelected(true);
            }
            // Type 11 shows the bare name; every other type appends the count, e.g. "Open(3)".
            if (windowType == 11) {
                holder.item_second_pop_text.setText(getList().get(position).getName());
            } else {
                holder.item_second_pop_text.setText(getList().get(position).getName() + "(" + getList().get(position).getCount() + ")");
            }

            // These types match flag against the entry id, the branch below matches against the
            // type; for any other windowType the row colour and icon are not set here.
            if (windowType == 1 || windowType == 4 || windowType == 5 || windowType == 6 || windowType == 8 || windowType == 11 || windowType == 12) {

                if (getList().get(position).getId().equals(flag)) {
                    holder.item_second_pop_text.setTextColor(Color.parseColor("#4285F5"));
                    holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    holder.item_second_pop_iv.setVisibility(View.VISIBLE);
                } else {
                    holder.item_second_pop_text.setTextColor(Color.parseColor("#333333"));
                    holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.item_second_pop_iv.setVisibility(View.GONE);
                }
            } else if (windowType == 2 || windowType == 3 || windowType == 7 || windowType == 9 || windowType == 10) {
                if (getList().get(position).getType().equals(flag)) {
                    holder.item_second_pop_text.setTextColor(Color.parseColor("#4285F5"));
                    holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    holder.item_second_pop_iv.setVisibility(View.VISIBLE);
                } else {
                    holder.item_second_pop_text.setTextColor(Color.parseColor("#333333"));
                    holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.item_second_pop_iv.setVisibility(View.GONE);
                }
            }
            // Reports a row tap as action "data" with the entry id for types 1, 4, 5, 6, 8, 11 and
            // 12, or with the entry type for 2, 3, 7, 9 and 10, plus the name; other windowType
            // values send nothing.
            holder.itemView.setOnClickListener(v -> {
                if (commonClassificationListener != null) {
                    switch (windowType) {
                        case 1:
                            commonClassificationListener.onItemClickListener("data", getList().get(position).getId(), getList().get(position).getName(), "", null);
                            break;
                        case 2:
                        case 3:
                            commonClassificationListener.onItemClickListener("data", getList().get(position).getType(), getList().get(position).getName(), "", null);
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 11:
                            commonClassificationListener.onItemClickListener("data", getList().get(position).getId(), getList().get(position).getName(), "", null);
                            break;
                        case 7:
                        case 9:
                            commonClassificationListener.onItemClickListener("data", getList().get(position).getType(), getList().get(position).getName(), "", null);
                            break;
                        case 8:
                            commonClassificationListener.onItemClickListener("data", getList().get(position).getId(), getList().get(position).getName(), "", null);
                            break;
                        case 10:
                            commonClassificationListener.onItemClickListener("data", getList().get(position).getType(), getList().get(position).getName(), "", null);
                            break;
                        case 12:
                            commonClassificationListener.onItemClickListener("data", getList().get(position).getId(), getList().get(position).getName(), "", null);
                            break;
                    }
                }
            });


            // Only types 8 and 12 (by id) and 10 (by type) report pin changes. The last argument
            // is the requested state: 0 when the entry is currently pinned, 1 when it is not, and
            // getTopBusinessType() is passed as the third argument.
            holder.item_second_pop_tv_top.setOnClickListener(v -> {
                if (commonClassificationListener != null) {
                    if (getList().get(position).getTop() > 0) {
                        switch (windowType) {
                            case 8:
                            case 12:
                                commonClassificationListener.onItemClickListener("top", getList().get(position).getId(), getList().get(position).getTopBusinessType(), "", 0);
                                break;
                            case 10:
                                commonClassificationListener.onItemClickListener("top", getList().get(position).getType(), getList().get(position).getTopBusinessType(), "", 0);
                                break;
                        }


                    } else {
                        switch (windowType) {
                            case 8:
                            case 12:
                                commonClassificationListener.onItemClickListener("top", getList().get(position).getId(), getList().get(position).getTopBusinessType(), "", 1);
                                break;
                            case 10:
                                commonClassificationListener.onItemClickListener("top", getList().get(position).getType(), getList().get(position).getTopBusinessType(), "", 1);
                                break;
                        }
                    }
                }
            });

            // Visibility is set on every bind because row views are reused; without the else
            // branches a recycled row could keep a visible toggle.
            if (isTop) {
                if (getList().get(position).name.contains("全部") || getList().get(position).name.contains("所有")) {
                    holder.item_second_pop_tv_top.setVisibility(View.GONE);
                } else {
                    holder.item_second_pop_tv_top.setVisibility(View.VISIBLE);
                }
            } else {
                holder.item_second_pop_tv_top.setVisibility(View.GONE);
            }

        }

        /**
         * Caches the row's child views once per inflated row so binding does not search the view
         * tree each time.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {

            private TextView item_second_pop_text, item_second_pop_tv_top;
            private View viewLine;
            private View view_line_down_line_top;
            private ImageView item_second_pop_iv;

            public ItemViewHolder(View itemView) {
                super(itemView);
                item_second_pop_text = itemView.findViewById(R.id.item_second_pop_text);
                item_second_pop_tv_top = itemView.findViewById(R.id.item_second_pop_tv_top);
                viewLine = itemView.findViewById(R.id.view_line_down_line);
                view_line_down_line_top = itemView.findViewById(R.id.view_line_down_line_top);
                item_second_pop_iv = itemView.findViewById(R.id.item_second_pop_iv);
            }
        }
    }


    private List<StatusResultModule.CostCenterParamListDTO> secondList = new ArrayList<>();


    // showtime 是否显示时间选择  starttime  endtime 开始时间和结束时间
    public void setData(List<StatusResultModule.CostCenterParamListDTO> costCostParamList, String data, boolean showtime, String starttime, String endtime) {
        list = costCostParamList;
        flag = data;
        Log.e("sssss", "ssss" + flag);
        Log.e("sssss", "ssss" + new Gson().toJson(costCostParamList));
        if (secondPopWindowAdapter != null) {
            secondPopWindowAdapter.setList(costCostParamList);
            Log.e("sssss", "ssss2" + new Gson().toJson(costCostParamList));
        }
        if (showtime) {
            ll_time.setVisibility(View.VISIBLE);
        } else {
            ll_time.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(starttime) && !TextUtils.isEmpty(endtime)) {
            this.beginTime = starttime;
            this.endTime = endtime;
            tv_time_txt.setText(CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(beginTime)) + "至" + CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(endTime)));
            tv_time_sure.setBackgroundResource(R.drawable.shape_gradual_rect_6_blue_light_blue);
            flag = "-3";
        } else {
            tv_time_txt.setText("");
            tv_time_sure.setBackgroundResource(R.drawable.shape_rect_6_ddd);
        }

    }


    /**
     * Anchors the popup under parent. On API 24 the height is fixed to the space between the
     * parent's visible bottom and the screen bottom, e.g. a 1920 px screen with the parent ending
     * at 400 gives 1520; on later versions the height wraps the content, and earlier versions keep
     * the height from initPopWindow.
     */
    public void showPpw(View parent) {

        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
            showAsDropDown(parent);
        } else if (Build.VERSION.SDK_INT > 24) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            showAsDropDown(parent);
        } else {
            showAsDropDown(parent);
        }
    }

    /**
     * Gives the popup its content and full-width size; called last in the constructor, after the
     * views it shows have been set up.
     */
    private void initPopWindow() {
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // fully transparent white background
        setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
    }


    /**
     * Sets the activity window's alpha to bgAlpha (0 transparent to 1 opaque) and adds the
     * dim-behind flag; the flag is added on every call and never cleared here, so callers restore
     * the look by calling again with 1f.
     */
    public void backgroundAlpha(Activity mActivity, float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }


}
