/*
 * Serves an embeddable dashboard page as HTML. It reads the numeric id request parameter, loads
 * that exported dashboard's settings through DashboardHandler, and writes a page whose script
 * fetches all live data from the Dashboard REST operations. The server adds only localized labels
 * from the ADSResourceBundle and three settings values: user id, account id and the SHOW_ALERTS
 * flag, which also sets tile widths and where charts go. In the browser, stats tiles, a
 * recent-alerts list with a detail modal, and one chart per container load asynchronously, and
 * each chart reloads on a timer of at least one hour.
 */
package org.apache.jsp.jsp.common;

import com.manageengine.ads.fw.i18n.ADSResourceBundle;
import com.manageengine.ads.fw.i18n.I18N;
import com.manageengine.o365.server.dashboard.DashboardHandler;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;

/**
 * Servlet for the page; HttpJspBase routes each request to _jspService after _jspInit has run
 * once, and JspSourceDependent and JspSourceImports report the dependency and import sets below.
 */
public final class EmbedDashboard_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared factory used to obtain and release the per-request PageContext and to reach the
   * application's expression factory.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Never assigned here, so getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package and class import sets, filled once in the static block and handed out unchanged by the
   * getters.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.HashSet<>();
    _jspx_imports_packages.add("javax.servlet");
    _jspx_imports_packages.add("javax.servlet.jsp");
    _jspx_imports_packages.add("javax.servlet.http");
    _jspx_imports_classes = new java.util.HashSet<>();
    _jspx_imports_classes.add("org.json.JSONObject");
    _jspx_imports_classes.add("com.manageengine.o365.server.dashboard.DashboardHandler");
    _jspx_imports_classes.add("com.manageengine.ads.fw.i18n.I18N");
    _jspx_imports_classes.add("com.manageengine.ads.fw.i18n.ADSResourceBundle");
  }

  /**
   * Both set in _jspInit from the servlet config; volatile so a value written during init is
   * visible to threads that serve requests later.
   */
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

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
   * Requires getServletConfig to be available, so it can only run after the container has
   * initialised the servlet.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  public void _jspDestroy() {
  }

  /**
   * Writes the whole page in one pass: checks the method, sets up the page context, looks up the
   * bundle and exported settings, writes markup and script, then releases the context in finally
   * even when writing fails.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
      throws java.io.IOException, javax.servlet.ServletException {

    final java.lang.String _jspx_method = request.getMethod();
    // Only GET, POST and HEAD are served, but error dispatches pass whatever their method, so an
    // error page routed here can still render; any other method gets 405 and no body.
    if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method) && !javax.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET POST or HEAD");
      return;
    }

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html");
      // Arguments ask for a session, an 8192-character output buffer and autoflush, so output goes
      // to the client once the buffer fills rather than all at the end.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write("<html><head><meta http-equiv=\"X-UA-Compatible\" content=\"IE=100\" />\n");
      out.write("<link rel=\"stylesheet\" href=\"/webclient/assets/webclient.css?bN=4115\"/><script type=\"text/javascript\" src=\"/webclient/vendor/js/jquery.js?bN=4115\"></script><script type=\"text/javascript\" src=\"/webclient/vendor/js/bootstrap.js?bN=4115\"></script><script type=\"text/javascript\" src=\"/webclient/vendor/js/highcharts.js?bN=4115\"></script><script type=\"text/javascript\" src=\"/webclient/vendor/js/data.js?bN=4115\"></script><script type=\"text/javascript\" src=\"/webclient/vendor/js/jquery.mCustomScrollbar.concat.min.js?bN=4115\"></script>");

    // Looked up before any label is printed; every rb.getString call below reads from this one
    // bundle.
    ADSResourceBundle rb = I18N.getInstance().getBundle();
    // A missing id makes Long.parseLong throw NumberFormatException, and a non-numeric one does
    // too; either lands in the catch below. The result must be non-null and carry USER_ID,
    // O365_ACCOUNT_ID and SHOW_ALERTS, because getLong and getBoolean throw JSONException for a
    // missing key.
    JSONObject jobj = DashboardHandler.getExportedDashboard(Long.parseLong(request.getParameter("id")));
    
      out.write("<title>");
      out.print(rb.getString("o365.home.dashboard"));
      out.write("</title><script>$(document).ready(function()\n");
      out.write("{\n");
      // Runs when a recent-alert link opens the modal: the report profile and object ids come from
      // that link's data attributes, are posted as one JSON string, and the reply's ALERT_DATA
      // rows replace the modal table's contents.
      out.write("$('#alertDetailModal').on('show.bs.modal', function (event) {//No I18N\n");
      out.write("var trigger=$(event.relatedTarget);\n");
      out.write("var alertDetails={};\n");
      out.write("alertDetails.REPORT_PROFILE_ID=trigger.data('report-profile-id');//No I18N\n");
      out.write("alertDetails.OBJECT_ID=trigger.data('object-id');//No I18N\n");
      out.write("$.ajax(\n");
      out.write("{\n");
      out.write("url: '/RestAPI/UA/Dashboard?operation=getAlertDetail',//No I18N\n");
      out.write("data: {\"ALERT_DETAILS\":JSON.stringify(alertDetails)},//No I18N\n");
      out.write("async: true,\n");
      out.write("type : 'POST', //NO I18N\n");
      out.write("dataType : 'json', //NO I18N\n");
      out.write("}).done(function(adRespnse)\n");
      out.write("{\n");
      out.write("$('#alertDetailModal table.o365-table').html('');//No I18N\n");
      // Header labels are printed into a single-quoted script string as they are, so a label must
      // not contain a single quote or a line break.
      out.write("var detHeader='<thead><tr><th>");
      out.print(rb.getString("o365.home.audit.column"));
      out.write("</th><th>");
      out.print(rb.getString("o365.home.audit.value"));
      out.write("</th></tr></thead>';\n");
      out.write("$('#alertDetailModal table.o365-table').append(detHeader);//No I18N\n");
      out.write("var detBody='<tbody>';\n");
      out.write("$.each(adRespnse.ALERT_DATA,function(){\n");
      out.write("var rowData=this;\n");
      // Each row is a pair, the first item shown as the column name and the second as its value;
      // both go through escapeHtml before being joined into the markup.
      out.write("var detRow='<tr><td style=\"max-width:100px;word-wrap: break-word;\">'+escapeHtml(rowData[0])+'</td><td style=\"max-width:100px;word-wrap: break-word;\">'+escapeHtml(rowData[1])+'</td></tr>';\n");
      out.write("detBody=detBody+detRow;\n");
      out.write("});\n");
      out.write("detBody=detBody+'</tbody>';\n");
      out.write("$('#alertDetailModal table.o365-table').append(detBody);//No I18N\n");
      out.write("});\n");
      out.write("});\n");
      // Resizes every custom-height element to the document height minus its data-buffer-height,
      // and stores that height in the attribute named by data-attr. The height is zeroed first so
      // the element's old size is not counted in the document height; with a 900px document and
      // the 236 buffer used below, the element becomes 664px.
      out.write("$(window).resize(function(){\n");
      out.write("$('[data-toggle=custom-height]').each(function(){//NO I18N\n");
      out.write("$(this).height('0px');//NO I18N\n");
      out.write("var buf = $(this).attr(\"data-buffer-height\");//NO I18N\n");
      out.write("var attr = $(this).attr(\"data-attr\");//NO I18N\n");
      out.write("var  height = $(document).height()-buf;\n");
      out.write("// debugger;\n");
      out.write("$(this).height(height);\n");
      out.write("$(this).attr(attr,height);\n");
      out.write("});\n");
      out.write("});\n");
      out.write("Highcharts.setOptions({\n");
      out.write("global: {\n");
      out.write("useUTC: false\n");
      out.write("}\n");
      out.write("});\n");
      // Placeholder fragments reused by every chart: noDataDiv for empty results, noInternetDiv
      // when the empty reply also carries a status, and noAlertsDiv for an empty alert list.
      out.write("var noDataDiv='<div class=\"data-status\" style=\"height:100%;border:0;\"><div class=\"no-data\" style=\"left:55%;top:40%\"><i class=\"o365-icon icn-no-data-info\"></i><span class=\"o365-thin-bold\" style=\"position:absolute;line-height:32px;font-size:13px\">");
      out.print(rb.getString("o365.charts.no_data_available"));
      out.write("</span></div></div>';//NO I18N\n");
      out.write("var noInternetDiv='<div class=\"data-status\" style=\"height:100%;border:0;\"><div class=\"no-data\" style=\"left:55%;top:40%\"><i class=\"o365-icon icn-no-data-info\"></i><span class=\"o365-thin-bold\" style=\"white-space:nowrap;position:absolute;line-height:32px;font-size:13px\">");
      out.print(rb.getString("o365.application.no_internet"));
      out.write("</span></div></div>';//NO I18N\n");
      out.write("var noAlertsDiv='<div><div style=\"margin:50% 0 50% 12.5%\"><i class=\"o365-icon icn-no-data-info\"></i><span class=\"o365-thin-bold\" style=\"margin:auto;font-size:13px;line-height:30px\">");
      out.print(rb.getString("o365.dashboard.text.no_alerts_available"));
      out.write("</span></div></div>';//NO I18N\n");
      // Replaces the five HTML-special characters with entities; String(s) makes null, undefined
      // and numbers printable too, so null appears as the text null.
      out.write("function escapeHtml(s){return String(s).replace(/&/g,'&amp;').replace(/</g,'&lt;').replace(/>/g,'&gt;').replace(/\"/g,'&quot;').replace(/'/g,'&#39;');}\n");
      out.write("var gIds=[];\n");
      // Splits the query string on & and then =, keeping the id and the refresh value; refresh is
      // in minutes and becomes milliseconds, so refresh=90 gives 5400000.
      out.write("var searchString = window.location.search.substring(1);\n");
      out.write("var request=searchString.split(\"&\");\n");
      out.write("var expId=-1;\n");
      out.write("var timeout=-1;\n");
      out.write("$.each(request,function(){\n");
      out.write("if(this.split(\"=\")[0]==\"id\")\n");
      out.write("{\n");
      out.write("expId=this.split(\"=\")[1];\n");
      out.write("}\n");
      out.write("else if(this.split(\"=\")[0]==\"refresh\")\n");
      out.write("{\n");
      out.write("timeout=this.split(\"=\")[1]*60*1000;\n");
      out.write("//console.log(timeout);\n");
      out.write("}\n");
      out.write("});\n");
      out.write("//console.log(expId);\n");
      out.write("var sum=0;\n");
      out.write("var userId=");
      // getLong and getBoolean return primitives, so these print as bare numbers and true/false
      // and form valid script literals.
      out.print(jobj.getLong("USER_ID"));
      out.write(";\n");
      out.write("var accId=");
      out.print(jobj.getLong("O365_ACCOUNT_ID"));
      out.write(";\n");
      out.write("var showAlerts=");
      out.print(jobj.getBoolean("SHOW_ALERTS"));
      out.write(";\n");
      // Clamps the reload interval to at least one hour: a missing refresh leaves -1, refresh=30
      // gives 30 minutes which is under 60, and a non-numeric value gives NaN that fails
      // isNumeric, so all three become 3600000 ms, while refresh=90 keeps 5400000.
      out.write("if(timeout==-1||timeout/(60*1000)<60||!$.isNumeric(timeout))\n");
      out.write("{\n");
      out.write("timeout=60*60*1000;\n");
      out.write("}\n");
      // Fills the tiles from one stats call; the tiles start at 0/0 and 0 in the markup, so they
      // keep those values if the call fails.
      out.write("$.ajax(\n");
      out.write("{\n");
      out.write("url: '/RestAPI/UA/Dashboard?operation=getDashboardStats',//No I18N\n");
      out.write("data: {\"accId\":accId,\"USER_ID\":userId},//No I18N\n");
      out.write("async: true,\n");
      out.write("type : 'POST', //NO I18N\n");
      out.write("dataType : 'json', //NO I18N\n");
      out.write("})\n");
      out.write(".done(function(json)\n");
      out.write("{\n");
      // Unused and total licences are shown as a single text such as 12/50; each count is set with
      // text(), so it is never parsed as HTML.
      out.write("$('.db-tile-1 .count').text(json.unused_licenses+\"/\"+json.total_licenses);\n");
      out.write("$('.db-tile-2 .count:eq(0)').text(json.MAIL_TRAFFIC_STATS.MALWARE_MAIL_TRAFFIC);//No I18N\n");
      out.write("$('.db-tile-2 .count:eq(1)').text(json.MAIL_TRAFFIC_STATS.SPAM_MAIL_TRAFFIC);//No I18N\n");
      out.write("$('.db-tile-2 .count:eq(2)').text(json.MAIL_TRAFFIC_STATS.GOOD_MAIL_TRAFFIC);//No I18N\n");
      out.write("$('.db-tile-4 .count:eq(0)').text(json.USER_STATS.LOCKED_OUT_USER);//No I18N\n");
      out.write("$('.db-tile-4 .count:eq(1)').text(json.USER_STATS.EXPIRED_USER);//No I18N\n");
      out.write("$('.db-tile-4 .count:eq(2)').text(json.USER_STATS.SOON_TO_EXPIRE_USER);//No I18N\n");
      // A missing or zero severity count is shown as 0 rather than blank.
      out.write("$('.attention.count').text(json.ALERT_SUMMARY.ATTENTION?json.ALERT_SUMMARY.ATTENTION:0);//NO I18N\n");
      out.write("$('.trouble.count').text(json.ALERT_SUMMARY.TROUBLE?json.ALERT_SUMMARY.TROUBLE:0);//NO I18N\n");
      out.write("$('.critical.count').text(json.ALERT_SUMMARY.CRITICAL?json.ALERT_SUMMARY.CRITICAL:0);//NO I18N\n");
      out.write("//console.log(json);\n");
      out.write("});\n");
      out.write("$.ajax(\n");
      out.write("{\n");
      out.write("url: '/RestAPI/UA/Dashboard?operation=getDashboard',//No I18N\n");
      out.write("data: {\"userId\":userId,\"accId\":accId},//No I18N\n");
      // This call is synchronous, so the script does not continue past it until the layout reply
      // has been handled; the charts, the alert list and their timers are all built inside its
      // done handler.
      out.write("async: false,\n");
      out.write("type : 'POST', //NO I18N\n");
      out.write("dataType : 'json', //NO I18N\n");
      out.write("})\n");
      out.write(".done(function(json)\n");
      out.write("{\n");
      // Defined in the layout handler so it can read userId and accId; it clears the list, then
      // fills it or shows noAlertsDiv, and only after that resizes and sets up the scrollbars so
      // they measure the loaded content.
      out.write("var getRecentAlerts=function(){\n");
      out.write("$('ul.stack-style').html('');//NO I18N\n");
      out.write("$.ajax(\n");
      out.write("{\n");
      out.write("url: '/RestAPI/UA/Dashboard?operation=getRecentAlerts',//No I18N\n");
      out.write("data: {\"USER_ID\":userId,\"O365_ACCOUNT_ID\":accId},//No I18N\n");
      out.write("async: true,\n");
      out.write("type : 'POST', //NO I18N\n");
      out.write("dataType : 'json', //NO I18N\n");
      out.write("}).done(function(raRespnse)\n");
      out.write("{\n");
      out.write("var recentAlerts=raRespnse.RECENT_ALERTS;\n");
      out.write("if(recentAlerts!=null&&recentAlerts.length>0)\n");
      out.write("{\n");
      out.write("$.each(recentAlerts,function(){\n");
      out.write("var thisAlert=this;\n");
      // Severity 3, 2 and 1 give the critical, trouble and attention classes, and any other value
      // gives plain alert; the ids stored on the link are what the modal handler above posts back.
      out.write("var alertHtml='<li><a data-toggle=\"modal\" data-target=\"#alertDetailModal\" data-report-profile-id=\"'+escapeHtml(thisAlert.REPORT_PROFILE_ID)+'\" data-object-id=\"'+escapeHtml(thisAlert.OBJECT_ID)+'\" href=\"#\" style=\"word-wrap: break-word;\" class=\"'+((thisAlert.SEVERITY==3)?'critical-alert':((thisAlert.SEVERITY==2)?'trouble-alert':((thisAlert.SEVERITY==1)?'attention-alert':'alert')))+'\">'+escapeHtml(thisAlert.ALERT_MESSAGE)+'<strong>'+escapeHtml(thisAlert.CREATION_TIME)+'</strong></a></li>';\n");
      out.write("$('ul.stack-style').append(alertHtml);//NO I18N\n");
      out.write("});\n");
      out.write("}\n");
      out.write("else\n");
      out.write("{\n");
      // Puts the no-alerts message in place of the list when RECENT_ALERTS is null or empty.
      out.write("$('#recentAlerts .db-chart-content .tab-content .stack-style').html(noAlertsDiv);//No I18N\n");
      out.write("}\n");
      out.write("$('[data-toggle=custom-height]').each(function(){//NO I18N\n");
      out.write("$(this).height('0px');//NO I18N\n");
      out.write("var buf = $(this).attr(\"data-buffer-height\");//NO I18N\n");
      out.write("var attr = $(this).attr(\"data-attr\");//NO I18N\n");
      out.write("var  height = $(document).height()-buf;\n");
      out.write("// debugger;\n");
      out.write("$(this).height(height);\n");
      out.write("$(this).attr(attr,height);\n");
      out.write("});\n");
      // Each scroll area takes its position and theme from data attributes, defaulting to inside
      // and light; a fixed data-height is applied first, with overflow visible only for an outside
      // scrollbar.
      out.write("$(\".o365-custom-scroll-hover\").each(function () {//NO I18N\n");
      out.write("var  sPosition=($(this).attr(\"data-scrollbar-position\"))? $(this).attr(\"data-scrollbar-position\"): \"inside\";//No I18N\n");
      out.write("if ($(this).attr('data-height')) {\n");
      out.write("$(this).height($(this).attr('data-height')).css({//NO I18N\n");
      out.write("\"overflow\": sPosition=='outside'?\"visible\":\"hidden\"//No I18N\n");
      out.write("});\n");
      out.write("}\n");
      out.write("var  theme=($(this).attr(\"data-theme\"))? $(this).attr(\"data-theme\"): \"light\";//No I18N\n");
      out.write("$(this).mCustomScrollbar({\n");
      out.write("theme: theme,\n");
      out.write("autoHideScrollbar: true,\n");
      out.write("scrollbarPosition:sPosition,\n");
      out.write("callbacks: {\n");
      out.write("onScroll: function (evt) {\n");
      out.write("return false;\n");
      out.write("},\n");
      out.write("onTotalScroll: function (evt) {\n");
      out.write("return false;\n");
      out.write("},\n");
      out.write("onTotalScrollBack: function (evt) {\n");
      out.write("return false;\n");
      out.write("}\n");
      out.write("}\n");
      out.write("});\n");
      out.write("});\n");
      out.write("});\n");
      out.write("}\n");
      // With alerts turned off the alert pane is hidden and no alert request is made; SHOW_ALERTS
      // also decides, on the server, the tile widths and where charts are appended.
      out.write("if(showAlerts)\n");
      out.write("{\n");
      out.write("//Get Recent Alerts;\n");
      out.write("getRecentAlerts();\n");
      out.write("}\n");
      out.write("else\n");
      out.write("{\n");
      out.write("$('#recentAlerts').hide(); //No I18N\n");
      out.write("}\n");
      // Only the first entry of the Lhs array is read; its Containers list gives one chart per
      // entry, in order.
      out.write("json=json.Lhs;\n");
      out.write("json=json[0].Containers;\n");
      out.write("$.each(json,function(){\n");
      out.write("var currentContainer=this;\n");
      // Each container gets its own getGraph closure. The chart_content, loading and loadingrt
      // variables it uses are declared later in the same function, so getGraph must not run before
      // they are assigned near the end of this callback. A true argument shows the realtime
      // overlay and a false one the normal overlay.
      out.write("var getGraph=function(isRealtime){\n");
      // Removes any leftover placeholder before reloading, so an old no-data message does not stay
      // on top of a new chart.
      out.write("$(chart_content).find(\".data-status\").remove();\n");
      out.write("$(loading).hide();\n");
      out.write("$(loadingrt).hide();\n");
      out.write("if(isRealtime)\n");
      out.write("$(loadingrt).show();\n");
      out.write("else\n");
      out.write("$(loading).show();\n");
      // Sent as a single JSON string under params, with the container's own gId and accId and the
      // page-wide userId.
      out.write("var params={};\n");
      out.write("params[\"gId\"]=currentContainer.gId;//No I18N\n");
      out.write("params[\"isRealtime\"]=isRealtime;//No I18N\n");
      out.write("params[\"accId\"]=currentContainer.accId;//No I18N\n");
      out.write("params[\"userId\"]=userId;//No I18N\n");
      out.write("$.ajax(\n");
      out.write("{\n");
      out.write("url: '/RestAPI/UA/Dashboard?operation=getGraph',//No I18N\n");
      out.write("data: {\"params\":JSON.stringify(params)},//No I18N\n");
      out.write("async: true,\n");
      out.write("type : 'POST', //NO I18N\n");
      out.write("dataType : 'json', //NO I18N\n");
      out.write("}).done(function(graphOptions)\n");
      out.write("{\n");
      // While the report is still running, the chart is asked for again after 4000 ms with
      // isRealtime false, and the overlay stays visible until a final reply arrives.
      out.write("if (graphOptions.IS_REPORT_RUNNING)\n");
      out.write("{\n");
      out.write("setTimeout(function () {\n");
      out.write("getGraph(false)\n");
      out.write("}, 4000);\n");
      out.write("return;\n");
      out.write("}\n");
      // An empty data object or an empty column list counts as no data: any existing chart is
      // destroyed before the placeholder replaces it, so the chart and the message are never shown
      // together.
      out.write("if( Object.keys(graphOptions.data).length<=0||graphOptions.data.columns.length<=0)\n");
      out.write("{\n");
      out.write("if($(chart_content).highcharts()!=null)\n");
      out.write("$(chart_content).highcharts().destroy();//No I18N\n");
      out.write("if(graphOptions.status!=null)\n");
      out.write("$(chart_content).html(noInternetDiv);\n");
      out.write("else\n");
      out.write("$(chart_content).html(noDataDiv);\n");
      out.write("$(loading).hide();\n");
      out.write("$(loadingrt).hide();\n");
      out.write("return;\n");
      out.write("}\n");
      out.write("if(graphOptions.plotOptions!=null&&graphOptions.plotOptions.pie!=null)\n");
      out.write("{\n");
      out.write("var plotOptions=graphOptions.plotOptions;\n");
      out.write("var pie=plotOptions.pie;\n");
      out.write("var dataLabels=pie.dataLabels;\n");
      out.write("dataLabels.format=null;\n");
      out.write("var formatter=eval(\"(\"+dataLabels.formatter+\")\");\n");
      out.write("dataLabels.formatter=formatter;\n");
      out.write("}\n");
      out.write("if(graphOptions.tooltip.pointFormatter!=null)\n");
      out.write("{\n");
      out.write("var tooltip=graphOptions.tooltip;\n");
      out.write("var pointFormatter=eval(\"(\"+tooltip.pointFormatter+\")\");\n");
      out.write("tooltip.pointFormatter=pointFormatter;\n");
      out.write("}\n");
      // The server reply is used as the Highcharts options object once the formatter fields have
      // been replaced with functions.
      out.write("$(chart_content).highcharts(graphOptions);\n");
      out.write("$(loading).hide();\n");
      out.write("$(loadingrt).hide();\n");
      out.write("});\n");
      out.write("};\n");
      // gIds records the containers in order; its length tells the first chart apart below.
      out.write("gIds.push(this.gId);\n");
      out.write("var newGraph = document.createElement('div');\n");
      out.write("//$(newGraph).html(this.dispName);\n");
      out.write("$(newGraph).prop(\"id\",\"dashboard_graph_\"+this.gId);//No I18N\n");
      out.write("$(newGraph).addClass(\"col\");//No I18N\n");
      // A width of 100 maps to span_12 and 50 to span_6; any other width, 33 included, falls back
      // to span_4.
      out.write("if(this.width==100)\n");
      out.write("$(newGraph).addClass(\"span_12\");//No I18N\n");
      out.write("else if(this.width==50)\n");
      out.write("$(newGraph).addClass(\"span_6\");//No I18N\n");
      out.write("else\n");
      out.write("$(newGraph).addClass(\"span_4\");//No I18N\n");
      // Tracks row fill to start new rows: widths 50, 50, 50 give sums 50, 100 and then 150, which
      // is over 100, so the third chart resets sum to 50 and drops its left margin to begin a new
      // row.
      out.write("sum=sum+this.width;\n");
      out.write("if(sum>100)\n");
      out.write("{\n");
      out.write("sum=this.width;\n");
      out.write("$(newGraph).css(\"margin-left\",\"0\");//No I18N\n");
      out.write("}\n");
      // The first chart never follows another on its row, so it also loses its left margin.
      out.write("if(gIds.length==1)\n");
      out.write("{\n");
      out.write("$(newGraph).css(\"margin-left\",\"0\");//No I18N\n");
      out.write("}\n");
      out.write("var chart_container=document.createElement('div');//No I18N\n");
      out.write("$(chart_container).addClass(\"db-chart-container\");//No I18N\n");
      out.write("$(chart_container).css({\n");
      out.write("\"position\":\"relative\",//No I18N\n");
      out.write("\"height\":\"360px\"//No I18N\n");
      out.write("});\n");
      out.write("var chart_header=document.createElement('div');//No I18N\n");
      out.write("$(chart_header).addClass(\"db-chart-header\");//No I18N\n");
      // The display name is set with text(), so any markup in it is shown as text.
      out.write("$(chart_header).text(this.dispName);\n");
      out.write("$(chart_header).append('<ul class=\"db-tool-set\"><li class=\"refresh\"><a style=\"cursor:pointer\"><i class=\"o365-icon icn-refresh\"></i></a></li></ul>');//No I18N\n");
      out.write("$(chart_container).append(chart_header);\n");
      out.write("var chart_content=document.createElement('div');//No I18N\n");
      out.write("$(chart_content).addClass(\"db-chart-content\");//No I18N\n");
      out.write("$(chart_container).append(chart_content);\n");
      out.write("$(newGraph).append(chart_container);\n");
      out.write("$(newGraph).appendTo(\"");
      // Charts share the fluid pane beside the alert pane when alerts are shown, otherwise they go
      // straight into the main wrapper.
      out.print(jobj.getBoolean("SHOW_ALERTS") ? ".db-fluid-pane" : ".o365-db-wrapper");
      out.write("\");//No I18N\n");
      // Two white 75%-opacity overlays of the same size cover the chart while a reply is pending;
      // they differ only in their label, one for normal loads and one for realtime loads.
      out.write("var loading=document.createElement(\"div\");//No I18N\n");
      out.write("$(loading).addClass(\"loading\");//No I18N\n");
      out.write("$(loading).css({\n");
      out.write("\"position\":\"absolute\",//No I18N\n");
      out.write("\"top\":0,//No I18N\n");
      out.write("\"left\":0,//No I18N\n");
      out.write("\"width\":\"100%\",//No I18N\n");
      out.write("\"background\":\"white\",//No I18N\n");
      out.write("\"opacity\":0.75,//No I18N\n");
      out.write("\"height\":\"100%\",//No I18N\n");
      out.write("\"display\":\"none\"//No I18N\n");
      out.write("});\n");
      out.write("$(loading).html('<div style=\"position:absolute;top:46%;left:39%;\"><img src=\"/webclient/images/loader-sm.gif\"><span class=\"o365-thin-bold\" style=\"line-height:32px;font-size:13px\">");
      out.print(rb.getString("o365.charts.loading"));
      out.write("</span></div>');//No I18N\n");
      out.write("var loadingrt=document.createElement(\"div\");//No I18N\n");
      out.write("$(loadingrt).addClass(\"loadingrt\");//No I18N\n");
      out.write("$(loadingrt).css({\n");
      out.write("\"position\":\"absolute\",//No I18N\n");
      out.write("\"top\":0,//No I18N\n");
      out.write("\"left\":0,//No I18N\n");
      out.write("\"width\":\"100%\",//No I18N\n");
      out.write("\"background\":\"white\",//No I18N\n");
      out.write("\"opacity\":0.75,//No I18N\n");
      out.write("\"height\":\"100%\",//No I18N\n");
      out.write("\"display\":\"none\"//No I18N\n");
      out.write("});\n");
      out.write("$(loadingrt).html('<div style=\"position:absolute;top:46%;left:39%;\"><img src=\"/webclient/images/loader-sm.gif\"><span class=\"o365-thin-bold\" style=\"line-height:32px;font-size:13px\">");
      out.print(rb.getString("o365.charts.loading_realtime"));
      out.write("</span></div>');//No I18N\n");
      out.write("$(chart_container).append(loading);\n");
      out.write("$(chart_container).append(loadingrt);\n");
      out.write("//$(loadingrt).hide();\n");
      // First load happens here, after every variable getGraph reads has been assigned.
      out.write("getGraph(false);\n");
      // The timer is never cleared, so each chart keeps reloading at the clamped interval for as
      // long as the page stays open.
      out.write("var interval=setInterval(function(){\n");
      out.write("getGraph(false);\n");
      out.write("},timeout);\n");
      // The header's refresh icon asks for realtime data, unlike the first load and the timed
      // reloads.
      out.write("$(chart_header).find(\".refresh\").click(function(){//No I18N\n");
      out.write("getGraph(true);\n");
      out.write("});\n");
      out.write("});\n");
      out.write("});\n");
      out.write("//console.log(gIds);\n");
      out.write("});</script></head><body style=\"padding:0 10px\" bgcolor=white><div class=\"o365-db-wrapper\"><div class=\"section\"><div class=\"col ");
      // With alerts shown, four tiles of span_3 fill a 12-column row; without them, three tiles of
      // span_4 do.
      out.print(jobj.getBoolean("SHOW_ALERTS")?"span_3":"span_4");
      out.write(" db_tile db-tile-1\"><div class=\"db-tile-icon\"></div><div class=\"db-stats\"><div class=\"count\">0/0</div><div class=\"count-of\">");
      out.print(rb.getString("o365.dashboard.unused_total_licenses"));
      out.write("</div></div></div><div class=\"col ");
      out.print(jobj.getBoolean("SHOW_ALERTS")?"span_3":"span_4");
      out.write(" db_tile db-tile-2\"><div class=\"db-tile-icon\"></div><div class=\"db-stats\"><ul class=\"count-list count-list-seperate\"><li class=\"list-seperator\" title=\"");
      out.print(rb.getString("o365.dashboard.title.malware_count"));
      out.write("\"><div class=\"count\">0</div><div class=\"count-of\">");
      out.print(rb.getString("o365.dashboard.malware_count"));
      out.write("</div></li><li class=\"list-seperator\" title=\"");
      out.print(rb.getString("o365.dashboard.title.spam_count"));
      out.write("\"><span class=\"list-seperator\"></span> <div class=\"count\">0</div><div class=\"count-of\">");
      out.print(rb.getString("o365.dashboard.spam_count"));
      out.write("</div></li><li title=\"");
      out.print(rb.getString("o365.dashboard.title.good_count"));
      out.write("\"><span class=\"list-seperator\"></span> <div class=\"count\">0</div><div class=\"count-of\">");
      out.print(rb.getString("o365.dashboard.good_count"));
      out.write("</div></li></ul></div></div><div class=\"col ");
      out.print(jobj.getBoolean("SHOW_ALERTS")?"span_3":"span_4");
      out.write(" db_tile db-tile-4\"><div class=\"db-tile-icon\"></div><div class=\"db-stats\"><ul class=\"count-list count-list-seperate\"><li class=\"list-seperator\" title=\"");
      out.print(rb.getString("o365.dashboard.title.blocked_count"));
      out.write("\"><div class=\"count\">0</div><div class=\"count-of\">");
      out.print(rb.getString("o365.dashboard.blocked_count"));
      out.write("</div></li><li class=\"list-seperator\" title=\"");
      out.print(rb.getString("o365.dashboard.title.expired_count"));
      out.write("\"><span class=\"list-seperator\"></span> <div class=\"count\">0</div><div class=\"count-of\">");
      out.print(rb.getString("o365.dashboard.expired_count"));
      out.write("</div></li><li title=\"");
      out.print(rb.getString("o365.dashboard.title.soon_count"));
      out.write("\"><span class=\"list-seperator\"></span> <div class=\"count\">0</div><div class=\"count-of\">");
      out.print(rb.getString("o365.dashboard.soon_count"));
      out.write("</div></li></ul></div></div>");
// The alert-severity tile exists only when SHOW_ALERTS is true; its attention, trouble and
// critical counts are the elements the stats handler fills.
if(jobj.getBoolean("SHOW_ALERTS")){
      out.write("\n");
      out.write("<div class=\"col span_3 db_tile db-tile-3\"><div class=\"db-tile-icon\"></div><div class=\"db-stats\"><ul class=\"count-list count-list-seperate\"><li><div class=\"attention count\">0</div><div class=\"count-of\">");
      out.print(rb.getString("o365.admin.report_profiles.attention"));
      out.write("</div></li><li class=\"list-seperator\"><span class=\"list-seperator\"></span> <div class=\"trouble count\">0</div><div class=\"count-of\">");
      out.print(rb.getString("o365.admin.report_profiles.trouble"));
      out.write("</div></li><li class=\"list-seperator\"><span class=\"list-seperator\"></span> <div class=\"critical count\">0</div><div class=\"count-of\">");
      out.print(rb.getString("o365.admin.report_profiles.critical"));
      out.write("</div></li></ul></div></div>");
}
      // The empty db-fluid-pane is where charts go when alerts are shown, and the stack-style list
      // below is what getRecentAlerts fills or replaces.
      out.write("</div><div class=\"db-static-pane-container\"><div class=\"db-fluid-pane\"></div><div class=\"db-static-right-pane\" ><div class=\"section\"><div class=\"col span_12\"><div class=\"db-chart-container\" id=\"recentAlerts\"><div class=\"db-chart-header\">");
      out.print(rb.getString("o365.home.audit.recent_alerts"));
      out.write("</div><div class=\"db-chart-content\"><div class=\"tab-content\"><div class=\"o365-custom-scroll-hover\" data-toggle=\"custom-height\" data-attr=\"data-height\" data-scrollbar-position=\"outside\" data-buffer-height=\"236\"><ul class=\"stack-style\"><!--Alerts go here--></ul></div></div></div></div></div></div></div></div></div><div id=\"alertDetailModal\" class=\"modal modal-show fade\" tabindex=\"-1\" role=\"dialog\"><div class=\"modal-dialog modal-width-8\"><div class=\"modal-content\"><div class=\"modal-header\"><button type=\"button\" class=\"close\" data-dismiss=\"modal\" aria-label=\"Close\"><span aria-hidden=\"true\">&times;</span></button>");
      out.write("\n");
      out.write("<h4 class=\"modal-title\"> \n");
      out.print(rb.getString("o365.alert.alert_details"));
      out.write("\n");
      out.write("</h4></div><div class=\"modal-body\"><div><div class=\"o365-table-setter o365-border-box o365-custom-scroll-hover\" data-height=\"500px\"><table class=\"table o365-table target_class\" style=\"font-size:12px\"></table></div></div></div></div></div></div></body></html>");
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page on purpose, so it is swallowed without an error page.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A zero-size buffer has nothing pending to clear or flush, so it is left alone.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once headers are sent the partial page can only be flushed; otherwise the buffered
            // output is dropped so the error page starts clean. An IOException here is ignored so
            // the original error is still handled.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Before the page context exists the error is wrapped in ServletException and passed to
        // the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on success and failure alike, handing the page context back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
