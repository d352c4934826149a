/*
 * EditText that, after setType("password"), masks its text and shows a right-hand icon that
 * matches the reveal state; a tap on that icon flips the state. setType, both icon setters and the
 * tap all end in updatePassword, which reapplies the transformation and the icon and then restores
 * the cursor.
 */
package com.oblanor.salesman.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText that, with setType("password"), hides its text and shows an eye icon at the right;
 * tapping the icon switches between hidden and shown text.
 */
public class AutoEditText extends EditText {

    private int showPwdIcon;
    private int hidePwdIcon;
    private boolean password;
    /**
     * True while the password is shown in clear; every setType call resets it to false.
     */
    private boolean pwdVisible;

    public AutoEditText(Context context) {
        super(context);
    }

    public AutoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Icon shown while the password is readable. */
    public void setShowPwdIcon(int resId) {
        showPwdIcon = resId;
        updatePassword();
    }

    /** Icon shown while the password is hidden. */
    public void setHidePwdIcon(int resId) {
        hidePwdIcon = resId;
        updatePassword();
    }

    public void setType(String type) {
        // Any other type, or null, turns password mode off but leaves the current input type and
        // right icon as they are.
        password = "password".equals(type);
        pwdVisible = false;
        if (password) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        updatePassword();
    }

    private void updatePassword() {
        if (!password) return;
        // Changing the transformation method may move the cursor, so its position is saved here
        // and put back at the end.
        int selection = getSelectionEnd();
        setTransformationMethod(pwdVisible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        int icon = pwdVisible ? showPwdIcon : hidePwdIcon;
        Drawable[] d = getCompoundDrawables();
        // An icon id of 0 means no icon has been set; this clears the right drawable and with it
        // the tap target.
        Drawable right = icon == 0 ? null : getContext().getResources().getDrawable(icon, getContext().getTheme());
        if (right != null) right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        // The left, top and bottom drawables are kept; only the right slot is replaced.
        setCompoundDrawables(d[0], d[1], right, d[3]);
        // The bounds check keeps setSelection from throwing when the saved position lies past the
        // current text.
        if (selection >= 0 && selection <= length()) setSelection(selection);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (password && right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            pwdVisible = !pwdVisible;
            updatePassword();
            // Returning true keeps this up event from reaching EditText's own touch handling.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
