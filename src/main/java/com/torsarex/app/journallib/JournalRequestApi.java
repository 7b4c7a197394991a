/*
 * Wraps journal, contribution and search endpoints in static methods that each build a form with
 * JournalRequestEntityBuilder, post it through HttpComponent.post to a URL from
 * JournalRequestConst, and report back only through the caller's ResponseMoldel, never through a
 * return value. Each method has the same two stages: transport failures reach
 * HttpResponseHandler.onFailure and go out as onFailure(errorCode, strErrorMsg), while a received
 * body is handed to a fresh ResultParser, whose onSuccess gives a data string that Gson maps onto
 * the model type. ResultParser's onFail and onTokenFail are forwarded in most methods. Some
 * methods catch JsonSyntaxException and pass null to onSuccess; the rest let the exception escape
 * the parse step. Apart from the gson instance and strErrorMsg taken from the enclosing scope, no
 * state is shared and no request or result is recorded here.
 */
package com.torsarex.app.journallib;

import android.util.Log;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.journallib.config.JournalRequestConst;
import com.torsarex.app.journallib.model.AuthorModel;
import com.torsarex.app.journallib.model.HosDataModel;
import com.torsarex.app.journallib.model.JournalByYearModel;
import com.torsarex.app.journallib.model.JournalDescInitModel;
import com.torsarex.app.journallib.model.JournalLanmuModel;
import com.torsarex.app.journallib.model.JournalListModel;
import com.torsarex.app.journallib.model.JournalModuleInfo;
import com.torsarex.app.journallib.model.JournalNewModel;
import com.torsarex.app.journallib.model.JournalPicksModel;
import com.torsarex.app.journallib.model.JournalSearchModel;
import com.torsarex.app.journallib.model.JournalSubjectModel;
import com.torsarex.app.journallib.model.JournalSubjectTabodel;
import com.torsarex.app.journallib.model.JournalYearModel;
import com.torsarex.app.journallib.model.ListArticleModel;
import com.torsarex.app.journallib.model.ListAuthorModel;
import com.torsarex.app.journallib.model.ListContributionModel;
import com.torsarex.app.journallib.model.ListDiscussModel;
import com.torsarex.app.journallib.model.ListMagazineModel;
import com.torsarex.app.journallib.model.ListProgressModel;
import com.torsarex.app.journallib.model.ListQiModel;
import com.torsarex.app.journallib.model.ListSectionModel;
import com.torsarex.app.journallib.model.ListTelModel;
import com.torsarex.app.journallib.model.ListYearModel;
import com.torsarex.app.journallib.model.WktDiscussModel;
import com.torsarex.app.journallib.net.JournalRequestEntityBuilder;

/**数字期刊相关
 */
public class JournalRequestApi extends BaseRequestApi{

    private static final String TAG = JournalRequestApi.class.getSimpleName();

    // 文友圈评论
    public static void addComment(String clientId,int noteId,String content,final ResponseMoldel<BaseModel> responseModel){
        // Posts to BASE_MAGAZINE_URL, the endpoint most methods here share. The URL is identical
        // across those calls, so the only thing that sets this request apart is the form that
        // addComments builds from clientId, noteId and content.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.addComments(clientId,noteId,content),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        // The parser is created only for its callbacks. Nothing keeps the
                        // reference or calls a method on it, so constructing it with the response
                        // must be what runs the parse and dispatches to one of the three overrides
                        // below.
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // The reply's data is mapped onto the plain BaseModel. A malformed
                                // payload makes Gson throw JsonSyntaxException, and it is not
                                // caught here, so it leaves this callback instead of becoming
                                // onFailure.
                                BaseModel baseModel = gson.fromJson(data,BaseModel.class);
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                // A failure reported inside a received reply. Its code and message
                                // come from ResultParser's reading of the body, unlike the
                                // transport failure handled further down, which has only an int.
                                responseModel.onFailure(code,msg);
                            }

