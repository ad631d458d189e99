/*
 * Drives the customer app's payment, contract, address, bill and repayment screens end to end
 * under Robolectric, with one test per flow plus two rule tests. Each test logs in, opens an
 * activity with an intent, and often hands it an OrderInfo under the "orderinfo" extra, built by
 * homeOrder and withOrder. It then waits for lists, toasts or started intents and follows each
 * started intent into the next screen. Assertions check both the views and the JSON the server
 * state holds afterwards, read through order, address and period, so later steps in a test see
 * changes made by earlier ones.
 */
package com.elrolix.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.alipay.sdk.app.PayTask;
import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.models.ContractResult.ContractItem;
import com.elrolix.customer.models.ContractStateInfo;
import com.elrolix.customer.models.OrderInfo;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.ui.home.bill.MyBillActivity;
import com.elrolix.customer.ui.home.bill.MyBillDetailActivity;
import com.elrolix.customer.ui.home.order.ContractActivity;
import com.elrolix.customer.ui.home.order.PayOrderActivity;
import com.elrolix.customer.ui.home.order.SignContractActivity;
import com.elrolix.customer.ui.home.order.WaitForPayActivity;
import com.elrolix.customer.ui.home.repayment.HuanKuanActivity;
import com.elrolix.customer.ui.mailadress.AddMailAdressActivity;
import com.elrolix.customer.ui.mailadress.EditAddressActivity;
import com.elrolix.customer.ui.mailadress.MailingAdressActivity;
import com.elrolix.customer.ui.user.LoginActivity;
import com.elrolix.customer.utils.DialogUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PayJobsTest extends AppTestBase {
    /**
     * Order numbers, one per flow, that homeOrder, order and period look up, so the server's data
     * must contain orders with exactly these numbers.
     */
    private static final String PAY = "2026120100005", SIGN = "2026120100006", BILL = "2026120100007", MAIL = "2026120100008";

    /** the fixed plan, the pay page, unpaid stays, paid opens the contracts. */
    @Test
    public void confirmAndPay() throws Exception {
        login();
        // The plan screen gets only the four fields homeOrder copies; the amount is awaited
        // because it is not on screen as soon as the activity opens.
        WaitForPayActivity plan = open(WaitForPayActivity.class, withOrder(WaitForPayActivity.class, homeOrder(PAY)));
        await(() -> "1944.00".equals(text(plan.getWindow().getDecorView(), R.id.tv_money)));
        assertEquals("确认分期", text(plan.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("立即支付", text(plan.getWindow().getDecorView(), R.id.btn_fen_qi));
        plan.findViewById(R.id.btn_fen_qi).performClick();
        // The pay screen is opened with this same intent, so the amount and payee it shows come
        // from the OrderInfo carried here.
        Intent toPay = awaitStarted(plan, PayOrderActivity.class);
        OrderInfo carried = (OrderInfo) toPay.getSerializableExtra("orderinfo");
        assertEquals("1944.00", carried.getPay_money());
        assertEquals("安顺汽车服务有限公司", carried.getCompany_name());

        PayOrderActivity pay = open(PayOrderActivity.class, toPay);
        View root = pay.getWindow().getDecorView();
        assertEquals("1944.00", text(root, R.id.tv_money));
        assertEquals("安顺汽车服务有限公司", text(root, R.id.tv_payee));
        RecyclerView types = rows(pay, R.id.type_list, 2);
        assertTrue(((CheckBox) row(types, 0).findViewById(R.id.checkbox)).isChecked());
        // Runs pending main-looper tasks so the pay tap below acts on a settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        pay.findViewById(R.id.btn_pay).performClick();
        // The first attempt is judged finished once something is logged under the tag "result===";
        // it must leave the screen open with nothing started.
        await(() -> !ShadowLog.getLogsForTag("result===").isEmpty());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());

        // After PayTask.payNextForTest the second tap is expected to succeed, open
        // ContractActivity for the same order and finish the pay screen.
        PayTask.payNextForTest();
        pay.findViewById(R.id.btn_pay).performClick();
        Intent contracts = awaitStarted(pay, ContractActivity.class);
        assertEquals(PAY, ((OrderInfo) contracts.getSerializableExtra("orderinfo")).getOrder_sn());
        assertTrue(pay.isFinishing());
    }

    /** the contract list, signing in the WebView, the success callback. */
    @Test
    public void signContract() throws Exception {
        login();
        ContractActivity list = open(ContractActivity.class, withOrder(ContractActivity.class, homeOrder(SIGN)));
        RecyclerView rv = rows(list, R.id.mail_list, 2);
        assertEquals("车险分期服务合同", text(row(rv, 0), R.id.tv_name));
        assertEquals("委托扣款授权书", text(row(rv, 1), R.id.tv_name));
        // Row 1 is already signed, so tapping it only toasts; row 0 starts SignContractActivity
        // for a result with request code 101.
        row(rv, 1).performClick();
        assertEquals("该合同已经签署", ShadowToast.getTextOfLatestToast());
        row(rv, 0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        assertEquals(SignContractActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("车险分期服务合同", ((ContractItem) started.intent.getSerializableExtra("contract")).getName());

        SignContractActivity sign = open(SignContractActivity.class, started.intent);
        WebView web = sign.findViewById(R.id.mywb);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://pay-service.example/mobile/sign.html?"));
        // The sign URL must carry the order number, user id 1 and a 64-hex-digit sign parameter
        // that is followed by further parameters.
        assertTrue(url, url.contains("orderId=" + SIGN) && url.contains("userId=1") && url.matches(".*&sign=[0-9a-f]{64}&.*"));

        // Feeding the success callback URL to the WebView client takes the signed path: it opens
        // the address form for the same order, sets result code 201 and finishes.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://pay-service.example/mobile/callback/succ.html?x=1");
        Intent address = awaitStarted(sign, AddMailAdressActivity.class);
        assertEquals(SIGN, ((OrderInfo) address.getSerializableExtra("orderinfo")).getOrder_sn());
        assertEquals(201, shadowOf(sign).getResultCode());
        assertTrue(sign.isFinishing());
        // Delivering result 201 for the request back to the contract list makes the list finish as
        // well.
        shadowOf(list).receiveResult(started.intent, 201, null);
        assertTrue(list.isFinishing());
    }

    /** Mine's address list; add, edit and delete an address. */
    @Test
    public void manageAddresses() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tv_tab_mine).performClick();
        // The address row is awaited because it only becomes findable after the Mine tab is
        // selected.
        await(() -> main.findViewById(R.id.rl_mail_adress) != null);
        main.findViewById(R.id.rl_mail_adress).performClick();
        MailingAdressActivity list = open(MailingAdressActivity.class, awaitStarted(main, MailingAdressActivity.class));
        RecyclerView rv = rows(list, R.id.mail_list, 1);
        assertEquals("世纪大道100号", text(row(rv, 0), R.id.adress_detail));
        // Opened without an order, the list hides the choose-address button on its rows.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_setadress).getVisibility());

        View right = list.findViewById(R.id.tv_title_right);
        assertEquals(View.VISIBLE, right.getVisibility());
        right.performClick();
        // Saving from this form finishes it and adds a second address, id 2, to the server state.
        AddMailAdressActivity add = open(AddMailAdressActivity.class, awaitStarted(list, AddMailAdressActivity.class));
        fillAddress(add, "李四");
        add.findViewById(R.id.btn_save).performClick();
        awaitToast("地址保存成功");
        assertTrue(add.isFinishing());
        assertEquals("李四", address("2").get("name").getAsString());

        // rv still belongs to the list opened earlier and row 0 is address 1, so its id "1" is
        // passed to the edit form, which is filled from the server before the address is retyped.
        row(rv, 0).findViewById(R.id.adress_edit).performClick();
        Intent toEdit = awaitStarted(list, EditAddressActivity.class);
        assertEquals("1", toEdit.getStringExtra("id"));
        EditAddressActivity edit = open(EditAddressActivity.class, toEdit);
        await(() -> "张三".equals(text(edit.getWindow().getDecorView(), R.id.et_name)));
        assertEquals("世纪大道100号", text(edit.getWindow().getDecorView(), R.id.et_address));
        type(edit, R.id.et_address, "世纪大道200号");
        edit.findViewById(R.id.btn_save).performClick();
        await(edit::isFinishing);
        assertEquals("世纪大道200号", address("1").get("address").getAsString());

        // Deleting removes address 1 from the server state and from the adapter, leaving the list
        // empty.
        row(rv, 0).findViewById(R.id.adress_delete).performClick();
        awaitToast("删除成功");
        assertNull(address("1"));
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** a new address saved for a status-8 order is chosen for that order. */
    @Test
    public void chooseAddressForOrder() throws Exception {
        login();
        // Opened with an order, the add form moves on to the address list for that order after
        // saving, instead of only finishing.
        AddMailAdressActivity add = open(AddMailAdressActivity.class, withOrder(AddMailAdressActivity.class, homeOrder(MAIL)));
        fillAddress(add, "李四");
        add.findViewById(R.id.btn_save).performClick();
        Intent toList = awaitStarted(add, MailingAdressActivity.class);
        assertEquals(MAIL, ((OrderInfo) toList.getSerializableExtra("orderinfo")).getOrder_sn());
        assertTrue(add.isFinishing());

        MailingAdressActivity list = open(MailingAdressActivity.class, toList);
        // The list shows the existing address and the new one; with an order attached, row 1 shows
        // the choose button.
        RecyclerView rv = rows(list, R.id.mail_list, 2);
        View choose = row(rv, 1).findViewById(R.id.tv_setadress);
        assertEquals(View.VISIBLE, choose.getVisibility());
        assertEquals("选择此地址", text(row(rv, 1), R.id.tv_setadress));
        choose.performClick();
        awaitToast("邮寄地址选择成功");
        assertTrue(list.isFinishing());
        // Choosing stores address id 2 on the order and moves its status to 7.
        assertEquals("2", order(MAIL).get("address_id").getAsString());
        assertEquals(7, order(MAIL).get("status").getAsInt());
    }

    /** the bill list, one bill's periods, repaying a period. */
    @Test
    public void billsAndRepayPeriod() throws Exception {
        login();
        MyBillActivity bills = open(MyBillActivity.class);
        RecyclerView rv = rows(bills, R.id.bill_list, 2);
        // The period counter is split over two views: "2/" beside the total "12".
        assertEquals("2/", text(row(rv, 0), R.id.tv_qishu));
        assertEquals("12", text(row(rv, 0), R.id.tv_total_qishu));
        assertEquals("0/", text(row(rv, 1), R.id.tv_qishu));
        row(rv, 0).findViewById(R.id.llyt_bill_list).performClick();
        Intent toDetail = awaitStarted(bills, MyBillDetailActivity.class);
        // The detail screen is keyed by the bill id and the order number, both passed as string
        // extras.
        assertEquals("7", toDetail.getStringExtra("id"));
        assertEquals(BILL, toDetail.getStringExtra("order_sn"));

        MyBillDetailActivity detail = open(MyBillDetailActivity.class, toDetail);
        RecyclerView periods = rows(detail, R.id.bill_detail, 12);
        assertEquals("4824.00", text(detail.getWindow().getDecorView(), R.id.tv_totall_money));
        assertEquals("已还款", text(row(periods, 1), R.id.tv_status));
        // Accepting either label keeps the test independent of whether period 3 counts as overdue.
        assertTrue(text(row(periods, 2), R.id.tv_status).matches("还款|逾期中"));
        assertEquals("4/", text(row(periods, 3), R.id.tv_qishu));
        assertEquals("还款", text(row(periods, 3), R.id.tv_status));
        // Row index 3 is period 4, so tapping its status marks schedule entry 4 paid; tapping the
        // already-paid period 2 only toasts.
        row(periods, 3).findViewById(R.id.tv_status).performClick();
        awaitToast("还款申请已提交");
        assertTrue(period(BILL, 4).get("paid").getAsBoolean());
        row(periods, 1).findViewById(R.id.tv_status).performClick();
        awaitToast("您已经还过款了");
    }

    /** this month's dues; repay a row, and a second tap is refused by the server. */
    @Test
    public void repayThisMonth() throws Exception {
        login();
        HuanKuanActivity huan = open(HuanKuanActivity.class);
        RecyclerView rv = rows(huan, R.id.huan_list, 2);
        assertEquals("共911.20元", text(huan.getWindow().getDecorView(), R.id.tv_totall_money));
        assertEquals("粤B1357P(车险)", text(row(rv, 0), R.id.tv_car_num));
        assertEquals("3/", text(row(rv, 0), R.id.tv_qishu));
        assertEquals("沪D7531Q(车险)", text(row(rv, 1), R.id.tv_car_num));
        row(rv, 0).performClick();
        awaitToast("还款申请已提交");
        // Only the tapped row's period changes: period 3 of the BILL order is paid, while period 1
        // of the MAIL order stays unpaid.
        assertTrue(period(BILL, 3).get("paid").getAsBoolean());
        assertFalse(period(MAIL, 1).get("paid").getAsBoolean());
        // The row stays in the list after repaying, so a second tap on it reaches the refusal.
        row(rv, 0).performClick();
        awaitToast("该期已还款");
    }

    /** Rule: the second pay type is not open; the server refuses paying an order no longer 待付款. */
    @Test
    public void payRules() throws Exception {
        login();
        // The pay screen is opened directly, so the amount and payee the plan screen would carry
        // are set by hand.
        OrderInfo info = homeOrder(PAY);
        info.setPay_money("1944.00");
        info.setCompany_name("安顺汽车服务有限公司");
        PayOrderActivity pay = open(PayOrderActivity.class, withOrder(PayOrderActivity.class, info));
        RecyclerView types = rows(pay, R.id.type_list, 2);
        row(types, 1).performClick();
        assertEquals("该功能暂时还未开放", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) row(types, 1).findViewById(R.id.checkbox)).isChecked());
        assertTrue(((CheckBox) row(types, 0).findViewById(R.id.checkbox)).isChecked());

        // Setting the order's status to 6 in the JSON before tapping makes the payment refused:
        // nothing is started and the screen stays open.
        order(PAY).addProperty("status", 6);
        pay.findViewById(R.id.btn_pay).performClick();
        awaitToast("订单不是待付款状态");
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    /** Rule: a failed request toasts the network message and dismisses the loading dialog. */
    @Test
    public void failedRequest() throws Exception {
        login();
        Activity screen = open(LoginActivity.class);
        // The dialog is handed to the observer, which must dismiss it when the request fails.
        ProgressDialog loading = DialogUtil.createLoading(screen);
        loading.show();
        // The callback throws if it is ever reached, so the test passes only through the failure
        // path: the toast and the dismissed dialog.
        HttpManager.getInstance().startPostTask(
                HttpManager.getInstance().getOrderService().ContractState(RSAUtils.SubmitData(Collections.singletonMap("order_sn", SIGN))),
                new HttpObserver<ContractStateInfo>(screen, loading, result -> { throw new AssertionError("answered"); }));
        awaitToast("网络请求失败，请稍后重试");
        assertFalse(loading.isShowing());
    }

    /**
     * Copies status, create time, goods name and business money from the order's JSON; pay money
     * and company name stay unset. A missing field makes getAsString fail on null.
     */
    private static OrderInfo homeOrder(String sn) {
        JsonObject o = order(sn);
        OrderInfo info = new OrderInfo();
        info.setOrder_sn(sn);
        info.setStatus(o.get("status").getAsString());
        info.setCreate_time(o.get("create_time").getAsString());
        info.setGoods_name(o.get("goods_name").getAsString());
        info.setBusiness_money(o.get("business_money").getAsString());
        return info;
    }

    /**
     * Explicit intent naming the app package and the screen class, with the order attached as the
     * Serializable "orderinfo" extra.
     */
    private static Intent withOrder(Class<?> screen, OrderInfo info) {
        return new Intent().setClassName("com.elrolix.customer", screen.getName()).putExtra("orderinfo", info);
    }

    /**
     * Returns only after the list has an adapter holding exactly count items, so data loaded after
     * the screen opens is in place.
     */
    private static RecyclerView rows(Activity screen, int id, int count) throws Exception {
        RecyclerView rv = screen.findViewById(id);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /**
     * Fixed values for every field except the name.
     */
    private static void fillAddress(Activity form, String name) {
        type(form, R.id.et_name, name);
        type(form, R.id.et_mobile, "13900139000");
        type(form, R.id.et_province, "江苏省");
        type(form, R.id.et_city, "南京市");
        type(form, R.id.et_county, "鼓楼区");
        type(form, R.id.et_address, "中山路1号");
    }

    /**
     * Linear search of the addresses array by string id; returns null when nothing matches, which
     * the delete check relies on.
     */
    private static JsonObject address(String id) {
        for (JsonElement a : server.state().getAsJsonArray("addresses")) {
            if (id.equals(a.getAsJsonObject().get("id").getAsString())) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * num is 1-based: period 4 is schedule index 3.
     */
    private static JsonObject period(String sn, int num) {
        return order(sn).getAsJsonArray("schedule").get(num - 1).getAsJsonObject();
    }
}
