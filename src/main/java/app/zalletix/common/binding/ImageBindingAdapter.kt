package app.zalletix.common.binding

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import app.zalletix.common.utils.GlideNUtils

/**
 * ImageView数据绑定
 */


/**
 * 通过dataBinding 加载网络头像
 * @param view ImageView
 * @param url String 头像地址
 */
@BindingAdapter("loadUrl")
fun loadUrl(view: ImageView, url: String) {
    GlideNUtils.loadIcon(view, url)
}

/**
 * 通过dataBinding 设置Bitmap
 * @param view ImageView
 * @param bitmap Bitmap
 */
@BindingAdapter("loadBitmap")
fun loadUrl(view: ImageView, bitmap: Bitmap) {
    // The overloads share the name loadUrl; the attribute name, not the function name, selects
    // each one.
    view.setImageBitmap(bitmap)
}

/**
 * 加载网络图片(顶部圆角)
 * @param view ImageView
 * @param url String
 */
@BindingAdapter("loadUrlWithTopRound")
fun loadUrlWithTopRound(view: ImageView, url: String) {
    // An empty URL returns early, so the view keeps whatever image it already shows.
    if (url.isEmpty()) return
    GlideNUtils.loadTopCorner(view, url, 10)
}


/**
 * 通过dataBinding 加载本地图片
 * @param view ImageView
 * @param drawable Int 图片资源ID
 */
@BindingAdapter("loadDrawable")
fun loadUrl(view: ImageView, drawable: Int) {
    // drawable must be a valid resource ID; getDrawable throws Resources.NotFoundException
    // otherwise.
    view.setImageDrawable(ContextCompat.getDrawable(view.context, drawable))
}

/**
 * 通过dataBinding 设置背景图片
 * @param view View
 * @param drawable Int 背景资源ID
 */
@BindingAdapter("loadBackgroundDrawable")
fun loadBackground(view: View, drawable: Int) {
    view.setBackgroundResource(drawable)
}
