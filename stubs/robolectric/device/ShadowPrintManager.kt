// Stands in for the device's print service, which Robolectric lacks (PrintManager.print gives null and
// nothing prints): it does the print spooler's part with the app's adapter, start, layout, a write of
// all pages to a spool file in the cache folder, and finish, and keeps each job's name and spool file
// in [jobs]. Listed in robolectric.properties.
package device

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

@Implements(PrintManager::class)
class ShadowPrintManager {

    @Implementation
    protected fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        val spool = File.createTempFile("print-job", ".pdf", RuntimeEnvironment.getApplication().cacheDir)
        documentAdapter.onStart()
        documentAdapter.onLayout(PrintAttributes.Builder().build(), attributes ?: PrintAttributes.Builder().build(), CancellationSignal(),
            object : PrintDocumentAdapter.LayoutResultCallback() {
                override fun onLayoutFinished(info: PrintDocumentInfo, changed: Boolean) {
                    // The adapter closes the descriptor's stream itself.
                    val descriptor = ParcelFileDescriptor.open(spool, ParcelFileDescriptor.MODE_WRITE_ONLY)
                    documentAdapter.onWrite(arrayOf(PageRange.ALL_PAGES), descriptor, CancellationSignal(),
                        object : PrintDocumentAdapter.WriteResultCallback() {})
                }
            }, Bundle())
        documentAdapter.onFinish()
        jobs += printJobName to spool
        return null
    }

    companion object {
        /** Each print job's name and spool file, in the order they were printed. */
        val jobs = mutableListOf<Pair<String, File>>()
    }
}
