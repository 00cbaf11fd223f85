/*
 * Immutable, display-ready data for one program screen; text fields hold ready-made strings, and
 * the nullable watchProgress, productionYear and ageLimit let the UI omit those parts when absent.
 */
package program.ui.state

import app.navigation.legacy.PlayerNavigationModelLegacy
import app.ui.compose.AgeLimitUiModel
import app.ui.text.UiText
import app.common.ImageSelector
import ui.icons.NrkIcon as AppIcon
import ui.model.WatchProgress

/**
 * Plain value holder with no logic, so equality and copy come from the data class and compare
 * every field.
 */
data class ProgramUiModel(
  val programId: String,
  val title: String,
  val images: List<ImageSelector.Image>,
  val expires: Boolean,
  val programInfoContentDescription: String,
  val programDescription: String,
  val playerNavigationModel: PlayerNavigationModelLegacy,
  val watchProgress: WatchProgress?,
  val startButtonText: UiText,
  val productionYear: String?,
  val ageLimit: AgeLimitUiModel?,
  val availabilityText: String,
  val icon: AppIcon,
  val duration: String,
  val isStandaloneProgram: Boolean,
)
