/*
 * Refreshes the cached splash-screen media in the background by comparing the server's "appBoot"
 * banner with the cached one. onHandleIntent passes the first cached entry, or null, to
 * checkVideo, whose success callback branches on the server entry's media type: "0" is an image
 * and "1" a video. When the cache is missing or its URL differs, the file is downloaded and the
 * model is saved with the local path. When the URL is unchanged, the server model is saved with
 * the cached path carried over. SplashActivity.isNewVideo records the outcome, and each finished
 * download starts a thread that broadcasts a rising counter until onDestroy sets tag.
 */
package com.torsarex.app.services;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.torsarex.app.CustomPreferences;
import com.torsarex.app.RequestApi;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.net.DownloadFile;
import com.torsarex.app.ui.activity.SplashActivity;

public class VideoService extends IntentService {
    /**
     * Log tag for request failures and download progress lines.
     */
    public static String TAG="VideoService";
    /**
     * Shared by every broadcast thread this instance starts; increments happen under the instance
     * lock, so two threads never hand out the same value.
     */
    private int count=0;
    /**
     * Written by onDestroy and read by the broadcast threads; volatile makes the stop visible to
     * them.
     */
    private volatile boolean tag=false;
    public VideoService(String name) {
        super(name);
    }
    /**
     * The system uses the no-argument constructor; the name becomes the worker thread's name.
     */
    public VideoService(){
        this("VideoService");
    }
    @Override
    public void onDestroy() {
        tag=true;
        super.onDestroy();
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        // Only the first entry of the cached list is compared with the server's first entry.
        CommonBannerModel cacheSplashBannerModel = CustomPreferences.getVideoModel();

        if(cacheSplashBannerModel!=null && cacheSplashBannerModel.getList().size()>0){

            checkVideo(cacheSplashBannerModel.getList().get(0));

        }else {
            checkVideo(null);
        }

    }

