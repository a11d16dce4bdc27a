package com.lorrodor.sps.ui.park.navi;

import com.lorrodor.jiebo.navi.NaviActivity;

/**
 * Navigation from "FROM" to "TO" (NaviLatLng extras): the program's NaviActivity, which takes the
 * same extras.
 */
public class Navi extends NaviActivity {
}
