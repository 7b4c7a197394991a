/*
 * Generic single-method callback that hands one value of type T to its receiver.
 */
package com.torsarex.app.technicianlib.listener;

public interface IResult<T> {
    void onResult(T t);
}
