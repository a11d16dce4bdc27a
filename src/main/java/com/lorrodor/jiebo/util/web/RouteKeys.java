/*
 * Enum with a single key constant, URL.
 */
package com.lorrodor.jiebo.util.web;

public enum RouteKeys {
    URL
}
