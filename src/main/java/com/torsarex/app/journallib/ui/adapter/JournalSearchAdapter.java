/*
 * Shows search results grouped by type. Each row has a type title, a line with the group's result
 * count, and a nested vertical RecyclerView of that group's items driven by
 * JournalSearchItemAdapter. A tap on the count line goes to the outer OnClickCallBackListener, so
 * setOnDiscussListListener must be called first. Taps inside the nested list are handled here, and
 * the group type picks the screen that opens: type 8 opens a web view or a PDF viewer depending on
 * the item's showType, 16 opens SpecialJournalActivity and 15 opens PreviouslyJournalActivity.
 * Each bind builds a new nested adapter and item listener for its row.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.journallib.JournalLibManager;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.eventbus.OnClickCallBackListener;
import com.torsarex.app.journallib.model.JournalNewModel;
import com.torsarex.app.journallib.model.JournalSearchModel;
import com.torsarex.app.journallib.ui.activity.PreviouslyJournalActivity;
import com.torsarex.app.journallib.ui.activity.SpecialJournalActivity;
import com.torsarex.app.wordlib.ui.WordFileDisplayActivity;

import java.util.List;

public class JournalSearchAdapter extends BaseAdapter<JournalSearchModel.ResultBean, JournalSearchAdapter.DiscussViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;
    public int typejournal;
    /**
     * Points to the nested adapter made by the latest bind; every bind overwrites it, so it
     * belongs to no particular row.
     */
    private JournalSearchItemAdapter journalSearchItemAdapter;

    public void setOnDiscussListListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public JournalSearchAdapter(Context context, List<JournalSearchModel.ResultBean> data) {
        super(context, data);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_journal_search, null);
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, final int position) {
        final JournalSearchModel.ResultBean model = (JournalSearchModel.ResultBean) getList().get(position);
        holder.journal_title.setText(model.getTypeName());
        // The count comes from getAmount and sits between the fixed prefix and suffix, so an
        // amount of 7 gives text that states 7 results.
        holder.tv_all_view.setText("查看全部" + model.getAmount() + "个结果");
        holder.tv_all_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here the key is the group type as a string, not an item id, sent with action
                // code 1 and isMove true.
                onClickCallBackListener.OnClickButton(null, model.getType() + "", position, "", 1, true);
            }
        });
        // A null item list clears the nested adapter, so a recycled row does not show the previous
        // group's items. The method then returns before any item listener is attached.
        if (model.getList() == null) {
            holder.tlv_item_view.setAdapter(null);
            return;
        }
        // A new vertical layout manager is attached on every bind and replaces the one left from
        // the row's previous use.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.tlv_item_view.setLayoutManager(linearLayoutManager);
        journalSearchItemAdapter = new JournalSearchItemAdapter(mContext, model.getList());
        holder.tlv_item_view.setAdapter(journalSearchItemAdapter);
        journalSearchItemAdapter.notifyDataSetChanged();
        // The item adapter reports the tapped index as i, which is used to index model.getList(),
        // so it must be a valid index into this group's list. The group type, not the item,
        // decides which screen opens, and types other than 8, 15 and 16 do nothing.
        journalSearchItemAdapter.setOnDiscussListListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(View v, String key, int i, String value, int to, boolean isMove) {
                switch (model.getType()) {
                    case 8:
                        // showType is compared case-sensitively, and an item whose showType is
                        // neither "HTML" nor "PDF" opens nothing.
                        if (model.getList().get(i).getShowType().equals("HTML")) {
                            // The web view receives the HTML file, the fixed tag "xueshuqikan",
                            // the id, the title, getIsDianZan twice, and the whole item serialized
                            // to JSON with Gson.
                            JournalLibManager.getLibListener().jumpWebView(mContext,
                                    model.getList().get(i).getHtml_wenjian(), "xueshuqikan",
                                    model.getList().get(i).getId() + "", model.getList().get(i).getTitle(),
                                    model.getList().get(i).getIsDianZan() + "", model.getList().get(i).getIsDianZan() + "",
                                    new Gson().toJson(model.getList().get(i)));
                        } else if (model.getList().get(i).getShowType().equals("PDF")) {
                            JournalNewModel.BookSubList bookSubList = new JournalNewModel.BookSubList();
                            bookSubList.setPdf_wenjian(model.getList().get(i).getPdfFile());
                            bookSubList.setPdf_file(model.getList().get(i).getPdfFile());
                            bookSubList.setBook_id(model.getList().get(i).getId());
                            bookSubList.setPdf_wenjiandaxiao(model.getList().get(i).getPdfSize());
                            bookSubList.setQi(model.getList().get(i).getQi());
                            bookSubList.setImage(model.getList().get(i).getImage());
                            bookSubList.setType(model.getList().get(i).getType());
                            bookSubList.setId(model.getList().get(i).getId() + "");
                            bookSubList.setAuthor(model.getList().get(i).getAuthor());
                            bookSubList.setTitle(model.getList().get(i).getTitle());
                            bookSubList.setHtml_wenhian(model.getList().get(i).getHtml_wenjian());
                            bookSubList.setZan(model.getList().get(i).getIsDianZan());
                            bookSubList.setTypeName(model.getList().get(i).getTypeName());
                            bookSubList.setShowType(model.getList().get(i).getShowType());
                            bookSubList.setNian(model.getList().get(i).getNian());
                            // isZan is expected to be a numeric string; a value that does not
                            // parse, including null, leaves iszan unset.
                            try {
                                bookSubList.setIszan(Integer.parseInt(model.getList().get(i).getIsZan()));
                            } catch (NumberFormatException e) {
                                // iszan keeps its default value.
                            }
                            // Only the title and the PDF file path are passed to the viewer.
                            WordFileDisplayActivity.actionStart(mContext, model.getList().get(i).getTitle(), model.getList().get(i).getPdfFile());
                        }
                        break;
                    case 16:
                        Bundle bundle = new Bundle();
                        // "subject" is stored as null, and "id" carries the key from the item
                        // callback.
                        bundle.putSerializable("subject", null);
                        bundle.putString("id", key);
                        SpecialJournalActivity.actionStart(mContext, bundle);

                        break;
                    case 15:
                        // The key from the item callback is passed along with two empty strings.
                        PreviouslyJournalActivity.actionStart(mContext,key,"","");
                        break;

                }
            }
        });

    }


    /**
     * Holds the title, the count line and the nested list of one group row, found once per
     * inflated view.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView journal_title;
        private TextView tv_all_view;
        private RecyclerView tlv_item_view;

        public DiscussViewHolder(View view) {
            super(view);
            journal_title = (TextView) view.findViewById(R.id.journal_title);
            tv_all_view = (TextView) view.findViewById(R.id.tv_all_view);
            tlv_item_view = (RecyclerView) view.findViewById(R.id.tlv_item_view);
        }
    }
}
