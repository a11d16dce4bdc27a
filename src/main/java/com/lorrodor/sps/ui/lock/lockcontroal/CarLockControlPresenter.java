/*
 * Holds the lock's display state and turns it into view updates and actions on ICarLockControl.
 * Four parallel tables indexed by state supply the tip text, status text, button image and lock
 * image. Indexes 0, 4 and 5 are filled; 1–3 hold empty text and resource 0. A state outside 0–5
 * therefore fails the array lookup. click maps state 0 to connect, 4 to lower and 5 to raise.
 */
package com.lorrodor.sps.ui.lock.lockcontroal;

import android.util.Log;

import com.lorrodor.sps.R;

/**
 * 负责锁的状态解析
 */

public class CarLockControlPresenter {
    public final static int STATE_ONE = 0;

    String[] tipState = {
            "点击连接",
            "",
            "",
            "",
            "点击下降",
            "点击上升"
    };
    String[] nowState = {
            "未连接",
            "",
            "",
            "",
            "摇臂上升",
            "摇臂下降"
    };
    int[] img = {
            R.drawable.img_carlockcontrol_btn_connect,
            0,
            0,
            0,
            R.drawable.img_carlockcontrol_btn_down,
            R.drawable.img_carlockcontrol_btn_up
    };
    int[] imgid = {
            R.drawable.img_carlockcontrol_notconnect,
            0,
            0,
            0,
            R.drawable.img_carlockcontrol_conncetup,
            R.drawable.img_carlockcontrol_connectdown};

    /**
     * Starts unconnected. setState changes it without redrawing; refesh changes it and redraws.
     */
    int state = STATE_ONE;
    ICarLockControl iCarLockControl;

    public CarLockControlPresenter(ICarLockControl iCarLockControl) {
        this.iCarLockControl = iCarLockControl;
    }

    public void setState(int newState) {
        state = newState;
    }

    public void initselfView() {

        iCarLockControl.setImageState(imgid[state]);
        iCarLockControl.setDeviceState(nowState[state]);
        iCarLockControl.setDeviceName(iCarLockControl.getSelfData().getLockCode());
        iCarLockControl.setTip(tipState[state]);
        iCarLockControl.setbtnState(img[state]);
        // Unlike refesh, this also shows the lock code as the device name and enables the button.
        iCarLockControl.setBtnClickEnable(true);
    }

    //刷新状态返回蓝牙判断
    public void refesh(int newState) {
        // A repeated report skips the redraw; for example, a report of 4 while the state is 4
        // changes nothing.
        if (newState != state) {
            state = newState;
            iCarLockControl.setImageState(imgid[state]);
            iCarLockControl.setDeviceState(nowState[state]);
            iCarLockControl.setTip(tipState[state]);
            iCarLockControl.setbtnState(img[state]);
        }
    }

    public void click() {
        Log.e("zlz",state+"状态");
        if (state == 0) {
            iCarLockControl.toConnected();
        } else if (state == 4) {
            iCarLockControl.toDown();
        } else if (state == 5) {
            iCarLockControl.toUp();
        }
    }
}
