/*
 * Lists the user's parking records page by page and fetches one record's detail, reporting each
 * result to a ParkNotesView. Both methods check login first. Without one they report -2000 through
 * the matching fail callback and send no request. The constructor accepts any BaseView and casts
 * it, so a view that is not a ParkNotesView fails at construction with a ClassCastException.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.ParkNoteDetailBean;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.data.protocol.MyParkNoteResp;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.ParkNotesView;
import com.lorrodor.jiebo.service.OrderService;
import com.lorrodor.jiebo.service.impl.OrderServiceImpl;

import retrofit2.Call;

public class ParkNotesPresenter extends BasePresenter<ParkNotesView> {
    /**
     * Package-private and not final; it is assigned once in the constructor.
     */
    OrderService mOrderService = null;

    public ParkNotesPresenter(BaseView view) {
        mOrderService = new OrderServiceImpl();
        this.mView = (ParkNotesView) view;
    }

    public void getParkNotes(int TYPE, int PAGE, int PAGE_SIZE) {
        if (!UserManagner.isLogin()) {
            mView.getParkNotesFail(-2000, "未登录");
            return;
        }
        // TYPE, PAGE and PAGE_SIZE go to myParkingList unchanged, after the token.
        Call call = mOrderService.myParkingList(DatabaseManager.getInstance().getToken(), TYPE, PAGE, PAGE_SIZE);
       call.enqueue(new BaseCallBack(mView) {
           @Override
           public void getSucceedData(String data) {
               // The whole data string is parsed into one MyParkNoteResp.
               MyParkNoteResp result = JSON.parseObject(data, MyParkNoteResp.class);
               mView.getParkNotesSucceed(result);
           }

           @Override
           public void getFailData(int code, String msg) {
                mView.getParkNotesFail(code,msg);
           }
       });

    }

    public void getDetail(String schemeId, int TYPE) {
        if (!UserManagner.isLogin()) {
            mView.getParkDetailFail(-2000, "未登录");
            return;
        }
        // Calls the same parkingDetail endpoint as ParkNotePresenter, with the identifier passed
        // as the second argument whatever it is called here.
        Call call = mOrderService.parkingDetail(DatabaseManager.getInstance().getToken(), schemeId, TYPE);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The detail response is parsed into a ParkNoteDetailBean before it reaches the
                // view.
                ParkNoteDetailBean result = JSON.parseObject(data, ParkNoteDetailBean.class);
                mView.getParkDetailSucceed(result);
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.getParkDetailFail(code,msg);
            }
        });

    }
}
