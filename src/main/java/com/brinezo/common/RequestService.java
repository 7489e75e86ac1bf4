/*
 * Declares the HTTP endpoints the app calls as a Retrofit service interface. Retrofit builds the
 * implementation from the annotations, and each method returns a Call that sends nothing until the
 * caller executes or enqueues it. Relative paths, including those under wy/, bbs/ and work/,
 * resolve against the base URL the Retrofit instance was built with. GET methods put their
 * arguments in the query string, FormUrlEncoded POST methods send them as form fields, and
 * Multipart methods send a map of named request bodies. The payment comments number a three-step
 * order: commitPropertyCosts, then getPayParams, then notifyPayPropertyCostsFailed.
 */
package com.brinezo.common;

import android.support.annotation.NonNull;

import com.brinezo.bean.response.Response_AddressList;
import com.brinezo.bean.response.Response_AffrimOrders;
import com.brinezo.bean.response.Response_Base;
import com.brinezo.bean.response.Response_Base_NoData;
import com.brinezo.bean.response.Response_CartInfoList;
import com.brinezo.bean.response.Response_CataFrequencylog;
import com.brinezo.bean.response.Response_Catalog;
import com.brinezo.bean.response.Response_ClassifyList;
import com.brinezo.bean.response.Response_CommentList;
import com.brinezo.bean.response.Response_CommintWorkOrder;
import com.brinezo.bean.response.Response_CommitPropertyCosts;
import com.brinezo.bean.response.Response_Expressfree;
import com.brinezo.bean.response.Response_GetAdvertisement;
import com.brinezo.bean.response.Response_GetAllCompany;
import com.brinezo.bean.response.Response_GetAllRoomInfo;
import com.brinezo.bean.response.Response_GetAvatar;
import com.brinezo.bean.response.Response_GetBBSArticleDetail;
import com.brinezo.bean.response.Response_GetBBSArticleList;
import com.brinezo.bean.response.Response_GetBBSCategory;
import com.brinezo.bean.response.Response_GetBBSCommentList;
import com.brinezo.bean.response.Response_GetBBSPage;
import com.brinezo.bean.response.Response_GetBanner;
import com.brinezo.bean.response.Response_GetBondCompany;
import com.brinezo.bean.response.Response_GetBoundCommunity;
import com.brinezo.bean.response.Response_GetBuildingInfo;
import com.brinezo.bean.response.Response_GetCommunity;
import com.brinezo.bean.response.Response_GetCompanyAndCommunity;
import com.brinezo.bean.response.Response_GetNoticeNum;
import com.brinezo.bean.response.Response_GetNotification;
import com.brinezo.bean.response.Response_GetPayParam;
import com.brinezo.bean.response.Response_GetPaymentRecord;
import com.brinezo.bean.response.Response_GetPaymentRecord_Item;
import com.brinezo.bean.response.Response_GetPaymentRecord_Receipt;
import com.brinezo.bean.response.Response_GetPropertyCosts;
import com.brinezo.bean.response.Response_GetPropertyCostsDetail;
import com.brinezo.bean.response.Response_GetRoomInfo;
import com.brinezo.bean.response.Response_GetServiceRecord;
import com.brinezo.bean.response.Response_GetServiceRecordDetail;
import com.brinezo.bean.response.Response_GetVersion;
import com.brinezo.bean.response.Response_GoodInfo;
import com.brinezo.bean.response.Response_GoodInfoList;
import com.brinezo.bean.response.Response_Login;
import com.brinezo.bean.response.Response_OrderInfo;
import com.brinezo.bean.response.Response_ProvinceList;
import com.brinezo.bean.response.Response_ResetPassword;
import com.brinezo.bean.response.Response_SpecDataInfo;
import com.brinezo.bean.response.Response_SpecGoodsInfo;
import com.brinezo.bean.response.Response_SpecVerificationInfo;
import com.brinezo.bean.response.Response_SubOrderInfo;
import com.brinezo.bean.response.Response_WorkOrderType;
import com.brinezo.bean.response.Response_XqList;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Several paths serve more than one method, so the arguments tell the calls apart.
 * AppAddressOperation.action backs setAddressDel over GET and both saveAddress and updateAddress
 * over POST, each passing a type string. wy/appRoomQuery.action backs the three add-house lookups,
 * told apart by an int type. wy/visit.action takes GET for records and POST for evaluations.
 * updateAddress puts addressId in the query string and the rest in the form body. downloadAPKFile
 * ignores the base URL and takes a full URL. Streaming lets the APK body be read as a stream
 * instead of buffered whole in memory.
 */
