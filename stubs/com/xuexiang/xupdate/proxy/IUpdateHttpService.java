package com.xuexiang.xupdate.proxy;

/** 替换：XUpdate 的网络服务接口（应用不经 XUpdate 检查更新，没有要调用的方法） */
public interface IUpdateHttpService {
}
