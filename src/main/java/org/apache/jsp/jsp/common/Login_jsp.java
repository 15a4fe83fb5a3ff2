/*
 * Renders the sign-in page as HTML. _jspService rejects methods other than GET, POST and HEAD
 * unless the request is an error dispatch, then reads personalize settings, license state and
 * request attributes set before the forward. It writes one of two forms: a username-only form
 * posting to VerifyUser when REST API authentication is on and the user is not yet verified,
 * otherwise a username and password form posting to j_security_check. Names taken from request
 * attributes pass through toJsStringContent or toHtmlText before output. The page context is taken
 * at the start and released in the finally block on every path.
 */
package org.apache.jsp.jsp.common;

import com.adventnet.authentication.util.AuthUtil;
import com.manageengine.ads.fw.i18n.ADSResourceBundle;
import com.manageengine.ads.fw.i18n.I18N;
import com.manageengine.o365.server.admin.Office365Handler;
import com.manageengine.o365.server.admin.PersonalizeHandler;
import com.manageengine.o365.server.authentication.AuthConstants;
import com.manageengine.o365.server.authentication.account.RoleHandler;
import com.manageengine.o365.server.license.LicenseHandler;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.el.ExpressionFactory;
import javax.servlet.DispatcherType;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.tomcat.InstanceManager;
import org.json.JSONObject;

/**
 * Servlet for the login page; the JspSourceDependent and JspSourceImports interfaces let the
 * Jasper runtime ask for dependencies and imports through the three getters below.
 */
public final class Login_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceImports {

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static Map<String,Long> _jspx_dependants;

  private static final Set<String> _jspx_imports_packages;

  private static final Set<String> _jspx_imports_classes;

  static {
    // Both sets are filled once when the class loads, and the getters hand out these same
    // instances rather than copies.
    _jspx_imports_packages = new HashSet<String>();
    _jspx_imports_packages.add("javax.servlet");
    _jspx_imports_packages.add("javax.servlet.jsp");
    _jspx_imports_packages.add("javax.servlet.http");
    _jspx_imports_classes = new HashSet<String>();
    _jspx_imports_classes.add("com.adventnet.authentication.util.AuthUtil");
    _jspx_imports_classes.add("com.manageengine.o365.server.admin.Office365Handler");
    _jspx_imports_classes.add("com.manageengine.ads.fw.i18n.I18N");
    _jspx_imports_classes.add("org.json.JSONObject");
    _jspx_imports_classes.add("com.manageengine.o365.server.authentication.account.RoleHandler");
    _jspx_imports_classes.add("com.manageengine.o365.server.authentication.AuthConstants");
    _jspx_imports_classes.add("com.manageengine.ads.fw.i18n.ADSResourceBundle");
    _jspx_imports_classes.add("com.adventnet.authentication.PAM");
    _jspx_imports_classes.add("com.manageengine.o365.server.admin.PersonalizeHandler");
    _jspx_imports_classes.add("java.util.UUID");
    _jspx_imports_classes.add("com.manageengine.o365.server.license.LicenseHandler");
  }

  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  public void _jspInit() {
    // Reads the EL expression factory and instance manager once per servlet instance from its
    // servlet context and config.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  public void _jspDestroy() {
  }

  private static String toJsStringContent(String value) {
    if (value == null) {
      return "null";
    }
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ' || c == '_' || c == '.' || c == '@' || c == '-') {
        sb.append(c);
      } else {
        sb.append(String.format("\\u%04x", (int) c));
      }
    }
    return sb.toString();
  }

  /**
   * Escapes the five HTML-special chars for text or quoted attribute content. For example, a<b&"c"
   * becomes a&lt;b&amp;&quot;c&quot;. Null yields the literal text null.
   */
  private static String toHtmlText(String value) {
    if (value == null) {
      return "null";
    }
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
      throws java.io.IOException, javax.servlet.ServletException {

    final java.lang.String _jspx_method = request.getMethod();
    // Error dispatches pass whatever their method, so this page can still render as an error
    // target. For example, a PUT that is not an error dispatch gets a 405 and nothing else is
    // written.
    if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method) && !DispatcherType.ERROR.equals(request.getDispatcherType())) {
      response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET POST or HEAD");
      return;
    }

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    JspWriter out = null;
    final java.lang.Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html");
      // No error page URL, a session is required, an 8192-char buffer and autoflush. The buffer is
      // what lets the catch block discard partial output if the response is not yet committed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\n<!DOCTYPE html>\n");
