/*
 * Stand-in for SmartRefreshLayout 1.1.x's SpinnerStyle: how a header/footer moves while pulled. The stand-in
 * layout only moves them with the content (Translate), the one style the app asks for.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** 随内容一起平移 */
    Translate
}
