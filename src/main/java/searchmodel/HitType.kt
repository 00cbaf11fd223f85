package searchmodel

/** What a catalog search hit is, from the hit's type ("serie", "program", "episode"). */
enum class HitType { SERIES, STANDALONE_PROGRAM, EPISODE, UNKNOWN }
