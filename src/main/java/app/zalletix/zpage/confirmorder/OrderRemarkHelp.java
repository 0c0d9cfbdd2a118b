/*
 * Sets up an order-remark editor: it caps an EditText at 50 characters with a live counter, fills
 * a TagFlowLayout with cached remarks followed by three fixed shortcut phrases, and writes a newly
 * typed remark into RemarkCacheHelper when no cached entry matches it. dealShortcut reads the
 * cache that insertData writes, and the list it builds holds cached entries first and shortcuts
 * last. In editing mode, the listener given to setOnItemClickListener is called with a tag's
 * position before that tag is removed from the list. Outside editing mode, a tapped tag's text is
 * appended to the remark.
 */
package app.zalletix.zpage.confirmorder;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.db.OrderRemarkBean;
import app.draleria.bussinessutils.utils.ListUtils;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderRemarkHelp {
    private static OrderRemarkHelp instance;
    OnItemClickListener onItemClickListener;

    /**
     * Creates one helper on the first call, and every later call returns the same object. The
     * listener stored on it is therefore shared by all callers.
     */
    public static OrderRemarkHelp getInstance() {
        if (instance == null) {
            synchronized (OrderRemarkHelp.class) {
                if (instance == null) {
                    instance = new OrderRemarkHelp();
                }
            }
        }
        return instance;
    }

    /**
     * 输入框处理
     */
    public void dealInputText(EditText etOrderRemark, TextView tvNumber) {
        // The length filter stops input beyond 50 characters, so the counter tops out at 50/50 and
        // the toast fires when the text is exactly 50 characters long.
        etOrderRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        //使用TextWatcher来处理
        etOrderRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 12 typed characters show as "12/50".
                tvNumber.setText(s.toString().length() + "/" + 50);
                if (s.toString().length() == 50) {
                    ToastCenter.init().showCenter("最多只能输入50字");
                }
            }
        });
    }

    /**
     * 处理快捷输入
     */
    public void dealShortcut(OrderRemarkActivity orderRemarkActivity, EditText etOrderRemark, TagFlowLayout tagFlowLayout, boolean isEditor) {
        // Shortcut beans are built with editor false and flag 1. Remarks that insertData stores
        // use editor true and flag 0, which is how getView tells the two kinds apart.
        String[] shortcut = new String[]{"尽快送,谢谢", "请电话联系，谢谢", "请放在代收点"};//写死的快捷输入
        List<OrderRemarkBean> mVals = new ArrayList<>();
        mVals.add(new OrderRemarkBean(shortcut[0], false, 1));
        mVals.add(new OrderRemarkBean(shortcut[1], false, 1));
        mVals.add(new OrderRemarkBean(shortcut[2], false, 1));

        List<OrderRemarkBean> beanList = new ArrayList<>();

        if (!ListUtils.isEmpty(RemarkCacheHelper.getInstance().getData())) {
            List<OrderRemarkBean> data = RemarkCacheHelper.getInstance().getData();
            // Collections.reverse reverses the list returned by getData in place, so the cached
            // remarks are shown in the opposite of their stored order.
            Collections.reverse(data);
            beanList.addAll(data);
        }
        beanList.addAll(mVals);

        tagFlowLayout.setAdapter(new TagAdapter<OrderRemarkBean>(beanList) {

            @Override
            public View getView(FlowLayout parent, int position, OrderRemarkBean o) {

                View view = LayoutInflater.from(orderRemarkActivity).inflate(R.layout.item_remark_activity, parent, false);

                TextView textView = view.findViewById(R.id.tab_text);
                ImageView ivDelete = view.findViewById(R.id.ivDelete);


                //判断是否是搜索记录，如果为是，展示删除按钮
                if (beanList.get(position).getEditor() && isEditor) {
                    ivDelete.setVisibility(View.VISIBLE);

                    // The position is captured when the view is built. The listener is told about
                    // it first, then the entry is removed and notifyDataChanged rebuilds every
                    // tag, so the remaining positions line up again.
                    ivDelete.setOnClickListener(v -> {//删除item

                        //删除操作
                        onItemClickListener.onItemClick(position);

                        beanList.remove(position);
                        notifyDataChanged();


                    });
                } else {
                    ivDelete.setVisibility(View.GONE);
                    // In editing mode, tags that cannot be deleted are styled by flag: flag 0 gets
                    // the selected look, and anything else, such as the shortcuts with flag 1,
                    // gets the unselected look. Outside editing mode, the layout's default style
                    // is kept.
                    if (isEditor) {
                        if (beanList.get(position).getFlag() == 0) {
                            textView.setBackgroundResource(R.drawable.order_remark_select);
                            textView.setTextColor(orderRemarkActivity.getResources().getColor(R.color.search_tv_666));
                        } else {
                            textView.setBackgroundResource(R.drawable.order_remark_unselected);
                            textView.setTextColor(orderRemarkActivity.getResources().getColor(R.color.tv_color_b2));
                        }
                    }
                }
                textView.setText(beanList.get(position).getName());
                // This listener removes itself after the first layout pass. It swaps the
                // background when the measured text is wider than the view.
                textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        //判断宽度||字体大小
                        TextPaint textPaint = textView.getPaint();
                        textPaint.setTextSize(textView.getTextSize());
                        int textWidth = (int) textPaint.measureText(textView.getText().toString());
                        if (textWidth > textView.getWidth()) {
                            textView.setBackgroundResource(R.drawable.bg_b2_2);

                        }
                    }
                });

                return view;
            }

        });
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (isEditor) {
                ToastCenter.init().showCenter("正在编辑");
            } else {
                // The remaining room must be strictly larger than the phrase. For example, with 43
                // characters typed and a 6-character phrase, 7 > 6 passes, so temp is 43 + 1 + 6 +
                // 1 = 51 characters and is cut to 50, which drops the trailing space. With 44
                // characters typed, 6 > 6 fails and only the toast is shown.
                if (50 - etOrderRemark.getText().length() > beanList.get(position).getName().length()) {
                    String temp = new StringBuilder(etOrderRemark.getText().toString()).append(" ").append(beanList.get(position).getName()).append(" ").toString();
                    if (temp.length() > 50) {
                        temp = temp.substring(0, 50);
                    }
                    etOrderRemark.setText(temp);
                    // Puts the cursor after the inserted phrase so that typing continues at the
                    // end.
                    etOrderRemark.setSelection(temp.length());
                } else {
                    ToastCenter.init().showCenter("最多只能输入50字");
                }
            }
            return false;
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int item);
    }

    //插入数据,
    public void insertData(EditText etOrderRemark) {
        List<OrderRemarkBean> data = RemarkCacheHelper.getInstance().getData();
        if (!ListUtils.isEmpty(data)) {
            boolean contains = false;
            for (OrderRemarkBean bean : data) {
                if (etOrderRemark.getText().toString().trim().equals(bean.getName().trim())) {
                    contains = true;
                    break;
                }
            }
            //如果数据库不包含该数据，进行存储
            if (!contains) {
                RemarkCacheHelper.getInstance().insertSearchContent(new OrderRemarkBean(etOrderRemark.getText().toString().trim(), true, 0));

                RemarkCacheHelper.getInstance().saveData(new OrderRemarkBean(etOrderRemark.getText().toString().trim(), true, 0));
            }
        } else {
            RemarkCacheHelper.getInstance().insertSearchContent(new OrderRemarkBean(etOrderRemark.getText().toString().trim(), true, 0));

            RemarkCacheHelper.getInstance().saveData(new OrderRemarkBean(etOrderRemark.getText().toString().trim(), true, 0));
        }
    }
}
