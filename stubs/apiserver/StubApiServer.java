package apiserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.*;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;

/**
 * Stand-in for the app's API server, which can't be had here: a small working replacement that
 * serves the endpoints the app's screens call, on 127.0.0.1 only.
 *
 * <p>Every endpoint is {@code POST /api/<path>} with the form field {@code data}: Base64 of the
 * request parameters' JSON, RSA-encrypted (PKCS#1, 117-byte blocks) with the app's public key. The
 * server decrypts it with the matching private key ({@code rsa_private_key.pem}) and answers JSON
 * computed from its in-memory state. The state is the parsed {@code seed.json} (one Gson tree,
 * changed in place under one lock); {@link #reset()} restores it.
 *
 * <p>Stand-in parts: SMS codes are random and printed to stdout as {@code [sms] <mobile>
 * <template>: <code>}; ID-card recognition knows only the pictures listed in the seed (matched by
 * SHA-256 and side); the signing page belongs to an outside signing service and is not served.
 * {@code GET /api/images/<file>} serves the payment logos named in the seed.
 */
public class StubApiServer {

    private static final String DIR = "stubs/apiserver/";
    private static final String[] LABELS = {"", "待认证", "待绑卡", "待分期", "待审核", "待付款", "已付款", "已签约", "待选地址"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private final Object lock = new Object();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<String, String> fileHashes = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();
    private final String seedText;
    private final PrivateKey key;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private HttpServer http;
    private volatile JsonObject state;

    private StubApiServer() throws Exception {
        seedText = new String(Files.readAllBytes(new File(DIR + "seed.json").toPath()), StandardCharsets.UTF_8);
        String pem = new String(Files.readAllBytes(new File(DIR + "rsa_private_key.pem").toPath()), StandardCharsets.US_ASCII)
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        for (JsonObject card : objects(JsonParser.parseString(seedText).getAsJsonObject().getAsJsonArray("idcards"))) {
            fileHashes.put(str(card, "file"), sha256(Files.readAllBytes(new File(DIR + str(card, "file")).toPath())));
        }
        reset();
    }

    /** Loads the seed and key (paths relative to the project root), binds 127.0.0.1:port (0 = any free port) and serves. */
    public static StubApiServer start(int port) {
        try {
            final StubApiServer s = new StubApiServer();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/api/", ex -> s.handle(ex));
            s.http.setExecutor(s.pool);
            s.http.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stub API server failed to start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** Puts the state back to the seed and forgets all SMS codes. */
    public void reset() {
        synchronized (lock) {
            state = JsonParser.parseString(seedText).getAsJsonObject();
            smsCodes.clear();
            LocalDate base = LocalDate.now().withDayOfMonth(15);
            for (JsonObject o : list("orders")) {
                if (!o.has("bill")) continue;
                // Repayment schedule relative to today: the first unpaid period falls due this month.
                int n = num(o.getAsJsonObject("bill"), "periods"), paid = num(o.getAsJsonObject("bill"), "paid");
                JsonArray schedule = new JsonArray();
                for (int k = 1; k <= n; k++) {
                    JsonObject period = new JsonObject();
                    period.addProperty("period_num", k);
                    period.addProperty("repay_time", base.plusMonths(k - paid - 1).toString());
                    period.addProperty("paid", k <= paid);
                    schedule.add(period);
                }
                o.add("schedule", schedule);
            }
        }
    }

    public String lastSmsCode(String mobile) {
        synchronized (lock) {
            return smsCodes.get(mobile);
        }
    }

    /** The live state (the seed tree as changed by requests). */
    public JsonObject state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        JsonObject u = s.state.getAsJsonArray("users").get(0).getAsJsonObject();
        System.out.println("Stub API server: " + s.baseUrl());
        System.out.println("Demo account: mobile " + str(u, "mobile") + ", password " + str(u, "password"));
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] body;
        try {
            String path = ex.getRequestURI().getPath().substring("/api/".length()).trim();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("images/")) {
                image(ex, path.substring("images/".length()));
                return;
            }
            JsonObject p = "POST".equals(ex.getRequestMethod()) ? params(ex.getRequestBody()) : null;
            synchronized (lock) {
                JsonObject r = p == null ? fail("请求数据无效") : dispatch(path, p);
                if (r == null) {
                    code = 404;
                    r = fail("接口不存在");
                }
                body = GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = GSON.toJson(fail("服务器内部错误")).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, code, "application/json; charset=utf-8", body);
    }

    private void image(HttpExchange ex, String name) throws IOException {
        boolean listed = false;
        synchronized (lock) {
            for (JsonObject pay : list("payments")) listed |= name.endsWith(".png") && name.equals(str(pay, "logo"));
        }
        File f = new File(DIR + name);
        if (listed && f.isFile()) send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
        else send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
        ex.close();
    }

    /** Reads the form body, decrypts its data field and parses the parameters; null when unreadable. */
    private JsonObject params(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        String data = null;
        for (String pair : new String(buf.toByteArray(), StandardCharsets.US_ASCII).split("&")) {
            if (pair.startsWith("data=")) data = URLDecoder.decode(pair.substring(5), "UTF-8").replace(' ', '+');
        }
        if (data == null) return null;
        try {
            byte[] secret = Base64.getMimeDecoder().decode(data);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (int off = 0; off < secret.length; off += 128) {
                plain.write(cipher.doFinal(secret, off, Math.min(128, secret.length - off)));
            }
            return JsonParser.parseString(new String(plain.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject dispatch(String path, JsonObject p) {
        switch (path) {
            case "index/sms_send": return smsSend(p);
            case "index/check_sms_code": return codeOk(p) ? ok("验证码正确") : fail("验证码错误");
            case "client/login": return login(p);
            case "client/change_login_passwd": return changePassword(p);
            case "client/self_information": return selfInformation(p);
            case "index/idcard": return idcard(p);
            case "client/real_name": return realName(p);
            case "index/GetBankList": return put(ok(""), "bankList", state.getAsJsonArray("banks").deepCopy());
            case "client/binding_bank_card": return bindBankCard(p);
            case "client/index": return homeOrders(p);
            case "client/my_formal_order_list": return formalOrders(p);
            case "client/Installment_calculate": return calculate(p);
            case "client/Installment_plan": return submitPlan(p);
            case "client/order_view": return orderView(p);
            case "client/payment_list": return paymentList();
            case "client/ready_pay_order": return readyPay(p);
            case "client/contract_list": return contractList(p);
            case "client/sign_contract": return signContract(p);
            case "client/user_address_list": return addressList(p);
            case "client/user_address_info": return addressInfo(p);
            case "client/add_user_address": return saveAddress(p, false);
            case "client/update_user_address": return saveAddress(p, true);
            case "client/delete_user_address": return deleteAddress(p);
            case "client/add_address": return chooseAddress(p);
            case "client/my_order_list": return billList(p);
            case "client/my_order_detail_list": return billDetail(p);
            case "client/reimbursement": return reimbursement(p);
            case "client/repayment": return repayment(p);
            case "index/android_apk": return appVersion();
            default: return null;
        }
    }

    private JsonObject smsSend(JsonObject p) {
        String mobile = str(p, "mobile");
        if (mobile.isEmpty()) return fail("请输入手机号");
        if ("true".equals(str(p, "is_user")) && find("users", "mobile", mobile) == null) return fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[sms] " + mobile + " " + str(p, "template_code") + ": " + code);
        return ok("验证码已发送");
    }

    private boolean codeOk(JsonObject p) {
        return !str(p, "code").isEmpty() && str(p, "code").equals(smsCodes.get(str(p, "mobile")));
    }

    private JsonObject login(JsonObject p) {
        if (str(p, "mobile").isEmpty()) return fail("请输入手机号");
        JsonObject u = find("users", "mobile", str(p, "mobile"));
        if (u == null) return fail("该手机号未注册");
        if (p.has("code")) {
            if (!codeOk(p)) return fail("验证码错误");
        } else if (!str(u, "password").equals(str(p, "password"))) {
            return fail("密码错误");
        }
        JsonObject user = copy(new JsonObject(), u, "id", "mobile", "is_real");
        user.add("real_auth", u.get("real_auth").deepCopy());
        user.add("config", u.get("config").deepCopy());
        return put(ok("登录成功"), "user", user);
    }

    private JsonObject changePassword(JsonObject p) {
        JsonObject u = find("users", "mobile", str(p, "mobile"));
        String pw = str(p, "confirm_password"), pw2 = str(p, "confirm_password2");
        if (u == null) return fail("该手机号未注册");
        if (p.has("old_password") && !str(u, "password").equals(str(p, "old_password"))) return fail("原密码错误");
        if (pw.isEmpty() || pw2.isEmpty()) return fail("密码不能为空");
        if (!pw.equals(pw2)) return fail("两次输入的密码不一致");
        if (pw.length() < 6) return fail("密码长度不能少于6位");
        u.addProperty("password", pw);
        return ok("密码修改成功");
    }

    private JsonObject selfInformation(JsonObject p) {
        JsonObject u = find("users", "id", str(p, "user_id"));
        if (u == null) return fail("用户不存在");
        return copy(ok(""), u.getAsJsonObject("real_auth"), "real_name", "card_no");
    }

    /** ID-card recognition stand-in: only the seed's pictures are known, by SHA-256 and side. */
    private JsonObject idcard(JsonObject p) {
        String hash;
        try {
            hash = sha256(Base64.getMimeDecoder().decode(str(p, "imgstr")));
        } catch (IllegalArgumentException e) {
            hash = "";
        }
        for (JsonObject card : list("idcards")) {
            if (hash.equals(fileHashes.get(str(card, "file"))) && str(card, "side").equals(str(p, "imgface"))) {
                return "face".equals(str(card, "side")) ? copy(ok("识别成功"), card, "name", "num")
                        : copy(ok("识别成功"), card, "start_date", "end_date");
            }
        }
        return fail("无法识别身份证，请重新拍摄");
    }

    private JsonObject realName(JsonObject p) {
        for (String k : new String[]{"user_id", "real_name", "card_no", "effective_time", "thumb_front", "thumb_fback"}) {
            if (str(p, k).trim().isEmpty()) return fail("请完善实名信息");
        }
        JsonObject u = find("users", "id", str(p, "user_id"));
        if (u == null) return fail("用户不存在");
        u.addProperty("is_real", 1);
        u.add("real_auth", copy(new JsonObject(), p, "real_name", "card_no"));
        u.addProperty("effective_time", str(p, "effective_time"));
        moveOrders(u, 1, 2);
        return ok("实名认证成功");
    }

    private JsonObject bindBankCard(JsonObject p) {
        JsonObject u = find("users", "id", str(p, "user_id"));
        if (u == null) return fail("用户不存在");
        JsonObject bank = str(p, "bank_id").isEmpty() ? null : find("banks", "bankId", str(p, "bank_id"));
        if (bank == null) return fail("请选择银行");
        if (!str(p, "bank_no").matches("\\d{12,19}")) return fail("银行卡号格式不正确");
        JsonObject card = copy(new JsonObject(), p, "bank_id", "mobile", "bank_no");
        card.addProperty("bank_name", str(bank, "bankName"));
        u.add("bank_card", card);
        moveOrders(u, 2, 3);
        return ok("绑定银行卡成功");
    }

    private JsonObject homeOrders(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonObject o : userOrders(str(p, "user_id"))) {
            JsonObject item = copy(new JsonObject(), o, "order_sn", "status", "create_time", "goods_name", "business_money", "company_name");
            item.addProperty("period", o.has("plan") ? num(o.getAsJsonObject("plan"), "period") : 0);
            out.add(item);
        }
        return put(ok(""), "list", out);
    }

    private JsonObject formalOrders(JsonObject p) {
        String status = str(p, "status").trim();
        JsonArray out = new JsonArray();
        for (JsonObject o : userOrders(str(p, "user_id"))) {
            if (!status.isEmpty() && !status.equals(str(o, "status"))) continue;
            JsonObject item = copy(new JsonObject(), o, "order_sn", "create_time", "goods_name", "business_money", "company_name");
            item.addProperty("status", LABELS[num(o, "status")]);
            out.add(item);
        }
        return put(ok(""), "list", out);
    }

    private JsonObject calculate(JsonObject p) {
        JsonObject o = order(p);
        if (o == null) return fail("订单不存在");
        JsonObject plan = plan(o, p);
        if (plan == null) return fail("分期参数不正确");
        JsonObject r = copy(ok(""), o, "business_money", "create_time", "company_name");
        r.add("first_pay", plan.get("first_payment"));
        r.add("fee", plan.get("fee_money"));
        r.add("deposit", plan.get("bond_money"));
        r.add("repay_month", plan.get("month_payment"));
        return r;
    }

    private JsonObject submitPlan(JsonObject p) {
        JsonObject o = order(p);
        if (o == null) return fail("订单不存在");
        if (num(o, "status") != 3) return fail("订单状态不允许提交分期方案");
        JsonObject plan = plan(o, p);
        if (plan == null) return fail("分期参数不正确");
        o.add("plan", plan);
        o.addProperty("status", 4);
        return ok("分期方案提交成功");
    }

    /**
     * The plan arithmetic for business money B, first-payment percent and periods n: first = B*pct/100,
     * fee = B*fee rate, deposit = B*bond rate, monthly = (B - first)*(1 + month rate*n)/n, once = first + fee + deposit.
     */
    private JsonObject plan(JsonObject o, JsonObject p) {
        int pct, n;
        try {
            pct = Integer.parseInt(str(p, "first_payment").trim());
            n = Integer.parseInt(str(p, "periods").trim());
        } catch (NumberFormatException e) {
            return null;
        }
        if (n < 1 || pct < 0 || pct >= 100) return null;
        BigDecimal b = new BigDecimal(str(o, "business_money"));
        BigDecimal first = b.multiply(BigDecimal.valueOf(pct)).divide(HUNDRED, 2, RoundingMode.HALF_UP);
        BigDecimal fee = b.multiply(rate("fee")).setScale(2, RoundingMode.HALF_UP);
        BigDecimal bond = b.multiply(rate("bond")).setScale(2, RoundingMode.HALF_UP);
        BigDecimal month = b.subtract(first).multiply(BigDecimal.ONE.add(rate("month").multiply(BigDecimal.valueOf(n))))
                .divide(BigDecimal.valueOf(n), 2, RoundingMode.HALF_UP);
        JsonObject plan = new JsonObject();
        plan.addProperty("first_rate", pct / 10);
        plan.addProperty("period", n);
        plan.addProperty("first_payment", first.toPlainString());
        plan.addProperty("fee_money", fee.toPlainString());
        plan.addProperty("bond_money", bond.toPlainString());
        plan.addProperty("month_payment", month.toPlainString());
        plan.addProperty("once_payment", first.add(fee).add(bond).toPlainString());
        return plan;
    }

    private JsonObject orderView(JsonObject p) {
        JsonObject o = order(p);
        if (o == null) return fail("订单不存在");
        if (!o.has("plan")) return fail("订单尚未提交分期方案");
        JsonObject r = copy(ok(""), o, "business_money", "company_name", "create_time");
        return copy(r, o.getAsJsonObject("plan"), "first_rate", "period", "month_payment", "first_payment", "fee_money", "bond_money", "once_payment");
    }

    private JsonObject paymentList() {
        JsonArray out = new JsonArray();
        for (JsonObject pay : list("payments")) {
            JsonObject item = copy(new JsonObject(), pay, "id");
            item.addProperty("logo", baseUrl() + "images/" + str(pay, "logo"));
            out.add(item);
        }
        return put(ok(""), "paylist", out);
    }

    private JsonObject readyPay(JsonObject p) {
        JsonObject o = order(p);
        if (o == null) return fail("订单不存在");
        if (num(o, "status") != 5) return fail("订单不是待付款状态");
        if (!"1".equals(str(p, "payment_id"))) return fail("暂不支持该支付方式");
        String info = "out_trade_no=" + enc(str(o, "order_sn")) + "&total_amount=" + enc(str(o.getAsJsonObject("plan"), "once_payment"))
                + "&subject=" + enc(str(o, "goods_name"));
        return put(ok(""), "orderinfo", new JsonPrimitive(info));
    }

    private JsonObject contractList(JsonObject p) {
        JsonObject o = order(p);
        if (o == null) return fail("订单不存在");
        JsonArray out = new JsonArray();
        for (JsonObject c : list("contracts")) {
            if (str(c, "order_sn").equals(str(o, "order_sn"))) out.add(copy(new JsonObject(), c, "id", "name", "status"));
        }
        return put(ok(""), "list", out);
    }

    /** The signing page's fields; sign = hex SHA-256 of "k=v" pairs in key order joined by "&", followed by the app secret. */
    private JsonObject signContract(JsonObject p) {
        JsonObject c = find("contracts", "id", str(p, "contract_id"));
        JsonObject o = order(p);
        if (c == null || o == null || !str(c, "order_sn").equals(str(o, "order_sn"))) return fail("合同不存在");
        JsonObject signing = state.getAsJsonObject("signing");
        Map<String, String> fields = new TreeMap<String, String>();
        for (String k : new String[]{"isSeal", "signType", "appId", "isHandWrite", "validType"}) fields.put(k, str(signing, k));
        fields.put("orderId", str(o, "order_sn"));
        fields.put("userId", str(p, "user_id"));
        fields.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(f.getKey()).append('=').append(f.getValue());
            data.addProperty(f.getKey(), f.getValue());
        }
        data.addProperty("sign", sha256((text + str(signing, "secret")).getBytes(StandardCharsets.UTF_8)));
        return put(put(ok(""), "url", signing.get("url")), "data", data);
    }

    private static final String[] ADDRESS_FIELDS = {"name", "mobile", "province", "city", "county", "address"};

    private JsonObject addressList(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonObject a : list("addresses")) {
            if (str(a, "user_id").equals(str(p, "user_id"))) out.add(copy(copy(new JsonObject(), a, "id"), a, ADDRESS_FIELDS));
        }
        return put(ok(""), "list", out);
    }

    private JsonObject addressInfo(JsonObject p) {
        JsonObject a = find("addresses", "id", str(p, "id"));
        if (a == null) return fail("地址不存在");
        return copy(copy(ok(""), a, "id"), a, ADDRESS_FIELDS);
    }

    private JsonObject saveAddress(JsonObject p, boolean update) {
        JsonObject a = update ? address(p) : null;
        if (update && a == null) return fail("地址不存在");
        for (String k : ADDRESS_FIELDS) {
            if (str(p, k).trim().isEmpty()) return fail("请填写完整的地址信息");
        }
        if (!update) {
            if (find("users", "id", str(p, "user_id")) == null) return fail("用户不存在");
            int next = 1;
            for (JsonObject old : list("addresses")) next = Math.max(next, num(old, "id") + 1);
            a = new JsonObject();
            a.addProperty("id", String.valueOf(next));
            a.addProperty("user_id", num(p, "user_id"));
            state.getAsJsonArray("addresses").add(a);
        }
        copy(a, p, ADDRESS_FIELDS);
        return put(ok(update ? "地址修改成功" : "地址添加成功"), "id", a.get("id"));
    }

    private JsonObject deleteAddress(JsonObject p) {
        JsonObject a = address(p);
        if (a == null) return fail("地址不存在");
        state.getAsJsonArray("addresses").remove(a);
        return ok("删除成功");
    }

    private JsonObject chooseAddress(JsonObject p) {
        JsonObject o = order(p);
        if (o == null) return fail("订单不存在");
        JsonObject a = find("addresses", "id", str(p, "address_id"));
        if (a == null || !str(a, "user_id").equals(str(o, "user_id"))) return fail("地址不存在");
        o.addProperty("address_id", str(a, "id"));
        if (num(o, "status") == 8) o.addProperty("status", 7);
        return ok("邮寄地址选择成功");
    }

    // ---------------------------------------------------------------- bills

    private JsonObject billList(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonObject o : bills(str(p, "user_id"))) {
            JsonObject next = null, last = null;
            int paid = 0;
            for (JsonObject k : periods(o)) {
                last = k;
                if (k.get("paid").getAsBoolean()) paid++;
                else if (next == null) next = k;
            }
            JsonObject item = copy(new JsonObject(), o, "insurance_type", "license_num", "business_money", "order_sn");
            item.addProperty("id", str(o, "id"));
            item.addProperty("money", str(o.getAsJsonObject("plan"), "month_payment"));
            item.addProperty("pay_time", next == null ? "" : str(next, "repay_time"));
            item.addProperty("repay_period", String.valueOf(paid));
            item.addProperty("period", periods(o).size());
            item.addProperty("tian", next == null ? "0" : String.valueOf(days(next)));
            item.addProperty("repay_time", last == null ? "" : str(last, "repay_time"));
            item.addProperty("status", next == null ? 2 : 1);
            item.addProperty("period_num", next == null ? 0 : num(next, "period_num"));
            out.add(item);
        }
        return put(ok(""), "list", out);
    }

    private JsonObject billDetail(JsonObject p) {
        JsonObject o = null;
        for (JsonObject b : bills(str(p, "user_id"))) if (str(b, "id").equals(str(p, "order_id"))) o = b;
        if (o == null) return fail("账单不存在");
        BigDecimal wait = BigDecimal.ZERO;
        JsonArray out = new JsonArray();
        for (JsonObject k : periods(o)) {
            JsonObject item = periodItem(o, k);
            if (!"2".equals(str(item, "status"))) wait = wait.add(new BigDecimal(str(item, "money")));
            item.addProperty("tian", days(k));
            out.add(item);
        }
        JsonObject r = copy(ok(""), o, "insurance_type", "license_num");
        r.addProperty("pay_wait_money", wait.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return put(r, "list", out);
    }

    private JsonObject reimbursement(JsonObject p) {
        YearMonth now = YearMonth.now();
        BigDecimal sum = BigDecimal.ZERO;
        JsonArray out = new JsonArray();
        for (JsonObject o : bills(str(p, "user_id"))) {
            for (JsonObject k : periods(o)) {
                if (!YearMonth.from(LocalDate.parse(str(k, "repay_time"))).equals(now)) continue;
                JsonObject item = copy(periodItem(o, k), o, "license_num", "order_sn");
                if (!"2".equals(str(item, "status"))) sum = sum.add(new BigDecimal(str(item, "money")));
                out.add(item);
            }
        }
        JsonObject r = ok("");
        r.addProperty("acount", sum.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return put(r, "list", out);
    }

    private JsonObject repayment(JsonObject p) {
        JsonObject o = order(p);
        if (o == null || !o.has("schedule") || num(o, "status") < 7) return fail("订单不存在");
        JsonObject k = null;
        for (JsonObject period : periods(o)) if (str(period, "period_num").equals(str(p, "period_num").trim())) k = period;
        if (k == null) return fail("还款期数不正确");
        if (k.get("paid").getAsBoolean()) return fail("该期已还款");
        k.addProperty("paid", true);
        return ok("还款成功");
    }

    /** One period as the bill screens read it: money, repay_time, period (count), status "2" paid / "1" overdue / "0" due, period_num. */
    private JsonObject periodItem(JsonObject o, JsonObject k) {
        JsonObject item = new JsonObject();
        item.addProperty("money", str(o.getAsJsonObject("plan"), "month_payment"));
        item.addProperty("repay_time", str(k, "repay_time"));
        item.addProperty("period", periods(o).size());
        item.addProperty("status", k.get("paid").getAsBoolean() ? "2" : days(k) < 0 ? "1" : "0");
        item.addProperty("period_num", str(k, "period_num"));
        return item;
    }

    /** The user's orders being repaid (status 7 or 8, with a schedule). */
    private List<JsonObject> bills(String userId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : userOrders(userId)) if (o.has("schedule") && num(o, "status") >= 7) out.add(o);
        return out;
    }

    private static List<JsonObject> periods(JsonObject o) {
        return objects(o.getAsJsonArray("schedule"));
    }

    private static long days(JsonObject period) {
        return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(str(period, "repay_time")));
    }

    private JsonObject appVersion() {
        JsonObject app = state.getAsJsonObject("app");
        JsonObject r = ok("");
        r.add("v", app.get("version"));
        r.add("apk_url", app.get("apk_url"));
        return r;
    }

    // ---------------------------------------------------------------- state helpers

    private List<JsonObject> list(String name) {
        return objects(state.getAsJsonArray(name));
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) if (str(o, key).equals(value)) return o;
        return null;
    }

