package app.reflect3

import descriptors.FunctionDescriptor
import descriptors.PropertyDescriptor
import visitors.DescriptorVisitor

internal open class PropertyAccessorCreator(private val container: DeclarationContainer) :
    DescriptorVisitor<ReflectedCallable<*>, Unit>() {
    override fun visitProperty(
        descriptor: PropertyDescriptor,
        data: Unit
    ): ReflectedCallable<*> {
        // The number of receivers picks the accessor's arity
        return when (
            (if (descriptor.dispatchReceiver() != null) 1 else 0) +
                (if (descriptor.extensionReceiver() != null) 1 else 0)
        ) {
            // No receivers, as with a top-level property, so the accessor takes no arguments.
            0 -> when (descriptor.isMutable()) {
                true -> MutableProperty0(container, descriptor)
                else -> Property0(container, descriptor)
            }
            // Exactly one receiver, either dispatch or extension.
            1 -> when (descriptor.isMutable()) {
                true -> MutableProperty1(container, descriptor)
                else -> Property1(container, descriptor)
            }
            // Both a dispatch and an extension receiver, as with a member extension property.
            2 -> when (descriptor.isMutable()) {
                true -> MutableProperty2(container, descriptor)
                else -> Property2(container, descriptor)
            }
            else -> throw ReflectionError("Unsupported property: $descriptor")
        }
    }

    override fun visitFunction(
        descriptor: FunctionDescriptor,
        data: Unit
    ): ReflectedCallable<*> {
        // Functions map to a single type whatever their receivers.
        return ReflectedFunction(container, descriptor)
    }
}
