/*
 * Shows banner entries, each with an image loaded by Glide, and treats one position, currentindex,
 * as the active one. When the active entry has media type "1", its image is hidden and the entry
 * is handed to the registered callback during binding, leaving playback to the host. Every other
 * row, and the active row for any other media type, keeps the image. setDataChange moves the
 * active position and rebinds every row. Tapping any row passes its entry to CommonLibManager's
 * listener for banner navigation.
 */
package com.torsarex.app.technicianlib.wallet.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torsarex.app.classroomlib.ui.adapter.HaveAChatListAdapter;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.wallet.activity.JZVideoPlayerStandardLoopVideo;

import fm.jiecao.jcvideoplayer_lib.widget.jz.JZUserActionStandard;

import java.util.List;

public class HomeVideoAdapter extends BaseAdapter<CommonBannerModel.listModel, RecyclerView.ViewHolder> {
    private int flagType = 0;
    private boolean type = true;
    public CustomToast toastDialog;
    private TechnicianCallBackListener technicianCallBackListener;
    private HaveAChatListAdapter.OnScroPlayerListListener scrol;
    /**
     * Position treated as active while binding; it starts at 0, so the first entry is active until
     * setDataChange moves it. The field is public, so writing it directly changes nothing until
     * the next rebind.
     */
    public int currentindex=0;

    public void setOnScroPlayerListListener(HaveAChatListAdapter.OnScroPlayerListListener scrol) {
        this.scrol = scrol;
    }

    /**
     * Uses a full notifyDataSetChanged, so every visible row rebinds: moving from 0 to 2 brings
     * row 0's image back and runs the media check and callback for row 2.
     */
    public void setDataChange(int index) {

        currentindex=index;
        notifyDataSetChanged();

    }


    public HomeVideoAdapter(Context context, List<CommonBannerModel.listModel> courseList) {
        super(context, courseList);
        toastDialog = new CustomToast(context);
        // Screen width is read once here from ScreenUtil and kept in the width field declared
        // further down.
        width = ScreenUtil.instance(context).getScreenWidth();
    }

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    /**
     * Fired from onBindViewHolder rather than from a tap, so it fires again each time the active
     * "1" row rebinds, for example after setDataChange with the same index or when the row scrolls
     * back into view.
     */
    public interface TechnicianCallBackListener {
        void onClickCallBack(CommonBannerModel.listModel model);
    }

    int width;
    private int TYPE1 = 1;
    private int TYPE2 = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row gets the same layout and a HomeProductHolder.
        View views = LayoutInflater.from(mContext).inflate(R.layout.ai_yi_fragment_video, parent, false);
        return new HomeProductHolder(views);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CommonBannerModel.listModel listModels = getList().get(position);

        // The cast holds because onCreateViewHolder creates only HomeProductHolder instances.
        HomeProductHolder homeProductHolder = (HomeProductHolder) holder;
        // These two lines reset the recycled holder: image shown and video view gone, so a holder
        // last used for the active video row does not stay blank; the video view is not made
        // visible anywhere in this method.
        homeProductHolder.iv_banner_img.setVisibility(View.VISIBLE);
        homeProductHolder.video_view_item.setVisibility(View.GONE);


        // ai_yi_video_bg shows while loading and on failure; the image loads even for the active
        // video row, so it is ready once that row stops being active.
        Glide.with(mContext).load(listModels.getImageUrl())
                .error(R.drawable.ai_yi_video_bg)
                .placeholder(R.drawable.ai_yi_video_bg)
                .into(homeProductHolder.iv_banner_img);



        // Only the active position takes this branch; all other rows keep the reset state above.
        if (position==currentindex){
            // equals is called on the media type, so a null value throws here; only the exact
            // string "1" counts as the video case.
            if (listModels.getMediaType().equals("1")){

                homeProductHolder.iv_banner_img.setVisibility(View.GONE);

                if (technicianCallBackListener != null) {
                    technicianCallBackListener.onClickCallBack(listModels);

                }

            }else{
                homeProductHolder.iv_banner_img.setVisibility(View.VISIBLE);

            }

        }




        // Passes the entry with 0 as the second argument; the cast needs the context given to the
        // constructor to be an Activity, otherwise a ClassCastException is thrown on tap.
        homeProductHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonLibManager.getLibListener().jumpBanner((Activity) mContext, 0, listModels);

            }
        });
    }


    /**
     * Holds the video view, title view and banner image from ai_yi_fragment_video; binding above
     * touches only the image and the video view's visibility.
     */
    public class HomeProductHolder extends RecyclerView.ViewHolder {
        private JZVideoPlayerStandardLoopVideo video_view_item;
        private TextView tv_name;
        private ImageView iv_banner_img;

        public HomeProductHolder(View itemView) {
            super(itemView);

            video_view_item = (JZVideoPlayerStandardLoopVideo) itemView.findViewById(R.id.video_view_item);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_banner_img = (ImageView) itemView.findViewById(R.id.iv_banner_img);
        }
    }

    public class HomeProductImgHolder extends RecyclerView.ViewHolder {


        private ImageView iv_banner_img;

        public HomeProductImgHolder(View itemView) {
            super(itemView);


            iv_banner_img = (ImageView) itemView.findViewById(R.id.iv_banner_img);
        }
    }


    /**
     * Logs each player user event under the tag USER_EVENT, named by its type code. Codes 0 to 12
     * and 101 to 102 have names, and any other code logs "unknow". Each named message adds the
     * first extra object as the title, or an empty string when there are none, then the url and
     * the screen value.
     */
    class MyUserActionStandard implements JZUserActionStandard {
        @Override
        public void onEvent(int type, Object url, int screen, Object... objects) {
            switch (type) {
                case 0:
                    // The objects.length check avoids an index error when the event carries no
                    // extra arguments.
                    Log.i("USER_EVENT", "ON_CLICK_START_ICON" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);

                    break;
                case 1:
                    Log.i("USER_EVENT", "ON_CLICK_START_ERROR" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);

                    break;
                case 2:
                    Log.i("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);

                    break;
                case 3:
                    Log.i("USER_EVENT", "ON_CLICK_PAUSE" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);

                    break;
                case 4:
                    Log.i("USER_EVENT", "ON_CLICK_RESUME" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);

                    break;
                case 5:
                    Log.i("USER_EVENT", "ON_SEEK_POSITION" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);

                    break;
                case 6:
                    Log.i("USER_EVENT", "ON_AUTO_COMPLETE" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);

                    break;
                case 7:
                    Log.i("USER_EVENT", "ON_ENTER_FULLSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);

                    break;
                case 8:
                    Log.i("USER_EVENT", "ON_QUIT_FULLSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);

                    break;
                case 9:
                    Log.i("USER_EVENT", "ON_ENTER_TINYSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);

                    break;
                case 10:
                    Log.i("USER_EVENT", "ON_QUIT_TINYSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);

                    break;
                case 11:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_VOLUME" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);

                    break;
                case 12:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_POSITION" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);

                    break;
                case 101:
                    Log.i("USER_EVENT", "ON_CLICK_START_THUMB" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);

                    break;
                case 102:
                    Log.i("USER_EVENT", "ON_CLICK_BLANK" + " title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);

                    break;
                default:
                    Log.i("USER_EVENT", "unknow");
                    break;
            }
        }
    }

}
