package analytics

/**
 * The analytics identity of a plug's content, kept with a recent search so the reopened result
 * can be reported again.
 */
data class PlugContent(
    val id: String,
    val kind: String?,
    val title: String?,
)
