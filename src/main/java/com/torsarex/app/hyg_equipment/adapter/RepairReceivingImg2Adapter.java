/*
 * Shows a list of image URI strings through Fresco, decoding each at a 76 by 76 resize target and
 * stretching it with FIT_XY to fill its view. Tapping an image opens ShowImageDetailActivity at
 * that position with the whole list, so the viewer can page through every image even when type 1
 * limits the grid to three.
 */
package com.torsarex.app.hyg_equipment.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.hyg_equipment.R;

import java.util.ArrayList;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

public class RepairReceivingImg2Adapter extends BaseAdapter<String, RepairReceivingImg2Adapter.RepairReceivingImgViewHolder> {

    private OnClickCallBackListener onClickCallBackListener;
    private String titleName="";
    /**
     * Only 1 limits the count to three; any other value shows every entry.
     */
    private int type=0;
    private int width=0;

    public RepairReceivingImg2Adapter(Context mContext,int type) {
        super(mContext);
        this.type=type;
    }

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public RepairReceivingImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_repair_and_receiving_img2, null);
        return new RepairReceivingImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RepairReceivingImgViewHolder holder, final int position) {
        // Each entry is parsed as a Uri, and the resize options make Fresco decode a small bitmap
        // for the thumbnail instead of the full-size image.
        ImageRequest first = ImageRequestBuilder.newBuilderWithSource(Uri.parse(getList().get(position))).
                setResizeOptions(new ResizeOptions(76, 76)).build();

        // Passing the holder's current controller lets Fresco reuse it when a recycled row is
        // rebound.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().
                setOldController(holder.adapter_list_img.getController());

        PipelineDraweeController controller = (PipelineDraweeController)
                builder.setImageRequest(first).build();

        holder.adapter_list_img.setController(controller);
        GenericDraweeHierarchy hierarchy3 = holder.adapter_list_img.getHierarchy();
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        hierarchy3.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the backing list to be an ArrayList; any other List type
                // throws ClassCastException on the tap.
                ShowImageDetailActivity.actionStart(mContext,0,position,(ArrayList<String>) getList());
            }
        });

    }

    @Override
    public int getItemCount() {
        // For example, type 1 with 5 images shows 3, type 1 with 2 images shows 2, and type 0 with
        // 5 images shows 5.
        if(type==1 && getList().size()>3){
          return  3;
        }
        return super.getItemCount();
    }


    class RepairReceivingImgViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView adapter_list_img;

        public RepairReceivingImgViewHolder(View view) {
            super(view);
            adapter_list_img = (SimpleDraweeView) view.findViewById(R.id.adapter_list_img);
        }
    }


}
