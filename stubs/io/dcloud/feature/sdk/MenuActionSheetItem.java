package io.dcloud.feature.sdk;

/**
 * 替身：uni 小程序胶囊菜单项（运行时替身不显示胶囊菜单）
 */
public class MenuActionSheetItem {

    /**
     * Title and id are ignored here, unlike the uni-app SDK item, which keeps them.
     */
    public MenuActionSheetItem(String title, String id) {
    }
}
