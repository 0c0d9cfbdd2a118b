/*
 * DialogFragment that shows promotion boost details in a three-column grid inside a full-width
 * window with a close button. The style is set in onCreate, window features in onCreateView, views
 * and adapter in onViewCreated, and the size in onStart. bindData may be called before or after
 * the view exists. Before, the list is only stored and then replayed by onViewCreated. After, it
 * goes straight to the adapter.
 */
package app.zalletix.zpage.zhuli.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.zhuli.adapter.SupportInfoAdapter;
import app.eldatix.hongtong.R;
import app.draleria.bussinessutils.utils.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class SupportInfoDialog extends DialogFragment {

    /**
     * The recycler id comes from app.zalletix.R and the close button id from
     * app.eldatix.hongtong.R. Both must resolve to views in dialog_support.
     */
    @BindView(app.zalletix.R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.iv_close)
    ImageView mClose;

    /**
     * Starts as an empty list so onViewCreated can replay it safely even if bindData was never
     * called.
     */
    private List<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoostDetailDtos> list = new ArrayList<>();

    public static SupportInfoDialog newInstance() {
        Bundle args = new Bundle();
        SupportInfoDialog fragment = new SupportInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is created, or it has no effect.
        setStyle(DialogFragment.STYLE_NORMAL, app.zalletix.R.style.dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must come before the dialog gets its content view, which
        // DialogFragment sets after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(app.zalletix.R.layout.dialog_support, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new SupportInfoAdapter();
        mRecycler.setAdapter(mAdapter);

        mClose.setOnClickListener(v -> {
            dismiss();
        });

        if (list.isEmpty()) {

        }
        // Pushes any list stored by an earlier bindData call to the newly created adapter.
        bindData(list);

    }

    private SupportInfoAdapter mAdapter;

    /**
     * 设置宽为MATCH_PARENT，高为WRAP_CONTENT
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window exists by onStart, so width and height are set here to override the size
            // the style would give it.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * The list must not be null, because size() is called on it. An empty list is stored but not
     * pushed, so the adapter keeps its previous items.
     */
    public void bindData(List<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoostDetailDtos> promotionBoostDetailDtos) {
        this.list = promotionBoostDetailDtos;
        if (mAdapter != null && promotionBoostDetailDtos.size() > 0) {
            mAdapter.setNewData(promotionBoostDetailDtos);
        }
    }


    /**
     * 事件监听
     */
    private OnPressBuyListener mlistener;

    public void setOnPressBuyListener(OnPressBuyListener listener) {
        this.mlistener = listener;
    }

    /**
     * Callback for a buy press, tagged with a source string.
     */
    public interface OnPressBuyListener {
        void onPressBuyClick(String from);
    }

    /**
     * Returns the negation of DateUtils.isDateOneBigger applied to the current time and
     * promotionEndTime.
     */
    private boolean checkTimeEnd(String promotionEndTime) {
        return !DateUtils.isDateOneBigger(DateUtils.getNowTime(), promotionEndTime);
    }
}
