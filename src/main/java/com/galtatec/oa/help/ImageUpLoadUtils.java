/*
 * Uploads a local file to Alibaba Cloud OSS using temporary credentials fetched from the backend,
 * and reports the result through OnImageCallBackListener. Both public entry points first request
 * credentials and target details from OARequestApi, then hand them to upLoad, which builds an OSS
 * client and starts an asynchronous put. Results arrive as OnClickButton(pos, type, attachment),
 * where type 1 means success and type 2 means failure with a null attachment. The pos argument
 * echoes the caller's comePos, so several uploads can be told apart.
 */
package com.galtatec.oa.help;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galtatec.oa.callback.OnImageCallBackListener;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.utils.TLog;

public class ImageUpLoadUtils {

    public static Attachment.AttachmentChild uploadImage(Context mContext, String s) {
        return null;
    }

    /**
     * In the older flow, once the upload callback fires, url is copied into fileUrl on the
     * credential attachment and that attachment is handed to the listener, so the caller reads the
     * location from fileUrl.
     */
    public static void getAliOssUploadTempAccessKeyOld(Context mContext, final int comePos, String ossPath, final String filePath, final OnImageCallBackListener onClickCallBackListener) {
        OARequestApi.getAliOssUploadTempAccessKey(ossPath,new BaseRequestApi.ResponseMoldel<Attachment.AttachmentChild>() {
            @Override
            public void onSuccess(Attachment.AttachmentChild listModule) {

                TLog.e("listModule","listModule:"+listModule.getUrl());
                // The lambda ignores its attach argument and forwards listModule with whatever
                // type upLoad supplied, so a failed upload arrives here as type 2 with listModule,
                // not null.
                ImageUpLoadUtils.upLoad(mContext, comePos, listModule, filePath, (final int pos, final int type, final Attachment.AttachmentChild attach) -> {
                    if (null != onClickCallBackListener) {
                        TLog.e("listModule","listModule====1-----10:"+listModule.getUrl());

                        listModule.setFileUrl(listModule.getUrl());
                        onClickCallBackListener.OnClickButton(pos, type, listModule);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (null != onClickCallBackListener) {
                    onClickCallBackListener.OnClickButton(comePos, 2, null);
                }
            }

            // A token failure ends the flow without calling the listener.
            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * In the newer flow, after upLoad calls back, the uploaded url is sent with the argument "300"
     * to a second endpoint. The string it returns replaces url on the same attachment before the
     * listener runs.
     */
    public static void getAliOssUploadTempAccessKey(Context mContext, final int comePos, String ossPath, final String filePath, final OnImageCallBackListener onClickCallBackListener) {
        OARequestApi.getAliOssUploadTempAccessKey(ossPath,new BaseRequestApi.ResponseMoldel<Attachment.AttachmentChild>() {
            @Override
            public void onSuccess(Attachment.AttachmentChild listModule) {

                ImageUpLoadUtils.upLoad(mContext, comePos, listModule, filePath, (final int pos, final int type, final Attachment.AttachmentChild attach) -> {

                    // This request runs for whatever type upLoad reported, since the type is not
                    // checked first, and on success the listener receives that same type.
                    OARequestApi.getAliOssUploadTempAccessKey300(listModule.getUrl(),"300",new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onSuccess(String bean) {
                            listModule.setUrl(bean);
                            if (null != onClickCallBackListener) {
                                onClickCallBackListener.OnClickButton(pos, type, listModule);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // A failure in this second step is reported as type 2 with null even
                            // when the file itself was stored.
                            if (null != onClickCallBackListener) {
                                onClickCallBackListener.OnClickButton(comePos, 2, null);
                            }
                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });

                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (null != onClickCallBackListener) {
                    onClickCallBackListener.OnClickButton(comePos, 2, null);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * Maps the attachment onto OSS: host is the endpoint, and accessId, accessSecret and signature
     * feed the STS provider as key id, secret and security token. Bucket plus dir+name locate the
     * object, with dir and name joined without a separator, so dir "img/" and name "a.jpg" give
     * key "img/a.jpg" but dir "img" gives "imga.jpg".
     */
    static void upLoad(Context mContext, final int comePos, final Attachment.AttachmentChild attachmentChild, String filePath, final OnImageCallBackListener onClickCallBackListener) {

        String endpoint = attachmentChild.getHost();
        String sessionTokenInfo = attachmentChild.getAccessId();
        String sAk = attachmentChild.getAccessSecret();
        String stsToken = attachmentChild.getSignature();

        String uploadObject = attachmentChild.getDir() + attachmentChild.getName();
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(sessionTokenInfo, sAk, stsToken);
        // A fresh client is built for every upload, so each call uses only its own attachment's
        // credentials.
        OSSClient oss = new OSSClient(mContext, endpoint, credentialProvider);

        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest(attachmentChild.getBucket(), uploadObject, filePath);
        // 异步上传时可以设置进度回调。
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                TLog.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                TLog.d("PutObject", "UploadSuccess");
                TLog.d("ETag", result.getETag());
                TLog.d("RequestId", result.getRequestId());
                if (null != onClickCallBackListener) {
                    // On success the listener gets back the same attachmentChild that was read for
                    // credentials.
                    onClickCallBackListener.OnClickButton(comePos, 1, attachmentChild);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常如网络异常等。
                    clientExcepion.printStackTrace();
                    if (null != onClickCallBackListener) {
                        onClickCallBackListener.OnClickButton(comePos, 2, null);
                    }
                }
                // The two checks are independent, so if both exceptions are present the listener
                // receives two type-2 calls.
                if (serviceException != null) {
                    // 服务异常。
                    TLog.e("ErrorCode", serviceException.getErrorCode());
                    TLog.e("RequestId", serviceException.getRequestId());
                    TLog.e("HostId", serviceException.getHostId());
                    TLog.e("RawMessage", serviceException.getRawMessage());
                    if (null != onClickCallBackListener) {
                        onClickCallBackListener.OnClickButton(comePos, 2, null);
                    }
                }
            }
        });

    }


}
