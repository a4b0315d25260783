/*
 * Streams a download straight to a file while reporting progress. The constructor builds an OkHttp
 * client whose interceptor wraps every response body in ProgressResponseBody, and puts Retrofit
 * with the RxJava adapter on top. downloadAPK runs the GET on an io thread and writes the body to
 * the file inside map, calling the listener as bytes are read. The result reaches the subscriber
 * on the main thread.
 */
package com.ixneren.reader.network;

import com.ixneren.reader.network.download.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Streams a file from a URL to disk, telling the listener of the bytes read as they arrive. The
 * subscriber gets true once the whole file is written, on the main thread.
 */
public class DownloadAPI {

    /**
     * Seconds allowed for connecting; only the connect timeout is set, so reads keep OkHttp's
     * default.
     */
    private static final int DEFAULT_TIMEOUT = 15;

    private final Retrofit retrofit;

    interface DownloadApiService {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    /**
     * url becomes Retrofit's base URL. Retrofit rejects a base URL whose path does not end in '/'.
     */
    public DownloadAPI(String url, final DownloadProgressListener listener) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        // Every response, error responses included, gets a wrapped body. The one
                        // listener is shared by all downloads of this instance.
                        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
                    }
                })
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * url is resolved against the base URL, so an absolute URL replaces it. The subscriber gets
     * true and then completion, or onError for a non-2xx response or a write failure.
     */
    public void downloadAPK(String url, final File file, Subscriber<Boolean> subscriber) {
        retrofit.create(DownloadApiService.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, Boolean>() {
                    @Override
                    public Boolean call(ResponseBody body) {
                        try {
                            // Runs on an io thread, so the listener's update calls made during
                            // these reads come from that thread too.
                            writeFile(body.byteStream(), file);
                            return true;
                        } catch (IOException e) {
                            // Func1 cannot throw checked exceptions; RxJava passes this wrapper to
                            // the subscriber's onError.
                            throw new RuntimeException(e);
                        } finally {
                            // Also covers the case where the FileOutputStream constructor throws
                            // before writeFile's own try, which would leave the stream unclosed.
                            body.close();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Creates any missing parent directories. If they can't be made, the FileOutputStream
     * constructor throws FileNotFoundException. An existing file is overwritten, and the data is
     * copied in 8 KiB chunks until read returns -1.
     */
    private static void writeFile(InputStream in, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Both streams are closed even when a read or write throws.
            out.close();
            in.close();
        }
    }

    /** Counts the bytes of a body as they are read and reports them to the listener. */
    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody body;
        private final DownloadProgressListener listener;
        /**
         * Built on the first source() call and reused afterwards, so the byte count carries on
         * across calls instead of restarting.
         */
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, DownloadProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            // Returns -1 when the server sent no length, and the listener then receives -1 as
            // contentLength.
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(count(body.source()));
            }
            return source;
        }

        private Source count(Source source) {
            return new ForwardingSource(source) {
                // Running byte total for this body.
                long total = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // At end of stream read is -1, which adds nothing to total. Example: reads of
                    // 8192, 8192, 3616 and then -1 report totals 8192, 16384, 20000, and 20000
                    // with done set to true.
                    total += read != -1 ? read : 0;
                    // A null listener switches off progress reports without affecting the
                    // download.
                    if (listener != null) {
                        listener.update(total, body.contentLength(), read == -1);
                    }
                    return read;
                }
            };
        }
    }
}
