package app.colorful

import android.content.res.Configuration

/**
 * A window at least 600dp wide (a tablet's, or a phone's in landscape): the channel grid then lays
 * its cards in one column.
 */
internal fun Configuration.isWideWindow(): Boolean = screenWidthDp >= 600
