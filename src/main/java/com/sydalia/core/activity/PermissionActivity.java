/*
 * Adds nothing to BaseActivity; it only gives BaseActivity this class name.
 */
package com.sydalia.core.activity;

public class PermissionActivity extends BaseActivity {
}
