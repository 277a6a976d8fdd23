/*
 * Edit text that keeps each image as literal `<img src="..."/>` text with an ImageSpan drawn over
 * that whole text, so the plain string round-trips the markup while the view shows a picture. The
 * image-adding methods scale their bitmap to the content width (view width minus horizontal
 * padding), keep its aspect ratio, and insert or replace the tag text. setRichText loads markup
 * and swaps each img tag for the placeholder image through addDefaultImage, sharing the mEditable
 * field with it. getRichText returns the text with the tags still in it.
 */
package com.lorrinor.eduol.widget.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

import com.lorrinor.eduol.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichEditText extends AppCompatEditText {
    private Context mContext;
    /**
     * Editable that setRichText fills and addDefaultImage edits in place; addImage also refreshes
     * it from getText().
     */
    private Editable mEditable;

    public RichEditText(Context context) {
        super(context);
        initRET(context);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRET(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRET(context);
    }

    private void initRET(Context mContext) {
        this.mContext = mContext;
    }

    // 将图片转换成html的标签
    public void addImage(final Bitmap bitmap, String t_imgPath) {
        Log.i("imgpath", t_imgPath);
        String ET_path = "<img src=\"" + t_imgPath + "\"/>";
        final SpannableString imageSpannable = new SpannableString(ET_path);
        int leftPadding = getPaddingLeft();
        int rightPadding = getPaddingRight();

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // Before layout getWidth() is 0, so this becomes minus the padding and zoomImage falls
        // back to the original size.
        int screenWidth = getWidth() - (leftPadding + rightPadding);

        //自适应图片大小
        int fixImageHeight = (int) ((float) screenWidth / bitmapWidth * bitmapHeight);

        Bitmap scaled = zoomImage(bitmap, screenWidth, fixImageHeight);

        ImageSpan span = new ImageSpan(mContext, scaled);
        //setSpan(Object obj, int start, int end, int flags)
        //start:     The start offset of the span.
        //end:       The end offset of the span.
        imageSpannable.setSpan(span, 0, ET_path.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The editable is fetched afresh each time, since setText keeps a copy of what it is given.
        mEditable = getText();
        int selectionIndex = getSelectionStart();
        mEditable.insert(selectionIndex, imageSpannable);
        // Setting the editable back redraws the text with the new span; the selection is then
        // restored over the inserted tag.
        setText(mEditable);
        setSelection(selectionIndex, selectionIndex + imageSpannable.length());
        //将属性转换给spannable的对象，即显示在Edittext的图片是带路径的

    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);

    }

    /**
     * 用于替换指定位置来调整图片的大小
     * @param bitmap
     * @param t_imgPath
     * @param start
     * @param end
     */
    public void addImage(final Bitmap bitmap, String t_imgPath, int start, int end) {
        Log.i("imgpath", t_imgPath);
        String ET_path = "<img src=\"" + t_imgPath + "\"/>";
        final SpannableString imageSpannable = new SpannableString(ET_path);
        int leftPadding = getPaddingLeft();
        int rightPadding = getPaddingRight();

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        int screenWidth = getWidth() - (leftPadding + rightPadding);

        //自适应图片大小
        int fixImageHeight = (int) ((float) screenWidth / bitmapWidth * bitmapHeight);

        Bitmap scaled = zoomImage(bitmap, screenWidth, fixImageHeight);

        ImageSpan span = new ImageSpan(mContext, scaled);
        //setSpan(Object obj, int start, int end, int flags)
        //start:     The start offset of the span.
        //end:       The end offset of the span.
        imageSpannable.setSpan(span, 0, ET_path.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Editable mEditable = getText();
        mEditable.delete(start, end);
        mEditable.insert(start, imageSpannable);
    }

    /**
     * 缩放图片
     *
     * @param bitmap
     * @param w
     * @param h
     * @return
     */
    private Bitmap zoomImage(Bitmap bitmap, double w, double h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        if (w > 0 && h > 0) {
            matrix.postScale((float) (w / width), (float) (h / height));
        } else {
            matrix.postScale(1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 设置富文本数据
     *
     * @param richText
     */
    public void setRichText(String richText) {
        setText("");
        mEditable = getText();
        mEditable.append(richText);
        Matcher matcherImg;
        Pattern patternImg;
        //图片
        String IMGE_PATTERN = "<img\\b(?=[^>]*?\\bsrc\\s*=\\s*[\"']([^\"']+?)[\"'])[^>]*>";
        patternImg = Pattern.compile(IMGE_PATTERN, Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        matcherImg = patternImg.matcher(richText);
        int shift = 0;
        while (matcherImg.find()) {
            String imgUrl = matcherImg.group(1);
            String html = matcherImg.group();
            int start = matcherImg.start() + shift;
            int end = start + html.length();
            int before = mEditable.length();
            addDefaultImage(imgUrl, start, end);
            // A tag like `<IMG SRC='a.png'>` (17 chars) becomes `<img src="a.png"/>` (18 chars),
            // so shift grows by 1 for the tags after it.
            shift += mEditable.length() - before;
        }
        setText(mEditable);
    }

    /**
     * 转换默认图片（添加文本）
     *
     * @param t_imgPath
     * @param start
     * @param end
     */
    public void addDefaultImage(String t_imgPath, int start, int end) {
        Log.i("imgpath", t_imgPath);
        String ET_path = "<img src=\"" + t_imgPath + "\"/>";
        final SpannableString imageSpannable = new SpannableString(ET_path);
        Bitmap defaultImage = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_normal_placeholder);

        int leftPadding = getPaddingLeft();
        int rightPadding = getPaddingRight();

        int bitmapWidth = defaultImage.getWidth();
        int bitmapHeight = defaultImage.getHeight();

        int screenWidth = getWidth() - (leftPadding + rightPadding);

        //自适应图片大小
        int fixImageHeight = (int) ((float) screenWidth / bitmapWidth * bitmapHeight);
        Bitmap scaled = zoomImage(defaultImage, screenWidth, fixImageHeight);
        ImageSpan span = new ImageSpan(mContext, scaled);
        imageSpannable.setSpan(span, 0, ET_path.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only a null field is refreshed; otherwise the editable that setRichText holds is the one
        // edited.
        if (mEditable == null) {
            mEditable = getText();
        }
        mEditable.delete(start, end);
        mEditable.insert(start, imageSpannable);
    }


    /**
     * 获取富文本数据
     *
     * @return
     */
    public String getRichText() {
        return getText().toString();
    }


}
