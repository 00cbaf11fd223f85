/*
 * Builds a package for the given fqName through the owner's package factory.
 */
package app.crashlytics

import Xa.c_2

class PackageLookup(val owner: SeasonChangeEffect) : Function1<c_2, Any?> {
  override fun invoke(fqName: c_2): Any? = this.owner.packageFactory.create(this.owner, fqName, this.owner.storage)
}
