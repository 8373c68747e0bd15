package com.project.huanlegoufang.constants;

/**
 * Urls
 */

public class ApiUrls {
    /**
     * Every URL below is concatenated from this once, when the class is initialised; reassigning
     * any field later leaves the others unchanged. The system property "api.baseUrl", read at that
     * time, replaces the default (e.g. -Dapi.baseUrl=http://127.0.0.1:8080/index.php/api/).
     */
    private static String baseUrl = System.getProperty("api.baseUrl", "https://backend.example/index.php/api/");
    /**
     * Entries ending in "?" take their query string appended directly, e.g. regionUrl + "id=3";
     * entries without it end at the path, so a caller adding parameters must supply the "?"
     * itself.
     */
    public static String regionUrl = baseUrl + "house/region?";            //区域
    public static String propertyTypeUrl = baseUrl + "house/propertytype?";  //房产类型
    public static String houseUrl = baseUrl + "house/house?";             //房源
    public static String houseIndexUrl = baseUrl + "house/index?";       //首页房源
    public static String newsIndexUrl = baseUrl + "news/index?";           //首页新闻
    public static String loginUrl = baseUrl + "user/login";                 //用户登录
    public static String registerUrl = baseUrl + "user/register";           //注册
    public static String upNameUrl = baseUrl + "user/upname";               //修改用户名称
    public static String upPasswordUrl = baseUrl + "user/uppass";             //修改用户密码
    public static String upPhoneUrl = baseUrl + "user/upphone";                //修改用户手机号
    public static String upInfoUrl = baseUrl + "user/upinfor";                //修改用户信息
    public static String aboutUrl = baseUrl + "webview/about?";           //关于
    public static String helpUrl = baseUrl + "webview/help?";               //帮助
    public static String disclaimerUrl = baseUrl + "webview/disclaimer?";        //免责声明
    public static String customerServiceUrl = baseUrl + "index/custservice?";    //客服中心
    public static String reportIndexUrl = baseUrl + "report/index?";            //报备首页
    public static String collectionIndexUrl = baseUrl + "collection/index?";     //房源收藏首页
    public static String collectUrl = baseUrl + "collection/collect?";             //收藏
    public static String uncollectUrl = baseUrl + "collection/uncollect?";         //取消收藏
    public static String feedbackUrl = baseUrl + "user/feedback";                 //用户反馈
    public static String reportActionsUrl = baseUrl + "report/actions?";          //客户报备动态
    public static String myClientUrl = baseUrl + "user/myclient?";                 //我的客户
    public static String reportAddUrl = baseUrl + "report/add";                     //新增报备
    public static String reportIntentionUrl = baseUrl + "report/intention?";    //报备意向
    public static String isCollectionUrl = baseUrl + "house/iscollection?" ;        //是否已收藏
    public static String clientListUrl = baseUrl + "user/clientlist?";           //推荐客户列表
    public static String newsUrl = baseUrl + "Webview/news?";        //新闻
    public static String houseSearchUrl = baseUrl + "house/search";   //房源搜索
    public static String newsRecommendUrl = baseUrl + "news/recommend?";  //新闻推荐
    public static String sendCodeUrl = baseUrl + "index/sendcode?";     //发送验证码
    public static String forgetPasswordUrl = baseUrl + "user/forgetpassword";//忘记密码
    public static String upPhotoUrl = baseUrl + "user/upphoto";           //修改头像
    public static String getMessageUrl = baseUrl + "index/getmessage";           //获取消息
    public static String reportSearchUrl = baseUrl + "report/search";           //报备搜索
   public static String myClientSearchUrl = baseUrl + "user/myclientsearch";     //我的客户搜索
   public static String clientListSearchUrl = baseUrl + "user/clientlistsearch";  //推荐客户搜索
   public static String mediumUrl = baseUrl + "user/medium";

}
