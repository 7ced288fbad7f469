/*
 * Keeps the application context and a private preferences store in static fields once the
 * application is created, and saves and reads one integer under the key "rate" through static
 * methods. Those methods work only after onCreate has run, since the statics stay null until then.
 */
package solrerel.coderzone.dslrcamera.Activity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class AppController extends Application {

    static SharedPreferences.Editor prefEditor;
    static SharedPreferences preferences;

    private static AppController mInstance;
    private static Context context;



    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        this.context=getApplicationContext();
        preferences = getSharedPreferences("myGamePreferences", Context.MODE_PRIVATE);
            prefEditor = preferences.edit();


        }


    public static void putrate(int rate)
    {
        prefEditor.putInt("rate", rate);
        // commit writes synchronously, so the value is on disk when this returns.
        prefEditor.commit();

    }

    public static  int getrate()
    {
        // Returns 0 when no rate has been saved yet.
        return preferences.getInt("rate", 0);
    }



    public static Context getContext() {
        return context;
    }

}
