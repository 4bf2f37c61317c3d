/*
 * Serializable value object for one home-page channel, pairing a code that JokeCategoryDao uses as
 * primary key with a display text.
 */
package com.melvabex.joke.componentservice.db.table;

import java.io.Serializable;

/**
 * 实体类--首页频道：code 为频道编码，desc 为显示名
 */
public class JokeCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String desc;

    public JokeCategory() {
    }

    /**
     * Either argument may be null; a null code leaves the entity with no key, so
     * JokeCategoryDao.hasKey reports false.
     */
    public JokeCategory(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
