/*
 * Builds the Norwegian-language texts for profile screens, mostly as AnnotatedStrings whose runs
 * switch between SemiBold and Medium weight. Two fixed texts are top-level values built once. The
 * rest are functions, and several of them splice a name, a list or an age into the wording.
 */
package app.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

/**
 * The weight changes run by run. The spaces and line breaks at the run edges keep words from
 * running together.
 */
val kidsProfilesIntro = buildAnnotatedString {
    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
        append("Barneprofilene dine ")
    }
    withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
        append("finnes nå i NRK TV også! ")
    }
    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
        append("Her kan barna se seriene de kjenner fra NRK Super på ")
    }
    withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
        append("sin egen profil.")
    }
    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
        append(" Fra de er 9 år kan de i tillegg se andre serier fra NRK TV.")
    }
    withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
        append("\n\nAlderskontroll kan endres ")
    }
    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
        append("ved å redigere barnets profil.")
    }
}

val noChildProfiles = buildAnnotatedString { append("Ingen barneprofiler") }

fun personalProfileIntro() = buildAnnotatedString {
    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
        append("Med egen profil får barna serier og programmer ")
    }
    withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
        append("tilpasset sin alder.")
    }
    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
        append(" Det blir enklere å finne noe å se, og de kan holde styr på egne favoritter og det de har sett.")
    }
}

/**
 * Only the key word gets a weight style, and the rest keeps the default. The newline puts the
 * second part on its own line.
 */
fun districtNewsPromo() = buildAnnotatedString {
    append("Få dine ")
    withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
        append("distriksnyheter")
    }
    append("\n- direkte i NRK 1")
}

fun loginDistrictNewsPromo() = buildAnnotatedString {
    append("Logg på for å få dine ")
    withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
        append("distriksnyheter")
    }
    append("\n- direkte i NRK 1")
}

/**
 * Joins the names as "A, B og C": the second-to-last name is followed by " og ", earlier names by
 * ", " and the last by nothing. An empty list returns the shared noChildProfiles value.
 */
fun associatedChildrenText(associatedChildren: ArrayList<String>): AnnotatedString {
    if (associatedChildren.isEmpty()) {
        return noChildProfiles
    } else {
        var index = 0
        val numberOfChildren = associatedChildren.size
        return buildAnnotatedString {
            append("Tilhørende barn: ")
            for (childName: String in associatedChildren) {
                append(childName)
                append(
                    when {
                        // With three names, index 1 matches this branch first, so it gets " og "
                        // rather than ", ".
                        numberOfChildren > 1 && index == numberOfChildren - 2 -> " og "
                        numberOfChildren > 1 && index != numberOfChildren - 1 -> ", "
                        else -> ""
                    }
                )
                index++
            }
        }
    }
}

/**
 * Returns null when ageRestriction is null, so callers get no text at all.
 */
fun ageRestrictionText(ageRestriction: String?) =
    ageRestriction?.let {
        buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                append("Blokkerer innhold med ")
            }
            withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
                append("aldersgrense $ageRestriction og oppover")
            }
        }
    }

fun profileLoggedOutText(profileName: String) =
    "$profileName er logget av"

fun profileSettingsText(profileName: String) =
    "$profileName. Profiler, mitt innhold og innstillinger."

/**
 * A name ending in a lowercase "s" or in a non-letter gets " sin profil". Any other name gets "s
 * profil" appended. The name must not be empty, because last() throws on an empty string.
 */
fun possessiveProfileName(profileName: String): String {
    return when {
        profileName.endsWith("s", ignoreCase = false) -> "$profileName sin profil"
        profileName.last().isLetter() -> "${profileName}s profil"
        else -> "$profileName sin profil"
    }
}
