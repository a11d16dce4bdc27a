/*
 * Builds the task list for JIfenTaskView and runs the sign-in and task-completion requests behind
 * it. getTaskState merges the server's task states with a locally made sign-in entry, whose state
 * comes from the cached user record, and drops two server tasks by title. sign and getUserInfo
 * both write that cached record, so each changes what the next getTaskState shows. Every request
 * carries the token from DatabaseManager.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.JiFenTaskBean;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.presenter.view.JIfenTaskView;
import com.lorrodor.jiebo.service.HomeService;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.HomeServiceImpl;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;
import com.lorrodor.jiebo.ui.activity.main.MainNew;

import java.util.List;

import retrofit2.Call;

public class JIfenTaskPresenter extends BasePresenter<JIfenTaskView> {

    /**
     * Shared by getTaskState and makeSucceed; sign and getUserInfo build their own service
     * objects.
     */
    private final UserService USERSERVICE;

    public JIfenTaskPresenter(JIfenTaskView iView) {
        USERSERVICE = new UserServiceImpl();
        this.mView = iView;
    }

    public void getTaskState() {
        Call<String> call = USERSERVICE
                .taskCompletionSituation(DatabaseManager.getInstance().getToken());
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                List<JiFenTaskBean> list = JSON.parseArray(data, JiFenTaskBean.class);

                //自定义这项事不需要从服务器取状态的
                JiFenTaskBean bean = new JiFenTaskBean();
                // The sign-in entry is put first with type -1, which keeps it apart from the task
                // types the server sends.
                bean.setTitle("每日签到");
                bean.setIcon(R.drawable.img_jifen_sign);
                bean.setType(-1);
                bean.setCls(MainNew.class);
                // Completion comes from the isSign flag of the cached user, so it is only as fresh
                // as the last sign or getUserInfo result saved here.
                if (DatabaseManager.getInstance().getUser().getIsSign()) {
                    bean.setIsCompletion(true);
                } else {
                    bean.setIsCompletion(false);
                }
                // Inserting at index 0 needs the list from JSON.parseArray to be modifiable.
                list.add(0, bean);

                // Only the first task titled 行驶证认证 is removed; breaking right after remove stops
                // the for-each before its iterator advances, which would otherwise throw
                // ConcurrentModificationException.
                for (JiFenTaskBean taskBean : list) {
                    if (taskBean.getTitle().equals("行驶证认证")) {
                        list.remove(taskBean);
                        break;
                    }
                }
                // Same single removal for 预约车位成功; a list without either title reaches the view
                // unchanged apart from the sign-in entry.
                for (JiFenTaskBean taskBean : list) {
                    if (taskBean.getTitle().equals("预约车位成功")) {
                        list.remove(taskBean);
                        break;
                    }
                }
                mView.getTaskSucceed(list);
            }

            @Override
            public void getFailData(int code, String message) {
                mView.getTaskFail(message);
            }
        });

    }

    public void sign() {
        final HomeService service = new HomeServiceImpl();
        Call<String> call = service.userSign(DatabaseManager.getInstance().getToken());
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The record is looked up by UserManagner.getUserId() and saved back with isSign
                // set, so the next getTaskState marks the sign-in entry done.
                UserInfo user = DatabaseManager.getInstance()
                        .getUserById(UserManagner.getUserId());
                user.setIsSign(true);
                DatabaseManager.getInstance().insertOrReplaceUser(user);

                mView.signResultSucceed();
            }

            @Override
            public void getFailData(int code, String message) {
                // This code is also stored as signed so the sign-in entry stops showing as open,
                // yet the view still gets signResultFail.
                if (code == 40033) {//已经签过了
                    UserInfo user = DatabaseManager.getInstance()
                            .getUserById(UserManagner.getUserId());
                    user.setIsSign(true);
                    DatabaseManager.getInstance().insertOrReplaceUser(user);
                }
                mView.signResultFail();
            }
        });

    }

    /**
     * type is sent to integralTask as given; the view learns only success or failure, with no
     * payload, code or message.
     */
    public void makeSucceed(int type) {
        Call<String> call = USERSERVICE
                .integralTask(DatabaseManager.getInstance().getToken(), type);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                mView.finshSucceed();
            }

            @Override
            public void getFailData(int code, String message) {
                mView.finshFail();
            }
        });
    }

    public void getUserInfo(){
        UserService userService = new UserServiceImpl();
        Call<String> call = userService.getUserInfo(DatabaseManager.getInstance().getToken());
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The fetched user takes the current user id before insertOrReplaceUser, so it
                // overwrites the record that getTaskState and sign read; a failed request changes
                // nothing and calls no view method.
                UserInfo user = JSON.parseObject(data,UserInfo.class);
                user.setId(UserManagner.getUserId());
                DatabaseManager.getInstance().insertOrReplaceUser(user);
                mView.getUserInfoResult();
            }

            @Override
            public void getFailData(int code, String message) {

            }
        });
    }
}
