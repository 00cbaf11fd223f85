package app.di3

import android.content.res.Resources

/**
 * The app's resources as the source of layout dimensions, registered once for the search rows.
 */
class ResourceDimensions(val resources: Resources)
