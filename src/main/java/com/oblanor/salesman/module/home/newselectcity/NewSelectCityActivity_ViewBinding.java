/*
 * Binds NewSelectCityActivity's three annotated views and routes clicks on the back arrow and on
 * the title's right button to onViewClicked; unbind undoes all of it.
 */
package com.oblanor.salesman.module.home.newselectcity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.widget.AutoEditText;

public class NewSelectCityActivity_ViewBinding implements Unbinder {
    private NewSelectCityActivity target;

    private View imgLeftView;
    private View titleRightView;

    @UiThread
    public NewSelectCityActivity_ViewBinding(final NewSelectCityActivity target, View source) {
        this.target = target;

        View view;
        target.mFilterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mFilterEdit'", AutoEditText.class);
        target.mExListView = Utils.findRequiredViewAsType(source, R.id.ex_list_view, "field 'mExListView'", ExpandableListView.class);
        target.mRvCityListView = Utils.findRequiredViewAsType(source, R.id.rv_city_list, "field 'mRvCityListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        imgLeftView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
        // run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewSelectCityActivity target = this.target;
        // A second unbind throws. Afterwards the activity's fields are null and neither view keeps
        // a listener that refers to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFilterEdit = null;
        target.mExListView = null;
        target.mRvCityListView = null;

        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
