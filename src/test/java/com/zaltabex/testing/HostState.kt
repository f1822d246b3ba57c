/*
 * Gives Robolectric's ConnectivityManager the capabilities of a validated Wi-Fi network with
 * internet access, so code that checks connectivity before a request goes ahead. connect must run
 * before the screen under test is built.
 */
package com.zaltabex.testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Host state for the Robolectric device: a connected network with INTERNET capability. */
object HostState {
    @JvmStatic
    fun connect() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Keyed by the current active network, so the capabilities apply to whatever activeNetwork
        // returns.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }
}
