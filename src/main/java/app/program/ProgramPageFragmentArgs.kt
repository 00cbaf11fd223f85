package app.program

import android.os.Bundle
import android.os.Parcelable
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel

/**
 * The arguments of [ProgramPageFragment]: the programme's navigation model, which the fragment's
 * navigation puts in its arguments bundle (app.navigation.legacy.NavigationUtils.setNavigationModel).
 */
class ProgramPageFragmentArgs(val navigationModel: ProgramNavigationModel) {
    companion object {
        /**
         * Reads the legacy programme model stored under the navigation key and gives its programme
         * route model; a bundle without one throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramPageFragmentArgs {
            bundle.classLoader = ProgramPageNavigationModelLegacy::class.java.classLoader
            @Suppress("DEPRECATION")
            val legacyModel = bundle.getParcelable<Parcelable>("argument:navigationModel") as? ProgramPageNavigationModelLegacy
            requireNotNull(legacyModel) { "Required argument \"navigationModel\" is missing" }
            return ProgramPageFragmentArgs(legacyModel.createNavigationModel())
        }
    }
}
