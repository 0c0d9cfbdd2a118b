/*
 * Stand-in for Android-PickerView's OptionsPickerView: a dialog with one wheel per column of options (the second
 * column follows the first); "确定" reports the chosen indexes to OnOptionsSelectListener, every wheel move goes to
 * OnOptionsSelectChangeListener. Items show IPickerViewData.getPickerViewText() or toString().
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initViews();
        mWheel1 = addWheel();
        mWheel2 = addWheel();
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // The second wheel returns to index 0 here; the library keeps its index, capped at the
            // new list's end, unless restore-item is on.
            fillSecond(0);
            notifyChanged();
        });
        mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> notifyChanged());
    }

    private NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setVisibility(View.GONE);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /** 两级联动：options2Items.get(i) 是第一列第 i 项对应的第二列 */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        // The first wheel starts at index 0 here; the library's picker starts at the indexes given
        // with setSelectOptions.
        fill(mWheel1, options1Items, 0, mPickerOptions.cyclic1);
        mWheel1.setVisibility(View.VISIBLE);
        mWheel2.setVisibility(options2Items != null ? View.VISIBLE : View.GONE);
        fillSecond(0);
    }

    private void fillSecond(int selected) {
        if (mOptions2 == null) {
            return;
        }
        int first = mWheel1.getValue();
        fill(mWheel2, first < mOptions2.size() ? mOptions2.get(first) : null, selected, mPickerOptions.cyclic2);
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected, boolean cyclic) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(size, 1)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // 先清掉旧文字，避免新的最大值小于旧数组
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(Math.max(selected, 0), texts.length - 1));
        wheel.setWrapSelectorWheel(cyclic);
    }

    private void notifyChanged() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(
                    mWheel1.getValue(), mOptions2 != null ? mWheel2.getValue() : 0, 0);
        }
    }

    @Override
    protected void returnData(View v) {
        // A null or empty first list reports nothing here; the library reports anyway.
        if (mPickerOptions.optionsSelectListener != null && mOptions1 != null && !mOptions1.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(
                    mWheel1.getValue(), mOptions2 != null ? mWheel2.getValue() : 0, 0, v);
        }
    }
}
