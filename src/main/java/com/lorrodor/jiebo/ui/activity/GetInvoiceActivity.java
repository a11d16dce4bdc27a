/*
 * Lets the user request an invoice for an amount no larger than an invoiceable balance that the
 * presenter supplies. onCreate builds the city picker and presenter first, then binds the views,
 * then asks the presenter to calculate the balance. The result comes back through getMoenySucceed
 * or getMoenyFail and is stored in mCanInvoice. While the amount is typed it is echoed into the
 * price label. The city arrives through the selectCity callback, and submit checks every field
 * against the stored balance before calling presenter.add.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.mic.etoast2.Toast;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.presenter.GetInvoicePresenter;
import com.lorrodor.jiebo.presenter.view.GetInvoiceView;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.pick.PickCreator;

public class GetInvoiceActivity extends HeadMvpActivity<GetInvoicePresenter> implements GetInvoiceView, View.OnClickListener, TextWatcher, OptionsPickerView.OnOptionsSelectListener,PickCreator.CityListener {
    private TextView mTxtCanInvoice = null;
    /**
     * Upper bound for the submitted amount. It is 0 until the presenter reports a balance and is
     * set back to 0 on failure, so until then the check price>0 && price<=0 rejects every amount.
     */
    private double  mCanInvoice=0;
    private EditText mEtInvoice = null;
    private EditText mName = null;
    private EditText mPhone = null;
    private EditText mAdress = null;
    private TextView mTxtPrice = null;
    private TextView mTxtSubmit = null;
    private TextView mTxtSelectCity = null;


    private GetInvoicePresenter mGetInvoicePresenter = null;

    PickCreator pickCreator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_getinvoice);

        // The presenter must exist before initData calls it, and the views from initLayout must
        // exist before its callbacks write to mTxtCanInvoice.
        loadData();
        initLayout();

        initData();

    }

    private void initData() {
        // The computed balance arrives asynchronously through getMoenySucceed or getMoenyFail.
        mGetInvoicePresenter.caculate();

    }

    private void initLayout() {
        headLoding("开发票", 0);
        setOtherTip("开票记录");
        mTxtCanInvoice=(TextView)findViewById(R.id.txt_caninvoice);
        mEtInvoice=(EditText)findViewById(R.id.et_invoice);
        // Registers this activity as the watcher, so afterTextChanged keeps the price label in
        // step with the amount field.
        mEtInvoice.addTextChangedListener(this);
        mName=(EditText)findViewById(R.id.et_name);
        mPhone=(EditText)findViewById(R.id.et_phone);
        mAdress=(EditText)findViewById(R.id.et_adress);

        mTxtPrice=(TextView)findViewById(R.id.txt_price);
        mTxtSubmit=(TextView)findViewById(R.id.txt_submit);
        mTxtSubmit.setOnClickListener(this);
        mTxtSelectCity=(TextView)findViewById(R.id.txt_selectcity);
        mTxtSelectCity.setOnClickListener(this);
    }

    private void loadData() {

        pickCreator=PickCreator.Creator(this);
        // The listener is set before initPicker, and a chosen city is delivered to selectCity.
        pickCreator.setListener(this).initPicker();

        mGetInvoicePresenter=new GetInvoicePresenter(this);


    }

    @Override
   public void headOtherEvent() {
        startActivity(new Intent(this, InvoiceNotes.class));
    }

    @Override
    public void getMoenySucceed(double caninvoice) {
        this.mCanInvoice=caninvoice;
        // Two decimal places, so a balance of 12.5 shows as "12.50元".
        mTxtCanInvoice.setText(String.format("%.2f元",caninvoice));

    }

    @Override
    public void getMoenyFail(String msg) {
        // Clearing the balance makes sure an earlier successful value can no longer let submit
        // pass.
        mCanInvoice=0;
        Toast.makeText(this, "网络出问题了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addSucceed() {
        Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addFail() {
        Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shows the raw text, not a parsed number, so any typed characters appear unchanged in
        // front of the currency unit.
        mTxtPrice.setText(String.format("%s元",editable.toString()));
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_selectcity:
                pickCreator.show();
                break;

            case R.id.txt_submit:
                submit();
                break;

        }
    }

    private void submit() {

        try {
            // Both rejection paths below call hideLoading themselves, because the loader is shown
            // before anything is parsed.
            showLoading();
            // parseDouble throws NumberFormatException on empty or non-numeric text, which the
            // catch below turns into a toast.
            double price=Double.parseDouble(mEtInvoice.getText().toString().trim());
            String name=mName.getText().toString().trim();
            String phone=mPhone.getText().toString().trim();
            String city=mTxtSelectCity.getText().toString().trim();
            String adress=mAdress.getText().toString().trim();
            // Rejects the form if the city is still the default prompt or empty, if the name or
            // address is empty, or if the amount is outside (0, mCanInvoice]. With a balance of
            // 50, an amount of 50 passes, while 50.01 and 0 fail. The phone number is not checked.
            if (city.equals("选择城市") || city.equals("") ||name.equals("")||adress.equals("")||!(price>0&&price<=mCanInvoice)){
                hideLoading();
                Toast.makeText(this, "请检查您填入的信息", Toast.LENGTH_SHORT).show();
                return;
            }



            mGetInvoicePresenter.add(price,1,name,phone,city,adress);


        }catch (NumberFormatException e){
            hideLoading();
            e.printStackTrace();
            Toast.makeText(this, "出状况了,请检查您填入的信息", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void selectCity(final String city) {
        // A null city is ignored, so the label keeps its previous text.
        if (city != null) {
            mTxtSelectCity.setText(city);
        }
    }


}
