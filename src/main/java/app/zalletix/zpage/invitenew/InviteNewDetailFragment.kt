/*
 * Paged list of invited friends for one type, loaded through the presenter of the hosting
 * InviteNewGetCouponActivity. The first page runs from initData, and each later page is triggered
 * by load-more. An empty page shows an invite prompt and stops further paging.
 */
package app.zalletix.zpage.invitenew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.zalletix.R
import app.zalletix.common.base.BaseLazyFragment
import app.zalletix.databinding.FragmentInvitenewDetailBinding
import io.reactivex.functions.Consumer

class InviteNewDetailFragment : BaseLazyFragment() {
    companion object {
        fun newInstance(type: Int): InviteNewDetailFragment {
            val instance = InviteNewDetailFragment()
            // type is kept in the arguments, so a fragment the system recreates sends the same one
            // with every page request.
            instance.arguments = Bundle().apply { putInt("type", type) }
            return instance
        }
    }

    /**
     * A missing arguments bundle falls back to type 0.
     */
    private val type: Int by lazy { arguments?.getInt("type") ?: 0 }
    private lateinit var binding: FragmentInvitenewDetailBinding
    /**
     * The pages are 1-based; pageIndex is raised before a load-more request and lowered again when
     * that page comes back empty.
     */
    private var pageIndex = 1
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { InviteNewDetailAdapter() }
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invitenew_detail, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // Pull-to-refresh is off, so only load-more changes pageIndex after the first request.
        binding.smartRefresh.setEnableRefresh(false)
        binding.smartRefresh.setOnLoadMoreListener {
            pageIndex++
            request()
        }
    }

    override fun initData() {
        request()
    }

    private fun request() {
        // Outside InviteNewGetCouponActivity nothing is requested, and the list stays empty.
        if (requireActivity() is InviteNewGetCouponActivity) {
            (requireActivity() as InviteNewGetCouponActivity).presenter.getInviteNewJoinPeopleList(type, pageIndex, Consumer {
                // Only later pages started a load-more animation, so only they need finishing.
                if (pageIndex > 1) {
                    binding.smartRefresh.finishLoadMore()
                }
                if (it.list.isEmpty()) {
                    addEmptyView()
                    if (pageIndex > 1) {
                        // Going back one page lets a later retry ask again for the same empty
                        // page, not skip past it.
                        pageIndex--
                    }
                    // Any empty page, the first included, turns off further load-more.
                    binding.smartRefresh.setNoMoreData(true)
                } else {
                    // Page 1 replaces the rows, and later pages append to them.
                    if (pageIndex == 1) {
                        adapter.setNewData(it.list)
                    } else {
                        adapter.addData(it.list)
                    }
                }
            })
        }
    }

    private fun addEmptyView() {
        val emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.view_empty_invitenew, null)
        emptyView.findViewById<TextView>(R.id.goInvite).setOnClickListener {
            if (requireActivity() is InviteNewGetCouponActivity) {
                (requireActivity() as InviteNewGetCouponActivity).inviteWeChatFriend()
            }
        }
        // The button in the empty view starts the activity's WeChat invite.
        adapter.emptyView = emptyView
    }

    override fun initPrepare(mRootView: View?) {
    }

    override fun onInvisible() {
    }
}
