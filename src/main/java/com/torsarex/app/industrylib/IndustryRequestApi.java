/*
 * Wraps each server call of the industry report module as a static method that builds a request
 * body with IndustryRequestEntityBuilder (or JournalRequestEntityBuilder for the final two), posts
 * it through HttpComponent, and reports back only through the caller's ResponseMoldel. Each
 * handler sends a transport failure to onFailure with strErrorMsg, and passes a received body to a
 * ResultParser subclass whose three callbacks map to onSuccess, onTokenFail and onFailure. On
 * success the data string becomes one model class through gson, except in the like and favorite
 * calls, which pass the raw string on. Many methods share the HOME_PAGE_INFO address, so the
 * builder's body alone tells those calls apart. The class keeps no mutable state of its own.
 */
package com.torsarex.app.industrylib;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.industrylib.config.IndustryRequestConst;
import com.torsarex.app.industrylib.model.HomeYearsDataModel;
import com.torsarex.app.industrylib.model.HosDataModel;
import com.torsarex.app.industrylib.model.IndustryDataHomePageModel;
import com.torsarex.app.industrylib.model.IndustryLeftCityModel;
import com.torsarex.app.industrylib.model.IndustryRightModel;
import com.torsarex.app.industrylib.model.NationReportListModel;
import com.torsarex.app.industrylib.model.PayedReportListModel;
import com.torsarex.app.industrylib.model.PayedReportTop100ListModel;
import com.torsarex.app.industrylib.model.PayedReportTypeModel;
import com.torsarex.app.industrylib.model.PurchaseReportModel;
import com.torsarex.app.industrylib.model.ReportListModel;
import com.torsarex.app.industrylib.model.TreasuryTabModel;
import com.torsarex.app.industrylib.model.WjInfoModel;
import com.torsarex.app.industrylib.net.IndustryRequestEntityBuilder;
import com.torsarex.app.journallib.config.JournalRequestConst;
import com.torsarex.app.journallib.net.JournalRequestEntityBuilder;

/**
 * Extends BaseRequestApi, which supplies at least strErrorMsg to the handlers below; every method
 * is static, so callers use the class without an instance and get results only through the
 * callback they pass in.
 */
public class IndustryRequestApi extends BaseRequestApi {

    private static final String TAG = IndustryRequestApi.class.getSimpleName();

