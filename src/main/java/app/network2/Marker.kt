/*
 * Declares an empty marker type with no members.
 */
package app.network2

interface Marker
