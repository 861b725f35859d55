/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation and turns each
 * method into a Call. Each request path is resolved against the base URL of the Retrofit instance.
 * Nothing is sent until a caller executes or enqueues the returned Call, and each Call can run
 * only once. Most reads for a single security put the stock id in the path and the language in a
 * lang query parameter. List endpoints page through page and pageSize values.
 */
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

public interface ApiService
{
    @FormUrlEncoded
    @POST("device_info")
    Call<DeviceInfoResponse> addDeviceInfo(@Field("app_id") final String appId, @Field("os") final String os, @Field("model_name") final String modelName, @Field("os_version") final String osVersion, @Field("push_token") final String pushToken, @Field("app_version") final String appVersion, @Field("app_version_code") final String appVersionCode);
    
    /**
     * Sends the RequestBody the caller built, unchanged and with its own media type. Unlike the
     * form methods, nothing here encodes the fields.
     */
    @POST("versionCheckAPI")
    Call<AppConfigResponse> checkVersion(@Body final RequestBody body);
    
    @POST("GetAboutUs")
    @FormUrlEncoded
    Call<AboutUsResponse> getAboutUs(@Field("app_id") final String appId);
    
    /**
     * The three latest-deal feeds share the same page, pageSize and lang query shape and differ
     * only in path and element type. Insider deals decode into BulkDeal, while bulk deals use
     * BulkDeal2.
     */
    @GET("GetLatestBlockDeals")
    Call<List<BlockDeal>> getAllBlockDeals(@Query("page") final String page, @Query("pageSize") final String pageSize, @Query("lang") final String lang);
    
    @GET("GetLatestBulkDeals")
    Call<List<BulkDeal2>> getAllBulkDeal(@Query("page") final String page, @Query("pageSize") final String pageSize, @Query("lang") final String lang);
    
    @GET("GetLatestInsiderDeals")
    Call<List<BulkDeal>> getAllInsiderDeals(@Query("page") final String page, @Query("pageSize") final String pageSize, @Query("lang") final String lang);
    
    @GET("GetSMEStocks")
    Call<List<SecurityInfo2>> getAllStocks(@Query("smePriceChangePeriodType") final String smePriceChangePeriodType, @Query("page") final String page, @Query("pageSize") final String pageSize, @Query("lang") final String lang);
    
    /**
     * Both path values are URL-encoded before they are put into the path. A type value that
     * contains a slash is therefore sent as %2F inside one segment and does not add a path level.
     */
    @GET("getBalanceSheetStatementSet/{stockId}/{type}")
    Call<BalanceSheetResponse> getBalanceSheetStatementSet(@Path("stockId") final String stockId, @Path("type") final String type, @Query("lang") final String lang);
    
    @GET("GetBalanceSheetTypeInfo/{stockId}")
    Call<List<StatementInfo>> getBalanceSheetTypeInfo(@Path("stockId") final String stockId, @Query("lang") final String lang);
    
    @GET("GetBlockDealsForSecurity/{stockId}")
    Call<List<BlockDeal>> getBlockDeals(@Path("stockId") final String stockId, @Query("page") final String page, @Query("pageSize") final String pageSize, @Query("lang") final String lang);
    
    @GET("GetBulkDealsForSecurity/{stockId}")
    Call<List<BulkDeal2>> getBulkDeal(@Path("stockId") final String stockId, @Query("page") final String page, @Query("pageSize") final String pageSize, @Query("lang") final String lang);
    
    /**
     * The path text goes out exactly as written, letter case included, because Retrofit does not
     * normalise it.
     */
    @GET("GetCashFlowstatementset/{stockId}/{type}")
    Call<CashFlowResponse> getCashFlowStatementSet(@Path("stockId") final String stockId, @Path("type") final String type, @Query("lang") final String lang);
    
    /**
     * The date is placed in the path, so it is URL-encoded like any other path value. A date
     * formatted with slashes stays one encoded segment.
     */
    @GET("GetCompanyDirectors/{stockId}/{date}")
    Call<List<Executive>> getCompanyDirector(@Path("stockId") final String stockId, @Path("date") final String date, @Query("lang") final String lang);
    
