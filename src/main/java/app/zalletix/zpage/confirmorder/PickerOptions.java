/*
 * Configures a two-column options picker that uses a custom layout with close, title and submit
 * views. customListener looks these views up when the picker inflates the layout and sends close
 * and submit taps to the registered OnPickerOptionsClickListener. A selection-change listener
 * keeps the latest pair of indices for submit. The listener must be set before either button is
 * tapped.
 */
package app.zalletix.zpage.confirmorder;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PickerOptions extends com.bigkoo.pickerview.configure.PickerOptions {
    private ImageView ivClose;
    private TextView tvTitle;
    private Button btSubmit;

    private OnPickerOptionsClickListener listener;

    /**
     * Both start at 0 and change only when the selection changes, so submitting without scrolling
     * reports 0 and 0.
     */
    private int cOptions1;
    private int cOptions2;

    public PickerOptions(int type, Context context) {
        super(type);
        this.context = context;
        layoutRes = R.layout.layout_confirm_order_time;
        this.type = new boolean[]{true, true, false, false, false, false};

        // Both columns stop at their ends instead of wrapping around.
        cyclic1 = false;
        cyclic2 = false;
        cancelable = true;

        customListener = v -> {
            ivClose = v.findViewById(R.id.iv_confirm_order_date_picker_close);
            tvTitle = v.findViewById(R.id.tv_confirm_order_date_picker_title);
            btSubmit = v.findViewById(R.id.bt_confirm_order_date_picker_submit);
            ivClose.setOnClickListener(v1 -> listener.dismiss());
            btSubmit.setOnClickListener(v12 -> listener.submit(cOptions1, cOptions2));
        };
        this.optionsSelectChangeListener = (options1, options2, options3) -> {
            cOptions1 = options1;
            cOptions2 = options2;
        };

    }

    /**
     * tvTitle is assigned only inside customListener, so this works only after the picker has
     * inflated its layout.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnPickerOptionsClickListener(OnPickerOptionsClickListener listener) {
        this.listener = listener;
    }

    public static class OptionOnePickerViewData implements IPickerViewData {
        private final String content;

        public OptionOnePickerViewData(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        @Override
        public String getPickerViewText() {
            // 判断content中是否包含了日期信息
            if (checkContainsData()) {
                // Returns everything after the first hyphen in the whole text. When the text
                // begins with a four-digit year, this drops the year and its hyphen.
                return content.substring(content.indexOf("-") + 1);
            } else {
                return content;
            }
        }

        private boolean checkContainsData() {
            // find looks for the pattern anywhere in the text, not only at the start. It requires
            // four digits, then one or two digits, then one or two digits, separated by hyphens.
            String regex = "\\d{4}-\\d{1,2}-\\d{1,2}";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(content);
            return matcher.find();
        }

    }


    public interface OnPickerOptionsClickListener {
        void dismiss();

        void submit(int cOptions1, int cOptions2);
    }

}
