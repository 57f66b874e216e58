/*
 * Test helper: serves one answer from 127.0.0.1 in place of the model's download server, points
 * the modelo.url setting at it and counts the requests. A held server answers only after soltar.
 */
package com.velsatia.app

import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ServidorModelo(codigo: Int, cuerpo: ByteArray, retenido: Boolean = false) : AutoCloseable {
    val pedidos = AtomicInteger()
    private val espera = CountDownLatch(if (retenido) 1 else 0)
    private val servidor = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            pedidos.incrementAndGet()
            espera.await()
            ex.sendResponseHeaders(codigo, if (cuerpo.isEmpty()) -1 else cuerpo.size.toLong())
            ex.responseBody.use { it.write(cuerpo) }
        }
        start()
    }

    init {
        System.setProperty("modelo.url", "http://127.0.0.1:${servidor.address.port}/modelo.zip")
    }

    fun soltar() = espera.countDown()

    override fun close() { soltar(); servidor.stop(0) }
}

/** Un zip con las entradas dadas (nombre a texto); un nombre que termina en / es una carpeta. */
fun zip(vararg entradas: Pair<String, String>): ByteArray {
    val bytes = ByteArrayOutputStream()
    ZipOutputStream(bytes).use { z ->
        for ((nombre, texto) in entradas) {
            z.putNextEntry(ZipEntry(nombre))
            z.write(texto.toByteArray())
        }
    }
    return bytes.toByteArray()
}
