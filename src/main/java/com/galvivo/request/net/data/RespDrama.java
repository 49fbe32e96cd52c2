package com.galvivo.request.net.data;

import java.util.List;

/**
 * A JSON answer holding a page of dramas: {"code": 0, "msg": "...", "data": {"list": [...]}}.
 */
public class RespDrama {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DramaBean> list;

        public List<DramaBean> getList() {
            return list;
        }
    }
}
