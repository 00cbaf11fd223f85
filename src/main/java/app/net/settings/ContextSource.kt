/*
 * Declares read access to a ContextProvider for implementing classes.
 */
package app.net.settings

interface ContextSource {
    val contextProvider: ContextProvider
}
