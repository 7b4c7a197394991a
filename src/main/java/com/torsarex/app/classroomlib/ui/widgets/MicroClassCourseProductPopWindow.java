/*
 * A two-column picker shown as a drop-down pop-up. The left list shows the model's product types,
 * and the right list shows the small types of the selected one. Binding the left row whose id
 * equals productLineP rebuilds the right list through initView, and tapping a left row changes
 * productLineP and title and then rebinds. Tapping a right row reports a selection to the
 * ClickListener. The pin label on a right row sends a request whose success moves that entry
 * inside the shared model list and refreshes the right adapter.
 */
package com.torsarex.app.classroomlib.ui.widgets;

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
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.StatusModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassListClassTypeModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class MicroClassCourseProductPopWindow extends PopupWindow {

    private static final String TAG = "MicroClassCourseProductPopWindow";
    private final View view;
    private MicroClassCoursePopWindowAdapter adapter;
    private Activity context;
    /**
     * Shared model. The left adapter reads its product type list, while the right adapter and
     * isLeftTopData read and reorder the small type lists nested inside it.
     */
    private MicroClassListClassTypeModel list;
    /**
     * productLineP and productLine are the ids of the selected left and right rows. title is the
     * selected left row's name; it is set only when a left row is bound as selected or tapped,
     * never in the constructor.
     */
    private String type, productLineP, productLine, title;

    private ClickListener onCallBackListener;

    /**
     * Receives selections. A tap on the bottom area sends empty strings with type "3"; every other
     * callback passes the type given to the constructor.
     */
    public interface ClickListener {
        void onPopWindowClick(String id, String title, String productLineP, String type);
    }

    public void setOnCallBackListener(ClickListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * list must be assigned before initView2, which reads its product type list at once. The
     * listeners read onCallBackListener only at click time, so setting it after construction still
     * takes effect.
     */
    public MicroClassCourseProductPopWindow(Activity context, MicroClassListClassTypeModel list, String type, String productLineP,String productLine) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.micro_class_course_window_layout, null);
        // Tapping the area below the lists closes the window before telling the listener, so the
        // listener sees an already dismissed window.
        view.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onCallBackListener != null) {
                    onCallBackListener.onPopWindowClick("", "", "", "3");
                }
            }
        });
        this.context = context;
        this.list = list;
        this.type = type;
        this.productLineP = productLineP;
        this.productLine = productLine;
        initView2();
        initPopWindow();
    }

    /**
     * Builds only the left column. The right column stays empty until a left row whose id matches
     * productLineP is bound or a left row is tapped, since only those paths call initView.
     */
    private void initView2() {
        RecyclerView rlv = (RecyclerView) view.findViewById(R.id.rlv_micro_class_course_list);
        MicroClassCoursePopWindowAdapter2 microClassCoursePopWindowAdapter2 = new MicroClassCoursePopWindowAdapter2(context, list.getProductTypeList());
        // Default params are MATCH_PARENT wide so each row fills the column. Rows are inflated
        // with a null parent and so carry no params of their own, which makes these defaults the
        // ones applied.
        rlv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        rlv.setAdapter(microClassCoursePopWindowAdapter2);
    }

    /**
     * Rebuilds the right column for left index pos with a fresh adapter on each call, replacing
     * the adapter field. The pin listener captures pos and later passes it as parId to
     * isLeftTopData.
     */
    private void initView(final int pos) {
        RecyclerView rlv = (RecyclerView) view.findViewById(R.id.rlv_micro_class_course_list_right);
        adapter = new MicroClassCoursePopWindowAdapter(context, list.getProductTypeList().get(pos).getSmallTypeList());
        rlv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        rlv.setAdapter(adapter);

        adapter.setIsTopClickListener(new IsTopClickListener() {
            @Override
            public void onPopWindowClick(String id, String name, String isStick, String flag) {
                // Finds the tapped entry by id, not by the reported position, then sends its index
                // i and parent index pos so the success handler knows what to move. flag "1" pins;
                // any other flag unpins. The loop does not stop at a match, so every entry with
                // that id sends its own request.
                for (int i = 0; i < list.getProductTypeList().get(pos).getSmallTypeList().size(); i++) {
                    if(list.getProductTypeList().get(pos).getSmallTypeList().get(i).getId().equals(id)){
                        if(flag.equals("1")){
                            //置顶
                            isLeftTopData(id, "90721", list.getProductTypeList().get(pos).getSmallTypeList().get(i).getIsStick(), "1", i, pos);
                        }else{
                            //取消置顶
                            isLeftTopData(id, "90721", list.getProductTypeList().get(pos).getSmallTypeList().get(i).getIsStick(), "2", i, pos);


                        }
                    }
                }
            }
        });

    }

    /**
     * 设置窗口的相关属性
     */
    private void initPopWindow() {
        this.setContentView(view);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
        // Alpha 0x00 makes the background fully transparent, so only the inflated layout is
        // visible.
        this.setBackgroundDrawable(new ColorDrawable(0x00ffffff));

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Changes the alpha of the host activity's whole window, not of the pop-up. For example,
        // 0.5 half-fades the page and 1.0 restores it. FLAG_DIM_BEHIND is added on every call and
        // is not cleared here.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public class MicroClassCoursePopWindowAdapter2 extends BaseAdapter<MicroClassListClassTypeModel.ProductTypeListBean, MicroClassCoursePopWindowAdapter2.ItemViewHolder> {
        public MicroClassCoursePopWindowAdapter2(Context context, List<MicroClassListClassTypeModel.ProductTypeListBean> list) {
            super(context, list);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public MicroClassCoursePopWindowAdapter2.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MicroClassCoursePopWindowAdapter2.ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_micro_class_course_pop2, null));
        }

        @Override
        public void onBindViewHolder(MicroClassCoursePopWindowAdapter2.ItemViewHolder holder, final int position) {
            // Shows the name, a line break, then the video count in brackets. For example, name
            // "Math" with 12 videos shows "Math" above "(12)".
            holder.item_micro_class_course_pop_text1.setText(getList().get(position).getName() + "\n(" + getList().get(position).getVideoNum() + ")");

            // The row matching productLineP is highlighted, records title and rebuilds the right
            // column. As a result, the right list and title follow the selected row on every bind,
            // including rebinds after scrolling.
            if (getList().get(position).getId().equals(productLineP)){
                holder.item_micro_class_course_pop_text1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.item_micro_class_course_pop_text1.setTextColor(Color.parseColor("#019DDD"));
                holder.item_micro_class_course_pop_text1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                title = getList().get(position).getName();
                initView(position);
            }else{
                holder.item_micro_class_course_pop_text1.setBackgroundColor(Color.parseColor("#F6F6F6"));
                holder.item_micro_class_course_pop_text1.setTextColor(Color.parseColor("#333333"));
                holder.item_micro_class_course_pop_text1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // Rebuilds the right list for this row and stores its id and name as the selection.
            // notifyDataSetChanged then rebinds all rows so the highlight moves; rebinding the
            // newly matching row calls initView a second time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initView(position);
                    productLineP = getList().get(position).getId();
                    title =  getList().get(position).getName();
                    notifyDataSetChanged();
                }
            });
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView item_micro_class_course_pop_text1;
            public ItemViewHolder(View view) {
                super(view);
                item_micro_class_course_pop_text1 = (TextView) view.findViewById(R.id.item_micro_class_course_pop_text1);
            }

        }
    }

    public class MicroClassCoursePopWindowAdapter extends BaseAdapter<MicroClassListClassTypeModel.ProductTypeListBean.SmallTypeListBean, MicroClassCoursePopWindowAdapter.ItemViewHolder> {
        public MicroClassCoursePopWindowAdapter(Context context, List<MicroClassListClassTypeModel.ProductTypeListBean.SmallTypeListBean> list) {
            super(context, list);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public MicroClassCoursePopWindowAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MicroClassCoursePopWindowAdapter.ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_micro_class_course_pop, null));
        }

        @Override
        public void onBindViewHolder(MicroClassCoursePopWindowAdapter.ItemViewHolder holder, final int position) {

            // Name followed by the count in brackets with no space; for example, "Basics" with 5
            // videos shows "Basics(5)".
            holder.item_micro_class_course_pop_text.setText(getList().get(position).getName() + "(" + getList().get(position).getVideoNum()+")");
            holder.view_line_down_line.setVisibility(View.GONE);
            // Only the row whose id equals productLine gets blue bold text. The icon is hidden in
            // both branches.
            if (getList().get(position).getId().equals(productLine)){
                holder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#019DDD"));
                holder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.item_micro_class_course_pop_iv.setVisibility(View.GONE);
            }else{
                holder.item_micro_class_course_pop_text.setTextColor(Color.parseColor("#333333"));
                holder.item_micro_class_course_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.item_micro_class_course_pop_iv.setVisibility(View.GONE);
            }
            // isStick drives the pin label. Null or empty hides it, "0" offers pinning, and any
            // other value offers unpinning.
            if(TextUtils.isEmpty(getList().get(position).getIsStick())){
                //是空 置顶隐藏
                holder.item_micro_class_course_pop_tv.setVisibility(View.GONE);
            }else{
                holder.item_micro_class_course_pop_tv.setVisibility(View.VISIBLE);
                if (getList().get(position).getIsStick().equals("0")){
                    //显示置顶
                    holder.item_micro_class_course_pop_tv.setText("置顶");
                    holder.item_micro_class_course_pop_tv.setTextColor(Color.parseColor("#019DDD"));
                }else{
                    //取消置顶
                    holder.item_micro_class_course_pop_tv.setText("取消置顶");
                    holder.item_micro_class_course_pop_tv.setTextColor(Color.parseColor("#999999"));
                }
            }

            // The tap is ignored when no listener is set or the row is named "全部". Otherwise it
            // reports flag "1" for isStick "0" and flag "2" for any other value, and initView's
            // listener turns that into a request.
            holder.item_micro_class_course_pop_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isTopClickListener != null && !getList().get(position).getName().equals("全部")) {
                        //是全部 不回调
                        if (getList().get(position).getIsStick().equals("0")){
                            //显示置顶
                            isTopClickListener.onPopWindowClick(getList().get(position).getId(), getList().get(position).getName(),  getList().get(position).getIsStick(), "1");
                        }else{
                            //取消置顶
                            isTopClickListener.onPopWindowClick(getList().get(position).getId(), getList().get(position).getName(),  getList().get(position).getIsStick(), "2");
                        }

                    }
                }
            });

            // Reports the row id, productLineP and the constructor's type, and does not dismiss
            // the window. For a "全部" row with a non-empty id, the title sent is the selected left
            // row's name rather than the row's own name.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCallBackListener != null) {
                        if(!TextUtils.isEmpty(getList().get(position).getId()) && getList().get(position).getName().equals("全部")){
                            //是全部
                            onCallBackListener.onPopWindowClick(getList().get(position).getId(), title,  productLineP, type);
                        }else{
                            onCallBackListener.onPopWindowClick(getList().get(position).getId(), getList().get(position).getName(), productLineP, type);
                        }
                    }
                }
            });
        }


        class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView item_micro_class_course_pop_text, item_micro_class_course_pop_tv;
            private View view_line_down_line;
            private ImageView item_micro_class_course_pop_iv;
            public ItemViewHolder(View view) {
                super(view);
                item_micro_class_course_pop_text = (TextView) view.findViewById(R.id.item_micro_class_course_pop_text);
                view_line_down_line = (View) view.findViewById(R.id.view_line_down_line);
                item_micro_class_course_pop_iv = (ImageView) view.findViewById(R.id.item_micro_class_course_pop_iv);
                item_micro_class_course_pop_tv = (TextView) view.findViewById(R.id.item_micro_class_course_pop_tv);
            }

        }

        /**
         * Set by initView each time it builds a new right adapter.
         */
        private IsTopClickListener isTopClickListener;

        public void setIsTopClickListener(IsTopClickListener isTopClickListener) {
            this.isTopClickListener = isTopClickListener;
        }
    }

    /**
     * Shows the window below parent. On API 24 exactly, the height is fixed to the space between
     * parent's visible bottom edge and the bottom of the screen; for example, a 1920 px screen and
     * bottom 300 gives 1620. Above API 24 the height is reset to WRAP_CONTENT. Below API 24 the
     * current height is used unchanged.
     */
    public void showPpw(View parent) {
        if (Build.VERSION.SDK_INT == 24) {
            //7.0 适配
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
            showAsDropDown(parent);
        } else if (Build.VERSION.SDK_INT > 24) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int heightPixels = parent.getResources().getDisplayMetrics().heightPixels;
            int bottom = rect.bottom;
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            showAsDropDown(parent);
        } else {
            showAsDropDown(parent);
        }
    }

    /**
     * Sends the pin request for id with lineCode and the entry's current isStick. On success, type
     * "1" marks the entry pinned and moves it forward, and type "2" marks it unpinned and moves it
     * to the end. position and parId are the indices captured when the request was sent and are
     * used unchanged when the reply arrives.
     */
    private void isLeftTopData(String id, String lineCode, final String isStick,final String type, final int position, final int parId) {
        ClassRoomRequestApi.getTop(id, lineCode, isStick, new BaseRequestApi.ResponseMoldel<StatusModel>() {
            // A token failure does nothing here, so the list order and labels stay as they were.
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(StatusModel model) {
                switch (type){
                    case "1":
                        // Pinned entries move to index 1, just after the first entry. For example,
                        // pinning D in [A,B,C,D] gives [A,D,B,C]. If no entry is left after the
                        // removal, it goes to index 0.
                        list.getProductTypeList().get(parId).getSmallTypeList().get(position).setIsStick("1");
                        //获取当前的list2
                        MicroClassListClassTypeModel.ProductTypeListBean.SmallTypeListBean list2 = list.getProductTypeList().get(parId).getSmallTypeList().get(position);
                        //先移除
                        list.getProductTypeList().get(parId).getSmallTypeList().remove(position);
                        //再添加
                        list.getProductTypeList().get(parId).getSmallTypeList().add(Math.min(1, list.getProductTypeList().get(parId).getSmallTypeList().size()), list2);
                        // Rebinds the rows of the adapter currently held in the field, so the
                        // label switches to unpin for the moved entry.
                        adapter.notifyDataSetChanged();
                        break;
                    // The unpinned entry goes to the end. For example, unpinning B in [A,B,C,D]
                    // gives [A,C,D,B].
                    case "2":
                        list.getProductTypeList().get(parId).getSmallTypeList().get(position).setIsStick("0");
                        //获取当前的list2
                        MicroClassListClassTypeModel.ProductTypeListBean.SmallTypeListBean list3 = list.getProductTypeList().get(parId).getSmallTypeList().get(position);
                        //先移除
                        list.getProductTypeList().get(parId).getSmallTypeList().remove(position);
                        //再添加
                        list.getProductTypeList().get(parId).getSmallTypeList().add(list.getProductTypeList().get(parId).getSmallTypeList().size(), list3);
                        adapter.notifyDataSetChanged();
                        break;
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // The reply message is logged and shown as a short toast; the entry's isStick and
                // position are left unchanged.
                Log.e("TAG", "os:" + msg);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

        });
    }


    public interface IsTopClickListener {
        void onPopWindowClick(String id, String name, String isStick, String flag);
    }
}
