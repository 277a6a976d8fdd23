package com.lorrinor.eduol.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.lorrinor.eduol.R;

/**
 * Load-more row of the message and course lists: a loading line, a failed line and a no-more line.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
