package com.project.huanlegoufang.Bean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope of every answer: {"code":1|0,"errmsg":"…","data":…}. code 1 is success.
 */
public class AllJsonModel {
    private int code;
    private String errmsg;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 1;
    }

    /**
     * Reads data as clazz: a JSON array gives an ArrayList of clazz, an object one instance.
     */
    @SuppressWarnings("unchecked")
    public <T> T parseData(Class<?> clazz) {
        String json = JSON.toJSONString(data);
        if (data instanceof List) {
            return (T) new ArrayList<>(JSON.parseArray(json, clazz));
        }
        return (T) JSON.parseObject(json, clazz);
    }
}
