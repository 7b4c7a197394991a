/*
 * Shows a search home screen with six category tabs, a keyword box, a back button and a search
 * button. One click listener serves every control: on each click it reads the trimmed keyword,
 * then either closes the screen, switches the highlighted tab, or opens SearchDataActivity.
 * Switching tabs stores a numeric code from 1 to 6 in type and restyles all six tabs so only the
 * chosen one is highlighted. The keyword and the current type are kept only until search is
 * tapped, when both are passed on.
 */
package com.torsarex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.wltx.app.zgylsb.R;

public class SearchHomeActivity extends BaseActivity{
    /**
     * Starts the screen without extras, which is why getBundleExtras has nothing to read.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SearchHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }
    /**
     * The six tab labels are restyled together by the initdata methods, so after any of them runs
     * exactly one tab carries the highlight colour and background.
     */
    TextView search_home_hangye;
    TextView search_home_chanpin;
    TextView search_home_qiye;
    TextView search_home_class;
    TextView search_home_weixiu;
    TextView search_home_zixun;
    ImageView img_back;
    EditText et_keyword;
    TextView tv_search;
    /**
     * Overwritten with the trimmed keyword on every click, whichever control was tapped.
     */
    String serchdata;
    /**
     * Code of the selected tab, from 1 to 6. initdatahangye sets 1 itself, while codes 2 to 6 are
     * set in the click handler just before the matching restyle call.
     */
    int type;

    @Override
    protected void initViewsAndEvents() {
        // All six tabs must be bound before initdatahangye runs, because it changes the colour and
        // background of every one of them.
        search_home_hangye = $(R.id.search_home_hangye, onclick);
        search_home_chanpin =$(R.id.search_home_chanpin, onclick);
        search_home_qiye = $(R.id.search_home_qiye, onclick);
        search_home_class = $(R.id.search_home_class, onclick);
        search_home_weixiu =$(R.id.search_home_weixiu, onclick);
        search_home_zixun = $(R.id.search_home_zixun, onclick);
        img_back = $(R.id.img_back,onclick);
        // The search button and keyword box ids come from com.galtatec.oa.R, while the tabs and
        // back button use the imported R.
        tv_search =$(com.galtatec.oa.R.id.tv_search,onclick);
        et_keyword = $(com.galtatec.oa.R.id.et_keyword);
        // Selects the first tab on open, so type is 1 if search is tapped before any tab is
        // chosen.
        initdatahangye();
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Read before the id check, so tapping the back button or a tab also refreshes
            // serchdata. An untouched box yields an empty string.
            serchdata = et_keyword.getText().toString().trim();
            int id = v.getId();
            if (id == R.id.img_back) {
                finish();
            } else if (id == R.id.search_home_hangye) {
                // This branch does not set type here because initdatahangye assigns 1 itself.
                initdatahangye();
            } else if (id == R.id.search_home_chanpin) {
                type = 2;
                initdatachanpin();
            } else if (id == R.id.search_home_qiye) {
                type = 3;
                initdataqiye();
            } else if (id == R.id.search_home_class) {
                type = 4;
                initdataclass();
            } else if (id == R.id.search_home_weixiu) {
                type = 5;
                initdataweixiu();
            } else if (id == R.id.search_home_zixun) {
                type = 6;
                initdatazixun();
            } else if (id == com.galtatec.oa.R.id.tv_search) {
                // Sends the keyword and tab code as they stand now. For example, tapping the third
                // tab and then search with "  pump " in the box passes "pump" and 3.
                SearchDataActivity.actionStart(mContext, serchdata,type);
            }

        }
    };

    /**
     * Highlights the first tab with text colour 0xff019ddd and the bg_fasong background, and
     * resets the other five to 0xff666666 and bg_home_search. The remaining initdata methods
     * follow the same pattern for their own tab.
     */
    private void initdatahangye(){
        type = 1;
        search_home_hangye.setTextColor(0xff019ddd);
        search_home_hangye.setBackgroundResource(com.galtatec.oa.R.drawable.bg_fasong);
        search_home_chanpin.setTextColor(0xff666666);
        search_home_chanpin.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_qiye.setTextColor(0xff666666);
        search_home_qiye.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_class.setTextColor(0xff666666);
        search_home_class.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_weixiu.setTextColor(0xff666666);
        search_home_weixiu.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_zixun.setTextColor(0xff666666);
        search_home_zixun.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
    }
    /**
     * Unlike initdatahangye, this and the later restyle methods leave type unchanged, so callers
     * must set it first.
     */
    private void initdatachanpin() {
        search_home_hangye.setTextColor(0xff666666);
        search_home_hangye.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_chanpin.setTextColor(0xff019ddd);
        search_home_chanpin.setBackgroundResource(com.galtatec.oa.R.drawable.bg_fasong);
        search_home_qiye.setTextColor(0xff666666);
        search_home_qiye.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_class.setTextColor(0xff666666);
        search_home_class.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_weixiu.setTextColor(0xff666666);
        search_home_weixiu.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_zixun.setTextColor(0xff666666);
        search_home_zixun.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
    }

    private void initdataqiye() {
        search_home_hangye.setTextColor(0xff666666);
        search_home_hangye.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_chanpin.setTextColor(0xff666666);
        search_home_chanpin.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_qiye.setTextColor(0xff019ddd);
        search_home_qiye.setBackgroundResource(com.galtatec.oa.R.drawable.bg_fasong);
        search_home_class.setTextColor(0xff666666);
        search_home_class.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_weixiu.setTextColor(0xff666666);
        search_home_weixiu.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_zixun.setTextColor(0xff666666);
        search_home_zixun.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
    }

    private void initdataclass(){
        search_home_hangye.setTextColor(0xff666666);
        search_home_hangye.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_chanpin.setTextColor(0xff666666);
        search_home_chanpin.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_qiye.setTextColor(0xff666666);
        search_home_qiye.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_class.setTextColor(0xff019ddd);
        search_home_class.setBackgroundResource(com.galtatec.oa.R.drawable.bg_fasong);
        search_home_weixiu.setTextColor(0xff666666);
        search_home_weixiu.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_zixun.setTextColor(0xff666666);
        search_home_zixun.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
    }

    private void initdataweixiu(){
        search_home_hangye.setTextColor(0xff666666);
        search_home_hangye.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_chanpin.setTextColor(0xff666666);
        search_home_chanpin.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_qiye.setTextColor(0xff666666);
        search_home_qiye.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_class.setTextColor(0xff666666);
        search_home_class.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_weixiu.setTextColor(0xff019ddd);
        search_home_weixiu.setBackgroundResource(com.galtatec.oa.R.drawable.bg_fasong);
        search_home_zixun.setTextColor(0xff666666);
        search_home_zixun.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
    }

    private void initdatazixun(){
        search_home_hangye.setTextColor(0xff666666);
        search_home_hangye.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_chanpin.setTextColor(0xff666666);
        search_home_chanpin.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_qiye.setTextColor(0xff666666);
        search_home_qiye.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_class.setTextColor(0xff666666);
        search_home_class.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_weixiu.setTextColor(0xff666666);
        search_home_weixiu.setBackgroundResource(com.galtatec.oa.R.drawable.bg_home_search);
        search_home_zixun.setTextColor(0xff019ddd);
        search_home_zixun.setBackgroundResource(com.galtatec.oa.R.drawable.bg_fasong);
    }
}