    @GET("GetCompanyDirectorYearEnds/{stockId}")
    Call<List<PeriodSummary>> getCompanyDirectorYearEnds(@Path("stockId") final String stockId, @Query("lang") final String lang);
    
    @GET("GetCompanyEquityInfoForSecurity/{stockId}")
    Call<CompanyInfo> getCompanyEquityInfo(@Path("stockId") final String stockId, @Query("lang") final String lang);
    
    @GET("GetCorporateActionsForSecurity/{stockId}")
    Call<List<CorporateAction>> getCorporateActionsNews(@Path("stockId") final String stockId, @Query("page") final String page, @Query("pageSize") final String pageSize, @Query("lang") final String lang);
    
    @GET("GetPriceChangePeriodTypes")
    Call<List<ChartPeriod>> getDuration(@Query("lang") final String lang);
    
    @GET("GetLatestFIIActivities")
    Call<List<MarketSnapshot>> getFiiDiiDaily(@Query("lang") final String lang);
    
    /**
     * FiiDiiType and TimeSpan keep their capital letters in the query string, because Retrofit
     * uses the annotation value as the parameter name verbatim.
     */
    @GET("GetFIIDIIProvisional")
    Call<List<NiftyNavEntry>> getFiiDiiProvisional(@Query("FiiDiiType") final String fiiDiiType, @Query("TimeSpan") final String timeSpan, @Query("lang") final String lang);
    
    @GET("GetFinancialRatioCategories/{stockId}")
    Call<List<SecurityInfo>> getFinancialRatioCategories(@Path("stockId") final String stockId, @Query("lang") final String lang);
    
    /**
     * The three path segments are filled by name. For example, ("A", "R", "C", lang) produces
     * GetFinancialRatioStatementSet/A/R/C?lang=....
     */
    @GET("GetFinancialRatioStatementSet/{stockId}/{ratio}/{category}")
    Call<FinancialRatioResponse> getFinancialRatioStatSet(@Path("stockId") final String stockId, @Path("ratio") final String ratio, @Path("category") final String category, @Query("lang") final String lang);
    
    /**
     * Unlike most calls for a single security, this one and getGrowthPatternStatementTypeInfo send
     * the id as a SecurityID query parameter rather than in the path.
     */
    @GET("GetFinancialRatioTypeInfo")
    Call<List<StatementInfo>> getFinancialRatioType(@Query("SecurityID") final String securityId, @Query("lang") final String lang);
    
    /**
     * Path values are bound by name, not by argument order. The third argument fills {duration} in
     * the middle and the second fills {time} at the end. So ("A", "Q", "5", lang) produces
     * GetResultStatementSet/A/5/Q.
     */
    @GET("GetResultStatementSet/{stockId}/{duration}/{time}")
    Call<ProfitLossResponse2> getFundaResults(@Path("stockId") final String stockId, @Path("time") final String time, @Path("duration") final String duration, @Query("lang") final String lang);
    
    /**
     * The stock id goes in the path, while ResultType travels as a query parameter next to lang.
     */
    @GET("GetResultTypeInfo/{stockId}")
    Call<List<StatementInfo>> getFundaResultsType(@Path("stockId") final String stockId, @Query("ResultType") final String resultType, @Query("lang") final String lang);
    
    /**
     * The fundamental, indicator and screener groups each pair a list call that decodes into
     * CorporateActionResponse with a signal call that decodes into SearchResponse. None of these
     * six calls sends lang.
     */
    @GET("fundamentalScreener/getFundamentalList")
    Call<CorporateActionResponse> getFundamentalData(@Query("sector_id") final String sectorId, @Query("user_id") final String userId);
    
    @GET("fundamentalScreener/signalStockFunction")
    Call<SearchResponse> getFundamentalsDetails(@Query("screener_id") final String screenerId, @Query("sector_id") final String sectorId, @Query("user_id") final String userId);
    
    /**
     * The numeric segment is fixed in the path, so gainers and losers both always use that same
     * value. Changing it means editing this method and getLosersStocks together.
     */
    @GET("GetComposedIndexPartGainers/14809")
    Call<List<SecurityInfo2>> getGainersStocks(@Query("priceChangePeriodType") final String priceChangePeriodType, @Query("page") final String page, @Query("pageSize") final String pageSize, @Query("lang") final String lang);
    
