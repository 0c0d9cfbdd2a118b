/*
 * Callbacks the invite page's view gets with the activity info and the generated poster QR code
 * path.
 */
package app.zalletix.zpage.invitenew

import app.zalletix.common.base.BaseView
import app.zalletix.entity.resulte.InviteNewActiveInfoEntity

interface InviteNewContact {
    interface InviteNewView : BaseView {
        fun inviteNewActiveInfo(info: InviteNewActiveInfoEntity)
        fun sharePostQrcode(qrCodePath: String)
    }
}
