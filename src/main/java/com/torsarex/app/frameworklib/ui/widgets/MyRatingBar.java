/*
 * Shows a row of five icons that display an integer rating: the first rating icons get the filled
 * image and the rest get the empty one. Callers set the two image resources with setRatingImage,
 * and setRating repaints every icon. Tapping an icon sets the rating to its position plus one, but
 * only after setClick(true).
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsarex.app.frameworklib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MyRatingBar extends LinearLayout {

    /** 当前评分 */
    int rating;
    /** 显示图标列表 */
    List<ImageView> mImageList = new ArrayList<>();
    /** 实心图标 */
    int mSelectImgRes;
    /** 空心图标 */
    int mNoSelectImgRes;

    /** 是否可以被点击改变当前评分 */
    boolean click = false;

    Context mContext;

    public MyRatingBar(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public int getRating() {
        return rating;
    }

    public void initView(){
        setOrientation(LinearLayout.HORIZONTAL);
        int width = DensityUtils.dip2px(mContext,20);
        int height = DensityUtils.dip2px(mContext,20);
        for(int i=0;i<5;i++){
            ImageView image = new ImageView(mContext);
            image.setLayoutParams(new LayoutParams(width,height));
            addView(image);
            mImageList.add(image);
            // The tag holds the zero-based index, so a tap on the third icon (tag 2) calls
            // setRating(3), which fills icons 0 to 2.
            image.setTag(i);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer state= (Integer) v.getTag();
                    if(click)
                        setRating(state+1);
                }
            });
        }
    }

    /**
     * Icon i is filled when start > i, so values above 5 fill all five icons and zero or negative
     * values fill none. The value is stored unchanged either way.
     */
    public void setRating(int start){
        rating = start;
        for(int i=0;i<mImageList.size();i++){
            ImageView imageView = mImageList.get(i);
            if(start > i)
                imageView.setImageResource(mSelectImgRes);
            else
                imageView.setImageResource(mNoSelectImgRes);
        }
    }

    public void setRatingImage(int select,int noSelect){
        mSelectImgRes = select;
        mNoSelectImgRes = noSelect;
        // Repaints with the stored rating so that new images show at once, even if no rating was
        // ever set.
        setRating(rating);
    }

    public void setClick(boolean click){
        this.click = click;
    }
}
