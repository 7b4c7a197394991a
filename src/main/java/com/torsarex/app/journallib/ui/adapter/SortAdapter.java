/*
 * ListView adapter for SortModel entries grouped by their sort letters: the first row of each
 * group shows a letter header and the other rows show a divider line. Each row also shows the
 * entry's name, its count, and a pin or unpin label chosen from its stick value. Tapping that
 * label posts a request to the magazine endpoint with the entry name, the id_2 given at
 * construction and the current stick value. When the parser reports success, an EventBus event
 * carries the name; when it reports failure, its message is shown as a toast.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.config.JournalRequestConst;
import com.torsarex.app.journallib.eventbus.EventDatas;
import com.torsarex.app.journallib.model.SortModel;
import com.torsarex.app.journallib.net.JournalRequestEntityBuilder;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private List<SortModel> list = null;
    private Context mContext;
    /**
     * Passed unchanged into every pin request made from this adapter.
     */
    private String id_2;

    public SortAdapter(Context mContext, List<SortModel> list, String id_2) {
        this.mContext = mContext;
        this.list = list;
        this.id_2 = id_2;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<SortModel> list) {
        // The reference is replaced, not copied, so later changes to the caller's list show up at
        // the next redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        final SortModel mContent = list.get(position);
        // Views are inflated and looked up only for a new row; recycled rows reuse the holder
        // stored as the view's tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.sort_item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.number = (TextView) view.findViewById(R.id.number);
            viewHolder.tv_is_top = (TextView) view.findViewById(R.id.tv_is_top);
            viewHolder.view_line = view.findViewById(R.id.view_line);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // A row is first in its group when the first position with the same letter is the row
            // itself; letters A, A, B give headers at positions 0 and 2 and a line at 1. The first
            // row of the "@" group shows neither a header nor a line.
            if (mContent.getSortLetters().equals("@")) {
                viewHolder.tvLetter.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);

            } else {
                viewHolder.view_line.setVisibility(View.GONE);

                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(mContent.getSortLetters());

            }
        } else {
            // Later rows in a group drop the header and show the divider; this branch is also
            // taken when getPositionForSection finds no match and returns -1.
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.view_line.setVisibility(View.VISIBLE);
        }
        Log.e("TAG", "============:" + list.get(position).getStick());
        // A stick value of "0" shows the pin label in blue, and any other value shows the unpin
        // label in grey; the same stick value is sent with the request.
        if (list.get(position).getStick().equals("0")) {
            viewHolder.tv_is_top.setText("置顶");
            viewHolder.tv_is_top.setTextColor(Color.parseColor("#019DDD"));
        } else {
            viewHolder.tv_is_top.setText("取消置顶");
            viewHolder.tv_is_top.setTextColor(Color.parseColor("#999999"));

        }
        viewHolder.tvTitle.setText(list.get(position).getName());
        viewHolder.number.setText("(" + list.get(position).getNumber() + "篇)");
        // The handler captures the bound position and reads the name and stick from whatever list
        // the adapter holds at click time.
        viewHolder.tv_is_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行置顶操作 返回针对那个杂志置顶
                setTop(list.get(position).getName(), id_2, list.get(position).getStick());
            }
        });
        return view;

    }


    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        TextView number;
        TextView tv_is_top;
        View view_line;
    }


    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the code of the raw first character without changing its case, so "B" gives 66
        // and an empty sort-letters string throws.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan comparing the upper-cased first character of each row with the section;
        // returns -1 when no row matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     *
     * @param str
     * @return
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }


    /**
     * Builds the request body from name, id_2 and stick, then posts it; the transport-failure and
     * token-failure callbacks do nothing.
     */
    private void setTop(final String author, String id_2, String stick) {
        String setTop = JournalRequestEntityBuilder.setTop(author, id_2, stick);
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL, setTop, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String recievedData) {
                        // Subscribers receive event code 10012 with two zero values and the entry
                        // name after the server accepts the change.
                        EventDatas eventDatas = new EventDatas<>(10012, 0, 0, author);
                        EventBus.getDefault().post(eventDatas);
                        Log.e("TAG", "=====================77:" + author);
                    }

                    @Override
                    public void onFail(int resultCode, String msg) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onTokenFail() {

                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });

    }


}