public interface RequestService {

    /**
     * 检测版本更新
     **/
    @GET("wy/AppApkQuery.action")
    Call<Response_GetVersion> checkVersion(@Query("versiontypecode") @NonNull String appType);

    /**
     * 下载apk
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadAPKFile(@Url @NonNull String downloadPath);

    /**
     * 获取短信验证码校验码
     */
    @FormUrlEncoded
    @POST("AppMessage.action")
    Call<Response_Base_NoData> getValidateCode(@Field("mobile") @NonNull String phoneNum,
                                               @Field("type") @NonNull int type);

    /**
     * 验证手机验证码
     */
    @FormUrlEncoded
    @POST("AppVerifyMessage.action")
    Call<Response_Base_NoData> verifyValidateCode(@Field("mobile") @NonNull String phoneNum,
                                                  @Field("code") @NonNull String validateCode);

    /**
     * 获取省份信息
     */
    @GET("AppProvinceList.action")
    Call<Response_ProvinceList> getProvinceList();

    /**
     * 获取市信息
     */
    @GET("AppCityByProvince.action")
    Call<Response_ProvinceList> getCityList(@Query("area_id") @NonNull String area_id);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("AppLogin.action")
    Call<Response_Login> doLogin(@Field("member_name") @NonNull String member_name,
                                 @Field("member_passwd") @NonNull String member_passwd);

    /**
     * 新用户注册接口
     */
    @FormUrlEncoded
    @POST("AppRegister.action")
    Call<Response_Login> doLogon(@Field("member_MobileNum") @NonNull String member_MobileNum,
                                 @Field("member_passwd") @NonNull String member_passwd,
                                 @Field("member_truename") @NonNull String member_truename);

    /**
     * 密码重置接口
     */
    @FormUrlEncoded
    @POST("AppForgetPassword.action")
    Call<Response_ResetPassword> doPassword(@Field("member_MobileNum") @NonNull String member_MobileNum,
                                            @Field("member_passwd") @NonNull String member_passwd,
                                            @Field("member_truename") @NonNull String member_truename);





    /**
     * 获取商品分类
     * */
    @GET("AppCatalogList.action")
    Call<Response_Catalog> getCatalogList();

    /**
     * 获取商品分类
     * */
    @GET("AppCatalogList.action")
    Call<Response_Catalog> getCatalogList(@Query("pid") @NonNull String pid);


    /**
     * 获取商城图片
     * */
    @GET("AppAdsense.action")
    Call<Response_GetAdvertisement> getAdvertisement(@Query("purpose") @NonNull String purpose);

    /**
     * 获取商品列表
     * */
    @FormUrlEncoded
    @POST("AppProductList.action")
    Call<Response_GoodInfoList> getGoodInfoList(@Field("gc_id") @NonNull String catalogFatherId,
                                                @Field("goods_name") @NonNull String goods_name,
                                                @Field("community_id") @NonNull String community_id,
                                                @Field("goods_id") @NonNull String goods_id,
                                                @Field("tenement_id") @NonNull String tenement_id,
                                                @Field("offset") @NonNull int offset,
                                                @Field("pageSize") @NonNull int pageSize
    );

    /**
     * 获取商品详情
     * */
    @GET("AppProductDetail.action")
    Call<Response_GoodInfo> getGoodInfo(@Query("goods_id") @NonNull String goodId);


    /**
     * 获取商品规格
     * */
    @FormUrlEncoded
    @POST("AppProductSpecifications.action")
    Call<Response_SpecDataInfo> getSpecList(@Field("productID") @NonNull String productID);


    /**
     * 获取商品库存
     * */
    @FormUrlEncoded
    @POST("AppProductSpec.action")
    Call<Response_SpecVerificationInfo> getProductSpec(@Field("color") @NonNull String color,
                                                       @Field("size") @NonNull String size,
                                                       @Field("productID") @NonNull String productID);

