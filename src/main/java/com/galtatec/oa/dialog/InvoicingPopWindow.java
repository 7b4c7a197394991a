/*
 * Builds a full-width drop-down popup that lists filter options in a RecyclerView and lets the
 * user pick a custom date range. Callers feed it rows and the selected code through setData, then
 * open it with showPpw. Every choice is sent back through one CommonClassificationListener as a
 * string event key: "data" for a row tap, "top" for the pin toggle, "data1" for a confirmed date
 * range and "close" for the bottom area. The range chosen in CommonTimeSelectorV3 is held in
 * beginTime and endTime until it is confirmed. setNumData separately asks the server for the
 * record count within the range and shows it beside the custom-range label.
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

import com.galtatec.common.utils.CommonDataUtils;
import com.galtatec.common.view.CommonTimeSelectorV3;
import com.galtatec.oa.R;
import com.galtatec.oa.module.InvoiceGetListModulePage;
import com.galtatec.oa.module.param.InvoiceGetListParam;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConst;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.component.pop1.FridgePopWinItemModule;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InvoicingPopWindow extends PopupWindow {
    private static final String TAG = "FilingLinePopWindow";

    private Context context;
    private final View view;
    private SecondPopWindowAdapter secondPopWindowAdapter;

    private RecyclerView rlvFirstList;
    private RecyclerView rlvSecondList;
    private CommonClassificationListener commonClassificationListener;
    private List<FridgePopWinItemModule> list;
    /**
     * Code of the row drawn as selected; onBindViewHolder compares it with each row's
     * getCode(isZero), and setData sets it to "-3" once a custom range is supplied.
     */
    private String flag = "0";
    private CommonTimeSelectorV3 timeSelector;
    private LinearLayout ll_time;

    /**
     * Full timestamps with a " 00:00:00" or " 23:59:59" suffix; both must be non-empty before the
     * confirm button sends anything.
     */
    String beginTime = "";
    String endTime = "";
    private TextView tv_custom_txt;
    private ImageView tv_custom_img;
    /**
     * Set only by the two-argument constructor; the value 2 makes rows show their name without the
     * count in brackets.
     */
    private int typeFlag = 0;
    TextView tv_time_txt;
    TextView tv_time_sure;
    /**
     * Filter ids stored by setNumData and passed into the count request.
     */
    private String typeId, amountId, timeId, statusId;
    /**
     * Chooses the count endpoint in setNumData: 1 and 2 each map to a different list URL.
     */
    int isRecordCount = 0;


    /**
     * All listeners and the time selector must be in place before initView and initPopWindow run,
     * because those read the inflated view and context.
     */
    public InvoicingPopWindow(Context context) {
        super(context);
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_classification_layout2, null);
        View view_bottom = view.findViewById(R.id.view_bottom);

        tv_time_txt = view.findViewById(R.id.tv_time_txt);
        tv_time_sure = view.findViewById(R.id.tv_time_sure);
        tv_custom_txt = view.findViewById(R.id.tv_custom_txt);
        tv_custom_img = view.findViewById(R.id.tv_custom_img);
        // The date picker is opened only from the range text, so the range can only change through
        // its callback or setData.
        tv_time_txt.setOnClickListener(v -> {
            timeSelector.show();
        });

        tv_time_sure.setOnClickListener(v -> {

            // Nothing happens until a range has been picked or passed in and the text shows it, so
            // the listener never gets empty bounds.
            if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(tv_time_txt.getText().toString().trim())) {


            } else {
                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener("data1", "", beginTime, endTime, null);

                }
            }


        });

        view_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the listener gets "close" with the popup already hidden.
                InvoicingPopWindow.this.dismiss();

                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener("close", "", "", "", null);

                }
            }
        });
        Date date = new Date();

