/*
 * Shows a drop-down list of category items (AllBean) in a RecyclerView under an anchor view passed
 * to showPpw. The constructor keeps the caller's list by reference, so the adapter, upData and the
 * pin/unpin reordering all edit that one list in place. In type 2 each row has a pin toggle. A tap
 * on it sends the server request, reports through OnClickCallBackListener, reorders the list here,
 * and hands the result to OnCallBackListener. Row taps and taps on the llay view go to
 * ClickListener.
 */
package com.torsarex.app.medicalprofessionalslib.ui.widgets;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.medicalprofessionalslib.MedicalProfessionalsRequestApi;
import com.torsarex.app.medicalprofessionalslib.R;
import com.torsarex.app.medicalprofessionalslib.eventbus.OnClickCallBackListener;
import com.torsarex.app.medicalprofessionalslib.model.AppHygDataItemInfoModel;
import com.torsarex.app.medicalprofessionalslib.model.StatusModel;

import java.util.ArrayList;
import java.util.List;

public class MedicalPopWindow extends PopupWindow implements View.OnClickListener {

    private RecyclerView recycleView;
    private ClassificationPopWindowAdapter adapter;
    private Context mContext;
    private ClickListener listener;
    /**
     * The caller's list, shared with the adapter; every reorder clears and refills this same
     * object rather than replacing it.
     */
    private List<AppHygDataItemInfoModel.AllBean> list;
    /**
     * list1, list2 and list3 are scratch buffers reused by each reorder: list1 builds the result,
     * list2 collects pinned entries and list3 collects ordinary ones.
     */
    private List<AppHygDataItemInfoModel.AllBean> list1 = new ArrayList<>();
    private List<AppHygDataItemInfoModel.AllBean> list2 = new ArrayList<>();
    private List<AppHygDataItemInfoModel.AllBean> list3 = new ArrayList<>();
    /**
     * An item id, not a row index: the row whose getId() equals it is drawn bold in the highlight
     * color.
     */
    private int pos;
    /**
     * Selects the row style in onBindViewHolder: 1 is a plain list, 2 adds the pin toggle; any
     * other value gets neither. It is also passed back in every ClickListener call.
     */
    private int type;

