/*
 * Fetches each page and the vendor scripts from the shared running server, each with a fresh
 * browser, and checks for marker texts that only a correctly rendered page contains. The
 * embedded-dashboard test inserts export rows into the shared database. Where the page is passed
 * as the assertion message, a failure prints it.
 */
package com.manageengine.o365.server;

import static com.manageengine.o365.server.TestServer.browser;
import static com.manageengine.o365.server.TestServer.get;
import static com.manageengine.o365.server.TestServer.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

/** Each of the four pages, served by the running application. */
class PagesTest {

  @Test
  void signInPageIsServedAtTheRootAndAtItsAddress() throws Exception {
    // The root and the page's own address must render the same sign-in page, so both run through
    // identical checks.
    for (String path : new String[] {"/", "/jsp/common/Login.jsp"}) {
      HttpResponse<String> page = get(browser(), path);
      assertEquals(200, page.statusCode());
      String html = page.body();
      assertTrue(html.contains("onload=\"getCookie('false')\""), html);
      assertTrue(html.contains("loginUser('helpdesk','admin')"), "the login as panel");
      assertTrue(html.contains("action='j_security_check"), "the password form");
      assertTrue(html.contains("value=\"O365Authentication\""), "the domain name");
      assertTrue(html.contains("First time here?"), "the first-time hint");
      assertTrue(html.contains("<ul class=\"loginslider\">") && html.contains("<h2>Auditing and Compliance</h2>"), "the slides");
    }
  }

  @Test
  void demoSignInPagePostsBothAccountsWithTheDomainName() throws Exception {
    String html = get(browser(), "/jsp/common/DemoLogin.jsp").body();
    // A limit of -1 keeps trailing empty strings, so the count of pieces minus one equals the
    // number of occurrences even when the marker ends the page. For example, two occurrences give
    // three pieces, and 3 - 1 = 2.
    assertEquals(2, html.split("value=\"O365Authentication\"", -1).length - 1);
    assertTrue(html.contains("name=\"j_username\" value=\"admin\"") && html.contains("name=\"j_username\" value=\"operator\""));
  }

  @Test
  void embeddedDashboardShowsTheExportAndItsAlertsLayout() throws Exception {
    // The assertions below expect export 501 to render as user 7, account 8 with alerts shown, and
    // export 502 as user 9, account 10 without them.
    sql("INSERT INTO EXPORTED_DASHBOARD VALUES (501, 7, 8, TRUE), (502, 9, 10, FALSE)");
    String withAlerts = get(browser(), "/jsp/common/EmbedDashboard.jsp?id=501").body();
    // The newlines require the page to emit the three script assignments on consecutive lines, in
    // this order.
    assertTrue(withAlerts.contains("var userId=7;\nvar accId=8;\nvar showAlerts=true;"), withAlerts);
    assertTrue(withAlerts.contains("db-tile-3") && withAlerts.contains("appendTo(\".db-fluid-pane\")"));
    assertTrue(withAlerts.contains("<title>Dashboard</title>"));
    String withoutAlerts = get(browser(), "/jsp/common/EmbedDashboard.jsp?id=502").body();
    // Without alerts, the first tile is expected to span 4 columns and no third tile should exist.
    assertTrue(withoutAlerts.contains("var showAlerts=false;") && withoutAlerts.contains("col span_4 db_tile db-tile-1"));
    assertFalse(withoutAlerts.contains("db-tile-3"));
  }

  @Test
  void embeddedDashboardFailsWithoutAKnownExport() throws Exception {
    // Both a missing id and an id with no export are expected to end in a server error, not an
    // empty page.
    assertEquals(500, get(browser(), "/jsp/common/EmbedDashboard.jsp").statusCode());
    assertEquals(500, get(browser(), "/jsp/common/EmbedDashboard.jsp?id=404").statusCode());
  }

  @Test
  void embeddedChartShowsItsTexts() throws Exception {
    String html = get(browser(), "/jsp/common/EmbedGraph.jsp?id=1").body();
    assertTrue(html.contains(">No data available</span>") && html.contains("Fetching live data..."), html);
    // The snippet requires a return right after the no-data panel is inserted, so that no chart is
    // drawn over it.
    assertTrue(html.contains(".html(noDataDiv);//No I18N\nreturn;"), "no chart is drawn over the no-data panel");
  }

  @Test
  void vendorScriptsAreServedAtTheAddressesThePagesLoad() throws Exception {
    // Each pair holds an address that the pages load and a text found in the right file. These
    // files come from the jar resources under META-INF/resources that Main mounts at the root.
    String[][] scripts = {
      {"/webclient/vendor/js/jquery.js", "jQuery JavaScript Library v3"},
      {"/adsf/js/common/jquery/jquery-1.8.1.min.js", "jQuery v1.8"},
      {"/webclient/vendor/js/jquery.bxslider.min.js", "bxSlider"},
      {"/webclient/assets/jquery.bxslider.css", ".bx-wrapper"},
      {"/webclient/vendor/js/icheck.min.js", "iCheck"},
      {"/webclient/vendor/js/bootstrap.js", "Bootstrap v3"},
      {"/webclient/vendor/js/highcharts.js", "Highcharts JS"},
      {"/webclient/vendor/js/data.js", "Data module"},
      {"/webclient/vendor/js/jquery.mCustomScrollbar.concat.min.js", "mCustomScrollbar"},
      {"/webclient/vendor/js/login-cookies.js", "function validateLogin"},
    };
    for (String[] script : scripts) {
      HttpResponse<String> response = get(browser(), script[0]);
      // The address is the assertion message, so a failure names the script that was missing or
      // wrong.
      assertEquals(200, response.statusCode(), script[0]);
      assertTrue(response.body().contains(script[1]), script[0]);
    }
  }
}
