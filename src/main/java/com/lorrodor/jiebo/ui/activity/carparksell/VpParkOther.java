/*
 * Holds the last step of the form: a free-text box capped at 150 characters with a live "n/150"
 * counter, and a submit button that calls the OtherListener. init() must run before getContent()
 * or any typing, because it looks up the widgets and attaches both listeners.
 */
package com.lorrodor.jiebo.ui.activity.carparksell;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrodor.jiebo.R;

public class VpParkOther implements TextWatcher, View.OnClickListener {

    public final View  mView;
    public EditText mContnet=null;
    public TextView mMarker=null;
    public TextView mSubmit=null;
    private OtherListener listener=null;

    public void setListener(OtherListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.txt_submit){
            if(listener!=null)listener.submit();
        }
    }

    public interface OtherListener{
        /**
         * 提交
         */
        void submit();
    }


    public VpParkOther(View view){
        this.mView=view;
    }

    public String getContent(){
        return mContnet.getText().toString().trim();
    }

    public void init() {
        if(mView!=null){
            mContnet=mView.findViewById(R.id.et_content);
            mMarker=mView.findViewById(R.id.txt_marker);
            mSubmit=mView.findViewById(R.id.txt_submit);

            mContnet.addTextChangedListener(this);

            mSubmit.setOnClickListener(this);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text of up to 150 characters only updates the counter. Longer text, such as a
        // 160-character paste, is cut to 150 characters and the cursor is moved to the end. That
        // setText fires afterTextChanged again with a length of 150, which then shows 150/150.
        if(s.toString().length()<151){
            mMarker.setText(s.toString().length()+"/150");
        }else{
            mContnet.setText(s.toString().substring(0,150));
            mContnet.setSelection(150);
        }
    }



}
