/*
 * Declares the HTTP endpoints of a shop, wallet, red-packet and group-chat backend as one Retrofit
 * interface. Each method pairs an HTTP verb and a relative path with its parameters and returns an
 * RxJava Observable of a BaseResponseBean that wraps the typed payload. @Query arguments go into
 * the URL, @Body objects become the request body, and the two multipart methods upload images as
 * form parts. The methods share no state and need no call order, although some naturally pair up,
 * such as reading and then editing user info on the same path.
 */
package com.evtania.linlin.api;

import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.bean.request.AppointmentRequest;
import com.evtania.linlin.bean.request.BusinessStoreRequest;
import com.evtania.linlin.bean.request.CreateRedpkgRequest;
import com.evtania.linlin.bean.request.ForgetPasswordRequest;
import com.evtania.linlin.bean.request.IdCardAuthRequest;
import com.evtania.linlin.bean.request.LoginRequest;
import com.evtania.linlin.bean.request.NearbyRequest;
import com.evtania.linlin.bean.request.QucikRegisterRequest;
import com.evtania.linlin.bean.request.RegisterRequest;
import com.evtania.linlin.bean.request.UpdatePasswordRequest;
import com.evtania.linlin.bean.request.UserInfoEditRequest;
import com.evtania.linlin.bean.response.AdvertBean;
import com.evtania.linlin.bean.response.AppIndexWebBean;
import com.evtania.linlin.bean.response.AuthInfoBean;
import com.evtania.linlin.bean.response.BannerBean;
import com.evtania.linlin.bean.response.BusinessStoreBean;
import com.evtania.linlin.bean.response.CityBean;
import com.evtania.linlin.bean.response.CreateRedpkgSucBean;
import com.evtania.linlin.bean.response.EmployeeNameBean;
import com.evtania.linlin.bean.response.FollowBean;
import com.evtania.linlin.bean.response.GetRedPkgBean;
import com.evtania.linlin.bean.response.GrabRedPkgBean;
import com.evtania.linlin.bean.response.GroupInfoIMBean;
import com.evtania.linlin.bean.response.GroupMemberBean;
import com.evtania.linlin.bean.response.GroupNumberAndOwnerBean;
import com.evtania.linlin.bean.response.GroupsBean;
import com.evtania.linlin.bean.response.IdCardAuthBean;
import com.evtania.linlin.bean.response.IndustryBean;
import com.evtania.linlin.bean.response.LatelyNoticeBean;
import com.evtania.linlin.bean.response.MallAutoLoginBean;
import com.evtania.linlin.bean.response.MyWalletBean;
import com.evtania.linlin.bean.response.NearbyShop;
import com.evtania.linlin.bean.response.NearbyUserBean;
import com.evtania.linlin.bean.response.OrderNumBean;
import com.evtania.linlin.bean.response.PayAmountBean;
import com.evtania.linlin.bean.response.PayBean;
import com.evtania.linlin.bean.response.PaySecondBean;
import com.evtania.linlin.bean.response.PayStoreDetailBean;
import com.evtania.linlin.bean.response.PersonHomeBean;
import com.evtania.linlin.bean.response.ProductSearchBean;
import com.evtania.linlin.bean.response.ProvinceBean;
import com.evtania.linlin.bean.response.RealNameAuthBean;
import com.evtania.linlin.bean.response.RedpkgBean;
import com.evtania.linlin.bean.response.RedpkgGetDetailBean;
import com.evtania.linlin.bean.response.ShopCartBean;
import com.evtania.linlin.bean.response.ShopDetailBean;
import com.evtania.linlin.bean.response.ShopPageDataBean;
import com.evtania.linlin.bean.response.StoreDataBean;
import com.evtania.linlin.bean.response.StoreDetailBean;
import com.evtania.linlin.bean.response.UploadImageBean;
import com.evtania.linlin.bean.response.UserInfoBean;
import com.evtania.linlin.bean.response.UserInfoEditBean;
import com.evtania.linlin.bean.response.VersionBean;
import com.evtania.linlin.bean.response.WalletBannerBean;
import com.evtania.linlin.bean.response.WalletBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * A Retrofit interface with no implementation of its own. A Retrofit instance generates a proxy
 * for it. With the RxJava 2 call adapter, nothing is sent until an Observable is subscribed, and
 * each subscription sends a separate request, so subscribing twice calls the server twice.
 */
