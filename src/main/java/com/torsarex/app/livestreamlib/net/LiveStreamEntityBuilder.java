/*
 * Builds JSON request bodies as strings. Each method parses a base envelope into a JSONObject,
 * taken either from buildCommonData with an action name or from buildCommonNewData with none. It
 * then adds a nested params object holding its arguments and returns the serialised text. Any
 * caught exception is printed and the method returns null, so callers must check for null before
 * sending. Page sizes are fixed in code: 10 for the play-back, serial and v450 serial lists, and
 * 20 for getList.
 */
package com.torsarex.app.livestreamlib.net;

import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveStreamEntityBuilder extends BaseRequestEntityBuilder
{
	/**
	 * currentPage is stored as a JSON number. getLiveSerialList_v42, by contrast, takes it as a
	 * String and so sends a JSON string.
	 */
	public static String getPlayBackList(int currentPage,String order)
	{
		try
		{
			JSONObject object = new JSONObject(buildCommonData("getPlayBackList_v45"));
			JSONObject paramObject = new JSONObject();

			paramObject.put("currentPage", currentPage);
			paramObject.put("countPerPage", 10);
			paramObject.put("order", order);
			object.put("params", paramObject);
			return object.toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sends the getBanner action with an empty params object, so the params key is still present,
	 * as {}, rather than missing.
	 */
	public static String getBanner()
	{
		try
		{
			JSONObject object = new JSONObject(buildCommonData("getBanner"));
			JSONObject paramObject = new JSONObject();
			object.put("params", paramObject);
			return object.toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public static String getPortalLiveType()
	{
		try
		{
			JSONObject object = new JSONObject(buildCommonData("getPortalLiveType"));

			JSONObject paramObject = new JSONObject();

			object.put("params", paramObject);
			return object.toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public static String getLivingList()
	{
		try
		{
			JSONObject object = new JSONObject(buildCommonData("getLivingList_v45"));

			JSONObject paramObject = new JSONObject();

			object.put("params", paramObject);
			return object.toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public static String getPrevueList()
	{
		try
		{
			JSONObject object = new JSONObject(buildCommonData("getPrevueList_v45"));

			JSONObject paramObject = new JSONObject();

			object.put("params", paramObject);
			return object.toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sends the getTopList_v45 action with empty params. getTopList_v540 below uses the
	 * buildCommonNewData envelope instead and passes topLimitDay.
	 */
	public static String getTopList()
	{
		try
		{
			JSONObject object = new JSONObject(buildCommonData("getTopList_v45"));

			JSONObject paramObject = new JSONObject();

			object.put("params", paramObject);
			return object.toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}


	public static String getTopList_v540(String topLimitDay)
	{
		try
		{
			JSONObject object = new JSONObject(buildCommonNewData());

			JSONObject paramObject = new JSONObject();
			// topLimitDay is sent as given. If it is null, JSONObject.put removes the key, so
			// params goes out empty.
			paramObject.put("topLimitDay",topLimitDay);

			object.put("params", paramObject);
			return object.toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * getLiveList and getCountGroupByType build identical params from the same five arguments and
	 * differ only in the action name.
	 */
	public static String getLiveList(String name,String type,String status,String payType,String order)
	{
		try
		{
			JSONObject object = new JSONObject(buildCommonData("getLiveList"));

			JSONObject paramObject = new JSONObject();
			paramObject.put("name", name);
			paramObject.put("type", type);
			paramObject.put("status", status);
			paramObject.put("payType", payType);
			paramObject.put("order", order);

			object.put("params", paramObject);
			return object.toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}


	// 获取直播分类数量
	public static String getCountGroupByType(String name,String type,String status,String payType,String order)
	{
		try
		{
			JSONObject object = new JSONObject(buildCommonData("getCountGroupByType"));
			JSONObject paramObject = new JSONObject();
			paramObject.put("name", name);
			paramObject.put("type", type);
			paramObject.put("status", status);
			paramObject.put("payType", payType);
			paramObject.put("order", order);
			object.put("params", paramObject);
			return object.toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * All three values are forwarded unchanged as strings, and this builder does not check
	 * controlflag.
	 */
	public static String addOrDeleteSubscription(String id,String type,String controlflag){
		try
		{
			JSONObject object = new JSONObject(buildCommonData("addOrDeleteSubscription"));
			JSONObject paramObject = new JSONObject();


			paramObject.put("id", id);
			paramObject.put("type", type);
			paramObject.put("controlflag", controlflag);


			object.put("params", paramObject);
			return object.toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}


	public static String getLivingCount()
	{
		try
		{
			JSONObject object = new JSONObject(buildCommonData("getLivingCount"));

			JSONObject paramObject = new JSONObject();

			object.put("params", paramObject);
			return object.toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	public static String getLiveSerialList_v42(String name, String order, String currentPage)
	{
		try
		{
			JSONObject object = new JSONObject(buildCommonData("getLiveSerialList_v42"));

			JSONObject paramObject = new JSONObject();
			paramObject.put("name", name);
			paramObject.put("order", order);
			paramObject.put("currentPage", currentPage);
			paramObject.put("countPerPage", 10);

			object.put("params", paramObject);
			return object.toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * The action sent is getPortalSerialList_v45, with empty params.
	 */
	public static String getPortalSerialList_v42()
	{
		try
		{
			JSONObject object = new JSONObject(buildCommonData("getPortalSerialList_v45"));

			JSONObject paramObject = new JSONObject();

			object.put("params", paramObject);
			return object.toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Argument names do not match the keys they fill: titleStatus fills classifyId, status fills
	 * classifyLevel, type fills status, order fills tradeType, keyWord fills order, and
	 * showListFlag fills name. For example, getList(2, "5", "1", ...) sends page 2, pageSize 20,
	 * classifyId "5" and classifyLevel "1".
	 */
	public static String getList(int currentPage, String titleStatus,String status,String type, String order,String keyWord,String showListFlag)
	{
		try
		{
			JSONObject object = new JSONObject(buildCommonNewData());
			JSONObject paramObject = new JSONObject();
			paramObject.put("classifyId", titleStatus);
			paramObject.put("classifyLevel", status);
			paramObject.put("page", currentPage);
			paramObject.put("pageSize", 20);
			paramObject.put("status", type);
			paramObject.put("tradeType", order);
			paramObject.put("order", keyWord);
			paramObject.put("name", showListFlag);

			object.put("params", paramObject);
			return object.toString();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	///置顶分类
	public static String stickClassification(String stickState,String kingClassification,String dataId)
	{
		try
		{
			// From this method on, only JSONException is caught, so any other runtime exception
			// from buildCommonNewData reaches the caller instead of becoming null.
			JSONObject object = new JSONObject(buildCommonNewData());
			JSONObject paramObject = new JSONObject();
			// Keys follow argument position, not argument name: stickState fills dataId,
			// kingClassification fills code, and dataId fills action.
			paramObject.put("dataId", stickState);
			paramObject.put("code", kingClassification);
			paramObject.put("action", dataId);

			object.put("params", paramObject);
			return object.toString();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * List form of stickClassification. The ids go into params as a JSON array under dataIds,
	 * keeping their order, with the code beside them and no action key.
	 */
	public static String stickClassification(List<String> ids, String kindFicationId)
	{
		try
		{
			JSONObject object = new JSONObject(buildCommonNewData());
			JSONObject paramObject = new JSONObject();
			paramObject.put("dataIds", new JSONArray(ids));
			paramObject.put("code", kindFicationId);

			object.put("params", paramObject);
			return object.toString();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Same filter keys as getList but without paging: stickState fills classifyId,
	 * kingClassification fills classifyLevel, type fills status, name fills tradeType, and dataId
	 * fills name.
	 */
	public static String getLiveListClassify_v450(String stickState,String kingClassification, String type, String name, String dataId)
	{
		try
		{
			JSONObject object = new JSONObject(buildCommonNewData());
			JSONObject paramObject = new JSONObject();
			paramObject.put("classifyId", stickState);
			paramObject.put("classifyLevel", kingClassification);
			paramObject.put("status", type);
			paramObject.put("tradeType", name);
			paramObject.put("name", dataId);

			object.put("params", paramObject);
			return object.toString();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * keyWord fills name and order fills order. pageSize is 10 here, against 20 in getList.
	 */
	public static String liveSerialGetList_v450(int currentPage, String titleStatus, String status, String order, String keyWord)
	{
		try
		{
			JSONObject object = new JSONObject(buildCommonNewData());
			JSONObject paramObject = new JSONObject();
			paramObject.put("classifyId", titleStatus);
			paramObject.put("classifyLevel", status);
			paramObject.put("order", order);
			paramObject.put("name", keyWord);
			paramObject.put("page", currentPage);
			paramObject.put("pageSize", 10);

			object.put("params", paramObject);
			return object.toString();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sends the buildCommonNewData envelope with an empty params object and no filters.
	 */
	public static String getLiveListSerialClassify_v450()
	{
		try
		{
			JSONObject object = new JSONObject(buildCommonNewData());
			JSONObject paramObject = new JSONObject();

			object.put("params", paramObject);
			return object.toString();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
