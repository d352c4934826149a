/*
 * A Retrofit callback that writes a downloaded body to savePath/fileName and reports progress. The
 * constructor subscribes to DownloadProgress events on RxBus and hands them to onProgress on the
 * main thread. ProgressResponseBody emits those events as the body is read. After the whole stream
 * is copied, onFinished gets the file and the subscription is disposed. Subclasses provide
 * onProgress, onFinished and onFailure.
 */
package com.oblanor.salesman.update.download;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class FileDownloadCallback implements Callback<ResponseBody> {

    private String savePath;
    private String fileName;

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The subscription starts here so it is live before the body is read. A PublishSubject does
     * not replay, so events posted before this point are lost.
     */
    public FileDownloadCallback(String savePath, String fileName) {
        this.savePath = savePath;
        this.fileName = fileName;
        subscribeProgress();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // A failed write never reaches onFinished; it is passed on to onFailure, and the
            // progress subscription stays active.
            saveResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(call, e);
        }
    }

    public File saveResponse(Response<ResponseBody> response) throws Exception {
        InputStream is = null;
        // The copy uses a 20 KB buffer (20480 bytes) and runs until read returns -1. The target
        // directory is created first if it is missing.
        byte[] buf = new byte[1024*20];
        int len = 0;
        FileOutputStream fos = null;

        try {
            File saveDir = new File(savePath);
            if(!saveDir.exists()){
                saveDir.mkdirs();
            }
            is = response.body().byteStream();
            File file = new File(saveDir, fileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            // onFinished runs before the finally block closes both streams, and the progress
            // subscription is disposed after it returns.
            onFinished(file);
            unsubscribe();
            return file;
        } finally {
            // If body() or the open fails, is or fos is still null here.
            if (is != null) is.close();
            if (fos != null) fos.close();
        }
    }

    public abstract void onProgress(long progress, long total);

    public abstract void onFinished(File file);

    /**
     * RxBus is shared, so every live instance receives every DownloadProgress posted, whichever
     * download it came from.
     */
    private void subscribeProgress() {

        disposables.add(RxBus.getInstance().ofType(DownloadProgress.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadProgress>() {
                    @Override
                    public void accept(final DownloadProgress progress) throws Exception {
                        onProgress(progress.getBytesRead(), progress.getTotal());
                    }
                }));
    }

    //取消订阅
    private void unsubscribe() {
        // Once disposed, this instance's onProgress gets no more events.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
