/*
 * Gson-filled app config; qq is the number that the mine screen copies.
 */
package com.wd.ad.models;

public class UpdataBean {
    private String qq;

    public String getQq() {
        return qq;
    }
}
