/*
 * A quantity stepper for refunds, made of a minus button, an editable number field and a plus
 * button. Clicks step the field within mMinNum and mMaxNum and notify the listener with the new
 * count. A text watcher clamps typed values to the positive bounds and refreshes the button
 * images. Callers set bounds with setNumConstraint, since the default maximum of 0 blocks stepping
 * up.
 */
package app.zalletix.zpage.order.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.zalletix.R;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.StringUtils;

public class ChangeNumEditViewRefund extends FrameLayout implements View.OnClickListener {
    private EditText mEditNumEt;
    private ImageButton mIncreaseBtn;
    private ImageButton mReduceBtn;
    private int btn_color, edit_color;
    private OnEditNumChangeListener mListener;
    /**
     * Refreshed from the field on each button click and by setText; typing alone does not update
     * it.
     */
    private int mCurrentNum = 0;
    /**
     * While it is 0, the plus click always returns early, because a count of 0 or more is already
     * at or above it.
     */
    private int mMaxNum = 0;
    private int mMinNum = 0;
    private Context mContext;

    /**
     * Sets the bounds used by clicks, text clamping and button images, then restyles using the
     * last stored count rather than the field's text.
     */
    public void setNumConstraint(int min, int max) {
        mMinNum = min;
        mMaxNum = max;
        setBtnStyle(mCurrentNum);
    }

    public ChangeNumEditViewRefund(Context context) {
        super(context);
        this.mContext = context;
        init(null);
    }

