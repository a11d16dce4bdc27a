/*
 * Lets the user pick a parking destination by typing or speaking a place name. While the input
 * holds text, each change sends an input-tip query limited to the caller's city and fills the list
 * with the returned points; when the input is empty or gains focus, the list shows saved search
 * history with a footer that clears it. Voice input asks for audio permission on API 23 and above,
 * shows the recognizer dialog and writes the joined partial results into the input, which triggers
 * the same tip query. Tapping a row stores it in history unless a note with the same coordinates
 * exists, then returns it to the caller and closes.
 */
package com.lorrodor.jiebo.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;
import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.utils.DimenUtil;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.LocationBean;
import com.lorrodor.jiebo.bean.SearchParkBean;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserSearchparkNotes;
import com.lorrodor.jiebo.gen.UserSearchparkNotesDao;
import com.lorrodor.jiebo.ui.adapter.SearchParkAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.util.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own focus, click, text, tip and item listener, so every list change goes
 * through the one searchParkAdapter.
 */
public class SearchParkAdress extends HeadMvpActivity implements View.OnFocusChangeListener, View.OnClickListener, TextWatcher, Inputtips.InputtipsListener, BaseQuickAdapter.OnItemClickListener {
    private EditText mEtInput=null;
    private SpeechRecognizer mIat;
    private RecognizerDialog mIatDialog;
    private List<UserSearchparkNotes> notes=new ArrayList<>();
    /**
     * The adapter is built over notes; all later list changes go through the adapter's getData,
     * addData and setNewData.
     */
    private SearchParkAdapter searchParkAdapter=new SearchParkAdapter(notes);
    private TextView mFootView=null;
    /**
     * Read from the "LOCATION" extra; its city limits every tip query, and while it is null each
     * text change only toasts a missing-city message and searches nothing.
     */
    private LocationBean mLocationBean=null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_searchparkadress);
        // The recognizer and its dialog share mInitListener, so an init failure from either one
        // toasts its error code.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        mIatDialog = new RecognizerDialog(this, mInitListener);
        mLocationBean=(LocationBean) getIntent().getSerializableExtra("LOCATION");
        initLayout();
    }

    private void initLayout() {
        headLoding("停车场");
        mVoice=(ImageView) findViewById(R.id.voice);
        mVoice.setOnClickListener(this);
        // The clear-history footer is built in code and added or removed as history is shown or
        // hidden; its clicks reach onClick, which tells it apart by identity.
        mFootView=new TextView(this);
        mFootView.setText("清除所有历史记录");
        mFootView.setGravity(android.view.Gravity.CENTER_HORIZONTAL|android.view.Gravity.CENTER_VERTICAL);
        mFootView.setHeight(DimenUtil.dip2px(60));
        mFootView.setTextSize(15);
        mFootView.setTextColor(getResources().getColor(R.color.hintLableColor));
        mFootView.setOnClickListener(this);
        mEtInput=(EditText)findViewById(R.id.et_input);
        mEtInput.addTextChangedListener(this);
        mEtInput.setOnFocusChangeListener(this);
        ImageView imgClear=(ImageView) findViewById(R.id.img_clear);
        imgClear.setOnClickListener(this);

        SmartRefreshLayout smartRefreshLayout=(SmartRefreshLayout) findViewById(R.id.srl_searchnotes);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        RecyclerView rvSearchparknotes=(RecyclerView) findViewById(R.id.rv_searchparknotes);
        rvSearchparknotes.setLayoutManager(new LinearLayoutManager(this));
        searchParkAdapter.setOnItemClickListener(this);
        rvSearchparknotes.setAdapter(searchParkAdapter);
    }

    @Override
    public void headOtherEvent() {

    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus the rows are replaced by every stored history note and the clear footer is
        // added; losing focus removes only the footer and leaves the rows.
        if (hasFocus){
            searchParkAdapter.getData().clear();
            searchParkAdapter.addFooterView(mFootView);
            List<UserSearchparkNotes> notesList=DatabaseManager.getInstance().getUserSearchparkNotesDao().queryBuilder().build().list();
            for (int i=0;i<notesList.size();i++){
                searchParkAdapter.addData(notesList.get(i));
            }
        }else{
            searchParkAdapter.removeAllFooterView();
        }
    }

    @Override
    public void onClick(View v) {
        // The footer has no layout id, so it is matched by identity first and returns before the
        // id switch.
        if (v.equals(mFootView)){
            new AlertDialog.Builder(this).setTitle("提示").setMessage("是否全部清除").setPositiveButton("立即清除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Deletes every stored note, then empties the visible list to match; the
                    // footer stays.
                    DatabaseManager.getInstance().getUserSearchparkNotesDao().deleteAll();
                    searchParkAdapter.getData().clear();
                    searchParkAdapter.notifyDataSetChanged();
                }
            }).create().show();
            return;
        }
        switch (v.getId()){
            case R.id.img_clear:
                mEtInput.setText("");
                break;
            case R.id.voice:
                // API 23 and above need a runtime grant, so recognition starts from
                // onRequestPermissionsResult only once RECORD_AUDIO is granted; older versions
                // start at once.
                if (Build.VERSION.SDK_INT>22) {
                    requestPermissions(perms, PERMS_REQUEST_CODE);
                }else{
                    shibie();
                }
                break;
        }
    }

    /**
     * Matched in onRequestPermissionsResult to recognise this screen's own permission request.
     */
    private final int PERMS_REQUEST_CODE = 200;
    private String[] perms = {Manifest.permission.RECORD_AUDIO};

    /**
     * 启动语音识别
     */
    private void shibie(){
        if (mIat == null) {
            toast("创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
            return;
        }
        // Clearing the input and mIatResults first keeps text from an earlier session out of the
        // joined result; emptying the input also runs onTextChanged's empty branch, which shows
        // history again.
        mEtInput.setText("");
        mIatResults.clear();
        FlowerCollector.onEvent(this, "iat_recognize");
        setParam();
        mIatDialog.setListener(mRecognizerDialogListener);
        mIatDialog.show();
        // Requires the dialog's view tree to hold a view tagged "textlink", which is restyled with
        // smaller credit text.
        TextView txt = (TextView) mIatDialog.getWindow().getDecorView().findViewWithTag("textlink");
        txt.setTextSize(10);
        txt.setText("SPS语音识别由科大讯飞语音提供");
        toast("请开始说话...");
    }
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                toast("初始化失败，错误码：" + code);
            }
        }
    };
    /**
     * Keyed by the sentence number "sn"; LinkedHashMap keeps insertion order, so the joined text
     * follows the order in which partial results arrived.
     */
    private HashMap<String, String> mIatResults= new LinkedHashMap<String, String>();
    private RecognizerDialogListener mRecognizerDialogListener=new RecognizerDialogListener() {
        public void onResult(com.iflytek.cloud.RecognizerResult results, boolean isLast) {
            // Only callbacks with isLast false are written to the input; the final callback does
            // nothing here.
            if (!isLast) {
                printResult(results);
            }
        }
        public void onError(SpeechError error) {
            toast(error.getPlainDescription(true));
        }
    };
    public void setParam(){
        // Clearing PARAMS first drops earlier settings, so each session uses only the values set
        // below.
        mIat.setParameter(SpeechConstant.PARAMS, null);
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        mIat.setParameter(SpeechConstant.RESULT_TYPE,"json");
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // Silence limits in milliseconds before speech starts and after it ends; ASR_PTT "1" asks
        // for punctuation, and the audio is saved as wav under msc/iat.wav on external storage.
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000");
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The footer is removed before every edit; only the empty-text branch below adds it back.
        searchParkAdapter.removeAllFooterView();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (mLocationBean==null){
            Toast.makeText(this,"缺少城市",Toast.LENGTH_SHORT).show();
            return;
        }
        // Non-empty text starts an async query whose answer arrives in onGetInputtips, and the
        // typed text is passed to the adapter with setKey; empty text reloads all history with the
        // footer.
        if (charSequence!=null&&!String.valueOf(charSequence).equals("")){
            InputtipsQuery query=new InputtipsQuery(String.valueOf(charSequence), mLocationBean.getCity());
            query.setCityLimit(true);
            Inputtips inputtips = new Inputtips(this, query);
            inputtips.setInputtipsListener(this);
            inputtips.requestInputtipsAsyn();
            searchParkAdapter.setKey(String.valueOf(charSequence));
        }else{
            List<UserSearchparkNotes> notesList=DatabaseManager.getInstance().getUserSearchparkNotesDao().queryBuilder().build().list();
            searchParkAdapter.getData().clear();
            searchParkAdapter.notifyDataSetChanged();
            searchParkAdapter.addData(notesList);
            searchParkAdapter.addFooterView(mFootView);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Only code 1000 is treated as a usable answer; an empty list or any other code clears the
        // rows with setNewData(null).
        if (i==1000){
            if (list.size()<1){
                searchParkAdapter.setNewData(null);
            }else{
                searchParkAdapter.getData().clear();
                searchParkAdapter.notifyDataSetChanged();
                for (Tip tip:list){
                    // Tips without a point are skipped because each note needs coordinates; names
                    // and districts are copied as given.
                    if (tip.getPoint()==null){
                        continue;
                    }
                    UserSearchparkNotes note=new UserSearchparkNotes();
                    note.setLongitude(tip.getPoint().getLongitude());
                    note.setLatitude(tip.getPoint().getLatitude());
                    note.setAdress(tip.getName());
                    note.setDistrict(tip.getDistrict());
                    // The id is left null, so these notes are not tied to any stored row until a
                    // tap inserts one.
                    note.setId(null);
                    searchParkAdapter.addData(note);
                }
            }
        }else{
            searchParkAdapter.setNewData(null);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final List<UserSearchparkNotes> notesList=adapter.getData();
        UserSearchparkNotes note=notesList.get(position);
        // History is deduplicated by exact latitude and longitude: a tip at the same coordinates
        // as a stored note, or a history row tapped again, adds nothing.
        List<UserSearchparkNotes> list=DatabaseManager.getInstance().getUserSearchparkNotesDao().queryBuilder().where(UserSearchparkNotesDao.Properties.Latitude.eq(note.getLatitude()),UserSearchparkNotesDao.Properties.Longitude.eq(note.getLongitude())).list();
        if (list.isEmpty()){
            DatabaseManager.getInstance().getUserSearchparkNotesDao().insert(note);
        }
        SearchParkBean searchParkBean=new SearchParkBean();
        searchParkBean.setAdress(note.getAdress()).setDistrict(note.getDistrict()).setLatitude(note.getLatitude()).setLongitude(note.getLongitude());
        Intent intent=new Intent();
        intent.putExtra("SearchParkBean",searchParkBean);
        // The caller receives the choice as the "SearchParkBean" extra with result code 1.
        setResult(1,intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] paramArrayOfInt) {
        if (requestCode == PERMS_REQUEST_CODE) {
            // Only the first grant is checked because perms holds just RECORD_AUDIO.
            if (paramArrayOfInt.length > 0 && paramArrayOfInt [ 0 ] == PackageManager.PERMISSION_GRANTED) {
                shibie();
            } else {
                toast("没有权限操作这个请求");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recognizer is cancelled before it is destroyed so that no session is still running
        // when it is released.
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
    }

    private void printResult(RecognizerResult results) {
        // Text and "sn" are both read from the same result string; if the JSON cannot be parsed,
        // sn stays null and the text is stored under a null key. For example, sn 1 "我要" then sn 2
        // "停车" sets the input to "我要停车", which fires a tip query, and the cursor is moved to the
        // end.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            Log.e("tznss11",resultJson.toString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        mEtInput.setText(resultBuffer.toString());
        mEtInput.setSelection(mEtInput.length());
    }
    /**
     * Assigned in initLayout; the voice button starts recognition through onClick.
     */
    ImageView mVoice=null;
}
