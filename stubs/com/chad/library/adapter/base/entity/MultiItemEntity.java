// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.MultiItemEntity),
// which is not served: the item type a BaseMultiItemQuickAdapter picks its row layout by.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
