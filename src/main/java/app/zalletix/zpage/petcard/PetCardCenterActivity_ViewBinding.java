/*
 * Binds the pet-card center screen's views into fields of a PetCardCenterActivity and sends clicks
 * on the unfold, bind-card and back views to the activity's single onViewClicked handler. The
 * one-argument constructor uses the window's decor view as the root for every lookup. The
 * two-argument constructor finds each id, casts it where the field has a type, and keeps each
 * clickable view so that unbind can detach its listener. unbind may run only once, because a
 * second call finds the target already null and throws.
 */
package app.zalletix.zpage.petcard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PetCardCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings have already been cleared.
   */
  private PetCardCenterActivity target;

  /**
   * These clickable views are held here only so unbind can remove their listeners later; the back
   * view has no field on the activity.
   */
  private View btnUnfoldView;
  private View btnBindPetcardView;
  private View ibtBackView;

  public PetCardCenterActivity_ViewBinding(PetCardCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PetCardCenterActivity_ViewBinding(final PetCardCenterActivity target, View source) {
    this.target = target;

    View view;
    target.rvCardListUseful = Utils.findRequiredViewAsType(source, R.id.rv_card_list_useful, "field 'rvCardListUseful'", RecyclerView.class);
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_unfold, "field 'btnUnfold' and method 'onViewClicked'");
    target.btnUnfold = Utils.castView(view, R.id.btn_unfold, "field 'btnUnfold'", TextView.class);
    btnUnfoldView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, so one tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvCardListUseless = Utils.findRequiredViewAsType(source, R.id.rv_card_list_useless, "field 'rvCardListUseless'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_petcard, "field 'btnBindPetcard' and method 'onViewClicked'");
    target.btnBindPetcard = Utils.castView(view, R.id.btn_bind_petcard, "field 'btnBindPetcard'", Button.class);
    btnBindPetcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // The back view gets only a click listener and no field, so the activity tells it apart by
    // view id inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PetCardCenterActivity target = this.target;
    // Clearing the target before nulling the fields makes any later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCardListUseful = null;
    target.btnUnfold = null;
    target.rvCardListUseless = null;
    target.btnBindPetcard = null;
    target.tvTitle = null;
    target.ivShare = null;

    // Removing the listeners stops the views from keeping the old activity reachable through the
    // anonymous click handlers.
    btnUnfoldView.setOnClickListener(null);
    btnUnfoldView = null;
    btnBindPetcardView.setOnClickListener(null);
    btnBindPetcardView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