    /**
     * 获取收货地址列表
     * */
    @GET("AppAddressList.action")
    Call<Response_AddressList> getAddressList(@Query("account") @NonNull String account);

    /**
     * 获取当前地址是否偏远地区及运费
     * */
    @GET("AppExpressfree.action")
    Call<Response_Expressfree> setExpressfree(@Query("province_id") @NonNull String province_id,
                                              @Query("store_id") @NonNull String store_id);
    /**
     * 设置默认地址
     * */
    @GET("AppAddressDefault.action")
    Call<Response_Base> setAddressDefault(@Query("account") @NonNull String account,
                                                   @Query("addressId") @NonNull String addressId);

    /**
     * 删除地址
     * */
    @GET("AppAddressOperation.action")
    Call<Response_Base> setAddressDel(@Query("type") @NonNull String type,
                                          @Query("addressId") @NonNull String addressId);

    /**
     * 保存收货地址
     * */
    @FormUrlEncoded
    @POST("AppAddressOperation.action")
    Call<Response_Base> saveAddress(@Field("type") @NonNull String type,
                                    @Field("name") @NonNull String name,
                                    @Field("address") @NonNull String address,
                                    @Field("phone") @NonNull String phone,
                                    @Field("pcadetail") @NonNull String pcadetail,
                                    @Field("account") @NonNull String account,
                                    @Field("province") @NonNull String province,
                                    @Field("city") @NonNull String city,
                                    @Field("area") @NonNull String area,
                                    @Field("communityId") @NonNull String communityId
                                    );

    /**
     * 修改收货地址
     * */
    @FormUrlEncoded
    @POST("AppAddressOperation.action")
    Call<Response_Base> updateAddress(@Field("type") @NonNull String type,
                                      @Query("addressId") @NonNull String addressId,
                                      @Field("name") @NonNull String name,
                                      @Field("address") @NonNull String address,
                                      @Field("phone") @NonNull String phone,
                                      @Field("pcadetail") @NonNull String pcadetail,
                                      @Field("province") @NonNull String province,
                                      @Field("city") @NonNull String city,
                                      @Field("area") @NonNull String area,
                                      @Field("communityId") @NonNull String communityId);

    /**
     * 获取购物车信息
     * */
    @GET("AppProductByCart.action")
    Call<Response_CartInfoList> getProductByCart(@Query("good_id") @NonNull String good_id);

    /**
     * 商品下单
     * */
    @FormUrlEncoded
    @POST("AppInsertOrder.action")
    Call<Response_OrderInfo> postAppInsertOrder(@Field("goods_id") @NonNull String goodsId,
                                                @Field("userId") @NonNull String account,
                                                @Field("expressfree") @NonNull String expressfee,
                                                @Field("selectAddressID") @NonNull String subAddressId,
                                                @Field("goods_num") @NonNull String goods_num);

    /**
     * 获取订单列表
     * */
    @GET("AppOrderList.action")
    Call<Response_SubOrderInfo> getAppOrderList(@Query("account") @NonNull String account,
                                                @Query("status") @NonNull String status,
                                                @Query("offset") @NonNull int offset,
                                                @Query("pageSize") @NonNull int pageSize);

    /**
     * 获取订单数据详情
     * */
    @GET("AppOrderListById.action")
    Call<Response_AffrimOrders> AppOrderListById(@Query("orderID") @NonNull String orderID);

    /**
     * 获取订单付款信息
     * */
    @FormUrlEncoded
    @POST("AppGetPayStrByOrderId.action")
    Call<Response_Base> AppGetPayStrByOrderId(@Field("orderID") @NonNull String orderID);

    /**
     * 取消订单
     * */
    @GET("AppOrderOperation.action")
    Call<Response_Base> AppOrderOperation(@Query("orderDetail_id") @NonNull String orderDetailId);

    /**
     * 单个商品详情
     * */
    @GET("AppSpecByProduct.action")
    Call<Response_SpecGoodsInfo> AppSpecByProduct(@Query("productID") @NonNull String productID);

