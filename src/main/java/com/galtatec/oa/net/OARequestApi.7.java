package com.galtatec.oa.net;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.oa.invoice.module.SaveModInvoice;
import com.galtatec.oa.module.MeetingAttachment;
import com.galtatec.oa.module.PhoneBookModule;
import com.galtatec.oa.module.PhoneBookModule1;
import com.galtatec.oa.module.PhoneBookModule2;
import com.galtatec.oa.module.PhoneBookTopModule;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.module.SaveMeetingAttachment;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.module.StatusResultModule;
import com.galtatec.oa.reimbursement.module.SortTypeModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.userlib.UserPreferences;
import java.util.List;

/**
 * Static wrappers over HttpComponent.postOA for the OA endpoints. Each call builds a JSON body,
 * posts it and reports back through the given ResponseMoldel. Two reply shapes are handled. Most
 * calls unwrap the body with ResultParser, which can end in onSuccess, onTokenFail or onFail. The
 * phone-book and income-type calls map the raw body straight onto a module, so onTokenFail is
 * never reached from them.
 */
public class OARequestApi extends BaseRequestApi{

    /**
     * Sends the whole SaveMeetingAttachment as the body. Gson's default settings leave null fields
     * out. Success is reported as a Boolean parsed from the payload text.
     */
    public static void updataProjectMeetingAttachment( SaveMeetingAttachment  saveMod,
                                                       final ResponseMoldel<Boolean> responseModel) {
        String json = new Gson().toJson(saveMod);
        HttpComponent.postOA(OARequestConst.OA_MODE_TICKET_MEETING_MEETING_ATTACHMENT_UPDATA,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        // The parser is created and dropped without keeping a reference. Its
                        // construction is what reads the envelope and runs one of the overrides
                        // below, so the bare new expression is all that is needed.
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {

                                // Boolean.valueOf gives true only for the text "true" in any
                                // letter case. "TRUE" gives true, while "1", "yes", an empty
                                // string or null all give false, so an unexpected payload reads as
                                // false rather than as an error.
                                responseModel.onSuccess(Boolean.valueOf(result));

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
                        // Transport-level failure. The HTTP status code is passed on with the
                        // inherited strErrorMsg rather than a server message, so the text is the
                        // same for every transport failure and only the code tells them apart.
                        responseModel.onFailure(statusCode, strErrorMsg);
                    }
                });
    }

    /**
     * Reads the saved meeting attachment for userId. The body comes from the same builder as
     * getLastMeetingAttachment; only the endpoint and the result type differ.
     */
    public static void getProjectMeetingAttachment(String userId,final ResponseMoldel<SaveMeetingAttachment> responseModel) {
        String json = OARequestEntityBuilder.getLastMeetingAttachment(userId);
        HttpComponent.postOA(OARequestConst.OA_MODE_TICKET_MEETING_MEETING_ATTACHMENT_GET,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {

                                SaveMeetingAttachment module = gson.fromJson(result, SaveMeetingAttachment.class);
                                responseModel.onSuccess(module);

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

    //获取报销项目或会议
    public static void getLastMeetingAttachment(String userId,final ResponseMoldel<MeetingAttachment> responseModel) {
        // This call and getTicketLastMeetingAttachment send an identical body built from userId
        // and differ only in the URL.
        String json = OARequestEntityBuilder.getLastMeetingAttachment(userId);
        HttpComponent.postOA(OARequestConst.OA_MODE_EXPENSE_MEETING_ATTACHMENT_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {

                                MeetingAttachment module = gson.fromJson(result, MeetingAttachment.class);
                                responseModel.onSuccess(module);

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

    //获取报销项目或会议
    public static void getTicketLastMeetingAttachment(String userId,final ResponseMoldel<MeetingAttachment> responseModel) {
        // Ticket counterpart of the call above: same builder, same MeetingAttachment result,
        // different endpoint.
        String json = OARequestEntityBuilder.getLastMeetingAttachment(userId);
        HttpComponent.postOA(OARequestConst.OA_MODE_TICKET_MEETING_ATTACHMENT_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {

                                MeetingAttachment module = gson.fromJson(result, MeetingAttachment.class);
                                responseModel.onSuccess(module);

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
     * The caller chooses url, so one body layout serves several list endpoints. All filters and
     * pageNum go into the body, and the payload is always read as StatusResultModule.
     */
    public static void getMyExpenseSearchParams(int pageNum, String url,
                                                 String startDate, String endDate, String searchType, String userIds, String status, final ResponseMoldel<StatusResultModule> responseModel) {

        String json = OARequestEntityBuilder.getMyExpenseSearchParams(pageNum,  startDate, endDate,searchType,userIds,status);
        HttpComponent.postOA(url,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {

                                 StatusResultModule module = gson.fromJson(result, StatusResultModule.class);
                                responseModel.onSuccess(module);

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
     * Fetches one expense by expid for editing and returns the payload as SaveModExpenseModule.
     */
    public static void getExpenseEditDataById(String expid, final ResponseMoldel<SaveModExpenseModule> responseModel) {
        String json = OARequestEntityBuilder.getExpenseEditDataById(expid);
        HttpComponent.postOA(OARequestConst.OA_MODE_EXPENSE_EDIT_DATA_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {
                                Log.i(">>>>>", "onSuccess: "+result);

                                SaveModExpenseModule module = gson.fromJson(result, SaveModExpenseModule.class);
                                responseModel.onSuccess(module);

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
     * The body carries only userId, built by queryOAUserInfo, and no expense id. The payload is
     * read as SaveModExpenseModule.
     */
    public static void deleteExpenseDraft(String userId, final ResponseMoldel<SaveModExpenseModule> responseModel) {
        String json = OARequestEntityBuilder.queryOAUserInfo(userId);
        HttpComponent.postOA(OARequestConst.OA_MODE_EXPENSE_DELETE_EXPENSE_DRAFT_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {

                                new ResultParser(response) {
                                    @Override
                                    public void onSuccess(String result) {
                                        SaveModExpenseModule module = gson.fromJson(result, SaveModExpenseModule.class);
                                        responseModel.onSuccess(module);
                                    }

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

    public static void updateUserPackStatus(String packMemberId, String deaftType, String packId, String jTOAUserId,
                                            final ResponseMoldel<String> responseModel) {
        String json = OARequestEntityBuilder.updateUserPackStatus(packMemberId, deaftType, packId, jTOAUserId);
        HttpComponent.postOA(OARequestConst.OA_UPDATE_USER_PACK_STATUS_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFailure(int statusCode) {
                    }
                });
    }

    public static void updateUserSortType(int type, String userId, String sortTypeValue, int isDecrDate,
                                          final ResponseMoldel<String> responseModel) {
        String json = OARequestEntityBuilder.updateUserSortType(type, userId, sortTypeValue, isDecrDate);
        HttpComponent.postOA(OARequestConst.OA_UPDATE_USER_SORT_TYPE_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFailure(int statusCode) {
                    }
                });
    }

    /**
     * Only type varies between calls; the two "0" arguments are fixed. The payload is read as
     * SortTypeModel.
     */
    public static void queryUserSortType(int type, final ResponseMoldel<SortTypeModel> responseModel) {
        String json = OARequestEntityBuilder.queryUserSortType("0", "0", type);
        HttpComponent.postOA(OARequestConst.OA_QUERY_USER_SORT_TYPE_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {

                            new ResultParser(response) {
                                @Override
                                public void onSuccess(String result) {
                                    SortTypeModel module = new Gson().fromJson(result, SortTypeModel.class);
                                    responseModel.onSuccess(module);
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
                        // On a transport failure this method only shows a short toast through the
                        // inherited mContext and does not call responseModel. A caller therefore
                        // gets no onFailure for that case.
                        Toast.makeText(mContext, strErrorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The body carries only userId, built by queryOAUserInfo. Success is reported as a Boolean
     * parsed from the payload text.
     */
    public static void giveupExpenseDraft(String userId, final ResponseMoldel<Boolean> responseModel) {
        String json = OARequestEntityBuilder.queryOAUserInfo(userId);
        HttpComponent.postOA(OARequestConst.OA_MODE_EXPENSE_GIVEUP_EXPENSE_DRAFT_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {
                                new ResultParser(response) {
                                    @Override
                                    public void onSuccess(String result) {
                                        responseModel.onSuccess(Boolean.valueOf(result));
                                    }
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
     * The body is built from userId and expId by optModInvoice; the payload is read as
     * SaveModExpenseModule.
     */
    public static void optModExpense(String userId, String expId,final ResponseMoldel<SaveModExpenseModule> responseModel) {
        String json = OARequestEntityBuilder.optModInvoice(userId, expId);
        HttpComponent.postOA(OARequestConst.OA_MODE_EXPENSE_OPT_EXPENSE_DRAFT_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {

                                new ResultParser(response) {
                                    @Override
                                    public void onSuccess(String result) {

                                        SaveModExpenseModule module = gson.fromJson(result, SaveModExpenseModule.class);
                                        responseModel.onSuccess(module);

                                    }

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
     * Needs a signed-in user. If UserPreferences.getUserInfo() is null the method returns at once
     * and responseModel is never called, so a caller waiting on it gets no callback. The same rule
     * holds for every address-book call below.
     */
    public static void getUserBookCollectList(final ResponseMoldel<PhoneBookModule1> responseModel) {

        if (UserPreferences.getUserInfo() == null) {
            return;
        }
        String json = OARequestEntityBuilder.getUserBookCollectList(UserPreferences.getUserInfo().getJtoaUserId());
        try {
            HttpComponent.postOA(OARequestConstFridge
                            .OA_USER_BOOK_ADDRESS_URL,
                    json, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {

                            // The whole response is mapped onto PhoneBookModule1 without
                            // ResultParser. Any error the server puts in the body arrives through
                            // onSuccess inside the module, never through onTokenFail or onFailure.
                            PhoneBookModule1 phoneBookModule = gson.fromJson(response, PhoneBookModule1.class);
                            responseModel.onSuccess(phoneBookModule);

                        }

                        @Override
                        public void onFailure(int statusCode) {
                            responseModel.onFailure(statusCode, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            // An exception thrown while building or posting the request is printed and swallowed
            // here; responseModel is not told about it.
            e.printStackTrace();
        }
    }

    /**
     * Sends both the signed-in user's JtoaUserId and the given userId. The raw response is mapped
     * onto PhoneBookModule2 without ResultParser.
     */
    public static void getUserBook2CollectList(String userId,final ResponseMoldel<PhoneBookModule2> responseModel) {

        if (UserPreferences.getUserInfo() == null) {
            return;
        }
        String json = OARequestEntityBuilder.getUserBookCollectList2(UserPreferences.getUserInfo().getJtoaUserId(),userId);
        try {
            HttpComponent.postOA(OARequestConstFridge
                            .OA_USER_BOOK_ADDRESS_URL2,
                    json, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {

                            PhoneBookModule2 phoneBookModule = gson.fromJson(response, PhoneBookModule2.class);
                            responseModel.onSuccess(phoneBookModule);

                        }

                        @Override
                        public void onFailure(int statusCode) {
                            responseModel.onFailure(statusCode, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as getUserBookCollectList, but posted to the collect-list endpoint; the raw
     * response is read as PhoneBookTopModule.
     */
    public static void getUserBookCollectList2(final ResponseMoldel<PhoneBookTopModule> responseModel) {

        if (UserPreferences.getUserInfo() == null) {
            return;
        }
        String json = OARequestEntityBuilder.getUserBookCollectList(UserPreferences.getUserInfo().getJtoaUserId());
        try {
            HttpComponent.postOA(OARequestConst.
                            OA_USER_BOOK_COLLECT_LIST_URL,
                    json, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {

                            PhoneBookTopModule phoneBookModule = gson.fromJson(response, PhoneBookTopModule.class);
                            responseModel.onSuccess(phoneBookModule);

                        }

                        @Override
                        public void onFailure(int statusCode) {
                            responseModel.onFailure(statusCode, strErrorMsg);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds collectUserId to the signed-in user's collected contacts. The raw response, not a
     * ResultParser payload, is mapped onto PhoneBookModule.
     */
    public static void insertUserBookCollect(String collectUserId, final ResponseMoldel<PhoneBookModule> responseModel) {

        if (UserPreferences.getUserInfo() == null) {
            return;
        }
        String json = OARequestEntityBuilder.insertUserBookCollect(UserPreferences.getUserInfo().getJtoaUserId(),
                collectUserId);
        try {
            HttpComponent.postOA(OARequestConst.
                            OA_USER_BOOK_COLLECT_INSERT_URL,
                    json, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {

                            PhoneBookModule phoneBookModule = gson.fromJson(response, PhoneBookModule.class);
                            responseModel.onSuccess(phoneBookModule);

                        }

                        @Override
                        public void onFailure(int statusCode) {
                            responseModel.onFailure(statusCode, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is built by the same builder as insertUserBookCollect and has the same layout; only
     * the endpoint differs from the insert call.
     */
    public static void cancelUserBookCollect(String collectUserId, final ResponseMoldel<PhoneBookModule> responseModel) {

        if (UserPreferences.getUserInfo() == null) {
            return;
        }
        String json = OARequestEntityBuilder.insertUserBookCollect(UserPreferences.getUserInfo().getJtoaUserId(),
                collectUserId);
        try {
            HttpComponent.postOA(OARequestConst
                            .OA_USER_BOOK_COLLECT_CANCEL_URL,
                    json, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {

                            PhoneBookModule phoneBookModule = gson.fromJson(response, PhoneBookModule.class);
                            responseModel.onSuccess(phoneBookModule);

                        }

                        @Override
                        public void onFailure(int statusCode) {
                            responseModel.onFailure(statusCode, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * callingUserId goes into the same body layout as a collect request, next to the signed-in
     * user's JtoaUserId; only the endpoint differs.
     */
    public static void insertUserCallingLog(String callingUserId, final ResponseMoldel<PhoneBookModule> responseModel) {

        if (UserPreferences.getUserInfo() == null) {
            return;
        }
        String json = OARequestEntityBuilder.insertUserBookCollect(UserPreferences.getUserInfo().getJtoaUserId(),
                callingUserId);
        try {
            HttpComponent.postOA(OARequestConst
                            .OA_USER_BOOK_INSERT_USER_CALL_URL,
                    json, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {

                            PhoneBookModule phoneBookModule = gson.fromJson(response, PhoneBookModule.class);
                            responseModel.onSuccess(phoneBookModule);

                        }

                        @Override
                        public void onFailure(int statusCode) {
                            responseModel.onFailure(statusCode, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the whole refreshList in one request, together with the signed-in user's JtoaUserId
     * taken at call time.
     */
    public static void insertUserBookCollectByList(List<PhoneBookTopModule.userinfoAddressBookResponse> refreshList,
                                                   final ResponseMoldel<PhoneBookTopModule> responseModel) {

        if (UserPreferences.getUserInfo() == null) {
            return;
        }
        PhoneBookTopModule.setUserinfoAddressBookResponse setUserinfoAddressBookResponse =
                new PhoneBookTopModule.setUserinfoAddressBookResponse();
        setUserinfoAddressBookResponse.setUserId(UserPreferences.getUserInfo().getJtoaUserId());
        setUserinfoAddressBookResponse.setUserBookCollectList(refreshList);

        // The try also covers serialization, so a Gson failure here is swallowed in the same way
        // as a post failure.
        try {
            // A fresh Gson with default settings leaves null fields out, so a null refreshList is
            // not sent as a list field at all, while an empty list is sent as [].
            String json = new Gson().toJson(setUserinfoAddressBookResponse);
            HttpComponent.postOA(OARequestConst
                            .OA_USER_BOOK_COLLECT_BY_LIST_URL,
                    json, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {

                            PhoneBookTopModule phoneBookModule = gson.fromJson(response, PhoneBookTopModule.class);
                            responseModel.onSuccess(phoneBookModule);

                        }

                        @Override
                        public void onFailure(int statusCode) {
                            responseModel.onFailure(statusCode, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * keyName is passed to the builder as given, next to the signed-in user's JtoaUserId; the raw
     * response is read as PhoneBookTopModule.
     */
    public static void getAddressBookByName(String keyName, final ResponseMoldel<PhoneBookTopModule> responseModel) {

        if (UserPreferences.getUserInfo() == null) {
            return;
        }
        String json = OARequestEntityBuilder.getAddressBookByName(UserPreferences.getUserInfo().getJtoaUserId(), keyName);
        try {
            HttpComponent.postOA(OARequestConst
                            .OA_USER_BOOK_GET_ADDRESS_NAME_URL,
                    json, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {

                            PhoneBookTopModule phoneBookModule = gson.fromJson(response, PhoneBookTopModule.class);
                            responseModel.onSuccess(phoneBookModule);

                        }

                        @Override
                        public void onFailure(int statusCode) {
                            responseModel.onFailure(statusCode, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Serializes the whole invoice with a fresh Gson, so null fields are left out of the body. The
     * payload is read as ResultNum.
     */
    public static void saveModInvoice(SaveModInvoice invoice,final ResponseMoldel<ResultNum> responseModel) {

        String json = new Gson().toJson(invoice);
        HttpComponent.postOA(OARequestConst
                        .OA_MOD_INVOICE_SAVE_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {

                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {

                                ResultNum phoneBookModule = gson.fromJson(result, ResultNum.class);
                                responseModel.onSuccess(phoneBookModule);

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
     * The request has no parameters (getNotParams). The raw response, not a ResultParser payload,
     * is mapped onto CommonProjectListModule, so onTokenFail is never called here.
     */
    public static void getModInvoiceIncomeTypeList(final ResponseMoldel<CommonProjectListModule> responseModel) {
        String json = OARequestEntityBuilder.getNotParams();
        HttpComponent.postOA(OARequestConst.OA_MOD_INVOICE_INCOME_TYPE_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {

                        CommonProjectListModule commonProjectListModule = gson.fromJson(response, CommonProjectListModule.class);
                        responseModel.onSuccess(commonProjectListModule);

                    }

                    @Override
                    public void onFailure(int statusCode) {
                        responseModel.onFailure(statusCode, strErrorMsg);
                    }
                });
    }

}
