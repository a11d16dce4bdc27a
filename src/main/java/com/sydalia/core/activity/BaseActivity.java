package com.sydalia.core.activity;

import com.lorrodor.baselibrary.ui.activity.BaseAcitivty;

/**
 * The older version's base screen: the program's BaseAcitivty.
 */
public class BaseActivity extends BaseAcitivty {
}
