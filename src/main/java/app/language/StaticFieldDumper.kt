/*
 * Builds a debug string from the static fields of StyleableIds by reflection. Because it is a ()
 * -> String, it can be handed straight to lazy, as CrashLogger does.
 */
package app.language

import app.styleable.StyleableIds
import java.lang.reflect.Field
import java.lang.reflect.Modifier

// Lists the static fields of StyleableIds as "name:value" pairs
internal object StaticFieldDumper : () -> String {
    override fun invoke(): String {
        return StyleableIds::class.java
                .declaredFields
                .filterTo(ArrayList<Field>()) {
                    Modifier.isStatic(it.modifiers)
                }
                .mapNotNull {
                    // A field that throws IllegalAccessException leaves ret null and is dropped by
                    // mapNotNull.
                    var ret: String? = null
                    try {
                        ret = "${it.name}:${it.get(null)}"
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    }
                    ret
                }
                .joinToString(", ")
    }
}
