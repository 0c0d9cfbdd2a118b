/*
 * Names a group of gift card templates held in a mutable list.
 */
package app.zalletix.entity.resulte

data class GiftCardTemplate(

        var groupName: String,
        var groupList: MutableList<GiftCardItem>
)
