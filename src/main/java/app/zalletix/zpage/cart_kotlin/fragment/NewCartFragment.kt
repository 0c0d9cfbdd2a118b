/*
 * Hosts two pages, the cart and an often-bought list, in a ViewPager2 under a title bar whose two
 * labels act as tabs. onViewCreated binds the views, sets up the titles and pager, styles the
 * first tab, then wires the back button. The pager adapter builds each page on demand, records it
 * in fragmentItems and hands CartFragment the edit toggle and title container. Selecting a page
 * recolors the titles, and hidden-state changes are forwarded to the current page.
 */
package app.zalletix.zpage.cart_kotlin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.zalletix.R
import app.zalletix.common.base.BaseFragment

class NewCartFragment : BaseFragment() {

    /**
     * Both pages are built with this fragment, and createFragment replaces each entry with the
     * new instance that it returns.
     */
    val fragmentItems: MutableList<Fragment> = mutableListOf(
    CartFragment.newInstance(), OftenBuyFragment.newInstance())


    /**
     * Bound in findViews; reading any of these before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var btnBack: ImageButton
    private lateinit var cartEdit: CheckedTextView
    private lateinit var cart: TextView
    private lateinit var oftenBuy: TextView
    private lateinit var titleContainer: RelativeLayout

    private lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, R.layout.fragment_cart_compose, false, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initTitleView()
        initViewPager()
        changeTitleView(0)
        initListener()
    }

    override fun onRefresh() {
    }

    private fun findViews(){
        viewPager = view.findViewById(R.id.viewPager)
        titleContainer=view.findViewById(R.id.title_container)
        btnBack = view.findViewById(R.id.btn_back)
        cart = view.findViewById(R.id.tv_cart_title)
        oftenBuy = view.findViewById(R.id.tv_cart_buy)
        cartEdit=view.findViewById(R.id.tv_cart_edit)
    }

    private fun initListener() {
        btnBack.setOnClickListener {
            this.activity?.finish()
        }
    }

    private fun initTitleView() {
        // The back button is shown only when arguments carry extra_data set to true; missing
        // arguments or a missing key leave the layout's visibility unchanged.
        if (arguments?.getBoolean("extra_data",false)==true){
            btnBack.visibility=View.VISIBLE
        }
        cart.setOnClickListener {
            changeTitleView(0)
            viewPager.setCurrentItem(0)
        }
        oftenBuy.setOnClickListener {
            changeTitleView(1)
            viewPager.setCurrentItem(1)
        }
    }

    private fun changeTitleView(curIndex: Int) {
        // Index 0 darkens the cart title and shows the edit toggle, and 1 does the reverse and
        // hides it; any other index changes nothing.
        if (curIndex == 0){
            cart.setTextColor(resources.getColor(R.color.tv_color_black))
            oftenBuy.setTextColor(resources.getColor(R.color.tv_color_b2))
            cartEdit.visibility=View.VISIBLE
        }else if (curIndex == 1){
            cart.setTextColor(resources.getColor(R.color.tv_color_b2))
            oftenBuy.setTextColor(resources.getColor(R.color.tv_color_black))
            cartEdit.visibility=View.GONE
        }

    }


    private fun initViewPager() {
        viewPager.offscreenPageLimit = 1
        // With swiping off, pages change only through the title clicks or setCurrentItem, and
        // onPageSelected keeps the title colors in step.
        viewPager.isUserInputEnabled = false
        // If fragmentManager is null, no adapter is set and the pager shows nothing.
        fragmentManager?.let {
            viewPager.adapter = object : FragmentStateAdapter(it, lifecycle) {
                override fun getItemCount(): Int {
                    return fragmentItems.size
                }
                override fun createFragment(position: Int): Fragment {
                    val fragment = if (position == 0) CartFragment.newInstance() else OftenBuyFragment.newInstance()
                    // Storing the new instance keeps fragmentItems matched to what the pager
                    // shows, which onHiddenChanged relies on.
                    fragmentItems[position] = fragment
                    setViewToCartFragment(fragment)
                    return fragment
                }
            }
        }

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                changeTitleView(position)
            }
        })
        viewPager.currentItem = 0
    }

    internal fun setViewToCartFragment(fragment:Fragment){
        if (fragment is CartFragment) {
            fragment.setViewToCart(cartEdit, titleContainer)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onHiddenChanged can arrive before onViewCreated has set viewPager. After that, the
        // hidden state goes to the page at currentItem; for example, index 1 reaches the stored
        // OftenBuyFragment.
        if (!this::viewPager.isInitialized)return
        fragmentItems[viewPager.currentItem].onHiddenChanged(this.isHidden)
    }

}
