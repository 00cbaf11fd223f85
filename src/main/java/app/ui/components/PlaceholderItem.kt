package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Stands in for list entries that are not loaded yet: shows a progress indicator and asks for the
 * rest once it is composed, that is when the list is scrolled to it.
 */
@Composable
fun PlaceholderItem(onLoadMore: () -> Unit) {
    // Keyed on the callback, so the same placeholder asks only once.
    LaunchedEffect(onLoadMore) { onLoadMore() }
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
