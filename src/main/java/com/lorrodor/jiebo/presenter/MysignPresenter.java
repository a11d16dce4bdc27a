/*
 * Fetches the signed-in user's sign-in records and submits a daily sign-in, reporting each outcome
 * to the attached MysignView. Both methods check login state first. Without a session they report
 * code -2000 to the view and make no request. Requests carry the token read from DatabaseManager
 * and finish asynchronously in BaseCallBack subclasses. A sign-in that succeeds, or that fails
 * with code 40033, also sets isSign on the stored UserInfo, so the local copy reflects the
 * sign-in.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.data.protocol.SignDataModelResp;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.presenter.view.MysignView;
import com.lorrodor.jiebo.service.HomeService;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.HomeServiceImpl;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MysignPresenter extends BasePresenter<MysignView> {
    /**
     * Used by getSignData only; gosign builds its own HomeService on each call.
     */
    private final UserService USERSERVICE = new UserServiceImpl();

    public MysignPresenter(MysignView mView) {
        this.mView = mView;
    }

    public void getSignData() {
        if (!UserManagner.isLogin()) {
            mView.getSignDataFail(-2000, "未登录");
            return;
        }
        Call call = USERSERVICE.getMySign(DatabaseManager.getInstance().getToken());
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The response is a JSON array. Each element is parsed into a SignDataModelResp,
                // and its day list is appended, so the view gets one flat list. For example, two
                // elements holding 3 and 4 days give a list of 7.
                JSONArray array = JSON.parseArray(data);
                List list = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    list.addAll(JSON.parseObject(array.get(i).toString(), SignDataModelResp.class).getDayList());
                }
                mView.getSignDataSuccessd(list);
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.getSignDataFail(code, msg);
            }
        });
    }

    public void gosign() {
        // A missing login is reported through getSignDataFail, the same callback getSignData uses,
        // not through signResultFail.
        if (!UserManagner.isLogin()) {
            mView.getSignDataFail(-2000, "未登录");
            return;
        }
        HomeService service = new HomeServiceImpl();
        Call call = service.userSign(DatabaseManager.getInstance().getToken());
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The database is updated before the view is notified, so a view that reads the
                // user in signResultSucceed already sees isSign set to true.
                UserInfo info = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
                info.setIsSign(true);
                DatabaseManager.getInstance().insertOrReplaceUser(info);
                mView.signResultSucceed();
            }

            @Override
            public void getFailData(int code, String msg) {
                // Code 40033 still updates the stored isSign flag, but the view hears of it
                // through signResultFail with the server's code and message.
                if (code == 40033) {
                    UserInfo info = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
                    info.setIsSign(true);
                    DatabaseManager.getInstance().insertOrReplaceUser(info);
                }
                mView.signResultFail(code, msg);
            }
        });

    }
}
