/*
 * Acts as a property delegate on Context that builds one Preferences DataStore on the first read
 * and returns that same instance afterwards. The first getValue call runs produceMigrations with
 * the application context and passes PreferenceDataStoreFactory a DataStoreFileProvider, which
 * derives the file from name.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

/**
 * Delegate that lazily creates a single Preferences DataStore and caches it, guarded by a lock.
 */
public class DataStoreDelegate(
  internal val name: String,
  private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
  private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
  private val scope: CoroutineScope
) {

  private val lock = Any()

  @Volatile private var cachedDataStore: DataStore<Preferences>? = null

  public operator fun getValue(
    thisRef: Context,
    property: KProperty<*>
  ): DataStore<Preferences> {
    // The volatile read skips the lock once a store exists, and the second null check stops a
    // thread that waited on the lock from creating a second store.
    return cachedDataStore
      ?: synchronized(lock) {
        if (cachedDataStore == null) {
          val applicationContext = thisRef.applicationContext
          val migrations = produceMigrations(applicationContext)
          cachedDataStore =
            PreferenceDataStoreFactory.create(
              corruptionHandler = corruptionHandler,
              migrations = migrations,
              scope = scope,
              produceFile = DataStoreFileProvider(applicationContext, this)
            )
        }
        cachedDataStore!!
      }
  }
}
