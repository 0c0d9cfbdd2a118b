/*
 * Holds one settlement group's data and carries it between Android components as a Parcelable. The
 * data is server fields (items, coupons, order, price and store info) plus mutable selection state
 * (delivery method, time slot positions, remark, stock handling, fee display). The private Parcel
 * constructor must read values in exactly the order writeToParcel writes them. Each nullable
 * object or list is preceded by a 1/0 presence flag, and each list by its size. The CREATOR
 * companion is the only caller of that constructor, so a new field must be added at the same
 * position on both sides.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

import app.zalletix.zpage.confirmorder.ConfirmHelp
import app.zalletix.zpage.settlement.pick.SettlementPickDialogParentEntity

/**
 * The default for outStockDealWay reads the first entry of ConfirmHelp's stock list whenever the
 * constructor runs without that argument, so that list must be non-empty then. The Parcel
 * constructor always passes the value explicitly.
 */
data class Module(


        // 商品列表
        val items: List<Item> = listOf(),
        // key值
        val key: String = "",
        // 基本信息
        val moduleBaseInfo: ModuleBaseInfo = ModuleBaseInfo(),
        // 异常配置
        val exceptionConfig: ExceptionConfig? = null,
        // 订单信息
        val orderInfo: OrderInfo = OrderInfo(),
        // 价格信息
        val priceInfo: PriceInfo? = PriceInfo(),
        // 是否指定验证的门店下单
        val isAssignCheckStore: Int = 0,
        // 指定门店信息
        val verificationStore: VerificationStore = VerificationStore(),
        // 异业商家信息
        val differentIndustryMerchantDto: DifferentIndustryMerchantDto = DifferentIndustryMerchantDto(),

        // 可用优惠券
        val usableCoupons: List<CouponNewVo>? = null,
        // 不可用优惠券
        var unusableCoupons: ArrayList<CouponNewVo>? = null,
        // 可用配送卷
        val usableFreightCoupons: List<CouponNewVo>? = null,
        // 不可用配送卷列表
        val unusableFreightCoupons: List<CouponNewVo>? = null,
        // 返回优惠券是否在车下面
        val reqAmountCouponBehind: Int = 0,
        // 优惠最佳的优惠券
        var optimalCoupon: CouponNewVo? = null,
        //配送卷使用的最佳方案
        var optimalFreightCoupon: CouponNewVo? = null,
        // 最大优惠金额
        var freightMaxRelief: String? = null,

        // 当前选定的配送方式
        var mySelectableDeliveryMethod: SelectableDeliveryMethod? = null,
        // 当前配送方式对应的提示
        var mySupportDeliveryWayTip: String = "",


        /**
         * 用于存储当前车的时间对象数据
         */
        var myTimeZone: ArrayList<SettlementPickDialogParentEntity>? = null,

        // 选中的日期位置
        var selectTimeZone_DataPosition: Int = 0,

        // 选中的时间位置
        var selectTimeZone_TimePosition: Int = 0,
        /**
         * 用于当前车的留言
         */
        var remark: String = "",

        /**
         * 当前的缺货处理方式
         */
        var outStockDealWay: String = ConfirmHelp.getInstance().stock[0].name,


        var myCatchDetails: SettlementModuleCatch? = null,
        // 实付金额
        var realPayMoney: String? = "0",
        // 包装费用
        var packageFee: String? = "0",

        var baseFeeTitle: String = "",
        var baseFeeValue: String = "0",
        var overWeightFeeTitle: String = "",
        var overWeightValue: String = "0",



        var isShowBaseFee: Boolean = false,
        var isShowOverWeightFee: Boolean = false,
        var nowArriveStatus: Int = 0,
        var orderWeightLimit: Int = 0

) : Parcelable {
        // 首个商品的首个促销类型为 8 时视为拼团
        fun isPinTuan(): Boolean =
                if (items.isNotEmpty()) items[0]?.promotionInfos?.isNotEmpty() == true
                        && items[0].promotionInfos!![0].promotionType == 8
                else false

        // Arguments are positional and mirror writeToParcel. Fields written with writeString from
        // a non-null property are read back with !!. freightMaxRelief, realPayMoney and packageFee
        // stay nullable because their properties are nullable.
        private constructor(parcel: Parcel) : this(
                ArrayList<Item>().apply {
                        // The range bound is evaluated once, so the size int is consumed before
                        // any item. For example, a stored 3 followed by three Item records yields
                        // a three-element list.
                        for (i in 0 until parcel.readInt()) this.add(Item.CREATOR.createFromParcel(parcel))
                },
                parcel.readString()!!,
                ModuleBaseInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ExceptionConfig.CREATOR.createFromParcel(parcel),
                (OrderInfo::class.java.getField("CREATOR").get(null) as Parcelable.Creator<OrderInfo>).createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PriceInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                VerificationStore.CREATOR.createFromParcel(parcel),
                (DifferentIndustryMerchantDto::class.java.getField("CREATOR").get(null) as Parcelable.Creator<DifferentIndustryMerchantDto>).createFromParcel(parcel),


                if (parcel.readInt() == 0) null else ArrayList<CouponNewVo>().apply {
                        // Coupons go through Java serialization rather than a creator, so each
                        // element is read with readSerializable and cast back, matching
                        // writeSerializable on the write side.
                        for (i in 0 until parcel.readInt()) this.add((parcel.readSerializable() as CouponNewVo))
                },

                if (parcel.readInt() == 0) null else ArrayList<CouponNewVo>().apply {
                        for (i in 0 until parcel.readInt()) this.add((parcel.readSerializable() as CouponNewVo))
                },

                if (parcel.readInt() == 0) null else ArrayList<CouponNewVo>().apply {
                        for (i in 0 until parcel.readInt()) this.add((parcel.readSerializable() as CouponNewVo))
                },

                if (parcel.readInt() == 0) null else ArrayList<CouponNewVo>().apply {
                        for (i in 0 until parcel.readInt()) this.add((parcel.readSerializable() as CouponNewVo))
                },
                parcel.readInt(),
                parcel.readSerializable() as CouponNewVo?,
                parcel.readSerializable() as CouponNewVo?,

                parcel.readString(),
                if (parcel.readInt() == 0) null else SelectableDeliveryMethod.CREATOR.createFromParcel(parcel),

                parcel.readString()!!,

                if (parcel.readInt() != 0) ArrayList<SettlementPickDialogParentEntity>().apply {
                        // The flag test is written as != 0 here, unlike the == 0 checks above, but
                        // the meaning is the same: 1 means a size and that many entries follow.
                        for (i in 0 until parcel.readInt()) this.add(SettlementPickDialogParentEntity.CREATOR.createFromParcel(parcel))
                } else null,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else SettlementModuleCatch.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt())

        // The flags argument is not used. Every nested object is written with flags 0.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(items.size)
                // No presence flag precedes the items, because items is non-null. The reader
                // always expects a size here, even when it is 0 for an empty list.
                items.forEach { it.writeToParcel(parcel,0) }

                parcel.writeString(key)
                moduleBaseInfo.writeToParcel(parcel, 0)
                // A 1 written before the object tells the reader to call the creator, and a 0
                // tells it to substitute null without reading further.
                if (exceptionConfig != null) {
                        parcel.writeInt(1)
                        exceptionConfig.writeToParcel(parcel, 0)
                } else {
                        parcel.writeInt(0)
                }

                // orderInfo and verificationStore are non-null properties, so they are written
                // directly. The reader always runs their creators at these positions.
                orderInfo.writeToParcel(parcel, 0)
                if (priceInfo != null) {
                        parcel.writeInt(1)
                        priceInfo.writeToParcel(parcel, 0)
                } else {
                        parcel.writeInt(0)
                }

                parcel.writeInt(isAssignCheckStore)

                verificationStore.writeToParcel(parcel, 0)
                differentIndustryMerchantDto.writeToParcel(parcel, 0)

                // Layout is flag 1, then size, then each coupon. A null list writes only flag 0,
                // so an empty list and a null list stay distinct after a round trip.
                if (usableCoupons != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(usableCoupons.size)
                        usableCoupons.forEach { parcel.writeSerializable(it) }
                } else {
                        parcel.writeInt(0)
                }

                // unusableCoupons is a var, so it cannot be smart-cast after the null check, which
                // is why !! is repeated here.
                if (unusableCoupons != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(unusableCoupons!!.size)
                        unusableCoupons!!.forEach { parcel.writeSerializable(it) }
                } else {
                        parcel.writeInt(0)
                }

                if (usableFreightCoupons != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(usableFreightCoupons.size)
                        usableFreightCoupons.forEach { parcel.writeSerializable(it) }
                } else {
                        parcel.writeInt(0)
                }

                if (unusableFreightCoupons != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(unusableFreightCoupons.size)
                        unusableFreightCoupons.forEach { parcel.writeSerializable(it) }
                } else {
                        parcel.writeInt(0)
                }

                parcel.writeInt(reqAmountCouponBehind)
                // These two coupons have no presence flag. writeSerializable handles null itself,
                // and readSerializable then returns null, which the reader casts to a nullable
                // CouponNewVo.
                parcel.writeSerializable(optimalCoupon)
                parcel.writeSerializable(optimalFreightCoupon)
                // This is written as a possibly null string, and the reader uses readString
                // without !! to match.
                parcel.writeString(freightMaxRelief)

                // mySelectableDeliveryMethod is mutable, so !! is used after the check for the
                // same smart-cast reason as the coupon lists.
                if (mySelectableDeliveryMethod != null) {
                        parcel.writeInt(1)
                        mySelectableDeliveryMethod!!.writeToParcel(parcel, 0)
                } else {
                        parcel.writeInt(0)
                }
                parcel.writeString(mySupportDeliveryWayTip)

                // The time slot list follows the same flag, size and entries layout. The two
                // selected positions written next are plain ints and are kept even when the list
                // is null.
                if (myTimeZone != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(myTimeZone!!.size)
                        myTimeZone!!.forEach { it.writeToParcel(parcel, 0) }
                } else {
                        parcel.writeInt(0)
                }
                parcel.writeInt(selectTimeZone_DataPosition)
                parcel.writeInt(selectTimeZone_TimePosition)
                parcel.writeString(remark)
                // outStockDealWay holds the name of the chosen stock-handling entry, not its
                // index.
                parcel.writeString(outStockDealWay)

                // The cached settlement details use the 1/0 presence flag, and the reader only
                // calls SettlementModuleCatch's creator when it sees 1.
                if (myCatchDetails != null) {
                        parcel.writeInt(1)
                        myCatchDetails!!.writeToParcel(parcel, 0)
                } else {
                        parcel.writeInt(0)
                }

                // These two may be null, unlike the four fee strings after them, which the reader
                // unwraps with !!.
                parcel.writeString(realPayMoney)
                parcel.writeString(packageFee)
                parcel.writeString(baseFeeTitle)
                parcel.writeString(baseFeeValue)
                parcel.writeString(overWeightFeeTitle)
                parcel.writeString(overWeightValue)

                // Booleans are stored as 1 or 0 ints, and the reader turns them back with != 0.
                parcel.writeInt(if (isShowBaseFee) 1 else 0)
                parcel.writeInt(if (isShowOverWeightFee) 1 else 0)
                parcel.writeInt(nowArriveStatus)
                parcel.writeInt(orderWeightLimit)

        }

        // Returning 0 declares that the parcel contains no file descriptors or other special
        // objects.
        override fun describeContents(): Int {
                return 0
        }

        // Naming the companion CREATOR gives Module a static CREATOR field, which is what
        // Android's Parcel machinery looks up when recreating the object.
        companion object CREATOR : Parcelable.Creator<Module> {
                override fun createFromParcel(parcel: Parcel): Module {
                        return Module(parcel)
                }

                /**
                 * Returns an array of nulls of the requested size, which the framework fills as it
                 * reads each Module.
                 */
                override fun newArray(size: Int): Array<Module?> {
                        return arrayOfNulls(size)
                }
        }
}
