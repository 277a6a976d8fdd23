/*
 * Shows a bottom-sheet list of strings on top of XPopup's BottomPopupView. getImplLayoutId
 * supplies the layout, onCreate binds its views and fills the rows, and a row click reports its
 * index to the registered listener and closes the popup. The listener can be set at any time
 * before a click, because handlerClick reads it only when a row is tapped. The list must be
 * non-null, and it is read when onCreate runs.
 */
package com.lorrinor.eduol.ui.user.baokao.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lorrinor.eduol.R;

import java.util.List;

public class BottomListPopupWindow extends BottomPopupView {
    List<String> list;
    String title;
    boolean mIsTip;
    private Context context;
    TextView tv_title;
    TextView tv_cancel;
    LinearLayout ll_body;
    RelativeLayout rl_tip;

    public BottomListPopupWindow(Context context, String title, List<String> list, boolean isTip) {
        super(context);
        this.context = context;
        this.title = title;
        this.list = list;
        this.mIsTip = isTip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title = findViewById(R.id.tv_title);
        tv_cancel = findViewById(R.id.tv_cancel);
        ll_body = findViewById(R.id.ll_body);
        rl_tip = findViewById(R.id.rl_tip);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title row instead of
        // showing a blank title.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(GONE);
        } else {
            tv_title.setText(title);
        }

        // When isTip is false the tip row is left as the layout declares it.
        if (mIsTip) {
            rl_tip.setVisibility(VISIBLE);
        }

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        initView();

    }

    /**
     * Clears the body first so rows are never duplicated. With n strings it adds n rows and n-1
     * dividers, so 3 strings give 5 children.
     */
    private void initView() {
        ll_body.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View itemView = View.inflate(context, R.layout.item_select_popup, null);
            // Dividers sit between rows, so row i is child 2i of ll_body, not child i. The tag
            // carries the list position, so a click reports i.
            itemView.setId(i);
            itemView.setTag(i);
            itemView.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.p50));
            TextView valueTv = itemView.findViewById(R.id.tempValue);
            valueTv.setTextColor(getResources().getColor(R.color.base_black, null));
            valueTv.setText(list.get(i));
            ll_body.addView(itemView);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    handlerClick(position);
                }
            });
            // Skipping the divider after the last item keeps a divider from trailing the final
            // row.
            if (i != list.size() - 1) {
                TextView textView = new TextView(context);
                textView.setWidth(ll_body.getWidth());
                textView.setHeight(1);
                textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                ll_body.addView(textView);
            }
        }
    }

    // 设置选择监听
    OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    //定义一个监听器
    public interface OnSelectListener {
        void onSelected(int position);
    }

    /**
     * With a null listener the row click still dismisses, so the popup closes even if nobody
     * listens.
     */
    private void handlerClick(int position) {
        if (onSelectListener != null) {
            onSelectListener.onSelected(position);
        }
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_list_popup;
    }
}
