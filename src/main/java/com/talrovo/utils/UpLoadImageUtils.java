/*
 * Static HTTP helpers that build a new client for each call, run a single GET, form POST, JSON
 * POST, image GET, multipart upload or file download, and return the status code, body bytes or
 * error message in an HttpReturn instead of throwing. A URL that will not parse becomes code 400
 * before any connection is made. Every method except executeHttpGetImage counts itself in
 * networkRequestCount while its request runs, and executeHttpGetImage reads that count to hold
 * back on 2G. The upload wraps its multipart entity in ProgressOutHttpEntity, whose
 * CounterOutputStream reports the running byte count to a ProgressListener as the body is written.
 */
package com.talrovo.utils;

import android.content.Context;

import com.talrovo.bean.HttpReturn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import org.apache.http.Consts;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Static HTTP helpers. Every method that passes a child of httpContext to execute shares one cookie
 * store, so cookies set by one response are sent with later requests from any of them; what the
 * client records for one request stays in that request's own child context. executeHttpGetImage
 * does not pass it and gets no cookies.
 */
public final class UpLoadImageUtils {

    private static final String TAG = "NetworkHttpRequest";

    private static final int DEFAULT_TIMEOUT = 15000; // 15秒
    private static final int DEFAULT2G_TIMEOUT = 60000; // 60秒
    /**
     * Written only by set2G. It selects the timeout in getTimeout and, in executeHttpGetImage,
     * adds the nt=2 query parameter and turns on the wait for in-flight requests.
     */
    private static volatile Boolean is2G = false;
    private static volatile Long totalBytes = 0L;

    // 当前正在进行的网络请求数
    private static AtomicInteger networkRequestCount = new AtomicInteger(0);

    // chid 缺省值
    private static String chid = "88888";

    private static void incrementNetwork() {
        networkRequestCount.incrementAndGet();
    }

    private static void decrementNetwork() {
        networkRequestCount.decrementAndGet();
    }

    /**
     * True while at least one counted request is in flight, that is, while the counter is above
     * zero.
     */
    private static boolean isIdleNetwork() {
        return networkRequestCount.get() > 0;
    }

    public static boolean is2G() {
        return is2G;
    }

    public static void set2G(boolean is2g) {
        is2G = is2g;
    }

    /**
     * The value is in milliseconds and createHttpClient uses it as both the connect timeout and
     * the socket read timeout: 60000 on 2G, 15000 otherwise.
     */
    private static int getTimeout() {
        return is2G ? DEFAULT2G_TIMEOUT : DEFAULT_TIMEOUT;
    }

    // 解压缩
    private static byte[] unzipData(InputStream is) {
        // Copies the stream in 4096-byte chunks until read returns -1. An IOException yields an
        // empty array, so the caller sees the same result for a failed read as for an empty body.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1)
                baos.write(buffer, 0, len);
            is.close();
            return baos.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Decoding is chosen by a substring match on Content-Encoding, so "gzip" or "x-gzip" both get
     * wrapped. A null stream, a missing header or a null header value leaves the raw stream as it
     * is.
     */
    public static InputStream getUngzippedContent(HttpEntity entity)
            throws IOException {
        InputStream responseStream = entity.getContent();
        if (responseStream == null)
            return responseStream;
        Header header = entity.getContentEncoding();
        if (header == null)
            return responseStream;
        String contentEncoding = header.getValue();
        if (contentEncoding == null)
            return responseStream;

        if (contentEncoding.contains("gzip"))
            responseStream = new GZIPInputStream(responseStream);

        return responseStream;
    }

    /**
     * This also covers an IOException thrown while GZIPInputStream reads the gzip header, which
     * then gives an empty array.
     */
    private static byte[] unzipData(HttpEntity entity) {
        try {
            return unzipData(getUngzippedContent(entity));
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /**
     * 获得新的HttpClient连接.
     *
     * @param timeOut 该连接的超时时间
     * @return 新的HttpClient.
     */
    private static AbstractHttpClient createHttpClient(int timeOut) {
        AbstractHttpClient httpClient;
        // Each call makes a new DefaultHttpClient, so connections are never pooled across helper
        // calls; only cookies carry over, through httpContext.
        httpClient = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(),
                timeOut);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeOut);

        httpClient.getConnectionManager().closeExpiredConnections();
        httpClient.getConnectionManager().closeIdleConnections(20, TimeUnit.SECONDS);
        // Retries a failed request up to 5 times on I/O errors, but the false argument stops it
        // from retrying a request whose body was already sent.
        httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(5, false));
        return httpClient;
    }

