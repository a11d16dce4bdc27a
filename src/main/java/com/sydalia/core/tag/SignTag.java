/*
 * Two-valued tag telling a signed state from a not-signed one.
 */
package com.sydalia.core.tag;

/**
 * 判断用户是否登陆
 */
public enum SignTag {
    SIGNED,NOT_SIGNED
}
