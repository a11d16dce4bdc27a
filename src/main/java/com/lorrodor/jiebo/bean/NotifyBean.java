/*
 * A data holder for one notice, holding its title, the summary text in Brife, the creation time, a
 * logo address and the Url it points to, all as strings.
 */
package com.lorrodor.jiebo.bean;

/**
 * One notice: title, summary, time, logo and the page it opens.
 */
public class NotifyBean {
    private String Title;
    private String Brife;
    private String CreateTime;
    private String Logo;
    /**
     * Url and Logo are stored as given, and nothing here checks their form.
     */
    private String Url;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getBrife() {
        return Brife;
    }

    public void setBrife(String brife) {
        Brife = brife;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
