package no.renrolor.innlogging.library.model

import com.squareup.moshi.Json

data class IdentityResponse(
    @Json(name = "short_name") val shortName: String,
    val name: String,
    val age: Int?,

    // TODO: This one will be parsed as String atm
    //       We need to restructure our code in such a way that it handles LocalDate too
    @Json(name = "birth_date") val birthDate: String?,
    @Json(name = "profile_type") val profileType: String?,

    // TODO: This field _must_ be mapped to |IdentityType|
    //       and while we're it, rename it to |type|
    //       and make name more unique, like |NaaIdentityType| or something
    @Json(name = "identity_type") val identityType: String?,
    val color: String?,
    val avatar: String?,
    val sub: String,
    @Json(name = "age_limit") val ageLimit: String?,
    @Json(name = "belongs_to") val belongsTo: List<String>,
    val email: String?
)
