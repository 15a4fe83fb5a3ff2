/*
 * Serves a standalone page that shows one exported dashboard chart. On the server it only looks up
 * three localized strings through I18N; everything else is literal HTML plus an inline script. In
 * the browser the script reads the id and refresh values from the query string and synchronously
 * fetches the export's title and graph identifiers from getExportedGraph. loadGraph then requests
 * the chart from getGraph and draws it with Highcharts, polling while the server reports the
 * report as still running. The refresh button and a periodic timer call loadGraph again in
 * real-time mode.
 */
package org.apache.jsp.jsp.common;

import com.manageengine.ads.fw.i18n.ADSResourceBundle;
import com.manageengine.ads.fw.i18n.I18N;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.SkipPageException;

public final class EmbedGraph_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Supplies this request's page context and the application context used in _jspInit, and
   * receives the page context back in the finally block.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Runs once when the class loads. The sets are not rebuilt per request and are handed out
    // directly by the two getters.
    _jspx_imports_packages = new java.util.HashSet<>();
    _jspx_imports_packages.add("javax.servlet");
    _jspx_imports_packages.add("javax.servlet.jsp");
    _jspx_imports_packages.add("javax.servlet.http");
    _jspx_imports_classes = new java.util.HashSet<>();
    _jspx_imports_classes.add("com.manageengine.ads.fw.i18n.I18N");
    _jspx_imports_classes.add("com.manageengine.ads.fw.i18n.ADSResourceBundle");
  }

  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Must run after the servlet is configured, because both lookups go through getServletConfig().
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  public void _jspDestroy() {
  }

  /**
   * Only the three resource-bundle strings vary between requests. Everything the chart depends on
   * is fetched later by the browser script.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final java.lang.String _jspx_method = request.getMethod();
    // Returns 405 for any method besides GET, POST and HEAD, unless the request is an error
    // dispatch forwarded here.
    if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method) && !javax.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET POST or HEAD");
      return;
    }


    javax.servlet.http.HttpSession session = null;

    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;

    try {
      response.setContentType("text/html");
      // The page context gets a session, an 8192-character buffer and autoflush, so a failure
      // before the first flush leaves nothing sent yet.
      _jspx_page_context = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      final javax.servlet.ServletContext application = _jspx_page_context.getServletContext();
      final javax.servlet.ServletConfig config = _jspx_page_context.getServletConfig();
      session = _jspx_page_context.getSession();
      out = _jspx_page_context.getOut();
      // The catch block restores out from this saved writer before flushing or clearing.
      _jspx_out = out;

      out.write("<html><head><meta http-equiv=\"X-UA-Compatible\" content=\"IE=100\"/>\n");
      out.write("<link rel=\"stylesheet\" href=\"/webclient/assets/webclient.css?bN=4115\"/><script type=\"text/javascript\" src=\"/webclient/vendor/js/jquery.js?bN=4115\"></script><script type=\"text/javascript\" src=\"/webclient/vendor/js/highcharts.js?bN=4115\"></script><script type=\"text/javascript\" src=\"/webclient/vendor/js/data.js?bN=4115\"></script>");
// Fetched once per request. Its three getString results are printed straight into the script and
// the two loading overlays, so the page text follows the bundle's locale.
ADSResourceBundle rb = I18N.getInstance().getBundle();
      out.write("<script>");
      // Copies the isRealTime flag into params so the server receives it. It then shows exactly
      // one overlay, .loadingrt for real-time loads and .loading otherwise, and hides the other.
      out.write("function loadGraph(params, isRealTime)");
      out.write("\n");
      out.write("{");
      out.write("\n");
      out.write("params.isRealtime = isRealTime;");
      out.write("\n");
      out.write("if (isRealTime)");
      out.write("\n");
      out.write("{");
      out.write("\n");
      out.write("$(\".loadingrt\").css(\"display\", \"block\"); //No I18N");
      out.write("\n");
      out.write("$(\".loading\").css(\"display\", \"none\"); //No I18N");
      out.write("\n");
      out.write("}");
      out.write("\n");
      out.write("else");
      out.write("\n");
      out.write("{");
      out.write("\n");
      out.write("$(\".loading\").css(\"display\", \"block\"); //No I18N");
      out.write("\n");
      out.write("$(\".loadingrt\").css(\"display\", \"none\"); //No I18N");
      out.write("\n");
      out.write("}");
      out.write("\n");
      // Removes the empty placeholder before each load, so the no-data panel or the chart replaces
      // it.
      out.write("$(\".data-status\").remove(); //No I18N");
      out.write("\n");
      out.write("var graphObj = {};");
      out.write("\n");
      // Asynchronous POST; the whole params object travels as one JSON string in a form field
      // named params.
      out.write("$.ajax({");
      out.write("\n");
      out.write("url: \"/RestAPI/UA/Dashboard?operation=getGraph\", //No I18N");
      out.write("\n");
      out.write("data: {");
      out.write("\n");
      out.write("\"params\": JSON.stringify(params)//No I18N");
      out.write("\n");
      out.write("},");
      out.write("\n");
      out.write("async: true,");
      out.write("\n");
      out.write("type: 'POST', //NO I18N");
      out.write("\n");
      out.write("dataType: 'json', //NO I18N");
      out.write("\n");
      out.write("}).done(function (json) {");
      out.write("\n");
      out.write("graphObj = json;");
      out.write("\n");
      out.write("//console.log(json);");
      out.write("\n");
      // While the server reports the report as running, the function retries after 4000 ms and
      // leaves the overlay up. Example: a real-time click gets a running reply; four seconds later
      // loadGraph(params, false) runs with .loading shown instead of .loadingrt, and this repeats
      // until a finished reply arrives.
      out.write("if (graphObj.IS_REPORT_RUNNING)");
      out.write("\n");
      out.write("{");
      out.write("\n");
      out.write("setTimeout(function () {");
      out.write("\n");
      out.write("loadGraph(params, false)");
      out.write("\n");
      out.write("}, 4000);");
      out.write("\n");
      out.write("return;");
      out.write("\n");
      out.write("}");
      out.write("\n");
      out.write("$(\".loadingrt\").css(\"display\", \"none\"); //No I18N");
      out.write("\n");
      out.write("$(\".loading\").css(\"display\", \"none\"); //No I18N");
      out.write("\n");
      // An empty data object or zero columns means there is nothing to plot. Any chart already
      // drawn is destroyed before the container's content is replaced by the no-data panel, and no
      // chart is drawn.
      out.write("if (Object.keys(json.data).length <= 0 || json.data.columns.length <= 0)");
      out.write("\n");
      out.write("{");
      out.write("\n");
      // Calling highcharts() with no arguments returns the chart already bound to the element, if
      // any. An existing chart is destroyed before its container's content is replaced.
      out.write("if ($('body').find('.db-chart-content').highcharts() != null)");
      out.write("\n");
      out.write("$('body').find('.db-chart-content').highcharts().destroy(); //No I18N");
      out.write("\n");
      // Built in the browser as a string; the label inside it was printed by the server from the
      // resource bundle.
      out.write("var noDataDiv = '<div class=\"data-status\" style=\"height:100%;border:0;\"><div class=\"no-data\" ><i class=\"o365-icon icn-no-data-info\"></i><span class=\"o365-thin-bold\" style=\"position:absolute;margin-top:9px;font-size:13px;line-height:32px\">");
      out.print( rb.getString("o365.charts.no_data_available") );
      out.write("</span></div></div>'; //NO I18N");
      out.write("\n");
      out.write("$('body').find(\".db-chart-content\").html(noDataDiv);//No I18N");
      out.write("\n");
      out.write("return;");
      out.write("\n");
      out.write("}");
      out.write("\n");
      // Only pie charts with data labels take this path. format is cleared so Highcharts uses the
      // formatter. The formatter arrives as source text and becomes a function through eval; the
      // added parentheses make the text evaluate as a function expression rather than a
      // declaration.
      out.write("if (graphObj.plotOptions != null && graphObj.plotOptions.pie != null)");
      out.write("\n");
      out.write("{");
      out.write("\n");
      out.write("var plotOptions = graphObj.plotOptions;");
      out.write("\n");
      out.write("var pie = plotOptions.pie;");
      out.write("\n");
      out.write("var dataLabels = pie.dataLabels;");
      out.write("\n");
      out.write("dataLabels.format = null;");
      out.write("\n");
      out.write("var formatter = eval(\"(\" + dataLabels.formatter + \")\");");
      out.write("\n");
      out.write("dataLabels.formatter = formatter;");
      out.write("\n");
      out.write("}");
      out.write("\n");
      // Requires the reply to include a tooltip object; only pointFormatter is optional, and when
      // present it is converted from source text the same way.
      out.write("if (graphObj.tooltip.pointFormatter != null)");
      out.write("\n");
      out.write("{");
      out.write("\n");
      out.write("var tooltip = graphObj.tooltip;");
      out.write("\n");
      out.write("var pointFormatter = eval(\"(\" + tooltip.pointFormatter + \")\");");
      out.write("\n");
      out.write("tooltip.pointFormatter = pointFormatter;");
      out.write("\n");
      out.write("}");
      out.write("\n");
      // The whole reply, with its converted functions, becomes the Highcharts options, replacing
      // any earlier chart in the container.
      out.write("$(\"body\").find('.db-chart-content').highcharts(graphObj); //No I18N");
      out.write("\n");
      out.write("});");
      out.write("\n");
      out.write("}");
      out.write("\n");
      out.write("$(document).ready(function () {");
      out.write("\n");
      // With useUTC off, time axes show the browser's local time instead of UTC.
      out.write("Highcharts.setOptions({");
      out.write("\n");
      out.write("global: {");
      out.write("\n");
      out.write("useUTC: false");
      out.write("\n");
      out.write("}");
      out.write("\n");
      out.write("});");
      out.write("\n");
      // Splits the query string on & and =. Example: ?id=7&refresh=90 gives expId "7" and timeout
      // 90 * 1000 * 60 = 5,400,000 ms. Values are not URL-decoded, and a repeated key keeps its
      // last value.
      out.write("var searchString = window.location.search.substring(1);");
      out.write("\n");
      out.write("var request = searchString.split(\"&\");");
      out.write("\n");
      // -1 marks a parameter that is missing from the URL.
      out.write("var expId = -1;");
      out.write("\n");
      out.write("var timeout = -1;");
      out.write("\n");
      out.write("$.each(request, function () {");
      out.write("\n");
      out.write("if (this.split(\"=\")[0] == \"id\")");
      out.write("\n");
      out.write("{");
      out.write("\n");
      out.write("expId = this.split(\"=\")[1];");
      out.write("\n");
      out.write("}");
      out.write("\n");
      out.write("else if (this.split(\"=\")[0] == \"refresh\")");
      out.write("\n");
      out.write("{");
      out.write("\n");
      out.write("timeout = this.split(\"=\")[1] * 1000 * 60;");
      out.write("\n");
      out.write("//console.log(timeout);");
      out.write("\n");
      out.write("}");
      out.write("\n");
      out.write("});");
      out.write("\n");
      out.write("//console.log(expId);");
      out.write("\n");
      out.write("var graphInfo = {};");
      out.write("\n");
      // Synchronous on purpose: the lines after this call read graphInfo at once, and with an
      // asynchronous request gId, accId and userId would still be undefined when loadGraph runs.
      out.write("$.ajax({");
      out.write("\n");
      out.write("url: '/RestAPI/UA/Dashboard?operation=getExportedGraph', //No I18N");
      out.write("\n");
      out.write("data: {");
      out.write("\n");
      out.write("\"export_id\": expId//No I18N");
      out.write("\n");
      out.write("},");
      out.write("\n");
      out.write("async: false,");
      out.write("\n");
      out.write("type: 'POST', //NO I18N");
      out.write("\n");
      out.write("dataType: 'json', //NO I18N");
      out.write("\n");
      out.write("}).done(function (json) {");
      out.write("\n");
      out.write("graphInfo = json;");
      out.write("\n");
      // The export's title is used both for the chart header and for the browser tab.
      out.write("$(\".chart-title\").text(json.title); //No I18N");
      out.write("\n");
      out.write("$(document).prop(\"title\", json.title); //No I18N");
      out.write("\n");
      out.write("/* $(\".data-status\").html(\"Graph ID=\"+json.gId+\"<br>UserId=\"+json.userId+\"<br>accId=\"+json.accId); */");
      out.write("\n");
      out.write("});");
      out.write("\n");
      out.write("/* $(\".chart-title\").text(graphInfo.title);");
      out.write("\n");
      out.write("$(document).prop(graphInfo.title); */");
      out.write("\n");
      out.write("//console.log(graphInfo);");
      out.write("\n");
      out.write("var data = {};");
      out.write("\n");
      out.write("var params = {};");
      out.write("\n");
      // These three identifiers are copied from the export lookup, so the chart request does not
      // depend on the URL id directly.
      out.write("params.gId = graphInfo.gId;");
      out.write("\n");
      out.write("params.accId = graphInfo.accId;");
      out.write("\n");
      out.write("params.userId = graphInfo.userId;");
      out.write("\n");
      out.write("params.fullScreen = true;");
      out.write("\n");
      out.write("data.params = params;");
      out.write("\n");
      out.write("loadGraph(params, false);");
      out.write("\n");
      out.write("//console.log(data);");
      out.write("\n");
      // A refresh click forces a real-time load, showing the real-time overlay.
      out.write("$(\".refresh\").click(function () { //No I18N");
      out.write("\n");
      out.write("//alert(\"clicked\");");
      out.write("\n");
      out.write("loadGraph(params, true);");
      out.write("\n");
      out.write("});");
      out.write("\n");
      // Applies a 60-minute floor. refresh=30 gives 1,800,000 ms; 30 is under 60, so timeout
      // becomes 3,600,000. refresh=90 keeps 5,400,000. A non-numeric value yields NaN; the
      // comparison with 60 is false, but $.isNumeric fails, so the default applies as well.
      out.write("if (timeout == -1 || timeout / (60 * 1000) < 60 || !$.isNumeric(timeout))");
      out.write("\n");
      out.write("{");
      out.write("\n");
      out.write("timeout = 60 * 60 * 1000;");
      out.write("\n");
      out.write("}");
      out.write("\n");
      // The interval runs for the life of the page, with each tick doing a real-time load.
      out.write("var interval = setInterval(function () {");
      out.write("\n");
      out.write("loadGraph(params, true);");
      out.write("\n");
      out.write("}, timeout);");
      out.write("\n");
      out.write("});");
      // The chart header holds the title span and the refresh control. The content area starts
      // with the empty data-status placeholder, and both loading overlays begin hidden until
      // loadGraph shows one.
      out.write("</script></head><body bgcolor=white><div class=\"o365-db-wrapper\"><div class=\"db-chart-container\" style=\"position:relative;height:100%\"><div class=\"db-chart-header\"><span class=\"chart-title\"></span> <ul class=\"db-tool-set\"><li class=\"refresh\"><a style=\"cursor:pointer\">");
      out.write("\n");
      out.write("<i class=\"o365-icon icn-refresh\"></i>");
      out.write("\n");
      out.write("</a></li></ul></div><div class=\"db-chart-content\" style=\"height:95%\"><div class=\"data-status\" style=\"height:100%;border:0;\"></div></div><div class=\"loading\" style=\"position:absolute;top:0;left:0;width:100%;background:white;opacity:0.75;height:100%;display:none\"><div style=\"position:absolute;top:50%;left:43%;\"><img src=\"/webclient/images/loader-sm.gif\">");
      out.write("\n");
      out.write("<span class=\"o365-thin-bold\" style=\"line-height:32px;font-size:13px\">");
      // The two overlay labels are resolved on the server once per request, like the no-data text.
      out.print( rb.getString("o365.charts.loading") );
      out.write("</span>");
      out.write("</div></div><div class=\"loadingrt\" style=\"position:absolute;top:0;left:0;width:100%;background:white;opacity:0.75;height:100%;display:none\"><div style=\"position:absolute;top:50%;left:43%;\"><img src=\"/webclient/images/loader-sm.gif\"> <span class=\"o365-thin-bold\" style=\"line-height:32px;font-size:13px\">");
      out.print( rb.getString("o365.charts.loading_realtime") );
      out.write("</span>");
      out.write("</div></div></div></div></body></html>");
    } catch (java.lang.Throwable t) {
      // SkipPageException stops the page quietly; any other throwable goes through buffer cleanup
      // and then error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // A committed response can only be completed, so it is flushed. An uncommitted one is
            // cleared so the error handler starts from an empty body.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {
        }
        // Delegates to the page context when one exists; otherwise the throwable is wrapped in a
        // ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Releases the page context whether rendering succeeded, stopped early or failed.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
