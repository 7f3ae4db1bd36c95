package standin;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Stand-in for the bundled SDKs' own servers and the Digio KYC page (not part of the app), on the
 * same server as {@link AppServer}: the AEPS SDK (merchant status, Digio onboarding, eKYC with OTP
 * and fingerprint, daily 2FA, transactions, bank list) and the micro-ATM SDK (order init and result
 * update). Answers in the SDKs' envelope ({@code status}, {@code message}, {@code data}), from the
 * merchant kept on each user, the customers' accounts and the micro-ATM orders in {@link ServerState}.
 *
 * <p>AEPS merchant status: "3" not onboarded; "4" onboarding form sent, Digio KYC link issued and
 * not completed; "0" KYC done, eKYC pending; "1" active; "2" blocked (three wrong eKYC OTPs).
 * The Digio link is served here too: opening it completes the KYC (4 to 0).
 */
final class SdkRoutes {

  private final ServerState state;
  private final Catalog catalog;
  private final String baseUrl;

  SdkRoutes(ServerState state, Catalog catalog, String baseUrl) {
    this.state = state;
    this.catalog = catalog;
    this.baseUrl = baseUrl;
  }

  Map<String, Object> route(AppServer.Call c) {
    synchronized (state) {
      if (c.path.startsWith("sdk/v1/aeps/merchant/")) {
        return merchant(state.usersByMobile.get(c.path.substring("sdk/v1/aeps/merchant/".length())));
      }
      if (c.path.startsWith("sdk/v1/digio/kyc/")) {
        return digioPage(c.path.substring("sdk/v1/digio/kyc/".length()));
      }
      switch (c.path) {
        case "v1/common/bank":
          return AppServer.ok("Banks", banks());
        case "sdk/v1/digio/kyc":
          return onboard(c);
        case "sdk/v1/aeps/sendOTP":
        case "sdk/v1/aeps/validateOTP":
        case "sdk/v1/aeps/ekycBioMetric":
          return ekyc(c);
        case "sdk/v1/aeps/2fa":
        case "sdk/v1/aeps/txn":
          return transaction(c);
        case "matm/init":
          return matmInit(c);
        case "matm/update":
          return matmUpdate(c);
        default:
          return AppServer.fail("FAILED", "Unknown endpoint " + c.path);
      }
    }
  }

  // ---- AEPS: merchant, onboarding, eKYC

  private ServerState.User byLoginId(String loginId) {
    for (ServerState.User u : state.usersByMobile.values()) {
      if (u.merchant.get("loginId").equals(loginId)) {
        return u;
      }
    }
    return null;
  }

  private static Map<String, Object> merchant(ServerState.User u) {
    if (u == null) {
      return AppServer.fail("FAILED", "Merchant not found");
    }
    Map<String, String> m = u.merchant;
    return AppServer.ok("Merchant details", Catalog.row("mobile", u.mobile, "merchantLoginId", m.get("loginId"),
        "fullName", m.getOrDefault("name", u.name), "email", m.getOrDefault("email", u.email), "status", m.get("status")));
  }

  /** The onboarding form: its details are kept and a Digio KYC link is issued (3 or 4 to 4). */
  private Map<String, Object> onboard(AppServer.Call c) {
    ServerState.User u = state.usersByMobile.get(c.arg("mobile"));
    if (u == null) {
      return AppServer.fail("FAILED", "Merchant not found");
    }
    Map<String, String> m = u.merchant;
    if (!m.get("status").equals("3") && !m.get("status").equals("4")) {
      return AppServer.fail("FAILED", "Merchant is already onboarded");
    }
    if (c.arg("name").isBlank() || !c.arg("pan").matches("[A-Z]{5}[0-9]{4}[A-Z]")
        || !c.arg("aadhaar").matches("[0-9]{12}") || !c.arg("email").contains("@")) {
      return AppServer.fail("FAILED", "Please provide valid name, PAN, Aadhaar and email");
    }
    String kid = state.newTxnId("KID");
    m.put("name", c.arg("name"));
    m.put("pan", c.arg("pan"));
    m.put("aadhaar", c.arg("aadhaar"));
    m.put("email", c.arg("email"));
    m.put("kid", kid);
    m.put("status", "4");
    String url = baseUrl + "sdk/v1/digio/kyc/" + kid;
    state.log("DIGIO " + u.mobile + " " + url);
    return AppServer.ok("Complete your KYC on the Digio page", Catalog.row("kid", kid, "url", url));
  }

  /** The Digio KYC page the link opens: completing it moves the merchant on to eKYC (4 to 0). */
  private Map<String, Object> digioPage(String kid) {
    for (ServerState.User u : state.usersByMobile.values()) {
      if (kid.equals(u.merchant.get("kid")) && u.merchant.get("status").equals("4")) {
        u.merchant.put("status", "0");
        return AppServer.ok("KYC completed for " + u.merchant.get("name") + ", continue with eKYC in the app",
            Catalog.row("kid", kid));
      }
    }
    return AppServer.fail("FAILED", "KYC request not found or already completed");
  }

