/*
 * Gives screens one entry point per kind of market or company data. Most public methods create a
 * fresh MutableLiveData and launch a coroutine in this ViewModel's own scope on Dispatchers.Main.
 * That coroutine hands the LiveData to a loader or fetcher that fills it, and the method returns
 * the LiveData at once, so callers observe instead of waiting. All launches share one
 * SupervisorJob: a failing request is logged by errorHandler without stopping the others, and
 * onCleared cancels whatever is still running. The ViewModel keeps no copy of any result, so every
 * call starts a new request with a new LiveData.
 */
package app.api.jobs

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.result.ApiResult
import app.corporate.BalanceSheetResponse
import app.corporate.BlockDeal
import app.corporate.BulkDeal
import app.corporate.BulkDeal2
import app.corporate.CashFlowResponse
import app.corporate.ChartPeriod
import app.corporate.ChartPeriod2
import app.corporate.CompanyInfo
import app.corporate.CorporateAction
import app.corporate.Executive
import app.corporate.FinancialRatioResponse
import app.corporate.InvestmentDateInfo
import app.corporate.MutualFundHolding
import app.corporate.NewsArticle2
import app.corporate.NiftyNavEntry
import app.corporate.PeriodSummary
import app.corporate.PriceBar
import app.corporate.ProfitLossResponse
import app.corporate.ProfitLossResponse2
import app.corporate.SecurityGroup
import app.corporate.SecurityInfo
import app.corporate.SecurityInfo2
import app.corporate.SecurityQuote
import app.corporate.ShareholdingCategory
import app.corporate.ShareholdingPattern
import app.corporate.StatementInfo
import app.corporate.StockSummary
import app.repo.CorporateActionsNewsFetch
import app.repo.ShareHoldingPatternCall
import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope itself, so every launch below uses coroutineContext and becomes a
 * child of scope.
 */
class MarketDataViewModel : ViewModel(), CoroutineScope {

    /**
     * A SupervisorJob: one failing child does not cancel the scope or any later launch.
     */
    private val scope: Job = SupervisorJob()

