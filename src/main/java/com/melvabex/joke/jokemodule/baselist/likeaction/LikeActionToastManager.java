/*
 * Shows one of five fixed toast messages on each like until five have been shown. The count is
 * kept in SharedPreferences through SPUtils, so it carries over between app launches.
 */
package com.melvabex.joke.jokemodule.baselist.likeaction;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.melvabex.joke.baselibrary.utils.ToastUtil;

/**
 * DES:点赞点踩吐司管理类
 * <p>
 */

public class LikeActionToastManager {

    private static final String SP_KEY_LIKE_TOAST_NUM = "sp_key_like_toast_num";
    private static final String[] TOAST_STRS = new String[]{"这个赞！惊天动地","喜欢它，就要赞它","看看你是第几个赞","火不火就靠你的赞","扯小妹为你鼓掌"};

    /**
     * 显示点赞提示语
     */
    public static boolean showLikeToast(Context context){
        int currentLikeToastNum = getToastNum();
        // A stored count of 0 shows the first message and saves 1. Once the count reaches 5,
        // nothing is shown and false is returned.
        if(currentLikeToastNum < 5){
            ToastUtil.showToast(context,TOAST_STRS[currentLikeToastNum]);
            saveToastNum(currentLikeToastNum + 1);
            return true;
        }
        return false;
    }



    private static void saveToastNum(int num){
        SPUtils.getInstance().put(SP_KEY_LIKE_TOAST_NUM,num);
    }


    private static int getToastNum(){

        return  SPUtils.getInstance().getInt(SP_KEY_LIKE_TOAST_NUM,0);
    }


}
