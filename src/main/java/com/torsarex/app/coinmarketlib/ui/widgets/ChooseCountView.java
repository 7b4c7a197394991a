/*
 * A stepper widget: a minus image, a centered number and a plus image laid out in a row inside a
 * nested RelativeLayout. Taps on the images move the number down or up within 1 to 99, and each
 * real change is reported to the registered listener. A tap on the number itself is only
 * forwarded. The number lives solely as the TextView's text and is parsed back on every tap and by
 * getValue. Icons, text color and text size come from the ChooseCountView styleable attributes,
 * each with a built-in default.
 */
package com.torsarex.app.coinmarketlib.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.R;

public class ChooseCountView extends RelativeLayout {
    private RelativeLayout parent;
    private ImageView sub;
    private TextView count;
    private ImageView add;
    /**
     * May stay null; every callback checks it first, so taps still change the number without a
     * listener.
     */
    onEditListener listener;

    public void setOnEditListener(onEditListener listener) {
        this.listener = listener;
    }

    public ChooseCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        // Each attribute falls back to a default resource when the layout XML leaves it out.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChooseCountView);
        int left_drawable = typedArray.getResourceId(R.styleable.ChooseCountView_leftDrawable, R.drawable.jianhao);
        int right_drawable = typedArray.getResourceId(R.styleable.ChooseCountView_rightDrawable, R.drawable.jiahao);
        int text_color = typedArray.getColor(R.styleable.ChooseCountView_textColor, getResources().getColor(R.color.text_default_color));
        float text_size = typedArray.getDimensionPixelSize(R.styleable.ChooseCountView_textSize, getResources().getDimensionPixelSize(R.dimen.dimen_10));
        // Recycled only after every attribute has been read, because the array cannot be used
        // afterwards.
        typedArray.recycle();
        parent = new RelativeLayout(context);
        sub = new ImageView(context);
        // The ids are needed by the RIGHT_OF and LEFT_OF rules below, which place the number
        // between the two images.
        sub.setId(R.id.choose_count_view_left);
        count = new TextView(context);
        count.setId(R.id.choose_count_view_text);
        add = new ImageView(context);
        add.setId(R.id.choose_count_view_right);
        sub.setImageResource(left_drawable);
        add.setImageResource(right_drawable);
        count.setTextColor(text_color);
        // setTextSize takes scaled units, so the pixel size read from the attributes is first
        // divided by the screen density.
        count.setTextSize(px2dip2(context, text_size));
        // Starts at 1, the lowest value the minus tap allows.
        count.setText("1");
        count.setGravity(Gravity.CENTER);
        count.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCountClick();
                }
            }
        });
        sub.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String counts = count.getText().toString().trim();
                // Throws NumberFormatException if setValue has put non-integer text in the view.
                int c = Integer.valueOf(counts);
                // At 1 a tap does nothing and the listener is not called, so onEdit(false) always
                // means a real decrement.
                if (c > 1) {
                    c--;
                    count.setText(String.valueOf(c));
                    if (listener != null) {
                        listener.onEdit(false);
                    }
                }
            }
        });
        add.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String counts = count.getText().toString().trim();
                int c = Integer.valueOf(counts);
                // At 99 a tap is ignored, so onEdit(true) fires only for an actual increment.
                if (c < 99) {
                    c++;
                    count.setText(String.valueOf(c));
                    if (listener != null) {
                        listener.onEdit(true);
                    }
                }
            }
        });
        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.setLayoutParams(parentParams);
        RelativeLayout.LayoutParams sub_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sub_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        RelativeLayout.LayoutParams add_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        add_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // MATCH_PARENT plus the two side rules makes the number fill whatever width the images
        // leave.
        RelativeLayout.LayoutParams count_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        count_params.addRule(RelativeLayout.RIGHT_OF, R.id.choose_count_view_left);
        count_params.addRule(RelativeLayout.LEFT_OF, R.id.choose_count_view_right);
        sub.setLayoutParams(sub_params);
        add.setLayoutParams(add_params);
        count.setLayoutParams(count_params);
        parent.addView(sub);
        parent.addView(count);
        parent.addView(add);
        addView(parent);
    }

    public int getValue() {
        // Parses the displayed text, so it reflects both taps and setValue.
        return Integer.valueOf(count.getText().toString().trim());
    }

    /**
     * No range or format check is made. The 1 to 99 limits apply only to later taps.
     */
    public void setValue(String value) {
        count.setText(value);
    }

    /**
     * Truncates toward zero. For example, 30 px at density 3.0 gives 10, and 25 px at density 2.0
     * gives 12.
     */
    private int px2dip2(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures every child with this view's own specs before RelativeLayout runs its own
        // measuring pass.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * onCountClick reports a tap on the number. onEdit reports a change of one step, with true for
     * plus and false for minus.
     */
    public interface onEditListener {
        public void onCountClick();

        public void onEdit(boolean isAdd);
    }
}