  /** eKYC: send the Aadhaar OTP, validate it, then the fingerprint (0 to 1). */
  private Map<String, Object> ekyc(AppServer.Call c) {
    ServerState.User u = byLoginId(c.arg("merchantLoginId"));
    if (u == null) {
      return AppServer.fail("FAILED", "Merchant not found");
    }
    Map<String, String> m = u.merchant;
    if (!m.get("status").equals("0")) {
      return AppServer.fail("FAILED", m.get("status").equals("2") ? "User blocked please contact support"
          : "eKYC is not pending for this merchant");
    }
    if (c.path.endsWith("sendOTP")) {
      if (!c.arg("aadhaar").equals(m.get("aadhaar")) || !c.arg("pan").equals(m.get("pan"))) {
        return AppServer.fail("FAILED", "Aadhaar or PAN does not match the onboarding details");
      }
      m.put("primaryKeyId", state.newTxnId("PK"));
      m.put("encodeFPTxnId", state.newTxnId("EFP"));
      m.put("ekycStep", "otpSent");
      state.newOtp("ekyc", u.mobile);
      return AppServer.ok("OTP sent to the mobile number linked with Aadhaar", ekycIds(m));
    }
    if (!c.arg("primaryKeyId").equals(m.get("primaryKeyId")) || !c.arg("encodeFPTxnId").equals(m.get("encodeFPTxnId"))) {
      return AppServer.fail("FAILED", "eKYC request not found, please start again");
    }
    if (c.path.endsWith("validateOTP")) {
      if (!"otpSent".equals(m.get("ekycStep"))) {
        return AppServer.fail("FAILED", "Please request the OTP first");
      }
      if (!state.useOtp("ekyc", u.mobile, c.arg("otp"))) {
        int tries = Integer.parseInt(m.getOrDefault("otpTries", "0")) + 1;
        m.put("otpTries", String.valueOf(tries));
        if (tries >= 3) {
          m.put("status", "2");
          return AppServer.fail("FAILED", "Too many wrong OTPs, merchant blocked");
        }
        return AppServer.fail("FAILED", "Invalid OTP");
      }
      m.put("otpTries", "0");
      m.put("ekycStep", "otpVerified");
      return AppServer.ok("OTP verified, continue with fingerprint", ekycIds(m));
    }
    // ekycBioMetric
    if (!"otpVerified".equals(m.get("ekycStep"))) {
      return AppServer.fail("FAILED", "Please verify the OTP first");
    }
    if (!pidCaptured(c.arg("rdRequest"))) {
      return AppServer.fail("FAILED", "Fingerprint data is missing or not captured");
    }
    m.remove("ekycStep");
    m.put("status", "1");
    return AppServer.ok("eKYC completed successfully", null);
  }

  private static Map<String, Object> ekycIds(Map<String, String> m) {
    return Catalog.row("primaryKeyId", m.get("primaryKeyId"), "encodeFPTxnId", m.get("encodeFPTxnId"));
  }

  /** True when rdRequest is a captured PID block: PidData whose Resp errCode is 0, with its Data. */
  private static boolean pidCaptured(String rdRequest) {
    try {
      DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
      builder.setErrorHandler(new DefaultHandler()); // a malformed block throws, unprinted
      Element root = builder.parse(new InputSource(new StringReader(rdRequest))).getDocumentElement();
      Element resp = (Element) root.getElementsByTagName("Resp").item(0);
      Node data = root.getElementsByTagName("Data").item(0);
      // Only the PID block's shape is checked here: the root tag, a Resp errCode of 0 and
      // non-blank Data. The Data is not decrypted or matched to the Aadhaar, whereas a live AEPS
      // server has the fingerprint authenticated against the Aadhaar record.
      return root.getTagName().equals("PidData") && resp != null && resp.getAttribute("errCode").equals("0")
          && data != null && !data.getTextContent().isBlank();
    } catch (Exception e) {
      return false;
    }
  }

  // ---- AEPS: banks, 2FA, transactions