public interface ApiService {
    /**
     * The string ends in '/', and every path below lacks a leading '/'. When these paths are
     * resolved against it, they are appended after "site-api/" instead of replacing that segment.
     * Removing the trailing slash here, or adding a leading one to a path, would change which URL
     * is called.
     */
    public static final String BASE_URL = "https://api.shop.example/site-api/";

    /**
     * Primitive int parameters can never be null, so both "type" and "version" are always present
     * in the query string as decimal text.
     */
    @GET("get-version")
    Observable<BaseResponseBean<VersionBean>> getVersion(@Query("type") int type, @Query("version") int version);

    @GET("redpack/get-rebate-redpack")
    Observable<BaseResponseBean<GetRedPkgBean>> getRebateRedpack(@Query("customerId") int customerId, @Query("advertId") int advertId);

    /**
     * Doubles become text through their string form, so 31.2 is sent as "31.2", and very small
     * magnitudes such as 0.0001 are sent in exponent form as "1.0E-4". A null type is left out of
     * the query entirely.
     */
    @GET("get-nearby-vendor?")
    Observable<BaseResponseBean<NearbyShop>> getNearbyVendor(@Query("xpoint") double xpoint, @Query("ypoint") double ypoint, @Query("type") String type);

    /**
     * Takes exactly the same four query parameters as shopPay further down but calls a different
     * path and returns PayStoreDetailBean instead of PayBean. Callers must pick the method by the
     * response they need.
     */
    @GET("shop-pay-count")
    Observable<BaseResponseBean<PayStoreDetailBean>> getShopPayCount(@Query("shopId") int shopId, @Query("amount") double amount,
                                                            @Query("payMethod") String payMethod, @Query("payType") String payType);

    @GET("im/change-groupowner")
    Observable<BaseResponseBean<Boolean>> changeGroupOwner(@Query("userId") int userId, @Query("groupId") String groupId, @Query("customerId") int customerId);

    @POST("im/batch-joingroup?")
    Observable<BaseResponseBean<Boolean>> batchJoinGroup(@Query("userId") int userId, @Query("groupId") String groupId, @Query("memberIds") List<String> memberIds);

    /**
     * The request object is written as the whole POST body by the converter registered on the
     * Retrofit instance. None of its fields appear in the URL.
     */
    @POST("mall/get-search-shopmall")
    Observable<BaseResponseBean<List<BusinessStoreBean>>> searchShopMall(@Body BusinessStoreRequest request);

    @POST("redpack/create-redpack")
    Observable<BaseResponseBean<CreateRedpkgSucBean>> createRedpkg(@Body CreateRedpkgRequest request);

    @POST("forgetpassword")
    Observable<BaseResponseBean<Boolean>> forgetPassword(@Body ForgetPasswordRequest request);

    @POST("add-mwrealnameauth")
    Observable<BaseResponseBean<IdCardAuthBean>> addRealNameAuth(@Body IdCardAuthRequest request);

    @POST("userlogin")
    Observable<BaseResponseBean<UserInfoBean>> login(@Body LoginRequest request);

    @POST("im/get-nearbyuser")
    Observable<BaseResponseBean<List<NearbyUserBean>>> getNearbyUsers(@Body NearbyRequest request);

    @POST("quickRegister")
    Observable<BaseResponseBean<Boolean>> quickRegister(@Body QucikRegisterRequest request);

    @POST("registuser")
    Observable<BaseResponseBean<Boolean>> register(@Body RegisterRequest request);

    @POST("update-password")
    Observable<BaseResponseBean<Boolean>> updatePassword(@Body UpdatePasswordRequest request);

    @POST("editcustomerinfo")
    Observable<BaseResponseBean<Boolean>> editUserInfo(@Body UserInfoEditRequest request);

    /**
     * The same PayBean type that shopPay returns is sent back here as the request body, so a
     * PayBean received from shopPay can be passed straight in.
     */
    @POST("ehuupay")
    Observable<BaseResponseBean<PaySecondBean>> pay(@Body PayBean payBean);

    /**
     * Mixes both transports: "rebate" travels in the URL while the appointment details travel in
     * the body. A null rebate is simply omitted from the query.
     */
    @POST("myorders/create-appointment")
    Observable<BaseResponseBean<Boolean>> createAppointment(@Query("rebate") String rebate, @Body AppointmentRequest request);

