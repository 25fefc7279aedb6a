/*
 * Returns the byte size a URL reports: call connects, logs and returns the content length, then
 * disconnects if the connection is HTTP. Used off the main thread before a download starts.
 */
package com.jalvivel.ui.activity

import com.jalvivel.helper.AppUtils
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable

internal class FileSizeCallable(private val url: String?) : Callable<Int> {

    @Throws(IOException::class)
    fun fetchFileSize(): Int {
        return with(URL(url).openConnection()) {
            try {
                connect()
                AppUtils.logMessage("Downloadable FILE SIZE", contentLength.toString())

                // URLConnection gives -1 when the length is unknown or too large for an Int.
                contentLength
            } finally {
                (this as? HttpURLConnection)?.disconnect()
            }
        }

    }

    @Throws(IOException::class)
    override fun call(): Int {
        return fetchFileSize()
    }
}