    /**
     * An unparsable URL returns code 400 with the parser's message and opens no connection.
     */
    public static HttpReturn executeHttpGet(Context contex, String strUrl) {
        // The body is read with EntityUtils as-is; no gzip decoding is applied here.
        HttpReturn ret = new HttpReturn();
        int timeOut = getTimeout();
        URI url;
        try {
            url = new URI(strUrl);
        } catch (Exception e) {
            ret.code = 400;
            ret.err = e.getMessage();
            return ret;
        }
        // The increment sits inside the try, so the finally decrements it on every path, including
        // the early return when the client cannot be created.
        try {
            incrementNetwork();
            AbstractHttpClient httpClient;
            try {
                // If this fails, only err is set; code keeps whatever HttpReturn starts with.
                httpClient = createHttpClient(timeOut);
            } catch (Exception e) {
                ret.err = e.getMessage();
                e.printStackTrace();
                return ret;
            }
            try {
                HttpGet httpget = new HttpGet(url);
                HttpResponse response = httpClient.execute(httpget, new BasicHttpContext(httpContext));
                ret.code = response.getStatusLine().getStatusCode();
                HttpEntity entity = response.getEntity();

                ret.bytes = EntityUtils.toByteArray(entity);
            } catch (Exception ex) {
                ret.err = ex.getMessage();
                ex.printStackTrace();
            }
        } finally {
            decrementNetwork();
        }
        return ret;
    }

    // 把定义成静态的，所有连接可以共享cookie
    private static final CookieStore cookieStore = new BasicCookieStore() { // 覆盖addCookie方法，使其串行化
        @Override
        public synchronized void addCookie(Cookie cookie) {
            super.addCookie(cookie);
        }
    };

    // Only the parent of each request's context: a request writes its own attributes into a new
    // BasicHttpContext(httpContext), so concurrent requests don't overwrite each other's.
    private static volatile HttpContext httpContext = new BasicHttpContext();

    static {
        // Registers the store under the key the client reads, so every execute given a child of
        // httpContext reads and writes it.
        httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
    }

