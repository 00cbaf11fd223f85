package app.ui.layout

import android.content.res.Configuration

/** A compact window: narrower than 600 dp, as a phone held upright. */
fun Configuration.isCompact(): Boolean = screenWidthDp < 600