// 先规定准备输出的日期的格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The picker callback returns day strings; they become a whole-day range from the start of
        // the first day to the last second of the last day.
        timeSelector = new CommonTimeSelectorV3(context, (startTime1, endTime1) -> {
            Log.e("startTime", "startTime:" + startTime1 + "-----:" + endTime1);
            if (TextUtils.isEmpty(startTime1) || TextUtils.isEmpty(endTime1)) {


            } else {

                // DateFormat.parse(String) stops after the "yyyy-MM-dd" part and ignores the time
                // suffix, so both values parse as midnight of their day.
                String beginTime2 = startTime1 + " 00:00:00";
                String endTime2 = endTime1 + " 23:59:59";
                try {
                    Date parse = simpleDateFormat.parse(beginTime2);
                    Log.e("startTime", "startTime1111:" + parse.before(simpleDateFormat.parse(endTime2)));
                    // If the picker returns a later start day and an earlier end day, before() is
                    // false and the days are swapped, so beginTime always holds the earlier day.
                    // Equal days also take the else branch, which gives the same strings.
                    if (parse.before(simpleDateFormat.parse(endTime2))) {
                        beginTime = startTime1 + " 00:00:00";
                        endTime = endTime1 + " 23:59:59";

                    } else {
                        beginTime = endTime1 + " 00:00:00";
                        endTime = startTime1 + " 23:59:59";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Shows the range as two converted dates joined by "至", and the confirm button
                // switches to its active background.
                tv_time_txt.setText(CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(beginTime)) + "至" + CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(endTime)));
                tv_time_sure.setBackgroundResource(R.drawable.shape_gradual_rect_6_blue_light_blue);
            }

        },

                "2020-01-01", simpleDateFormat.format(date));
        // Passed with the picker bounds, which run from a fixed first day to today as formatted
        // when the popup is built.
        timeSelector.setIsLoop(true);
        this.context = context;
        initView();
        initPopWindow();

    }

    public InvoicingPopWindow setCommonClassificationListener(CommonClassificationListener listener) {
        this.commonClassificationListener = listener;
        return this;
    }

    /**
     * Builds the same popup as the one-argument constructor but stores typeFlag first; rows read
     * it when they are bound.
     */
    public InvoicingPopWindow(Context context, int typeFlag) {
        super(context);
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_classification_layout2, null);
        View view_bottom = view.findViewById(R.id.view_bottom);
        this.typeFlag = typeFlag;

        tv_time_txt = view.findViewById(R.id.tv_time_txt);
        tv_time_sure = view.findViewById(R.id.tv_time_sure);
        tv_custom_txt = view.findViewById(R.id.tv_custom_txt);
        tv_custom_img = view.findViewById(R.id.tv_custom_img);
        tv_time_txt.setOnClickListener(v -> {
            timeSelector.show();
        });

        tv_time_sure.setOnClickListener(v -> {

            if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(tv_time_txt.getText().toString().trim())) {


            } else {
                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener("data1", "", beginTime, endTime, null);

                }
            }


        });

        view_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoicingPopWindow.this.dismiss();


                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener("close", "", "", "", null);

                }
            }
        });
        Date date = new Date();

