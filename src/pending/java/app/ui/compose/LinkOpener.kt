/*
 * Click handler that opens one link part's href through UrlLauncher.
 */
package app.ui.compose

import android.content.ActivityNotFoundException
import android.content.Context
import android.widget.Toast
import platform.UrlLauncher
import logging.Logger2
import text.ClickEvent

class LinkOpener(
    private val urlLauncher: UrlLauncher,
    private val link: LinkString.Part,
    private val context: Context
) {
    fun onClick(it: ClickEvent) {
        try {
            urlLauncher.launch(link.href)
        } catch (error: ActivityNotFoundException) {
            Toast.makeText(context, 2131886186, Toast.LENGTH_SHORT).show()
            Logger2.instance.log(error)
        }
    }
}
