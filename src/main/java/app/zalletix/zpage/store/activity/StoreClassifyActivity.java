/*
 * Shows the store category fragment on its own page with a back title bar. start builds the intent
 * with an optional store id, and onCreate passes that id to the fragment, which falls back to the
 * current store when the id is empty.
 */
package app.zalletix.zpage.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.store.fragment.StoreClassifyFragment;

/**
 * 单独的分类页（带返回键），内容是 StoreClassifyFragment
 */
public class StoreClassifyActivity extends BaseActivity {

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * @param storeId 商品所在的门店（店铺主页的分类），为空时为当前门店
     */
    public static void start(Context context, String storeId) {
        Intent intent = new Intent(context, StoreClassifyActivity.class);
        intent.putExtra("storeId", storeId);
        if (!(context instanceof Activity)) {
            // Android needs a new-task flag to start an activity from a context that is not an
            // activity, such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_store_classify, R.layout.title_default);
        setTitleContent("分类");
        // After recreation the fragment manager restores the fragment by itself, so adding it only
        // on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_classify_container, StoreClassifyFragment.newInstance(getIntent().getStringExtra("storeId")))
                    .commit();
        }
    }
}
