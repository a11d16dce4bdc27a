/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorrodor.jiebo.ui;

public class fileprovider{}
