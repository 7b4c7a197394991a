/*
 * Uploads a local file to Alibaba Cloud OSS in two steps. It first asks the backend for temporary
 * STS credentials, a bucket and an object path for the file name, then puts the file using them.
 * Results reach the caller through OnImageCallBackListener with type 1 for success and 2 for
 * failure. On success the credential model comes along, whose FilePo describes the stored file; on
 * failure it is null. The 300 variant also asks the backend for a "300" URL of the uploaded file
 * and writes it into that FilePo before reporting. Token failures from the backend produce no
 * callback.
 */
package com.galtatec.common.view.imageUpload;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.utils.OnImageCallBackListener;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.utils.TLog;

/**
 * 上传图片到阿里云
 */
public class ImageUpLoadComminUtils {

    /**
     * 上传图片到阿里云
     *
     * @param mContext
     * @param comePos
     * @param fileName 原始的文件名称，返回http全路径
     * @param filePath 本地图片地址
     */
    public static void getAliOssUploadTempAccessKey(Context mContext, int comePos, String fileName, String filePath, OnImageCallBackListener onClickCallBackListener) {
        // A backend failure reports type 2 with no model. onTokenFail reports nothing, so in that
        // case the caller hears nothing at all.
        CommonRequestApi.getAliOssUploadTempAccessKey(fileName, new BaseRequestApi.ResponseMoldel<AliStsFileImageModle>() {
            @Override
            public void onFailure(int code, String msg) {
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.OnClickButton(comePos, 2, null);
                }
            }

            @Override
            public void onSuccess(AliStsFileImageModle data) {
                // Forwards the upload's type unchanged but always passes the outer credential
                // model, even when the upload reported failure with null.
                upLoad(mContext, comePos, data, filePath, new OnImageCallBackListener() {
                    @Override
                    public void OnClickButton(int comePos, int types, AliStsFileImageModle modle) {
                        if (onClickCallBackListener != null) {
                            onClickCallBackListener.OnClickButton(comePos, types, data);
                        }
                    }
                });
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 上传图片到阿里云，并且生产缩略图
     *
     * @param mContext
     * @param comePos
     * @param fileName 原始的文件名称，返回http全路径
     * @param filePath 本地图片地址
     */
    public static void getAliOssUploadTempAccessKey300(Context mContext, int comePos, String fileName, String filePath, OnImageCallBackListener onClickCallBackListener) {

        CommonRequestApi.getAliOssUploadTempAccessKey(fileName, new BaseRequestApi.ResponseMoldel<AliStsFileImageModle>() {
            @Override
            public void onFailure(int code, String msg) {
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.OnClickButton(comePos, 2, null);
                }
            }

            @Override
            public void onSuccess(AliStsFileImageModle data) {

                upLoad(mContext, comePos, data, filePath, new OnImageCallBackListener() {
                    @Override
                    public void OnClickButton(int comePos1, int type, AliStsFileImageModle modle) {
                        // The type from upLoad is not checked, so this request also runs after a
                        // failed upload. Its own result then decides whether the caller gets type
                        // 2 with null or the upload's type with the model.
                        CommonRequestApi.getAliOssUploadTempAccessKey300(data.getFilePo().getFileUrl(), "300", new BaseRequestApi.ResponseMoldel<String>() {
                            @Override
                            public void onFailure(int code, String msg) {
                                if (onClickCallBackListener != null) {
                                    onClickCallBackListener.OnClickButton(comePos, 2, null);
                                }
                            }

                            @Override
                            public void onSuccess(String data1) {
                                // Swaps the stored file URL for the one returned for size "300",
                                // so the caller receives that URL in place of the original.
                                data.getFilePo().setFileUrl(data1);
                                if (onClickCallBackListener != null) {
                                    onClickCallBackListener.OnClickButton(comePos1, type, data);
                                }
                            }

                            @Override
                            public void onTokenFail() {

                            }
                        });

                    }
                });
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 上传图片
     *
     * @param attachmentChild
     * @param localFilePath
     */
    private static void upLoad(Context context, int comePos, AliStsFileImageModle attachmentChild, String localFilePath, OnImageCallBackListener onClickCallBackListener) {

        // The region value returned with the credentials becomes the first host label under
        // aliyuncs.com.
        String endpoint = "https://" + attachmentChild.getRegion() + ".aliyuncs.com";
        String accessKeyId = attachmentChild.getAccessKeyId();
        String accessKeySecret = attachmentChild.getAccessKeySecret();
        String securityToken = attachmentChild.getSecurityToken();

        // A new client is built for every upload, signing with the temporary key pair and its
        // security token.
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        OSSClient oss = new OSSClient(context, endpoint, provider);
        // The object key is the path chosen by the backend, not the local file name.
        PutObjectRequest put = new PutObjectRequest(attachmentChild.getBucket(), attachmentChild.getUrlPath(), localFilePath);

        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged; the caller gets no progress events.
                TLog.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });


        // The callbacks below run asynchronously, after upLoad has returned.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (onClickCallBackListener != null) {
                    // Success hands back the credential model itself, whose FilePo the 300 variant
                    // reads for the file URL.
                    onClickCallBackListener.OnClickButton(comePos, 1, attachmentChild);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    if (onClickCallBackListener != null) {
                        onClickCallBackListener.OnClickButton(comePos, 2, null);
                    }
                }
                // Checked separately from the client case, so a failure carrying both exceptions
                // reaches the listener twice.
                if (serviceException != null) {
                    // 服务异常
                    TLog.e("ErrorCode", serviceException.getErrorCode());
                    TLog.e("RequestId", serviceException.getRequestId());
                    TLog.e("HostId", serviceException.getHostId());
                    TLog.e("RawMessage", serviceException.getRawMessage());
                    if (onClickCallBackListener != null) {
                        onClickCallBackListener.OnClickButton(comePos, 2, null);
                    }
                }
            }
        });
    }

}
