/*
 * List helpers that join strings with a delimiter, filter into a new list, and check whether a
 * nullable list is null or empty.
 */
package app.zalletix.common.ext

fun List<String>.join(delimiter: String) = joinToString(delimiter)

/**
 * 按条件过滤列表
 */
inline fun <T> List<T>.kotFilter(predicate: (T) -> Boolean): List<T> {
    val collection = mutableListOf<T>()

    for (element in this) if (predicate(element)) {
        collection.add(element)
    }
    return collection
}

/**
 * 判断列表是否为null或为空
 */
inline fun <T> List<T>?.kotIsNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}