                            @Override
                            public void onTokenFail() {
                                // Forwarded on its own channel rather than folded into onFailure.
                                // The caller receives no code or message for it and must handle it
                                // in its own method.
                                responseModel.onTokenFail();
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // Reached when no usable reply arrives, so only the handler's errorCode is
                        // known. The text passed with it is strErrorMsg, which nothing in this
                        // class assigns.
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }

    //云期刊反馈
    public static void addLeaveMessage(String content,final ResponseMoldel<BaseModel> responseModel){
        // BASE_MAGAZINE_URL_LEAVE_MSG is posted to by this method alone. The body is built from
        // content only, and the outcome is just a BaseModel acknowledgement.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL_LEAVE_MSG,
                JournalRequestEntityBuilder.addLeaveMessage(content),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Same unguarded mapping as addComment: a parse error does not
                                // turn into a call to the callback's onFailure.
                                BaseModel baseModel = gson.fromJson(data,BaseModel.class);
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    };


    // 文友圈评论列表
    public static void getBookCommentList(String bookId,String pageIndex,String pageSize,final ResponseMoldel<ListDiscussModel> responseModel){
        // pageIndex and pageSize arrive as strings and go to the builder unchanged, so any numeric
        // check is the caller's job. For example, page 2 with 20 rows is passed as "2" and "20".
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getBookCommentList(bookId,pageIndex,pageSize),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // The list reply maps to ListDiscussModel. The local is named
                                // baseModel as in the other methods but holds the list type.
                                ListDiscussModel baseModel = gson.fromJson(data,ListDiscussModel.class);
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    };

