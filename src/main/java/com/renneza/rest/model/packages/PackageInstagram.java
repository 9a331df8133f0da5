/*
 * Holds a post link and an Images set of three Image sizes, each with a URL and pixel width and
 * height; unannotated fields map by their own names.
 */
package com.renneza.rest.model.packages;

public class PackageInstagram {
    public static class Image{
        public String url;
        public int width;
        public int height;
    }
    public static class Images{
        public Image thumbnail;
        public Image low_resolution;
        public Image standard_resolution;
    }
    public Images images;

    public String link;
}
