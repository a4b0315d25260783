package com.ixneren.reader.module;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.api.support.HeaderInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Provides the one OkHttpClient and the BookApi built on it.
 */
@Module
public class BookApiModule {

    /**
     * System property naming the server that every request goes to instead of its own host, e.g.
     * "http://127.0.0.1:18080"; path and query are kept and the original host is sent in the
     * X-Original-Host header. Unset, requests go out unchanged.
     */
    public static final String HOST_PROPERTY = "reader.api.host";

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String host = System.getProperty(HOST_PROPERTY);
                        if (host == null || host.isEmpty()) {
                            return chain.proceed(request);
                        }
                        HttpUrl target = HttpUrl.parse(host);
                        if (target == null) {
                            throw new IOException("bad " + HOST_PROPERTY + ": " + host);
                        }
                        HttpUrl url = request.url().newBuilder()
                                .scheme(target.scheme())
                                .host(target.host())
                                .port(target.port())
                                .build();
                        return chain.proceed(request.newBuilder()
                                .url(url)
                                .header("X-Original-Host", request.url().host())
                                .build());
                    }
                })
                .build();
    }

    @Provides
    @Singleton
    public BookApi provideBookService(OkHttpClient okHttpClient) {
        return new BookApi(okHttpClient);
    }
}
