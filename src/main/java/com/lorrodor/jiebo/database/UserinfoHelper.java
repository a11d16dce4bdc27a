/*
 * Declares an empty class with no fields or methods.
 */
package com.lorrodor.jiebo.database;

public class UserinfoHelper {
}