out.write("<html><head>");
out.write("<!--IE Browser Fix - Dont add this in other places-->");
out.write("\n");
out.write("<meta http-equiv=\"X-UA-Compatible\" content=\"IE=100\" />");
out.write("<meta name=\"O365_LOGIN_PAGE\" content=\"O365_LOGIN_PAGE\" />");
out.write("\n");
out.write("<link rel=\"stylesheet\" href=\"/webclient/assets/webclient.css?bN=4115\"/>");
out.write("<link rel=\"stylesheet\" href=\"/webclient/assets/jquery.bxslider.css?bN=4115\"/>");
out.write("<script type=\"text/javascript\" src=\"/webclient/vendor/js/jquery.js?bN=4115\"></script>");
out.write("<script type=\"text/javascript\" src=\"/webclient/vendor/js/jquery.bxslider.min.js?bN=4115\"></script>");
out.write("<script type=\"text/javascript\" src=\"/webclient/vendor/js/icheck.min.js?bN=4115\"></script>");
out.write("<script type=\"text/javascript\" src=\"/webclient/vendor/js/login-cookies.js?bN=4115\"></script>");
out.write("<script language=\"JavaScript\" src=\"/adsf/js/common/jquery/jquery-1.8.1.min.js?bN=4115\" type=\"text/javascript\"></script>");
out.write("<script type=\"text/javascript\">var adsjQuery = jQuery.noConflict();\n");
out.write("self.insideAppsPane=true;\n");
out.write("function loginUser(user,password)\n");
out.write("{\n");
out.write("$(\"#j_username\").val(user);//No I18N\n");
out.write("$(\"#j_password\").val(password);//No I18N\n");
out.write("$('form[name=\"login\"]').submit();//No I18N\n");
out.write("}\n");
out.write("function setUserName(userName)\n");
out.write("{\n");
out.write("$(\"#j_username\").val(userName);//No I18N\n");
out.write("$(\"#j_password\").focus();//No I18N\n");
out.write("}");
out.write("</script>");
out.write("<script language=\"JavaScript\" src=\"/adsf/js/common/JumpTo.js?bN=4115\" type=\"text/javascript\"></script>");
out.write("<script language=\"JavaScript\" src=\"/adsf/js/common/sso/CustomSSO.js?bN=4115\" type=\"text/javascript\"></script>");
out.write("<script language=\"JavaScript\" src=\"/adsf/js/common/WindowHandler.js?bN=4115\" type=\"text/javascript\"></script>");

