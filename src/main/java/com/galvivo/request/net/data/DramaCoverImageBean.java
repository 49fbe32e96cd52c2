/*
 * The full and thumbnail image paths of a drama's cover.
 */
package com.galvivo.request.net.data;

public class DramaCoverImageBean {
    public String path;
    public String thumbnailPath;
}
