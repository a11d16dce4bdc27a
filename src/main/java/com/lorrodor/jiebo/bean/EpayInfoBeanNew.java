package com.lorrodor.jiebo.bean;

/**
 * CMB e-pay parameters: the H5 page, its form data, and the data for the bank's app.
 */
public class EpayInfoBeanNew {
    private String SubUrl;
    private String JsonRequestData;
    private Object AppjsonRequestData;

    public String getSubUrl() {
        return SubUrl;
    }

    public void setSubUrl(String subUrl) {
        SubUrl = subUrl;
    }

    public String getJsonRequestData() {
        return JsonRequestData;
    }

    public void setJsonRequestData(String jsonRequestData) {
        JsonRequestData = jsonRequestData;
    }

    public Object getAppjsonRequestData() {
        return AppjsonRequestData;
    }

    public void setAppjsonRequestData(Object appjsonRequestData) {
        AppjsonRequestData = appjsonRequestData;
    }
}
