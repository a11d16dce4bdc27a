/*
 * An empty class with no fields or methods.
 */
package com.lorrodor.jiebo.application;

public class newLuncherActivity {}