    /**
     * 订单商品列表
     * */
    @GET("AppOrderByProduct.action")
    Call<Response_GoodInfoList> AppOrderByProduct(@Query("order_id") @NonNull String order_id);

    /**
     * 获取物流信息
     * */
    @GET("AppDeliveryByMessage.action")
    Call<Response_Base> AppDeliveryByMessage(@Query("orderDetailId") @NonNull String orderDetailId);

    /**
     * 获取商品评论
     * */
    @FormUrlEncoded
    @POST("AppCommentList.action")
    Call<Response_CommentList> getCommentList(@Field("productID") @NonNull String productID);

    /**
     * 用户评论
     * */
    @FormUrlEncoded
    @POST("AppCommentAdd.action")
    Call<Response_Base> AppCommentAdd(@Field("productID") @NonNull String productID,
                                           @Field("userId") @NonNull String userId,
                                           @Field("orderId") @NonNull String orderId,
                                           @Field("orderdetailid") @NonNull String orderdetailid,
                                           @Field("content") @NonNull String content);

    /**
     * 修改用户信息
     * */
    @FormUrlEncoded
    @POST("AppSettingEdit.action")
    Call<Response_Login> changeNamePassword(@Field("account") @NonNull String account,
                                            @Field("name") @NonNull String name,
                                            @Field("password") @NonNull String password);

    /**
     * 获取轮播图
     * */
    @GET("AppIndexImg.action")
    Call<Response_GetBanner>  getBanner(@Query("purpose") @NonNull String purpose);

    /**
     * 获取物管轮播图
     * */
    @GET("wy/AppIndexImg.action")
    Call<Response_GetBanner>  getBanner_wy(@Query("purpose") @NonNull String purpose);

    /**
     * 获取物管小区
     * */
    @GET("wy/AppCommunityListByOrgId.action")
    Call<Response_XqList> getXQList(@Query("companyId") @NonNull String companyId);


    /**
     * 已绑房产列表
     * */
    @GET("wy/appBindRoomQuery.action")
    Call<Response_GetRoomInfo> getBindRoom(@Query("companyId") @NonNull String companyId,
                                            @Query("phone") @NonNull String phone);


    /**
     * 解除房产绑定
     * */
    @FormUrlEncoded
    @POST("wy/appUnBindRoom.action")
    Call<Response_Base> deleteBoundHouse(@Field("companyId") @NonNull String companyId,
                                          @Field("phone") @NonNull String phone,
                                          @Field("roomId") @NonNull String roomId);

    /**
     * 绑定新房产
     * */
    @FormUrlEncoded
    @POST("wy/appBindRoom.action")
    Call<Response_Base_NoData> saveNewHouse(@Field("companyId") @NonNull String companyId,
                                          @Field("phone") @NonNull String phone,
                                          @Field("roomId") @NonNull String roomId,
                                          @Field("userName") @NonNull String userName);


    /**
     * 获取公司小区
     * */
    @GET("wy/AppCommunityListByOrgId.action")
    Call<Response_GetCommunity> getCommunityByCompanyId(@Query("companyId") @NonNull String companyId);


    /**
     * 获取公司所有小区楼栋数
     * */
    @GET("wy/appRoomQuery.action")
    Call<Response_GetBuildingInfo> getBuilding_addHouse(@Query("companyId") @NonNull String companyId,
                                                        @Query("comId") @NonNull String comId,
                                                        @Query("type") @NonNull int type);

    /**
     * 获取公司所有小区楼栋的单元数
     * */
    @GET("wy/appRoomQuery.action")
    Call<Response_GetCommunity> getCommunity_addHouse(@Query("companyId") @NonNull String companyId,
                                                        @Query("type") @NonNull int type);

    /**
     * 获取公司单元房号
     * */
    @GET("wy/appRoomQuery.action")
    Call<Response_GetAllRoomInfo> getRoom_addHouse(@Query("companyId") @NonNull String companyId,
                                                   @Query("comId") @NonNull String comId,
                                                   @Query("floorId") @NonNull String floorId,
                                                   @Query("type") @NonNull int type);



