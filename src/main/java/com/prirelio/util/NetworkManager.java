/*
 * Pins all network traffic of the app's process to either a Wi-Fi or a cellular network through
 * ConnectivityManager. init stores a Context and getInstance builds the single instance from it,
 * throwing if init was not called. bindWifi and bindNetwork each drop any earlier request and
 * register a new one. When the system reports a matching network, the callback binds the process
 * to it and records which kind is bound in isBindWifi and isBindNetwork, which stay exclusive.
 * unbindWifi clears the process binding; binding happens only on API 23 and above, so on older
 * versions both flags stay false.
 */
package com.prirelio.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

public class NetworkManager {

    private static NetworkManager instance=null;
    ConnectivityManager connectivityManager;
    private boolean isBindWifi=false;
    private boolean isBindNetwork=false;
    private static Context mContext;
    private static final String TAG = "NetworkManager";
    private ConnectivityManager.NetworkCallback wifiCallback;
    private ConnectivityManager.NetworkCallback cellularCallback;

    /**
     * Unregistering a callback also withdraws the request made with it, so after bindWifi or
     * bindNetwork at most one of the two requests is active.
     */
    private void releaseCallbacks() {
        if (wifiCallback != null) {
            connectivityManager.unregisterNetworkCallback(wifiCallback);
            wifiCallback = null;
        }
        if (cellularCallback != null) {
            connectivityManager.unregisterNetworkCallback(cellularCallback);
            cellularCallback = null;
        }
    }

    private NetworkManager() {
        if (mContext!=null){
            connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    public static NetworkManager getInstance() {
        if (mContext!=null){
            synchronized (NetworkManager.class){
                if (instance==null){
                    instance=new NetworkManager();
                }
            }
        }else{
            throw new RuntimeException("context is null, you should invoke NetworkManager.init() in Application");
        }
        return instance;
    }
    public static void init(Context context){
        mContext=context;
    }

    /**
     * isBindWifi is set only when the callback fires, so calls made before then each replace
     * the pending request.
     */
    public void bindWifi(){
        // Returns early only once a Wi-Fi network has actually been bound; a bound cellular
        // network does not stop it.
        if(isBindWifi){
            return;
        }
        Logger.i(TAG, "bindWifi: ");
//      请求自己定义类型的网络
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        NetworkRequest request = builder.build();
        // Runs before the new callback exists, so a pending cellular request is dropped while the
        // current process binding stays until this callback fires.
        releaseCallbacks();
        wifiCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Every socket the process opens from here on uses this network, and Wi-Fi is
                    // recorded as the only bound kind.
                    connectivityManager.bindProcessToNetwork(network);
                    setIsBindWifi(true);
                    setBindNetwork(false);
                }
            }
        };
        connectivityManager.requestNetwork(request, wifiCallback);
    }
    public void bindNetwork(){
        // Mirrors bindWifi with a cellular request; a Wi-Fi binding is replaced only once a
        // cellular network becomes available.
        if(isBindNetwork){
            return;
        }
        Logger.i(TAG, "bindNetwork: ");
//      请求自己定义类型的网络
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        NetworkRequest request = builder.build();
        releaseCallbacks();
        cellularCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    connectivityManager.bindProcessToNetwork(network);
                    setIsBindWifi(false);
                    setBindNetwork(true);

                }
            }
        };
        connectivityManager.requestNetwork(request, cellularCallback);
    }
    public void unbindWifi(){
        // Acts only when Wi-Fi is recorded as bound. The request and its callback stay registered,
        // so a Wi-Fi network that becomes available again binds the process once more.
        if(isBindWifi){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Logger.i(TAG, "unbindWifi: ");
                connectivityManager.bindProcessToNetwork(null);
            }
            setIsBindWifi(false);
        }
    }

    public boolean isBindNetwork(){return isBindNetwork;}

    public void setBindNetwork(boolean isBindNetwork) {
        this.isBindNetwork = isBindNetwork;
    }

    public boolean isBindWifi(){
        return isBindWifi;
    }
    public void setIsBindWifi(boolean isBindWifi) {
        this.isBindWifi = isBindWifi;
    }
}
