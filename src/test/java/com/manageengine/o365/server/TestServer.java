/*
 * Starts the application lazily, only once, on a free port over an in-memory H2 database, and
 * gives tests HTTP helpers, direct SQL updates and a look at who a browser's session is signed in
 * as. Each helper first goes through tomcat(), directly or through uri. As a result, whichever
 * helper runs first starts the server and creates the schema. The session lookup reads Tomcat's
 * own session manager, not any page.
 */
package com.manageengine.o365.server;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.apache.catalina.Context;
import org.apache.catalina.Session;
import org.apache.catalina.startup.Tomcat;

/** The application started once for all tests, on a free port with a database of its own. */
public final class TestServer {

  /**
   * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes. DBUtil
   * opens and closes a connection for each query, so without this setting the schema made by init
   * would be lost.
   */
  private static final String DB_URL = "jdbc:h2:mem:tests;DB_CLOSE_DELAY=-1";

  private static Tomcat tomcat;

  private TestServer() {
  }

  /**
   * Synchronized so that tests running at once start one server, not several.
   */
  private static synchronized Tomcat tomcat() throws Exception {
    if (tomcat == null) {
      // Port 0 lets the system pick a free port, and uri reads the actual port back from the
      // connector.
      tomcat = Main.start(0, DB_URL);
    }
    return tomcat;
  }

  /** A browser of its own: it keeps its cookies and does not follow redirects. */
  public static HttpClient browser() {
    // The builder's default redirect policy is never to follow, so a test sees a sign-in's 302 and
    // its Location itself.
    return HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
  }

  public static HttpResponse<String> get(HttpClient browser, String path) throws Exception {
    return send(browser, HttpRequest.newBuilder(uri(path)).GET());
  }

  /** Posts a form; fields are name, value, name, value... */
  public static HttpResponse<String> post(HttpClient browser, String path, String... fields) throws Exception {
    StringBuilder body = new StringBuilder();
    // Fields go in pairs, and an odd count fails at fields[i + 1]. Only values are URL-encoded:
    // ("a", "x y") becomes a=x+y.
    for (int i = 0; i < fields.length; i += 2) {
      body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
    }
    return send(browser, HttpRequest.newBuilder(uri(path)).header("Content-Type", "application/x-www-form-urlencoded")
        .POST(HttpRequest.BodyPublishers.ofString(body.toString())));
  }

  private static HttpResponse<String> send(HttpClient browser, HttpRequest.Builder request) throws Exception {
    return browser.send(request.build(), HttpResponse.BodyHandlers.ofString());
  }

  private static URI uri(String path) throws Exception {
    return URI.create("http://localhost:" + tomcat().getConnector().getLocalPort() + path);
  }

  /** Runs an update on the application's database. */
  public static void sql(String sql, Object... params) throws Exception {
    // Starting the server first runs DBUtil.init, so the schema exists before the update.
    tomcat();
    try (Connection connection = DriverManager.getConnection(DB_URL); PreparedStatement statement = connection.prepareStatement(sql)) {
      for (int i = 0; i < params.length; i++) {
        statement.setObject(i + 1, params[i]);
      }
      statement.executeUpdate();
    }
  }

  /** The name that the browser's session is signed in as, or null. */
  public static String signedInAs(HttpClient browser) throws Exception {
    // The webapp was added under the context path "", so that is the child name to look up.
    Context context = (Context) tomcat().getHost().findChild("");
    for (HttpCookie cookie : ((CookieManager) browser.cookieHandler().orElseThrow()).getCookieStore().getCookies()) {
      // Only the JSESSIONID cookie names a session, and an unknown or expired id gives null, so
      // the loop goes on.
      Session session = "JSESSIONID".equals(cookie.getName()) ? context.getManager().findSession(cookie.getValue()) : null;
      Principal principal = session == null ? null : session.getPrincipal();
      if (principal != null) {
        return principal.getName();
      }
    }
    return null;
  }
}
