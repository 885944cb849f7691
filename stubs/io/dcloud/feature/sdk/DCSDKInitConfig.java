package io.dcloud.feature.sdk;

import java.util.List;

/**
 * 替身：uni 小程序运行时的初始化配置（只保留应用调用的设置项，运行时替身不使用它们）
 */
public class DCSDKInitConfig {

    public static class Builder {
        /**
         * Setters drop their values, unlike the uni-app SDK builder, which keeps them.
         */
        public Builder setCapsule(boolean capsule) { return this; }
        public Builder setMenuDefFontSize(String size) { return this; }
        public Builder setMenuDefFontColor(String color) { return this; }
        public Builder setMenuDefFontWeight(String weight) { return this; }
        public Builder setMenuActionSheetItems(List<MenuActionSheetItem> items) { return this; }
        public Builder setEnableBackground(boolean enable) { return this; }
        public Builder setUniMPFromRecents(boolean fromRecents) { return this; }
        public DCSDKInitConfig build() { return new DCSDKInitConfig(); }
    }
}
