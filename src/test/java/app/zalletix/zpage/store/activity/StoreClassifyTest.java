package app.zalletix.zpage.store.activity;

import static app.zalletix.Screens.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.zalletix.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationClickProxy;

/**
 * J7: a decorated link of type 21 opens the category page on the linked category, which lists that category's
 * commodities in the current store.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreClassifyTest {

    @Test
    public void categoryLinkOpensTheCategoryWithItsCommodities() {
        TestBackend.signIn(TestBackend.start());
        Constants.cacheStoreId("101");
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(21);
        link.setLinkValue("2");
        DecorationClickProxy.getInstance().jumpByLinkType(RuntimeEnvironment.getApplication(), link);

        Intent intent = Screens.nextIntent();
        assertEquals(StoreClassifyActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Screens.start(intent);
        // the four platform categories; 时令蔬菜 has one commodity in store 101
        waitFor(() -> count(activity, R.id.rv_classify_primary) == 4 && count(activity, R.id.rv_classify_commodity) == 1);
        assertTrue(Screens.texts(activity.findViewById(R.id.rv_classify_commodity)).contains("本地小青菜 300g"));
    }
}
