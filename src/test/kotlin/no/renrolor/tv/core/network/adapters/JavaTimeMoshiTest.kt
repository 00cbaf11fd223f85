package no.renrolor.tv.core.network.adapters

import no.renrolor.tv.library.series.data.network.model.common.AgeRestrictionResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** The catalog APIs' Moshi (ProgramPageApi's converter) reads an age restriction as the subtype its access label names. */
class JavaTimeMoshiTest {
    @Test
    fun ageRestrictionIsReadAsTheSubtypeOfItsAccessLabel() {
        val adapter = javaTimeMoshi().adapter(AgeRestrictionResponse::class.java)
        assertEquals(
            AgeRestrictionResponse.Denied("18", "Not for this profile", "Ask an adult"),
            adapter.fromJson("""{"access":"Denied","forCode":"18","displayMessage":"Not for this profile","displayHelpText":"Ask an adult"}"""),
        )
        assertEquals(AgeRestrictionResponse.Allowed(null), adapter.fromJson("""{"access":"Allowed"}"""))
    }
}
