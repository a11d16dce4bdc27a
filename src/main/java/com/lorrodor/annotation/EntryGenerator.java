/*
 * Source-retained marker for type declarations that carries a package name and a template class;
 * only annotation processors can read it.
 */
package com.lorrodor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Because retention is SOURCE, the compiler drops it, so reflection at run time never sees it.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface EntryGenerator {
    /** 当前包名 */
    String packageName();

    /** 通用样板页 */
    Class<?> entryTemplete();
}
