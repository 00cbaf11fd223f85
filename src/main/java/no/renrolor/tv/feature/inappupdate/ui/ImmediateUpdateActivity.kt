/*
 * Shows a blocking update dialog whenever the injected helper reports an available immediate
 * update, and starts the Play immediate update flow when the user confirms. onCreate first runs
 * the lookup handler and then sets Compose content that observes the helper's update state flow. A
 * non-null state both shows the dialog and supplies the info passed to the update manager.
 */
package no.renrolor.tv.feature.inappupdate.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import com.google.android.play.core.appupdate.AppUpdateOptions
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import updatedialog.ImmediateUpdateDialog
import updatelookup.ImmediateUpdateLookupServiceHandler
import com.google.android.play.core.install.model.AppUpdateType
import feature.inappupdate.InAppUpdateHelper

class ImmediateUpdateActivity : androidx.appcompat.app.AppCompatActivity() {

    private val viewModel: InAppUpdateHelper by inject()

    /**
     * The update flow's result is ignored; the dialog stays driven by the helper's update state.
     */
    private val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { /* noop */ }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts the service which looks for immediate app updates.
        get<ImmediateUpdateLookupServiceHandler>().run(this)

        setContent {
            // Collection runs only while the activity is at least started, so a state change made
            // while it was in the background shows up once it returns.
            val state = viewModel.updateStateFlow.collectAsStateWithLifecycle()
            val showDialog = state.value != null

            ImmediateUpdateDialog(showDialog = showDialog) {
                viewModel.appUpdateManager.startUpdateFlowForResult(
                    state.value!!,
                    updateLauncher,
                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                )
            }
        }
    }
}
