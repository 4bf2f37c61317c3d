/*
 * Registers the module with the component framework. onCreate adds a MyServiceImpl to the Router
 * under MyService's simple class name and registers the module's UI routes as "mymodule"; onStop
 * removes both using the same keys.
 */
package com.melvabex.joke.mymodule;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.melvabex.joke.componentservice.module.my.MyService;

public class MyAppLike implements IApplicationLike {
    private Router router = Router.getInstance();
    private UIRouter uiRouter = UIRouter.getInstance();
    @Override
    public void onCreate() {
        //注册服务
        router.addService(MyService.class.getSimpleName(),new MyServiceImpl());
        uiRouter.registerUI("mymodule");
    }

    @Override
    public void onStop() {
        //服务移除
        router.removeService(MyService.class.getSimpleName());
        uiRouter.unregisterUI("mymodule");
    }
}
