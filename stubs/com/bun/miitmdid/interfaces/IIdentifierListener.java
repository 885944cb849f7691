package com.bun.miitmdid.interfaces;

/** 替身：MSA 设备标识回调 */
public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
