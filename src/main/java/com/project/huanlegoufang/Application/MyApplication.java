/*
 * Sets up process-wide libraries once per app process. A static block registers default header and
 * footer factories for every SmartRefreshLayout, and it runs when the class loads, before any
 * layout can ask for a header or footer. onCreate then stores the Application in a static field
 * and initialises screen scaling, logging, the crash handler, the image loader and NoHttp, in that
 * order. NoHttp gets 30-second timeouts, a database cache and OkHttp as its transport, so requests
 * built elsewhere start from these settings.
 */
package com.project.huanlegoufang.Application;

import android.app.Application;
import android.content.Context;

import com.facebook.fresco.helper.Phoenix;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.utils.CrashHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yanzhenjie.nohttp.cache.DBCacheStore;

public class MyApplication extends Application {
    /**
     * Set in onCreate and null until then.
     */
    private static Application app;

    static {
        //设置全局的Header构造器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The two colour resources become the primary and accent colours of the layout
                // that asks for a header.
                layout.setPrimaryColorsId(R.color.color_777777,R.color.color_ffffff);
                // Translate style moves the header together with the content instead of drawing it
                // over the content.
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
            }
        });
        //设置全局的Footer构造器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }


    @Override

    public void onCreate() {

        super.onCreate();
        // Assigned before the initialisers below, because they receive the Application through
        // this field.
        app = this;
        com.zhy.autolayout.config.AutoLayoutConifg.getInstance().useDeviceSize().init(this);
        com.orhanobut.logger.Logger.init().logLevel(com.orhanobut.logger.LogLevel.FULL);


        CrashHandler.getInstance(app);// 初始化崩溃日志处理器

        Phoenix.init(app);//이미지 로더 초기화

        // 30 * 1000 gives 30000 ms for both the connect and the read timeout. DBCacheStore backs
        // the cache modes that requests pick, such as reading the cached copy when the network
        // call fails.
        NoHttp.initialize(InitializationConfig.newBuilder(app)
                // 设置全局连接超时时间，单位毫秒
                .connectionTimeout(30 * 1000)
                // 设置全局服务器响应超时时间，单位毫秒
                .readTimeout(30 * 1000)
                // 配置缓存，保存到数据库DBCacheStore
                .cacheStore(new DBCacheStore(app).setEnable(true))
                // 使用OKHttp请求网络
                .networkExecutor(new OkHttpNetworkExecutor())
                .build());

        // NoHttp日志调试
        Logger.setTag("NoHttpSample-----------------");
        // Nothing here checks the build type, so this debug output is on in every build.
        Logger.setDebug(true);// 开启日志输出



    }





}
