/*
 * Shows a full-width drop-down popup listing AllBean items in a mode chosen by type. In mode 1
 * rows are plain choices; in mode 2 each row whose name lacks "全部" also gets a pin or unpin
 * button. A row tap goes to ClickListener with the item id, while a tap on the llay view reports
 * id 0 with isItem false. A pin-button tap first sends addOrDeleteTop, then the adapter's callback
 * rebuilds the held list in place so the item moves, redraws it, and passes the reordered list to
 * the optional OnCallBackListener.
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
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.medicalprofessionalslib.MedicalProfessionalsRequestApi;
import com.torsarex.app.medicalprofessionalslib.R;
import com.torsarex.app.medicalprofessionalslib.eventbus.OnClickCallBackListener;
import com.torsarex.app.medicalprofessionalslib.model.AppHygDataItemInfoModel;
import com.torsarex.app.medicalprofessionalslib.model.StatusModel;

import java.util.ArrayList;
import java.util.List;

public class MedicalPopTwoWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private RecyclerView recycleView;
    /**
     * The caller's list, kept by reference: upData and the pin handlers clear and refill this same
     * object, and the adapter is given it too.
     */
    private List<AppHygDataItemInfoModel.AllBean> list;
    private OnCallBackListener onCallBackListener;
    /**
     * Receives row taps and llay taps; onClick calls it without a null check, so it must be
     * non-null for llay taps.
     */
    private ClickListener listener;
    /**
     * Id of the selected item: the row whose getId() equals it is drawn blue and bold.
     */
    private int pos;
    private ClassificationPopWindowAdapter adapter;
    /**
     * Scratch lists reused by each pin or unpin: list1 collects the new order, list2 the other
     * pinned items, list3 the remaining unpinned items.
     */
    private List<AppHygDataItemInfoModel.AllBean> list1 = new ArrayList<>();
    private List<AppHygDataItemInfoModel.AllBean> list2 = new ArrayList<>();
    private List<AppHygDataItemInfoModel.AllBean> list3 = new ArrayList<>();
    /**
     * 1 for a plain list, 2 for a list with pin buttons; it is also passed back in every
     * ClickListener call.
     */
    private int type;

    /**
     * Only stores the context; no content view is built and list stays null.
     */
    public MedicalPopTwoWindow(final Context context) {
        super(context);
        mContext = context;

    }

    /**
     * Fields are set before initView because initRecycleView hands list to the adapter and row
     * binding reads type and pos.
     */
    public MedicalPopTwoWindow(final Activity activity, List<AppHygDataItemInfoModel.AllBean> list, ClickListener listener, int pos, int type) {
        this.listener = listener;
        this.list = list;
        this.pos = pos;
        this.type = type;
        initView(activity);


    }
    public interface ClickListener {
        /**
         * isItem is true for a row tap carrying the item's id, and false with id 0 for a tap on
         * llay.
         */
        void onPopWindowClick(int id, boolean isItem, int type);
    }

    /**
     * Optional; when set it receives the whole reordered list after each pin or unpin.
     */
    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;

    }

    /**
     * 初始化视图
     *
     * @param context
     */
    private void initView(Activity context) {
        mContext = context;
        ScreenUtil screenUtil = ScreenUtil.instance(mContext);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_popwindow, null);
        View llay = rootView.findViewById(R.id.llay);
        // The popup's own onClick handles taps on llay.
        llay.setOnClickListener(this);
        recycleView = rootView.findViewById(R.id.recycle_view);
        View view_footer = rootView.findViewById(R.id.view_footer);
        // Must run after recycleView is found, since it configures that view.
        initRecycleView();

        // The empty listener makes the footer clickable, so taps on it are consumed and do
        // nothing.
        view_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // 设置PopupWindow的View
        this.setContentView(rootView);
        // 设置PopupWindow弹窗的宽度
        this.setWidth(screenUtil.getScreenWidth());
        // 7.0 上高度设为屏幕高度，其余版本自适应
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // On API 24 the popup starts at full screen height; showPpw later narrows it to the
            // space below the anchor.
            this.setHeight(screenUtil.getScreenHeight());
        } else {
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);//WRAP_CONTENT
        }
        // 设置PopupWindow的透明背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }


    /**
     * 显示PopupWindow
     */
    public void showPpw(View view) {

        // On API 24 the height becomes the display height minus the bottom of the anchor's visible
        // rectangle: a 2000-pixel display with the anchor ending at 300 leaves 1700 pixels for the
        // popup. Above API 24 the height is reset to WRAP_CONTENT; below it, the WRAP_CONTENT set
        // in initView stays.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            view.getGlobalVisibleRect(visibleFrame);
            int visibleHeight = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;//屏幕高度-popwindow下固定高度
            this.setHeight(visibleHeight);
            this.showAsDropDown(view);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            view.getGlobalVisibleRect(visibleFrame);
            int visibleHeight = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;//屏幕高度-popwindow下固定高度
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            this.showAsDropDown(view);
        } else {
            this.showAsDropDown(view);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llay) {
            listener.onPopWindowClick(0, false, type);
        }
    }

    /**
     * Replaces the contents of the held list rather than the reference, so the adapter keeps
     * pointing at the same object.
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
        // Handles pin and unpin requests from mode-2 rows; here type is the String "1" or "2" and
        // shadows the int field. Both cases keep element 0 first and rebuild the rest from the
        // pinned and unpinned groups.
        adapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(View view, String id, int position, String type, int stick, boolean up) {
                AppHygDataItemInfoModel.AllBean allBean;
                switch (type) {
                    case "1":
                        // 置顶：被点击项排在首项之后、其他置顶项之前
                        allBean = new AppHygDataItemInfoModel.AllBean();
                        list1.clear();
                        list2.clear();
                        list3.clear();
                        // Element 0 leads the new order; later unpinned items whose name contains
                        // "全部" are left out of the rest.
                        if (list.size() > 0) {
                            list1.add(list.get(0));
                        }
                        for (int i = 0; i < list.size(); i++) {
                            // The clicked item is flagged pinned; stick is compared as the String
                            // "1".
                            if (position == i) {
                                allBean = list.get(i);
                                allBean.setStick("1");
                            } else if (list.get(i).getStick().equals("1")) {
                                list2.add(list.get(i));
                            } else {
                                if (!list.get(i).getName().contains("全部")) {
                                    list3.add(list.get(i));
                                }
                            }
                        }
                        // Pin order is first item, clicked item, other pinned items, unpinned
                        // items: for [全部, A pinned, B, C] with C clicked at position 3 the result
                        // is [全部, C, A, B].
                        list1.add(allBean);
                        list1.addAll(list2);
                        list1.addAll(list3);
                        list.clear();
                        list.addAll(list1);
                        adapter.setList(list);
                        break;
                    case "2":
                        // 取消置顶：被点击项排在其他置顶项之后
                        allBean = new AppHygDataItemInfoModel.AllBean();
                        list1.clear();
                        list2.clear();
                        list3.clear();
                        if (list.size() > 0) {
                            list1.add(list.get(0));
                        }
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i) {
                                allBean = list.get(i);
                                allBean.setStick("0");
                            } else if (list.get(i).getStick().equals("1")) {
                                list2.add(list.get(i));

                            } else {
                                if (!list.get(i).getName().contains("全部")) {
                                    list3.add(list.get(i));
                                }

                            }
                        }

                        // Unpin order is first item, other pinned items, clicked item, unpinned
                        // items, so the item heads the unpinned group: for [全部, A pinned, B
                        // pinned, C] with A unpinned at position 1 the result is [全部, B, A, C].
                        list1.addAll(list2);
                        list1.add(allBean);
                        list1.addAll(list3);
                        list.clear();
                        list.addAll(list1);
                        adapter.setList(list);
                        break;
                }
                // Runs for any type value, so the listener also gets the list when neither case
                // matched.
                if (onCallBackListener != null) {
                    onCallBackListener.OnClickButton(list);
                }

            }
        });
    }

    /**
     * Draws AllBean rows from the list passed in, routing row taps to the popup's ClickListener
     * and pin-button taps to onClickCallBackListener.
     */
    class ClassificationPopWindowAdapter extends BaseAdapter<AppHygDataItemInfoModel.AllBean, ClassificationPopWindowAdapter.ClassificationPopWindowViewHolder> {
        private LayoutInflater mInflater;

        public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
            this.onClickCallBackListener = onClickCallBackListener;
        }

        private OnClickCallBackListener onClickCallBackListener;

        public ClassificationPopWindowAdapter(Context context, List<AppHygDataItemInfoModel.AllBean> list) {
            super(context, list);
            mInflater = LayoutInflater.from(context);

        }

        @Override
        public ClassificationPopWindowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ClassificationPopWindowViewHolder(mInflater.inflate(
                    R.layout.pop_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ClassificationPopWindowViewHolder holder, final int position) {
            final AppHygDataItemInfoModel.AllBean model = getList().get(position);
            // Name plus " (num)" when num is neither empty nor "0", so num "3" gives "Name (3)".
            holder.nameTv.setText(model.getName() + (TextUtils.isEmpty(model.getNum()) || model.getNum().equals("0") ? "" : " (" + model.getNum() + ")"));
            // For a type other than 1 or 2, the visibility of arrowIv and the name colour are left
            // untouched.
            switch (type) {
                case 1:
                    holder.arrowIv.setVisibility(View.GONE);
                    if (model.getId() == pos) {
                        holder.nameTv.setTextColor(Color.parseColor("#019DDD"));
                        holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        holder.nameTv.setTextColor(Color.parseColor("#333333"));
                        holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    break;
                case 2:
                    // The button is hidden on rows whose name contains "全部", so those rows cannot
                    // be pinned from here.
                    if (model.getName().contains("全部")) {
                        holder.arrowIv.setVisibility(View.GONE);
                    } else {
                        holder.arrowIv.setVisibility(View.VISIBLE);
                    }
                    // Stick "0" means unpinned, so the button offers "置顶"; any other value shows
                    // "取消置顶".
                    if (model.getStick().equals("0")) {
                        holder.arrowIv.setText("置顶");
                        holder.arrowIv.setTextColor(Color.parseColor("#019DDD"));
                    } else {
                        holder.arrowIv.setText("取消置顶");
                        holder.arrowIv.setTextColor(Color.parseColor("#999999"));
                    }
                    if (model.getId() == pos) {
                        holder.nameTv.setTextColor(Color.parseColor("#019DDD"));
                        holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        holder.nameTv.setTextColor(Color.parseColor("#333333"));
                        holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    holder.arrowIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request carries the stick value from before the change, because
                            // it is sent before the reorder handler flips it. The position passed
                            // on is the bound position, which that handler uses as an index into
                            // list.
                            addOrDeleteTop(model.getId() + "", "91301", model.getStick());
                            // Stick "0" sends "1" to pin; anything else sends "2" to unpin.
                            // Integer.parseInt requires stick to be numeric, and
                            // onClickCallBackListener is called without a null check;
                            // initRecycleView sets it right after creating the adapter.
                            if (model.getStick().equals("0")) {

                                onClickCallBackListener.OnClickButton(null, model.getId() + "", position, "1",
                                        Integer.parseInt(model.getStick()), true);
                            } else {

                                onClickCallBackListener.OnClickButton(null, model.getId() + "", position, "2",
                                        Integer.parseInt(model.getStick()), false);
                            }

                        }
                    });
                    break;
            }

            // Every row, in both modes, reports its id with isItem true; listener is null-checked
            // here.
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
             * Shows the pin or unpin label in mode 2.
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
     * Receives the full reordered list after each pin or unpin, the same object the popup holds.
     */
    public interface OnCallBackListener {
        void OnClickButton(List<AppHygDataItemInfoModel.AllBean> Data);
    }

    /**
     * Sends the pin or unpin request with the item id, the fixed account string and the current
     * stick value; all three response callbacks are empty, so the outcome does not affect the
     * local list.
     */
    private void addOrDeleteTop(String skuId, String sellerClientAccount, String status) {

        MedicalProfessionalsRequestApi.addOrDeleteTop(skuId, sellerClientAccount,status ,new BaseRequestApi.ResponseMoldel<StatusModel>() {
            @Override
            public void onFailure(int tag, String message) {
            }

            @Override
            public void onSuccess(StatusModel data) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

}
