/*
 * A compound button built from a background container, an icon and a text label, styled from XML
 * attributes read once in the constructor and applied when the layout is inflated. Clicks are
 * registered on the inner container rather than on this LinearLayout.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.utils.DensityUtils;

/**
 * 自定义按钮
 */
public class CustomButton extends LinearLayout {

    ImageView ivImg;
    TextView txtValue;
    RelativeLayout rlContainer;

    Drawable img_resources, container_background_resources;

    /**
     * Defaults used when no attribute overrides them: opaque white text and a size of 16.
     */
    Integer text_color_resources = 0xFFFFFFFF;
    float text_size = 16;
    Context mContext;

    public CustomButton(Context context) {
        this(context, null);
    }

    /**
     * Attributes are read before initView because initView applies them to the inflated children;
     * an undefined drawable attribute stays null, which leaves the icon and container background
     * empty.
     */
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray customAttrs = mContext.obtainStyledAttributes(attrs, R.styleable.CustomButton);
        if (customAttrs != null) {
            container_background_resources = customAttrs.getDrawable(R.styleable.CustomButton_container_background);
            img_resources = customAttrs.getDrawable(R.styleable.CustomButton_img_icon);
            text_color_resources = customAttrs.getColor(R.styleable.CustomButton_cus_text_color, 0xFFFFFFFF);
            // The size is read in pixels and converted with DensityUtils.px2dip before
            // setTextSize, which interprets its argument as scaled pixels.
            text_size = customAttrs.getDimensionPixelOffset(R.styleable.CustomButton_cus_text_size, 16);
            customAttrs.recycle();
        }
        initView();
    }

    private void initView() {
        View view = inflate(mContext, R.layout.layout_custom_button, this);
        rlContainer = (RelativeLayout) view.findViewById(R.id.rl_root);
        ivImg = (ImageView) view.findViewById(R.id.iv_img);
        txtValue = (TextView) view.findViewById(R.id.txt_value);
        rlContainer.setBackgroundDrawable(container_background_resources);
        ivImg.setImageDrawable(img_resources);
        txtValue.setTextColor(text_color_resources);
        txtValue.setTextSize(DensityUtils.px2dip(mContext, text_size));
    }

    public void setText(String text) {
        txtValue.setText(text);
    }

    /**
     * The listener is attached to the container, so a listener set with setOnClickListener on the
     * CustomButton itself is a separate handler.
     */
    public void setListener(View.OnClickListener listener) {
        rlContainer.setOnClickListener(listener);
    }
}
