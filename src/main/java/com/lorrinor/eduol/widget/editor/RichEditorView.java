/*
 * Vertical editor made of blocks: EditText views for text and FrameLayout containers for images,
 * listed in contentBlocks in the same order as the child views. Blocks can be appended at the end
 * or inserted at currentInsertPosition, which focus and click handlers update. Each image
 * container carries its URI string as its view tag, and generateHtml walks the block list and
 * turns text into escaped paragraphs and tags into img elements.
 */
package com.lorrinor.eduol.widget.editor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorrinor.eduol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本编辑器
 */
public class RichEditorView extends LinearLayout {

    /**
     * Block order defines the HTML order; each add or remove here is matched by the same change to
     * the child views so indices line up.
     */
    private final List<View> contentBlocks = new ArrayList<>();
    private Context mContext;
    /**
     * -1 means insert at the end.
     */
    private int currentInsertPosition = -1; // 当前焦点位置

    public RichEditorView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public RichEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public RichEditorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }


    private void init() {
        // Starts with one empty text block so there is always a field to type into.
        setOrientation(VERTICAL);
        // 初始化时添加一个文本输入框
        addTextBlock();
    }

    /**
     * Always appends at the end, ignoring currentInsertPosition.
     */
    public void addTextBlock() {
        EditText editText = new EditText(mContext);
        editText.setHint("输入文字...");
        editText.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.setBackground(null);
        editText.setMinLines(2);
        contentBlocks.add(editText);
        this.addView(editText);
    }

    public void addImageBlock(String imageUri) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide loads asynchronously, so the image view may be empty until the load completes.
        Glide.with(mContext)
                .load(imageUri)
                .into(imageView);

        ImageButton imageButton = new ImageButton(mContext);
        imageButton.setBackground(null);
        imageButton.setImageResource(R.mipmap.et_delete);
        imageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < getContentBlocks().size(); i++) {
                    View ele = getContentBlocks().get(i);
                    // Blocks are found by their URI tag, not by identity; text blocks next to the
                    // image stay.
                    if (ele instanceof FrameLayout && ele.getTag().equals(imageUri)) {
                        getContentBlocks().remove(i);
                        removeView(ele);
                    }
                }
                RichEditorView.this.invalidate();
            }
        });

        FrameLayout frameLayout = new FrameLayout(mContext);
        frameLayout.addView(imageView);
        // Gravity.END puts the delete button on the end edge over the image.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END);
        frameLayout.addView(imageButton, layoutParams);
        frameLayout.setTag(imageUri);
        contentBlocks.add(frameLayout);
        this.addView(frameLayout);

        // 添加图片后添加一个文本输入框
        addTextBlock();
    }


    public List<View> getContentBlocks() {
        return contentBlocks;
    }

    public void setCurrentInsertPosition(int position) {
        this.currentInsertPosition = position;
    }

    // 插入文本块（在指定位置或末尾追加）
    public void insertTextBlock() {
        // Out-of-range positions clamp to the end, e.g. position 7 with 4 blocks inserts at 4.
        int insertIndex = (currentInsertPosition >= 0) ? Math.min(currentInsertPosition, contentBlocks.size()) : contentBlocks.size();
        EditText editText = new EditText(getContext());
        contentBlocks.add(insertIndex, editText);
        this.addView(editText, insertIndex);
        editText.requestFocus(); // 自动聚焦新文本块
        // Points past the new block, so the next insert lands after it.
        setCurrentInsertPosition(insertIndex + 1); // 后续输入在当前文本块后追加
    }

    // 插入图片块
    public void insertImageBlock(Uri imageUri) {
        int insertIndex = (currentInsertPosition >= 0) ? Math.min(currentInsertPosition, contentBlocks.size()) : contentBlocks.size();
        FrameLayout container = createImageContainer(imageUri);
        contentBlocks.add(insertIndex, container);
        this.addView(container, insertIndex);
        // insertTextBlock reads currentInsertPosition as it stands; at -1 both blocks append, so
        // the text follows the image.
        insertTextBlock(); // 在图片后插入新文本块
    }

    private void setupFocusTracking(EditText editText) {
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // indexOf gives -1 for a view not in the list, which makes later inserts append.
                setCurrentInsertPosition(contentBlocks.indexOf(v));
            }
        });
    }

    private FrameLayout createImageContainer(Uri imageUri) {
        FrameLayout container = new FrameLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        Glide.with(getContext())
                .load(imageUri)
                .into(imageView);
        container.addView(imageView);
        // generateHtml reads this tag as the img src.
        container.setTag(imageUri.toString());

        // 设置图片块交互
        container.setOnClickListener(v -> setCurrentInsertPosition(contentBlocks.indexOf(container)));
        // Returning true consumes the long press so no further handling runs.
        container.setOnLongClickListener(v -> true);
        return container;
    }

    private void replaceImage(FrameLayout container) {
        // 记录替换位置
        setCurrentInsertPosition(contentBlocks.indexOf(container));
    }

    private void showImageOptionsMenu(FrameLayout container) {
    }

    // 生成HTML代码
    public static String generateHtml(List<View> contentBlocks) {
        StringBuilder htmlBuilder = new StringBuilder();
        for (View view : contentBlocks) {
            if (view instanceof EditText) {
                String text = ((EditText) view).getText().toString().trim(); // 去除空格

                // Text blocks that are empty after trimming add nothing.
                if (!TextUtils.isEmpty(text)) { // 确保文本不为空
                    htmlBuilder.append("<p>").append(TextUtils.htmlEncode(text)).append("</p>\n");
                }
            } else if (view instanceof FrameLayout) {
                String imageUri = view.getTag().toString();
                if (!TextUtils.isEmpty(imageUri)) {//图片路径不为空
                    // The URI is written as it is, without HTML encoding, and every image gets the
                    // same fixed width.
                    htmlBuilder.append("<img src=\"").append(imageUri).append("\" style='width: 600px;'/>\n");
                }

            }
        }
        return htmlBuilder.toString();
    }


    private void setREVcontent(String draftHtml) {
    }
}
