/*
 * Wraps a SnowplowTracker, exposing it through a read-only property.
 */
package app.tracking

import app.analytics.SnowplowTracker

class TrackerWrapper(val tracker: SnowplowTracker)
