package com.jalvivel.ui.activity

import com.jalvivel.helper.AppUtils
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable

/**
 * Opens a connection to the url and returns the content length it reports.
 */
class ContentLengthTask(private val url: String?) : Callable<Int> {
    /**
     * URLConnection reports -1 when the length is unknown or larger than Int.MAX_VALUE.
     */
    @Throws(IOException::class)
    fun fetchContentLength(): Int {
        val connection = URL(url).openConnection()
        try {
            connection.connect()
            // get the filesize
            AppUtils.logMessage("Downloadable FILE SIZE", connection.contentLength.toString())
            return connection.contentLength
        } finally {
            (connection as? HttpURLConnection)?.disconnect()
        }
    }

    @Throws(IOException::class)
    override fun call(): Int {
        return fetchContentLength()
    }

}
