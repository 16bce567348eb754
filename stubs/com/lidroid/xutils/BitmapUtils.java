/*
 * Stand-in for xUtils 2's BitmapUtils (the library is not served). Downloads the image over HTTP
 * on a background thread, decodes it and, on the main looper, sets it on the ImageView or hands
 * it to the callback; a failed download or decode goes to onLoadFailed. Decoded images are kept
 * in memory until clearCache.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class BitmapUtils {
    /**
     * Unlike xUtils' memory cache, this map has no size limit and no disk cache behind it.
     */
    private static final Map<String, Bitmap> memoryCache = new HashMap<String, Bitmap>();

    /**
     * The context is ignored; xUtils uses it to place its disk cache, which this stub does not
     * have.
     */
    public BitmapUtils(Context context) {
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, new BitmapLoadCallBack<T>() {
            @Override
            public void onLoadCompleted(T view, String uri, Bitmap bitmap,
                                        BitmapDisplayConfig config, BitmapLoadFrom from) {
                // Views other than ImageView get nothing here, whereas xUtils' default callback
                // sets the bitmap as their background.
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadFailed(T view, String uri, android.graphics.drawable.Drawable drawable) {
            }
        });
    }

    public <T extends View> void display(final T container, final String uri,
                                         final BitmapLoadCallBack<T> callBack) {
        Bitmap cached;
        synchronized (memoryCache) {
            cached = memoryCache.get(uri);
        }
        if (cached != null) {
            callBack.onLoadCompleted(container, uri, cached, new BitmapDisplayConfig(), BitmapLoadFrom.MEMORY_CACHE);
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        // A new thread for each load, instead of xUtils' thread pool.
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    if (connection.getResponseCode() == 200) {
                        InputStream in = connection.getInputStream();
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                if (result != null) {
                    synchronized (memoryCache) {
                        memoryCache.put(uri, result);
                    }
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callBack.onLoadCompleted(container, uri, result, new BitmapDisplayConfig(), BitmapLoadFrom.URI);
                        } else {
                            callBack.onLoadFailed(container, uri, null);
                        }
                    }
                });
            }
        }.start();
    }

    public void clearCache() {
        synchronized (memoryCache) {
            memoryCache.clear();
        }
    }
}
