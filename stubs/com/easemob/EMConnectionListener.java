/* Stand-in for the Easemob SDK's EMConnectionListener. */
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
