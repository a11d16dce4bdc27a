/*
 * Sends user feedback, a title and content, to the server through FeedbackService with the stored
 * login token. It reports the result to an AdviceView as success or as a status code with a
 * message.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.AdviceView;
import com.lorrodor.jiebo.service.FeedbackService;
import com.lorrodor.jiebo.service.impl.FeedbackServiceImpl;

public class AdvicePresenter extends BasePresenter<AdviceView> {
    FeedbackService mFeedbackService = null;

    /**
     * The BaseView argument is cast to AdviceView, so a view of another type fails here at
     * construction.
     */
    public AdvicePresenter(BaseView mView) {
        mFeedbackService = new FeedbackServiceImpl();
        this.mView = (AdviceView) mView;
    }

    /**
     * With no user logged in, submitFail receives -2000 and the feedback is not sent.
     */
    public void addAdvice(String title, String content) {
        if (!UserManagner.isLogin()) {
            mView.submitFail(-2000, "未登录");
            return;
        }
        mFeedbackService.add(DatabaseManager.getInstance().getToken(), title, content).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                // The response body is ignored. Success only tells the view the submission was
                // accepted.
                mView.submitSucceed();
            }

            @Override
            public void getFailData(int statusCode, String message) {
                mView.submitFail(statusCode, message);
            }
        });
    }
}
