/*
 * Supplies a ViewPager with card pages built from a list of AiYiCardModule items, cycling through
 * at most the first nine cards without end when there are two or more. The constructors fix the
 * list, the page modulus mMaxNumber and the title typeface. For each page, instantiateItem
 * inflates banner_img_layout and folds the pager position into a list index. It attaches click
 * handlers that report a numeric tag through OnClickImagesListener, then styles the page by
 * viewType and the card's getType(), using setGradientColor to paint the title. destroyItem
 * removes the view that instantiateItem added and returned, and isViewFromObject pairs the two by
 * identity.
 */
package com.galtatec.common.view.gallerypager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.R;
import com.galtatec.common.module.AiYiCardModule;
import com.galtatec.common.view.SpanExtTagHandler;
import com.torsarex.app.commonlib.utils.FontsUtils;

import java.util.List;

/**
 * Each page gets a freshly inflated view; no views are reused, so every call to instantiateItem
 * repeats the full lookup, listener wiring and styling for the card it shows.
 */
public class BannerPagerAdapter extends PagerAdapter {
    /**
     * Loaded once in the constructor; while it is null the card title keeps whatever font the
     * layout gives it.
     */
    Typeface typeface = null;
    /**
     * Chooses the styling branch in instantiateItem: 0, 1 and 2 show the share button and bottom
     * bar, and 3 shows a plain card. Any other value leaves the inflated layout unstyled, though
     * the click handlers are still attached. The value is also passed back in every click
     * callback, and only values 0 to 2 let the header click through.
     */
    int viewType =0;
    private int defaultImg = R.drawable.bg_error_img;
    private Context mContext;
    private OnClickImagesListener mImagesListener;
    private int mRoundCorners = -1;
    /**
     * Number of distinct cards the pager cycles through, min(list size, 9); instantiateItem
     * divides the position by it, so it must be non-zero whenever a page is built.
     */
    private int mMaxNumber;
    /**
     * Holds the caller's list by reference, but mMaxNumber is worked out only once, so adding
     * cards later does not change how many distinct pages are shown.
     */
    private List<AiYiCardModule> mList;

    /**
     * Leaves viewType at 0 and isJtoa false, so every page built by this adapter takes the
     * viewType 0 styling.
     */
    public BannerPagerAdapter(List<AiYiCardModule> mList, Context mContext) {
        this.mContext = mContext;
        // During construction the field is still null, so this test passes and the argument is
        // stored as given.
        if (this.mList==null)
            this.mList=mList;
        // Caps the cycle at nine cards: a list of 12 gives mMaxNumber 9, so cards 9 to 11 are
        // never shown, while a list of 3 gives 3. mList.size() is called here, so a null list
        // fails at this point.
        if (mList.size() > 9) mMaxNumber = 9;
        else mMaxNumber = mList.size();
        // The typeface is resolved from the context once here instead of once per page.
        typeface= FontsUtils.getHYZIJTTypeface(mContext);

    }

    /**
     * Same setup as the two-argument constructor, and it also records the styling mode and the
     * isJtoa flag.
     */
    public BannerPagerAdapter(List<AiYiCardModule> mList, Context mContext,int viewType,boolean isJtoa) {
        this.mContext = mContext;
        if (this.mList==null)
            this.mList=mList;
        if (mList.size() > 9) mMaxNumber = 9;
        else mMaxNumber = mList.size();
        typeface= FontsUtils.getHYZIJTTypeface(mContext);
        // Fixed for the adapter's lifetime; there is no setter, so changing the mode needs a new
        // adapter.
        this.viewType = viewType;
        this.isJtoa = isJtoa;
    }

    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    public void setmRoundCorners(int mRoundCorners) {
        this.mRoundCorners = mRoundCorners;
    }

    /**
     * May be null; each handler checks for null at click time, so the listener can be set or
     * replaced after pages have already been built.
     */
    public void setOnClickImagesListener(OnClickImagesListener mImagesListener) {
        this.mImagesListener = mImagesListener;
    }

