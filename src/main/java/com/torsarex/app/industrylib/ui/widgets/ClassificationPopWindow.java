/*
 * A full-width popup that lists report categories as "name(count)" rows. Each row has a button to
 * pin or unpin it, and the current selection is highlighted. Tapping a row, or the llay view,
 * reports to ClickListener. Tapping the pin button sends the new state to the server through
 * isTop, reorders the shared list in place, moves the highlight index to follow the selected item,
 * and hands the reordered list to OnCallBackListener. The activity constructor must be used for
 * content to exist, and showPpw then anchors the popup below a view.
 */
package com.torsarex.app.industrylib.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.eventbus.OnClickCallBackListener;
import com.torsarex.app.industrylib.model.IndustryRightModel;
import com.torsarex.app.industrylib.model.PayedReportTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 分类选择弹窗
 */
public class ClassificationPopWindow extends PopupWindow implements View.OnClickListener {

    private RecyclerView recycleView;
    private Context mContext;

    private ClickListener listener;

    private ClassificationPopWindowAdapter adapter;
    /**
     * The same list object given to the constructor; upData and each reorder clear and refill it
     * rather than replacing it.
     */
    private List<PayedReportTypeModel.ReportTypeListBean> list;
    /**
     * Index of the highlighted row; it is only kept in range when it starts in range, because the
     * selected item is looked up only then.
     */
    private int pos;
    /**
     * Scratch buffers for a reorder: list1 collects the result, list2 the other pinned items and
     * list3 the remaining unpinned ones.
     */
    private List<PayedReportTypeModel.ReportTypeListBean> list1 = new ArrayList<>();
    private List<PayedReportTypeModel.ReportTypeListBean> list2 = new ArrayList<>();
    private List<PayedReportTypeModel.ReportTypeListBean> list3 = new ArrayList<>();
    private OnCallBackListener onCallBackListener;

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public interface OnCallBackListener {
        void OnClickButton(List<PayedReportTypeModel.ReportTypeListBean> list);
    }


    public ClassificationPopWindow(Activity context, List<PayedReportTypeModel.ReportTypeListBean> list,
                                   ClickListener listener, int pos) {
        this.listener = listener;
        this.list = list;
        this.pos = pos;
        initView(context);
    }

    /**
     * Creates an empty popup; initView is not run, so no content view, list, adapter or
     * RecyclerView is set up.
     */
    public ClassificationPopWindow(Context context) {
        super(context);
        this.mContext = context;
    }

