/*
 * Requests the user's parking order list through OrderService with the stored token and the fixed
 * arguments 3, 1 and 50. Failures go to GetInvoiceView as a message through getMoenyFail. The
 * presenter also creates an Android Handler when it is constructed.
 */
package com.lorrodor.jiebo.presenter;

import android.os.Handler;

import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.GetInvoiceView;
import com.lorrodor.jiebo.service.OrderService;
import com.lorrodor.jiebo.service.impl.OrderServiceImpl;

public class GetInvoicePresenter extends BasePresenter<GetInvoiceView> {

    /**
     * The no-argument Handler constructor ties it to the current thread's Looper. This presenter
     * must therefore be built on a thread that has one, such as the main thread, or construction
     * throws.
     */
    Handler handler=new Handler();

    final OrderService mOrderService;


    public GetInvoicePresenter(GetInvoiceView mView) {
        this.mView = mView;

        mOrderService= new OrderServiceImpl();
    }


    public void add(final double cash, final int specId, final String loginName, final String mail, final String address, final String remark) {
    }

    public void caculate() {


       // The token is read when caculate runs. Only the failure message, not the code, reaches the
       // view.
       mOrderService.myParkingList(DatabaseManager.getInstance().getToken(), 3, 1, 50).enqueue(new BaseCallBack(mView) {
           @Override
           public void getSucceedData(String data) {

           }

           @Override
           public void getFailData(int code, String message) {

               mView.getMoenyFail(message);

           }
       });
    }
}
