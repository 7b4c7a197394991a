/*
 * Reads and writes download bookkeeping through LitePal. It covers per-article status, percent and
 * break point looked up by rsid, and a magazine's overall status computed from its articles. It
 * also manages ThreadInfo rows that record the download state of one URL. Article lookups return
 * the first matching row, or a zero default when no row matches or a DataSupportException occurs.
 * Status codes are 0 for not started, 1 for downloading and 2 for finished.
 */
package com.torsarex.app.journallib.utils;

import android.content.ContentValues;
import android.text.TextUtils;

import com.torsarex.app.journallib.model.ArticleModel;
import com.torsarex.app.journallib.model.MagazineDownloadModel;
import com.torsarex.app.journallib.model.MagazineModel;
import com.torsarex.app.journallib.ui.service.entities.ThreadInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.ClusterQuery;
import org.litepal.crud.DataSupport;
import org.litepal.exceptions.DataSupportException;

public class DownloadStatusUtil {
	private static final String TAG = DownloadStatusUtil.class.getSimpleName();
	private static DownloadStatusUtil instance = null;

	private DownloadStatusUtil() {
	}

	public static DownloadStatusUtil getInstance() {
		if (instance == null) {
			instance = new DownloadStatusUtil();
		}
		return instance;
	}

	/**
	 * 得到当前杂志ID下文章的下载状态列表
	 * 
	 * @param rsid
	 * @return
	 */
	public List<ArticleModel> getArticleDownloadStatusArray(String rsid) {
		// Always returns a list, empty when nothing matches or the query fails, so callers need no
		// null check. Each model carries only downloadstatus and percent.
		List<ArticleModel> articleModels = new ArrayList<ArticleModel>();
		List<ArticleModel> models;
		try {
			models = DataSupport
					.select("downloadstatus",
							"percent").where("rsid = ? ", rsid)
					.find(ArticleModel.class);
			if (models != null && models.size() > 0) {
				articleModels.addAll(models);
			}
		} catch (DataSupportException e) {
		}

		return articleModels;
	}

	/**
	 * 论文下载进度
	 * 
	 * @param rsid
	 * @return
	 */
	public int getArticleDownloadPercent(String rsid) {
		int percent = 0;
		// find runs outside the try, so a DataSupportException from the query reaches the caller;
		// the catch guards only the size check and the getter.
		ClusterQuery query = DataSupport.select("percent");
		List<ArticleModel> articleModels = query.where("rsid = ? ", rsid)
				.find(ArticleModel.class);
		if (articleModels != null) {
			try {
				if (articleModels.size() > 0) {
					percent = articleModels.get(0).getPercent();
				}
			} catch (DataSupportException e) {
			}
		}

		return percent;
	}

	/**
	 * 论文下载状态
	 * 
	 * @param rsid
	 * @return
	 */
	public int getArticleDownloadState(String rsid) {
		int downloadstate = 0;
		List<ArticleModel> models;
		try {
			models = DataSupport
					.select("downloadstatus")
					.where("rsid = ? ", rsid).find(ArticleModel.class);
			if (models != null && models.size() > 0) {
				downloadstate = models.get(0).getDownloadStatus();
			}
		} catch (DataSupportException e) {
		}

		return downloadstate;
	}

	/**
	 * 论文的下载断点
	 * 
	 * @param rsid
	 * @return
	 */
	public long getArticleDownloadBreakPoint(String rsid) {
		long breakPoint = 0;
		List<ArticleModel> models;
		try {
			models = DataSupport.select("breakPoints")
					.where("rsid = ? ", rsid).find(ArticleModel.class);
			if (models != null && models.size() > 0) {
				breakPoint = models.get(0).getBreakPoints();
			}

		} catch (DataSupportException e) {
		}

		return breakPoint;
	}