ADSResourceBundle rb		= I18N.getInstance().getBundle();
// The page's toggles come from the personalize settings of the admin account in the
// O365_AUTHENTICATION domain, not from the visitor. JSONObject.getBoolean throws if
// ENABLE_FORGOT_PWD or ENABLE_REMEMBER_ME is absent or not boolean, and the catch block below then
// handles that exception.
Long  userId                = AuthUtil.getUserId("admin", AuthConstants.O365_AUTHENTICATION);
boolean isPasswordChanged	= RoleHandler.isAdminPwdChanged();
JSONObject settings = PersonalizeHandler.getPersonalizeSettings(userId);
Boolean isForgetPwdEnabled= settings.getBoolean("ENABLE_FORGOT_PWD");
Boolean isRememberMeEnabled = settings.getBoolean("ENABLE_REMEMBER_ME");
String alertStatus = rb.getString("o365.login_page.status.empty_username_password");
String logoPath = "";
// A LOGO_PATH equal, ignoring case, to the default gif is treated as empty, so the default image
// branch renders instead of a background style.
if(settings.has("LOGO_PATH")) {
	logoPath = settings.getString("LOGO_PATH");
	if(logoPath.equalsIgnoreCase("images/o365-logo.gif")) {
		logoPath = "";
	}
}
String loginStatus = null;
String statusStyle = "display:none";
// The login_status attribute holds a resource bundle key, not display text. rb.getString resolves
// it, and statusStyle switches to display:block so the server-side alert shows.
if(request.getAttribute("login_status")!=null)
{
	loginStatus = rb.getString((request.getAttribute("login_status")).toString());
	statusStyle = "display:block";
}
boolean isRestAPIAuthEnabled = Office365Handler.isRestAPIAuthEnabled();
boolean isUserVerified = false;
if(request.getAttribute("isUserVerified")!=null) {
	// Only the text true, in any case, yields true; any other value, such as yes or 1, leaves the
	// user unverified.
	isUserVerified = Boolean.valueOf((request.getAttribute("isUserVerified")).toString());
}
String userName = null;
if(request.getAttribute("j_username")!=null) {
	userName = (request.getAttribute("j_username")).toString();
}
String loginName = null;
if(request.getAttribute("loginName")!=null) {
	loginName = (request.getAttribute("loginName")).toString();
}
Boolean isLicensePurchased= LicenseHandler.isLicensePurchased();
// Each render under REST API authentication stores a new random UUID under VERIFY_USER_UUID,
// replacing any earlier one. request.getSession() creates the session if none exists.
if(isRestAPIAuthEnabled) {
	request.getSession().setAttribute("VERIFY_USER_UUID",UUID.randomUUID().toString());
}

out.write("\n");
out.write("<script type=\"text/javascript\">function validateUsername(message)\n");
out.write("{\n");
out.write("var userName = $('#userName').val(); //No I18N\n");
out.write("if(userName =='' )\n");
out.write("{\n");
out.write("$('#ALERT_STATUS').html(message);//No I18N\n");
out.write("$('#ALERT_STATUS').slideDown();//No I18N\n");
out.write("return false;\n");
out.write("}\n");
out.write("return true;\n");
out.write("}");
out.write("</script>");
out.write("<title>O365 Manager Plus</title>");
out.write("\n");
out.write("<link rel=\"icon\" type=\"image/x-icon\" href=\"images/o365-favicon.ico\">");
out.write("</head><body ");
 // There are three body variants. With REST API authentication off, the body gets the plain
 // background class and an onload call to getCookie with the text true or false. With it on, the
 // class adds mfa-login, plus technician-mode when a license is purchased; each branch writes the
 // closing quote of the class attribute.
 if(!isRestAPIAuthEnabled) { out.write(" class=\"o365-login-bg\" onload=\"getCookie('");
out.print(isPasswordChanged);
out.write("')\" ");
 }else {
out.write(" class=\"o365-login-bg mfa-login");
 if(isLicensePurchased) {
out.write(" technician-mode\"");
 }else {
out.write("\"");
 }}
 if(isUserVerified) { 
out.write(" onload=\"setUserName('");
// userName lands inside single quotes in JavaScript inside a double-quoted attribute, hence the
// JavaScript escaping. If no j_username attribute was set, setUserName receives the text null.
out.print(toJsStringContent(userName));
out.write("');\"");
 }
