package com.torsarex.app.helplib.model;

/**
 * Declaration order fixes each constant's ordinal, so reordering changes the results of ordinal()
 * and compareTo.
 */
public enum OperationRecordEnum {
    OLD_STATUS,//原状态
    CURRENT_STATUS,//当前状态
    FUTURE_STATUS//预期状态
}
