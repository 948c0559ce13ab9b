/*
 * Stand-in for the app's REST backend (Utils.urlmain + <Endpoint>), which is not available here.
 *
 * A JDK HttpServer on 127.0.0.1 answers POST /Covid/rest/services/<Endpoint> from a fresh in-memory
 * H2 database built from /backend/schema.sql and /backend/seed.sql. Each endpoint is the file
 * /backend/endpoints/<Endpoint>.sql: statements ending with ";" at the end of a line. In them
 * :key (or :"any key") stands for the value under that key in the posted object; it is bound as a
 * string (null when the key is missing), never pasted into the SQL. The statements run once for
 * each object of the posted JSON array (once with no values if it is empty) in one transaction; the
 * rows of the last query are the answer, a JSON array with one object per row keyed by the column
 * labels (unquoted names come out in lower case; quote others, e.g. AS "No of Persons Infected"),
 * every value a string or null. An unknown endpoint answers 404, an SQL error 500.
 *
 * Alone: mvn -B -q test-compile exec:java -Dexec.mainClass=backend.Backend -Dexec.classpathScope=test
 * (port from the first argument or -Dbackend.port, default 8080). Tests: Backend.start(0).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {

    static final String BASE = "/Covid/rest/services/";
    private static final AtomicInteger COUNT = new AtomicInteger();
    // String literals, quoted names, comments and "::" are kept; :key and :"key" are parameters.
    private static final Pattern TOKEN = Pattern.compile("'(?:[^']|'')*'|\"[^\"]*\"|--[^\\n]*|::|:(\\w+)|:\"([^\"]+)\"");

    private final String jdbc = "jdbc:h2:mem:backend" + COUNT.incrementAndGet() + ";DB_CLOSE_DELAY=-1;DATABASE_TO_LOWER=TRUE";
    private final Connection keep;
    private final HttpServer server;

    private Backend(int port) throws Exception {
        keep = connect();
        for (String file : new String[]{"/backend/schema.sql", "/backend/seed.sql"}) {
            for (String sql : statements(resource(file))) {
                try (Statement st = keep.createStatement()) {
                    st.execute(sql);
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext(BASE, this::handle);
        server.start();
    }

    /** Starts a stand-in with a fresh database on the given loopback port (0 picks a free one). */
    public static Backend start(int port) throws Exception {
        return new Backend(port);
    }

    /** The base URL to put in Utils.urlmain, ending in "/Covid/rest/services/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    public void stop() {
        server.stop(0);
        try (Statement st = keep.createStatement()) {
            st.execute("SHUTDOWN");
        } catch (SQLException ignored) {
        }
    }

    public static void main(String[] args) throws Exception {
        Backend backend = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8080")));
        System.out.println(backend.url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(BASE.length());
        int code = 200;
        byte[] out;
        try {
            String sql = name.matches("\\w+") ? resource("/backend/endpoints/" + name + ".sql") : null;
            if (!ex.getRequestMethod().equals("POST")) {
                code = 405;
                out = "POST only".getBytes(StandardCharsets.UTF_8);
            } else if (sql == null) {
                code = 404;
                out = ("unknown endpoint " + name).getBytes(StandardCharsets.UTF_8);
            } else {
                out = run(sql, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            System.err.println("backend " + name + ": " + e);
            code = 500;
            out = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", (code == 200 ? "application/json" : "text/plain") + "; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONArray run(String sql, String body) throws Exception {
        JSONArray in = body.isBlank() ? new JSONArray() : new JSONArray(body);
        if (in.length() == 0) {
            in.put(new JSONObject());
        }
        List<String> statements = statements(sql);
        JSONArray answer = new JSONArray();
        try (Connection c = connect()) {
            c.setAutoCommit(false);
            try {
                for (int i = 0; i < in.length(); i++) {
                    JSONObject values = in.getJSONObject(i);
                    for (String statement : statements) {
                        List<String> keys = new ArrayList<>();
                        Matcher m = TOKEN.matcher(statement);
                        StringBuilder jdbcSql = new StringBuilder();
                        while (m.find()) {
                            String key = m.group(1) != null ? m.group(1) : m.group(2);
                            if (key != null) {
                                keys.add(key);
                            }
                            m.appendReplacement(jdbcSql, key != null ? "?" : Matcher.quoteReplacement(m.group()));
                        }
                        m.appendTail(jdbcSql);
                        try (PreparedStatement ps = c.prepareStatement(jdbcSql.toString())) {
                            for (int k = 0; k < keys.size(); k++) {
                                Object v = values.opt(keys.get(k));
                                ps.setString(k + 1, v == null || v == JSONObject.NULL ? null : v.toString());
                            }
                            if (ps.execute()) {
                                answer = rows(ps.getResultSet());
                            }
                        }
                    }
                }
                c.commit();
            } catch (Exception e) {
                c.rollback();
                throw e;
            }
        }
        return answer;
    }

    private static JSONArray rows(ResultSet rs) throws Exception {
        JSONArray rows = new JSONArray();
        ResultSetMetaData md = rs.getMetaData();
        while (rs.next()) {
            JSONObject row = new JSONObject();
            for (int k = 1; k <= md.getColumnCount(); k++) {
                String v = rs.getString(k);
                row.put(md.getColumnLabel(k), v == null ? JSONObject.NULL : v);
            }
            rows.put(row);
        }
        return rows;
    }

    /** Splits at ";" ending a line; pieces holding only comments are dropped. */
    static List<String> statements(String sql) {
        List<String> list = new ArrayList<>();
        for (String s : sql.split(";[ \\t]*(?:\\r?\\n|$)")) {
            if (!s.replaceAll("--[^\\n]*", "").isBlank()) {
                list.add(s);
            }
        }
        return list;
    }

    private static String resource(String path) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream(path)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // The H2 driver is used directly: DriverManager may refuse it under a test class loader.
    private Connection connect() throws SQLException {
        return new org.h2.Driver().connect(jdbc, new Properties());
    }
}
