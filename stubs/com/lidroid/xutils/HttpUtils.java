/*
 * Stand-in for xUtils 2's HttpUtils (the library is not served). Sends the request over HTTP with
 * the served Apache HttpClient on a background thread and reports on the main looper: a 2xx reply
 * goes to onSuccess, any other status or an I/O error to onFailure with the status (0 for I/O).
 * Nothing is cached, so the cache-expiry settings only record their value.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class HttpUtils {
    private final int timeout;
    private long currentCacheExpiry;
    private static long defaultCacheExpiry;

    public HttpUtils() {
        this(15000);
    }

    public HttpUtils(int timeout) {
        this.timeout = timeout;
    }

    public void configCurrentHttpCacheExpiry(long expiry) {
        currentCacheExpiry = expiry;
    }

    public void configDefaultHttpCacheExpiry(long expiry) {
        defaultCacheExpiry = expiry;
    }

    /**
     * Returns nothing, while xUtils' send returns a handler that can cancel the request; a request
     * here cannot be stopped once started.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url,
                         final RequestParams params, final RequestCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        // A fresh thread for each request, rather than xUtils' shared pool.
        new Thread() {
            @Override
            public void run() {
                int status = 0;
                String body;
                try {
                    String charset = params == null ? "UTF-8" : params.getCharset();
                    HttpRequestBase request = buildRequest(method, url, params, charset);
                    request.setConfig(RequestConfig.custom().setConnectTimeout(timeout)
                            .setSocketTimeout(timeout).build());
                    CloseableHttpClient client = plainHttpClient();
                    try {
                        HttpResponse response = client.execute(request);
                        status = response.getStatusLine().getStatusCode();
                        HttpEntity entity = response.getEntity();
                        body = entity == null ? "" : EntityUtils.toString(entity, charset);
                    } finally {
                        client.close();
                    }
                } catch (Exception e) {
                    body = String.valueOf(e.getMessage());
                }
                final int code = status;
                final String text = body;
                main.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        if (code >= 200 && code < 300) {
                            callBack.onSuccess(new ResponseInfo<T>((T) text, code));
                        } else {
                            callBack.onFailure(new HttpException(code, text), text);
                        }
                    }
                });
            }
        }.start();
    }

    /** A client for plain HTTP only: the phone's own SSL classes stand where HttpClient's would. */
    public static CloseableHttpClient plainHttpClient() {
        return HttpClients.custom().setConnectionManager(new BasicHttpClientConnectionManager(
                RegistryBuilder.<ConnectionSocketFactory>create()
                        .register("http", PlainConnectionSocketFactory.getSocketFactory()).build())).build();
    }

    private static HttpRequestBase buildRequest(HttpRequest.HttpMethod method, String url,
                                                RequestParams params, String charset) throws Exception {
        HttpRequestBase request;
        if (params != null && !params.getQueryStringParams().isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(params.getQueryStringParams(), charset);
        }
        if (method == HttpRequest.HttpMethod.POST) {
            HttpPost post = new HttpPost(url);
            if (params != null && params.getBodyEntity() != null) {
                post.setEntity(params.getBodyEntity());
            }
            if (params != null && params.getContentType() != null && post.getEntity() != null) {
                post.setHeader("Content-Type", params.getContentType());
            }
            request = post;
        } else {
            request = new HttpGet(url);
        }
        if (params != null) {
            for (NameValuePair header : params.getHeaders()) {
                request.addHeader(header.getName(), header.getValue());
            }
        }
        return request;
    }
}