    /**
     * A null cached entry means there is no usable cache, which forces a download for either media
     * type.
     */
    private void checkVideo(final CommonBannerModel.listModel cacheSplashBannerModel) {
        RequestApi.getSplashBanner("appBoot",new BaseRequestApi.ResponseMoldel<CommonBannerModel>() {
            @Override
            public void onFailure(int code, String errorMsg) {
                // Failures are only logged and leave the cache and isNewVideo unchanged; token
                // failure does nothing.
                Log.v(TAG,code+errorMsg);
            }

            @Override
            public void onSuccess(CommonBannerModel splashBannerListModelServer) {
                Log.e("data","data:"+new Gson().toJson(splashBannerListModelServer));
                if (splashBannerListModelServer!=null){
                    if(splashBannerListModelServer.getList()!=null&&splashBannerListModelServer.getList().size()>0){
                        if (splashBannerListModelServer.getList().get(0)!=null){
                            // Media types other than "0" and "1" fall through without touching the
                            // cache or isNewVideo.
                            switch (splashBannerListModelServer.getList().get(0).getMediaType()){
                                case "0":
                                    // isNewVideo becomes 1 when a new image is fetched;
                                    // saveVideoImage returns without downloading if the server
                                    // image URL is empty, but the value is still set.
                                    if (cacheSplashBannerModel==null||TextUtils.isEmpty(cacheSplashBannerModel.getImageUrl())){//本地没数据的，重新拉取图片下载
                                        saveVideoImage(splashBannerListModelServer);
                                        SplashActivity.isNewVideo=1;
                                    }else {//本地有数据的逻辑
                                        //接口数据与本地的不同，就重新下载图片
                                        if(!splashBannerListModelServer.getList().get(0).getImageUrl().equals(cacheSplashBannerModel.getImageUrl())){
                                            saveVideoImage(splashBannerListModelServer);
                                            SplashActivity.isNewVideo=1;
                                        }else {//本地数据都是旧的的时候，用本地数据
                                            // With an unchanged URL, 0 tells the splash screen to
                                            // keep its cached file. Saving the server model keeps
                                            // its other fields current, and copying the cached
                                            // path onto it keeps the downloaded file linked. For
                                            // example, equal image URLs with a stored imageUrlFile
                                            // copy that path onto the server entry before it is
                                            // saved.
                                            SplashActivity.isNewVideo=0;
                                            if (!TextUtils.isEmpty(cacheSplashBannerModel.getImageUrlFile())){
                                                splashBannerListModelServer.getList().get(0).setImageUrlFile(cacheSplashBannerModel.getImageUrlFile());
                                            }

                                            CustomPreferences.setVideoModel(splashBannerListModelServer);

                                        }
                                    }
                                    break;
                                case "1":
                                    // Same logic as the image branch, using video URLs, video file
                                    // paths and the value 2.
                                    if (cacheSplashBannerModel==null||TextUtils.isEmpty(cacheSplashBannerModel.getVideoUrl())){//本地没数据的，重新拉取视频下载
                                        saveVideo(splashBannerListModelServer);
                                        SplashActivity.isNewVideo=2;
                                    }else {//本地有数据的逻辑
                                        //接口数据与本地的不同，就重新下载视频
                                        if(!splashBannerListModelServer.getList().get(0).getVideoUrl().equals(cacheSplashBannerModel.getVideoUrl())){
                                            saveVideo(splashBannerListModelServer);
                                            SplashActivity.isNewVideo=2;
                                        }else {//本地数据都是旧的的时候，用本地数据
                                            SplashActivity.isNewVideo=0;
                                            if (!TextUtils.isEmpty(cacheSplashBannerModel.getVideoUrlFile())){
                                                splashBannerListModelServer.getList().get(0).setVideoUrlFile(cacheSplashBannerModel.getVideoUrlFile());
                                            }

                                            CustomPreferences.setVideoModel(splashBannerListModelServer);

                                        }
                                    }
                                    break;
                            }
                        }
                    }else {
                        // An empty or null server list sets 3 and leaves the cache as it was.
                        SplashActivity.isNewVideo=3;
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Downloads the first entry's video to the launch video path. On success the entry records the
     * saved path, clears the image path so only the video file is current, sets flag 1 and
     * replaces the cached model. An empty video URL returns before any download.
     */
    private void saveVideo(CommonBannerModel splashBannerListModelServer) {
        if(splashBannerListModelServer!=null && splashBannerListModelServer.getList().size()>0){
            if (TextUtils.isEmpty(splashBannerListModelServer.getList().get(0).getVideoUrl())){
                return;
            }
            //下载视频
            DownloadFile.getInstance().download(splashBannerListModelServer.getList().get(0).getVideoUrl(), BaseAppConstants.getLaunchVideoPath(), new DownloadFile.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String savePath) {
                    splashBannerListModelServer.getList().get(0).setVideoUrlFile(savePath);
                    splashBannerListModelServer.getList().get(0).setImageUrlFile("");
                    splashBannerListModelServer.getList().get(0).setFlag(1);
                    CustomPreferences.setVideoModel(splashBannerListModelServer);
                    // Once the model is saved, a thread broadcasts "com.torsarex.app.MyService" with a
                    // "count" extra every second while tag is false. count and tag are instance
                    // fields, so both download paths share one counter.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Each pass sleeps about a second before incrementing, so the first
                            // broadcast carries at least 1 roughly a second after the download; an
                            // interrupt is only logged and the loop continues.
                            while (!tag) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                final int current;
                                // Copying the incremented value into current under the lock keeps
                                // the logged and broadcast numbers identical even if another
                                // thread increments right after.
                                synchronized (VideoService.this) {
                                    current = ++count;
                                }
                                Log.e("MyService", "Count is " + current);
                                Intent intent= new Intent();
                                intent.putExtra("count",current);
                                // No component or package is set, so this implicit broadcast
                                // reaches only receivers whose filter matches this action.
                                intent.setAction("com.torsarex.app.MyService");
                                sendBroadcast(intent);
                            }
                        }
                    }).start(); // 启动线程


                }

                @Override
                public void onDownloading(int progress) {
                    Log.v(TAG,"下载视频进度"+progress);
                }

                // A failed download leaves the cache untouched, while isNewVideo already reflects
                // the new media.
                @Override
                public void onDownloadFailed() {

                }
            });
        }
    }
    /**
     * Image counterpart of saveVideo: saves to the launch image path, records the image file,
     * clears the video path, sets flag 1, replaces the cache and starts the same counting
     * broadcast thread.
     */
    private void saveVideoImage(CommonBannerModel splashBannerListModelServer) {
        if(splashBannerListModelServer!=null && splashBannerListModelServer.getList().size()>0){
            if (TextUtils.isEmpty(splashBannerListModelServer.getList().get(0).getImageUrl())){
                return;
            }
            //下载视频的图片
            DownloadFile.getInstance().download(splashBannerListModelServer.getList().get(0).getImageUrl(), BaseAppConstants.getLaunchVideoImagePath(), new DownloadFile.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String savePath) {
                    splashBannerListModelServer.getList().get(0).setImageUrlFile(savePath);
                    splashBannerListModelServer.getList().get(0).setVideoUrlFile("");
                    splashBannerListModelServer.getList().get(0).setFlag(1);
                    CustomPreferences.setVideoModel(splashBannerListModelServer);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the same count field as the video thread, so a second thread
                            // continues from the value the first left rather than restarting at 1.
                            while (!tag) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                final int current;
                                synchronized (VideoService.this) {
                                    current = ++count;
                                }
                                Log.e("MyService", "Count is " + current);
                                Intent intent= new Intent();
                                intent.putExtra("count",current);
                                intent.setAction("com.torsarex.app.MyService");
                                sendBroadcast(intent);
                            }
                        }
                    }).start(); // 启动线程
                }

                @Override
                public void onDownloading(int progress) {
                    // Progress is only logged; nothing in the cache changes until the download
                    // succeeds.
                    Log.v(TAG,"下载图片进度"+progress);
                }

                @Override
                public void onDownloadFailed() {

                }
            });
        }
    }
}
