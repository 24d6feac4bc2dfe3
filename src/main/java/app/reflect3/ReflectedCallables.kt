/*
 * Gives short internal names to kotlin-reflect's implementation classes for callables, properties,
 * functions, declaration containers and descriptor visitors, and to its internal error. The
 * suppressions let this module refer to types that kotlin-reflect keeps internal. The property
 * aliases fix every type argument to Any?, so one alias covers properties of any receiver and
 * value type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// kotlin-reflect's own classes under the names PropertyAccessorCreator uses for them; kotlin-reflect
// declares them internal to its module.

package app.reflect3

import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KMutableProperty0Impl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KMutableProperty2Impl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorVisitorEmptyBodies

internal typealias DeclarationContainer = KDeclarationContainerImpl
internal typealias DescriptorVisitor<R, D> = DeclarationDescriptorVisitorEmptyBodies<R, D>
internal typealias ReflectedCallable<R> = KCallableImpl<R>
/**
 * The digit counts receivers, as in KProperty0, 1 and 2: none, one, or two for an extension
 * declared inside a class.
 */
internal typealias Property0 = KProperty0Impl<Any?>
internal typealias MutableProperty0 = KMutableProperty0Impl<Any?>
internal typealias Property1 = KProperty1Impl<Any?, Any?>
internal typealias MutableProperty1 = KMutableProperty1Impl<Any?, Any?>
internal typealias Property2 = KProperty2Impl<Any?, Any?, Any?>
internal typealias MutableProperty2 = KMutableProperty2Impl<Any?, Any?, Any?>
internal typealias ReflectedFunction = KFunctionImpl
internal typealias ReflectionError = KotlinReflectionInternalError
