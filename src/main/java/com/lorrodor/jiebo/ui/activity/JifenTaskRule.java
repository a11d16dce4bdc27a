/*
 * Shows one of three bundled images in a pan-and-zoom view, chosen by the integer "type" extra,
 * and sets the header title to match it.
 */
package com.lorrodor.jiebo.ui.activity;

import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

public class JifenTaskRule extends HeadMvpActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_rulecontent);

        initlayout();
    }

    private void initlayout() {
        SubsamplingScaleImageView imageview =   findViewById(R.id.imageView);

        // A missing "type" extra defaults to 0, the first case; values outside 0–2 match no case,
        // so path stays empty and no title is set.
        int type = getIntent().getIntExtra("type", 0);

        String  path = "" ;

        switch (type)
        {
            case 0:
                path = "rule.png";
                headLoding("积分规则");
                break;
            case 1:
                path = "mianmi.png";
                headLoding("小额免密扣款协议");
                break;
            case 2:
                path = "yue.png";
                headLoding("停车余额充值协议");
                break;
        }

        // ImageSource.asset reads the file from the app's assets folder; the view starts at scale
        // 0.9, centred on point (0, 0), with orientation 0.
        imageview.setImage(ImageSource.asset(path),   new ImageViewState(0.9F, new PointF(0, 0), 0));

    }

    @Override
    public void headOtherEvent() {

    }
}
