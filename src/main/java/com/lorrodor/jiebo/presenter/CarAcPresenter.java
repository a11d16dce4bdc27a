/*
 * Submits a vehicle-owner certification for a car. It checks login, then sends the plate, owner
 * details and three image strings with the stored token. It reports success or the failing status
 * and message to the CarAcView.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.CarAcView;
import com.lorrodor.jiebo.service.CarService;
import com.lorrodor.jiebo.service.impl.CarServiceImpl;

public class CarAcPresenter extends BasePresenter<CarAcView> {
    /**
     * Final and created in the constructor, so every submission uses the same CarService.
     */
    private final CarService mCarService;

    public CarAcPresenter(CarAcView carAcView) {
        this.mView = carAcView;
        mCarService = new CarServiceImpl();
    }

    /**
     * The seven string arguments are forwarded unchanged and in the same order to
     * vehicleOwnerCertification. Changing the parameter order here changes which server field each
     * value fills.
     */
    public void getSumbit(String plateNo, String ownerName, String identityCard, String ownerCellPhone, String drivingLicenseFrontImage, String drivingLicenseBackImage, String driverImage) {
        if (!UserManagner.isLogin()) {
            // No login means the view gets -2000 and no request is sent.
            mView.getSubmitFail(-2000, "未登录");
            return;
        }
        mCarService.vehicleOwnerCertification(DatabaseManager.getInstance().getToken(), plateNo, ownerName, identityCard, ownerCellPhone, drivingLicenseFrontImage, drivingLicenseBackImage, driverImage).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                // The response body is ignored. Only the fact that the submission succeeded
                // reaches the view.
                mView.getSubmitSucced();
            }

            @Override
            public void getFailData(int statusCode, String message) {
                mView.getSubmitFail(statusCode, message);
            }
        });
    }

}
