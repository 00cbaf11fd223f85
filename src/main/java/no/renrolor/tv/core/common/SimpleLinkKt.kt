/*
 * Null-tolerant helpers that read or rebuild a SimpleLinkDto from its href alone.
 */
package no.renrolor.tv.core.common

/**
 * Example: "a/b/c?x=1" gives "c", while an href with no "/" or a null link gives "".
 */
fun SimpleLinkDto?.toSlug(): String {
    return this
        ?.href
        ?.substringBefore("?")
        ?.substringAfterLast("/", "")
        .orEmpty()
}

fun SimpleLinkDto?.copyLink(): SimpleLinkDto {
    return this?.href?.let { SimpleLinkDto(href = it) } ?: SimpleLinkDto.EMPTY
}
