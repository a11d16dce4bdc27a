/*
 * Declares an empty class with no fields or methods.
 */
package com.lorrodor.jiebo.pay;

public class AliPayRunable {
}
