package com.xuexiang.xupdate.entity;

/** 替换：XUpdate 更新错误 */
public class UpdateError {

    private String detailMsg;

    /**
     * detailMsg is never set here, so this gives null, unlike XUpdate's error message.
     */
    public String getDetailMsg() {
        return detailMsg;
    }
}
