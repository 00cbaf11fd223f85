package sections

/**
 * A section that shows a collection; its title is read out as the section's content description.
 */
interface CollectionSection {
    val collectionTitle: String
}
