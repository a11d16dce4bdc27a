/*
 * View contract for the lock control screen: setters for image, state, name, tip and button, lift,
 * lower and connect actions, and access to its CarControlModel.
 */
package com.lorrodor.sps.ui.lock.lockcontroal;

import com.lorrodor.sps.ui.lock.lockcontroal.model.CarControlModel;

public interface ICarLockControl {

    void setImageState(int state);

    void setDeviceState(String state);

    void setDeviceName(String name);

    void setTip(String tip);

    void setBtnClickEnable(boolean able);

    void setbtnState(int state);

    void toDown();

    void toUp();

    //获取外部model
    CarControlModel getSelfData();

    void toConnected();

}
