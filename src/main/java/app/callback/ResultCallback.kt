package app.callback

/** The reward dialog's choice callback, an (Int) -> Unit with a Java-visible type. */
open class ResultCallback(private val f: (Int) -> Unit) : (Int) -> Unit by f
