/*
 * Static request helpers for the equipment module: each builds a body, posts it with
 * HttpComponent.postRest to one endpoint, and reports the reply to a ResponseMoldel callback.
 * Bodies come from EquiomentRequestEntityBuilder or are caller-supplied strings posted unchanged.
 * Replies are handled in one of two ways. Some handlers parse the whole response straight into a
 * module class. Others wrap it in a ResultParser whose success data is parsed, while its failure
 * and token-failure cases are forwarded. Each handler's onFailure passes the HTTP code on together
 * with strErrorMsg, and the nested DTO classes describe a brand-list reply shape.
 */
package com.torsarex.app.hyg_equipment.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatec.common.net.CommonConst;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.net.data.ResultVideoData;
import com.torsarex.app.hyg_equipment.module.AllProductLineModule;
import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductListModule;
import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductModule;
import com.torsarex.app.hyg_equipment.module.EquipmentSearchListModule;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerCommonListModule;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerListHModule;
import com.torsarex.app.hyg_equipment.module.HospitalModleListModule;
import com.torsarex.app.hyg_equipment.module.HospitalOrderExcel;
import com.torsarex.app.hyg_equipment.module.HospitalOrderPublishUserLeaderInfo;
import com.torsarex.app.hyg_equipment.module.HospitalOrderTag;
import com.torsarex.app.hyg_equipment.module.IdentityModule;
import com.torsarex.app.hyg_equipment.module.LastPublishOrderAndOrderAllCount;
import com.torsarex.app.hyg_equipment.module.MezzanineInfoModule;
import com.torsarex.app.hyg_equipment.module.MyInterestedCompanyListModule;
import com.torsarex.app.hyg_equipment.module.OrderStatusListModule;
import com.torsarex.app.hyg_equipment.module.OrderTypeModule;
import com.torsarex.app.hyg_equipment.module.PublishUserModule;
import com.torsarex.app.hyg_equipment.module.SuccessListModule;
import com.torsarex.app.hyg_equipment.module.SuccessModule;
import com.torsarex.app.hyg_equipment.module.SuccessResultBannerModule;
import com.torsarex.app.hyg_equipment.module.SuccessResultModule;
import com.torsarex.app.hyg_equipment.module.SuccessStrModule;
import com.torsarex.app.hyg_equipment.module.SuccessStringModule;
import com.torsarex.app.hyg_equipment.net.bean.ResponseBaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The request methods are static and need no instance. The only per-instance state is the result
 * and status fields declared below, which give this class a response shape of its own.
 */
public class EquipmentRequestApi extends BaseRequestApi {


    /**
     * Holds the brand data of a reply in two forms. allBrands is grouped under letter headings,
     * each with its own company list, while usedBrands is a flat list of companies.
     */
    public static class ResultDTO {
        public List<AllBrandsDTO> allBrands;
        public List<UsedBrandsDTO> usedBrands;

        /**
         * One letter group. companyNum is declared as a String, so callers that need a count must
         * convert it themselves, and brandCompanys holds the companies filed under that letter.
         */
        public static class AllBrandsDTO {
            public String letter;
            public String companyNum;
            public List<BrandCompanysDTO> brandCompanys;

            /**
             * Fields typed Object or List<?> accept any JSON value. Gson fills them with its
             * generic forms: maps for objects, lists for arrays, Double for numbers. Callers must
             * therefore cast before using them. attentionStatus stays 0 when the key is missing.
             */
            public static class BrandCompanysDTO {
                public int id;
                public String name;
                public Object displaySort;
                public Object locatedStatus;
                public String shortName;
                public String logo;
                public Object engineerNum;
                public List<?> engineers;
                public List<?> tels;
                public String initialLetter;
                public String aliasName;
                public int attentionStatus;
            }
        }

        /**
         * Declares the same fields as BrandCompanysDTO but is a separate class, so any field added
         * to one brand shape has to be added to the other as well, or Gson will silently skip it.
         */
        public static class UsedBrandsDTO {
            public int id;
            public String name;
            public Object displaySort;
            public Object locatedStatus;
            public String shortName;
            public String logo;
            public Object engineerNum;
            public List<?> engineers;
            public List<?> tels;
            public String initialLetter;
            public String aliasName;
            public int attentionStatus;
        }
    }

    /**
     * Envelope status block: code and message describe the outcome, token carries a token string,
     * and systemTime is kept as raw text rather than parsed into a date.
     */
    public static class StatusDTO {
        public int code;
        public String message;
        public String token;
        public String systemTime;
    }

    /**
     * Bound by Gson to the result key of a JSON object when this class is the target of fromJson.
     */
    public ResultDTO result;

    /**
     * Bound to the status key; stays null if the JSON has none.
     */
    public StatusDTO status;


