package textutils

/**
 * The short form of a person's name that fits under a tab icon: the first of its names.
 */
fun toShortName(name: String): String = name.trim().substringBefore(' ')
