/*
 * Reuses the spike session commodity list unchanged for the new-style page; only the constructor
 * is passed through.
 */
package app.zalletix.zpage.spike_new;

import app.zalletix.zpage.spike.SpikeCommodityAdapter;

/**
 * 新版秒杀页的场次商品列表，与旧版秒杀页的列表相同
 */
public class SpikeNewCommodityAdapter extends SpikeCommodityAdapter {

    public SpikeNewCommodityAdapter(int index) {
        super(index);
    }
}
