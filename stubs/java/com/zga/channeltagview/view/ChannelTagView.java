// Stand-in for ChannelTagView (com.zga.channeltagview, a customised fork): added channels above, groups to add below.
package com.zga.channeltagview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.zga.channeltagview.bean.ChannelItem;
import com.zga.channeltagview.bean.GroupItem;
import com.zga.channeltagview.listener.OnChannelItemClicklistener;
import com.zga.channeltagview.listener.OnPopItemClickListener;
import com.zga.channeltagview.listener.UserActionListener;

import java.util.ArrayList;

/**
 * Plain rows instead of the animated drag-and-drop grid: a header with "返回" and "确定", the
 * added channels (a tap calls onAddedChannelItemClick; the "×" removes the row to the groups and
 * calls onItemDrawableClickListener, or LastItemToast when it is the last one), then each group
 * (a tap calls onUnAddedChannelItemClick and moves the channel to the end of the added list).
 * Each row's title is a BGABadgeTextView with the app id "item_tv". Instead of dragging, each
 * added row but the first has a "↑" that moves it up one place and calls the UserActionListener's
 * onMoved with the new order; swiping is not offered.
 */
public class ChannelTagView extends LinearLayout {

    public interface RedDotRemainderListener {
        void handleAddedChannelReddot(BGABadgeTextView redDotView, int position);

        void handleUnAddedChannelReddot(BGABadgeTextView redDotView, int position);

        void OnDragDismiss(BGABadgeTextView redDotView, int position);

        boolean showAddedChannelBadge(BGABadgeTextView redDotView, int position);

        boolean showUnAddedChannelBadge(BGABadgeTextView redDotView, int position);
    }

    private final ArrayList<ChannelItem> added = new ArrayList<>();
    private final ArrayList<GroupItem> groups = new ArrayList<>();
    private final LinearLayout body;
    private boolean showGroupTitle;
    private boolean showPathAnim;
    private RedDotRemainderListener redDotListener;
    private OnChannelItemClicklistener channelItemClickListener;
    private UserActionListener userActionListener;
    private OnPopItemClickListener popItemClickListener;

    public ChannelTagView(Context context) {
        this(context, null);
    }

    public ChannelTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        TextView back = text("返回", 16, Color.parseColor("#333333"));
        back.setOnClickListener(v -> {
            if (popItemClickListener != null) {
                popItemClickListener.BackFinish();
            }
        });
        View space = new View(context);
        TextView confirm = text("确定", 16, Color.parseColor("#3891FF"));
        confirm.setOnClickListener(v -> {
            if (popItemClickListener != null) {
                popItemClickListener.onConfirm();
            }
        });
        header.addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(space, new LayoutParams(0, 1, 1f));
        header.addView(confirm, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        body = new LinearLayout(context);
        body.setOrientation(VERTICAL);
        scroll.addView(body, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Kept only: rows are not animated here. Call before initChannels. */
    public void showPahtAnim(boolean show) {
        showPathAnim = show;
    }

    /**
     * Shows copies of the lists (the caller's lists are not changed). showGroupTitle puts each
     * group's category above its rows.
     */
    public void initChannels(ArrayList<ChannelItem> addedChannels, ArrayList<GroupItem> unAddedGroups,
                             boolean showGroupTitle, RedDotRemainderListener listener) {
        added.clear();
        if (addedChannels != null) {
            added.addAll(addedChannels);
        }
        groups.clear();
        if (unAddedGroups != null) {
            for (GroupItem g : unAddedGroups) {
                GroupItem copy = new GroupItem();
                copy.category = g.category;
                copy.channelItems.addAll(g.channelItems);
                groups.add(copy);
            }
        }
        this.showGroupTitle = showGroupTitle;
        this.redDotListener = listener;
        render();
    }

    public void setOnChannelItemClicklistener(OnChannelItemClicklistener listener) {
        channelItemClickListener = listener;
    }

    public void setUserActionListener(UserActionListener listener) {
        userActionListener = listener;
    }

    public void setBackFinishListener(OnPopItemClickListener listener) {
        popItemClickListener = listener;
    }

    private void render() {
        body.removeAllViews();
        body.addView(text("已添加", 14, Color.parseColor("#999999")));
        for (int i = 0; i < added.size(); i++) {
            final int position = i;
            final LinearLayout row = row(added.get(i).title, "×");
            BGABadgeTextView title = (BGABadgeTextView) row.getChildAt(0);
            row.setOnClickListener(v -> {
                if (channelItemClickListener != null) {
                    channelItemClickListener.onAddedChannelItemClick(row, position);
                }
            });
            row.getChildAt(1).setOnClickListener(v -> removeAdded(row, position));
            if (position > 0) {
                TextView up = text("↑", 18, Color.parseColor("#999999"));
                up.setOnClickListener(v -> moveUp(position));
                row.addView(up);
            }
            if (redDotListener != null && redDotListener.showAddedChannelBadge(title, position)) {
                redDotListener.handleAddedChannelReddot(title, position);
            }
            body.addView(row);
        }
        int flat = 0;
        for (GroupItem group : groups) {
            if (showGroupTitle && group.category != null) {
                body.addView(text(group.category, 14, Color.parseColor("#999999")));
            }
            for (final ChannelItem item : group.channelItems) {
                final int position = flat++;
                final LinearLayout row = row(item.title, "+");
                BGABadgeTextView title = (BGABadgeTextView) row.getChildAt(0);
                row.setOnClickListener(v -> addUnAdded(row, group, item, position));
                row.getChildAt(1).setOnClickListener(v -> addUnAdded(row, group, item, position));
                if (redDotListener != null && redDotListener.showUnAddedChannelBadge(title, position)) {
                    redDotListener.handleUnAddedChannelReddot(title, position);
                }
                body.addView(row);
            }
        }
    }

    private void removeAdded(View row, int position) {
        if (added.size() <= 1) {
            if (popItemClickListener != null) {
                popItemClickListener.LastItemToast();
            }
            return;
        }
        if (channelItemClickListener != null) {
            channelItemClickListener.onItemDrawableClickListener(row, position);
        }
        ChannelItem item = added.remove(position);
        GroupItem target = null;
        for (GroupItem g : groups) {
            if (g.category != null && g.category.equals(item.category)) {
                target = g;
            }
        }
        if (target == null) {
            if (groups.isEmpty()) {
                GroupItem g = new GroupItem();
                g.category = item.category;
                groups.add(g);
            }
            target = groups.get(groups.size() - 1);
        }
        target.addChanelItem(item);
        render();
    }

    private void moveUp(int position) {
        added.add(position - 1, added.remove(position));
        if (userActionListener != null) {
            userActionListener.onMoved(position, position - 1, new ArrayList<>(added));
        }
        render();
    }

    private void addUnAdded(View row, GroupItem group, ChannelItem item, int position) {
        if (channelItemClickListener != null) {
            channelItemClickListener.onUnAddedChannelItemClick(row, position);
        }
        group.channelItems.remove(item);
        added.add(item);
        render();
    }

    private LinearLayout row(String title, String mark) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        BGABadgeTextView name = new BGABadgeTextView(context);
        int id = getResources().getIdentifier("item_tv", "id", context.getPackageName());
        if (id != 0) {
            name.setId(id);
        }
        name.setText(title);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        name.setTextColor(Color.parseColor("#333333"));
        int pad = dp(12);
        name.setPadding(pad, pad, pad, pad);
        row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(text(mark, 18, Color.parseColor("#999999")),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView text(String text, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        int pad = dp(12);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
