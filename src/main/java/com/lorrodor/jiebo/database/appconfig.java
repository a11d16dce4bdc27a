/*
 * Plain bean of two strings, ActivityIcon and StratPage, with getters and setters; it has no
 * greenDAO annotations, unlike UserInfo.
 */
package com.lorrodor.jiebo.database;

public class appconfig {
//общие сведения о приложении
    private String ActivityIcon;
    private String StratPage;

    public String getActivityIcon() {
        return ActivityIcon;
    }

    public void setActivityIcon(String activityIcon) {
        ActivityIcon = activityIcon;
    }

    public String getStratPage() {
        return StratPage;
    }

    public void setStratPage(String stratPage) {
        StratPage = stratPage;
    }
}
