/*
 * Binds subscription entries into RecyclerView rows and handles taps on each row and on its
 * subscribe icon. Each bind sets every part of the recycled row: the nickname (drawn through the
 * inner BorderSpan when identity is on), pendant images, the red dot, the type label, the state
 * icon, the title and the image. A row tap opens the entry's home page unless its status blocks
 * it, and may first flip the isView flag. An icon tap sends a subscribe request and flips the
 * model's subscription value only when the request succeeds. Binding the last row asks
 * SubscriptionSLListener for the next page while the page set by setPageNumber is below the total.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.utils.AnimatorUtil;
import com.torsarex.app.commonlib.ui.widgets.UnifiedAlertDialog;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.listener.TechnicianCallBackListener;
import com.torsarex.app.technicianlib.model.SubscribeListModel;
import com.torsarex.app.technicianlib.ui.activity.TechPersonalHomePageActivity;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

/**
 * getList() and mContext are inherited from BaseAdapter, because neither is declared in this
 * class.
 */
public class SubscriptionSLAdapter extends BaseAdapter<SubscribeListModel.SubscribeInfoModel, RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private SubscriptionSLListener mListener;
    OnFragmentInteractionListener mListeners;
    /**
     * Optional; it is told about each successful subscribe toggle and is null-checked before use.
     */
    private TechnicianCallBackListener technicianCallBackListener;
    /**
     * True by default, which draws the nickname through BorderSpan; setShowIdentity(false)
     * switches rows to plain text.
     */
    private boolean identity = true;

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    public void setmListeners(OnFragmentInteractionListener mListeners) {
        this.mListeners = mListeners;
    }

    public SubscriptionSLAdapter(Context context) {
        super(context);

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new SubscriptionSLAdapterViewHolder(mInflater.inflate(R.layout.layout_subscription_sl_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // model and position are final so that the click listeners created below act on this row's
        // entry.
        final SubscribeListModel.SubscribeInfoModel model = getList().get(position);

        // The span covers the whole nickname with radius 8; the background color is passed first
        // and the text color second.
        if (identity) {
            SpannableString tagSpan = new SpannableString(model.getSubscribeNickname());
            BorderSpan fieldSpan = new BorderSpan(ContextCompat.getColor(mContext, R.color.haoyigong_technician_text_color_144285), ContextCompat.getColor(mContext, R.color.haoyigong_zi_lan_text_color_tenchnician), 8);
            tagSpan.setSpan(fieldSpan, 0, tagSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ((SubscriptionSLAdapterViewHolder) holder).nameTv.setText(tagSpan);
        } else {
            ((SubscriptionSLAdapterViewHolder) holder).nameTv.setText(model.getSubscribeNickname());
        }

        // Only the string "1" shows the pendants, and null is checked first. The else branch hides
        // both views so a recycled row does not keep pendants from an earlier entry.
        if (model.getInActivities() != null && model.getInActivities().equals("1")) {
            ((SubscriptionSLAdapterViewHolder) holder).iv_pendant_header.setVisibility(View.VISIBLE);
            ((SubscriptionSLAdapterViewHolder) holder).iv_pendant_header_aux.setVisibility(View.VISIBLE);
            // The animated pendant goes into iv_pendant_header and the static one into the aux
            // view.
            GlideUtil.loadImage(mContext, model.getHeadsPendantGif(), ((SubscriptionSLAdapterViewHolder) holder).iv_pendant_header);
            GlideUtil.loadImage(mContext, model.getHeadsPendant(), ((SubscriptionSLAdapterViewHolder) holder).iv_pendant_header_aux);
            AnimatorUtil.startEnlargeHeart(((SubscriptionSLAdapterViewHolder) holder).rl_author_rl);
        } else {
            ((SubscriptionSLAdapterViewHolder) holder).iv_pendant_header.setVisibility(View.GONE);
            ((SubscriptionSLAdapterViewHolder) holder).iv_pendant_header_aux.setVisibility(View.GONE);
        }
        // The red dot is shown only for a positive isView; zero and negative values hide it.
        if (model.getIsView() > 0) {
            if (model.getIsView() == 0) {
                ((SubscriptionSLAdapterViewHolder) holder).iv_red_img.setVisibility(View.GONE);
            } else {
                ((SubscriptionSLAdapterViewHolder) holder).iv_red_img.setVisibility(View.VISIBLE);
            }
        } else {
            ((SubscriptionSLAdapterViewHolder) holder).iv_red_img.setVisibility(View.GONE);
        }
        // A null or empty type name hides the label rather than leaving text from a recycled row.
        if (TextUtils.isEmpty(model.getSubscribeTypeName())) {
            ((SubscriptionSLAdapterViewHolder) holder).authorInfo.setVisibility(View.GONE);
        } else {
            ((SubscriptionSLAdapterViewHolder) holder).authorInfo.setText(model.getSubscribeTypeName());
            ((SubscriptionSLAdapterViewHolder) holder).authorInfo.setVisibility(View.VISIBLE);
        }
        // "0" shows the plus icon and any other value shows the subscribed icon. getSubscription
        // must be non-null here.
        if (model.getSubscription().equals("0")) {
            ((SubscriptionSLAdapterViewHolder) holder).statesIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tech_plus_subscription));
        } else {
            ((SubscriptionSLAdapterViewHolder) holder).statesIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tech_subscribed_p));
        }
        ((SubscriptionSLAdapterViewHolder) holder).titlesTv.setText(model.getSubscribeName());
        ImageLoader.loadImage(((SubscriptionSLAdapterViewHolder) holder).iconSv, model.getImageUrl());
        // Each bind sets a new listener, which replaces the one left on the recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Entry is blocked when status is non-empty and either equals "1" or isActive is
                // not "2". For example, status "0" with isActive "2" passes, but status "0" with
                // isActive "1" is blocked.
                if (!TextUtils.isEmpty(model.getStatus()) && (model.getStatus().equals("1") || !model.getIsActive().equals("2"))) {
                    UnifiedAlertDialog.showDialog(mContext, "温馨提示", "该专栏订阅号已被禁用，正在整改中", 0, "", "", "", true, null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Returning here skips both the isView flip and the navigation.
                    return;
                }
                // A positive isView of 1 becomes 0 and hides the dot after the rebind; any other
                // positive value becomes 1, so 2 becomes 1 and the dot stays.
                if (getList().get(position).getIsView() > 0) {
                    getList().get(position).setIsView(getList().get(position).getIsView() == 1 ? 0 : 1);
                    notifyDataSetChanged();
                }
                // Navigation runs whether or not the flag changed.
                TechPersonalHomePageActivity.actionStart(mContext, model.getId());
            }
        });
        ((SubscriptionSLAdapterViewHolder) holder).statesIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Null user info means no login: the login screen opens, a 1000 ms toast is shown
                // and no request is sent.
                UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                final CustomToast mToast = new CustomToast(mContext);
                if (userInfoModel == null) {
                    LoginActivity.actionStart(mContext);
                    mToast.showMessage("请先登录再进行操作",1000);
                    return;
                }
                // Passes 1 when the current value is "1" and 0 otherwise. The model changes only
                // in onSuccess, so a failed request leaves the icon as it was.
                TechnicianRequestApi.doSubscribe(model.getId(), model.getSubscription().equals("1") ? 1 : 0, new BaseRequestApi.ResponseMoldel<String>() {

                    @Override
                    public void onSuccess(String data) {
                        // "1" becomes "0", and any other value becomes "1".
                        model.setSubscription(model.getSubscription().equals("1") ? "0" : "1");
                        // model is the entry flipped above. This
                        // read therefore sees the new value, so "1" means the user has just
                        // subscribed.
                        mToast.showMessage(model.getSubscription().equals("1") ? "关注成功" : "已取消关注", Toast.LENGTH_SHORT);
                        // The full refresh redraws the state icon from the flipped value.
                        notifyDataSetChanged();
                        if (technicianCallBackListener != null) {
                            // Reports type 2 with the row id and the row's current position.
                            technicianCallBackListener.onClickCallBack(2, model.getId(), "", "", getList().indexOf(model), null);
                        }
                    }

                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Shows the server's message; the subscription value is not flipped.
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // Request the next page once the last item is bound
        if (position == getList().size() - 1) {
            // With page 1 of 3, binding the last row calls loadMore(2). page only changes through
            // setPageNumber, so every bind of the last row before that call repeats loadMore(2).
            // mListener must be set before this point.
            if (page < toalPage) {
                mListener.loadMore(page + 1);
            }
        }
    }

    /**
     * Both start at zero, so no loadMore call happens until setPageNumber reports a total above
     * the current page.
     */
    private int page = 0;
    private int toalPage = 0;

    public void setPageNumber(int page, int totalPage) {
        this.page = page;
        toalPage = totalPage;
    }

    public void setSubscriptionSLListener(SubscriptionSLListener listener) {
        this.mListener = listener;
    }

    /**
     * Takes effect on the next bind; rows already shown are not refreshed here.
     */
    public void setShowIdentity(boolean bool) {
        this.identity = bool;
    }

    /**
     * Looks up each child view once per inflated row, so binds can reuse the references.
     */
    class SubscriptionSLAdapterViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;
        ImageView statesIv;
        TextView titlesTv;
        RelativeLayout rl_author_rl;
        SimpleDraweeView iconSv;
        ImageView iv_red_img;
        TextView authorInfo;
        private ImageView iv_pendant_header, iv_pendant_header_aux;

        public SubscriptionSLAdapterViewHolder(View itemView) {
            super(itemView);

            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            statesIv = (ImageView) itemView.findViewById(R.id.states_iv);
            titlesTv = (TextView) itemView.findViewById(R.id.titles_tv);
            iconSv = (SimpleDraweeView) itemView.findViewById(R.id.icon_sv);
            authorInfo = (TextView) itemView.findViewById(R.id.txt_author_info);
            iv_red_img = (ImageView) itemView.findViewById(R.id.iv_red_img);
            rl_author_rl = (RelativeLayout) itemView.findViewById(R.id.rl_author_rl);
            iv_pendant_header = (ImageView) itemView.findViewById(R.id.iv_pendant_header);
            iv_pendant_header_aux = (ImageView) itemView.findViewById(R.id.iv_pendant_header_aux);

        }
    }

    /**
     * The owner implements this to fetch the page number it is given.
     */
    public interface SubscriptionSLListener {
        public void loadMore(int number);
    }

    /**
     * An inner class, so sp2px can use the adapter's mContext. It draws a rounded rectangle and
     * then redraws the text at 11sp, centered in the width measured by getSize.
     */
    public class BorderSpan extends ReplacementSpan {
        public final static int STYLE_FILL = 0;
        public final static int STYLE_STROCK = 1;
        /**
         * Stays at STYLE_FILL in this code, so draw fills the shape with mBgColor; STYLE_STROCK
         * would outline it in the text color.
         */
        private int mStyle = BorderSpan.STYLE_FILL;
        private int mBgColor = 0;
        private int mTxtColor = 0;
        /**
         * Holds the width from the latest getSize call; draw and createRect both read it.
         */
        private int mSize = 0;
        private int mRadius = 5;
        private Paint mPaint = null;

        public BorderSpan(int bgColor, int txtColor, int radius) {
            super();
            mBgColor = bgColor;
            mTxtColor = txtColor;
            mRadius = radius;
            mPaint = new Paint();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Measured with the caller's paint at its own text size. fm is left untouched, so the
            // line height does not change.
            mSize = (int) (paint.measureText(text, start, end));
            return mSize;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            mPaint.setAntiAlias(true);

            if (mStyle == STYLE_STROCK) {
                mPaint.setColor(mTxtColor);
                mPaint.setStyle(Paint.Style.STROKE);
            } else {
                mPaint.setColor(mBgColor);
                mPaint.setStyle(Paint.Style.FILL);
            }
            // createRect runs before the text size changes, so it uses the original font metrics.
            // The shape is drawn first so the text lands on top.
            RectF rect = createRect(x, y, paint);
            canvas.drawRoundRect(rect, mRadius, mRadius, mPaint);

            // The caller's paint is changed in size, typeface and color. posX centers the smaller
            // text: with mSize 100 and an 11sp width of 60, posX is 20.
            int fontHeightSP = 11;
            paint.setTextSize(sp2px(fontHeightSP));

            Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            paint.setTypeface(typeface);
            paint.setColor(mTxtColor);
            int posX = (int) (mSize - paint.measureText(text.subSequence(start, end).toString())) / 2;
            canvas.drawText(text, start, end, x + posX, y, paint);
        }

        private RectF createRect(float x, int y, Paint paint) {
            Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
            float strokeWidth = paint.getStrokeWidth();
            int fontHeight = fmi.descent - fmi.ascent;
            // This equals ascent. With ascent -20 and descent 5, fontHeight is 25, so top = y - 12
            // and bottom = y + 4.
            int fontDescent = fmi.descent - fontHeight;
            int top = y + fmi.ascent + 8;
            // The 22 px inset on each side makes the shape 43.5 px narrower than mSize at a stroke
            // width of 0.
            float left = x + strokeWidth + 22;
            float right = x + mSize + strokeWidth + 0.5f - 22;
            int bottom = y + fontDescent + fontHeight - 1;
            return new RectF(left, top, right, bottom);
        }

        /**
         * Converts with scaledDensity and rounds, so 11sp at a scaledDensity of 3.0 gives 33 px.
         */
        public int sp2px(float spValue) {
            final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
            return Math.round(spValue * fontScale);
        }
    }

    /**
     * Stored through setmListeners into mListeners; its single method takes a Boolean.
     */
    public interface OnFragmentInteractionListener {

        public void hide(Boolean isHide);

    }

}
