/*
 * Stand-in for DDComponent's IApplicationLike (component library, not served by any registry):
 * a module's entry point, created and started by the application.
 */
package com.luojilab.component.componentlib.applicationlike;

public interface IApplicationLike {

    void onCreate();

    void onStop();
}
