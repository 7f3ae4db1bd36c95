package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (not part of the app): recharge, bill payment, payout and the
 * app's side of the AEPS and micro-ATM transactions. Each payment checks the user's TPIN, takes
 * the money from the wallet and records the transaction for its report and status check.
 */
final class Payments {

  private final ServerState state;
  private final Catalog catalog;

  Payments(ServerState state, Catalog catalog) {
    this.state = state;
    this.catalog = catalog;
  }

  private static double amount(AppServer.Call c) {
    return ServerState.number(c.arg("amount"));
  }

  /** Null when the TPIN, amount and balance allow the payment, else the failure to send. */
  private Map<String, Object> check(AppServer.Call c, double amount, double balance) {
    if (!c.user.tpin.equals(c.arg("pin"))) {
      return AppServer.fail("FAILED", "Invalid TPIN");
    }
    if (amount <= 0) {
      return AppServer.fail("FAILED", "Invalid amount");
    }
    if (amount > balance) {
      return AppServer.fail("FAILED", "Insufficient wallet balance");
    }
    return null;
  }

  Map<String, Object> recharge(AppServer.Call c) {
    String p = c.path.substring("api/android/user/recharge/".length());
    if (p.equals("operator/list")) {
      boolean dth = c.arg("type").equals("dth");
      return AppServer.ok("Operators", Catalog.table(dth ? Catalog.DTH_OPERATORS : Catalog.MOBILE_OPERATORS, "operatorId", "name"));
    }
    if (p.equals("operator/circle")) {
      return AppServer.ok("Circles", Catalog.table(Catalog.CIRCLES, "id", "name"));
    }
    if (p.equals("type")) {
      return AppServer.ok("Plan types", Catalog.table(Catalog.PLAN_TYPES, "rechargeTypeId", "rechargeType"));
    }
    if (p.equals("plan/mobile")) {
      if (Catalog.name(Catalog.MOBILE_OPERATORS, c.arg("operatorId")) == null) {
        return AppServer.fail("FAILED", "No plans found for this operator");
      }
      return AppServer.ok("Plans", catalog.mobilePlans(c.arg("operatorId"), c.arg("circleId"), c.arg("rechargeTypeId")));
    }
    if (p.equals("plan/dth")) {
      if (Catalog.name(Catalog.DTH_OPERATORS, c.arg("operatorId")) == null) {
        return AppServer.fail("FAILED", "No plans found for this operator");
      }
      return AppServer.ok("Plans", catalog.dthPlans(c.arg("operatorId")));
    }
    // transaction: the app sends rechargeTypeId for a mobile recharge only; a mobile number has 10 digits
    boolean mobile = c.body.has("rechargeTypeId");
    String operator = Catalog.name(mobile ? Catalog.MOBILE_OPERATORS : Catalog.DTH_OPERATORS, c.arg("operatorId"));
    if (operator == null || c.arg("mobileNo").isEmpty() || mobile && !c.arg("mobileNo").matches("[0-9]{10}")) {
      return AppServer.fail("FAILED", operator == null ? "Invalid operator"
          : mobile ? "Invalid mobile number, enter 10 digits" : "Invalid number");
    }
    double amount = amount(c);
    Map<String, Object> failed = check(c, amount, c.user.main);
    if (failed != null) {
      return failed;
    }
    String txnId = state.newTxnId("RC");
    state.ledger(c.user, "main", -amount, "Recharge", txnId, "Recharge of " + c.arg("mobileNo"));
    String description = operator + " recharge of Rs " + ServerState.money(amount) + " to " + c.arg("mobileNo");
    state.record(c.user, "recharge", txnId, Catalog.row("number", c.arg("mobileNo"), "refno", "OP" + txnId,
        "product", "Recharge", "amount", ServerState.money(amount), "description", description,
        "providerId", c.arg("operatorId"), "providername", operator));
    return AppServer.ok(description, Catalog.row("txnid", txnId, "apitxnid", "OP" + txnId, "status", "success",
        "description", description));
  }

