/*
 * Binds the QR image view to QrCodeActivity's field and routes debounced clicks on the save button
 * to onViewClicked. The button itself is held only here, for unbinding. unbind clears both once
 * and throws on a second call.
 */
package com.oblanor.salesman.module.me.sharing.qr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanor.salesman.R;
import com.oblanor.salesman.widget.MimageView;

public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity has no field for this button.
   */
  private View savePictureView;

  @UiThread
  public QrCodeActivity_ViewBinding(final QrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mIvQrPicture = Utils.findRequiredViewAsType(source, R.id.iv_qr_picture, "field 'mIvQrPicture'", MimageView.class);
    // A missing button id makes the lookup throw, with a message naming the method the button
    // backs.
    view = Utils.findRequiredView(source, R.id.btn_save_picture, "method 'onViewClicked'");
    savePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field is cleared, so a repeated unbind hits the guard above.
    this.target = null;

    target.mIvQrPicture = null;

    savePictureView.setOnClickListener(null);
    savePictureView = null;
  }
}
