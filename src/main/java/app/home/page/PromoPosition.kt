package app.home.page

/**
 * Where a section's explanation bubble sits: Top (tip at the top start, drawn below the content)
 * or Bottom (tip at the bottom end, drawn above it).
 */
enum class PromoPosition {
    Top,
    Bottom,
}
