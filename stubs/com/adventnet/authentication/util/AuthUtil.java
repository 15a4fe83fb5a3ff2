package com.adventnet.authentication.util;

import com.manageengine.o365.server.DBUtil;

import org.json.JSONObject;

/**
 * Stand-in for the authentication framework's AuthUtil, which this project does not have: it looks
 * accounts up in the application's own APP_USER table.
 */
public final class AuthUtil {

  private AuthUtil() {
  }

  /** The id of the account, or null when the domain has no account of that name. */
  public static Long getUserId(String loginName, String domainName) {
    JSONObject row = DBUtil.first("SELECT USER_ID FROM APP_USER WHERE LOGIN_NAME = ? AND DOMAIN_NAME = ?", loginName, domainName);
    return row.has("USER_ID") ? row.getLong("USER_ID") : null;
  }
}
