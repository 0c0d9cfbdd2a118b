/*
 * Connects PersonInfoActivity's annotated fields and its OnClick method to the views of its
 * layout. The constructor looks up each id under the root view and casts the view into the
 * matching activity field. For the seven clickable views, it installs a listener that forwards to
 * target.OnClick and keeps that view in its own field. unbind reverses this once: it nulls the
 * activity's fields, removes every listener and drops the stored view references.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  private View backClickView;
  private View nickNameClickView;
  private View birthdayClickView;
  private View addressClickView;
  private View photoClickView;
  private View showPwdClickView;
  private View llAlterClickView;

  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id; the description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive in quick
    // succession and then calls doClick, which forwards to the single OnClick switch on the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The title and phone views take no clicks, so they are fetched and cast in one step and no
    // listener reference is kept for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_personal_details_activity_nick_name, "field 'tv_personal_details_activity_nick_name' and method 'OnClick'");
    target.tv_personal_details_activity_nick_name = Utils.castView(view, R.id.tv_personal_details_activity_nick_name, "field 'tv_personal_details_activity_nick_name'", TextView.class);
    nickNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_personal_details_activity_phone, "field 'mPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_personal_details_activity_birthday, "field 'tv_personal_details_activity_birthday' and method 'OnClick'");
    target.tv_personal_details_activity_birthday = Utils.castView(view, R.id.tv_personal_details_activity_birthday, "field 'tv_personal_details_activity_birthday'", TextView.class);
    birthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_details_activity_address, "field 'tv_personal_details_activity_address' and method 'OnClick'");
    target.tv_personal_details_activity_address = Utils.castView(view, R.id.tv_personal_details_activity_address, "field 'tv_personal_details_activity_address'", TextView.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal_details_activity_photo, "field 'iv_personal_details_activity_photo' and method 'OnClick'");
    target.iv_personal_details_activity_photo = Utils.castView(view, R.id.iv_personal_details_activity_photo, "field 'iv_personal_details_activity_photo'", ImageView.class);
    photoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal_activity_show_new, "field 'ivShowPwd' and method 'OnClick'");
    target.ivShowPwd = Utils.castView(view, R.id.iv_personal_activity_show_new, "field 'ivShowPwd'", ImageView.class);
    showPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAlter, "field 'llAlter' and method 'OnClick'");
    target.llAlter = Utils.castView(view, R.id.llAlter, "field 'llAlter'", LinearLayout.class);
    llAlterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the binding cannot be unbound again.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tv_personal_details_activity_nick_name = null;
    target.mPhone = null;
    target.tv_personal_details_activity_birthday = null;
    target.tv_personal_details_activity_address = null;
    target.iv_personal_details_activity_photo = null;
    target.ivShowPwd = null;
    target.llAlter = null;

    // Each click view holds an anonymous listener that captured the activity as target; removing
    // the listeners releases that reference.
    backClickView.setOnClickListener(null);
    backClickView = null;
    nickNameClickView.setOnClickListener(null);
    nickNameClickView = null;
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    photoClickView.setOnClickListener(null);
    photoClickView = null;
    showPwdClickView.setOnClickListener(null);
    showPwdClickView = null;
    llAlterClickView.setOnClickListener(null);
    llAlterClickView = null;
  }
}
