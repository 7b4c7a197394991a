/*
 * Pairs a status block (code, message, system time) with a result block (id, userId, role), each a
 * nested static class of private fields.
 */
package com.torsarex.app.technicianlib.model;

public class RoluModle {

    private StatusBean status;
    private ResultBean result;


    public static class StatusBean {

        private Integer code;
        private String message;
        private String systemTime;


    }

    public static class ResultBean {

        private Integer id;
        private Integer userId;
        private Integer role;


    }
}
