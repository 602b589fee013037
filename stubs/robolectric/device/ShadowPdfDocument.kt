// Stands in for the device's PDF writer (Skia's, behind android.graphics.pdf.PdfDocument's natives),
// which Robolectric 4.18.1 lacks in both its legacy and its native graphics runtime: there
// nativeCreateDocument gives 0 and startPage throws "document is closed!". This gives the natives a
// body: each page draws on a plain canvas, and writeTo writes a minimal PDF with an empty page of
// each page's size. Listed in robolectric.properties.
package device

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import java.io.OutputStream

@Implements(PdfDocument::class)
class ShadowPdfDocument {

    @Implementation
    protected fun nativeCreateDocument(): Long = (documents.size + 1L).also { documents[it] = mutableListOf() }

    @Implementation
    protected fun nativeFinishPage(document: Long) {
    }

    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        val pages = documents.getValue(document)
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${it + 3} 0 R" }}] /Count ${pages.size} >>") +
            pages.map { "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $it] >>" }
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        out.write(pdf.toString().toByteArray(Charsets.ISO_8859_1))
    }

    @Implementation
    protected fun nativeClose(document: Long) {
    }

    companion object {
        private val documents = HashMap<Long, MutableList<String>>()
        // Kept for good, so no canvas's native pointer is freed twice.
        private val canvases = mutableListOf<Canvas>()

        @JvmStatic
        @Implementation
        fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
            documents.getValue(document) += "$width $height"
            val canvas = Canvas().also { canvases += it }
            return ReflectionHelpers.getField(canvas, "mNativeCanvasWrapper")
        }
    }
}
