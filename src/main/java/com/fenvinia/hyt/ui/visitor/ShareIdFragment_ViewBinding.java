/*
 * Binds the eight text views of a ShareIdFragment layout into its fields and hooks the share row
 * to its onClick(). The constructor fills the fields from the given root and attaches one
 * debounced listener. unbind() clears the fields, removes that listener and drops the target, and
 * throws if run a second time.
 */
package com.fenvinia.hyt.ui.visitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvinia.hyt.R;

public class ShareIdFragment_ViewBinding<T extends ShareIdFragment> implements Unbinder {
  protected T target;

  /**
   * The share row has no field on the fragment, so this reference is the only way unbind() can
   * reach it to remove its listener.
   */
  private View view2131624184;

  @UiThread
  public ShareIdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.room_name_tv, "field 'roomNameTv'", TextView.class);
    target.visitorNameTv = Utils.findRequiredViewAsType(source, R.id.visitor_name_tv, "field 'visitorNameTv'", TextView.class);
    target.withCarTv = Utils.findRequiredViewAsType(source, R.id.with_car_tv, "field 'withCarTv'", TextView.class);
    target.carNumTv = Utils.findRequiredViewAsType(source, R.id.car_num_tv, "field 'carNumTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.doorNameTv = Utils.findRequiredViewAsType(source, R.id.door_name_tv, "field 'doorNameTv'", TextView.class);
    target.visitorPhoneTv = Utils.findRequiredViewAsType(source, R.id.visitor_phone_tv, "field 'visitorPhoneTv'", TextView.class);
    // The description names only the method because this view is bound for its click alone; the
    // listener calls onClick() without passing the view.
    view = Utils.findRequiredView(source, R.id.share_ll, "method 'onClick'");
    view2131624184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.createTimeTv = null;
    target.roomNameTv = null;
    target.visitorNameTv = null;
    target.withCarTv = null;
    target.carNumTv = null;
    target.reasonTv = null;
    target.doorNameTv = null;
    target.visitorPhoneTv = null;

    view2131624184.setOnClickListener(null);
    view2131624184 = null;

    this.target = null;
  }
}
