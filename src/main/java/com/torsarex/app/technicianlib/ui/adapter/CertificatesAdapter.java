package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.userlib.utils.ImageLoader;

import java.util.ArrayList;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

/**
 *  技师认证 证书上传等
 */

public class CertificatesAdapter extends BaseAdapter<String, CertificatesAdapter.CertificatersViewHolder> {

    private LayoutInflater inflater;
    private CertificatesAdapterListener mListener;
    /**
     * Stays 0 until setCertificatesAdapterListener supplies it; it is passed back in every
     * callback.
     */
    private int type=0;

    public CertificatesAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public CertificatersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.layout_certification_item,parent,false);
        return new CertificatersViewHolder(view);
    }
    @Override
    public void onBindViewHolder(CertificatersViewHolder holder, final int position) {
        // Matches getItemCount returning 1 for an empty list, so position 0 is the placeholder
        // here and get(0) is never called.
        if (getList().isEmpty()) {
            holder.deleteIv.setVisibility(View.GONE);
            ImageLoader.loadDrawable(holder.iv, R.drawable.bg_img_phone);
        } else {
            String item = getList().get(position);
            if (item.contains("http://") || item.contains("https://")) {
                holder.deleteIv.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(holder.iv, item);
            } else if (item.equals("drawable")) {
                holder.deleteIv.setVisibility(View.GONE);
                ImageLoader.loadDrawable(holder.iv, R.drawable.bg_img_phone);
            } else {
                holder.deleteIv.setVisibility(View.VISIBLE);
                ImageLoader.loadFile(holder.iv, item);
            }
        }
        // Taps are ignored until a listener has been set.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // the empty list shows a single placeholder item
                    if (getList().isEmpty() || getList().get(position).contains("drawable")) {
                        mListener.upLoadImage(type);
                    } else {
                        // The viewer gets a copy of the list; ArrayList.remove(Object) takes out
                        // only the first "drawable" entry, and the list itself is left unchanged.
                        ArrayList<String> categories = new ArrayList<>();
                        categories.addAll(getList());
                        categories.remove("drawable");
                        ShowImageDetailActivity.actionStart(mContext, 0, position, categories);
                    }
                }
            }
        });
        // Reports the type and adapter position; removing the item and refreshing is left to the
        // listener.
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(mListener!=null){
                   mListener.onDelete(type,position);
               }
            }
        });
    }

    /**
     * Type and listener are always set together, so callbacks never pair a new listener with an
     * old type.
     */
    public void setCertificatesAdapterListener(int type,CertificatesAdapterListener mListener) {
        this.type=type;
        this.mListener = mListener;
    }

    /**
     * 填充一张图
     */
    @Override
    public int getItemCount() {
        // One row is reported when the list is empty so the placeholder can be shown and tapped.
        if (getList().isEmpty()) {
            return 1;
        } else {
            return super.getItemCount();
        }
    }

    public class CertificatersViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView iv;
        ImageView deleteIv;
     public CertificatersViewHolder(View itemView) {
            super(itemView);
            iv= (SimpleDraweeView) itemView.findViewById(R.id.iv);
            deleteIv= (ImageView) itemView.findViewById(R.id.delete_iv);
        }
    }
    public interface CertificatesAdapterListener{
        void onDelete(int pos,int childPos);
        void upLoadImage(int pos);
    }
}
