/*
 * Holds one success flag, and setSucceed returns this so it can be chained.
 */
package com.lorrodor.jiebo.event;

public class NopwdEvent {
    private boolean isSucceed;

    public boolean isSucceed() {
        return isSucceed;
    }

    public NopwdEvent setSucceed(boolean succeed) {
        isSucceed = succeed;
        return this;
    }

}
