/*
 * Drives a RecyclerView in one of two fixed modes, chosen at construction instead of per-position
 * view types. In course mode each entry is cast to VideoListModel.VideoListBean and shown with
 * image, title, two counts and a row of label chips, and only the first row shows a total-course
 * header. In special mode each entry is a VideoTrainModel.VideoTrainBean showing a name and image.
 * Every bound row gets a touch listener that reports a tap to the registered OnItemClickListener.
 * setContNumber feeds the header count and redraws the list.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoLableModel;
import com.torsarex.app.classroomlib.model.VideoListModel;
import com.torsarex.app.classroomlib.model.VideoTrainModel;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

import java.util.List;

public class CurrencyListAdapter extends BaseAdapter<BaseModel, RecyclerView.ViewHolder> {
    private OnItemClickListener itemClickListener;
    /**
     * Constructor value selecting the course layout; typeCurrency is compared with it on every
     * create and bind.
     */
    public static int TYPE_CURRENCY = 1;
    /**
     * Fixed at construction; a value matching neither constant makes onCreateViewHolder return
     * null.
     */
    private int typeCurrency = 0;
    public static int TYPE_ALL_SPECIAL = 2;
    private Context mContext;
    /**
     * Set separately from the list through setContNumber, so it is independent of the item count.
     */
    private int contNumber = 0;//课程总数

    public CurrencyListAdapter(Context context, int typeCurrency) {
        super(context);
        this.typeCurrency = typeCurrency;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read, so every holder in one adapter has the same class.
        if (typeCurrency == TYPE_CURRENCY) {
            return new CurrencyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.currency_layout, parent, false));
        }
        if (typeCurrency == TYPE_ALL_SPECIAL) {
            return new AllSpecialViewHolder(LayoutInflater.from(mContext).inflate(R.layout.all_special_layout, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (typeCurrency == TYPE_CURRENCY) {
            // The cast fails with ClassCastException if the list holds any other BaseModel
            // subtype.
            VideoListModel.VideoListBean videoLisstModel = (VideoListModel.VideoListBean) getList().get(position);
            // Visibility is set on every bind because recycled holders change position; a holder
            // bound at 0 and reused at 5 would otherwise keep showing the count.
            if (position == 0) {
                ((CurrencyViewHolder) holder).list_number_tv.setVisibility(View.VISIBLE);
                ((CurrencyViewHolder) holder).list_number_tv.setText("共" + contNumber + "个课程");
            } else {
                ((CurrencyViewHolder) holder).list_number_tv.setVisibility(View.GONE);
            }
            String image = videoLisstModel.getImage();
            ImageLoaderHelper.displayImage(image, ((CurrencyViewHolder) holder).courseIconIv,
                    ImageLoaderHelper.getSquareBitmapUtilsConfig());
            ((CurrencyViewHolder) holder).courseMessageTv.setText(videoLisstModel.getTitle());
            ((CurrencyViewHolder) holder).courseDianZanNumberTv.setText(videoLisstModel.getAmount());
            ((CurrencyViewHolder) holder).courseReadnumberTv.setText(videoLisstModel.getWatchAmount());
            // Clearing the row when there are no labels stops a recycled holder from keeping the
            // chips of its previous item.
            if (videoLisstModel.getLabelList() != null) {
                addLable(videoLisstModel.getLabelList(), ((CurrencyViewHolder) holder).courseTableLinearLay);
            } else {
                ((CurrencyViewHolder) holder).courseTableLinearLay.removeAllViews();
            }
        } else if (typeCurrency == TYPE_ALL_SPECIAL) {
            VideoTrainModel.VideoTrainBean model = (VideoTrainModel.VideoTrainBean) getList().get(position);
            ((AllSpecialViewHolder) holder).describeTextTv.setText(model.getName());
            ImageLoaderHelper.displayImage(model.getImage(), ((AllSpecialViewHolder) holder).specialIconIv,
                    ImageLoaderHelper.getDisplayOptions(mContext, 6));
        }
        // Each bind installs a new listener that replaces the old one and captures this bind's
        // position.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            float sY = 0.00f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Returning true on ACTION_DOWN keeps the later events of the gesture,
                        // including ACTION_UP, coming to this view.
                        sY = event.getY();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Only vertical travel is checked: down at y=100 and up at y=108 gives 8,
                        // a tap; up at y=115 gives 15 and is ignored.
                        if (Math.abs(event.getY() - sY) < 10) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(position);
                            }
                        }
                        break;
                }
                // Move, cancel and up events all return false here.
                return false;
            }
        });
    }

    /**
     * Looks up the course row's views once, so binding does not search the view tree again.
     */
    class CurrencyViewHolder extends RecyclerView.ViewHolder {
        public ImageView courseIconIv;
        public TextView courseMessageTv;
        public LinearLayout courseTableLinearLay;
        public TextView courseReadnumberTv;
        public TextView courseDianZanNumberTv;
        public TextView list_number_tv;

        public CurrencyViewHolder(View view) {
            super(view);
            courseIconIv = (ImageView) view.findViewById(R.id.course_icon_iv);
            courseMessageTv = (TextView) view.findViewById(R.id.course_message_tv);
            courseTableLinearLay = (LinearLayout) view.findViewById(R.id.course_table_linear_lay);
            courseReadnumberTv = (TextView) view.findViewById(R.id.course_readnumber_tv);
            courseDianZanNumberTv = (TextView) view.findViewById(R.id.course_dianzannumber_tv);
            list_number_tv = (TextView) view.findViewById(R.id.list_number_tv);
        }
    }

    /**
     * Holder for the special layout, which has only an image and a name.
     */
    class AllSpecialViewHolder extends RecyclerView.ViewHolder {
        public ImageView specialIconIv;
        public TextView describeTextTv;

        public AllSpecialViewHolder(View view) {
            super(view);
            specialIconIv = (ImageView) view.findViewById(R.id.special_icon_iv);
            describeTextTv = (TextView) view.findViewById(R.id.describe_text_tv);
        }
    }

    /**
     * Rebuilds the row from scratch, inflating one chip per label in list order; an empty list
     * leaves the row empty.
     */
    private void addLable(List<VideoLableModel> videoLableList, LinearLayout linearLayout) {
        linearLayout.removeAllViews();
        for (VideoLableModel videoLableModel : videoLableList) {
            View view = View.inflate(mContext, R.layout.currencylist_text_lay, null);
            TextView tab_tv = (TextView) view.findViewById(R.id.tab_tv);
            tab_tv.setText(videoLableModel.getLabelname());
            linearLayout.addView(view);
        }
    }


    /**
     * Receives the position captured when the row was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置课程总数
     *
     * @param contNumber
     */
    public void setContNumber(int contNumber) {
        this.contNumber = contNumber;
        // Only the first row shows the count, but this call rebinds every visible row.
        notifyDataSetChanged();
    }
}
