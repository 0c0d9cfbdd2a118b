/*
 * Stand-in for SwipeRecyclerView 1.3.2's Controller, made public: the served one is package-private, yet the
 * app passes a SwipeMenuLayout "as Controller" to SwipeMenuView.createMenu. Keeps the members the app and the
 * served classes call through it (SwipeMenuBridge.closeMenu closes the menu).
 */
package com.yanzhenjie.recyclerview;

public interface Controller {
    boolean isMenuOpen();

    void smoothCloseMenu();
}
