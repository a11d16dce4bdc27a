// Stand-in for SmartRefreshLayout (1.x API; not served by any registry): a vertical layout of header,
// content (its first XML child, or the view given to setRefreshContent) and footer. autoRefresh() and a
// pull down with the content at its top start a refresh; autoLoadMore() and a pull up with the content at
// its end start loading more; each calls its listener (posted to the main looper) and finishRefresh /
// finishLoadMore set the state back to None.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Extends LinearLayout, so header, content and footer are simply stacked and shown or hidden,
 * rather than laid out by a custom layout that reveals the header by translating the content.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View mHeader, mFooter, mContent;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true, mEnableLoadMore, mNoMoreData, mDisableWhenRefresh, mDisableWhenLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private float mDownY;

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mContent == null && getChildCount() > 0) setRefreshContent(getChildAt(0));
    }

    @Override
    public RefreshLayout setRefreshHeader(View header) {
        if (mHeader != null) removeView(mHeader);
        mHeader = detach(header);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return update();
    }

    @Override
    public RefreshLayout setRefreshFooter(View footer) {
        if (mFooter != null) removeView(mFooter);
        mFooter = detach(footer);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return update();
    }

    @Override
    public RefreshLayout setRefreshContent(View content) {
        if (mContent != null && mContent != content) removeView(mContent);
        mContent = detach(content);
        addView(content, mHeader != null ? 1 : 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        return this;
    }

    @Override public RefreshLayout setEnableRefresh(boolean enabled) { mEnableRefresh = enabled; return this; }

    @Override public RefreshLayout setEnableLoadMore(boolean enabled) { mEnableLoadMore = enabled; return update(); }

    @Override public RefreshLayout setNoMoreData(boolean noMoreData) { mNoMoreData = noMoreData; return update(); }

    @Override public RefreshLayout setDisableContentWhenRefresh(boolean disable) { mDisableWhenRefresh = disable; return this; }

    @Override public RefreshLayout setDisableContentWhenLoading(boolean disable) { mDisableWhenLoading = disable; return this; }

    /** Drag feel and animation settings: there is no drag animation here. */
    @Override public RefreshLayout setHeaderHeight(float dp) { return this; }

    @Override public RefreshLayout setHeaderMaxDragRate(float rate) { return this; }

    @Override public RefreshLayout setDragRate(float rate) { return this; }

    @Override public RefreshLayout setReboundDuration(int duration) { return this; }

    @Override public RefreshLayout setOnRefreshListener(OnRefreshListener listener) { mRefreshListener = listener; return this; }

    @Override public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) { mLoadMoreListener = listener; return this; }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) return false;
        setState(RefreshState.Refreshing);
        handler.post(() -> {
            if (mState == RefreshState.Refreshing && mRefreshListener != null) mRefreshListener.onRefresh(this);
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != RefreshState.None) return false;
        setState(RefreshState.Loading);
        handler.post(() -> {
            if (mState == RefreshState.Loading && mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) setState(RefreshState.None);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        if (delayed <= 0) return finishRefresh(true);
        handler.postDelayed(() -> finishRefresh(true), delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) setState(RefreshState.None);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    @Override public RefreshState getState() { return mState; }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((mDisableWhenRefresh && mState == RefreshState.Refreshing) || (mDisableWhenLoading && mState == RefreshState.Loading)) return true;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mContent != null) {
            float dy = ev.getY() - mDownY, slop = 48 * getResources().getDisplayMetrics().density;
            if (dy > slop && !mContent.canScrollVertically(-1)) autoRefresh();
            else if (dy < -slop && !mContent.canScrollVertically(1)) autoLoadMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setState(RefreshState state) {
        mState = state;
        update();
    }

    private RefreshLayout update() {
        if (mHeader != null) mHeader.setVisibility(mState == RefreshState.Refreshing ? VISIBLE : GONE);
        if (mFooter instanceof ClassicsFooter) ((ClassicsFooter) mFooter).setNoMoreData(mNoMoreData);
        if (mFooter != null) mFooter.setVisibility(mState == RefreshState.Loading || (mNoMoreData && mEnableLoadMore) ? VISIBLE : GONE);
        return this;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }
}
