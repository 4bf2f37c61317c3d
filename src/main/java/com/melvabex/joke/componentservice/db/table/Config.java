/*
 * Holds app configuration values, each field starting at its ConfigConstant default, and carries
 * them between components as a Parcelable or through Java serialization. buildDefaultConfig builds
 * the same defaults through the full constructor and also sets a fixed invariable_key. The Parcel
 * constructor and writeToParcel must keep the identical field order and types, since the parcel
 * carries no field names.
 */
package com.melvabex.joke.componentservice.db.table;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 描述：实体类--配置
 */
public class Config implements Parcelable,Serializable {

    /**
     * A fixed serialVersionUID keeps data serialized earlier readable after compatible class
     * changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null after new Config(); buildDefaultConfig sets it to "invariable_key_config".
     */
    private String invariable_key;

    /**
     * These initializers give new Config() the same values buildDefaultConfig passes in, so the
     * two differ only in invariable_key.
     */
    private int upload_log_interval= ConfigConstant.DELEULT_INTERVAL;
    private int page_size= ConfigConstant.DELEULT_HOME_PAGESIZE;
    private int preload_length= ConfigConstant.ADVANCE_LOAD_MORE_COUNT;
    private int max_log_count= ConfigConstant.MAX_LOG_COUNT;


    private boolean wifi_auto = ConfigConstant.WIFI_AUTO;
    private boolean article_prohibit_pic = ConfigConstant.ARTICLE_PROHIBIT_PIC;
    private boolean article_prohibit_video = ConfigConstant.ARTICLE_PROHIBIT_VIDEO;
    private boolean article_prohibit_text = ConfigConstant.ARTICLE_PROHIBIT_TEXT;
    private boolean comment_prohibit_text = ConfigConstant.COMMENT_PROHIBIT_TEXT;
    private boolean comment_prohibit_pic = ConfigConstant.COMMENT_PROHIBIT_PIC;
    /**
     * The only public field, so it can be changed directly as well as through setGod_comment_num.
     */
    public int god_comment_num= ConfigConstant.GOD_COMMENT_NUM;

    private String userId=ConfigConstant.USER_Id;

    /**
     * Kept as an int code rather than a boolean; isHotWordOpen treats every value except
     * HOT_WORD_OFF (2) as open.
     */
    private int hot_search_switch = ConfigConstant.HOT_WORD_OPEN;

    /**
     * Only NOT_WIFI_AUTO_PLAY (1) makes notWifiAutoPlay true; the default NOT_WIFI_DISAUTO_PLAY
     * (2) and any other value give false, the opposite rule from hot_search_switch.
     */
    private int not_wifi_auto_play = ConfigConstant.NOT_WIFI_DISAUTO_PLAY;

    /**
     * Holds one of ConfigConstant's QINIU_THEFT_ENABLE codes, 1 to 3, defaulting to 1; nothing in
     * this class restricts it to that range.
     */
    private int qiniu_theft_enable = ConfigConstant.QINIU_THEFT_ENABLE_SERVICE;

    /**
     * A long written with writeLong; the int default 60 widens to 60L, and ConfigConstant marks it
     * as seconds.
     */
    private long qiniu_effective_time = ConfigConstant.QINIU_EFFECTIVE_TIME;

    /**
     * 描述：
     * 长的多少 默认-- 高/宽
     */
    private float longImgHExceptW = ConfigConstant.LONG_IMG_H_EXCEPT_W;


    public Config() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field in one
     * method without the other shifts every later read onto the wrong bytes.
     */
    protected Config(Parcel in) {
        invariable_key = in.readString();
        upload_log_interval = in.readInt();
        page_size = in.readInt();
        preload_length = in.readInt();
        max_log_count = in.readInt();
        // Any nonzero byte reads back as true, matching the 1 or 0 that writeToParcel writes for
        // each boolean.
        wifi_auto = in.readByte() != 0;
        article_prohibit_pic = in.readByte() != 0;
        article_prohibit_video = in.readByte() != 0;
        article_prohibit_text = in.readByte() != 0;
        comment_prohibit_text = in.readByte() != 0;
        comment_prohibit_pic = in.readByte() != 0;
        god_comment_num = in.readInt();
        // userId is read as a string between god_comment_num and hot_search_switch, matching its
        // place on the write side; a null written with writeString reads back as null.
        userId = in.readString();
        hot_search_switch = in.readInt();
        not_wifi_auto_play = in.readInt();
        qiniu_theft_enable = in.readInt();
        qiniu_effective_time = in.readLong();
        longImgHExceptW = in.readFloat();
    }


