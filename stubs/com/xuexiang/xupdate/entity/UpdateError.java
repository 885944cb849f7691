package com.xuexiang.xupdate.entity;

/** 替换：XUpdate 更新错误 */
public class UpdateError {

    private final String detailMsg;

    public UpdateError(String detailMsg) {
        this.detailMsg = detailMsg;
    }

    public String getDetailMsg() {
        return detailMsg;
    }
}
