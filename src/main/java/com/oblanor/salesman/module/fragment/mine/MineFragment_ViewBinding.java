/*
 * Connects MineFragment to its layout. The constructor looks up each required view in the source
 * hierarchy, stores it in the fragment's field, and attaches a debounced click listener that
 * forwards to the fragment's single onViewClicked handler. Click-bound views are also kept in this
 * object's own fields so that unbind can later detach their listeners. unbind is meant to run once
 * after construction: it nulls the fragment's view fields, then strips the listeners, and a second
 * call throws IllegalStateException.
 */
package com.oblanor.salesman.module.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.widget.ReboundScrollView;
import com.oblanor.salesman.widget.refresh.RefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set in the constructor and nulled by unbind, which treats a null
   * value as proof that bindings were already cleared.
   */
  private MineFragment target;

  // Views with click listeners, kept so unbind() can clear them
  private View viewRecharge;

  private View viewMyOrders;

  private View viewUserName;

  private View viewHeaderImage;

  private View viewVerify;

  private View viewShareFriend;

  private View viewHelpCenter;

  private View viewAbout;

  private View viewSetting;

  private View viewMyGold;

  private View viewIntegral;

  /**
   * The header row, gold and coupon views below are bound for clicks only; the fragment has no
   * field for them, so these references are the only way unbind can reach their listeners.
   */
  private View viewMeHead;

  private View viewGold;

  private View viewCoupon;

  /**
   * Binds views in a fixed order. Each findRequiredView call throws, naming the quoted field and
   * method, if the id is absent from source, so a layout missing any one of these ids cannot be
   * bound at all. target is final because every listener closure captures it.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each click-bound view: found as a plain View, cast to the
    // field's declared type, saved for unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTexvRecharge' and method 'onViewClicked'");
    // castView checks the found view against the expected class, so a layout that uses tv_recharge
    // for another widget type fails here rather than at a later field access.
    target.mTexvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTexvRecharge'", TextView.class);
    viewRecharge = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has been posted to the main thread, so a quick double tap runs the handler once; doClick
    // passes the clicked view on so onViewClicked can branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_orders, "field 'mTexvMyOrders' and method 'onViewClicked'");
    target.mTexvMyOrders = Utils.castView(view, R.id.tv_my_orders, "field 'mTexvMyOrders'", TextView.class);
    viewMyOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onViewClicked'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are found and type-checked in one call and need no entry in
    // this object's own fields.
    target.mFlMeContent = Utils.findRequiredViewAsType(source, R.id.fl_me_content, "field 'mFlMeContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_header_image, "field 'mIvHeaderImage' and method 'onViewClicked'");
    target.mIvHeaderImage = Utils.castView(view, R.id.iv_header_image, "field 'mIvHeaderImage'", ImageView.class);
    viewHeaderImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMineView = Utils.findRequiredViewAsType(source, R.id.mine_view, "field 'mMineView'", ReboundScrollView.class);
    target.mSrfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'mSrfRefresh'", RefreshLayout.class);
    // Kept as a plain View with no type check, unlike the typed lookups around it.
    target.vMyOrderRedDot = Utils.findRequiredView(source, R.id.v_my_order_red_dot, "field 'vMyOrderRedDot'");
    view = Utils.findRequiredView(source, R.id.iv_verify, "field 'mIvVerify' and method 'onViewClicked'");
    target.mIvVerify = Utils.castView(view, R.id.iv_verify, "field 'mIvVerify'", ImageView.class);
    viewVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMyOrder = Utils.findRequiredViewAsType(source, R.id.my_order, "field 'mMyOrder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "field 'mTvShareFriend' and method 'onViewClicked'");
    target.mTvShareFriend = Utils.castView(view, R.id.tv_share_friend, "field 'mTvShareFriend'", TextView.class);
    viewShareFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "field 'mTvHelpCenter' and method 'onViewClicked'");
    target.mTvHelpCenter = Utils.castView(view, R.id.tv_help_center, "field 'mTvHelpCenter'", TextView.class);
    viewHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'mTvAbout' and method 'onViewClicked'");
    target.mTvAbout = Utils.castView(view, R.id.tv_about, "field 'mTvAbout'", TextView.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onViewClicked'");
    target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlItemType = Utils.findRequiredViewAsType(source, R.id.ll_item_type, "field 'mRlItemType'", LinearLayout.class);
    target.mVSpaceViewFirst = Utils.findRequiredView(source, R.id.v_space_view_first, "field 'mVSpaceViewFirst'");
    view = Utils.findRequiredView(source, R.id.tv_my_gold, "field 'mTvMyGold' and method 'onViewClicked'");
    target.mTvMyGold = Utils.castView(view, R.id.tv_my_gold, "field 'mTvMyGold'", TextView.class);
    viewMyGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVGoldSplitLine = Utils.findRequiredView(source, R.id.v_gold_split_line, "field 'mVGoldSplitLine'");
    target.mVShareSplitLine = Utils.findRequiredView(source, R.id.v_share_split_line, "field 'mVShareSplitLine'");
    view = Utils.findRequiredView(source, R.id.rl_integral, "field 'rlIntegral' and method 'onViewClicked'");
    target.rlIntegral = Utils.castView(view, R.id.rl_integral, "field 'rlIntegral'", RelativeLayout.class);
    viewIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'tvSigned'", TextView.class);
    target.mVTitleLine = Utils.findRequiredView(source, R.id.v_title_line, "field 'mVTitleLine'");
    target.mTvMeTitle = Utils.findRequiredViewAsType(source, R.id.tv_me_title, "field 'mTvMeTitle'", TextView.class);
    // The description names only a method and no fragment field is assigned, so the fragment can
    // reach this view only through the argument of its click handler.
    view = Utils.findRequiredView(source, R.id.rl_me_head, "method 'onViewClicked'");
    viewMeHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gold, "method 'onViewClicked'");
    viewGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "method 'onViewClicked'");
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Copies target into a local before clearing the field so the resets below still have it. Every
   * fragment field assigned in the constructor is reset, then each of the fourteen click-bound
   * views loses its listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any reset so a repeated call fails at the check above instead of nulling
    // fields twice.
    this.target = null;

    target.mTexvRecharge = null;
    target.mTexvMyOrders = null;
    target.mTvUserName = null;
    target.mFlMeContent = null;
    target.mIvHeaderImage = null;
    target.mMineView = null;
    target.mSrfRefresh = null;
    target.vMyOrderRedDot = null;
    target.mIvVerify = null;
    target.mMyOrder = null;
    target.mTvShareFriend = null;
    target.mTvHelpCenter = null;
    target.mTvAbout = null;
    target.mTvSetting = null;
    target.mRlItemType = null;
    target.mVSpaceViewFirst = null;
    target.mTvMyGold = null;
    target.mVGoldSplitLine = null;
    target.mVShareSplitLine = null;
    target.rlIntegral = null;
    target.tvSigned = null;
    target.mVTitleLine = null;
    target.mTvMeTitle = null;

    // Listener removal follows the field resets; each anonymous listener holds the fragment, so a
    // listener left attached would keep the fragment reachable from its view.
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewMyOrders.setOnClickListener(null);
    viewMyOrders = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewHeaderImage.setOnClickListener(null);
    viewHeaderImage = null;
    viewVerify.setOnClickListener(null);
    viewVerify = null;
    viewShareFriend.setOnClickListener(null);
    viewShareFriend = null;
    viewHelpCenter.setOnClickListener(null);
    viewHelpCenter = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewMyGold.setOnClickListener(null);
    viewMyGold = null;
    viewIntegral.setOnClickListener(null);
    viewIntegral = null;
    viewMeHead.setOnClickListener(null);
    viewMeHead = null;
    viewGold.setOnClickListener(null);
    viewGold = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
  }
}
