package no.renrolor.innlogging.library.storage.userinfo

/**
 * Reads back a value stored with orEmpty(): an empty string counts as no value.
 */
internal fun String?.checkNullOrEmpty(): String? = if (isNullOrEmpty()) null else this
