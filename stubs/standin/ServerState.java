package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server (not part of the app): the in-memory state behind {@link AppServer}.
 * Users with their wallets, tokens, bank accounts, remitters and beneficiaries, and the customers
 * who applied through their links; OTPs; and every transaction, stored as the report row the app reads.
 */
final class ServerState {

  /** An app user (retailer). Balances are in rupees. */
  static final class User {
    String id, mobile, name, email, password, tpin, shop, token = "";
    /** What registration sent: the shop's address and the PAN. */
    String address = "", city = "", state = "", pincode = "", pan = "";
    boolean otpStep;
    double main, aeps, matm, commission, reward;
    final List<Map<String, Object>> banks = new ArrayList<>();
    final Map<String, Map<String, Object>> remitters = new LinkedHashMap<>();
    /** Customers who applied through the user's product links, as the Customer tab reads them. */
    final List<Map<String, Object>> customers = new ArrayList<>();
    /** The user as an AEPS SDK merchant: status, merchantLoginId, onboarding and eKYC details. */
    final Map<String, String> merchant = new LinkedHashMap<>();
  }

  final Map<String, User> usersByMobile = new LinkedHashMap<>();
  final List<Map<String, Object>> txns = new ArrayList<>();
  final List<String> log = new ArrayList<>();
  /** Fetched bills awaiting payment, by bill id. */
  final Map<String, Map<String, Object>> bills = new LinkedHashMap<>();
  /** Customers' bank accounts reached by AEPS, by Aadhaar and bank IIN: balance and statement lines. */
  final Map<String, Map<String, Object>> aadhaarAccounts = new LinkedHashMap<>();
  /** Micro-ATM orders, by the clientRefId they were initiated for. */
  final Map<String, Map<String, Object>> matmOrders = new LinkedHashMap<>();
  private final Map<String, String> otps = new LinkedHashMap<>();
  private final Random random = new Random();
  private int nextId = 1000;

  ServerState() {
    User demo = addUser("9876543210", "Demo Retailer", "demo@retailer.example", "Demo@1234", "1234");
    demo.shop = "Demo Store";
    demo.address = "12 Market Road";
    demo.city = "Pune";
    demo.state = "Maharashtra";
    demo.pincode = "411001";
    demo.pan = "ABCDE1234F";
    demo.main = 5000;
    demo.aeps = 1200;
    demo.commission = 300;
    demo.reward = 50;
    // An active AEPS merchant (onboarded, eKYC done); its own Aadhaar is the one its daily 2FA takes.
    demo.merchant.put("status", "1");
    demo.merchant.put("name", demo.name);
    demo.merchant.put("email", demo.email);
    demo.merchant.put("pan", "ABCDE1234F");
    demo.merchant.put("aadhaar", "234567890124");
    customer(demo, "Asha Patil", "9820000001", "111");
    customer(demo, "Ravi Kumar", "9820000002", "112");
    customer(demo, "Meena Shah", "9820000003", "211");
    User second = addUser("9876500001", "Second Retailer", "second@retailer.example", "Second@1234", "4321");
    second.otpStep = true;
    second.main = 1000;
    second.shop = "Second Store";
    second.address = "4 Station Road";
    second.city = "Nashik";
    second.state = "Maharashtra";
    second.pincode = "422001";
    second.pan = "FGHIJ5678K";
    customer(second, "Kiran Joshi", "9820000004", "212");
  }

  /** A customer who applied for a product (its id, as the products are keyed) through the user's link. */
  private void customer(User u, String name, String mobile, String productId) {
    u.customers.add(Catalog.row("id", String.valueOf(u.customers.size() + 1), "cutomerName", name,
        "customerMobile", mobile, "sellEarnId", productId, "sellEarnName", "Product " + productId,
        "merchantExpectComm", money(Catalog.earning(productId)), "createdAt", now(), "updatedAt", now(),
        "stat", "pending", "link", Catalog.link(productId), "userId", u.id));
  }

  synchronized User addUser(String mobile, String name, String email, String password, String tpin) {
    User u = new User();
    u.id = String.valueOf(nextId++);
    u.mobile = mobile;
    u.name = name;
    u.email = email;
    u.password = password;
    u.tpin = tpin;
    u.shop = "";
    // A new AEPS merchant: not onboarded yet.
    u.merchant.put("status", "3");
    u.merchant.put("loginId", "WBM" + u.id);
    usersByMobile.put(mobile, u);
    return u;
  }

