/*
 * Renders a chat conversation in a RecyclerView using two row layouts, picked per item by whether
 * its sender id equals the logged-in user's id. Binding a row fills the avatar, text and
 * timestamp. The timestamp is hidden when the following item was created within intervalTime.
 * Binding the last row asks the listener for page currentPage+1 unless noMoreData is set, so the
 * host must call setCurrentPage and setNoMoreData after each load to move paging forward or stop
 * it. Avatar taps route through ARouter, and long presses on the message body go to the listener.
 */
package com.torsarex.app.imlib.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.ChatListtModel;
import com.torsarex.app.imlib.utils.TimeUtils;
import com.torsarex.app.userlib.UserPreferences;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.List;

public class PrivateLetterAdapter extends BaseAdapter<ChatListtModel.ChatModel, RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * View type values returned by getItemViewType; any sender id other than the logged-in user's
     * maps to friendType.
     */
    private int friendType = 0;
    private int mineType = 1;
    private PrivateLetterListener privateLetterListener;
    /**
     * Only read to build the next page number; the adapter never increments it itself, so until
     * the host calls setCurrentPage every bind of the last row requests the same page again.
     */
    private int currentPage=1;
    private boolean noMoreData = false;
    /**
     * Compared against the difference of two parsed createdOn values, so it equals one minute only
     * when createdOn holds milliseconds.
     */
    private long intervalTime = 1000*60*1;//消息间隔大于1分钟才显示时间

    public PrivateLetterAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==friendType){
            return new FriendLetterViewHolder(inflater.inflate(R.layout.friend_letter_item,parent,false));
        }else {
            return new MineLetterViewHolder(inflater.inflate(R.layout.mine_letter_item,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Captured as final so the avatar click listener opens the user bound at this moment.
        final ChatListtModel.ChatModel model = getList().get(position);
        if (getItemViewType(position)==friendType){
            // Shows the end marker only on the last row, once all pages are loaded and the list
            // has at least 17 items; with 17 items the last position is 16, which passes, while
            // with 16 items the last position is 15, which fails. Both branches set visibility
            // because holders are recycled.
            if ((position + 1)==getList().size()&&noMoreData&&position>15) {
                ((FriendLetterViewHolder)holder).lastTv.setVisibility(View.VISIBLE);
            }else {
                ((FriendLetterViewHolder)holder).lastTv.setVisibility(View.GONE);
            }
            ImageLoaderHelper.displayImage(model.getImageUrl(), ((FriendLetterViewHolder)holder).friendIconIv,
                    ImageLoaderHelper.getPersonBitmapUtilsConfig());
            ((FriendLetterViewHolder)holder).friendIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpUserInfo(model.getUserId());
                }
            });
            ((FriendLetterViewHolder)holder).timeTv.setText(TimeUtils.SimpleDateFormat(model.getCreatedOn()));
            ((FriendLetterViewHolder)holder).letterContentv.setText(model.getContent());
            // Visibility is set after the text, so a recycled holder never keeps the previous
            // row's visibility.
            if (showTime(position,getList())){
                ((FriendLetterViewHolder)holder).timeTv.setVisibility(View.VISIBLE);
            }else {
                ((FriendLetterViewHolder)holder).timeTv.setVisibility(View.GONE);
            }
            ((FriendLetterViewHolder)holder).letterContentLay.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (privateLetterListener!=null){
                        // position is the bind-time index; isFriend is true here and false in the
                        // mine branch, so the listener can tell the two apart.
                        privateLetterListener.itemOnLongClick(((FriendLetterViewHolder)holder).letterContentLay,position,true);
                    }
                    // Returning true consumes the long press so no ordinary click follows it.
                    return true;
                }
            });
        }else {
            if ((position + 1)==getList().size()&&noMoreData&&position>15) {
                ((MineLetterViewHolder)holder).lastTv.setVisibility(View.VISIBLE);
            }else {
                ((MineLetterViewHolder)holder).lastTv.setVisibility(View.GONE);
            }
            ImageLoaderHelper.displayImage(model.getImageUrl(), ((MineLetterViewHolder)holder).mineIconIv,
                    ImageLoaderHelper.getPersonBitmapUtilsConfig());
            ((MineLetterViewHolder)holder).mineIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpUserInfo(model.getUserId());
                }
            });
            ((MineLetterViewHolder)holder).timeTv.setText(TimeUtils.SimpleDateFormat(model.getCreatedOn()));
            ((MineLetterViewHolder)holder).letterContentv.setText(model.getContent());
            if (showTime(position,getList())){
                ((MineLetterViewHolder)holder).timeTv.setVisibility(View.VISIBLE);
            }else {
                ((MineLetterViewHolder)holder).timeTv.setVisibility(View.GONE);
            }
            ((MineLetterViewHolder)holder).letterContentLay.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (privateLetterListener!=null){
                        privateLetterListener.itemOnLongClick(((MineLetterViewHolder)holder).letterContentLay,position,false);
                    }
                    return true;
                }
            });
        }
        // 上拉加载更多
        if ((position + 1)==getList().size()&&!noMoreData) {
            // Fires on every bind of the last row while noMoreData is false, so scrolling back and
            // forth can repeat the request until the host updates the paging state.
            if(privateLetterListener != null) {
                privateLetterListener.loadMore(currentPage+1);
            }
        }
    }

    /**
     * The logged-in user opens their own info page, with their id under the "portrait" key; anyone
     * else opens the friend info page, with the id under "id".
     */
    private void jumpUserInfo(String userId) {
        if(UserPreferences.getUserInfo().getId().equals(userId)){
            Bundle bundle = new Bundle();
            bundle.putString("portrait", userId);
            ARouter.getInstance().build("/UserLib/PersonalInfoActivity").with(bundle).navigation();
            return;
        }
        ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id",userId).navigation();
    }

    public void setPrivateLetterListener(PrivateLetterListener privateLetterListener) {
        this.privateLetterListener = privateLetterListener;
    }

    public void setCurrentPage(int currentPage){
        this.currentPage=currentPage;
    }

    @Override
    public int getItemViewType(int position) {
        // Decides the layout per row by comparing ids, so a message from the logged-in user always
        // gets the mine layout.
        if (UserPreferences.getUserInfo().getId().equals(getList().get(position).getUserId())){
            return mineType;
        }else {
            return friendType;
        }
    }

    /**
     * 是否显示时间
     * */
    private boolean showTime(int position,List<ChatListtModel.ChatModel>list) {
        // Compares this item's createdOn with the following item's. The last item always shows its
        // time. For example, "200000" against "100000" gives a diff of 100000, which is more than
        // 60000, so the time is shown, while "130000" against "100000" gives 30000, so it is
        // hidden. A negative diff, where the next item is newer, also hides it.
        int index = position+1;
        if (index == list.size()) {
            return true;
        }
        String time1 = list.get(position).getCreatedOn();
        String time2 = list.get(index).getCreatedOn();
        // Strings of up to 18 digits always fit in a long, so anything longer is shown rather than
        // parsed.
        if(time1.length() >18 || time2.length()>18){
            return true;
        }
        try {
            long diff = Long.parseLong(time1) -Long.parseLong(time2);
            return diff > intervalTime;
        } catch (Exception e) {
            // An unparsable timestamp falls through to the final return, so the time is shown.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Removes from the backing list and writes it back, then notifies the removal. It also
     * notifies the range of rows that shifted up so they rebind, because their listeners hold the
     * old bind-time positions.
     */
    public void remove(int position){
        List<ChatListtModel.ChatModel> list = getList();
        list.remove(position);
        setList(list);
        notifyItemRemoved(position);
        // After removal, the new size equals position only when the removed row was last, in which
        // case no rows shifted.
        if (position != getList().size()) { // 如果移除的是最后一个，忽略
            notifyItemRangeChanged(position, getList().size()-position);
        }
        notifyDataSetChanged();
    }

    /**
     * Holder for messages from other users; its views are looked up once by id, and its avatar id
     * differs from the mine layout's.
     */
    class FriendLetterViewHolder extends RecyclerView.ViewHolder{
        public CircleImageView friendIconIv;
        public RelativeLayout letterContentLay;
        /**
         * 最后一条
         */
        public TextView lastTv;
        /**
         * 时间
         */
        public TextView timeTv;
        /**
         * 私信内容
         */
        public EmojiconTextView letterContentv;
        public FriendLetterViewHolder(View itemView) {
            super(itemView);
            lastTv = (TextView) itemView.findViewById(R.id.last_tv);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            friendIconIv = (CircleImageView) itemView.findViewById(R.id.friend_icon_iv);
            letterContentLay = (RelativeLayout) itemView.findViewById(R.id.letter_content_lay);
            letterContentv = (EmojiconTextView) itemView.findViewById(R.id.letter_content_tv);
        }
    }

    class MineLetterViewHolder extends RecyclerView.ViewHolder{
        public CircleImageView mineIconIv;
        public RelativeLayout letterContentLay;
        /**
         * 最后一条
         */
        public TextView lastTv;
        /**
         * 时间
         */
        public TextView timeTv;
        /**
         * 私信内容
         */
        public EmojiconTextView letterContentv;
        public MineLetterViewHolder(View itemView) {
            super(itemView);
            lastTv = (TextView) itemView.findViewById(R.id.last_tv);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            mineIconIv = (CircleImageView) itemView.findViewById(R.id.mine_icon_iv);
            letterContentLay = (RelativeLayout) itemView.findViewById(R.id.letter_content_lay);
            letterContentv = (EmojiconTextView) itemView.findViewById(R.id.letter_content_tv);
        }
    }

    //设置已全部加载状态
    public void setNoMoreData(boolean noMoreData) {
        // Setting this to true stops loadMore and lets the end marker appear; the host should
        // reset it to false before reloading from the first page.
        this.noMoreData = noMoreData;
    }

    /**
     * Implemented by the host; loadMore receives the page number to fetch, and itemOnLongClick
     * receives the pressed body view.
     */
    public interface PrivateLetterListener{
        void itemOnLongClick(View view,int position,boolean isFriend);
        void loadMore(int APageNum);
    }
}
