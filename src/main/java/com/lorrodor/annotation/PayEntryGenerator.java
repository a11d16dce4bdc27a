/*
 * Source-retained type annotation holding a package name and a payment template class, read only
 * while compiling.
 */
package com.lorrodor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Applies only to classes, interfaces and enums, and is absent from compiled class files.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface PayEntryGenerator {
    /** 当前包名 */
    String packageName();

    /** 支付样板页 */
    Class<?> payEntryTemplete();

}
