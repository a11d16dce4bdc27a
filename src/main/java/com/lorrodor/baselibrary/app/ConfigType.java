/*
 * Two constants naming kinds of app configuration, with no fields or behaviour.
 */
package com.lorrodor.baselibrary.app;

/**
 * app配置类型
 */

public enum ConfigType {

    CONFIG_REAY,
    APPLICATION_CONTEXT,

}
