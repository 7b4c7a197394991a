/*
 * Singleton access layer over the LitePal database for product device detail rows: it saves, looks
 * up by id, deletes, lists one user's rows mapped to lighter beans, and closes the database
 * handle. Every query catches all exceptions and turns them into false or null, so callers see
 * failure only as those values. The database handle is fetched once when the single instance is
 * built and is used only by destroyDB.
 */
package com.torsarex.app.devicelib;

import android.database.sqlite.SQLiteDatabase;

import com.torsarex.app.devicelib.model.ProductDeviceDetailModel;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailBeanModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

public class DeviceDbManager {

    private static DeviceDbManager deviceDbManager = null;
    /**
     * Taken from LitePal when the instance is constructed, so LitePal must already be initialized
     * by then.
     */
    private SQLiteDatabase db = Connector.getDatabase();

    /**
     * Synchronized so that concurrent first calls still build only one instance.
     */
    public synchronized static DeviceDbManager getInstance() {
        if (deviceDbManager == null) {
            deviceDbManager = new DeviceDbManager();
        }
        return deviceDbManager;
    }


    public boolean saveProductDeviceDetailModelData(ProductDeviceDetailModel data) {
        try {
            // A failed save and a thrown exception both come back as false.
            return data.save();
        } catch (Exception e) {
            return false;
        }

    }


    public ProductDeviceDetailModel getProductDeviceDetailModelData(String id) {
        try {
            List<ProductDeviceDetailModel> arrayList = DataSupport.where("id = ?", id).find(ProductDeviceDetailModel.class);
            // No match makes get(0) throw, which is caught, so a missing id returns null; if
            // several rows match, the first is returned.
            return arrayList.get(0);
        } catch (Exception e) {

            return null;
        }

    }


    public boolean deleteProductDeviceDetailData(long id) {
        try {
            // Any count other than -1 counts as success; an exception gives false.
            return DataSupport.delete(ProductDeviceDetailModel.class, id) != -1;

        } catch (Exception e) {

            return false;
        }

    }

    /**
     * Copies each of the user's stored rows into a simple bean, marking every copy as not uploaded
     * with status "0". No rows give an empty list, while a null user or a query failure gives
     * null.
     */
    public List<ProductDeviceSimpleDetailBeanModel> getProductDeviceDetailModelList(UserInfoModel userInfoModel) {
        try {
            List<ProductDeviceDetailModel> ProductDeviceDetail = DataSupport.where("userid = ?", userInfoModel.getId()).find(ProductDeviceDetailModel.class);

            List<ProductDeviceSimpleDetailBeanModel> terminalManagerModels = new ArrayList<>();
            for (int i = 0; i < ProductDeviceDetail.size(); i++) {
                ProductDeviceDetailModel productDeviceDetailModel = ProductDeviceDetail.get(i);
                ProductDeviceSimpleDetailBeanModel terminalManagerModel = new ProductDeviceSimpleDetailBeanModel();
                terminalManagerModel.setId(productDeviceDetailModel.getId());
                terminalManagerModel.setName(productDeviceDetailModel.getName());
                terminalManagerModel.setIntroduce(productDeviceDetailModel.getIntroduce());
                terminalManagerModel.setDetailImg(productDeviceDetailModel.getDetailImg());
                terminalManagerModel.setDeviceStatus(productDeviceDetailModel.getDeviceStatus());
                terminalManagerModel.setProblemStatus(productDeviceDetailModel.getProblemStatus());
                terminalManagerModel.setJputoutTime(productDeviceDetailModel.getJputoutTime());
                terminalManagerModel.setServiceStatus(productDeviceDetailModel.getServiceStatus());
                terminalManagerModel.setUploadSuccess(false);
                terminalManagerModel.setStatus("0");
                terminalManagerModels.add(terminalManagerModel);
            }
            return terminalManagerModels;
        } catch (Exception e) {

            return null;
        }
    }


    /**
     * Closes the handle held by the singleton; the null check covers a handle LitePal did not
     * supply.
     */
    public void destroyDB() {
        if (db != null) {
            db.close();
        }
    }

}
