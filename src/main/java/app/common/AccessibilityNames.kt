package app.common

/**
 * Screen readers spell out words written in capitals letter by letter; a name written that way
 * ("KARI") is read as a name when it is given as "Kari". Other words are left as they are.
 */
fun String.toAccessibilityFriendlyName(): String =
    split(" ").joinToString(" ") { word ->
        if (word.length > 1 && word.any { it.isLetter() } && word == word.uppercase()) {
            word.lowercase().replaceFirstChar { it.titlecase() }
        } else {
            word
        }
    }
