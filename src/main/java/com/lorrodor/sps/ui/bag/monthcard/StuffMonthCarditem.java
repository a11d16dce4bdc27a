/*
 * Fills one month-card row from its item entity by copying the park name, start day and end day
 * into three text views. It then gives the row one of three gradient backgrounds based on its
 * layout position, so the backgrounds repeat in a cycle of three down the list.
 */
package com.lorrodor.sps.ui.bag.monthcard;

import android.widget.LinearLayout;

import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.recycleview.StuffItem;

public class StuffMonthCarditem extends StuffItem {

    @Override
    public void stuff() {

        final String parkName = ITEM.getField(MonthCardEntity.ParkName);
        final String startDate = ITEM.getField(MonthCardEntity.StartDay);
        final String endDate = ITEM.getField(MonthCardEntity.EndDay);

        HOLPER.setText(R.id.tv_park_name, parkName);
        HOLPER.setText(R.id.tv_startdate,startDate);
        HOLPER.setText(R.id.tv_enddate,endDate);

        // Position 0 gets card one, 1 gets card two, 2 gets card three, and position 4 gives 4 % 3
        // = 1, so card two again. A negative position such as -1 gives -1 in Java, matches no
        // branch and leaves the background unchanged.
        if ((this.HOLPER.getLayoutPosition() % 3) == 1)
            ((LinearLayout)this.HOLPER.getView(R.id.ll_background)).setBackgroundResource(R.drawable.gradient_cardtwo_diy);
        else if (this.HOLPER.getLayoutPosition() % 3 == 2)
            ((LinearLayout)this.HOLPER.getView(R.id.ll_background)).setBackgroundResource(R.drawable.gradient_cardthree_diy);
        else if (this.HOLPER.getLayoutPosition() % 3 == 0)
            ((LinearLayout)this.HOLPER.getView(R.id.ll_background)).setBackgroundResource(R.drawable.gradient_cardone_diy);
    }
}