    /**
     * 查询行业库历年信息（左侧menu）
     */
    public static void getAppHomePageInfo(final ResponseMoldel<HomeYearsDataModel> responseModel) {
        // The body from the builder is the only thing that separates this call from the other
        // methods posting to HOME_PAGE_INFO, so a change to the builder call changes what is asked
        // for while the address stays the same.
        String request = IndustryRequestEntityBuilder.getAppHomePageInfo();
        HttpComponent.post(IndustryRequestConst.HOME_PAGE_INFO, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                // The transport callback carries only an int, so strErrorMsg supplies the text; if
                // the handler reports 404, the caller sees onFailure(404, strErrorMsg) through the
                // same method that also carries server error codes.
                responseModel.onFailure(statusCode,strErrorMsg);
            }
            @Override
            public void onSuccess(String response) {
                // The parser object is created and no reference to it is kept, so its construction
                // alone has to bring about the call to one of the three methods overridden here.
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        // Gson returns null for a null data string, so responseModel can receive a
                        // null HomeYearsDataModel; a malformed payload throws JsonSyntaxException
                        // out of this method instead, and responseModel then gets no call at all.
                        HomeYearsDataModel result = gson.fromJson(data, HomeYearsDataModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        // Token failures get their own callback instead of going to onFailure, so
                        // a caller can react to them apart from ordinary errors.
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Server-reported errors keep the server's own code and message, unlike
                        // transport failures, which always carry strErrorMsg.
                        responseModel.onFailure(code,msg);
                    }
                };
            }
        });
    }

    /**
     * 历年报告列表查询
     */
    public static void getReportListOverTheYears(final ResponseMoldel<ReportListModel> responseModel) {

        // No arguments are taken, so the builder's fixed body is the whole request; it goes to the
        // same HOME_PAGE_INFO address as the menu query above.
        String request = IndustryRequestEntityBuilder.getReportListOverTheYears();
        HttpComponent.post(IndustryRequestConst.HOME_PAGE_INFO, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        // Only the data string handed over by ResultParser is deserialized here,
                        // not the raw response that the HTTP handler received.
                        ReportListModel result = gson.fromJson(data, ReportListModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     * 按产业线的总报告目录
     */
    public static void getProductLineList(String year,final ResponseMoldel<IndustryRightModel> responseModel) {

        // year goes to the builder without any check here, so a null or empty year reaches the
        // builder exactly as given.
        String request = IndustryRequestEntityBuilder.getProductLineList(year);
        HttpComponent.post(IndustryRequestConst.HOME_PAGE_INFO, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        // setIsTop below also deserializes into IndustryRightModel, so the listing
                        // and the pin action produce one model type and can share a ResponseMoldel
                        // implementation.
                        IndustryRightModel result = gson.fromJson(data, IndustryRightModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }
    /**
     * 查询左侧地域树(menu)
     */
    public static void getAreaList(String year,final ResponseMoldel<IndustryLeftCityModel> responseModel) {

        // Follows the same year-only body pattern as getProductLineList, but the reply is read
        // into IndustryLeftCityModel.
        String request = IndustryRequestEntityBuilder.getAreaList(year);
        HttpComponent.post(IndustryRequestConst.HOME_PAGE_INFO, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        IndustryLeftCityModel result = gson.fromJson(data, IndustryLeftCityModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     * 根据年份 行业 获取获取行业库列表
     */
    public static void getNationReportList(int page,String year,String keywords,String productLineId,String areaId,final ResponseMoldel<NationReportListModel> responseModel) {

        // The five filters go in the order page, year, keywords, productLineId, areaId;
        // getPayedReportList and orderList take keywords first, so swapping the positional String
        // arguments still compiles without any warning.
        String request = IndustryRequestEntityBuilder.getNationReportList(page,year,keywords,productLineId,areaId);
        // This variant uses post to HOME_PAGE_INFO, while getNationReportLists sends the same five
        // values through postRest to its own constant.
        HttpComponent.post(IndustryRequestConst.HOME_PAGE_INFO, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        // For a data string of {} Gson yields a NationReportListModel whose fields
                        // are all at their initial values, and that object, not null, is what
                        // reaches the caller.
                        NationReportListModel result = gson.fromJson(data, NationReportListModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     * 获取获取行业库列表
     */
    public static void getNationReportLists(int page, String year, String keywords, String productLineId, String areaId, final ResponseMoldel<NationReportListModel> responseModel) {

        String request = IndustryRequestEntityBuilder.getNationReportLists(page,year,keywords,productLineId,areaId);
        // As with each other postRest call in this class, the address comes from a dedicated
        // constant, not from HOME_PAGE_INFO.
        HttpComponent.postRest(IndustryRequestConst.GET_NATION_REPORT_LISTS, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                // Gson.toJson applied to a String produces it as a quoted JSON string with
                // escapes, so the log shows the raw response wrapped in quotes, at error level
                // under the tag "response".
                Log.e("response","response:"+new Gson().toJson(response));
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        // The data string is logged before parsing, so a payload that makes
                        // fromJson throw is still in the log.
                        Log.e("response","result:"+new Gson().toJson(data));
                        NationReportListModel result = gson.fromJson(data, NationReportListModel.class);
                        responseModel.onSuccess(result);
                        // The model is logged only after responseModel.onSuccess returns, so an
                        // exception from the callback skips this line, and any change the callback
                        // makes to the model shows up in the log.
                        Log.e("response","model:"+new Gson().toJson(result));
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     * 提交按产业线的总报告置顶
     */
    public static void setIsTop(String id,String productLineId,String year,final ResponseMoldel<IndustryRightModel> responseModel) {

        // id, productLineId and year go into the body in that order; the pin request goes to
        // HOME_PAGE_INFO like the read queries, and its reply is parsed as a full model, not
        // checked for a flag.
        String request = IndustryRequestEntityBuilder.setIsTop(id,productLineId,year);
        HttpComponent.post(IndustryRequestConst.HOME_PAGE_INFO, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        IndustryRightModel result = gson.fromJson(data, IndustryRightModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     * 查询已付费的某份报告的类型
     */
    public static void getPayedReportType(String id,final ResponseMoldel<PayedReportTypeModel> responseModel) {

        // Only the report id is sent, and nothing here checks it for null or empty.
        String request = IndustryRequestEntityBuilder.getPayedReportType(id);
        HttpComponent.post(IndustryRequestConst.HOME_PAGE_INFO, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        // Gson does not reset fields that are missing from the JSON, so those
                        // fields in PayedReportTypeModel stay as they were when the object was
                        // created.
                        PayedReportTypeModel result = gson.fromJson(data, PayedReportTypeModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     * TOP100报告订单列表
     */
    public static void getPayedReportTop100List( String areaId,String areaType, final ResponseMoldel<PayedReportTop100ListModel> responseModel) {

        // The builder method is getPayedReportList100, whose name differs from this method's; it
        // takes areaId first and then areaType.
        String request = IndustryRequestEntityBuilder.getPayedReportList100(areaId,areaType);
        HttpComponent.postRest(IndustryRequestConst.ORDER_LIST_TOP100_URL, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        // The reply is read into PayedReportTop100ListModel, a separate type from
                        // the PayedReportListModel that getPayedReportList returns.
                        PayedReportTop100ListModel result = gson.fromJson(data, PayedReportTop100ListModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     * 获取已付费的行业库报告目录列表
     */
    public static void getPayedReportList(String keywords, String year, String productLineId, String areaId,final ResponseMoldel<PayedReportListModel> responseModel) {

        // These four filters are passed straight through and no page number is sent, unlike
        // getNationReportList, which adds one in front.
        String request = IndustryRequestEntityBuilder.getPayedReportList(keywords,year,productLineId,areaId);
        HttpComponent.post(IndustryRequestConst.HOME_PAGE_INFO, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        PayedReportListModel result = gson.fromJson(data, PayedReportListModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     * 行业库订单列表
     */
    public static void orderList(String keywords, String year, String productLineId, String areaId,final ResponseMoldel<PurchaseReportModel> responseModel) {

        // Takes the same four filters in the same order as getPayedReportList, but builds them
        // with orderList and sends them through postRest to HOME_ORDER_LIST_URL.
        String request = IndustryRequestEntityBuilder.orderList(keywords,year,productLineId,areaId);
        HttpComponent.postRest(IndustryRequestConst.HOME_ORDER_LIST_URL, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        // The result type is PurchaseReportModel, so this call needs its own
                        // ResponseMoldel<PurchaseReportModel> and cannot reuse a handler written
                        // for getPayedReportList.
                        PurchaseReportModel result = gson.fromJson(data, PurchaseReportModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }


    /**
     * 精选报告历年TAB
     */
    public static void getChoicenessYearList(final ResponseMoldel<TreasuryTabModel> responseModel) {

        // No input is taken; the reply is read into TreasuryTabModel, the same type that
        // getMyNationReportCount_v35 returns.
        String request = IndustryRequestEntityBuilder.getChoicenessYearList();
        HttpComponent.post(IndustryRequestConst.HOME_PAGE_INFO, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        TreasuryTabModel result = gson.fromJson(data, TreasuryTabModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     * 热门搜索标签url
     */

    public static void getRenMenUrl(final ResponseMoldel<HosDataModel> responseModel, String key) {
        // Here the callback comes first and the key second, the reverse of most methods in this
        // class, and the same order holds for deletedUserSearchRecord and getSearchHosUrl.
        String request = IndustryRequestEntityBuilder.getRenmenUrl(key);
        // The handler declares onSuccess before onFailure, which changes nothing, since each one
        // is a separate override chosen by name.
        HttpComponent.post(IndustryRequestConst.BASE_REN_MEN, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // HosDataModel is also the result of deletedUserSearchRecord and
                        // getSearchHosUrl, so one ResponseMoldel<HosDataModel> can serve all three
                        // calls.
                        HosDataModel hosDataModel = gson.fromJson(data, HosDataModel.class);
                        responseModel.onSuccess(hosDataModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });

    }


    /**
     * 刪除搜索歷史
     */

    public static void deletedUserSearchRecord(final ResponseMoldel<HosDataModel> responseModel, String ids) {

        // ids arrives as a single string, so the caller and the builder decide how several ids are
        // joined; nothing here splits or checks it.
        String request = IndustryRequestEntityBuilder.deletedUserSearchRecord(ids);
        HttpComponent.post(IndustryRequestConst.BASE_SEARCH_HOS_DELETE, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The delete reply is parsed as HosDataModel just like the search calls,
                        // so the caller receives a model even for a removal.
                        HosDataModel hosDataModel = gson.fromJson(data, HosDataModel.class);
                        responseModel.onSuccess(hosDataModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 根据类型查询
     */

    public static void getSearchHosUrl(final ResponseMoldel<HosDataModel> responseModel, String key) {
        // Same shape as getRenMenUrl, with the callback first, but the key goes through
        // getSearchHosUrl and the post targets BASE_SEARCH_HOS.
        String request = IndustryRequestEntityBuilder.getSearchHosUrl(key);
        HttpComponent.post(IndustryRequestConst.BASE_SEARCH_HOS, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        HosDataModel hosDataModel = gson.fromJson(data, HosDataModel.class);
                        responseModel.onSuccess(hosDataModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }
        });
    }

    /* 获取学术文档
     */
    public static void getYjyInfo_v31(int page,final ResponseMoldel<WjInfoModel> responseModel) {

        String request = IndustryRequestEntityBuilder.getYjyInfo_v31();
        HttpComponent.post(IndustryRequestConst.HOME_PAGE_INFO, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        // WjInfoModel is read only by this method in this class, so its fields
                        // need to match this endpoint's data alone.
                        WjInfoModel result = gson.fromJson(data, WjInfoModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }
    /**
     *  获取行业资料报告首页信息
     */
    public static void getNationReportHomePage_v35(final ResponseMoldel<IndustryDataHomePageModel> responseModel) {

        // Takes no input; the same IndustryDataHomePageModel type comes from the v713 home page
        // call and from each type-based list below, so one result handler can be reused across all
        // of them.
        String request = IndustryRequestEntityBuilder.getNationReportHomePage_v35();
        HttpComponent.post(IndustryRequestConst.HOME_PAGE_INFO, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        IndustryDataHomePageModel result = gson.fromJson(data, IndustryDataHomePageModel.class);
                        // A missing key in the data leaves the matching IndustryDataHomePageModel
                        // field as it was when the object was created, so a caller that reads one
                        // model for many endpoints should expect sections that are unset.
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     * 获取行业、资料、报告首页顶部位置信息
     */
    public static void getNationReportHomePage_v713(final ResponseMoldel<IndustryDataHomePageModel> responseModel) {

        String request = IndustryRequestEntityBuilder.getNationReportHomePage_v713();
        // Unlike the v35 home page call, this one goes through postRest to HOME_PAGE_INFO2, yet
        // both are read into IndustryDataHomePageModel.
        HttpComponent.postRest(IndustryRequestConst.HOME_PAGE_INFO2, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        IndustryDataHomePageModel result = gson.fromJson(data, IndustryDataHomePageModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     *  国内行业报告查询（行业频道内页）
     *  又名 （资料库）
     */
    public static void getAllNationReportList_v35(int type, final ResponseMoldel<IndustryDataHomePageModel> responseModel) {

        // type is an int passed to the builder without a range check, so zero or negative values
        // reach the builder exactly as given.
        String request = IndustryRequestEntityBuilder.getAllNationReportList_v35(type);
        HttpComponent.post(IndustryRequestConst.HOME_PAGE_INFO, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        IndustryDataHomePageModel result = gson.fromJson(data, IndustryDataHomePageModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     * 获取所有文件
     */
    public static void getAllWenJuanList_v35(int type, final ResponseMoldel<IndustryDataHomePageModel> responseModel) {
        String request = IndustryRequestEntityBuilder.getAllWenJuanList_v35(type);
        // This list goes to HOME_PAGE_LIST_REPORT instead of HOME_PAGE_INFO; no other method in
        // this class uses that constant.
        HttpComponent.post(IndustryRequestConst.HOME_PAGE_LIST_REPORT, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        IndustryDataHomePageModel result = gson.fromJson(data, IndustryDataHomePageModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     *  市场专题列表查询
     */
    public static void getAllSubjectList_v35(int type, final ResponseMoldel<IndustryDataHomePageModel> responseModel) {

        // Follows the same type-only body pattern as the other _v35 list calls; only the builder
        // method decides which list is requested from HOME_PAGE_INFO.
        String request = IndustryRequestEntityBuilder.getAllSubjectList_v35(type);
        HttpComponent.post(IndustryRequestConst.HOME_PAGE_INFO, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        IndustryDataHomePageModel result = gson.fromJson(data, IndustryDataHomePageModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     * 我的 行业报告 购买列表 Tab
     */
    public static void getMyNationReportCount_v35(final ResponseMoldel<TreasuryTabModel> responseModel) {
        // Takes no filter, unlike getPayedNationReportList_v35, which takes an int type; the two
        // share HOME_PAGE_INFO but return different model types.
        String request = IndustryRequestEntityBuilder.GET_MY_NATION_REPORT_COUNT();
        HttpComponent.post(IndustryRequestConst.HOME_PAGE_INFO, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        TreasuryTabModel result = gson.fromJson(data, TreasuryTabModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     * 我的 行业报告 购买列表
     */
    public static void getPayedNationReportList_v35(int type, final ResponseMoldel<IndustryDataHomePageModel> responseModel) {

        // type is forwarded unchanged, and the reply is parsed into IndustryDataHomePageModel like
        // the other type-based lists.
        String request = IndustryRequestEntityBuilder.getPayedNationReportList_v35(type);
        HttpComponent.post(IndustryRequestConst.HOME_PAGE_INFO, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        IndustryDataHomePageModel result = gson.fromJson(data, IndustryDataHomePageModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     * 我的 发布文件列表
     */
    public static void getMyWenJuanList_v35(int type, final ResponseMoldel<IndustryDataHomePageModel> responseModel) {

        // Unlike getAllWenJuanList_v35, which posts to HOME_PAGE_LIST_REPORT, this call posts to
        // HOME_PAGE_INFO with its own builder body.
        String request = IndustryRequestEntityBuilder.getMyWenJuanList_v35(type);
        HttpComponent.post(IndustryRequestConst.HOME_PAGE_INFO, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        IndustryDataHomePageModel result = gson.fromJson(data, IndustryDataHomePageModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     * 我发布的文件
     */
    public static void getMyWenJuanApplyList_v35(int type,final ResponseMoldel<IndustryDataHomePageModel> responseModel) {

        // Has the same int type input and result type as getMyWenJuanList_v35; only the builder
        // method differs.
        String request = IndustryRequestEntityBuilder.getMyWenJuanApplyList_v35(type);
        HttpComponent.post(IndustryRequestConst.HOME_PAGE_INFO, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        IndustryDataHomePageModel result = gson.fromJson(data, IndustryDataHomePageModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     * 置顶
     */

    public static void isTop(String id, String type, String isTop, final ResponseMoldel<IndustryDataHomePageModel> responseModel) {

        // id, type and isTop are all strings passed to the builder method getTop in that order, so
        // the caller picks the exact text form of the isTop value.
        String request = IndustryRequestEntityBuilder.getTop(id,type,isTop);
        // GET_TOP_LIST is used only by this method; setIsTop sends its pin request to
        // HOME_PAGE_INFO instead, and reads a different model type.
        HttpComponent.post(IndustryRequestConst.GET_TOP_LIST, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        IndustryDataHomePageModel result = gson.fromJson(data, IndustryDataHomePageModel.class);
                        // The pin reply is parsed into the list model IndustryDataHomePageModel,
                        // so a caller can refresh its list from the result without a second
                        // request.
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }

    /**
     *  报告购买优惠券列表
     */
    public static void getCouponAvailableBusinessList(int type, String areaCode, String keyword, final ResponseMoldel<NationReportListModel> responseModel) {

        // type, areaCode and keyword are passed in that order; the reply reuses
        // NationReportListModel, the same type as the report list queries.
        String request = IndustryRequestEntityBuilder.getCouponAvailableBusinessList(type,areaCode,keyword);
        HttpComponent.postRest(IndustryRequestConst.GET_AVAILABLE_BUSINESS_LIST, request, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        NationReportListModel result = gson.fromJson(data, NationReportListModel.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }
    /**
     * 获取国内行业报告详情
     */
    public static void getNationReportDetails(String reportId,final ResponseMoldel<NationReportListModel.ReportListBean> responseModel) {

        // The body is held in params rather than request, and it carries only reportId.
        String params = IndustryRequestEntityBuilder.getNationReportDetails(reportId);
        HttpComponent.postRest(IndustryRequestConst.GET_NATION_REPORT_DETAILS, params, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode,strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    public void onSuccess(String data) {
                        // A single report is read as the nested ReportListBean, not as the list
                        // wrapper, so the detail JSON maps onto the fields of one list entry, and
                        // any extra fields are ignored by Gson.
                        NationReportListModel.ReportListBean result = gson.fromJson(data, NationReportListModel.ReportListBean.class);
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }
                };
            }
        });
    }


    /**
     * Builds its body with JournalRequestEntityBuilder and posts to JournalRequestConst.LIKE, so
     * it relies on the journal module's request definitions; relationId, type and ld are forwarded
     * in that order.
     */
    public static void addOrDeleteDianzan(String relationId, int type, int ld,
                                          final ResponseMoldel<Object> responseModel){
        String params = JournalRequestEntityBuilder.addOrDeleteDianzan(relationId,type,ld);

        HttpComponent.post(JournalRequestConst.LIKE, params,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String data) {
                                // The data string is passed on unparsed; because the callback is
                                // typed ResponseMoldel<Object>, the caller receives the String as
                                // an Object and has to cast it to use it as text.
                                responseModel.onSuccess(data);
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                // The caller is told first and then a short Toast shows the server
                                // message, so the message appears on screen even if the caller
                                // also shows the error itself.
                                responseModel.onFailure(errorCode,errorMsg);
                                // The toast needs mContext to refer to a usable Android Context at
                                // the moment an error arrives.
                                Toast.makeText(mContext, errorMsg,
                                        Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onTokenFail() {
                                // Token failures show no toast here, so on that path only the
                                // caller decides what the user sees.
                                responseModel.onTokenFail();
                            }

                        };
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        // Transport failures show no toast either, unlike server errors above;
                        // only the generic strErrorMsg, read explicitly from BaseRequestApi,
                        // reaches the caller.
                        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg);
                    }
                });
    }

    /**
     * Follows addOrDeleteDianzan step for step, building its body with addOrDeleteFavorite
     * instead; relationId, type and ld go in the same order.
     */
    public static void addOrDeleteFavorite(String relationId, int type, int ld,
                                           final ResponseMoldel<Object> responseModel){
        String params = JournalRequestEntityBuilder.addOrDeleteFavorite(relationId,type,ld);

        HttpComponent.post(JournalRequestConst.LIKE, params,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String data) {
                                // As with the like call, the raw data string reaches the caller
                                // unparsed, typed as an Object.
                                responseModel.onSuccess(data);
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                // onFailure runs before the toast, so an exception thrown from the
                                // caller's handler would stop the toast from being shown.
                                responseModel.onFailure(errorCode,errorMsg);
                                Toast.makeText(mContext, errorMsg,
                                        Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                        };
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        // Status-code failures reach the caller with strErrorMsg and no toast,
                        // matching how the like call handles them.
                        responseModel.onFailure(statusCode, BaseRequestApi.strErrorMsg);
                    }
                });
    }

}
