package app.plug

/**
 * Supplies the string plugId that LivePlug, NavigablePlug, OverlayPlug and TrackedPlug inherit.
 */
interface PlugIdentity {
    val plugId: String
}
