// Stand-ins for Firebase Sessions' event types as app.callbacks.MultiTypeAdapter encodes them: a session
// event, the logger that sends them (there is no Firebase backend here), and the encoder that writes an event
// as JSON.
package sessions

import com.google.gson.Gson

open class SessionEvent

class SessionLogger

object SessionEvents {
    val SESSION_EVENT_ENCODER = Encoder()

    class Encoder {
        // Firebase Sessions encodes with firebase-encoders' JSON encoder, not Gson.
        private val gson = Gson()

        fun encode(event: SessionEvent): String = gson.toJson(event)
    }
}
