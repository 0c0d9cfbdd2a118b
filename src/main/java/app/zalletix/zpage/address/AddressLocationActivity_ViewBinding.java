/*
 * Connects AddressLocationActivity's fields to views in its layout and routes their events to it.
 * The constructor looks up each view by id and assigns it to the matching field. It attaches
 * debounced click listeners that all call the activity's OnClick, plus a TextWatcher on the search
 * box that calls OnTextChanged after each edit. The view fields here keep the views that have
 * listeners, so unbind can detach those listeners and then clear the activity's fields.
 */
package app.zalletix.zpage.address;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;

public class AddressLocationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private AddressLocationActivity target;

    private View view7f0902dc;
    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher view7f0902dcTextWatcher;
    private View view7f09048f;
    private View view7f090490;
    private View view7f0903e7;
    private View view7f09062b;
    private View view7f09062d;

    public AddressLocationActivity_ViewBinding(AddressLocationActivity target) {
        // Uses the window's decor view as the root for all id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public AddressLocationActivity_ViewBinding(final AddressLocationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // description text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The search box is looked up once and used for a field, a click listener and a text
        // watcher.
        view = Utils.findRequiredView(source, R.id.et_address_search_activity_input, "field 'mSearchContent', method 'OnClick', and method 'OnTextChanged'");
        target.mSearchContent = Utils.castView(view, R.id.et_address_search_activity_input, "field 'mSearchContent'", EditText.class);
        view7f0902dc = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a fast double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view7f0902dcTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.OnTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view7f0902dcTextWatcher);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_address_location_activity_map, "field 'mMapView'", MapView.class);
        // A tap on the location button also goes to OnClick, which rebuilds LocationView there.
        view = Utils.findRequiredView(source, R.id.iv_address_location_activity_location, "field 'ivLocation' and method 'OnClick'");
        target.ivLocation = Utils.castView(view, R.id.iv_address_location_activity_location, "field 'ivLocation'", ImageView.class);
        view7f09048f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_address_location_activity_addressList, "field 'mRecycleView'", RecyclerView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_address_rl, "field 'mRelativeLayout'", RelativeLayout.class);
        target.mRecyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.activity_address_search_recycler, "field 'mRecyclerViewSearch'", RecyclerView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_address_search_activity_city, "field 'tvCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_address_search_activity_clear, "field 'ivAddressClear' and method 'OnClick'");
        target.ivAddressClear = Utils.castView(view, R.id.iv_address_search_activity_clear, "field 'ivAddressClear'", ImageView.class);
        view7f090490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        target.tvSelectCity = Utils.findRequiredViewAsType(source, R.id.tvSelectCity, "field 'tvSelectCity'", TextView.class);
        // The back button and the two row containers get click listeners but no fields in the
        // activity.
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'OnClick'");
        view7f0903e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address_search_activity_input, "method 'OnClick'");
        view7f09062b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address_search_activity_location, "method 'OnClick'");
        view7f09062d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddressLocationActivity target = this.target;
        // A second unbind throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to these views; any later use of
        // them in the activity sees null.
        target.tvTitle = null;
        target.mSearchContent = null;
        target.mMapView = null;
        target.ivLocation = null;
        target.mRecycleView = null;
        target.mRelativeLayout = null;
        target.mRecyclerViewSearch = null;
        target.tvCity = null;
        target.ivAddressClear = null;
        target.llEmpty = null;
        target.tvSelectCity = null;

        // Each stored view has its listener removed before its reference is dropped, so none of
        // them still calls back into the activity.
        view7f0902dc.setOnClickListener(null);
        ((TextView) view7f0902dc).removeTextChangedListener(view7f0902dcTextWatcher);
        view7f0902dcTextWatcher = null;
        view7f0902dc = null;
        view7f09048f.setOnClickListener(null);
        view7f09048f = null;
        view7f090490.setOnClickListener(null);
        view7f090490 = null;
        view7f0903e7.setOnClickListener(null);
        view7f0903e7 = null;
        view7f09062b.setOnClickListener(null);
        view7f09062b = null;
        view7f09062d.setOnClickListener(null);
        view7f09062d = null;
    }
}
