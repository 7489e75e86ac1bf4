/*
 * Each public method builds a call on the shop or property requester and passes it to send with a
 * Back adapter, which turns the parsed body into a single listener call. The validate-code
 * listeners also receive the server message on failure, while the others receive only the code.
 * Callbacks that return lists go through list, so those listeners get an empty list instead of
 * null.
 */
package com.brinezo.common;

import com.brinezo.bean.Advertisement;
import com.brinezo.bean.BannerInfo;
import com.brinezo.bean.CompanyInfo;
import com.brinezo.bean.ProvinceInfo;
import com.brinezo.bean.RoomInfo;
import com.brinezo.bean.UserInfo;
import com.brinezo.bean.response.Response_Base_NoData;
import com.brinezo.bean.response.Response_GetAdvertisement;
import com.brinezo.bean.response.Response_GetBanner;
import com.brinezo.bean.response.Response_GetBondCompany;
import com.brinezo.bean.response.Response_GetRoomInfo;
import com.brinezo.bean.response.Response_Login;
import com.brinezo.bean.response.Response_ProvinceList;
import com.brinezo.bean.response.Response_XqList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 多个界面共用的网络请求。回调在主线程执行: 成功(有响应体且statusCode为200)时onResult,
 * 否则onError, 错误码 ERROR_SERVICE(0): 服务器连接失败或无响应体, ERROR_RESULT(1): 服务器返回失败
 */
public class CommonRequest {

    /**
     * These are the codes passed to every onError; the validate-code listeners name that parameter
     * errorType but receive the same values.
     */
    public static final int ERROR_SERVICE = 0;
    public static final int ERROR_RESULT = 1;

    /** 物业轮播图的用途参数 */
    private static final String PURPOSE_BANNER_WY = "1";

    public interface DoLoginListener {
        void onError(int errorCode);
        void onResult(UserInfo userInfo);
    }

    public interface GetBondCompanyListener {
        void onError(int errorCode);
        void onResult(List<CompanyInfo> list_boundCompany);
    }

    public interface GetProvinceListener {
        void onError(int errorCode);
        void onResult(List<ProvinceInfo> data);
    }

    public interface GetRoomInfoListener {
        void onError(int errorCode);
        void onResult(List<RoomInfo> list_roomInfo);
    }

    public interface GetValidateCodeListener {
        void onError(int errorType, String errorMsg);
        void onResult();
    }

    public interface VerifyValidateCodeListener {
        void onError(int errorType, String errorMsg);
        void onResult();
    }

    /**
     * Unlike the other listeners, this one receives the whole response rather than a normalised
     * list, so its data may be null.
     */
    public interface GetXQListener {
        void onResult(Response_XqList data);
        void onError(int errorCode);
    }

    public interface GetADSInfoListener {
        void onResult(List<Advertisement> list_advertisement);
        void onError(int errorCode);
    }

    public interface GetBannerInfoListener {
        void onResult(List<BannerInfo> list_bannerInfo);
        void onError(int errorCode);
    }

    /** 登录(商城服务器) */
    public static void doLogin(String loginName, String password, final DoLoginListener listener) {
        // The UserInfo is passed through without a null check, so onResult may receive null.
        send(shop().doLogin(loginName, password), new Back<Response_Login>() {
            void ok(Response_Login body) {listener.onResult(body.getData());}
            void fail(int code, String message) {listener.onError(code);}
        });
    }

    /** 账号已绑定的物业公司(物业服务器) */
    public static void getBondCompany(String account, final GetBondCompanyListener listener) {
        send(server().getBondCompany(account), new Back<Response_GetBondCompany>() {
            void ok(Response_GetBondCompany body) {listener.onResult(list(body.getData()));}
            void fail(int code, String message) {listener.onError(code);}
        });
    }

    /** 省份列表(商城服务器) */
    public static void getProvinceList(final GetProvinceListener listener) {
        send(shop().getProvinceList(), provinceBack(listener));
    }

    /** 下一级地区列表(商城服务器) */
    public static void getCityList(String area_id, final GetProvinceListener listener) {
        send(shop().getCityList(area_id), provinceBack(listener));
    }

    /**
     * Province lists and lower-level area lists share this adapter, so both report through the
     * same listener type and both get a non-null list.
     */
    private static Back<Response_ProvinceList> provinceBack(final GetProvinceListener listener) {
        return new Back<Response_ProvinceList>() {
            void ok(Response_ProvinceList body) {listener.onResult(list(body.getData()));}
            void fail(int code, String message) {listener.onError(code);}
        };
    }

