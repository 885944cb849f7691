package com.bun.miitmdid.interfaces;

/** 替身：MSA 设备标识 */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
