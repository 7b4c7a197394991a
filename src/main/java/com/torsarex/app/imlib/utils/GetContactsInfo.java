/*
 * Reads every phone-number row of the device's contacts and groups the rows by contact id, giving
 * one JSON object per contact in the order each contact first appears in the query result.
 */
package com.torsarex.app.imlib.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the phone's contacts: one object per contact, {"name": ..., "phone": {"mobile": [...]}}.
 */
public class GetContactsInfo {
    private final Context context;

    public GetContactsInfo(Context context) {
        this.context = context;
    }

    public JSONArray getContactInfo() throws JSONException {
        Map<String, JSONObject> contacts = new LinkedHashMap<>();
        ContentResolver resolver = context.getContentResolver();
        // The projection order fixes the column indexes read below: 0 is the contact id, 1 the
        // display name, 2 the number. No selection or sort order is given, so the provider's
        // default order applies.
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        // A null cursor yields an empty array rather than an error.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    JSONObject contact = contacts.get(id);
                    // The first row of a contact creates its object and supplies its name; later
                    // rows with the same id only add numbers. Example: rows (1, "A", "111"), (2,
                    // "B", "222"), (1, "A", "333") give two objects, A with mobile ["111", "333"]
                    // and B with ["222"].
                    if (contact == null) {
                        contact = new JSONObject();
                        contact.put("name", cursor.getString(1));
                        JSONObject phone = new JSONObject();
                        phone.put("mobile", new JSONArray());
                        contact.put("phone", phone);
                        contacts.put(id, contact);
                    }
                    contact.getJSONObject("phone").getJSONArray("mobile").put(cursor.getString(2));
                }
            } finally {
                // The cursor is closed even when a JSONException ends the loop early.
                cursor.close();
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject contact : contacts.values()) {
            list.put(contact);
        }
        return list;
    }
}
