package app.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * All accessors use the private "StockTipsSharedPref" file; missing ints read as 0 and missing
 * strings as empty.
 */
class Prefs(val context: Context) {

    fun getIntPref(key: String): Int {
        val pref = context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)
        return pref.getInt(key, 0)

    }

    fun getIntPrefRaw(key: String): Int {
        val pref = context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)
        return pref.getInt(key, 0)

    }

    fun getStringPref(key: String): String {
        val pref = context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)
        val userObj = pref.getString(key, "")
        return userObj.toString()
    }

    companion object {
        val factory: PreferencesAccessor = PreferencesAccessor()

        var instance: Prefs? = null
    }

    class PreferencesAccessor() {
        @Synchronized
        fun getInstance(context: Context): Prefs {
            // Keeps the first context passed; later calls ignore their context argument.
            return instance ?: Prefs(context).also { instance = it }
        }
    }


    fun setDeviceAdded(deviceAdd: Boolean) {
        val editor = context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)!!
            .edit()
        editor.putBoolean("deviceAdd", deviceAdd)
        editor.apply()
    }


    fun putStringPref(key: String, value: String) {
        val editor = context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)!!
            .edit()

        editor.putString(key, value)
        editor.apply()
    }
    fun saveHomeData(dataList : List<*>){
        var gson : String
        var cardList: MutableList<*> = ArrayList<Any>()
        // Stored as a JSON string under "homeData"; element types are not recorded, so reading
        // back needs them supplied.
        gson = Gson().toJson(dataList)
        val pref = context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)

        pref!!.edit()
            .putString("homeData", gson).apply()

    }


    fun putIntPref(value: Int, key: String) {
        val pref = context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)
        val edits = pref.edit()
        edits.putInt(key, value)
        // commit writes synchronously and returns only after the write.
        edits.commit()
        edits.apply()
    }
}