    /**
     * Takes every field in declaration order; within this class buildDefaultConfig is its caller.
     */
    public Config(String invariable_key, int upload_log_interval, int page_size, int preload_length, int max_log_count,
                  boolean wifi_auto, boolean article_prohibit_pic, boolean article_prohibit_video,
                  boolean article_prohibit_text, boolean comment_prohibit_text, boolean comment_prohibit_pic, int god_comment_num
    ,String userId, int hot_search_switch, int not_wifi_auto_play, int qiniu_theft_enable,long qiniu_effective_time,
                  float longImgHExceptW) {
        this.invariable_key = invariable_key;
        this.upload_log_interval = upload_log_interval;
        this.page_size = page_size;
        this.preload_length = preload_length;
        this.max_log_count = max_log_count;

        this.wifi_auto = wifi_auto;
        this.article_prohibit_pic = article_prohibit_pic;
        this.article_prohibit_video = article_prohibit_video;
        this.article_prohibit_text = article_prohibit_text;
        this.comment_prohibit_text = comment_prohibit_text;
        this.comment_prohibit_pic = comment_prohibit_pic;
        this.god_comment_num = god_comment_num;

        this.userId = userId;

        this.hot_search_switch = hot_search_switch;

        this.not_wifi_auto_play = not_wifi_auto_play;
        this.qiniu_theft_enable = qiniu_theft_enable;
        this.qiniu_effective_time = qiniu_effective_time;

        this.longImgHExceptW = longImgHExceptW;
    }


    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not consulted; the layout is always these eighteen values in this order.
        dest.writeString(invariable_key);
        dest.writeInt(upload_log_interval);
        dest.writeInt(page_size);
        dest.writeInt(preload_length);
        dest.writeInt(max_log_count);
        dest.writeByte((byte) (wifi_auto ? 1 : 0));
        dest.writeByte((byte) (article_prohibit_pic ? 1 : 0));
        dest.writeByte((byte) (article_prohibit_video ? 1 : 0));
        dest.writeByte((byte) (article_prohibit_text ? 1 : 0));
        dest.writeByte((byte) (comment_prohibit_text ? 1 : 0));
        dest.writeByte((byte) (comment_prohibit_pic ? 1 : 0));
        dest.writeInt(god_comment_num);
        dest.writeString(userId);
        dest.writeInt(hot_search_switch);
        dest.writeInt(not_wifi_auto_play);
        dest.writeInt(qiniu_theft_enable);
        dest.writeLong(qiniu_effective_time);
        dest.writeFloat(longImgHExceptW);
    }

    /**
     * Parcelable requires this static CREATOR; createFromParcel hands the Parcel to the Parcel
     * constructor, which reads back what writeToParcel wrote.
     */
    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new Config[size];
        }
    };

    /**
     * Getters and setters copy values with no validation, so a setter accepts any int or string,
     * including codes outside ConfigConstant's.
     */
    public String getInvariable_key() {
        return invariable_key;
    }

    public void setInvariable_key(String invariable_key) {
        this.invariable_key = invariable_key;
    }

    public int getUpload_log_interval() {
        return upload_log_interval;
    }

    public void setUpload_log_interval(int upload_log_interval) {
        this.upload_log_interval = upload_log_interval;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getPreload_length() {
        return preload_length;
    }

    public void setPreload_length(int preload_length) {
        this.preload_length = preload_length;
    }

    public int getMax_log_count() {
        return max_log_count;
    }

    public void setMax_log_count(int max_log_count) {
        this.max_log_count = max_log_count;
    }

    //构造初始化数据
    public static Config buildDefaultConfig() {
        // Passes the same ConfigConstant values the field initializers use and returns a new
        // instance on each call, so callers can change the result without affecting later
        // defaults.
        return new Config(
                "invariable_key_config",
                ConfigConstant.DELEULT_INTERVAL,
                ConfigConstant.DELEULT_HOME_PAGESIZE,
                ConfigConstant.ADVANCE_LOAD_MORE_COUNT,
                ConfigConstant.MAX_LOG_COUNT,

                ConfigConstant.WIFI_AUTO,
                ConfigConstant.ARTICLE_PROHIBIT_PIC,
                ConfigConstant.ARTICLE_PROHIBIT_VIDEO,
                ConfigConstant.ARTICLE_PROHIBIT_TEXT,
                ConfigConstant.COMMENT_PROHIBIT_TEXT,
                ConfigConstant.COMMENT_PROHIBIT_PIC,
                ConfigConstant.GOD_COMMENT_NUM,
                ConfigConstant.USER_Id,
                ConfigConstant.HOT_WORD_OPEN,
                ConfigConstant.NOT_WIFI_DISAUTO_PLAY,
                ConfigConstant.QINIU_THEFT_ENABLE_SERVICE,
                ConfigConstant.QINIU_EFFECTIVE_TIME,
                ConfigConstant.LONG_IMG_H_EXCEPT_W
        );
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getArticle_prohibit_pic() {
        return article_prohibit_pic;
    }

    public void setArticle_prohibit_pic(boolean article_prohibit_pic) {
        this.article_prohibit_pic = article_prohibit_pic;
    }

    public boolean getArticle_prohibit_video() {
        return article_prohibit_video;
    }

    public void setArticle_prohibit_video(boolean article_prohibit_video) {
        this.article_prohibit_video = article_prohibit_video;
    }

    public boolean getArticle_prohibit_text() {
        return article_prohibit_text;
    }

    public void setArticle_prohibit_text(boolean article_prohibit_text) {
        this.article_prohibit_text = article_prohibit_text;
    }

    public boolean getComment_prohibit_text() {
        return comment_prohibit_text;
    }

    public void setComment_prohibit_text(boolean comment_prohibit_text) {
        this.comment_prohibit_text = comment_prohibit_text;
    }

    public boolean getComment_prohibit_pic() {
        return comment_prohibit_pic;
    }

    public void setComment_prohibit_pic(boolean comment_prohibit_pic) {
        this.comment_prohibit_pic = comment_prohibit_pic;
    }

    public int getGod_comment_num() {
        return god_comment_num;
    }

    public void setGod_comment_num(int god_comment_num) {
        this.god_comment_num = god_comment_num;
    }



    public boolean getWifi_auto() {
        return wifi_auto;
    }

    public void setWifi_auto(boolean wifi_auto) {
        this.wifi_auto = wifi_auto;
    }


    /**
     * Example: the default 1 gives true, and 0 or 3 also give true; only after
     * setHot_search_switch(2) does this return false.
     */
    public boolean isHotWordOpen() {
        return hot_search_switch != ConfigConstant.HOT_WORD_OFF;
    }


    public void setHot_search_switch(int hot_search_switch) {
        this.hot_search_switch = hot_search_switch;
    }

    /**
     * Returns the raw code, whereas isHotWordOpen reduces it to on for every value except 2.
     */
    public int getHot_search_switch() {
        return hot_search_switch;
    }

    @Override
    public String toString() {
        // qiniu_theft_enable, qiniu_effective_time and longImgHExceptW are not included, so logged
        // output does not show them.
        return "Config{" +
                "invariable_key='" + invariable_key + '\'' +
                ", upload_log_interval=" + upload_log_interval +
                ", page_size=" + page_size +
                ", preload_length=" + preload_length +
                ", max_log_count=" + max_log_count +
                ", wifi_auto=" + wifi_auto +
                ", article_prohibit_pic=" + article_prohibit_pic +
                ", article_prohibit_video=" + article_prohibit_video +
                ", article_prohibit_text=" + article_prohibit_text +
                ", comment_prohibit_text=" + comment_prohibit_text +
                ", comment_prohibit_pic=" + comment_prohibit_pic +
                ", god_comment_num=" + god_comment_num +
                ", userId='" + userId + '\'' +
                ", hot_search_switch=" + hot_search_switch +
                ", not_wifi_auto_play=" + not_wifi_auto_play +
                '}';
    }

    /**
     * With the default value 2 this returns false, so it is true only after
     * setNot_wifi_auto_play(1).
     */
    public boolean notWifiAutoPlay() {
        //1 非wifi 自动播放
        return not_wifi_auto_play == ConfigConstant.NOT_WIFI_AUTO_PLAY;
    }


    public int getNot_wifi_auto_play() {
        return not_wifi_auto_play;
    }

    public void setNot_wifi_auto_play(int not_wifi_auto_play) {
        this.not_wifi_auto_play = not_wifi_auto_play;
    }

    public int getQiniu_theft_enable() {
        return qiniu_theft_enable;
    }

    public void setQiniu_theft_enable(int qiniu_theft_enable) {
        this.qiniu_theft_enable = qiniu_theft_enable;
    }

    /**
     * Returns the stored value unconverted; with the default it is 60.
     */
    public long getQiniu_effective_time() {
        return qiniu_effective_time;
    }

    public void setQiniu_effective_time(long qiniu_effective_time) {
        this.qiniu_effective_time = qiniu_effective_time;
    }

    /**
     * Default 1.8 is height divided by width; for a 500-px-wide image that ratio corresponds to
     * 900 px of height.
     */
    public float getLongImgHExceptW() {
        return longImgHExceptW;
    }

    public void setLongImgHExceptW(float longImgHExceptW) {
        this.longImgHExceptW = longImgHExceptW;
    }
}
