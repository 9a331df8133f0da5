package app.user

import com.renneza.rest.model.UserData
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Optional

/**
 * The signed-in user's data as last fetched from the server, held in memory. Observers get the last
 * saved value at once and every later save.
 */
object UserDataSource {
    private val subject = BehaviorSubject.create<UserData>()

    @JvmStatic
    val instance: UserDataSource
        get() = this

    /** Whether a user's data has been saved since the app started. */
    class Current(private val data: UserData?) {
        @get:JvmName("loggedIn")
        val isLoggedIn: Boolean
            get() = data != null && data.id != UserData.EMPTY.id

        fun isLoggedIn(): Boolean = isLoggedIn
    }

    /** The saved user, if any; [get] returns [default] when none is saved. */
    class Ref(private val data: UserData?) {
        fun get(default: UserData?): UserData? = data ?: default
    }

    @JvmStatic
    fun save(userData: UserData) = subject.onNext(userData)

    @JvmStatic
    fun saveUser(userData: UserData) = save(userData)

    @JvmStatic
    fun observe(): Observable<UserData> = subject.hide()

    @JvmStatic
    fun observeUser(): Observable<UserData> = observe()

    @JvmStatic
    fun observeUserData(): Observable<UserData> = observe()

    @JvmStatic
    fun userDataObservable(): Observable<UserData> = observe()

    @JvmStatic
    fun userData(): Observable<UserData> = observe()

    /** The current user once; waits for the first save when none is held yet. */
    @JvmStatic
    fun requestUserData(): Observable<UserData> = observe().take(1)

    @JvmStatic
    fun currentUser(): Current = Current(subject.value)

    @JvmStatic
    val current: Current
        get() = currentUser()

    @JvmStatic
    fun getCachedUser(): Optional<UserData> = Optional.ofNullable(subject.value)

    @JvmStatic
    fun currentUserData(): Optional<UserData> = getCachedUser()

    @JvmStatic
    fun user(): Ref = Ref(subject.value)
}
