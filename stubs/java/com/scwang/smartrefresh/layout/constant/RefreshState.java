// Stand-in for SmartRefreshLayout's RefreshState (not served by any registry): idle, refreshing or loading more.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState { None, Refreshing, Loading }
