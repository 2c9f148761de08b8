/*
 * A single-argument function whose behaviour is chosen by kind: it labels a collection element,
 * reads an indexed source, wraps a throwable in a newly built one, or marks an error state
 * handled.
 */
package unnamed

import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda

class SafeCall private constructor(
    // selects which of the bodies in invoke runs
    val kind: Int,
    val instance: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    constructor(source: IndexedSource) : this(1, source)

    constructor(collection: BaseCollection) : this(0, collection)

    constructor(state: ErrorState) : this(3, state)

    override fun invoke(arg: Any?): Any? =
        when (kind) {
            // An element identical to the owning collection prints as a fixed label instead of its
            // own toString.
            0 -> if (arg === instance) "(this Collection)" else arg.toString()
            1 -> (instance as IndexedSource).get((arg as Number).toInt())
            2 -> {
                val cause = arg as Throwable
                // Any failure while building the wrapper or chaining its cause yields null rather
                // than throwing.
                runCatching {
                    ((instance as Constructor<*>).newInstance() as Throwable).also {
                        it.initCause(cause)
                    }
                }.getOrNull()
            }
            else -> {
                arg as IOException
                (instance as ErrorState).handled = true
                Unit
            }
        }
}
