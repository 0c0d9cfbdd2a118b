/*
 * Same promotion pager as ActiveGroupActivity, but it requests and shows promotion type 5.
 */
package app.zalletix.zpage.active.activity;

/**
 * 秒杀活动：一个活动一页（活动名为标签），每页是该活动的商品
 */
public class ActiveSeckillActivity extends ActiveGroupActivity {

    @Override
    protected int promotionType() {
        return 5;
    }
}
