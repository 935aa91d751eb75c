/*
 * Envelope that Gson fills from each API reply; callers treat code 1 as success.
 */
package com.wd.ad.http.bean;

public class ResponseBean<T> {
    public int code;
    public String info;
    public T data;
}
