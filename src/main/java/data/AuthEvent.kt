package data

/**
 * Session changes sent through [EventBus]; App reacts to each.
 */
sealed class AuthEvent {
    object Login : AuthEvent()
    object Logout : AuthEvent()
    object CloseAccount : AuthEvent()
}
