/*
 * Keeps a newest-first list of visited packages in memory and in preferences as JSON. The first
 * getRecent call seeds the processor from storage, keeping only entries under seven days old.
 * Later calls return the same processor. recordVisit reads the current list, puts the visit at the
 * front, pushes the result to subscribers and then writes it back.
 */
package app.language

import com.google.gson.Gson
import com.renneza.app.App
import com.renneza.rest.model.packages.PackageJson
import com.renneza.rest.model.packages.SavedPackageItem
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.processors.BehaviorProcessor
import java.util.Date
import java.util.concurrent.TimeUnit

object RecentPackagesCache {
    private val prefs = App.prefFromContext()
    private val recentSubject = BehaviorProcessor.create<List<SavedPackageItem>>()
    private val gson by lazy { Gson() }

    @JvmStatic
    fun getRecent(): Flowable<List<SavedPackageItem>> {
        // The seven-day filter applies only on this first load, not in recordVisit.
        if (!recentSubject.hasValue()) {
            prefs.getString(PREF_KEY)?.let { json ->
                val items = try {
                    gson.fromJson(json, Array<SavedPackageItem>::class.java)
                        ?: emptyArray()
                } catch (ex: Exception) {
                    // Unreadable stored data is cleared
                    saveJson(null)
                    // An empty list is used instead, so subscribers still get a value.
                    emptyArray<SavedPackageItem>()
                }
                items.filter(::isRecent).let(recentSubject::onNext)
            } ?: recentSubject.onNext(emptyList())
        }
        return recentSubject
    }

    private fun isRecent(e: SavedPackageItem): Boolean {
        val now = Date().time
        // An entry must be strictly newer than seven days, so one saved exactly 7 days ago is
        // dropped.
        return e.savedAt.time > now - TimeUnit.DAYS.toMillis(7)
    }

    @JvmStatic
    fun recordVisit(u: PackageJson): Completable {
        // For example, current [A, B, C] plus a visit to B gives [B(now), A, C], and the list is
        // capped at 99 entries.
        return getRecent().firstElement()
            .flatMapObservable { Observable.fromIterable(it) }
            .filter { it.item.id != u.id }
            .let { Observable.concat(Observable.just(SavedPackageItem(u, Date())), it) }
            .take(99)
            .toList()
            .doOnSuccess(recentSubject::onNext)
            .observeOn(Schedulers.io())
            .doOnSuccess { saveJson(toJson(it.toTypedArray())) }
            .ignoreElement()
    }


    private fun saveJson(json: String?) {
        prefs.edit()
            .putString(PREF_KEY, json)
            .commit()
    }

    private fun toJson(items: Array<SavedPackageItem>): String {
        return gson.toJson(items)
    }

    private const val PREF_KEY = "recently_visited_packages"
}
