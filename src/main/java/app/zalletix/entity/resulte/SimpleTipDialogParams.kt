/*
 * Holds the text, colours, margins, button choices and callbacks for a tip dialog, with a default
 * for every field except the tip text. The two callbacks receive the SimpleTipDialog itself.
 */
package app.zalletix.entity.resulte

import app.zalletix.R
import app.zalletix.common.utils.DisplayUtils
import app.zalletix.dialog.SimpleTipDialog

/**
 * The colour defaults are R.color resource ids, not colour values. The margin defaults are pixels,
 * converted from 16 and 32 dp by DisplayUtils.dip2px each time an instance is created. Every
 * property is a var, so callers can change any field after construction.
 */
data class SimpleTipDialogParams(
        // 提示内容
        var tipContent:String,

        // 标题内容
        var titleContent:String="温馨提示",

        // 显示取消
        var showCancel:Boolean=true,

        // 内容
        var cancelContent:String="取消",

        // 回调
        var cancelCallback:((SimpleTipDialog)->Unit)?=null,

        // 显示确认
        var showConfirm:Boolean=true,

        // 内容
        var confirmContent:String="确认",

        // 回调
        var confirmCallback:((SimpleTipDialog)->Unit)?=null,

        // 显示标题
        var showTitle:Boolean=false,

        // 点击外面是否引起取消事件
        var outSideTouchCancel:Boolean=true,

        // 按下返回是否引起取消事件
        var keyCancel:Boolean=true,

        // 取消内容颜色
        var cancelContentColor:Int=R.color.tv_color_222_two,

        // 确认内容颜色
        var confirmContentColor:Int= R.color.color_ff5400,

        // 提示内容颜色
        var tipContentColor:Int=R.color.tv_color_666,

        // 灰色内容上边距
        var contentMarginTop:Int=DisplayUtils.dip2px(16f),

        // 灰色内容下边距
        var contentMarginBottom:Int=DisplayUtils.dip2px(16f),

        // 灰色内容左边距
        var contentMarginLeft:Int=DisplayUtils.dip2px(32f),

        // 灰色内容右边距
        var contentMarginRight:Int=DisplayUtils.dip2px(32f),

        // 点击取消块关闭对话框
        var viewClickCancel:Boolean=true
)
