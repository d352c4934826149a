/*
 * Connects the CertificationActivity fields to views in the inflated layout and routes the refresh
 * and commit clicks to onViewClicked, in the ButterKnife binding style. The constructor looks up
 * each view by id and fails at once if one is missing or of the wrong type. unbind nulls the
 * fields and detaches the two click listeners so the activity and its views can be released.
 */
package com.oblanor.salesman.module.me.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.widget.AutoEditText;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  /**
   * The two clickable views are kept so unbind can clear their listeners.
   */
  private View refreshView;
  private View commitView;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target, View source) {
    this.target = target;

    View view;
    target.mAetRealName = Utils.findRequiredViewAsType(source, R.id.aet_real_name, "field 'mAetRealName'", AutoEditText.class);
    target.mAetIdCard = Utils.findRequiredViewAsType(source, R.id.aet_id_card, "field 'mAetIdCard'", AutoEditText.class);
    target.mAetCompanyName = Utils.findRequiredViewAsType(source, R.id.aet_company_name, "field 'mAetCompanyName'", AutoEditText.class);
    target.mAetInCode = Utils.findRequiredViewAsType(source, R.id.aet_in_code, "field 'mAetInCode'", AutoEditText.class);
    target.mIvPicCode = Utils.findRequiredViewAsType(source, R.id.iv_pic_code, "field 'mIvPicCode'", ImageView.class);
    // One lookup serves both the field and the click listener, and the description string names
    // both for the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_code_refresh, "field 'mIvCodeRefresh' and method 'onViewClicked'");
    target.mIvCodeRefresh = Utils.castView(view, R.id.iv_code_refresh, "field 'mIvCodeRefresh'", ImageView.class);
    refreshView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has handled
    // the first one, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAetRealName = null;
    target.mAetIdCard = null;
    target.mAetCompanyName = null;
    target.mAetInCode = null;
    target.mIvPicCode = null;
    target.mIvCodeRefresh = null;
    target.mBtnCommit = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
