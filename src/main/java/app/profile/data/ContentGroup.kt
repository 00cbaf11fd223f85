/*
 * Types a profile's content group, and Unknown keeps any unrecognised string.
 */
package app.profile.data

sealed interface ContentGroup {
    val value: String

    object Adults : ContentGroup {
        override val value = "adults"
    }
    object Children : ContentGroup {
        override val value = "children"
    }
    data class Unknown(override val value: String) : ContentGroup
}

/**
 * The match is exact and case-sensitive: "children" gives Children, but "Children" gives
 * Unknown("Children").
 */
fun String.toContentGroup(): ContentGroup = when (this) {
    ContentGroup.Adults.value -> ContentGroup.Adults
    ContentGroup.Children.value -> ContentGroup.Children
    else -> ContentGroup.Unknown(this)
}