    @Override
    public int getCount() {
        // Pages are endless only when there are two or more cards: with no card or one card the
        // count is the list size, otherwise Integer.MAX_VALUE positions are offered and
        // instantiateItem folds each back into the list with position % mMaxNumber.
        return mMaxNumber <= 1 ? mList.size() : Integer.MAX_VALUE;
    }

    /**
     * instantiateItem returns the page view itself as the key object, so identity comparison is
     * enough to match a key to its view.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Undoes the addView in instantiateItem; the key object is the view, so the cast holds for
     * every key this adapter hands out.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    boolean isJtoa =false;

    /**
     * Builds one page. It maps the position to a card index, wires five click targets, hides both
     * divider lines, and then runs the viewType switch to set background, badge, texts and colours
     * before adding the view to the container.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates with attachToRoot false so the layout parameters come from the container, while
        // the view itself is attached only at the end of this method, once all styling is done.
        View view = LayoutInflater.from(mContext).inflate(R.layout.banner_img_layout, container, false);
        ImageView ivBg = (ImageView) view.findViewById(R.id.iv_is_get);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.tl_banner_bg);
        // Folds the pager position into the list: with mMaxNumber 9, position 20 gives index 2,
        // and with 3 cards, position 7 gives index 1. The value is final so every click handler
        // below reports the list index, not the raw pager position.
        final int index = position % mMaxNumber;
        // Logs the card and its index at error level on every page build; the second call logs the
        // raw position, so the two lines together show how the fold was applied.
        Log.e("index","index:"+mList.get(index)+"--"+index);
        Log.e("index","index2:"+mList.get(index)+"--"+position);
        TextView tv_card_title = (TextView)view.findViewById(R.id.tv_card_title) ;
        TextView tv_card_discount = (TextView)view.findViewById(R.id.tv_card_discount) ;
        TextView tv_card_share_button = (TextView)view.findViewById(R.id.tv_card_share_button) ;

        LinearLayout ll_bottom_view_layout = (LinearLayout)view.findViewById(R.id.ll_bottom_view_layout) ;
        LinearLayout ll_header_view_layout = (LinearLayout)view.findViewById(R.id.ll_header_view) ;

        TextView tv_bottom_layout_card_equity = (TextView)view.findViewById(R.id.tv_bottom_layout_card) ;
        View view_bottom_layout_line_one = (View)view.findViewById(R.id.view_bottom_layout_line_one) ;
        TextView tv_bottom_layout_card =(TextView)view.findViewById(R.id.tv_bottom_layout_card_equity) ;
        View view_bottom_layout_line_two = (View)view.findViewById(R.id.view_bottom_layout_line_two) ;
        TextView tv_bottom_layout_share_list =(TextView)view.findViewById(R.id.tv_bottom_layout_share_list) ;

        View view_card_title_line = (View)view.findViewById(R.id.view_title_top_line) ;
        View view_card_icon_line = (View)view.findViewById(R.id.view_icon_top_line) ;

        // Both divider lines start hidden; later, only viewType 3 shows the icon line, and only
        // viewType 2 with card type 4 shows the title line.
        view_card_title_line.setVisibility(View.GONE);
        view_card_icon_line.setVisibility(View.GONE);

        // Reports tag 1 with the card index, current viewType and the card at that index; the card
        // is read from mList when the click happens, not when the page is built.
        tv_bottom_layout_card_equity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mImagesListener!=null){
                    mImagesListener.onImagesClick(1,index,viewType,mList.get(index));
                }
            }
        });

        // Reports tag 2 in the same way as the handler above.
        tv_bottom_layout_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mImagesListener!=null){
                    mImagesListener.onImagesClick(2,index,viewType,mList.get(index));
                }
            }
        });

        // Reports tag 3. In viewType 0, and in card type 0 under viewType 1 or 2, this view is set
        // GONE below, so it cannot be clicked there.
        tv_bottom_layout_share_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mImagesListener!=null){
                    mImagesListener.onImagesClick(3,index,viewType,mList.get(index));
                }
            }
        });

        // Reports tag 0 only when the share button is visible and viewType is 0, 1 or 2, so taps
        // on the header of a page without the button are swallowed without a callback.
        ll_header_view_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is read at click time, so the branch chosen further down this method
                // decides whether the header responds: viewType 3 and viewType 2 with card type 4
                // both hide the button.
                if(tv_card_share_button.getVisibility() == View.VISIBLE){
                    if (viewType == 0 || viewType ==1 || viewType ==2){
                        if(mImagesListener!=null){
                            mImagesListener.onImagesClick(0,index,viewType,mList.get(index));
                        }
                    }
                }

              }
           });
        // Reports tag 4 for taps on the page itself; taps on any child with its own click listener
        // above are handled by that child and do not reach this handler.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mImagesListener!=null){
                    mImagesListener.onImagesClick(4,index,viewType,mList.get(index));
                }
            }
        });

        // Only the title gets the custom typeface; the discount and bottom texts keep the layout's
        // fonts.
        if (typeface!=null){
            tv_card_title.setTypeface(typeface);
        }

        // Any viewType outside 0 to 3 matches no case, so the page keeps the layout's default look
        // apart from the hidden dividers and the title typeface.
        switch (viewType){
            // Plain card display: no badge, no share button and no bottom bar. The background,
            // title gradient and discount colours come from the card type alone.
            case 3:
                // The badge is hidden, so the image set on the next line does not appear.
                ivBg.setVisibility(View.GONE);
                ivBg.setImageResource(R.drawable  .aiyi_weihuode);
                tv_card_title.setText(mList.get(index).getName());
                tv_card_share_button.setVisibility(View.GONE);
                // The bottom bar is hidden, but its children are still coloured below, so setting
                // it VISIBLE later would show them in the type 4 colour set.
                ll_bottom_view_layout.setVisibility(View.GONE);
                tv_bottom_layout_card_equity.setTextColor(Color.parseColor("#A24520"));
                view_bottom_layout_line_one.setBackgroundColor(Color.parseColor("#A24520"));
                tv_bottom_layout_card.setTextColor(Color.parseColor("#A24520"));
                view_bottom_layout_line_two.setBackgroundColor(Color.parseColor("#A24520"));
                tv_bottom_layout_share_list.setTextColor(Color.parseColor("#A24520"));

                view_card_icon_line.setVisibility(View.VISIBLE);

                // Card types 1 to 4 each have a style here; any other type, including 0, leaves
                // the title text set but without a gradient, and the discount text and background
                // stay as in the layout.
                int type3 = mList.get(index).getType();
                switch (type3){
                    case 1:
                        // spanExt is not a tag Html.fromHtml handles itself, so each element and
                        // its style attribute are passed to SpanExtTagHandler. The discount value
                        // is inserted between fixed leading and trailing texts with a larger bold
                        // size.
                        tv_card_discount.setText(Html.fromHtml("<spanExt>" +
                                "<spanExt style=\"font-size:14px;color:#6983AB\">" +
                                "爱医系列商品最高可享" +
                                "</spanExt>" +
                                "<spanExt style=\"font-weight:bold; font-size:24px;color:#5872A7\">" +mList.get(index).getDiscount() +
                                "</spanExt>" +
                                "<spanExt style=\"font-weight:bold; font-size:18px;color:#5872A7\">折" +
                                "</spanExt>" +
                                "<spanExt style=\"font-size:14px;color:#6983AB\">" +
                                "权益" +
                                "</spanExt>" +
                                "</spanExt>", null, new SpanExtTagHandler(mContext, null)));
                        // Each card type pairs one background drawable with its own gradient and
                        // text colours; types 1 to 4 under viewType 3 use the same drawables as
                        // types 1, 2, 3 and 4 under viewType 1 and 2.
                        layout.setBackgroundResource(R.drawable.aiyi_yinka_beijing);
                        // Must come after setText on the title, since setGradientColor sizes the
                        // gradient from the current text length.
                        setGradientColor(tv_card_title,"#738BB0","#7074B2");
                        break;
                    case 2:
                        tv_card_discount.setText(Html.fromHtml("<spanExt>" +
                                "<spanExt style=\"font-size:14px;color:#B0752F\">" +
                                "爱医系列商品最高可享" +
                                "</spanExt>" +
                                "<spanExt style=\"font-weight:bold; font-size:24px;color:#966230\">" + mList.get(index).getDiscount() +
                                "</spanExt>" +
                                "<spanExt style=\"font-weight:bold; font-size:18px;color:#966230\">折" +
                                "</spanExt>" +
                                "<spanExt style=\"font-size:14px;color:#B0752F\">" +
                                "权益" +
                                "</spanExt>" +
                                "</spanExt>", null, new SpanExtTagHandler(mContext, null)));
                        layout.setBackgroundResource(R.drawable.aiyi_jinka_beijing);
                        setGradientColor(tv_card_title,"#C9904D","#966230");

                        break;
                    case 3:
                        tv_card_discount.setText(Html.fromHtml("<spanExt>" +
                                "<spanExt style=\"font-size:14px;color:#A55F36\">" +
                                "爱医系列商品最高可享" +
                                "</spanExt>" +
                                "<spanExt style=\"font-weight:bold; font-size:24px;color:#955828\">" + mList.get(index).getDiscount() +
                                "</spanExt>" +
                                "<spanExt style=\"font-weight:bold; font-size:18px;color:#955828\">折" +
                                "</spanExt>" +
                                "<spanExt style=\"font-size:14px;color:#A55F36\">" +
                                "权益" +
                                "</spanExt>" +
                                "</spanExt>", null, new SpanExtTagHandler(mContext, null)));
                        layout.setBackgroundResource(R.drawable.aiyi_bojinka_beijing);
                        setGradientColor(tv_card_title,"#C9904D","#84471C");
                        break;
                    case 4:
                        tv_card_discount.setText(Html.fromHtml("<spanExt>" +
                                "<spanExt style=\"font-size:14px;color:#A24520\">" +
                                "爱医系列商品最高可享" +
                                "</spanExt>" +
                                "<spanExt style=\"font-weight:bold; font-size:24px;color:#9D3707\">" + mList.get(index).getDiscount() +
                                "</spanExt>" +
                                "<spanExt style=\"font-weight:bold; font-size:18px;color:#9D3707\">折" +
                                "</spanExt>" +
                                "<spanExt style=\"font-size:14px;color:#A24520\">" +
                                "权益" +
                                "</spanExt>" +
                                "</spanExt>", null, new SpanExtTagHandler(mContext, null)));
                        layout.setBackgroundResource(R.drawable.aiyi_zhizunbojinka_beijing);
                        setGradientColor(tv_card_title,"#BF4F1B","#973303");
                        break;
                }
                break;

            // viewType 0 ignores the card type: every card gets the same background, gradient and
            // colour set, and only the name, discount, description and badge differ.
            case 0:
                layout.setBackgroundResource(R.drawable.aiyi_bojinka_beijing);
                ivBg.setVisibility(View.VISIBLE);
                // The badge image shows whether the card is held, reading the hasCard field
                // directly; either image is shown because the badge is made visible just above.
                if (mList.get(index).hasCard) {
                    ivBg.setImageResource(R.drawable.aiyi_yihuode);
                }else {
                    ivBg.setImageResource(R.drawable.aiyi_weihuode);
                }
                tv_card_title.setText(mList.get(index).getName());
                setGradientColor(tv_card_title,"#C9904D","#84471C");
                //设置部分字符颜色
                tv_card_discount.setText(Html.fromHtml("<spanExt>" +
                        "<spanExt style=\"font-size:12px;color:#A55F36\">" +
                        "获得身份卡,爱医系列商品最高可享" +
                        "</spanExt>" +
                        "<spanExt style=\"font-weight:bold; font-size:14px;color:#955828\">" + mList.get(index).getDiscount() +
                        "</spanExt>" +
                        "<spanExt style=\"font-weight:bold;font-size:12px;color:#955828\">折" +
                        "</spanExt>" +
                        "<spanExt style=\"font-size:12px;color:#A55F36\">" +
                        "权益" +
                        "</spanExt>" +
                        "</spanExt>", null, new SpanExtTagHandler(mContext, null)));
                // The share button shows the card's description. Its visibility also makes the
                // header clickable through the check in the header handler.
                tv_card_share_button.setVisibility(View.VISIBLE);
                tv_card_share_button.setTextColor(Color.parseColor("#966230"));
                tv_card_share_button.setText(mList.get(index).getDesc());
                ll_bottom_view_layout.setVisibility(View.VISIBLE);
                tv_bottom_layout_card_equity.setTextColor(Color.parseColor("#A55F36"));
                view_bottom_layout_line_one.setBackgroundColor(Color.parseColor("#A55F36"));
                tv_bottom_layout_card.setTextColor(Color.parseColor("#A55F36"));
                view_bottom_layout_line_two.setBackgroundColor(Color.parseColor("#A55F36"));
                tv_bottom_layout_share_list.setTextColor(Color.parseColor("#A55F36"));
                // Hiding the third bottom text together with its divider leaves two bottom items
                // joined by the first divider.
                tv_bottom_layout_share_list.setVisibility(View.GONE);
                view_bottom_layout_line_two.setVisibility(View.GONE);

                break;
            // viewType 1 and 2 share the same card-type switch; they differ only for card type 4.
            case 1:
            case 2:

                // A card type with no case here leaves the page unstyled apart from the title
                // typeface.
                switch (mList.get(index).getType()) {
                    // Type 0 repeats the viewType 0 styling exactly, including the hidden third
                    // bottom item.
                    case 0:
                        layout.setBackgroundResource(R.drawable.aiyi_bojinka_beijing);
                        ivBg.setVisibility(View.VISIBLE);
                        if (mList.get(index).hasCard) {
                            ivBg.setImageResource(R.drawable.aiyi_yihuode);
                        }else {
                            ivBg.setImageResource(R.drawable.aiyi_weihuode);
                        }
                        tv_card_title.setText(mList.get(index).getName());
                        setGradientColor(tv_card_title,"#C9904D","#84471C");
                        //设置部分字符颜色
                        tv_card_discount.setText(Html.fromHtml("<spanExt>" +
                                "<spanExt style=\"font-size:12px;color:#A55F36\">" +
                                "获得身份卡,爱医系列商品最高可享" +
                                "</spanExt>" +
                                "<spanExt style=\"font-weight:bold; font-size:14px;color:#955828\">" + mList.get(index).getDiscount() +
                                "</spanExt>" +
                                "<spanExt style=\"font-weight:bold; font-size:12px;color:#955828\">折" +
                                "</spanExt>" +
                                "<spanExt style=\"font-size:12px;color:#A55F36\">" +
                                "权益" +
                                "</spanExt>" +
                                "</spanExt>", null, new SpanExtTagHandler(mContext, null)));
                        tv_card_share_button.setVisibility(View.VISIBLE);
                        tv_card_share_button.setTextColor(Color.parseColor("#966230"));
                        tv_card_share_button.setText(mList.get(index).getDesc());
                        ll_bottom_view_layout.setVisibility(View.VISIBLE);
                        tv_bottom_layout_card_equity.setTextColor(Color.parseColor("#A55F36"));
                        view_bottom_layout_line_one.setBackgroundColor(Color.parseColor("#A55F36"));
                        tv_bottom_layout_card.setTextColor(Color.parseColor("#A55F36"));
                        view_bottom_layout_line_two.setBackgroundColor(Color.parseColor("#A55F36"));
                        tv_bottom_layout_share_list.setTextColor(Color.parseColor("#A55F36"));
                        tv_bottom_layout_share_list.setVisibility(View.GONE);
                        view_bottom_layout_line_two.setVisibility(View.GONE);
                        break;
                    // Type 1 uses one colour family for the discount text, share button and all
                    // bottom items, and keeps all three bottom items.
                    case 1:
                        layout.setBackgroundResource(R.drawable.aiyi_yinka_beijing);
                        ivBg.setVisibility(View.VISIBLE);
                        if (mList.get(index).hasCard) {
                            ivBg.setImageResource(R.drawable.aiyi_yihuode);
                        }else {
                            ivBg.setImageResource(R.drawable.aiyi_weihuode);
                        }
                        tv_card_title.setText(mList.get(index).getName());
                        setGradientColor(tv_card_title,"#738BB0","#7074B2");
                        tv_card_discount.setText(Html.fromHtml("<spanExt>" +
                                "<spanExt style=\"font-size:12px;color:#6983AB\">" +
                                "爱医系列商品最高可享" +
                                "</spanExt>" +
                                "<spanExt style=\"font-weight:bold; font-size:14px;color:#5872A7\">" + mList.get(index).getDiscount() +
                                "</spanExt>" +
                                "<spanExt style=\"font-weight:bold; font-size:12px;color:#5872A7\">折" +
                                "</spanExt>" +
                                "<spanExt style=\"font-size:12px;color:#6983AB\">" +
                                "权益" +
                                "</spanExt>" +
                                "</spanExt>", null, new SpanExtTagHandler(mContext, null)));
                        tv_card_share_button.setVisibility(View.VISIBLE);
                        tv_card_share_button.setTextColor(Color.parseColor("#5872A7"));
                        tv_card_share_button.setText(mList.get(index).getDesc());
                        ll_bottom_view_layout.setVisibility(View.VISIBLE);
                        tv_bottom_layout_card_equity.setTextColor(Color.parseColor("#6983AB"));
                        view_bottom_layout_line_one.setBackgroundColor(Color.parseColor("#6983AB"));
                        tv_bottom_layout_card.setTextColor(Color.parseColor("#6983AB"));
                        view_bottom_layout_line_two.setBackgroundColor(Color.parseColor("#6983AB"));
                        tv_bottom_layout_share_list.setTextColor(Color.parseColor("#6983AB"));
                        break;
                    // Type 2 follows the same pattern as type 1 with its own background, gradient
                    // pair and colours.
                    case 2:
                        layout.setBackgroundResource(R.drawable.aiyi_jinka_beijing);
                        ivBg.setVisibility(View.VISIBLE);
                        if (mList.get(index).hasCard) {
                            ivBg.setImageResource(R.drawable.aiyi_yihuode);
                        }else {
                            ivBg.setImageResource(R.drawable.aiyi_weihuode);
                        }
                        tv_card_title.setText(mList.get(index).getName());
                        setGradientColor(tv_card_title,"#C9904D","#966230");
                        tv_card_discount.setText(Html.fromHtml("<spanExt>" +
                                "<spanExt style=\"font-size:12px;color:#B0752F\">" +
                                "爱医系列商品最高可享" +
                                "</spanExt>" +
                                "<spanExt style=\"font-weight:bold; font-size:14px;color:#966230\">" +mList.get(index).getDiscount()+
                                "</spanExt>" +
                                "<spanExt style=\"font-weight:bold; font-size:12px;color:#966230\">折" +
                                "</spanExt>" +
                                "<spanExt style=\"font-size:12px;color:#B0752F\">" +
                                "权益" +
                                "</spanExt>" +
                                "</spanExt>",
                                null, new SpanExtTagHandler(mContext, null)));
                        tv_card_share_button.setVisibility(View.VISIBLE);
                        tv_card_share_button.setTextColor(Color.parseColor("#966230"));
                        tv_card_share_button.setText(mList.get(index).getDesc());
                        ll_bottom_view_layout.setVisibility(View.VISIBLE);
                        tv_bottom_layout_card_equity.setTextColor(Color.parseColor("#B0752F"));
                        view_bottom_layout_line_one.setBackgroundColor(Color.parseColor("#B0752F"));
                        tv_bottom_layout_card.setTextColor(Color.parseColor("#B0752F"));
                        view_bottom_layout_line_two.setBackgroundColor(Color.parseColor("#B0752F"));
                        tv_bottom_layout_share_list.setTextColor(Color.parseColor("#B0752F"));
                        break;
                    // Type 3 uses the same background and gradient as type 0 but keeps the third
                    // bottom item visible.
                    case 3:
                        layout.setBackgroundResource(R.drawable.aiyi_bojinka_beijing);
                        ivBg.setVisibility(View.VISIBLE);
                        if (mList.get(index).hasCard) {
                            ivBg.setImageResource(R.drawable.aiyi_yihuode);
                        }else {
                            ivBg.setImageResource(R.drawable.aiyi_weihuode);
                        }
                        tv_card_title.setText(mList.get(index).getName());
                        setGradientColor(tv_card_title,"#C9904D","#84471C");
                        tv_card_discount.setText(Html.fromHtml("<spanExt>" +
                                "<spanExt style=\"font-size:12px;color:#A55F36\">" +
                                "爱医系列商品最高可享" +
                                "</spanExt>" +
                                "<spanExt style=\"font-weight:bold; font-size:14px;color:#955828\">" +mList.get(index).getDiscount()+
                                "</spanExt>" +
                                "<spanExt style=\"font-weight:bold; font-size:12px;color:#955828\">折" +
                                "</spanExt>" +
                                "<spanExt style=\"font-size:12px;color:#A55F36\">" +
                                "权益" +
                                "</spanExt>" +
                                "</spanExt>", null, new SpanExtTagHandler(mContext, null)));
                        tv_card_share_button.setVisibility(View.VISIBLE);
                        tv_card_share_button.setTextColor(Color.parseColor("#966230"));
                        tv_card_share_button.setText(mList.get(index).getDesc());
                        ll_bottom_view_layout.setVisibility(View.VISIBLE);
                        tv_bottom_layout_card_equity.setTextColor(Color.parseColor("#A55F36"));
                        view_bottom_layout_line_one.setBackgroundColor(Color.parseColor("#A55F36"));
                        tv_bottom_layout_card.setTextColor(Color.parseColor("#A55F36"));
                        view_bottom_layout_line_two.setBackgroundColor(Color.parseColor("#A55F36"));
                        tv_bottom_layout_share_list.setTextColor(Color.parseColor("#A55F36"));
                        break;
                    // Type 4 looks the same in both modes except for the share button and the
                    // title divider, so under viewType 2 the header click is disabled for these
                    // cards.
                    case 4:
                        if (viewType ==2){
                            layout.setBackgroundResource(R.drawable.aiyi_zhizunbojinka_beijing);
                            ivBg.setVisibility(View.VISIBLE);
                            if (mList.get(index).hasCard) {
                                ivBg.setImageResource(R.drawable.aiyi_yihuode);
                            }else {
                                ivBg.setImageResource(R.drawable.aiyi_weihuode);
                            }
                            tv_card_title.setText(mList.get(index).getName());
                            setGradientColor(tv_card_title,"#BF4F1B","#973303");
                            tv_card_discount.setText(Html.fromHtml("<spanExt>" +
                                    "<spanExt style=\"font-size:12px;color:#A24520\">" +
                                    "爱医系列商品最高可享" +
                                    "</spanExt>" +
                                    "<spanExt style=\"font-weight:bold; font-size:14px;color:#9D3707\">" + mList.get(index).getDiscount() +
                                    "</spanExt>" +
                                    "<spanExt style=\"font-weight:bold; font-size:12px;color:#9D3707\">折" +
                                    "</spanExt>" +
                                    "<spanExt style=\"font-size:12px;color:#A24520\">" +
                                    "权益" +
                                    "</spanExt>" +
                                    "</spanExt>", null, new SpanExtTagHandler(mContext, null)));
                            // With the button GONE, the header handler's visibility check fails,
                            // so no tag 0 callback fires for this card.
                            tv_card_share_button.setVisibility(View.GONE);
                            ll_bottom_view_layout.setVisibility(View.VISIBLE );
                            tv_bottom_layout_card_equity.setTextColor(Color.parseColor("#A24520"));
                            view_bottom_layout_line_one.setBackgroundColor(Color.parseColor("#A24520"));
                            tv_bottom_layout_card.setTextColor(Color.parseColor("#A24520"));
                            view_bottom_layout_line_two.setBackgroundColor(Color.parseColor("#A24520"));
                            tv_bottom_layout_share_list.setTextColor(Color.parseColor("#A24520"));

                            // Only this branch shows the line above the title, in place of the
                            // share button.
                            view_card_title_line.setVisibility(View.VISIBLE);
                        }else {
                            // Under viewType 1, type 4 keeps the share button, coloured like types
                            // 0, 2 and 3 rather than like its own bottom bar.
                            layout.setBackgroundResource(R.drawable.aiyi_zhizunbojinka_beijing);
                            ivBg.setVisibility(View.VISIBLE);
                            if (mList.get(index).hasCard) {
                                ivBg.setImageResource(R.drawable.aiyi_yihuode);
                            }else {
                                ivBg.setImageResource(R.drawable.aiyi_weihuode);
                            }
                            tv_card_title.setText(mList.get(index).getName());
                            setGradientColor(tv_card_title,"#BF4F1B","#973303");
                            tv_card_discount.setText(Html.fromHtml("<spanExt>" +
                                    "<spanExt style=\"font-size:12px;color:#A24520\">" +
                                    "爱医系列商品最高可享" +
                                    "</spanExt>" +
                                    "<spanExt style=\"font-weight:bold; font-size:14px;color:#9D3707\">" + mList.get(index).getDiscount() +
                                    "</spanExt>" +
                                    "<spanExt style=\"font-weight:bold; font-size:12px;color:#9D3707\">折" +
                                    "</spanExt>" +
                                    "<spanExt style=\"font-size:12px;color:#A24520\">" +
                                    "权益" +
                                    "</spanExt>" +
                                    "</spanExt>", null, new SpanExtTagHandler(mContext, null)));
                            tv_card_share_button.setVisibility(View.VISIBLE);
                            tv_card_share_button.setTextColor(Color.parseColor("#966230"));
                            tv_card_share_button.setText(mList.get(index).getDesc());
                            ll_bottom_view_layout.setVisibility(View.VISIBLE);
                            tv_bottom_layout_card_equity.setTextColor(Color.parseColor("#A24520"));
                            view_bottom_layout_line_one.setBackgroundColor(Color.parseColor("#A24520"));
                            tv_bottom_layout_card.setTextColor(Color.parseColor("#A24520"));
                            view_bottom_layout_line_two.setBackgroundColor(Color.parseColor("#A24520"));
                            tv_bottom_layout_share_list.setTextColor(Color.parseColor("#A24520"));
                        }
                        break;
                }

                break;
        }

        // The view is added here and returned as the key object, and destroyItem and
        // isViewFromObject rely on that pairing.
        container.addView(view);
        return view;
    }
    /**
     * Paints the text with a horizontal two-colour gradient. The text must already be set, because
     * the gradient width is taken from its length.
     */
    private void setGradientColor(TextView textView, String color1,String color2) {

        int[] colors = new int[]{
                Color.parseColor(color1),
                Color.parseColor(color2)
        };

        // Stops at 0 and 0.5, so color1 blends fully into color2 by the middle of the estimated
        // width, and the CLAMP mode holds color2 after that.
        float[] positions = new float[]{0.f, 0.5f};
        // Estimates width as text size times character count: a 48 px size and a 5-character title
        // give 240, so color2 is reached at x 120. The estimate ignores actual glyph widths and
        // padding.
        float width = textView.getPaint().getTextSize()*textView.getText().length();
        LinearGradient mLinearGradient = new LinearGradient(0,
                0,
                width,
                0,
                colors, positions,
                Shader.TileMode.CLAMP);
        // The shader is set on the view's own Paint, so it stays until replaced; invalidate forces
        // a redraw so the gradient appears at once.
        textView.getPaint().setShader(mLinearGradient);
        textView.invalidate();
    }

    /**
     * 点击图片的监听接口
     */
    public interface OnClickImagesListener {
        /**
         * viewTag is 0 for the header, 1 to 3 for the bottom items and 4 for the whole page;
         * position is the folded list index, not the pager position.
         */
        void onImagesClick(int viewTag, int position, int viewType,AiYiCardModule cardModule);
    }
}