    public MedicalPopWindow(Activity context, List<AppHygDataItemInfoModel.AllBean> list, ClickListener listener, int pos, int type) {
        this.listener = listener;
        this.list = list;
        this.pos = pos;
        this.type = type;
        initView(context);
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    private OnCallBackListener onCallBackListener;

    /**
     * Keeps only the context, without building a content view or adapter. upData and the list
     * features therefore work only on instances built with the other constructor.
     */
    public MedicalPopWindow(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Must run after list and type are set, because initRecycleView hands list to the adapter and
     * the adapter reads type when binding.
     */
    private void initView(Activity context) {
        mContext = context;
        ScreenUtil screenUtil = ScreenUtil.instance(context);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_popwindow, null);
        rootView.findViewById(R.id.llay).setOnClickListener(this);
        recycleView = rootView.findViewById(R.id.recycle_view);
        View footer = rootView.findViewById(R.id.view_footer);
        initRecycleView();
        footer.setOnClickListener((v) -> {

        });
        setContentView(rootView);
        setWidth(screenUtil.getScreenWidth() - DensityUtils.dip2px(mContext, 20));
        // On API 24 exactly, the window starts at full screen height; showPpw later narrows it to
        // the space below the anchor.
        if (Build.VERSION.SDK_INT == 24) {
            int screenHeight = screenUtil.getScreenHeight();
            setHeight(screenHeight);
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Alpha below 1 fades the whole activity window, for example 0.5 for half; passing 1 restores
     * it. FLAG_DIM_BEHIND is added on every call and never cleared here.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Refills the shared list in place, so the caller's own reference sees the new contents too.
     * If the argument is that same list object, clear() empties it first and nothing is added
     * back.
     */
    public void upData(List<AppHygDataItemInfoModel.AllBean> list) {
        this.list.clear();
        this.list.addAll(list);
        adapter.setList(this.list);
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ClassificationPopWindowAdapter(mContext, list);
        recycleView.setAdapter(adapter);
        adapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(View view, String id, int position, String name, int isStick, boolean isSelect) {
                // The name argument carries the action code from the adapter: "1" pins the tapped
                // row, "2" unpins it; other values leave the list as it is but still notify
                // onCallBackListener.
                switch (name) {
                    case "1": {
                        AppHygDataItemInfoModel.AllBean info = new AppHygDataItemInfoModel.AllBean();
                        list1.clear();
                        list2.clear();
                        list3.clear();
                        // The first entry always stays at the head of the rebuilt list.
                        if (list.size() > 0) {
                            list1.add(list.get(0));
                        }
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i) {
                                info = list.get(i);
                                info.setStick("1");
                            } else {
                                // 置顶列表
                                if (list.get(i).getStick().equals("1")) {
                                    list2.add(list.get(i));
                                    // 普通分类
                                } else if (!list.get(i).getName().contains("全部")) {
                                    list3.add(list.get(i));
                                }
                            }
                        }
                        // The newly pinned row goes directly after the head, ahead of the rows
                        // already pinned. Example: [All, B pinned, C, D], pinning D at position 3,
                        // gives [All, D, B, C].
                        list1.add(info);
                        list1.addAll(list2);
                        list1.addAll(list3);
                        list.clear();
                        list.addAll(list1);
                        adapter.setList(list);
                    }
                    break;
                    case "2": {
                        AppHygDataItemInfoModel.AllBean info = new AppHygDataItemInfoModel.AllBean();
                        list1.clear();
                        list2.clear();
                        list3.clear();
                        if (list.size() > 0) {
                            list1.add(list.get(0));
                        }
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i) {
                                info = list.get(i);
                                info.setStick("0");
                            } else {
                                // 置顶列表
                                if (list.get(i).getStick().equals("1")) {
                                    list2.add(list.get(i));
                                    // 普通分类
                                } else if (!list.get(i).getName().contains("全部")) {
                                    list3.add(list.get(i));
                                }
                            }
                        }
                        // The unpinned row goes after the remaining pinned rows and before the
                        // ordinary ones. Example: [All, B pinned, C, D], unpinning B at position
                        // 1, gives [All, B, C, D].
                        list1.addAll(list2);
                        list1.add(info);
                        list1.addAll(list3);
                        list.clear();
                        list.addAll(list1);
                        adapter.setList(list);
                    }
                    break;
                    default:
                        break;
                }
                // Called on every toggle, so setOnCallBackListener must be used before any pin
                // toggle can be tapped.
                onCallBackListener.OnClickButton(list);
            }
        });
    }

    /**
     * Shrinks the window by the given pixels while keeping its width. For example, 1500 minus 300
     * gives 1200. update() applies the size to a window that is already showing.
     */
    public void upDataHeight(int height) {
        int height1 = getHeight() - height;
        update(getWidth(), height1);
    }


    /**
     * On API 24 the height becomes the distance from the anchor's visible bottom to the bottom of
     * the display: with heightPixels 1920 and rect.bottom 400, the height is 1520. Above 24 the
     * height is reset to WRAP_CONTENT; below 24 the size set in initView is kept.
     */
    public void showPpw(View asView) {
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            asView.getGlobalVisibleRect(rect);
            int h = asView.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
            showAsDropDown(asView);
        } else if (Build.VERSION.SDK_INT > 24) {
            Rect rect = new Rect();
            asView.getGlobalVisibleRect(rect);
            int h = asView.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            showAsDropDown(asView);
        } else {
            showAsDropDown(asView);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the llay view reports id 0 with isItem false, which tells it apart from a row
        // tap.
        if (v.getId() == R.id.llay) {
            listener.onPopWindowClick(0, false, type);
        }
    }

    class ClassificationPopWindowAdapter extends BaseAdapter<AppHygDataItemInfoModel.AllBean, ClassificationPopWindowAdapter.ClassificationPopWindowViewHolder> {

        private OnClickCallBackListener onClickCallBackListener;
        public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
            this.onClickCallBackListener = onClickCallBackListener;
        }
        private LayoutInflater mInflater;

        public ClassificationPopWindowAdapter(Context context, List<AppHygDataItemInfoModel.AllBean> list) {
            super(context, list);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public ClassificationPopWindowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            ClassificationPopWindowViewHolder classificationPopWindowViewHolder = new ClassificationPopWindowViewHolder(mInflater.inflate(R.layout.pop_list_item, viewGroup, false));
            return classificationPopWindowViewHolder;
        }

        @Override
        public void onBindViewHolder(ClassificationPopWindowViewHolder holder, int i) {
            // Builds the label as the name plus " (n)", unless num is empty or "0". For example,
            // name "X" with num "12" shows "X (12)", while num "0" shows just "X".
            final AppHygDataItemInfoModel.AllBean model = getList().get(i);
            holder.nameTv.setText(model.getName() + ((TextUtils.isEmpty(model.getNum())||model.getNum().equals("0"))?(""):(" (" + model.getNum() + ")")));
            switch (type) {
                case 1:
                    holder.arrowIv.setVisibility(View.GONE);
                    // Compares the item id with pos, so the highlight follows the item, not its
                    // row position.
                    if (model.getId()==pos) {
                        holder.nameTv.setTextColor(Color.parseColor("#019DDD"));
                        holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        holder.nameTv.setTextColor(Color.parseColor("#333333"));
                        holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    break;
                case 2:
                    // Rows whose name contains 全部 get no toggle, so they can never be pinned from
                    // here.
                    if (model.getName().contains("全部")) {
                        holder.arrowIv.setVisibility(View.GONE);
                    } else {
                        holder.arrowIv.setVisibility(View.VISIBLE);
                    }
                    // The toggle text reflects the current stick value: "0" offers 置顶 in the
                    // highlight color, anything else offers 取消置顶 in grey.
                    if (model.getStick().equals("0")) {
                        holder.arrowIv.setText("置顶");
                        holder.arrowIv.setTextColor(Color.parseColor("#019DDD"));
                    } else {
                        holder.arrowIv.setText("取消置顶");
                        holder.arrowIv.setTextColor(Color.parseColor("#999999"));
                    }
                    if (model.getId()==pos) {
                        holder.nameTv.setTextColor(Color.parseColor("#019DDD"));
                        holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        holder.nameTv.setTextColor(Color.parseColor("#333333"));
                        holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    holder.arrowIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 接口更新服务器数据
                            addOrDeleteTop(model.getId()+"","91301",model.getStick());
                            // Maps the current state to the popup's action code: stick "0" sends
                            // "1" (pin), any other value sends "2" (unpin). Integer.parseInt
                            // throws if stick is not numeric.
                            if (model.getStick().equals("0")) {
                                onClickCallBackListener.OnClickButton(null, model.getId()+"",i,"1",Integer.parseInt(model.getStick()),true);
                            }else {
                                onClickCallBackListener.OnClickButton(null, model.getId()+"",i,"2",Integer.parseInt(model.getStick()),false);
                            }

                        }
                    });
                    break;

                default:
                    break;
            }

            // Every row, in every type, reports its item id with isItem true; the null check makes
            // ClickListener optional here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPopWindowClick(model.getId(), true, type);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        class ClassificationPopWindowViewHolder extends RecyclerView.ViewHolder {

            TextView nameTv;
            /**
             * Despite its name this is a TextView; it shows the pin toggle label.
             */
            TextView arrowIv;


            public ClassificationPopWindowViewHolder(View itemView) {
                super(itemView);

                nameTv = itemView.findViewById(R.id.name_tv);
                arrowIv = itemView.findViewById(R.id.arrow_tv);
            }
        }
    }

    /**
     * Sends the pin change to the server. All three callbacks are empty, so the local reorder goes
     * ahead whatever the response is.
     */
    private void addOrDeleteTop(String Id, String code, String stick){
        MedicalProfessionalsRequestApi.addOrDeleteTop(Id,code,stick,new BaseRequestApi.ResponseMoldel<StatusModel>() {
            @Override
            public void onSuccess(StatusModel response) {

            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorType, String message) {

            }
        });
    }




    /**
     * Receives the item id and true for a row tap, or 0 and false for a tap on llay, plus the
     * popup's type.
     */
    public interface ClickListener {
        void onPopWindowClick(int id, boolean isItem, int type);
    }

    /**
     * Receives the shared list after each pin or unpin, already reordered.
     */
    public interface OnCallBackListener {
        void OnClickButton(List<AppHygDataItemInfoModel.AllBean> list);
    }
}
