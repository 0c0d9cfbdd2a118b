/*
 * Shows a bottom dialog with a wheel of bank cards and reports the chosen card through
 * OnBankCardSeletedListener. show builds the dialog and wheel on its first call and reuses them
 * afterwards, so the wheel keeps its last position between showings. BankAdapter reads the same
 * datas list and context as the picker, and the OK button takes the list entry at the wheel's
 * current index, so the list must still hold that entry when the button is pressed.
 */
package app.zalletix.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.BankCardBeanRequest;
import app.zalletix.view.controls.wheelview.AbstractWheelTextAdapter;
import app.zalletix.view.controls.wheelview.WheelView;
import app.draleria.bussinessutils.utils.PicassoUtils;

import java.util.List;

public class BankCardPicker {

    private Context context;

    /**
     * Held by reference, not copied; the adapter rows and the OK button both index into this list.
     */
    private List<BankCardBeanRequest> datas;
    private Dialog bankCardPickerDialog;
    private WheelView wheelview_bankcard;
    /**
     * Read when OK is clicked, so it may be set before or after show.
     */
    private OnBankCardSeletedListener onSelectedListener;

    public BankCardPicker(Context context, List<BankCardBeanRequest> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnSelectedListener(OnBankCardSeletedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void show() {
        // A null or empty list makes show do nothing, so no dialog appears.
        if (datas!=null&&datas.size()!=0){
            if (bankCardPickerDialog == null) {
                bankCardPickerDialog = new Dialog(context, R.style.Achievement_Dialog);
                final View mView = LayoutInflater.from(context).inflate(R.layout.dialog_bankcard_picker, null);
                bankCardPickerDialog.setContentView(mView);
                bankCardPickerDialog.setCanceledOnTouchOutside(true);
                bankCardPickerDialog.setCancelable(true);
                Window mWindow = bankCardPickerDialog.getWindow();
                mWindow.setGravity(Gravity.BOTTOM);
                // Full screen width and content height, anchored to the bottom of the screen.
                mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                wheelview_bankcard = mView.findViewById(R.id.wheelview_bankcard);
                wheelview_bankcard.setBackgroundColor(context.getResources().getColor(R.color.white));
                wheelview_bankcard.setDrawShadows(false);
                wheelview_bankcard.setVisibleItems(5);
                wheelview_bankcard.setCurrentItem(3);
                wheelview_bankcard.setViewAdapter(new BankAdapter(context));

                Button btn_ok_bankcard = mView.findViewById(R.id.btn_ok_bankcard);

                btn_ok_bankcard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSelectedListener != null) {
                            onSelectedListener.onBankCardSelected(datas.get(wheelview_bankcard.getCurrentItem()));
                        }
                        // The dialog is dismissed after every OK click, whether or not a listener
                        // is set.
                        bankCardPickerDialog.dismiss();
                    }
                });
            }

            bankCardPickerDialog.show();
        }

    }

    /**
     * 银行卡列表适配器
     */
    class BankAdapter extends AbstractWheelTextAdapter {

        public BankAdapter(Context context) {
            // Each wheel row is inflated from layout_picker_bankcard.
            super(context, R.layout.layout_picker_bankcard, 0);
        }

        @Override
        public int getItemsCount() {
            return datas != null ? datas.size() : 0;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {

            // The base adapter supplies the row view; the bank name and logo are then filled in
            // from the entry at index, with the logo loaded through PicassoUtils.
            View currentView = super.getItem(index, convertView, parent);
            TextView tv_bank_name = currentView.findViewById(R.id.tv_bank_name);
            ImageView iv_bankcard = currentView.findViewById(R.id.iv_bankcard);

            tv_bank_name.setText(datas.get(index).getBankName());
            PicassoUtils.loadImage(context,datas.get(index).getLogo(),iv_bankcard);
            return currentView;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Text form of a row is the bank name alone.
            return datas.get(index).getBankName();
        }
    }

    public interface OnBankCardSeletedListener {
        void onBankCardSelected(BankCardBeanRequest bankCardBean);
    }
}