  /** The AEPS banks (BankItem: bankId, bank, url, iin), from the server's bank list. */
  private List<Map<String, Object>> banks() {
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> b : catalog.banks()) {
      out.add(Catalog.row("bankId", b.get("id"), "bank", b.get("bankName"), "url", b.get("imageUrl"), "iin", b.get("bankIin")));
    }
    return out;
  }

  /** The customer's account at a bank, opened on first use with a balance worked out from the pair. */
  @SuppressWarnings("unchecked")
  private Map<String, Object> account(String aadhaar, String iin) {
    return state.aadhaarAccounts.computeIfAbsent(aadhaar + ":" + iin, key -> {
      double opening = 2000 + Math.abs(key.hashCode() % 48) * 1000;
      List<Map<String, Object>> lines = new ArrayList<>();
      lines.add(Catalog.row("date", ServerState.now(), "txnType", "Cr", "amount", ServerState.money(opening),
          "narration", "Opening balance"));
      return Catalog.row("balance", opening, "lines", lines);
    });
  }

  /** 2FA (the merchant's own Aadhaar, once a day) and the BE, CW, MS and AP transactions. */
  @SuppressWarnings("unchecked")
  private Map<String, Object> transaction(AppServer.Call c) {
    ServerState.User u = byLoginId(c.arg("merchantLoginId"));
    if (u == null) {
      return AppServer.fail("FAILED", "Merchant not found");
    }
    Map<String, String> m = u.merchant;
    String today = ServerState.now().substring(0, 10);
    if (!m.get("status").equals("1")) {
      return AppServer.fail("FAILED", "Merchant is not active");
    }
    if (!pidCaptured(c.arg("rdRequest"))) {
      return AppServer.fail("FAILED", "Fingerprint data is missing or not captured");
    }
    if (c.path.endsWith("2fa")) {
      if (!c.arg("aadhaar").equals(m.get("aadhaar"))) {
        return AppServer.fail("FAILED", "Aadhaar does not match the merchant's Aadhaar");
      }
      m.put("authDate", today);
      return AppServer.ok("Authentication successful, you can start transactions", null);
    }
    String type = c.arg("txnType");
    String ref = c.arg("clientRefId");
    Map<String, Object> bank = null;
    for (Map<String, Object> b : banks()) {
      if (b.get("iin").equals(c.arg("bankiin"))) {
        bank = b;
      }
    }
    double amount = type.equals("CW") || type.equals("AP") ? ServerState.number(c.arg("amount")) : 0;
    if (!today.equals(m.get("authDate"))) {
      return AppServer.fail("FAILED", "Please complete the daily 2FA authentication first");
    }
    if (!type.matches("BE|CW|MS|AP")) {
      return AppServer.fail("FAILED", "Invalid transaction type");
    }
    if (ref.isEmpty() || state.findTxn(u, ref) != null) {
      return AppServer.fail("FAILED", ref.isEmpty() ? "clientRefId is required" : "Duplicate clientRefId " + ref);
    }
    if (bank == null || !c.arg("aadhaar").matches("[0-9]{12}")) {
      return AppServer.fail("FAILED", bank == null ? "Invalid bank" : "Invalid Aadhaar number");
    }
    if ((type.equals("CW") || type.equals("AP")) && amount <= 0) {
      return AppServer.fail("FAILED", "Invalid amount");
    }
    Map<String, Object> acct = account(c.arg("aadhaar"), c.arg("bankiin"));
    List<Map<String, Object>> lines = (List<Map<String, Object>>) acct.get("lines");
    double balance = (Double) acct.get("balance");
    boolean ok = amount <= balance;
    String label = type.equals("BE") ? "Balance enquiry" : type.equals("MS") ? "Mini statement"
        : type.equals("CW") ? "Cash withdrawal of Rs " + ServerState.money(amount) : "Aadhaar Pay of Rs " + ServerState.money(amount);
    String message = ok ? label + " successful" : "Insufficient funds in the customer's account";
    String orderRefId = state.newTxnId("AO");
    String rrn = ok ? state.newTxnId("") : "";
    if (ok && amount > 0) {
      balance -= amount;
      acct.put("balance", balance);
      lines.add(Catalog.row("date", ServerState.now(), "txnType", "Dr", "amount", ServerState.money(amount),
          "narration", (type.equals("CW") ? "AEPS CW " : "AEPS PAY ") + rrn));
      u.aeps += amount;
      state.record(u, "aepsWallet", ref, Catalog.row("mobile", c.arg("mobile"), "aepstype", type, "payid", orderRefId,
          "refno", rrn, "charge", "0.00", "profit", "0.00", "description", label + " credited to AEPS wallet",
          "balance", ServerState.money(u.aeps), "amount", whole(amount), "aadhar", masked(c.arg("aadhaar")),
          "updatedAt", ServerState.now()));
    }
    String bankName = (String) bank.get("bank");
    state.record(u, "aeps", ref, Catalog.row("txnId", ref, "merchantCode", "AM" + u.id, "txnMode", "AEPS",
        "bankName", bankName, "txnType", type, "mobileNo", c.arg("mobile"), "message", message,
        "accountNumber", masked(c.arg("aadhaar")), "txnDateTime", ServerState.now(), "rrn", rrn,
        "txnAmount", ServerState.money(amount), "operatorRefId", orderRefId, "orderRefId", orderRefId,
        "accountBalance", ServerState.money(balance), "status", ok ? "SUCCESS" : "FAILED"));
    if (!ok) {
      return AppServer.fail("FAILED", message);
    }
    Map<String, Object> invoice = Catalog.row("clientRefId", ref, "orderRefId", orderRefId, "rrn", rrn,
        "bankName", bankName, "transactionAmount", ServerState.money(amount),
        "bankAccountBalance", ServerState.money(balance));
    if (type.equals("MS")) {
      invoice.put("miniStatement", new ArrayList<>(lines.subList(Math.max(0, lines.size() - 5), lines.size())));
    }
    return AppServer.ok(message, invoice);
  }

  private static String masked(String aadhaar) {
    return aadhaar.length() > 4 ? "XXXXXXXX" + aadhaar.substring(aadhaar.length() - 4) : aadhaar;
  }

  /** Whole rupees without decimals (the AEPS wallet report reads the amount as a whole number). */
  private static String whole(double v) {
    return v == Math.rint(v) ? String.valueOf((long) v) : ServerState.money(v);
  }

  // ---- micro-ATM

  /** Opens the order for the clientRefId the app's initiate handed out; answers the agent login. */
  private Map<String, Object> matmInit(AppServer.Call c) {
    ServerState.User u = state.usersByMobile.get(c.arg("merchantPhone"));
    String type = c.arg("txnType").toUpperCase(Locale.US);
    String ref = c.arg("clientRefId");
    if (u == null || !c.arg("merchantCode").equals("MC" + u.id)) {
      return AppServer.fail("FAILED", u == null ? "Merchant not found" : "Invalid merchant code");
    }
    if (!type.equals("BE") && !type.equals("CW")) {
      return AppServer.fail("FAILED", "Invalid Transaction Type");
    }
    if (ref.isEmpty() || state.matmOrders.containsKey(ref)) {
      return AppServer.fail("FAILED", ref.isEmpty() ? "Client Ref id is required" : "Duplicate clientRefId " + ref);
    }
    double amount = type.equals("CW") ? ServerState.number(c.arg("amount")) : 0;
    if (type.equals("CW") && amount <= 0) {
      return AppServer.fail("FAILED", "Invalid amount");
    }
    String orderRefId = state.newTxnId("MO");
    Map<String, Object> agent = Catalog.row("amount", ServerState.money(amount), "merchantCode", c.arg("merchantCode"),
        "orderRefId", orderRefId, "superLoginId", "SM" + u.id,
        "merchantLoginPin", String.format(Locale.US, "%04d", Math.abs((u.id + ref).hashCode()) % 10000),
        "routeType", c.arg("routeType"));
    state.matmOrders.put(ref, Catalog.row("userId", u.id, "txnType", type, "amount", amount,
        "orderRefId", orderRefId, "status", "INITIATED"));
    return AppServer.ok("Order created", agent);
  }

  /** The Fingpay result of an order: recorded for the micro-ATM report; a withdrawal credits the wallet. */
  private Map<String, Object> matmUpdate(AppServer.Call c) {
    String ref = c.arg("clientRefId");
    Map<String, Object> order = state.matmOrders.get(ref);
    if (order == null || !order.get("status").equals("INITIATED")) {
      return AppServer.fail("FAILED", order == null ? "Order not found" : "Order already updated");
    }
    ServerState.User u = null;
    for (ServerState.User x : state.usersByMobile.values()) {
      if (x.id.equals(order.get("userId"))) {
        u = x;
      }
    }
    boolean ok = c.arg("txnStatus").equals("true");
    double amount = ok && order.get("txnType").equals("CW") ? ServerState.number(c.arg("txnAmount")) : 0;
    order.put("status", ok ? "SUCCESS" : "FAILED");
    if (amount > 0) { // credited to the AEPS wallet that home shows, as an AEPS withdrawal is
      u.aeps += amount;
      state.record(u, "aepsWallet", ref, Catalog.row("mobile", u.mobile, "aepstype", "CW", "payid", order.get("orderRefId"),
          "refno", c.arg("rrnno"), "charge", "0.00", "profit", "0.00",
          "description", "Micro-ATM cash withdrawal credited to AEPS wallet", "balance", ServerState.money(u.aeps),
          "amount", whole(amount), "updatedAt", ServerState.now()));
    }
    state.record(u, "matm", ref, Catalog.row("payid", c.arg("rrnno"), "mytxnid", ref, "mobile", u.mobile,
        "bank", c.arg("bankname"), "authcode", c.arg("cardno"), "matmtype", order.get("txnType"),
        "amount", ServerState.money(amount), "balance", c.arg("bankamount"), "remark", c.arg("bankmessage"),
        "status", order.get("status")));
    return AppServer.ok("Transaction updated", Catalog.row("clientRefId", ref, "orderRefId", order.get("orderRefId"),
        "status", order.get("status")));
  }
}
