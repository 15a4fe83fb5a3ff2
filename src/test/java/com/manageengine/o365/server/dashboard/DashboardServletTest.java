/*
 * Inserts, once for all tests, dashboard rows for account 70 and one alert for account 69. It then
 * calls each servlet operation over HTTP and parses the JSON answer. The rows stay in the database
 * that all test classes share. The account 69 alert is there only so that the per-account filters
 * have something to leave out.
 */
package com.manageengine.o365.server.dashboard;

import static com.manageengine.o365.server.TestServer.browser;
import static com.manageengine.o365.server.TestServer.post;
import static com.manageengine.o365.server.TestServer.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The operations of /RestAPI/UA/Dashboard, over rows that the test adds for account 70. */
class DashboardServletTest {

  @BeforeAll
  static void addRows() throws Exception {
    // Chart 71 gets points and chart 72 gets none, so the two getGraph tests cover data with
    // points and without.
    sql("INSERT INTO GRAPH VALUES (71, 'Licensed users', 'column'), (72, 'Mailbox types', 'pie')");
    sql("INSERT INTO GRAPH_POINT (GRAPH_ID, O365_ACCOUNT_ID, CATEGORY, POINT_VALUE) VALUES (71, 70, 'E3', 40), (71, 70, 'E1', 12)");
    // User 1 has chart 71 at position 1 with width 50 and chart 72 at position 2 with width 100.
    // User 2's row must not show up in user 1's dashboard.
    sql("INSERT INTO DASHBOARD_GRAPH VALUES (1, 70, 72, 100, 2), (1, 70, 71, 50, 1), (2, 70, 72, 50, 1)");
    sql("INSERT INTO EXPORTED_GRAPH VALUES (70, 71, 70, 1)");
    // The stats tests expect this row to read as 250 total and 15 unused licences, 37 spam mails
    // and 5 expired users.
    sql("INSERT INTO ACCOUNT_STATS VALUES (70, 250, 15, 4, 37, 1890, 2, 5, 9)");
    // Account 70 gets one severity-1 and two severity-3 alerts, so the expected summary is 1 0 2.
    // The newer severity-2 alert on account 69 must count in neither the summary nor the recent
    // list.
    sql("INSERT INTO ALERT (O365_ACCOUNT_ID, REPORT_PROFILE_ID, OBJECT_ID, SEVERITY, ALERT_MESSAGE, CREATION_TIME) VALUES"
        + " (70, 11, 'bob', 1, 'Password reset', TIMESTAMP '2026-12-01 09:00:00'),"
        + " (70, 10, 'jane', 3, 'Permission changed', TIMESTAMP '2026-12-02 10:30:00'),"
        + " (70, 12, 'ann', 3, 'Mailbox deleted', TIMESTAMP '2026-11-30 08:00:00'),"
        + " (69, 13, 'joe', 2, 'Another account', TIMESTAMP '2026-12-03 08:00:00')");
    // Profile 10 has two details for one object and one for another. The detail query filters on
    // both keys, so only the first two should come back.
    sql("INSERT INTO ALERT_DETAIL (REPORT_PROFILE_ID, OBJECT_ID, COLUMN_NAME, COLUMN_VALUE) VALUES"
        + " (10, 'jane', 'Operation', 'Add-MailboxPermission'), (10, 'jane', 'Performed by', 'admin'), (10, 'bob', 'Operation', 'Other')");
  }

  private static JSONObject call(String operation, String... fields) throws Exception {
    // The operation travels in the query string and the fields in the form body. getParameter
    // reads both.
    return new JSONObject(post(browser(), "/RestAPI/UA/Dashboard?operation=" + operation, fields).body());
  }

  @Test
  void exportedGraphNamesItsChart() throws Exception {
    JSONObject graph = call("getExportedGraph", "export_id", "70");
    // similar compares the contents whatever the key order, so the aliased columns need not come
    // back in the order written.
    assertTrue(new JSONObject("{\"gId\":71,\"accId\":70,\"title\":\"Licensed users\",\"userId\":1}").similar(graph), graph.toString());
    // No export has id -1, so first returns an empty object, which is written as {}.
    assertTrue(call("getExportedGraph", "export_id", "-1").isEmpty());
  }

