/*
 * Shows one status-filtered, paged list of the user's gift cards: a presenter does the loading and
 * the fragment renders its callbacks. onViewCreated wires the list, registers the presenter as a
 * lifecycle observer, starts a refresh and covers the list with a skeleton until the first result
 * or error arrives. Each request goes through onRefreshList. Afterwards resultData and onError
 * read presenter.isRefresh to choose between replacing the data and finishing the refresh, or
 * appending and finishing the load-more. A recharge from an item's dialog reloads this list and
 * asks the hosting MyGiftCardListActivity to refresh another status tab.
 */
package app.zalletix.zpage.giftscard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.common.base.BaseFragment
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.ext.addItemTopDecoration
import app.zalletix.common.utils.DialogUtils
import app.zalletix.entity.resulte.MyGiftCardBean
import app.zalletix.view.customeview.PlaceholderView
import app.zalletix.zpage.decoration.DecorationAnimHeader
import app.zalletix.zpage.giftscard.activity.MyGiftCardListActivity
import app.zalletix.zpage.giftscard.adapter.MyGiftCardListAdapter
import app.zalletix.zpage.giftscard.contract.MyGiftCardContact
import app.zalletix.zpage.giftscard.presenter.MyGiftCardPresenter
import app.zalletix.zpage.giftscard.view.GiftCardEmptyView
import app.zalletix.zpage.giftscard.view.GiftCardRechargeDialog

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 描述：我的礼品卡列表fragment
 */
class MyGiftCardFragment : BaseFragment(), MyGiftCardContact.IView {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.onCreateView(inflater, container, R.layout.fragment_my_gift_card, false, true)

    companion object {
        //礼品卡状态 1：已激活 2：赠送中 3：未激活  -1:全部
        //--通过fragment 传入参数
        fun newInstance(giftCardType: Int): MyGiftCardFragment {
            val myGiftCardFragment = MyGiftCardFragment()
            // The status is stored under the key type, which the type property reads back with -1
            // as the default when it is missing.
            myGiftCardFragment.arguments = Bundle().apply { putInt("type", giftCardType) }
            return myGiftCardFragment
        }
    }

    /**skeletonScreen*/
    private var skeletonScreen: RecyclerViewSkeletonScreen? = null

    /**type*/
    private val type by lazy { arguments?.getInt("type", -1) ?: -1 }//-1全部查询

    /**adapter*/
    private val adapter by lazy {
        MyGiftCardListAdapter()
    }

    /**presenter*/
    private val presenter by lazy {
        // The presenter reads type only once, on first access. newInstance keeps type in the
        // arguments, which a recreated fragment gets back, so the presenter gets the requested status.
        MyGiftCardPresenter(this, type)
    }

