/*
 * One favorite record that links a user id to a drama id.
 */
package com.galvivo.request.net.data;

public class DramaUserFavoriteBean {
    public String createTime;
    public int dramaId;
    public int id;
    public int userId;
}
