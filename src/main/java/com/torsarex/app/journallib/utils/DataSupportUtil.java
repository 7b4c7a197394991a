/*
 * Looks up and removes article download records stored through LitePal. Lookups are keyed by rsid
 * and return the first matching row's value or null. Deletions remove the ArticleModel rows for a
 * file path and the ThreadInfo rows for a URL together.
 */
package com.torsarex.app.journallib.utils;

import android.content.ContentValues;
import android.text.TextUtils;

import com.torsarex.app.journallib.model.ArticleModel;
import com.torsarex.app.journallib.ui.service.entities.ThreadInfo;

import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.exceptions.DataSupportException;

public class DataSupportUtil {

	private static DataSupportUtil instance = null;

	private DataSupportUtil() {
	}

	/**
	 * Creates the single shared instance lazily, on the first call.
	 */
	public static DataSupportUtil getInstance() {
		if (instance == null) {
			instance = new DataSupportUtil();
		}
		return instance;
	}

	/**
	 * Returns null for a null or empty rsid, or when no ArticleModel row matches. When several
	 * rows match, only the first row's fileName is used.
	 */
	public String getFileName(String rsid) {

		if (!TextUtils.isEmpty(rsid)) {

			List<ArticleModel> models = DataSupport.select("fileName")
					.where("rsid = ? ", rsid).find(ArticleModel.class);

			if (models.size() != 0) {
				return models.get(0).getFileName();
			}

		}

		return null;
	}

	public String getFilePath(String rsid) {

		if (!TextUtils.isEmpty(rsid)) {

			List<ArticleModel> models = DataSupport.select("filePath")
					.where("rsid = ? ", rsid).find(ArticleModel.class);

			if (models.size() != 0) {
				return models.get(0).getFilePath();
			}
		}

		return null;
	}

	/**
	 * The returned count is the number of ThreadInfo rows deleted, because the second assignment
	 * replaces the first. If a DataSupportException is thrown, result keeps whatever value was
	 * last assigned.
	 */
	public int deletePdf(String filePath, String url ) {
		int result = 0;
		try {
			result = DataSupport.deleteAll(ArticleModel.class, "filePath=?",filePath);
			result = DataSupport.deleteAll(ThreadInfo.class, "url=?",url);
		} catch (DataSupportException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public int deletePdfList(String filePath, String url ) {
		int result = 0;
		try {
			// The condition is built by concatenation, so filePath and url must already be SQL
			// list text in parentheses, such as ('a','b').
			result = DataSupport.deleteAll("articlemodel", "filePath in  "+ filePath);
			result = DataSupport.deleteAll("threadinfo", "url in  "+ url);
		} catch (DataSupportException e) {
			e.printStackTrace();
		}
		return result;
	}

	private void updateDownloadStatus(int downloadstatus,String filePath){
		ContentValues values = new ContentValues();
		values.put("downloadstatus", downloadstatus);
		DataSupport.updateAll(ArticleModel.class, values, "filePath=?", filePath );
	}
	
	
}
