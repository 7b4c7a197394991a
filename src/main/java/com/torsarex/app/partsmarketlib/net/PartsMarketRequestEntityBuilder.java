/*
 * Builds request payloads for the parts-market features as static helpers, in two shapes. Most
 * methods start from the shared parameter map returned by the inherited buildPartsMarketCommonData
 * and add flat string fields. Some of them also nest a JSON object, or a Gson-serialised model, as
 * a single string under the key "param". The String-returning methods take the JSON text from the
 * inherited buildCommonData for a named method, parse it, attach a "params" object and return the
 * serialised envelope, or null if any step throws. The class has no fields, so no state carries
 * over between calls and the methods can be called in any order.
 */
package com.torsarex.app.partsmarketlib.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.model.ModelParamsModel;
import com.torsarex.app.partsmarketlib.model.OfferOrderGoodsDetailModel;
import com.torsarex.app.partsmarketlib.model.RequestCommentModelList;
import com.torsarex.app.partsmarketlib.model.requestmodel.ParsMarketRequestStoreModel;
import com.torsarex.app.partsmarketlib.model.requestmodel.PartsMarketRequestAddOrderModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is a static factory, so callers use the class name directly and never create an
 * instance.
 */
public class PartsMarketRequestEntityBuilder extends BaseRequestEntityBuilder {
    // 获取用户间未读消息数量
    public static Map<String,String>  generateUnReadMessage(){
        // The unread-count request carries only the shared base parameters, so the map is returned
        // unchanged.
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        return mParamsMap;
    }

