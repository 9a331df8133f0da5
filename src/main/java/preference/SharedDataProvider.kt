/*
 * Builds a new SharedData from the given Context on every call to provide.
 */
package preference

import android.content.Context
import app.data.SharedData

object SharedDataProvider {
    @JvmStatic
    fun provide(module: MainModule, context: Context): SharedData = SharedData(context)
}