  @Test
  void graphCarriesItsPointsAsDataColumns() throws Exception {
    JSONObject options = call("getGraph", "params", "{\"gId\":71,\"accId\":70,\"userId\":1,\"isRealtime\":false}");
    // The first column is the categories headed by "", and the second is the values headed by the
    // chart's name. The points are expected in insertion order: E3 with 40, then E1 with 12.
    assertEquals("[[\"\",\"E3\",\"E1\"],[\"Licensed users\",40,12]]", options.getJSONObject("data").getJSONArray("columns").toString());
    assertEquals("column", options.getJSONObject("chart").getString("type"));
    assertTrue(options.has("tooltip"));
  }

  @Test
  void graphWithoutPointsHasEmptyData() throws Exception {
    JSONObject options = call("getGraph", "params", "{\"gId\":72,\"accId\":70,\"userId\":1,\"isRealtime\":true,\"fullScreen\":true}");
    // Chart 72 has no points for account 70, so categories stay at the lone "" entry and no
    // columns are added. The other options are still filled in.
    assertTrue(options.getJSONObject("data").isEmpty() && options.has("tooltip"));
  }

  @Test
  void dashboardListsTheUsersChartsInOrder() throws Exception {
    JSONArray containers = call("getDashboard", "userId", "1", "accId", "70").getJSONArray("Lhs").getJSONObject(0).getJSONArray("Containers");
    // POSITION puts chart 71 first, although its row was inserted second.
    assertTrue(new JSONArray("[{\"gId\":71,\"accId\":70,\"width\":50,\"dispName\":\"Licensed users\"},"
        + "{\"gId\":72,\"accId\":70,\"width\":100,\"dispName\":\"Mailbox types\"}]").similar(containers), containers.toString());
  }

  @Test
  void statsCarryTheFiguresAndCountAlertsBySeverity() throws Exception {
    // USER_ID is posted but ignored, since getDashboardStats reads only accId.
    JSONObject stats = call("getDashboardStats", "accId", "70", "USER_ID", "1");
    assertEquals(15, stats.getLong("unused_licenses"));
    assertEquals(250, stats.getLong("total_licenses"));
    assertEquals(37, stats.getJSONObject("MAIL_TRAFFIC_STATS").getLong("SPAM_MAIL_TRAFFIC"));
    assertEquals(5, stats.getJSONObject("USER_STATS").getLong("EXPIRED_USER"));
    JSONObject summary = stats.getJSONObject("ALERT_SUMMARY");
    // Joining the three counts into one string makes a mismatch show all of them at once.
    assertEquals("1 0 2", summary.getInt("ATTENTION") + " " + summary.getInt("TROUBLE") + " " + summary.getInt("CRITICAL"));
  }

  @Test
  void recentAlertsComeNewestFirstForTheAccount() throws Exception {
    JSONArray alerts = call("getRecentAlerts", "USER_ID", "1", "O365_ACCOUNT_ID", "70").getJSONArray("RECENT_ALERTS");
    // Three, not four: the account 69 alert is filtered out. The rest come newest first, with
    // their times formatted by the query.
    assertEquals(3, alerts.length());
    JSONObject newest = alerts.getJSONObject(0);
    assertEquals("Permission changed", newest.getString("ALERT_MESSAGE"));
    assertEquals("2026-12-02 10:30:00", newest.getString("CREATION_TIME"));
    assertEquals(3, newest.getInt("SEVERITY"));
    assertEquals("ann", alerts.getJSONObject(2).getString("OBJECT_ID"));
  }

  @Test
  void alertDetailListsColumnsAndValuesOfThatAlert() throws Exception {
    JSONObject detail = call("getAlertDetail", "ALERT_DETAILS", "{\"REPORT_PROFILE_ID\":10,\"OBJECT_ID\":\"jane\"}");
    assertEquals("[[\"Operation\",\"Add-MailboxPermission\"],[\"Performed by\",\"admin\"]]", detail.getJSONArray("ALERT_DATA").toString());
  }

  @Test
  void unknownOperationIsRefused() throws Exception {
    // An operation missing from the switch reaches its default and is refused with 400 before any
    // query runs.
    assertEquals(400, post(browser(), "/RestAPI/UA/Dashboard?operation=dropTables").statusCode());
  }
}
