/*
 * Counts down whole seconds on a TextView. While the countdown runs it shows the seconds left and
 * makes the view not clickable. When the count ends it restores the text and clickability. The
 * countdown only begins once start() is called from CountDownTimer.
 */
package com.oblanor.salesman.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {
    private TextView button;//按钮

    /**
     * seconds is multiplied by 1000, with a tick every second.
     */
    public TimeCount(long seconds, TextView button) {

        super(seconds * 1000, 1000);
        this.button = button;
    }

    @Override
    public void onFinish() {
        button.setText("重新验证");
        button.setClickable(true);

    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division truncates, so 59900 ms left shows as 59 seconds.
        button.setText(millisUntilFinished / 1000 + "秒");

    }

    /**
     * 判断倒计时按钮是否可以点击
     */
    public boolean isClickable() {
        // The result reads the button's own state, so it is false from the first tick until
        // onFinish.
        return button.isClickable();
    }

}