out.write("  >");
 // The quick-login panel appears only while the admin password is unchanged and REST API
 // authentication is off. Each link calls loginUser, which fills j_username and j_password and
 // submits the form named login, so it depends on the step-two form below.
 if(!isPasswordChanged && !isRestAPIAuthEnabled){ 
out.write("\n");
out.write("<div class=\"o365-login-as\"><div class=\"login-as-header\">");
out.print(rb.getString("o365.login_page.text.login_as"));
out.write("</div>");
out.write("<div class=\"login-as-body o365-pr-10\">");
out.write("<ul>");
out.write("<li><i class=\"o365-icon icn-user-3star\"></i>");
out.write(" <div class=\"r-cont\">");
out.write("<span class=\"r-link\"> <a href=\"#\" onclick=\"javascript:loginUser('helpdesk','admin')\">");
out.print(rb.getString("o365.login_page.text.help_desk_associate"));
out.write("</a> </span>");
out.write("<span class=\"r-typ\"> ");
out.print(rb.getString("o365.login_page.text.reset_password"));
out.write(" </span>");
out.write("</div>");
out.write("</li>");
out.write("<li ><i class=\"o365-icon icn-user-2star\"></i>");
out.write(" <div class=\"r-cont\">");
out.write("<span class=\"r-link\"> <a href=\"#\" onclick=\"javascript:loginUser('hrassociate','admin')\">");
out.print(rb.getString("o365.login_page.text.hr_associate"));
out.write("</a> </span>");
out.write("<span class=\"r-typ\"> ");
out.print(rb.getString("o365.login_page.text.modify_accounts"));
out.write(" </span>");
out.write("</div>");
out.write("</li>");
out.write("<li ><i class=\"o365-icon icn-user-1star\"></i>");
out.write(" <div class=\"r-cont\">");
out.write("<span class=\"r-link\"> <a href=\"#\" onclick=\"javascript:loginUser('operator','admin')\">");
out.print(rb.getString("o365.login_page.text.hd_operator"));
out.write("</a> </span>");
out.write("<span class=\"r-typ\"> ");
out.print(rb.getString("o365.login_page.text.office365_reports"));
out.write(" </span>");
out.write("</div>");
out.write("</li>");
out.write("</ul>");
out.write("</div>");
out.write("<div class=\"login-as-footer\"><i class=\"o365-inline-icon icn-login-help\"></i><span>");
out.print(rb.getString("o365.login_page.text.disappear_text"));
out.write("</span></div>");
out.write("</div>");
 }
