package com.torsarex.app.component.pop1

/**
 *TOP 上移下沿
 *LIKE 我的最爱
 *MOVE 移动
 */
enum class FridgeClassificationEnum {
    /**
     * Declaration order sets each constant's ordinal, so reordering changes ordinal() and
     * compareTo results.
     */
    TOP,
    LIKE,
    MOVE,
}
