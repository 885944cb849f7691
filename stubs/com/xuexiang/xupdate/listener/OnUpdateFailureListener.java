package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

/** 替换：XUpdate 更新失败回调 */
public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
