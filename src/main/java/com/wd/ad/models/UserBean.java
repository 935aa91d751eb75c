/*
 * The signed-in user as Gson reads it from the stored JSON; field names must match the JSON keys,
 * and absent keys leave strings null and teamnumber 0.
 */
package com.wd.ad.models;

public class UserBean {
    private String avatar;
    private String name;
    private int teamnumber;
    private String unionId;
    private String recommend_code;
    private String recommend_code_link;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getTeamnumber() {
        return teamnumber;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getRecommend_code() {
        return recommend_code;
    }

    public String getRecommend_code_link() {
        return recommend_code_link;
    }
}
