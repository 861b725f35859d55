package app.net;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.corporate.AboutUsResponse;
import app.corporate.CashFlowResponse;
import app.corporate.CompanyInfo;
import app.corporate.ProfitLossResponse;
import app.corporate.AppConfigResponse;
import app.corporate.GrowthDataSet;
import app.corporate.FinancialRatioResponse;
import app.corporate.SecurityInfo;
import app.corporate.ProfitLossResponse2;
import app.corporate.DeviceInfoResponse;
import app.corporate.StatementInfo;
import app.corporate.GrowthMetrics;
import app.corporate.ChartPeriod;
import app.corporate.BulkDeal;
import app.corporate.ApiResponse;
import app.corporate.MutualFundHolding;
import app.corporate.InvestmentDateInfo;
import app.corporate.NiftyNavEntry;
import app.corporate.NewsItem;
import app.corporate.MarketSnapshot;
import app.corporate.FinancialStatement;
import app.corporate.StatementList;
import app.corporate.StockSummary;
import app.corporate.PriceBar;
import app.corporate.SecurityGroup;
import app.corporate.ShareholdingCategory;
import app.corporate.DetailResponse;
import app.corporate.PeriodOption;
import app.corporate.ShareholdingPattern;
import app.corporate.NewsResponse;
import app.corporate.NewsArticle2;
import app.corporate.SecurityQuote;
import app.corporate.SecurityInfo2;
import app.corporate.ChartPeriod2;
import app.corporate.BlockDeal;
import app.corporate.BulkDeal2;
import app.corporate.SearchResponse;
import app.corporate.Executive;
import app.corporate.PeriodSummary;
import app.corporate.CorporateAction;
import app.corporate.CorporateActionResponse;
import app.corporate.ScreenItem;
import app.corporate.BalanceSheetResponse;

/**
 * Retrofit endpoint declarations; paths are relative to the base URL of whatever Retrofit instance
 * builds this interface, and most ids, pages and page sizes travel as strings.
 */
public interface ApiService
{
    @FormUrlEncoded
    @POST("device_info")
    Call<DeviceInfoResponse> addDeviceInfo(@Field("app_id") final String p0, @Field("os") final String p1, @Field("model_name") final String p2, @Field("os_version") final String p3, @Field("push_token") final String p4, @Field("app_version") final String p5, @Field("app_version_code") final String p6);
    
    /**
     * The body is sent as given, so the caller chooses the content type and encoding of the
     * version request.
     */
    @POST("versionCheckAPI")
    Call<AppConfigResponse> checkVersion(@Body final RequestBody p0);
    
    @POST("GetAboutUs")
    @FormUrlEncoded
    Call<AboutUsResponse> getAboutUs(@Field("app_id") final String p0);
    
    /**
     * Market-wide listing; the per-security variant further down takes a stockId path segment on
     * top of the same paging.
     */
    @GET("GetLatestBlockDeals")
    Call<List<BlockDeal>> getAllBlockDeals(@Query("page") final String p0, @Query("pageSize") final String p1, @Query("lang") final String p2);
    
    @GET("GetLatestBulkDeals")
    Call<List<BulkDeal2>> getAllBulkDeal(@Query("page") final String p0, @Query("pageSize") final String p1, @Query("lang") final String p2);
    
    @GET("GetLatestInsiderDeals")
    Call<List<BulkDeal>> getAllInsiderDeals(@Query("page") final String p0, @Query("pageSize") final String p1, @Query("lang") final String p2);
    
    @GET("GetSMEStocks")
    Call<List<SecurityInfo2>> getAllStocks(@Query("smePriceChangePeriodType") final String p0, @Query("page") final String p1, @Query("pageSize") final String p2, @Query("lang") final String p3);
    
    /**
     * Both path segments are substituted and url-encoded by Retrofit, so a stockId containing a
     * slash is escaped rather than splitting the path.
     */
    @GET("getBalanceSheetStatementSet/{stockId}/{type}")
    Call<BalanceSheetResponse> getBalanceSheetStatementSet(@Path("stockId") final String p0, @Path("type") final String p1, @Query("lang") final String p2);
    
