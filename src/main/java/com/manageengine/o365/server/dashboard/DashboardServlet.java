/*
 * Reads the operation parameter, sends it to the matching DashboardHandler query, and writes that
 * JSONObject back as the JSON body. Numeric ids are parsed from request parameters. The getGraph
 * and getAlertDetail operations instead take one parameter that holds JSON text. Any other
 * operation gets 400 and no body.
 */
package com.manageengine.o365.server.dashboard;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;

/** /RestAPI/UA/Dashboard: the operations that the embeddable pages post, each answering JSON. */
public class DashboardServlet extends HttpServlet {

  @Override
  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
    JSONObject answer;
    // String.valueOf turns a missing operation (null) into "null", which matches no case and so
    // reaches the 400 branch, where a switch on a null String would throw NullPointerException.
    switch (String.valueOf(request.getParameter("operation"))) {
      case "getExportedGraph":
        // A missing or non-numeric id makes Long.parseLong throw NumberFormatException, which this
        // method does not catch.
        answer = DashboardHandler.getExportedGraph(Long.parseLong(request.getParameter("export_id")));
        break;
      case "getGraph":
        // getGraph reads gId and accId with optLong, so an absent key counts as 0 and any extra
        // keys are ignored.
        answer = DashboardHandler.getGraph(new JSONObject(request.getParameter("params")));
        break;
      case "getDashboard":
        answer = DashboardHandler.getDashboard(Long.parseLong(request.getParameter("userId")), Long.parseLong(request.getParameter("accId")));
        break;
      case "getDashboardStats":
        answer = DashboardHandler.getDashboardStats(Long.parseLong(request.getParameter("accId")));
        break;
      case "getRecentAlerts":
        answer = DashboardHandler.getRecentAlerts(Long.parseLong(request.getParameter("O365_ACCOUNT_ID")));
        break;
      case "getAlertDetail":
        answer = DashboardHandler.getAlertDetail(new JSONObject(request.getParameter("ALERT_DETAILS")));
        break;
      default:
        response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown operation");
        // Returning here keeps anything from being written after the error, and keeps answer
        // assigned on every path that reaches the write.
        return;
    }
    // The content type, with its charset, is set before getWriter so that the writer encodes in
    // UTF-8.
    response.setContentType("application/json;charset=UTF-8");
    response.getWriter().write(answer.toString());
  }
}
