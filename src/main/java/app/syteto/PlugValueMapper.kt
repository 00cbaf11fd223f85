/*
 * Maps a Reference plug to its reference and every other plug kind to null.
 */
package app.syteto

import app.plug.PortraitPlug

object PlugValueMapper : (PortraitPlug) -> Any? {
    override fun invoke(plug: PortraitPlug) =
        when (plug) {
            is PortraitPlug.ChildrenVelviBexPortraitPlug,
            is PortraitPlug.Value,
            -> null
            is PortraitPlug.Reference -> plug.reference
        }
}
