/*
 * Renders EscenaView at 400 × 800 with Robolectric's native graphics and compares pixel
 * brightness, the sum of red, green and blue from 0 to 765: row 790 must be more than 60 darker
 * than row 640, and state 1 must light row 600 more than state 0.
 */
package com.velsatia.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View.MeasureSpec
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EscenaViewTest {

    /** Dibuja la escena de 400 × 800 [cuadros] veces con [estado] y devuelve el último cuadro. */
    private fun dibujar(estado: Int, cuadros: Int): Bitmap {
        val escena = EscenaView(RuntimeEnvironment.getApplication())
        escena.estado = estado
        escena.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        escena.layout(0, 0, 400, 800)
        val cuadro = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)
        // All draws reuse one bitmap, so the frame from the last call is the one returned.
        repeat(cuadros) { escena.draw(Canvas(cuadro)) }
        return cuadro
    }

    /** Brillo medio (rojo + verde + azul) de los píxeles de la fila [y] entre [x0] y [x1]. */
    private fun luz(cuadro: Bitmap, y: Int, x0: Int = 200, x1: Int = 201): Int =
        (x0 until x1).sumOf { cuadro.getPixel(it, y).let { p -> Color.red(p) + Color.green(p) + Color.blue(p) } } / (x1 - x0)

    @Test
    fun elTemploSeRecortaOscuroContraElCielo() {
        val cuadro = dibujar(0, 1)
        assertTrue(luz(cuadro, 790) + 60 < luz(cuadro, 640))
    }

    @Test
    fun unEstadoMasAltoIluminaElHorizonte() {
        // Averages 360 pixels of row 600, x from 20 to 379, after 100 draws; state 1 must beat
        // state 0 by more than 20.
        assertTrue(luz(dibujar(1, 100), 600, 20, 380) > luz(dibujar(0, 100), 600, 20, 380) + 20)
    }
}
