/*
 * Stand-in for the Baidu SDK's LocationClient (the phone's positioning, not had here): once
 * started it reports the fix from the run's settings (LocationSettings) to its listeners on the
 * main looper, unless stopped first; with no fix in the settings it reports nothing.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        final LocationSettings.Fix fix = LocationSettings.load().fix;
        if (fix == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    if (started) {
                        listener.onReceiveLocation(new BDLocation(fix, option != null && option.needLocationDescribe));
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
