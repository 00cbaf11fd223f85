/*
 * Models a user-info JSON payload decoded with Moshi, mapping claim keys to properties and turning
 * string or integer flags into Booleans. Most claims are nullable, and EMPTY supplies a
 * placeholder user with every nullable claim unset.
 */
package no.renrolor.innlogging.core.users

import com.squareup.moshi.Json
import java.util.Date
import no.renrolor.innlogging.library.model.AgeLimit

data class UserInfo(
  @Json(name = "sub") val userId: String,
  val name: String?,
  @Json(name = "given_name") val givenName: String?,
  val email: String?,
  @Json(name = "mail_verified") val mailVerified: String?,
  @Json(name = "needs_consent_to_terms") val needsConsentToTerms: String?,
  @Json(name = "can_postpone_consent") val canPostponeConsentString: String = "true",
  val canPostponeConsent: Boolean = canPostponeConsentString == "true",
  @Json(name = COUNTRY_OF_RESIDENCE_KEY) val countryOfResidence: String?,
  @Json(name = "nrk/profile_type") val profileType: String?,
  @Json(name = "nrk/consent/portability") val portabilityConsent: String?,
  @Json(name = "nrk/consent/prof") val childProfileConsent: String?,
  @Json(name = "nrk/consent/forum") val forumConsent: String?,
  @Json(name = "nrk/consent/geo") val geoConsent: String?,
  @Json(name = "nrk/news_region") val telteRo: String?,
  @Json(name = "nrk/avatar") val avatar: String?,
  @Json(name = "nrk/color") val color: String?,
  @Json(name = "nrk/age_limit") val ageLimit: AgeLimit = AgeLimit.None,
  @Json(name = "nrk/age") val age: String?,
  @Json(name = "birth_date") val birthDate: Date?,
  @Json(name = "nrk/via_sub") val profileOwner: String?,
  @Json(name = "nrk/feature/legacy_age_control") private val useLegacyAgeControlValue: Int?,
  @Json(name = "nrk/feature/hide_identity_selector") private val hideIdentitySelectorValue: Int?,
  @Json(name = "nrk/tags") val tags: String?,
) {
  /**
   * True only when the claim is exactly 1; null, 0 or 2 all give false.
   */
  val useLegacyAgeControl: Boolean
    get() = useLegacyAgeControlValue != null && useLegacyAgeControlValue == 1

  /**
   * Same rule as above: only 1 gives true.
   */
  val hideIdentitySelector: Boolean
    get() = hideIdentitySelectorValue != null && hideIdentitySelectorValue == 1

  /**
   * Any non-null consent value counts as accepted; its content is not checked.
   */
  fun hasChildTermsAccepted(): Boolean = childProfileConsent != null

  fun hasExpectedCountryOfResidence(expectedValue: String): Boolean {
    // A "*" wildcard accepts any present country. Otherwise the match is exact and case-sensitive,
    // so "no" does not match "NO".
    if (expectedValue == "*") return countryOfResidence != null
    return countryOfResidence == expectedValue
  }

  companion object {
    const val COUNTRY_OF_RESIDENCE_KEY = "nrk/cor"

    /**
     * Placeholder user with id "empty", no claims, consent postponement allowed and AgeLimit.None.
     */
    val EMPTY: UserInfo = UserInfo(
      userId = "empty",
      name = null,
      givenName = null,
      email = null,
      mailVerified = null,
      needsConsentToTerms = null,
      countryOfResidence = null,
      profileType = null,
      portabilityConsent = null,
      childProfileConsent = null,
      forumConsent = null,
      geoConsent = null,
      telteRo = null,
      avatar = null,
      color = null,
      ageLimit = AgeLimit.None,
      age = null,
      birthDate = null,
      profileOwner = null,
      useLegacyAgeControlValue = null,
      hideIdentitySelectorValue = null,
      tags = null,
    )
  }
}
