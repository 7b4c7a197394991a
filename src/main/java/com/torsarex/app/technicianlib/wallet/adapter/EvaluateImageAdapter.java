/*
 * Shows a grid of picked images, each loaded from a web URL, from a local file path or as a
 * placeholder drawable. onBindViewHolder sizes each cell from the screen width and chooses the
 * image source and the delete icon's visibility from the item string. Taps go to a listener set
 * through setCertificatesAdapterListener. Tapping the image removes "drawable" placeholder entries
 * and then calls upLoadImage; tapping the delete icon reports the cell position through onDelete.
 * An empty list still shows one upload placeholder cell.
 */
package com.torsarex.app.technicianlib.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.userlib.utils.ImageLoader;

public class EvaluateImageAdapter extends BaseAdapter<String,EvaluateImageAdapter.CertificatersViewHolder> {
    /**
     * onDelete only reports a position, so removing the item and refreshing the list are up to the
     * listener.
     */
    public interface CertificatesAdapterListener {
        void onDelete(int position);
        void upLoadImage();
    }
    /**
     * Screen width in pixels, read once in the constructor and used for every cell size.
     */
    private int width ;
    private LayoutInflater inflater;
    private CertificatesAdapterListener mListener;

    public EvaluateImageAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        width = ScreenUtil.instance(context).getScreenWidth();
    }

    @Override
    public CertificatersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CertificatersViewHolder(inflater.inflate(R.layout.item_choose_images, parent, false));
    }

    @Override
    public void onBindViewHolder(CertificatersViewHolder holder, final int position) {
        ViewGroup.LayoutParams lp = holder.iv.getLayoutParams();
        // Each cell is a square one third of the screen width, minus 12dp converted by ScreenUtil.
        // For example, on a 1080px-wide screen the cell is 360px minus that margin.
        lp.width =   width/3 - ScreenUtil.instance(mContext).dip2px(12);
        lp.height =  width/3 - ScreenUtil.instance(mContext).dip2px(12);
        holder.iv.setLayoutParams(lp);
        // getItemCount reports one item for an empty list, and that cell is drawn as the upload
        // placeholder with no delete icon.
        if(getList().isEmpty()) {
            holder.deleteIv.setVisibility(View.GONE);
            ImageLoader.loadDrawable(holder.iv,R.drawable.aiyi_shangpinpingjia_shangchuantupian);
        }else {
            String path = getList().get(position);
            if(path.contains("http://" ) || path.contains("https://" )) {
                holder.deleteIv.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(holder.iv,path);
            }else {
                if(path.equals("drawable")) {
                    holder.deleteIv.setVisibility(View.GONE);
                    ImageLoader.loadDrawable(holder.iv,R.drawable.aiyi_shangpinpingjia_shangchuantupian);
                }else {
                    holder.deleteIv.setVisibility(View.VISIBLE);
                    ImageLoader.loadFile(holder.iv,path);
                }
            }
        }
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null ) {
                    // Upload is requested only when the list has at most nine entries,
                    // placeholders included; with ten or more the tap does nothing.
                    if(getList().isEmpty() || getList().size() <= 9) {

                    // Entries equal to "drawable" are removed from the adapter's own list before
                    // upLoadImage runs, and no notify call follows here.
                    if ( getList() != null &&  getList().size()> 0 ){
                        for (int i=0;i< getList().size();i++){
                            if( getList().get(i).equals("drawable") ){
                                getList().remove(getList().get(i));
                            }
                        }
                    }

                    mListener.upLoadImage();
                }}
            }
        });
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // position is the value captured when this cell was last bound.
                    mListener.onDelete(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reporting one item for an empty list is what lets onBindViewHolder draw the upload
        // placeholder.
        if (getList().isEmpty()) {
            return 1;
        }
        return super.getItemCount();
    }

    public class CertificatersViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView iv ;
        ImageView deleteIv ;
        public CertificatersViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            deleteIv = itemView.findViewById(R.id.delete_iv);
        }
    }
    public void setCertificatesAdapterListener(CertificatesAdapterListener listener) {
        mListener = listener;
    }
}
