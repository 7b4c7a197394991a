/*
 * Declares an empty class with no members.
 */
package com.torsarex.app.userlib.ui.activity;

public class UserPlaceAdjust {//地点微调
}
