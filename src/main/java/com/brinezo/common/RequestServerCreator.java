/*
 * Builds one Retrofit RequestService per server from the server_host string resource and shares
 * both through a lazily created singleton. The resource is read only once, when that instance is
 * first constructed, so a later change to it has no effect on existing requesters.
 */
package com.brinezo.common;

import com.haifeng.R;
import com.brinezo.Application_Mine;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建访问服务器的Retrofit接口。服务器地址取自字符串资源 server_host(res/values/server.xml):
 * 商城服务器为 server_host + "tyshop/", 物业服务器为 server_host 本身(接口路径带 wy/、bbs/、work/ 前缀)
 */
public class RequestServerCreator {

    /** 商城服务器在主机下的路径 */
    public static final String SHOP_PATH = "tyshop/";

    private static RequestServerCreator instance;

    private final RequestService shopRequester;
    private final RequestService serverRequester;

    private RequestServerCreator() {
        shopRequester = create(getShopBaseUrl());
        serverRequester = create(getServerBaseUrl());
    }

    /**
     * Synchronized so that concurrent first calls cannot build two instances with separate
     * requesters.
     */
    public static synchronized RequestServerCreator getInstance() {
        if (instance == null) {
            instance = new RequestServerCreator();
        }
        return instance;
    }

    /** 服务器主机地址, 以"/"结尾, 例如 http://127.0.0.1:18080/ */
    public static String getHost() {
        String host = Application_Mine.getInstance().getString(R.string.server_host);
        // Retrofit rejects a base URL without a trailing slash, so one is appended: a host ending
        // in :8080 becomes :8080/, and the shop base then ends in :8080/tyshop/.
        return host.endsWith("/") ? host : host + "/";
    }

    public static String getShopBaseUrl() {
        return getHost() + SHOP_PATH;
    }

    public static String getServerBaseUrl() {
        return getHost();
    }

    private static RequestService create(String baseUrl) {
        // The Gson converter turns JSON bodies into the response beans.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RequestService.class);
    }

    /** 商城服务器 */
    public RequestService getShopRequester() {
        return shopRequester;
    }

    /** 物业服务器 */
    public RequestService getServerRequester() {
        return serverRequester;
    }
}
