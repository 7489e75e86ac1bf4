/*
 * Shows the product detail page for the goods whose id the host activity supplies, inside a
 * WebView. onCreate reads the id, and onCreateView binds the view, configures zoom and layout,
 * keeps clicked links inside the WebView and loads the page URL built from the server host and the
 * id.
 */
package com.brinezo.fragment.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.haifeng.R;
import com.brinezo.Application_Mine;
import com.brinezo.activity.shop.Activity_GoodsInfo;

public class Fragment_Goodinfo_Info extends Fragment {

    @Bind(R.id.webView_fragment_goodinfo_info)
    WebView webView_fragment_goodinfo_info;

    private View view_fragment;

    private String id;
    private Activity_GoodsInfo context;

    public Fragment_Goodinfo_Info()
    {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /**
         * 初始化信息
         * （可能会闪退的地方）
         */
        super.onCreate(savedInstanceState);
        // The cast throws if the host is not Activity_GoodsInfo; the id read here is the one the
        // page URL uses later.
        context=(Activity_GoodsInfo)getActivity();
        id=context.getGoods_id();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view_fragment=inflater.inflate(R.layout.fragment_goodinfo_info,container, false);
        // Any exception during binding, setup or loading finishes the host activity, while the
        // view is still returned.
        try{
            ButterKnife.bind(this, view_fragment);
            WebSettings webSetting = webView_fragment_goodinfo_info.getSettings();
            /**
             * 支持变焦
             */
            webSetting.setSupportZoom(true);
            /**
             * 设置加载进来的页面自适应手机屏幕
             */
            webSetting.setLoadWithOverviewMode(true);
            // With the wide viewport off, the page is laid out at the WebView's own width.
            webSetting.setUseWideViewPort(false);
            /**
             * 隐藏缩放工具
             */
            webSetting.setDisplayZoomControls(false);
            // Built-in zoom on with the on-screen controls hidden leaves pinch zoom as the only
            // way to zoom.
            webSetting.setBuiltInZoomControls(true);//设置内置的缩放控件。如果为false，则该WebView不可缩放
            webView_fragment_goodinfo_info.setWebViewClient(new WebViewClient() {// 重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true after loading the link here keeps navigation in this WebView
                    // instead of handing the link to another app.
                    view.loadUrl(url);
                    return true;
                }
            });
            // For id "42" this yields the host string followed by "tyshop//jsp/product/42.jsp",
            // the double slash included as written.
            String url = Application_Mine.getInstance().getString(R.string.server_host) + "tyshop//jsp/product/" + id+ ".jsp";
            webView_fragment_goodinfo_info.loadUrl(url);
        }catch (Exception e)
        {
            context.finish();
        }

        return view_fragment;
    }
}