    /**
     * Builds its body with the single-id builder urgeOrder, the same one used for order urging and
     * order-detail lookup. The company id therefore travels under whatever key that builder
     * writes. The whole response is parsed as SuccessStrModule with no ResultParser, so
     * server-side error codes arrive through onSuccess inside the module.
     */
    public static void addMyAttention(String companyId, ResponseMoldel<com.torsarex.app.hyg_equipment.module.SuccessStrModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.urgeOrder(companyId);
        HttpComponent.postRest(EquipmentRequestConst.ADD_ATTENTION_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // Parsing the raw body directly means a token failure is never reported through
                // onTokenFail here. If the body does not fit SuccessStrModule, Gson throws from
                // this line and loadMoldel.onSuccess is not reached.
                SuccessStrModule module = gson.fromJson(response, SuccessStrModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                // Only the numeric code from the transport layer is passed on. The message is
                // always strErrorMsg, never text taken from the response body.
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Identical to addMyAttention apart from the endpoint, so a change to the body format or
     * parsing must be made in both methods.
     */
    public static void removeMyAttention(String companyId, ResponseMoldel<com.torsarex.app.hyg_equipment.module.SuccessStrModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.urgeOrder(companyId);
        HttpComponent.postRest(EquipmentRequestConst.REMOVE_ATTENTION_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                SuccessStrModule module = gson.fromJson(response, SuccessStrModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Sends the parameterless body and parses the whole response as MyInterestedCompanyListModule.
     * getMyInterestedCompanyList parses the same class from the ResultParser data string instead,
     * so the two endpoints reply with that class at different JSON levels.
     */
    public static void getMyAttention(ResponseMoldel<com.torsarex.app.hyg_equipment.module.MyInterestedCompanyListModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.getNotParams();
        HttpComponent.postRest(EquipmentRequestConst.GET_MY_ATTENTION_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                MyInterestedCompanyListModule module = gson.fromJson(response, MyInterestedCompanyListModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Uses a dedicated saveMyAttention builder rather than the single-id builder used by add and
     * remove, although all three take just a companyId.
     */
    public static void saveMyAttention(String companyId, ResponseMoldel<com.torsarex.app.hyg_equipment.module.SuccessStrModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.saveMyAttention(companyId);
        HttpComponent.postRest(EquipmentRequestConst.SET_MY_ATTENTION_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                SuccessStrModule module = gson.fromJson(response, SuccessStrModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }




    /**
     * Page size is fixed at 12 and only the page number comes from the caller, so a call with
     * pageNum 3 builds getPageSizeList(3, 12). Changing the page size means editing this literal.
     */
    public static void getMyInterestedCompanyList(int pageNum, ResponseMoldel<MyInterestedCompanyListModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.getPageSizeList(pageNum, 12);
        HttpComponent.postRest(EquipmentRequestConst.GET_MY_INTERESTED_COMPANY_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // The ResultParser instance is not stored anywhere, so any routing to the three
                // callbacks below starts from its construction with the raw response.
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Only the data string handed over by the parser is parsed, not the whole
                        // response, so MyInterestedCompanyListModule must match that inner part.
                        MyInterestedCompanyListModule module = gson.fromJson(data, MyInterestedCompanyListModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // Server-reported failures keep their own code and message, unlike
                        // transport failures below, which always carry strErrorMsg.
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        // Lets the caller react to an expired or rejected token separately from
                        // ordinary failures. Only handlers that go through ResultParser can raise
                        // this callback.
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }
    /**
     * Posts the parameterless body to the all-letter company endpoint. The whole response is
     * parsed into HospitalHomeManufacturerListHModule, the same class getCompanyListBySort
     * produces.
     */
    public static void getAllLetterCompanyList(ResponseMoldel<HospitalHomeManufacturerListHModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.getNotParams();
        HttpComponent.postRest(EquipmentRequestConst.GET_HOME_ALL_LETTER_COMPANY_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                HospitalHomeManufacturerListHModule module = gson.fromJson(response, HospitalHomeManufacturerListHModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Search by company name with paging. The builder receives pageNum and name, and no page size
     * is passed from here. Results come from the ResultParser data as EquipmentSearchListModule.
     */
    public static void serchBaoxiuCompany(int pageNum, String name, ResponseMoldel<com.torsarex.app.hyg_equipment.module.EquipmentSearchListModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.serchBaoxiuCompany(pageNum, name);
        HttpComponent.postRest(EquipmentRequestConst.GET_HOME_SEARCH_COMPANY_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        EquipmentSearchListModule module = gson.fromJson(data, EquipmentSearchListModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Overload with no arguments. It has a fixed endpoint and yields a single
     * EquipmentCompanyAndProductModule, whereas the overload below takes a URL and yields a paged
     * list.
     */
    public static void queryEngineerCompanyProductLine(ResponseMoldel<com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.getNotParams();
        HttpComponent.postRest(EquipmentRequestConst.GET_HOME_QUERY_ENGINEER_COMPANY_PRODUCT_LINE, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        EquipmentCompanyAndProductModule module = gson.fromJson(data, EquipmentCompanyAndProductModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * The endpoint is supplied by the caller, so this overload serves any paged list whose data
     * fits EquipmentCompanyAndProductListModule. pageNum and size go through getPageSizeList
     * unchanged.
     */
    public static void queryEngineerCompanyProductLine(String url, int pageNum, int  size, ResponseMoldel<com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductListModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.getPageSizeList(pageNum, size);
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        EquipmentCompanyAndProductListModule module = gson.fromJson(data, EquipmentCompanyAndProductListModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }


    /**
     * Like the paged overload above, but the body also carries label, status and a creation-time
     * window. It is built by the queryVisitorOrderListByPage builder, in the order pageNum, size,
     * label, status, createStartTime, createEndTime.
     */
    public static void queryEngineerCompanyProductLine2(String url, int pageNum, int  size, String label,String status,String createStartTime,String createEndTime, ResponseMoldel<com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductListModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.queryVisitorOrderListByPage(pageNum, size,label,status,createStartTime,createEndTime);
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        EquipmentCompanyAndProductListModule module = gson.fromJson(data, EquipmentCompanyAndProductListModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }


    public static  void  upLoadVideo(List<String> videoPath, int orderId, ResponseMoldel<ResultVideoData> moldel) {
    }
    /**
     * Chooses the body format from releaseModel, while the posting and parsing stay the same for
     * both formats.
     */
    public static void queryOrderByPage(int releaseModel,String label,String status,String name, String url ,int pageNum, int  size, ResponseMoldel<com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductListModule> loadMoldel){
        // Only releaseModel == 1 selects queryOrderByPage2, which sends label, status and name.
        // Any other value, for example 0, uses queryOrderByPage with just name and paging, so the
        // label and status arguments are dropped.
        String params = releaseModel==1?EquiomentRequestEntityBuilder.queryOrderByPage2(label,status,name,pageNum, size):EquiomentRequestEntityBuilder.queryOrderByPage(name,pageNum, size);
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        EquipmentCompanyAndProductListModule module = gson.fromJson(data, EquipmentCompanyAndProductListModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Paged inner-order listing with a status, a label and a creation-time window. The endpoint
     * comes from the caller.
     */
    public static void queryHospitalOrderByPage(String label,String createStartTime,String createEndTime,String status, String url ,int pageNum, int  size, ResponseMoldel<com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductListModule> loadMoldel){
        // The builder takes status first, while this method takes label first. In a call with
        // ("A", s, e, "2", …), for example, the builder receives status "2", then label "A", then
        // s and e.
        String params = EquiomentRequestEntityBuilder.queryInnerOrderByPage2(status,label,createStartTime,createEndTime,pageNum, size);
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        EquipmentCompanyAndProductListModule module = gson.fromJson(data, EquipmentCompanyAndProductListModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * The phrase is sent together with paging to a fixed endpoint. The data is parsed into
     * EquipmentSearchListModule, the same class the company search returns.
     */
    public static void getLetterCompanyCardPage(String phrase,int pageNum, int  size, ResponseMoldel<com.torsarex.app.hyg_equipment.module.EquipmentSearchListModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.getLetterCompanyCardPage(phrase,pageNum, size);
        HttpComponent.postRest(EquipmentRequestConst.GET_LETTER_COMPANY_CARD_PAGE_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        EquipmentSearchListModule module = gson.fromJson(data, EquipmentSearchListModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Fetches order base data with no parameters. The ResultParser data is parsed as
     * OrderTypeModule.
     */
    public static void getBaseDataByOrder(ResponseMoldel<com.torsarex.app.hyg_equipment.module.OrderTypeModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.getNotParams();
        HttpComponent.postRest(EquipmentRequestConst.GET_DATA_BY_ORDER, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {

             new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        OrderTypeModule module = gson.fromJson(data, OrderTypeModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * The whole response is parsed into AllProductLineModule. The handler has no token-failure
     * path, because no ResultParser is involved.
     */
    public static void getProductLineAll(ResponseMoldel<com.torsarex.app.hyg_equipment.module.AllProductLineModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.getNotParams();
        HttpComponent.postRest(EquipmentRequestConst.GET_PRODUCT_LINE_ALL_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                AllProductLineModule module = gson.fromJson(response, AllProductLineModule.class);
                loadMoldel.onSuccess(module);
            }



            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Department data is parsed into AllProductLineModule, the same class used for product lines,
     * so the department endpoint must reply in the product-line shape.
     */
    public static void getHospitalDeptAll(ResponseMoldel<com.torsarex.app.hyg_equipment.module.AllProductLineModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.getNotParams();
        HttpComponent.postRest(EquipmentRequestConst.GET_DEPT_ALL_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                AllProductLineModule module = gson.fromJson(response, AllProductLineModule.class);
                loadMoldel.onSuccess(module);
            }



            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }
    /**
     * The sort value is turned into a body by getCompanyListBySort and posted to the brand-list
     * endpoint. The full response is parsed into HospitalHomeManufacturerListHModule.
     */
    public static void getCompanyListBySort(String sort,ResponseMoldel<HospitalHomeManufacturerListHModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.getCompanyListBySort(sort);
        HttpComponent.postRest(EquipmentRequestConst.GET_BAND_ALL_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                HospitalHomeManufacturerListHModule module = gson.fromJson(response, HospitalHomeManufacturerListHModule.class);
                loadMoldel.onSuccess(module);
            }



            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Shares its body builder with getCompanyListBySort but posts to a second endpoint and parses
     * into HospitalHomeManufacturerCommonListModule.
     */
    public static void getCompanyListBySort2(String sort,ResponseMoldel<HospitalHomeManufacturerCommonListModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.getCompanyListBySort(sort);
        HttpComponent.postRest(EquipmentRequestConst.GET_BAND_ALL_LIST2, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // Writes the full raw response to logcat at info level under this method's name
                // before parsing.
                Log.i("getCompanyListBySort2", "onSuccess: " + response);
                HospitalHomeManufacturerCommonListModule module = gson.fromJson(response, HospitalHomeManufacturerCommonListModule.class);
                loadMoldel.onSuccess(module);
            }



            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Builds the body from an id and a type string, then parses the full response as
     * HospitalModleListModule after logging it.
     */
    public static void getModelList(String id,String type,ResponseMoldel<HospitalModleListModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.getModelList(id, type);
        HttpComponent.postRest(EquipmentRequestConst.GET_MODEL_ALL_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // Logs the complete response text at info level, tagged with the method name.
                Log.i("getModelList", "onSuccess: " + response);
                HospitalModleListModule module = gson.fromJson(response, HospitalModleListModule.class);
                loadMoldel.onSuccess(module);
            }


            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }
    /**
     * Sends firmFlag and the product-line id through setTopByProductLine. The reply is parsed
     * whole as SuccessModule.
     */
    public static void setTopByProductLine(String firmFlag,String id,ResponseMoldel<com.torsarex.app.hyg_equipment.module.SuccessModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.setTopByProductLine(firmFlag, id);
        HttpComponent.postRest(EquipmentRequestConst.GET_PRODUCT_LINE_SET_TOP, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                SuccessModule module = gson.fromJson(response, SuccessModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }
    /**
     * Same flow as setTopByProductLine, but with a department-specific builder and endpoint.
     */
    public static void setTopByHospitalDept(String firmFlag,String id,ResponseMoldel<com.torsarex.app.hyg_equipment.module.SuccessModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.setTopByHospitalDept(firmFlag, id);
        HttpComponent.postRest(EquipmentRequestConst.GET_DEPT_LINE_SET_TOP, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                SuccessModule module = gson.fromJson(response, SuccessModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }
    /**
     * Shares its builder with cancelOrderByPublishUser and differs only in posting to the
     * inner-order cancel endpoint. The ResultParser data is parsed as SuccessResultModule.
     */
    public static void cancelOrderByPublishUserInner(String number,String id,ResponseMoldel<com.torsarex.app.hyg_equipment.module.SuccessResultModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.cancelOrderByPublishUser(number, id);
        HttpComponent.postRest(EquipmentRequestConst.GET_CANCEL_ORDER_PUBLISH_USER_INNER_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        SuccessResultModule module = gson.fromJson(data, SuccessResultModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Cancels through the standard endpoint using the number and id given. Server failures and
     * token failures come back through the parser callbacks.
     */
    public static void cancelOrderByPublishUser(String number,String id,ResponseMoldel<com.torsarex.app.hyg_equipment.module.SuccessResultModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.cancelOrderByPublishUser(number, id);
        HttpComponent.postRest(EquipmentRequestConst.GET_CANCEL_ORDER_PUBLISH_USER_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        SuccessResultModule module = gson.fromJson(data, SuccessResultModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }
    /**
     * Uses the setTopByOrder builder, the same as setTopByOrder below, but targets the inner
     * endpoint. The body format for both must stay in step.
     */
    public static void setTopByOrderInner(String firmFlag,String id,ResponseMoldel<com.torsarex.app.hyg_equipment.module.SuccessModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.setTopByOrder(firmFlag, id);
        HttpComponent.postRest(EquipmentRequestConst.GET_ORDER_LINE_SET_TOP_INNER, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                SuccessModule module = gson.fromJson(response, SuccessModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }
    /**
     * Pins or unpins an order according to firmFlag. The whole response is parsed as
     * SuccessModule, so server error codes must be read from that module.
     */
    public static void setTopByOrder(String firmFlag,String id,ResponseMoldel<com.torsarex.app.hyg_equipment.module.SuccessModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.setTopByOrder(firmFlag, id);
        HttpComponent.postRest(EquipmentRequestConst.GET_ORDER_LINE_SET_TOP, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                SuccessModule module = gson.fromJson(response, SuccessModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }
    /**
     * Sends firmFlag and id through setStarFlagByOrder. Like the top-setting calls, it parses the
     * whole body and never raises onTokenFail.
     */
    public static void setStarFlagByOrder(String firmFlag,String id,ResponseMoldel<com.torsarex.app.hyg_equipment.module.SuccessModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.setStarFlagByOrder(firmFlag, id);
        HttpComponent.postRest(EquipmentRequestConst.GET_ORDER_START_FLAG_TOP, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                SuccessModule module = gson.fromJson(response, SuccessModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Posts the single-id body for the order. The reply is parsed whole into SuccessModule.
     */
    public static void urgeOrder(String id,ResponseMoldel<com.torsarex.app.hyg_equipment.module.SuccessModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.urgeOrder(id);
        HttpComponent.postRest(EquipmentRequestConst.GET_ORDER_URGE_LINE_SET_TOP, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                SuccessModule module = gson.fromJson(response, SuccessModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }



    /**
     * Loads order-status counts from the inner endpoint, whose URL does not depend on type. type
     * only chooses what goes into the body.
     */
    public static void getOrderStatusInnerList(String startTime, String endTime,String number,int type, ResponseMoldel<OrderStatusListModule> loadMoldel) {
        // type == 2 sends the parameterless body and ignores startTime, endTime and number. Any
        // other value, for example 1, sends all three through setTimeParams2.
        String params =  type==2?EquiomentRequestEntityBuilder.getNotParams():EquiomentRequestEntityBuilder.setTimeParams2(startTime, endTime,number);
        HttpComponent.postRest(EquipmentRequestConst.GET_ENGINEER_ORDER_STATUS_INNER_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                OrderStatusListModule module = gson.fromJson(response, OrderStatusListModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * The four filters go through the four-argument setTimeParams2 overload, in the order
     * startTime, endTime, status, label. The ResultParser data is parsed into HospitalOrderExcel.
     */
    public static void exportHospitalOrderExcel(String startTime, String endTime,String status,String label, ResponseMoldel<HospitalOrderExcel> loadMoldel) {
        String params = EquiomentRequestEntityBuilder.setTimeParams2(startTime, endTime,status,label);
        HttpComponent.postRest(EquipmentRequestConst.EXPORT_HOSPITAL_ORDER_EXCEL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // A fresh Gson instance is created here instead of the gson used
                        // elsewhere, so any configuration carried by that one does not apply to
                        // this parse.
                        HospitalOrderExcel city = new Gson().fromJson(data, HospitalOrderExcel.class);
                        loadMoldel.onSuccess(city);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * The entire response, envelope included, is parsed into ResponseBaseBean holding a list of
     * PublishUserModule. Callers must therefore check the envelope themselves, because no
     * ResultParser screens it.
     */
    public static void queryHospitalOrderPublishUserListAll(ResponseMoldel<ResponseBaseBean<List<PublishUserModule>>> loadMoldel) {
        HttpComponent.postRest(EquipmentRequestConst.QUERY_HOSPITAL_ORDER_PUBLISH_USER_LIST_ALL, EquiomentRequestEntityBuilder.getNotParams(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // A TypeToken subclass keeps the nested generic type. Without it, erasure would
                // leave Gson unable to tell that the list elements are PublishUserModule, and it
                // would produce maps instead.
                Type type = new TypeToken<ResponseBaseBean<List<PublishUserModule>>>(){}.getType();
                ResponseBaseBean<List<PublishUserModule>> userModule = new Gson().fromJson(response,type);
                loadMoldel.onSuccess(userModule);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }


    /**
     * type selects both the endpoint and the body, so the two always change together.
     */
    public static void getOrderStatusList(String startTime, String endTime,int type, ResponseMoldel<OrderStatusListModule> loadMoldel) {
        // type == 2 sends the parameterless body. Any other value sends the start and end times
        // through the two-argument setTimeParams.
        String params =  type==2?EquiomentRequestEntityBuilder.getNotParams():EquiomentRequestEntityBuilder.setTimeParams(startTime, endTime);
        // type == 2 posts to the engineer status endpoint and every other value to the hospital
        // one. type 1, for example, gives the hospital URL with a timed body.
        HttpComponent.postRest( type==2?EquipmentRequestConst.GET_ENGINEER_ORDER_STATUS_LIST:EquipmentRequestConst.GET_HOSPITAL_ORDER_STATUS_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                OrderStatusListModule module = gson.fromJson(response, OrderStatusListModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }
    /**
     * Paged listing against a caller-given URL. It uses plain getPageSizeList with no filters,
     * unlike queryEngineerCompanyProductLine2, which adds label, status and time fields.
     */
    public static void queryVisitorOrderListByPage(String url,int pageNum, int  size, ResponseMoldel<com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductListModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.getPageSizeList(pageNum, size);
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        EquipmentCompanyAndProductListModule module = gson.fromJson(data, EquipmentCompanyAndProductListModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }
    /**
     * Sends productLineId, hospitalDeptId and areaCode. The whole response is parsed as
     * EquipmentCompanyAndProductModule without a ResultParser.
     */
    public static void queryOrderStatusInfoByVisitor(String productLineId,String hospitalDeptId,String areaCode,ResponseMoldel<com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.queryOrderStatusInfoByVisitor(productLineId, hospitalDeptId, areaCode);
        HttpComponent.postRest(EquipmentRequestConst.GET_PRODUCT_ORDER_STATUS_VISITOR_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                    EquipmentCompanyAndProductModule module = gson.fromJson(response, EquipmentCompanyAndProductModule.class);
                    loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Takes the same three ids as queryOrderStatusInfoByVisitor plus a status. Here the module is
     * parsed from the ResultParser data rather than the full body, so the two endpoints carry this
     * class at different JSON levels.
     */
    public static void queryProductLineCityInfo(String productLineId,String hospitalDeptId,String areaCode,String status,ResponseMoldel<com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.queryProductLineCityInfo(productLineId, hospitalDeptId, areaCode,status);
        HttpComponent.postRest(EquipmentRequestConst.GET_PRODUCT_LINE_CITY_INFO_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        EquipmentCompanyAndProductModule module = gson.fromJson(data, EquipmentCompanyAndProductModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Statistics request with no parameters. The ResultParser data is read as
     * EquipmentCompanyAndProductModule.
     */
    public static void getBaoxiuOrderStatistics(ResponseMoldel<com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.getNotParams();
        HttpComponent.postRest(EquipmentRequestConst.GET_BAO_XIU_ORDER_STATISTICS_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        EquipmentCompanyAndProductModule module = gson.fromJson(data, EquipmentCompanyAndProductModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }


    /**
     * Company statistics are parsed from the full body into SuccessStringModule. Unlike the order
     * statistics call above, the handler has no token-failure path.
     */
    public static void getBaoxiuCompanyStatistics(ResponseMoldel<SuccessStringModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.getNotParams();
        HttpComponent.postRest(EquipmentRequestConst.GET_BAO_XIU_COMPANY_STATISTICS_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                SuccessStringModule module = gson.fromJson(response, SuccessStringModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }


    /**
     * The body comes from the dedicated getBaoxiuBanner builder rather than getNotParams, although
     * the method takes no arguments. The data is parsed into SuccessResultBannerModule.
     */
    public static void getBaoxiuBanner(ResponseMoldel<com.torsarex.app.hyg_equipment.module.SuccessResultBannerModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.getBaoxiuBanner();
        HttpComponent.postRest(EquipmentRequestConst.GET_BAO_XIU_BANNER_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        SuccessResultBannerModule module = gson.fromJson(data, SuccessResultBannerModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * The caller's request string is posted as the body without change, so it must already be in
     * the format the inner publish endpoint expects.
     */
    public static void publishOrderInner(String request,ResponseMoldel<com.torsarex.app.hyg_equipment.module.SuccessResultModule> loadMoldel){
        String params = request;
        HttpComponent.postRest(EquipmentRequestConst.GET_BAO_XIU_PUBLISH_ORDER_INNER_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        SuccessResultModule module = gson.fromJson(data, SuccessResultModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Same as publishOrderInner except for the endpoint. Both take a prebuilt body and parse the
     * ResultParser data into SuccessResultModule.
     */
    public static void publishOrder(String request,ResponseMoldel<com.torsarex.app.hyg_equipment.module.SuccessResultModule> loadMoldel){
        String params = request;
        HttpComponent.postRest(EquipmentRequestConst.GET_BAO_XIU_PUBLISH_ORDER_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        SuccessResultModule module = gson.fromJson(data, SuccessResultModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Posts the prebuilt sign request unchanged to the sign endpoint. Server and token failures
     * are forwarded by the parser callbacks.
     */
    public static void signOrder(String request,ResponseMoldel<com.torsarex.app.hyg_equipment.module.SuccessResultModule> loadMoldel){
        String params = request;
        HttpComponent.postRest(EquipmentRequestConst.GET_BAO_XIU_ORDER_SIGN_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        SuccessResultModule module = gson.fromJson(data, SuccessResultModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Builds the body from the order number and the user id. The ResultParser data is parsed into
     * SuccessResultModule.
     */
    public static void acceptOrder(String orderNum,String userId,ResponseMoldel<com.torsarex.app.hyg_equipment.module.SuccessResultModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.acceptOrder(orderNum,userId);
        HttpComponent.postRest(EquipmentRequestConst.GET_ORDER_ACCEPT_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        SuccessResultModule module = gson.fromJson(data, SuccessResultModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * The order id is wrapped by the single-id builder, and the parsed data arrives as
     * EquipmentCompanyAndProductModule.
     */
    public static void queryOrderDetailById(String orderId,int typeReboot, ResponseMoldel<com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductModule> loadMoldel) {
        String params = EquiomentRequestEntityBuilder.urgeOrder(orderId);
        // Only typeReboot == 3 selects the transfer-detail endpoint. Every other value, for
        // example 0 or 2, fetches from the ordinary detail endpoint with the same body.
        HttpComponent.postRest(typeReboot==3?EquipmentRequestConst.GET_ORDER_DETAILS_TRANSFER_ID_URL:EquipmentRequestConst.GET_ORDER_DETAILS_ID_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        EquipmentCompanyAndProductModule module = gson.fromJson(data, EquipmentCompanyAndProductModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }


    /**
     * Fetches the current identity with no parameters. The ResultParser data is parsed into
     * IdentityModule.
     */
    public static void getEngineerIdentity(ResponseMoldel<com.torsarex.app.hyg_equipment.module.IdentityModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.getNotParams();
        HttpComponent.postRest(EquipmentRequestConst.GET_ENGINEER_IDENTITY_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        IdentityModule module = gson.fromJson(data, IdentityModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * shopId and type are passed to the hitBaoxiuCompanyCrad builder. The full reply is parsed
     * into SuccessStringModule, with no token-failure path.
     */
    public static void hitBaoxiuCompanyCrad(String shopId,String type, ResponseMoldel<SuccessStringModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.hitBaoxiuCompanyCrad(shopId,type);
        HttpComponent.postRest(EquipmentRequestConst.GET_COMPANY_CARD_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                SuccessStringModule module = gson.fromJson(response, SuccessStringModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Sends userId and shopId to the engineer endpoint. The reply is parsed whole into
     * SuccessStringModule.
     */
    public static void telEngineer(String userId,String shopId, ResponseMoldel<SuccessStringModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.telEngineer(userId,shopId);
        HttpComponent.postRest(EquipmentRequestConst.GET_TEL_ENGINEER_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                SuccessStringModule module = gson.fromJson(response, SuccessStringModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * The four strings go to the telCompany builder in the order given here. A swapped argument
     * would send the wrong value under each key.
     */
    public static void telCompany(String manuName,String brandLeveledName,String tel,String address, ResponseMoldel<SuccessStringModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.telCompany(manuName,brandLeveledName,tel,address);
        HttpComponent.postRest(EquipmentRequestConst.GET_TEL_COMPANY_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                SuccessStringModule module = gson.fromJson(response, SuccessStringModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Unlike publishOrder, the request string is passed through the saveEngineerIdentity builder
     * before posting, so callers supply its input rather than a finished body.
     */
    public static void saveEngineerIdentity(String request, ResponseMoldel<SuccessStringModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.saveEngineerIdentity(request);
        HttpComponent.postRest(EquipmentRequestConst.SAVE_ENGINEER_IDENTITY, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                SuccessStringModule module = gson.fromJson(response, SuccessStringModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }



    /**
     * Posts the prebuilt repair record unchanged to the inner endpoint. Results come through the
     * ResultParser callbacks as SuccessResultModule.
     */
    public static void repairOrderInner(String request, ResponseMoldel<SuccessResultModule> loadMoldel){
        String params = request;
        HttpComponent.postRest(EquipmentRequestConst.SET_ORDER_RECORD_INNER_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        SuccessResultModule module = gson.fromJson(data, SuccessResultModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };

            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }
    /**
     * Same as repairOrderInner apart from the endpoint, so both take a body in the same prebuilt
     * form.
     */
    public static void repairOrder(String request, ResponseMoldel<SuccessResultModule> loadMoldel){
        String params = request;
        HttpComponent.postRest(EquipmentRequestConst.SET_ORDER_RECORD_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        SuccessResultModule module = gson.fromJson(data, SuccessResultModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };

            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Posts to the video endpoint in CommonConst rather than EquipmentRequestConst. The request
     * string is sent unchanged, and the parser data becomes SuccessResultModule.
     */
    public static void createUploadVideo(String request, ResponseMoldel<SuccessResultModule> loadMoldel){
        String params = request;
        HttpComponent.postRest(CommonConst.VIDEO_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        SuccessResultModule module = gson.fromJson(data, SuccessResultModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Sends the parameterless body. The ResultParser data is parsed as a single
     * HospitalOrderPublishUserLeaderInfo.
     */
    public static void queryHospitalOrderPublishUserLeaderInfo(ResponseMoldel<HospitalOrderPublishUserLeaderInfo> loadMoldel) {
        HttpComponent.postRest(EquipmentRequestConst.QUERY_HOSPITAL_ORDER_PUBLISH_USER_LEADER_INFO, EquiomentRequestEntityBuilder.getNotParams(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {

                        Type type = new TypeToken<HospitalOrderPublishUserLeaderInfo>(){}.getType();
                        // A plain class argument is enough here because
                        // HospitalOrderPublishUserLeaderInfo has no type parameters.
                        HospitalOrderPublishUserLeaderInfo info = gson.fromJson(data,HospitalOrderPublishUserLeaderInfo.class);
                        loadMoldel.onSuccess(info);

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * hospitalFlag is wrapped by setHospitalOrderTagList. The parser's data must be a JSON array
     * of tags.
     */
    public static void getHospitalOrderTagList(String hospitalFlag,ResponseMoldel<List<HospitalOrderTag>> loadMoldel) {
        HttpComponent.postRest(EquipmentRequestConst.GET_HOSPITAL_ORDER_TAG_LIST,EquiomentRequestEntityBuilder.setHospitalOrderTagList(hospitalFlag),new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The TypeToken keeps the element type, so each entry becomes a
                        // HospitalOrderTag rather than a generic map.
                        Type type = new TypeToken<List<HospitalOrderTag>>(){}.getType();
                        List<HospitalOrderTag> result = gson.fromJson(data,type);
                        loadMoldel.onSuccess(result);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }
    /**
     * Fetches the last published order together with the total order count in one reply. The data
     * is parsed into LastPublishOrderAndOrderAllCount.
     */
    public static void getLastPublishOrderAndOrderAllCount(ResponseMoldel<LastPublishOrderAndOrderAllCount> loadMoldel) {
        HttpComponent.postRest(EquipmentRequestConst.GET_LAST_PUBLISH_ORDER_AND_ORDER_ALL_COUNT, EquiomentRequestEntityBuilder.getNotParams(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        LastPublishOrderAndOrderAllCount orderAllCount = gson.fromJson(data,LastPublishOrderAndOrderAllCount.class);
                        loadMoldel.onSuccess(orderAllCount);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Same flow as createUploadVideo but posts to the refresh URL in CommonConst, with the
     * caller's string as the body.
     */
    public static void refreshUploadVideo(String request, ResponseMoldel<SuccessResultModule> loadMoldel){
        String params = request;
        HttpComponent.postRest(CommonConst.VIDEO_REFRESH_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        SuccessResultModule module = gson.fromJson(data, SuccessResultModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * The key string itself is the body, sent without a builder, to an endpoint defined in
     * CommonConst. The parser data becomes MezzanineInfoModule.
     */
    public static void getMezzanineInfo(String key, ResponseMoldel<MezzanineInfoModule> loadMoldel){
        String params = key;
        HttpComponent.postRest(CommonConst.GET_MEZZANINE_IF_FO, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        MezzanineInfoModule module = gson.fromJson(data, MezzanineInfoModule.class);
                        loadMoldel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        loadMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        loadMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }
    /**
     * buyTel is wrapped by the getUserExtendInfo builder. The full reply is parsed into
     * SuccessListModule, so any error status must be read from that module.
     */
    public static void getUserExtendInfo(String buyTel, ResponseMoldel<SuccessListModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.getUserExtendInfo(buyTel);
        HttpComponent.postRest(EquipmentRequestConst.USER_EXTEND_INFO, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                SuccessListModule module = gson.fromJson(response, SuccessListModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }

    /**
     * Records a phone action for an order by sending the orderId and telFlag strings. The whole
     * response is parsed as SuccessModule, without a ResultParser.
     */
    public static void insertOrderTelRecord(String orderId,String  telFlag, ResponseMoldel<com.torsarex.app.hyg_equipment.module.SuccessModule> loadMoldel){
        String params = EquiomentRequestEntityBuilder.insertOrderTelRecord(orderId, telFlag);
        HttpComponent.postRest(EquipmentRequestConst.INSERT_ORDER_TEL_RECORD, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                SuccessModule module = gson.fromJson(response, SuccessModule.class);
                loadMoldel.onSuccess(module);
            }

            @Override
            public void onFailure(int code) {
                loadMoldel.onFailure(code, strErrorMsg);

            }
        });
    }


}
