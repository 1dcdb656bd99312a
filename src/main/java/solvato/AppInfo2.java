/*
 * Describes an application by name, version text, website and major version number.
 */
package solvato;

public interface AppInfo2
{
    String getAppName();

    String getAppVersion();

    String getAppWebsite();

    int getAppMajorVersion();

}
