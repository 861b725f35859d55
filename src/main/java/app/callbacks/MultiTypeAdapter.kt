/*
 * apply takes one of two paths depending on type. When type is 0, it empties log_event_dropped and
 * stamps last_metrics_upload_ms with the PhotoAdapter clock. Any other type encodes a SessionEvent
 * to UTF-8 bytes. convert passes a response body to the wrapped converter unless the body is
 * empty.
 */
package app.callbacks

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import okhttp3.ResponseBody
import retrofit2.Converter
import sessions.SessionEvent
import sessions.SessionEvents
import sessions.SessionLogger
import transport.Transformer
import java.io.IOException

class MultiTypeAdapter(arg: Int, arg2: Any?): PhotoAdapter.Function, Transformer, Converter<ResponseBody, Any?>

{
    @JvmField
    val targetObject: Any?

    @JvmField
    val type: Int

    init {
        type = arg
        targetObject = arg2
    }

    override fun apply(value : Any?) : Any?
    {
        when (type)
        {
            0 ->
            {
                val photoAdapter = targetObject as PhotoAdapter
                val sQLiteDatabase = value as SQLiteDatabase
                var sb = "DELETE FROM log_event_dropped"
                sQLiteDatabase.compileStatement(sb).execute()
                sb = "UPDATE global_log_event_state SET last_metrics_upload_ms="
                // The clock value is appended to the SQL text rather than bound as a parameter.
                sQLiteDatabase.compileStatement(sb + photoAdapter.clock.now()).execute()
                return null
            }
            else -> {
                val sessionLogger = targetObject as SessionLogger
                val sessionEvent = value as SessionEvent
                val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent)
                Log.d("EventGDTLogger", "Session Event: ".plus(encoded))
                // The bytes are the same encoded text that was just logged, in UTF-8.
                return encoded.toByteArray(Charsets.UTF_8)
            }
        }
    }

    @Throws(IOException::class)
    override fun convert(responseBody : ResponseBody) : Any?
    {
        val adapter = targetObject as Converter<ResponseBody, *>
        // Only a length of exactly 0 gives null; an unknown length (-1) is still passed to the
        // wrapped converter.
        return if (responseBody.contentLength() == 0L) {
            null
        } else adapter.convert(responseBody)
    }
}
