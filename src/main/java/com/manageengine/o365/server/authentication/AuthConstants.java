package com.manageengine.o365.server.authentication;

/** Names shared by the sign-in pages and the sign-in code. */
public final class AuthConstants {

  /** The domain name of the application's own accounts, posted by the sign-in forms. */
  public static final String O365_AUTHENTICATION = "O365Authentication";

  private AuthConstants() {
  }
}
