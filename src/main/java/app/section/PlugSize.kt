package app.section

/** Size of the plugs in a section row. */
enum class PlugSize {
    Small,
    Medium,
    Large,
}
