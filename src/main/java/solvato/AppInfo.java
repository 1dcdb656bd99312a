/*
 * Supplies the application's name, website, version "4.0.0" and major version 4 through AppInfo2,
 * from a shared instance that getInstance creates on its first call.
 */
package solvato;

public final class AppInfo implements AppInfo2
{
    private String version = "4.0.0";
    private int majorVersion = 4;


    private static AppInfo instance;

    /**
     * Hands every caller the same object and builds it only when none exists yet.
     */
    public static AppInfo getInstance()
    {
        if (instance == null)
            instance = new AppInfo();

        return instance;
    }




    @Override
    public final String getAppName()
    {
        return "SolvaTo";
    }



    @Override
    public final String getAppVersion()
    {
        return version;
    }



    @Override
    public final String getAppWebsite()
    {
        return "http://www.mixer-app.example";
    }



    @Override
    public final int getAppMajorVersion()
    {
        return majorVersion;
    }

}
