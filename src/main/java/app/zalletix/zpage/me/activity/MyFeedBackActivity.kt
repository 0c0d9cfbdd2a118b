/*
 * Shows the signed-in customer's feedback history in the base class's refreshable list, ten
 * entries per page. initData creates the presenter and ties it to the lifecycle. onDataPrepare
 * asks the presenter for the current indexPage, and the presenter answers through
 * onFeedBackInfoSuccess or onError. onFeedBackInfoSuccess passes the page and total to
 * executeOnLoadDataSuccess, while onError swaps the list for an error placeholder. The title's
 * right button opens the help hint dialog.
 */
package app.zalletix.zpage.me.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.zalletix.R
import app.zalletix.common.Constants
import app.zalletix.common.base.BaseRefreshRecActvity
import app.zalletix.entity.resulte.FeedInfo
import app.zalletix.entity.resulte.LoginResult
import app.zalletix.entity.resulte.MyFeedBackBean
import app.zalletix.presenter.feedback.MyFeedBackContact
import app.zalletix.presenter.feedback.MyFeedBackPresenter
import app.zalletix.zpage.me.adapter.MyFeedBackListAdapter

import com.google.gson.Gson

class MyFeedBackActivity : BaseRefreshRecActvity(), MyFeedBackContact.IView {

    private lateinit var mPresenter: MyFeedBackPresenter

    private var mFeedBackAdapter: MyFeedBackListAdapter? = null

    private var mListData = mutableListOf<FeedInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onCreate(savedInstanceState, R.layout.activity_my_feedback, R.layout.title_default)

        // Looks up tv_rightBtn, so it has to follow the onCreate call that receives the layout.
        initListener()
    }

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.tv_title).text = "我的反馈"

        //设置标题右侧按钮
        findViewById<TextView>(R.id.tv_rightBtn).run {
            text = "联系我们"
            visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_empty).text = "数据为空"
        findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.img_default_indent)

        recyclerView.setBackgroundColor(Color.TRANSPARENT)

        // Starts with no items; each loaded page reaches the list through
        // executeOnLoadDataSuccess.
        mFeedBackAdapter = MyFeedBackListAdapter(null)

        initAdapter(mFeedBackAdapter!!, 1)
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_rightBtn).setOnClickListener{
            HelpFeedbackActivity.showHintDialog(this)
        }
    }

    override fun initData() {
        // Assigned before super.initData() so the lateinit presenter is ready if loading starts
        // from the base call.
        mPresenter = MyFeedBackPresenter(this)
        lifecycle.addObserver(mPresenter)

        super.initData()
    }

    override fun setOnNetWorkClick() {
        getData(true)
    }

    override fun onDataPrepare(isDrawDown: Boolean) {

        pageSize = 10

        // The customer id comes from the locally stored customer info JSON, which is parsed again
        // on every request.
        val bean = Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean::class.java)

        mPresenter.getMyFeedBackList(bean.customerId.toString(), indexPage)
    }

    override fun setOnRetryClick() {
        onDataPrepare(true)
    }

    override fun onFeedBackInfoSuccess(bean: MyFeedBackBean) {
        // Replaces mListData with this page's entries rather than appending to it.
        mListData = bean.list as MutableList<FeedInfo>

        executeOnLoadDataSuccess(mListData, bean.total, isDrawDown)
    }

    //隐藏加载对话框
    override fun hintLoadingDialog() {
        hintLoading()
    }

    //显示加载对话框
    override fun showLoadingDialog() {
        showLoading()
    }

    //错误信息提示
    override fun onError(msg: String?) {
        hintLoading()

        showErrorPage()
    }

    private fun showErrorPage() {
        // Without a placeholder view, an error only hides the loading dialog and leaves the screen
        // as it was.
        if (placeholderView != null) {
            smartRefreshLayout.visibility = View.GONE

            placeholderView.run {
                visibility = View.VISIBLE

                showErrorView(this@MyFeedBackActivity)
            }
        }
    }
}
