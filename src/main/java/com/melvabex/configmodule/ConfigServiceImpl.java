/*
 * Keeps one Config in memory, backed by a single row of the Config table keyed by the default
 * config's invariable key. init or the first getConfig loads that row, falling back to the
 * built-in default. updateConfigFromNet replaces both the row and the memory copy with the
 * server's answer, then posts GetConfigureSuccessEvent on EventBus. Database and network failures
 * are caught or reported, and the previous config stays in use.
 */
package com.melvabex.configmodule;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.melvabex.joke.componentservice.db.DBManager;
import com.melvabex.joke.componentservice.db.table.Config;
import com.melvabex.joke.componentservice.db.table.ConfigDao;
import com.melvabex.joke.componentservice.event.GetConfigureSuccessEvent;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.config.ConfigService;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionSummary;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 配置服务：配置存于 Config 表中的一行，启动时从服务器更新
 */
public class ConfigServiceImpl implements ConfigService {

    private Context mContext;
    private Config mConfig;

    @Override
    public void init(Context context) {
        // The application context is kept so the service can outlive any activity that called
        // init.
        mContext = context.getApplicationContext();
        mConfig = loadConfig();
    }

    /**
     * Fetches the config, stores it in the place of the old one, and announces it.
     */
    @Override
    public void updateConfigFromNet() {
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getConfigApiService().getConfig(),
                new ApiServiceManager.NetCallback<Config>() {
                    @Override
                    public void onFailed(ErrorMsg errorMsg) {
                        ExceptionUtils.reportSimpleException(mContext, ExceptionSummary.GET_CONFIG_FAIL, errorMsg.getMsg());
                    }

                    @Override
                    public void onSucceed(Config config) {
                        // A null body leaves both the stored and the cached config unchanged.
                        if (config == null) {
                            return;
                        }
                        // Stamps the fixed key so that insertOrReplace overwrites the row
                        // loadConfig reads, instead of adding another row.
                        config.setInvariable_key(Config.buildDefaultConfig().getInvariable_key());
                        saveConfig(config);
                        // Cached before the event is posted, so subscribers that call getConfig
                        // see the new config.
                        mConfig = config;
                        EventBus.getDefault().post(new GetConfigureSuccessEvent(config));
                    }
                });
    }

    @Override
    public Config getConfig() {
        if (mConfig == null) {
            mConfig = loadConfig();
        }
        return mConfig;
    }

    private ConfigDao configDao() {
        // Null while the database session is not ready; both callers then skip storage.
        return DBManager.getInstance().getDaoSession() == null ? null : DBManager.getInstance().getDaoSession().getConfigDao();
    }

    /**
     * The stored config, or the default one when none is stored.
     */
    private Config loadConfig() {
        Config defaultConfig = Config.buildDefaultConfig();
        try {
            ConfigDao dao = configDao();
            Config stored = dao == null ? null : dao.load(defaultConfig.getInvariable_key());
            // With no row stored yet, the default is used, but it is not written to the table.
            return stored != null ? stored : defaultConfig;
        } catch (Exception e) {
            LogUtils.e(e);
            return defaultConfig;
        }
    }

    private void saveConfig(Config config) {
        try {
            ConfigDao dao = configDao();
            if (dao != null) {
                dao.insertOrReplace(config);
            }
        } catch (Exception e) {
            // A failed save is only reported; onSucceed still caches the new config, so memory and
            // the table differ until a later save succeeds.
            ExceptionUtils.reportSimpleException(mContext, ExceptionSummary.SAVE_CONFIG_FAIL, e);
        }
    }
}
