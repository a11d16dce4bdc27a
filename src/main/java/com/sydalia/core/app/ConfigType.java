/*
 * Keys under which Core stores its settings; Core fills every key on first use.
 */
package com.sydalia.core.app;

/**
 * Keys of Core's configuration.
 */
public enum ConfigType {
    API_HOST,
    SOAPPATH,
    SOAPNAMESPACE,
    SOAP_CODE,
    LOADER_DELAYED,
    HANDLER,
    WEICHAT_APPID,
    WEICHAT_PARTNERId,
    ALIPAY_PARTNER,
    ALIPAY_SELLER,
    ALIPAY_RSA_PRIVATE
}
