/*
 * Controls the nearby-parking bottom sheet. It registers itself as the sheet's callback, binds the
 * given adapter to the list inside the sheet view with an empty placeholder view, and shows the
 * current address. Sheet state changes go to a NearViewState listener. Taps on list rows, or on
 * views inside rows, go to a NearContentClick listener together with the ParkTargetBean at that
 * position. Both listeners are optional and can be set at any time after construction.
 */
package com.lorrodor.jiebo.ui.activity.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.ParkTargetBean;
import com.lorrodor.jiebo.ui.adapter.NearBottomAdapter;

public class BottomNearViewControl  extends BottomSheetBehavior.BottomSheetCallback
implements BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener{

    private final ViewGroup BottmView ;
    private final BottomSheetBehavior OtherSheetBehavior;
    private final NearBottomAdapter ADAPTER ;
    private final Context CONTEXT ;
    private    NearViewState listener =null ;
    private TextView mAddress = null ;
    private RecyclerView mRecyclerView = null ;
    private View mEmptyView =  null ;
    private boolean mIsContentEmpty = false ;
    private NearContentClick ContentClicklistener = null ;

    public BottomNearViewControl(Context context , ViewGroup view , BottomSheetBehavior behavior ,NearBottomAdapter adapter ) {
        this.CONTEXT = context ;
        this.BottmView = view ;
        this.ADAPTER = adapter ;
        this.OtherSheetBehavior = behavior ;

        // setBottomSheetCallback holds a single callback, so this replaces any earlier one on the
        // same behavior.
        OtherSheetBehavior.setBottomSheetCallback(this);
        initView() ;
    }

    public NearContentClick getContentClicklistener() {
        return ContentClicklistener;
    }

    public void setContentClicklistener(NearContentClick contentClicklistener) {
        ContentClicklistener = contentClicklistener;
    }

    public NearViewState getListener() {
        return listener;
    }

    public void setListener(NearViewState listener) {
        this.listener = listener;
    }

    /**
     * A null address shows a fixed unknown-address placeholder instead of clearing the text; this
     * needs initView to have found the address view.
     */
    public void changeAdress( String address ){
        if( address != null ){
            mAddress.setText( address );
        }else{
            mAddress.setText("未知地址");
        }
    }
    public void initView() {

        // The empty view is inflated without a parent so the adapter can attach it itself, and its
        // txt_go view is hidden.
        mEmptyView = LayoutInflater.from(CONTEXT).inflate( R.layout.item_empty, null );
        mEmptyView.findViewById( R.id.txt_go ).setVisibility(View.INVISIBLE);
        // Without a sheet view, the list, the adapter listeners and the address view are never set
        // up.
        if( BottmView != null ){
            mAddress = (TextView)BottmView.findViewById( R.id.txt_near_address );
            mRecyclerView = (RecyclerView)BottmView.findViewById( R.id.rv_nearpark );
            mRecyclerView.setLayoutManager(new LinearLayoutManager(CONTEXT));
            mRecyclerView.setAdapter(ADAPTER);
            ADAPTER.setOnItemClickListener(this);
            ADAPTER.setEmptyView(mEmptyView);
            ADAPTER.setOnItemChildClickListener(this);
        }

    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if( listener != null ){
            // newState is the behavior's state constant, passed on unchanged.
            listener.onNearViewState(newState);
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only rows whose data item is a ParkTargetBean are forwarded; calls with no listener or
        // another item type are ignored. The tapped child's id is passed so one handler can tell a
        // row's buttons apart.
        if( ContentClicklistener != null && adapter.getData().get(position) instanceof ParkTargetBean ){
            if( ContentClicklistener != null ){
                ParkTargetBean bean =((ParkTargetBean)adapter.getData().get(position));
                ContentClicklistener.onContentChildViewClick( view.getId(),bean );
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on the row itself forwards just the bean, under the same type check.
        if( ContentClicklistener != null && adapter.getData().get(position) instanceof ParkTargetBean ){
            if( ContentClicklistener != null ){
                ParkTargetBean bean =((ParkTargetBean)adapter.getData().get(position));
                ContentClicklistener.onContentItemClick( bean );
            }
        }
    }

    public interface NearViewState{
        void onNearViewState(int state);
    }
    public interface NearContentClick{
        void onContentItemClick( ParkTargetBean bean );
        void onContentChildViewClick( int viewId , ParkTargetBean bean );
    }
}
