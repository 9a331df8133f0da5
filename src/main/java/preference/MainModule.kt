package preference

/** The module that provides the app's [app.data.SharedData]. */
class MainModule
