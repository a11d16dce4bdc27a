/*
 * Holds one constant, usable only as a fixed tag value.
 */
package com.sydalia.core.tag;

public enum  FirstRunTag {
    NOT_FIRST_RUN_TAG;


}
