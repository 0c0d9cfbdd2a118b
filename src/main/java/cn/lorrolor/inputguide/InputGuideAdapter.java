/*
 * Backs a list of input-guide suggestions, showing at most three and colouring in each the
 * characters it shares with the last keyword. updateData stores the keyword and the clipped list,
 * then refreshes the list. getView recycles rows through a ViewHolder and fills each TextView.
 * With exact matching off, each keyword character is coloured at its first occurrence in the
 * suggestion, building one SpannableString over all the characters.
 */
package cn.lorrolor.inputguide;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrolor.nttools.NLogger.NLogger;
import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入引导数据适配器
 */

public class InputGuideAdapter extends BaseAdapter {

    /**数据*/
    private final List<String> mData;
    /**
     * 引导项可显示的最大数量
     */
    private final int mMaxItemCount = 3;
    /**
     * Read while rows are rendered, so updateData sets it before calling notifyDataSetChanged.
     */
    private String mLastKeyword;
    /**是否需要对匹配部分进行标记*/
    private final boolean mNeedSpan = true;
    /** true: 使用 include 精确匹配；false: 使用 contain 模糊匹配*/
    private final boolean mMatchExactly = false;

    /**
     * 标记的文字颜色
     */
    private final int mSpanColor = InputGuideContract.InputGuidePresenter.SPAN_COLOR;

    public InputGuideAdapter() {
        mData = new ArrayList<>();
    }

    public void updateData(String keyword, List<String> data) {
        mLastKeyword = keyword;
        mData.clear();
        // Null data gives an empty list. addAll copies the (possibly sub-listed) elements into
        // mData, so mData does not share the caller's list.
        mData.addAll(clipListByMaxItemCount(data));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates only for new rows; the ViewHolder caches the TextView so recycled rows skip
        // findViewById.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(),
                    R.layout.nt_item_input_guide, null);
            viewHolder = new ViewHolder();
            viewHolder.tv = convertView.findViewById(R.id.tv_input_guide);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        fillItemContent(viewHolder.tv, getItem(position));

        return convertView;
    }

    private List<String> clipListByMaxItemCount(List<String> list) {
        if (list != null) {
            return list.size() > mMaxItemCount ? list.subList(0, mMaxItemCount) : list;
        }
        return new ArrayList<>();
    }

    private void fillItemContent(TextView tv, String target) {
        if (tv == null) return;

        if (checkNeedSpan(target)) {
            if (matchExactly()) {
                // 精确匹配（ include(子字符串) ）
                tv.setText(setSpanExactly(target));
            } else {
                // 模糊匹配（ contains(任意字符) ）
                tv.setText(setSpanInexactly(target));
            }
        } else {
            tv.setText(target);
        }
    }

    private boolean checkNeedSpan(String target) {
        // Colouring needs both a non-empty suggestion and a non-empty last keyword; otherwise the
        // plain text is shown.
        return mNeedSpan && !TextUtils.isEmpty(target) && !TextUtils.isEmpty(mLastKeyword);
    }

    /**
     * 精确匹配
     */
    private SpannableString setSpanExactly(String target) {
        return setSpan(mLastKeyword, target, null);
    }

    /**
     * 模糊匹配
     */
    private SpannableString setSpanInexactly(String target) {
        SpannableString spanString = null;
        // 将整个模板字符串拆散成单个字符进行逐一匹配
        for (int i = 0; i < mLastKeyword.length(); i++) {
            // Example: keyword "在不" on "在不在?" colours index 0..1 for "在", then 1..2 for "不".
            // Characters not found are skipped, and a repeated keyword character recolours the
            // same first occurrence.
            String ch = mLastKeyword.substring(i, i + 1);
            spanString = setSpan(ch, target, spanString);
        }
        // checkNeedSpan guarantees a non-empty keyword, so the loop runs at least once and the
        // result is not null.
        return spanString;
    }

    private SpannableString setSpan(String template, String target, SpannableString spanStr) {
        // The first call creates the SpannableString; later calls add spans to the same one.
        if (spanStr == null) {
            spanStr = new SpannableString(target);
        }
        boolean include = target.contains(template);
        NLogger.t("输入引导").e("target=" + target + ", template=" + template +
                ", contains = " + include);
        if (include) {
            // indexOf finds only the first occurrence, so later occurrences stay uncoloured.
            int start = target.indexOf(template);
            int end = start + template.length();
            NLogger.t("输入引导").e("start=" + start + ", end=" + end);
            spanStr.setSpan(new ForegroundColorSpan(mSpanColor), start, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        return spanStr;
    }

    /**
     * 精确匹配开关
     * @return
     * 		true: 使用 include 精确匹配
     * 		false: 使用 contain 模糊匹配
     */
    private boolean matchExactly() {
        return mMatchExactly;
    }

    static class ViewHolder {
        TextView tv;
    }
}
