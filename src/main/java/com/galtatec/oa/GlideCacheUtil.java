package com.galtatec.oa;

/**
 * 图片缓存工具（FilingPictureAdapter持有一个引用，未调用其方法）
 */
public class GlideCacheUtil {
}