    /**
     * 物管服务人员评价
     * */
    @FormUrlEncoded
    @POST("wy/visit.action")
    Call<Response_Base> commitServiceEvaluation(@Field("companyId") @NonNull String companyId,
                                                @Field("userId") @NonNull String userId,
                                                @Field("type") @NonNull String type,
                                                @Field("serviceid") @NonNull String serviceid,
                                                @Field("visitContent") @NonNull String visitContent,
                                                @Field("customScore") @NonNull int customScore);

    /**
     * 物管通知消息列表
     * */
    @GET("wy/appNoticeQuery.action")
    Call<Response_GetNotification> getNotification(@Query("companyId") @NonNull String companyId,
                                                        @Query("phone") @NonNull String phone,
                                                        @Query("offset") @NonNull int offset,
                                                        @Query("pageSize") @NonNull int pageSize);
    /**
     * 改变通知消息阅读状态
     * */
    @FormUrlEncoded
    @POST("wy/appNoticeRead.action")
    Call<Response_Base_NoData> changeNotificationStatus(@Field("companyId") @NonNull String companyId,
                                                        @Field("account") @NonNull String account,
                                                        @Field("noticeId") @NonNull String noticeId);


    /**
     * 获取通知角标数字
     * */
    @FormUrlEncoded
    @POST("wy/appGetSubscript.action")
    Call<Response_GetNoticeNum> getNoticeNum(@Field("userId") @NonNull String userId,
                                             @Field("companyId") @NonNull String companyId);

    /**
     * 清除通知角标数字
     * */
    @FormUrlEncoded
    @POST("wy/AppSubscriptClear.action")
    Call<Response_Base_NoData> clearNoticeNum(@Field("userId") @NonNull String userId,
                                              @Field("companyId") @NonNull String companyId,
                                              @Field("type") @NonNull String type,
                                              @Field("flag") @NonNull String flag);

    /**
     * 物管服务分类列表
     * */
    @GET("AppGetServiceMsg.action")
    Call<Response_ClassifyList> AppGetServiceMsg(@Query("catalogId") @NonNull String catalogId,
                                                        @Query("communityId") @NonNull String communityId,
                                                        @Query("companyId") @NonNull String companyId,
                                                        @Query("pageSize") @NonNull int pageSize,
                                                        @Query("offset") @NonNull int offset);
    /**
     * 服务热度加1
     * */
    @FormUrlEncoded
    @POST("AppServiceViewTime.action")
    Call<Response_CataFrequencylog> getCataFrequencylog(@Field("serviceId") @NonNull int serviceId);

    /**
     * 物管获取服务评价列表
     * */
    @GET("wy/visit.action")
    Call<Response_GetServiceRecord> getServiceRecord(@Query("companyId") @NonNull String companyId,
                                                        @Query("type") @NonNull String type,
                                                        @Query("isVisit") @NonNull String isVisit,
                                                        @Query("account") @NonNull String account,
                                                        @Query("offset") @NonNull int offset,
                                                        @Query("pageSize") @NonNull int pageSize);
    /**
     * 物管获取服务评价详情
     * */
    @GET("wy/visitDetail.action")
    Call<Response_GetServiceRecordDetail> getServiceRecordDetail(@Query("companyId") @NonNull String companyId,
                                                        @Query("serviceId") @NonNull String serviceId);

    /**
     * 获取账号已绑定的公司信息
     * */
    @GET("wy/getBindCompanyQuery.action")
    Call<Response_GetBondCompany> getBondCompany(@Query("account") @NonNull String account);

    /**
     * 获取所有公司信息
     *
     * */
    @GET("wy/AppCompanyQueryAll.action")
    Call<Response_GetAllCompany> getAllCompany();

    /**
     * 现场提交建议和投诉
     * */
    @FormUrlEncoded
    @POST("wy/appCprAdd.action")
    Call<Response_CommintWorkOrder> commitWorkOrder(@Field("companyId") @NonNull String companyId,
                                                        @Field("roomId") @NonNull String roomId,
                                                        @Field("tsbxlx") @NonNull String tsbxlx,
                                                        @Field("phone") @NonNull String phone,
                                                        @Field("userId") @NonNull String userId,
                                                        @Field("reporter") @NonNull String reporter,
                                                        @Field("typeId") @NonNull String type,
                                                        @Field("title") @NonNull String title,
                                                        @Field("description") @NonNull String description);
    /**
     * 现场获取已绑房产公司及其所属房产
     * */
    @GET("work/AppGetCompanyAndCommunity.action")
    Call<Response_GetCompanyAndCommunity> getCompanyAndCommunityInfo();