    /**
     * Works like the one-URL executeHttpGet but first appends GetParams to the URL as a query
     * string.
     */
    public static HttpReturn executeHttpGet(Context contex, String strUrl,
                                            ArrayList<NameValuePair> GetParams) {
        HttpReturn ret = new HttpReturn();

        int timeOut = getTimeout();

        String ParamStr = "";

        //增加Get参数
        if (GetParams != null) {
            // Builds "?name=value&" for each pair with both sides URL-encoded as UTF-8, then cuts
            // off the last character. Example: [(q,"a b"),(n,"1")] gives "?q=a+b&n=1&" and then
            // "?q=a+b&n=1". An empty list gives "?" trimmed to "", and a null list adds nothing.
            ParamStr = "?";
            try {
                for (int i = 0; i < GetParams.size(); ++i) {
                    ParamStr += URLEncoder.encode(GetParams.get(i).getName(),
                            "utf-8");
                    ParamStr += "=";
                    ParamStr += URLEncoder.encode(GetParams.get(i).getValue(),
                            "utf-8");
                    ParamStr += "&";
                }
                ParamStr = ParamStr.substring(0, ParamStr.length()-1);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        URI url;
        try {
            // The query is joined to strUrl directly, without checking whether strUrl already
            // holds one.
            url = new URI(strUrl + ParamStr);
        } catch (Exception e) {
            ret.code = 400;
            ret.err = e.getMessage();
            return ret;
        }
        try {
            incrementNetwork();
            AbstractHttpClient httpClient;
            try {
                httpClient = createHttpClient(timeOut);
            } catch (Exception e) {
                ret.err = e.getMessage();
                e.printStackTrace();
                return ret;
            }
            try {
                HttpGet httpget = new HttpGet(url);
                HttpResponse response = httpClient.execute(httpget, new BasicHttpContext(httpContext));
                ret.code = response.getStatusLine().getStatusCode();
                HttpEntity entity = response.getEntity();

                ret.bytes = EntityUtils.toByteArray(entity);
            } catch (Exception ex) {
                ret.err = ex.getMessage();
                ex.printStackTrace();
            }
        } finally {
            decrementNetwork();
        }
        return ret;
    }

    /**
     * Sends nameValuePairs as an application/x-www-form-urlencoded body. Unlike the GETs, every
     * failure after the URL check, client creation included, lands in the one catch and only sets
     * err.
     */
    public static HttpReturn executeHttpPost(Context context, String strUrl,
                                             ArrayList<NameValuePair> nameValuePairs) {
        HttpReturn ret = new HttpReturn();
        int timeOut = getTimeout();
        URI url;
        try {
            url = new URI(strUrl);
        } catch (Exception e) {
            ret.code = 400;
            ret.err = e.getMessage();
            return ret;
        }
        try {
            incrementNetwork();
            AbstractHttpClient httpClient = createHttpClient(timeOut);
            HttpPost httppost = new HttpPost(url);
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse response = httpClient.execute(httppost, new BasicHttpContext(httpContext));
            ret.code = response.getStatusLine().getStatusCode();
            ret.bytes = EntityUtils.toByteArray(response.getEntity());
        } catch (Exception e) {
            ret.err = e.getMessage();
        } finally {
            decrementNetwork();

        }
        return ret;
    }

    /**
     * 以JSON为请求体发送POST请求.
     *
     * @param context
     * @param strUrl
     * @param json
     * @return
     */
    public static HttpReturn executeHttpPost(Context context, String strUrl,
                                             String json) {
        HttpReturn ret = new HttpReturn();
        int timeOut = getTimeout();
        URI url;
        try {
            url = new URI(strUrl);
        } catch (Exception e) {
            ret.code = 400;
            ret.err = e.getMessage();
            return ret;
        }
        try {
            incrementNetwork();
            AbstractHttpClient httpClient = createHttpClient(timeOut);
            HttpPost httppost = new HttpPost(url);
            // Declares a JSON body in UTF-8, matching the encoding the StringEntity below uses for
            // json.
            httppost.addHeader("Content-Type", "application/json; charset=utf-8");
            httppost.setEntity(new StringEntity(json, "utf-8"));

            HttpResponse response = httpClient.execute(httppost, new BasicHttpContext(httpContext));
            ret.code = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();

            ret.bytes = EntityUtils.toByteArray(entity);
        } catch (Exception e) {
            ret.err = e.getMessage();
        } finally {
            decrementNetwork();

        }
        return ret;
    }

    /**
     * @param strUrl
     * @return 从URL中下载图片
     */
    public static HttpReturn executeHttpGetImage(String strUrl) {
        // Not counted in networkRequestCount; it only reads that count.
        HttpReturn ret = new HttpReturn();
        int timeOut = getTimeout();
        URI url;
        try {
            if (is2G) {
                if (strUrl.contains("?"))
                    url = new URI(strUrl + "&nt=2");
                else
                    url = new URI(strUrl + "?nt=2");
            } else
                url = new URI(strUrl);
        } catch (Exception e) {
            ret.code = 400;
            ret.err = e.getMessage();
            return ret;
        }
        // Counts the one-second waits taken so far.
        int i = 0;
        while (true) {

            // Waits only on 2G while a counted request is in flight, checking once a second for at
            // most 20 seconds (i from 0 to 19), then fetches anyway. Off 2G it never waits.
            if (isIdleNetwork() && (is2G && i < 20))// 20s超时
            {
                try {
                    Thread.sleep(1000);
                } catch (Exception ex) {
                }

                i++;
                continue;
            }
            try {
                AbstractHttpClient httpClient = createHttpClient(timeOut);

                HttpGet httpget = new HttpGet(url);
                // Asks for a gzip body; unzipData decodes it only if the response's
                // Content-Encoding says gzip.
                httpget.setHeader("Accept-Encoding", "gzip");
                HttpResponse response = httpClient.execute(httpget);

                ret.code = response.getStatusLine().getStatusCode();
                HttpEntity entity = response.getEntity();

                ret.bytes = unzipData(entity);
            } catch (Exception e) {
                ret.err = e.getMessage();
            }
            // Reached after one attempt whether it succeeded or failed, so the loop only ever
            // sends a single request.
            break;
        }
        return ret;
    }

    /**
     * chid is never reassigned, because setChid ignores its argument, so this always returns the
     * default "88888".
     */
    public static String getChid() {
        return chid;
    }

    // 不做任何处理
    public static void setChid(String chid1) {
    }

    /**
     * num is the running count of body bytes written so far. total is the entity's
     * getContentLength value, which HttpEntity reports as -1 when the length is unknown.
     */
    public interface ProgressListener {
        void transferred(long num, long total);
    }

    /**
     * 处理带进度提交的http.
     *
     * @param context          context
     * @param strUrl           strUrl
     * @param nameValuePairs   nameValuePairs
     * @param file             file
     * @param progressListener progressListener
     * @return 发送结果
     */
    public static HttpReturn executeHttpPostUploadingFile(Context context,
                                                          String strUrl, ArrayList<NameValuePair> nameValuePairs,
                                                          File file, ProgressListener progressListener) {
        HttpReturn ret = new HttpReturn();
        int timeOut = getTimeout();
        URI url;
        try {
            url = new URI(strUrl);
        } catch (Exception e) {
            ret.code = 400;
            ret.err = e.getMessage();
            return ret;
        }
        try {
            incrementNetwork();
            AbstractHttpClient httpClient = createHttpClient(timeOut);
            HttpPost httpPost = new HttpPost(url);
            MultipartEntityBuilder multipartBuilder = MultipartEntityBuilder
                    .create();
            // BROWSER_COMPATIBLE writes part headers as browsers do, with only Content-Disposition
            // and, for the file, Content-Type.
            multipartBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            multipartBuilder.setCharset(Charset
                    .forName("UTF-8"));

            // The file goes in a part named "file", followed by each pair as a text/plain UTF-8
            // part. A null nameValuePairs throws in the loop and ends up in err.
            multipartBuilder.addPart("file", new FileBody(file));
            for (NameValuePair nameValuePair : nameValuePairs) {
                multipartBuilder.addPart(nameValuePair.getName(),
                        new StringBody(nameValuePair.getValue(), ContentType.create("text/plain", Consts.UTF_8)));
            }
            HttpEntity httpEntity = multipartBuilder.build();
            // Read once before wrapping and handed to the wrapper, so every progress callback
            // reports this same total.
            long totalSize = httpEntity.getContentLength();
            ProgressOutHttpEntity progressHttpEntity = new ProgressOutHttpEntity(
                    httpEntity, progressListener, totalSize);
            // The client calls writeTo on this wrapper while it sends the request, so
            // ProgressListener callbacks run on the calling thread during execute.
            httpPost.setEntity(progressHttpEntity);
            HttpResponse response = httpClient.execute(httpPost, new BasicHttpContext(httpContext));
            ret.code = response.getStatusLine().getStatusCode();
            ret.bytes = EntityUtils.toByteArray(response.getEntity());
        } catch (Exception e) {
            ret.err = e.getMessage();
        } finally {
            decrementNetwork();
        }
        return ret;
    }

    public static HttpReturn downloadFile(Context context, String strUrl,
                                          String fullFilename) {
        HttpReturn ret = new HttpReturn();
        int timeOut = getTimeout();
        URI url;
        try {
            url = new URI(strUrl);
        } catch (Exception e) {
            ret.code = 400;
            ret.err = e.getMessage();
            return ret;
        }
        try {
            incrementNetwork();
            AbstractHttpClient httpClient = createHttpClient(timeOut);
            HttpGet httpGet = new HttpGet(url);
            HttpResponse response = httpClient.execute(httpGet, new BasicHttpContext(httpContext));
            ret.code = response.getStatusLine().getStatusCode();
            // Only a 200 response with a streaming entity is written to disk; for any other status
            // the code is returned and no file is touched.
            if (ret.code == 200) {
                HttpEntity entity = response.getEntity();
                if (entity.isStreaming()) {
                    InputStream fileInStream = null;
                    FileOutputStream fileOutStream = null;
                    try {
                        fileInStream = entity.getContent();
                        File file = new File(fullFilename);
                        File parent = file.getParentFile();
                        // Missing parent directories are created so the FileOutputStream below can
                        // open the file.
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }
                        fileOutStream = new FileOutputStream(
                                new File(fullFilename));
                        byte[] tmpBuf = new byte[1024];
                        int tmpLen;
                        // Copies in 1024-byte chunks until read returns -1, or 0, which also ends
                        // this loop.
                        while ((tmpLen = fileInStream.read(tmpBuf)) > 0) {
                            fileOutStream.write(tmpBuf, 0, tmpLen);
                        }
                    } catch (IllegalStateException e) {
                        // A copy failure changes code from 200 to 400 but sets no err, so callers
                        // must check code to detect it.
                        e.printStackTrace();
                        ret.code = 400;
                    } catch (IOException e) {
                        e.printStackTrace();
                        ret.code = 400;
                    }
                    // These closes run after the copy, whether it finished or failed with one of
                    // the two exception types caught above.
                    if (fileOutStream != null) {
                        fileOutStream.close();
                    }
                    if (fileInStream != null) {
                        fileInStream.close();
                    }
                }
            }
        } catch (Exception e) {
            ret.err = e.getMessage();
        } finally {
            decrementNetwork();
        }
        return ret;
    }

    // 包装HttpEntity，统计输出流写出的字节数以回报进度
    public static class ProgressOutHttpEntity extends HttpEntityWrapper {
        /**
         * Passed to each CounterOutputStream that writeTo creates.
         */
        private final ProgressListener listener;
        /**
         * Reported unchanged as the total in every listener callback from the inner stream.
         */
        private long totalSize;

        public ProgressOutHttpEntity(final HttpEntity entity,
                                     final ProgressListener listener, long totalSize) {
            super(entity);

            this.listener = listener;
            this.totalSize = totalSize;
        }

        /**
         * A stream that is already a CounterOutputStream is used as it is, so bytes are not
         * counted twice. Otherwise each writeTo call starts a new counter from zero.
         */
        public void writeTo(final OutputStream out) throws IOException {
            wrappedEntity
                    .writeTo((out instanceof CounterOutputStream) ? out
                            : new CounterOutputStream(
                            out, listener));
        }

        /**
         * 能计数的输出流，使用了FilterOutputStream作代理.
         */
        public class CounterOutputStream extends FilterOutputStream {
            private final ProgressListener listener;
            /**
             * Cumulative bytes passed to out by this stream instance.
             */
            private long transferedBytes;

            CounterOutputStream(final OutputStream out,
                                final ProgressListener listener) {
                super(out);

                this.listener = listener;
                this.transferedBytes = 0;
            }

            /**
             * Passes the whole range to out in one call instead of FilterOutputStream's
             * byte-by-byte default, then reports the running total. Example: three 4096-byte
             * writes report 4096, 8192 and 12288.
             */
            public void write(byte[] buffer, int offset, int length)
                    throws IOException {
                out.write(buffer, offset, length);

                // 累计已传输字节并回报进度
                transferedBytes += length;
                this.listener.transferred(transferedBytes, totalSize);
            }

            /**
             * The single-byte path counts one byte and calls the listener once for every byte.
             */
            public void write(int oneByte) throws IOException {
                out.write(oneByte);

                // 累计已传输字节并回报进度
                transferedBytes++;
                this.listener.transferred(transferedBytes, totalSize);
            }
        }
    }

}
