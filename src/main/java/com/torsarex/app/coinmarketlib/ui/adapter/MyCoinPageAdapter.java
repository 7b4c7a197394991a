/*
 * Shows a RecyclerView list whose first row is a coin header and whose remaining rows are one per
 * CoinPageModel, each row showing its action name and reward. Position 0 is always the header, so
 * model rows are read from the list with an index one lower than their position. Clicks on header
 * links, on the confirm button and on model rows are all passed to the single callback supplied by
 * MyCoinActivityNew, in its differing onClick forms. setDataList swaps the backing list and
 * redraws every row.
 */
package com.torsarex.app.coinmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.CoinPageModel;
import com.torsarex.app.coinmarketlib.ui.activity.MyCoinActivityNew;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.ArrayList;

/**
 * 我的金币业务表数据展示适配器
 */
public class MyCoinPageAdapter extends BaseAdapter<CoinPageModel, RecyclerView.ViewHolder> implements  View.OnClickListener{

    public Context mContext;
    /**
     * Must not be null, because getItemCount calls size() on it; the constructor and setDataList
     * store the caller's list reference directly.
     */
    public ArrayList<CoinPageModel> mListModel;
    /**
     * Every click path checks this for null first, so a null listener makes all taps do nothing.
     */
    private MyCoinActivityNew.onCoinitemClickListener monCoinitemClickListener;

    /**
     * View type of the header row; onCreateViewHolder treats any other type as a model row.
     */
    private int MYCOINPAGE_HEADER = 1;
    private int MYCOINPAGE_ITEM = 2;
    /**
     * Written into the header's count view on each header bind; it starts as an empty string.
     */
    private String mCoinCount = "";
    /**
     * Holds the password text read when confirm was last tapped.
     */
    private String coinPasswordEtstr;

