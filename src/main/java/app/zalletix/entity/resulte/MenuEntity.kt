package app.zalletix.entity.resulte

/**
 *<p>菜单实体</p>
 */
data class MenuEntity(var title: String,
                      var default: String,
                      var checked: String,
                      var other: String?,
                      var version: Long)
