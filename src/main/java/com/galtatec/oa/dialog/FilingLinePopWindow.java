/*
 * Shows a drop-down list of selectable items plus an optional custom date-range row, and reports
 * each user choice to a CommonClassificationListener as an event tag with values. Callers fill the
 * list with setData and call setNumData to store the query filters. The date selector's callback
 * reuses those stored filters to fetch a count for the picked range and shows it in the
 * custom-range label. The inner adapter reads the window's flag, isZero, typeFlag and isTop
 * fields, so they must be set before rows are bound or refreshed. showPpw displays the window
 * under an anchor view.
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
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.view.CommonTimeSelectorV3;
import com.galtatec.oa.R;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.ResultUserOaNum;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.component.pop1.FridgePopWinItemModule;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FilingLinePopWindow extends PopupWindow {
    private static final String TAG = "FilingLinePopWindow";
    /**
     * Receives the event tags "data", "top", "data1" and "close"; each sender checks it for null,
     * so events are dropped silently until it is set.
     */
    private CommonClassificationListener commonClassificationListener;
    private final View view;
    private LinearLayout ll_time;
    private TextView tv_custom_txt;
    private ImageView tv_custom_img;
    private RecyclerView rlvFirstList, rlvSecondList;
    private List<FridgePopWinItemModule> list;
    private SecondPopWindowAdapter secondPopWindowAdapter;
    private Context context;
    /**
     * Code of the selected row; a row is highlighted when its getCode(isZero) equals this value,
     * and setData forces it to "-3" when a custom range is given.
     */
    private String flag = "0";
    private CommonTimeSelectorV3 timeSelector;
    TextView tv_time_txt, tv_time_sure;
    /**
     * Hold full timestamps such as "2024-03-01 00:00:00"; both must be non-empty before the
     * confirm button reports them or setNumData sends a request.
     */
    String beginTime = "", endTime = "";
    /**
     * Set only by the (Context, int) constructors; 2 makes rows show the name without the count in
     * brackets.
     */
    private int typeFlag = 0;
    /**
     * Whether rows may show the pin button; it is assigned after this(...) returns, which is early
     * enough because rows are bound only after the adapter gets data.
     */
    private boolean isTop;
    /**
     * Empty list handed to the adapter at creation; setData later replaces the adapter's list with
     * the caller's data.
     */
    private List<FridgePopWinItemModule> secondList = new ArrayList<>();

    public void setCommonClassificationListener(CommonClassificationListener commonClassificationListener) {
        this.commonClassificationListener = commonClassificationListener;
    }

    /**
     * Builds the content view, wires the click handlers and the date selector, then creates the
     * list and the window. context must be stored before initView because the layout manager and
     * the adapter are built from that field.
     */
    public FilingLinePopWindow(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_classification_layout2, null);
        View view_bottom = view.findViewById(R.id.view_bottom);
        tv_time_txt = view.findViewById(R.id.tv_time_txt);
        tv_time_sure = view.findViewById(R.id.tv_time_sure);
        tv_custom_txt = view.findViewById(R.id.tv_custom_txt);
        tv_custom_img = view.findViewById(R.id.tv_custom_img);
        tv_time_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the range selector; the range is stored only when the selector calls back.
                timeSelector.show();
            }
        });
        tv_time_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the stored range as "data1" with an empty code; a tap with no complete
                // range does nothing.
                if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
                    if (commonClassificationListener != null) {
                        commonClassificationListener.onItemClickListener("data1", "", beginTime, endTime, null);
                    }

                }

            }
        });
        // The area below the list acts as an outside tap: it closes the window and reports "close"
        // with empty values.
        view_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener("close", "", "", "", null);
                }

            }
        });
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The selector offers dates from 2020-01-01 to today, formatted yyyy-MM-dd. Inside this
        // lambda this is the window, and this.endTime names the field because the parameter
        // endTime hides it.
        timeSelector = new CommonTimeSelectorV3(context, (startTime, endTime) -> {
            Log.e("startTime", "startTime:" + startTime + "-----:" + endTime);
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                String b = startTime + " 00:00:00";
                String c = endTime + " 23:59:59";
                try {
                    // SimpleDateFormat.parse(String) reads only the yyyy-MM-dd prefix and ignores
                    // the appended time, so both dates parse to midnight and the comparison is by
                    // day.
                    Date date1 = sdf.parse(b);
                    Log.e("startTime", "startTime1111:" + date1.before(sdf.parse(c)));
                    // Orders the two picks so the range always runs forward. For example, start
                    // 2024-03-10 and end 2024-03-01 fail the before check, giving begin
                    // "2024-03-01 00:00:00" and end "2024-03-10 23:59:59". Equal days also take
                    // the else branch, which yields the same range.
                    if (date1.before(sdf.parse(c))) {
                        beginTime = startTime + " 00:00:00";
                        this.endTime = endTime + " 23:59:59";
                    } else {
                        beginTime = endTime + " 00:00:00";
                        this.endTime = startTime + " 23:59:59";
                    }

                } catch (ParseException e) {
                    // On a parse failure the stored range keeps its previous values, and the label
                    // and the request below still use them.
                    e.printStackTrace();
                }


                // Shows the range as two converted dates joined by "至".
                tv_time_txt.setText(CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(this.beginTime)) + "至" + CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(this.endTime)));

                tv_time_sure.setBackgroundResource(R.drawable.shape_gradual_rect_6_blue_light_blue);
                // type, projectStatus, code and depId here are the fields stored by the last
                // setNumData call, so the count uses the caller's filters with the new range and
                // an empty date code.
                setNumData(type, projectStatus, code, depId, "", beginTime, FilingLinePopWindow.this.endTime);
            }
        }, "2020-01-01", sdf.format(date));
        timeSelector.setIsLoop(true);
        this.context = context;
        initView();
        initPopWindow();
    }

    // selects which count request setNumData uses
    int isRecordCount = 0;

    /**
     * Field initializers run inside this(context), so the assignment after it is the value that
     * stays.
     */
    public FilingLinePopWindow(int isRecordCount, Context context) {
        this(context);
        this.isRecordCount = isRecordCount;
    }

    public FilingLinePopWindow(Context context, boolean isTop) {
        this(context);
        this.isTop = isTop;
    }

    public FilingLinePopWindow(Context context, int type, boolean isTop) {
        this(context, type);
        this.isTop = isTop;
    }

    /**
     * Same setup as the (Context) constructor, except that it also stores type into typeFlag,
     * which changes how the adapter labels rows.
     */
    public FilingLinePopWindow(Context context, int type) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_classification_layout2, null);
        View view_bottom = view.findViewById(R.id.view_bottom);
        this.typeFlag = type;
        tv_time_txt = view.findViewById(R.id.tv_time_txt);
        tv_time_sure = view.findViewById(R.id.tv_time_sure);
        tv_custom_txt = view.findViewById(R.id.tv_custom_txt);
        tv_custom_img = view.findViewById(R.id.tv_custom_img);
        tv_time_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelector.show();
            }
        });
        tv_time_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
                    if (commonClassificationListener != null) {
                        commonClassificationListener.onItemClickListener("data1", "", beginTime, endTime, null);
                    }

                }

            }
        });
        view_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener("close", "", "", "", null);
                }

            }
        });
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        timeSelector = new CommonTimeSelectorV3(context, new CommonTimeSelectorV3.ResultHandler() {
            @Override
            public void handle(String startTime, String endTime) {
                Log.e("startTime", "startTime:" + startTime + "-----:" + endTime);
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    String b = startTime + " 00:00:00";
                    String c = endTime + " 23:59:59";
                    try {
                        Date date1 = sdf.parse(b);
                        Log.e("startTime", "startTime1111:" + date1.before(sdf.parse(c)));
                        if (date1.before(sdf.parse(c))) {
                            FilingLinePopWindow.this.beginTime = startTime + " 00:00:00";
                            FilingLinePopWindow.this.endTime = endTime + " 23:59:59";
                        } else {
                            FilingLinePopWindow.this.beginTime = endTime + " 00:00:00";
                            FilingLinePopWindow.this.endTime = startTime + " 23:59:59";
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    tv_time_txt.setText(CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(FilingLinePopWindow.this.beginTime)) + "至" + CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(FilingLinePopWindow.this.endTime)));

                    tv_time_sure.setBackgroundResource(R.drawable.shape_gradual_rect_6_blue_light_blue);
                    // The constructor argument `type` shadows the field, so the field is named
                    // explicitly to use the type stored by the last setNumData call. beginTime
                    // resolves to the outer field because the anonymous class declares none.
                    setNumData(FilingLinePopWindow.this.type, projectStatus, code, depId, "", beginTime, FilingLinePopWindow.this.endTime);
                }
            }
        }, "2020-01-01", sdf.format(date));
        timeSelector.setIsLoop(true);
        this.context = context;
        initView();
        initPopWindow();
    }

    private void initView() {
        if (view == null) {
            return;
        }
        ll_time = view.findViewById(R.id.ll_time);
        rlvFirstList = (RecyclerView) view.findViewById(R.id.rlv_first_list);
        rlvSecondList = (RecyclerView) view.findViewById(R.id.rlv_second_list);
        // Only the second list is used; the first list stays hidden.
        rlvFirstList.setVisibility(View.GONE);
        // 使用一个LinearLayoutManager的子类
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        secondPopWindowAdapter = new SecondPopWindowAdapter(context, secondList);
        rlvSecondList.setLayoutManager(mLayoutManager);
        rlvSecondList.setAdapter(secondPopWindowAdapter);
    }


    private boolean isZero = false;

    /**
     * Stores isZero before the data is bound, because the adapter passes it to getCode when
     * matching and reporting rows.
     */
    public void setData(List<FridgePopWinItemModule> data, String flag, boolean isZero, boolean isShowCustom, String beginTime, String endTime) {
        this.isZero = isZero;
        setData(data, flag, isShowCustom, beginTime, endTime);
    }

    /**
     * 添加定制时间 项目列表
     * true:显示 false:不显示
     *
     * @param data
     */
    public void setData(List<FridgePopWinItemModule> data, String flag, boolean isShowCustom, String beginTime, String endTime) {
        // The caller's list is kept by reference and shown as it is.
        list = data;
        this.flag = flag;
        if (secondPopWindowAdapter != null) {
            secondPopWindowAdapter.setList(list);
        }

        // ll_time holds the custom date-range row; it is hidden when isShowCustom is false.
        if (isShowCustom) {
            ll_time.setVisibility(View.VISIBLE);
        } else {
            ll_time.setVisibility(View.GONE);
        }
        // A complete range marks the custom row as the current choice: blue bold text, check icon,
        // filled confirm button, and flag "-3" so that list rows match only a code of "-3".
        if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
            this.beginTime = beginTime;
            this.endTime = endTime;

            tv_custom_txt.setTextColor(Color.parseColor("#4285F5"));
            tv_custom_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_custom_img.setVisibility(View.VISIBLE);
            tv_time_txt.setText(CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(this.beginTime)) + "至" + CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(this.endTime)));
            tv_time_sure.setBackgroundResource(R.drawable.shape_gradual_rect_6_blue_light_blue);
            this.flag = "-3";
        } else {
            // Without a complete range the custom row looks unselected, but the stored beginTime
            // and endTime are not cleared, so the confirm button can still report an earlier
            // range.
            tv_custom_txt.setTextColor(Color.parseColor("#333333"));
            tv_custom_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_custom_img.setVisibility(View.GONE);
            tv_time_txt.setText("");
            tv_time_sure.setBackgroundResource(R.drawable.shape_rect_6_ddd);
        }
    }

    private int type;
    private String projectStatus, code, depId;

    /**
     * Stores the filters before anything else so the selector callback can repeat the query for a
     * new range. Nothing is sent unless both times are non-empty. The count, if it arrives,
     * replaces the custom-row label asynchronously.
     */
    public void setNumData(int type, String projectStatus, String code, String depId, String dateCode, String beginTime, String endTime) {
        this.type = type;
        this.projectStatus = projectStatus;
        this.code = code;
        this.depId = depId;
        if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
            ResultUserOaNum resultUserOaNum = new ResultUserOaNum();
            // For type 1 the local code and depId are blanked after the fields were stored, so the
            // request is not filtered by them while later callbacks still get the caller's values.
            if (type == 1) {
                code = "";
                depId = "";
            } else if (type == 2) {
                // For type 2 the department ids come from the comma-separated value in
                // preferences; they are set only on resultUserOaNum, which only the
                // getProjectCount2 branch sends.
                List<String> developList = ListToString.stringToList(CommonPreferencesUtils.getOADepId(), ",");
                resultUserOaNum.setDepIds(developList);
            }

            resultUserOaNum.setCode(code);
            // A projectStatus of "-1" is sent as an empty string.
            resultUserOaNum.setProjectStatus("-1".equals(projectStatus) ? "" : projectStatus);
            resultUserOaNum.setDateCode(dateCode);
            resultUserOaNum.setStartDate(beginTime);
            resultUserOaNum.setEndDate(endTime);
            if (isRecordCount == 1) {
                // Asks for page 1 and uses only the total from the response; failures and token
                // errors leave the label as it was.
                OARequestApi.queryMyAuditRecordPage(1, beginTime, endTime,
                        code, "-1".equals(projectStatus) ? "" : projectStatus, depId,
                        dateCode, "", new BaseRequestApi.ResponseMoldel<ExamineApproveModule>() {
                            @Override
                            public void onSuccess(ExamineApproveModule data) {
                                tv_custom_txt.setText("自定义时间区间(" + data.getTotal() + ")");
                            }

                            @Override
                            public void onFailure(int status, String message) {

                            }

                            @Override
                            public void onTokenFail() {

                            }
                        });
            } else if (isRecordCount == 2) {
                OARequestApi.queryMyAuditTotalRecordPage(1, beginTime, endTime, code, dateCode, depId,
                        new BaseRequestApi.ResponseMoldel<ExamineApproveModule>() {
                            @Override
                            public void onSuccess(ExamineApproveModule data) {
                                tv_custom_txt.setText("自定义时间区间(" + data.getTotal() + ")");
                            }

                            @Override
                            public void onFailure(int status, String message) {

                            }

                            @Override
                            public void onTokenFail() {

                            }
                        });
            } else {
                RequestHelp.getProjectCount2(resultUserOaNum, (status, msg, hasPage, hasNext, hasPrevious, data) -> {
                    // The label shows the value the callback passes as hasNext.
                    tv_custom_txt.setText("自定义时间区间(" + hasNext + ")");
                });
            }


        }
    }

    /**
     * Inner class, so it reads the window's listener, flag, isZero, typeFlag and isTop directly.
     */
    public class SecondPopWindowAdapter extends BaseAdapter<FridgePopWinItemModule, SecondPopWindowAdapter.ItemViewHolder> {
        public SecondPopWindowAdapter(Context mContext, List<FridgePopWinItemModule> list) {
            super(mContext, list);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public SecondPopWindowAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_product_line2, null);
            SecondPopWindowAdapter.ItemViewHolder holder = new SecondPopWindowAdapter.ItemViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final SecondPopWindowAdapter.ItemViewHolder holder, final int position) {

            // Only the first row draws the top divider line; the bottom divider is shown on every
            // row.
            if (position == 0) {
                holder.view_line_down_line_top.setVisibility(View.VISIBLE);
            } else {
                holder.view_line_down_line_top.setVisibility(View.GONE);
            }
            holder.viewLine.setVisibility(View.VISIBLE);
            // A positive getIsTop marks a pinned row: the button reads "取消置顶" and is unselected,
            // otherwise "置顶" and selected.
            if (getList().get(position).getIsTop() > 0) {
                holder.item_second_pop_tv_top.setText("取消置顶");
                holder.item_second_pop_tv_top.setSelected(false);
            } else {
                holder.item_second_pop_tv_top.setText("置顶");
                holder.item_second_pop_tv_top.setSelected(true);
            }
            StringBuffer sb = new StringBuffer();

            if (typeFlag == 2) {
                sb.append(getList().get(position).getName());
            } else {
                // Shows the name with a count in brackets, taking getNumber and falling back to
                // getProjectNum when the number is empty. For example, name "A", number "" and
                // projectNum "5" give "A（5）".
                sb.append(getList().get(position).getName() + "（" + (TextUtils.isEmpty(getList().get(position).getNumber()) ? getList().get(position).getProjectNum() : getList().get(position).getNumber()) + "）");
            }

            // A deleted value of 1 adds the "（已删除）" marker after the label.
            if (getList().get(position).getDeleted() == 1) {
                sb.append("（已删除）");
            }
            holder.item_second_pop_text.setText(sb.toString());
            if (getList().get(position).getCode(isZero).equals(flag)) {
                holder.item_second_pop_text.setTextColor(Color.parseColor("#4285F5"));
                holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                holder.item_second_pop_iv.setVisibility(View.VISIBLE);
            } else {
                holder.item_second_pop_text.setTextColor(Color.parseColor("#333333"));
                holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                holder.item_second_pop_iv.setVisibility(View.GONE);
            }
            // Reports "data" with the row's code and name; the window is not dismissed here.
            holder.itemView.setOnClickListener(v -> {
                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener("data", getList().get(position).getCode(isZero), getList().get(position).getName(), "", null);
                }
            });
            // Reports "top" with the last argument 0 for a pinned row and 1 for an unpinned one,
            // so the listener gets the state to change to.
            holder.item_second_pop_tv_top.setOnClickListener(v -> {
                if (commonClassificationListener != null) {
                    if (getList().get(position).getIsTop() > 0) {
                        commonClassificationListener.onItemClickListener("top", getList().get(position).getCode(isZero), getList().get(position).getName(), "", 0);
                    } else {
                        commonClassificationListener.onItemClickListener("top", getList().get(position).getCode(isZero), getList().get(position).getName(), "", 1);
                    }
                }
            });
            // The pin button appears only when the window allows pinning, and never on rows whose
            // name contains "全部" or "所有".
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

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView item_second_pop_text, item_second_pop_tv_top;
            private View viewLine, view_line_down_line_top;
            private ImageView item_second_pop_iv;

            public ItemViewHolder(View convertView) {
                super(convertView);
                item_second_pop_text = (TextView) convertView.findViewById(R.id.item_second_pop_text);
                item_second_pop_tv_top = (TextView) convertView.findViewById(R.id.item_second_pop_tv_top);
                viewLine = convertView.findViewById(R.id.view_line_down_line);
                view_line_down_line_top = convertView.findViewById(R.id.view_line_down_line_top);
                item_second_pop_iv = convertView.findViewById(R.id.item_second_pop_iv);
            }
        }
    }


    //显示
    public void showPpw(View v) {
        // On API 24 the height is fixed to the space below the anchor. For example, a 1920 px
        // screen with the anchor ending at 400 px gives a height of 1520 px.
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
            showAsDropDown(v);
        } else if (Build.VERSION.SDK_INT > 24) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            // Above API 24 the computed height is replaced by WRAP_CONTENT before it is applied.
            h = ViewGroup.LayoutParams.WRAP_CONTENT;
            setHeight(h);
            showAsDropDown(v);
        } else {
            // Below API 24 the window keeps the WRAP_CONTENT height set in initPopWindow.
            showAsDropDown(v);
        }
    }

    private void initPopWindow() {
        setContentView(view); // 设置View
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The color has zero alpha, so the window background is fully transparent and the layout
        // draws everything.
        ColorDrawable dw = new ColorDrawable(0x00ffffff); // 设置背景色
        setBackgroundDrawable(dw);
    }

    /**
     * Sets the activity window's alpha and turns on FLAG_DIM_BEHIND. The alpha stays at the given
     * value, from 0.0 to 1.0, until this is called again.
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

}
