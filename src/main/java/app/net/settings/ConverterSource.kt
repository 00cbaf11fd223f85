/*
 * Declares read access to a LongMath instance, named converter.
 */
package app.net.settings

interface ConverterSource {
    val converter: LongMath
}