    /**
     * Receives exceptions that escape a launched request, such as a NullPointerException from a !!
     * on a null argument, and only logs them. The affected LiveData keeps the last value it was
     * given, which is Loading when the loader set that first.
     */
    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("MarketDataViewModel", "Loader failed", throwable)
    }

    /**
     * Cancelling the Job stops every running request when the ViewModel is destroyed. A launch
     * made after this starts already cancelled, so its LiveData is never filled.
     */
    override fun onCleared() {
        scope.cancel()
    }

    /**
     * Rebuilt on each read but always from the same Job, so all launches share one parent.
     * Dispatchers.Main lets loaders assign LiveData.value directly, which LiveData only allows on
     * the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main + errorHandler

    /**
     * Both arguments are required despite their nullable types. A null activity or seqNumber
     * throws inside the coroutine, is only logged, and the returned LiveData never gets a value.
     * The language is fixed to en.
     */
    fun getFinancialRatioTypes(
        activity: FragmentActivity?,
        seqNumber: String?,
    ): MutableLiveData<ApiResult<List<StatementInfo>>> {
        val result = MutableLiveData<ApiResult<List<StatementInfo>>>()
        // Dispatchers.Main posts the coroutine to the main looper, so it runs after this method
        // has returned. Observers attached to the returned LiveData therefore see its first value
        // rather than missing it.
        launch(coroutineContext) {
            BalanceSheetTypeInfoLoader(
                result,
                activity!!,
                seqNumber!!,
                "en"
            )()
        }
        return result
    }

    fun getCompanyList(
        activity: FragmentActivity?,
    ): MutableLiveData<ApiResult<List<ChartPeriod>>> {
        val result = MutableLiveData<ApiResult<List<ChartPeriod>>>()
        launch(coroutineContext) {
            ChartPeriodLoader(
                result,
                activity,
                "en"
            )
        }
        return result
    }

    /**
     * sortBy must not be null although its type allows it. page and pageSize are passed through as
     * strings, and the language is fixed to en.
     */
    fun getStockPage(
        context: Context,
        sortBy: String?,
        page: String,
        pageSize: String
    ): MutableLiveData<ApiResult<List<StockSummary>>> {
        val result = MutableLiveData<ApiResult<List<StockSummary>>>()
        launch(coroutineContext) {
            SearchDataLoader(
                result,
                context,
                sortBy!!,
                page,
                pageSize,
                "en"
            ).load()
        }
        return result
    }

    /**
     * Exposes this scope's context so callers can launch their own work under the same Job, which
     * onCleared then cancels too.
     */
    fun launchContext(): CoroutineContext = coroutineContext

    /** The context the daily FII/DII job runs in. */
    fun getFiiDiiData(): CoroutineContext = coroutineContext

    /**
     * period, page and pageSize go to GainersStocksRequest unchanged and the language is fixed to
     * en. getStockMovers, by contrast, takes lang from the caller.
     */
    fun getGainerStocks(activity: Context, period: String, page: String, pageSize: String): MutableLiveData<ApiResult<List<SecurityInfo2>>> {
        val result = MutableLiveData<ApiResult<List<SecurityInfo2>>>()
        launch(coroutineContext) { GainersStocksRequest(result, activity, period, page, pageSize, "en")() }
        return result
    }

    fun getStockMovers(activity: Context, period: String, page: String, pageSize: String, lang: String): MutableLiveData<ApiResult<List<SecurityInfo2>>> {
        val result = MutableLiveData<ApiResult<List<SecurityInfo2>>>()
        launch(coroutineContext) { LosersStocksRequest(result, activity, period, page, pageSize, lang) }
        return result
    }

    /**
     * FiiDiiProvisionalFetcher sets Loading before its request, so observers see Loading first and
     * then the result.
     */
    fun fetchFiiDii(activity: Context, fiiDiiType: String, timeSpan: String, lang: String): MutableLiveData<ApiResult<List<NiftyNavEntry>>> {
        val result = MutableLiveData<ApiResult<List<NiftyNavEntry>>>()
        launch(coroutineContext) { FiiDiiProvisionalFetcher(result, activity, fiiDiiType, timeSpan, lang) }
        return result
    }

    /**
     * UpcomingResultFetcher sets Loading first and then the outcome of getUpcomingResultApi.
     */
    fun fetchUpcomingResult(activity: Context, page: String, pageSize: String, lang: String): MutableLiveData<ApiResult<List<SecurityQuote>>> {
        val result = MutableLiveData<ApiResult<List<SecurityQuote>>>()
        launch(coroutineContext) { UpcomingResultFetcher(result, activity, page, pageSize, lang) }
        return result
    }

    fun allBulkDeal(activity: Context, page: String, pageSize: String, lang: String): MutableLiveData<ApiResult<List<BulkDeal2>>> {
        val result = MutableLiveData<ApiResult<List<BulkDeal2>>>()
        launch(coroutineContext) { AllBulkDealRequest(result, activity, page, pageSize, lang) }
        return result
    }

    fun getBlockDeals(activity: Context, page: String, pageSize: String, lang: String): MutableLiveData<ApiResult<List<BlockDeal>>> {
        val result = MutableLiveData<ApiResult<List<BlockDeal>>>()
        launch(coroutineContext) { AllBlockDealsRequest(result, activity, page, pageSize, lang) }
        return result
    }

    fun getInsideDealsAll(activity: Context, page: String, pageSize: String): MutableLiveData<ApiResult<List<BulkDeal>>> {
        val result = MutableLiveData<ApiResult<List<BulkDeal>>>()
        launch(coroutineContext) { AllInsiderDealsLoader(result, activity, page, pageSize, "en")() }
        return result
    }

    /**
     * The stockId and lang are handed to LatestSecurityInfoRequest unchanged, and the result
     * arrives as a single SecurityGroup rather than a list.
     */
    fun getLatestSecurityInfo(activity: Context, stockId: String, lang: String): MutableLiveData<ApiResult<SecurityGroup>> {
        val result = MutableLiveData<ApiResult<SecurityGroup>>()
        launch(coroutineContext) { LatestSecurityInfoRequest(result, activity, stockId, lang) }
        return result
    }

    /**
     * Returns the same CompanyInfo type as getSecurityOverview, but fills it through
     * CompanyEquityInfoLoader. Each call still gets its own LiveData, so the two can be observed
     * separately.
     */
    fun getCompanyEquityInfo(activity: Context, stockId: String, lang: String): MutableLiveData<ApiResult<CompanyInfo>> {
        val result = MutableLiveData<ApiResult<CompanyInfo>>()
        launch(coroutineContext) { CompanyEquityInfoLoader(result, activity, stockId, lang).load() }
        return result
    }

    fun getSecurityOverview(activity: Context, stockId: String, lang: String): MutableLiveData<ApiResult<CompanyInfo>> {
        val result = MutableLiveData<ApiResult<CompanyInfo>>()
        launch(coroutineContext) { SecurityOverviewLoader(result, activity, stockId, lang).load() }
        return result
    }

    fun getReturns(activity: Context, stockId: String, lang: String): MutableLiveData<ApiResult<List<ChartPeriod2>>> {
        val result = MutableLiveData<ApiResult<List<ChartPeriod2>>>()
        launch(coroutineContext) { ReturnsLoader(result, activity, stockId, lang)() }
        return result
    }

    /**
     * fromDate and toDate are required although nullable. A null throws inside the coroutine and
     * is only logged, leaving the LiveData without a result.
     */
    fun getStockGraphDataOneDay(activity: Context, stockId: String, fromDate: String?, toDate: String?, lang: String): MutableLiveData<ApiResult<List<PriceBar>>> {
        val result = MutableLiveData<ApiResult<List<PriceBar>>>()
        launch(coroutineContext) { StockGraphDataOneDayRequest(result, activity, stockId, fromDate!!, toDate!!, lang)() }
        return result
    }

    /**
     * fromDate, toDate and intervalType must all be non-null. Any null is thrown and logged inside
     * the coroutine, and the caller's LiveData stays unset.
     */
    fun getStockGraphData(activity: Context, stockId: String, fromDate: String?, toDate: String?, intervalType: String?, lang: String): MutableLiveData<ApiResult<List<PriceBar>>> {
        val result = MutableLiveData<ApiResult<List<PriceBar>>>()
        launch(coroutineContext) { StockGraphDataRequest(result, activity, stockId, fromDate!!, toDate!!, intervalType!!, lang)() }
        return result
    }

    /**
     * Overloaded with a five-argument version below. A call that includes sortBy resolves to this
     * one, which yields news articles through StockNewsFetcher.
     */
    fun getStockNewsApi(activity: Context, stockId: String, page: String, pageSize: String, sortBy: String, lang: String): MutableLiveData<ApiResult<List<NewsArticle2>>> {
        val result = MutableLiveData<ApiResult<List<NewsArticle2>>>()
        launch(coroutineContext) { StockNewsFetcher(result, activity, stockId, page, pageSize, sortBy, lang) }
        return result
    }

    /** The corporate actions of a stock, page by page. */
    fun getStockNewsApi(activity: Context, stockId: String, page: String, pageSize: String, lang: String): MutableLiveData<ApiResult<List<CorporateAction>>> {
        val result = MutableLiveData<ApiResult<List<CorporateAction>>>()
        launch(coroutineContext) {
            // Sets Loading here itself, because this path calls CorporateActionsNewsFetch directly
            // instead of going through a fetcher that does it.
            result.value = ApiResult.Loading
            // The fetch result is cast to a list of CorporateAction to match the LiveData before
            // it is assigned.
            result.value = CorporateActionsNewsFetch(activity, stockId, page, pageSize, lang)() as ApiResult<List<CorporateAction>>
        }
        return result
    }

    /**
     * resultType is forwarded as given, and the language is fixed to en.
     */
    fun getStockFundaResultByDurationApi(activity: Context, stockId: String, resultType: String): MutableLiveData<ApiResult<List<StatementInfo>>> {
        val result = MutableLiveData<ApiResult<List<StatementInfo>>>()
        launch(coroutineContext) { StockFundaResultTypeRequest(result, activity, stockId, resultType, "en")() }
        return result
    }

    /** The statement path takes time before duration (see ApiService.getFundaResults). */
    fun getStockFundaResults(activity: Context, stockId: String, duration: String, time: String, lang: String): MutableLiveData<ApiResult<ProfitLossResponse2>> {
        val result = MutableLiveData<ApiResult<ProfitLossResponse2>>()
        launch(coroutineContext) { StockFundaResultRequest(result, activity, stockId, time, duration, lang)() }
        return result
    }

    fun getFinancialRatioCat(activity: Context, stockId: String): MutableLiveData<ApiResult<List<SecurityInfo>>> {
        val result = MutableLiveData<ApiResult<List<SecurityInfo>>>()
        launch(coroutineContext) { FinancialRatioCatFetcher(result, activity, stockId, "en") }
        return result
    }

    fun getFinancialRatioType(activity: Context, stockId: String): MutableLiveData<ApiResult<List<StatementInfo>>> {
        val result = MutableLiveData<ApiResult<List<StatementInfo>>>()
        launch(coroutineContext) { FinancialRatioTypeFetcher(result, activity, stockId, "en") }
        return result
    }

    fun getFinancialRatioStatSet(activity: Context, stockId: String, ratio: String, category: String): MutableLiveData<ApiResult<FinancialRatioResponse>> {
        val result = MutableLiveData<ApiResult<FinancialRatioResponse>>()
        launch(coroutineContext) { FinancialRatioStatSetFetcher(result, activity, stockId, ratio, category, "en") }
        return result
    }

    /**
     * Balance sheet, profit and loss and cash flow statements each go through their own loader
     * with the same stockId, type and lang arguments. Each returns its own response type.
     */
    fun getBalanceSheetStatementSetApi(activity: Context, stockId: String, type: String, lang: String): MutableLiveData<ApiResult<BalanceSheetResponse>> {
        val result = MutableLiveData<ApiResult<BalanceSheetResponse>>()
        launch(coroutineContext) { BalanceSheetStatementSetLoader(result, activity, stockId, type, lang)() }
        return result
    }

    fun getProfitLossStatementSet(activity: Context, stockId: String, type: String, lang: String): MutableLiveData<ApiResult<ProfitLossResponse>> {
        val result = MutableLiveData<ApiResult<ProfitLossResponse>>()
        launch(coroutineContext) { ProfitLossStatementSetLoader(result, activity, stockId, type, lang)() }
        return result
    }

    fun loadCashFlowDetail(activity: Context, stockId: String, type: String, lang: String): MutableLiveData<ApiResult<CashFlowResponse>> {
        val result = MutableLiveData<ApiResult<CashFlowResponse>>()
        launch(coroutineContext) { CashFlowStatementLoader(result, activity, stockId, type, lang).load() }
        return result
    }

    fun fetchHoldings(activity: Context, stockId: String, lang: String): MutableLiveData<ApiResult<ShareholdingPattern>> {
        val result = MutableLiveData<ApiResult<ShareholdingPattern>>()
        launch(coroutineContext) {
            // Sets Loading inline because ShareHoldingPatternCall is called directly. Its result
            // is assigned without a cast, so it already has the LiveData's type.
            result.value = ApiResult.Loading
            result.value = ShareHoldingPatternCall(activity, stockId, lang)()
        }
        return result
    }

    /**
     * date is forwarded to ShareHolderDataLoader along with stockId and lang, and the result is a
     * list of ShareholdingCategory.
     */
    fun loadShareholding(activity: Context, stockId: String, date: String, lang: String): MutableLiveData<ApiResult<List<ShareholdingCategory>>> {
        val result = MutableLiveData<ApiResult<List<ShareholdingCategory>>>()
        launch(coroutineContext) { ShareHolderDataLoader(result, activity, stockId, date, lang).load() }
        return result
    }

    /**
     * Takes only the stock and language. getBODHolders below adds a date, and both reach loaders
     * that share the CompanyDirector prefix.
     */
    fun getCompanyDirectorByYear(activity: Context, stockId: String, lang: String): MutableLiveData<ApiResult<List<PeriodSummary>>> {
        val result = MutableLiveData<ApiResult<List<PeriodSummary>>>()
        launch(coroutineContext) { CompanyDirectorYearLoader(result, activity, stockId, lang).load() }
        return result
    }

    /**
     * Takes date before stockId but passes stockId before date to CompanyDirectorLoader. Callers
     * must follow this method's order, not the loader's.
     */
    fun getBODHolders(activity: Context, date: String, stockId: String): MutableLiveData<ApiResult<List<Executive>>> {
        val result = MutableLiveData<ApiResult<List<Executive>>>()
        launch(coroutineContext) { CompanyDirectorLoader(result, activity, stockId, date, "en").load() }
        return result
    }

    /**
     * Calls MfSchemeForDateLoader with only the stock and a fixed language of en, yielding a list
     * of InvestmentDateInfo.
     */
    fun getHoldingDetails(activity: Context, stockId: String): MutableLiveData<ApiResult<List<InvestmentDateInfo>>> {
        val result = MutableLiveData<ApiResult<List<InvestmentDateInfo>>>()
        launch(coroutineContext) { MfSchemeForDateLoader(result, activity, stockId, "en")() }
        return result
    }

    /**
     * Uses MfSchemeForDataLoader, whose name differs by one letter from the loader in
     * getHoldingDetails. It takes a date plus page and pageSize, and the language is fixed to en.
     */
    fun getHoldings(activity: Context, stockId: String, date: String, page: String, pageSize: String): MutableLiveData<ApiResult<List<MutualFundHolding>>> {
        val result = MutableLiveData<ApiResult<List<MutualFundHolding>>>()
        launch(coroutineContext) { MfSchemeForDataLoader(result, activity, stockId, date, page, pageSize, "en")() }
        return result
    }

    /**
     * Works per security by stockId and returns the same BulkDeal type as getInsideDealsAll. The
     * language is fixed to en.
     */
    fun getInsiderDealsForSecurity(activity: Context, stockId: String, page: String, pageSize: String): MutableLiveData<ApiResult<List<BulkDeal>>> {
        val result = MutableLiveData<ApiResult<List<BulkDeal>>>()
        launch(coroutineContext) { InsiderDealsForSecurityRequest(result, activity, stockId, page, pageSize, "en") }
        return result
    }

    /**
     * Works per security by stockId and returns the same BlockDeal type as getBlockDeals, but lang
     * comes from the caller.
     */
    fun loadBlockdDeal(activity: Context, stockId: String, page: String, pageSize: String, lang: String): MutableLiveData<ApiResult<List<BlockDeal>>> {
        val result = MutableLiveData<ApiResult<List<BlockDeal>>>()
        launch(coroutineContext) { BlockDealsLoader(result, activity, stockId, page, pageSize, lang)() }
        return result
    }
}
