/*
 * Exposes both large-button content lambdas through one shared object.
 */
package logoutprofile

object ButtonLambdas {
    val primaryLargeButtonFirst = PrimaryLargeButtonFirst
    val primaryLargeButtonSecond = PrimaryLargeButtonSecond
}
