/*
 * Creates and holds one DAO each for ActionLog, Config, JokeCategory and UserInfo, all sharing one
 * Database. The constructor copies each DAO's config from the supplied map, gives the copy an
 * identity scope of the requested type, builds the DAO on it and registers it under its entity
 * class; clear() later empties those scopes. The map needs an entry for each of the four DAO
 * classes, or the lookup returns null and the clone call throws.
 */
package com.melvabex.joke.componentservice.db.table;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding the DAOs of this schema.
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs; the identity scopes live in these, which is why clear()
     * works through them.
     */
    private final DaoConfig actionLogDaoConfig;
    private final DaoConfig configDaoConfig;
    private final DaoConfig jokeCategoryDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    private final ActionLogDao actionLogDao;
    private final ConfigDao configDao;
    private final JokeCategoryDao jokeCategoryDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from the template in the map and
        // from other sessions built from the same map.
        actionLogDaoConfig = daoConfigMap.get(ActionLogDao.class).clone();
        // type decides whether and how loaded entities are cached by key within this session.
        actionLogDaoConfig.initIdentityScope(type);

        configDaoConfig = daoConfigMap.get(ConfigDao.class).clone();
        configDaoConfig.initIdentityScope(type);

        jokeCategoryDaoConfig = daoConfigMap.get(JokeCategoryDao.class).clone();
        jokeCategoryDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        // Passing this links each DAO to the session that owns it.
        actionLogDao = new ActionLogDao(actionLogDaoConfig, this);
        configDao = new ConfigDao(configDaoConfig, this);
        jokeCategoryDao = new JokeCategoryDao(jokeCategoryDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Registration maps each entity class to its DAO so the session's entity-based operations
        // can find the right DAO.
        registerDao(ActionLog.class, actionLogDao);
        registerDao(Config.class, configDao);
        registerDao(JokeCategory.class, jokeCategoryDao);
        registerDao(UserInfo.class, userInfoDao);
    }
    
    public void clear() {
        // Drops cached entities from all four identity scopes, so later loads read from the
        // database; rows already in the tables are untouched.
        actionLogDaoConfig.clearIdentityScope();
        configDaoConfig.clearIdentityScope();
        jokeCategoryDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
    }

    public ActionLogDao getActionLogDao() {
        return actionLogDao;
    }

    public ConfigDao getConfigDao() {
        return configDao;
    }

    public JokeCategoryDao getJokeCategoryDao() {
        return jokeCategoryDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