    /**
     * The skeleton is shown after the list is wired and stays until resultData or onError calls
     * hideSkeleton, which hands the list back the adapter passed to .adapter().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //初始化recyclerview
        initRecyclerView()
        //显示骨架骨架屏
        showSkeletonAnim()
    }

    /**
     * 初始化recyclerview
     */
    private fun initRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.recyclerView)
            .addItemTopDecoration(10)

        view!!.findViewById<RecyclerView>(R.id.recyclerView)
            .adapter = adapter

        //生命周期
        lifecycle.addObserver(presenter)

        //item的充值按钮点击
        adapter.onRechargeListener = { myCardBean ->
            //充值弹窗
            DialogUtils.getInstance().getGiftCardRechargeDialog(
                requireContext(),
                GiftCardRechargeDialog.TYPE_RECHARGE_ONE,
                myCardBean.cardFaceAmount,
                myCardBean.orderNo,
                myCardBean.cardNo,
                myCardBean.cardPassword,
                object : BaseObserver<String>() {},
                object : BaseObserver<String>() {
                    // Runs when the recharge dialog reports success through its second observer;
                    // the cast requires the host activity to be MyGiftCardListActivity, otherwise
                    // it throws ClassCastException.
                    override fun onNext(t: String) {
                        super.onNext(t)
                        //充值成功刷新列表
                        onRefreshList()

                        //充值成功刷新顶部tab
                        val activity = requireActivity() as MyGiftCardListActivity
                        activity.refreshStatusFragment(3)//未激活tab
                    }
                }
            ).show()
        }


        //触发刷新
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .autoRefresh()

        //刷新  加载更多
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener {
                // The flag given here later decides, through presenter.isRefresh, whether
                // resultData replaces the list or appends to it.
                onRefreshList(true)
            }

        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnLoadMoreListener {
                onRefreshList(false)
            }

        //拖拽刷新时，空视图滑动效果
        emptySlideEvent()
    }

    /**
     * Fragment中的内容刷新
     * @isRefresh Boolean 是否为刷新.true刷新，false加载更多
     */
    fun onRefreshList(isRefresh: Boolean = true) {
        //请求接口
        if (isRefresh) {
            // A refresh turns load-more back on, since resultData disables it once the adapter
            // holds presenter.tatal items and a fresh load may bring more.
            view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .setEnableLoadMore(true)
        }
        presenter.getMyCardList(isRefresh)
    }


    /**
     * 显示骨架骨架屏幕
     */
    private fun showSkeletonAnim() {
        // Reuses a skeleton that has not been hidden yet and hides any error or network
        // placeholder under it; hideSkeleton clears the field, so after the first result or error
        // a later call builds a fresh one.
        if (skeletonScreen != null) {
            skeletonScreen!!.show()

            //隐藏其他页面
            if (view!!.findViewById<PlaceholderView>(R.id.placeholderView).visibility == View.VISIBLE) {
                view!!.findViewById<PlaceholderView>(R.id.placeholderView).visibility = View.GONE
            }
            return
        }


        // Binds ten shimmering placeholder rows from item_my_gift_card_list_skeleton, with frozen
        // keeping the list from scrolling while they show; the real adapter comes back on hide.
        skeletonScreen = Skeleton.bind(view!!.findViewById<RecyclerView>(R.id.recyclerView))
            .adapter(adapter)
            .shimmer(true)
            .angle(30)
            .color(R.color.white)
            .frozen(true)
            .duration(500)
            .count(10)
            .load(R.layout.item_my_gift_card_list_skeleton)
            .show()
    }

    /**
     * 隐藏骨架屏幕
     */
    private fun hideSkeleton() {
        // The null check lets both resultData and onError call this without caring which arrived
        // first or whether it already ran.
        if (skeletonScreen != null) {
            skeletonScreen!!.hide()
            skeletonScreen = null
        }
    }

    /**
     * 得到结果
     */
    override fun resultData(results: MutableList<MyGiftCardBean>) {
        //隐藏骨架屏幕
        hideSkeleton()

        //隐藏其他页面
        if (view!!.findViewById<PlaceholderView>(R.id.placeholderView).visibility == View.VISIBLE) {
            view!!.findViewById<PlaceholderView>(R.id.placeholderView).visibility = View.GONE
        }

        // Three cases: an empty refresh clears the adapter and shows the empty view; a non-empty
        // refresh replaces the data and hides it; a load-more appends and leaves the empty view as
        // it is, even when results is empty.
        if (results.isEmpty() && presenter.isRefresh) {
            view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .finishRefresh()
            adapter.setNewData(results)
            //显示空页面
            view!!.findViewById<GiftCardEmptyView>(R.id.emptyView).visibility =
                View.VISIBLE
        } else {
            if (presenter.isRefresh) {
                view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                    .finishRefresh()
                //setData
                adapter.setNewData(results)

                //隐藏空页面
                view!!.findViewById<GiftCardEmptyView>(R.id.emptyView).visibility =
                    View.GONE
            } else {
                // Whichever branch ran, the check that follows keeps load-more enabled only while
                // the adapter's item count differs from presenter.tatal, e.g. 20 of 25 keeps it on
                // and 25 of 25 turns it off.
                view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                    .finishLoadMore()
                //addData
                adapter.addData(results)
            }
        }

        //加载更多是否不可用
        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setEnableLoadMore(adapter.getData().size != presenter.tatal)

    }

    /**
     * 请求失败
     */
    override fun onError(msg: kotlin.String?) {
        //加载失败样式
        if (presenter.isRefresh) {
            // A failed refresh replaces the screen with the error placeholder, whose retry starts
            // a new refresh; a failed load-more only stops the footer and keeps the cards already
            // loaded.
            view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .finishRefresh()

            //显示空页面
            view!!.findViewById<PlaceholderView>(R.id.placeholderView).visibility =
                View.VISIBLE
            view!!.findViewById<PlaceholderView>(R.id.placeholderView)
                .showErrorView(requireContext())


            view!!.findViewById<PlaceholderView>(R.id.placeholderView)
                .setOnRetryClickListener(object : PlaceholderView.OnRetryClickListener {
                    override fun retryClick(v: View?) {
                        onRefreshList(true)
                    }
                })
        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .finishLoadMore()
        }
        //隐藏骨架屏
        hideSkeleton()
    }


    /**
     * 拖拽刷新时，空视图滑动效果
     */
    private fun emptySlideEvent() {
        // The hook is set only when the refresh header is a DecorationAnimHeader; with any other
        // header the empty view stays put during a pull.
        if (view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout) != null && view!!.findViewById<SmartRefreshLayout>(
                R.id.smartRefreshLayout
            ).refreshHeader != null
        ) {
            if (view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).refreshHeader is DecorationAnimHeader) {
                (view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).refreshHeader as DecorationAnimHeader).setOnMovingOffset(object :
                    DecorationAnimHeader.onMovingOffset {
                    override fun onOffsetListener(
                        isDragging: Boolean,
                        percent: Float,
                        offset: Int,
                        height: Int
                    ) {
                        //空页面
                        if (view!!.findViewById<GiftCardEmptyView>(R.id.emptyView).visibility == View.GONE) {
                            return
                        }
                        // Moves the empty view down by the offset the header reports so it follows
                        // the pull, e.g. an offset of 120 shifts it 120 down; this is skipped
                        // while the view is GONE.
                        view!!.findViewById<GiftCardEmptyView>(R.id.emptyView).translationY =
                            offset.toFloat()
                    }
                })
            }
        }
    }

    /**
     * On losing the network the placeholder switches to its network view, whose click starts a
     * full refresh.
     */
    override fun onNetBreakUp() {
        super.onNetBreakUp()
        //显示空页面
        view!!.findViewById<PlaceholderView>(R.id.placeholderView).visibility =
            View.VISIBLE
        view!!.findViewById<PlaceholderView>(R.id.placeholderView)
            .showNetworkView(requireContext())


        view!!.findViewById<PlaceholderView>(R.id.placeholderView)
            .setOnNetWorkClickListener(object : PlaceholderView.OnNetWorkClickListener {
                override fun netWorkClick(v: View?) {
                    onRefreshList(true)
                }
            })
    }

    /**
     * This override only hides the placeholder and requests nothing itself.
     */
    override fun onNetReConnected() {
        super.onNetReConnected()
        //隐藏空页面
        view!!.findViewById<PlaceholderView>(R.id.placeholderView).visibility =
            View.GONE
    }

    /**
     * Left empty, so loading-dialog calls have no effect here; loading shows through the skeleton
     * and the refresh header.
     */
    override fun showLoadingDialog() {
    }

    override fun hintLoadingDialog() {
    }

    /**
     * Also empty; refreshing goes through onRefreshList instead.
     */
    override fun onRefresh() {
    }
}
