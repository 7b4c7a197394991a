package com.galtatec.oa.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatec.oa.loans.bean.SaveLoansListModule;
import com.galtatec.oa.lock.module.SaveProjectArchiveLackModule;
import com.galtatec.oa.module.FridgeResultListModule;
import com.galtatec.oa.module.InvoiceAmountTextModule;
import com.galtatec.oa.module.InvoiceGetListModulePage;
import com.galtatec.oa.module.ResultStringNum;
import com.galtatec.oa.module.param.Conditions;
import com.galtatec.oa.module.param.InvoiceGetListParam;
import com.galtatec.oa.module.param.InvoiceGetListParam2;
import com.torsarex.app.component.pop1.FridgePopWinItemModule;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Static wrappers around HttpComponent.postOA for the OA screens. Every method returns at once,
 * and results reach the caller only through the ResponseMoldel callbacks. Two reply styles are
 * used: some methods wrap the reply in ResultParser, which routes token and server failures to
 * onTokenFail or onFailure; others hand the raw body or a direct Gson mapping to onSuccess.
 */
public class OARequestApi extends BaseRequestApi {
	
	/**
	 * 新增缺档件
	 * @param saveProjectArchiveLackModule
	 * @param responseModel
	 */
	public static void saveProjectArchiveLack(SaveProjectArchiveLackModule saveProjectArchiveLackModule,
											   final ResponseMoldel<ResultStringNum> responseModel) {

		// This serializes with a new Gson instance, not the shared gson, so any settings on the
		// shared instance do not apply to this request body.
		String json = new Gson().toJson(saveProjectArchiveLackModule);
		String url = OARequestConst.OA_PROJECT_LACK_ARCHIVE_PAGE;

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				// The whole reply body is mapped without ResultParser, so a token or server-side
				// failure still arrives as onSuccess. The caller has to check the fields of
				// ResultStringNum itself.
				ResultStringNum strModule = gson.fromJson(response,
						ResultStringNum.class);

				responseModel.onSuccess(strModule);
			}

			@Override
			public void onFailure(int statusCode) {
				// Only HTTP-level failures come here. The status code is forwarded with the shared
				// strErrorMsg, not with any text from the server.
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}
	
	/**
	 * 修改缺档件
	 * @param saveProjectArchiveLackModule
	 * @param responseModel
	 */
	public static void updateProjectArchiveLack(SaveProjectArchiveLackModule saveProjectArchiveLackModule,
											   final ResponseMoldel<ResultStringNum> responseModel) {

		String json = new Gson().toJson(saveProjectArchiveLackModule);
		String url = OARequestConst.OA_PROJECT_UP_DATE_LACK_ARCHIVE_PAGE;

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				// As in saveProjectArchiveLack, the raw body is mapped directly, so server error
				// codes are not split out into onFailure.
				ResultStringNum strModule = gson.fromJson(response,
						ResultStringNum.class);

				responseModel.onSuccess(strModule);
			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}
	
