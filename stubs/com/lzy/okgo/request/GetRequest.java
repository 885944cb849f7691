package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/** 替换：OkGo GET 请求 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }
}
