/*
 * Refreshes the cached splash banner on an IntentService worker thread. onHandleIntent passes the
 * first cached banner, or null, to checkVideo, which requests the current banner list and decides
 * whether to download. saveVideo and then saveVideoImage fetch the video and its image in
 * sequence, and the model is written to CustomPreferences only after both succeed, with each
 * remote URL replaced by its local save path. When the cached copy is current, the server model is
 * saved with the cached local paths instead.
 */
package com.torsarex.app.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.torsarex.app.CustomPreferences;
import com.torsarex.app.RequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.net.DownloadFile;
import com.torsarex.app.model.BannerModel;
import com.torsarex.app.model.SplashBannerListModel;

import java.io.File;

public class SplashVideoService extends IntentService {
    public static String TAG="TagSplashVideoService";
    /**
     * The no-argument constructor lets the system instantiate the service; the name labels its
     * worker thread.
     */
    public SplashVideoService(){
        this("SplashVideoService");
    }
    public SplashVideoService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SplashBannerListModel cacheSplashBannerModel = CustomPreferences.getSplashVideoModel();

        // An empty cached list is treated as no local data, which forces a download once the
        // server answers.
        if(cacheSplashBannerModel!=null && cacheSplashBannerModel.getBannerList().size()>0){

            checkVideo(cacheSplashBannerModel.getBannerList().get(0));

        }else {
            checkVideo(null);
        }


    }

    private void checkVideo(final BannerModel cacheSplashBannerModel) {
        RequestApi.getSplashOpenPageBanner(new BaseRequestApi.ResponseMoldel<SplashBannerListModel>() {
            @Override
            public void onFailure(int code, String errorMsg) {
                Log.v(TAG,code+errorMsg);
            }

            @Override
            public void onSuccess(SplashBannerListModel splashBannerListModelServer) {
                if(splashBannerListModelServer.getBannerList()!=null&& splashBannerListModelServer.getBannerList().size()>0){
                    if(cacheSplashBannerModel==null){//本地没数据的，重新拉取视频下载
                        saveVideo(splashBannerListModelServer);
                    }else {//本地有数据的逻辑

                        // Both timestamps must be numeric strings, because parseLong throws
                        // otherwise. Example: a server value of 1700 against a cached 1600
                        // triggers a download, while equal values keep the cached files.
                        long timestampVideo = Long.parseLong(splashBannerListModelServer.getBannerList().get(0).getTimestamp());
                        long timestampLocalVideo = Long.parseLong(cacheSplashBannerModel.getTimestamp());
                        // In the cache, videoUrl holds the local file path written by saveVideo,
                        // not the remote address.
                        String localVideoPath=cacheSplashBannerModel.getVideoUrl();
                        File file=null;
                        // A null path makes the File constructor throw, which leaves file null, so
                        // only the timestamps decide.
                        try{
                            file=new File(localVideoPath);
                        }catch (Exception e){

                        }
                        //接口数据比本地的打（接口数据是新的），或者视频本来不存在，就下载视屏
                        if(timestampVideo> timestampLocalVideo || (file!=null && !file.exists())){
                            saveVideo(splashBannerListModelServer);
                        }else {//本地数据都是旧的的时候，用本地数据

                            // 本地图片和视频路径赋值给接口数据，再重新保存
                            splashBannerListModelServer.getBannerList().get(0).setImg(cacheSplashBannerModel.getImg());
                            splashBannerListModelServer.getBannerList().get(0).setVideoUrl(cacheSplashBannerModel.getVideoUrl());
                            CustomPreferences.setSplashVideoModel(splashBannerListModelServer);

                        }
                    }
                }else {
                    Log.v(TAG,"接口返回数据有问题");
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Downloads the first banner's video to the launch video path; on success the model's videoUrl
     * becomes the saved path and the image download starts. A failed download saves nothing, so
     * the old cache stays in place and the next run tries again.
     */
    private void saveVideo(SplashBannerListModel splashBannerListModelServer) {
        if(splashBannerListModelServer!=null && splashBannerListModelServer.getBannerList().size()>0){
            //下载视频
            DownloadFile.getInstance().download(splashBannerListModelServer.getBannerList().get(0).getVideoUrl(), BaseAppConstants.getLaunchVideoPath(), new DownloadFile.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String savePath) {
                    splashBannerListModelServer.getBannerList().get(0).setVideoUrl(savePath);
                    saveVideoImage(splashBannerListModelServer);
                }

                @Override
                public void onDownloading(int progress) {
                    Log.v(TAG,"下载视频进度"+progress);
                }

                @Override
                public void onDownloadFailed() {

                }
            });
        }
    }
    /**
     * Second step after saveVideo: it downloads the image, swaps img for its local path and
     * persists the whole model, which now points at both local files.
     */
    private void saveVideoImage(SplashBannerListModel splashBannerListModelServer) {
        if(splashBannerListModelServer!=null && splashBannerListModelServer.getBannerList().size()>0){
            //下载视频的图片
            DownloadFile.getInstance().download(splashBannerListModelServer.getBannerList().get(0).getImg(), BaseAppConstants.getLaunchVideoImagePath(), new DownloadFile.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String savePath) {
                    splashBannerListModelServer.getBannerList().get(0).setImg(savePath);
                    CustomPreferences.setSplashVideoModel(splashBannerListModelServer);
                }

                @Override
                public void onDownloading(int progress) {
                    Log.v(TAG,"下载图片进度"+progress);
                }

                @Override
                public void onDownloadFailed() {

                }
            });
        }
    }
}
