/*
 * Shows the local images picked for a sign-in as thumbnails, followed by an "add" cell while fewer
 * than three are picked. getItemCount adds one extra slot when there are fewer than three items,
 * and onBindViewHolder treats the position equal to the list size as that add cell. Add and delete
 * taps go to a SigninItemListener set by the host, which owns changes to the list; the adapter
 * itself only redraws after a delete.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.R;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * Describe:<br>
 *     签到项目的adapter,提供签到的时候进行添加，修改不可以多余三张图的添加的限制
 * 
 */
public class SigninItemAdapter extends BaseAdapter<String,SigninItemAdapter.SigninItemViewHolder> {

    private LayoutInflater mInflater;
    private SigninItemListener mListener;

    public SigninItemAdapter(Context context) {
        super(context);
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public SigninItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SigninItemViewHolder(mInflater.inflate(R.layout.layout_signin_item,parent,false));
    }

    @Override
    public void onBindViewHolder(SigninItemViewHolder holder, final int position) {
        // The add cell is the slot one past the last image, and it exists only when fewer than
        // three are picked. For example, with two images the count is 3, position 2 is the add
        // cell, and it shows the add icon with no delete button.
        if(getList().size()==position&&getList().size()<3){
            holder.iconIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.user_add_icon_p));
            holder.deleteIv.setVisibility(View.GONE);
            holder.iconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check is repeated at click time because the list may have changed since
                    // this cell was bound, while position is the value captured when it was bound.
                    if(mListener!=null&&getList().size()==position&&getList().size()<3){
                        mListener.addImage();
                    }
                }
            });
        }else{
            holder.deleteIv.setVisibility(View.VISIBLE);
            // List entries are local file paths. They are wrapped into a file scheme URI so the
            // image loader can read them.
            ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(getList().get(position)),holder.iconIv,
                    ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 8));
            holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null){
                        // The listener is expected to remove the item. The full refresh afterwards
                        // rebinds every cell, so the positions captured in the listeners match the
                        // new list.
                        mListener.onDeletedByPosition(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public void setSigninItemListener(SigninItemListener listener){
        mListener=listener;
    }

    @Override
    public int getItemCount() {
        // With three or more images, no add cell is counted. Otherwise one is added, so an empty
        // list yields 1, the add cell alone.
        if(!getList().isEmpty()&&getList().size()>=3){
            return super.getItemCount();
        }else{
            return getList().size()+1;
        }
    }

    class SigninItemViewHolder extends RecyclerView.ViewHolder{
        ImageView iconIv,deleteIv;
        public SigninItemViewHolder(View itemView) {
            super(itemView);
            iconIv=(ImageView)itemView.findViewById(R.id.icon_iv);
            deleteIv=(ImageView)itemView.findViewById(R.id.delete_iv);
        }
    }

    /**
     * Callbacks the host implements. The adapter only calls them and never changes the list
     * itself.
     */
    public interface SigninItemListener{
        public void addImage();
        public void onDeletedByPosition(int position);
    }
}
