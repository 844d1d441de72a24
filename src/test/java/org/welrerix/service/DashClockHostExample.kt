package org.welrerix.service

import android.content.Intent
import com.google.android.apps.dashclock.api.DashClockExtension.ACTION_EXTENSION
import com.google.android.apps.dashclock.api.DashClockExtension.UPDATE_REASON_INITIAL
import com.google.android.apps.dashclock.api.ExtensionData
import com.google.android.apps.dashclock.api.internal.IExtension
import com.google.android.apps.dashclock.api.internal.IExtensionHost
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Plays the DashClock app's part, as that host cannot be had here: binds the extension,
 * initializes it with a host that prints what it publishes, and asks for an update.
 * `main` runs it under Robolectric (on the test class path).
 */
@RunWith(RobolectricTestRunner::class)
class DashClockHostExample {

    class PrintingHost : IExtensionHost.Stub() {
        val published = LinkedBlockingQueue<ExtensionData>()

        override fun publishUpdate(data: ExtensionData) {
            println("DashClock host got: " + data.serialize().toString(2))
            published.put(data)
        }

        override fun addWatchContentUris(contentUris: Array<String>) = println("DashClock host watches: " + contentUris.joinToString())

        override fun setUpdateWhenScreenOn(updateWhenScreenOn: Boolean) {}

        override fun removeAllWatchContentUris() {}
    }

    @Test
    fun host() {
        bindAndUpdate()
    }

    companion object {
        fun bindAndUpdate(): ExtensionData {
            val service = Robolectric.setupService(DashClockExtension::class.java)
            val extension = IExtension.Stub.asInterface(service.onBind(Intent(ACTION_EXTENSION)))
            val host = PrintingHost()
            extension.onInitialize(host, false)
            extension.onUpdate(UPDATE_REASON_INITIAL)
            return host.published.poll(30, TimeUnit.SECONDS)!!
        }

        @JvmStatic
        fun main(args: Array<String>) = JUnitCore.main(DashClockHostExample::class.java.name)
    }
}
