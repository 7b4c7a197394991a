package com.torsarex.app.technicianlib.association_physicians.call;

/**
 * 返回键监听
 */

public interface OnBackListener {

}
