/*
 * Lists the server calls by the exact method names sent, so each constant's spelling, including
 * lower-case initials such as getNewVersion, must match the server.
 */
package com.lorrodor.sps.form;

/**
 * The server's SOAP methods; each name() is the method name sent.
 */
public enum SoapMethod {
    Login,
    UserRegister,
    FindPassWord,
    GetVerifycodeByTel,
    GetUserInfo,
    UpdateUserInfoByType,
    getNewVersion,
    MyBalance,
    PayOrderAdd,
    WeiXinPay,
    MonthCardDaysAdd,
    MyMonthCardList,
    MonthCardAdd,
    MonthCardPrice,
    MonthCardMyCarList,
    GetAvailablePark,
    BindBankCardList,
    BindBankCardDetail,
    BindCardDelete,
    UnionPayBindCard,
    MyCarList,
    MyCarDelete,
    GetParkDetail,
    GetAvailableParkSou,
    AppointParkingAdd,
    MyParkingOrderList,
    /**
     * The same name also titles the class that holds this call's parameter names.
     */
    CancelAppointParking,
    getParkingList,
    getReservationLock,
    getLockCode,
    finishUseLock
}
