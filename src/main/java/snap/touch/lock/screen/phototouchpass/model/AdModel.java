/*
 * Holds ad-related string settings as public fields that callers read and write directly. It is
 * Serializable, so an instance can go through Java serialization as one object.
 */
package snap.touch.lock.screen.phototouchpass.model;

import java.io.Serializable;

public class AdModel implements Serializable {

     /**
      * Every field except appNext starts as an empty string, so an unset value reads as "" rather
      * than null.
      */
     public String adMobAppID = "";
     public String adMobBanner = "";
     public String adMobInter = "";
     public String adMobNative = "";
    public String adOpen = "";
    public String rewardad = "";

     public String fbNative = "";
     public String fbInter = "";
     public String fbBanner = "";
    public String fbNativeBanner = "";

     public String startappID = "";

     public String showAd = "";


    /**
     * This field has no initializer, so it stays null until assigned.
     */
    public String appNext;

     public String moreapps = "";
     public String privacy = "";



    public String isAppnext = "";
    public String isStartApp = "";

}
