// Stand-in for TitleBar (com.github.getActivity:TitleBar), which no reachable registry serves: clicks on a title bar's parts.
package com.hjq.bar;

public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) { }

    default void onTitleClick(TitleBar titleBar) { }

    default void onRightClick(TitleBar titleBar) { }
}
