/*
 * Creates the two Room databases and hands out their DAOs. RennezaDatabase lives in a file and
 * survives restarts. MemoryDatabase lives only in memory. Each DAO provider takes the matching
 * database and returns one of its DAO properties, so every DAO works on the database instance it
 * was given.
 */
package database

import android.content.Context
import androidx.room.Room
import app.content.dao.ChildWidgetDao
import app.content.dao.GrowthClassDao
import app.content.dao.HistoryDao
import app.content.dao.KidDao
import app.content.dao.MobileKeyDao
import app.content.dao.MyPlayBoxDao
import app.content.dao.PackagePlayBoxDao
import app.content.dao.PlayBoxDao
import app.content.dao.PlayDao
import app.content.dao.StoryDao
import app.content.dao.TestDao
import app.content.dao.UserDao
import com.renneza.data.MemoryDatabase
import com.renneza.data.RennezaDatabase

/** Provides the content database (RennezaDatabase) and its DAOs. */
class GcmModule

/** Provides the memory database (user, kids, mobile keys) and its DAOs. */
class DataModule

/** The content database, kept in the app's database file. */
object HavitDatabaseProvider {
    /**
     * Each call builds a new database object over renneza.db; nothing in this object caches it.
     */
    @JvmStatic
    fun provide(module: GcmModule, context: Context): RennezaDatabase =
        Room.databaseBuilder(context, RennezaDatabase::class.java, "renneza.db").build()
}

/** The user, kid and mobile key cache, held in memory for the life of the process. */
object MemoryDatabaseProvider {
    /**
     * An in-memory Room database loses its contents when the process ends, and each instance built
     * has its own separate contents.
     */
    @JvmStatic
    fun provide(module: DataModule, context: Context): MemoryDatabase =
        Room.inMemoryDatabaseBuilder(context, MemoryDatabase::class.java).build()
}

/**
 * The content DAO providers read a property of the given RennezaDatabase and never open a database
 * themselves.
 */
object ChildWidgetDaoProvider {
    @JvmStatic
    fun provide(module: GcmModule, db: RennezaDatabase): ChildWidgetDao = db.childWidgetDao
}

object GrowthClassDaoProvider {
    @JvmStatic
    fun provide(module: GcmModule, db: RennezaDatabase): GrowthClassDao = db.growthClassDao
}

object HistoryDaoProvider {
    @JvmStatic
    fun provide(module: GcmModule, db: RennezaDatabase): HistoryDao = db.historyDao
}

object MyPlayBoxDaoProvider {
    @JvmStatic
    fun provide(module: GcmModule, db: RennezaDatabase): MyPlayBoxDao = db.myPlayBoxDao
}

object PackagePlayBoxDaoProvider {
    @JvmStatic
    fun provide(module: GcmModule, db: RennezaDatabase): PackagePlayBoxDao = db.packagePlayBoxDao
}

object PlayBoxDaoProvider {
    @JvmStatic
    fun provide(module: GcmModule, db: RennezaDatabase): PlayBoxDao = db.playBoxDao
}

object PlayDaoProvider {
    @JvmStatic
    fun provide(module: GcmModule, db: RennezaDatabase): PlayDao = db.playDao
}

object StoryDaoProvider {
    @JvmStatic
    fun provide(module: GcmModule, db: RennezaDatabase): StoryDao = db.storyDao
}

object TestDaoProvider {
    @JvmStatic
    fun provide(module: GcmModule, db: RennezaDatabase): TestDao = db.testDao
}

/**
 * The kid, mobile key and user DAO providers use the MemoryDatabase, so their data is gone after a
 * restart.
 */
object KidDaoProvider {
    @JvmStatic
    fun provide(module: DataModule, db: MemoryDatabase): KidDao = db.kidDao
}

object MobileKeyDaoProvider {
    @JvmStatic
    fun provide(module: DataModule, db: MemoryDatabase): MobileKeyDao = db.mobileKeyDao
}

object UserDaoProvider {
    @JvmStatic
    fun provide(module: DataModule, db: MemoryDatabase): UserDao = db.userDao
}
