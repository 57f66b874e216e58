/*
 * Starts MainActivity under Robolectric against a local ServidorModelo and checks three things:
 * the scene fills the content area, the voice model is fetched once with the scene's estado going
 * from 2 to 1, and the app list is sorted ignoring case and opens the tapped package. Results
 * posted with runOnUiThread only arrive once the main looper is idled, which esperar does.
 */
package com.velsatia.app

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Each call builds and resumes a new activity instance.
     */
    private fun arrancar(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Deja correr el hilo principal hasta que se cumpla [condicion], diez segundos a lo sumo. */
    private fun esperar(condicion: () -> Boolean) {
        // Polls every 20 ms, idling the main looper each time so posted callbacks run; fails with
        // "tiempo agotado" after ten seconds.
        val limite = System.currentTimeMillis() + 10_000
        while (!condicion()) {
            assertTrue("tiempo agotado", System.currentTimeMillis() < limite)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun arrancaConLaEscenaDeFondo() {
        val actividad = arrancar()
        val escena = actividad.requireViewById<View>(R.id.escena)
        val contenido = actividad.requireViewById<View>(android.R.id.content)
        assertTrue(escena is EscenaView && escena.isShown)
        assertNull(actividad.actionBar)
        assertEquals(contenido.width to contenido.height, escena.width to escena.height)
    }

    @Test
    fun bajaElModeloUnaSolaVezYLaEscenaLoSigue() {
        // Held server: the request waits until soltar, so estado is still 2 when checked. The zip
        // nests everything under top/.
        ServidorModelo(200, zip("top/" to "", "top/conf/a.txt" to "hola"), retenido = true).use { servidor ->
            val actividad = arrancar()
            val escena = actividad.requireViewById<EscenaView>(R.id.escena)
            val estado = actividad.requireViewById<TextView>(R.id.txtEstadoInicio)
            assertEquals(2, escena.estado)
            servidor.soltar()
            esperar { escena.estado != 2 }
            assertEquals(1, escena.estado)
            assertEquals("El modelo de voz está listo.", estado.text.toString())
            val carpeta = ModeloVoz.carpeta(actividad)
            assertEquals("hola", File(carpeta, "conf/a.txt").readText())
            // The top/ level is stripped: conf/a.txt sits directly in the model folder, with a
            // .listo file beside it.
            assertFalse(File(carpeta, "top").exists())
            assertTrue(File(carpeta, ".listo").exists())

            // A second launch finds the model ready and makes no new request, so pedidos stays at
            // 1.
            val otra = arrancar()
            assertEquals(1, otra.requireViewById<EscenaView>(R.id.escena).estado)
            assertEquals("El modelo de voz está listo.", otra.requireViewById<TextView>(R.id.txtEstadoInicio).text.toString())
            assertEquals(1, servidor.pedidos.get())
        }
    }

    @Test
    fun listaLasAppsPorNombreSinMirarMayusculasYAbreLaTocada() {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        for ((paquete, nombre) in listOf("com.b" to "beta", "com.c" to "Cero", "com.a" to "alfa")) {
            val componente = ComponentName(paquete, "$paquete.Inicio")
            pm.addActivityIfNotPresent(componente).nonLocalizedLabel = nombre
            pm.addIntentFilterForActivity(componente,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val actividad = arrancar()
        val lista = actividad.requireViewById<ListView>(R.id.listaApps)
        val nombres = (0 until lista.count).map { lista.getItemAtPosition(it) }
        // Case-insensitive order; a plain string sort would give Apolo, Cero, alfa, beta.
        assertEquals(listOf("alfa", "Apolo", "beta", "Cero"), nombres)

        // Position 2 is beta, whose package is com.b.
        lista.performItemClick(null, 2, 0)
        assertEquals("com.b", shadowOf(actividad).nextStartedActivity.component?.packageName)
    }
}
