/*
 * Downloads a zipped speech-recognition model, unpacks it into filesDir/model-es and marks it
 * ready with a marker file. carpeta and listo are quick checks that callers can make before
 * starting descargar. descargar does all network and disk work on a new thread and reports only
 * through its callbacks. The zip is staged in the cache directory and deleted after extraction.
 */
package com.velsatia.app

import android.content.Context
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipInputStream

/**
 * Descarga y deja lista la carpeta del modelo de reconocimiento en español.
 * El modelo vive en el nivel superior de filesDir/model-es.
 */
object ModeloVoz {

    private const val URL_MODELO =
        "https://alphacephei.com/vosk/models/vosk-model-small-es-0.42.zip"

    fun carpeta(ctx: Context): File = File(ctx.filesDir, "model-es")

    /**
     * True only after descargar has finished extracting, because the marker is written last.
     */
    fun listo(ctx: Context): Boolean = File(carpeta(ctx), ".listo").exists()

    /**
     * Descarga el zip, lo extrae y marca como listo. Los callbacks llegan en hilo
     * de fondo. progreso recibe 0..100; fin(ok, mensaje).
     */
    fun descargar(ctx: Context, progreso: (Int) -> Unit, fin: (Boolean, String) -> Unit) {
        // Only the application context is kept by the worker thread.
        val app = ctx.applicationContext
        Thread {
            try {
                val zip = File(app.cacheDir, "modelo.zip")
                // The address is the system property modelo.url, or URL_MODELO when it is unset.
                val conn = URL(System.getProperty("modelo.url", URL_MODELO)).openConnection() as HttpURLConnection
                conn.connectTimeout = 20000
                conn.readTimeout = 30000
                // Any status other than 200 ends the job through fin(false, ...) before anything
                // is written, and the connection is closed.
                if (conn.responseCode != 200) {
                    fin(false, "El servidor respondió ${conn.responseCode}."); conn.disconnect(); return@Thread
                }
                // With an unknown length (-1) the download reports 0 until it ends.
                val total = conn.contentLengthLong
                conn.inputStream.use { input ->
                    zip.outputStream().use { out ->
                        val buf = ByteArray(65536)
                        var leido = 0L; var n: Int; var ultimo = -1
                        while (input.read(buf).also { n = it } >= 0) {
                            out.write(buf, 0, n); leido += n
                            // The download maps to 0..90, leaving room for extraction; for
                            // example, 5 MB of 10 MB reports 45.
                            val pct = if (total > 0) (leido * 90 / total).toInt() else 0
                            // progreso is called only when the integer percent changes.
                            if (pct != ultimo) { ultimo = pct; progreso(pct) }
                        }
                    }
                }
                progreso(92)

                // Extraer quitando la carpeta de nivel superior del zip
                val destino = carpeta(app)
                // Any earlier model is wiped first, so a failed extraction leaves listo false.
                destino.deleteRecursively(); destino.mkdirs()
                val base = destino.canonicalPath + File.separator
                ZipInputStream(zip.inputStream().buffered()).use { z ->
                    var e = z.nextEntry
                    while (e != null) {
                        // Drops the zip's first folder, so "x/conf/a" becomes "conf/a", while "x/"
                        // and names without a slash become empty and are skipped.
                        val rel = e.name.substringAfter('/', "")
                        if (rel.isNotEmpty()) {
                            val out = File(destino, rel)
                            if (out.canonicalPath.startsWith(base)) { // evita zip-slip
                                if (e.isDirectory) out.mkdirs()
                                else {
                                    out.parentFile?.mkdirs()
                                    out.outputStream().use { z.copyTo(it) }
                                }
                            }
                        }
                        e = z.nextEntry
                    }
                }
                zip.delete()
                File(destino, ".listo").writeText("ok")
                progreso(100)
                fin(true, "")
            } catch (e: Exception) {
                // Every failure, including I/O during extraction, reaches fin with the exception's
                // class name, and progreso stops at its last value.
                fin(false, "No se pudo bajar el modelo (${e.javaClass.simpleName}). Revisá el WiFi.")
            }
        }.start()
    }
}
