/*
 * Drives the container's form login through /j_security_check with separate browsers. A sign-in
 * counts only if the browser gets a redirect and its server-side session then holds the expected
 * principal. The two-step tests switch the REST_API_AUTH setting on in the shared database. The
 * one-step form and VerifyUserServlet both bring the page back with a status. A reset after each
 * test switches the setting off again.
 */
package com.manageengine.o365.server.authentication;

import static com.manageengine.o365.server.TestServer.browser;
import static com.manageengine.o365.server.TestServer.get;
import static com.manageengine.o365.server.TestServer.post;
import static com.manageengine.o365.server.TestServer.signedInAs;
import static com.manageengine.o365.server.TestServer.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpClient;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The container's form sign-in behind the sign-in pages, and VerifyUser for the two-step form. */
class SignInTest {

  private static final String DOMAIN = AuthConstants.O365_AUTHENTICATION;

  @AfterEach
  void switchRestAuthOff() throws Exception {
    // The setting lives in the shared database, so turning it off after each test keeps the
    // one-step form for the other test classes.
    sql("UPDATE SYSTEM_SETTINGS SET PARAM_VALUE = 'false' WHERE PARAM_NAME = 'REST_API_AUTH'");
  }

  @Test
  void demoSignInPageSignsInBothAccounts() throws Exception {
    for (String user : new String[] {"admin", "operator"}) {
      HttpClient browser = browser();
      get(browser, "/jsp/common/DemoLogin.jsp");
      // Main's authenticator matches any address that ends with j_security_check. So a form posted
      // relative to a page under /jsp/common still signs in.
      HttpResponse<String> response = post(browser, "/jsp/common/j_security_check",
          "j_username", user, "j_password", "admin", "AUTHRULE_NAME", "Authenticator", "domainName", DOMAIN);
      assertEquals(302, response.statusCode());
      // "/" is the landing page set in Main, where the form login sends a sign-in that did not
      // start at a protected address.
      assertEquals("/", response.headers().firstValue("Location").orElseThrow());
      assertEquals(user, signedInAs(browser));
    }
  }

  @Test
  void wrongPasswordBringsTheSignInPageBackWithItsStatus() throws Exception {
    HttpClient browser = browser();
    get(browser, "/");
    // With the two-step setting off, the refused name is not marked verified. So the page comes
    // back with the one-step form and the wrong-password status.
    HttpResponse<String> response = post(browser, "/j_security_check", "j_username", "admin", "j_password", "wrong", "domainName", DOMAIN);
    assertEquals(200, response.statusCode());
    assertTrue(response.body().contains("id=\"LOGIN_STATUS\">The user name or password is wrong.</div>"), response.body());
    assertTrue(response.body().contains("type=\"text\" name=\"j_username\""), "the one-step form, not step 2");
    assertNull(signedInAs(browser));
  }

  @Test
  void twoStepFormVerifiesTheUserThenSignsIn() throws Exception {
    sql("UPDATE SYSTEM_SETTINGS SET PARAM_VALUE = 'true' WHERE PARAM_NAME = 'REST_API_AUTH'");
    HttpClient browser = browser();
    assertTrue(get(browser, "/").body().contains("action='VerifyUser'"));
    // Step 1 posts only the name. A known name should come back with step 2: the name shown,
    // carried in a hidden j_username, and a password form that posts to j_security_check.
    String step2 = post(browser, "/VerifyUser", "userName", "hrassociate", "domainName", DOMAIN).body();
    assertTrue(step2.contains("onload=\"setUserName('hrassociate');\"") && step2.contains("<span>hrassociate</span>"), step2);
    assertTrue(step2.contains("type=\"hidden\" name=\"j_username\"") && step2.contains("action='j_security_check"));

    // With the setting on, VerifyUserServlet keeps a refused but known name verified, so the page
    // stays at step 2 for the same name.
    String wrong = post(browser, "/j_security_check", "j_username", "hrassociate", "j_password", "wrong", "domainName", DOMAIN).body();
    assertTrue(wrong.contains("setUserName('hrassociate')") && wrong.contains("The user name or password is wrong."), wrong);

    assertEquals(302, post(browser, "/j_security_check", "j_username", "hrassociate", "j_password", "admin", "domainName", DOMAIN).statusCode());
    assertEquals("hrassociate", signedInAs(browser));
  }

  @Test
  void twoStepFormRefusesAnUnknownOrEmptyUserName() throws Exception {
    sql("UPDATE SYSTEM_SETTINGS SET PARAM_VALUE = 'true' WHERE PARAM_NAME = 'REST_API_AUTH'");
    // Both a name with no account and an empty name are expected to get the unknown-user status
    // and the step-1 form again.
    for (String userName : new String[] {"nobody", ""}) {
      String page = post(browser(), "/jsp/common/VerifyUser", "userName", userName, "domainName", DOMAIN).body();
      assertTrue(page.contains("No account has this user name.") && page.contains("action='VerifyUser'"), page);
    }
  }
}
