/*
 * Carries one bundle of expense-entry data: a list of InvoiceGetListModule objects, a list of cost
 * types, invoice images held either as ImageIsUpload entries or as plain strings, an int image
 * type, and a cost-center id and name pair. The fields are plain holders with no logic. Each image
 * entry tracks its own upload flag and the strings that go with it.
 */
package com.galtatec.oa.module;

import com.galtatec.common.module.UserInfoListProjectModule;

import java.util.ArrayList;
import java.util.List;

public class ExpenseEventBusModule {

    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList.
     */
    private ArrayList<InvoiceGetListModule> fapiaoModule;
    private List<UserInfoListProjectModule.ListBean> typeList; // 成本类型
    private List<ImageIsUpload> imageList; // 发票图片
    /**
     * Defaults to 0 until set, and no check limits its value.
     */
    private int imageType;
    private List<String> imageListOne;
    private String costCenterId; //运营中心id
    private String costCenterName;//运营中心名称

    public ArrayList<InvoiceGetListModule> getFapiaoModule() {
        return fapiaoModule;
    }

    public void setFapiaoModule(ArrayList<InvoiceGetListModule> fapiaoModule) {
        this.fapiaoModule = fapiaoModule;
    }

    public List<UserInfoListProjectModule.ListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<UserInfoListProjectModule.ListBean> typeList) {
        this.typeList = typeList;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public List<ImageIsUpload> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageIsUpload> imageList) {
        this.imageList = imageList;
    }

    public List<String> getImageListOne() {
        return imageListOne;
    }

    public void setImageListOne(List<String> imageListOne) {
        this.imageListOne = imageListOne;
    }

    public String getCostCenterId() {
        return costCenterId;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public void setCostCenterName(String costCenterName) {
        this.costCenterName = costCenterName;
    }

    public static class ImageIsUpload {
        /**
         * The flag starts false and both strings start non-null, so a new entry reads as not
         * uploaded with no file or url.
         */
        private boolean isUpload = false;//false:未上传  true：已上传
        private String imageUrl = ""; // 上传成功后返回的id
        private String imageFile = "";

        public String getImageFile() {
            return imageFile;
        }

        public void setImageFile(String imageFile) {
            this.imageFile = imageFile;
        }

        public boolean isUpload() {
            return isUpload;
        }

        /**
         * The boolean property is named upload, so the setter is setUpload while the getter is
         * isUpload.
         */
        public void setUpload(boolean upload) {
            isUpload = upload;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

}
