/*
 * Wraps one untyped target that different methods cast to different types: an ArrayList for
 * addEdge and scan, PackageFragments for resolveClass, and ComponentsModule for get. Which methods
 * work therefore depends on the constructor and target used, and a mismatched cast throws
 * ClassCastException. scan spreads arrays, collections, iterables and iterators into the list.
 * resolveClass resolves enclosing classes first and only searches package fragments for top-level
 * classes.
 */
package app.di.providers

import app.login3.consoleProjectUrl
import descriptors.ClassDecl
import fragments.PackageFragments
import inject.FragmentSource
import javamodel.JavaClassModel
import lookup.LookupSource
import services.ServiceProvider
import java.util.Collections

class ListAccumulator(@JvmField val target: Any) : FragmentSource<Any> {
    /**
     * Presizes an empty list so that addEdge and scan have a list to fill.
     */
    constructor(expectedSize: Int) : this(ArrayList<Any?>(expectedSize))

    constructor(serviceProvider: ServiceProvider) : this(serviceProvider as Any)

    fun addEdge(element: Any?) {
        (this.target as ArrayList<Any?>).add(element)
    }

    /**
     * Null is ignored and an empty array adds nothing. Collection is tested before Iterable so
     * that addAll is used. Any other type throws UnsupportedOperationException.
     */
    fun scan(element: Any?) {
        if (element != null) {
            val target = this.target as ArrayList<Any?>
            if (element is Array<*>) {
                if (element.isNotEmpty()) {
                    // Grows the capacity once for the whole array instead of element by element.
                    target.ensureCapacity(target.size + element.size)
                    Collections.addAll(target, *element)
                }
            } else if (element is Collection<*>) {
                target.addAll(element)
            } else if (element is Iterable<*>) {
                for (item in element) {
                    target.add(item)
                }
            } else if (element is Iterator<*>) {
                while (element.hasNext()) {
                    target.add(element.next())
                }
            } else {
                throw UnsupportedOperationException("Don't know how to spread " + element.javaClass.toString())
            }
        }
    }

    /**
     * A nested class resolves its outer class recursively, then looks the name up in that class's
     * inner scope and accepts only a ClassDecl. A top-level class uses the first package fragment
     * for its parent package. Any miss gives null.
     */
    fun resolveClass(javaClassModel: JavaClassModel): ClassDecl? {
        val qualifiedName = javaClassModel.fqName
        val outerClass = javaClassModel.outerClass
        if (outerClass != null) {
            val outerDescriptor = resolveClass(outerClass)
            val innerScope = outerDescriptor?.innerScope
            val contributedClassifier =
                innerScope?.findClassifier(javaClassModel.name, LookupSource.FROM_JAVA_LOADER)
            if (contributedClassifier is ClassDecl) {
                return contributedClassifier
            }
        } else {
            val packageName = qualifiedName.parent()
            val packageFragment = (target as PackageFragments).fragmentsFor(packageName).firstOrNull()
            if (packageFragment != null) {
                val resolver = packageFragment.scope.resolver
                return resolver.resolve(javaClassModel.name, javaClassModel)
            }
        }
        return null
    }

    /**
     * Requires the target to be a ComponentsModule. The result of consoleProjectUrl is discarded.
     */
    override fun get(): Any {
        val m = (this.target as ComponentsModule).remoteSettingsProvider

        consoleProjectUrl(m)
        return m
    }
}