    @GET("GetBalanceSheetTypeInfo/{stockId}")
    Call<List<StatementInfo>> getBalanceSheetTypeInfo(@Path("stockId") final String p0, @Query("lang") final String p1);
    
    @GET("GetBlockDealsForSecurity/{stockId}")
    Call<List<BlockDeal>> getBlockDeals(@Path("stockId") final String p0, @Query("page") final String p1, @Query("pageSize") final String p2, @Query("lang") final String p3);
    
    @GET("GetBulkDealsForSecurity/{stockId}")
    Call<List<BulkDeal2>> getBulkDeal(@Path("stockId") final String p0, @Query("page") final String p1, @Query("pageSize") final String p2, @Query("lang") final String p3);
    
    @GET("GetCashFlowstatementset/{stockId}/{type}")
    Call<CashFlowResponse> getCashFlowStatementSet(@Path("stockId") final String p0, @Path("type") final String p1, @Query("lang") final String p2);
    
    @GET("GetCompanyDirectors/{stockId}/{date}")
    Call<List<Executive>> getCompanyDirector(@Path("stockId") final String p0, @Path("date") final String p1, @Query("lang") final String p2);
    
    @GET("GetCompanyDirectorYearEnds/{stockId}")
    Call<List<PeriodSummary>> getCompanyDirectorYearEnds(@Path("stockId") final String p0, @Query("lang") final String p1);
    
    @GET("GetCompanyEquityInfoForSecurity/{stockId}")
    Call<CompanyInfo> getCompanyEquityInfo(@Path("stockId") final String p0, @Query("lang") final String p1);
    
    @GET("GetCorporateActionsForSecurity/{stockId}")
    Call<List<CorporateAction>> getCorporateActionsNews(@Path("stockId") final String p0, @Query("page") final String p1, @Query("pageSize") final String p2, @Query("lang") final String p3);
    
    @GET("GetPriceChangePeriodTypes")
    Call<List<ChartPeriod>> getDuration(@Query("lang") final String p0);
    
    @GET("GetLatestFIIActivities")
    Call<List<MarketSnapshot>> getFiiDiiDaily(@Query("lang") final String p0);
    
    @GET("GetFIIDIIProvisional")
    Call<List<NiftyNavEntry>> getFiiDiiProvisional(@Query("FiiDiiType") final String p0, @Query("TimeSpan") final String p1, @Query("lang") final String p2);
    
    @GET("GetFinancialRatioCategories/{stockId}")
    Call<List<SecurityInfo>> getFinancialRatioCategories(@Path("stockId") final String p0, @Query("lang") final String p1);
    
    @GET("GetFinancialRatioStatementSet/{stockId}/{ratio}/{category}")
    Call<FinancialRatioResponse> getFinancialRatioStatSet(@Path("stockId") final String p0, @Path("ratio") final String p1, @Path("category") final String p2, @Query("lang") final String p3);
    
    @GET("GetFinancialRatioTypeInfo")
    Call<List<StatementInfo>> getFinancialRatioType(@Query("SecurityID") final String p0, @Query("lang") final String p1);
    
    /**
     * Parameter order differs from the path order: the second argument fills {time} and the third
     * fills {duration}, so callers must pass time before duration.
     */
    @GET("GetResultStatementSet/{stockId}/{duration}/{time}")
    Call<ProfitLossResponse2> getFundaResults(@Path("stockId") final String p0, @Path("time") final String p1, @Path("duration") final String p2, @Query("lang") final String p3);
    
    @GET("GetResultTypeInfo/{stockId}")
    Call<List<StatementInfo>> getFundaResultsType(@Path("stockId") final String p0, @Query("ResultType") final String p1, @Query("lang") final String p2);
    
    /**
     * Screener calls return a shared list wrapper type, and their detail calls return a shared
     * search wrapper, for fundamental, indicator and plain screeners alike.
     */
    @GET("fundamentalScreener/getFundamentalList")
    Call<CorporateActionResponse> getFundamentalData(@Query("sector_id") final String p0, @Query("user_id") final String p1);
    
