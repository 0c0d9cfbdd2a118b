/*
 * Shared helpers for the order-confirmation screen, reached through one lazily created instance.
 * Some methods style TextViews with spans: price text sizes, a bold value with its unit, and a
 * leading icon chosen by remark code. Others show dialogs that either open the dialer or open the
 * store category page. The pick-time builders turn the server's selectable dates and time-zone
 * maps into left and right picker entities, using formatPickDate and formatWeek to label each date
 * as today, tomorrow or month-day plus weekday. The rest build fixed option lists, sum a displayed
 * item total and show or hide a notice view.
 */
package app.zalletix.zpage.confirmorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.ConfirmBean;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.NoticeResult;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.confirmorder.pick.OrderPickDialogLeftEntity;
import app.zalletix.zpage.confirmorder.pick.OrderPickDialogRightEntity;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfirmHelp {
    /**
     * Set once by getInstance and shared afterwards, so the lazily created date format below is
     * shared by every caller too.
     */
    private static ConfirmHelp instance;

    /**
     * Checks for null, then checks again inside a lock on the class, so two threads racing on
     * first use do not both create an instance.
     */
    public static ConfirmHelp getInstance() {
        if (instance == null) {
            synchronized (ConfirmHelp.class) {
                if (instance == null) {
                    instance = new ConfirmHelp();
                }
            }
        }
        return instance;
    }

    /**
     * Shows the number as the dialog message with cancel and call buttons. Call dismisses first,
     * then starts ACTION_DIAL with a tel: URI, which opens the dialer with the number filled in
     * rather than placing the call.
     */
    public void showHintDialog(final String phoneNum, final Activity context) {
        final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(context, phoneNum, "", "取消", "呼叫", null);
        hintDialog.setLeftColor(Color.parseColor("#333333"));
        hintDialog.setRightColor(Color.parseColor("#336fe7"));
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                context.startActivity(intent);
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();
    }

    /**
     * Sets 14dp on everything but the last two characters and 12dp from index 4 to the end. For a
     * 7-character value that is 14dp on 0–4 and 12dp on 4–6, so the characters at 4 and 5 carry
     * both spans. It expects at least four characters, since setSpan rejects a start beyond the
     * end.
     */
    public SpannableString dealTextView(String value) {
        SpannableString spannableString = new SpannableString(value);
        AbsoluteSizeSpan absoluteSizeSpan_14 = new AbsoluteSizeSpan(14, true);
        AbsoluteSizeSpan absoluteSizeSpan_12 = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(absoluteSizeSpan_14, 0, spannableString.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan_12, 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Ignores both arguments and always returns true.
     */
    public boolean dealClick(ConfirmShopBean shopBean, int position) {

        return true;
    }

    /**
     * Builds value-plus-unit text with the value bold and the unit at 60 raw pixels (no dip flag)
     * in black. For value 25 and unit 元, the text 25元 gets bold on 0–2 and size and color on 2–3;
     * the split point comes from String.valueOf so it matches how concatenation printed the value.
     */
    public void setBottomAlignment(TextItem mItem, TextView mView, Context context) {
        final SpannableStringBuilder sp = new SpannableStringBuilder(mItem.getValue() + mItem.getUnit());

        final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(60);
        sp.setSpan(sizeSpan, String.valueOf(mItem.getValue()).length(), sp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        final ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.tv_color_black));
        sp.setSpan(span, String.valueOf(mItem.getValue()).length(), sp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        final StyleSpan style = new StyleSpan(Typeface.BOLD);
        sp.setSpan(style, 0, String.valueOf(mItem.getValue()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mView.setText(sp);
    }

    /**
     * Tells the user the minimum delivery amount is not reached; confirming dismisses and opens
     * StoreClassifyActivity, cancelling only dismisses.
     */
    public void showDialog(final Activity context) {
        final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(context, "未满起送金额，去凑单", "", "取消", "确认", null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                StoreClassifyActivity.start(context);

            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();
    }

    /**
     * Prefixes the view's current text with two spaces and puts the icon span over the first
     * space, leaving the second as a gap. Because the text is read back from the view, a second
     * call adds a second prefix. Bounds are set explicitly because a Drawable's bounds are empty
     * until set.
     */
    public void getSpannable(int resId, TextView infoName, Context context) {
        SpannableString ss = new SpannableString("  " + infoName.getText().toString());
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
        ss.setSpan(verticalImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoName.setText(ss);
    }

    /**
     * Remark codes 1, 2 and 3 map to three icons through getSpannable; null, empty or any other
     * code leaves the view untouched.
     */
    public void getRemark(String remark, TextView infoName, Context context) {
        if (StringUtils.isEmpty(remark)) return;
        switch (remark) {
            case "1":
                getSpannable(R.drawable.js_icon_home, infoName, context);
                break;
            case "2":
                getSpannable(R.drawable.js_icon_gs, infoName, context);
                break;
            case "3":
                getSpannable(R.drawable.js_icon_xx, infoName, context);
                break;
        }
    }

    /**
     * Keeps the first occurrence of each element in original order, judged by equals and hashCode
     * through the HashSet. The passed list is cleared and refilled in place and the same object is
     * returned, so it must be mutable; [a, b, a, c] becomes [a, b, c].
     */
    public List removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
        return list;
    }

    //判断一段字符串中是否包含日期类型
    private boolean checkContainsData(String content) {
        // Matches a 4-digit year and 1–2 digit month and day; find() allows text around the date.
        String regex = "\\d{4}-\\d{1,2}-\\d{1,2}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);
        return m.find();
    }

    /**
     * Created on the first formatPickDate call and reused after that.
     */
    private SimpleDateFormat format;

    //根据date 日期 返回 今天、明天 或去掉年份的日期
    private String formatPickDate(String date) {
        if (format == null)
            format = new SimpleDateFormat("yyyy-MM-dd");

        // Today is formatted and parsed back so both values are midnight in the default zone,
        // which makes the equality and one-day checks comparable.
        String nowDate = format.format(new Date(System.currentTimeMillis()));
        try {
            long nowDateTime = format.parse(nowDate).getTime();
            long pickDateTime = format.parse(date).getTime();
            // Equal midnights mean today, and a pick date exactly 86,400,000 ms (one day) later
            // means tomorrow. Any other date, or a parse failure, falls through to the month-day
            // formatting below.
            long nowMinusPick = nowDateTime - pickDateTime;
            if (nowMinusPick == 0) {
                return "今天";
            } else if (pickDateTime - nowDateTime == 86400000L) {
                return "明天";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Drops everything up to the first hyphen, so a yyyy-MM-dd string keeps only MM-dd; a
        // non-date string is returned unchanged.
        if (checkContainsData(date)) {//判断date是否是日期类型
            int markIndex = date.indexOf("-");
            return date.substring(markIndex + 1);
        }
        return date;
    }

    /**
     * 根据年月日和星期
     * date:年月日(String 类型)
     * dayWeek:星期(String 类型)
     * return dayOfWeek:返回给周几
     */
    private String formatWeek(String date, String dayWeek) {
        // Non-date input gets the server's weekday text back unchanged.
        if (!checkContainsData(date)) {//判断date是否是日期类型
            return dayWeek;
        }
        String dayOfWeek = dayWeek;
        Calendar calendar = Calendar.getInstance();
        String[] dateSplit = date.split("-");
        calendar.set(Integer.parseInt(dateSplit[0]), Integer.parseInt(dateSplit[1]) - 1, Integer.parseInt(dateSplit[2])); //月份减1，系统的月从0开始的
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 for
        // Sunday; a Wednesday gives 4 - 1 = 3 and (周三).
        switch (calendar.get(Calendar.DAY_OF_WEEK) - 1) {
            case 1:
                dayOfWeek = "(周一)";
                break;
            case 2:
                dayOfWeek = "(周二)";
                break;
            case 3:
                dayOfWeek = "(周三)";
                break;
            case 4:
                dayOfWeek = "(周四)";
                break;
            case 5:
                dayOfWeek = "(周五)";
                break;
            case 6:
                dayOfWeek = "(周六)";
                break;
            case 0:
                dayOfWeek = "(周日)"; //星期日时第一个索引位置
                break;
            default:
                break;
        }
        return dayOfWeek;
    }

    /**
     * Returns the module's own list when it has entries, otherwise a new empty list, so callers
     * never receive null.
     */
    public List<String> selectCartIds(ConfirmSubmitModule submitModule) {
        if (submitModule.getItemIds() != null && submitModule.getItemIds().size() != 0) {
            return submitModule.getItemIds();
        } else return new ArrayList<String>();
    }

    /**
     * Builds a new list of the three out-of-stock handling options on every call, so callers may
     * change it freely.
     */
    public List<ConfirmBean> getStock() {
        List<ConfirmBean> list = new ArrayList<>();
        list.add(new ConfirmBean("其他商品继续购买(缺货商品退款)"));
        list.add(new ConfirmBean("有缺货直接取消订单"));
        list.add(new ConfirmBean("缺货时电话与我沟通"));
        return list;
    }

    /**
     * Builds a new list of the three group-buy rules on every call.
     */
    public List<ConfirmBean> getPayGroup() {
        List<ConfirmBean> list = new ArrayList<>();
        list.add(new ConfirmBean("发起拼团或者参加别人的拼团"));
        list.add(new ConfirmBean("在规定的时间内，邀请好友参加拼团"));
        list.add(new ConfirmBean("未达拼团人数，款项将自动原路返还"));
        return list;
    }


    /**
     * True only when a delivery config exists, it has a home-delivery config, and nowArriveStatus
     * is 1. getStoreDeliveryInfo is dereferenced unchecked, so it must not return null.
     */
    public boolean isTimeLy(ConfirmShopBean shopBean) {
        boolean isTimeLy = false;
        if (shopBean.getStoreDeliveryInfo().getStoreDeliveryConfig() != null) {
            ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.HomeDeliveryConfig homeDeliveryConfig = shopBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getHomeDeliveryConfig();
            if (homeDeliveryConfig != null && homeDeliveryConfig.getNowArriveStatus() == 1) {
                isTimeLy = true;
            } else {
                isTimeLy = false;
            }
        } else {
            isTimeLy = false;
        }
        return isTimeLy;
    }

    /**
     * Appends one left entity per selectable home-delivery date to the caller's list without
     * clearing it. Each entity carries the raw date (weekday) text, a display label built from
     * formatPickDate plus formatWeek, and that date's time slots.
     */
    public void getHomeDeliveryConfig(ConfirmShopBean shopBean, List<OrderPickDialogLeftEntity> pickDialogLeftList) {
        if (shopBean.getStoreDeliveryInfo().getStoreDeliveryConfig() != null) {
            ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.HomeDeliveryConfig homeDeliveryConfig = shopBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getHomeDeliveryConfig();
            if (homeDeliveryConfig != null) {
                int nowArriveStatus = homeDeliveryConfig.getNowArriveStatus();
                for (int i = 0; i < homeDeliveryConfig.getSelectableTimeZones().size(); i++) {
                    String dateTime = homeDeliveryConfig.getSelectableTimeZones().get(i).getDate();
                    String dateWeek = homeDeliveryConfig.getSelectableTimeZones().get(i).getDateOfWeek();
                    String leftItem = homeDeliveryConfig.getSelectableTimeZones().get(i).getDate() + " " + "(" + dateWeek + ")";
                    String formatPickDateText = formatPickDate(dateTime);
                    List<OrderPickDialogRightEntity> rightItemList = new ArrayList<>();
                    List<Map<String, String>> timeZoneList = homeDeliveryConfig.getSelectableTimeZones().get(i).getTimeZoneList();
                    for (int j = 0; j < timeZoneList.size(); j++) {
                        // Only maps with exactly two values become a slot, joined as first -
                        // second in the map's iteration order; other sizes are skipped.
                        Object[] leftArr = timeZoneList.get(j).values().toArray();
                        if (leftArr.length == 2) {
                            String rightIem = leftArr[0] + " - " + leftArr[1];
                            // When immediate delivery is on (status 1), the first slot of today's
                            // date is labelled 立即配送 and flagged true; every other slot shows its
                            // own range and is flagged false.
                            rightItemList.add(new OrderPickDialogRightEntity(rightIem, (nowArriveStatus == 1 && j == 0 && formatPickDateText.equals("今天")) ? "立即配送" : rightIem, nowArriveStatus == 1 && j == 0 && formatPickDateText.equals("今天") ? true : false));
                        }
                    }
                    pickDialogLeftList.add(new OrderPickDialogLeftEntity(leftItem, formatPickDateText + formatWeek(dateTime, dateWeek), rightItemList));
                }
            }
        }
    }

    /**
     * Same shape as the home-delivery builder but for self-pickup: there is no immediate slot,
     * every slot is flagged false, and a null or empty zone list adds nothing.
     */
    public void getSelfPickConfigVos(List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos.SelectableTimeZones> zonesList, List<OrderPickDialogLeftEntity> pickDialogLeftList) {
        if (!ListUtils.isEmpty(zonesList)) {
            for (int i = 0; i < zonesList.size(); i++) {
                List<OrderPickDialogRightEntity> rightItemList = new ArrayList<>();
                List<Map<String, String>> timeZoneList = zonesList.get(i).getTimeZoneList();
                for (int j = 0; j < timeZoneList.size(); j++) {
                    Object[] leftArr = timeZoneList.get(j).values().toArray();
                    if (leftArr.length == 2) {
                        String rightItem = leftArr[0] + " - " + leftArr[1];
                        rightItemList.add(new OrderPickDialogRightEntity(rightItem, rightItem, false));
                    }
                }
                String dateText = zonesList.get(i).getDate();
                String dateWeek = zonesList.get(i).getDateOfWeek();
                String leftItem = dateText + " " + "(" + dateWeek + ")";
                String formatPickDateText = formatPickDate(dateText);
                pickDialogLeftList.add(new OrderPickDialogLeftEntity(leftItem, formatPickDateText + formatWeek(dateText, dateWeek), rightItemList));
            }
        }
    }

    /**
     * Shows the confirm-page notice only when both the result and its text are present; otherwise
     * the view is hidden.
     */
    public void getNotice(NoticeResult noticeResult, TextView noticeTv) {
        if (noticeResult != null) {
            String confirmNotice = noticeResult.getConfirmPagePoint();
            if (StringUtils.isEmpty(confirmNotice)) {
                noticeTv.setVisibility(View.GONE);
            } else {
                noticeTv.setVisibility(View.VISIBLE);
                noticeTv.setText(noticeResult.getConfirmPagePoint());
            }
        } else {
            noticeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Adds quantity × posted price for each partition, plus quantity × source price for each of
     * its gifts. Prices are parsed as BigDecimal but the products are summed as doubles. For 2 ×
     * 3.50 and a gift of 1 × 1.20 the total is 8.2, shown as ¥8.2. A null or non-numeric price
     * string makes the BigDecimal constructor throw.
     */
    public void dealAmount(ConfirmShopBean shopBean, TextView currentPrice) {
        List<ConfirmShopBean.ValidPartitionBean> partitionBeanList = shopBean.getValidPartition();

        double total = 0;
        for (int i = 0; i < partitionBeanList.size(); i++) {
            int num = partitionBeanList.get(i).getQuantity();
            String price = partitionBeanList.get(i).getPriceMap().getPostedPrice();
            total = total + new BigDecimal(num).multiply(new BigDecimal(price)).doubleValue();
            if (partitionBeanList.get(i).getGiftDetailVos() != null) {
                List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftBeanList = partitionBeanList.get(i).getGiftDetailVos();
                for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean giftBean : giftBeanList) {
                    num = giftBean.getQuantity();
                    price = giftBean.getSourcePrice();
                    total = total + new BigDecimal(num).multiply(new BigDecimal(price)).doubleValue();
                }
            }

        }
        // Uses the locale's number format with at most two decimals and no minimum, so trailing
        // zeros drop and grouping separators may appear.
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        currentPrice.setText("¥" + numberFormat.format(total));
    }
}
