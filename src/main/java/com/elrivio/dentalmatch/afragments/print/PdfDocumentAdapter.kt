package com.elrivio.dentalmatch.afragments.print

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.util.Log

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Prints a PDF that already exists on disk by copying its bytes unchanged to the print
 * destination. The page count is never read from the file.
 */
class PdfDocumentAdapter
/**
 * A print document adapter for an existing pdf file.
 * It accepts the path and the name of the ready pdf file that we want to print.
 * Then print it as needed.
 */
(private val mPathName: String,
 private val fileName: String) : PrintDocumentAdapter() {

    override fun onLayout(oldAttributes: PrintAttributes, newAttributes: PrintAttributes,
                          cancellationSignal: CancellationSignal, layoutResultCallback: LayoutResultCallback,
                          bundle: Bundle) {

        //first check if Printing has been canceled
        if (cancellationSignal.isCanceled) {
            // The framework expects one callback per layout, so return straight after reporting
            // the cancel.
            layoutResultCallback.onLayoutCancelled()
            return
        }

        //if printing is not canceled, build the document info
        val printDocumentInfoBuilder = PrintDocumentInfo.Builder(fileName)
        // The file is not parsed, so the page count stays unknown and the print system works it
        // out.
        printDocumentInfoBuilder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build()
        // The layout counts as changed only when the new attributes differ from the old ones,
        // which makes the framework ask for a fresh write.
        val printDocumentInfo = printDocumentInfoBuilder.build()
        //pass printDocumentInfo to callback, relayout only if the attributes changed
        layoutResultCallback.onLayoutFinished(printDocumentInfo, newAttributes != oldAttributes)

    }

    override fun onWrite(pageRanges: Array<PageRange>, parcelFileDescriptor: ParcelFileDescriptor,
                         cancellationSignal: CancellationSignal, writeResultCallback: WriteResultCallback) {
        var input: InputStream? = null
        var output: OutputStream? = null

        try {
            //file --> pdf file that we have created
            val file = File(mPathName)
            //send pdf fileInputStream as file of bytes to input
            input = FileInputStream(file)
            //stream to the print destination
            output = FileOutputStream(parcelFileDescriptor.fileDescriptor)

            //array of bytes to store data from input at a time
            val buffer = ByteArray(16384)
            //amount of bytes read in one chunk
            var bytesRead: Int
            //copy until end of file or cancellation
            bytesRead = input.read(buffer)
            // read returns -1 at end of file. Cancellation is checked between chunks, so at most
            // one 16384-byte chunk is written after a cancel.
            while (bytesRead >= 0 && !cancellationSignal.isCanceled) {
                output.write(buffer, 0, bytesRead)

                bytesRead = input.read(buffer)

            }
            // A cancel that arrives after the last chunk is still reported as cancelled, not
            // finished.
            if (cancellationSignal.isCanceled) {
                writeResultCallback.onWriteCancelled()
            } else {
                // The whole file is always written, so all pages are reported whatever pageRanges
                // asked for.
                writeResultCallback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }

        } catch (e: Exception) {
            // Covers a missing file and failed reads or writes. The message may be null.
            writeResultCallback.onWriteFailed(e.message)
            Log.e("error pdf ", e.message ?: "")
        } finally {
            try {
                // Either stream is still null if opening it failed.
                input?.close()
                output?.close()
            } catch (e: IOException) {
                Log.e("error pdf ", e.message ?: "")
            }

        }
    }
}
