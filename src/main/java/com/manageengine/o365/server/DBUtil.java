package com.manageengine.o365.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The application's one H2 database: its address, set at start, and the queries that the handlers
 * run on it. Values always travel as parameters.
 */
public final class DBUtil {

  private static String url;

  private DBUtil() {
  }

  /** Remembers the address and, on a new database, creates the schema from schema.sql. */
  static void init(String dbUrl) throws SQLException {
    url = dbUrl;
    try (Connection connection = DriverManager.getConnection(url)) {
      if (!connection.getMetaData().getTables(null, null, "APP_USER", null).next()) {
        connection.createStatement().execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
      }
    }
  }

  /** Each row as a JSONObject keyed by column label; a NULL column is left out of its row. */
  public static List<JSONObject> query(String sql, Object... params) {
    try (Connection connection = DriverManager.getConnection(url);
         PreparedStatement statement = connection.prepareStatement(sql)) {
      for (int i = 0; i < params.length; i++) {
        statement.setObject(i + 1, params[i]);
      }
      List<JSONObject> rows = new ArrayList<>();
      try (ResultSet rs = statement.executeQuery()) {
        ResultSetMetaData meta = rs.getMetaData();
        while (rs.next()) {
          JSONObject row = new JSONObject();
          for (int i = 1; i <= meta.getColumnCount(); i++) {
            row.put(meta.getColumnLabel(i), rs.getObject(i));
          }
          rows.add(row);
        }
      }
      return rows;
    } catch (SQLException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The first row, or an empty JSONObject when there is none. */
  public static JSONObject first(String sql, Object... params) {
    List<JSONObject> rows = query(sql, params);
    return rows.isEmpty() ? new JSONObject() : rows.get(0);
  }
}
