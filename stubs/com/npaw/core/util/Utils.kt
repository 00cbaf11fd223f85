// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). Reads the
// application's label from the Context.
package com.npaw.core.util

import android.content.Context

object Utils {

    @JvmStatic
    fun getApplicationName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}
