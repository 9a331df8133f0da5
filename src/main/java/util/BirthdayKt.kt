package util

import java.util.Date

/** A birthday is valid when it is not in the future. */
fun isBirthdayValid(birthday: Date): Boolean = !birthday.after(Date())
