/*
 * Wraps the page under data; getList returns the list field as is, null included.
 */
package com.galvivo.request.net.data;

import java.util.List;

/**
 * A page of dramas: {"list": [...]}.
 */
public class RespDrama {
    public DataBean data;

    public static class DataBean {
        public List<DramaBean> list;

        public List<DramaBean> getList() {
            return list;
        }
    }
}
