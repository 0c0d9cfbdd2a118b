/*
 * Two more Context.showSimpleTipDialog overloads that only rename parameters and forward to the
 * fuller showSimpleTipDialog in this package, adding no behavior. The first hides the title and
 * calls the buttons left and right. The second requires a content color and lets the caller decide
 * whether the title shows.
 */
package app.zalletix.common.ext

import android.content.Context

import androidx.annotation.ColorRes

import app.zalletix.R
import app.zalletix.dialog.SimpleTipDialog

/**
 * 左右按钮样式的提示弹窗（不显示标题）：左边取消，右边确认
 */
fun Context.showSimpleTipDialog(
        content: String,
        @ColorRes contentTxColor: Int = R.color.tv_color_666,
        leftBtn: String = "取消",
        @ColorRes leftBtnColor: Int = R.color.tv_color_222_two,
        leftBtnClick: ((SimpleTipDialog) -> Unit)? = null,
        rightBtn: String = "确认",
        @ColorRes rightBtnColor: Int = R.color.color_ff5400,
        rightBtnClick: ((SimpleTipDialog) -> Unit)? = null,
) {
    // Names such as tipContent, cancelContent and showTitle exist only on the fuller overload, so
    // this call resolves there rather than to itself. Settings not passed, such as outside-touch
    // and back-key dismissal, keep that overload's defaults.
    showSimpleTipDialog(
            tipContent = content,
            tipContentColor = contentTxColor,
            cancelContent = leftBtn,
            cancelContentColor = leftBtnColor,
            cancelCallback = leftBtnClick,
            confirmContent = rightBtn,
            confirmContentColor = rightBtnColor,
            confirmCallback = rightBtnClick,
            showTitle = false
    )
}

/**
 * 取消/确认弹窗，可选是否显示标题
 */
fun Context.showSimpleTipDialog(
        tipContent: String,
        @ColorRes contentColor: Int,
        withTitle: Boolean = true,
        cancelText: String = "取消",
        @ColorRes cancelColor: Int = R.color.tv_color_222_two,
        cancel: ((SimpleTipDialog) -> Unit)? = null,
        confirmText: String = "确认",
        @ColorRes confirmColor: Int = R.color.color_ff5400,
        confirm: ((SimpleTipDialog) -> Unit)? = null,
) {
    // Forwards the same way. withTitle maps to showTitle, and a caller naming only the text and
    // color gets both buttons with the default 取消 and 确认 labels.
    showSimpleTipDialog(
            tipContent = tipContent,
            tipContentColor = contentColor,
            cancelContent = cancelText,
            cancelContentColor = cancelColor,
            cancelCallback = cancel,
            confirmContent = confirmText,
            confirmContentColor = confirmColor,
            confirmCallback = confirm,
            showTitle = withTitle
    )
}
