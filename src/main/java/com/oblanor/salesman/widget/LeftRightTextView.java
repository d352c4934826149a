/*
 * Lays out two strings on one line as a left part and a right part, using the screen width rather
 * than a measured width. The text comes from styleable attributes or from the setters. initView
 * pads the gap with spaces until the right text reaches the end, and it wraps the left text in
 * braces. ColorPhrase then gives the left and right parts their own colors. Every setter changes
 * the shared fields and then calls initView again, so each change rebuilds the whole text.
 */
package com.oblanor.salesman.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.oblanor.salesman.R;
import com.oblanor.salesman.utils.Helper;

public class LeftRightTextView extends AppCompatTextView {
    /**
     * Used as the fallback for getDimension, which returns a missing default unchanged, so this is
     * 12 raw pixels.
     */
    private static final int DEFAULT_END_PADDING = 12;

    private Context context;
    //左右两TextView的内容
    private String textLeft,textRight;
    //左右两TextView的内容颜色
    private int textLeftColor,textRightColor;
    //右TextView 的paddingEnd
    private float endPadding;
    //控件的宽度（取屏幕宽度）
    private int measuredWidth;

    public LeftRightTextView(Context context) {
        this(context, null);
    }

    public LeftRightTextView(Context context, AttributeSet attrs){
        super(context,attrs);
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LeftRightTextView);

        // Indices 0 to 4 follow the attribute order of the LeftRightTextView styleable. Null
        // strings become "" so that measureText and contains in initView always get a value.
        textLeft = typedArray.getString(0);
        textRight = typedArray.getString(1);
        textLeft  = textLeft == null ? "" : textLeft;
        textRight  = textRight == null ? "" : textRight;

        // A missing color attribute falls back to opaque grey.
        textLeftColor = typedArray.getColor(2,0xff333333);
        textRightColor = typedArray.getColor(3,0xff333333);

        // The right text ends this far before the content edge.
        endPadding = typedArray.getDimension(4,DEFAULT_END_PADDING);

        // The layout math assumes the view fills the screen width, because the real width is not
        // known at construction.
        measuredWidth = Helper.getScreenWidth(context);

        // Called before recycle, which is fine, because the attribute values are already copied
        // into fields.
        initView();

        typedArray.recycle();
    }

    /**
     * 对TextView的显示内容和样式进行操作
     */
    private void initView() {
        TextPaint paint = getPaint();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        //测量可以用来显示内容的文本框长度
        int widthContent = measuredWidth - paddingLeft - paddingRight;

        //计算左右文本内容的长度
        float leftWidth = paint.measureText(textLeft);
        float rightWidth = paint.measureText(textRight);
        // The gap is filled with whole spaces, so the width of one space is the unit for count.
        float blankWidth = paint.measureText(" ");

        //把左侧内容标记为特殊颜色
        textLeft = textLeft.contains("{") ? textLeft : "{"+textLeft+"}";

        //获取控件左右两边的Drawable宽度
        float leftDrawableWidth = 0, rightDrawableWidth = 0;
        Drawable[] drawables = getCompoundDrawables();
        // getCompoundDrawables returns left, top, right and bottom. Only the left and right slots
        // take horizontal space, and a drawable with unset bounds counts as width 0.
        if (drawables[0] != null) leftDrawableWidth = drawables[0].getBounds().width();
        if (drawables[2] != null) rightDrawableWidth = drawables[2].getBounds().width();
        //左右Drawable和文本间的padding
        float padding = getCompoundDrawablePadding();

        //剩余的空间
        double restWidth = widthContent - leftDrawableWidth - rightDrawableWidth - padding - endPadding;

        //根据剩余的宽度计算要填充字串的数量
        int count = (int) ((widthContent - leftWidth - rightWidth - leftDrawableWidth - rightDrawableWidth - padding - endPadding) / blankWidth);

        StringBuilder blankString = new StringBuilder();
        blankString.append(textLeft);
        for (int i = 0; i < count; i++) {
            blankString.append(" ");
        }
        blankString.append(textRight);

        setText(ColorPhrase.from(blankString.toString())
                .withSeparator("{}")
                .innerColor(textLeftColor)
                .outerColor(textRightColor)
                .format());

    }

    //以下为外部方法提供接口
    public void setTextLeft(String textLeft){
        this.textLeft = textLeft;
        initView();
    }
    public void setTextRight(String textRight){
        this.textRight = textRight;
        initView();
    }
    public void setTextLeftRight(String textLeft,String textRight){
        this.textLeft = textLeft;
        this.textRight = textRight;
        initView();
    }
    public void setLeftRightTextAndColor(String textLeft,String textRight,int textLeftColor,int textRightColor){
        this.textLeft = textLeft;
        this.textRight = textRight;
        this.textLeftColor = textLeftColor;
        this.textRightColor = textRightColor;
        initView();
    }
    public void setTextLeftColor(int textLeftColor){
        this.textLeftColor = textLeftColor;
        initView();
    }
    public void setTextRightColor(int textRightColor){
        this.textRightColor = textRightColor;
        initView();
    }
    public void setTextRightAndColor(String textRight,int textRightColor){
        this.textRight = textRight;
        this.textRightColor = textRightColor;
        initView();
    }
    public String getTextRight(){
        return textRight;
    }
}
