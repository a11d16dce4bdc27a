/*
 * Feedback form: the user selects one of six category views and enters text, and submit validates
 * both and sends the category label and trimmed text to AdvicePresenter. The selected state of the
 * views is the only record of the chosen category, and mTypes[i] is the label for mTxtTypes[i].
 * The presenter reports back through submitSucceed, which clears the text, or submitFail, which
 * shows the error.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.presenter.AdvicePresenter;
import com.lorrodor.jiebo.presenter.view.AdviceView;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

public class AdviceActivity extends HeadMvpActivity<AdvicePresenter> implements View.OnClickListener,AdviceView {
    /**
     * Labels sent as the feedback type; index i is the label for the view at mTxtTypes[i].
     */
    private String[] mTypes={"改进建议","预约问题","费用错误","优惠券问题","不抬杆","其他建议" };
    private TextView[] mTxtTypes = null;
    private EditText mEtContent = null;
    private AdvicePresenter mAdvicePresenter = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_advice);
        mAdvicePresenter = new AdvicePresenter(this);
        initLayout();
    }

    private void initLayout() {
        headLoding("意见反馈");
        TextView txtOneOne = (TextView) findViewById(R.id.txt_one_one);
        TextView txtOneTwo = (TextView) findViewById(R.id.txt_one_two);
        TextView txtOneThree = (TextView) findViewById(R.id.txt_one_three);
        TextView txtTwoOne = (TextView) findViewById(R.id.txt_two_one);
        TextView txtTwoTwo = (TextView) findViewById(R.id.txt_two_two);
        TextView txtTwoThree = (TextView) findViewById(R.id.txt_two_three);
        txtOneOne.setOnClickListener(this);
        txtOneTwo.setOnClickListener(this);
        txtOneThree.setOnClickListener(this);
        txtTwoOne.setOnClickListener(this);
        txtTwoTwo.setOnClickListener(this);
        txtTwoThree.setOnClickListener(this);
        // Order must match mTypes, because submit turns the selected index into a label.
        mTxtTypes = new TextView[]{txtOneOne, txtOneTwo, txtOneThree, txtTwoOne, txtTwoTwo, txtTwoThree};
        mEtContent = (EditText) findViewById(R.id.et_content);
        TextView txtSubmit = (TextView) findViewById(R.id.txt_submit);
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

    }

    private void submit() {
        int selection = getSelectedCardPostion();
        if (selection == -1) {
            toast("请选择分类");
            return;
        }
        // Text that is only whitespace counts as empty and is rejected.
        if (mEtContent.getText().toString().trim().equals("")) {
            toast("请输入您的意见");
            return;
        }
        String type = mTypes[getSelectedCardPostion()];
        String content = mEtContent.getText().toString().trim();
        mAdvicePresenter.addAdvice(type, content);

    }

    @Override
    public void onClick(View v) {
        // This listener is set only on the six category views, so any tapped TextView here is a
        // category.
        if (v instanceof TextView) {
            selectCard((TextView) v);
        }

    }

    private void selectCard(TextView card) {
        // Deselects every view and selects only the matching one, so at most one category is
        // selected at a time.
        for (TextView textView : mTxtTypes) {
            textView.setSelected(false);
            if (card.getId() == textView.getId()) {
                card.setSelected(true);
            }

        }
    }

    private void setSelectNull() {
        for (TextView view : mTxtTypes) {
            view.setSelected(false);
        }
    }

    private int getSelectedCardPostion() {
        // Loops over mTypes.length and indexes mTxtTypes, so both arrays must have the same
        // length; returns the first selected index.
        for (int i = 0; i < mTypes.length; i++) {
            if (mTxtTypes[i].isSelected()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void submitSucceed() {
        // Only the text is cleared; the chosen category stays selected for the next submission.
        mEtContent.setText("");
        Toast.makeText(this,"感谢您的建议",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void submitFail(int code, String errorMgs) {
        Toast.makeText(this,errorMgs,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void headOtherEvent() {

    }
}