    public MyCoinPageAdapter(Context mContext, ArrayList<CoinPageModel> mListModel, MyCoinActivityNew.onCoinitemClickListener monCoinitemClickListener) {
        super(mContext);
        this.mContext = mContext;
        this.mListModel = mListModel;
        this.monCoinitemClickListener = monCoinitemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the header type inflates the header layout; any other value gets the item layout.
        if (viewType == MYCOINPAGE_HEADER) {
            return new CoinHeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.my_coin_item_head, parent, false));
        } else {
            return new CoinItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.my_coin_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == MYCOINPAGE_HEADER) {
            final CoinHeaderViewHolder coinHeaderViewHolder = (CoinHeaderViewHolder)holder;
            // A new listener is set on every bind and replaces the old one, so it always captures
            // the holder currently bound.
            coinHeaderViewHolder.okTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than bind time, so it holds what the user has
                    // typed by then.
                    coinPasswordEtstr = coinHeaderViewHolder.coinPasswordEt.getText().toString();
                    // A blank field sends no callback, so the listener only ever receives
                    // non-empty text.
                    if(monCoinitemClickListener != null && !TextUtils.isEmpty(coinPasswordEtstr)){
                        monCoinitemClickListener.onClick(v, coinPasswordEtstr);
                    }
                }
            });
            ((CoinHeaderViewHolder) holder).myCoinT.setText(mCoinCount);
            ((CoinHeaderViewHolder) holder).goldRuleTv.setOnClickListener(this);
            ((CoinHeaderViewHolder) holder).recordsOfConsumptionTv.setOnClickListener(this);

        } else if (getItemViewType(position) == MYCOINPAGE_ITEM) {
            // Subtracts one to skip the header: position 1 maps to list index 0 and position n to
            // index n-1.
            final CoinPageModel coinPageModel = mListModel.get(position - 1);
            ((CoinItemViewHolder) holder).coinItemTitleTv.setText(coinPageModel.getActionName());
            ((CoinItemViewHolder) holder).coinItemCoinCountTv.setText("+"+coinPageModel.getBaseGold() + "金币");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(monCoinitemClickListener != null){
                        // Sends the row's type value rather than the view, so the receiver knows
                        // which kind of row was tapped.
                        monCoinitemClickListener.onClick(coinPageModel.getType());
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still shows the header alone, with a
        // count of 1.
        return mListModel.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, matching the offset used in onBindViewHolder.
        if (position == 0) {
            return MYCOINPAGE_HEADER;
        } else {
            return MYCOINPAGE_ITEM;
        }
    }

    public void setDataList(ArrayList<CoinPageModel> mListModel) {
        this.mListModel = mListModel;
        // Redraws every row, including the header, after the list reference is replaced.
        notifyDataSetChanged();
    }

    /**
     * 金币数目装成三位逗号这种类型
     */
    private String getCoinStringMoney(String str) {
        str = (new StringBuilder(str).reverse()).toString();
        String str1 = "";
        for (int i = 0; i < str.length(); i++) {
            if ((i * 3 + 3) > str.length()) {
                str1 += str.substring(i * 3, str.length());
                break;
            }
            str1 += str.substring(i * 3, i * 3 + 3) + ",";
        }
        if (str1.endsWith(",")) {
            str1 = str1.substring(0, str1.length() - 1);
        }
        String str2 = (new StringBuilder(str1).reverse()).toString();
        return str2;
    }

    /**
     * 把超过五位的变成 "万" 或者 "亿"的单位
     */
    private String getCoinString(String coinCount) {
        if (coinCount.length() == 0) {
            return coinCount;
        }
        if (coinCount.length() < 9) {
            return getCoinIntToString(Integer.parseInt(coinCount), "万");
        } else if (9 <= coinCount.length() && coinCount.length() < 13) {
            return getCoinIntToString(Integer.parseInt(coinCount.substring(0, coinCount.length() - 4)), "亿");
        } else if (13 <= coinCount.length()) {
        }

        return coinCount;
    }

    /**
     * int变成带单位的字符串，最多保留两位小数
     */
    private String getCoinIntToString(int coinCount, String str) {
        if (coinCount < 10000 || (coinCount == 10000 && "万".equals(str))) {
            return coinCount + "";
        }

        float count = Math.round(coinCount / 100) / 100.0f;

        return count + str;
    }

    public void setCoinCount(String mCoinCount) {
    }


    @Override
    public void onClick(View v) {
        // Shared by the gold rule and consumption records links; the view argument tells them
        // apart.
        if(monCoinitemClickListener != null){
            monCoinitemClickListener.onClick(v);
        }
    }

    /**
     * Looks up the header's views once per inflation so that binds can reuse them.
     */
    class CoinHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView myCoinT;
        public TextView goldRuleTv;
        public TextView recordsOfConsumptionTv;
        public EditText coinPasswordEt;
        public TextView okTv;

        public CoinHeaderViewHolder(View itemView) {
            super(itemView);
            myCoinT = (TextView) itemView.findViewById(R.id.my_coin_t);
            goldRuleTv = (TextView) itemView.findViewById(R.id.gold_rule_tv);
            recordsOfConsumptionTv = (TextView) itemView.findViewById(R.id.records_of_consumption_tv);
            coinPasswordEt = (EditText) itemView.findViewById(R.id.coin_password_et);
            okTv = (TextView) itemView.findViewById(R.id.ok_tv);
        }
    }

    /**
     * Looks up the title and reward views once per inflated model row.
     */
    class CoinItemViewHolder extends RecyclerView.ViewHolder {
        public TextView coinItemTitleTv;
        public TextView coinItemCoinCountTv;

        public CoinItemViewHolder(View itemView) {
            super(itemView);
            coinItemTitleTv = (TextView) itemView.findViewById(R.id.coin_item_title_tv);
            coinItemCoinCountTv = (TextView) itemView.findViewById(R.id.coin_item_coin_count_tv);
        }
    }

}