  Map<String, Object> route(AppServer.Call c) {
    if (c.path.equals("api/android/banklist")) {
      return AppServer.ok("Banks", catalog.banks());
    }
    if (c.path.equals("api/android/user/billpayment/provider")) {
      List<Map<String, Object>> billers = catalog.billers(c.arg("type"));
      return billers.isEmpty() ? AppServer.fail("FAILED", "No billers for " + c.arg("type"))
          : AppServer.ok("Billers", billers);
    }
    if (c.path.equals("api/android/user/billpayment")) {
      return c.arg("type").equals("payBill") ? payBill(c) : fetchBill(c);
    }
    return payout(c);
  }

  // ---- bill payment

  /** A bill worked out from the customer's inputs: a number ending in 0 has nothing due. */
  private Map<String, Object> fetchBill(AppServer.Call c) {
    Map<String, Object> biller = catalog.biller(c.arg("providerId"));
    if (biller == null) {
      return AppServer.fail("FAILED", "Unknown biller");
    }
    StringBuilder key = new StringBuilder();
    JsonObject params = c.body.getAsJsonObject("customerParamsRequest");
    if (params != null && params.has("tags")) {
      for (JsonElement tag : params.getAsJsonArray("tags")) {
        JsonElement value = tag.getAsJsonObject().get("value");
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
          return AppServer.fail("FAILED", "Customer details are required");
        }
        key.append(value.getAsString());
      }
    }
    String number = key.toString();
    double amount = number.endsWith("0") ? 0 : 100 + Math.abs(number.hashCode() % 1900);
    String billId = state.newTxnId("BL");
    Map<String, Object> bill = Catalog.row("billerId", biller.get("billerId"), "billNumber", "BN" + number,
        "customerName", "Customer " + number, "amount", ServerState.money(amount), "billDate", "2026-12-01",
        "billPeriod", "MONTHLY", "dueDate", "2026-12-31", "billId", billId, "refId", "R" + billId);
    synchronized (state) {
      state.bills.put(billId, Catalog.row("bill", bill, "user", c.user.id, "mobile", c.arg("mobileNo"),
          "biller", biller.get("name"), "providerId", biller.get("id")));
    }
    return AppServer.ok("Bill fetched", bill);
  }

  private Map<String, Object> payBill(AppServer.Call c) {
    Map<String, Object> entry;
    synchronized (state) {
      entry = state.bills.get(c.arg("billId"));
    }
    if (entry == null || !c.user.id.equals(entry.get("user"))) {
      return AppServer.fail("FAILED", "Bill not found, please fetch the bill again");
    }
    double amount = amount(c);
    Object due = ((Map<?, ?>) entry.get("bill")).get("amount");
    if ("Exact".equals(catalog.biller((String) entry.get("providerId")).get("paymentAmountExactness"))
        && !ServerState.money(amount).equals(due)) {
      return AppServer.fail("FAILED", "This biller takes the exact bill amount of Rs " + due);
    }
    Map<String, Object> failed = check(c, amount, c.user.main);
    if (failed != null) {
      return failed;
    }
    synchronized (state) {
      state.bills.remove(c.arg("billId"));
    }
    String txnId = state.newTxnId("BP");
    String description = "Bill payment of Rs " + ServerState.money(amount) + " to " + entry.get("biller");
    state.ledger(c.user, "main", -amount, "Bill Payment", txnId, description);
    state.record(c.user, "bbps", txnId, Catalog.row("mobile", entry.get("mobile"), "option1", c.arg("billNumber"),
        "option3", c.arg("dueDate"), "option4", c.arg("customerName"), "product", "Bill Payment",
        "amount", ServerState.money(amount), "description", description, "providerId", entry.get("providerId"),
        "providername", entry.get("biller")));
    return AppServer.ok(description, Catalog.row("txnid", txnId, "txnStatus", "success", "refId", c.arg("refId"),
        "rrn", "RRN" + txnId, "description", description, "remarks", "Paid"));
  }

  // ---- payout

  private Map<String, Object> payout(AppServer.Call c) {
    ServerState.User u = c.user;
    String mobile = c.arg("mobile");
    Map<String, Object> remitter = u.remitters.get(mobile);
    switch (c.arg("type")) {
      case "fetchbeneficiary":
        if (mobile.length() != 10) {
          return AppServer.fail("FAILED", "Invalid remitter mobile");
        }
        if (remitter == null) {
          state.newOtp("remitter", mobile);
          return AppServer.ok("Remitter not found, OTP sent for registration", Catalog.row("txnStatus", "CNF"));
        }
        return AppServer.ok("Beneficiaries", remitter);
      case "registration":
        if (remitter != null) {
          return AppServer.fail("FAILED", "Remitter already registered");
        }
        if (!state.useOtp("remitter", mobile, c.arg("otp"))) {
          return AppServer.fail("FAILED", "Invalid OTP");
        }
        u.remitters.put(mobile, Catalog.row("firstName", c.arg("fName"), "lastName", c.arg("lName"), "mobile", mobile,
            "totalLimit", "25000.00", "usedLimit", "0.00", "beneList", new ArrayList<Map<String, Object>>()));
        return AppServer.ok("Remitter registered", null);
      case "accountverification": {
        if (remitter == null || c.arg("beneAccountNo").length() < 6 || c.arg("beneIfsc").length() != 11) {
          return AppServer.fail("FAILED", remitter == null ? "Remitter not found" : "Invalid account number or IFSC");
        }
        // The name in bank is built from the first and last names the app sent, so verification
        // matches any account number of six or more characters with an 11-character IFSC; a real
        // account verification returns the name the bank holds for that account.
        String nameInBank = (c.arg("beneFName") + " " + c.arg("beneLName")).trim().toUpperCase();
        return AppServer.ok("Account verified: " + nameInBank, Catalog.row("nameInBank", nameInBank));
      }
      case "addbeneficiary": {
        if (remitter == null || c.arg("beneAccountNo").isEmpty() || c.arg("beneIfsc").isEmpty()) {
          return AppServer.fail("FAILED", remitter == null ? "Remitter not found" : "Account number and IFSC are required");
        }
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> list = (List<Map<String, Object>>) remitter.get("beneList");
        String bankName = "";
        for (Map<String, Object> b : catalog.banks()) {
          if (b.get("id").equals(c.arg("beneBank"))) {
            bankName = (String) b.get("bankName");
          }
        }
        list.add(Catalog.row("id", String.valueOf(list.size() + 1), "contactId", state.newTxnId("C"),
            "beneFName", c.arg("beneFName"), "beneLName", c.arg("beneLName"), "beneMobile", c.arg("beneMobile"),
            "beneAccountNo", c.arg("beneAccountNo"), "beneIfsc", c.arg("beneIfsc"), "beneBankId", c.arg("beneBank"),
            "bankName", bankName, "beneStatus", "active"));
        return AppServer.ok("Beneficiary added", null);
      }
      case "transfer": {
        if (remitter == null) {
          return AppServer.fail("FAILED", "Remitter not found");
        }
        boolean listed = false;
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> beneList = (List<Map<String, Object>>) remitter.get("beneList");
        for (Map<String, Object> b : beneList) {
          listed |= b.get("beneAccountNo").equals(c.arg("beneAccount")) && b.get("beneIfsc").equals(c.arg("beneIfsc"));
        }
        if (!listed) {
          return AppServer.fail("FAILED", "Beneficiary is not listed for this remitter");
        }
        double amount = amount(c);
        double left = Double.parseDouble((String) remitter.get("totalLimit"))
            - Double.parseDouble((String) remitter.get("usedLimit"));
        if (amount > left) {
          return AppServer.fail("FAILED", "Amount exceeds the remitter's remaining limit of Rs " + ServerState.money(left));
        }
        // The send sheet shows the AEPS wallet: the transfer and its charge are taken from it.
        double charge = amount > 1000 ? 10 : 5;
        Map<String, Object> failed = check(c, amount, u.aeps - charge);
        if (failed != null) {
          return failed;
        }
        String txnId = state.newTxnId("PO");
        String description = "Payout of Rs " + ServerState.money(amount) + " to " + c.arg("beneName");
        u.aeps -= amount + charge;
        state.record(u, "aepsWallet", txnId, Catalog.row("mobile", mobile, "remark", "Payout", "payid", txnId,
            "refno", "RRN" + txnId, "charge", ServerState.money(charge), "profit", "0.00", "description", description,
            "balance", ServerState.money(u.aeps), "amount", ServerState.money(amount)));
        remitter.put("usedLimit", ServerState.money(Double.parseDouble((String) remitter.get("usedLimit")) + amount));
        state.record(u, "payout", txnId, Catalog.row("number", mobile, "apitxnid", "AP" + txnId, "refno", "RRN" + txnId,
            "product", "Payout", "option2", c.arg("beneName"), "option4", c.arg("beneIfsc"), "providerId", "payout",
            "balance", ServerState.money(u.aeps), "charge", ServerState.money(charge), "amount", ServerState.money(amount),
            "remark", c.arg("beneName"), "description", description));
        return AppServer.ok(description, Catalog.row("payid", txnId, "txnStatus", "success", "rrn", "RRN" + txnId,
            "remark", description));
      }
      default:
        return AppServer.fail("FAILED", "Unknown payout request " + c.arg("type"));
    }
  }

  // ---- the app's side of the AEPS and micro-ATM SDK transactions

  Map<String, Object> sdkTransactions(AppServer.Call c) {
    ServerState.User u = c.user;
    switch (c.path) {
      case "api/android/user/aeps/transaction/initiate":
        return AppServer.ok("Initiated", Catalog.row("mobileNo", u.mobile, "appId", "APP" + u.id,
            "appSecret", "SECRET" + u.id, "clientRefId", state.newTxnId("AE")));
      case "api/android/user/matm/transaction/initiate": {
        String type = c.arg("txnType");
        if (!type.equals("BE") && !type.equals("CW")) {
          return AppServer.fail("FAILED", "Invalid transaction type");
        }
        return AppServer.ok("Initiated", Catalog.row("clientRefId", state.newTxnId("MA"), "merchantCode", "MC" + u.id,
            "mobileNo", u.mobile, "appId", "APP" + u.id, "appSecret", "SECRET" + u.id));
      }
      case "api/android/user/matm/transaction/update": {
        String ref = c.arg("clientRefId");
        double amount = ServerState.number(c.arg("txnAmount"));
        // The SDK's matm/update has already moved the money and recorded the row; this adds what
        // the app reports where the SDK's row lacks it.
        boolean ok = c.arg("txnStatus").equals("true");
        state.record(u, "matm", ref, Catalog.row("payid", c.arg("rrnno"), "mytxnid", ref, "mobile", u.mobile,
            "bank", c.arg("bankname"), "authcode", c.arg("cardno"), "matmtype", c.arg("transType"),
            "amount", ServerState.money(amount), "balance", c.arg("bankamount"), "remark", c.arg("message"),
            "status", ok ? "SUCCESS" : "FAILED"));
        return AppServer.ok("Updated", null);
      }
      default: { // aeps/transaction/update
        String ref = c.arg("clientRefId");
        JsonObject data = c.body.has("data") && c.body.get("data").isJsonObject() ? c.body.getAsJsonObject("data") : c.body;
        String status = data.has("status") ? data.get("status").getAsString() : "";
        double amount = ServerState.number(data.has("transactionAmount") ? data.get("transactionAmount").getAsString() : "0");
        boolean ok = status.equalsIgnoreCase("SUCCESS");
        state.record(u, "aeps", ref, Catalog.row("txnId", ref, "mobileNo", c.arg("mobile"),
            "txnType", data.has("transactionType") ? data.get("transactionType").getAsString() : "", "txnAmount", ServerState.money(amount),
            "message", data.has("message") ? data.get("message").getAsString() : "", "status", ok ? "SUCCESS" : "FAILED"));
        return AppServer.ok("Updated", null);
      }
    }
  }
}
