/*
 * Provides a shared function object that takes a Context and does nothing.
 */
package app.datastore

import android.content.Context

internal object ContextUnitLambda : Function1<Context, Unit> {
  override fun invoke(p1: Context) {}
}