    @GET("fundamentalScreener/signalStockFunction")
    Call<SearchResponse> getFundamentalsDetails(@Query("screener_id") final String p0, @Query("sector_id") final String p1, @Query("user_id") final String p2);
    
    /**
     * The index id is fixed in the path, so gainers and losers always come from the same composed
     * index; only period and paging vary.
     */
    @GET("GetComposedIndexPartGainers/14809")
    Call<List<SecurityInfo2>> getGainersStocks(@Query("priceChangePeriodType") final String p0, @Query("page") final String p1, @Query("pageSize") final String p2, @Query("lang") final String p3);
    
    /**
     * Overloaded name: this one takes a query string and an int day count, the other takes a
     * stockId path and date range.
     */
    @GET("chart")
    Call<StatementList> getGraphData(@Query("q") final String p0, @Query("days") final int p1);
    
    /**
     * FromDate and ToDate are passed through as raw strings; their format must match what the
     * server expects, as nothing here converts them.
     */
    @GET("GetPrices_V2/{stockId}")
    Call<List<PriceBar>> getGraphData(@Path("stockId") final String p0, @Query("FromDate") final String p1, @Query("ToDate") final String p2, @Query("intervalType") final String p3, @Query("lang") final String p4);
    
    /**
     * Intraday variant has no intervalType, unlike the general price call above.
     */
    @GET("GetIntradayPrices_V2/{stockId}")
    Call<List<PriceBar>> getGraphDataOneDay(@Path("stockId") final String p0, @Query("FromDate") final String p1, @Query("ToDate") final String p2, @Query("lang") final String p3);
    
    @GET("GetGrowthComparisonTypeParameters")
    Call<List<GrowthMetrics>> getGrowthComparison(@Query("lang") final String p0);
    
    /**
     * The trailing slash is part of the relative path and is kept in the request URL.
     */
    @GET("GetGrowthPatternForSecurity/{stockId}/{ratio}/")
    Call<List<GrowthDataSet>> getGrowthPatternForSecurity(@Path("stockId") final String p0, @Path("ratio") final String p1, @Query("lang") final String p2);
    
    @GET("GetGrowthPatternStatementTypeInfo")
    Call<List<StatementInfo>> getGrowthPatternStatementTypeInfo(@Query("SecurityID") final String p0, @Query("lang") final String p1);
    
    @GET("HeatMap/getlist")
    Call<DetailResponse> getHotStockData(@Query("sector_id") final String p0, @Query("type") final String p1, @Query("user_id") final String p2);
    
    @GET("indicatorsScreener/getIndicatorsList")
    Call<CorporateActionResponse> getIndicatorData(@Query("user_id") final String p0);
    
    @GET("indicatorsScreener/signalStockFunction")
    Call<SearchResponse> getIndicatorDetails(@Query("screener_id") final String p0, @Query("sector_id") final String p1, @Query("user_id") final String p2);
    
    @GET("GetInsiderDealsForSecurity/{stockId}")
    Call<List<BulkDeal>> getInsiderDealsForSecurity(@Path("stockId") final String p0, @Query("page") final String p1, @Query("pageSize") final String p2, @Query("lang") final String p3);
    
    @GET("GetLatestNewsItems")
    Call<List<NewsItem>> getLatestNewsItems(@Query("page") final String p0, @Query("pageSize") final String p1, @Query("lang") final String p2);
    
    @GET("GetLatestSecurityInfo/{stockId}")
    Call<SecurityGroup> getLatestSecurityInfo(@Path("stockId") final String p0, @Query("lang") final String p1);
    
    /**
     * Response type is Object, so the body is left to whatever converter is installed to shape;
     * callers must inspect it at runtime.
     */
    @GET("lst_home_listing.php")
    Call<Object> getLiveTips(@Query("email") final String p0, @Query("page") final int p1);
    
    @GET("GetComposedIndexPartLosers/14809")
    Call<List<SecurityInfo2>> getLosersStocks(@Query("priceChangePeriodType") final String p0, @Query("page") final String p1, @Query("pageSize") final String p2, @Query("lang") final String p3);
    
