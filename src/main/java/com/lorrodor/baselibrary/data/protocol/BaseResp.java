/*
 * A plain holder for the response envelope, with the status code and the result kept as a raw
 * string behind getters and setters.
 */
package com.lorrodor.baselibrary.data.protocol;

/**
 * The server's envelope {"Status":..,"Result":..}; Status 1 is success.
 */
public class BaseResp {

    private int Status;
    private String Result;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}