  synchronized User byToken(String userId, String token) {
    for (User u : usersByMobile.values()) {
      if ((userId.isEmpty() || u.id.equals(userId)) && !u.token.isEmpty() && u.token.equals(token)) {
        return u;
      }
    }
    return null;
  }

  synchronized String issueToken(User u) {
    u.token = UUID.randomUUID().toString().replace("-", "");
    return u.token;
  }

  /** A fresh six-digit OTP for this purpose and mobile, written to the log. */
  synchronized String newOtp(String purpose, String mobile) {
    String otp = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
    otps.put(purpose + ":" + mobile, otp);
    log("OTP " + purpose + " " + mobile + " " + otp);
    return otp;
  }

  /** A fresh code of this many digits that is no OTP (a generated password or TPIN). */
  synchronized String code(int digits) {
    return String.format(Locale.US, "%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
  }

  /** True once for the OTP last sent for this purpose and mobile. */
  synchronized boolean useOtp(String purpose, String mobile, String otp) {
    String key = purpose + ":" + mobile;
    if (otp == null || !otp.equals(otps.get(key))) {
      return false;
    }
    otps.remove(key);
    return true;
  }

  synchronized String lastOtp(String mobile) {
    for (int i = log.size() - 1; i >= 0; i--) {
      String[] parts = log.get(i).split(" ");
      if (parts.length == 4 && parts[0].equals("OTP") && parts[2].equals(mobile)) {
        return parts[3];
      }
    }
    return null;
  }

  synchronized void log(String line) {
    log.add(line);
    System.out.println("[server] " + line);
  }

  synchronized String newTxnId(String prefix) {
    return prefix + (System.currentTimeMillis() % 100000000L) + (nextId++);
  }

  static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
  }

  /** A number sent as text; 0 when it is not one. */
  static double number(String s) {
    try {
      return Double.parseDouble(s);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /** A small PNG the server's media answers with for this name (its colour follows the name). */
  static byte[] png(String name) {
    BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 48; x++) {
      for (int y = 0; y < 48; y++) {
        image.setRGB(x, y, (x / 12 + y / 12) % 2 == 0 ? name.hashCode() & 0xffffff : 0xffffff);
      }
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      ImageIO.write(image, "png", out);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return out.toByteArray();
  }

  static String money(double v) {
    return String.format(Locale.US, "%.2f", v);
  }

  /**
   * Records a transaction row of a kind (the report it shows in) for a user. A row of that kind and
   * id already recorded (the SDK's server records a transaction before the app posts its result)
   * keeps its values and only takes the fields it lacks.
   */
  synchronized Map<String, Object> record(User u, String kind, String txnId, Map<String, Object> row) {
    for (Map<String, Object> known : txns) {
      if (u.id.equals(known.get("userId")) && kind.equals(known.get("kind")) && txnId.equals(known.get("txnid"))) {
        row.forEach(known::putIfAbsent);
        return known;
      }
    }
    row.put("kind", kind);
    row.put("userId", u.id);
    row.put("txnid", txnId);
    row.putIfAbsent("status", "SUCCESS");
    row.putIfAbsent("createdAt", now());
    txns.add(0, row);
    return row;
  }

  /** Moves money on the main or commission wallet and records the ledger row of that statement. */
  synchronized void ledger(User u, String wallet, double change, String product, String txnId, String description) {
    if (wallet.equals("main")) {
      u.main += change;
    } else {
      u.commission += change;
    }
    Map<String, Object> row = new LinkedHashMap<>();
    row.put("number", u.mobile);
    row.put("refno", txnId);
    row.put("product", product);
    row.put("amount", money(Math.abs(change)));
    row.put("balance", money(wallet.equals("main") ? u.main : u.commission));
    row.put("profit", "0.00");
    row.put("description", description);
    row.put("transType", change < 0 ? "debit" : "credit");
    record(u, wallet + "Wallet", newTxnId("L"), row);
  }

  synchronized List<Map<String, Object>> rows(User u, String kind) {
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> row : txns) {
      if (u.id.equals(row.get("userId")) && kind.equals(row.get("kind"))) {
        out.add(row);
      }
    }
    return out;
  }

  synchronized Map<String, Object> findTxn(User u, String txnId) {
    for (Map<String, Object> row : txns) {
      if (u.id.equals(row.get("userId")) && (txnId.equals(row.get("txnid")) || txnId.equals(row.get("refno")))) {
        return row;
      }
    }
    return null;
  }
}
