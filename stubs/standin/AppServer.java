package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's server, which is not here (not part of the app). A JDK HTTP server on
 * 127.0.0.1 that answers every endpoint the app calls, in the envelope the app reads
 * ({@code status}, {@code message}, {@code data}), from the in-memory {@link ServerState}: a
 * login checks the stored user, a payment takes money from the wallet and shows up in the reports
 * and balance, a status check answers from the stored transaction. OTPs and generated passwords
 * are written to its log (standard output). The bundled SDKs' own endpoints are in {@link SdkRoutes}.
 * The images its answers name (fund QR codes, icons, product media) it serves itself under
 * {@code media/}: a small image made for each name.
 *
 * <p>Seeded users: 9876543210 / Demo@1234 (TPIN 1234; an active AEPS merchant whose 2FA Aadhaar is
 * 234567890124), and 9876500001 / Second@1234 (TPIN 4321) who logs in with a second OTP step and is
 * a new AEPS merchant.
 */
public final class AppServer {

  private final HttpServer http;
  final ServerState state = new ServerState();
  private final Catalog catalog = new Catalog();
  private final Gson gson = new Gson();

  private AppServer(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.createContext("/", this::handle);
    http.start();
  }

  /** Starts a server on the port (0: a free one). */
  public static AppServer start(int port) throws IOException {
    return new AppServer(port);
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
  }

  public void stop() {
    http.stop(0);
  }

  /** The last OTP the log shows for this mobile, as a person reading the log would take it. */
  public String lastOtp(String mobile) {
    return state.lastOtp(mobile);
  }

  /** The last line of the log that starts with this text ("PASSWORD mobile ..."), or null. */
  public String lastLog(String start) {
    synchronized (state) {
      for (int i = state.log.size() - 1; i >= 0; i--) {
        if (state.log.get(i).startsWith(start)) {
          return state.log.get(i);
        }
      }
      return null;
    }
  }

  /** The requests the server has logged so far whose line starts with this text ("GET path ..."). */
  public int requests(String start) {
    synchronized (state) {
      return (int) state.log.stream().filter(line -> line.startsWith(start)).count();
    }
  }

  public static void main(String[] args) throws IOException {
    AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("Server stand-in at " + server.baseUrl());
  }

  /** One request: its path, query, JSON body and headers. */
  static final class Call {
    String path;
    final Map<String, String> query = new LinkedHashMap<>();
    JsonObject body = new JsonObject();
    String method;
    ServerState.User user;

    String arg(String key) {
      if (query.containsKey(key)) {
        return query.get(key);
      }
      JsonElement e = body.get(key);
      return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
  }

