/*
 * Checks the rendered sign-in JSP after changing database settings or the licence flag, by
 * fetching the page through a test browser and searching its HTML for marker strings. Each test
 * changes rows in APP_USER, PERSONALIZE_SETTINGS or SYSTEM_SETTINGS, or the purchased flag, then
 * reads the page again to see which branch rendered.
 */
package com.manageengine.o365.server.license;

import static com.manageengine.o365.server.TestServer.browser;
import static com.manageengine.o365.server.TestServer.get;
import static com.manageengine.o365.server.TestServer.sql;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The branches of the sign-in page: admin password, personal settings, REST auth and the licence. */
class LoginPageTest {

  /**
   * Runs after every test and puts back the default password, personal settings, REST auth value
   * and licence flag, so no test sees another test's changes and test order does not matter.
   */
  @AfterEach
  void restoreDefaults() throws Exception {
    sql("UPDATE APP_USER SET PASSWORD = 'admin' WHERE LOGIN_NAME = 'admin'");
    sql("UPDATE PERSONALIZE_SETTINGS SET ENABLE_FORGOT_PWD = TRUE, ENABLE_REMEMBER_ME = TRUE, LOGO_PATH = NULL");
    sql("UPDATE SYSTEM_SETTINGS SET PARAM_VALUE = 'false' WHERE PARAM_NAME = 'REST_API_AUTH'");
    LicenseHandler.setLicensePurchased(false);
  }

  /**
   * Requests the page again on each call, so a read that follows an sql update reflects the new
   * settings.
   */
  private static String page() throws Exception {
    return get(browser(), "/jsp/common/Login.jsp").body();
  }

  @Test
  void changedAdminPasswordHidesTheLoginAsPanelAndOffersForgotPasswordAndRememberMe() throws Exception {
    sql("UPDATE APP_USER SET PASSWORD = 'n3w' WHERE LOGIN_NAME = 'admin'");
    String html = page();
    assertTrue(html.contains("getCookie('true')"));
    assertFalse(html.contains("o365-login-as") || html.contains("First time here?"));
    assertTrue(html.contains("admin-forgot-password.html") && html.contains("name=\"checkbox\""), html);

    // Turning off both personal flags for user 1 must remove the forgot-password link and the
    // remember-me checkbox.
    sql("UPDATE PERSONALIZE_SETTINGS SET ENABLE_FORGOT_PWD = FALSE, ENABLE_REMEMBER_ME = FALSE WHERE USER_ID = 1");
    html = page();
    assertFalse(html.contains("admin-forgot-password.html") || html.contains("name=\"checkbox\""), html);
  }

  @Test
  void logoPathReplacesTheBuiltInLogoUnlessItIsTheStockOne() throws Exception {
    sql("UPDATE PERSONALIZE_SETTINGS SET LOGO_PATH = 'custom/logo.png' WHERE USER_ID = 1");
    assertTrue(page().contains("style=\"background:url(&quot;custom/logo.png&quot;)no-repeat;\""));
    // A LOGO_PATH equal to the stock logo path is expected to fall back to the built-in image tag
    // rather than the background style.
    sql("UPDATE PERSONALIZE_SETTINGS SET LOGO_PATH = 'images/o365-logo.gif' WHERE USER_ID = 1");
    assertTrue(page().contains("<img src=\"images/me-o365-logo-b.png\""));
  }

  @Test
  void restAuthShowsStepOneWithoutTheLoginAsPanel() throws Exception {
    sql("UPDATE SYSTEM_SETTINGS SET PARAM_VALUE = 'true' WHERE PARAM_NAME = 'REST_API_AUTH'");
    String html = page();
    assertTrue(html.contains("class=\"o365-login-bg mfa-login\"") && html.contains("action='VerifyUser'"), html);
    assertFalse(html.contains("o365-login-as") || html.contains("type=\"password\""));
  }

  @Test
  void purchasedLicenceDropsTheSlidesAndMarksTechnicianMode() throws Exception {
    // The slides are expected here because restoreDefaults leaves the licence unpurchased.
    assertTrue(page().contains("loginslider\">"));
    LicenseHandler.setLicensePurchased(true);
    assertFalse(page().contains("loginslider\">"));
    // REST auth combined with a purchased licence is expected to add the technician-mode class to
    // the page.
    sql("UPDATE SYSTEM_SETTINGS SET PARAM_VALUE = 'true' WHERE PARAM_NAME = 'REST_API_AUTH'");
    assertTrue(page().contains("mfa-login technician-mode\""));
  }
}