    @GET("GetMfHoldingDatesForSecurity/{stockId}")
    Call<List<InvestmentDateInfo>> getMfHoldingDates(@Path("stockId") final String p0, @Query("lang") final String p1);
    
    @GET("GetMfSchemeForSecurity/{stockId}/{date}")
    Call<List<MutualFundHolding>> getMfSchemeForData(@Path("stockId") final String p0, @Path("date") final String p1, @Query("page") final String p2, @Query("pageSize") final String p3, @Query("lang") final String p4);
    
    @GET("functions_new.php")
    Call<Object> getMyBusinessNews(@Query("mynews") final String p0, @Query("category") final String p1);
    
    @POST("GetLatestNews")
    @FormUrlEncoded
    Call<NewsResponse> getNews(@Field("app_id") final String p0, @Field("page") final int p1);
    
    @GET("GetProfitLossStatementSet/{stockId}/{type}")
    Call<ProfitLossResponse> getProfitLossStatementSet(@Path("stockId") final String p0, @Path("type") final String p1, @Query("lang") final String p2);
    
    @GET("GetRecentReleasedResults")
    Call<List<FinancialStatement>> getReleased(@Query("page") final String p0, @Query("pageSize") final String p1, @Query("lang") final String p2);
    
    /**
     * Element type is Object for the same reason; callers cannot rely on a fixed model here.
     */
    @GET("GetSMEResults")
    Call<List<Object>> getResults(@Query("SMEGrowthComparisionType") final String p0, @Query("page") final String p1, @Query("pageSize") final String p2, @Query("lang") final String p3);
    
    @GET("GetTechnicalPerformanceBenchmarkForSecurity/{stockId}")
    Call<List<ChartPeriod2>> getReturns(@Path("stockId") final String p0, @Query("lang") final String p1);
    
    /**
     * Query name get_id is sent as written.
     */
    @GET("screener/screenerFunction")
    Call<CorporateActionResponse> getScreenerData(@Query("get_id") final String p0);
    
    @GET("screener/scrStockFunction")
    Call<SearchResponse> getScreenerDetails(@Query("date") final String p0, @Query("get_id") final String p1, @Query("user_id") final String p2);
    
    @GET("GetMajorSecurities")
    Call<List<StockSummary>> getSearchData(@Query("term") final String p0, @Query("page") final String p1, @Query("pageSize") final String p2, @Query("lang") final String p3);
    
    @GET("GetSecurityOverview/{stockId}")
    Call<CompanyInfo> getSecurityOverview(@Path("stockId") final String p0, @Query("lang") final String p1);
    
    @GET("GetShareHoldersForSecurity_V2/{stockId}/{date}")
    Call<List<ShareholdingCategory>> getShareHolderData(@Path("stockId") final String p0, @Path("date") final String p1, @Query("lang") final String p2);
    
    @GET("GetShareHolderDateEndsForSecurity/{stockId}")
    Call<List<PeriodOption>> getShareHolderDate(@Path("stockId") final String p0, @Query("lang") final String p1);
    
    @GET("GetShareHoldingPatternDisplaySet/{stockId}")
    Call<ShareholdingPattern> getShareHoldingPattern(@Path("stockId") final String p0, @Query("lang") final String p1);
    
    /**
     * sortBy is forwarded as a query value; the allowed values are fixed by the server, not here.
     */
    @GET("GetRssFeedsForSecurity/{stockId}")
    Call<List<NewsArticle2>> getStockNews(@Path("stockId") final String p0, @Query("page") final String p1, @Query("pageSize") final String p2, @Query("sortBy") final String p3, @Query("lang") final String p4);
    
    @GET("GetForthcomingCorporateActionResults")
    Call<List<SecurityQuote>> getUpcomingResult(@Query("page") final String p0, @Query("pageSize") final String p1, @Query("lang") final String p2);
    
    @GET("search")
    Call<List<ScreenItem>> searchStock(@Query("q") final String p0);
    
    /**
     * Raw body like the version check; the caller builds and encodes the feedback payload.
     */
    @POST("SendFeedback")
    Call<ApiResponse> sendFeedback(@Body final RequestBody p0);
}
