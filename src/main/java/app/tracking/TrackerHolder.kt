/*
 * Holds a SnowplowTracker and exposes it through a read-only property.
 */
package app.tracking

import app.analytics.SnowplowTracker

class TrackerHolder(val tracker: SnowplowTracker)
