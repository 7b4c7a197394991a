/*
 * Builds a titled card that lists strings and, when the list is longer than a chosen limit, shows
 * only the first rows and adds a tap-to-toggle row that expands or collapses the rest. The
 * constructors inflate the layout and attach an empty adapter. Callers then call init, which
 * stores the title, list and limit. The inner adapter reads the outer view's number and showAll
 * fields in getItemCount. Each toggle tap flips showAll and asks the adapter to redraw, so the
 * visible row count follows that flag.
 */
package com.torsarex.app.userlib.ui.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.R;

import java.util.List;

/**
 * <p>Description: 卡片列表并控制展开内容
 */

public class CardListControllerView extends LinearLayout implements View.OnClickListener {

    private TextView cardTitleTv;
    private TextView showMoreTv;
    private ImageView showMoreIconIv;
    private RecyclerView recycleView;
    private View showMoreLay;
    private Context mContext;
    private CardListAdapter adapter;
    private String title = "";
    /**
     * Rows shown while collapsed; 0 means no limit, so every row is shown and the toggle row stays
     * hidden.
     */
    private int number = 0;
    private List<String> list;
    /**
     * True while the list is expanded. It is read by the adapter's getItemCount and flipped on
     * each tap of the toggle row.
     */
    private boolean showAll = false;

    public CardListControllerView(Context context) {
        this(context, null);
    }

    public CardListControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardListControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Passing this view as root attaches the inflated layout to it, which is why the
        // findViewById calls below can resolve its children.
        inflate(mContext, R.layout.view_card_list_controller, this);
        cardTitleTv = (TextView) findViewById(R.id.card_title_tv);
        showMoreTv = (TextView) findViewById(R.id.show_more_tv);
        showMoreIconIv = (ImageView) findViewById(R.id.show_more_icon_iv);
        recycleView = (RecyclerView) findViewById(R.id.recycle_view);
        showMoreLay = findViewById(R.id.show_more_lay);
        // Only the toggle row gets a click listener, and onClick filters on its id.
        showMoreLay.setOnClickListener(this);
        initRecycle();
    }

    private void initRecycle() {
        adapter = new CardListAdapter(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recycleView.setLayoutManager(manager);
        // With nested scrolling off, the list does not take nested scroll events from an enclosing
        // scrolling parent.
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setAdapter(adapter);
        // This runs from the constructor before init can be called, so list is still null here and
        // the toggle row starts hidden until init decides.
        if (null != list && !list.isEmpty()) {
            adapter.setList(list);
        } else {
            showMoreLay.setVisibility(View.GONE);
        }
    }

    /**
     * 构建view
     * @param title  标题文案
     * @param list  内容list
     * @param number 默认显示内容条数，0-全部显示
     */
    public CardListControllerView init(String title, List<String> list, int number) {
        // list must be non-null. The toggle row is hidden when the list is empty, number is 0, or
        // the list is not longer than number. For example, 3 items with number 3 hide it, while 4
        // items with number 3 show it.
        this.title = title;
        cardTitleTv.setText(title);
        this.number = number;
        this.list = list;
        if (!list.isEmpty()) {
            adapter.setList(this.list);
            // Redrawing makes the adapter ask getItemCount again, so the new list length and limit
            // take effect at once.
            adapter.notifyDataSetChanged();
            if (0 == number || this.list.size() <= number) {
                showMoreLay.setVisibility(View.GONE);
            } else {
                showMoreLay.setVisibility(View.VISIBLE);
            }
        } else {
            showMoreLay.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.show_more_lay) {
            setMoreView();
        }
    }

    private void setMoreView() {
        // Each tap swaps the label and icon between the expanded and collapsed states and flips
        // showAll. The notify call then changes the row count through getItemCount.
        if (showAll) {
            showMoreTv.setText("展开");
            showMoreIconIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.show_label_unfold));
            showAll = false;
            adapter.notifyDataSetChanged();
        } else {
            showMoreTv.setText("收起");
            showMoreIconIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.show_label_close));
            showAll = true;
            adapter.notifyDataSetChanged();
        }
    }

    private class CardListAdapter extends BaseAdapter<String, CardListAdapter.TextViewHolder> {

        private LayoutInflater inflater;

        public CardListAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TextViewHolder(inflater.inflate(R.layout.item_text_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(TextViewHolder holder, final int position) {
            // Position is below getItemCount, which never exceeds the list size, so get stays in
            // range.
            holder.contentTv.setText(getList().get(position));
        }

        @Override
        public int getItemCount() {
            // Example: 5 items with number 3 give 3 rows while collapsed and 5 once showAll is
            // true. With number 0, all 5 rows show in either state.
            if (0 != number && number < getList().size() && !showAll) {
                return number;
            }
            return getList().size();
        }

        class TextViewHolder extends RecyclerView.ViewHolder {
            public TextView contentTv;

            public TextViewHolder(View view) {
                super(view);
                contentTv = (TextView) view.findViewById(R.id.content_tv);
            }
        }
    }
}
