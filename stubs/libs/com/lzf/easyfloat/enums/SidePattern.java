/*
 * Stand-in for EasyFloat 1.x's SidePattern: where a float goes when the finger lets go of it.
 */
package com.lzf.easyfloat.enums;

public enum SidePattern {
    /** 停在松手的位置 */
    DEFAULT,
    /** 松手后贴到较近的左边或右边 */
    RESULT_SIDE
}
