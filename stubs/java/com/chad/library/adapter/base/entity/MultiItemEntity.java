// Stand-in for BaseRecyclerViewAdapterHelper 2.x (BRVAH): an item that tells BaseMultiItemQuickAdapter its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
