// Stand-in for FlowLayout (com.zhy:flowlayout-lib): a FlowLayout of clickable, selectable tags from a TagAdapter.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A tap toggles a tag's selection. With maxSelectCount 1 a tap on another tag moves the
 * selection; with a larger count a tap beyond the limit is ignored; -1 (the default) means no
 * limit. Every change is reported to the OnSelectListener, then the tap to the OnTagClickListener.
 * A selected tag view has isSelected() true (and isChecked() true if it is Checkable).
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;
    private int selectedMax = -1;
    private final Set<Integer> selectedView = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /** Replaces the tags; the selection becomes the adapter's preset list. */
    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.attach(this);
        onChanged();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setMaxSelectCount(int count) {
        if (selectedView.size() > count && count >= 0) {
            selectedView.clear();
            refreshChecked();
        }
        selectedMax = count;
    }

    /** The selected positions (a copy). */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedView);
    }

    @SuppressWarnings("unchecked")
    void onChanged() {
        removeAllViews();
        selectedView.clear();
        TagAdapter adapter = tagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(v -> onTagTapped(v, position));
            addView(tagView);
            if (preChecked.contains(i)) {
                selectedView.add(i);
            }
        }
        refreshChecked();
    }

    private void onTagTapped(View view, int position) {
        doSelect(position);
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, position, this);
        }
    }

    private void doSelect(int position) {
        if (selectedView.contains(position)) {
            selectedView.remove(position);
        } else if (selectedMax == 1 && selectedView.size() == 1) {
            selectedView.clear();
            selectedView.add(position);
        } else if (selectedMax > 0 && selectedView.size() >= selectedMax) {
            return;
        } else {
            selectedView.add(position);
        }
        refreshChecked();
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedView));
        }
    }

    private void refreshChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean checked = selectedView.contains(i);
            child.setSelected(checked);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            }
        }
    }
}
