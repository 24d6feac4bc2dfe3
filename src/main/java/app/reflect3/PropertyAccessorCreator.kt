/*
 * A visitor that turns kotlin-reflect descriptors into reflected callables bound to one container.
 * For a property it picks an accessor class by receiver count and mutability, and for a function
 * it wraps the descriptor in ReflectedFunction. The Unit data argument carries nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
// This visitor stands on kotlin-reflect's descriptors and KCallableImpl classes, which kotlin-reflect
// declares internal to its module.

package app.reflect3

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

internal open class PropertyAccessorCreator(private val container: DeclarationContainer) :
    DescriptorVisitor<ReflectedCallable<*>, Unit>() {
    override fun visitPropertyDescriptor(
        descriptor: PropertyDescriptor,
        data: Unit
    ): ReflectedCallable<*> {
        // The number of receivers picks the accessor's arity
        return when (
            (if (descriptor.dispatchReceiverParameter != null) 1 else 0) +
                (if (descriptor.extensionReceiverParameter != null) 1 else 0)
        ) {
            // No receivers, as with a top-level val, gives Property0; a var gives
            // MutableProperty0.
            0 -> when (descriptor.isVar) {
                true -> MutableProperty0(container, descriptor)
                else -> Property0(container, descriptor)
            }
            // One receiver is either a member property's dispatch receiver or a top-level
            // extension property's extension receiver.
            1 -> when (descriptor.isVar) {
                true -> MutableProperty1(container, descriptor)
                else -> Property1(container, descriptor)
            }
            // A member extension property has both receivers, so the count is 1 + 1 = 2.
            2 -> when (descriptor.isVar) {
                true -> MutableProperty2(container, descriptor)
                else -> Property2(container, descriptor)
            }
            else -> throw ReflectionError("Unsupported property: $descriptor")
        }
    }

    override fun visitFunctionDescriptor(
        descriptor: FunctionDescriptor,
        data: Unit
    ): ReflectedCallable<*> {
        return ReflectedFunction(container, descriptor)
    }
}
