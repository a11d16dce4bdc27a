// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (2.x API; not served by any registry): a
// RecyclerView adapter binding each row through convert(), with item and child clicks, one header row and
// one footer row (each a vertical LinearLayout of the added views), an empty view shown while the data is
// empty, a load-more row that asks the listener for the next page when it is bound, and expand/collapse.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x10000111, LOADING_VIEW = 0x10000222, FOOTER_VIEW = 0x10000333, EMPTY_VIEW = 0x10000555;
    private static final int LOAD_DEFAULT = 1, LOAD_LOADING = 2, LOAD_FAIL = 3, LOAD_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private RecyclerView mRecyclerView;
    private LinearLayout mHeaderLayout, mFooterLayout;
    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private int mLoadMoreStatus = LOAD_DEFAULT;
    private boolean mLoadEndGone;
    private SpanSizeLookup mSpanSizeLookup;

    public interface OnItemClickListener { void onItemClick(BaseQuickAdapter adapter, View view, int position); }
    public interface OnItemChildClickListener { void onItemChildClick(BaseQuickAdapter adapter, View view, int position); }
    public interface RequestLoadMoreListener { void onLoadMoreRequested(); }
    public interface SpanSizeLookup { int getSpanSize(GridLayoutManager gridLayoutManager, int position); }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data; // kept, not copied: callers change it and then notify
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) { this(0, data); }

    protected abstract void convert(K helper, T item);

    public List<T> getData() { return mData; }

    public T getItem(int position) { return position >= 0 && position < mData.size() ? mData.get(position) : null; }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreStatus = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(T data) { mData.add(data); notifyDataSetChanged(); }

    public void addData(Collection<? extends T> newData) { mData.addAll(newData); notifyDataSetChanged(); }

    public void remove(int position) { mData.remove(position); notifyDataSetChanged(); }

    public void setOnItemClickListener(OnItemClickListener listener) { mOnItemClickListener = listener; }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) { mOnItemChildClickListener = listener; }

    public OnItemChildClickListener getOnItemChildClickListener() { return mOnItemChildClickListener; }

    public void setSpanSizeLookup(SpanSizeLookup lookup) { mSpanSizeLookup = lookup; }

    /** Row animations are not played. */
    public void openLoadAnimation(int animationType) { }

    /**
     * Ignored like the animation itself; in the library this flag decides whether a row animates
     * only the first time it appears.
     */
    public void isFirstOnly(boolean firstOnly) { }

    // ---- header, footer, empty view
    public int getHeaderLayoutCount() { return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0; }

    private int getFooterLayoutCount() { return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0; }

    private boolean showEmpty() { return mEmptyLayout != null && mData.isEmpty(); }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) mHeaderLayout = newRowLayout(header.getContext());
        mHeaderLayout.addView(detach(header));
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) mFooterLayout = newRowLayout(footer.getContext());
        mFooterLayout.addView(detach(footer));
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (mFooterLayout != null) mFooterLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /** Inflated into the RecyclerView given to setOnLoadMoreListener, or the one this adapter is attached to. */
    public void setEmptyView(int layoutResId) { setEmptyView(layoutResId, mRecyclerView); }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        Context context = viewGroup != null ? viewGroup.getContext() : mContext;
        setEmptyView(LayoutInflater.from(context).inflate(layoutResId, viewGroup, false));
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(detach(emptyView), new FrameLayout.LayoutParams(
                lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT, lp != null ? lp.height : ViewGroup.LayoutParams.MATCH_PARENT));
        notifyDataSetChanged();
    }

    // ---- load more: the last row; binding it in the default state asks the listener for the next page
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreStatus = LOAD_DEFAULT;
    }

    private int getLoadMoreViewCount() {
        return mLoadMoreListener != null && !mData.isEmpty() && !(mLoadMoreStatus == LOAD_END && mLoadEndGone) ? 1 : 0;
    }

    public void loadMoreComplete() { mLoadMoreStatus = LOAD_DEFAULT; notifyDataSetChanged(); }

    public void loadMoreEnd(boolean gone) { mLoadMoreStatus = LOAD_END; mLoadEndGone = gone; notifyDataSetChanged(); }

    public void loadMoreFail() { mLoadMoreStatus = LOAD_FAIL; notifyDataSetChanged(); }

    // ---- expand / collapse of AbstractExpandableItem rows (adapter positions)
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        int p = position - getHeaderLayoutCount();
        if (!(getItem(p) instanceof AbstractExpandableItem)) return 0;
        AbstractExpandableItem<?> item = (AbstractExpandableItem<?>) getItem(p);
        if (item.isExpanded()) return 0;
        item.setExpanded(true);
        List<T> subs = (List<T>) (item.getSubItems() == null ? new ArrayList<>() : item.getSubItems());
        mData.addAll(p + 1, subs);
        notifyDataSetChanged();
        return subs.size();
    }

    /**
     * Only the direct sub-items are taken away, so a sub-item that is itself expanded leaves its
     * own rows behind, whereas the library collapses such nested items too.
     */
    public int collapse(int position) {
        int p = position - getHeaderLayoutCount();
        if (!(getItem(p) instanceof AbstractExpandableItem)) return 0;
        AbstractExpandableItem<?> item = (AbstractExpandableItem<?>) getItem(p);
        if (!item.isExpanded()) return 0;
        item.setExpanded(false);
        int n = item.getSubItems() == null ? 0 : Math.min(item.getSubItems().size(), mData.size() - p - 1);
        mData.subList(p + 1, p + 1 + n).clear();
        notifyDataSetChanged();
        return n;
    }

    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        RecyclerView.ViewHolder holder = recyclerView == null ? null : recyclerView.findViewHolderForLayoutPosition(position + getHeaderLayoutCount());
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    // ---- RecyclerView.Adapter
    @Override
    public int getItemCount() {
        if (showEmpty()) return 1;
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) return EMPTY_VIEW;
        int p = position - getHeaderLayoutCount();
        if (p < 0) return HEADER_VIEW;
        if (p < mData.size()) return getDefItemViewType(p);
        return p - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) { return 0; }

    protected int getLayoutId(int viewType) { return mLayoutResId; }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW: return createBaseViewHolder(detach(mHeaderLayout));
            case FOOTER_VIEW: return createBaseViewHolder(detach(mFooterLayout));
            case EMPTY_VIEW: return createBaseViewHolder(detach(mEmptyLayout));
            case LOADING_VIEW: return createLoadMoreHolder();
        }
        final K holder = createBaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getLayoutPosition() - getHeaderLayoutCount();
            if (mOnItemClickListener != null && pos >= 0) mOnItemClickListener.onItemClick(this, v, pos);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW: case FOOTER_VIEW: case EMPTY_VIEW: return;
            case LOADING_VIEW: bindLoadMore(holder); return;
            default: convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW) return grid.getSpanCount();
                    if (mSpanSizeLookup == null) return 1;
                    // The lookup's answer is clamped to between one and the span count here,
                    // whereas the library returns the lookup's value as it is.
                    return Math.max(1, Math.min(grid.getSpanCount(), mSpanSizeLookup.getSpanSize(grid, position - getHeaderLayoutCount())));
                }
            });
        }
    }

    /**
     * The row is a plain TextView with fixed texts for the fail, end and loading states, rather
     * than the library's LoadMoreView layout.
     */
    private void bindLoadMore(K holder) {
        TextView text = (TextView) holder.itemView;
        text.setText(mLoadMoreStatus == LOAD_FAIL ? "加载失败，点击重试" : mLoadMoreStatus == LOAD_END ? "没有更多数据" : "正在加载...");
        if (mLoadMoreStatus == LOAD_DEFAULT) {
            mLoadMoreStatus = LOAD_LOADING;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mLoadMoreListener != null) mLoadMoreListener.onLoadMoreRequested();
            });
        }
    }

    private K createLoadMoreHolder() {
        TextView text = new TextView(mContext);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 24, 0, 24);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setOnClickListener(v -> {
            if (mLoadMoreStatus == LOAD_FAIL) { mLoadMoreStatus = LOAD_DEFAULT; notifyDataSetChanged(); }
        });
        return createBaseViewHolder(text);
    }

    /** Makes the K the subclass names (e.g. a BaseViewHolder subclass with a (View) constructor). */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (!(t instanceof ParameterizedType)) continue;
            for (Type a : ((ParameterizedType) t).getActualTypeArguments()) {
                if (a instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) a)) {
                    try {
                        // Only a public constructor taking a View is reached, and any failure
                        // throws; the library also reaches non-public constructors and holders
                        // that are inner classes, and falls back to a plain BaseViewHolder when it
                        // cannot make one.
                        return (K) ((Class<?>) a).getConstructor(View.class).newInstance(view);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static <V extends View> V detach(V view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }
}
