/*
 * Stands in for a Java class as a declaration container when Kotlin reflection is absent. Equality
 * and hashing use only the wrapped class, and moduleName is not stored.
 */
package kotlin.jvm.internal

import kotlin.reflect.KCallable

@SinceKotlin("1.1")
public class c0_2(
    override val jClass: Class<*>,
    moduleName: String
) : ClassBasedDeclarationContainer {

    override fun equals(other: Any?): Boolean =
        other is c0_2 && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    /**
     * Listing members needs full reflection, so reading this property always throws.
     */
    override val members: Collection<KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun toString(): String =
        "$jClass (Kotlin reflection is not available)"
}
