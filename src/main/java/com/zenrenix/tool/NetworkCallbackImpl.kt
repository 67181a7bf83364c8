/*
 * Forwards network loss to a page: onLost calls checkNetworkAndExit on the listener set through
 * setPageListener, while onAvailable does nothing beyond the default.
 */
package com.zenrenix.tool

import android.net.ConnectivityManager
import android.net.Network
import com.zenrenix.ppassas.default_pages.DefaultA

class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {
    private val tag = NetworkCallbackImpl::class.java.simpleName
    private var pageListener: DefaultA? = null

    fun setPageListener(listener: DefaultA?) {
        pageListener = listener
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // With no listener set, a lost network is ignored.
        pageListener?.checkNetworkAndExit()
    }
}
