/*
 * Builds one shared ApiService on Retrofit over a single OkHttpClient, created on first use.
 * getApiService calls initOkHttp only while the cached service is still null, then keeps the
 * service in a static field for later calls. Requests pass a body-level logger that writes through
 * LogUtil, then TokenInterceptor. Connect, read and write timeouts are each 30 seconds.
 */
package com.oblanor.salesman.network.client;

import com.oblanor.salesman.network.api.ApiService;
import com.oblanor.salesman.network.interceptor.TokenInterceptor;
import com.oblanor.salesman.utils.LogUtil;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {

    private static OkHttpClient okHttpClient;

    private static ApiService apiService;

    private static void initOkHttp() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                LogUtil.log(s);
            }
        });
        // BODY level logs headers plus full request and response bodies, so large payloads appear
        // in LogUtil output in full.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        // Interceptors run in the order added, so the logger records each request before
        // TokenInterceptor handles it.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(new TokenInterceptor())
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build();
    }

    // Builds the shared service on first use
    public static ApiService getApiService() {
        if (apiService == null) {
            initOkHttp();
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Retrofit tries converters in the order added: scalars handles String and primitive
            // bodies, and every other type falls through to Gson.
            apiService = new Retrofit.Builder()
                    .baseUrl(System.getProperty("salesman.api", "https://service.example/api/"))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
