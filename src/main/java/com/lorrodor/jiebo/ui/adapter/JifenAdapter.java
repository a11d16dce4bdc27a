/*
 * Binds points-task rows with a title, an icon and a status area that shows completion, a sign-in
 * prompt or the reward score. Tapping an incomplete task's status area either opens the task's
 * activity or calls one of the Listener callbacks supplied by the host. The adapter never signs
 * in, shares or opens a market page itself; those actions are left to the host.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.JiFenTaskBean;

import java.util.List;

public class JifenAdapter extends BaseQuickAdapter<JiFenTaskBean, BaseViewHolder> {

    /**
     * Host callbacks. If this is null, taps that route to a callback do nothing.
     */
    public Listener listener = null;

    public JifenAdapter(@Nullable List<JiFenTaskBean> data, Listener listener) {
        super(data);
        mLayoutResId = R.layout.item_task;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final JiFenTaskBean item) {
        helper.setText(R.id.txt_taskname, item.getTitle());
        LinearLayout linearLayout = helper.getView(R.id.ll_status);
        helper.setImageResource(R.id.img_icon, item.getIcon());
        ImageView imageView = (ImageView) helper.getView(R.id.img_glod);
        // The selected state mirrors completion, so the layout can style finished tasks
        // differently.
        linearLayout.setSelected(item.isIsCompletion());
        if (item.isIsCompletion()) {
            helper.setText(R.id.txt_score, "已完成");
            imageView.setVisibility(View.GONE);
            // A completed row may reuse a view whose click listener was set for an unfinished
            // task. Turning off clickable stops that old listener from firing.
            linearLayout.setClickable(false);
        } else {
            // Type -1 marks the sign-in task, which shows a prompt instead of a score and hides
            // the gold icon.
            if (item.getType() == -1) {
                helper.setText(R.id.txt_score, "去签到");
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                helper.setText(R.id.txt_score, "+" + item.getScore());
            }
            // Restores clickability on a recycled view that a completed row had turned off.
            linearLayout.setClickable(true);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tasks without a cls are routed by exact title. A title matching none of the
                    // four does nothing on tap. Sign-in (type -1) signs; any other task with a cls
                    // opens that screen.
                    if (item.getCls() == null || item.getCls().equals("")) {
                        if (item.getTitle().equals("首次应用评价")) {
                            if (JifenAdapter.this.listener != null) {

                                JifenAdapter.this.listener.gotoMarket();
                            }
                        } else if (item.getTitle().equals("首次关注服务号")) {

                            if (JifenAdapter.this.listener != null) {

                                JifenAdapter.this.listener.wechat();
                            }
                        } else if (item.getTitle().equals("首次分享社交平台")) {

                            if (JifenAdapter.this.listener != null) {

                                JifenAdapter.this.listener.share();
                            }
                        } else if (item.getTitle().equals("行驶证认证")) {
                            if (JifenAdapter.this.listener != null) {
                                JifenAdapter.this.listener.submitCarPager();
                            }
                        }
                    } else if (item.getType() != -1) {
                        // Opens the class returned by getCls() with an explicit intent built from
                        // the tapped view's context.
                        v.getContext().startActivity(new Intent(v.getContext(), item.getCls()));
                    } else {
                        if (JifenAdapter.this.listener != null) {
                            JifenAdapter.this.listener.goSign();
                        }
                    }

                }
            });
        }

    }

    public interface Listener {
        void goSign();

        void gotoMarket();

        void wechat();

        void share();

        void submitCarPager();
    }
}
