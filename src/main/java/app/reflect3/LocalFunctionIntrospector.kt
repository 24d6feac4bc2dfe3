package app.reflect3

import descriptors.ConstructorDescriptor
import descriptors.FunctionDescriptor
import descriptors.PropertyDescriptor
import names.Name

/**
 * Container for local declarations, which cannot be introspected.
 */
object LocalFunctionIntrospector : DeclarationContainer() {
            override fun containerClass(): Class<*> = unsupportedIntrospection()

            override fun getProperties(name: Name): Collection<PropertyDescriptor> = unsupportedIntrospection()

            override fun getFunctions(name: Name): Collection<FunctionDescriptor> = unsupportedIntrospection()

            /**
             * This is the only member here that returns instead of throwing. It yields null for
             * any index.
             */
            override fun getLocalProperty(index: Int): PropertyDescriptor? = null

            override fun constructorDescriptors(): Collection<ConstructorDescriptor> = unsupportedIntrospection()

            /**
             * Its Nothing return type lets each override use it as the body whatever that
             * override's declared return type.
             */
            fun unsupportedIntrospection(): Nothing = throw ReflectionError(
                "Introspecting local functions, lambdas, anonymous functions, local variables and typealiases " +
                    "is not yet fully supported in Kotlin reflection"
            )

        }
