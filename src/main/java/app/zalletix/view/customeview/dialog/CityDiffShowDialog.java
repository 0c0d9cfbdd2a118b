/*
 * Shows a centered dialog that puts a current city name next to a cached one and offers three
 * choices. The constructor sets the style, layout, outside-touch cancelling and animation, then
 * init looks up the views and attaches one click handler to all three choices. setCityName fills
 * the two labels afterwards. The "now" and "other" choices call the listener and then dismiss; the
 * third choice only dismisses.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

public class CityDiffShowDialog extends BaseDialog {

    /**
     * Receives the now and other choices; the click handler calls it with no null check, so
     * setListener must run before either view can be tapped.
     */
    private OnCityDiffDialogClickListener listener;
    private TextView tvCurrentName;
    private TextView tvCacheName;



    public CityDiffShowDialog(Context context) {
        super(context, R.style.dialog_common);
        contentView(R.layout.dialog_city_different_show);
        canceledOnTouchOutside(true);
        animType(AnimInType.CENTER);
        // Runs after contentView so that findViewById in init finds the inflated views.
        init(context);
    }

    public void setListener(OnCityDiffDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * One handler shared by all three clickable views; it dispatches on the clicked view's id.
     */
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_city_diff_dialog_location_now:
                    listener.OnNowCityClick();
                    dismiss();
                    break;
                // This choice tells the listener nothing and only closes the dialog.
                case R.id.ll_city_diff_dialog_location_always:
                    dismiss();
                    break;
                case R.id.tv_city_diff_dialog_location_other:
                    listener.OnOtherCityClick();
                    dismiss();
                    break;
            }
        }
    };

    public void init(Context mContext) {

        LinearLayout llNow = findViewById(R.id.ll_city_diff_dialog_location_now);
        LinearLayout llAfter=findViewById(R.id.ll_city_diff_dialog_location_always);
        TextView tvOther=findViewById(R.id.tv_city_diff_dialog_location_other);

        tvCurrentName = findViewById(R.id.tv_city_diff_dialog_location_currentName);
        tvCacheName = findViewById(R.id.tv_city_diff_dialog_location_cacheName);



        llNow.setOnClickListener(onClickListener);
        llAfter.setOnClickListener(onClickListener);
        tvOther.setOnClickListener(onClickListener);



    }
    /**
     * Only sets text; it relies on init having looked up both labels, which the constructor does.
     */
    public void setCityName(String currentCity, String cacheCity) {
         tvCurrentName.setText(currentCity);
         tvCacheName.setText(cacheCity);
    }

    public interface OnCityDiffDialogClickListener {

        void OnNowCityClick();

        void OnOtherCityClick();

    }
}
