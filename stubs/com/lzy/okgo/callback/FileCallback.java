package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * 替换：OkGo 文件下载回调。把响应写到 destDir/fileName，进度和结果回到主线程
 */
public abstract class FileCallback implements Callback {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String destDir;
    private final String fileName;

    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    public void onStart(Request<File, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<File> response);

    public void onError(Response<File> response) {
        Log.e("FileCallback", "下载失败 " + response.getException());
    }

    public void downloadProgress(Progress progress) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.post(() -> onError(new Response<>(null, e)));
    }

    @Override
    public void onResponse(Call call, okhttp3.Response response) {
        File file = new File(destDir, fileName);
        try (okhttp3.Response r = response; InputStream in = r.body().byteStream()) {
            if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
            file.getParentFile().mkdirs();
            long total = r.body().contentLength(), done = 0;
            byte[] buffer = new byte[8192];
            try (FileOutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    // Only fraction is filled, and it stays 0 when the length is unknown, while
                    // OkGo's Progress also carries sizes and speed.
                    Progress progress = new Progress();
                    progress.fraction = total > 0 ? (float) (done += n) / total : 0;
                    handler.post(() -> downloadProgress(progress));
                }
            }
            handler.post(() -> onSuccess(new Response<>(file, null)));
        } catch (IOException e) {
            onFailure(call, e);
        }
    }
}
