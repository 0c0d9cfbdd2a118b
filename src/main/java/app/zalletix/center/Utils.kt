/*
 * Holds small shared helpers: sales-count and amount formatting, reflective lookup of a platform
 * view id, search sort assembly, and bounded drawables. dealEndWithZero is also the amount
 * formatter that CouponUtil relies on.
 */
package app.zalletix.center

import android.content.Context
import android.graphics.drawable.Drawable

import app.zalletix.presenter.search.GoodsSearchModule

import java.math.BigDecimal

object Utils {
    const val sale_show_max = 2000000

    /**
     * Clamps to max, then divides by 10000 with integer division. So 2500000 gives 200万+, 15000
     * gives 1万+, and 5000 gives 0万+.
     */
    @JvmStatic
    fun dealSaleNum(num: Int, max: Int = sale_show_max): String {
        return ((if (num > max) max else num) / 10000).toString() + "万+"
    }

    /**
     * toPlainString keeps "100.00" as "100" rather than "1E+2", and "12.50" becomes "12.5".
     */
    @JvmStatic
    fun dealEndWithZero(s: String): String {
        return BigDecimal(s).stripTrailingZeros().toPlainString()
    }

    /**
     * Reads a public static field by reflection and returns null when any of the listed exceptions
     * is caught.
     */
    @JvmStatic
    fun reflactFiled(className: String, filedName: String): Any? {
        var obj: Any? = null
        try {
            obj = Class.forName("$className").getField(filedName).get(null)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        return obj
    }

    /**
     * Returns -1 when the field is missing or is not an Int.
     */
    @JvmStatic
    fun getTitleContainerId(): Int {
        val obj = reflactFiled("com.android.internal.R\$id", "title_container")
        if (obj != null && obj is Int) {
            return obj
        }
        return -1
    }

    // 商品排序
    enum class CommoditySort(val des: String) {
        NO("no"),  // 默认状态
        PRICE_UP("commodityPrice"),  // 价格从小到大
        /**
         * Shares its key with PRICE_UP; the direction comes from writing to ascs instead of descs.
         */
        PRICE_DOWN("commodityPrice"),  // 价格从大到小
        SALES_NUM("salesNum") // 销量
    }

    /**
     * Mutates and returns the same instance. NO leaves any existing ascs or descs untouched.
     */
    fun assembleGoodSearchModuleSort(goodsSearchModule: GoodsSearchModule, commoditySort: CommoditySort = CommoditySort.NO): GoodsSearchModule {
        val list = ArrayList<String>()
        when (commoditySort) {
            CommoditySort.SALES_NUM -> {
                list.add(commoditySort.des)
                goodsSearchModule.descs = list
            }
            CommoditySort.PRICE_UP -> {
                list.add(commoditySort.des)
                goodsSearchModule.ascs = list
            }
            CommoditySort.PRICE_DOWN -> {
                list.add(commoditySort.des)
                goodsSearchModule.descs = list
            }
            else -> {
            }
        }
        return goodsSearchModule
    }

    fun getDrawable(context: Context, res: Int): Drawable {
        val drawable = context.resources.getDrawable(res)
        // Gives the drawable its intrinsic minimum size, so it has a size when drawn next to text.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }
}
