package com.oblanor.salesman.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanor.salesman.R;
import com.oblanor.salesman.utils.Helper;
import com.oblanor.salesman.utils.SpManager;
import com.oblanor.salesman.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: a title bar (back image img_left, title, right text img_right, under-line) above
 * the layout of getLayoutId(), with a loading overlay and a loading dialog. onCreate binds the
 * views, puts the screen on the AppManager stack, then calls createPresenter(), initData() and
 * initView() in that order.
 */
public abstract class BaseNewActivity extends FragmentActivity {

    protected SpManager spManager;
    protected BasePresenter presenter;
    protected AppManager activityManager;
    protected TextView rightText;
    protected ImageView leftImage;

    private View titleBar;
    private TextView titleView;
    private ImageView titleIcon;
    private View titleLine;
    private View loadingView;
    private Dialog loadingDialog;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    /**
     * May return null.
     */
    protected abstract BasePresenter createPresenter();

    public abstract void initData();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout holds the title bar, the content frame and the loading overlay; the
        // subclass layout goes into fl_base_content.
        setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.rl_base_title);
        titleView = (TextView) findViewById(R.id.tv_base_title);
        titleIcon = (ImageView) findViewById(R.id.iv_base_title_icon);
        titleLine = findViewById(R.id.v_base_title_line);
        loadingView = findViewById(R.id.fl_base_loading);
        leftImage = (ImageView) findViewById(R.id.img_left);
        rightText = (TextView) findViewById(R.id.img_right);
        ViewGroup content = (ViewGroup) findViewById(R.id.fl_base_content);
        // the screen's layout goes under the loading overlay
        content.addView(LayoutInflater.from(this).inflate(getLayoutId(), content, false), 0);
        // The back image finishes only this screen.
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Binding comes after the subclass layout is inflated, so its views can be bound.
        unbinder = ButterKnife.bind(this);
        spManager = new SpManager(this);
        activityManager = AppManager.getAppManager();
        // Taken off again in onDestroy, or earlier by the AppManager pop methods.
        activityManager.pushActivity(this);
        // Unlike BaseFragment, initData runs before initView here.
        presenter = createPresenter();
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        // A no-op when AppManager already took the screen off while finishing it.
        activityManager.removeActivity(this);
        if (presenter != null) {
            presenter.detach();
        }
        // The dialog is dismissed before the window goes.
        hideLoadingDialog();
        unbinder.unbind();
        // screens register in onStart; a finished one must not get events any more
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * This overloads Activity.setTitle(CharSequence); only a String argument reaches the base
     * title bar.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
    }

    public void setRightIcon(int resId) {
        // The icon goes at the right end of the text at its own size; 0 for the other sides means
        // none.
        rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        rightText.setVisibility(View.VISIBLE);
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public TextView getRightText() {
        return rightText;
    }

    public void setTitleBackground(int resId) {
        titleBar.setBackgroundResource(resId);
    }

    public void setLeftIcon(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLineVisible(boolean visible) {
        titleLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows an image in place of the title text.
     */
    public void setTitleIcon(int resId) {
        titleIcon.setImageResource(resId);
        titleIcon.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
    }

    /**
     * Text with a left and a right drawable; -1 means none.
     */
    public void setTextWithIcons(TextView textView, String text, int leftResId, int rightResId) {
        Helper.setTextWithIcons(textView, text, leftResId, rightResId);
    }

    /**
     * Starts cls for a result (request code 0), so the result comes back to onActivityResult.
     */
    public void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context != null ? context : this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 0);
    }

    public void showViews(View... views) {
        Helper.setVisibility(View.VISIBLE, views);
    }

    public void hideViews(View... views) {
        Helper.setVisibility(View.GONE, views);
    }

    /**
     * Loading overlay over the content (the title bar stays usable).
     */
    public void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        // Raised to the top of its parent's children so nothing added after it covers it.
        loadingView.bringToFront();
    }

    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    public void dismissLoadingView() {
        hideLoadingView();
    }

    /**
     * Default of BaseView.showMessage for screens that do not override it.
     */
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * Default of BaseView.showNetworkError: presenters call it to close the loading overlay.
     */
    public void showNetworkError() {
        // Closes only the overlay; the loading dialog stays.
        hideLoadingView();
    }

    /**
     * Hides the loading overlay and the loading dialog.
     */
    public void dismissLoading() {
        hideLoadingView();
        hideLoadingDialog();
    }

    public void showLoadingDialog() {
        // No dialog on a screen that is already finishing.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.BaseLoadingDialog);
            loadingDialog.setContentView(R.layout.layout_loading);
            // Unlike BaseFragment, back never closes this dialog; it is set only when the dialog
            // is created.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing when the dialog was never made or is not showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
