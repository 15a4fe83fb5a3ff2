package com.manageengine.o365.server.authentication.account;

import com.manageengine.o365.server.DBUtil;

/** Facts about the application's accounts. */
public final class RoleHandler {

  private RoleHandler() {
  }

  /** True once the admin account's password is no longer the default, admin. */
  public static boolean isAdminPwdChanged() {
    return DBUtil.query("SELECT USER_ID FROM APP_USER WHERE LOGIN_NAME = ? AND PASSWORD = ?", "admin", "admin").isEmpty();
  }
}
