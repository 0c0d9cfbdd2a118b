package app.zalletix.entity

/**
 * Holds an image URL, its type number, a page id and a subheading.
 */
data class EatData(
        val imgUrl: String?,
        val imgUrlType: Int,
        val pageId: Int=0,
        val subHead: String?
)
