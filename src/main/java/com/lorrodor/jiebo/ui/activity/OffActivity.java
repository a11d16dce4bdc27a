/*
 * Runs account cancellation in steps. The confirm dialog triggers a verification-code request
 * through OffPresenter with the stored token and opens an input dialog naming the bound phone's
 * last four digits. The entered code returns through the InputKeyBordCallBack method getCode,
 * which checks it and asks the presenter to cancel the account. A successful result clears the
 * logged-in user id, broadcasts a UserEvent and offers a dialog that opens MainNew.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.callback.InputKeyBordCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.event.UserEvent;
import com.lorrodor.jiebo.presenter.OffPresenter;
import com.lorrodor.jiebo.presenter.view.OffView;
import com.lorrodor.jiebo.ui.activity.main.MainNew;
import com.lorrodor.jiebo.ui.window.OffDialog;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

import org.greenrobot.eventbus.EventBus;

public class OffActivity extends HeadMvpActivity<OffPresenter> implements OffView, InputKeyBordCallBack {
    private OffPresenter offPresenter = null;
    private String token = "";
    private String phone = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        offPresenter = new OffPresenter(this);
        setContentView(R.layout.ac_off_account_layout);
        token = DatabaseManager.getInstance().getToken();
        // Reads the phone of the currently logged-in user from the local database so the code
        // prompt can hint which number receives the code.
        phone = DatabaseManager.getInstance().getUserById(UserManagner.getUserId()).getPhone();
        initLayout();
    }

    private void initLayout() {
        headLoding("注销");
        TextView cancel = (TextView) findViewById(R.id.cancel);
        TextView yes = (TextView) findViewById(R.id.yes);

        cancel.setOnClickListener(v -> OffActivity.this.finish());
        yes.setOnClickListener(v -> OffDialog.showDialogWithOwn(OffActivity.this, "", "选择注销账号后，您的账号数据将\n被永久删除。确认是否注销", "取消", "注销", false, (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
            dialog.dismiss();
            offPresenter.getCode(token);
            // Phones longer than four characters show only their last four; shorter ones are shown
            // whole.
            OffDialog.showAlertDialog(this, "请输入验证码进行验证。您的绑定\n手机尾号" + (phone != null && phone.length() > 4 ? phone.substring(phone.length() - 4) : phone), this);
        }));

    }

    @Override
    public void getCodeResult(boolean state, String show) {
        Toast.makeText(this, show, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void offAccountResult(boolean state, String show) {
        if (state) {
            //注销成功
            loginOrExit();
        } else {
            Toast.makeText(this, show, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void offAccount(String code) {

    }

    @Override
    public void getCode(String code) {
        Toast.makeText(this, code, Toast.LENGTH_SHORT).show();
        // Only four-character codes reach the presenter. The code is sent as an int, so its digits
        // are parsed here.
        if (code.length() != 4) {
            Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The result arrives later through offAccountResult.
        offPresenter.cancelAccount(token, Integer.parseInt(code));
    }

    @Override
    public void hideKeyboard() {
        View v = getCurrentFocus();
        if (v != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 退出登录
     */
    private void loginOrExit() {
        if (UserManagner.isLogin()) {
            // Setting the id to -1 marks the user as logged out. It is read back right away, and
            // only a confirmed reset posts the UserEvent and shows the exit dialog.
            UserManagner.setUseriD(-1L);
            if (UserManagner.getUserId() == -1L) {
                EventBus.getDefault().post(new UserEvent());
                // The dialog cannot be cancelled and has only an exit button, which opens MainNew.
                OffDialog.showDialogWithOwn(this, "", "您的账号已申请注销成功，点击退\n出登录", "", "退出登录", false, null, (dialog, which) -> {
                    dialog.dismiss();
                    startActivity(new Intent(this, MainNew.class));
                });
            } else {
                Toast.makeText(OffActivity.this, "退出失败,请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void headOtherEvent() {

    }
}
