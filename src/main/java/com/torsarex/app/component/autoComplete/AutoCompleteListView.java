/*
 * Shows a list of suggestion strings under a search box and reports taps back through OnListener.
 * setList stores the keyword and the strings, refreshes the adapter, and shows or hides the view.
 * The adapter colours each row in one of two ways: it turns <em> tags into a coloured HTML font
 * tag through fontHighLight, or it colours the first occurrence of the keyword. A tap on a row
 * passes the string with its <em> tags removed, and a tap on the empty root area calls
 * onEmptyClick. Scrolling the list hides the soft keyboard of the Activity given to setList.
 */
package com.torsarex.app.component.autoComplete;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteListView extends RelativeLayout {

    private Context mContext;
    /**
     * Backing data for the adapter; setList replaces its contents in place, so the adapter keeps
     * reading the same list object.
     */
    private List<String> listName = new ArrayList<>();
    private ListView mListView;
    /**
     * Trimmed keyword from the last setList call; it stays empty until then, which sends every row
     * through fontHighLight.
     */
    private String keywords = "";
    private RelativeLayout rl_root;

    /**
     * 提供外部初始化使用的构造器、三个其它类型构造器、自行new出组件
     *
     * @param context
     */
    public AutoCompleteListView(Context context) {
        this(context, null);
    }

    public AutoCompleteListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoCompleteListView(final Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        // The layout must be inflated into this view before initView looks up rl_root and lv.
        inflate(this.mContext, R.layout.listview_auto_complete, this);
        initView();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // rl_root is still null while the super constructor runs, so this guard covers any
        // setVisibility call made before initView.
        if (rl_root != null) {
            rl_root.setVisibility(visibility);
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        rl_root = findViewById(R.id.rl_root);
        rl_root.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.onEmptyClick();
        });
        mListView = findViewById(R.id.lv);
        mListView.setAdapter(baseAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Tags are removed only when both <em> and </em> appear; for example "<em>ab</em>c" is
            // reported as "abc".
            String name = listName.get(position).toString();
            if (name.contains("<em>") && name.contains("</em>")) {
                name = name.replace("<em>", "").replace("</em>", "");
            }
            String finalName = name;
            // Empty strings are not passed to onItemClick.
            if (!TextUtils.isEmpty(finalName) && onClickListener != null) {
                onClickListener.onItemClick(position, finalName);
            }
        });
    }

    /**
     * Rows are read by position from listName.
     */
    private BaseAdapter baseAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return listName.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = View.inflate(mContext, R.layout.item_auto_complete, null);
            // Only a TextView row gets text; any other root view in item_auto_complete is returned
            // unchanged.
            if (convertView instanceof TextView) {
                TextView tv = (TextView) convertView;
                String name = listName.get(position);
                if (TextUtils.isEmpty(keywords)) {
                    tv.setText(fontHighLight(name));
                } else {
                    tv.setText(name);
                    if (!TextUtils.isEmpty(name)) {
                        if (name.contains("<em>") && name.contains("</em>")) {
                            tv.setText(fontHighLight(name));
                        } else {
                            // Example: for the name "apple pie" and the keyword "pie", characters
                            // 6 to 9 are coloured. If the keyword is absent, indexOf yields -1,
                            // setSpan throws, and the catch shows the plain name instead.
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.actionsheet_blue));
                            SpannableString span = new SpannableString(name);
                            try {
                                span.setSpan(colorSpan, name.indexOf(keywords), name.indexOf(keywords) + keywords.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                                tv.setText(span);
                            } catch (Exception e) {
                                tv.setText(name);
                            }
                        }
                    }
                }
            }
            return convertView;
        }
    };

    /**
     * 合成文字
     */
    public static Spanned fontHighLight(String oldString) {
        // Returns null for a null or empty input; otherwise the string is always parsed as HTML,
        // so any other tags in it also take effect.
        if (!TextUtils.isEmpty(oldString)) {
            if (oldString.contains("<em>") && oldString.contains("</em>")) {
                String highLightColor = "#4285F5";
                String s = oldString;
                // Example: "<em>ab</em>c" becomes "<font color='#4285F5'>ab</font>c", which shows
                // a coloured "ab" followed by a plain "c".
                s = s.replace("<em>", "<font color='" + highLightColor + "'>");
                s = s.replace("</em>", "</font>");
                // FROM_HTML_MODE_LEGACY exists from API 24; older releases use the one-argument
                // form.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    return Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    return Html.fromHtml(s);
                }
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                return Html.fromHtml(oldString, Html.FROM_HTML_MODE_LEGACY);
            } else {
                return Html.fromHtml(oldString);
            }
        }
        return null;
    }


    /**
     * 设置AutoCompleteListView的数据和模糊匹配度
     *
     * @param mActivity 目的是关闭键盘
     * @param keywords  当前搜索的关键字
     * @param list      用于显示的集合
     */
    public void setList(Activity mActivity, String keywords, final List<String> list) {

        // Both keywords and list must be non-null, because the keyword is trimmed and the list is
        // copied and checked for emptiness.
        this.keywords = keywords.trim();

        listName.clear();
        listName.addAll(list);

        baseAdapter.notifyDataSetChanged();

        // An empty list hides the whole view, and the overridden setVisibility also hides rl_root.
        if (!list.isEmpty()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

        // Each call replaces the previous scroll listener, so only the most recent Activity has
        // its keyboard hidden.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Any change of scroll state, including becoming idle, hides the keyboard when a
                // view in the Activity has focus.
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View v = mActivity.getCurrentFocus();
                if (v != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    /**
     * 设置AutoCompleteListView获取焦点， 使得点击EditText外拖动点击EditText出的Fragment无法获取焦点（本功能用于点击EditText外收起键盘）
     */
    public void setFocus() {
        // Moves focus to the root layout, away from whichever input field held it.
        rl_root.requestFocus();
    }

    /**
     * Receives both row taps and empty-area taps; while it is null, taps are ignored.
     */
    private OnListener onClickListener;

    public void setOnListener(OnListener snapDragListener) {
        this.onClickListener = snapDragListener;
    }

    public interface OnListener {

        void onEmptyClick();

        void onItemClick(int position, String name);
    }
}
