/*
 * For each click, returns the first date the source emits, which with a replaying source is the
 * currently stored time.
 */
package com.renneza.ui.mypage

import io.reactivex.Maybe
import io.reactivex.Observable
import java.util.Date

internal class TimeObservableSupplier(
    private val source: Observable<Date>
) : (Unit) -> Maybe<out Date> {

    override fun invoke(unit: Unit): Maybe<out Date> {
        return source.firstElement()
    }
}
