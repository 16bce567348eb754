/*
 * Sends local files to a URL in one blocking multipart POST, each file under the part name "file",
 * with one header given by the caller. It logs the status and the reply body. The body is returned
 * whatever the status code, and the client is closed in finally even when reading fails. Any
 * exception, such as an unreadable file, prints a stack trace and returns null.
 */
package com.talrovo.utils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.File;

/**
 * 文件上传（在子线程调用）
 */
public class HttpUtil {
    /**
     * Uploads the files as one multipart request with the given header, and returns the reply body,
     * or null when the upload failed.
     */
    public static String Upload(String[] paths, String url, String headerName, String headerValue) {
        try {
            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            for (String path : paths) {
                // Every path adds a part with the same name, so the server receives the files as
                // repeated "file" parts in array order.
                builder.addPart("file", new FileBody(new File(path)));
            }
            HttpPost post = new HttpPost(url);
            post.addHeader(headerName, headerValue);
            post.setEntity(builder.build());
            CloseableHttpClient client = com.lidroid.xutils.HttpUtils.plainHttpClient();
            try {
                HttpResponse response = client.execute(post);
                String body = EntityUtils.toString(response.getEntity(), "UTF-8");
                LogUtils.i("upload", response.getStatusLine().getStatusCode() + " " + body);
                return body;
            } finally {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
