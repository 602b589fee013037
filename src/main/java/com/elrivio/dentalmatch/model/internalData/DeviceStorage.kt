/*
 * Writes a PdfDocument to a file and returns the file's path. The file goes either in the app's
 * private files directory under a name the caller gives, or in a folder on external storage under
 * a fixed name. Both methods close the document, so it cannot be written again afterwards.
 */
package com.elrivio.dentalmatch.model.internalData

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Environment
import android.util.Log

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

private const val FOLDER_NAME : String = "Dental Match"
private const val FILE_NAME :String = "File"

class DeviceStorage @Inject constructor(private val context:Context) {

    fun savePdfInInternalStorage(pdf: PdfDocument,filename:String):String{
        // Create a file to save the pdf
        val file = File(context.filesDir,filename)
        try {
            // use closes the stream even when writeTo throws. An IOException is only logged, so
            // the path below is returned whether or not the write succeeded.
            FileOutputStream(file).use { pdf.writeTo(it) }
        } catch (e: IOException) {
            Log.e("Error", "savePdfInStorage: " + e.message)
        }
        pdf.close()
        return file.path
    }

    fun savePdfInExternalStorageAndGetPath(pdf: PdfDocument):String{

        val file = File(Environment.getExternalStorageDirectory(), FOLDER_NAME)
            if(!file.exists()){
                file.mkdir()
            }
        // The name is fixed, so each call overwrites the previous export.
        val pdfFile = File(file,FILE_NAME)
        try {
            FileOutputStream(pdfFile).use { pdf.writeTo(it) }
        } catch (e: IOException) {
            Log.e("Error", "savePdfInStorage: " + e.message)
        }
        pdf.close()
        return pdfFile.path
    }

}
