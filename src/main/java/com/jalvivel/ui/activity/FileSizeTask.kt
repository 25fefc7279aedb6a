/*
 * Reads the size a URL reports by connecting and returning the connection's content length,
 * logging it first. HTTP connections are always disconnected afterwards, including when connecting
 * throws.
 */
package com.jalvivel.ui.activity

import com.jalvivel.helper.AppUtils
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable

internal class FileSizeTask(con: String) : Callable<Int> {

    private val url1: String = con

    private fun fetchContentLength(): Int {
        val url = URL(url1)
        val conn = url.openConnection()
        try {
            conn.connect()
            AppUtils.logMessage("Downloadable FILE SIZE", Integer.toString(conn.contentLength))
            // URLConnection reports -1 when the length is unknown or too large for an Int.
            return conn.contentLength
        } finally {
            (conn as? HttpURLConnection)?.disconnect()
        }
    }

    override fun call(): Int {
        return fetchContentLength()
    }
}
