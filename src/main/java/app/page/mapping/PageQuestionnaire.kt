package app.page.mapping

import app.preferences2.FeatureFlagKey
import app.questionnaire.QuestionnaireItem
import app.section.QuestionnaireSection
import epg.PageIdentifier
import kotlinx.serialization.builtins.ListSerializer
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal
import snowplow.types.SnowplowPlug
import snowplow.types.SnowplowPlugContent
import snowplow.types.SnowplowPlugSection

/**
 * The page's questionnaire (SPORT_FEEDBACK): the remote config's item whose category is the page, as
 * the page's last section. A feedback section is only looked for when the page identifier has no
 * section part.
 */
internal fun PageProvider.questionnaireSection(pageId: PageIdentifier): QuestionnaireSection? {
	if (pageId.subpageId != null) return null
	val config = questionnaireHolder.questionnaireRepository
	var items: List<QuestionnaireItem> = emptyList()
	if (config.features.isEnabled(FeatureFlagKey.SPORT_FEEDBACK)) {
		val json = config.remoteConfig.getString("em24_sport_feedback_config")
		// A config string that fails to decode is logged and leaves the item list empty, so no
		// questionnaire is shown rather than the page failing.
		try {
			items = config.json.decodeFromString(ListSerializer(QuestionnaireItem.serializer()), json)
		} catch (e: IllegalArgumentException) {
			Logger.report(NonFatal("Failed to decode questionnaire items", "", e))
		}
	}
	val item = items.firstOrNull { it.categoryId.id == pageId.pageId } ?: return null
	val content = SnowplowPlugContent(item.categoryId.id, "questionnaire", null)
	val trackingSection = SnowplowPlugSection("3f73b3db-2db9-4e05-9de8-76a57be5db98", 6, null)
	return QuestionnaireSection(QuestionnaireSection.Plug(SnowplowPlug(content = content, section = trackingSection), item))
}
