/*
 * Base class for tab pages. It inflates the page, binds its views, reads the optional title-bar
 * views, and then runs the subclass hooks. It also owns a loading dialog that is created once and
 * reused for as long as the view lives. onDestroyView undoes all of this: it closes the dialog,
 * disposes the presenter's subscriptions and releases the view bindings.
 */
package com.oblanor.salesman.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblanor.salesman.R;
import com.oblanor.salesman.utils.Helper;
import com.oblanor.salesman.utils.SpManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base tab page. Its layout may include layout_title_bar (ids title_bar, tv_title_left, tv_title,
 * tv_title_right), which gives titleBar, titleLeft, titleText and titleRight (null without it).
 * onCreateView binds the views, then calls createPresenter(), initView(view), initData() and
 * initListener() in that order.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Created anew in each onCreateView from the host activity.
     */
    protected SpManager spManager;
    /**
     * Null when createPresenter returns null, which is why onDestroyView checks before detaching.
     */
    protected BasePresenter presenter;
    protected TextView titleText;
    protected TextView titleLeft;
    protected TextView titleRight;
    protected View titleBar;

    /**
     * Set in onCreateView and cleared after unbinding, so a second onDestroyView does not unbind
     * twice.
     */
    private Unbinder unbinder;
    /**
     * Built on the first showLoadingDialog call and dropped in onDestroyView, so the next view
     * gets a dialog tied to the current activity.
     */
    private Dialog loadingDialog;

    protected abstract int getLayoutId();

    /**
     * May return null.
     */
    protected abstract BasePresenter createPresenter();

    public abstract void initView(View view);

    public abstract void initData();

    public abstract void initListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before the hooks run, so bound fields are already set when initView uses
        // them.
        unbinder = ButterKnife.bind(this, view);
        spManager = new SpManager(getActivity());
        titleBar = view.findViewById(R.id.title_bar);
        titleLeft = (TextView) view.findViewById(R.id.tv_title_left);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        titleRight = (TextView) view.findViewById(R.id.tv_title_right);
        // The presenter is created before initView, initData and initListener so that each of them
        // can use it.
        presenter = createPresenter();
        initView(view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before its reference is dropped, so a showing dialog is not left
        // on screen after the view is gone.
        hideLoadingDialog();
        loadingDialog = null;
        // Disposing the subscriptions keeps late results from reaching views that no longer exist.
        if (presenter != null) {
            presenter.detach();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Starts cls for a result (request code 0), which comes back to this fragment's
     * onActivityResult.
     */
    public void openActivity(Context context, Class<?> cls, Bundle bundle) {
        // A null context falls back to the host activity.
        Intent intent = new Intent(context != null ? context : getActivity(), cls);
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
     * Text with a left and a right drawable; -1 means none.
     */
    public void setTextWithIcons(TextView textView, String text, int leftResId, int rightResId) {
        Helper.setTextWithIcons(textView, text, leftResId, rightResId);
    }

    /**
     * Loading dialog that back can close.
     */
    public void showLoadingDialog() {
        showLoadingDialog(true);
    }

    public void showLoadingDialog(boolean cancelable) {
        // A Dialog needs a live activity window, so nothing is shown while the fragment is
        // detached or its host is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getActivity(), R.style.BaseLoadingDialog);
            loadingDialog.setContentView(R.layout.layout_loading);
        }
        // Cancelability is set on every call, so the same dialog can be closable by back on one
        // call and not on the next.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Only a dialog that exists and is showing gets dismissed, so calling this when nothing is
        // shown does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Same as hideLoadingDialog; a subclass that implements BaseView gets its dismissLoading from
     * here.
     */
    public void dismissLoading() {
        hideLoadingDialog();
    }
}
