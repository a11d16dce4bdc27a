/*
 * Collects vehicle-owner details from fields bound with @InjectView and submits them, together
 * with a url string taken from the launching intent, through CarAcPresenter. The CarAcView
 * callbacks report the outcome: success shows a pending-review toast and closes the screen, and
 * failure toasts the server message.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.presenter.CarAcPresenter;
import com.lorrodor.jiebo.presenter.view.CarAcView;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.util.InjectView;
import com.lorrodor.jiebo.util.util.UtilVoid;

public class CarAcActivity extends HeadMvpActivity<CarAcPresenter> implements
		View.OnClickListener, CarAcView {

	@InjectView(id = R.id.submit)
	Button submit;
	@InjectView(id = R.id.car_number)
	EditText licensePlate;
	@InjectView(id = R.id.car_shibie)
	EditText recognitionNumber;
	@InjectView(id = R.id.brand)
	EditText brandModel;
	@InjectView(id = R.id.engine_number)
	EditText engineNumber;
	@InjectView(id = R.id.phone_number)
	EditText phone;
	@InjectView(id = R.id.name)
	EditText ownerName;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_ac);
		// Fills the @InjectView fields from the layout, so it must follow setContentView and come
		// before initLayout, which sets a listener on submit.
		UtilVoid.injectView(this);

		myCarAcPresenter = new CarAcPresenter(this);
		initLayout();
	}

	private void initLayout() {
		headLoding("车主认证");
		submit.setOnClickListener(this);
		url = getIntent().getStringExtra("url");
	}

	@Override
	public void headOtherEvent() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.submit:
				// Every field except brandModel must be non-empty. The check does not trim, so a
				// field holding only spaces passes.
				if(phone.getText().toString().equals("") || licensePlate.getText().toString().equals("") || ownerName.getText().toString().equals("") || recognitionNumber.getText().toString().equals("") || engineNumber.getText().toString().equals("")){
					toast("请填完整信息!");
					return;
				}
				// The plate text goes through UtilVoid.a_toA before sending, while the other
				// fields are sent as typed. url is null when the intent carried no such extra.
				myCarAcPresenter.getSumbit(phone.getText().toString(), UtilVoid.a_toA(licensePlate.getText().toString()), ownerName.getText().toString(), recognitionNumber.getText().toString(), engineNumber.getText().toString(), brandModel.getText().toString(), url);
				break;
		}
	}

	@Override
	public void getSubmitSucced() {
		toast("正在进行认证,等待审核结果!");
		finish();
	}

	@Override
	public void getSubmitFail(int code, String msg) {
		toast(msg);
	}

	private CarAcPresenter myCarAcPresenter = null;
}
