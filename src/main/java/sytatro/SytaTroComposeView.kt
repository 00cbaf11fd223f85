package sytatro

/**
 * Marks a view that hosts Compose content inside a SytaTroRecyclerView item; focus search moves
 * to the implementing view instead of into its content. Implementations must be views.
 */
interface SytaTroComposeView
