/*
 * Adds resize parameters to an image URL string, picking the format by which host pattern the URL
 * matches. The two match functions are regex checks on the whole string. The crop function uses
 * them to choose between a plain size suffix and a query-string resize.
 */
package app.zalletix.common.ext

import java.util.regex.Pattern

/**
 * 剪裁图片
 *
 * @param width 剪裁的宽度
 * @param height 剪裁的高度
 */
fun String.cropWithImage(width: Int, height: Int): String {
    // A zero size or a GIF URL is returned unchanged.
    if (width == 0 || height == 0) return this
    // gif不裁剪
    if (this.contains(".gif")) return this
    // 裁剪: 老版本在地址后追加 _宽x高 ; 新版本追加 ?x-oss-process=image/resize,m_mfit,w_宽,h_高/quality,Q_70

    // 根据图片地址适配裁剪
    return when {
        // The old-host check runs first, so a URL matching both patterns gets the suffix form.
        matchOssDoMainOfOld() -> "$this" + "_${width}x${height}"
        // Both sizes are doubled, so 100x50 becomes w_200,h_100.
        matchOssDoMainOfNew() -> "$this?x-oss-process=image/resize,m_mfit,w_${width * 2},h_${height * 2}/quality,Q_70"
        else -> this
    }
}

/**
 * 判断是否为老版本图片链接
 */
fun String.matchOssDoMainOfOld(): Boolean {
    val regEx = "^((http://)|(https://))?((\\W|\\w)+.imagecdn.example)(\\W|\\w)*$"
    val pattern = Pattern.compile(regEx)
    val matcher = pattern.matcher(this)  // 要验证的字符串
    return matcher.find()
}

/**
 * 新链接
 */
fun String.matchOssDoMainOfNew(): Boolean {
    val regEx = "^((http://)|(https://))?((\\W|\\w)+.aliyuncs.com)(\\W|\\w)*$"
    val pattern = Pattern.compile(regEx)
    val matcher = pattern.matcher(this)  // 要验证的字符串
    return matcher.find()
}
