/*
 * Builds a vertical list of payment-option rows, each an Item holding a checkbox and a channel
 * code, and makes the rows act as a single-choice group. Construction reads the cloud-pay
 * attribute and adds the rows. create() then gives each row a checked-change listener that
 * unchecks the other rows and notifies the optional PayMethodCheckListener. Callers read the
 * choice through getCurrentChannel or getCurrent, preselect a row with setSelected and clear the
 * choice with reset. Rows added later through addPayMethod get no listener until create() runs
 * again.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class PayMethodView extends LinearLayout{
    private List<Item> methodViews=new ArrayList<>();
    private boolean isAddCloudPay=true;
    private PayMethodCheckListener payMethodCheckListener;

    public PayMethodView(Context context) {
        // This constructor has no attributes, so isAddCloudPay keeps its default of true.
        super(context);
        init();
    }

    public PayMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        init();
    }

    public PayMethodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }

    private void initAttrs(AttributeSet attrs){
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.PayMethodView);
        // Reads pmv_addCloudPay, defaulting to true. It must run before init(), which reads the flag.
        isAddCloudPay=ta.getBoolean(R.styleable.PayMethodView_pmv_addCloudPay,true);
        ta.recycle();
    }

    private void init() {

        this.setOrientation(VERTICAL);

        //添加微信
        addPayMethod(new Item(getContext(), R.drawable.wxpay, "微信支付", Constants.PAYCHANNEL_WXPAY));
        //添加支付宝
        if (Constants.isOpenAliPay()) {
            addPayMethod(new Item(getContext(), R.drawable.alipay, "支付宝支付", Constants.PAYCHANNEL_ALIPAY));
        }

        // The cloud-pay row appears only when that channel is open and the attribute allows it;
        // its extra content comes from inflating its ViewStub.
        if(Constants.isOpenYunShanFuPay()&&isAddCloudPay){
            Item item = new Item(getContext(), R.drawable.img_cloud_pay, "云闪付", Constants.PAYCHANNEL_YSF);
            item.ysf_base();
            addPayMethod(item);
        }

        // Must follow the addPayMethod calls above, because create only attaches listeners to rows
        // already in the list.
        create();
    }

    public void clearAllPayMethod(){
           // The child views are removed and the methodViews list is emptied.
           removeAllViews();
           methodViews.clear();
    }

    /**
     * 添加支付方式
     */
    public void addPayMethod(Item methodView) {
        if (null == methodViews)
            methodViews = new ArrayList<>();
        methodViews.add(methodView);
        addView(methodView);
    }

    public void create() {
        if (null != methodViews) {
            for (int i = 0; i < methodViews.size(); i++) {
                final int index = i;
                // Each row's index is captured here; after clearAllPayMethod and re-adding rows,
                // create must run again so the indices match the new list.
                methodViews.get(index).setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if(isChecked){
                        // Unchecking the others fires their listeners with isChecked false, which
                        // do nothing, so this does not recurse; onCheck then runs with only one
                        // row checked.
                        dealChecked(index);
                        if(payMethodCheckListener!=null){
                            payMethodCheckListener.onCheck();
                        }
                    }
                });
            }
        }
    }

    private void dealChecked(int index) {
        if (ListUtils.isEmpty(methodViews)) {
            return;
        }
        for (int i = 0; i < methodViews.size(); i++) {
            if (index != i) {
                methodViews.get(i).setChecked(false);
            }
        }
    }



    public  String getCurrentChannel(){
        if(methodViews==null) return "";
        int point = -1;
        for (int i = 0; i < methodViews.size(); i++) {
            if(methodViews.get(i).isChecked()){
                point=i;
                break;
            }
        }
        if(point==-1){
            return "";
        }
        return methodViews.get(point).getPayChannel();
    }

    /**
     * 获取当前预选支付方式
     */
    public  Item getCurrent(){
        if(methodViews==null) return null;
        int point = -1;
        for (int i = 0; i < methodViews.size(); i++) {
            if(methodViews.get(i).isChecked()){
                point=i;
                break;
            }
        }
        if(point==-1){
            return null;
        }
        return methodViews.get(point);
    }

    public void  setSelected(int position){
        if (ListUtils.isEmpty(methodViews)) {
            return;
        }
        for (int i = 0; i < methodViews.size(); i++) {
            // Only a position in 0..size-1 is ever checked. Checking a row fires its listener,
            // which unchecks the rest and calls onCheck; a row that is already checked fires
            // nothing.
            if (position == i) {
                methodViews.get(position).setChecked(true);
            }
        }
    }

    public void reset(){
        if (ListUtils.isEmpty(methodViews)) {
            return;
        }
        for (int i = 0; i < methodViews.size(); i++) {
            // Unchecking fires each listener with isChecked false, so onCheck is not called.
            if (methodViews.get(i).isChecked()) {
                methodViews.get(i).setChecked(false);
            }
        }
    }

    @Override
    public boolean isSelected() {
        // Reports whether any row is checked, derived from the channel rather than from View's own
        // selected flag.
        return !TextUtils.isEmpty(getCurrentChannel());
    }


    public static  class  Item extends RelativeLayout {
        @BindView(R.id.payTextView)
        TextView payTextView;
        @BindView(R.id.payCheckView)
        CheckBox payCheckView;
        @BindView(R.id.layout_yunshanfu)
        ViewStub ysf;

        /**
         * A drawable resource id; a value of 0 or less means no icon.
         */
        private int payIcon;
        private String payContent;
        private String payChannel;

        public Item(Context context, int payIcon, String payContent,String payChannel) {
            super(context);
            this.payIcon = payIcon;
            this.payContent = payContent;
            this.payChannel=payChannel;
            initWidget(context);
        }


        /**
         * Inflates the row layout into this item as its root and binds the annotated fields; the
         * label and the icon are set only when given.
         */
        private void initWidget(Context context) {
            //流程初始化
            ButterKnife.bind(this,LayoutInflater.from(context).inflate(R.layout.item_pay_method, this));
            if (!TextUtils.isEmpty(payContent)) {
                payTextView.setText(payContent);
            }
            if (payIcon > 0) {
                Drawable drawable = getResources().getDrawable(payIcon);
                // setCompoundDrawables draws with the bounds the drawable already has, so they are
                // set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                payTextView.setCompoundDrawables(drawable, null, null, null);
            }
        }

        @OnClick(R.id.itemLayout)
        public void OnClick(View view){
            if(view.getId()==R.id.itemLayout){
                // Tapping only checks the box; tapping a row that is already checked leaves it
                // checked, so the choice changes only when another row is picked.
                if(payCheckView!=null&&!payCheckView.isChecked()){
                    payCheckView.setChecked(true);
                }
            }
        }

        public String getPayChannel() {
            return payChannel;
        }

        public String getPayChannelDes() {
            return payContent;
        }

        public boolean isChecked(){
            // These checkbox accessors do nothing, or report false, while the field is null.
            if(payCheckView!=null){
                return payCheckView.isChecked();
            }
            return false;
        }

        public void setChecked(boolean checked){
            if(payCheckView!=null){
                payCheckView.setChecked(checked);
            }
        }

        public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
            if(payCheckView!=null){
                payCheckView.setOnCheckedChangeListener(listener);
            }
        }

        public void ysf_base(){
            // A ViewStub can be inflated only once, so this must run at most once per item.
            ysf.inflate();
        }
    }

    public interface PayMethodCheckListener{
        void onCheck();
    }

    public void setPayMethodCheckListener(PayMethodCheckListener payMethodCheckListener) {
        this.payMethodCheckListener = payMethodCheckListener;
    }
}
