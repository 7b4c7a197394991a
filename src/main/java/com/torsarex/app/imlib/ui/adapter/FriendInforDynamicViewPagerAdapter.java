/*
 * Feeds an indicator view pager with fragment pages and builds the text tab shown for each page.
 * The pages come from a caller-supplied list whose entries are treated as
 * FriendInforProfileV2Fragment or, otherwise, cast to FriendInforDynamicFragment, so the list must
 * hold only those two types. Dynamic pages get a tab reading their title followed by their total
 * in small superscript, and profile pages get an HTML title with a superscript space after it.
 * Each tab's width is derived from its measured text. getSlidableView and slideToTop forward to
 * the fragment at a position so an outer container can drive that page's scrolling.
 */
package com.torsarex.app.imlib.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.ui.fragment.FriendInforDynamicFragment;
import com.torsarex.app.imlib.ui.fragment.FriendInforProfileV2Fragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class FriendInforDynamicViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter  {

    private List<Fragment> fragmentList;
    private LayoutInflater inflater;
    private Context mContext;
    private String tag;

    public FriendInforDynamicViewPagerAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragmentList) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages; the other methods index the list without this check.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    public View getSlidableView(int position){
        // Any entry that is not a profile fragment is cast to the dynamic fragment type, so a
        // third fragment type here would throw ClassCastException.
        if(fragmentList.get(position) instanceof FriendInforProfileV2Fragment){
            return ((FriendInforProfileV2Fragment)fragmentList.get(position)).getSlidableView();
        }else{
            return ((FriendInforDynamicFragment)fragmentList.get(position)).getSlidableView();
        }
    }

    public void slideToTop(int position,int yOffset){
        if(fragmentList.get(position) instanceof FriendInforProfileV2Fragment){
            ((FriendInforProfileV2Fragment)fragmentList.get(position)).slideToTop(yOffset);
        }else{
            ((FriendInforDynamicFragment)fragmentList.get(position)).slideToTop(yOffset);
        }
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView textView;
        // The indicator hands back a previous tab view for reuse; a new one is inflated only when
        // none is given.
        if(convertView == null){
            textView = (TextView) inflater.inflate(R.layout.friend_infor_dynamic_tab_collect_text,container,false);
        } else{
            textView = (TextView)convertView;
        }

        //设置tab
        if(fragmentList.get(position) instanceof FriendInforDynamicFragment){
            String title = ((FriendInforDynamicFragment) fragmentList.get(position)).getPageTitle();
            SpannableString spannableString = new SpannableString(title+((FriendInforDynamicFragment) fragmentList.get(position)).getPageTotal());
            SuperscriptSpan superscriptSpan = new SuperscriptSpan();  //上标
            // Both spans run from the end of the title to the end of the string, so only the
            // appended total is styled: a 4-character title with total 12 gives a 6-character
            // string with spans over indexes 4 to 6.
            spannableString.setSpan(superscriptSpan,title.length(),spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The true flag makes 11 a size in dip rather than pixels.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(11,true);
            spannableString.setSpan(absoluteSizeSpan,title.length(),spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }else{
            String str = "<sup> </sup>";
            textView.setText(Html.fromHtml(((FriendInforProfileV2Fragment)fragmentList.get(position)).getPageTitle()+str));
        }
        //自适应宽度
        textView.setWidth((int) (getTextWidth(textView)*1.3f)+ DensityUtils.dip2px(mContext,6));
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragmentList.get(position);
    }

    /**
     * 计算TextView文字的宽度
     */
    private int getTextWidth(TextView textView) {
        if(textView == null){
            return 0;
        }
        // The bounds are measured over the tab's whole current text, including any appended total,
        // and left plus width equals the right edge of the drawn text measured from its origin.
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.left  + bounds.width();
    }
}
