/*
 * Shows a picker of CarManageBean items built with the Android-PickerView OptionsPickerView, and
 * reports the chosen car or the dismissal to a CarWindowListener. Each call to show copies the
 * list, closes any picker still open and builds a new one. The new picker's custom finish button
 * confirms the selection and closes it.
 */
package com.lorrodor.jiebo.ui.window;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.CarManageBean;

import java.util.ArrayList;
import java.util.List;

public class CarDiaWindow {

    private OptionsPickerView pvOptions = null;
    private Context context = null;
    private  CarWindowListener carWindowListener = null;
    public CarWindowListener getCarWindowListener() {
        return carWindowListener;
    }

    /**
     * Returns this so the listener can be set in a chain straight after the constructor.
     */
    public CarDiaWindow setCarWindowListener(CarWindowListener carWindowListener) {
        this.carWindowListener = carWindowListener;
        return this;
    }

    public CarDiaWindow(Context _context){
        context = _context;
    }

    public void show(List<CarManageBean> options) {

        // The selection callback indexes this private copy, so later changes to the caller's list
        // do not shift which bean is returned.
        final List<CarManageBean> list = new ArrayList<>();
        list.addAll(options);

        // Only one picker is kept. One still showing is closed before pvOptions is replaced, which
        // also fires that picker's dismiss callback.
        if(pvOptions != null && pvOptions.isShowing()){
            pvOptions.dismiss();
        }

        pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if(carWindowListener != null){
                    // options1 is the index in the first column; for example, 2 selects the third
                    // car in the copy.
                    carWindowListener.select(list.get(options1));
                }
            }
        }).setLayoutRes(R.layout.layout_pick_option, new CustomListener() {
            @Override
            public void customLayout(View view) {
                    ((TextView) view.findViewById(R.id.tv_finish)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // returnData delivers the current selection to onOptionsSelect before
                            // the picker closes.
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        }
                    });
            }
        }).setContentTextSize(20).build();

        pvOptions.setPicker(list);
        // Fires on every close, including after the finish button, so a listener gets select and
        // then dissmiss.
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if(carWindowListener != null){
                    carWindowListener.dissmiss();
                }
            }
        });

        pvOptions.show();
    }

    /**
     * Closes the current picker only if it is showing.
     */
    private void dissmiss(){
        if(pvOptions != null && pvOptions.isShowing()){
            pvOptions.dismiss();
        }
    }


    public interface CarWindowListener{
        void select(CarManageBean carManageBean);
        void dissmiss();
    }
}