    /**
     * // 获取所有的收货地址列表
     * @return
     */
    public static String getAddressList() {
        JSONObject j = null;
        try {
            // The base builder supplies the envelope for the "appPageList" method. If that text is
            // not valid JSON, the JSONObject constructor throws, the catch below handles it and
            // the method returns null.
            String s = buildCommonData("appPageList");
            j = new JSONObject(s);
            // An empty params object is still attached, so the envelope always has the key, for
            // example ending in "params":{}.
            JSONObject param = new JSONObject();
            j.put("params", param);
            return j.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This point is reached only after an exception, so callers must be ready for a null body.
        return null;
    }

    public static Map<String,String> generateChatList(){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        return mParamsMap;
    }
    public static Map<String,String> generateBeginChat(String storeId){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // storeId is stored as given, without the empty check that the comment builders use.
        mParamsMap.put("storeId",storeId);
        return mParamsMap;
    }
    public static Map<String,String> generateSendPersonalMessage(String storeId,String userId,String content){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        mParamsMap.put("storeId",storeId);
        mParamsMap.put("userId",userId);
        mParamsMap.put("content",content);
        // The sender is fixed to the literal "user" on every call, and callers cannot choose
        // another value.
        mParamsMap.put("sender","user");
        return mParamsMap;
    }
    public static Map<String,String> generateIsTopChat(String id, int isTop){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        mParamsMap.put("id",id);
        // The int becomes decimal text through concatenation, so isTop 1 is sent as "1" and 0 as
        // "0".
        mParamsMap.put("istop",""+isTop);
        return mParamsMap;
    }
    public static Map<String,String> generateDeleteChat(String ids){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        mParamsMap.put("ids",ids);
        // ids travels as one string, so the caller decides how several ids are joined. The flag is
        // always the literal "user".
        mParamsMap.put("flag","user");
        return mParamsMap;
    }

    public static Map<String,String> generateCommenDetail(String commentId){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // The comment id is added without an empty check.
        mParamsMap.put("commentId",commentId);
        return mParamsMap;
    }

    public static Map<String,String> generateCommentReply(String mainCommentId){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        mParamsMap.put("mainCommentId",mainCommentId);
        return mParamsMap;
    }


    public static Map<String, String> generateCommentList(String goodId, int currentPage, int countPerPage) {
        Map<String,String> mParamsMap = buildPartsMarketCommonData();

        mParamsMap.put("goodId", goodId);
        // Paging values are sent as decimal strings, so page 2 with 20 per page gives "2" and
        // "20". Nothing checks the range, so zero or negative numbers pass through.
        mParamsMap.put("currentPage", currentPage + "");
        mParamsMap.put("countPerPage", countPerPage + "");
        return mParamsMap;
    }
    // 只添加非空的参数
    public static Map<String,String> generateGoodComment(String mainCommentId,String content, String parentId, String commentId){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // Each of the four fields is added only when StringUtils.isStringEmpty says it is not
        // empty. A call such as ("", "nice", "", "c1") therefore sends only content and commentId
        // on top of the base data.
        if(StringUtils.isStringEmpty(mainCommentId)==false){
            mParamsMap.put("mainCommentId",mainCommentId);
        }
        if(StringUtils.isStringEmpty(content)==false){
            // content is already a String, so the concatenation leaves its text unchanged.
            mParamsMap.put("content",""+content);
        }
        if(StringUtils.isStringEmpty(parentId)==false){
            mParamsMap.put("parentId",parentId);
        }
        if(StringUtils.isStringEmpty(commentId)==false){
            mParamsMap.put("commentId",commentId);
        }
        return mParamsMap;
    }

    public static Map<String,String> generateEnquiryClose(String ids){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // ids is passed through as one string, in whatever joined form the caller built.
        mParamsMap.put("ids",ids);
        return mParamsMap;
    }

    public static Map<String,String> generateSendEmail(String id, String toAddress){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        mParamsMap.put("id",id);
        mParamsMap.put("toAddress",toAddress);
        return mParamsMap;
    }

    public static Map<String,String> generateEnquiryDelete(String ids){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        mParamsMap.put("ids",ids);
        // This map has the same shape as generateDeleteChat: the caller's ids plus flag "user".
        mParamsMap.put("flag","user");
        return mParamsMap;
    }

    public static Map<String,String> generateGetCarts(){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        return mParamsMap;
    }
    public static Map<String,String> generateEnquiryCount(){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // storeId is always the empty string, so "param" is always the text {"storeId":""}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeId","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mParamsMap.put("param",jsonObject.toString());
        return mParamsMap;
    }

    public static Map<String,String> generateEnquiryRemind(String storeId,String enquiryId){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // The param text comes from HashMap.toString, not from JSON. storeId "5" and enquiryId "9"
        // give something like {storeId=5, enquiryId=9}, which the replace turns into {storeId:5,
        // enquiryId:9}.
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("storeId",storeId);
        paramMap.put("enquiryId",enquiryId);
        // The values stay unquoted, the key order follows HashMap iteration, and any '=' inside
        // either value is also rewritten to ':'.
        mParamsMap.put("param",paramMap.toString().replace("=",":"));
        return mParamsMap;
    }

    public static Map<String,String> generateDeleteEnquiry(String ids){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // ids "1,2" gives param {"ids":"1,2"}. JSONObject.put with a null value removes the key,
        // so a null ids gives "{}".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ids",ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mParamsMap.put("param",jsonObject.toString());
        return mParamsMap;
    }
    public static Map<String,String> generateGetGoodsEnquiry(String id){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // This builds the same single-key JSON wrapper as generateDeleteEnquiry, keyed "id"
        // instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mParamsMap.put("param",jsonObject.toString());
        return mParamsMap;
    }

    public static Map<String,String> generateCartDeleteParam(String goodIds) {
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // goodIds goes in flat, not wrapped in a JSON param.
        mParamsMap.put("goodIds",goodIds);
        return mParamsMap;
    }
    public static Map<String,String> generateQueryGoodsEnquiryList(int currentPage,int countPerPage,String orderfield,String order){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        JSONObject jsonObject = new JSONObject();
        try {
            // Paging values are put as strings rather than numbers, so the JSON reads
            // {"currentPage":"1","countPerPage":"10",...}. A null orderfield or order leaves that
            // key out, because put with null removes it.
            jsonObject.put("currentPage",currentPage+"");
            jsonObject.put("countPerPage",countPerPage+"");
            jsonObject.put("orderfield",orderfield);
            jsonObject.put("order",order);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mParamsMap.put("param",jsonObject.toString());
        return mParamsMap;
    }
    public static Map<String, String> generateQueryStoreEnquiry(int page,int size,String categoryId,String brandId,String provinceName,String cityName) {
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // This request uses the key names "page" and "size", not the "currentPage" and
        // "countPerPage" used elsewhere.
        mParamsMap.put("page",page+"");
        mParamsMap.put("size",size+"");
        // categoryId and brandId are optional filters and are left out when empty.
        if (StringUtils.isStringEmpty(categoryId) == false) {
            mParamsMap.put("categoryId",categoryId);
        }
        if (StringUtils.isStringEmpty(brandId) == false) {
            mParamsMap.put("brandId",brandId);
        }

        // The region fields always get a value, because an empty input is replaced by the literal
        // 全国. A call with ("", null) sends 全国 for both provinceName and cityName.
        if (StringUtils.isStringEmpty(provinceName) == false) {
            mParamsMap.put("provinceName",provinceName);
        }else {
            mParamsMap.put("provinceName","全国");
        }
        if (StringUtils.isStringEmpty(cityName) == false) {
            mParamsMap.put("cityName",cityName);
        }else {
            mParamsMap.put("cityName","全国");
        }
        return mParamsMap;
    }

    public static Map<String,String> generateMinusCart(String goodsId,String number){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // Both fields are optional. An empty number leaves the key out instead of sending zero.
        if (StringUtils.isStringEmpty(goodsId) == false) {
            mParamsMap.put("goodsId",goodsId);
        }
        if (StringUtils.isStringEmpty(number) == false) {
            mParamsMap.put("number",number);
        }
        return mParamsMap;
    }

    public static Map<String,String> generateAddCart(String goodsId,String number){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // This builds the same map shape as generateMinusCart; only the name differs.
        if (StringUtils.isStringEmpty(goodsId) == false) {
            mParamsMap.put("goodsId",goodsId);
        }
        if (StringUtils.isStringEmpty(number) == false) {
            mParamsMap.put("number",number);
        }
        return mParamsMap;
    }

    public static Map<String, String> addEnquiry(List<ParsMarketRequestStoreModel> dataList) {
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // Gson serialises the whole list into a JSON array string under "param". An empty list
        // gives "[]" and a null list gives "null".
        mParamsMap.put("param",new Gson().toJson(dataList));
        return mParamsMap;
    }

    public static Map<String, String> getEnquiryGoods(String id){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // This has the same {"id":...} wrapper as generateGetGoodsEnquiry, and a null id produces
        // "{}".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mParamsMap.put("param",jsonObject.toString());
        return mParamsMap;
    }

    public static Map<String,String> updateMyEnquiryGoods(String id,String remark,String offerCompany,String clienteleName){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // All four values go into one JSON object. JSONObject.put drops any null argument, so only
        // the non-null ones appear in "param".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
            jsonObject.put("clienteleName",clienteleName);
            jsonObject.put("offerCompany",offerCompany);
            jsonObject.put("remark",remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mParamsMap.put("param",jsonObject.toString());
        return mParamsMap;
    }
    public static Map<String,String> deleteEnquiryGoods(String id){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // This has the same single-key wrapper as getEnquiryGoods.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mParamsMap.put("param",jsonObject.toString());
        return mParamsMap;
    }

    /**
     * 提交报价
     *
     * @param data
     * @return
     */
    public static Map<String, String> updateEnquiryGoods(OfferOrderGoodsDetailModel data) {
        Map<String, String> paramsMap = buildPartsMarketCommonData();
        // Gson serialises the model's fields into the JSON text, so the key names sent follow the
        // model's field names.
        paramsMap.put("param", new Gson().toJson(data));
        return paramsMap;
    }
    /**
     * 下订单
     *
     * @return
     */
    public static Map<String, String> generateAddOrderData(PartsMarketRequestAddOrderModel model) {
        Map<String, String> paramsMap = buildPartsMarketCommonData();
        Gson gson = new Gson();
        // The order model is serialised whole into "param", in the same way as updateEnquiryGoods.
        paramsMap.put("param", gson.toJson(model));
        return paramsMap;
    }

    public static Map<String,String> myEnquiry(String ids){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // This is the {"ids":...} wrapper, with the same shape as generateDeleteEnquiry.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ids",ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mParamsMap.put("param",jsonObject.toString());
        return mParamsMap;
    }

    // 询价列表 接口
    public static Map<String, String> enquiryList(int page, int pageSize, String listLocation) {
        Map<String, String> map = buildPartsMarketCommonData();
        map.put("page", page + "");
        map.put("size", pageSize + "");
        // Concatenation turns a null listLocation into the text "null" instead of leaving the key
        // out. The paging keys are "page" and "size".
        map.put("status", listLocation + "");
        return map;
    }

    public static Map<String,String> generateGetGoodDetail(String id){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // The id is optional, so an empty id sends only the base data.
        if (StringUtils.isStringEmpty(id) == false) {
            mParamsMap.put("id",id);
        }
        return mParamsMap;
    }

    /**
     * This is the one-argument overload, which filters by id when it is present.
     */
    public static Map<String,String> generateGetAllBrandByCategory(String id){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        if (StringUtils.isStringEmpty(id) == false) {
            mParamsMap.put("id",id);
        }
        return mParamsMap;
    }
    /**
     * The two-argument overload takes no category and applies the same 全国 fallback for an empty
     * province or city as generateQueryStoreEnquiry.
     */
    public static Map<String,String> generateGetAllBrandByCategory(String provinceName,String cityName){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        if (StringUtils.isStringEmpty(provinceName) == false) {
            mParamsMap.put("provinceName",provinceName);
        }else{
            mParamsMap.put("provinceName","全国");
        }
        if (StringUtils.isStringEmpty(cityName) == false) {
            mParamsMap.put("cityName",cityName);
        }else{
            mParamsMap.put("cityName","全国");
        }
        return mParamsMap;
    }
    public static Map<String,String> genegetGetAllCategoryList(){
        // The category list request carries no extra fields.
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        return mParamsMap;
    }
    public static String getAddOrDeleteFollow(String followId,int controlflag){
        JSONObject j = null;
        try {
            // buildCommonData is given "addOrDeleteFollow", and the follow fields are nested under
            // "params".
            String s = buildCommonData("addOrDeleteFollow");
            j = new JSONObject(s);
            JSONObject param = new JSONObject();
            param.put("followId",followId);
            // controlflag goes in as a JSON number, not a string. For example, followId "7" with
            // controlflag 1 gives params {"followId":"7","controlflag":1}.
            param.put("controlflag",controlflag);
            j.put("params", param);
            return j.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This returns null only after a caught exception, such as the base text failing to parse.
        return null;
    }

    public static String generateaddOrDeleteDianzan(String id, int type, int controlflag){
        JSONObject j = null;
        try {
            // The method string passed to buildCommonData selects the request. id goes in as a
            // string, while type and controlflag are written as numbers.
            String s = buildCommonData("addOrDeleteDianzan_v27");
            j = new JSONObject(s);
            JSONObject param = new JSONObject();
            param.put("id",id);
            param.put("type",type);
            param.put("controlflag",controlflag);
            j.put("params", param);
            return j.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String geneAddOrDeleteFavorite(String id, int type, int controlflag,String smallType){
        JSONObject j = null;
        try {
            // This is the same envelope pattern as the like request, with a fourth field.
            String s = buildCommonData("addOrDeleteFavorite_v27");
            j = new JSONObject(s);
            JSONObject param = new JSONObject();
            param.put("id",id);
            param.put("type",type);
            param.put("controlflag",controlflag);
            // smallType is a string, and a null value drops the key because of JSONObject.put.
            param.put("smallType",smallType);
            j.put("params", param);
            return j.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Map<String,String> genegetClassification(){
        // The no-argument overload sends only the base data.
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        return mParamsMap;
    }

    public static Map<String,String> genegetClassification(String brandId){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // brandId is optional and is left out when empty.
        if (StringUtils.isStringEmpty(brandId) == false) {
            mParamsMap.put("brandId",brandId);
        }
        return mParamsMap;
    }
    public static Map<String,String> genegetClassification(String provinceName,String cityName){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // The region overload fills an empty province or city with 全国, so the server always
        // receives both keys.
        if (StringUtils.isStringEmpty(provinceName) == false) {
            mParamsMap.put("provinceName",provinceName);
        }else {
            mParamsMap.put("provinceName","全国");
        }

        if (StringUtils.isStringEmpty(cityName) == false) {
            mParamsMap.put("cityName",cityName);
        }else {
            mParamsMap.put("cityName","全国");
        }
        return mParamsMap;
    }
    public static Map<String,String> genegetGetClassByBrand(String brandId){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // This builds the same map as genegetClassification(String): brandId only when it is not
        // empty.
        if (StringUtils.isStringEmpty(brandId) == false) {
            mParamsMap.put("brandId",brandId);
        }
        return mParamsMap;
    }

    public static Map<String,String> genegetClassificationSubclass(String id){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // id is added with no empty check.
        mParamsMap.put("id",id);
        return mParamsMap;
    }

    public static Map<String,String> genegetCustom(String categoryStr){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // categoryStr is passed through as the caller formatted it.
        mParamsMap.put("categoryStr",categoryStr);
        return mParamsMap;
    }

    public static String generateGetMedicalMapList() {
        JSONObject j = null;
        try {
            // The envelope names "getMedicalMapList" and carries an empty params object. It
            // returns null on any exception.
            String s = buildCommonData("getMedicalMapList");
            j = new JSONObject(s);
            JSONObject param = new JSONObject();
            j.put("params", param);
            return j.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static Map<String,String> generateGetProcinceCityAddress(){
        // The province and city address list needs no fields beyond the base data.
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        return mParamsMap;
    }
    public static Map<String,String> genegetCommonClassificationList(String brandId){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // brandId is optional, following the same rule as genegetClassification(String).
        if (StringUtils.isStringEmpty(brandId) == false) {
            mParamsMap.put("brandId",brandId);
        }
        return mParamsMap;
    }

    public static Map<String,String> genegetCommonClassificationList(String provinceName,String cityName){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // Empty region names fall back to 全国, as in the other region builders.
        if (StringUtils.isStringEmpty(provinceName) == false) {
            mParamsMap.put("provinceName",provinceName);
        }else {
            mParamsMap.put("provinceName","全国");
        }

        if (StringUtils.isStringEmpty(cityName) == false) {
            mParamsMap.put("cityName",cityName);
        }else {
            mParamsMap.put("cityName","全国");
        }
        return mParamsMap;
    }
    public static Map<String,String> genegetBannerList(){
        // The banner list request carries only the base data.
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        return mParamsMap;
    }

    public static Map<String,String> genegetBrandListAll(String firstLine){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // TextUtils.isEmpty treats both null and "" as empty, so firstLine is added only when it
        // has at least one character.
        if(!TextUtils.isEmpty(firstLine)) {
            mParamsMap.put("firstLine", firstLine);
        }
        return mParamsMap;
    }
    public static Map<String,String> genegetUbrandList(){
        // The user brand list request needs no extra fields.
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        return mParamsMap;
    }

    public static Map<String,String> geneubrandCustom(String brandStr){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // brandStr is passed through unchecked.
        mParamsMap.put("brandStr",brandStr);
        return mParamsMap;
    }
    public static String geneGetTopArticleListV30() {
        JSONObject j = null;
        try {
            // The request carries the method string "getTopArticleListV31"; the Java method name
            // has no effect on what is sent.
            String s = buildCommonData("getTopArticleListV31");
            j = new JSONObject(s);
            JSONObject param = new JSONObject();
            j.put("params", param);
            return j.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String geneGetHomeRecommendListV30() {
        JSONObject j = null;
        try {
            // As with the top-article builder, only the string passed here decides which method
            // the envelope names.
            String s = buildCommonData("getHomeRecommendListV31");
            j = new JSONObject(s);
            JSONObject param = new JSONObject();
            j.put("params", param);
            return j.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static Map<String,String> genebrandmodelListModel(String categoryId, String brandId, String sortOrder){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // All three values are added unconditionally, including null or empty ones.
        mParamsMap.put("categoryId",categoryId);
        mParamsMap.put("brandId",brandId);
        mParamsMap.put("sortOrder",sortOrder);
        return mParamsMap;
    }
    public static Map<String,String> genebrandmodelInfo(String id){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // id is added with no empty check.
        mParamsMap.put("id",id);
        return mParamsMap;
    }

    public static String geneGetListWithShoping(String type, String category1,String category2,String currentPage,String countPerPage,String sortType,String sortFlag) {
        JSONObject j = null;
        try {
            String s = buildCommonData("getListWithShoping");
            j = new JSONObject(s);
            JSONObject param = new JSONObject();
            // type decides which category keys are written. "type_article" writes category2 as
            // classifyId and ignores category1, and "type_video" maps category1 and category2 to
            // vCategoryId and vBigCategoryId.
            if(type.equals("type_article")){
                param.put("classifyId",category2);
            }else if(type.equals("type_video")){
                param.put("vCategoryId",category1);
                param.put("vBigCategoryId",category2);
            }else if(type.equals("type_case")){
                param.put("mCatogoryId",category1);
                param.put("mBrandId",category2);
            }
            // Paging and sort values are added for every type as the caller's strings, and null
            // ones are dropped.
            param.put("currentPage",currentPage);
            param.put("countPerPage",countPerPage);
            param.put("sortType",sortType);
            param.put("sortFlag",sortFlag);
            j.put("params", param);
            return j.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Map<String,String> geneGoodsGoodsList(){
        // The goods list request needs no fields beyond the base data.
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        return mParamsMap;
    }
    public static Map<String,String> geneIndexCaseCount(){
        // The case count request sends only the base data.
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        return mParamsMap;
    }
    public static Map<String,String> geneBrandmodelCount(String categoryId,String brandId){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // Both filters are added unconditionally.
        mParamsMap.put("categoryId",categoryId);
        mParamsMap.put("brandId",brandId);
        return mParamsMap;
    }
    public static Map<String,String> geneGoodsProductCount(String modelId){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // modelId is added with no empty check.
        mParamsMap.put("modelId",modelId);
        return mParamsMap;
    }
    public static Map<String, String> geneCollectList(String typeId,int currentPage,int countPerPage) {
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // typeId is passed as given, and the paging ints become decimal strings.
        mParamsMap.put("typeId",typeId);
        mParamsMap.put("currentPage",currentPage+"");
        mParamsMap.put("countPerPage",countPerPage+"");
        return mParamsMap;
    }
    public static Map<String, String> geneGoodsList(String modelId,String attributeCategoryId,int currentPage,int countPerPage,String sort,String order) {
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // All six fields are added unconditionally. The paging ints become strings, and sort and
        // order are sent as given.
        mParamsMap.put("modelId",modelId);
        mParamsMap.put("attributeCategoryId",attributeCategoryId);
        mParamsMap.put("currentPage",currentPage+"");
        mParamsMap.put("countPerPage",countPerPage+"");
        mParamsMap.put("sort",sort);
        mParamsMap.put("order",order);
        return mParamsMap;
    }

    public static Map<String,String> geneGetGoodsCount(String storeId) {
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // storeId is added unchecked.
        mParamsMap.put("storeId",storeId);
        return mParamsMap;
    }

    public static Map<String,String> geneCollectAddordelete(String valueId, String typeId){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // geneCollectAddordelete and geneCollectDelete build identical maps, so only the caller's
        // choice of request tells them apart.
        mParamsMap.put("valueId",valueId);
        mParamsMap.put("typeId",typeId);
        return mParamsMap;
    }
    public static Map<String,String> geneCollectDelete(String valueId, String typeId){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        mParamsMap.put("valueId",valueId);
        mParamsMap.put("typeId",typeId);
        return mParamsMap;
    }
    public static Map<String, String> geneGetGoods(String storeId,String attributeCategoryId,int currentPage,int countPerPage,String sort,String order) {
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // This has the same field set as geneGoodsList, with storeId in place of modelId.
        mParamsMap.put("storeId",storeId);
        mParamsMap.put("attributeCategoryId",attributeCategoryId);
        mParamsMap.put("currentPage",currentPage+"");
        mParamsMap.put("countPerPage",countPerPage+"");
        mParamsMap.put("sort",sort);
        mParamsMap.put("order",order);
        return mParamsMap;
    }
    public static Map<String,String> geneHomeStore(String storeId){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // storeId is the only field added.
        mParamsMap.put("storeId",storeId);
        return mParamsMap;
    }
    public static Map<String,String> geneQueryStore(String modelId,int currentPage,int countPerPage,String sort,String order){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // The paging ints become strings, and the other fields are added unchecked.
        mParamsMap.put("modelId",modelId);
        mParamsMap.put("currentPage",currentPage+"");
        mParamsMap.put("countPerPage",countPerPage+"");
        mParamsMap.put("sort",sort);
        mParamsMap.put("order",order);
        return mParamsMap;
    }
    public static Map<String,String> geneModelspecificationQuery(String modelId) {
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // modelId is added with no empty check.
        mParamsMap.put("modelId",modelId);
        return mParamsMap;
    }

    public static Map<String,String> geneCollectCount(){
        // The collection count request needs only the base data.
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        return mParamsMap;
    }
    public static Map<String,String> geneOrderOrderList(String orderStatus,int currentPage,int countPerPage){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // orderStatus is sent as given, and the paging ints become decimal strings.
        mParamsMap.put("orderStatus",orderStatus);
        mParamsMap.put("currentPage",currentPage+"");
        mParamsMap.put("countPerPage",countPerPage+"");
        return mParamsMap;
    }
    public static Map<String,String> geneUpdateOrderStatus(String orderId, String orderStatus,String payProve){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // payProve is added even when it is null or empty, so every call includes the key.
        mParamsMap.put("orderStatus",orderStatus);
        mParamsMap.put("orderId",orderId);
        mParamsMap.put("payProve",payProve);
        return mParamsMap;
    }
    public static Map<String,String> geneDeleteOrder(String ids){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        mParamsMap.put("ids",ids);
        // This uses the same ids-plus-"user"-flag shape as the chat and enquiry delete builders.
        mParamsMap.put("flag","user");
        return mParamsMap;
    }
    public static String geneCommentComment(RequestCommentModelList comments){
        try {
            // This returns only the Gson JSON of the comment list, with no base parameters. On an
            // exception it returns an empty string rather than null, unlike the envelope builders.
            Gson gson = new Gson();
            String s = gson.toJson(comments);
            return s;
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    public static Map<String,String> geneAddPayProve(String orderId, String payProve){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // orderId and payProve are added unconditionally.
        mParamsMap.put("orderId",orderId);
        mParamsMap.put("payProve",payProve);
        return mParamsMap;
    }
    public static Map<String,String> geneOrderCount(){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // The param is the same {"storeId":""} as in generateEnquiryCount. Because the map put
        // sits inside the try, a failure returns the map without a "param" key.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("storeId","");
            mParamsMap.put("param",jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mParamsMap;
    }

    public static Map<String,String> geneGetorderDetails(String id){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // id is added with no empty check.
        mParamsMap.put("id",id);
        return mParamsMap;
    }
    public static Map<String,String> geneCommentName(String goodsId){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // goodsId is added unchecked.
        mParamsMap.put("goodsId",goodsId);
        return mParamsMap;
    }
    public static Map<String,String> geneUserCenterOdersNum(){
        // The user centre order count request sends only the base data.
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        return mParamsMap;
    }
    public static String geneGetListWithShopingV2(String type, ModelParamsModel modelParamsModel, String currentPage, String countPerPage, String sortType, String sortFlag,String searchType) {
        JSONObject j = null;
        try {
            // The envelope names "simpleSearchForShoping", and the fields go under "params".
            String s = buildCommonData("simpleSearchForShoping");
            j = new JSONObject(s);
            JSONObject param = new JSONObject();
            param.put("type",type);
            // modelParamsModel must not be null. A null model throws on its first getter, the
            // exception is caught and the method returns null. Any getter that returns null drops
            // that key.
            param.put("productLineName",modelParamsModel.getProductLineName());
            param.put("brandName",modelParamsModel.getBrandName());
            param.put("modelName",modelParamsModel.getModelName());
            param.put("currentPage",currentPage);
            param.put("countPerPage",countPerPage);
            param.put("sortType",sortType);
            param.put("sortFlag",sortFlag);
            param.put("searchType",searchType);
            j.put("params", param);
            return j.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static Map<String,String> geneCommonSearch(String name, String types,int currentPage,int pageSize) {
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // This request uses the key "types" and "pageSize", while geneAppSimpleSearch uses "type".
        mParamsMap.put("name",name);
        mParamsMap.put("types",types);
        mParamsMap.put("currentPage",currentPage+"");
        mParamsMap.put("pageSize",pageSize+"");
        return mParamsMap;
    }
    public static String buildCommonData_v27(String method) {
        // This builds the envelope header here instead of delegating to the base builder. "method"
        // is always written, and the other fields depend on what the library listener provides.
        JSONObject json = new JSONObject();
        try {
            json.put("method", method);
            // Each field checks that the listener exists before calling its getter. Without the
            // check, a missing listener would throw, and the catch would leave out every later
            // field, including "source".
            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.getLibListener().getUserToken() != null) {
                json.put("token", FrameworkLibManager.getLibListener().getUserToken());
            }

            // When there is no listener or no user id, userid falls back to "0". With token "t"
            // and no id or version, the result is
            // {"method":"m","token":"t","userid":"0","source":"android"}.
            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.getLibListener().getUserId() != null) {
                json.put("userid", FrameworkLibManager.getLibListener().getUserId());
            } else {
                json.put("userid", "0");
            }

            if (FrameworkLibManager.getLibListener() != null && FrameworkLibManager.getLibListener().getAppVersionName() != null) {
                json.put("version", FrameworkLibManager.getLibListener().getAppVersionName());
            }
            // "source" is written on every successful pass, after the optional fields.
            json.put("source", "android");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Even after an exception, the partly filled object is returned as text, never null.
        return json.toString();
    }
    public static Map<String,String> deleteUserHistory() {
        // deleteUserHistory, queryUserHistory and queryClearHistory all return the bare base map.
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        return mParamsMap;
    }
    public static Map<String,String> queryUserHistory() {
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        return mParamsMap;
    }
    public static Map<String,String> queryClearHistory() {
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        return mParamsMap;
    }
    public static Map<String,String> geneAppSimpleSearch(String name,String type,int currentPage,int pageSize){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // The search keys here are "type" and "pageSize", and the paging ints become decimal
        // strings.
        mParamsMap.put("name",name);
        mParamsMap.put("type",type);
        mParamsMap.put("currentPage",currentPage+"");
        mParamsMap.put("pageSize",pageSize+"");
        return mParamsMap;
    }
    public static Map<String,String> geneCatalogCount(String brandId){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // brandId is added unchecked.
        mParamsMap.put("brandId",brandId);
        return mParamsMap;
    }
    public static Map<String,String> geneBrandCount(String categoryId){
        Map<String,String> mParamsMap = buildPartsMarketCommonData();
        // categoryId is added unchecked.
        mParamsMap.put("categoryId",categoryId);
        return mParamsMap;
    }
    public static String geneSimpleSearchForShopingV33(String name, String otherKeyword, String type, String currentPage,String countPerPage,String sortType,String sortFlag,String searchType) {
        JSONObject j = null;
        try {
            String s = buildCommonData("simpleSearchForShopingV33");
            j = new JSONObject(s);
            // name is sent as "keyword" and otherKeyword as the lowercase "otherkeyword".
            JSONObject param = new JSONObject();
            param.put("type",type);
            param.put("keyword",name);
            param.put("otherkeyword",otherKeyword);
            // Paging and sort values are the caller's strings, passed unchanged, and
            // JSONObject.put drops any that are null.
            param.put("currentPage",currentPage);
            param.put("countPerPage",countPerPage);
            param.put("sortType",sortType);
            param.put("sortFlag",sortFlag);
            param.put("searchType",searchType);
            j.put("params", param);
            return j.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This returns null only when building or parsing the envelope threw.
        return null;
    }
}
