/*
 * Builds the fixed lists that the server's handlers send, each entry a LinkedHashMap made by row
 * from alternating key and value arguments. Mobile plan prices add a shift of operator id mod 4
 * plus circle id mod 2: operator 2 with circle 3 gives a shift of 2 + 1 = 3, so the Unlimited
 * plans cost 182, 302 and 722. A product id is the category id times ten plus its number, and its
 * earning is 500 plus that id: category "11", product 1 gives id 111 and earning 611, and
 * productById splits "111" back into category "11" and number 1. Billers are numbered 100 times
 * the category position plus 1 or 2.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's server (not part of the app): the server's catalogue, the lists an
 * operator keeps (services, quick links, fund banks, operators, circles, plans, billers, banks,
 * affiliate departments and products). Plans and bills are worked out from what is asked.
 */
final class Catalog {

  static Map<String, Object> row(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) {
      m.put((String) kv[i], kv[i + 1]);
    }
    return m;
  }

  /** base: the server's own address, which serves the icons under media/icons/. */
  private static Map<String, Object> service(String base, String id, String name, String slug, boolean active, String remark) {
    return row("id", id, "serviceName", name, "serviceSlug", slug, "isActive", active ? "active" : "inactive",
        "serviceRemark", remark, "iconUrl", base + "media/icons/" + slug + ".png", "isDefaultIcon", "0", "redirectUrl", "");
  }

  List<Map<String, Object>> services(String base) {
    List<Map<String, Object>> out = new ArrayList<>();
    List<Map<String, Object>> banking = new ArrayList<>();
    banking.add(service(base, "11", "AEPS", "aeps", true, ""));
    banking.add(service(base, "12", "Payout", "payout", true, ""));
    banking.add(service(base, "13", "Micro ATM", "microatm", true, ""));
    banking.add(service(base, "14", "Money Transfer", "dmt", true, ""));
    banking.add(service(base, "15", "Insurance", "insurance", false, "Coming Soon"));
    Map<String, Object> bank = service(base, "1", "Banking", "banking", true, "");
    bank.put("subService", banking);
    out.add(bank);
    List<Map<String, Object>> recharge = new ArrayList<>();
    recharge.add(service(base, "21", "Mobile", "mobile", true, ""));
    recharge.add(service(base, "22", "DTH", "dth", true, ""));
    Map<String, Object> rech = service(base, "2", "Recharge", "recharge", true, "");
    rech.put("subService", recharge);
    out.add(rech);
    List<Map<String, Object>> bills = new ArrayList<>();
    for (String[] c : BILL_CATEGORIES) {
      bills.add(service(base, "3" + bills.size(), c[1], c[0], true, ""));
    }
    Map<String, Object> bill = service(base, "3", "Bill Payment", "bbps", true, "");
    bill.put("subService", bills);
    out.add(bill);
    return out;
  }

  /** Quick links; their images are names under the base URL the list is sent with. */
  List<Map<String, Object>> links() {
    List<Map<String, Object>> out = new ArrayList<>();
    out.add(row("title", "Train Tickets", "image", "train.png", "redirectUrl", "https://links.retailer.example/train"));
    out.add(row("title", "PAN Card", "image", "pan.png", "redirectUrl", "https://links.retailer.example/pan"));
    out.add(row("title", "GST Filing", "image", "", "redirectUrl", "https://links.retailer.example/gst"));
    out.add(row("title", "Flight Tickets", "image", "flight.png", "redirectUrl", "https://links.retailer.example/flight"));
    out.add(row("title", "Bus Tickets", "image", "bus.png", "redirectUrl", "https://links.retailer.example/bus"));
    out.add(row("title", "FASTag", "image", "fastag.png", "redirectUrl", "https://links.retailer.example/fastag"));
    out.add(row("title", "Passport", "image", "passport.png", "redirectUrl", "https://links.retailer.example/passport"));
    return out;
  }

  private final List<Map<String, Object>> fundBanks = List.of(
      row("id", "1", "name", "State Bank of India", "account", "30001234567", "ifsc", "SBIN0000300",
          "branch", "Pune Main", "fund_qr", "sbi.png"),
      row("id", "2", "name", "HDFC Bank", "account", "50200012345678", "ifsc", "HDFC0000123",
          "branch", "Camp", "fund_qr", "hdfc.png"));

  List<Map<String, Object>> fundBanks() {
    return fundBanks;
  }

  Map<String, Object> fundBank(String id) {
    for (Map<String, Object> b : fundBanks) {
      if (b.get("id").equals(id)) {
        return b;
      }
    }
    return null;
  }

  private static final String[] PAY_MODES = {"IMPS", "NEFT", "UPI", "Cash Deposit"};

  List<Map<String, Object>> payModes() {
    List<Map<String, Object>> out = new ArrayList<>();
    for (int i = 0; i < PAY_MODES.length; i++) {
      out.add(row("id", i + 1, "name", PAY_MODES[i], "status", "active"));
    }
    return out;
  }

  String payModeName(String idOrName) {
    for (int i = 0; i < PAY_MODES.length; i++) {
      if (String.valueOf(i + 1).equals(idOrName)) {
        return PAY_MODES[i];
      }
    }
    return idOrName;
  }

  // ---- recharge

  static final String[][] MOBILE_OPERATORS = {{"1", "Airtel"}, {"2", "Jio"}, {"3", "Vi"}, {"4", "BSNL"}};
  static final String[][] DTH_OPERATORS = {{"11", "Tata Play"}, {"12", "Dish TV"}, {"13", "Airtel Digital TV"}};
  static final String[][] CIRCLES = {{"1", "Delhi NCR"}, {"2", "Mumbai"}, {"3", "Maharashtra"}, {"4", "Karnataka"}};
  static final String[][] PLAN_TYPES = {{"1", "Unlimited"}, {"2", "Data"}, {"3", "Talktime"}};

  static List<Map<String, Object>> table(String[][] rows, String idKey, String nameKey) {
    List<Map<String, Object>> out = new ArrayList<>();
    for (String[] r : rows) {
      Map<String, Object> m = row(idKey, r[0], nameKey, r[1]);
      if (idKey.equals("operatorId")) {
        m.put("logo", "");
      }
      out.add(m);
    }
    return out;
  }

  static String name(String[][] rows, String id) {
    for (String[] r : rows) {
      if (r[0].equals(id)) {
        return r[1];
      }
    }
    return null;
  }

  /** Mobile plans of an operator, circle and plan type: prices shift with the operator and circle. */
  List<Map<String, Object>> mobilePlans(String operatorId, String circleId, String typeId) {
    int[][] base = typeId.equals("2") ? new int[][] {{19, 1}, {58, 28}, {98, 14}}
        : typeId.equals("3") ? new int[][] {{10, 0}, {50, 0}, {100, 0}}
        : new int[][] {{179, 28}, {299, 28}, {719, 84}};
    List<Map<String, Object>> out = new ArrayList<>();
    int shift = Integer.parseInt(operatorId) % 4 + Integer.parseInt(circleId.isEmpty() ? "0" : circleId) % 2;
    for (int[] b : base) {
      int amount = b[0] + shift;
      String validity = b[1] == 0 ? "NA" : b[1] + " Days";
      out.add(row("amount", String.valueOf(amount), "validity", validity, "operatorId", operatorId,
          "circleId", circleId, "rechargeType", name(PLAN_TYPES, typeId), "shortDesc", name(PLAN_TYPES, typeId),
          "longDesc", String.format(Locale.US, "%s pack of Rs %d, validity %s", name(MOBILE_OPERATORS, operatorId), amount, validity),
          "updatedAt", ServerState.now()));
    }
    return out;
  }

  List<Map<String, Object>> dthPlans(String operatorId) {
    List<Map<String, Object>> out = new ArrayList<>();
    String op = name(DTH_OPERATORS, operatorId);
    int shift = Integer.parseInt(operatorId) % 10;
    out.add(row("cost", String.valueOf(199 + shift), "validity_human", "1 Month", "plan_name", op + " Basic",
        "channels_list_simple", "120 channels"));
    out.add(row("cost", String.valueOf(349 + shift), "validity_human", "1 Month", "plan_name", op + " Family",
        "channels_list_simple", "210 channels, 20 HD"));
    out.add(row("cost", String.valueOf(999 + shift), "validity_human", "3 Months", "plan_name", op + " Value",
        "channels_list_simple", op + " Value"));
    return out;
  }

  // ---- bill payment

  static final String[][] BILL_CATEGORIES = {{"electricity", "Electricity"}, {"water", "Water"}, {"gas", "Gas"},
      {"broadband", "Broadband"}};

  List<Map<String, Object>> billers(String type) {
    List<Map<String, Object>> out = new ArrayList<>();
    for (int i = 0; i < BILL_CATEGORIES.length; i++) {
      if (!BILL_CATEGORIES[i][0].equals(type)) {
        continue;
      }
      String cat = BILL_CATEGORIES[i][1];
      for (int j = 1; j <= 2; j++) {
        String id = String.valueOf(100 * (i + 1) + j);
        String params = j == 1 ? "[\"{\\\"customParamName\\\":\\\"Consumer Number\\\"}\"]"
            : "[\"{\\\"customParamName\\\":\\\"Account Number\\\"}\",\"{\\\"customParamName\\\":\\\"Billing Unit\\\"}\"]";
        out.add(row("id", id, "billerId", "B" + id, "name", (j == 1 ? "City " : "State ") + cat + " Board",
            "type", type, "billerCategory", cat, "customParamResp", params, "billerResponseType", "SINGLE",
            "adhocBiller", "false", "paymentAmountExactness", "Exact", "billerCoverage", "IND", "status", "active",
            "logo", ""));
      }
    }
    return out;
  }

  Map<String, Object> biller(String id) {
    for (String[] c : BILL_CATEGORIES) {
      for (Map<String, Object> b : billers(c[0])) {
        if (b.get("id").equals(id)) {
          return b;
        }
      }
    }
    return null;
  }

  // ---- payout banks

  List<Map<String, Object>> banks() {
    String[][] rows = {{"1", "State Bank of India", "607094"}, {"2", "HDFC Bank", "607152"},
        {"3", "ICICI Bank", "508534"}, {"4", "Axis Bank", "607153"}, {"5", "Punjab National Bank", "607027"}};
    List<Map<String, Object>> out = new ArrayList<>();
    for (String[] r : rows) {
      out.add(row("id", r[0], "bankName", r[1], "bankIin", r[2], "imageUrl", ""));
    }
    return out;
  }

  // ---- affiliate

  /** Departments: id, name, and the type of their products (the app's fee card reads CC and SA). */
  private static final String[][] DEPARTMENTS = {{"1", "Credit Cards", "CC"}, {"2", "Bank Accounts", "SA"},
      {"3", "Loans", "PL"}, {"4", "Insurance", "GI"}};

  private List<Map<String, Object>> departments() {
    List<Map<String, Object>> out = new ArrayList<>();
    for (String[] d : DEPARTMENTS) {
      List<Map<String, Object>> cats = new ArrayList<>();
      for (int j = 1; j <= 2; j++) {
        cats.add(row("id", d[0] + j, "label", d[1] + (j == 1 ? " Classic" : " Premium"), "img", "cat" + d[0] + j + ".png"));
      }
      out.add(row("id", d[0], "label", d[1], "img", "dep" + d[0] + ".png", "category_list", cats));
    }
    return out;
  }

  /** What the retailer earns on a product (its id: category id and number). */
  static int earning(String productId) {
    return 500 + Integer.parseInt(productId);
  }

  static String link(String productId) {
    return "https://links.retailer.example/apply/" + productId;
  }

  /** base: the server's own address, which serves the product media under media/products/. */
  private Map<String, Object> product(String base, String categoryId, int n, boolean details) {
    int id = Integer.parseInt(categoryId) * 10 + n;
    boolean merchant = n == 1;
    String type = "";
    for (String[] d : DEPARTMENTS) {
      if (categoryId.startsWith(d[0])) {
        type = d[2];
      }
    }
    List<Map<String, Object>> benefits = List.of(row("name", "Zero joining fee", "url", ""),
        row("name", "Cashback on every spend", "url", ""));
    Map<String, Object> p = row("id", details ? (Object) id : String.valueOf(id),
        "name", "Product " + id, "short_name", "P" + id, "type", type, "department", categoryId.substring(0, 1),
        "image", "product" + id + ".png", "link", link(String.valueOf(id)),
        "data_info_type", merchant ? "Merchant" : "Customer", "earning", String.valueOf(earning(String.valueOf(id))),
        "opening_charge", "0", "annual_fee", n == 1 ? "499" : "0", "approval_rate", n == 1 ? "1" : "3",
        "min_account_bal", n == 1 ? "10000" : "0", "creation_time", String.valueOf(n),
        "sell_earn_id", String.valueOf(id), "sell_earn_name", "Product " + id,
        "merchant_expected_commission", String.valueOf(earning(String.valueOf(id))), "is_active", true, "Benefits", benefits);
    if (details) {
      p.put("share_content", "Apply for Product " + id + " today");
      p.put("Images", List.of(row("name", "Card front", "url", base + "media/products/" + id + "a.png"),
          row("name", "Card back", "url", base + "media/products/" + id + "b.png")));
      p.put("Videos", List.of(row("name", "How to apply", "url", "https://youtu.be/abc" + id)));
      p.put("Banners", List.of(row("name", "Banner", "url", base + "media/products/" + id + "-banner.png")));
      p.put("Goals", List.of(row("name", "Complete the application", "url", "")));
      p.put("Terms", List.of(row("name", "Subject to approval", "url", "")));
      p.put("Instructions", List.of(row("name", "Share the link with your customer", "url", "")));
      p.put("Audiences", List.of(row("name", "Salaried, 21 to 60 years", "url", "")));
    }
    return p;
  }

  Map<String, Object> affiliate(AppServer.Call c, ServerState state, String base) {
    switch (c.path) {
      case "api/android/user/affiliate/list/department":
        return AppServer.ok("Departments", departments());
      case "api/android/user/affiliate/list/product": {
        String cat = c.arg("categoryId");
        if (cat.length() < 2) {
          return AppServer.fail("FAILED", "Unknown category");
        }
        return AppServer.ok("Products", List.of(product(base, cat, 1, false), product(base, cat, 2, false)));
      }
      case "api/android/user/affiliate/list/productById": {
        String id = c.arg("productId");
        if (id.length() < 3) {
          return AppServer.fail("FAILED", "Unknown product");
        }
        return AppServer.ok("Product", product(base, id.substring(0, id.length() - 1), id.charAt(id.length() - 1) - '0', true));
      }
      default: { // submitDetailList: the customers who applied through this retailer's links
        String filter = c.arg("sellEarnId");
        List<Map<String, Object>> customers = new ArrayList<>();
        double total = 0;
        for (Map<String, Object> customer : c.user.customers) {
          if (filter.isEmpty() || filter.equals(customer.get("sellEarnId"))) {
            total += Double.parseDouble((String) customer.get("merchantExpectComm"));
            customers.add(customer);
          }
        }
        return AppServer.ok("Customers", row("totalComm", ServerState.money(total), "customerDetails", customers));
      }
    }
  }
}
