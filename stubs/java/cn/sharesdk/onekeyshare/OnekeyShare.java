// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (a share service, not rebuilt):
// keeps what is to be shared; show() sends nothing off the device and shows nothing, it only
// records this share as getLastShown().
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

public class OnekeyShare {

    private static OnekeyShare lastShown;

    private String platform;
    private String title;
    private String text;
    private String comment;
    private String titleUrl;
    private String url;
    private String site;
    private String siteUrl;
    private Bitmap imageData;
    private String[] imageArray;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setImageArray(String[] imageArray) {
        this.imageArray = imageArray;
    }

    /**
     * The library's show opens ShareSDK's share panel, or shares straight to the platform given in
     * setPlatform. Here nothing is shown or shared, and the context is ignored.
     */
    public void show(Context context) {
        lastShown = this;
    }

    /** The last share whose show() was called, or null. */
    public static OnekeyShare getLastShown() {
        return lastShown;
    }

    public String getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getComment() {
        return comment;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getSite() {
        return site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public Bitmap getImageData() {
        return imageData;
    }

    public String[] getImageArray() {
        return imageArray;
    }
}
