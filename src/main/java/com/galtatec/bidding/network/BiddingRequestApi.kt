/*
 * Turns each backend call of the bidding module into one companion-object function that callers
 * reach as BiddingRequestApi.name(...). Each function creates a fresh BaseParam envelope. It
 * attaches the caller's request object, if there is one, with setParams and passes the envelope to
 * BaseRequestEntityBuilder.buildCommonParam. It then serializes the envelope with a new Gson and
 * posts the JSON through HttpComponent.postRest, either to a BiddingApi URL constant or to a URL
 * the caller supplies. Every function returns Unit, so a result can reach the caller only through
 * the ResponseMoldel, which is wrapped in an anonymous HttpResponseHandler typed with the expected
 * response. No state is shared between calls.
 */
package com.galtatec.bidding.network

import com.google.gson.Gson
import com.galtatec.bidding.network.param.AIImageParam
import com.galtatec.bidding.network.param.BiddingStateParam
import com.galtatec.bidding.network.param.CategoryListParam
import com.galtatec.bidding.network.param.CategoryRecordListParam
import com.galtatec.bidding.network.param.CompStatusParam
import com.galtatec.bidding.network.param.CompanyParam
import com.galtatec.bidding.network.param.IdAIParam
import com.galtatec.bidding.network.param.IdListParam
import com.galtatec.bidding.network.param.IdParam
import com.galtatec.bidding.network.param.InterestBrandPlainParam
import com.galtatec.bidding.network.param.ItemEnterpriseParam
import com.galtatec.bidding.network.param.LevelParam
import com.galtatec.bidding.network.param.ParentCodeParam
import com.galtatec.bidding.network.param.ScoreHospitalLevelParam
import com.galtatec.bidding.network.param.SearchCompParam
import com.galtatec.bidding.network.param.SearchLikeParam
import com.galtatec.bidding.network.param.SearchParam
import com.galtatec.bidding.network.param.TableIdParam
import com.galtatec.bidding.network.param.TableIdParam2
import com.galtatec.bidding.network.param.TableIdParam3
import com.galtatec.bidding.network.param.TableIdParam4
import com.galtatec.bidding.network.param.TableIdParam5
import com.galtatec.bidding.network.param.TableIdParam6
import com.galtatec.bidding.network.param.TableIdParam7
import com.galtatec.bidding.network.param.TableIdParam8
import com.galtatec.bidding.network.param.TableParameParam
import com.galtatec.bidding.network.param.TcrIdParam
import com.galtatec.bidding.network.param.TcrListParam
import com.galtatec.bidding.network.param.TechCompHospBrandParam
import com.galtatec.bidding.network.param.TechCompHospListParam
import com.galtatec.bidding.network.param.TenderAiStatusParam
import com.galtatec.bidding.network.param.TenderDetailParam
import com.galtatec.bidding.network.param.TenderParam
import com.galtatec.bidding.network.param.WinFileGroupParam
import com.galtatec.bidding.network.vo.BiddingCityVoItem
import com.galtatec.bidding.network.vo.BiddingCompanyFridgeVo
import com.galtatec.bidding.network.vo.BiddingLevelVo
import com.galtatec.bidding.network.vo.BiddingModelFridgeVo
import com.galtatec.bidding.network.vo.BiddingModelNoItemVo
import com.galtatec.bidding.network.vo.BiddingSelectionVo
import com.galtatec.bidding.network.vo.CategoryRecordListVo
import com.galtatec.bidding.network.vo.CategoryStatusRecordListVo
import com.galtatec.bidding.network.vo.Cell
import com.galtatec.bidding.network.vo.CouldJoinTenderProjectVo
import com.galtatec.bidding.network.vo.FillDetailVo
import com.galtatec.bidding.network.vo.GeneralModelPageVo
import com.galtatec.bidding.network.vo.HomeIdentityVo
import com.galtatec.bidding.network.vo.JslzClassificationVo
import com.galtatec.bidding.network.vo.ModelListCountVo
import com.galtatec.bidding.network.vo.MyTechCompProjectVo
import com.galtatec.bidding.network.vo.ParameCommonNameVo
import com.galtatec.bidding.network.vo.RecordCountVo
import com.galtatec.bidding.network.vo.RecordDetailVo
import com.galtatec.bidding.network.vo.RedDotCountVo
import com.galtatec.bidding.network.vo.ScoreHospitalLevelDetailVo
import com.galtatec.bidding.network.vo.ScoreHospitalLevelVo
import com.galtatec.bidding.network.vo.SearchCompanyList
import com.galtatec.bidding.network.vo.SearchModelPageVo
import com.galtatec.bidding.network.vo.Selection
import com.galtatec.bidding.network.vo.TabelVo
import com.galtatec.bidding.network.vo.TechCompBrandPercentageFormVo
import com.galtatec.bidding.network.vo.TechCompCoreTechFormVo
import com.galtatec.bidding.network.vo.TechCompProjectStatusGroupVo
import com.galtatec.bidding.network.vo.TechComparisonSpecFormVo
import com.galtatec.bidding.network.vo.TenderList
import com.galtatec.bidding.network.vo.TenderListItem
import com.galtatec.bidding.network.vo.TenderProjectInfoVo
import com.galtatec.bidding.network.vo.TenderStateVo
import com.galtatec.bidding.network.vo.TenderYearVo
import com.galtatec.bidding.network.vo.VerifyVo
import com.galtatec.common.module.CommonProjectListModule
import com.torsarex.app.component.pop1.LikeTopUpDownDataBean
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder
import com.torsarex.app.frameworklib.net.HttpComponent
import com.torsarex.app.frameworklib.net.HttpResponseHandler
import com.torsarex.app.frameworklib.net.data.BaseParam

