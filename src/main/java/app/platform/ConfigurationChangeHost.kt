package app.platform

import android.content.res.Configuration
import androidx.core.util.Consumer as ValueListener

/**
 * Host that accepts listeners for [Configuration] changes.
 */
interface ConfigurationChangeHost {

    /**
     * Registers a listener for [Configuration] changes.
     */
    fun addOnConfigurationChangedListener(listener: ValueListener<Configuration>)

    /**
     * Removes a listener that was previously registered with
     * [addOnConfigurationChangedListener]
     */
    fun removeOnConfigurationChangedListener(listener: ValueListener<Configuration>)

}