	/**
	 * 项目档案详情处理缺档件
	 * @param projectArchiveId
	 * @param responseModel
	 */
	public static void getProjectArchiveLack(String projectArchiveId,
											   final ResponseMoldel<SaveProjectArchiveLackModule> responseModel) {

		String json = OARequestEntityBuilder.getProjectArchive(projectArchiveId);
		String url = OARequestConst.OA_PROJECT_LACK_ARCHIVE_DETAILS_URL;

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				// The parser is not kept after construction. Its callbacks are the only path to
				// responseModel, so one of them must forward the result or the caller never hears
				// back.
				new ResultParser(response) {
					
					@Override
					public void onSuccess(String data) {
						// Gson returns null for a null or empty data string, so onSuccess can
						// receive null here.
						SaveProjectArchiveLackModule archiveLackModule = gson.fromJson(data,
								SaveProjectArchiveLackModule.class);
						responseModel.onSuccess(archiveLackModule);
					}
					
					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int paramChildEnum, String msg) {

						responseModel.onFailure(paramChildEnum, msg);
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
	 * 冷柜管理模块系统当前时间戳
	 */
	public static void getSystemTimestamp(final ResponseMoldel<ResultStringNum> responseModel) {
		//无请求参数
		String json = OARequestEntityBuilder.getNotParams();
		// This uses the fridge constants, unlike the other methods in this class. The reply body
		// is mapped directly, like saveProjectArchiveLack.
		String url = OARequestConstFridge.OA_SYSTEM_TIME_STAMP_URL;

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				ResultStringNum module = gson.fromJson(response,
						ResultStringNum.class);

				responseModel.onSuccess(module);
			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}


	/**
	 * The URL comes from the caller, so this same envelope handling serves any endpoint that
	 * returns an InvoiceGetListModulePage.
	 */
	public static void getModInputInvoiceList(String url, InvoiceGetListParam modParam,
											  final ResponseMoldel<InvoiceGetListModulePage> responseModel) {
		String json = gson.toJson(modParam);

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {

				new ResultParser(response) {
					@Override
					public void onSuccess(String result) {
						// The inner parser reads the full response again, not result. It only runs
						// after the outer parser has reported success on that same body, and only
						// the inner data is mapped.
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								InvoiceGetListModulePage page = gson.fromJson(data,
										InvoiceGetListModulePage.class);
								responseModel.onSuccess(page);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int paramChildEnum, String msg) {
								responseModel.onFailure(paramChildEnum, msg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int paramChildEnum, String msg) {
						responseModel.onFailure(paramChildEnum, msg);
					}
				};
			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}

	public static void getInputInvoiceTopList(String url, InvoiceGetListParam modParam,
											  final ResponseMoldel<List<FridgePopWinItemModule>> responseModel) {
		String json = gson.toJson(modParam);

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {

				new ResultParser(response) {
					@Override
					public void onSuccess(String result) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								// A TypeToken is needed because List.class loses the element type
								// to erasure. Without it, Gson would fill the list with generic
								// maps instead of FridgePopWinItemModule.
								Type type = new TypeToken<List<FridgePopWinItemModule>>() {
								}.getType();
								List<FridgePopWinItemModule> page = gson.fromJson(data,
										type);
								responseModel.onSuccess(page);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int paramChildEnum, String msg) {
								responseModel.onFailure(paramChildEnum, msg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int paramChildEnum, String msg) {
						responseModel.onFailure(paramChildEnum, msg);
					}
				};
			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}

	public static void getBuyerCompanyNameTopList(String url, InvoiceGetListParam modParam,
											  final ResponseMoldel<FridgeResultListModule> responseModel) {
		String json = gson.toJson(modParam);

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {

				new ResultParser(response) {
					@Override
					public void onSuccess(String result) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								// This can be null when data is empty, because of how Gson handles
								// empty input.
								FridgeResultListModule module = gson.fromJson(data, FridgeResultListModule.class);
								responseModel.onSuccess(module);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int paramChildEnum, String msg) {
								responseModel.onFailure(paramChildEnum, msg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int paramChildEnum, String msg) {
						responseModel.onFailure(paramChildEnum, msg);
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
	 * The reply is mapped back into InvoiceGetListParam2, the same type that setRecord sends, so a
	 * saved condition set can be read back into the same form.
	 */
	public static void getRecord(InvoiceGetListParam2 modParam,
											  final ResponseMoldel<InvoiceGetListParam2> responseModel) {
		String json = gson.toJson(modParam);

			String url = OARequestConst.OA_GET_RECORD;

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {

				new ResultParser(response) {
					@Override
					public void onSuccess(String result) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								InvoiceGetListParam2 module = gson.fromJson(data,
									InvoiceGetListParam2.class);
								responseModel.onSuccess(module);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int paramChildEnum, String msg) {
								responseModel.onFailure(paramChildEnum, msg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int paramChildEnum, String msg) {
						responseModel.onFailure(paramChildEnum, msg);
					}
				};
			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}

	public static void setRecord(InvoiceGetListParam2 modParam,
							 final ResponseMoldel<String> responseModel) {
		// Unlike the other calls, the parameters are not sent bare. They are wrapped in Conditions
		// under the fixed key MOD_INVOICE_CONDITION.
		Conditions c = new Conditions("MOD_INVOICE_CONDITION", modParam);
		String json = gson.toJson(c);

		String url = OARequestConst.OA_SAVE_RECORD;

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {

				new ResultParser(response) {
					@Override
					public void onSuccess(String data) {
						// The payload string is forwarded unparsed, and the caller decides what it
						// means.
						responseModel.onSuccess(data);
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int paramChildEnum, String msg) {
						responseModel.onFailure(paramChildEnum, msg);
					}
				};
			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}

	public static void delInputInvoice(InvoiceGetListParam modParam,
							 final ResponseMoldel<String> responseModel) {
		String json = gson.toJson(modParam);

		String url = OARequestConst.OA_DELETE_INPUT_INVOICE;

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				// The raw body is forwarded, envelope included, with no ResultParser. A
				// server-side rejection still reaches onSuccess and has to be detected by the
				// caller.
				responseModel.onSuccess(response);
			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}

	public static void backInputInvoice(InvoiceGetListParam modParam,
										 final ResponseMoldel<String> responseModel) {
		String json = gson.toJson(modParam);

		String url = OARequestConst.OA_BACK_INPUT_INVOICE;

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				// As in delInputInvoice, the raw body goes to onSuccess without any check of the
				// envelope.
				responseModel.onSuccess(response);
			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}
	/**进账发票统计**/
	public static void getInputInvoiceAmountCount(InvoiceGetListParam modParam,
										 final ResponseMoldel<InvoiceAmountTextModule> responseModel) {
		String json = gson.toJson(modParam);

		String url = OARequestConst.OA_INPUT_INVOICE_AMOUNT_COUNT;

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String result) {
						// This follows the same two-step parse as getModInputInvoiceList. Token
						// and server failures are reported from whichever parser detects them
						// first.
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								InvoiceAmountTextModule module = gson.fromJson(data, InvoiceAmountTextModule.class);
								responseModel.onSuccess(module);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int paramChildEnum, String msg) {
								responseModel.onFailure(paramChildEnum, msg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int paramChildEnum, String msg) {
						responseModel.onFailure(paramChildEnum, msg);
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
	 * 获取待关联预付借款分页
	 */
	public static void getWaitRelatePrepayLoanPage(InvoiceGetListParam modParam, ResponseMoldel<SaveLoansListModule> responseModel){
		String json = gson.toJson(modParam);
		String url = OARequestConst.OA_WAIT_RELATE_PREPAY_LOAN_PAGE;
		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String result) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								SaveLoansListModule module = gson.fromJson(data, SaveLoansListModule.class);
								responseModel.onSuccess(module);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int paramChildEnum, String msg) {
								responseModel.onFailure(paramChildEnum, msg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int paramChildEnum, String msg) {
						responseModel.onFailure(paramChildEnum, msg);
					}
				};
			}

			@Override
			public void onFailure(int i) {
				responseModel.onFailure(i, strErrorMsg);
			}
		});
	}

	/**借款是否可以还款*/
	public static void validLoanCouldRepay(InvoiceGetListParam modParam, ResponseMoldel<String> responseModel){
		String json = gson.toJson(modParam);
		String url = OARequestConst.OA_VALID_LOAN_COULD_REPAY;
		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String result) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								// The repay check result is passed on as the raw payload string.
								// Any yes or no decision is left to the caller.
								responseModel.onSuccess(data);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int paramChildEnum, String msg) {
								responseModel.onFailure(paramChildEnum, msg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int paramChildEnum, String msg) {
						responseModel.onFailure(paramChildEnum, msg);
					}
				};
			}

			@Override
			public void onFailure(int i) {
				responseModel.onFailure(i, strErrorMsg);
			}
		});
	}
}
