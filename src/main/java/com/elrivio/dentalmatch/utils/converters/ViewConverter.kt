package com.elrivio.dentalmatch.utils.converters

import android.graphics.pdf.PdfDocument
import android.view.View

/**
 * A4 page size in PostScript points (1/72 inch), the unit PdfDocument pages use.
 */
private const val A4_WIDTH = 595
private const val A4_HEIGHT = 842

class ViewConverter {

    /**
     * Draws the view on one A4 page, scaled to fit it, and returns the document with that page
     * finished. pages is the page's number. The caller writes and closes the document.
     */
    fun getPdfFromView(view: View, pages: Int): PdfDocument {
        // A view not yet laid out is given the page size.
        val width = if (view.width > 0) view.width else A4_WIDTH
        val height = if (view.height > 0) view.height else A4_HEIGHT
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(view.left, view.top, view.left + width, view.top + height)

        val pdfDocument = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(A4_WIDTH, A4_HEIGHT, pages).create()
        val page = pdfDocument.startPage(pageInfo)
        val scale = Math.min(A4_WIDTH.toFloat() / width, A4_HEIGHT.toFloat() / height)
        page.canvas.scale(scale, scale)
        view.draw(page.canvas)
        pdfDocument.finishPage(page)
        return pdfDocument
    }
}