    //获取客服电话
    public static void getTelByCode(final ResponseMoldel<ListTelModel> responseModel){
        // Takes nothing from the caller. The builder supplies the whole body, and the request goes
        // to CALL_URL rather than the magazine endpoint.
        HttpComponent.post(JournalRequestConst.CALL_URL,
                JournalRequestEntityBuilder.getTelByCode(),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Whatever list shape ListTelModel declares is filled by Gson.
                                // Fields in the reply that the model lacks are ignored, and fields
                                // the reply lacks keep their Java defaults.
                                ListTelModel baseModel = gson.fromJson(data,ListTelModel.class);
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }

    //期刊简介 初始化接口--字期刊封面，款期刊下期刊名称，云期刊简介，云期刊窗口描述，期刊时间 ，期刊分类
    public static void getJournalDescInit(final int book_id, final ResponseMoldel<JournalDescInitModel> responseModel){
        // book_id stays an int and is handed as is to generateJournalDescInit. The request goes to
        // INIT, an endpoint no other method here uses.
        HttpComponent.post(JournalRequestConst.INIT,
                JournalRequestEntityBuilder.generateJournalDescInit(book_id),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // One JournalDescInitModel comes back for the whole description
                                // screen, parsed without a guard.
                                JournalDescInitModel baseModel = gson.fromJson(data,JournalDescInitModel.class);
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    };
        });
    }

    //获取年份集合
    public static void getYearList(final ResponseMoldel<ListYearModel> responseModel){
        // generateAllQiKanNianList takes no arguments, so this request carries nothing from the
        // caller and depends only on the server.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.generateAllQiKanNianList(),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                ListYearModel baseModel = gson.fromJson(data,ListYearModel.class);
                                responseModel.onSuccess(baseModel);
                            }

                            // The overrides are declared in a different order than in addComment.
                            // Java ignores declaration order, so the callbacks fire the same way.
                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
        }

    //获取期刊号集合
    public static void getAllQiKanHaoList(final ResponseMoldel<ListQiModel> responseModel){
        // A second argument-free request to BASE_MAGAZINE_URL. It is told apart from the year list
        // only by the body getAllQiKanHaoList builds.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getAllQiKanHaoList(),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Result is a ListQiModel. An exception from a malformed payload
                                // propagates exactly as in getYearList.
                                ListQiModel baseModel = gson.fromJson(data,ListQiModel.class);
                                responseModel.onSuccess(baseModel);
                            }
                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }
                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }

    //获取期刊封面集合 BookBycondition
    public static void getBookBycondition(String book_type,String book_id,String yieldly ,String issueyear,String sessions,String book_orderby,final ResponseMoldel<ListMagazineModel> responseModel){
        // Six filter strings go to generateBookBycondition in declaration order: book_type,
        // book_id, yieldly, issueyear, sessions, book_orderby. All are Strings, so swapping two in
        // either list compiles and sends a value under the wrong key.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.generateBookBycondition(book_type,book_id,yieldly,issueyear,sessions,book_orderby),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Cover collection maps to ListMagazineModel. No paging values are
                                // sent, so the reply's size is whatever the server returns for the
                                // filters.
                                ListMagazineModel baseModel = gson.fromJson(data,ListMagazineModel.class);
                                responseModel.onSuccess(baseModel);
                            }
                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });

    }

    //获取每期文章 根据期刊编号查询期刊章节列表 book_id  yieldly, issueyear , year , none/[1,三月上,2四月上]
    public static void getBookSubNotesByClient(String book_id,String yieldly,String year,String month,final ResponseMoldel<ListArticleModel> responseModel){
        // The builder receives four strings in this order: book_id, yieldly, year, month. The
        // method passes no issueyear value.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getBookSubNotesByClient(book_id,yieldly,year,month),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Per-issue articles map to ListArticleModel, the same type
                                // getBookSubFromToSearch produces, so both results go through the
                                // same model code.
                                ListArticleModel baseModel = gson.fromJson(data,ListArticleModel.class);
                                responseModel.onSuccess(baseModel);
                            }
                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }

    //期刊栏目列表 book_id ,yieldly , issueyear, year
    public static void getAllBookSubTypeListByCondition(String book_id,String yieldly ,final ResponseMoldel<ListSectionModel> responseModel){
        // Only book_id and yieldly reach the builder. Section lists are therefore not narrowed by
        // any year from this call.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getAllBookSubTypeListByCondition(book_id,yieldly),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // The section list is parsed into ListSectionModel with no guard
                                // around fromJson.
                                ListSectionModel baseModel = gson.fromJson(data,ListSectionModel.class);
                                responseModel.onSuccess(baseModel);
                            }
                             @Override
                             public void onFail(int code, String msg) {
                                 responseModel.onFailure(code,msg);
                              }
                            @Override
                             public void onTokenFail() {
                                 responseModel.onTokenFail();
                                 }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }

    //根据条件查询作者列表(根据时间查询筛选项作者列表) 需传递栏目类型  （时间是筛选项之一 需直接传递入该方法）
    public static void getAllBookSubAuthorListByCondition(final String book_id,final String yieldly, final ResponseMoldel<ListAuthorModel> responseModel){
        // book_id and yieldly are final, but they are read only in the builder call, before any
        // callback exists. No anonymous class captures them.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getAllBookSubAuthorListByCondition(book_id, yieldly),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Maps to ListAuthorModel. getJournalAuthorList, further down,
                                // returns AuthorModel for a paged author query instead.
                                ListAuthorModel baseModel = gson.fromJson(data,ListAuthorModel.class);
                                responseModel.onSuccess(baseModel);
                            }
                              @Override
                             public void onFail(int code, String msg) {
                                 responseModel.onFailure(code,msg);
                             }
                            @Override
                              public void onTokenFail() {
                                responseModel.onTokenFail();
                              }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }

    //根据条件匹配文章搜索 （时间是筛选项之一 需直接传递入该方法）  book_id,yieldly,issueyear,year,bsection_id,author,filename
    public static void getBookSubFromToSearch(String book_id,final String yieldly,String issueyear, String year,String bsection_id,String author,String filename, final ResponseMoldel<ListArticleModel> responseModel){
        // Seven Strings are forwarded positionally: book_id, yieldly, issueyear, year,
        // bsection_id, author, filename. Nothing here defaults or trims an unset filter, so what
        // an empty filter means is decided by the caller and the builder.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getBookSubFromToSearch( book_id, yieldly, issueyear,  year, bsection_id, author, filename),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Search hits reuse ListArticleModel, so callers can render them
                                // with the same handling as getBookSubNotesByClient results.
                                ListArticleModel baseModel = gson.fromJson(data,ListArticleModel.class);
                                responseModel.onSuccess(baseModel);
                            }
                             @Override
                             public void onFail(int code, String msg) {
                                 responseModel.onFailure(code,msg);
                              }
                             @Override
                            public void onTokenFail() {
                                 responseModel.onTokenFail();
                               }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }

    //根据文章id添加删除文章感谢
    public static void toAddOrDelNotesByBookSubId(String bsection_id,String notes,  final ResponseMoldel<BaseModel> responseModel){
        // This method has no branch of its own. Whether the request adds or removes depends
        // entirely on the form built from bsection_id and notes.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.toAddOrDelNotesByBookSubId(bsection_id, notes),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Only a BaseModel comes back, so the caller learns the outcome
                                // but receives no updated count from this parse.
                                BaseModel baseModel = gson.fromJson(data,BaseModel.class);
                                responseModel.onSuccess(baseModel);
                            }
                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }

    //绑定投稿用户  accoun，password
    public static void toBundlingUserForManuscriptByClient(String accoun,String password, final ResponseMoldel<BaseModel> responseModel){
        // The account and password go to BASE_CONTRIBUTION_URL through the builder. This method
        // stores neither, so any binding it creates exists only beyond this class.
        HttpComponent.post(JournalRequestConst.BASE_CONTRIBUTION_URL,
                JournalRequestEntityBuilder.toBundlingUserForManuscriptByClient(accoun, password),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Binding success is reported as a bare BaseModel, parsed without
                                // a guard.
                                BaseModel baseModel = gson.fromJson(data,BaseModel.class);
                                responseModel.onSuccess(baseModel);
                            }
                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }

    //投稿查询  userId  type  [1.书稿类型，2.论文类型]
    public static void getManuscriptByCient(int userId, int type, final ResponseMoldel<ListContributionModel> responseModel){
        // Both ints go to the builder unchanged, on the contribution endpoint shared with the
        // binding and phase-detail calls.
        HttpComponent.post(JournalRequestConst.BASE_CONTRIBUTION_URL,
                JournalRequestEntityBuilder.getManuscriptByCient(userId,type),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Contribution records map to ListContributionModel. A server-side
                                // failure still reaches the caller through onFail just below.
                                ListContributionModel baseModel = gson.fromJson(data,ListContributionModel.class);
                                responseModel.onSuccess(baseModel);
                            }
                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                            @Override
                            public void onTokenFail() {
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }

    //返回该投稿id的所有阶段集合 manuscript_id
    public static void getManuscriptPhaseDetailByCient(String  manuscript_id, final ResponseMoldel<ListProgressModel> responseModel){
        // manuscript_id is a String here, while the contribution query takes an int userId. It is
        // passed to the builder exactly as given.
        HttpComponent.post(JournalRequestConst.BASE_CONTRIBUTION_URL,
                JournalRequestEntityBuilder.getManuscriptPhaseDetailByCient(manuscript_id),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // The phase list for one contribution is parsed into
                                // ListProgressModel and handed over directly.
                                ListProgressModel baseModel = gson.fromJson(data,ListProgressModel.class);
                                responseModel.onSuccess(baseModel);
                            }
                            @Override
                            public void onFail(int code, String msg) {
                            }
                            @Override
                            public void onTokenFail() {
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }


    //期刊大全升序 (降序) 等接口
    public static void getJournalRankList(final ResponseMoldel<JournalNewModel> responseModel,int  userId, String orderby){
        // The callback comes first in this signature, unlike the methods above. The builder gets
        // userId, then orderby.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getJournalRankList(userId,orderby),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // The ranking reply maps to JournalNewModel, shared with
                                // getJournalRankListUrl and getJournalRankCollectListUrl.
                                JournalNewModel baseModel = gson.fromJson(data,JournalNewModel.class);
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }



    //期刊大全升序 (降序) 等接口
    public static void getJournalRankListUrl(final ResponseMoldel<JournalNewModel> responseModel, int  userId,String bookCat,String bookType,String pageIndex,String pageSize,String orderby){
        // Extends getJournalRankList with category, type and paging. Six values go to the builder
        // in the order userId, bookCat, bookType, pageIndex, pageSize, orderby, and the same
        // JournalNewModel comes back.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getJournalRankListUrl(userId,bookCat,bookType,pageIndex,pageSize,orderby),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // The parse is unguarded, so a syntax error escapes here, whereas
                                // getJournalRankCollectListUrl would yield null for the same
                                // reply.
                                JournalNewModel baseModel = gson.fromJson(data,JournalNewModel.class);
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }

    //期刊全文搜索 userId 搜索信息
    public static void getJournalSearchUrl(final ResponseMoldel<JournalSearchModel> responseModel,String title){
        // Full-text search goes to BASE_MAGAZINE_SEARCH_URL with title as the only value from the
        // caller.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_SEARCH_URL,
                JournalRequestEntityBuilder.getJournalSearchUrl(title),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Search results map to JournalSearchModel, a type no other method
                                // here parses.
                                JournalSearchModel baseModel = gson.fromJson(data,JournalSearchModel.class);
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }

    //期刊全文搜索-查询用户人们集合接口 userId 搜索信息
    public static void getJournalRenMenUrl(final ResponseMoldel<HosDataModel> responseModel,String title){
        // Posts title to BASE_REN_MEN and maps the reply to HosDataModel, the same model used by
        // the two history calls below.
        HttpComponent.post(JournalRequestConst.BASE_REN_MEN,
                JournalRequestEntityBuilder.getJournalRenmenUrl(title),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // HosDataModel parsing is unguarded here, as it is in both related
                                // calls.
                                HosDataModel baseModel = gson.fromJson(data,HosDataModel.class);
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }


    //删除用户人们查询数据接口 当前用户查询信息  id
    public static void deletedUserSearchRecord(final ResponseMoldel<HosDataModel> responseModel,String title){
        // Sends a delete to BASE_SEARCH_HOS_DELETE, yet the reply is mapped to HosDataModel like
        // the lookup calls. Callers therefore handle it with the same type.
        HttpComponent.post(JournalRequestConst.BASE_SEARCH_HOS_DELETE,
                JournalRequestEntityBuilder.deletedUserSearchRecord(title),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Parsed the same way as getJournalRenMenUrl. A malformed reply
                                // throws rather than giving null.
                                HosDataModel baseModel = gson.fromJson(data,HosDataModel.class);
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }


    //期刊全文搜索-查询用户人们集合接口 userId 搜索信息
    public static void getJournalSearchHosUrl(final ResponseMoldel<HosDataModel> responseModel, String title){
        // Queries BASE_SEARCH_HOS with title. deletedUserSearchRecord posts to the matching
        // _DELETE constant with a value of the same name.
        HttpComponent.post(JournalRequestConst.BASE_SEARCH_HOS,
                JournalRequestEntityBuilder.getJournalSearchHosUrl(title),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // History entries come back as HosDataModel. Its parsing matches
                                // the two calls above line for line.
                                HosDataModel baseModel = gson.fromJson(data,HosDataModel.class);
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }

    //期刊封面位置选择列表 book_id
    public static void getJournalYearList(String book_id,final ResponseMoldel<JournalYearModel> responseModel){
        // book_id alone is sent. This is the first method in the class whose parse step is
        // guarded.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getJournalYearList(book_id),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Starts as null, so a failed parse leaves a null model to hand on
                                // rather than an unassigned variable.
                                JournalYearModel baseModel =null;
                                // Only JsonSyntaxException is caught. A malformed payload then
                                // ends in onSuccess(null), not onFailure, so callers must
                                // null-check the model.
                                try{
                                baseModel = gson.fromJson(data,JournalYearModel.class);
                            } catch (com.google.gson.JsonSyntaxException e) {

                            }
                                // Runs whether or not parsing succeeded, so any reply ResultParser
                                // accepts ends in onSuccess.
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });

    }

    //年份期刊集合
    public static void getJournalListByYear(String book_id,String yieldly,String orderby,final ResponseMoldel<JournalByYearModel> responseModel){
        // Arguments reach the builder as book_id, orderby, yieldly, which is not the declaration
        // order. All three are Strings, so a reordering slip here or in the builder compiles
        // without warning.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getJournalByYearList(book_id,orderby,yieldly),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                JournalByYearModel baseModel =null;
                                try{
                                    // If data is a bare JSON string instead of an object, Gson
                                    // reports expected BEGIN_OBJECT as a JsonSyntaxException. The
                                    // catch below then leaves baseModel null.
                                    baseModel = gson.fromJson(data,JournalByYearModel.class);
                                } catch (com.google.gson.JsonSyntaxException e) {

                                }
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });

    }




    //期刊栏目类型  book_id
    public static void getJournalLanmuList(String book_id, final ResponseMoldel<JournalLanmuModel> responseModel,String pageIndex, String pageSize){
        // The callback sits between book_id and the paging strings. The builder call instead puts
        // pageIndex and pageSize first and book_id last.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getJournalLanmuList(pageIndex,pageSize,book_id),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                JournalLanmuModel baseModel =null;
                                try{
                                    // Section types map to JournalLanmuModel under the same
                                    // null-on-syntax-error rule as getJournalYearList.
                                    baseModel = gson.fromJson(data,JournalLanmuModel.class);
                                } catch (com.google.gson.JsonSyntaxException e) {

                                }
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });

    }


    //作者列表查询 book_id
    public static void getJournalAuthorList(String book_id, final ResponseMoldel<AuthorModel> responseModel,String pageIndex, String pageSize){
        // Same shape as getJournalLanmuList, with paging first and book_id last in the builder
        // call, but the result maps to AuthorModel.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getJournalAuthorList(pageIndex,pageSize,book_id),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                AuthorModel baseModel =null;
                                try{
                                    // A syntax error leaves AuthorModel null, and the caller still
                                    // receives it through onSuccess.
                                    baseModel = gson.fromJson(data,AuthorModel.class);
                                } catch (com.google.gson.JsonSyntaxException e) {

                                }
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });

    }



    //期刊目录分期查询   book_id yieldly

    public static void getJournalAllList(final ResponseMoldel<JournalListModel> responseModel,String book_id, String issueyear,String year, String orderby, String currentIndex){
        // Five strings keep the same order in the signature and in the builder call: book_id,
        // issueyear, year, orderby, currentIndex.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getJournalAllList(book_id,issueyear,year,orderby,currentIndex),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Unlike the neighbouring methods, this parse is not guarded, so a
                                // malformed payload throws instead of producing null.
                                JournalListModel baseModel =gson.fromJson(data,JournalListModel.class);
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();

                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });

    }




    //添加云期刊阅读量接口 userId 期刊id
    public static void getAddReadAmount(final ResponseMoldel<JournalYearModel> responseModel, String userId){
        // Only userId is sent. The reply is read as JournalYearModel, the type getJournalYearList
        // uses, so the caller gets whatever fields of it the reply fills, or null.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getAddReadAmount(userId),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                JournalYearModel baseModel =null;
                                try{
                                    // A JsonSyntaxException here is swallowed like the other
                                    // guarded parses.
                                    baseModel = gson.fromJson(data,JournalYearModel.class);
                                } catch (com.google.gson.JsonSyntaxException e) {

                                }
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }

    //期刊选刊查询 userId
    public static void getJournalList(final ResponseMoldel<JournalPicksModel> responseModel, String userId){
        // A single userId string selects the list. The reply's wrapper type, JournalPicksModel, is
        // also used by getJournalCollectList.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getJournalList(userId),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                JournalPicksModel baseModel =null;
                                try{
                                    // Null on a syntax error. Otherwise the wrapper holds the
                                    // picks as JournalPicksModel declares them.
                                    baseModel = gson.fromJson(data,JournalPicksModel.class);
                                } catch (com.google.gson.JsonSyntaxException e) {

                                }
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }


    //选刊收藏 userId，type
    public static void getJournalCollectList(final ResponseMoldel<JournalPicksModel> responseModel, String type, String userId){
        // Takes type before userId and passes them to the builder in that same order.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getJournalCollectList(type,userId),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                JournalPicksModel baseModel =null;
                                try{
                                    // Favourites parse into the same JournalPicksModel as
                                    // getJournalList, so one handler can serve both.
                                    baseModel = gson.fromJson(data,JournalPicksModel.class);
                                } catch (com.google.gson.JsonSyntaxException e) {

                                }
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });

    }

    //专栏收藏 userId，type
    public static void getSubjectCollectList(final ResponseMoldel<JournalSubjectModel> responseModel, int book_id, String user_id){
        // book_id+"" turns the int into its decimal text, for example 37 becomes "37". That text
        // fills the first String slot of the builder's getJournalCollectList, the call
        // getJournalCollectList above also makes.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getJournalCollectList(book_id+"",user_id),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                JournalSubjectModel baseModel =null;
                                try{
                                    // The same request shape is read here as JournalSubjectModel
                                    // instead of JournalPicksModel.
                                    baseModel = gson.fromJson(data, JournalSubjectModel.class);
                                } catch (com.google.gson.JsonSyntaxException e) {

                                }
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });

    }

    //期刊大全排行上添加收藏 userId，bool_id
    public static void getJournalRankCollectListUrl(final ResponseMoldel<JournalNewModel> responseModel, int book_id,String user_id){
        // Same builder call and the same book_id+"" conversion as getSubjectCollectList. Only the
        // reply type differs, JournalNewModel here.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getJournalCollectList(book_id+"",user_id),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                JournalNewModel baseModel =null;
                                try{
                                    // Unlike getJournalRankList, a syntax error here becomes
                                    // onSuccess(null) rather than an exception.
                                    baseModel = gson.fromJson(data, JournalNewModel.class);
                                } catch (com.google.gson.JsonSyntaxException e) {

                                }
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });

    }



    // 查询期刊详情
    public static void getJournalDetail(final ResponseMoldel<JournalPicksModel.JournalArray> responseModel, String user_id){
        // Maps the reply straight to the nested JournalPicksModel.JournalArray. The data must
        // therefore match that inner type, not the JournalPicksModel wrapper that getJournalList
        // parses.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getJournalDetail(user_id),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                JournalPicksModel.JournalArray baseModel =null;
                                try{
                                    // Gson needs the nested class to be instantiable from outside
                                    // JournalPicksModel, for example declared static, or
                                    // deserialization fails.
                                    baseModel = gson.fromJson(data, JournalPicksModel.JournalArray.class);
                                } catch (com.google.gson.JsonSyntaxException e) {

                                }
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });

    }



    // 查询专题首页信息
    public static void getJournalSpeicalDetail(final ResponseMoldel<JournalSubjectModel.SubjectArrayBean> responseModel, String user_id){
        // Same pattern as getJournalDetail, but for the nested
        // JournalSubjectModel.SubjectArrayBean, with a body from getJournalSpeicalDetail.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getJournalSpeicalDetail(user_id),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                JournalSubjectModel.SubjectArrayBean baseModel =null;
                                try{
                                    // Only JsonSyntaxException is absorbed. A null model reaches
                                    // onSuccess when the data does not fit SubjectArrayBean.
                                    baseModel = gson.fromJson(data, JournalSubjectModel.SubjectArrayBean.class);
                                } catch (com.google.gson.JsonSyntaxException e) {

                                }
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });

    }


    // 专题导航列表查询
    public static void getSubjectTabList(String book_id, final ResponseMoldel<JournalSubjectTabodel> responseModel){
        // Only book_id is sent. The reply maps to JournalSubjectTabodel, the navigation list type
        // no other method parses.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getSubjectTabList(book_id),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                JournalSubjectTabodel baseModel =null;
                                try{
                                    // Parse failures from malformed data yield null, following the
                                    // guarded pattern.
                                    baseModel = gson.fromJson(data, JournalSubjectTabodel.class);
                                } catch (com.google.gson.JsonSyntaxException e) {

                                }
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });

    }



    // 专栏列表查询

    public static void getSubjectList(String book_id, final ResponseMoldel<JournalSubjectModel> responseModel, int pageIndex, String pageSize){
        // pageIndex is an int while pageSize is a String, and both go to the builder after
        // book_id. For example, page 1 of ten rows is 1 and "10".
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getSubjectList(book_id,pageIndex,pageSize),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                JournalSubjectModel baseModel =null;
                                try{
                                    // Shares JournalSubjectModel with getSubjectCollectList, so
                                    // both replies can be handled as one type.
                                    baseModel = gson.fromJson(data, JournalSubjectModel.class);
                                } catch (com.google.gson.JsonSyntaxException e) {

                                }
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });

    }




    // 模块和期刊数接口
    public static void getModuleInfo(final ResponseMoldel<JournalModuleInfo> responseModel){
        // Takes no caller values. The body comes entirely from getModuleInfo in the builder.
        HttpComponent.post(JournalRequestConst.BASE_MAGAZINE_URL,
                JournalRequestEntityBuilder.getModuleInfo(),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                JournalModuleInfo baseModel =null;
                                try{
                                    // Module and count data map to JournalModuleInfo, with null on
                                    // a syntax error.
                                    baseModel = gson.fromJson(data, JournalModuleInfo.class);
                                } catch (com.google.gson.JsonSyntaxException e) {

                                }
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });

    }

    //获取来一发文友圈评论列表
    public static void getHaveAChatCommentList(String noteId,int pageIndex,String pageSize,final ResponseMoldel<WktDiscussModel> responseModel){
        // Posts to API_DISSCUSS, which only this method uses. pageIndex is an int here, whereas
        // getBookCommentList takes it as a String.
        HttpComponent.post(JournalRequestConst.API_DISSCUSS,
                JournalRequestEntityBuilder.getHaveAChatCommentList(noteId,pageIndex,pageSize),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Writes the raw data string at error level under a literal tag
                                // before parsing, so every reply body shows up in the log.
                                Log.e("getWktCommentList: ",data);
                                // This parse is unguarded, so the log line above is written even
                                // when fromJson then throws.
                                WktDiscussModel baseModel = gson.fromJson(data,WktDiscussModel.class);
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    };


    //获取投稿用户信息
    public static void getManuscriptUserByCient(final ResponseMoldel<BaseModel> responseModel){
        // Posts to API_FBOOK with a body that takes nothing from the caller.
        HttpComponent.post(JournalRequestConst.API_FBOOK,
                JournalRequestEntityBuilder.generateManuscriptUserByClient(),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // User info is read into the bare BaseModel. Gson ignores reply
                                // fields BaseModel does not declare, so only the common fields
                                // reach the caller.
                                BaseModel baseModel = gson.fromJson(data,BaseModel.class);
                                responseModel.onSuccess(baseModel);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }
                });
    };

    //退出投稿用户账号
    public static void exitFBookUserAccount(final ResponseMoldel<BaseModel> responseMoldel){
        // Shares API_FBOOK with getManuscriptUserByCient. The two are distinguished only by the
        // generateToBackBundlingUserForManuscriptByClient body.
        HttpComponent.post(JournalRequestConst.API_FBOOK,
                JournalRequestEntityBuilder.generateToBackBundlingUserForManuscriptByClient(),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Success is a BaseModel acknowledgement. The callback parameter
                                // keeps its own name here, so edits must use responseMoldel
                                // throughout this method.
                                BaseModel baseModel = gson.fromJson(data,BaseModel.class);
                                responseMoldel.onSuccess(baseModel);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseMoldel.onFailure(code,msg);
                            }

                            @Override
                            public void onTokenFail() {
                                responseMoldel.onTokenFail();
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseMoldel.onFailure(errorCode,strErrorMsg);
                    }
                });
    }


}
