/*
 * Collects invoice details for the orders chosen in ParkInvoice and submits them through
 * ParkInvoice_nextPresenter.getCreateInvoice. Two tabs set InvoiceType: the first sets 1, the
 * second sets 0. Two mutually exclusive checkboxes set HeaderType to 1 or 0. changeView turns
 * these two values into the visibility of the address and tax-number rows, and submit validation
 * requires the same fields that are visible. The province/city text comes back from PickCreator
 * through selectCity, and a successful submit closes the screen.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.presenter.ParkInvoice_nextPresenter;
import com.lorrodor.jiebo.presenter.view.ParkInvoice_nextView;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.pick.PickCreator;
import com.lorrodor.jiebo.util.util.InjectView;
import com.lorrodor.jiebo.util.util.UtilVoid;

public class ParkInvoice_next extends HeadMvpActivity<ParkInvoice_nextPresenter> implements ParkInvoice_nextView, View.OnClickListener, PickCreator.CityListener {

    @InjectView(id = R.id.tabs)
    TabLayout tabs;

    /**
     * 1 for the first tab and 0 for the second. When it is 0, the address rows are shown and
     * required on submit.
     */
    private int InvoiceType = 1;
    /**
     * 1 shows the tax-number row and requires it on submit; 0 hides it.
     */
    private int HeaderType = 1;
    private String[] titles = {"电子发票","纸质发票"};
    private ParkInvoice_nextPresenter presenter;

    @InjectView(id = R.id.text_money)
    TextView txt_money;
    @InjectView(id = R.id.text_content)
    TextView txt_content;
    @InjectView(id = R.id.text_PCR)
    TextView text_pcr;

    @InjectView(id = R.id.edit_head)
    EditText edit_head;
    @InjectView(id = R.id.edit_username)
    EditText edit_username;
    @InjectView(id = R.id.edit_phone)
    EditText edit_phone;
    @InjectView(id = R.id.lin_PCR)
    LinearLayout lin_pcr;
    @InjectView(id = R.id.PCR_view)
    View view_pcr;
    @InjectView(id = R.id.edit_address)
    EditText edit_address;
    @InjectView(id = R.id.edit_email)
    EditText edit_email;
    @InjectView(id = R.id.edit_TaxNumber)
    EditText edit_TaxNumber;
    @InjectView(id = R.id.edit_remarks)
    EditText edit_remarks;
    @InjectView(id = R.id.sumbit)
    Button sumbit;

    @InjectView(id = R.id.check_head1)
    CheckBox check_head1;
    @InjectView(id = R.id.check_head2)
    CheckBox check_head2;
    @InjectView(id = R.id.lin_address)
    LinearLayout lin_address;
    @InjectView(id = R.id.lin_TaxNumber)
    LinearLayout lin_TaxNumber;

    @InjectView(id = R.id.lin_TaxNumber_view)
    View lin_TaxNumber_view;

    PickCreator pickCreator;

    private String orderId;
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_invoice_next);
        UtilVoid.injectView(this);

        initLayout();
        initData();
    }

    private void initLayout() {

        headLoding("开票信息");
        setCustomIcon();

        // With the defaults of 1 and 1, the address rows start hidden and the tax-number row
        // starts shown.
        changeView();//初始化

    check_head1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Ticking head1 unticks head2. head2's listener then sets HeaderType to 1, and this
            // branch sets it to 1 again. Unticking head1 with head2 also unticked leaves
            // HeaderType at 0.
            if(isChecked){
                check_head2.setChecked(false);
                HeaderType = 1;
            }else{
                HeaderType = 0;
            }

            changeView();
        }
    });

        check_head2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // This mirrors head1. Unticking head2 directly sets HeaderType to 1 even though
                // head1 stays unticked.
                if(isChecked){
                    check_head1.setChecked(false);
                    HeaderType = 0;
                }else{
                    HeaderType = 1;
                }

                changeView();
            }
        });

        lin_pcr.setOnClickListener(this);
        sumbit.setOnClickListener(this);

    }

    /**
     * 选择不同的开票类型，更改布局
     */
    private void changeView() {
        if(InvoiceType == 1) {
            lin_pcr.setVisibility(View.GONE);
            lin_address.setVisibility(View.GONE);
            view_pcr.setVisibility(View.GONE);
        }else {
            lin_pcr.setVisibility(View.VISIBLE);
            lin_address.setVisibility(View.VISIBLE);
            view_pcr.setVisibility(View.VISIBLE);
        }

        if(HeaderType ==0){
            lin_TaxNumber.setVisibility(View.GONE);
            lin_TaxNumber_view.setVisibility(View.GONE);
        }else{
            lin_TaxNumber.setVisibility(View.VISIBLE);
            lin_TaxNumber_view.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {

        presenter = new ParkInvoice_nextPresenter(this);

        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getIntExtra("type",0);
        // The total arrives as a string built by ParkInvoice.isSelector and is shown with a
        // currency suffix.
        txt_money.setText(getIntent().getStringExtra("summoney")+"元");
        txt_content.setText("停车费");

        pickCreator = PickCreator.Creator(this);
        // The picker is prepared once here; onClick only shows it, and the chosen text arrives in
        // selectCity.
        pickCreator.setListener(this)
                .initPicker();

    }

    /***
     * 设置tablayout
     */
    private void setCustomIcon() {

        // All tabs are added before any custom views are set, so getTabAt(i) cannot return null in
        // the second loop. The first tab becomes selected on add, before the listener exists, so
        // InvoiceType keeps its default of 1.
        for (int i = 0; i < titles.length; i++){
            tabs.addTab(tabs.newTab());
        }

        for (int i = 0; i < titles.length; i++){
            tabs.getTabAt(i).setCustomView(makeTabView(i));
        }

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab's custom view holds a CheckBox that mirrors the selection. Selecting a
                // tab ticks its box, and unselecting it clears the box.
                View mView = tab.getCustomView();
                CheckBox checkBox = mView.findViewById(R.id.tabs_check);
                checkBox.setChecked(true);
                if (tab.getPosition()==0){
                    InvoiceType = 1;
                    changeView();
                }else{
                    InvoiceType = 0;
                    changeView();
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View mView = tab.getCustomView();
                CheckBox checkBox = mView.findViewById(R.id.tabs_check);
                checkBox.setChecked(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private View makeTabView(int position) {


        View view = LayoutInflater.from(this).inflate(
                R.layout.mytabslayout, null);
        TextView tv = view.findViewById(R.id.tabs_text);
        CheckBox checkBox = view.findViewById(R.id.tabs_check);
        // The first tab is pre-ticked because its initial selection happens before the selection
        // listener is attached.
        if(position == 0){
            checkBox.setChecked(true);
        }
        tv.setText(titles[position]);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lin_PCR://选择省市区
                pickCreator.show();
                break;
            case R.id.sumbit://提交
                // Fields are compared to the empty string without trimming, so text made only of
                // spaces passes this check.
                if(edit_head.getText().toString().equals("") ||  edit_username.getText().toString().equals("") || edit_phone.getText().toString().equals("") || edit_email.getText().toString().equals("")){
                    hideLoading();
                    toast("请填写完整信息!");
                    return;
                }
                // The address is required only for InvoiceType 0, matching the rows that
                // changeView shows.
                if(InvoiceType == 0 && (text_pcr.getText().toString().equals("") || edit_address.getText().toString().equals(""))){
                    hideLoading();
                    toast("请填写地址!");
                    return;
                }
                // The tax number is required only when HeaderType is 1, matching the visible row.
                if(HeaderType==1 && edit_TaxNumber.getText().toString().equals("")){
                    hideLoading();
                    toast("请填识别号!");
                    return;
                }

                // Passes both type flags, the form fields, and the type and orderId received from
                // ParkInvoice. username, phone and email are trimmed before sending.
                presenter.getCreateInvoice(InvoiceType,edit_username.getText().toString().trim(),edit_phone.getText().toString().trim(),
                                            text_pcr.getText().toString(),edit_address.getText().toString(),edit_email.getText().toString().trim(),
                                            HeaderType,edit_head.getText().toString(),edit_TaxNumber.getText().toString(),type,edit_remarks.getText().toString(),orderId);
                break;
        }
    }

    @Override
    public void selectCity(String Address) {
        // A null pick keeps the previous province/city text.
        if(Address != null){
            text_pcr.setText(Address);
        }
    }

    @Override
    public void getLoginFail(int code, String msg) {
        hideLoading();
        toast(msg);
    }


    @Override
    public void getSucceed(String msg) {
        hideLoading();
        toast(msg);
        // Closing returns to ParkInvoice, whose onResume refresh reloads the order list.
        finish();
    }

    @Override
    public void getFail(int code, String msg) {
        hideLoading();
        toast(msg);
    }

    @Override
    public void headOtherEvent() {

    }
}
