/*
 * Renders a static demo landing page whose only dynamic parts are two login forms. Each form posts
 * hidden username, password, AUTHRULE_NAME and domainName fields to the container's form-login
 * endpoint j_security_check, so one click signs the visitor in as that account. Handling a request
 * follows one fixed order: reject unsupported methods, obtain a page context and its buffered
 * writer, write the markup, and on failure either flush or discard the buffer before delegating
 * the error. The page context is released in every case.
 */
package org.apache.jsp.jsp.common;

import com.manageengine.o365.server.authentication.AuthConstants;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.SkipPageException;

public final class DemoLogin_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared by all requests; it hands out the page context in _jspService, takes it back in the
   * finally block, and supplies the application context read in _jspInit.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Filled once in the static initializer and returned as-is by getPackageImports, so every caller
   * sees the same set instance.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Returned as-is by getClassImports; holds fully qualified class names rather than packages.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.HashSet<>();
    _jspx_imports_packages.add("javax.servlet");
    _jspx_imports_packages.add("javax.servlet.jsp");
    _jspx_imports_packages.add("javax.servlet.http");
    _jspx_imports_classes = new java.util.HashSet<>();
    _jspx_imports_classes.add("com.manageengine.o365.server.authentication.AuthConstants");
    _jspx_imports_classes.add("com.adventnet.authentication.PAM");
  }

  /**
   * Set once in _jspInit, after the servlet config exists, and kept for the life of this servlet
   * instance.
   */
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
   * Needs getServletConfig() to be non-null, so it can only run after the container has
   * initialised the servlet.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Nothing to release, because _jspInit acquires no resources that need closing.
   */
  public void _jspDestroy() {
  }

  /**
   * Writes the whole page for each request; nothing is read from the request except its method,
   * its dispatcher type and, through encodeURL, its session.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final java.lang.String _jspx_method = request.getMethod();
    // Methods other than GET, POST and HEAD get a 405. Error dispatches are let through whatever
    // their method, so a PUT that fails and is forwarded here as an error page still renders.
    if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method) && !javax.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET POST or HEAD");
      return;
    }


    // Declared before the try so the catch and finally blocks can see them even when
    // getPageContext itself throws.
    javax.servlet.http.HttpSession session = null;

    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;

    try {
      // Set before the page context and writer exist, so the header is in place before any body
      // output.
      response.setContentType("text/html");
      // The arguments ask for no error page, a session (one is created if absent), an
      // 8192-character buffer and autoflush. Until the first flush, partial output can still be
      // discarded by the catch block.
      _jspx_page_context = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      final javax.servlet.ServletContext application = _jspx_page_context.getServletContext();
      final javax.servlet.ServletConfig config = _jspx_page_context.getServletConfig();
      session = _jspx_page_context.getSession();
      out = _jspx_page_context.getOut();
      // The catch block writes through this saved reference, so error handling always uses the
      // writer obtained here.
      _jspx_out = out;

      out.write("\n");
      out.write("<!DOCTYPE html>\n");
      out.write("<html><head><!--IE Browser Fix - Dont add this in other places-->\n");
      out.write("<meta http-equiv=\"X-UA-Compatible\" content=\"IE=100\" />\n");
      out.write("<link rel=\"stylesheet\" href=\"/webclient/assets/demo.css?bN=4115\"/><title>O365 Manager Plus</title>");
      out.write("</head><body><div class=\"header\"><div class=\"container\"><div class=\"header_inner\"><div class=\"logo\"><a href=\"https://www.vendor.example/office365-management-reporting/?prd=demo\" title=\"Acme O365Manager Plus\">\n");
      out.write("<img src=\"images/me-o365-logo-b.png\" alt=\"O365 Manager Plus\" title=\"Acme O365 Manager Plus\" border=\"0\">\n");
      out.write("</a></div><div class=\"header-rhs\"><div class=\"sm-menu\"><ul><li><a href=\"https://forums.vendor.example/o365-manager-plus\" target=\"_blank\">Discussion Forum</a></li>");
      out.write("<li><a href=\"https://www.vendor.example/office365-management-reporting/features.html?prd=demo\" target=\"_blank\">Features</a></li>");
      out.write("\n");
      out.write("<li class=\"last-child\"><a class=\"toll-free\">Toll-Free: <strong>1-800-555-0100</strong></a></li>");
      out.write("</ul></div><div class=\"big-menu\"><ul><li><a href=\"https://www.vendor.example/office365-management-reporting/download.html?prd=demo\" target=\"_blank\"><i class=\"icn icn-download\"></i>Download Free Trial</a></li>");
      out.write("<li><a href=\"https://www.vendor.example/office365-management-reporting/demo.html?prd=demo\" target=\"_blank\"><i class=\"icn icn-personalize-demo\"></i>Personalize Demo</a></li>");
      out.write("\n");
      out.write("<li class=\"last-child\"><a href=\"https://www.vendor.example/office365-management-reporting/help/\" target=\"_blank\"><i class=\"icn icn-help\"></i>Help</a></li>");
      out.write("</ul></div></div></div></div></div><div class=\"banner\"><div class=\"container\"><div class=\"banner_inner\"><div class=\"span_1\"><div class=\"banner_txt\"><p>End-to-End Office 365 Solution</p> ");
      out.write("\n");
      out.write("<h1>O365 Manager Plus Online Demo</h1> ");
      out.write("\n");
      out.write("<div class=\"line\"></div><div class=\"fea-list\"><ul><li><a href=\"https://www.vendor.example/office365-management-reporting/office-365-auditing-tool.html?prd=demo\">Office 365 reporting & auditing</a></li>");
      out.write("<li><a href=\"https://www.vendor.example/office365-management-reporting/office365-management-tool.html?prd=demo\">CVS based user/mailbox provisioning</a></li>");
      out.write("</ul><ul class=\"pull-right\"><li><a href=\"https://www.vendor.example/office365-management-reporting/office-365-reporting-tool.html?prd=demo\">200+predefined actionable reports</a></li>");
      out.write("<li><a href=\"https://www.vendor.example/office365-management-reporting/office-365-delegation.html?prd=demo\">Domain based help desk delegation</a></li>");
      out.write("</ul></div></div></div><div class=\"span_2\"><div class=\"banner_actions\"><p>Login as</p>");
      out.write("\n");
      // encodeURL may append the session id when cookies are off. Form login relies on that
      // session to know the login attempt belongs to the visitor.
      out.write("<form method='post' name='login' action='");
      out.print(response.encodeURL("j_security_check") );
      out.write("'>");
      out.write("\n");
      // j_username and j_password are the standard form-login field names. Because they are hidden
      // with fixed values, the visitor enters nothing: this first form submits the admin account.
      out.write("<input type=\"hidden\" name=\"j_username\" value=\"admin\"><input type=\"hidden\" name=\"j_password\" value=\"admin\"><input type=\"hidden\" name=\"");
      // The field name is a plain string literal printed into the markup, not a looked-up
      // constant.
      out.print( "AUTHRULE_NAME" );
      out.write("\" value=\"Authenticator\"><input type=\"hidden\" name=\"domainName\" id=\"domainName\" value=\"");
      // The domainName value comes from an AuthConstants constant at render time, so it follows
      // whatever that constant holds.
      out.print( AuthConstants.O365_AUTHENTICATION );
      out.write("\"><button autofocus=\"autofocus\" href=\"#\" class=\"btn btn-primary\"><i class=\"icn icn-user-admin\"></i> Administrator</button>");
      // The second form repeats the first field for field and differs only in j_username and the
      // button label. Either button posts only its own form's fields.
      out.write("</form><form method='post' name='login' action='");
      out.print(response.encodeURL("j_security_check") );
      out.write("'>");
      out.write("<input type=\"hidden\" name=\"j_username\" value=\"operator\"><input type=\"hidden\" name=\"j_password\" value=\"admin\"><input type=\"hidden\" name=\"");
      out.print( "AUTHRULE_NAME" );
      out.write("\" value=\"Authenticator\"><input type=\"hidden\" name=\"domainName\" id=\"domainName\" value=\"");
      out.print( AuthConstants.O365_AUTHENTICATION );
      out.write("\"><button href=\"#\" class=\"btn btn-default\"><i class=\"icn icn-user-technician\"></i> Technician</button>");
      out.write("</form></div></div></div></div></div><div class=\"content\"><div class=\"container\"><div class=\"content_inner\"><div class=\"row\"><div class=\"split-4\"><div class=\"span-1\"><i class=\"icn icn-demo-3\"></i>\n");
      out.write("<h3><a href=\"https://www.vendor.example/office365-management-reporting/office-365-reporting-tool.html?prd=demo\">200+ Extensive Reports</a></h3>");
      out.write("\n");
      out.write("<p>Get valuable insights on Exchange Online, Azure Active Directory, OneDrive for Business, Skype for Business, and other services with exhaustive preconfigured reports.</p>");
      out.write("</div></div><div class=\"split-4\"><div class=\"span-1\"><i class=\"icn icn-demo-1\"></i>\n");
      out.write("<h3><a href=\"https://www.vendor.example/office365-management-reporting/office365-management-tool.html?prd=demo\">Office 365 Management</a></h3>");
      out.write("\n");
      out.write("<p>Manage mailboxes, users, groups, and contacts effortlessly, in bulk. Reset users' passwords and assign or remove licenses easily.</p>");
      out.write("</div></div><div class=\"split-4 last-child\"><div class=\"span-1 pad_rit_0\"><i class=\"icn icn-demo-2\"></i>\n");
      out.write("<h3><a href=\"https://www.vendor.example/office365-management-reporting/office-365-auditing-tool.html?prd=demo\">Advanced Auditing</a></h3>");
      out.write("\n");
      out.write("<p>Track even the most granular user activities in Exchange Online, Azure Active Directory, OneDrive for Business, Sway, and other services.</p>");
      out.write("</div></div></div><div class=\"row\"><div class=\"split-4\"><div class=\"span-1\"><i class=\"icn icn-demo-4\"></i>\n");
      out.write("<h3><a href=\"https://www.vendor.example/office365-management-reporting/office-365-auditing-tool.html?prd=demo\">Service Based Alerting</a></h3>");
      out.write("\n");
      out.write("<p>Get notified about critical activities and changes happening in your Office 365 environment. With custom alerts eliminate the need to constantly check audit reports for malicious activities.</p>");
      out.write("</div></div><div class=\"split-4\"><div class=\"span-1\"><i class=\"icn icn-demo-7\"></i>\n");
      out.write("<h3><a href=\"https://www.vendor.example/office365-management-reporting/office-365-delegation.html?prd=demo\">Help Desk Delegation</a></h3>");
      out.write("\n");
      out.write("<p>Delegate customized roles to non-administrative users to reduce the workload of Office 365 admins. Audit admin and technician activities with built-in reports.</p>");
      out.write("</div></div><div class=\"split-4 last-child\"><div class=\"span-1\"><i class=\"icn icn-demo-5\"></i>\n");
      out.write("<h3><a href=\"https://www.vendor.example/office365-management-reporting/office-365-security-and-compliance-reports.html?prd=demo\">Security & Compliance</a></h3>");
      out.write("\n");
      out.write("<p>Ensure compliance and security by continuously monitoring admin and user activities, mailbox security, and password settings.</p>");
      out.write("</div></div></div></div></div></div><div class=\"footer\"><div class=\"container\">For security reasons. few administration features are disabled for online demo.");
      out.write("</div></div></body></html>");
    } catch (java.lang.Throwable t) {
      // SkipPageException only means stop rendering, so it is swallowed without touching the
      // output or reporting an error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // With a zero buffer size nothing is held back, so there is nothing to flush or clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once committed, the headers and part of the body have already gone out and cannot be
            // withdrawn, so the rest is flushed. Otherwise the partial page is cleared so the
            // error output starts clean.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {
        }
        // Without a page context, for example when getPageContext itself failed, the throwable is
        // wrapped in a ServletException and rethrown instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on success, on a swallowed SkipPageException and on error, pairing each
      // getPageContext with a release.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
