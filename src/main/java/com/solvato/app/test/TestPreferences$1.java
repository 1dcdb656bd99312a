/*
 * Fixed AppInfo2 for tests: version "1.0.0", name "Test", major version 1 and no website.
 */
package com.solvato.app.test;

import solvato.AppInfo2;

final class TestPreferences$1 implements AppInfo2 {
  public final String getAppVersion() {
    return "1.0.0";
  }
  
  public final String getAppName() {
    return "Test";
  }
  
  public final int getAppMajorVersion() {
    return 1;
  }

@Override
public String getAppWebsite() {
	return null;
}
}
