/*
 * Provides a count input made of an edit box between a minus and a plus button, with bounds from
 * setNumConstraint that are both 0 until set. A click parses the box, steps the value and writes
 * it back, which runs the text watcher; the watcher rejects a leading zero, caps values above a
 * positive maximum and refreshes the button images through setBtnStyle. mCurrentNum changes only
 * on clicks and setText, not on typing, so each click re-reads the box before stepping. A listener
 * hears increases, decreases and presses of plus at the maximum.
 */
package app.zalletix.view.controls;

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

/**
 * 数量增减控件
 */
public class ChangeNumEditView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private EditText mEditNumEt;

    private ImageButton mIncreaseBtn;
    private ImageButton mReduceBtn;
    private OnEditNumChangeListener mListener;

    private int mCurrentNum = 0;
    private int mMaxNum = 0;
    private int mMinNum = 0;

    /**
     * Drawable resource ids for the button and edit box backgrounds, read from the cnev_btnColor
     * and cnev_editColor attributes.
     */
    private int btn_color;
    private int edit_color;

    public ChangeNumEditView(Context context) {
        super(context);
        this.mContext = context;
        init(null);
    }

    public ChangeNumEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    /**
     * Only the button images are refreshed here, from mCurrentNum; a value already in the box is
     * not clamped to the new bounds.
     */
    public void setNumConstraint(int minNum, int maxNum) {
        mMinNum = minNum;
        mMaxNum = maxNum;
        setBtnStyle(mCurrentNum);
    }

    public void init(AttributeSet attrs) {

        // The button and edit box backgrounds both fall back to the same drawable when not set.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ChangeNumEditView);
        btn_color=typedArray.getResourceId(R.styleable.ChangeNumEditView_cnev_btnColor, R.drawable.bg_rd_f2_f2_5p);
        edit_color=typedArray.getResourceId(R.styleable.ChangeNumEditView_cnev_editColor, R.drawable.bg_rd_f2_f2_5p);
        typedArray.recycle();

        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_change_num_edit, this);
        mIncreaseBtn = mView.findViewById(R.id.jia_num_btn);
        mReduceBtn = mView.findViewById(R.id.jian_num_btn);
        mEditNumEt = mView.findViewById(R.id.edit_num_et);

        mIncreaseBtn.setBackgroundResource(btn_color);
        mReduceBtn.setBackgroundResource(btn_color);
        mEditNumEt.setBackgroundResource(edit_color);

        mIncreaseBtn.setOnClickListener(this);
        mReduceBtn.setOnClickListener(this);
        mEditNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text starting with '0', such as "0" or "07", is replaced by "1"; that setText
                // runs this watcher again with "1", and the return ends the current pass.
                String text = mEditNumEt.getText().toString();
                if (!StringUtils.isEmpty(text) && text.startsWith("0")) {//不能以零开头
                    mEditNumEt.setText("1");
                    mEditNumEt.setSelection(1);
                    return;
                }
                try {
                    int num = BaseParser.parseInt(text);
                    setBtnStyle(num);
                    // With max 5, typing 8 sets the text to "5", which runs the watcher again and
                    // refreshes the buttons for 5. A maximum of 0 or less does no capping.
                    if (mMaxNum > 0 && num > mMaxNum) {
                        mEditNumEt.setText("" + mMaxNum);
                        mEditNumEt.setSelection(mEditNumEt.getText().length());
                    }
                } catch (Exception e) {
                    // A parse failure is only logged; the text and button images stay as they are.
                    e.printStackTrace();
                }
            }
        });
    }

    private void setReduceBtnEnableStyle(boolean enable) {
        mReduceBtn.setImageResource(enable ? R.drawable.btn_subtract : R.drawable.btn_subtract_disabled);
    }

    private void setIncreaseBtnEnableStyle(boolean enable) {
        mIncreaseBtn.setImageResource(enable ? R.drawable.btn_add : R.drawable.btn_add_disabled);
    }

    @Override
    public void onClick(View v) {
        String num = mEditNumEt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.jia_num_btn: {
                // Empty text counts as 0.
                mCurrentNum = BaseParser.parseInt(StringUtils.isEmpty(num) ? "0" : num);
                // At or above a positive maximum the count is kept, and the listener gets onAddTipClick
                // instead of an increase.
                if (mMaxNum > 0 && mCurrentNum >= mMaxNum) {
                    if (mListener != null) {
                        mListener.onAddTipClick();
                    }
                    break;
                }
                mCurrentNum++;

                // Writing the value fires the text watcher, which updates the button images before
                // the listener is told.
                mEditNumEt.setText("" + mCurrentNum);
                mEditNumEt.setSelection(mEditNumEt.getText().length());
                if (mListener != null) {
                    mListener.onIncreaseNumClick(mEditNumEt, mCurrentNum);
                }

                break;
            }
            case R.id.jian_num_btn: {
                mCurrentNum = BaseParser.parseInt(StringUtils.isEmpty(num) ? "0" : num);
                // At or below the minimum the decrement is stopped.
                if (mCurrentNum <= mMinNum) {
                    // Nothing is written to the box and no listener call is made in this case.
                    break;
                }
                mCurrentNum--;
                mEditNumEt.setText("" + mCurrentNum);
                mEditNumEt.setSelection(mEditNumEt.getText().length());
                if (mListener != null) {
                    mListener.onReduceNumClick(mEditNumEt, mCurrentNum);
                }
                break;
            }
        }
    }

    public void setOnEditNumChangeListener(OnEditNumChangeListener l) {
        this.mListener = l;
    }

    /**
     * Empty text is ignored; otherwise mCurrentNum follows the new value and the watcher refreshes
     * the button images.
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
    public void setFocusable(boolean enable) {
        // Only the edit box changes focusability; the frame keeps its own setting.
        mEditNumEt.setFocusable(enable);
    }

    /**
     * Makes the edit box focusable and both buttons enabled again.
     */
    public void setNormalEnAble() {
        mEditNumEt.setFocusable(true);
        mReduceBtn.setEnabled(true);
        mIncreaseBtn.setEnabled(true);
    }

    /**
     * Sets only the button images; the buttons stay clickable and onClick enforces the limits.
     * With min 1 and max 5: 1 dims minus and lights plus, 5 lights minus and dims plus, 3 lights
     * both. A maximum of -1 keeps plus lit at any value.
     */
    private void setBtnStyle(int num) {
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
        if (mMaxNum == -1) {//-1无限制
            setIncreaseBtnEnableStyle(true);
        }
    }


    /**
     * Clamps the typed value to [mMinNum, mMaxNum], and empty text gives the minimum. With min 1
     * and max 5, "" gives 1 and "9" gives 5. A max of 0 or below applies no upper clamp.
     */
    public int getCount() {
        String num = mEditNumEt.getText().toString();
        // Integer.parseInt is used here rather than BaseParser, so text that is not a whole number
        // throws NumberFormatException.
        if (StringUtils.isEmpty(num) || Integer.parseInt(num) < mMinNum)
            return mMinNum;
        else if (mMaxNum > 0 && Integer.parseInt(num) > mMaxNum)
            return mMaxNum;
        else
            return Integer.parseInt(num);
    }

    /**
     * onAddTipClick fires when plus is pressed at or above a positive maximum; the other two
     * receive the edit box and the new value after each step.
     */
    public interface OnEditNumChangeListener {
        void onIncreaseNumClick(EditText editNumEt, int num);

        void onReduceNumClick(EditText editNumEt, int num);

        void onAddTipClick();
    }
}
