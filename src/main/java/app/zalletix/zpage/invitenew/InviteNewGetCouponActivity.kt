/*
 * Hosts the invite-new-user coupon page: initView builds the UI control and the presenter, then
 * initData sets the title and asks for the campaign info. The answer comes back through
 * inviteNewActiveInfo, which either closes the page or feeds the control and requests the poster
 * QR code, whose path reaches the control via sharePostQrcode. initView must run before initData,
 * since both lateinit fields are assigned there.
 */
package app.zalletix.zpage.invitenew

import app.zalletix.R
import app.zalletix.center.ToastCenter
import app.zalletix.common.base.BaseNetDataBindingActivity
import app.zalletix.databinding.ActivityInviteNewGetCouponBinding
import app.zalletix.entity.resulte.InviteNewActiveInfoEntity

/**
 * Describe:邀请新人领优惠券活动UI
 */
class InviteNewGetCouponActivity:BaseNetDataBindingActivity<ActivityInviteNewGetCouponBinding>(R.layout.activity_invite_new_get_coupon),
    InviteNewContact.InviteNewView {
    lateinit var presenter: InviteNewPresenter
    private lateinit var control: InviteNewUIControl
    override fun initView() {
        super.initView()
        control = InviteNewUIControl(this,binding)
        presenter = InviteNewPresenter(this,this)
    }

    override fun initData() {
        super.initData()
        setTitleContent("邀请新人")
        presenter.getInviteNewActiveInfo()
    }

    override fun inviteNewActiveInfo(info: InviteNewActiveInfoEntity) {
            // Status 4 shows a centered toast and finishes the page, so no QR code is requested.
            if (info.status==4){
                ToastCenter.init().showCenter("活动已结束")
                finishAnimation()
            }else{
                control.setInfoEntity(info)
                presenter.getPosterQrCode()
                control.setData()
            }
    }

    override fun sharePostQrcode(qrCodePath: String) {
        control.setShareQrCodePath(qrCodePath)
    }
    /**
     * 邀请好友
     */
    fun inviteWeChatFriend() {
        binding.atOnceInviteText.performClick()
    }
}