	/**
	 * 得到杂志的下载状态和下载进度
	 * 
	 * @param nian
	 * @param qi
	 * @return
	 */
	public MagazineDownloadModel getMagazineDownloadState(String nian, String qi) {

		// Starts at status 0 and percent 0. This is what is returned when the magazine has no row,
		// when it reports zero sub-articles while some are downloading, or when a query fails.
		MagazineDownloadModel downloadModel = new MagazineDownloadModel(0, 0);
		try {
			// 查询杂志的子文章数量
			List<MagazineModel> mags = DataSupport.select("subNum")
					.where("nian = ? and qi = ? ", nian, qi)
					.find(MagazineModel.class);
			// 正在下载的文章，downloadstatus为1
			List<ArticleModel> status1_subs = DataSupport.select("rsid")
					.where("nian = ? and qi = ? and downloadstatus = ? ", nian,
							qi, String.valueOf(1))
					.find(ArticleModel.class);
			// 下载完成的文章，downloadstatus为2
			List<ArticleModel> status2_subs = DataSupport.select("rsid")
					.where("nian = ? and qi = ? and downloadstatus = ? ", nian,
							qi, String.valueOf(2))
					.find(ArticleModel.class);

			if (status2_subs == null || mags == null || status1_subs == null) {

			} else {
				/*
				 * 开始判断杂志的下载进度
				 * ，如果已下载的文章==杂志的子文章数量，那么就返回下载完成，否则返回正在下载。
				 */
				if (mags.size() == 0) {
					downloadModel.setPercent(0);
				} else {
					/*
					 * 拿到杂志的子文章数量
					 */
					int total_sub_num = Integer.parseInt(mags.get(0)
							.getSubNum());
					/*
					 * 已下载完成的DownloadStatus==2
					 */
					int downloaded_num = status2_subs.size();
					// Nothing downloading and nothing finished counts as not started, whatever the
					// total.
					if ((status1_subs.size() == 0)
							&& (downloaded_num == 0)) {
						// 未开始下载
						downloadModel
								.setDownloadStatus(0);
						downloadModel.setPercent((int) 0);
					} else if (total_sub_num != 0) {
						// Equal counts mean that as many articles have status 2 as the magazine
						// lists, so it is reported finished at 100 percent.
						if (downloaded_num == total_sub_num) {
							/*
							 * 可以判断杂志下载已完成
							 */
							downloadModel
									.setDownloadStatus(2);
							downloadModel.setPercent((int) 100);
						} else {
							// 杂志正在下载
							double temp = downloaded_num;
							double total_temp = total_sub_num;
							double rate = temp / total_temp;
							double rate_percent = rate * 100;
							downloadModel
									.setDownloadStatus(1);

							// Adding 0.5 before truncating rounds to the nearest integer: 2 of 3
							// finished gives 66.67, plus 0.5 is 67.17, which becomes 67.
							int percent = (int) (rate_percent + 0.5);
							downloadModel.setPercent(percent);
						}
					}
				}
			}

		} catch (DataSupportException e) {
			e.printStackTrace();
		}

		return downloadModel;
	}

	/**
	 * 从数据库中查询url的下载线程
	 * 
	 * @param url
	 * @return
	 */
	public List<ThreadInfo> getThreads(String url) {
		List<ThreadInfo> threadInfos = new ArrayList<ThreadInfo>();
		try {
			// If the query throws, the empty list created above is returned instead.
			threadInfos = DataSupport
					.select("id", "url",
							"start", "end",
							"finished", "md5",
							"over", "over_time")
					.where("url = ? ", url).find(ThreadInfo.class);
		} catch (DataSupportException e) {
			e.printStackTrace();

		}

		return threadInfos;

	}

	/**
	 * 向数据库中插入试图下载的threadinfo
	 * 
	 * @param threads
	 */
	public void insertThread(List<ThreadInfo> threads) {
		DataSupport.saveAll(threads);
	}

	/**
	 * 从数据库中删除当前rsid对应的下载URL
	 * 
	 * @param rsid
	 */
	public void deleteThreadByRsid(String rsid) {
		// ThreadInfo rows are matched on the article's stored file path, so their url column must
		// hold that path for this to delete them. An rsid with no stored path deletes nothing.
		String url = getDownloadPath(rsid);
		if (!TextUtils.isEmpty(url)) {
			DataSupport.deleteAll(ThreadInfo.class, "url = ?", url);
		}

	}

	/**
	 * 判断当前url是否已经在数据库中保存了
	 * 
	 * @param url
	 * @return
	 */
	public boolean isThreadAlreadyInDB(String url) {
		boolean isAlready = false;
		try {
			// Any exception, not only DataSupportException, makes this return false.
			isAlready = DataSupport.isExist(ThreadInfo.class, "url = ?", url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isAlready;
	}

	/**
	 * 删除url对应下载的线程信息
	 * 
	 * @param url
	 */
	public void deleteThread(String url) {
		DataSupport.deleteAll(ThreadInfo.class, "url = ?", url);
	}

	/**
	 * 更新数据库中的下载信息
	 * @param url
	 * @param threadId
	 * @param finished
	 */
	public void updateThread(String url, int threadId, int finished,
			String md5, String over, String overTime) {
		ContentValues values=new ContentValues();
		values.put("url", url);
		values.put("thread_id", threadId);
		values.put("finished", finished);
		values.put("md5", md5);
		values.put("over", over);
		values.put("over_time", overTime);
		// Updates only the row for this url and thread id; url and thread_id are written back with
		// the same values. No row is inserted when none matches.
		DataSupport.updateAll(ThreadInfo.class, values, "url = ? and thread_id = ?",
				url, String.valueOf(threadId));
	}

	public String getDownloadPath(String rsid) {
		String path = null;
		try {
			// Returns null when no row matches or the query fails.
			List<ArticleModel> models = DataSupport.select("filepath")
					.where("rsid = ? ", rsid).find(ArticleModel.class);
			if (models != null && models.size() > 0) {
				path = models.get(0).getFilePath();
			}
		} catch (DataSupportException e) {
			e.printStackTrace();
		}
		return path;
	}
}