    /**
     * Overloads getGraphData, and Java picks this version from the (String, int) argument types.
     * days is written into the query as decimal text, so 30 becomes days=30.
     */
    @GET("chart")
    Call<StatementList> getGraphData(@Query("q") final String q, @Query("days") final int days);
    
    /**
     * In this five-argument overload, the two dates and intervalType travel as query strings in
     * whatever format the caller supplies. Nothing in this declaration checks that the two dates
     * form a valid range.
     */
    @GET("GetPrices_V2/{stockId}")
    Call<List<PriceBar>> getGraphData(@Path("stockId") final String stockId, @Query("FromDate") final String fromDate, @Query("ToDate") final String toDate, @Query("intervalType") final String intervalType, @Query("lang") final String lang);
    
    /**
     * Returns the same PriceBar list as the dated getGraphData overload but takes no intervalType,
     * so only the dates and lang are sent.
     */
    @GET("GetIntradayPrices_V2/{stockId}")
    Call<List<PriceBar>> getGraphDataOneDay(@Path("stockId") final String stockId, @Query("FromDate") final String fromDate, @Query("ToDate") final String toDate, @Query("lang") final String lang);
    
    @GET("GetGrowthComparisonTypeParameters")
    Call<List<GrowthMetrics>> getGrowthComparison(@Query("lang") final String lang);
    
    /**
     * The trailing slash in the path is kept, so the request URL ends with the ratio, a slash and
     * then the lang query.
     */
    @GET("GetGrowthPatternForSecurity/{stockId}/{ratio}/")
    Call<List<GrowthDataSet>> getGrowthPatternForSecurity(@Path("stockId") final String stockId, @Path("ratio") final String ratio, @Query("lang") final String lang);
    
    @GET("GetGrowthPatternStatementTypeInfo")
    Call<List<StatementInfo>> getGrowthPatternStatementTypeInfo(@Query("SecurityID") final String securityId, @Query("lang") final String lang);
    
    @GET("HeatMap/getlist")
    Call<DetailResponse> getHotStockData(@Query("sector_id") final String sectorId, @Query("type") final String type, @Query("user_id") final String userId);
    
    @GET("indicatorsScreener/getIndicatorsList")
    Call<CorporateActionResponse> getIndicatorData(@Query("user_id") final String userId);
    
    @GET("indicatorsScreener/signalStockFunction")
    Call<SearchResponse> getIndicatorDetails(@Query("screener_id") final String screenerId, @Query("sector_id") final String sectorId, @Query("user_id") final String userId);
    
    @GET("GetInsiderDealsForSecurity/{stockId}")
    Call<List<BulkDeal>> getInsiderDealsForSecurity(@Path("stockId") final String stockId, @Query("page") final String page, @Query("pageSize") final String pageSize, @Query("lang") final String lang);
    
    @GET("GetLatestNewsItems")
    Call<List<NewsItem>> getLatestNewsItems(@Query("page") final String page, @Query("pageSize") final String pageSize, @Query("lang") final String lang);
    
    @GET("GetLatestSecurityInfo/{stockId}")
    Call<SecurityGroup> getLatestSecurityInfo(@Path("stockId") final String stockId, @Query("lang") final String lang);
    
    /**
     * The declared type is Object, so the configured converter decides the runtime shape of the
     * result. Callers must inspect and cast what they get back. getMyBusinessNews works the same
     * way.
     */
    @GET("lst_home_listing.php")
    Call<Object> getLiveTips(@Query("email") final String email, @Query("page") final int page);
    
    @GET("GetComposedIndexPartLosers/14809")
    Call<List<SecurityInfo2>> getLosersStocks(@Query("priceChangePeriodType") final String priceChangePeriodType, @Query("page") final String page, @Query("pageSize") final String pageSize, @Query("lang") final String lang);
    
    @GET("GetMfHoldingDatesForSecurity/{stockId}")
    Call<List<InvestmentDateInfo>> getMfHoldingDates(@Path("stockId") final String stockId, @Query("lang") final String lang);
    
