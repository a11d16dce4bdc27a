/*
 * Runs the points-task screen: a list of tasks under an animated header that shows the user's
 * score. Each onResume asks the presenter for fresh task state and user info, and the presenter
 * reports back through the JIfenTaskView callbacks. Taps on tasks reach this activity through
 * JifenAdapter.Listener, and each one becomes a presenter call such as sign or makeSucceed. Every
 * success callback then asks for task state and user info again. QQ share results return through
 * onActivityResult, go to the Tencent SDK, and arrive at onComplete, which credits task 3.
 */
package com.lorrodor.jiebo.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.utils.DimenUtil;
import com.lorrodor.baselibrary.utils.market.MarketUtil;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.application.SPSApp;
import com.lorrodor.jiebo.bean.JiFenTaskBean;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.presenter.JIfenTaskPresenter;
import com.lorrodor.jiebo.presenter.view.JIfenTaskView;
import com.lorrodor.jiebo.ui.adapter.JifenAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.share.QQShareor;
import com.lorrodor.jiebo.util.share.WeChatShare;
import com.tencent.mm.opensdk.modelbiz.JumpToBizProfile;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the adapter's item and task listener, and as the QQ share
 * listener, so every callback for this screen lands on the same instance.
 */
public class JIfenTask extends HeadMvpActivity<JIfenTaskPresenter> implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener,
        JIfenTaskView, BaseQuickAdapter.OnItemClickListener, JifenAdapter.Listener, IUiListener {
    /**
     * Created in laodData before any lifecycle callback uses it, so onResume and the task
     * callbacks can call it without a null check.
     */
    JIfenTaskPresenter mJIfenTaskPresenter = null;
    private Tencent mTencent = null;
    private View mHead = null;
    private RecyclerView mListView = null;
    /**
     * Starts empty and is handed to the adapter at construction; later task lists reach the
     * adapter through setNewData instead of this field.
     */
    private List<JiFenTaskBean> datas = new ArrayList<>();
    private JifenAdapter jifenAdapter;
    private LinearLayout mLL_rule = null;
    private LinearLayout mLL_detail = null;
    private TextView mTxtScore = null;
    private ImageView mImgOne = null;
    private ImageView mImgTwo = null;
    private ImageView mImgThree = null;
    private ImageView mImgFour = null;
    private ImageView mImgFive = null;
    /**
     * Both repeat forever, so they are kept in fields only so that onDestroy can cancel them.
     */
    private ObjectAnimator onekeep = null;
    private ObjectAnimator fivekeep = null;
    /**
     * Makes sure the looping animations start only once, even if the entry animation's end
     * callback fires more than once.
     */
    private boolean isStart = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_jifentask);
        // laodData must run before initLayout because initLayout calls addHeaderView on the
        // adapter; initData needs mTxtScore, which only exists after initLayout.
        laodData();
        initLayout();
        initData();
    }

    private void initData() {
        // Shows the score stored in the local user record at once, before the network refresh in
        // onResume finishes.
        mTxtScore.setText(DatabaseManager.getInstance().getUser().getScore()+"");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after the market or WeChat, so finished
        // tasks and the new score show without a manual reload.
        mJIfenTaskPresenter.getTaskState();
        mJIfenTaskPresenter.getUserInfo();
    }

    private void initLayout() {
        headLoding("积分任务");
        // Inflated with no parent because the adapter places it as the list header.
        mHead = LayoutInflater.from(this).inflate(R.layout.head_jifen, null);
        mTxtScore = (TextView) mHead.findViewById(R.id.txt_score);
        mImgOne = (ImageView) mHead.findViewById(R.id.img_one);
        mImgTwo = (ImageView) mHead.findViewById(R.id.img_two);
        mImgThree = (ImageView) mHead.findViewById(R.id.img_three);
        mImgFour = (ImageView) mHead.findViewById(R.id.img_four);
        mImgFive = (ImageView) mHead.findViewById(R.id.img_five);
        mLL_rule = (LinearLayout) mHead.findViewById(R.id.ll_rule);
        mLL_detail = (LinearLayout) mHead.findViewById(R.id.ll_detail);

        mLL_rule.setOnClickListener(this);
        mLL_detail.setOnClickListener(this);
        // Defers the animation until the header has been laid out, so the icons move from their
        // laid-out positions.
        mHead.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mListView = (RecyclerView) findViewById(R.id.rv_task);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        // The header is added before setAdapter, so the first bind already includes it.
        jifenAdapter.addHeaderView(mHead);
        mListView.setAdapter(jifenAdapter);
        jifenAdapter.setOnItemClickListener(this);
    }

    private void laodData() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",getApplicationContext());
        mJIfenTaskPresenter = new JIfenTaskPresenter(this);
        // Passing this as the listener routes the adapter's task buttons into share, gotoMarket,
        // goSign, wechat and submitCarPager.
        jifenAdapter = new JifenAdapter(datas, this);

    }

    @Override
    public void onGlobalLayout() {
        // Layout passes repeat, so the listener removes itself first; otherwise each pass would
        // start the entry animation again.
        mHead.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        startAnitaion();
    }

    private void startAnitaion() {
        // Four icons spread diagonally from the centre over 1500 ms. For example, mImgOne ends at
        // (-45dp, -45dp) and mImgFour ends at (+55dp, +55dp).
        PropertyValuesHolder p1h = PropertyValuesHolder.ofFloat("translationX", -DimenUtil.dip2px(45f));
        PropertyValuesHolder p1v = PropertyValuesHolder.ofFloat("translationY", -DimenUtil.dip2px(45f));
        PropertyValuesHolder p2h = PropertyValuesHolder.ofFloat("translationX", -DimenUtil.dip2px(45f));
        PropertyValuesHolder p2v = PropertyValuesHolder.ofFloat("translationY", DimenUtil.dip2px(45f));
        PropertyValuesHolder p3h = PropertyValuesHolder.ofFloat("translationX", DimenUtil.dip2px(43f));
        PropertyValuesHolder p3v = PropertyValuesHolder.ofFloat("translationY", -DimenUtil.dip2px(43f));
        PropertyValuesHolder p4h = PropertyValuesHolder.ofFloat("translationX", DimenUtil.dip2px(55f));
        PropertyValuesHolder p4v = PropertyValuesHolder.ofFloat("translationY", DimenUtil.dip2px(55f));
        ObjectAnimator anim1 = ObjectAnimator.ofPropertyValuesHolder(mImgOne, p1h, p1v);
        ObjectAnimator anim2 = ObjectAnimator.ofPropertyValuesHolder(mImgTwo, p2h, p2v);
        ObjectAnimator anim3 = ObjectAnimator.ofPropertyValuesHolder(mImgThree, p3h, p3v);
        ObjectAnimator anim4 = ObjectAnimator.ofPropertyValuesHolder(mImgFour, p4h, p4v);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(anim1, anim2, anim3, anim4);
        set.setDuration(1500);
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only after the entry move ends do the idle loops take over, so the two
                // animations never drive the same icon at once.
                if (!isStart) {
                    keepAntation();
                    isStart = true;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();

    }

    private void keepAntation() {
        Log.e("abc", "我在开启持续动画");
        // mImgOne swings from (-47, -47)dp to (-55, -40)dp and back every 6000 ms. The start
        // differs from the -45dp end of the entry move, so the first loop begins with a 2dp jump.
        PropertyValuesHolder p1h = PropertyValuesHolder.ofFloat("translationX", -DimenUtil.dip2px(47f), -DimenUtil.dip2px(55f), -DimenUtil.dip2px(47f));
        PropertyValuesHolder p1v = PropertyValuesHolder.ofFloat("translationY", -DimenUtil.dip2px(47f), -DimenUtil.dip2px(40f), -DimenUtil.dip2px(47f));
        onekeep = ObjectAnimator.ofPropertyValuesHolder(mImgOne, p1h, p1v);
        onekeep.setDuration(6000);
        onekeep.setInterpolator(new LinearInterpolator());
        onekeep.setRepeatCount(ObjectAnimator.INFINITE);
        onekeep.start();
        PropertyValuesHolder p5h1 = PropertyValuesHolder.ofFloat("translationX", DimenUtil.dip2px(42f));
        PropertyValuesHolder p5h2 = PropertyValuesHolder.ofFloat("translationY", DimenUtil.dip2px(42f));
        // mImgFive does not take part in the entry set. It first slides to (42, 42)dp over 1500
        // ms, and then fivekeep loops it through (35, 35), (44, 44) and (35, 35) every 3000 ms.
        ObjectAnimator anim5 = ObjectAnimator.ofPropertyValuesHolder(mImgFive, p5h1, p5h2);
        anim5.setDuration(1500);
        anim5.setInterpolator(new LinearInterpolator());
        PropertyValuesHolder p5h = PropertyValuesHolder.ofFloat("translationX", DimenUtil.dip2px(35f), DimenUtil.dip2px(44f), DimenUtil.dip2px(35f));
        PropertyValuesHolder p5v = PropertyValuesHolder.ofFloat("translationY", DimenUtil.dip2px(35f), DimenUtil.dip2px(44f), DimenUtil.dip2px(35f));
        fivekeep = ObjectAnimator.ofPropertyValuesHolder(mImgFive, p5h, p5v);
        fivekeep.setDuration(3000);
        fivekeep.setRepeatCount(ObjectAnimator.INFINITE);
        fivekeep.setInterpolator(new LinearInterpolator());
        AnimatorSet Allset = new AnimatorSet();
        // playSequentially starts the infinite fivekeep only after anim5 ends.
        Allset.playSequentially(anim5, fivekeep);
        Allset.start();

    }

    @Override
    protected void onDestroy() {
        // Cancelling the infinite animators stops them from running on, and holding views, after
        // the activity is destroyed.
        if (onekeep != null) {
            onekeep.cancel();
            onekeep = null;
        }
        if (fivekeep != null) {
            fivekeep.cancel();
            fivekeep = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_rule:
                toRule();
                break;
            case R.id.ll_detail:
                toDetail();
                break;
        }
    }

    private void toDetail() {
        startActivity(new Intent(this, JIfenDetail.class));
    }

    private void toRule() {
        Intent intent = new Intent(this, JifenTaskRule.class);
        // JifenTaskRule receives type 0 as its "type" extra.
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @Override
    public void headOtherEvent() {

    }

    @Override
    public void getTaskSucceed(List<JiFenTaskBean> datas) {
        // The datas parameter hides the field of the same name, so only the adapter's data changes
        // here.
        jifenAdapter.setNewData(datas);

    }

    @Override
    public void getTaskFail(String reason) {
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finshFail() {
        Toast.makeText(this, "出意外了,请重试s", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void finshSucceed() {
        // Finishing a task changes both its state and the score, so both are requested again.
        mJIfenTaskPresenter.getTaskState();
        mJIfenTaskPresenter.getUserInfo();
    }

    @Override
    public void getUserInfoResult() {
        // Reads the score from DatabaseManager rather than from the callback, so it shows whatever
        // the local user record holds when the callback runs.
        mTxtScore.setText(DatabaseManager.getInstance().getUser().getScore()+"");

    }

    @Override
    public void signResultSucceed() {
        toast("签到成功");
        // Signing in awards points, so task state and the user record are refreshed as in
        // finshSucceed.
        mJIfenTaskPresenter.getTaskState();
        mJIfenTaskPresenter.getUserInfo();

    }

    @Override
    public void signResultFail() {
        toast("签到失败");

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JiFenTaskBean jiFenTaskBean = (JiFenTaskBean) adapter.getData().get(position);


    }
    /**
     * 弹出分享
     */
    private void showShare() {
        UserInfo user = DatabaseManager.getInstance().getUser();
        // Without a stored user, the invite code part is empty. Each share channel appends its own
        // letter to this URL: w for friends, q for QQ, c for the WeChat feed.
        String url = "https://app.example/content/activity/cmbc/inviteCode.html?inviteCode=" + (user == null ? "" : user.getInviteCode());
        View view = LayoutInflater.from(this).inflate(R.layout.window_share, null);
        ImageView imgclose = (ImageView) view.findViewById(R.id.img_close);
        ImageView imgwechat = (ImageView) view.findViewById(R.id.img_wechat);
        ImageView imgqq = (ImageView) view.findViewById(R.id.img_qq);
        ImageView imgcenter = (ImageView) view.findViewById(R.id.img_center);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.MyBottomSheetDialogStyle);
        bottomSheetDialog.setContentView(view);
        // Tapping outside the sheet does not close it; only img_close does.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.show();
        // Done after show(), when the window holds the design_bottom_sheet container; clearing its
        // background leaves only the inflated layout's own background visible.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }

            }
        });
        imgwechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WeChatShare weChatShare = new WeChatShare();
                Bitmap thumb = BitmapFactory.decodeResource(JIfenTask.this.getResources(), R.mipmap.applogo);
                // The WeChat share has no result callback here, so no task is credited on this
                // path.
                weChatShare.shareWebToFriend(url + "w", "我的这些朋友们，竟然在免费停车？！", "不用再辛苦排队找停车场了，ABC停车三秒帮你找到停车位！", thumb, "invate_users");
            }
        });
        imgqq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QQShareor qqShareor = new QQShareor(JIfenTask.this);
                // Passing this activity as the listener is what lets onComplete credit the QQ
                // share task.
                qqShareor.shareNormal(url + "q", "我的这些朋友们，竟然在免费停车？！", "不用再辛苦排队找停车场了，ABC停车三秒帮你找到停车位！", "", JIfenTask.this);
            }
        });
        imgcenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WeChatShare weChatShare = new WeChatShare();
                Bitmap thumb = BitmapFactory.decodeResource(JIfenTask.this.getResources(), R.mipmap.applogo);
                weChatShare.shareWebToCenter(url + "c", "我的这些朋友们，竟然在免费停车？！", "不用再辛苦排队找停车场了，ABC停车三秒帮你找到停车位！", thumb, "invate_users");
            }
        });
    }

    @Override
    public void share() {
        showShare();
    }

    @Override
    public void gotoMarket() {
        MarketUtil.openApplicationMarket(this);
        // Task 2 is reported right after the market is opened, without waiting for the user to do
        // anything in the store.
        mJIfenTaskPresenter.makeSucceed(2);
    }


    @Override
    public void goSign() {
        // The result comes back through signResultSucceed or signResultFail.
        mJIfenTaskPresenter.sign();
    }

    @Override
    public void wechat() {
        getWechatApi();

    }

    @Override
    public void submitCarPager() {
        startActivity(new Intent(this,SubmitCarPager.class));
    }

    private void getWechatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Starts WeChat's launcher activity directly by package and class name instead of
            // through a share intent.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
            // Placed after startActivity, so task 0 is credited only when the launch did not
            // throw.
            mJIfenTaskPresenter.makeSucceed(0);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有安装微信", Toast.LENGTH_SHORT).show();
        }

    }

    private void toWeChatGong() {
        IWXAPI api = SPSApp.mWxApi;

        // Checks through the WeChat SDK object stored on SPSApp, so the profile jump request is
        // only sent when WeChat is present.
        if (api.isWXAppInstalled()) {
            JumpToBizProfile.Req req = new JumpToBizProfile.Req();
            req.toUserName = "YOUR_WECHAT_BIZ_ID"; // 公众号的原始ID
            req.extMsg = "";
            req.profileType = JumpToBizProfile.JUMP_TO_NORMAL_PROFILE;
            api.sendReq(req);
        } else {
            Toast.makeText(this, "微信未安装", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete(Object response) {
        Log.e("abc", "qq分享结束");
        // The only place where the QQ share task (3) is credited; errors and cancels are just
        // logged.
        mJIfenTaskPresenter.makeSucceed(3);

    }

    @Override
    public void onError(UiError uiError) {
        Log.e("abc", "qq分享出粗");

    }

    @Override
    public void onCancel() {
        Log.e("abc", "qq分享取消");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10103 / 10104: QQ and QZone share request codes
        if (requestCode == 10103 || requestCode == 10104) {
            // Only RESULT_OK data goes to the Tencent SDK, which then calls this activity's
            // IUiListener methods; other result codes are dropped.
            if (resultCode == RESULT_OK) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
