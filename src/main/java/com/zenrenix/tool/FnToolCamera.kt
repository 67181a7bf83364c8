/*
 * Copies the content behind a Uri into a new timestamp-named .jpg under the app's internal files
 * directory and returns its path. getPathFromUri opens the stream, writeStreamToFile copies it in
 * 8 KB chunks, and createImageFile makes the empty target. Errors are logged, and getPathFromUri
 * then returns null.
 */
package com.zenrenix.tool

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

abstract class FnToolCamera {
    companion object {
        private val logger = Logger.getLogger(FnToolCamera::class.java.name)




        @Throws(IOException::class)
        fun writeStreamToFile(
            inputStream: InputStream?,
            context: Context
        ): File? {
            // A null stream returns null without creating any file.
            inputStream?.let { stream ->
                val buffer = ByteArray(8192)
                val file = createImageFile(context)
                FileOutputStream(file).use { fileOutputStream ->
                    var read: Int
                    // read returns -1 at end of stream, and each chunk writes only the number of
                    // bytes actually read.
                    while (stream.read(buffer).also { read = it } != -1) {
                        fileOutputStream.write(buffer, 0, read)
                    }
                    // use closes the stream even if a write throws, and that IOException then
                    // propagates to the caller.
                    fileOutputStream.flush()
                }
                return file
            }
            return null
        }

        fun getPathFromUri(context: Context, uri: Uri): String? {
            var filePath: String? = null

            // Uris without an authority are not read and yield null.
            if (uri.authority != null) {
                try {
                    context.contentResolver.openInputStream(uri)?.use { inputStream ->
                        filePath = writeStreamToFile(inputStream, context)?.path
                    }
                } catch (exception: FileNotFoundException) {
                     logger.log( Level.WARNING,"發生異常",exception)
                } catch (exception: IOException) {
                    logger.log( Level.WARNING,"發生異常",exception)
                }
            }
            return filePath
        }
        fun createImageFile(context: Context) :File?{
            val fileName = "${SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date(System.
            currentTimeMillis()))}.jpg"
            var capturedImageFile:File?=null
            try {
                capturedImageFile = File("${context.filesDir}/$fileName")
                // If createNewFile throws, the error is logged and the already constructed File is
                // still returned.
                capturedImageFile.createNewFile()
            } catch (e: Exception) {
                logger.log( Level.WARNING,"發生異常",e)
            }
            return capturedImageFile
        }
    }
}
