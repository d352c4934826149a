/*
 * Downloads an update APK in a started service and hands it to the system installer.
 * onStartCommand splits the UpdateUrl extra into a base URL and a file name. startDownload then
 * shows a progress notification and enqueues a Retrofit call, whose callback updates and later
 * cancels that notification; on success, installApk opens the install screen. The notification
 * fields set in showDownloadNotification are shared by updateProgress and cancelNotification, so
 * it must run before either of them.
 */
package com.oblanor.salesman.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.oblanor.salesman.R;
import com.oblanor.salesman.update.download.FileDownloadCallback;
import com.oblanor.salesman.update.download.ProgressResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 检查更新的后台服务，下载apk文件并安装
 */

public class DownLoadService extends Service {

    /**
     * Set to the service itself in onStartCommand before any download starts; the notification and
     * install code read it.
     */
    private Context context;
    private String saveDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() +
            File.separator + "Salesman";
    private String apkFileName = "Salesman.apk";
    /**
     * The last percentage seen, which updateProgress uses to skip notifications when the percent
     * has not risen.
     */
    private int lastProgress = 0;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private Retrofit.Builder retrofitBuilder;
    /**
     * One fixed id lets show, update and cancel all address the same notification.
     */
    private int notificationId = 1000;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        if (intent != null && intent.hasExtra("UpdateUrl")) {
            String url = intent.getStringExtra("UpdateUrl");
            int index = url.lastIndexOf("/");
            String baseUrl = url.substring(0, index + 1);
            String fileUrl = url.substring(index + 1, url.length());
            startDownload(baseUrl, fileUrl);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }


    /**
     * 下载文件
     */
    private void startDownload(String baseUrl, String fileUrl) {
        showDownloadNotification();
        // The builder is reused across downloads, and baseUrl and client are set again on each
        // call, so the latest values win.
        if (retrofitBuilder == null) {
            retrofitBuilder = new Retrofit.Builder();
        }

        Retrofit retrofit = retrofitBuilder.baseUrl(baseUrl).client(buildHttpClient()).build();
        UpdateApi updateApi = retrofit.create(UpdateApi.class);
        Call<ResponseBody> call = updateApi.downloadFile(fileUrl);
        call.enqueue(new FileDownloadCallback(saveDirectory, apkFileName) {
            @Override
            public void onFinished(File file) {
                Log.e("zs", "请求成功");
                cancelNotification();
                installApk(file);
            }

            @Override
            public void onProgress(long currentLength, long totalLength) {
                Log.e("zs", currentLength + "----" + totalLength);
                // Multiplying before dividing keeps the integer percent exact: 512000 of 2048000
                // bytes gives 51200000 / 2048000 = 25.
                updateProgress((currentLength * 100) / totalLength);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("zs", "请求失败");
                cancelNotification();
            }
        });
    }

    /**
     * 安装App
     */
    private void installApk(File file) {
        Uri fileUri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            //7.0通过fileprovider 打开文件
            intent.setDataAndType(FileProvider.getUriForFile(
                    context,
                    "com.oblanor.salesman.fileprovider",
                    file), "application/vnd.android.package-archive");
        } else {
            // NEW_TASK is needed because the activity is started from a service context rather
            // than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }


    /**
     * 创建OKhttpClient
     */
    private OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(100000, TimeUnit.SECONDS);
        // Every response body is replaced by a ProgressResponseBody built from the original
        // response before it reaches the download callback.
        builder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse)).build();
            }
        });
        return builder.build();
    }


    /**
     * 显示下载通知栏
     */
    public void showDownloadNotification() {
        notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.logo)
                .setContentText("0%")
                .setContentTitle("信贷宝更新")
                .setProgress(100, 0, false);
        notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }


    /**
     * 更新通知栏进度
     */
    public void updateProgress(long progress) {
        // Only a higher integer percent triggers a notify, so many small chunks that all report
        // 25% cause a single update; lastProgress is stored either way.
        if (lastProgress < (int) progress) {
            notificationBuilder.setContentText(progress + "%");
            notificationBuilder.setProgress(100, (int) progress, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
        lastProgress = (int) progress;
    }

    /**
     * 取消通知
     */
    public void cancelNotification() {
        notificationManager.cancel(notificationId);
    }


    public interface UpdateApi {
        /**
         * The file name fills the {version} path segment relative to the base URL, and Retrofit
         * URL-encodes it as a path value.
         */
        @GET("{version}")
        Call<ResponseBody> downloadFile(@Path("version") String fileName);
    }
}
