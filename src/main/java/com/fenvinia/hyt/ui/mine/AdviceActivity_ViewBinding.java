/*
 * Binds the views of an AdviceActivity layout to the target's fields and sends taps on the back
 * and submit views to target.onClick through debouncing listeners. The constructor looks up each
 * required view in source and stores it on the target. The two clickable views are also kept here
 * so that unbind can detach their listeners. unbind nulls the target's fields, clears both
 * listeners and then drops the target, so only the first call succeeds.
 */
package com.fenvinia.hyt.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvinia.hyt.R;

public class AdviceActivity_ViewBinding<T extends AdviceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the back view after target.backLl has been nulled.
   */
  private View view2131624241;

  /**
   * Kept so unbind can still reach the submit view after target.submitTv has been nulled.
   */
  private View view2131624072;

  @UiThread
  public AdviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, and it ends up in the
    // error if the view is missing.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onClick'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131624241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.chooseRg = Utils.findRequiredViewAsType(source, R.id.choose_rg, "field 'chooseRg'", RadioGroup.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    view2131624072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind sets this.target to null as its last step, so a second call fails here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.titleTv = null;
    target.chooseRg = null;
    target.inputEt = null;
    target.countTv = null;
    target.submitTv = null;

    view2131624241.setOnClickListener(null);
    view2131624241 = null;
    view2131624072.setOnClickListener(null);
    view2131624072 = null;

    this.target = null;
  }
}