    /**
     * 获取现场投诉与报修分类列表
     * */
    @GET("work/AppCprType.action")
    Call<Response_WorkOrderType> getWorkOrderType(@Query("companyId") @NonNull String companyId,
                                                        @Query("type") @NonNull String type);

    /**
     * 上传现场提交建议和投诉照片
     * */
    @Multipart
    @POST("wy/uploadCprImage.action")
    Call<Response_Base> uploadWorkOrderPic(
            @PartMap @NonNull Map<String, RequestBody> cprImg);


    /**
     * 物管个人页面（账单记录列表）
     * */
    @GET("wy/appGetFee.action")
    Call<Response_GetPropertyCosts> getPropertyCosts(@Query("companyId") @NonNull String companyId,
                                                        @Query("houseId") @NonNull String houseId);
    /**
     * 物管个人费用列表选项（账单详情）
     * */
    @GET("wy/appGetFeeDetail.action")
    Call<Response_GetPropertyCostsDetail> getPropertyCostsDetail(@Query("companyId") @NonNull String companyId,
                                                                 @Query("orderId") @NonNull String orderId);

    /**
     * 费用支付第一步（提交账单信息）
     * */
    @FormUrlEncoded
    @POST("wy/appInsertOrder.action")
    Call<Response_CommitPropertyCosts> commitPropertyCosts(@Field("companyId") @NonNull String companyId,
                                                           @Field("houseId") @NonNull String houseId,
                                                           @Field("generateDetailIds") @NonNull String generateDetailIds,
                                                           @Field("prepaid") @NonNull String prepaid,
                                                           @Field("totalPay") @NonNull String totalPay);
    /**
     * 费用支付第二步（获取支付所需参数）
     * */
    @FormUrlEncoded
    @POST("wy/doPayAndroid.action")
    Call<Response_GetPayParam> getPayParams(@Field("companyId") @NonNull String companyId,
                                            @Field("payType") @NonNull String payType,
                                            @Field("orderId") @NonNull String orderId,
                                            @Field("dbName") @NonNull String dbName);
    /**
     * 商城订单获取支付所需参数
     * */
    @FormUrlEncoded
    @POST("doPay.action")
    Call<Response_GetPayParam> getPayParams_shop(@Field("payType") @NonNull String payType,
                                                 @Field("orderId") @NonNull String orderId);
    /**
     * 费用支付第三步（提交支付结果）
     * */
    @FormUrlEncoded
    @POST("wy/appOrderCompletion.action")
    Call<Response_Base> notifyPayPropertyCostsFailed(@Field("companyId") @NonNull String companyId,
                                                     @Field("out_trade_no") @NonNull String out_trade_no);

    /**
     * 个人按照物业账单缴费记录详情
     * */
    @GET("wy/AppFeeChargeDetail.action")
    Call<Response_GetPaymentRecord_Receipt> getPaymentRecord_receipt(@Query("companyId") @NonNull String companyId,
                                                                     @Query("chargeId") @NonNull String chargeId);

    /**
     * 个人按照账单类别缴费记录报表
     * */
    @GET("wy/AppFeeChargeReport.action")
    Call<Response_GetPaymentRecord_Item> getPaymentRecord_item(@Query("companyId") @NonNull String companyId,
                                                               @Query("chargeId") @NonNull String chargeId);

    /**
     * 个人缴费记录
     * */
    @GET("wy/appFeeChargeList.action")
    Call<Response_GetPaymentRecord> getPaymentRecord(@Query("companyId") @NonNull String companyId,
                                                     @Query("userId") @NonNull String userId,
                                                     @Query("offset") @NonNull int offset,
                                                     @Query("pageSize") @NonNull int pageSize);
    /**
     * 个人获取用户头像
     * */
    @GET("wy/getUserAvator.action")
    Call<Response_GetAvatar> getUserAvatar(@Query("account") @NonNull String account);
    /**
     * 个人上传用户头像
     * */
    @Multipart
    @POST("uploadUserAvator.action")
    Call<Response_Base> uploadAvatarPic( @PartMap @NonNull Map<String, RequestBody> avatarImg);

