package app.crashlytics

import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Resolves a package by name through the owner's factory, passing the owner's storage.
 */
class PackageLookup(val owner: SeasonChangeEffect) : Function1<FqName, Any?> {
  override fun invoke(fqName: FqName): Any? = this.owner.packageFactory.create(this.owner, fqName, this.owner.storage)
}
