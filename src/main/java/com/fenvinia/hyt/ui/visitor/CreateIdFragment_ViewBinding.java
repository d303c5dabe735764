/*
 * Wires the views of a CreateIdFragment layout into the fragment's fields and routes clicks to it.
 * The constructor looks each view up by id in the given root, casts it to the field type and
 * stores it on the target. Four of the views also get debounced click listeners that all call the
 * same target.onClick(View). unbind() reverses this once: it clears the target's fields, detaches
 * those four listeners and drops the target, so a second call throws.
 */
package com.fenvinia.hyt.ui.visitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.fenvinia.hyt.R;

public class CreateIdFragment_ViewBinding<T extends CreateIdFragment> implements Unbinder {
  protected T target;

  /**
   * Raw references to the four clickable views, kept apart from the target's fields so unbind()
   * can still reach them to remove listeners after those fields are nulled.
   */
  private View view2131624174;

  private View view2131624166;

  private View view2131624169;

  private View view2131624172;

  @UiThread
  public CreateIdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when a required view is absent from
    // source, so a missing or wrongly typed id fails here rather than later as a null field.
    target.carNumEt = Utils.findRequiredViewAsType(source, R.id.car_num_et, "field 'carNumEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    // Looked up untyped first because the same view is needed both as the typed field and as the
    // listener host; the other three clickable views follow this same three-step pattern.
    view = Utils.findRequiredView(source, R.id.create_tv, "field 'createTv' and method 'onClick'");
    target.createTv = Utils.castView(view, R.id.create_tv, "field 'createTv'", TextView.class);
    view2131624174 = view;
    // Each listener forwards the clicked view, so target.onClick must tell the four sources apart
    // by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.driveSwitch = Utils.findRequiredViewAsType(source, R.id.drive_switch, "field 'driveSwitch'", SwitchView.class);
    target.carInfoLl = Utils.findRequiredViewAsType(source, R.id.car_info_ll, "field 'carInfoLl'", LinearLayout.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.reasonIv = Utils.findRequiredViewAsType(source, R.id.reason_iv, "field 'reasonIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reason_ll, "field 'reasonLl' and method 'onClick'");
    target.reasonLl = Utils.castView(view, R.id.reason_ll, "field 'reasonLl'", LinearLayout.class);
    view2131624166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.doorTv = Utils.findRequiredViewAsType(source, R.id.door_tv, "field 'doorTv'", TextView.class);
    target.doorIv = Utils.findRequiredViewAsType(source, R.id.door_iv, "field 'doorIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.door_ll, "field 'doorLl' and method 'onClick'");
    target.doorLl = Utils.castView(view, R.id.door_ll, "field 'doorLl'", LinearLayout.class);
    view2131624169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.timeIv = Utils.findRequiredViewAsType(source, R.id.time_iv, "field 'timeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.time_ll, "field 'timeLl' and method 'onClick'");
    target.timeLl = Utils.castView(view, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    view2131624172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parentLl = Utils.findRequiredViewAsType(source, R.id.parent_ll, "field 'parentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the check; a null target means unbind() already ran, so calling it
    // twice throws instead of silently passing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carNumEt = null;
    target.phoneEt = null;
    target.createTv = null;
    target.nameEt = null;
    target.driveSwitch = null;
    target.carInfoLl = null;
    target.reasonTv = null;
    target.reasonIv = null;
    target.reasonLl = null;
    target.doorTv = null;
    target.doorIv = null;
    target.doorLl = null;
    target.timeTv = null;
    target.timeIv = null;
    target.timeLl = null;
    target.parentLl = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which capture the
    // target.
    view2131624174.setOnClickListener(null);
    view2131624174 = null;
    view2131624166.setOnClickListener(null);
    view2131624166 = null;
    view2131624169.setOnClickListener(null);
    view2131624169 = null;
    view2131624172.setOnClickListener(null);
    view2131624172 = null;

    this.target = null;
  }
}
