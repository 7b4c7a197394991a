/*
 * Wraps one JSON response object: the constructor parses its "status" member with Gson into the
 * nested Status class, which holds a code, a message and a system time. It keeps the "result"
 * member as a raw string for callers to parse. isSuccess compares the parsed code with 200, and
 * getMsg returns the literal text "null" when no message was parsed.
 */
package com.torsarex.app.devicelib.model.base;

import android.content.Context;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultData implements Serializable {


    private static final long serialVersionUID = 1L;


    /**
     * 成功
     */
    public static final int CODE_SUCCESS = 200;


    public static final int USER_LOGININFO_ERROR = 1107;


    private String result;

    private Status status;


    public ResultData(Context mContext, JSONObject jobj) {

        // Status is created before parsing so the getters still have an object when "status" is
        // absent or a JSONException is caught; its code then stays -1, so isSuccess returns false.
        status = new Status();
        Gson gson = new Gson();
        try {
            if (!jobj.isNull("status")) {
                String rrsult = jobj.getString("status");
                status = gson.fromJson(rrsult, Status.class);
            }
            if (!jobj.isNull("result")) {
                result = jobj.getString("result");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        status.getCode();
    }

    public boolean isSuccess() {

        return status.getCode() == CODE_SUCCESS;

    }


    public String getMsg() {
        if (status.getMessage() != null) {
            return status.getMessage();
        }

        return "null";

    }

    public String getResult() {
        return result;
    }

    public Status getStatus() {
        return status;
    }



    @SuppressWarnings("unused")
    class Status implements  Serializable{
        /**
         * The -1 default can never equal CODE_SUCCESS, so a status without a code counts as a
         * failure.
         */
        private int code = -1;
        private String message;
        private String systemTime;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getSystemTime() {
            return systemTime;
        }

        public void setSystemTime(String systemTime) {
            this.systemTime = systemTime;
        }
    }

}
