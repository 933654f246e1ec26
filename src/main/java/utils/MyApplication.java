/*
 * Application subclass that stores its instance in a static field, so settings code can get a
 * context without one being passed.
 */
package utils;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application{
    private static MyApplication instance;
    public static Context getAppContext(){
        return MyApplication.instance;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        AppInitializer.getInstance().init(getApplicationContext());
        // The field is set only after the initializer call, so getAppContext() returns null until
        // then.
        instance=this;
    }
}
