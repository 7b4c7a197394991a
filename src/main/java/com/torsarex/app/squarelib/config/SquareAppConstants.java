/*
 * Integer error codes for a topic that is missing or removed, and for a missing comment.
 */
package com.torsarex.app.squarelib.config;

public class SquareAppConstants {
    //话题不存在
    public static final int SQUARE_ERROR_CODE_1986 = 1986;
    //话题已经被管理员删除
    public static final int SQUARE_ERROR_CODE_1987 = 1987;
    //评论不存在
    public static final int SQUARE_ERROR_CODE_1988 = 1988;
}