// 先规定准备输出的日期的格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeSelector = new CommonTimeSelectorV3(context, (startTime1, endTime1) -> {
            Log.e("startTime", "startTime:" + startTime1 + "-----:" + endTime1);
            if (TextUtils.isEmpty(startTime1) || TextUtils.isEmpty(endTime1)) {


            } else {

                String beginTime2 = startTime1 + " 00:00:00";
                String endTime2 = endTime1 + " 23:59:59";
                try {
                    Date parse = simpleDateFormat.parse(beginTime2);
                    Log.e("startTime", "startTime1111:" + parse.before(simpleDateFormat.parse(endTime2)));
                    if (parse.before(simpleDateFormat.parse(endTime2))) {
                        beginTime = startTime1 + " 00:00:00";
                        endTime = endTime1 + " 23:59:59";

                    } else {
                        beginTime = endTime1 + " 00:00:00";
                        endTime = startTime1 + " 23:59:59";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tv_time_txt.setText(CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(beginTime)) + "至" + CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(endTime)));
                tv_time_sure.setBackgroundResource(R.drawable.shape_gradual_rect_6_blue_light_blue);
            }

        },

                "2020-01-01", simpleDateFormat.format(date));
        timeSelector.setIsLoop(true);
        this.context = context;
        initView();
        initPopWindow();
    }

    /**
     * Delegates to the one-argument constructor, so typeFlag stays 0, then records which count
     * endpoint setNumData should use.
     */
    public InvoicingPopWindow(int isRecordCount, Context context) {
        this(context);
        this.isRecordCount = isRecordCount;
    }

    /**
     * Runs inside the constructor; secondList is already non-null because field initializers run
     * before the constructor body.
     */
    private void initView() {
        if (view == null) {
            return;
        }

        ll_time = view.findViewById(R.id.ll_time);

        rlvFirstList = (RecyclerView) view.findViewById(R.id.rlv_first_list);
        rlvSecondList = (RecyclerView) view.findViewById(R.id.rlv_second_list);
        // Only the second list is used; the first stays hidden.
        rlvFirstList.setVisibility(View.GONE);
        // Rows are inflated without a parent, so their XML layout params are dropped; this
        // override gives them full width and wrap-content height.
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        // Starts with the empty secondList; setData later replaces the adapter's list.
        secondPopWindowAdapter = new SecondPopWindowAdapter(context, secondList);
        rlvSecondList.setLayoutManager(mLayoutManager2);
        rlvSecondList.setAdapter(secondPopWindowAdapter);
    }

    /**
     * Binds each FridgePopWinItemModule row, marks the one whose code matches flag and sends row
     * and pin taps to the outer listener. It reads the popup's flag, typeFlag, isZero and isTop at
     * bind time.
     */
    public class SecondPopWindowAdapter extends BaseAdapter<FridgePopWinItemModule, SecondPopWindowAdapter.ItemViewHolder> {

        public SecondPopWindowAdapter(Context context, List<FridgePopWinItemModule> list) {
            super(context, list);
        }


        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);

        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with a null root, which is why the layout manager supplies default params.
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_all_product_line2, null));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
            // Only the first row shows the top divider, so the list has one line above it and one
            // under each row.
            if (position == 0) {
                itemViewHolder.view_line_down_line_top.setVisibility(View.VISIBLE);

            } else {
                itemViewHolder.view_line_down_line_top.setVisibility(View.GONE);

            }

            itemViewHolder.viewLine.setVisibility(View.VISIBLE);

            // Rows with isTop above 0 count as pinned: the button reads "取消置顶" and is not
            // selected. Other rows read "置顶" and are selected.
            if (getList().get(position).getIsTop() > 0) {
                itemViewHolder.item_second_pop_tv_top.setText("取消置顶");
                itemViewHolder.item_second_pop_tv_top.setSelected(false);

            } else {
                itemViewHolder.item_second_pop_tv_top.setText("置顶");
                itemViewHolder.item_second_pop_tv_top.setSelected(true);
            }
            StringBuffer sb = new StringBuffer();
            // Example: a row named A with num 3 shows "A（3）", but only "A" when typeFlag is 2; a
            // deleted row then gets "（已删除）" appended.
            if (typeFlag == 2) {
                sb.append(getList().get(position).getName());
            } else {
                sb.append(getList().get(position).getName() + "（" + getList().get(position).getNum() + "）");
            }

            if (getList().get(position).getDeleted() == 1) {
                sb.append("（已删除）");
            }
            itemViewHolder.item_second_pop_text.setText(sb.toString());
            // If setData was called with code "5", only rows whose getCode(isZero) returns "5"
            // turn blue and bold and show the check icon.
            if (getList().get(position).getCode(isZero).equals(flag)) {
                itemViewHolder.item_second_pop_text.setTextColor(Color.parseColor("#4285F5"));
                itemViewHolder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                itemViewHolder.item_second_pop_iv.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.item_second_pop_text.setTextColor(Color.parseColor("#333333"));
                itemViewHolder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                itemViewHolder.item_second_pop_iv.setVisibility(View.GONE);
            }
            // Reads the row again through position when tapped, so it reports the list as it is at
            // tap time.
            itemViewHolder.itemView.setOnClickListener(v -> {
                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener("data", getList().get(position).getCode(isZero), getList().get(position).getName(), "", null);
                }
            });
            // Sends the target pin state: 0 to unpin a pinned row, 1 to pin it.
            itemViewHolder.item_second_pop_tv_top.setOnClickListener(v -> {
                if (commonClassificationListener != null) {
                    if (getList().get(position).getIsTop() > 0) {
                        commonClassificationListener.onItemClickListener("top", getList().get(position).getCode(isZero), getList().get(position).getName(), "", 0);
                    } else {
                        commonClassificationListener.onItemClickListener("top", getList().get(position).getCode(isZero), getList().get(position).getName(), "", 1);

                    }
                }
            });
            // The pin button shows only when isTop is true and the row name does not contain "全部"
            // or "所有".
            if (isTop) {
                if (getList().get(position).name.contains("全部") || getList().get(position).name.contains("所有")) {
                    itemViewHolder.item_second_pop_tv_top.setVisibility(View.GONE);

                } else {
                    itemViewHolder.item_second_pop_tv_top.setVisibility(View.VISIBLE);
                }
            } else {
                itemViewHolder.item_second_pop_tv_top.setVisibility(View.GONE);
            }

        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView item_second_pop_text;
            private TextView item_second_pop_tv_top;
            private View viewLine;
            private View view_line_down_line_top;
            private ImageView item_second_pop_iv;

            public ItemViewHolder(View itemView) {
                super(itemView);
                item_second_pop_text = (TextView) itemView.findViewById(R.id.item_second_pop_text);
                item_second_pop_tv_top = (TextView) itemView.findViewById(R.id.item_second_pop_tv_top);
                viewLine = (View) itemView.findViewById(R.id.view_line_down_line);
                view_line_down_line_top = (View) itemView.findViewById(R.id.view_line_down_line_top);
                item_second_pop_iv = (ImageView) itemView.findViewById(R.id.item_second_pop_iv);
            }
        }
    }

    /**
     * Backing list handed to the adapter in initView.
     */
    private List<FridgePopWinItemModule> secondList = new ArrayList<>();
    /**
     * Controls whether the pin button can appear on rows.
     */
    private boolean isTop = false;
    /**
     * Passed to getCode for each row, both for matching flag and for the codes sent to the
     * listener.
     */
    private boolean isZero = false;

    /**
     * Stores isZero before the adapter is updated, so the next bind uses the new code variant.
     */
    public void setData(List<FridgePopWinItemModule> arrays, String code, boolean isZero, boolean isTime, String beginTime, String endTime) {
        this.isZero = isZero;
        setData(arrays, code, isTime, beginTime, endTime);
    }

    /**
     * Replaces the rows, sets the selected code and restores either the empty or the filled
     * custom-range state. It must run after the constructor, since ll_time and the text views are
     * looked up there.
     */
    public void setData(List<FridgePopWinItemModule> arrays, String code, boolean isTime, String beginTime, String endTime) {
        this.list = arrays;
        this.flag = code;
        // The adapter is created in initView, so this check only matters if the view was missing.
        if (secondPopWindowAdapter != null) {
            secondPopWindowAdapter.setList(arrays);
        }
        if (isTime) {
            ll_time.setVisibility(View.VISIBLE);
        } else {
            ll_time.setVisibility(View.GONE);

        }
        // With no range the custom label goes back to its plain grey text, the range text is
        // cleared and the confirm button gets the grey background, which also blocks the confirm
        // listener.
        if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
            tv_custom_txt.setTextColor(Color.parseColor("#333333"));
            tv_custom_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_custom_img.setVisibility(View.GONE);
            tv_custom_txt.setText("自定义时间区间");
            tv_time_txt.setText("");

            tv_time_sure.setBackgroundResource(R.drawable.shape_rect_6_ddd);

        } else {

            // A supplied range is kept as the current range, so pressing confirm again sends it
            // unchanged.
            this.beginTime = beginTime;
            this.endTime = endTime;
            tv_custom_txt.setTextColor(Color.parseColor("#4285F5"));
            tv_custom_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_custom_img.setVisibility(View.VISIBLE);

            tv_time_txt.setText(CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(this.beginTime)) + "至" + CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(this.endTime)));
            tv_time_sure.setBackgroundResource(R.drawable.shape_gradual_rect_6_blue_light_blue);

            // Replaces code after the list is set, so the custom range counts as the active
            // choice.
            this.flag = "-3";
        }
    }

    /**
     * Sends a one-item page request only to read the total, which is shown in the custom-range
     * label. The filter ids are stored even when the request is skipped.
     */
    public void setNumData(int isRecordCount, String typeId, String amountId, String timeId, String statusId, String beginTeme, String endTime) {
        this.typeId = typeId;
        this.amountId = amountId;
        this.timeId = timeId;
        this.statusId = statusId;
        this.isRecordCount = isRecordCount;
        //获取列表
        InvoiceGetListParam param = new InvoiceGetListParam();
        // Page size 1 keeps the response small; only getTotal is used.
        param.setPageNum("1");
        param.setPageSize("1");
        param.setInvoiceType(typeId);
        param.setAmountRangeType(amountId);
        param.setStatus(statusId);
        param.setDateType(timeId);
        param.setStartDate(beginTeme);
        param.setEndDate(endTime);
        String url = "";
        // The endpoint depends on isRecordCount; any other value leaves url empty.
        if (isRecordCount == 1) {
            url = OARequestConst.OA_GET_MY_INPUT_INVOICE_LIST;

        } else if (isRecordCount == 2) {
            url = OARequestConst.OA_MOD_INPUT_INVOICE_LIST;

        }
        // Without both bounds no request is made, and the label keeps its current text.
        if (TextUtils.isEmpty(beginTeme) || TextUtils.isEmpty(endTime)) {
            return;
        }
        // Failure and token callbacks leave the label as it is.
        OARequestApi.getModInputInvoiceList(url, param, new BaseRequestApi.ResponseMoldel<InvoiceGetListModulePage>() {


            @Override
            public void onSuccess(InvoiceGetListModulePage data) {
                // Example: a total of 12 shows "自定义时间区间(12)".
                tv_custom_txt.setText("自定义时间区间(" + data.getTotal() + ")");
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
     * Shows the popup under anchor. On API 24 its height is set to the space below the anchor; on
     * later versions it wraps its content.
     */
    public void showPpw(View anchor) {
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Screen height minus the anchor's bottom edge on screen; for example, a 1920-pixel
            // screen with the anchor ending at 300 gives 1620.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
            showAsDropDown(anchor);


        } else {

            if (Build.VERSION.SDK_INT > 24) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                int heightPixels = anchor.getResources().getDisplayMetrics().heightPixels;
                int bottom = rect.bottom;
                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                showAsDropDown(anchor);

            } else {
                showAsDropDown(anchor);
            }
        }
    }

    /**
     * Makes the inflated view the content and spans the full width. Height is wrap-content until
     * showPpw changes it.
     */
    private void initPopWindow() {
        this.setContentView(this.view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The alpha byte of 0xffffff is zero, so this background draws nothing visible.
        this.setBackgroundDrawable(new ColorDrawable(0xffffff));
    }

    /**
     * Sets the whole activity window's alpha and turns on dimming behind it. Callers pass a value
     * below 1 to fade the screen while the popup is open and 1 to restore it.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
