package com.lzy.okgo.callback;

import android.os.Handler;
import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 替换：OkGo 文件下载回调，把响应写到 destDir/fileName 并报告进度
 */
public abstract class FileCallback {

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

    //在下载线程写文件，进度回到主线程
    public File saveFile(InputStream in, long total, Handler handler) throws IOException {
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, fileName);
        byte[] buffer = new byte[8192];
        long done = 0;
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                Progress progress = new Progress();
                progress.fraction = total > 0 ? (float) done / total : 0;
                handler.post(() -> downloadProgress(progress));
            }
        }
        return file;
    }
}
