/*
 * Orders app entries by name, ignoring case by lowercasing both names with the root locale.
 */
package com.velsatia.app

import java.util.Comparator
import java.util.Locale

class AppNombreComparator : Comparator<MainActivity.AppInfo> {
    override fun compare(a: MainActivity.AppInfo, b: MainActivity.AppInfo): Int =
        a.nombre.lowercase(Locale.ROOT).compareTo(b.nombre.lowercase(Locale.ROOT))
}
