/*
 * Drives ModeloVoz.descargar directly against a local ServidorModelo and checks both the outcome
 * passed to its completion callback and what lands on disk. An error status leaves nothing ready.
 * A zip entry that climbs out of the model folder is not written, while the rest is unpacked.
 */
package com.velsatia.app

import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModeloVozTest {

    private val ctx = RuntimeEnvironment.getApplication()

    /** Baja el modelo del servidor que modelo.url señala y devuelve lo que llega a fin. */
    private fun bajar(): Pair<Boolean, String> {
        var resultado = false to "sin respuesta"
        val terminado = CountDownLatch(1)
        // Progress is ignored; the completion callback runs on another thread, and the latch both
        // waits for it and makes resultado visible here.
        ModeloVoz.descargar(ctx, {}) { ok, mensaje -> resultado = ok to mensaje; terminado.countDown() }
        assertTrue(terminado.await(10, TimeUnit.SECONDS))
        return resultado
    }

    @Test
    fun unServidorQueNoRespondeBienNoDejaNadaListo() {
        ServidorModelo(404, ByteArray(0)).use {
            assertEquals(false to "El servidor respondió 404.", bajar())
        }
        assertFalse(ModeloVoz.listo(ctx))
    }

    @Test
    fun unaEntradaQueSaleDeLaCarpetaNoSeEscribe() {
        ServidorModelo(200, zip("top/../../x" to "fuera", "top/a" to "dentro")).use {
            assertEquals(true to "", bajar())
        }
        assertFalse(File(ctx.filesDir.parentFile, "x").exists())
        assertEquals("dentro", File(ModeloVoz.carpeta(ctx), "a").readText())
    }
}