    @GET("GetMfSchemeForSecurity/{stockId}/{date}")
    Call<List<MutualFundHolding>> getMfSchemeForData(@Path("stockId") final String stockId, @Path("date") final String date, @Query("page") final String page, @Query("pageSize") final String pageSize, @Query("lang") final String lang);
    
    @GET("functions_new.php")
    Call<Object> getMyBusinessNews(@Query("mynews") final String mynews, @Query("category") final String category);
    
    /**
     * page is an int form field written as its decimal text, so 2 is sent as page=2 in the body.
     */
    @POST("GetLatestNews")
    @FormUrlEncoded
    Call<NewsResponse> getNews(@Field("app_id") final String appId, @Field("page") final int page);
    
    @GET("GetProfitLossStatementSet/{stockId}/{type}")
    Call<ProfitLossResponse> getProfitLossStatementSet(@Path("stockId") final String stockId, @Path("type") final String type, @Query("lang") final String lang);
    
    @GET("GetRecentReleasedResults")
    Call<List<FinancialStatement>> getReleased(@Query("page") final String page, @Query("pageSize") final String pageSize, @Query("lang") final String lang);
    
    /**
     * Elements are typed Object, so the shape of each item in the list is left to the converter.
     */
    @GET("GetSMEResults")
    Call<List<Object>> getResults(@Query("SMEGrowthComparisionType") final String smeGrowthComparisionType, @Query("page") final String page, @Query("pageSize") final String pageSize, @Query("lang") final String lang);
    
    @GET("GetTechnicalPerformanceBenchmarkForSecurity/{stockId}")
    Call<List<ChartPeriod2>> getReturns(@Path("stockId") final String stockId, @Query("lang") final String lang);
    
    @GET("screener/screenerFunction")
    Call<CorporateActionResponse> getScreenerData(@Query("get_id") final String getId);
    
    @GET("screener/scrStockFunction")
    Call<SearchResponse> getScreenerDetails(@Query("date") final String date, @Query("get_id") final String getId, @Query("user_id") final String userId);
    
    /**
     * The term is URL-encoded as a query value, so Retrofit escapes spaces and symbols in user
     * input.
     */
    @GET("GetMajorSecurities")
    Call<List<StockSummary>> getSearchData(@Query("term") final String term, @Query("page") final String page, @Query("pageSize") final String pageSize, @Query("lang") final String lang);
    
    @GET("GetSecurityOverview/{stockId}")
    Call<CompanyInfo> getSecurityOverview(@Path("stockId") final String stockId, @Query("lang") final String lang);
    
    @GET("GetShareHoldersForSecurity_V2/{stockId}/{date}")
    Call<List<ShareholdingCategory>> getShareHolderData(@Path("stockId") final String stockId, @Path("date") final String date, @Query("lang") final String lang);
    
    @GET("GetShareHolderDateEndsForSecurity/{stockId}")
    Call<List<PeriodOption>> getShareHolderDate(@Path("stockId") final String stockId, @Query("lang") final String lang);
    
    @GET("GetShareHoldingPatternDisplaySet/{stockId}")
    Call<ShareholdingPattern> getShareHoldingPattern(@Path("stockId") final String stockId, @Query("lang") final String lang);
    
    @GET("GetRssFeedsForSecurity/{stockId}")
    Call<List<NewsArticle2>> getStockNews(@Path("stockId") final String stockId, @Query("page") final String page, @Query("pageSize") final String pageSize, @Query("sortBy") final String sortBy, @Query("lang") final String lang);
    
    /**
     * Pages the same way as the other latest-data feeds, but takes no stock id.
     */
    @GET("GetForthcomingCorporateActionResults")
    Call<List<SecurityQuote>> getUpcomingResult(@Query("page") final String page, @Query("pageSize") final String pageSize, @Query("lang") final String lang);
    
    /**
     * Like the chart overload of getGraphData, this sends only the short q parameter and no lang.
     * That differs from getSearchData, which pages its results and sends lang.
     */
    @GET("search")
    Call<List<ScreenItem>> searchStock(@Query("q") final String q);
    
    /**
     * As with checkVersion, the body is sent unchanged, so the caller sets both its content and
     * its media type.
     */
    @POST("SendFeedback")
    Call<ApiResponse> sendFeedback(@Body final RequestBody body);
}
