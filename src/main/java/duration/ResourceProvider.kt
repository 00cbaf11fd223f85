package duration

import android.content.res.Resources

/**
 * Gives classes outside the UI access to the app's resources.
 */
class ResourceProvider(
    val resources: Resources,
)
