package com.manageengine.o365.server.admin;

import com.manageengine.o365.server.DBUtil;

import org.json.JSONObject;

/** The personal settings stored for each account. */
public final class PersonalizeHandler {

  private PersonalizeHandler() {
  }

  /** ENABLE_FORGOT_PWD, ENABLE_REMEMBER_ME and, when one is set, LOGO_PATH. */
  public static JSONObject getPersonalizeSettings(Long userId) {
    return DBUtil.first("SELECT ENABLE_FORGOT_PWD, ENABLE_REMEMBER_ME, LOGO_PATH FROM PERSONALIZE_SETTINGS WHERE USER_ID = ?", userId);
  }
}
