/*
 * Supplies the store file under the app's files directory, e.g. name "settings" gives
 * datastore/settings.preferences_pb.
 */
package app.datastore

import android.content.Context
import java.io.File

internal class DataStoreFileProvider(
  private val context: Context,
  private val store: DataStoreDelegate,
) : Function0<File> {
  override fun invoke(): File {
    return File(context.applicationContext.filesDir, "datastore/${store.name}.preferences_pb")
  }
}
