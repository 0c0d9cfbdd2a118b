/*
 * Shows a dialog with a title, an animated image loaded with Glide from a drawable, and a close
 * button. A second button opens the lottery page and then dismisses the dialog. Its width and
 * position are set when it starts.
 */
package app.zalletix.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import app.zalletix.R
import app.zalletix.common.utils.DisplayUtils
import app.zalletix.zpage.pull_new.PullNewH5Activity
import app.draleria.bussinessutils.base.BaseDialog
import app.draleria.bussinessutils.utils.ScreenUtils

import cn.xnglide.Glide

class LotteryGifDialog(context: Context, title: String) : BaseDialog(context) {
    /**
     * Inflated with no parent, so its sizing comes from the window attributes set in onStart.
     */
    val view: View = LayoutInflater.from(context).inflate(R.layout.lottery_gif_dialog, null)

    init {
        contentView(view)
                .canceledOnTouchOutside(true)
                .dimAmount(.6f)
        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }

        // title
        view.findViewById<TextView>(app.eldatix.hongtong.R.id.tvTitle).text = title

        // 去抽奖
        view.findViewById<TextView>(R.id.goLottery).setOnClickListener {
            PullNewH5Activity.startLotteryPage(context)
            dismiss()
        }

        // gif
        Glide
                .with(context)
                .load(R.drawable.lottery)
                .into(view.findViewById<ImageView>(R.id.gif))

        // This later call overrides the true set above, so touching outside does not close the
        // dialog.
        canceledOnTouchOutside(false)
    }

    override fun onStart() {
        super.onStart()
        window?.attributes = window?.attributes?.also {
            // Width is the first value from ScreenUtils.getScreen minus 76 dp as converted by
            // DisplayUtils. The window is centred, and its height follows the content.
            it.width = ScreenUtils.getScreen(context)[0] - DisplayUtils.dp2px(76f)
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.gravity = Gravity.CENTER
        }
    }
}