    public ChangeNumEditViewRefund(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        // The button and field backgrounds of ChangeNumEditView both default to bg_rd_f2_f2_5p.
        TypedArray attributes = mContext.obtainStyledAttributes(attrs, R.styleable.ChangeNumEditView);
        btn_color = attributes.getResourceId(R.styleable.ChangeNumEditView_cnev_btnColor, R.drawable.bg_rd_f2_f2_5p);// 默认背景色
        edit_color = attributes.getResourceId(R.styleable.ChangeNumEditView_cnev_editColor, R.drawable.bg_rd_f2_f2_5p);// 默认背景色
        attributes.recycle();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_change_num_edit_refund, this);
        mIncreaseBtn = view.findViewById(R.id.jia_num_btn);
        mReduceBtn = view.findViewById(R.id.jian_num_btn);
        mEditNumEt = view.findViewById(R.id.edit_num_et);
        // 设置背景色
        mIncreaseBtn.setBackgroundResource(btn_color);
        mReduceBtn.setBackgroundResource(btn_color);
        mEditNumEt.setBackgroundResource(edit_color);
        mIncreaseBtn.setOnClickListener(this);
        mReduceBtn.setOnClickListener(this);
        mEditNumEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int num = BaseParser.parseInt(s.toString());
                    setBtnStyle(num);
                    // setBtnStyle runs on the raw value, then replacing the text re-enters this
                    // watcher with the bound, which passes both checks and stops. A bound applies
                    // only when positive, so with max 5 a typed 8 becomes 5, while a max of 0 lets
                    // any value stay.
                    if (mMaxNum > 0) {
                        if (num > mMaxNum)
                            mEditNumEt.setText(mMaxNum + "");
                    }
                    if (mMinNum > 0) {
                        if (num < mMinNum)
                            mEditNumEt.setText(mMinNum + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void setReduceBtnEnableStyle(boolean isEnable) {
        if (isEnable) {
            mReduceBtn.setImageResource(R.drawable.btn_subtract);
        } else {
            mReduceBtn.setImageResource(R.drawable.btn_subtract_disabled);
        }
    }

    private void setIncreaseBtnEnableStyle(boolean isEnable) {
        if (isEnable) {
            mIncreaseBtn.setImageResource(R.drawable.btn_add);
        } else {
            mIncreaseBtn.setImageResource(R.drawable.btn_add_disabled);
        }
    }

    @Override
    public void onClick(View v) {
        String currentStr = mEditNumEt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.jia_num_btn:
                // 增加->修改mEditNumEt的数量
                currentStr = StringUtils.isEmpty(currentStr) ? "0" : currentStr;
                // Empty text counts as 0. For example, with max 5 and field 4, the field becomes 5
                // and onIncreaseNumClick gets 5; with field 5 the click does nothing and no
                // listener is called.
                mCurrentNum = BaseParser.parseInt(currentStr);
                if (mCurrentNum >= mMaxNum) {
                    return;
                }
                ++mCurrentNum;
                mEditNumEt.setText(mCurrentNum + "");
                if (mListener != null) {
                    mListener.onIncreaseNumClick(mEditNumEt, mCurrentNum);
                }
                break;

            case R.id.jian_num_btn:
                // 减少->修改mEditNumEt的数量
                currentStr = StringUtils.isEmpty(currentStr) ? "0" : currentStr;
                mCurrentNum = BaseParser.parseInt(currentStr);
                // Steps down only when the count differs from mMinNum, so with min 1 a field of 1
                // ignores the click. The listener gets the new count after the field is updated.
                if (mCurrentNum != mMinNum) {
                    --mCurrentNum;
                } else {
                    return;
                }
                mEditNumEt.setText(mCurrentNum + "");
                if (mListener != null) {
                    mListener.onReduceNumClick(mEditNumEt, mCurrentNum);
                }
                break;
        }
    }

    public void setOnEditNumChangeListener(OnEditNumChangeListener listener) {
        mListener = listener;
    }

    public interface OnEditNumChangeListener {
        public void onIncreaseNumClick(EditText editNum, int currentNum);

        public void onReduceNumClick(EditText editNum, int currentNum);
    }

    /**
     * Empty text is ignored. Otherwise the field and mCurrentNum both take the value, and the
     * watcher then clamps and restyles.
     */
    public void setText(String text) {
        if (!StringUtils.isEmpty(text)) {
            mEditNumEt.setText(text);
            mCurrentNum = BaseParser.parseInt(text);
        }
    }

    public EditText getEditNumEt() {
        return mEditNumEt;
    }

    @Override
    public void setFocusable(boolean focusable) {
        mEditNumEt.setFocusable(focusable);
    }

    /**
     * Only turns focusability and the buttons' enabled state on; the button images are still set
     * by setBtnStyle.
     */
    public void setNormalEnAble() {
        mEditNumEt.setFocusable(true);
        mReduceBtn.setEnabled(true);
        mIncreaseBtn.setEnabled(true);
    }

    /**
     * Changes only the button images, not their enabled state. The minimum pass runs first, and
     * the maximum pass then sets both images again. With min 1 and max 5, a count of 1 shows minus
     * disabled and plus enabled, and a count of 5 shows plus disabled and minus enabled. With min
     * and max both 3, a count of 3 shows both disabled.
     */
    private void setBtnStyle(int num) {
        /**
         * mMinNum最低限度
         * mMaxNum 最大限度
         */

        if (num == mMinNum) {
            setReduceBtnEnableStyle(false);
            if (num < mMaxNum) {
                setIncreaseBtnEnableStyle(true);
            } else {
                setIncreaseBtnEnableStyle(false);
            }
        } else {
            setReduceBtnEnableStyle(true);
        }

        if (num >= mMaxNum) {
            setIncreaseBtnEnableStyle(false);
            if (num == mMinNum) {
                setReduceBtnEnableStyle(false);
            } else {
                setReduceBtnEnableStyle(true);
            }
        } else {
            setIncreaseBtnEnableStyle(true);
        }
        // A maximum of -1 forces the plus image to its enabled look whatever the count.
        if (mMaxNum == -1) {
            setIncreaseBtnEnableStyle(true);
        }
    }

    public int getCount() {
        // An empty field, or one that is not a whole number, counts as 0.
        return BaseParser.parseInt(mEditNumEt.getText().toString());
    }

}
