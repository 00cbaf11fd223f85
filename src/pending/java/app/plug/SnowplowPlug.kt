package app.plug

/**
 * Plugs carrying Snowplow data, exposed as sectionId; login promotion plugs may have none.
 */
sealed interface SnowplowPlug : Navigable {
    /** Snowplow tracking data of the plug, or null when it has none. */
    val sectionId: snowplow.types.SnowplowData?
}
