/*
 * The launcher activity. Behind its content EscenaView fills the screen; txtEstadoInicio tells how
 * the voice model stands, and the scene's light follows it; listaApps lists the launchable apps by
 * name, and a tap opens one.
 */
package com.velsatia.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

class MainActivity : Activity() {

    /** Una app que se puede abrir: su nombre visible y su paquete. */
    class AppInfo(val nombre: String, val paquete: String)

    private lateinit var escena: EscenaView
    private lateinit var txtEstado: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        escena = requireViewById(R.id.escena)
        txtEstado = requireViewById(R.id.txtEstadoInicio)
        prepararModelo()
        mostrarApps()
    }

    /** Si el modelo de voz no está, lo baja; los callbacks llegan en hilo de fondo. */
    private fun prepararModelo() {
        if (ModeloVoz.listo(this)) { mostrarModelo(true, ""); return }
        escena.estado = 2
        txtEstado.text = "Bajando el modelo de voz…"
        ModeloVoz.descargar(this,
            { pct -> runOnUiThread { txtEstado.text = "Bajando el modelo de voz… $pct%" } },
            { ok, mensaje -> runOnUiThread { mostrarModelo(ok, mensaje) } })
    }

    private fun mostrarModelo(ok: Boolean, mensaje: String) {
        escena.estado = if (ok) 1 else 0
        txtEstado.text = if (ok) "El modelo de voz está listo." else mensaje
    }

    /** Las apps que el launcher puede abrir, ordenadas por nombre. */
    private fun mostrarApps() {
        val pm = packageManager
        val lanzables = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val apps = pm.queryIntentActivities(lanzables, 0)
            .map { AppInfo(it.loadLabel(pm).toString(), it.activityInfo.packageName) }
            .sortedWith(AppNombreComparator())
        val lista = requireViewById<ListView>(R.id.listaApps)
        lista.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, apps.map { it.nombre })
        lista.setOnItemClickListener { _, _, i, _ ->
            pm.getLaunchIntentForPackage(apps[i].paquete)?.let { startActivity(it) }
        }
    }
}
