package com.melvabex.joke.componentservice.db.table;

public class ConfigConstant {

    public static final String USER_Id = "";

    public static final int DELEULT_INTERVAL = 15;//上报的参数
    public static final int DELEULT_HOME_PAGESIZE = 15;//首页刷新的个数

    public static final int ADVANCE_LOAD_MORE_COUNT =2;//预加载
    public static final int MAX_LOG_COUNT=50;//本地最大多少条

    public static final boolean WIFI_AUTO = true;  //wifi
    public static final boolean ARTICLE_PROHIBIT_PIC = false;//图文屏蔽图片 false = 不屏蔽; true = 屏蔽
    public static final boolean ARTICLE_PROHIBIT_VIDEO = false;//图文屏蔽视频 false = 不屏蔽; true = 屏蔽
    public static final boolean ARTICLE_PROHIBIT_TEXT =  false;//驳回文字 false = 不屏蔽; true = 屏蔽
    public static final boolean COMMENT_PROHIBIT_TEXT =  false;//包含文字 false = 不屏蔽; true = 屏蔽
    public static final boolean COMMENT_PROHIBIT_PIC =  false;//包含图片 false = 不屏蔽; true = 屏蔽
    public static final int GOD_COMMENT_NUM = 1;//设置1.exp 热评,设置5.居中 ,设为0.没有
    /**
     * isHotWordOpen treats every value except HOT_WORD_OFF as open, so 0 or 3 also show hot words.
     */
    public static final int HOT_WORD_OPEN = 1;//1 是 显示热词
    public static final int HOT_WORD_OFF = 2;//2 不显示
    /**
     * notWifiAutoPlay is true only for exactly 1; any other value means manual play.
     */
    public static final int NOT_WIFI_AUTO_PLAY = 1;//非wifi  1 自动播放 ,
    public static final int NOT_WIFI_DISAUTO_PLAY = 2;//非wifi  2 手动播放 ,

    public static final int QINIU_THEFT_ENABLE_SERVICE = 1;//七牛防盗 1:服务器处理;
    public static final int QINIU_THEFT_ENABLE_CLIENT = 2;//七牛防盗 2:客户端处理
    public static final int QINIU_THEFT_ENABLE_NO = 3;//七牛防盗 3:不处理

    public static final int QINIU_EFFECTIVE_TIME = 60;//过期时间 s


    /**
     * 描述：
     * 长的多少 默认-- 高/宽
     */
    public static final float LONG_IMG_H_EXCEPT_W = 1.8f;//默认宽高比

}
