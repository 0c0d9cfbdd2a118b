/*
 * Validates and formats strings for display: checks and masks 11-digit phone numbers starting with
 * 1, turns distances into meters or kilometers, and shortens counts with a w suffix. mobileHide
 * masks only what isMobileNO accepts. Both number formatters parse the string as BigDecimal, so
 * non-numeric text throws. formatDistance is the only one that handles the empty string.
 */
package app.zalletix.common.ext

import java.math.BigDecimal
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 验证手机号
 */
fun String.isMobileNO(): Boolean {
    val regExp = "^[1][3456789][0-9]{9}$"
    val p: Pattern = Pattern.compile(regExp)
    val m: Matcher = p.matcher(this)
    return m.matches()
}

/**
 * 中间隐藏手机号,符合手机号格式的进行隐藏
 */
fun String.mobileHide(): String {
    var mobile = this
    if (isMobileNO()) {
        val pattern = "(\\w{3})\\w*(\\w{4})"
        // Keeps the first three and last four digits, so 13800001111 becomes 138****1111.
        mobile = Regex(pattern).replace(this, "$1****$2")
    }
    return mobile
}

/**
 * 距离格式化
 * isShowCopyWriting 是否显示文案
 */
fun String.formatDistance(isShowCopyWriting: Boolean = true): String {
    return when {
        // Empty input gives "(距您0m)" with the text, and "0m" without it.
        this.isEmpty() -> return if (isShowCopyWriting) "(距您0m)" else "0m"
        BigDecimal(this) < BigDecimal("1000") -> if (isShowCopyWriting) "(距您${this}m)" else "${this}m"
        else -> {
            // Rounds up to one decimal, so 1234 gives 1.3km and 1000 gives 1.0km.
            val result = BigDecimal(this.toDouble())
                    .divide(BigDecimal(1000), 1, BigDecimal.ROUND_UP)
                    .toPlainString() + "km"
            if (isShowCopyWriting) "(距您${result})" else result
        }
    }
}

/**
 * 不少于10000显示 1.23w，等于100000显示 10w，超过100000显示 10w+
 *
 * 或者比较 小于、等于、大于 和异常时，可以使用compareTo返回结果
 *
 * -1：小于
 * 0：等于
 * 1：大于
 */
fun String.formatLikeNum(): String {
    val currentNum = BigDecimal(this)
    val tenThousand = BigDecimal("10000")
    val hundredThousand = BigDecimal("100000")

    return when {
        // Equality is tested before greater-than, so exactly 100000 shows 10w rather than 10w+.
        currentNum.compareTo(hundredThousand) == 0 -> "10w"
        currentNum.compareTo(hundredThousand) == 1 -> "10w+"
        // Rounds half up to two places, so 12345 gives 1.23w and 99999 gives 10.00w.
        currentNum.compareTo(tenThousand) == 1 || currentNum.compareTo(tenThousand) == 0 -> "${currentNum.divide(tenThousand, 2, BigDecimal.ROUND_HALF_UP).toPlainString()}w" // 1.23w
        else -> this
    }
}
