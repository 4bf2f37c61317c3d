package com.melvabex.joke.dataAnalysis;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.componentservice.module.dataAnalysis.DataAnalysisService;

/**
 * Module entry point: registers the module's service on create, and removes it on stop.
 */
public class DataAppLike implements IApplicationLike {
    private Router router = Router.getInstance();

    @Override
    public void onCreate() {
        router.addService(DataAnalysisService.class.getSimpleName(), new DataAnalysisServiceImpl());
    }

    @Override
    public void onStop() {
        router.removeService(DataAnalysisService.class.getSimpleName());
    }
}
