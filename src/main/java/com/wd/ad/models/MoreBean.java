/*
 * Gson-filled item of the more-games list; href is the link that its row opens.
 */
package com.wd.ad.models;

public class MoreBean {
    private String appname;
    private String img;
    private String href;

    public String getAppname() {
        return appname;
    }

    public String getImg() {
        return img;
    }

    public String getHref() {
        return href;
    }
}
