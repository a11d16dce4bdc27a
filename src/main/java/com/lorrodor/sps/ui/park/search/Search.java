/*
 * Lets the user type a keyword, asks AMap input tips for matches limited to the city passed in the
 * "CITY" extra, lists the matches that carry a coordinate, and returns the tapped one to the
 * calling screen. Pressing Enter calls search(), which sends an asynchronous Inputtips request
 * with this activity as listener. onGetInputtips then rebuilds the shared lists, which the adapter
 * renders directly, and notifies it. A tap puts lists.get(position) into the "TIPENTITY" extra,
 * sets result code 5 and finishes.
 */
package com.lorrodor.sps.ui.park.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrodor.sps.R;
import com.sydalia.core.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * _______description : 选址搜索界面
 */
public class Search extends BaseActivity implements Inputtips.InputtipsListener{
    @BindView(R.id.rv_tip)
    RecyclerView mRecyclerView=null;
    @BindView(R.id.et_tip)
    EditText mEditText=null;
    SearchAdapter searchAdapter;
    /**
     * The adapter is built over this same list object, so results are written into it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    List<TipEntity> lists=new ArrayList<>();

    LinearLayoutManager linearLayoutManager=null;
    String city=null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_search);
        ButterKnife.bind(this);
        // Read once here and passed unchanged to every InputtipsQuery built in search().
        city=getIntent().getStringExtra("CITY");
        //设置toolbar
        Toolbar mToolbar = (Toolbar) findViewById(R.id.tl_park);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // The keyboard is hidden before searching, using the window token of whatever
                    // view currently has focus.
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(Search.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                }
                // Returning false leaves every key event unconsumed, so the EditText still handles
                // Enter and all other keys itself.
                return false;
            }
        });
        linearLayoutManager=new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        searchAdapter=new SearchAdapter(R.layout.item_searchtip,lists);
        mRecyclerView.setAdapter(searchAdapter);
        // The empty layout shows whenever lists holds nothing: before the first search, and after
        // a search in which no tip had a point.
        searchAdapter.setEmptyView(R.layout.item_empty,(ViewGroup) mRecyclerView.getParent());
        searchAdapter.openLoadAnimation(5);//设置动画
        searchAdapter.isFirstOnly(false);//是否出现过的项目动画
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                // position indexes lists directly, which matches the rows because the adapter
                // renders that same list; TipEntity is Serializable, so it can travel as an extra.
                intent.putExtra("TIPENTITY",lists.get(position));
                setResult(5,intent);
                finish();
            }
        });

    }

    private void search(){
        // Trimming makes a blank entry such as "   " count as empty, so it shows the prompt
        // instead of sending a query.
        String key=mEditText.getText().toString().trim();
        if(key==null||key.isEmpty()){
            Toast.makeText(this,"请输入关键词",Toast.LENGTH_SHORT).show();
        }else{
            InputtipsQuery inputquery = new InputtipsQuery(key, city);
            // With the city limit on, only tips inside city are returned.
            inputquery.setCityLimit(true);
            Inputtips inputTips = new Inputtips(this, inputquery);
            inputTips.setInputtipsListener(this);
            // The result arrives later through onGetInputtips, because this activity was set as
            // the listener.
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Only code 1000 is handled; any other code leaves the previous results on screen
        // unchanged.
        if(i==1000){
            // Cleared first so that a new search replaces the old rows instead of appending to
            // them.
            lists.clear();
            int count=list.size();
            for(int c=0;c<count;c++){
                Tip tip=list.get(c);
                // Tips without a point are dropped because TipEntity needs latitude and longitude;
                // for example, 5 tips of which 2 lack a point give 3 rows.
                if(tip.getPoint()==null){
                    continue;
                }
                lists.add(new TipEntity.Builder()
                .setAdcode(tip.getAdcode())
                .setAdress(tip.getAddress())
                .setDistrict(tip.getDistrict())
                .setName(tip.getName())
                .setPoiID(tip.getPoiID())
                .setTypeCode(tip.getTypeCode())
                .setmLatitude(tip.getPoint().getLatitude())
                .setmLongitude(tip.getPoint().getLongitude()).build());
            }
            // One notify after the whole rebuild refreshes every row at once.
            searchAdapter.notifyDataSetChanged();
        }
    }
}
