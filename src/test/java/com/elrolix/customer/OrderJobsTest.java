/*
 * Robolectric tests that drive the order screens end to end against the stub server. Each test
 * logs in through the real login screen and opens a screen with an intent built like the app's
 * own. It then clicks views and waits, through await, for replies that arrive on IO threads,
 * before checking the UI, the next started intent and the server's live JSON. The helpers build on
 * each other: home waits for the home list, row lays out a list to reach its rows, page switches
 * order tabs, and camera and album fake the photo picker. The assertions expect eight seed orders
 * whose statuses are "1" to "8" in list order.
 */
package com.elrolix.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.elrolix.customer.models.BankInfo;
import com.elrolix.customer.models.OrderInfo;
import com.elrolix.customer.ui.home.bill.MyBillActivity;
import com.elrolix.customer.ui.home.order.ContractActivity;
import com.elrolix.customer.ui.home.order.MyOrderActivity;
import com.elrolix.customer.ui.home.order.WaitForPayActivity;
import com.elrolix.customer.ui.home.repayment.HuanKuanActivity;
import com.elrolix.customer.ui.mailadress.AddMailAdressActivity;
import com.elrolix.customer.ui.mine.PersonInfoActivity;
import com.elrolix.customer.ui.user.BindBankCardActivity;
import com.elrolix.customer.ui.user.RealNameActivity;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class OrderJobsTest extends AppTestBase {
    /**
     * Indexed by list position i, whose order has status i+1; the last two positions expect the
     * same drawables.
     */
    private static final int[] ICONS = {R.mipmap.drz, R.mipmap.dbk, R.mipmap.dfq, R.mipmap.dsh, R.mipmap.dfk, R.mipmap.dqy, R.mipmap.ywc, R.mipmap.ywc};
    private static final int[] LABELS = {R.mipmap.dai_ren_zheng, R.mipmap.dai_bang_ka, R.mipmap.dai_fen_qi, R.mipmap.dai_shen_hen,
            R.mipmap.dai_fu_kuan, R.mipmap.dai_qian_yue, R.mipmap.yi_wan_chen, R.mipmap.yi_wan_chen};

    /**
     * Waits for exactly eight cards. A different seed count makes await fail after AppTestBase's
     * ten-second limit.
     */
    private static MainActivity home() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        await(() -> list(main).getAdapter() != null && list(main).getAdapter().getItemCount() == 8);
        return main;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.mail_list);
    }

    /**
     * Robolectric's shadow records the resource a drawable came from, so cards are compared by
     * resource id, not by pixels.
     */
    private static int resId(View row, int id) {
        Drawable background = row.findViewById(id).getBackground();
        return shadowOf(background).getCreatedFromResId();
    }

    /** Home lists the orders with status icons, its buttons open their screens, the version check runs. */
    @Test
    public void homeListsOrdersAndOpensEntries() throws Exception {
        // Changed before home() so the version check that runs when the home screen opens reads
        // "1.10".
        server.state().getAsJsonObject("app").addProperty("version", "1.10");
        MainActivity main = home();
        for (int i = 0; i < 8; i++) {
            // row lays the list out again on every call, so the card at each position exists as a
            // child view.
            View card = row(list(main), i);
            assertEquals(ICONS[i], resId(card, R.id.img));
            assertEquals(LABELS[i], resId(card, R.id.img_status));
        }
        assertEquals("车险分期 沪A1234X", text(row(list(main), 0), R.id.tv_license_num));
        main.findViewById(R.id.home_btn_myinfo).performClick();
        // For a user who is not yet verified, the 个人信息 button goes to real-name verification with
        // FLAG "2". Compare personInfoShowsServerRealName, where a verified user reaches
        // PersonInfoActivity instead.
        assertEquals("2", awaitStarted(main, RealNameActivity.class).getStringExtra("FLAG"));
        main.findViewById(R.id.home_btn_order).performClick();
        awaitStarted(main, MyOrderActivity.class);
        main.findViewById(R.id.home_btn_repayment).performClick();
        awaitStarted(main, HuanKuanActivity.class);
        main.findViewById(R.id.home_btn_bill).performClick();
        awaitStarted(main, MyBillActivity.class);
        // The log lines depend on the version check's reply, which arrives asynchronously, so the
        // test waits before checking the exact message.
        await(() -> ShadowLog.getLogsForTag("abcede").stream().anyMatch(l -> l.msg.contains("customer-1.0.apk")));
        assertTrue(ShadowLog.getLogsForTag("abcede").stream().anyMatch(l -> l.msg.equals("1" + "1.10" + "1.0")));
    }

    private static OrderInfo orderOf(Intent intent) {
        return (OrderInfo) intent.getSerializableExtra("orderinfo");
    }

    /** a home card opens the screen its status needs, with the order. */
    @Test
    public void homeCardsRouteByStatus() throws Exception {
        MainActivity main = home();
        // Indexed by card position. A null entry means the card only shows a toast and starts
        // nothing: positions 3 and 6, which hold statuses 4 and 7.
        Class<?>[] screens = {RealNameActivity.class, BindBankCardActivity.class, WaitForPayActivity.class, null,
                WaitForPayActivity.class, ContractActivity.class, null, AddMailAdressActivity.class};
        for (int i = 0; i < 8; i++) {
            // awaitStarted takes the started intent off Robolectric's queue, so each pass sees
            // only its own start. For null entries, the null check proves that nothing was queued.
            row(list(main), i).performClick();
            if (screens[i] == null) {
                awaitToast(i == 3 ? "订单审，核请稍后！" : "订单已签约");
                assertEquals(null, shadowOf(main).getNextStartedActivity());
                continue;
            }
            Intent started = awaitStarted(main, screens[i]);
            assertEquals("202612010000" + (i + 1), orderOf(started).getOrder_sn());
            assertEquals(String.valueOf(i + 1), orderOf(started).getStatus());
            // Only the status 1 card adds FLAG, as "1"; every other start carries none.
            assertEquals(i == 0 ? "1" : null, started.getStringExtra("FLAG"));
        }
    }

    /** My orders' tabs switch pages, and a row opens the screen its status text needs. */
    @Test
    public void myOrderRowsRouteByStatusText() throws Exception {
        login();
        MyOrderActivity orders = open(MyOrderActivity.class);
        // Tab 0 lists all eight orders.
        RecyclerView all = page(orders, 0, 8);
        String[] labels = {"待认证", "待绑卡", "待分期", "待审核", "待付款", "已付款", "已签约", "待选地址"};
        // Differs from the home cards: on this list the 待选地址 row starts nothing, while its home
        // card opens the address form. No toast is awaited for any row that starts nothing.
        Class<?>[] screens = {RealNameActivity.class, BindBankCardActivity.class, WaitForPayActivity.class, null,
                WaitForPayActivity.class, ContractActivity.class, null, null};
        for (int i = 0; i < 8; i++) {
            assertEquals(labels[i], text(row(all, i), R.id.tv_state));
            row(all, i).performClick();
            if (screens[i] == null) {
                assertEquals(null, shadowOf(orders).getNextStartedActivity());
                continue;
            }
            Intent started = awaitStarted(orders, screens[i]);
            assertEquals("202612010000" + (i + 1), orderOf(started).getOrder_sn());
            assertEquals(i == 0 ? "1" : null, started.getStringExtra("FLAG"));
        }
        // Tab 2 is expected to hold only order 3, whose status text is 待分期.
        RecyclerView waiting = page(orders, 2, 1);
        assertEquals("2026120100003", text(row(waiting, 0), R.id.tv_order_num));
        row(waiting, 0).performClick();
        assertEquals("待分期", orderOf(awaitStarted(orders, WaitForPayActivity.class)).getStatus());
    }

    private static RecyclerView page(MyOrderActivity orders, int tab, int rows) throws Exception {
        // Child 0 of PagerSlidingTabStrip is its tab LinearLayout, with one TextView per page in
        // order. Clicking one calls setCurrentItem, which the next line confirms.
        ViewGroup strip = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(tab).performClick();
        ViewPager pager = orders.findViewById(R.id.pager);
        assertEquals(tab, pager.getCurrentItem());
        // The fragment manager can hold fragments for several pages, so the list is found through
        // the fragment whose "title" argument equals this tab's page title.
        String title = pager.getAdapter().getPageTitle(tab).toString();
        final RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (title.equals(f.getArguments().getString("title")) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.order_list);
                }
            }
            // Done only when that fragment's view exists and its adapter holds exactly rows items,
            // which means its request has finished.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == rows;
        });
        return list[0];
    }

    private static void choose(int item) throws Exception {
        // Idling before and after fetching the dialog lets bottomPopUp's dialog and its list rows
        // be built. Index 0 is 拍照, 1 is 从相册选择 and 2 is 取消.
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(Looper.getMainLooper()).idle();
        items.performItemClick(items.getChildAt(item), item, item);
    }

    private static void camera(Activity activity, View image, String picture) throws Exception {
        image.performClick();
        choose(0);
        // The capture intent carries the output URI that takeFromCamera built. Removing the file
        // name leaves the file provider's takephoto/ prefix, which must match.
        Intent capture = shadowOf(activity).getNextStartedActivity();
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.elrolix.customer.fileprovider/takephoto/", out.toString().replace(out.getLastPathSegment(), ""));
        // The test plays the camera: it copies the picture into the cache file behind that URI,
        // then returns RESULT_OK with no data, as a camera writing to EXTRA_OUTPUT would.
        Files.copy(Paths.get(picture), new File(activity.getCacheDir(), "takephoto/" + out.getLastPathSegment()).toPath());
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    private static void album(Activity activity, View image, String picture) throws Exception {
        image.performClick();
        choose(1);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery's answer is a file URI in the result intent's data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture).getAbsoluteFile())));
    }

    /**
     * Sets only the order number and status; every other field keeps its default.
     */
    private static OrderInfo orderInfo(String sn, String status) {
        OrderInfo order = new OrderInfo();
        order.setOrder_sn(sn);
        order.setStatus(status);
        return order;
    }

    private static <T extends Activity> T openWith(Class<T> screen, String sn, String status) {
        return open(screen, new Intent().putExtra("orderinfo", orderInfo(sn, status)));
    }

    private static RealNameActivity realName(String flag) {
        // Always uses order 1 with status "1". A flag of "1" goes on to bank binding, while "2"
        // just finishes (see bankAndRealNameErrorPaths).
        return open(RealNameActivity.class, new Intent().putExtra("orderinfo", orderInfo("2026120100001", "1")).putExtra("FLAG", flag));
    }

    /** both ID pictures are recognised, submit verifies the user and opens bank-card binding. */
    @Test
    public void realNameVerifiesAndOpensBinding() throws Exception {
        login();
        RealNameActivity activity = realName("1");
        // The front side goes through the camera and the back through the album, so both picture
        // paths are covered in one run.
        camera(activity, activity.findViewById(R.id.iv_idcard_zheng), "stubs/apiserver/idcard_face.jpg");
        await(() -> "张三".equals(text(activity.getWindow().getDecorView(), R.id.tv_real_nmae)));
        assertEquals("110101199001011234", text(activity.getWindow().getDecorView(), R.id.tv_id_num));
        album(activity, activity.findViewById(R.id.iv_idcard_bei), "stubs/apiserver/idcard_back.jpg");
        await(() -> "2016.01.01-2036.01.01".equals(text(activity.getWindow().getDecorView(), R.id.tv_effective_time)));
        activity.findViewById(R.id.btn_submit).performClick();
        awaitToast("实名认证成功");
        Intent started = awaitStarted(activity, BindBankCardActivity.class);
        assertEquals("2026120100001", orderOf(started).getOrder_sn());
        assertEquals("张三", started.getStringExtra("real_name"));
        assertTrue(activity.isFinishing());
        // Server effects: the first user becomes is_real 1, and order 1 moves from status 1 to 2.
        assertEquals(1, server.state().getAsJsonArray("users").get(0).getAsJsonObject().get("is_real").getAsInt());
        assertEquals(2, order("2026120100001").get("status").getAsInt());
    }

    private static BindBankCardActivity bindBankCard() throws Exception {
        login();
        BindBankCardActivity activity = openWith(BindBankCardActivity.class, "2026120100002", "2");
        Spinner banks = activity.findViewById(R.id.spinner_bank);
        // Four spinner entries: the 请选择 placeholder plus three banks.
        await(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 4);
        return activity;
    }

    /** the bank spinner comes from the server, submit binds the card and opens the plan. */
    @Test
    public void bindBankCardOpensPlan() throws Exception {
        BindBankCardActivity activity = bindBankCard();
        Spinner banks = activity.findViewById(R.id.spinner_bank);
        String[] names = {"请选择", "中国工商银行", "中国建设银行", "招商银行"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((BankInfo.BankListBean) banks.getItemAtPosition(i)).getBankName());
        }
        // Spinner position 2 is expected to be stored as bank_id "2" for this seed.
        banks.setSelection(2);
        // Idling lets the spinner's selection reach the screen before submit reads it.
        shadowOf(Looper.getMainLooper()).idle();
        type(activity, R.id.et_bank_num, "6217000010001234567");
        activity.findViewById(R.id.btn_submit).performClick();
        awaitToast("绑定银行卡成功");
        Intent started = awaitStarted(activity, WaitForPayActivity.class);
        assertEquals("2026120100002", orderOf(started).getOrder_sn());
        assertEquals("3", orderOf(started).getStatus());
        assertEquals(3, order("2026120100002").get("status").getAsInt());
        JsonObject card = server.state().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("bank_card");
        assertEquals("2", card.get("bank_id").getAsString());

        // Without an order extra, binding is expected to finish the screen and start nothing.
        BindBankCardActivity alone = open(BindBankCardActivity.class);
        Spinner aloneBanks = alone.findViewById(R.id.spinner_bank);
        await(() -> aloneBanks.getAdapter() != null && aloneBanks.getAdapter().getCount() == 4);
        aloneBanks.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        type(alone, R.id.et_bank_num, "6217000010001234567");
        alone.findViewById(R.id.btn_submit).performClick();
        await(alone::isFinishing);
        assertNull(shadowOf(alone).getNextStartedActivity());
    }

    /**
     * Replays a whole drag, start, change, then release, because the tests expect the snapped
     * value only after onStopTrackingTouch.
     */
    private static void release(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    private static void awaitPlan(Activity activity, String first, String month, String money) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Waits on the two amounts that change most, then checks the total once they match.
        await(() -> first.equals(text(root, R.id.tv_first_pay)) && month.equals(text(root, R.id.tv_repay_month)));
        assertEquals(money, text(root, R.id.tv_money));
    }

    /** the plan is computed, the bars recalculate it, and submit needs real-name verification. */
    @Test
    public void instalmentPlanRecalculatesAndSubmits() throws Exception {
        login();
        WaitForPayActivity activity = openWith(WaitForPayActivity.class, "2026120100003", "3");
        // In every expected row, tv_money equals first payment plus fee plus deposit. For example,
        // 600.00 + 120.00 + 300.00 = 1020.00, and with a first payment of 1200.00 it is 1620.00.
        awaitPlan(activity, "600.00", "572.40", "1020.00");
        assertEquals("120.00", text(activity.getWindow().getDecorView(), R.id.tv_fee));
        assertEquals("300.00", text(activity.getWindow().getDecorView(), R.id.tv_deposit));
        SeekBar first = activity.findViewById(R.id.seekbar_self);
        SeekBar periods = activity.findViewById(R.id.seekbar_pds);
        // Progress 17 snaps to 20, which doubles the first payment from 600.00 to 1200.00.
        release(first, 17);
        awaitPlan(activity, "1200.00", "508.80", "1620.00");
        assertEquals(20, first.getProgress());
        // 63 snaps to 60; only the monthly amount changes.
        release(periods, 63);
        awaitPlan(activity, "1200.00", "428.80", "1620.00");
        assertEquals(60, periods.getProgress());
        // The user is not verified yet, so submitting leads to real-name verification with FLAG
        // "1" instead of sending the plan.
        activity.findViewById(R.id.btn_fen_qi).performClick();
        Intent started = awaitStarted(activity, RealNameActivity.class);
        assertEquals("1", started.getStringExtra("FLAG"));
        assertEquals("2026120100003", orderOf(started).getOrder_sn());
        server.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("is_real", 1);
        // Both the server record and the app's local flag are set before the second submit.
        UserUtil.setIsReal();
        activity.findViewById(R.id.btn_fen_qi).performClick();
        awaitToast("分期方案提交成功!");
        assertTrue(activity.isFinishing());
        JsonObject plan = order("2026120100003").getAsJsonObject("plan");
        assertEquals(4, order("2026120100003").get("status").getAsInt());
        assertEquals(2, plan.get("first_rate").getAsInt());
        // The stored values follow the bars: 20 gives first_rate 2, and 60 gives period 12,
        // matching 60/10 + 6.
        assertEquals(12, plan.get("period").getAsInt());
    }

    /** Rule: the first-payment bar snaps to 0/10/20 and the periods bar to tens (+6 periods), each recalculating. */
    @Test
    public void seekBarsSnap() throws Exception {
        login();
        WaitForPayActivity activity = openWith(WaitForPayActivity.class, "2026120100003", "3");
        awaitPlan(activity, "600.00", "572.40", "1020.00");
        SeekBar first = activity.findViewById(R.id.seekbar_self);
        SeekBar periods = activity.findViewById(R.id.seekbar_pds);
        // Each row holds the progress set, the snapped progress, the first payment, the monthly
        // amount and the total. Values snap to the nearest ten with a 5 rounding up: 4→0, 14→10,
        // 15→20, 5→10, 45→50, 44→40.
        String[][] steps = {{"4", "0", "0.00", "636.00", "420.00"}, {"14", "10", "600.00", "572.40", "1020.00"},
                {"15", "20", "1200.00", "508.80", "1620.00"}, {"5", "10", "600.00", "572.40", "1020.00"},
                {"4", "0", "600.00", "932.40", "1020.00"}, {"45", "50", "600.00", "523.31", "1020.00"},
                {"44", "40", "600.00", "572.40", "1020.00"}, {"100", "100", "600.00", "369.90", "1020.00"}};
        for (int i = 0; i < steps.length; i++) {
            // Rows run in order and keep their state: the period rows start with the first payment
            // left at 10 (600.00) by row 3.
            SeekBar bar = i < 4 ? first : periods;
            release(bar, Integer.parseInt(steps[i][0]));
            assertEquals(Integer.parseInt(steps[i][1]), bar.getProgress());
            awaitPlan(activity, steps[i][2], steps[i][3], steps[i][4]);
        }
    }

    /** a verified user's 个人信息 opens personal info with the server's name and card number. */
    @Test
    public void personInfoShowsServerRealName() throws Exception {
        JsonObject user = server.state().getAsJsonArray("users").get(0).getAsJsonObject();
        user.addProperty("is_real", 1);
        user.getAsJsonObject("real_auth").addProperty("real_name", "张三");
        user.getAsJsonObject("real_auth").addProperty("card_no", "110101199001011234");
        MainActivity main = home();
        // Setting the local flag after login makes 个人信息 open PersonInfoActivity instead of
        // real-name verification.
        UserUtil.setIsReal();
        main.findViewById(R.id.home_btn_myinfo).performClick();
        // Robolectric only records started activities, so the test launches PersonInfoActivity
        // itself with the recorded intent.
        PersonInfoActivity info = open(PersonInfoActivity.class, awaitStarted(main, PersonInfoActivity.class));
        await(() -> "张三".equals(text(info.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals("110101199001011234", text(info.getWindow().getDecorView(), R.id.tv_card_num));
    }

    /** the demo's 拍照 button opens the popup and the picked photo shows in the image view. */
    @Test
    public void photoDemoShowsPickedPhoto() throws Exception {
        TestActivity activity = open(TestActivity.class);
        // Child 1 of the demo's layout is the button that opens the photo popup.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        album(activity, layout.getChildAt(1), "stubs/apiserver/idcard_face.jpg");
        ImageView img = activity.findViewById(R.id.img);
        await(() -> {
            // idleFor moves the main looper's clock forward, so a delayed image load can finish.
            // The decoded picture is expected to be 320 by 200.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth() == 320;
        });
        assertEquals(200, ((BitmapDrawable) img.getDrawable()).getBitmap().getHeight());
    }

    /** Rules: no bank chosen, an unknown ID picture, and FLAG "2" finishing without binding. */
    @Test
    public void bankAndRealNameErrorPaths() throws Exception {
        BindBankCardActivity bind = bindBankCard();
        type(bind, R.id.et_bank_num, "6217000010001234567");
        // With no bank chosen the spinner stays on the placeholder, so submit is refused and order
        // 2 stays at status 2.
        bind.findViewById(R.id.btn_submit).performClick();
        awaitToast("请先选择银行");
        assertEquals(2, order("2026120100002").get("status").getAsInt());
        RealNameActivity activity = realName("2");
        View root = activity.getWindow().getDecorView();
        // A picture that is not an ID card is refused and both fields stay empty. Picking the real
        // front picture afterwards fills them.
        album(activity, activity.findViewById(R.id.iv_idcard_zheng), "stubs/apiserver/alipay.png");
        awaitToast("无法识别身份证，请重新拍摄");
        assertEquals("", text(root, R.id.tv_real_nmae));
        assertEquals("", text(root, R.id.tv_id_num));
        album(activity, activity.findViewById(R.id.iv_idcard_zheng), "stubs/apiserver/idcard_face.jpg");
        await(() -> "张三".equals(text(root, R.id.tv_real_nmae)));
        album(activity, activity.findViewById(R.id.iv_idcard_bei), "stubs/apiserver/idcard_back.jpg");
        await(() -> !text(root, R.id.tv_effective_time).isEmpty());
        activity.findViewById(R.id.btn_submit).performClick();
        awaitToast("实名认证成功");
        assertTrue(activity.isFinishing());
        // With FLAG "2", success only finishes the screen: binding is not started and order 1
        // keeps status 2.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(2, order("2026120100001").get("status").getAsInt());
    }
}
