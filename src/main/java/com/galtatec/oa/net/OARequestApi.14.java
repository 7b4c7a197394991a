package com.galtatec.oa.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.ListToString;
import com.galtatec.oa.archive.module.ArchiveListChildModule;
import com.galtatec.oa.archive.module.ArchiveListModule;
import com.galtatec.oa.archive.module.GetAssertArchiveUserModule;
import com.galtatec.oa.archive.module.GetAssertArchiveUserTelsModule;
import com.galtatec.oa.archive.module.MyDepArchiveGroupCountListModule;
import com.galtatec.oa.archive.module.SetArchiveListModule;
import com.galtatec.oa.archive.module.SetMyDepArchiveGroupCountListModule;
import com.galtatec.oa.archive.module.SetPhoneAssertModule;
import com.galtatec.oa.module.ResultStringNum;
import com.galtatec.oa.module.SetAreaListModule;
import com.galtatec.oa.module.StatusListModule;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import java.util.List;

/**
 * These are static helpers for OA archive requests. Each one builds a request body, posts it with
 * HttpComponent.postOA and reports the outcome to the given ResponseMoldel as onSuccess,
 * onTokenFail or onFailure.
 */
public class OARequestApi extends BaseRequestApi {
	public static void queryMyDepArchiveLackGroupCountList2(String depId, final ResponseMoldel<MyDepArchiveGroupCountListModule> responseModel) {
		SetMyDepArchiveGroupCountListModule modul=new SetMyDepArchiveGroupCountListModule();
		// The stored OA department ids are turned into a list with "," as the separator and sent
		// as notDepIds. The two queries below send the same list as depIds instead.
		modul.setNotDepIds(ListToString.stringToList(CommonPreferencesUtils.getOADepId(),","));
		modul.setDeptId(depId);
		// The department ids come from stored preferences, so only depId is taken from the caller.
		HttpComponent.postOA(OARequestConstFridge.OA_ARCHIVE_DEP_LACK_GROUP_COUNT_LIST2, new Gson().toJson(modul), new HttpResponseHandler() {
			@Override
			public void onSuccess(final String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String body) {
						// The inner parser is built from the whole response again, not from body,
						// so the json handed below comes out of the same raw text the outer parser
						// already read. Both levels forward token and error results to
						// responseModel in the same way.
						new ResultParser(response) {
							@Override
							public void onSuccess(String json) {
								MyDepArchiveGroupCountListModule data = gson.fromJson(json, MyDepArchiveGroupCountListModule.class);
								responseModel.onSuccess(data);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int errorMsgId, String errorMsg) {
								responseModel.onFailure(errorMsgId, errorMsg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int errorMsgId, String errorMsg) {
						responseModel.onFailure(errorMsgId, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				// A transport failure supplies only a code, so the message passed on is the
				// inherited strErrorMsg, not text from the server.
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}

	public static void queryDepArchiveGroupCountList(final ResponseMoldel<MyDepArchiveGroupCountListModule> responseModel) {
		SetMyDepArchiveGroupCountListModule modul=new SetMyDepArchiveGroupCountListModule();
		// This is the same stored list as in queryMyDepArchiveLackGroupCountList2, but here it
		// goes into depIds rather than notDepIds.
		modul.setDepIds(ListToString.stringToList(CommonPreferencesUtils.getOADepId(),","));
		HttpComponent.postOA(OARequestConstFridge.OA_DEP_ARCHIVE_GROUP_COUNT_LIST, new Gson().toJson(modul), new HttpResponseHandler() {
			@Override
			public void onSuccess(final String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String body) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String json) {
								MyDepArchiveGroupCountListModule data = gson.fromJson(json, MyDepArchiveGroupCountListModule.class);
								responseModel.onSuccess(data);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int errorMsgId, String errorMsg) {
								responseModel.onFailure(errorMsgId, errorMsg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int errorMsgId, String errorMsg) {
						responseModel.onFailure(errorMsgId, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}
	public static void queryDepArchiveLackGroupCountList(final ResponseMoldel<MyDepArchiveGroupCountListModule> responseModel) {
		SetMyDepArchiveGroupCountListModule modul=new SetMyDepArchiveGroupCountListModule();
		modul.setDepIds(ListToString.stringToList(CommonPreferencesUtils.getOADepId(),","));
		HttpComponent.postOA(OARequestConstFridge.OA_ARCHIVE_DEP_LACK_GROUP_COUNT_LIST, new Gson().toJson(modul), new HttpResponseHandler() {
			@Override
			public void onSuccess(final String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String body) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String json) {
								MyDepArchiveGroupCountListModule data = gson.fromJson(json, MyDepArchiveGroupCountListModule.class);
								responseModel.onSuccess(data);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int errorMsgId, String errorMsg) {
								responseModel.onFailure(errorMsgId, errorMsg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int errorMsgId, String errorMsg) {
						responseModel.onFailure(errorMsgId, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}
	/**
	 * 项目档案查询条件
	 **/
	public static void queryProjectArchivePage(int pageNum, String depCode, List<String> depIds, String depId
			, String archiveDepartment, String archiveExpertPost, String archiveExpertTitle, final ResponseMoldel<ArchiveListModule> responseModel) {

		SetArchiveListModule myRequestModel = new SetArchiveListModule();
		myRequestModel.setDepCode(depCode);
		myRequestModel.setDepIds(depIds);
		myRequestModel.setDepId(depId);
		myRequestModel.setPageNum(pageNum);
		// Pages are always 20 rows. pageNum is passed through unchecked, so the caller decides
		// where numbering starts.
		myRequestModel.setPageSize(20);
		myRequestModel.setArchiveDepartment(archiveDepartment);
		myRequestModel.setArchiveExpertPost(archiveExpertPost);
		myRequestModel.setArchiveExpertTitle(archiveExpertTitle);
		// By default Gson leaves null fields out of the JSON, so any filter passed as null is
		// absent from the request body rather than sent as null.
		HttpComponent.postOA(OARequestConst.OA_QUERY_PROJECT_ARCHIVE_PAGE_LIST, new Gson().toJson(myRequestModel), new HttpResponseHandler() {
			@Override
			public void onSuccess(final String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String data) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								ArchiveListModule module = gson.fromJson(data, ArchiveListModule.class);
								responseModel.onSuccess(module);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int errorMsgId, String errorMsg) {
								responseModel.onFailure(errorMsgId, errorMsg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int errorMsgId, String errorMsg) {
						responseModel.onFailure(errorMsgId, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}

	/**
	 * 企业档案查询条件
	 **/
	public static void queryEnterpriseArchivePage(int pageNum, String depCode, List<String> depIds, String depId
			, String archiveProductline, String archiveDepartment, String archivePosition, final ResponseMoldel<ArchiveListModule> responseModel) {

		SetArchiveListModule myRequestModel = new SetArchiveListModule();
		myRequestModel.setDepCode(depCode);
		myRequestModel.setDepIds(depIds);
		myRequestModel.setDepId(depId);
		myRequestModel.setPageNum(pageNum);
		// This uses the same fixed page size of 20 as queryProjectArchivePage.
		myRequestModel.setPageSize(20);
		myRequestModel.setArchiveProductline(archiveProductline);
		myRequestModel.setArchiveDepartment(archiveDepartment);
		myRequestModel.setArchivePosition(archivePosition);
		HttpComponent.postOA(OARequestConst.OA_QUERY_ENTERPRISE_ARCHIVE_PAGE_LIST, new Gson().toJson(myRequestModel), new HttpResponseHandler() {
			@Override
			public void onSuccess(final String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String data) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								ArchiveListModule module = gson.fromJson(data, ArchiveListModule.class);
								responseModel.onSuccess(module);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int errorMsgId, String errorMsg) {
								responseModel.onFailure(errorMsgId, errorMsg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int errorMsgId, String errorMsg) {
						responseModel.onFailure(errorMsgId, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}
	/**
	 * 我的同事详情档案分类统计列表
	 **/
	public static void queryPersonalArchiveTitleCountList(String depCode,String titleType, List<String> depIds, String depId
			, String archiveDepartment, String archiveExpertPost, String archiveExpertTitle, final ResponseMoldel<StatusListModule> responseModel) {
		// No page number or size is set here, unlike the paged archive queries that share
		// SetArchiveListModule.
		SetArchiveListModule myRequestModel = new SetArchiveListModule();
		myRequestModel.setDepCode(depCode);
		myRequestModel.setTitleType(titleType);
		myRequestModel.setDepIds(depIds);
		myRequestModel.setDepId(depId);
		myRequestModel.setArchiveDepartment(archiveDepartment);
		myRequestModel.setArchiveExpertPost(archiveExpertPost);
		myRequestModel.setArchiveExpertTitle(archiveExpertTitle);
		HttpComponent.postOA(OARequestConst.OA_PERSONAL_ARCHIVE_TITLE_COUNT_LIST, new Gson().toJson(myRequestModel), new HttpResponseHandler() {
			@Override
			public void onSuccess(final String json) {
				// The raw response goes straight into Gson, without ResultParser, so onTokenFail
				// is never called from here. A server-side error reaches the caller only as
				// whatever StatusListModule Gson builds from that text.
				StatusListModule module = gson.fromJson(json, StatusListModule.class);
				responseModel.onSuccess(module);
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}

	/**
	 * 公司详情档案分类统计列表
	 **/
	public static void queryEnterpriseArchiveTitleCountList(String depCode,String titleType, List<String> depIds, String depId
			, String archiveProductline, String archiveDepartment, String archivePosition, final ResponseMoldel<StatusListModule> responseModel) {

		// No page number or size is set, matching queryPersonalArchiveTitleCountList.
		SetArchiveListModule myRequestModel = new SetArchiveListModule();
		myRequestModel.setDepCode(depCode);
		myRequestModel.setTitleType(titleType);
		myRequestModel.setDepIds(depIds);
		myRequestModel.setDepId(depId);
		myRequestModel.setArchiveProductline(archiveProductline);
		myRequestModel.setArchiveDepartment(archiveDepartment);
		myRequestModel.setArchivePosition(archivePosition);
		HttpComponent.postOA(OARequestConst.OA_ENTERPRISE_ARCHIVE_TITLE_COUNT_LIST, new Gson().toJson(myRequestModel), new HttpResponseHandler() {
			@Override
			public void onSuccess(final String json) {
				// Parsed directly, as in queryPersonalArchiveTitleCountList, so onTokenFail is
				// never reached from this call.
				StatusListModule module = gson.fromJson(json, StatusListModule.class);
				responseModel.onSuccess(module);
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}
	
	/**  获取项目档案详情信息 **/
	public static void getProjectArchive(String archiveQuery, final ResponseMoldel<ArchiveListChildModule> responseModel) {
		// The builder already returns the request string, so it is posted as-is with no Gson step.
		final String myRequestModel = OARequestEntityBuilder.getProjectArchive(archiveQuery);
		HttpComponent.postOA(OARequestConst.OA_ARCHIVE_PROJECT_LIST, myRequestModel, new HttpResponseHandler() {
			@Override
			public void onSuccess(final String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String data) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								ArchiveListChildModule entity = gson.fromJson(data, ArchiveListChildModule.class);
								responseModel.onSuccess(entity);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int errorMsgId, String errorMsg) {
								responseModel.onFailure(errorMsgId, errorMsg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int errorMsgId, String errorMsg) {
						responseModel.onFailure(errorMsgId, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}
	/**  获取项目档案被缺失人 **/
	public static void assertArchiveUser(String type, String id, String archiveUserName,
										 List<String> telNos, final ResponseMoldel<GetAssertArchiveUserTelsModule> responseModel) {
		SetPhoneAssertModule module = new SetPhoneAssertModule();
		module.setId(id);
		module.setArchiveUserName(archiveUserName);
		module.setTelNos(telNos);
		// Anything thrown while serializing the module or starting the post is printed and dropped
		// here. In that case responseModel gets no callback at all.
		try {
			HttpComponent.postOA(OARequestConst.OA_ARCHIVE_PROJECT_ASSERT_USER_LIST, new Gson().toJson(module), new HttpResponseHandler() {
				@Override
				public void onSuccess(final String json) {
					// The reply is read straight into the module without ResultParser, so token
					// failures never arrive through onTokenFail.
					GetAssertArchiveUserTelsModule module = gson.fromJson(json, GetAssertArchiveUserTelsModule.class);
					responseModel.onSuccess(module);
				}

				@Override
				public void onFailure(int errorCode) {
					responseModel.onFailure(errorCode, strErrorMsg);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**  获取缺失人员信息 **/
	public static void assertArchiveLackUserTel(String type, String id, String archiveUserName,
												List<String> telNos, final ResponseMoldel<GetAssertArchiveUserTelsModule> responseModel) {
		SetPhoneAssertModule module = new SetPhoneAssertModule();
		module.setId(id);
		module.setLackType(type);
		module.setArchiveUserName(archiveUserName);
		module.setTelNos(telNos);
		try {
			// This is the same request shape as assertArchiveUser, plus lackType, posted to the
			// lack-user endpoint.
			HttpComponent.postOA(OARequestConst.OA_ARCHIVE_PROJECT_ASSERT_LACK_USER_LIST, new Gson().toJson(module), new HttpResponseHandler() {
				@Override
				public void onSuccess(final String json) {
					GetAssertArchiveUserTelsModule module = gson.fromJson(json, GetAssertArchiveUserTelsModule.class);
					responseModel.onSuccess(module);
				}

				@Override
				public void onFailure(int errorCode) {
					responseModel.onFailure(errorCode, strErrorMsg);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**  获取缺失人员档案 **/
	public static void assertArchiveLack(String type, String id, String archiveName,
										 String archiveProductline, String archiveDepartment,List<SetAreaListModule> provinceList, final ResponseMoldel<GetAssertArchiveUserModule> responseModel) {
		SetPhoneAssertModule module = new SetPhoneAssertModule();
		module.setLackType(type);
		module.setId(id);
		module.setArchiveName(archiveName);
		module.setArchiveProductline(archiveProductline);
		module.setArchiveDepartment(archiveDepartment);
		module.setProvinceList(provinceList);
		try {
			// The province list is serialized as part of the module, and an empty list is sent as
			// an empty JSON array.
			HttpComponent.postOA(OARequestConst.OA_ARCHIVE_PROJECT_ASSERT_LACK_LIST, new Gson().toJson(module), new HttpResponseHandler() {
				@Override
				public void onSuccess(final String json) {
					GetAssertArchiveUserModule module = gson.fromJson(json, GetAssertArchiveUserModule.class);
					responseModel.onSuccess(module);
				}

				@Override
				public void onFailure(int errorCode) {
					responseModel.onFailure(errorCode, strErrorMsg);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**  删除项目档案 **/
	public static void deleteArchive(String archiveQuery, final ResponseMoldel<ResultStringNum> responseModel) {
		// The delete body is built by the same builder as getProjectArchive, so both calls take
		// the same archiveQuery string.
		final String myRequestModel = OARequestEntityBuilder.getProjectArchive(archiveQuery);
		try {
			HttpComponent.postOA(OARequestConst.OA_ARCHIVE_DELETE_LIST, myRequestModel, new HttpResponseHandler() {
				@Override
				public void onSuccess(final String json) {
					// The reply is read straight into ResultStringNum without ResultParser, so
					// onTokenFail is never called for a delete.
					ResultStringNum resultStringNum=gson.fromJson(json,ResultStringNum.class);
					responseModel.onSuccess(resultStringNum);
				}

				@Override
				public void onFailure(int errorCode) {
					responseModel.onFailure(errorCode, strErrorMsg);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 查询项目档案信息列表
	 */
	public static void searchArchiveRecord(final int pageNum, final String projectName,
										   final int strLabelName,
										   final ResponseMoldel<ArchiveListModule> responseModel) {
		// The body carries only the page number and project name, both taken from
		// OARequestEntityBuilder.
		final String myRequestModel = OARequestEntityBuilder.searchProject(pageNum, projectName);
		HttpComponent.postOA(OARequestConst.OA_ARCHIVE_SEARCH_RECORD_LIST, myRequestModel, new HttpResponseHandler() {
			@Override
			public void onSuccess(final String body) {
				// Only one ResultParser level is used here, while the paged queries above nest
				// two.
				new ResultParser(body) {
					@Override
					public void onSuccess(final String json) {
						ArchiveListModule entity = gson.fromJson(json, ArchiveListModule.class);
						responseModel.onSuccess(entity);
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(final int errorCode, final String errorMsg) {
						responseModel.onFailure(errorCode, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}

	/**
	 * 某企业的项目档案列表查询提示
	 */
	public static void searchProjectArchiveRecordPrompt(final String companyName,
														final int strLabelName,
														final ResponseMoldel<List<String>> responseModel) {
		final String myRequestModel = OARequestEntityBuilder.searchProject(companyName);
		// The endpoint constant comes from OARequestConstFridge, while searchArchiveRecord takes
		// its endpoint from OARequestConst.
		HttpComponent.postOA(OARequestConstFridge.OA_ARCHIVE_SEARCH_RECORD_LIST, myRequestModel, new HttpResponseHandler() {
			@Override
			public void onSuccess(final String body) {
				new ResultParser(body) {
					@Override
					public void onSuccess(final String json) {
						// TypeToken keeps the String element type for Gson, which a plain
						// List.class would lose to erasure.
						List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
						}.getType());
						responseModel.onSuccess(list);
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(final int errorCode, final String errorMsg) {
						responseModel.onFailure(errorCode, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}
	/**
	 * 查询项目档案缺失信息列表
	 */
	public static void searchArchiveLackRecord(final int pageNum, final String projectName,
										   final int strLabelName,
										   final ResponseMoldel<ArchiveListModule> responseModel) {
		final String myRequestModel = OARequestEntityBuilder.searchProject(pageNum, projectName);
		HttpComponent.postOA(OARequestConst.OA_ARCHIVE_SEARCH_LACK_RECORD_LIST, myRequestModel, new HttpResponseHandler() {
			@Override
			public void onSuccess(final String body) {
				new ResultParser(body) {
					@Override
					public void onSuccess(final String json) {
						ArchiveListModule entity = gson.fromJson(json, ArchiveListModule.class);
						responseModel.onSuccess(entity);
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(final int errorCode, final String errorMsg) {
						responseModel.onFailure(errorCode, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}
	/**
	 * 某企业的项目档案缺失信息查询提示
	 */
	public static void searchProjectArchiveLackRecordPrompt(final String companyName,
														final int strLabelName,
														final ResponseMoldel<List<String>> responseModel) {
		final String myRequestModel = OARequestEntityBuilder.searchProject(companyName);
		// The endpoint constant comes from OARequestConstFridge, while searchArchiveLackRecord
		// takes its endpoint from OARequestConst.
		HttpComponent.postOA(OARequestConstFridge.OA_ARCHIVE_SEARCH_LACK_RECORD_LIST, myRequestModel, new HttpResponseHandler() {
			@Override
			public void onSuccess(final String body) {
				new ResultParser(body) {
					@Override
					public void onSuccess(final String json) {
						// TypeToken is needed for the same reason as in
						// searchProjectArchiveRecordPrompt, to keep the element type as String.
						List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
						}.getType());
						responseModel.onSuccess(list);
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(final int errorCode, final String errorMsg) {
						responseModel.onFailure(errorCode, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}

	/**
	 * 缺失档案列表
	 **/
	public static void queryProjectArchiveLackPage(int pageNum,String depCode,String lackType, List<String> depIds, String depId
			, String archiveUserName,String archiveName,String archiveDepartment,String archiveExpertPost,String archiveExpertTitle,
												   String archivePosition,String archiveProductline, final ResponseMoldel<ArchiveListModule> responseModel) {
		SetArchiveListModule myRequestModel = new SetArchiveListModule();
		myRequestModel.setLackType(lackType);
		myRequestModel.setDepCode(depCode);
		myRequestModel.setDepIds(depIds);
		myRequestModel.setDepId(depId);
		myRequestModel.setPageNum(pageNum);
		// This uses the same fixed page size of 20 as the other paged archive queries.
		myRequestModel.setPageSize(20);
		myRequestModel.setArchiveUserName(archiveUserName);
		myRequestModel.setArchiveName(archiveName);
		myRequestModel.setArchiveDepartment(archiveDepartment);
		myRequestModel.setArchiveExpertPost(archiveExpertPost);
		myRequestModel.setArchiveExpertTitle(archiveExpertTitle);
		myRequestModel.setArchivePosition(archivePosition);
		myRequestModel.setArchiveProductline(archiveProductline);
		// All twelve filters travel in one SetArchiveListModule, and any left null are dropped
		// from the JSON by Gson.
		HttpComponent.postOA(OARequestConst.OA_PROJECT_LACK_PAGE, new Gson().toJson(myRequestModel), new HttpResponseHandler() {
			@Override
			public void onSuccess(final String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String data) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								ArchiveListModule module = gson.fromJson(data, ArchiveListModule.class);
								responseModel.onSuccess(module);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int errorMsgId, String errorMsg) {
								responseModel.onFailure(errorMsgId, errorMsg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int errorMsgId, String errorMsg) {
						responseModel.onFailure(errorMsgId, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}
}