out.write("\n");
out.write("<div class=\"o365-login-container\">");
 // Step one is chosen when REST API authentication is on and either no username came back or the
 // user is not verified. For example, REST on with j_username set but isUserVerified false still
 // shows step one. With REST off, the page always goes to step two.
 if(isRestAPIAuthEnabled && (userName==null || !isUserVerified)) { // VERIFY USER STEP 1 
out.write("\n");
// validateUsername writes the message into #ALERT_STATUS, slides it down and blocks the submit
// when the userName field is empty.
out.write("<form method='post' name='login' name='VerifyUser' action='VerifyUser' onsubmit=\"return validateUsername('");
out.print(alertStatus);
out.write("')\">");
out.write("<div class=\"login-wrap\">");
 // An empty logoPath shows the default image; any other value becomes a CSS background url.
 if( logoPath.equals("")){ 
out.write("\n");
out.write("<div class=\"product-logo\" id=\"product-logo\" ><img src=\"images/me-o365-logo-b.png\" alt=\"o365.common.text.o365managerplus\" title=\"ManageEngine O365 Manager Plus\"></div>");
 }
 else{ 
out.write("\n");
out.write("<div class=\"product-logo\" id=\"product-logo\" style=\"background:url(&quot;");
out.print(logoPath);
out.write("&quot;)no-repeat;\" ></div>");

} 
out.write("\n");
out.write("<h1> ");
out.print(rb.getString("o365.login_page.text.sign_in"));
out.write("</h1>");
out.write("\n");
out.write("<div class=\"user-info hide lpswdShow\">");
out.print(rb.getString("o365.login_page.text.hello"));
out.write(" <span>");
// The user-info block carries the hide class in this step. toHtmlText escapes loginName, and a
// missing loginName prints the text null.
out.print(toHtmlText(loginName));
out.write("</span></div>");
 // When a server status exists, the alert shows it and has no id. Otherwise a hidden alert with id
 // ALERT_STATUS holds the empty-username message for validateUsername to reveal.
 if(loginStatus!=null){ 
out.write("\n");
out.write("<div class=\"alert alert-danger lalert\" style=\"");
out.print(statusStyle);
out.write("\"><table><tr valign=\"top\"><td><i class=\"o365-icon icn-triangle-danger\"></i> </td><td>");
out.print(loginStatus);

out.write("</td></tr></table></div>");
 } else { 
out.write("\n");
out.write("<div class=\"alert alert-danger lalert\" style=\"display:none\" id=\"ALERT_STATUS\">");
out.print(alertStatus);

out.write("</div>");

}
out.write("<ul>");
out.write("<li class=\"lpswdShowed\"><input type=\"text\" name=\"userName\" id=\"userName\" autocomplete=\"off\" class=\"linput\" placeholder='");
out.print(rb.getString("o365.common.text.small.username"));
out.write("'/>");
out.write("<span class=\"add-on form-icn-user\"></span></li>");
out.write("<li><input type=\"submit\" class=\"btn btn-primary btn-login\" value=\"");
out.print(rb.getString("o365.login_page.next"));
out.write("\" /></li>");
out.write("</ul>");
out.write("</div>");

out.write("\n");
// These two hidden fields travel with the post: AUTHRULE_NAME with the value Authenticator, and
// domainName set to the O365_AUTHENTICATION constant.
out.write("<input type=\"hidden\" name=\"");
out.print("AUTHRULE_NAME");/*PMD:SUPPRESS eol=true error=warning type=String message=123456*/
out.write("\" value=\"Authenticator\">");
out.write("<input type=\"hidden\" name=\"domainName\" id=\"domainName\" value=\"");
out.print(AuthConstants.O365_AUTHENTICATION);
out.write("\">");
out.write("</form>");

 }  // VERIFY USER STEP 1 
 else 
 {  // VERIFY USER STEP 2 /// Normal Login Page
out.write("\n");
out.write("<form method='post' name='login' action='");
// encodeURL may append the session id when cookies are not in use, so the post to j_security_check
// stays in the same session.
out.print( response.encodeURL("j_security_check"));/*PMD:SUPPRESS eol=true error=warning type=String message=123456*/
// The submit goes ahead only if validateLogin, called with the empty-credentials message, returns
// a true value.
out.write("' onsubmit=\"return validateLogin('");
out.print(alertStatus);
out.write("')\">");
out.write("<div class=\"login-wrap\">");
 if( logoPath.equals("")){ 
out.write("\n");
out.write("<div class=\"product-logo\" id=\"product-logo\" ><img src=\"images/me-o365-logo-b.png\" alt=\"o365.common.text.o365managerplus\" title=\"ManageEngine O365 Manager Plus\"></div>");
 }
 else{ 
out.write("\n");
out.write("<div class=\"product-logo\" id=\"product-logo\" style=\"background:url(&quot;");
out.print(logoPath);
out.write("&quot;)no-repeat;\" ></div>");

}
 // Must stay in step with the check on the j_username field below. A verified user sees a welcome
 // line here and gets only a hidden username field.
 if(userName!=null && isUserVerified) {  
out.write(" \n");
out.write("<h1> ");
out.print(rb.getString("o365.header.tab_component.text.welcome"));
out.write("</h1>");
out.write("\n");
out.write("<div class=\"user-info lpswdShow\"><i class=\"o365-icon icn-login-user\" style=\"margin-left: 0px;\"></i>");
out.write("\n");
out.write("<span>");
out.print(toHtmlText(loginName));
out.write("</span></div>");
 } if(isRestAPIAuthEnabled && loginStatus!=null) { 
out.write("\n");
out.write("<div class=\"alert alert-danger lalert\"  style=\"");
out.print(statusStyle);
out.write("\"><table><tr valign=\"top\"><td><i class=\"o365-icon icn-triangle-danger\"></i> </td><td>");
out.print(loginStatus);
out.write("</td></tr></table></div>");
 } else if(loginStatus!=null){ 
out.write("\n");
out.write("<div class=\"alert alert-danger lalert\" style=\"");
out.print(statusStyle);
out.write("\" id=\"LOGIN_STATUS\">");
out.print(loginStatus);
out.write("</div>");

} 
out.write("<ul>");
if(userName!=null && isUserVerified) { 
// The hidden j_username starts empty; the body onload call to setUserName fills it from userName
// and moves focus to the password field.
out.write("<li><input type=\"hidden\" name=\"j_username\" id=\"j_username\" autocomplete=\"off\" /></li>");
} else { 
out.write("<li><input type=\"text\" name=\"j_username\" id=\"j_username\" autocomplete=\"off\" class=\"linput\" placeholder='");
out.print(rb.getString("o365.common.text.small.username"));
out.write("'/>");
out.write("<span class=\"add-on form-icn-user\"></span></li>");
 } 
out.write("<li><input type=\"password\" name=\"j_password\" id=\"j_password\" autocomplete=\"off\" class=\"linput\" placeholder='");
out.print(rb.getString("o365.common.text.password"));
out.write("'/>");
out.write("<span class=\"add-on form-icn-password\"></span></li>");

				// Hints appear only for unverified users. The first-time hint shows while the
				// admin password is unchanged; otherwise the forgot-password link shows if that
				// setting is enabled.
				if(!isUserVerified) {
					if(!isPasswordChanged) { 
out.write("\n");
out.write("<li class=\"login-hint\"><span class=\"scoop scoop-info\">");
out.print(rb.getString("o365.login_page.first_time_user"));
out.write("</span></li>");
} else if(isForgetPwdEnabled) { 
out.write("\n");
out.write("<li class=\"login-hint\" style=\"text-align:right\"><span class=\"scoop scoop-info\"> <a href=\"/help/kb/admin-forgot-password.html\" target=\"_blank\">");
out.print(rb.getString("o365.login_page.text.forgot_password"));
out.write("</a> </span></li>");
}
// Remember-me needs both a changed admin password and the setting. iCheck in the ready handler
// restyles this checkbox.
if(isPasswordChanged && isRememberMeEnabled) { 
out.write("\n");
out.write("<li class=\"login-hint\"><span class=\"o365-checkbox-label o365-make-block\"> <input type=\"checkbox\" name=\"checkbox\"><span class=\"o365-space-1\"></span> ");
out.print(rb.getString("o365.login_page.text.remember_me"));
out.write(" </span></li>");
}
}
out.write("<li><button class=\"btn btn-primary btn-login\">");
out.print(rb.getString("o365.login_page.login_button"));
out.write("</button></li>");
out.write("</ul>");
out.write("</div>");

out.write("\n");
out.write("<input type=\"hidden\" name=\"");
out.print("AUTHRULE_NAME");/*PMD:SUPPRESS eol=true error=warning type=String message=123456*/
out.write("\" value=\"Authenticator\">");
out.write("<input type=\"hidden\" name=\"domainName\" id=\"domainName\" value=\"");
out.print(AuthConstants.O365_AUTHENTICATION);
out.write("\">");
out.write("</form>");
} //VERIFY USER STEP 2
// Feature slides appear only without a purchased license; the bxSlider call at the bottom targets
// the .loginslider list written here.
if(!isLicensePurchased) { 
out.write("\n");
out.write("<div class=\"login-slides\">");
out.write("<ul class=\"loginslider\">");
out.write("<li>");
out.write("<span class=\"slider-icon slide-4\"></span>");
out.write("<span class=\"slider-content\">");
out.write(" <h2>");
out.print(rb.getString("o365.login_page.slide.title.reports"));
out.write("</h2>");
out.write("\n");
out.write("<p>");
out.print(rb.getString("o365.login_page.slide.content.reports"));
out.write("\n");
out.write("<a href=\"https://www.manageengine.com/office365-management-reporting/features.html?prd=login\" class=\"slider-link\" target=\"blank\">");
out.print(rb.getString("o365.common.text.know_more"));
out.write("</a>");
out.write("</p> ");
out.write("</span>");
out.write("</li>");
out.write("<li>");
out.write("<span class=\"slider-icon slide-1\"></span>");
out.write("<span class=\"slider-content\">");
out.write(" <h2>");
out.print(rb.getString("o365.login_page.slide.title.management"));
out.write("</h2>");
out.write("\n");
out.write("<p>");
out.print(rb.getString("o365.login_page.slide.content.management"));
out.write("\n");
out.write("<a href=\"https://www.manageengine.com/office365-management-reporting/features.html?prd=login\" class=\"slider-link\" target=\"blank\">");
out.print(rb.getString("o365.common.text.know_more"));
out.write("</a>");
out.write("</p>");
out.write("</li>");
out.write("<li>");
out.write("<span class=\"slider-icon slide-2\"></span>");
out.write("<span class=\"slider-content\">");
out.write(" <h2>");
out.print(rb.getString("o365.login_page.slide.title.auditing_and_compliance"));
out.write("</h2>");
out.write("\n");
out.write("<p>");
out.print(rb.getString("o365.login_page.slide.content.auditing_and_compliance"));
out.write("\n");
out.write("<a href=\"https://www.manageengine.com/office365-management-reporting/features.html?prd=login\" class=\"slider-link\" target=\"blank\">");
out.print(rb.getString("o365.common.text.know_more"));
out.write("</a>");
out.write("</p> ");
out.write("</span>");
out.write("</li>");
out.write("<li>");
out.write("<span class=\"slider-icon slide-3\"></span>");
out.write("<span class=\"slider-content\">");
out.write(" <h2>");
out.print(rb.getString("o365.login_page.slide.title.alerts"));
out.write("</h2>");
out.write("\n");
out.write("<p>");
out.print(rb.getString("o365.login_page.slide.content.alerts"));
out.write("\n");
out.write("<a href=\"https://www.manageengine.com/office365-management-reporting/features.html?prd=login\" class=\"slider-link\" target=\"blank\">");
out.print(rb.getString("o365.common.text.know_more"));
out.write("</a>");
out.write("</p> ");
out.write("</span>");
out.write("</li>");
out.write("<li>");
out.write("<span class=\"slider-icon slide-5\"></span>");
out.write("<span class=\"slider-content\">");
out.write(" <h2>");
out.print(rb.getString("o365.login_page.slide.title.delegation"));
out.write("</h2>");
out.write("\n");
out.write("<p>");
out.print(rb.getString("o365.login_page.slide.content.delegation"));
out.write("\n");
out.write("<a href=\"https://www.manageengine.com/office365-management-reporting/features.html?prd=login\" class=\"slider-link\" target=\"blank\">");
out.print(rb.getString("o365.common.text.know_more"));
out.write("</a>");
out.write("</p> ");
out.write("</span>");
out.write("</li>");
out.write("</ul>");
out.write("</div>");
} //!isLicensePurchased
out.write("</div>");
out.write("<div class=\"o365-login-footer\">");
out.write("<p>");
out.print(rb.getString("o365.login_page.footer.best_view"));
out.write("</p>");
out.write("\n");
out.write("<p>");
out.print(rb.getString("o365.login_page.footer.copyright"));
out.write("</p>");
out.write("</div>");
// When the DOM is ready, the slider starts rotating automatically without controls, and every
// checkbox and radio input is restyled with iCheck.
out.write("<script type=\"text/javascript\">$(document).ready(function()\n");
out.write("{\n");
out.write("var opt = {controls:false,auto:true};\n");
out.write("$('.loginslider').bxSlider(opt);//No I18N\n");
out.write("$(\"input[type=checkbox],input[type=radio]\").iCheck( //No I18N\n");
out.write("{\n");
out.write("checkboxClass: 'icheckbox_minimal',//NO I18N\n");
out.write("radioClass: 'iradio_minimal',//NO I18N\n");
out.write("increaseArea: '20%' // optional\n");
out.write("});\n");
out.write("});");
out.write("</script>");
out.write("</body></html>");

    } catch (Throwable t) {
      // SkipPageException ends the page quietly. For other errors, already committed output is
      // flushed and uncommitted output is discarded, so the error page starts clean. An
      // IOException while doing this is ignored.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // handlePageException passes the error to the page context's error handling; without a
        // page context, the Throwable is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including failures, so the page context taken at the start is always
      // returned to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