/**
 * 标讯请求类(管理API)
 * */

class BiddingRequestApi : BaseRequestApi() {
    /**
     * Every function sits in the companion object, so it can be called without an instance and
     * cannot touch instance members inherited from BaseRequestApi.
     */
    companion object {
        /**
         * 一级产品分类列表
         */
        fun  getLevelOneClassificationList(responseModel: ResponseMoldel<List<BiddingLevelVo>>) {
            // No request object is attached here, so the posted envelope holds only what the
            // BaseParam constructor and buildCommonParam put into it.
            var param = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param)
            // The empty object body creates an anonymous subclass of HttpResponseHandler. The type
            // argument List<BiddingLevelVo> is therefore kept in that subclass's generic
            // superclass signature at runtime instead of being erased. Every function below
            // repeats this shape with its own response type.
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_LEVEL_ONE_CLASSIFICATION_LIST,
                Gson().toJson(param),
                object : HttpResponseHandler<List<BiddingLevelVo>>(responseModel) {}
            );
        }

        /**
         * Takes a LevelParam and reads a list with the same element type as the level-one list.
         * The two results can therefore be handled as the same kind of data.
         */
        fun getLevelTwoClassificationList(
            param: LevelParam,
            responseModel: ResponseMoldel<List<BiddingLevelVo>>
        ) {
            // The argument already uses the name param, so the envelope is param1. Here
            // buildCommonParam runs before setParams, an order that several functions below
            // reverse.
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_LEVEL_TWO_CLASSIFICATION_LIST,
                Gson().toJson(param1),
                object : HttpResponseHandler<List<BiddingLevelVo>>(responseModel) {}
            )
        }

        /**
         * Takes the same LevelParam as the level-two list but posts to the level-three tree
         * constant. The result is typed as a MutableList, so callers may add or remove entries
         * without copying.
         */
        fun getTenderProductClassificationTree(
            param: LevelParam,
            responseModel: ResponseMoldel<MutableList<BiddingLevelVo>>
        ) {
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_LEVEL_THREE_CLASSIFICATION_TREE,
                Gson().toJson(param1),
                object : HttpResponseHandler<MutableList<BiddingLevelVo>>(responseModel) {}
            )
        }
        /**
         * Shares the LevelParam input and the MutableList<BiddingLevelVo> result type with the
         * tree call. Only the URL constant differs.
         */
        fun getInterestClassificationList(
            param: LevelParam,
            responseModel: ResponseMoldel<MutableList<BiddingLevelVo>>
        ) {
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_INTEREST_CLASSIFICATION_LIST,
                Gson().toJson(param1),
                object : HttpResponseHandler<MutableList<BiddingLevelVo>>(responseModel) {}
            )
        }
        /**
         * Sends the same LevelParam shape that the classification reads use, but the reply is kept
         * as a plain String rather than parsed into a vo.
         */
        fun setInterest(
            param: LevelParam,
            responseModel: ResponseMoldel<String>
        ) {
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_INTEREST,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Takes a CompanyParam and parses the reply into one BiddingCompanyFridgeVo object, not a
         * list.
         */
        fun getBrandFridgeList(param: CompanyParam, responseModel: ResponseMoldel<BiddingCompanyFridgeVo>) {
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_BRAND_FRIDGE_LIST,
                Gson().toJson(param1),
                object : HttpResponseHandler<BiddingCompanyFridgeVo>(responseModel) {}
            )
        }

        /**
         * The payload is a LikeTopUpDownDataBean from the pop1 component package. Gson serializes
         * that bean's fields as the request body, so renaming its fields changes the JSON sent.
         */
        fun setInterestBrand(param: LikeTopUpDownDataBean, responseModel: ResponseMoldel<String>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_INTEREST_BRAND,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Both url and param are nullable and passed on without a check. The caller chooses the
         * endpoint, and a null param goes straight into setParams. This lets one
         * LikeTopUpDownDataBean payload reach whichever endpoint is given.
         */
        fun interestClassification(url: String?,param: LikeTopUpDownDataBean?, responseModel: ResponseMoldel<String>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            // The url argument replaces the BiddingApi constant that most functions pass here.
            HttpComponent.postRest(
                url,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Takes the same CompanyParam type as getBrandFridgeList, but the reply is read as a
         * BiddingSelectionVo.
         */
        fun getBrandSelections(param: CompanyParam, responseModel: ResponseMoldel<BiddingSelectionVo>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_BRAND_SELECTIONS,
                Gson().toJson(param1),
                object : HttpResponseHandler<BiddingSelectionVo>(responseModel) {}
            )
        }

        /**
         * Takes the CompanyParam shape that the brand reads use and parses the reply into a
         * BiddingModelFridgeVo.
         */
        fun getProductFridgeList(param: CompanyParam,responseModel: ResponseMoldel<BiddingModelFridgeVo>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_PRODUCT_FRIDGE_LIST,
                Gson().toJson(param1),
                object : HttpResponseHandler<BiddingModelFridgeVo>(responseModel) {}
            )
        }

        /**
         * Has the same LikeTopUpDownDataBean payload and String result as setInterestBrand. Only
         * the API_BIDDING_INTEREST_PRODUCT constant differs.
         */
        fun setInterestProduct(param: LikeTopUpDownDataBean,responseModel: ResponseMoldel<String>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_INTEREST_PRODUCT,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Takes a SearchCompParam and parses the reply directly as List<String>, with no wrapper
         * vo around the strings.
         */
        fun getBrandSearchPrompt(param: SearchCompParam,responseModel: ResponseMoldel<List<String>>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_BRAND_SEARCH_PROMPT,
                Gson().toJson(param1),
                object : HttpResponseHandler<List<String>>(responseModel) {}
            )
        }
        /**
         * Returns the same List<String> as getBrandSearchPrompt but takes a SearchParam instead of
         * a SearchCompParam. Each search function needs its matching param type.
         */
        fun searchProductPrompts(param: SearchParam,responseModel: ResponseMoldel<List<String>>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_SEARCH_PRODUCT_PROMPTS,
                Gson().toJson(param1),
                object : HttpResponseHandler<List<String>>(responseModel) {}
            )
        }


        /**
         * Uses the same SearchCompParam as getBrandSearchPrompt, but the reply is one
         * SearchCompanyList object.
         */
        fun getBrandSearch(param: SearchCompParam,responseModel: ResponseMoldel<SearchCompanyList>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_BRAND_SEARCH,
                Gson().toJson(param1),
                object : HttpResponseHandler<SearchCompanyList>(responseModel) {}
            )
        }

        /**
         * Takes a SearchParam, the same type searchProductPrompts sends, and parses the reply into
         * one SearchModelPageVo.
         */
        fun searchProductPage(param: SearchParam,responseModel: ResponseMoldel<SearchModelPageVo>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_SEARCH_PRODUCT_PAGE,
                Gson().toJson(param1),
                object : HttpResponseHandler<SearchModelPageVo>(responseModel) {}
            )
        }

        /**
         * Takes a SearchParam and reads a List<Selection>. getStatusCountCompRecord and
         * getTimeCountCompRecord return the same element type.
         */
        fun getBrandNameBySearch(
            param: SearchParam,
            responseModel: ResponseMoldel<List<Selection>>
        ) {
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_BRAND_NAME_BY_SEARCH,
                Gson().toJson(param1),
                object : HttpResponseHandler<List<Selection>>(responseModel) {}
            )
        }

        /**
         * Sends an InterestBrandPlainParam and keeps the reply as a raw String.
         */
        fun interestBrandPlain(
            param: InterestBrandPlainParam,
            responseModel: ResponseMoldel<String>
        ) {
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_INTEREST_BRAND_PLAIN,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Sends a SearchLikeParam to API_BIDDING_BRAND_INTEREST_PRODUCT_BY_PLAIN and keeps the
         * reply as a String.
         */
        fun interestProductByPlain(param: SearchLikeParam, responseModel: ResponseMoldel<String>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_BRAND_INTEREST_PRODUCT_BY_PLAIN,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Sends an ItemEnterpriseParam. getApplyInfo parses its reply into this same type, so an
         * object read there can be changed and passed back here without conversion.
         */
        fun setApplyInfo(param: ItemEnterpriseParam, responseModel: ResponseMoldel<String>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_BRAND_APPLY_INFO,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Takes only the callback. The reply is parsed into ItemEnterpriseParam, a type from the
         * param package, rather than into a vo.
         */
        fun getApplyInfo(responseModel: ResponseMoldel<ItemEnterpriseParam>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_BRAND_GET_APPLY_INFO,
                Gson().toJson(param1),
                object : HttpResponseHandler<ItemEnterpriseParam>(responseModel) {}
            )
        }

        /**
         * Sends no request object and parses the reply into a single TenderStateVo.
         */
        fun  queryMyTenderRecordV714(responseModel: ResponseMoldel<TenderStateVo>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_QUERY_MY_TENDER_RECORD714,
                Gson().toJson(param1),
                object : HttpResponseHandler<TenderStateVo>(responseModel) {}
            )
        }

        /**
         * Takes only the callback and reads a String. hospitalUserAuth7311 has the same signature
         * but posts to API_BIDDING_GET_HOSPITAL_USER_AUTH rather than
         * API_BIDDING_QUERY_HOSPITAL_USER_AUTH, so swapping one call for the other changes the
         * endpoint.
         */
        fun  hospitalUserAuth(responseModel: ResponseMoldel<String>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_QUERY_HOSPITAL_USER_AUTH,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Takes a TenderParam and parses the reply into a TenderYearVo.
         */
        fun  queryMyTenderRecordYear(
            params: TenderParam,
            responseModel: ResponseMoldel<TenderYearVo>
        ){
            // Here setParams runs before buildCommonParam. This is the reverse of the functions
            // above, and the order keeps changing through this file. When editing, copy the order
            // of the function being changed rather than a neighbour's.
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_QUERY_MY_TENDER_RECORD714_YEAR,
                Gson().toJson(param1),
                object : HttpResponseHandler<TenderYearVo>(responseModel) {}
            )
        }
        /**
         * Takes the same TenderParam as queryMyTenderRecordYear, so one filter object can be sent
         * to both. This call returns a TenderList.
         */
        fun queryMyTenderProjectsByPage(params: TenderParam,responseModel: ResponseMoldel<TenderList>){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_QUERY_MY_TENDER_PROJECTS_BY_PAGE,
                Gson().toJson(param1),
                object : HttpResponseHandler<TenderList>(responseModel) {}
            )
        }

        /**
         * Takes a TenderDetailParam and returns one TenderListItem. saveTenderProjectInfo and
         * publishTenderProjectInvite send that same item type, so a fetched item can be edited and
         * posted back as is.
         */
        fun queryTenderProjectDetailById(
            params: TenderDetailParam,
            responseModel: ResponseMoldel<TenderListItem>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_QUERY_TENDER_PROJECT_DETAIL_BY_ID,
                Gson().toJson(param1),
                object : HttpResponseHandler<TenderListItem>(responseModel) {}
            )
        }

        /**
         * Sends no request object and parses the reply as List<BiddingCityVoItem>.
         */
        fun getAreaList( responseModel: ResponseMoldel<List<BiddingCityVoItem>>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_AREA_LIST,
                Gson().toJson(param1),
                object : HttpResponseHandler<List<BiddingCityVoItem>>(responseModel) {}
            )
        }

        /**
         * This is one of two overloads with this name, and the static type of the first argument
         * picks which runs. A TenderListItem lands here and posts to
         * API_BIDDING_SAVE_TENDER_PROJECT_INFO with a TenderListItem reply. A TenderProjectInfoVo?
         * lands in the later overload and posts to API_BIDDING_SAVE_INIT_TENDER_PROJECT_INFO.
         */
        fun saveTenderProjectInfo(params: TenderListItem,responseModel: ResponseMoldel<TenderListItem>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(params)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_SAVE_TENDER_PROJECT_INFO,
                Gson().toJson(param1),
                object : HttpResponseHandler<TenderListItem>(responseModel) {}
            )
        }

        /**
         * Has the same TenderListItem input and output as the save overload above. Only the
         * API_BIDDING_PUBLISH_TENDER_PROJECT_INVITE constant differs.
         */
        fun publishTenderProjectInvite(params: TenderListItem,responseModel: ResponseMoldel<TenderListItem>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(params)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_PUBLISH_TENDER_PROJECT_INVITE,
                Gson().toJson(param1),
                object : HttpResponseHandler<TenderListItem>(responseModel) {}
            )
        }

        /**
         * Sends a BiddingStateParam and keeps the reply as a String.
         */
        fun setTenderProjectStatus(params: BiddingStateParam,responseModel: ResponseMoldel<String>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(params)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_SET_TENDER_PROJECT_STATUS,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Sends an AIImageParam and parses the reply into TenderDetailParam, a param-package type.
         * That result matches the input of queryTenderProjectDetailById and
         * updateTenderProjectBrandWinStatus.
         */
        fun aiGetTenderProjectInfo(params: AIImageParam,responseModel: ResponseMoldel<TenderDetailParam>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(params)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_AI_GET_TENDER_PROJECT_INFO,
                Gson().toJson(param1),
                object : HttpResponseHandler<TenderDetailParam>(responseModel) {}
            )
        }

        /**
         * Sends a WinFileGroupParam to API_BIDDING_UPDATE_TENDER_PROJECT_WIN_FILE and reads a
         * String.
         */
        fun updateTenderProjectWinFile(
            params: WinFileGroupParam,
            responseModel: ResponseMoldel<String>
        ){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(params)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_UPDATE_TENDER_PROJECT_WIN_FILE,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Takes the same TenderDetailParam as queryTenderProjectDetailById but reads back only a
         * String, not a TenderListItem.
         */
        fun updateTenderProjectBrandWinStatus(
            params: TenderDetailParam,
            responseModel: ResponseMoldel<String>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_UPDATE_TENDER_PROJECT_BRAND_WIN_STATUS,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Sends a TenderAiStatusParam and reads a raw String. getAiStatus near the end has the
         * same String result but sends an IdAIParam to a different constant.
         */
        fun getTenderAiStatus(
            params: TenderAiStatusParam,
            responseModel: ResponseMoldel<String>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_TENDER_AI_STATUS,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * The payload is a nullable String, not an object. setParams therefore receives the bare
         * string or null, and no key name is attached to it in this function.
         */
        fun getIdentity(
            params: String?,
            responseModel: ResponseMoldel<HomeIdentityVo>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_IDENTITY,
                Gson().toJson(param1),
                object : HttpResponseHandler<HomeIdentityVo>(responseModel) {}
            )
        }

        /**
         * Takes the same String? input and reads the same HomeIdentityVo type as getIdentity. Only
         * the URL constant differs.
         */
        fun getIconRedDotCount(
            params: String?,
            responseModel: ResponseMoldel<HomeIdentityVo>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_ICON_RED_DOT_COUNT,
                Gson().toJson(param1),
                object : HttpResponseHandler<HomeIdentityVo>(responseModel) {}
            )
        }

        /**
         * Takes a String? input like getIdentity, but the reply is kept as a String rather than
         * parsed into a vo.
         */
        fun getTechCompRecordRedDotCount(
            params: String?,
            responseModel: ResponseMoldel<String>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_TECH_COMP_RECORD_RED_DOT_COUNT,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Sends a TechCompHospBrandParam. saveTechCompHospModel takes the same type, so the two
         * differ only in the endpoint they post to.
         */
        fun saveTechCompHospBrand(
            params: TechCompHospBrandParam,
            responseModel: ResponseMoldel<String>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_SAVE_TECH_COMP_HOSP_BRAND,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Identical to saveTechCompHospBrand except for the API_BIDDING_SAVE_TECH_COMP_HOSP_MODEL
         * constant. The caller selects the endpoint by choosing which of the two functions to
         * call.
         */
        fun saveTechCompHospModel(
            params: TechCompHospBrandParam,
            responseModel: ResponseMoldel<String>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_SAVE_TECH_COMP_HOSP_MODEL,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Sends a TechCompHospListParam to API_BIDDING_SAVE_TECH_COMP_LIST. The matching removal
         * call, deleteTechCompList, sends an IdListParam instead.
         */
        fun addTechCompList(
            params: TechCompHospListParam,
            responseModel: ResponseMoldel<String>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_SAVE_TECH_COMP_LIST,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Sends a nullable String payload and parses the reply into a ModelListCountVo.
         */
        fun getTechCompListCount(params: String?,responseModel: ResponseMoldel<ModelListCountVo>){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_TECH_COMP_LIST_COUNT,
                Gson().toJson(param1),
                object : HttpResponseHandler<ModelListCountVo>(responseModel) {}
            )
        }

        /**
         * Here the String? payload is attached after buildCommonParam, unlike the String?
         * functions just above. The reply is a list of JslzClassificationVo.
         */
        fun getProductListTech(param: String?,responseModel: ResponseMoldel<List<JslzClassificationVo>>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_PRODUCT_LIST_TECH,
                Gson().toJson(param1),
                object : HttpResponseHandler<List<JslzClassificationVo>>(responseModel) {}
            )
        }

        /**
         * Sends an IdListParam, the same type getProductListTechTable sends, and reads a String.
         */
        fun deleteTechCompList(param: IdListParam,responseModel: ResponseMoldel<String>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_DELETE_TECH_COMP_LIST,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Takes a CategoryListParam and returns a RecordCountVo. getCategoryList takes the same
         * param type, so one object can request both the counts and the list.
         */
        fun getRecordCount(param: CategoryListParam,responseModel: ResponseMoldel<RecordCountVo>) {
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_RECORD_COUNT,
                Gson().toJson(param1),
                object : HttpResponseHandler<RecordCountVo>(responseModel) {}
            )
        }

        /**
         * Takes the same CategoryListParam as getRecordCount and reads the reply as
         * List<CategoryRecordListVo>.
         */
        fun getCategoryList(param: CategoryListParam,responseModel: ResponseMoldel<List<CategoryRecordListVo>>) {
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_CATEGORY_LIST,
                Gson().toJson(param1),
                object : HttpResponseHandler<List<CategoryRecordListVo>>(responseModel) {}
            )
        }

        /**
         * Takes a CategoryRecordListParam and returns a GeneralModelPageVo of
         * CategoryStatusRecordListVo. The nested type argument survives to runtime through the
         * anonymous handler subclass. getStatusCountCompRecord and getTimeCountCompRecord send the
         * same param type.
         */
        fun getCategoryRecordList(param: CategoryRecordListParam,responseModel: ResponseMoldel<GeneralModelPageVo<CategoryStatusRecordListVo>>) {
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_CATEGORY_RECORD_LIST,
                Gson().toJson(param1),
                object : HttpResponseHandler<GeneralModelPageVo<CategoryStatusRecordListVo>>(responseModel) {}
            )
        }

        /**
         * Sends no request object and reads a String from API_BIDDING_GET_HOSPITAL_USER_AUTH. This
         * is the sibling of hospitalUserAuth, which uses the QUERY constant.
         */
        fun hospitalUserAuth7311(responseModel: ResponseMoldel<String>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_HOSPITAL_USER_AUTH,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Sends no request object and returns a TenderProjectInfoVo. That is the type the second
         * saveTenderProjectInfo overload and sendTenderProjectInfo take as input.
         */
        fun getInitTenderProjectInfo(responseModel: ResponseMoldel<TenderProjectInfoVo>){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_INIT_TENDER_PROJECT_INFO,
                Gson().toJson(param1),
                object : HttpResponseHandler<TenderProjectInfoVo>(responseModel) {}
            )
        }

        /**
         * The second saveTenderProjectInfo overload. It takes a nullable TenderProjectInfoVo, and
         * a null vo reaches setParams without a check. It posts to
         * API_BIDDING_SAVE_INIT_TENDER_PROJECT_INFO and parses a TenderProjectInfoVo back.
         */
        fun saveTenderProjectInfo(vo: TenderProjectInfoVo?,responseModel: ResponseMoldel<TenderProjectInfoVo>) {
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(vo)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_SAVE_INIT_TENDER_PROJECT_INFO,
                Gson().toJson(param1),
                object : HttpResponseHandler<TenderProjectInfoVo>(responseModel) {}
            )
        }

        /**
         * Sends the same TenderProjectInfoVo? as the overload above, but to
         * API_BIDDING_INVITE_TECH_COMP_PROJECT, and reads only a String.
         */
        fun sendTenderProjectInfo(vo: TenderProjectInfoVo?,responseModel: ResponseMoldel<String>) {
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(vo)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_INVITE_TECH_COMP_PROJECT,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Sends no request object and reads a List<CouldJoinTenderProjectVo>.
         */
        fun getCouldJoinTenderProjectList(responseModel: ResponseMoldel<List<CouldJoinTenderProjectVo>>) {
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_COULD_JOIN_TENDER_PROJECT_LIST,
                Gson().toJson(param1),
                object : HttpResponseHandler<List<CouldJoinTenderProjectVo>>(responseModel) {}
            )
        }
        /**
         * 标讯案例类型相关  -start
         * */
        fun getSysDictByParentCode(
            param: ParentCodeParam,
            responseModel: ResponseMoldel<GeneralModelPageVo<CommonProjectListModule.ResultDTO>>
        ){
            // Sends a ParentCodeParam. The page elements are CommonProjectListModule.ResultDTO
            // from the common module, and the URL is GET_SYS_DICT_BY_PARENT_CODE_URL, not an
            // API_BIDDING_ constant.
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.GET_SYS_DICT_BY_PARENT_CODE_URL,
                Gson().toJson(param1),
                object : HttpResponseHandler<GeneralModelPageVo<CommonProjectListModule.ResultDTO>>(responseModel) {}
            )
        }
        /**
         * 标讯案例类型相关  -end
         * */

        fun queryDetailByIdTechCompProject(
            param: IdParam,
            responseModel: ResponseMoldel<TenderProjectInfoVo>
        ) {
            // Sends an IdParam and returns a TenderProjectInfoVo, the same type
            // getInitTenderProjectInfo returns. closeTechCompProject also sends an IdParam.
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_QUERY_DETAIL_BYID,
                Gson().toJson(param1),
                object : HttpResponseHandler<TenderProjectInfoVo>(responseModel) {}
            )
        }

        /**
         * Sends no request object and returns a List<TechCompProjectStatusGroupVo>.
         * queryTechCompProjectTimeTypeList returns the same type for a CompStatusParam.
         */
        fun queryTechCompProjectStatusGroup(responseModel: ResponseMoldel<List<TechCompProjectStatusGroupVo>>) {
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_QUERY_TECH_COMP_PROJECT_STATUS_GROUP,
                Gson().toJson(param1),
                object : HttpResponseHandler<List<TechCompProjectStatusGroupVo>>(responseModel) {}
            )
        }
        /**
         * Takes a CompStatusParam and reads the same List<TechCompProjectStatusGroupVo> type as
         * the status-group call above.
         */
        fun queryTechCompProjectTimeTypeList(
            param: CompStatusParam,
            responseModel: ResponseMoldel<List<TechCompProjectStatusGroupVo>>
        ) {
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_QUERY_TECH_COMP_PROJECT_TIME_TYPE_LIST,
                Gson().toJson(param1),
                object : HttpResponseHandler<List<TechCompProjectStatusGroupVo>>(responseModel) {}
            )
        }
        /**
         * Takes the same CompStatusParam as the time-type list, so one filter object can drive
         * both. The reply is a GeneralModelPageVo of MyTechCompProjectVo.
         */
        fun queryMyTechCompProjectByPage(
            param: CompStatusParam,
            responseModel: ResponseMoldel<GeneralModelPageVo<MyTechCompProjectVo>>
        ) {
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_QUERY_MY_TECH_COMP_PROJECT_BY_PAGE,
                Gson().toJson(param1),
                object : HttpResponseHandler<GeneralModelPageVo<MyTechCompProjectVo>>(responseModel) {}
            )
        }
        /**
         * Takes the endpoint as a non-null url and posts an IdParam there. No constant is chosen
         * in this function, so the caller must always supply the URL.
         */
        fun closeTechCompProject(
            url: String,
            param: IdParam,
            responseModel: ResponseMoldel<String>
        ) {
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                url,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Takes a CategoryRecordListParam and reads a List<Selection> from
         * API_BIDDING_GET_STATUS_COUNT.
         */
        fun getStatusCountCompRecord(
            param: CategoryRecordListParam,
            responseModel: ResponseMoldel<List<Selection>>
        ){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_STATUS_COUNT,
                Gson().toJson(param1),
                object : HttpResponseHandler<List<Selection>>(responseModel) {}
            )
        }

        /**
         * Has the same input and output types as getStatusCountCompRecord. Only the
         * API_BIDDING_GET_CATEGORY_RECORD_LIST_COUNT constant differs.
         */
        fun getTimeCountCompRecord(
            param: CategoryRecordListParam,
            responseModel: ResponseMoldel<List<Selection>>
        ){
            var param1 = BaseParam<Any>()
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            param1.setParams<Any>(param)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_CATEGORY_RECORD_LIST_COUNT,
                Gson().toJson(param1),
                object : HttpResponseHandler<List<Selection>>(responseModel) {}
            )
        }

        /**
         * Sends a TcrIdParam and parses the reply into a RecordDetailVo.
         */
        fun queryTendergetRecordDetail(
            params: TcrIdParam,
            responseModel: ResponseMoldel<RecordDetailVo>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_RECORD_DETAIL,
                Gson().toJson(param1),
                object : HttpResponseHandler<RecordDetailVo>(responseModel) {}
            )
        }

        /**
         * This and the next three functions send the same TableIdParam, each to its own form
         * constant. Each parses a different form vo, except getTechCompComponentForm, which reuses
         * TechCompCoreTechFormVo.
         */
        fun getTechComparisonSpecForm(
            params: TableIdParam,
            responseModel: ResponseMoldel<TechComparisonSpecFormVo>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_TECH_COMPARISON_SPEC_FORM,
                Gson().toJson(param1),
                object : HttpResponseHandler<TechComparisonSpecFormVo>(responseModel) {}
            )
        }

        /**
         * Sends a TableIdParam and parses a TechCompCoreTechFormVo.
         */
        fun getTechCompCoreTechForm(
            params: TableIdParam,
            responseModel: ResponseMoldel<TechCompCoreTechFormVo>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_TECH_COMP_CORE_TECH_FORM,
                Gson().toJson(param1),
                object : HttpResponseHandler<TechCompCoreTechFormVo>(responseModel) {}
            )
        }

        /**
         * Parses into TechCompCoreTechFormVo, the same type as the core-tech form, so both replies
         * fit the same handling code.
         */
        fun getTechCompComponentForm(
            params: TableIdParam,
            responseModel: ResponseMoldel<TechCompCoreTechFormVo>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_TECH_COMP_COMPONENT_FORM,
                Gson().toJson(param1),
                object : HttpResponseHandler<TechCompCoreTechFormVo>(responseModel) {}
            )
        }

        /**
         * Sends a TableIdParam and parses a TechCompBrandPercentageFormVo.
         */
        fun getTechCompBrandPercentageForm(
            params: TableIdParam,
            responseModel: ResponseMoldel<TechCompBrandPercentageFormVo>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_TECH_COMP_BRAND_PERCENTAGE_FORM,
                Gson().toJson(param1),
                object : HttpResponseHandler<TechCompBrandPercentageFormVo>(responseModel) {}
            )
        }

        /**
         * The argument order differs from the other url-taking functions. The TabelVo payload
         * comes first, then a nullable url, and both are passed on without a check.
         */
        fun saveTechComparison(
            params: TabelVo,
            url:String?,
            responseModel: ResponseMoldel<String>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                url,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * The My variants take TableIdParam8 instead of TableIdParam, except
         * getMyTechCompBrandPercentageForm, which takes TableIdParam2. Mixing these param types up
         * does not compile.
         */
        fun  getMyTechComparisonSpecForm(
            params: TableIdParam8,
            responseModel: ResponseMoldel<TechComparisonSpecFormVo>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_MY_TECH_COMPARISON_SPEC_FORM,
                Gson().toJson(param1),
                object : HttpResponseHandler<TechComparisonSpecFormVo>(responseModel) {}
            )
        }

        /**
         * Sends a TableIdParam8 and parses a TechCompCoreTechFormVo, matching the non-My core-tech
         * form.
         */
        fun getMyTechCompCoreTechForm(
            params: TableIdParam8,
            responseModel: ResponseMoldel<TechCompCoreTechFormVo>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_MY_TECH_COMP_CORE_TECH_FORM,
                Gson().toJson(param1),
                object : HttpResponseHandler<TechCompCoreTechFormVo>(responseModel) {}
            )
        }

        /**
         * Sends a TableIdParam8 and reuses TechCompCoreTechFormVo for the component form, as
         * getTechCompComponentForm does.
         */
        fun getMyTechCompComponentForm(
            params: TableIdParam8,
            responseModel: ResponseMoldel<TechCompCoreTechFormVo>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_MY_TECH_COMP_COMPONENT_FORM,
                Gson().toJson(param1),
                object : HttpResponseHandler<TechCompCoreTechFormVo>(responseModel) {}
            )
        }

        /**
         * Unlike the other My forms, this one sends a TableIdParam2. getModelListByProject also
         * sends that type.
         */
        fun getMyTechCompBrandPercentageForm(
            params: TableIdParam2,
            responseModel: ResponseMoldel<TechCompBrandPercentageFormVo>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_MY_TECH_COMP_BRAND_PERCENTAGE_FORM,
                Gson().toJson(param1),
                object : HttpResponseHandler<TechCompBrandPercentageFormVo>(responseModel) {}
            )
        }
        /**
         * Takes a nullable TableParameParam, which is passed to setParams without a check. The
         * reply is parsed into ParameCommonNameVo.
         */
        fun getModelNameSpec(
            params: TableParameParam?,
            responseModel: ResponseMoldel<ParameCommonNameVo>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_MODEL_NAME_SPEC,
                Gson().toJson(param1),
                object : HttpResponseHandler<ParameCommonNameVo>(responseModel) {}
            )
        }

        /**
         * Sends a TableIdParam2 and returns a MutableList<BiddingModelNoItemVo>.
         * getProductListTechTable returns the same type.
         */
        fun getModelListByProject(
            params: TableIdParam2,
            responseModel: ResponseMoldel<MutableList<BiddingModelNoItemVo>>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_MODEL_LIST_BY_PROJECT,
                Gson().toJson(param1),
                object : HttpResponseHandler<MutableList<BiddingModelNoItemVo>>(responseModel) {}
            )
        }

        /**
         * Sends an IdListParam, the type deleteTechCompList also uses, and returns the same
         * MutableList<BiddingModelNoItemVo> as getModelListByProject.
         */
        fun getProductListTechTable(
            params: IdListParam,
            responseModel: ResponseMoldel<MutableList<BiddingModelNoItemVo>>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_PRODUCT_LIST_TECH_TABLE,
                Gson().toJson(param1),
                object : HttpResponseHandler<MutableList<BiddingModelNoItemVo>>(responseModel) {}
            )
        }

        /**
         * Takes a ScoreHospitalLevelParam and returns a ScoreHospitalLevelVo.
         * getScoreHospitalLevelDetails sends the same param type.
         */
        fun getScoreHospitalLevel(
            params: ScoreHospitalLevelParam,
            responseModel: ResponseMoldel<ScoreHospitalLevelVo>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_SCORE_HOSPITAL_LEVEL,
                Gson().toJson(param1),
                object : HttpResponseHandler<ScoreHospitalLevelVo>(responseModel) {}
            )
        }
        /**
         * Takes the same ScoreHospitalLevelParam as getScoreHospitalLevel, but the reply is a
         * GeneralModelPageVo of ScoreHospitalLevelDetailVo.
         */
        fun getScoreHospitalLevelDetails(
            params: ScoreHospitalLevelParam,
            responseModel: ResponseMoldel<GeneralModelPageVo<ScoreHospitalLevelDetailVo>>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_SCORE_HOSPITAL_LEVEL_DETAILS,
                Gson().toJson(param1),
                object : HttpResponseHandler<GeneralModelPageVo<ScoreHospitalLevelDetailVo>>(responseModel) {}
            )
        }

        /**
         * The url comes first and is nullable. The caller picks the endpoint that receives the
         * TableIdParam3 and returns a List<Cell>.
         */
        fun getTechHospitalSpecRecord(
            url: String?,
            params: TableIdParam3,
            responseModel: ResponseMoldel<List<Cell>>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            // A null url reaches postRest as is, because no check is made in this function.
            HttpComponent.postRest(
                url,
                Gson().toJson(param1),
                object : HttpResponseHandler<List<Cell>>(responseModel) {}
            )
        }

        /**
         * Sends a TableIdParam4 and returns one Cell. saveTechCompDetail takes and returns Cell,
         * so a cell read here can be edited and saved without conversion.
         */
        fun getTechCompDetail(
            params: TableIdParam4,
            responseModel: ResponseMoldel<Cell>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_TECH_COMP_DETAIL,
                Gson().toJson(param1),
                object : HttpResponseHandler<Cell>(responseModel) {}
            )
        }

        /**
         * Takes a nullable Cell, which goes to setParams without a check, and parses a Cell back
         * from API_BIDDING_SAVE_TECH_COMP_DETAIL.
         */
        fun saveTechCompDetail(
            params: Cell?,
            responseModel: ResponseMoldel<Cell>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_SAVE_TECH_COMP_DETAIL,
                Gson().toJson(param1),
                object : HttpResponseHandler<Cell>(responseModel) {}
            )
        }

        /**
         * Sends a TcrListParam to API_BIDDING_SAVE_SPEC_FEED_BACK and reads a String.
         */
        fun saveSpecFeedBack(
            params: TcrListParam,
            responseModel: ResponseMoldel<String>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_SAVE_SPEC_FEED_BACK,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Sends a TableIdParam5. removeEnterpriseCorpRedDot takes the same type but posts to
         * API_BIDDING_ENTERPRISE_REMOVE_RED_DOT.
         */
        fun removeComparisonRedDot(
            params: TableIdParam5,
            responseModel: ResponseMoldel<String>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_COMPARISON_REMOVE_RED_DOT,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * This function, verifyParam and fillDetail all send the same TableIdParam6, so one object
         * can serve all three. The replies differ: List<Cell> here, VerifyVo and FillDetailVo in
         * the other two.
         */
        fun searchParamInfoByName(
            params: TableIdParam6,
            responseModel: ResponseMoldel<List<Cell>>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_SEARCH_PARAM_INFO_BY_NAME,
                Gson().toJson(param1),
                object : HttpResponseHandler<List<Cell>>(responseModel) {}
            )
        }

        /**
         * Sends the same TableIdParam6 as searchParamInfoByName and parses the reply into a
         * VerifyVo.
         */
        fun verifyParam(
            params: TableIdParam6,
            responseModel: ResponseMoldel<VerifyVo>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_VERIFY_PARAME,
                Gson().toJson(param1),
                object : HttpResponseHandler<VerifyVo>(responseModel) {}
            )
        }

        /**
         * Sends the same TableIdParam6 again and parses the reply into a FillDetailVo.
         */
        fun fillDetail(
            params: TableIdParam6,
            responseModel: ResponseMoldel<FillDetailVo>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_FILL_DETAIL,
                Gson().toJson(param1),
                object : HttpResponseHandler<FillDetailVo>(responseModel) {}
            )
        }

        /**
         * Sends a TableIdParam7, the type deleteTechCompRecord also takes, and parses a
         * RedDotCountVo.
         */
        fun getRedDotCount(
            params: TableIdParam7,
            responseModel: ResponseMoldel<RedDotCountVo>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_RED_DOT_COUNT,
                Gson().toJson(param1),
                object : HttpResponseHandler<RedDotCountVo>(responseModel) {}
            )
        }

        /**
         * Has the same TableIdParam5 input and String result as removeComparisonRedDot. Only the
         * URL constant differs.
         */
        fun removeEnterpriseCorpRedDot(
            params: TableIdParam5,
            responseModel: ResponseMoldel<String>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_ENTERPRISE_REMOVE_RED_DOT,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Takes the TableIdParam7 type that getRedDotCount sends and reads only a String from
         * API_BIDDING_DELETE_TECH_COMP_RECORD.
         */
        fun deleteTechCompRecord(

            params: TableIdParam7,
            responseModel: ResponseMoldel<String>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_DELETE_TECH_COMP_RECORD,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

        /**
         * Sends an IdAIParam and reads a raw String. It is the counterpart of getTenderAiStatus,
         * which uses a TenderAiStatusParam and another constant.
         */
        fun getAiStatus(
            params: IdAIParam,
            responseModel: ResponseMoldel<String>
        ){
            var param1 = BaseParam<Any>()
            param1.setParams<Any>(params)
            BaseRequestEntityBuilder.buildCommonParam<Any>(param1)
            HttpComponent.postRest(
                BiddingApi.API_BIDDING_GET_AI_STATUS,
                Gson().toJson(param1),
                object : HttpResponseHandler<String>(responseModel) {}
            )
        }

    }
}
