/*
 * Holds the latest screener and dashboard Retrofit responses in mutable nullable fields, with a
 * companion instance that starts null.
 */
package app.repo

import retrofit2.Response
import app.corporate.CorporateActionResponse
import app.corporate.SearchResponse

class ResponseStore {
    val TAG: String? = ResponseStore::class.simpleName
    var screenerResponse: Response<CorporateActionResponse>? = null
    var dashboardResponse: Response<SearchResponse>? = null

    companion object {
        var instance: ResponseStore? = null
    }
}
