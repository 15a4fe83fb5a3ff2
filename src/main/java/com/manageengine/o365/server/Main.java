package com.manageengine.o365.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Context;
import org.apache.catalina.Session;
import org.apache.catalina.WebResourceRoot;
import org.apache.catalina.authenticator.Constants;
import org.apache.catalina.authenticator.FormAuthenticator;
import org.apache.catalina.connector.Request;
import org.apache.catalina.realm.JDBCRealm;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.webresources.StandardRoot;

/**
 * Starts the application: an embedded Tomcat serving src/main/webapp, over one H2 database.
 * Settings: -Dport (8080) and -Ddb.url (a file database under ./data).
 */
public final class Main {

  private Main() {
  }

  public static void main(String[] args) throws Exception {
    Tomcat tomcat = start(Integer.getInteger("port", 8080),
        System.getProperty("db.url", "jdbc:h2:./data/o365;AUTO_SERVER=TRUE;DB_CLOSE_DELAY=-1"));
    System.out.println("Serving http://localhost:" + tomcat.getConnector().getLocalPort() + "/");
    tomcat.getServer().await();
  }

  /** Opens the database and starts the server; port 0 takes a free one. */
  public static Tomcat start(int port, String dbUrl) throws Exception {
    DBUtil.init(dbUrl);
    Tomcat tomcat = new Tomcat();
    tomcat.setBaseDir(Files.createTempDirectory("tomcat").toString());
    tomcat.setPort(port);
    tomcat.getConnector();
    Context context = tomcat.addWebapp("", new File("src/main/webapp").getAbsolutePath());
    // The pages and handlers come from the loader that loaded this class, also under mvn exec:java.
    context.setParentClassLoader(Main.class.getClassLoader());

    // The scripts that the build unpacks from their webjars under META-INF/resources.
    WebResourceRoot resources = new StandardRoot(context);
    resources.createWebResourceSet(WebResourceRoot.ResourceSetType.RESOURCE_JAR, "/",
        Main.class.getProtectionDomain().getCodeSource().getLocation(), "/META-INF/resources");
    context.setResources(resources);

    // The container's form sign-in, over the accounts table.
    JDBCRealm realm = new JDBCRealm();
    realm.setDriverName("org.h2.Driver");
    realm.setConnectionURL(dbUrl);
    realm.setUserTable("APP_USER");
    realm.setUserRoleTable("APP_USER");
    realm.setUserNameCol("LOGIN_NAME");
    realm.setUserCredCol("PASSWORD");
    realm.setRoleNameCol("ROLE_NAME");
    context.setRealm(realm);
    FormAuthenticator authenticator = new FormAuthenticator() {
      @Override
      protected boolean doAuthenticate(Request request, HttpServletResponse response) throws IOException {
        // The sign-in pages are opened directly, not reached through a protected address, so their
        // session never got the id that the form login expects; the id still changes on sign-in.
        Session session = request.getSessionInternal(false);
        if (session != null && request.getDecodedRequestURI().endsWith(Constants.FORM_ACTION)) {
          session.setNote(Constants.SESSION_ID_NOTE, session.getId());
        }
        return super.doAuthenticate(request, response);
      }
    };
    authenticator.setLandingPage("/");
    context.getPipeline().addValve(authenticator);

    tomcat.start();
    return tomcat;
  }
}
