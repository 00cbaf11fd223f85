// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). Turns a map of
// request parameters into its JSON text.
package com.npaw.core.util

import org.json.JSONObject

object StringUtil {

    @JvmStatic
    fun toString(map: Map<String, Any?>): String = JSONObject(map).toString()
}
