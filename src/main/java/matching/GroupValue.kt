package matching

/**
 * The text of group [index] of a match that is known to exist.
 */
fun groupValue(match: MatchResult?, index: Int): String = match!!.groupValues[index]