    /** 手机号在公司下已绑定的房产(物业服务器) */
    public static void getBindRoomInfo(String companyId, String phone, final GetRoomInfoListener listener) {
        send(server().getBindRoom(companyId, phone), new Back<Response_GetRoomInfo>() {
            void ok(Response_GetRoomInfo body) {listener.onResult(list(body.getData()));}
            void fail(int code, String message) {listener.onError(code);}
        });
    }

    /** 发送短信验证码(商城服务器), errorMsg为服务器的提示 */
    public static void getValidateCode(String mobile, int type, final GetValidateCodeListener listener) {
        send(shop().getValidateCode(mobile, type), new Back<Response_Base_NoData>() {
            void ok(Response_Base_NoData body) {listener.onResult();}
            // Here the server message is forwarded; it is an empty string on transport failure or
            // when the body is missing.
            void fail(int code, String message) {listener.onError(code, message);}
        });
    }

    /** 校验短信验证码(商城服务器) */
    public static void verifyValidateCode(String mobile, String validateCode, final VerifyValidateCodeListener listener) {
        send(shop().verifyValidateCode(mobile, validateCode), new Back<Response_Base_NoData>() {
            void ok(Response_Base_NoData body) {listener.onResult();}
            void fail(int code, String message) {listener.onError(code, message);}
        });
    }

    /** 公司的小区列表(物业服务器), 回调整个响应 */
    public static void getXQList(String companyId, final GetXQListener listener) {
        send(server().getXQList(companyId), new Back<Response_XqList>() {
            void ok(Response_XqList body) {listener.onResult(body);}
            void fail(int code, String message) {listener.onError(code);}
        });
    }

    /** 广告位图片(商城服务器), purpose为用途 */
    public static void getAdsInfo(String purpose, final GetADSInfoListener listener) {
        send(shop().getAdvertisement(purpose), new Back<Response_GetAdvertisement>() {
            void ok(Response_GetAdvertisement body) {listener.onResult(list(body.getData()));}
            void fail(int code, String message) {listener.onError(code);}
        });
    }

    /** 物业首页轮播图(物业服务器) */
    public static void getBanner_wy(final GetBannerInfoListener listener) {
        // The purpose is fixed to PURPOSE_BANNER_WY, unlike getAdsInfo, where the caller supplies
        // it.
        send(server().getBanner_wy(PURPOSE_BANNER_WY), new Back<Response_GetBanner>() {
            void ok(Response_GetBanner body) {listener.onResult(list(body.getData()));}
            void fail(int code, String message) {listener.onError(code);}
        });
    }

    /**
     * The requester is looked up on every call, but RequestServerCreator builds it only once, on
     * first use.
     */
    private static RequestService shop() {
        return RequestServerCreator.getInstance().getShopRequester();
    }

    private static RequestService server() {
        return RequestServerCreator.getInstance().getServerRequester();
    }

    /** 没有数据时给空列表 */
    private static <T> List<T> list(List<T> data) {
        // A non-null list is returned as the same instance; only null is replaced by a new empty
        // ArrayList.
        return data == null ? new ArrayList<T>() : data;
    }

    /**
     * Sits between send and a listener: ok receives a successful body, and fail receives an error
     * code with a message that is never null.
     */
    private abstract static class Back<T extends Response_Base_NoData> {
        abstract void ok(T body);
        abstract void fail(int code, String message);
    }

    private static <T extends Response_Base_NoData> void send(Call<T> call, final Back<T> back) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Retrofit gives a null body for non-2xx HTTP statuses, so an HTTP error status is
                // reported as ERROR_SERVICE rather than ERROR_RESULT.
                T body = response == null ? null : response.body();
                if (body == null) {
                    back.fail(ERROR_SERVICE, "");
                } else if (!body.isSuccess()) {
                    // A null server message becomes an empty string before it reaches fail.
                    back.fail(ERROR_RESULT, body.getMessage() == null ? "" : body.getMessage());
                } else {
                    back.ok(body);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network errors, cancellation and response conversion exceptions all arrive here
                // and are reported as ERROR_SERVICE.
                back.fail(ERROR_SERVICE, "");
            }
        });
    }
}
