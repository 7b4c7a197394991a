/*
 * Stores and queries two kinds of message rows through LitePal: user messages, and system messages
 * scoped to a user id. getInstance hands out one shared instance, and every public method is
 * synchronized, so calls through that instance run one at a time. The delete methods for system
 * messages never remove rows; they set a deleted flag to "1", and the listing and unread-count
 * queries keep only deleted = "0". Operations on a list of ids go through idsInConditions, which
 * turns a comma-separated id string into a parameterized "id in (...)" where clause.
 */
package com.torsarex.app.userlib;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.torsarex.app.userlib.model.SystemMessageModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserMessageModel;

import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.exceptions.DataSupportException;
import org.litepal.tablemanager.Connector;

public class UserDbManager {

	/**
	 * Lazily created singleton; stays null until the first getInstance call.
	 */
	private static UserDbManager userDbManager;

	/**
	 * Database handle opened in the constructor, kept so destroyDB can close it.
	 */
	private SQLiteDatabase db;

	public UserDbManager() {
		this.db = Connector.getDatabase();
	}

	/**
	 * Synchronized on the class so two first callers cannot each create an instance.
	 */
	public synchronized static UserDbManager getInstance() {
		if (userDbManager == null) {
			userDbManager = new UserDbManager();
		}
		return userDbManager;
	}

	public synchronized void addMessageModel(UserMessageModel mode) {
		if (mode != null) {
			mode.save();
		}
	}

	public synchronized void addMessageModelList(List<UserMessageModel> modes) {
		// Saves the list as given; unlike addSystemMessageModelList there is no null or empty
		// check and no user fields are stamped.
		DataSupport.saveAll(modes);
	}
	public synchronized void clearMessageModelList() {
		DataSupport.deleteAll(UserMessageModel.class);
	}

	/**
	 * Only the first row matching messageid is checked; returns true when its readed value is "1",
	 * false when it holds anything else or no row matches.
	 */
	public synchronized boolean queryIsMessageModelReadById(String messageid) {
		List<UserMessageModel> models = DataSupport.where("messageid = ?",
				messageid).find(UserMessageModel.class);
		if (models != null && models.size() > 0) {
			if (models.get(0).getReaded().equals("1")) {
				return true;
			} else {

				return false;
			}
		}
		return false;
	}

	public synchronized int queryMessageModelUnReadSize() {
		try {
			// Counts rows whose readed column is "0"; a DataSupportException from the query yields
			// 0 instead of propagating.
			List<UserMessageModel> models = DataSupport.where("readed = ?", "0").find(UserMessageModel.class);
			if (models != null && models.size() > 0) {
				return models.size();
			}
		} catch (DataSupportException e) {
			return 0;
		}
		return 0;
	}

	public synchronized boolean deleteMessageModelById(int id) {
		// Returns false only when the library reports -1; a delete that touches zero rows still
		// returns true. The other update and delete methods here use the same -1 test.
		return DataSupport.delete(UserMessageModel.class, id) == -1 ? false : true;
	}

	public synchronized boolean deleteMessageModelByIdCollections(String ids) {
		return DataSupport.deleteAll(UserMessageModel.class, idsInConditions(ids, "")) == -1 ? false
				: true;
	}
	/**
	 * Marks one user message read by setting readed to "1" for its primary key.
	 */
	public synchronized boolean updateMessageModelById(int id) {
		ContentValues cv = new ContentValues();
		cv.put("readed", "1");
		return DataSupport.update(UserMessageModel.class, cv, id) == -1 ? false : true;
	}
	
	public synchronized boolean updateMessageModelByIdCollections(String ids) {
		ContentValues cv = new ContentValues();
		cv.put("readed", "1");
		return DataSupport.updateAll(UserMessageModel.class, cv, idsInConditions(ids, "")) == -1 ? false
				: true;
	}
	/**
	 * ids is bound as a single messageid value, not parsed as a list.
	 */
	public synchronized boolean updateMessageModelByMessageId(String ids) {
		ContentValues cv = new ContentValues();
		cv.put("readed", "1");
		return DataSupport.updateAll(UserMessageModel.class, cv, "messageid = ?", ids) == -1 ? false
				: true;
	}

	public synchronized void addSystemMessageModel(SystemMessageModel mode) {
		if (mode != null) {
			mode.save();
		}
	}

	public synchronized void addSystemMessageModelList(
			List<SystemMessageModel> modes, UserInfoModel userInfo) {
		// Nothing is saved when the list is null or empty, or when userInfo is null.
		if (modes != null && modes.size() > 0 && userInfo != null) {
			for (int i = 0; i < modes.size(); i++) {
				// Each model gets the user's id and name before saving, so later userid-scoped
				// queries find it.
				modes.get(i).setUserId(userInfo.getId());
				modes.get(i).setUserName(userInfo.getUserName());
			}
			DataSupport.saveAll(modes);
		}
	}

	/**
	 * The row stays in the table with deleted set to "1", and only if it belongs to userid.
	 */
	public synchronized boolean deleteSystemMessageModelById(int id, String userid) {
		ContentValues cv=new ContentValues();
		cv.put("deleted", "1");
		return DataSupport.updateAll(SystemMessageModel.class, cv, "id = "+id+" and userid = ?", userid) != -1;
	}