    private void initView(Activity context) {
        this.mContext = context;
        ScreenUtil screen = ScreenUtil.instance(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pay_list_popwindow, null);
        view.findViewById(R.id.llay).setOnClickListener(this);
        recycleView = view.findViewById(R.id.recycle_view);

        view.findViewById(R.id.view_footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        initRecycleView();

        setContentView(view);
        setWidth(screen.getScreenWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Color 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Replaces the contents of the shared list in place, so the caller's list object also changes,
     * then passes it to the adapter.
     */
    public void upData(List<PayedReportTypeModel.ReportTypeListBean> mlist) {
        list.clear();
        list.addAll(mlist);
        adapter.setList(list);
    }

    private void initRecycleView() {
        Log.e("TAG", "mList3:" + new Gson().toJson(list));
        recycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new ClassificationPopWindowAdapter(mContext, list);
        recycleView.setAdapter(adapter);
        adapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(View view, String id, int position, String userId, int type, boolean isFirst) {
                PayedReportTypeModel.ReportTypeListBean bean = new PayedReportTypeModel.ReportTypeListBean();
                // Captured before the switch because a reorder changes indices, and the item
                // itself is needed to find its new position afterwards.
                PayedReportTypeModel.ReportTypeListBean selected = pos >= 0 && pos < list.size() ? list.get(pos) : null;
                switch (type) {
                    // Pinning puts the tapped item right after index 0, ahead of the other pinned
                    // items. For example [全部(0), A(0), B(1), C(0)] with C tapped at 3 gives list1
                    // = [全部], A goes to list3, B to list2, and C becomes bean, giving [全部, C, B,
                    // A].
                    case 1://置顶
                        bean = new PayedReportTypeModel.ReportTypeListBean();
                        list1.clear();
                        list2.clear();
                        list3.clear();
                        if (list.size() > 0) {
                            list1.add(list.get(0));
                        }
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i) {
                                bean = list.get(i);
                                bean.setStick("1");
                            } else {
                                // Unpinned entries named "全部" are dropped here because index 0 was
                                // already copied to the head of list1.
                                if (list.get(i).getStick().equals("1")) {//置顶
                                    list2.add(list.get(i));
                                } else if (!list.get(i).getName().equals("全部")) {
                                    list3.add(list.get(i));
                                }
                            }
                        }
                        list1.add(bean);
                        list1.addAll(list2);
                        list1.addAll(list3);

                        list.clear();
                        list.addAll(list1);
                        adapter.setList(list);
                        break;
                    // Unpinning places the tapped item after the remaining pinned items and before
                    // the unpinned ones. For example [全部, B(1), C(1), A(0)] with B tapped gives
                    // [全部, C, B, A].
                    case 2://取消置顶
                        bean = new PayedReportTypeModel.ReportTypeListBean();
                        list1.clear();
                        list2.clear();
                        list3.clear();
                        if (list.size() > 0) {
                            list1.add(list.get(0));
                        }
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i) {
                                bean = list.get(i);
                                bean.setStick("0");
                            } else {
                                if (list.get(i).getStick().equals("1")) {//置顶
                                    list2.add(list.get(i));
                                } else if (!list.get(i).getName().equals("全部")) {
                                    list3.add(list.get(i));
                                }
                            }
                        }
                        list1.addAll(list2);
                        list1.add(bean);
                        list1.addAll(list3);
                        list.clear();
                        list.addAll(list1);
                        adapter.setList(list);
                        break;
                }
                // Moves the highlight to the selected item's new index. In the pin example, a
                // highlight at 3 (C) becomes 1.
                if (selected != null) {
                    pos = list.indexOf(selected);
                }
                onCallBackListener.OnClickButton(list);
            }
        });

    }

    /**
     * 显示弹窗
     */
    public void showPpw(View v) {
        // On API 24 the height is set to the space between the anchor's bottom edge and the screen
        // bottom before dropping down. Above 24 it is reset to wrap content, and below 24 the
        // height from initView is kept.
        if (Build.VERSION.SDK_INT == 24) {//android 7.0
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
            showAsDropDown(v);
        } else if (Build.VERSION.SDK_INT > 24) {
            Rect r = new Rect();
            v.getGlobalVisibleRect(r);
            int h = v.getResources().getDisplayMetrics().heightPixels;
            int kHeight = h - r.bottom;
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            showAsDropDown(v);
        } else {
            showAsDropDown(v);
        }
    }

    @Override
    public void onClick(View v) {
        // The llay view reports position 0 with flag false, while row taps report their own
        // position with flag true, so the flag tells the two apart.
        if (v.getId() == R.id.llay) {
            listener.onPopWindowClick(0, false);
        }
    }


    /**
     * Binds category rows and routes pin-button taps to the OnClickCallBackListener set by
     * initRecycleView, using type 1 to pin and type 2 to unpin.
     */
    class ClassificationPopWindowAdapter extends BaseAdapter<PayedReportTypeModel.ReportTypeListBean,
            ClassificationPopWindowAdapter.ClassificationPopWindowViewHolder> {
        private LayoutInflater mInflater;
        private OnClickCallBackListener onClickCallBackListener;

        public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
            this.onClickCallBackListener = onClickCallBackListener;
        }

        public ClassificationPopWindowAdapter(Context mContext, List<PayedReportTypeModel.ReportTypeListBean> list) {
            super(mContext, list);
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public ClassificationPopWindowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ClassificationPopWindowViewHolder(mInflater.inflate(R.layout.industry_pop_list_item, parent, false));
        }


        class ClassificationPopWindowViewHolder extends RecyclerView.ViewHolder {

            TextView nameTv;
            TextView arrowIv;

            public ClassificationPopWindowViewHolder(View itemView) {
                super(itemView);
                nameTv = (TextView) itemView.findViewById(R.id.name_tv);
                arrowIv = (TextView) itemView.findViewById(R.id.arrow_tv);
            }
        }

        @Override
        public void onBindViewHolder(ClassificationPopWindowViewHolder holder, final int position) {
            final PayedReportTypeModel.ReportTypeListBean model = getList().get(position);
            // The text always contains the parentheses, so it is at least two characters long and
            // the subSequence(0, 2) check below is in range.
            holder.nameTv.setText(model.getName() + "(" + model.getNum() + ")");
            if (model.getStick().equals("0")) {
                holder.arrowIv.setVisibility(View.VISIBLE);
                holder.arrowIv.setText("置顶");
                holder.arrowIv.setTextColor(Color.parseColor("#4285F5"));
                // The unpinned "全部" row shows no pin button, because its first two characters
                // match.
                if (holder.nameTv.getText().subSequence(0, 2).equals("全部")) {
                    holder.arrowIv.setVisibility(View.GONE);
                }
            } else {
                holder.arrowIv.setVisibility(View.VISIBLE);
                holder.arrowIv.setText("取消置顶");
                holder.arrowIv.setTextColor(Color.parseColor("#999999"));
            }
            // The highlight follows the selected item; pos is moved to its new index after a
            // reorder.
            if (pos == position) {
                holder.nameTv.setTextColor(Color.parseColor("#4285F5"));
                holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.nameTv.setTextColor(Color.parseColor("#333333"));
                holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            holder.arrowIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request is sent with the stick value from before the tap. The branch
                    // below also reads the value before the callback changes it, so "0" leads to a
                    // pin (type 1) and anything else leads to an unpin (type 2).
                    isTop(model.getId(), "1", model.getStick());
                    if (model.getStick().equals("0")) {
                        onClickCallBackListener.OnClickButton(null, model.getId(), position, "", 1, false);
                    } else {
                        onClickCallBackListener.OnClickButton(null, model.getId(), position, "", 2, false);
                    }
                }
            });

            // The position reported is the one captured when this row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPopWindowClick(position, true);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }
    }

    /**
     * Receives a row position with flag true for a row tap, or 0 with flag false for the llay
     * view.
     */
    public interface ClickListener {
        void onPopWindowClick(int position, boolean flag);
    }

    /**
     * 是否置顶
     */
    private void isTop(String id, String type, String string) {
        // Sends the item id, the fixed value "1" and the item's current stick value. All three
        // callbacks are empty, so the local reorder does not wait for or depend on the response.
        IndustryRequestApi.setIsTop(id, type, string, new BaseRequestApi.ResponseMoldel<IndustryRightModel>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(IndustryRightModel entity) {

            }

            @Override
            public void onTokenFail() {

            }

        });

    }


}
