/*
 * Binds the address-editing activity's layout views to its fields and sends taps on eight of those
 * views to the activity's single OnClick handler. The constructor looks up every view once, stores
 * it on the target, and attaches a debouncing listener to each clickable one. It also keeps its
 * own references to the clickable views so that unbind can detach their listeners later. The
 * constructor must run first, and unbind may run only once, because a second call throws.
 */
package app.zalletix.zpage.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.zalletix.view.customeview.SwitchButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class BuildAddressActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs. Null means the bindings are already cleared, and
     * unbind uses that as its guard.
     */
    private BuildAddressActivity target;

    /**
     * Each of these eight views is kept only so unbind can remove the click listener set on it.
     * The fields written onto target are cleared separately.
     */
    private View disTvView;
    private View cardJustView;
    private View cardReverseView;
    private View cardJustDeleteView;
    private View cardReverseDeleteView;
    private View backView;
    private View locationView;
    private View addView;

    /**
     * Uses the window's decor view as the lookup root, so ids are searched across the whole
     * activity layout. The layout must already be set when this runs, or the required lookups
     * fail.
     */
    public BuildAddressActivity_ViewBinding(BuildAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws when the id is missing from source or the view has the wrong
     * type. A layout change that drops or retypes one of these views therefore fails here at bind
     * time instead of later as a null field.
     */
    public BuildAddressActivity_ViewBinding(final BuildAddressActivity target, View source) {
        this.target = target;

        // The title id is taken from the imported io.rong.imkit R class, while every other id here
        // comes from app.zalletix.R.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_build_address_activity_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_build_address_activity_phone, "field 'etPhone'", EditText.class);
        target.tvCity = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_build_address_activity_city, "field 'tvCity'", TextView.class);
        // A view that is both a field and a click target is found once as a plain View and then
        // cast. That way the stored field and the view given the listener are the same instance.
        // The description string names both uses so a lookup failure reports them.
        View disTvView = Utils.findRequiredView(source, app.zalletix.R.id.tv_build_address_activity_dis, "field 'mDisTv' and method 'OnClick'");
        target.mDisTv = Utils.castView(disTvView, app.zalletix.R.id.tv_build_address_activity_dis, "field 'mDisTv'", TextView.class);
        this.disTvView = disTvView;
        // The debouncing listener ignores clicks that arrive before it re-enables after a previous
        // click, so rapid taps do not run OnClick repeatedly.
        disTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same target.OnClick. That handler must tell the
                // views apart by the View it receives.
                target.OnClick(p0);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_build_address_activity_address, "field 'etAddress'", EditText.class);
        target.rgTag = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rg_build_address_activity_tag, "field 'rgTag'", RadioGroup.class);
        target.ckDefault = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ck_build_address_activity_default, "field 'ckDefault'", SwitchButton.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_build_address_activity_c, "field 'mLinearLayout'", LinearLayout.class);
        target.rb_home = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rb_build_address_activity_tag_home, "field 'rb_home'", RadioButton.class);
        target.rb_company = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rb_build_address_activity_tag_company, "field 'rb_company'", RadioButton.class);
        target.rb_school = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rb_build_address_activity_tag_school, "field 'rb_school'", RadioButton.class);
        target.ed_build_address_activity_name = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ed_build_address_activity_name, "field 'ed_build_address_activity_name'", EditText.class);
        target.ed_build_address_activity_card = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ed_build_address_activity_card, "field 'ed_build_address_activity_card'", EditText.class);
        // The four card image views below follow the same pattern: each is a field on the activity
        // and also a click target.
        View cardJustView = Utils.findRequiredView(source, app.zalletix.R.id.iv_build_address_activity_card_just, "field 'iv_build_address_activity_card_just' and method 'OnClick'");
        target.iv_build_address_activity_card_just = Utils.castView(cardJustView, app.zalletix.R.id.iv_build_address_activity_card_just, "field 'iv_build_address_activity_card_just'", ImageView.class);
        this.cardJustView = cardJustView;
        cardJustView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View cardReverseView = Utils.findRequiredView(source, app.zalletix.R.id.iv_build_address_activity_card_reverse, "field 'iv_build_address_activity_card_reverse' and method 'OnClick'");
        target.iv_build_address_activity_card_reverse = Utils.castView(cardReverseView, app.zalletix.R.id.iv_build_address_activity_card_reverse, "field 'iv_build_address_activity_card_reverse'", ImageView.class);
        this.cardReverseView = cardReverseView;
        cardReverseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View cardJustDeleteView = Utils.findRequiredView(source, app.zalletix.R.id.iv_build_address_activity_card_just_delete, "field 'iv_build_address_activity_card_just_delete' and method 'OnClick'");
        target.iv_build_address_activity_card_just_delete = Utils.castView(cardJustDeleteView, app.zalletix.R.id.iv_build_address_activity_card_just_delete, "field 'iv_build_address_activity_card_just_delete'", ImageView.class);
        this.cardJustDeleteView = cardJustDeleteView;
        cardJustDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View cardReverseDeleteView = Utils.findRequiredView(source, app.zalletix.R.id.iv_build_address_activity_card_reverse_delete, "field 'iv_build_address_activity_card_reverse_delete' and method 'OnClick'");
        target.iv_build_address_activity_card_reverse_delete = Utils.castView(cardReverseDeleteView, app.zalletix.R.id.iv_build_address_activity_card_reverse_delete, "field 'iv_build_address_activity_card_reverse_delete'", ImageView.class);
        this.cardReverseDeleteView = cardReverseDeleteView;
        cardReverseDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The back, location and add views are bound only for clicks. They get no field on the
        // activity, only the listener reference kept here.
        View backView = Utils.findRequiredView(source, app.zalletix.R.id.ibt_back, "method 'OnClick'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View locationView = Utils.findRequiredView(source, app.zalletix.R.id.tv_build_address_activity_location, "method 'OnClick'");
        this.locationView = locationView;
        locationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View addView = Utils.findRequiredView(source, app.zalletix.R.id.bt_address_list_activity_add, "method 'OnClick'");
        this.addView = addView;
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and the field nulled before anything else, so a second unbind hits
        // the guard and throws instead of touching an already-released activity.
        BuildAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields means the activity no longer references its views
        // after unbinding.
        target.tvTitle = null;
        target.etName = null;
        target.etPhone = null;
        target.tvCity = null;
        target.mDisTv = null;
        target.etAddress = null;
        target.rgTag = null;
        target.ckDefault = null;
        target.mLinearLayout = null;
        target.rb_home = null;
        target.rb_company = null;
        target.rb_school = null;
        target.ed_build_address_activity_name = null;
        target.ed_build_address_activity_card = null;
        target.iv_build_address_activity_card_just = null;
        target.iv_build_address_activity_card_reverse = null;
        target.iv_build_address_activity_card_just_delete = null;
        target.iv_build_address_activity_card_reverse_delete = null;

        // Each anonymous listener captures target, so removing it drops the view's reference to
        // the activity. Nulling the stored view then drops this binding's reference to the view.
        disTvView.setOnClickListener(null);
        disTvView = null;
        cardJustView.setOnClickListener(null);
        cardJustView = null;
        cardReverseView.setOnClickListener(null);
        cardReverseView = null;
        cardJustDeleteView.setOnClickListener(null);
        cardJustDeleteView = null;
        cardReverseDeleteView.setOnClickListener(null);
        cardReverseDeleteView = null;
        backView.setOnClickListener(null);
        backView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
