// Stand-in for XPopup 2.x (com.lxj:xpopup): the pop itself. show() lays a full-size shadow over the
// activity content with the implementation layout inside; dismiss() takes it away. All on the calling thread.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.lxj.xpopup.util.KeyboardUtils;

public class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo;

    private final ContentBox contentBox;
    private boolean created;
    private boolean showing;
    private Runnable dismissTask;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        contentBox = new ContentBox(context);
        setBackgroundColor(SHADOW_COLOR);
        setClickable(true);
        setFocusableInTouchMode(true);
        // Draw above elevated views of the page (tool bars, cards).
        setTranslationZ(1000f);
    }

    /** Layout inflated into the pop's content area. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is in place, before onCreate(). */
    protected void initPopupContent() {
    }

    /** Called once, on the first show. */
    protected void onCreate() {
    }

    /** Called after each dismiss, before the dismiss task. */
    protected void onDismiss() {
    }

    /** Largest width of the content in px; 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Largest height of the content in px; 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Fixed height of the content in px; 0 means wrap the layout. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Size and gravity of the content area inside the full-size shadow. */
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** The content area (holds the implementation layout). */
    View getPopupContentView() {
        return contentBox;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            activity = findActivity(popupInfo.context);
        }
        if (activity == null) {
            throw new IllegalStateException("XPopup needs an Activity context to show");
        }
        if (!created) {
            addView(contentBox, createContentLayoutParams());
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                View impl = LayoutInflater.from(getContext()).inflate(layoutId, contentBox, false);
                contentBox.addView(impl);
            }
        }
        ViewGroup host = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackKey();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        KeyboardUtils.hideSoftInput(this);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        Runnable task = dismissTask;
        dismissTask = null;
        if (task != null) {
            task.run();
        }
    }

    /** Dismisses, then runs the task. */
    public void dismissWith(Runnable task) {
        dismissTask = task;
        dismiss();
    }

    private void onBackKey() {
        if (popupInfo == null || Boolean.TRUE.equals(popupInfo.dismissOnBackPressed)) {
            dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackKey();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches not taken by the content's views end here; the shadow swallows them all.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !isOnContent(event.getX(), event.getY())) {
            performClick();
        }
        return true;
    }

    /** A click on the shadow: dismisses when dismissOnTouchOutside is on. */
    @Override
    public boolean performClick() {
        super.performClick();
        if (popupInfo == null || Boolean.TRUE.equals(popupInfo.dismissOnTouchOutside)) {
            dismiss();
        }
        return true;
    }

    private boolean isOnContent(float x, float y) {
        float left = contentBox.getX();
        float top = contentBox.getY();
        return contentBox.getParent() == this && x >= left && x < left + contentBox.getWidth()
                && y >= top && y < top + contentBox.getHeight();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Holds the implementation layout and applies the pop's size limits. */
    private final class ContentBox extends FrameLayout {
        ContentBox(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            widthMeasureSpec = limit(widthMeasureSpec, getMaxWidth());
            // A layout that asks for the full width gets all the width the pop allows.
            if (getChildCount() > 0 && getChildAt(0).getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT
                    && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
            }
            int fixedHeight = getPopupHeight();
            if (fixedHeight > 0) {
                int size = MeasureSpec.getSize(heightMeasureSpec);
                if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && size < fixedHeight) {
                    fixedHeight = size;
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY);
            } else {
                heightMeasureSpec = limit(heightMeasureSpec, getMaxHeight());
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        private int limit(int spec, int max) {
            if (max <= 0) {
                return spec;
            }
            int mode = MeasureSpec.getMode(spec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            if (MeasureSpec.getSize(spec) > max) {
                return MeasureSpec.makeMeasureSpec(max, mode);
            }
            return spec;
        }
    }
}
