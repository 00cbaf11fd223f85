package questionnaire

import app.preferences2.FeatureFlagProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.serialization.json.Json

/**
 * Source of the questionnaire shown on pages (held by app.page.mapping.QuestionnaireHolder): the
 * questionnaire items are read as [json] from [remoteConfig] when [features] allow it.
 */
class QuestionnaireRepository(
    val features: FeatureFlagProvider,
    val remoteConfig: FirebaseRemoteConfig,
    val json: Json,
)
