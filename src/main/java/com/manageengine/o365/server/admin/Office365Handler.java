package com.manageengine.o365.server.admin;

import com.manageengine.o365.server.DBUtil;

/** The application's stored settings. */
public final class Office365Handler {

  private Office365Handler() {
  }

  /** On, the sign-in page asks for the user name first and the password in a second step. */
  public static boolean isRestAPIAuthEnabled() {
    return !DBUtil.query("SELECT PARAM_NAME FROM SYSTEM_SETTINGS WHERE PARAM_NAME = ? AND PARAM_VALUE = ?", "REST_API_AUTH", "true").isEmpty();
  }
}
