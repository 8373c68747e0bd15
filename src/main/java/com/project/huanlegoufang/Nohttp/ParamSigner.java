/*
 * Computes the request sign. Parameters are sorted by the string form of their keys and joined as
 * key=value pairs with &. That query is placed between the MD5 of the app key and the app secret,
 * and the whole string is hashed with MD5. signPost and signGet give the same result for the same
 * map.
 */
package com.project.huanlegoufang.Nohttp;

import com.project.huanlegoufang.utils.Md5Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ParamSigner {

    //按键排序
    public static List<Map.Entry<Object, Object>> sortEntries(Map<Object, Object> params) {
        List<Map.Entry<Object, Object>>
                entries =
                new ArrayList<Map.Entry<Object, Object>>(params.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<Object, Object>>() {
            @Override
            public int compare(Map.Entry<Object, Object> e1, Map.Entry<Object, Object> e2) {
                return e1.getKey().toString().compareTo(e2.getKey().toString());
            }
        });
        return entries;
    }

    //参数组装方法
    private static StringBuilder buildQuery(Map<Object, Object> params) {
        StringBuilder query = new StringBuilder();
        int i = 0;
        for (Map.Entry<Object, Object> entry : sortEntries(params)) {
            Object key = entry.getKey();
            if (i == 0) {
                query.append(key + "=" + params.get(key));
            } else {
                query.append("&" + key + "=" + params.get(key));
            }
            i++;
        }
        return query;
    }

    //签名加密方法
    private static String sign(StringBuilder query) {
        String result = null;
        // Handling the empty query separately avoids a doubled & between the app key and the
        // secret.
        if (query.toString().equals("")) {
            result = "appkey=" + Md5Util.md5("YOUR_APP_KEY") +
                     "&appsecret=YOUR_APP_SECRET";
        } else {
            result = "appkey=" + Md5Util.md5("YOUR_APP_KEY") + "&" + query.toString() +
                     "&appsecret=YOUR_APP_SECRET";
        }
        return Md5Util.md5(result);
    }

    //签名入口(post请求)
    public String signPost(Map<Object, Object> params) {
        // These lines only print. The sorted list is not used for the sign, because buildQuery
        // sorts the entries again.
        System.out.println("map---------------" + params);
        List<Map.Entry<Object, Object>> list = ParamSigner.sortEntries(params);
        System.out.println("list---------------" + list);
        return sign(ParamSigner.buildQuery(params));
    }

    //签名入口(get请求)
    public String signGet(Map<Object, Object> params) {
        return sign(ParamSigner.buildQuery(params));
    }
}
