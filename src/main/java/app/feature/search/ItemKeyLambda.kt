package app.feature.search

import search.model.Category

// Resolves the content type of the item at the given index.
class ItemKeyLambda(
  val noOpLambda: NoOpLambda,
  val items: List<Category>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    // The index must lie within items, otherwise get throws.
    return noOpLambda(items.get(index))
  }
}
