/*
 * Standalone cart screen. It inflates its layout through the base activity, then hosts a single
 * NewCartFragment whose arguments carry EXTRA_DATA set to true.
 */
package app.zalletix.zpage.cart_kotlin

import android.os.Bundle

import app.zalletix.R
import app.zalletix.common.base.BaseActivity
import app.zalletix.zpage.cart_kotlin.fragment.NewCartFragment
import app.draleria.bussinessutils.utils.StringConstantUtils

/**
 * 单独打开的购物车页面：承载 NewCartFragment，并让它显示返回键
 */
class ShopCartActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_shop_cart, 0)
    }

    override fun initView() {
        super.initView()
        // The container is checked first because after recreation the fragment manager has already
        // restored the fragment, and adding another would stack a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fl_shop_cart_container) == null) {
            val fragment = NewCartFragment()
            fragment.arguments = Bundle().apply { putBoolean(StringConstantUtils.EXTRA_DATA, true) }
            supportFragmentManager.beginTransaction()
                    .add(R.id.fl_shop_cart_container, fragment)
                    .commit()
        }
    }
}
