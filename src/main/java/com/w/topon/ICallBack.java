/*
 * Single-method generic callback, so callers can pass a lambda; AdUtils delivers a BackBean
 * through it.
 */
package com.w.topon;

public interface ICallBack<T> {
    void onCallBack(T t);
}
