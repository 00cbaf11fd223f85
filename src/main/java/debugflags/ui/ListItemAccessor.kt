package debugflags.ui

// Content type of each list item; none is set.
class ListItemAccessor(
    private val flagStates: List<DebugFlagsViewModel.DebugFlagState>
) : (Int) -> Any? {
    /**
     * The lookup still throws for an index outside flagStates.
     */
    override fun invoke(index: Int): Any? {
        flagStates.get(index)
        return null
    }
}
