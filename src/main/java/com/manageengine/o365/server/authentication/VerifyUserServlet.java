package com.manageengine.o365.server.authentication;

import com.adventnet.authentication.util.AuthUtil;
import com.manageengine.o365.server.admin.Office365Handler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Brings the sign-in page back after a post: at /VerifyUser, step 1 of the two-step form, which
 * takes userName; at /LoginFailed, the form login's error page, which gets the refused j_username.
 * A known account is marked verified, so that the page shows step 2 for it.
 */
public class VerifyUserServlet extends HttpServlet {

  @Override
  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    boolean loginFailed = "/LoginFailed".equals(request.getServletPath());
    String userName = request.getParameter(loginFailed ? "j_username" : "userName");
    Long userId = AuthUtil.getUserId(userName, request.getParameter("domainName"));
    if (loginFailed) {
      request.setAttribute("login_status", "o365.login_page.status.invalid_username_password");
    } else if (userId == null) {
      request.setAttribute("login_status", "o365.login_page.status.unknown_user");
    }
    // A wrong password keeps the two-step form at step 2; the one-step form shows no verified user.
    if (userId != null && (!loginFailed || Office365Handler.isRestAPIAuthEnabled())) {
      request.setAttribute("isUserVerified", true);
      request.setAttribute("j_username", userName);
      request.setAttribute("loginName", userName);
    }
    request.getRequestDispatcher("/jsp/common/Login.jsp").forward(request, response);
  }
}
