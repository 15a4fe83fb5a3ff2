package com.manageengine.o365.server.dashboard;

import com.manageengine.o365.server.DBUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/** Exported dashboards and charts, and the figures that the embeddable pages draw. */
public final class DashboardHandler {

  private DashboardHandler() {
  }

  /** USER_ID, O365_ACCOUNT_ID and SHOW_ALERTS of the export; empty when there is no such export. */
  public static JSONObject getExportedDashboard(long exportId) {
    return DBUtil.first("SELECT USER_ID, O365_ACCOUNT_ID, SHOW_ALERTS FROM EXPORTED_DASHBOARD WHERE EXPORT_ID = ?", exportId);
  }

  /** title, gId, accId and userId of the exported chart; empty when there is no such export. */
  public static JSONObject getExportedGraph(long exportId) {
    return DBUtil.first("SELECT g.DISPLAY_NAME AS \"title\", e.GRAPH_ID AS \"gId\", e.O365_ACCOUNT_ID AS \"accId\", e.USER_ID AS \"userId\""
        + " FROM EXPORTED_GRAPH e JOIN GRAPH g ON g.GRAPH_ID = e.GRAPH_ID WHERE e.EXPORT_ID = ?", exportId);
  }

  /**
   * Highcharts options for one chart of one account: its points as the data module's columns, the
   * categories first; data stays empty when there is nothing to plot.
   */
  public static JSONObject getGraph(JSONObject params) {
    long graphId = params.optLong("gId");
    JSONObject graph = DBUtil.first("SELECT DISPLAY_NAME, CHART_TYPE FROM GRAPH WHERE GRAPH_ID = ?", graphId);
    JSONArray categories = new JSONArray().put("");
    JSONArray values = new JSONArray().put(graph.optString("DISPLAY_NAME"));
    for (JSONObject point : DBUtil.query("SELECT CATEGORY, POINT_VALUE FROM GRAPH_POINT WHERE GRAPH_ID = ? AND O365_ACCOUNT_ID = ? ORDER BY POINT_ID",
        graphId, params.optLong("accId"))) {
      categories.put(point.get("CATEGORY"));
      values.put(point.get("POINT_VALUE"));
    }
    JSONObject data = new JSONObject();
    if (categories.length() > 1) {
      data.put("columns", new JSONArray().put(categories).put(values));
    }
    return new JSONObject()
        .put("chart", new JSONObject().put("type", graph.optString("CHART_TYPE", "column")))
        .put("title", new JSONObject().put("text", ""))
        .put("xAxis", new JSONObject().put("type", "category"))
        .put("tooltip", new JSONObject())
        .put("data", data);
  }

  /** The charts on the user's dashboard for the account, in their order. */
  public static JSONObject getDashboard(long userId, long accountId) {
    JSONArray containers = new JSONArray(DBUtil.query("SELECT d.GRAPH_ID AS \"gId\", d.O365_ACCOUNT_ID AS \"accId\", d.WIDTH AS \"width\", g.DISPLAY_NAME AS \"dispName\""
        + " FROM DASHBOARD_GRAPH d JOIN GRAPH g ON g.GRAPH_ID = d.GRAPH_ID WHERE d.USER_ID = ? AND d.O365_ACCOUNT_ID = ? ORDER BY d.POSITION", userId, accountId));
    return new JSONObject().put("Lhs", new JSONArray().put(new JSONObject().put("Containers", containers)));
  }

  /** The account's licences, mail traffic and user states, and its alerts counted by severity. */
  public static JSONObject getDashboardStats(long accountId) {
    JSONObject stats = DBUtil.first("SELECT * FROM ACCOUNT_STATS WHERE O365_ACCOUNT_ID = ?", accountId);
    return new JSONObject()
        .put("unused_licenses", stats.optLong("UNUSED_LICENSES"))
        .put("total_licenses", stats.optLong("TOTAL_LICENSES"))
        .put("MAIL_TRAFFIC_STATS", pick(stats, "MALWARE_MAIL_TRAFFIC", "SPAM_MAIL_TRAFFIC", "GOOD_MAIL_TRAFFIC"))
        .put("USER_STATS", pick(stats, "LOCKED_OUT_USER", "EXPIRED_USER", "SOON_TO_EXPIRE_USER"))
        .put("ALERT_SUMMARY", DBUtil.first("SELECT COUNT(CASE WHEN SEVERITY = 1 THEN 1 END) AS ATTENTION, COUNT(CASE WHEN SEVERITY = 2 THEN 1 END) AS TROUBLE,"
            + " COUNT(CASE WHEN SEVERITY = 3 THEN 1 END) AS CRITICAL FROM ALERT WHERE O365_ACCOUNT_ID = ?", accountId));
  }

  /** The account's ten newest alerts, newest first. */
  public static JSONObject getRecentAlerts(long accountId) {
    return new JSONObject().put("RECENT_ALERTS", DBUtil.query("SELECT REPORT_PROFILE_ID, OBJECT_ID, SEVERITY, ALERT_MESSAGE,"
        + " FORMATDATETIME(CREATION_TIME, 'yyyy-MM-dd HH:mm:ss') AS CREATION_TIME FROM ALERT WHERE O365_ACCOUNT_ID = ?"
        + " ORDER BY CREATION_TIME DESC FETCH FIRST 10 ROWS ONLY", accountId));
  }

  /** The column and value pairs of one alert, in their order. */
  public static JSONObject getAlertDetail(JSONObject alert) {
    JSONArray rows = new JSONArray();
    for (JSONObject detail : DBUtil.query("SELECT COLUMN_NAME, COLUMN_VALUE FROM ALERT_DETAIL WHERE REPORT_PROFILE_ID = ? AND OBJECT_ID = ? ORDER BY DETAIL_ID",
        alert.getLong("REPORT_PROFILE_ID"), alert.get("OBJECT_ID").toString())) {
      rows.put(new JSONArray().put(detail.get("COLUMN_NAME")).put(detail.opt("COLUMN_VALUE")));
    }
    return new JSONObject().put("ALERT_DATA", rows);
  }

  private static JSONObject pick(JSONObject row, String... keys) {
    JSONObject picked = new JSONObject();
    for (String key : keys) {
      picked.put(key, row.optLong(key));
    }
    return picked;
  }
}
