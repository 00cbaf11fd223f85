package app.plug

/**
 * Plugs carrying Snowplow data, exposed as snowplowData; login promotion plugs may have none.
 */
interface SnowplowPlug : Navigable {
    /** Snowplow tracking data of the plug, or null when it has none. */
    val snowplowData: snowplow.types.SnowplowPlug?
}