    private List<JsonObject> userOrders(String userId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : list("orders")) if (str(o, "user_id").equals(userId)) out.add(o);
        return out;
    }

    private void moveOrders(JsonObject user, int from, int to) {
        for (JsonObject o : userOrders(str(user, "id"))) if (num(o, "status") == from) o.addProperty("status", to);
    }

    /** The order named by order_sn; when user_id is sent, only that user's order. */
    private JsonObject order(JsonObject p) {
        return owned(find("orders", "order_sn", str(p, "order_sn").trim()), p);
    }

    /** The address named by id; when user_id is sent, only that user's address. */
    private JsonObject address(JsonObject p) {
        return owned(find("addresses", "id", str(p, "id")), p);
    }

    /** The record, or null when the request sends another user's user_id. */
    private static JsonObject owned(JsonObject record, JsonObject p) {
        boolean other = record != null && !str(p, "user_id").isEmpty() && !str(p, "user_id").equals(str(record, "user_id"));
        return other ? null : record;
    }

    private BigDecimal rate(String name) {
        return new BigDecimal(str(state.getAsJsonObject("rates"), name));
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String k) {
        try {
            return Integer.parseInt(str(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Copies the named members of src into dst (empty text for absent ones) and returns dst. */
    private static JsonObject copy(JsonObject dst, JsonObject src, String... keys) {
        for (String k : keys) dst.add(k, src.has(k) ? src.get(k).deepCopy() : new JsonPrimitive(""));
        return dst;
    }

    private static JsonObject put(JsonObject o, String k, JsonElement v) {
        o.add(k, v);
        return o;
    }

    private static JsonObject ok(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", true);
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject fail(String msg) {
        JsonObject r = ok(msg);
        r.addProperty("status", false);
        return r;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
