/*
 * Wraps the private SharedPreferences file StockTipsSharedPref with typed getters and setters,
 * many of them aliases of one another. Instances come from PreferencesAccessor.getInstance. It
 * creates a Prefs on first use and stores it in the companion's instance field, so later calls
 * return that same object whatever context they pass. Missing keys read as 0, an empty string or
 * false. A list of tiles is stored as Gson JSON under homeData and read back as MarketTile
 * objects.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import app.corporate.MarketTile
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Prefs(val context: Context) {

    /**
     * Returns 0 both for an absent key and for a stored 0, so callers cannot tell these apart.
     */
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
        // An absent key yields the empty-string default.
        val userObj = pref.getString(key, "")
        return userObj.toString()
    }

    companion object {
        val factory: PreferencesAccessor = PreferencesAccessor()

        /**
         * Set on the first getInstance call. Later calls reuse it together with the context it was
         * first built with.
         */
        var instance: Prefs? = null

        /**
         * Every companion getter below returns either factory or the Prefs that factory produces.
         */
        @JvmField val accessor: PreferencesAccessor = factory
        fun getAccessor() = factory
        fun getInstance() = factory
        fun getInstance(context: Context) = factory.getInstance(context)
        fun get(context: Context) = factory.getInstance(context)
        fun getPreferences(context: Context) = factory.getInstance(context)
        fun getForContext(context: Context) = factory.getInstance(context)
        fun getPrefs(context: Context) = factory.getInstance(context)
        fun getPrefrence(context: Context) = factory.getInstance(context)
        fun preferences(context: Context) = factory.getInstance(context)
        fun from(context: Context) = factory.getInstance(context)
        fun getAccessor(context: Context) = factory.getInstance(context)
    }

    class PreferencesAccessor() {
        /**
         * Synchronized on this accessor, so concurrent first calls through factory create only one
         * Prefs.
         */
        @Synchronized
        fun getInstance(context: Context): Prefs {
            return instance ?: Prefs(context).also { instance = it }
        }

        fun get(context: Context) = getInstance(context)
        fun of(context: Context) = getInstance(context)
        fun forContext(context: Context) = getInstance(context)
        fun preferences(context: Context) = getInstance(context)
        fun getPrefs(context: Context) = getInstance(context)
        fun prefs(context: Context) = getInstance(context)
        fun getTts(context: Context) = getInstance(context)

        companion object {
            fun get(context: Context) = factory.getInstance(context)
        }
    }

    val ctx: Context get() = context

    /**
     * Each call reopens the same file by name, and Android hands back its cached SharedPreferences
     * for that name.
     */
    private fun store() = context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)

    fun getString(key: String) = getStringPref(key)
    fun getAsString(key: String) = getStringPref(key)
    fun getStringValue(key: String) = getStringPref(key)
    fun getPreference(key: String) = getStringPref(key)
    fun getInt(key: String) = getIntPref(key)
    fun getCount(key: String) = getIntPref(key)
    fun getBoolean(key: String) = store().getBoolean(key, false)

    /**
     * apply writes asynchronously. Putting a null value removes the key.
     */
    fun putString(key: String, value: String?) = store().edit().putString(key, value).apply()
    fun put(key: String, value: String?) = putString(key, value)
    fun setStringValue(key: String, value: String?) = putString(key, value)
    /**
     * In the int setters the value comes before the key, the reverse of putString.
     */
    fun putInt(value: Int, key: String) = putIntPref(value, key)
    fun setInt(value: Int, key: String) = putIntPref(value, key)
    fun update(value: Int, key: String) = putIntPref(value, key)
    fun putLong(value: Long, key: String) = store().edit().putLong(key, value).apply()
    fun remove(key: String) = store().edit().remove(key).apply()

    fun setRegistered(registered: Boolean) = setDeviceAdded(registered)

    /**
     * A null list is saved as an empty JSON array, which getDataList then reads back as an empty
     * list.
     */
    fun setDataList(dataList: List<*>?) = saveHomeData(dataList ?: emptyList<Any>())
    fun saveDetailsList(dataList: List<*>?) = saveHomeData(dataList ?: emptyList<Any>())

    /** The tiles saved by saveHomeData; empty when none are saved. */
    fun getDataList(): List<MarketTile> {
        val json = getStringPref("homeData")
        // An absent key reads as empty text, so an empty list is returned instead of handing empty
        // text to Gson.
        if (json.isEmpty()) return emptyList()
        // The anonymous TypeToken subclass carries List<MarketTile> past erasure, so Gson builds
        // MarketTile elements rather than maps.
        return Gson().fromJson(json, object : TypeToken<List<MarketTile>>() {}.type)
    }


    /**
     * Stores the flag under deviceAdd. setRegistered forwards here.
     */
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
        // Gson serialises whatever elements the list holds, and getDataList reads them back as
        // MarketTile.
        gson = Gson().toJson(dataList)
        val pref = context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)

        pref!!.edit()
            .putString("homeData", gson).apply()

    }


    fun putIntPref(value: Int, key: String) {
        val pref = context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)
        val edits = pref.edit()
        edits.putInt(key, value)
        // commit blocks until the value is written, so the int is persisted by the time putIntPref
        // returns.
        edits.commit()
        edits.apply()
    }
}
