/*
 * Starts the app and checks that the config sent by the test server reaches both
 * ConfigServiceHelper and the first row of the stored config table.
 */
package com.melvabex.configmodule;

import static org.junit.Assert.assertEquals;

import com.melvabex.joke.componentservice.db.DBManager;
import com.melvabex.joke.componentservice.db.table.Config;
import com.melvabex.joke.componentservice.module.config.ConfigServiceHelper;
import com.melvabex.joke.streamapp.AppTestSupport;

import org.junit.Test;

public class ConfigTest extends AppTestSupport {

    @Test
    public void theServersConfigIsStoredAndRead() throws Exception {
        start();
        // An upload interval of 10 signals that the server config has arrived, so only after that
        // is the table read and its page size and preload length compared.
        waitFor(() -> ConfigServiceHelper.getConfig().getUpload_log_interval() == 10);
        Config stored = DBManager.getInstance().getDaoSession().getConfigDao().loadAll().get(0);
        assertEquals(10, stored.getPage_size());
        assertEquals(3, stored.getPreload_length());
    }
}
