package app.compose.wrappers2
