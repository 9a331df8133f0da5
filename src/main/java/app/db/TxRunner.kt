package app.db

import com.renneza.data.RennezaDatabase

/** Runs a block of DAO calls in one transaction of the content database. */
class TxRunner(private val db: RennezaDatabase) {
    fun runInTransaction(block: () -> Unit) = db.runInTransaction(Runnable { block() })
}
