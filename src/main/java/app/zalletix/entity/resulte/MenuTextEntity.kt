package app.zalletix.entity.resulte

/**
 *<p>菜单文字颜色实体</p>
 */
data class MenuTextEntity (var checkedColor:String,
                           var defaultColor:String
)
