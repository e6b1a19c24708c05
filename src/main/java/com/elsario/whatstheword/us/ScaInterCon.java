/*
 * Reports whether the device has a connected active network, reaching the connectivity service
 * through the context given at construction.
 */
package com.elsario.whatstheword.us;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ScaInterCon {

    private Context _context;

    public ScaInterCon(Context context) {
        this._context = context;
    }

    // Проверка подключения к интернету
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // No active network gives null info, which counts as offline.
            return info != null && info.isConnected();
        }
        return false;
    }
}
