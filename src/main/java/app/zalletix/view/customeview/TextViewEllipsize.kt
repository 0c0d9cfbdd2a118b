package app.zalletix.view.customeview

import android.text.TextUtils
import android.widget.TextView
import kotlin.jvm.JvmStatic

class TextViewEllipsize {
    companion object {
        /**
         * One shared instance, created on first access under a lock.
         */
        @JvmStatic
        val instance: TextViewEllipsize by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TextViewEllipsize()
        }
    }

    /**
     * 限制文本最大显示长度
     * @param textView 显示文本内容控件
     * @param textStr 文本内容
     * @param maxSize 最大显示长度，
     * @param ellipsize 文字省略方式
     */
    fun setText(textView: TextView?, textStr: String?, maxSize: Int, ellipsize: TextUtils.TruncateAt?){
        // A null view or empty text returns without touching the view, so its earlier text stays.
        if(textView == null || TextUtils.isEmpty(textStr))
            return
        // A maxSize of zero or less means no limit.
        if(maxSize <= 0 ){
            textView.text = textStr
        }else {
            if (textStr != null) {
                if(textStr.length > maxSize){
                    // END and null keep the head, START keeps the tail. For "abcdefgh" with maxSize 5, END or null gives
                    // "abcde...", START gives "...defgh", and MIDDLE gives the full text.
                    val subStr = textStr.substring(0,maxSize)
                    if(ellipsize != null){
                        when (ellipsize) {
                            TextUtils.TruncateAt.START ->{
                                textView.text = "...${textStr.substring(textStr.length - maxSize)}"
                            }
                            TextUtils.TruncateAt.MIDDLE ->{
                                textView.text = textStr
                            }
                            TextUtils.TruncateAt.END ->{
                                textView.text = "$subStr..."
                            }
                            else -> {
                                textView.text = textStr
                            }
                        }
                    }else{
                        textView.text = "$subStr..."
                    }
                }else {
                    textView.text = textStr
                }
            }
        }
    }

}
