/*
 * Multi-layout RecyclerView adapter over CoreItemEntity items bound to CoreViewHolder. Callers
 * build it through either static factory: one takes a ready list, the other runs a CoreConverter's
 * convert() to produce the list. Both end in the constructor, which calls init() after super so
 * the span lookup and load animation are configured before the adapter is attached.
 */
package com.sydalia.core.ui.recycleview.multiprecycle;

import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Desc 多布局适配器
 *
 * 使用步骤：
 * 1、创建item繼承MultiItemEntity
 * 2、创建type 类型，进行区分
 * 3、创建builder 创建 item 数据
 * 4、创建CoreConverter 把标准的格式的jsonString 转换成 MultiItemEntity类型
 * 5、创建CoreAdapter 初始化并返回一个CoreAdapter
 * 6、创建LayoutManager  （刷新） 【勿忘记】
 * 7、mRecyclerView.setAdapter
 * 8 、 添加mRecyclerView.addOnItemTouchListener （事件监听）
 */

public class CoreAdapter extends BaseMultiItemQuickAdapter<CoreItemEntity, CoreViewHolder> implements BaseQuickAdapter.SpanSizeLookup {

    protected CoreAdapter(List<CoreItemEntity> data) {
        super(data);
        init();
    }

    public static CoreAdapter create(List<CoreItemEntity> data) {

        return new CoreAdapter(data);
    }

    public static CoreAdapter create(CoreConverter coreConverter) {

        return new CoreAdapter(coreConverter.convert());
    }

    private void init() {
        setSpanSizeLookup(this);
        openLoadAnimation(2);
        // The load animation is not limited to an item's first appearance.
        isFirstOnly(false);
    }


    @Override
    protected void convert(CoreViewHolder helper, CoreItemEntity item) {

    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        return 0;
    }
}
