/*
 * Builds a maintenance notice from released messages in AppDefine and loads an SVG from a URL into
 * an ImageView. buildReleaseMessage is static, while fetchSVG lazily creates an OkHttp client with
 * a disk cache. That client is reused only within the same Utils instance.
 */
package com.zenrenix.ppassas.util

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.pixplicity.sharp.Sharp
import com.zenrenix.Common.AppDefine
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class Utils {
    companion object {
        fun buildReleaseMessage(): StringBuilder {
            val sb = StringBuilder()
            val list = AppDefine.maintainMessages
            if (list == null) {
                return sb
            }
            // At most one released message of type "01" and one of type "03" are kept, each the
            // first of its type in list order.
            val list1 = (list.filter { it.isRelease == "Y" && it.maintainType == "01" }).take(1)
            val list2 = (list.filter { it.isRelease == "Y" && it.maintainType == "03"}).take(1)
            for (msg in (list1.plus(list2))) {
                if (msg.maintainType == "01") {
                    // Type "01" is placed first. A "03" message gets a newline only if text is
                    // already present, so "A" and "B" give "A\nB", and a lone "B" gives "B".
                    sb.insert(0, msg.content)
                } else if (TextUtils.equals(msg.maintainType, "03")) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append("\n")
                    }
                    sb.append(msg.content)
                }
            }
            return sb
        }
    }

    private var client: OkHttpClient? = null;

    fun fetchSVG(context: Context, url:String, target: ImageView) {
        // 1. Create a single client instance with caching.
        if (client == null) {
            // Cache size is in bytes and lives under the app's cache directory.
            val cacheSize: Long = 5191680L
            val cache = Cache(context.cacheDir, cacheSize)
            client = OkHttpClient.Builder()
                .cache(cache)
                .build()
        }

        val request = Request.Builder().url(url).build()

        // 2. Enqueue the call; failures are ignored.
        client?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            // Runs on OkHttp's background thread, so the whole body is read here before any view
            // work.
            override fun onResponse(call: Call, response: Response) {
                val inputStream = response.body?.byteStream()
                val bytes = inputStream?.readBytes()
                inputStream?.close()
                // Views may only be changed on the main thread, so rendering is posted to the
                // ImageView.
                target.post {
                    Sharp.loadInputStream(bytes?.inputStream()).into(target)
                }
            }
        })
    }
}
