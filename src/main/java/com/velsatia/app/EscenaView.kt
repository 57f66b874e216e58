/*
 * Draws a looping night-sky scene entirely with Canvas calls: a gradient sky, a horizon glow,
 * twinkling stars, a periodic meteor, rising dust and a temple silhouette. onSizeChanged builds
 * every size-dependent piece (sky shader, star and dust lists, temple path), and onDraw reads them
 * on each frame. A repeating ValueAnimator only triggers invalidate, and all motion comes from the
 * time elapsed since construction. The public estado picks a target brightness, and energia eases
 * toward it frame by frame, scaling the glow, the dust speed and the temple outline.
 */
package com.velsatia.app

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import java.util.Random
import kotlin.math.sin

/**
 * Escena animada: cielo en degradé con estrellas que centellean, un meteoro
 * periódico, polvo dorado que sube y la silueta de un templo. Todo dibujado a
 * mano (sin imágenes). La intensidad de la luz sigue al estado.
 */
class EscenaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Fija la energía objetivo de la escena: 1 > 2 > 3 > cualquier otro valor. */
    var estado: Int = 0

    /**
     * Density multiplier, so radii, speeds and stroke widths are expressed in dp.
     */
    private val d = resources.displayMetrics.density
    private val pintura = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trazo = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Rebuilt by armarTemplo on every size change, then drawn both filled and stroked.
     */
    private val templo = Path()

    private var cielo: Shader? = null

    private class Estrella(val x: Float, val y: Float, val r: Float, val freq: Float, val fase: Float)
    /**
     * x and y are mutated in onDraw, so dust positions persist between frames.
     */
    private class Polvo(var x: Float, var y: Float, val r: Float, val vel: Float, val fase: Float)

    private var estrellas: List<Estrella> = emptyList()
    private var polvo: List<Polvo> = emptyList()
    /**
     * Current light level, which drifts toward the target chosen from estado; it starts at the
     * value used for unlisted states.
     */
    private var energia = 0.25f
    private var tPrev = 0f
    private val t0 = System.nanoTime()

    /**
     * Its value is never read; each tick only requests a redraw.
     */
    private val animador = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { invalidate() }
    }

    /**
     * The animation runs only while the view is attached to a window.
     */
    override fun onAttachedToWindow() { super.onAttachedToWindow(); animador.start() }
    override fun onDetachedFromWindow() { animador.cancel(); super.onDetachedFromWindow() }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // With a zero dimension nothing is rebuilt, so whatever was built for an earlier size
        // stays in place.
        if (w == 0 || h == 0) return
        cielo = LinearGradient(
            0f, 0f, 0f, h.toFloat(),
            intArrayOf(0xFF070B1F.toInt(), 0xFF16133D.toInt(), 0xFF4B2A55.toInt(),
                0xFF9A4A3C.toInt(), 0xFFE08A3C.toInt()),
            floatArrayOf(0f, 0.45f, 0.7f, 0.88f, 1f), Shader.TileMode.CLAMP
        )
        // The fixed seed makes every resize produce the same star and dust layout, scaled to the
        // new size.
        val rnd = Random(7)
        // Stars fill only the upper 62% of the height, with radii of 0.6 to 2.2 dp.
        estrellas = List(120) {
            Estrella(
                rnd.nextFloat() * w, rnd.nextFloat() * h * 0.62f,
                (0.6f + rnd.nextFloat() * 1.6f) * d,
                0.5f + rnd.nextFloat() * 2.2f, rnd.nextFloat() * 6.28f
            )
        }
        // Dust rises at 8 to 24 dp per second before the energy factor is applied.
        polvo = List(40) {
            Polvo(
                rnd.nextFloat() * w, rnd.nextFloat() * h,
                (1f + rnd.nextFloat() * 2f) * d,
                (8f + rnd.nextFloat() * 16f) * d, rnd.nextFloat() * 6.28f
            )
        }
        armarTemplo(w.toFloat(), h.toFloat())
    }

    /** Silueta del templo (base, columnas, techo y frontón) apoyada en el borde inferior. */
    private fun armarTemplo(w: Float, h: Float) {
        templo.reset()
        // The temple is 92% of the view width, capped at 720 dp, with a height of 34% of that
        // width, and it is centered horizontally.
        val ancho = minOf(w * 0.92f, 720f * d)
        val alto = ancho * 0.34f
        val x0 = (w - ancho) / 2f
        val x1 = x0 + ancho
        // base
        templo.addRect(x0, h - alto * 0.1f, x1, h, Path.Direction.CW)
        templo.addRect(x0 + ancho * 0.02f, h - alto * 0.2f, x1 - ancho * 0.02f, h - alto * 0.1f, Path.Direction.CW)
        // columnas
        val cAncho = ancho * 0.042f
        val cx0 = x0 + ancho * 0.08f
        val cx1 = x1 - ancho * 0.08f
        val n = 7
        val cTop = h - alto * 0.72f
        for (i in 0 until n) {
            // Spreads the 7 columns evenly; i / (n - 1) gives 0, 1/6, … 1 because the Float
            // product makes the division floating-point.
            val cx = cx0 + (cx1 - cx0) * i / (n - 1)
            templo.addRect(cx - cAncho / 2f, cTop, cx + cAncho / 2f, h - alto * 0.2f, Path.Direction.CW)
            templo.addRect(cx - cAncho * 0.8f, cTop - alto * 0.03f, cx + cAncho * 0.8f, cTop, Path.Direction.CW)
        }
        // techo
        templo.addRect(x0 + ancho * 0.03f, h - alto * 0.84f, x1 - ancho * 0.03f, cTop - alto * 0.03f, Path.Direction.CW)
        // frontón
        templo.moveTo(x0 + ancho * 0.015f, h - alto * 0.84f)
        // The apex sits at 1.08 of the height, above the roof top at 0.84, forming the triangular
        // pediment.
        templo.lineTo(w / 2f, h - alto * 1.08f)
        templo.lineTo(x1 - ancho * 0.015f, h - alto * 0.84f)
        templo.close()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat(); val h = height.toFloat()
        // Seconds since construction; this value, not the animator's, drives every time-based
        // effect.
        val t = (System.nanoTime() - t0) / 1e9f
        // The step is clamped to 50 ms, so a stall or a paused animator does not make the dust
        // jump.
        val dt = (t - tPrev).coerceIn(0f, 0.05f); tPrev = t

        val objetivo = when (estado) { 1 -> 0.95f; 2 -> 0.75f; 3 -> 0.5f; else -> 0.25f }
        // Closes 5% of the gap on each frame; for example, going from 0.25 toward 0.95, the first
        // frame adds 0.035.
        energia += (objetivo - energia) * 0.05f

        // 1) Cielo
        pintura.shader = cielo
        canvas.drawRect(0f, 0f, w, h, pintura)

        // Resplandor cálido en el horizonte, más intenso con la energía
        val hy = h * 0.88f
        // Rebuilt on every frame because the radius and alpha depend on energia; the center alpha
        // is 60 + 27 = 87 at 0.25 and 164 at 0.95.
        pintura.shader = RadialGradient(
            w / 2f, hy, w * (0.65f + 0.45f * energia),
            intArrayOf(((0x3C + (110 * energia).toInt()) shl 24) or 0xF6B73C,
                ((0x14 + (40 * energia).toInt()) shl 24) or 0xF08A24, 0x00F08A24),
            floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP
        )
        canvas.drawRect(0f, 0f, w, h, pintura)
        pintura.shader = null

        // 2) Estrellas centelleando
        pintura.color = 0xFFFFF6DC.toInt()
        for (s in estrellas) {
            // Brightness oscillates between 0.25 and 1, so alpha ranges from about 63 to 255.
            val a = 0.25f + 0.75f * (0.5f + 0.5f * sin(s.freq * t + s.fase))
            pintura.alpha = (a * 255).toInt()
            canvas.drawCircle(s.x, s.y, s.r, pintura)
        }

        // 3) Meteoro cada ~11 s
        val ciclo = t % 11f
        // The meteor is visible only during the first 1.1 s of each 11 s cycle, with p running
        // from 0 to 1.
        if (ciclo < 1.1f) {
            val p = ciclo / 1.1f
            val ax = w * 0.92f
            val ay = h * 0.07f
            val bx = w * 0.3f
            val by = h * 0.32f
            val mx = ax + (bx - ax) * p
            val my = ay + (by - ay) * p
            trazo.strokeWidth = 2f * d
            trazo.color = 0xFFFFFFFF.toInt()
            trazo.alpha = ((1f - p) * 220).toInt()
            // The tail trails the head by 16% of the full path, and its alpha fades from 220 to 0.
            canvas.drawLine(mx - (bx - ax) * 0.16f, my - (by - ay) * 0.16f, mx, my, trazo)
        }

        // 4) Polvo dorado flotando hacia arriba
        pintura.color = 0xFFF6C453.toInt()
        for (p in polvo) {
            // Rise speed is scaled by 0.6 + energia, giving 0.85x at 0.25 and 1.55x at 0.95.
            p.y -= p.vel * dt * (0.6f + energia)
            p.x += sin(t * 0.6f + p.fase) * 10f * d * dt
            // A particle that passes 10 dp above the top wraps to 10 dp below the bottom.
            if (p.y < -10f * d) p.y = h + 10f * d
            val a = 0.15f + 0.45f * (0.5f + 0.5f * sin(t * 1.3f + p.fase))
            pintura.alpha = (a * 255).toInt()
            canvas.drawCircle(p.x, p.y, p.r, pintura)
        }

        // 5) Templo, con un contorno de luz que respira
        pintura.color = 0xF00C0A20.toInt()
        // This explicit alpha overrides the color's own alpha for the fill.
        pintura.alpha = 240
        pintura.style = Paint.Style.FILL
        canvas.drawPath(templo, pintura)
        trazo.strokeWidth = 1f * d
        trazo.color = 0xFFF6C453.toInt()
        // Outline alpha grows from 75 at energia 0.25 to 117 at 0.95.
        trazo.alpha = (60 + energia * 60).toInt()
        canvas.drawPath(templo, trazo)
    }
}