    /**
     * 获取论坛板块
     * */
    @GET("bbs/getCategroyList.action")
    Call<Response_GetBBSCategory> getBBSCategory(@Query("companyId") @NonNull String companyId,
                                            @Query("commId") @NonNull String commId);

    /**
     * 获取论坛（绑定小区）
     * */
    @GET("bbs/queryBindCommList.action")
    Call<Response_GetBoundCommunity> getBBSBoundCommunity(@Query("companyId") @NonNull String companyId,
                                            @Query("account") @NonNull String account);

    /**
     * 论坛（帖子列表）
     * */
    @GET("bbs/queryTopicList.action")
    Call<Response_GetBBSArticleList> getBBSArticleList(@Query("companyId") @NonNull String companyId,
                                                     @Query("commId") @NonNull String commId,
                                                     @Query("categroyId") @NonNull String categroyId,
                                                     @Query("offset") @NonNull int offset,
                                                     @Query("pageSize") @NonNull int pageSize);

    /**
     * 论坛（搜索帖子列表）
     * */
    @FormUrlEncoded
    @POST("bbs/queryTopicList.action")
    Call<Response_GetBBSArticleList> searchBBSArticleList(@Field("companyId") @NonNull String companyId,
                                                           @Field("commId") @NonNull String commId,
                                                           @Field("categroyId") @NonNull String categroyId,
                                                           @Field("key") @NonNull String key,
                                                           @Field("offset") @NonNull int offset,
                                                           @Field("pageSize") @NonNull int pageSize);

    /**
     * 论坛（获取论坛页面数据）
     * */
    @GET("bbs/getCatagoryByComId.action")
    Call<Response_GetBBSPage> getBBSPageInfo(@Query("companyId") @NonNull String companyId,
                                             @Query("account") @NonNull String account);

    /**
     * 论坛（帖子详情）
     * */
    @GET("bbs/getTopic.action")
    Call<Response_GetBBSArticleDetail> getBBSArticleDetail(@Query("companyId") @NonNull String companyId,
                                                           @Query("topicId") @NonNull String topicId,
                                                           @Query("userName") @NonNull String userName,
                                                           @Query("userId") @NonNull String userId);

    /**
     * 论坛（评论或回复文章）
     * */
    @FormUrlEncoded
    @POST("bbs/saveReplay.action")
    Call<Response_Base> commentArticleOrReplay(@Field("companyId") @NonNull String companyId,
                                               @Field("account") @NonNull String account,
                                               @Field("userName") @NonNull String userName,
                                               @Field("topicId") @NonNull String topicId,
                                               @Field("content") @NonNull String content,
                                               @Field("replayConcent") @NonNull String replayConcent);

    /**
     * 论坛（举报评论或回复文章）
     * */
    @FormUrlEncoded
    @POST("bbs/informTopic.action")
    Call<Response_Base_NoData> reportArticleOrReplay(@Field("companyId") @NonNull String companyId,
                                                    @Field("topicId") @NonNull String topicId,
                                                    @Field("account") @NonNull String account,
                                                    @Field("userName") @NonNull String userName);

    /**
     * 论坛（评论列表）
     * */
    @GET("bbs/queryReplayList.action")
    Call<Response_GetBBSCommentList> getBBSCommentList(@Query("companyId") @NonNull String companyId,
                                                  @Query("topicId") @NonNull String topicId,
                                                   @Query("offset") @NonNull int offset,
                                                   @Query("pageSize") @NonNull int pageSize);
    /**
     * 论坛（发帖）
     * */
    @FormUrlEncoded
    @POST("bbs/saveTopic.action")
    Call<Response_Base> postNewArticle(@Field("companyId") @NonNull String companyId,
                                       @Field("account") @NonNull String account,
                                       @Field("commId") @NonNull String commId,
                                       @Field("categroyId") @NonNull String categroyId,
                                       @Field("tUser") @NonNull String tUser,
                                       @Field("topicTitle") @NonNull String topicTitle,
                                       @Field("content") @NonNull String content);

}
