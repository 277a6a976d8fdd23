/*
 * Binds the login screen's views into fields of a LoginActivity and sends taps on eight views to
 * its single onViewClicked handler. The constructor looks each view up by id in the source view
 * and fails with a message naming the field when a view is missing or of the wrong type. It also
 * keeps every clicked view in a field of its own. unbind then nulls every target field and
 * detaches every listener, and it can run only once per binding.
 */
package com.lorrinor.eduol.feature.user.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.widget.CountDownTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private LoginActivity target;

  /**
   * Each view field below keeps one clicked view so unbind can remove its listener, including the
   * four views that have no matching activity field.
   */
  private View rtvLoginView;

  private View tvLoginAgreementView;

  private View tvLoginPrivacyView;

  private View yijiandengluView;

  private View forgetPwdView;

  private View yanzhengmaLinearLayoutView;

  private View mimaLinearLayoutView;

  private View sdkTextViewView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, the window's decor view is searched, so this constructor must run
    // after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, and the matching field stores that view before the
    // variable moves on.
    View view;
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    // The description names both the field and the handler, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.rtv_login, "field 'rtvLogin' and method 'onViewClicked'");
    target.rtvLogin = Utils.castView(view, R.id.rtv_login, "field 'rtvLogin'", RTextView.class);
    rtvLoginView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each handler passes the clicked view itself, so onViewClicked must tell the eight
        // sources apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_agreement, "field 'tvLoginAgreement' and method 'onViewClicked'");
    target.tvLoginAgreement = Utils.castView(view, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
    tvLoginAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_privacy, "field 'tvLoginPrivacy' and method 'onViewClicked'");
    target.tvLoginPrivacy = Utils.castView(view, R.id.tv_login_privacy, "field 'tvLoginPrivacy'", TextView.class);
    tvLoginPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single step.
    target.cbLoginProtect = Utils.findRequiredViewAsType(source, R.id.cb_login_protect, "field 'cbLoginProtect'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.yijiandenglu, "field 'yijiandenglu' and method 'onViewClicked'");
    target.yijiandenglu = Utils.castView(view, R.id.yijiandenglu, "field 'yijiandenglu'", RTextView.class);
    yijiandengluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.count_dowm_text_view = Utils.findRequiredViewAsType(source, R.id.count_dowm_text_view, "field 'count_dowm_text_view'", CountDownTextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.yanzhengmaTextView = Utils.findRequiredViewAsType(source, R.id.yanzhengmaTextView, "field 'yanzhengmaTextView'", TextView.class);
    target.mimaTextView = Utils.findRequiredViewAsType(source, R.id.mimaTextView, "field 'mimaTextView'", TextView.class);
    // These two are bound as plain View, so no cast to a subclass is made.
    target.yanzhengma = Utils.findRequiredView(source, R.id.yanzhengma, "field 'yanzhengma'");
    target.mima = Utils.findRequiredView(source, R.id.mima, "field 'mima'");
    // Only a handler is attached here, and since the activity has no field for this view,
    // forgetPwdView is the binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "method 'onViewClicked'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yanzhengmaLinearLayout, "method 'onViewClicked'");
    yanzhengmaLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mimaLinearLayout, "method 'onViewClicked'");
    mimaLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdkTextView, "method 'onViewClicked'");
    sdkTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first releases the activity even if a later line throws.
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree.
    target.etLoginPhone = null;
    target.etLoginCode = null;
    target.rtvLogin = null;
    target.tvLoginAgreement = null;
    target.tvLoginPrivacy = null;
    target.cbLoginProtect = null;
    target.yijiandenglu = null;
    target.count_dowm_text_view = null;
    target.layout = null;
    target.yanzhengmaTextView = null;
    target.mimaTextView = null;
    target.yanzhengma = null;
    target.mima = null;

    // Each listener captured the activity, so removing it from its view and dropping the stored
    // view breaks that reference chain.
    rtvLoginView.setOnClickListener(null);
    rtvLoginView = null;
    tvLoginAgreementView.setOnClickListener(null);
    tvLoginAgreementView = null;
    tvLoginPrivacyView.setOnClickListener(null);
    tvLoginPrivacyView = null;
    yijiandengluView.setOnClickListener(null);
    yijiandengluView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    yanzhengmaLinearLayoutView.setOnClickListener(null);
    yanzhengmaLinearLayoutView = null;
    mimaLinearLayoutView.setOnClickListener(null);
    mimaLinearLayoutView = null;
    sdkTextViewView.setOnClickListener(null);
    sdkTextViewView = null;
  }
}