	public synchronized boolean deleteSystemMessageModelByIdCollections(
			String ids, String userid) {
		ContentValues cv = new ContentValues();
		cv.put("deleted", "1");
		// With ids "(3, 5)" and userid "u1", the conditions become "id in (?,?) and userid = ?",
		// "3", "5", "u1".
		return DataSupport.updateAll(SystemMessageModel.class, cv,
				idsInConditions(ids, " and userid = ?", userid)) == -1 ? false : true;
	}

	/**
	 * Marks every system message of the user read, soft-deleted ones included, since only userid
	 * is filtered.
	 */
	public synchronized boolean updateAllSystemMessageModel(String userId) {
		ContentValues cv = new ContentValues();
		cv.put("readed", "1");
		return DataSupport.updateAll(SystemMessageModel.class, cv, "userid = ?", userId) == -1 ? false
				: true;
	}
	public synchronized boolean updateSystemMessageModelById(int id, String userId) {
		ContentValues cv = new ContentValues();
		cv.put("readed", "1");
		return DataSupport.updateAll(SystemMessageModel.class, cv, "id = " + id + " and userid = ?", userId) == -1 ? false
				: true;
	}
	
	public synchronized boolean updateSystemMessageModelByIdCollections(
			String ids, String userid) {
		ContentValues cv = new ContentValues();
		cv.put("readed", "1");
		return DataSupport.updateAll(SystemMessageModel.class, cv,
				idsInConditions(ids, " and userid = ?", userid)) == -1 ? false : true;
	}

	/**
	 * Builds a LitePal conditions array: element 0 is the where clause, then one argument per id,
	 * then suffixArgs in order. ids must not be null; surrounding parentheses are optional and
	 * whitespace around each id is trimmed.
	 */
	private static String[] idsInConditions(String ids, String suffix, String... suffixArgs) {
		String list = ids.trim();
		if (list.startsWith("(") && list.endsWith(")")) {
			list = list.substring(1, list.length() - 1);
		}
		String[] parts = list.split(",");
		// One slot for the clause, one per id and one per suffix argument; two ids and one suffix
		// argument give 4.
		String[] conditions = new String[1 + parts.length + suffixArgs.length];
		StringBuilder clause = new StringBuilder("id in (");
		for (int i = 0; i < parts.length; i++) {
			clause.append(i > 0 ? ",?" : "?");
			conditions[1 + i] = parts[i].trim();
		}
		clause.append(")").append(suffix);
		conditions[0] = clause.toString();
		// Suffix arguments go after the id arguments because suffix is appended after the "in
		// (...)" placeholders.
		System.arraycopy(suffixArgs, 0, conditions, 1 + parts.length, suffixArgs.length);
		return conditions;
	}

	

	public synchronized int querySystemMessageModelUnReadSize(String userId) {
		try {
			// Counts only unread, not soft-deleted messages of the user; any exception gives 0.
			List<SystemMessageModel> models = DataSupport.where("userid = ? and readed=? and deleted=? ",
					userId,"0","0").find(SystemMessageModel.class);
			if (models != null && models.size() > 0) {
				return models.size();
			}
		} catch (Exception e) {
			return 0;
		}
		return 0;
	}



	public synchronized boolean queryIsSystemMessageModelReadById(String messageid, String userid) {
		List<SystemMessageModel> models = DataSupport.where(
				"messageid = ? and userid = ? ", messageid, userid).find(SystemMessageModel.class);
		if (models != null && models.size() > 0) {
			if (models.get(0).getReaded().equals("1")) {
				return true;
			} else {

				return false;
			}
		}
		return false;
	}

	public synchronized List<SystemMessageModel> querySystemMessageModel(String userid) {
		
		// Returns the user's non-deleted messages, highest messageid first.
		return  DataSupport.where("userid = ? and deleted = ?",userid,"0").order(" messageid desc ").find(SystemMessageModel.class);
	}
	
	public synchronized SystemMessageModel querySystemMessageModelById(int id) {
		
		return  DataSupport.find(SystemMessageModel.class, id);
	}

	public synchronized String queryNewestSystemMessageModel(String userId) {
		// Highest messageid for the user; a max of 42 gives "42", and a null or -1 result gives
		// "0".
		Integer value = DataSupport.where("userid = ?",userId).max(SystemMessageModel.class, "messageid", Integer.class);

		if (value!=null && value != -1) {
			return value+"";
		}
		return "0";
	}
	
	public synchronized String queryNewestUserMessageModel(String userId) {
		// Same as the system-message variant, but over UserMessageModel filtered by its userid
		// column.
		Integer value = DataSupport.where("userid = ?",userId).max(UserMessageModel.class, "messageid", Integer.class);
		if (value!=null && value != -1) {
			return value+"";
		}
		return "0";
	}
	
	public synchronized void deleteAllSystemMessageModel() {
		// Removes every system message row for all users, unlike the per-user soft deletes above.
		DataSupport.deleteAll(SystemMessageModel.class);
	}

	public synchronized void destroyDB() {
		// Closes the handle opened in the constructor; the singleton itself is kept.
		if (db != null) {
			db.close();
		}
	}

}
