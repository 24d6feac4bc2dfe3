/*
 * A single declaration container for local declarations that refuses introspection. Each
 * overridden member except getLocalProperty throws KotlinReflectionInternalError through
 * unsupportedIntrospection, and getLocalProperty answers null for any index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
// This container stands on kotlin-reflect's KDeclarationContainerImpl, which kotlin-reflect
// declares internal to its module.

package app.reflect3

import kotlin.reflect.KCallable
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Container for local declarations, which cannot be introspected.
 */
object LocalFunctionIntrospector : KDeclarationContainerImpl() {
            override val jClass: Class<*> get() = unsupportedIntrospection()

            override val members: Collection<KCallable<*>> get() = unsupportedIntrospection()

            override fun getProperties(name: Name): Collection<PropertyDescriptor> = unsupportedIntrospection()

            override fun getFunctions(name: Name): Collection<FunctionDescriptor> = unsupportedIntrospection()

            /**
             * Returns null instead of throwing, so a caller probing for a local property by index
             * gets no result rather than an error.
             */
            override fun getLocalProperty(index: Int): PropertyDescriptor? = null

            override val constructorDescriptors: Collection<ConstructorDescriptor> get() = unsupportedIntrospection()

            /**
             * Its return type is Nothing, so it fits each overridden return type, and the compiler
             * treats code after a call as unreachable.
             */
            fun unsupportedIntrospection(): Nothing = throw KotlinReflectionInternalError(
                "Introspecting local functions, lambdas, anonymous functions, local variables and typealiases " +
                    "is not yet fully supported in Kotlin reflection"
            )

        }