  private void handle(HttpExchange ex) throws IOException {
    Call call = new Call();
    call.method = ex.getRequestMethod();
    call.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
    String rawQuery = ex.getRequestURI().getRawQuery();
    if (rawQuery != null) {
      for (String pair : rawQuery.split("&")) {
        String[] kv = pair.split("=", 2);
        call.query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
      }
    }
    String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    if (!text.isBlank()) {
      JsonElement parsed = JsonParser.parseString(text);
      if (parsed.isJsonObject()) {
        call.body = parsed.getAsJsonObject();
      }
    }
    String userId = first(ex.getRequestHeaders().getFirst("user_id"), call.arg("user_id"));
    String token = first(ex.getRequestHeaders().getFirst("apptoken"), call.arg("apptoken"));
    call.user = state.byToken(userId, token);
    state.log(call.method + " " + call.path + " " + call.query + " " + call.body);
    if (call.method.equals("GET") && call.path.startsWith("media/")) {
      byte[] image = ServerState.png(call.path);
      ex.getResponseHeaders().set("Content-Type", "image/png");
      ex.sendResponseHeaders(200, image.length);
      try (OutputStream os = ex.getResponseBody()) {
        os.write(image);
      }
      return;
    }

    Map<String, Object> reply;
    try {
      reply = route(call);
    } catch (RuntimeException e) {
      reply = fail("FAILED", "Bad request: " + e.getMessage());
    }
    byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json");
    ex.sendResponseHeaders(200, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  private static String first(String a, String b) {
    return a != null && !a.isEmpty() ? a : b;
  }

  static Map<String, Object> ok(String message, Object data) {
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("status", "SUCCESS");
    m.put("message", message);
    if (data != null) {
      m.put("data", data);
    }
    return m;
  }

  static Map<String, Object> fail(String status, String message) {
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("status", status);
    m.put("message", message);
    return m;
  }

  private static final List<String> PUBLIC = Arrays.asList("api/android/user/login",
      "api/android/user/registration", "api/android/user/password/forget/sendotp",
      "api/android/user/password/forget/verify");

  private Map<String, Object> route(Call c) {
    String p = c.path;
    if (PUBLIC.contains(p)) {
      return account(c);
    }
    if (p.startsWith("sdk/") || p.startsWith("v1/common/") || p.startsWith("matm/")) {
      return new SdkRoutes(state, catalog, baseUrl()).route(c);
    }
    if (p.startsWith("api/android/") && c.user == null) {
      return fail("UNAUTHORIZED", "Session expired, please login again");
    }
    if (p.equals("api/android/user/reports") || p.startsWith("api/android/user/status/")
        || p.equals("api/android/user/recharge/status")) {
      return reports(c);
    }
    if (p.startsWith("api/android/user/recharge/")) {
      return new Payments(state, catalog).recharge(c);
    }
    if (p.startsWith("api/android/user/billpayment") || p.equals("api/android/user/payout/transaction")
        || p.equals("api/android/banklist")) {
      return new Payments(state, catalog).route(c);
    }
    if (p.startsWith("api/android/user/aeps/") || p.startsWith("api/android/user/matm/")) {
      return new Payments(state, catalog).sdkTransactions(c);
    }
    if (p.startsWith("api/android/user/affiliate/")) {
      return catalog.affiliate(c, state, baseUrl());
    }
    return wallet(c);
  }

  // ---- account: login, OTP login, registration, forgot password, logout, password and TPIN

  private Map<String, Object> account(Call c) {
    String mobile = c.arg("mobile");
    ServerState.User u = state.usersByMobile.get(mobile);
    switch (c.path) {
      case "api/android/user/login":
        if (c.body.has("password")) {
          if (u == null || !u.password.equals(c.arg("password"))) {
            return fail("FAILED", "Invalid mobile number or password");
          }
          if (u.otpStep && c.arg("otp").isEmpty()) {
            state.newOtp("login", mobile);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("otp", true);
            return ok("OTP sent to your mobile number", data);
          }
          if (u.otpStep && !state.useOtp("login", mobile, c.arg("otp"))) {
            return fail("FAILED", "Invalid OTP");
          }
          state.issueToken(u);
          return ok("Login successful", profile(u));
        }
        // OTP login: the OTP sent for this mobile; a known mobile is logged in, a new one is
        // handed a reference for its registration.
        if (!state.useOtp("login", mobile, c.arg("otp"))) {
          return fail("FAILED", "Invalid OTP");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (u != null) {
          data.put("is_register", "true");
          data.put("accessToken", state.issueToken(u));
          Map<String, Object> user = new LinkedHashMap<>();
          user.put("name", u.name);
          user.put("email", u.email);
          data.put("user", user);
        } else {
          data.put("is_register", "false");
          data.put("ref_no", state.newTxnId("REF"));
        }
        return ok("OTP verified", data);
      case "api/android/user/registration":
        if (mobile.length() != 10 || u != null) {
          return fail("FAILED", u != null ? "Mobile number is already registered" : "Invalid mobile number");
        }
        String password = "Pw@" + state.code(6);
        u = state.addUser(mobile, c.arg("name"), c.arg("email"), password, state.code(4));
        u.shop = c.arg("shopname");
        u.address = c.arg("address");
        u.city = c.arg("city");
        u.state = c.arg("state");
        u.pincode = c.arg("pincode");
        u.pan = c.arg("pancard");
        state.log("PASSWORD " + mobile + " " + password + " TPIN " + u.tpin);
        return ok("Registration successful, your password has been sent to your mobile", null);
      case "api/android/user/password/forget/sendotp":
        if (u == null) {
          return fail("FAILED", "Mobile number is not registered");
        }
        state.newOtp("forget", mobile);
        return ok("OTP sent to your mobile number", null);
      default: // password/forget/verify
        if (u == null || !state.useOtp("forget", mobile, c.arg("otp"))) {
          return fail("FAILED", "Invalid OTP");
        }
        u.password = c.arg("password");
        return ok("Password changed successfully", null);
    }
  }

  private Map<String, Object> profile(ServerState.User u) {
    Map<String, Object> p = new LinkedHashMap<>();
    p.put("id", u.id);
    p.put("agentcode", "AG" + u.id);
    p.put("name", u.name);
    p.put("email", u.email);
    p.put("mobile", u.mobile);
    p.put("mainwallet", ServerState.money(u.main));
    p.put("microatmbalance", ServerState.money(u.matm));
    p.put("nsdlwallet", "0.00");
    p.put("aepsbalance", ServerState.money(u.aeps));
    p.put("investment_wallet", "0.00");
    p.put("lockedamount", "0.00");
    p.put("shopname", u.shop);
    p.put("address", u.address);
    p.put("city", u.city);
    p.put("state", u.state);
    p.put("pincode", u.pincode);
    p.put("pancard", u.pan);
    p.put("profile", "");
    p.put("account", "");
    p.put("bank", "");
    p.put("ifsc", "");
    p.put("apptoken", u.token);
    p.put("news", "Welcome to the retailer app");
    p.put("supportnumber", "1800123456");
    p.put("supportemail", "support@retailer.example");
    return p;
  }

  // ---- wallet, fund request, commission, bank accounts, services, quick links, logout

  private Map<String, Object> wallet(Call c) {
    ServerState.User u = c.user;
    switch (c.path) {
      case "api/android/user/logout":
        u.token = "";
        return ok("Logged out", null);
      case "api/android/user/walletbalance": {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("mainWallet", ServerState.money(u.main));
        d.put("aepsBalance", ServerState.money(u.aeps));
        d.put("commissionWallet", ServerState.money(u.commission));
        d.put("rewardWallet", ServerState.money(u.reward));
        d.put("aepsMerchantCode", "AM" + u.id);
        return ok("Wallet balance", d);
      }
      case "api/android/user/password/change":
        if (!u.password.equals(c.arg("oldpassword"))) {
          return fail("FAILED", "Old password is incorrect");
        }
        u.password = c.arg("password");
        return ok("Password changed successfully", null);
      case "api/android/user/tpin/sendotp":
        state.newOtp("tpin", u.mobile);
        return ok("OTP sent to your mobile number", null);
      case "api/android/user/tpin/verify":
        if (!state.useOtp("tpin", u.mobile, c.arg("otp"))) {
          return fail("FAILED", "Invalid OTP");
        }
        if (c.arg("tpin").length() != 4 || !c.arg("tpin").equals(c.arg("tpin_confirmation"))) {
          return fail("FAILED", "TPIN and confirmation do not match");
        }
        u.tpin = c.arg("tpin");
        return ok("TPIN changed successfully", null);
      case "api/android/user/servicelist":
        return ok("Services", catalog.services(baseUrl()));
      case "api/android/user/servicelink/list": {
        Map<String, Object> d = new LinkedHashMap<>();
        // The app joins the base URL and an image with a "/" of its own.
        d.put("baseUrl", baseUrl() + "media/icons");
        d.put("links", catalog.links());
        return ok("Links", d);
      }
      case "api/android/user/fund/banklist": {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("banks", catalog.fundBanks());
        d.put("paymodes", catalog.payModes());
        // The app joins this and a bank's fund_qr with a "/" of its own.
        d.put("qrBaseUrl", baseUrl() + "media/qr");
        return ok("Fund banks", d);
      }
      case "api/android/user/fund/loadWallet": {
        Map<String, Object> bank = catalog.fundBank(c.arg("fundBankId"));
        double amount = Double.parseDouble(c.arg("amount"));
        if (bank == null || amount <= 0) {
          return fail("FAILED", bank == null ? "Invalid bank" : "Invalid amount");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        String id = state.newTxnId("FR");
        row.put("id", id);
        row.put("refNo", c.arg("refNo"));
        row.put("paymode", catalog.payModeName(c.arg("payMode")));
        row.put("amount", ServerState.money(amount));
        row.put("remark", c.arg("remarks"));
        row.put("payDate", c.arg("payDate"));
        row.put("status", "PENDING");
        Map<String, Object> fundbank = new LinkedHashMap<>();
        fundbank.put("name", bank.get("name"));
        fundbank.put("account", bank.get("account"));
        fundbank.put("branch", bank.get("branch"));
        row.put("fundbank", fundbank);
        state.record(u, "fund", id, row);
        return ok("Fund request submitted, reference " + id, null);
      }
      case "api/android/user/bankaccount/list":
        return ok("Bank accounts", u.banks);
      case "api/android/user/bankaccount/add": {
        if (c.arg("accountnumber").isEmpty() || c.arg("ifsc").isEmpty()) {
          return fail("FAILED", "Account number and IFSC are required");
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", String.valueOf(u.banks.size() + 1));
        b.put("user_id", u.id);
        b.put("name", c.arg("name"));
        b.put("bank_name", c.arg("bankname"));
        b.put("account_number", c.arg("accountnumber"));
        b.put("ifsc", c.arg("ifsc"));
        b.put("status", "active");
        b.put("created_at", ServerState.now());
        b.put("updated_at", ServerState.now());
        u.banks.add(b);
        return ok("Bank account added", null);
      }
      case "api/android/user/fund/moveFund": {
        if (!u.tpin.equals(c.arg("pin"))) {
          return fail("FAILED", "Invalid TPIN");
        }
        double amount = Double.parseDouble(c.arg("amount"));
        if (amount <= 0 || amount > u.commission) {
          return fail("FAILED", "Insufficient commission balance");
        }
        String id = state.newTxnId("MF");
        if (c.arg("type").equals("bank")) {
          state.ledger(u, "commission", -amount, "Settlement", id, "Commission to bank " + c.arg("accountNo"));
          return ok("Settlement of Rs " + ServerState.money(amount) + " to " + c.arg("bank") + " initiated", null);
        }
        state.ledger(u, "commission", -amount, "Settlement", id, "Commission to main wallet");
        state.ledger(u, "main", amount, "Settlement", id, "Commission settled to main wallet");
        return ok("Rs " + ServerState.money(amount) + " moved to main wallet", null);
      }
      default:
        return fail("FAILED", "Unknown endpoint " + c.path);
    }
  }

  // ---- statement reports and status checks

  private static final Map<String, String> REPORT_KINDS = new LinkedHashMap<>();

  static {
    REPORT_KINDS.put("aepsStatement", "aeps");
    REPORT_KINDS.put("aepsWalletStatement", "aepsWallet");
    REPORT_KINDS.put("rechargeStatement", "recharge");
    REPORT_KINDS.put("billPayStatement", "bbps");
    REPORT_KINDS.put("matmStatement", "matm");
    REPORT_KINDS.put("payoutStatement", "payout");
    REPORT_KINDS.put("mainWalletStatement", "mainWallet");
    REPORT_KINDS.put("commissionWalletStatement", "commissionWallet");
    REPORT_KINDS.put("loadWalletRequest", "fund");
  }

  private Map<String, Object> reports(Call c) {
    if (c.path.equals("api/android/user/reports")) {
      String kind = REPORT_KINDS.get(c.arg("type"));
      if (kind == null) {
        return fail("FAILED", "Unknown report " + c.arg("type"));
      }
      Map<String, Object> d = new LinkedHashMap<>();
      d.put("txnData", new ArrayList<>(state.rows(c.user, kind)));
      return ok("Report", d);
    }
    String txnId = first(c.arg("txnId"), first(c.arg("txnid"), ""));
    Map<String, Object> row = state.findTxn(c.user, txnId);
    if (row == null) {
      return fail("FAILED", "Transaction " + txnId + " not found");
    }
    Map<String, Object> d = new LinkedHashMap<>();
    d.put("status", row.get("status"));
    d.put("txnid", txnId);
    return ok("Transaction is " + String.valueOf(row.get("status")).toLowerCase(Locale.US), d);
  }
}
