/*
 * Reports whether the mobile or Wi-Fi network is connected or connecting. Every other state, and
 * any exception, counts as offline.
 */
package com.dalroria.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalroria.widget.ErrorLogger;

public class ConnectivityChecker
{
    // check connectivity
    public Boolean isConnected(Context context)
    {
        Boolean result = false;
        try
        {
            ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Either network type counts if its info exists and its state is CONNECTED or
            // CONNECTING. For example, mobile DISCONNECTED with Wi-Fi CONNECTING still gives true.
            if (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED|| connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTING)
                            || connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && (connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING
                            || connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
                result = true;
            }
            else if (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED|| connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) {
                // This branch only reassigns the initial false, so every state not matched above
                // already yields false.
                result = false;
            }
        }
        catch (Exception e)
        {
            // A failure is printed and logged, and the method still returns the default false,
            // never null.
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            ErrorLogger.logError(e);
        }
        
        return result;
    }
}