    /**
     * Paging is controlled by the caller through pageNo and pageSize. The name filter is dropped
     * from the URL when null.
     */
    @GET("im/get-groupmemberlist?")
    Observable<BaseResponseBean<List<GroupMemberBean>>> getGroupMembers(@Query("groupId") String groupId, @Query("name") String name, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Each map key becomes the name of its multipart part, and each RequestBody becomes that
     * part's content. The query values still go into the URL, not into the form.
     */
    @POST("upload-imgs?")
    @Multipart
    Observable<BaseResponseBean<List<UploadImageBean>>> uploadImages(@Query("picType") String picType, @Query("model") String model, @PartMap Map<String, RequestBody> images);

    @POST("upload-img?")
    @Multipart
    Observable<BaseResponseBean<UploadImageBean>> uploadImage(@Query("picType") String picType, @Query("model") String model, @Part MultipartBody.Part image);

    /**
     * Like batchJoinGroup, memberIds is expanded into one repeated query parameter per list
     * element.
     */
    @POST("im/quit-group")
    Observable<BaseResponseBean<Boolean>> quitGroup(@Query("groupId") String groupId, @Query("memberIds") List<String> memberIds);

    /**
     * The Java parameter shopCode is sent under the wire name "shopId". The boolean is sent as the
     * text "true" or "false".
     */
    @GET("im/get-focusstatus")
    Observable<BaseResponseBean<Boolean>> getFocusStatus(@Query("userOrShop") boolean userOrShop, @Query("userId") int userId, @Query("friendId") int friendId, @Query("shopId") String shopCode);

    @GET("usercheck?")
    Observable<BaseResponseBean<Boolean>> checkUserExists(@Query("phoneNum") String phoneNum);

    @GET("sendregvalidationcode?")
    Observable<BaseResponseBean<Boolean>> sendRegValidationCode(@Query("phoneNum") String phoneNum);

    @GET("send-bindcode")
    Observable<BaseResponseBean<Boolean>> sendBindCode(@Query("phoneNum") String phoneNum);

    @GET("check-phone")
    Observable<BaseResponseBean<Boolean>> checkPhone(@Query("phoneNum") String phoneNum);

    @GET("shop/get-shop")
    Observable<BaseResponseBean<ShopDetailBean>> getShop(@Query("shopId") String shopId);

    @GET("shoppingcart/del-shopping-cart")
    Observable<BaseResponseBean<Boolean>> deleteShoppingCart(@Query("uuid") String uuid);

    /**
     * Several cart uuids are passed as a single string rather than a List, so the caller must join
     * them into the format the server expects before the call.
     */
    @GET("shoppingcart/checkout-shopping-cart")
    Observable<BaseResponseBean<ArrayList<ShopCartBean>>> checkoutShoppingCart(@Query("uuids") String uuids);

    @GET("im/get-groupinfo")
    Observable<BaseResponseBean<GroupInfoIMBean>> getGroupInfo(@Query("groupId") String groupId);

    @GET("im/get-userdetail")
    Observable<BaseResponseBean<PersonHomeBean>> getUserDetail(@Query("customerId") String customerId);

    /**
     * The wire name here is "libBarCode" with a capital C, while addCartByLibBarcode sends
     * "libBarcode". Query names are case-sensitive text, so each method must keep its own
     * spelling.
     */
    @GET("get-productdetail-bylibbarcode")
    Observable<BaseResponseBean<ProductSearchBean.RecordsBean>> getProductByLibBarcode(@Query("libBarCode") String code);

    @GET("mall/get-industry-byparent")
    Observable<BaseResponseBean<List<IndustryBean>>> getIndustryByParent(@Query("parentCode") String parentCode);

    @GET("update-customer-cash")
    Observable<BaseResponseBean<Integer>> updateCustomerCash(@Query("orderNo") String orderNo);

    /**
     * The PayBean returned here is the type that pay() accepts as its request body.
     */
    @GET("shop-pay")
    Observable<BaseResponseBean<PayBean>> shopPay(@Query("shopId") int shopId, @Query("amount") double amount,
                                         @Query("payMethod") String payMethod, @Query("payType") String payType);

    @POST("im/update-groupname?")
    Observable<BaseResponseBean<Boolean>> updateGroupName(@Query("userId") int userId, @Query("groupId") String groupId, @Query("groupName") String groupName);

    /**
     * All four values, including the ID card and bank card numbers, are placed in the URL query
     * string of this POST rather than in a body.
     */
    @POST("add-autorealnameauth")
    Observable<BaseResponseBean<Boolean>> addAutoRealNameAuth(@Query("phone") String phone, @Query("name") String name, @Query("idcard") String idcard, @Query("bankcard") String bankcard);

    /**
     * yesOrNo carries both directions of one toggle: true and false are sent to the same path as
     * "true" and "false".
     */
    @POST("im/follow-shop")
    Observable<BaseResponseBean<Boolean>> followShop(@Query("shopCode") String shopCode, @Query("yesOrNo") boolean yesOrNo);

    @GET("get-app-indexweb?")
    Observable<BaseResponseBean<AppIndexWebBean>> getAppIndexWeb(@Query("shopCode") int shopCode);

    @GET("im/get-token")
    Observable<BaseResponseBean<String>> getImToken(@Query("userId") int userId);

    @GET("im/get-mygroup")
    Observable<BaseResponseBean<GroupsBean>> getMyGroups(@Query("userId") int userId);

    @GET("im/get-followuser")
    Observable<BaseResponseBean<List<FollowBean>>> getFollowUsers(@Query("userId") int userId);

    @GET("im/get-followshop")
    Observable<BaseResponseBean<List<FollowBean>>> getFollowShops(@Query("userId") int userId);

    @GET("redpack/get-rebate-advert")
    Observable<BaseResponseBean<List<GrabRedPkgBean>>> getRebateAdverts(@Query("customerId") int customerId);

    @GET("redpack/get-customeradvert")
    Observable<BaseResponseBean<List<AdvertBean>>> getCustomerAdverts(@Query("customerId") int customerId);

    @GET("im/get-latelynotice")
    Observable<BaseResponseBean<LatelyNoticeBean>> getLatelyNotice(@Query("noticeId") int noticeId);

    @GET("mall/get-banners")
    Observable<BaseResponseBean<List<BannerBean>>> getBanners(@Query("displayLocation") int displayLocation);

    @GET("mall/get-shopmall")
    Observable<BaseResponseBean<StoreDetailBean>> getShopMall(@Query("shopCode") int shopCode);

    @GET("store/get-storedata")
    Observable<BaseResponseBean<StoreDataBean>> getStoreData(@Query("customerId") int customerId);

    @GET("get-shopdetail")
    Observable<BaseResponseBean<PayStoreDetailBean>> getShopDetail(@Query("shopId") int shopId);

    @POST("im/join-groupbyphone")
    Observable<BaseResponseBean<Boolean>> joinGroupByPhone(@Query("userId") int userId, @Query("groupId") String groupId, @Query("account") String account);

    /**
     * Unlike the List-based member calls, memberIds and noGagIds are each a single string, so the
     * caller builds any multi-member value itself. userId is a String here, not an int.
     */
    @POST("im/set-groupmembergag")
    Observable<BaseResponseBean<Boolean>> setGroupMemberGag(@Query("groupId") String groupId, @Query("memberIds") String memberIds, @Query("noGagIds") String noGagIds, @Query("userId") String userId);

    /**
     * Uses the same yesOrNo toggle as followShop, but identifies the target with a String
     * friendId.
     */
    @POST("im/follow-user")
    Observable<BaseResponseBean<Boolean>> followUser(@Query("friendId") String friendId, @Query("yesOrNo") boolean yesOrNo);

    @POST("update-phone")
    Observable<BaseResponseBean<Boolean>> updatePhone(@Query("customerId") int customerId, @Query("phone") String phone);

    @GET("shoppingcart/update-shopping-cart-quantity")
    Observable<BaseResponseBean<Boolean>> updateCartQuantity(@Query("uuid") String uuid, @Query("quantity") int quantity);

    /**
     * quantity is a String here, while updateCartQuantity takes an int, so the caller converts the
     * number itself.
     */
    @GET("shoppingcart/checkout-shopping-product")
    Observable<BaseResponseBean<ShopCartBean>> checkoutShoppingProduct(@Query("barcode") String barcode, @Query("quantity") String quantity, @Query("shopCode") String shopCode);

    @GET("shoppingcart/add-shopping-cart-libbarcode")
    Observable<BaseResponseBean<Boolean>> addCartByLibBarcode(@Query("shopCode") int shopCode, @Query("libBarcode") String libBarcode);

    @GET("redpack/check-redpack")
    Observable<BaseResponseBean<Boolean>> checkRedpack(@Query("customerId") int customerId, @Query("redPackId") String redPackId);

    @GET("get-register-productlist")
    Observable<BaseResponseBean<ProductSearchBean>> getRegisterProductList(@Query("subject") String subject, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("redpack/get-redpack")
    Observable<BaseResponseBean<RedpkgBean>> getRedpack(@Query("customerId") int customerId, @Query("redPackId") String redPackId);

    @GET("im/get-groupmembernumber")
    Observable<BaseResponseBean<GroupNumberAndOwnerBean>> getGroupMemberNumber(@Query("userId") int userId, @Query("groupId") String groupId);

    @GET("redpack/get-redpackrecord")
    Observable<BaseResponseBean<RedpkgGetDetailBean>> getRedpackRecord(@Query("customerId") int customerId, @Query("redPackId") String redPackId);

    /**
     * The Java name collectIt is sent as "yesOrNo", the same wire name used by the follow toggles.
     */
    @POST("mall/collect-shop")
    Observable<BaseResponseBean<Boolean>> collectShop(@Query("shopCode") int shopCode, @Query("yesOrNo") boolean collectIt);

    /**
     * The parameter validateCode goes out as "validationCode". checkBindCode below uses the same
     * pair of wire names.
     */
    @GET("checkregvalidationcode?")
    Observable<BaseResponseBean<Boolean>> checkRegValidationCode(@Query("validationCode") String validateCode, @Query("phoneNum") String phoneNum);

    @GET("check-bindcode")
    Observable<BaseResponseBean<Boolean>> checkBindCode(@Query("validationCode") String validateCode, @Query("phoneNum") String phoneNum);

    /**
     * Like the other parameterless methods that follow, it sends no arguments of its own. Whatever
     * identifies the user must come from outside this interface.
     */
    @GET("myorders/get-ordersnum-bystatus")
    Observable<BaseResponseBean<OrderNumBean>> getOrdersNumByStatus();

    @GET("getmywalletforindex")
    Observable<BaseResponseBean<WalletBean>> getMyWalletIndex();

    @GET("shop/get-shoppagedata")
    Observable<BaseResponseBean<ShopPageDataBean>> getShopPageData();

    @GET("im/check-isgag")
    Observable<BaseResponseBean<Boolean>> checkGag(@Query("groupId") String groupId, @Query("userId") String userId);

    /**
     * The payload is a plain String rather than a bean.
     */
    @GET("logout")
    Observable<BaseResponseBean<String>> logout();

    @GET("area/get-allprovince")
    Observable<BaseResponseBean<List<ProvinceBean>>> getAllProvinces();

    @GET("get-realnameauthstatus")
    Observable<BaseResponseBean<RealNameAuthBean>> getRealNameAuthStatus();

    @GET("get-realnameauth")
    Observable<BaseResponseBean<AuthInfoBean>> getRealNameAuth();

    @GET("shoppingcart/find-shopping-cart")
    Observable<BaseResponseBean<List<ShopCartBean>>> findShoppingCart();

    @GET("mall/auto-login?")
    Observable<BaseResponseBean<MallAutoLoginBean>> mallAutoLogin();

    /**
     * Shares the "editcustomerinfo" path with editUserInfo. Only the verb tells them apart: GET
     * reads the editable fields as UserInfoEditBean, and POST submits changes and returns a
     * Boolean.
     */
    @GET("editcustomerinfo")
    Observable<BaseResponseBean<UserInfoEditBean>> getUserInfoEdit();

    @GET("getmywallet")
    Observable<BaseResponseBean<MyWalletBean>> getMyWallet();

    @GET("getwalletbanners")
    Observable<BaseResponseBean<WalletBannerBean>> getWalletBanners();

    /**
     * The payload is a boxed Double, like the rebate and max-amount methods below. Integer and
     * Boolean payloads elsewhere are boxed the same way, because generic type arguments cannot be
     * primitives.
     */
    @GET("shoppingcart/get-user-amount")
    Observable<BaseResponseBean<Double>> getUserCashAmount();

    @GET("totransferaccounts")
    Observable<BaseResponseBean<Boolean>> toTransferAccounts();

    @GET("shop/get-employeename")
    Observable<BaseResponseBean<List<EmployeeNameBean>>> getEmployeeNames();

    @GET("isrecivetodayrebate")
    Observable<BaseResponseBean<Integer>> isReceiveTodayRebate();

    @GET("userdayrebate")
    Observable<BaseResponseBean<Double>> getUserDayRebate();

    @GET("get-quickregister-maxamount")
    Observable<BaseResponseBean<Double>> getQuickRegisterMaxAmount();

    @GET("mall/get-all-city")
    Observable<BaseResponseBean<List<CityBean>>> getAllCities();

    @GET("get-customerwallet")
    Observable<BaseResponseBean<PayAmountBean>> getCustomerWallet();

    /**
     * Returns the same List of IndustryBean as getIndustryByParent but takes no parentCode, so it
     * needs no parent value from the caller.
     */
    @GET("mall/get-one-industry")
    Observable<BaseResponseBean<List<IndustryBean>>> getOneIndustry();
}
