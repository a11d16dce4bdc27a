/*
 * An empty class, so an instance carries nothing beyond its type.
 */
package com.lorrodor.jiebo.event;

public class EpayEvent {
    public EpayEvent() {
    }
}
