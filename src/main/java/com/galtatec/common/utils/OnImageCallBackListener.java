/*
 * Callback contract that reports an image upload result for each image position and passes the
 * model for that image.
 */
package com.galtatec.common.utils;

import com.galtatec.common.view.imageUpload.AliStsFileImageModle;

/**
 * 图片上传（OSS）结果：comePos 是第几张，types 为 1 成功、2 失败。
 */
public interface OnImageCallBackListener {
    void OnClickButton(int comePos, int types, AliStsFileImageModle modle);
}
