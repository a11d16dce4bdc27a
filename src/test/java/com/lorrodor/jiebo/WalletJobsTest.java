/*
 * Robolectric tests of the wallet: balance top-ups with coupons paid by member points, balance
 * history, coupons, month cards and invoices. Each test drives the screens and then checks the
 * server snapshot for its own phone number. Most steps use PayJobsTest's static helpers to open
 * screens, find dialogs and pay. The helpers at the end add coupon claims, a paid parking, a first
 * month card, month payments and reading list rows. Tests that spend from the balance first call
 * topUp and set the pay password to 123456, because a balance payment ends with that password
 * typed on the keypad. From the assertions, each topUp credits 100, a 20-minute parking costs 5
 * and the month card costs 80 a month.
 */
package com.lorrodor.jiebo;

import static com.lorrodor.jiebo.PayJobsTest.click;
import static com.lorrodor.jiebo.PayJobsTest.dialogWith;
import static com.lorrodor.jiebo.PayJobsTest.idle;
import static com.lorrodor.jiebo.PayJobsTest.keypad;
import static com.lorrodor.jiebo.PayJobsTest.layout;
import static com.lorrodor.jiebo.PayJobsTest.msg;
import static com.lorrodor.jiebo.PayJobsTest.myBag;
import static com.lorrodor.jiebo.PayJobsTest.next;
import static com.lorrodor.jiebo.PayJobsTest.open;
import static com.lorrodor.jiebo.PayJobsTest.payWith;
import static com.lorrodor.jiebo.PayJobsTest.pwdWindow;
import static com.lorrodor.jiebo.PayJobsTest.setPayPwd;
import static com.lorrodor.jiebo.PayJobsTest.text;
import static com.lorrodor.jiebo.PayJobsTest.topUp;
import static com.lorrodor.jiebo.PayJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorrodor.jiebo.bean.MonthCardListBean;
import com.lorrodor.jiebo.bean.UseableParkBean;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.service.impl.HomeServiceImpl;
import com.lorrodor.jiebo.ui.activity.AddBanlance;
import com.lorrodor.jiebo.ui.activity.AddBanlanceDetail;
import com.lorrodor.jiebo.ui.activity.AddMonthCard;
import com.lorrodor.jiebo.ui.activity.AddMonthCardTime;
import com.lorrodor.jiebo.ui.activity.CouponDetail;
import com.lorrodor.jiebo.ui.activity.GetInvoiceActivity;
import com.lorrodor.jiebo.ui.activity.HistoryDetail;
import com.lorrodor.jiebo.ui.activity.InvoiceHistory;
import com.lorrodor.jiebo.ui.activity.InvoiceNotes;
import com.lorrodor.jiebo.ui.activity.InvoiceNoticeWebActivity;
import com.lorrodor.jiebo.ui.activity.MonthCardActivity;
import com.lorrodor.jiebo.ui.activity.MonthCardDetail;
import com.lorrodor.jiebo.ui.activity.MonthCardListByCar;
import com.lorrodor.jiebo.ui.activity.MonthCardPayDetail;
import com.lorrodor.jiebo.ui.activity.MyBag;
import com.lorrodor.jiebo.ui.activity.MyCouponActivity;
import com.lorrodor.jiebo.ui.activity.ParkInvoice;
import com.lorrodor.jiebo.ui.activity.ParkInvoice_next;
import com.lorrodor.jiebo.ui.activity.ParkingPay;
import com.lorrodor.jiebo.ui.activity.SelectPark;
import com.lorrodor.jiebo.ui.activity.SettingNewPaypwd;
import com.lorrodor.jiebo.ui.activity.SettingNopwdPay;
import com.lorrodor.jiebo.ui.activity.myInvoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;

/** Top up, balance history, wallet, month cards, coupons and invoices. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @Test
    public void walletShowsTheAccountAndOpensItsParts() throws Exception {
        String phone = "13900060101";
        user(phone);
        // Coupon 101 is claimed first, so the wallet shows 1张 beside a 0.0 balance and no month
        // cards.
        claim("101");
        MyBag bag = myBag();
        assertEquals("我的钱包", text(bag, R.id.txt_title));
        assertEquals("0.0元", text(bag, R.id.txt_mybanlance));
        assertEquals("1张", text(bag, R.id.txt_mycoupon));
        assertEquals("0张", text(bag, R.id.txt_mymonthcard));
        // rows and screens are parallel arrays: row i must start screens[i]. For example,
        // ll_link_paypsw opens SettingNewPaypwd.
        int[] rows = {R.id.ll_link_banlance, R.id.ll_link_monthcard, R.id.ll_link_hui, R.id.ll_link_getinvoice,
                R.id.ll_link_paysetting, R.id.ll_link_paypsw};
        Class<?>[] screens = {AddBanlance.class, MonthCardActivity.class, MyCouponActivity.class, myInvoiceActivity.class,
                SettingNopwdPay.class, SettingNewPaypwd.class};
        for (int i = 0; i < rows.length; i++) {
            click(bag, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(bag).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void topUpWithCouponByMemberPoints() throws Exception {
        String phone = "13900060102";
        user(phone);
        claim("102"); // 满50减5 top-up coupon
        AddBanlance add = (AddBanlance) open(myBag(), R.id.ll_link_banlance);
        // Waits for the initial 0.00 before typing, so the update caused by the amount is not
        // mistaken for the screen's first fill.
        Backend.until(() -> text(add, R.id.txt_shouldpay).equals("0.00"));
        ((EditText) add.findViewById(R.id.et_month)).setText("100");
        Backend.until(() -> text(add, R.id.txt_shouldpay).equals("100.00"));
        click(add, R.id.ll_use_coupon);
        Dialog coupons = dialogWith(R.id.rv_hui);
        RecyclerView rv = coupons.findViewById(R.id.rv_hui);
        // The list is laid out so it creates child views; child 0 is then the single claimed
        // coupon.
        layout(rv);
        rv.getChildAt(0).findViewById(R.id.cb_select).performClick();
        coupons.findViewById(R.id.txt_done).performClick();
        // The 满50减5 coupon on a 100 top-up shows -5.0元 and leaves 100 - 5 = 95.00 to pay.
        assertEquals("-5.0元", text(add, R.id.txt_coupon));
        assertEquals("95.00", text(add, R.id.txt_shouldpay));
        click(add, R.id.txt_pay);
        Dialog payWindow = dialogWith(R.id.ll_huiyuan);
        assertEquals("95.0元", ((TextView) payWindow.findViewById(R.id.txt_price)).getText().toString());
        // Member points are chosen as the payment method. The member login dialog that follows
        // takes this account's phone and password.
        payWindow.findViewById(R.id.ll_huiyuan).performClick();
        payWindow.findViewById(R.id.txt_pay).performClick();
        Dialog member = dialogWith(R.id.et_name);
        ((EditText) member.findViewById(R.id.et_name)).setText(phone);
        ((EditText) member.findViewById(R.id.et_pwd)).setText("abc123");
        member.findViewById(R.id.txt_huiyuan_sure).performClick();
        assertEquals("余额充值成功", msg(dialogWith(R.id.txt_msg)));
        JSONObject me = Backend.SERVER.snapshot(phone);
        // The full 100 is credited even though only 95 was paid, because the coupon covers the
        // difference.
        assertEquals(100.0, me.getDoubleValue("Balance"), 0);
        assertEquals(110 - 95 + 20, me.getIntValue("Score")); // register + car, minus 95 points, plus the first top-up task
        assertTrue(me.getJSONArray("Coupons").getJSONObject(0).getBooleanValue("Used"));
        Backend.until(() -> text(add, R.id.txt_mybanlance).equals("100.0"));
        // Row 0 on the first page of the balance detail records the same top-up: 95 paid and +100
        // credited.
        RecyclerView topUps = page(open(add, R.id.txt_link_detail), R.id.viewpager, 0, R.id.rv_message);
        assertEquals("实付:95元", rowText(topUps, 0, R.id.text_price));
        assertEquals("+100", rowText(topUps, 0, R.id.text_addprice));
    }

    @Test
    public void topUpRules() throws Exception {
        String phone = "13900060103";
        user(phone);
        AddBanlance add = (AddBanlance) open(myBag(), R.id.ll_link_banlance);
        Backend.until(() -> text(add, R.id.txt_shouldpay).equals("0.00"));
        click(add, R.id.txt_pay);
        // An empty amount is refused in the app with 请输入金额.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_month)).setText("27.5");
        // Decimals are accepted and shown with two places: 27.5 becomes 27.50.
        Backend.until(() -> text(add, R.id.txt_shouldpay).equals("27.50"));
        ((EditText) add.findViewById(R.id.et_month)).setText("2000");
        // Amounts above 1000 are capped in the field itself: typing 2000 leaves 1000, which then
        // becomes the amount to pay.
        assertEquals("1000", ((EditText) add.findViewById(R.id.et_month)).getText().toString());
        Backend.until(() -> text(add, R.id.txt_shouldpay).equals("1000.00"));
        click(add, R.id.ll_use_coupon);
        // With no coupons, a plain message dialog shows 没有可用优惠券 in android.R.id.message instead of
        // the coupon list.
        assertEquals("没有可用优惠券", ((TextView) dialogWith(android.R.id.message).findViewById(android.R.id.message)).getText().toString());
        click(add, R.id.txt_pay);
        Dialog payWindow = dialogWith(R.id.ll_huiyuan);
        assertEquals(View.GONE, payWindow.findViewById(R.id.ll_yue).getVisibility()); // no top-up from the balance
        payWindow.findViewById(R.id.ll_huiyuan).performClick();
        payWindow.findViewById(R.id.txt_pay).performClick();
        Dialog member = dialogWith(R.id.et_name);
        member.findViewById(R.id.txt_huiyuan_sure).performClick();
        // An empty member login is refused in the app. A wrong password is refused by the server,
        // and the balance stays 0.0.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        ((EditText) member.findViewById(R.id.et_name)).setText(phone);
        ((EditText) member.findViewById(R.id.et_pwd)).setText("wrong1");
        member.findViewById(R.id.txt_huiyuan_sure).performClick();
        assertEquals("会员账号或密码错误", msg(dialogWith(R.id.txt_msg)));
        assertEquals(0.0, Backend.SERVER.snapshot(phone).getDoubleValue("Balance"), 0);
    }

    @Test
    public void balanceHistoryListsTopUpsAndSpending() throws Exception {
        // user(phone) also returns the plate of the car registered for the account, which
        // parkAndPay then uses.
        String phone = "13900060104", plate = user(phone);
        topUp(phone);
        parkAndPay(plate);
        AddBanlanceDetail detail = (AddBanlanceDetail) open(open(myBag(), R.id.ll_link_banlance), R.id.txt_link_detail);
        assertEquals("余额明细", text(detail, R.id.addblance_title));
        // 100 topped up minus 5 for the parking leaves 95.0.
        assertEquals("95.0", text(detail, R.id.txt_mybanlance));
        TabLayout tabs = detail.findViewById(R.id.tablayout);
        assertEquals("余额充值", tabs.getTabAt(0).getText().toString());
        RecyclerView topUps = page(detail, R.id.viewpager, 0, R.id.rv_message);
        assertEquals("会员积分", rowText(topUps, 0, R.id.text_paytype));
        assertEquals("+100", rowText(topUps, 0, R.id.text_addprice));
        // The second tab lists spending, where the parking fee appears as a 停车缴费 row of -5.
        tabs.getTabAt(1).select();
        RecyclerView spent = page(detail, R.id.viewpager, 1, R.id.rv_message);
        assertEquals("停车缴费", rowText(spent, 0, R.id.text_type));
        assertEquals("-5", rowText(spent, 0, R.id.text_addprice));
    }

    @Test
    public void myCouponsByStatusAndDetail() throws Exception {
        user("13900060105");
        claim("101");
        claim("102");
        MyCouponActivity mine = (MyCouponActivity) open(myBag(), R.id.ll_link_hui);
        TabLayout tabs = mine.findViewById(R.id.tabs);
        // Four status tabs; index 1 is 未使用 (unused) and index 0 lists every coupon.
        assertEquals(4, tabs.getTabCount());
        assertEquals("未使用", tabs.getTabAt(1).getText().toString());
        RecyclerView all = page(mine, R.id.vp, 0, R.id.rv_mycoupon);
        assertEquals(2, all.getAdapter().getItemCount());
        // Row 0 is the 满50减5 coupon at 天一广场停车场, the one claimed as 102.
        assertEquals("天一广场停车场满50减5", rowText(all, 0, R.id.txt_requirewhere));
        // Row 1 is the other coupon: 3.0 off from 10.0. Clicking it opens CouponDetail.
        all.getChildAt(1).performClick();
        CouponDetail detail = (CouponDetail) next(mine);
        assertEquals("3.0元", text(detail, R.id.txt_cut));
        assertEquals("满10.0元可用", text(detail, R.id.txt_full));
        tabs.getTabAt(1).select();
        assertEquals(2, page(mine, R.id.vp, 1, R.id.rv_mycoupon).getAdapter().getItemCount()); // status 0: unused
    }

    @Test
    public void openMonthCardPaidFromBalance() throws Exception {
        String phone = "13900060106", plate = user(phone);
        topUp(phone);
        setPayPwd("123456");
        openCard(plate);
        // Opening the card shows a toast saying the card appears after a refresh, rather than
        // showing the card at once.
        assertEquals("已充值成功，请于30秒后刷新，显示最新的月卡信息", ShadowToast.getTextOfLatestToast());
        JSONObject me = Backend.SERVER.snapshot(phone);
        JSONObject card = me.getJSONArray("Cards").getJSONObject(0);
        assertEquals("东部新城停车场", card.getString("ParkName"));
        assertEquals(plate, card.getString("LicensePlate"));
        // 100 topped up minus 80 for one month leaves 20.0.
        assertEquals(20.0, me.getDoubleValue("Balance"), 0);
    }

    @Test
    public void monthCardRules() throws Exception {
        user("13900060111");
        AddMonthCard add = Robolectric.buildActivity(AddMonthCard.class).setup().get();
        click(add, R.id.txt_sure);
        // An empty month card form is refused with 请填写信息.
        assertEquals("请填写信息", ShadowToast.getTextOfLatestToast());
        MonthCardListBean bean = new MonthCardListBean();
        bean.setCardID("1_0"); // a card for a car the user does not have
        AddMonthCardTime time = Robolectric.buildActivity(AddMonthCardTime.class,
                new Intent().putExtra("MonthCardListBean", bean)).setup().get();
        click(time, R.id.txt_pay);
        // Paying with no month count chosen is refused in the app with 请选择时间.
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        click(time, R.id.txt_card_one);
        // Picking one month sends card 1_0 to the server, which answers that the car does not
        // exist; the app prefixes that reply with 出错了.
        Backend.until(() -> "出错了:车辆不存在".equals(ShadowToast.getTextOfLatestToast()));
        SelectPark select = Robolectric.buildActivity(SelectPark.class).setup().get();
        RecyclerView parks = select.findViewById(R.id.rv_park);
        // The park picker lists three parks. Tapping row 1 finishes the screen and returns that
        // park, whose ParkID is 2, as the result.
        Backend.until(() -> parks.getAdapter().getItemCount() == 3);
        layout(parks);
        parks.getChildAt(1).performClick();
        assertTrue(select.isFinishing());
        assertEquals("2", ((UseableParkBean) shadowOf(select).getResultIntent()
                .getSerializableExtra("UseableParkBean")).getParkID());
    }

    @Test
    public void monthCardsListDetailRenewAndRecords() throws Exception {
        String donor = "13900060107", phone = "13900060108";
        Backend.signUp(donor); // a second member account whose points top up this user's balance
        String plate = user(phone);
        topUp(phone);
        // Two top-ups, one of them paid with the donor's points, give a balance of 200.
        topUp(donor);
        setPayPwd("123456");
        openCard(plate);
        MonthCardActivity cards = (MonthCardActivity) open(myBag(), R.id.ll_link_monthcard);
        RecyclerView rv = cards.findViewById(R.id.rv);
        Backend.until(() -> rv.getAdapter().getItemCount() == 1);
        layout(rv);
        assertEquals(plate, rowText(rv, 0, R.id.txt_carnum));
        // The car's month-card button opens the list of cards for that plate.
        rv.getChildAt(0).findViewById(R.id.txt_car_monthcard).performClick();
        MonthCardListByCar list = (MonthCardListByCar) next(cards);
        assertEquals(plate, text(list, R.id.txt_car));
        RecyclerView rv2 = list.findViewById(R.id.rv);
        Backend.until(() -> rv2.getAdapter().getItemCount() == 1);
        layout(rv2);
        assertEquals("东部新城停车场", rowText(rv2, 0, R.id.txt_parkname));
        assertEquals("80.0元/月", rowText(rv2, 0, R.id.txt_price));
        rv2.getChildAt(0).performClick();
        MonthCardDetail detail = (MonthCardDetail) next(list);
        // The pattern accepts 29, 30 or 31, so the check passes whatever the current month's
        // length.
        assertTrue(text(detail, R.id.txt_date).matches("剩余(29|30|31)天"));
        AddMonthCardTime renew = (AddMonthCardTime) open(detail, R.id.txt_link_addmonthcardtime);
        // The end time is read before renewing, so the renewal can be checked as exactly one month
        // added to it.
        String end = Backend.SERVER.snapshot(phone).getJSONArray("Cards").getJSONObject(0).getString("EndTime");
        payMonths(renew, R.id.txt_card_one, "80.0");
        Backend.until(renew::isFinishing);
        assertTrue(detail.isFinishing()); // the stale detail closes too
        JSONObject me = Backend.SERVER.snapshot(phone);
        // The server's EndTime strings are parsed with LocalDateTime.parse; the new end is the old
        // end plus one calendar month, not one month from today.
        assertEquals(LocalDateTime.parse(end).plusMonths(1), LocalDateTime.parse(me.getJSONArray("Cards").getJSONObject(0).getString("EndTime")));
        // 200 minus 80 for opening and 80 for the renewal leaves 40.
        assertEquals(200 - 80 - 80, me.getDoubleValue("Balance"), 0);
        cards.findViewById(R.id.txt_other).performClick(); // "充值明细"
        MonthCardPayDetail records = (MonthCardPayDetail) next(cards);
        RecyclerView rv3 = records.findViewById(R.id.rv_monthcardpaydetail);
        // The adapter can still be null before the records arrive, hence the null check. The two
        // rows are the opening and the renewal, and row 0 is the renewal.
        Backend.until(() -> rv3.getAdapter() != null && rv3.getAdapter().getItemCount() == 2);
        layout(rv3);
        assertEquals("东部新城停车场月卡续费1个月", rowText(rv3, 0, R.id.txt_title));
        assertEquals("80.0元", rowText(rv3, 0, R.id.txt_price));
    }

    @Test
    public void invoiceForAPaidParking() throws Exception {
        String phone = "13900060109", plate = user(phone);
        topUp(phone);
        parkAndPay(plate);
        // The car leaves before invoicing, so the paid parking appears in the invoice list.
        Backend.SERVER.leave(plate);
        myInvoiceActivity invoices = (myInvoiceActivity) open(myBag(), R.id.ll_link_getinvoice);
        ParkInvoice pick = (ParkInvoice) open(invoices, R.id.parkstop);
        assertEquals("停车开票", text(pick, R.id.txt_title));
        RecyclerView rv = pick.findViewById(R.id.rv_myinvoice);
        Backend.until(() -> rv.getAdapter().getItemCount() == 1);
        layout(rv);
        assertEquals("天一广场停车场", rowText(rv, 0, R.id.text_name));
        assertEquals(plate, rowText(rv, 0, R.id.text_plate));
        // Checking the row adds its 5 yuan to the order total, which the form then shows as 5元.
        rv.getChildAt(0).findViewById(R.id.item_check).performClick();
        assertEquals("5", text(pick, R.id.text_order_money));
        ParkInvoice_next form = (ParkInvoice_next) open(pick, R.id.btn_next);
        assertEquals("5元", text(form, R.id.text_money));
        fill(form, R.id.edit_head, "宁波某某科技有限公司", R.id.edit_TaxNumber, "91330200MA2XXXXXXX", R.id.edit_username, "张三",
                R.id.edit_phone, "13900060109", R.id.edit_email, "a@b.example");
        click(form, R.id.sumbit);
        Backend.until(form::isFinishing);
        assertEquals("开票申请已提交", ShadowToast.getTextOfLatestToast());
        JSONObject bill = Backend.SERVER.snapshot(phone).getJSONArray("Invoices").getJSONObject(0);
        assertEquals("宁波某某科技有限公司", bill.getString("Header"));
        // The default electronic invoice is stored as InvoiceType 1 with the 5-yuan total, and
        // history lists it as 电子发票.
        assertEquals(1, bill.getIntValue("InvoiceType"));
        assertEquals(5, bill.getIntValue("Price"));
        InvoiceHistory history = (InvoiceHistory) open(invoices, R.id.history);
        RecyclerView rv2 = history.findViewById(R.id.rv_invoicehistory);
        Backend.until(() -> rv2.getAdapter().getItemCount() == 1);
        layout(rv2);
        assertEquals("电子发票", rowText(rv2, 0, R.id.text_1));
        // A newly submitted request is listed as 待审核.
        assertEquals("待审核", rowText(rv2, 0, R.id.text_state));
        rv2.getChildAt(0).findViewById(R.id.cardView).performClick();
        HistoryDetail detail = (HistoryDetail) next(history);
        Backend.until(() -> text(detail, R.id.txt_title).equals("电子发票详情"));
        assertEquals("91330200MA2XXXXXXX", text(detail, R.id.text_taxnumber));
        // The detail sums up one invoice holding one parking order; card_5 opens the list of those
        // orders.
        assertEquals("1张发票,含1个停车订单", text(detail, R.id.text_orderList));
        detail.findViewById(R.id.card_5).performClick();
        Activity orders = next(detail);
        RecyclerView rv3 = orders.findViewById(R.id.rv_myinvoice);
        layout(rv3);
        assertEquals(plate, rowText(rv3, 0, R.id.text_plate));
    }

    @Test
    public void invoiceRules() throws Exception {
        user("13900060110");
        myInvoiceActivity invoices = (myInvoiceActivity) open(myBag(), R.id.ll_link_getinvoice);
        ParkInvoice pick = (ParkInvoice) open(invoices, R.id.monthcard);
        assertEquals("月卡开票", text(pick, R.id.txt_title));
        // A month-card invoice with no cards totals 0, and the next button stays disabled.
        Backend.until(() -> text(pick, R.id.text_order_money).equals("0"));
        assertFalse(pick.findViewById(R.id.btn_next).isEnabled()); // nothing to invoice
        // The form is opened directly with orderId and summoney extras, so its checks can run
        // without a real order.
        ParkInvoice_next form = Robolectric.buildActivity(ParkInvoice_next.class,
                new Intent().putExtra("orderId", "1").putExtra("summoney", "10")).setup().get();
        click(form, R.id.sumbit);
        // Checks run in order: all fields filled, then the tax number, then (for a paper invoice)
        // the address. Each toast appears only once the earlier rule passes.
        assertEquals("请填写完整信息!", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.edit_head, "某公司", R.id.edit_username, "张三", R.id.edit_phone, "13900060110", R.id.edit_email, "a@b.example");
        click(form, R.id.sumbit);
        assertEquals("请填识别号!", ShadowToast.getTextOfLatestToast());
        ((TabLayout) form.findViewById(R.id.tabs)).getTabAt(1).select(); // paper invoice: an address is needed
        assertEquals(View.VISIBLE, form.findViewById(R.id.lin_address).getVisibility());
        fill(form, R.id.edit_TaxNumber, "91330200MA2XXXXXXX");
        click(form, R.id.sumbit);
        assertEquals("请填写地址!", ShadowToast.getTextOfLatestToast());
        click(form, R.id.lin_PCR); // PickCreator: province and city wheels
        ArrayList<View> ok = new ArrayList<>();
        // The picker's confirm button is found by its text 确定, and the first match is clicked; the
        // chosen province and city then fill text_PCR.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertFalse(text(form, R.id.text_PCR).isEmpty());
        InvoiceNoticeWebActivity notice = (InvoiceNoticeWebActivity) open(invoices, R.id.notice);
        // The invoice notice loads a page bundled in the assets, not a remote URL.
        assertEquals("file:///android_asset/web/invoice.html", shadowOf((WebView) notice.findViewById(R.id.web)).getLastLoadedUrl());
        GetInvoiceActivity get = Robolectric.buildActivity(GetInvoiceActivity.class).setup().get();
        assertEquals("开发票", text(get, R.id.txt_title));
        click(get, R.id.txt_submit);
        // Submitting an empty GetInvoiceActivity gives a general error; txt_other opens the
        // invoice records.
        assertEquals("出状况了,请检查您填入的信息", ShadowToast.getTextOfLatestToast());
        get.findViewById(R.id.txt_other).performClick(); // "开票记录"
        assertTrue(next(get) instanceof InvoiceNotes);
    }

    // ---- helpers ----

    /** Claims a park coupon the way the home screen's coupon list does. */
    static void claim(String sysCouponId) throws Exception {
        // Uses the signed-in user's token from DatabaseManager, so user(...) must run first. The
        // request is run with execute() before the test goes on.
        new HomeServiceImpl().userReceiveCoupon(DatabaseManager.getInstance().getToken(), sysCouponId, "1").execute();
    }

    /** The car enters park 1, parks 20 minutes and its 5 yuan are paid from the balance. */
    static void parkAndPay(String plate) throws Exception {
        // Sets the pay password, because the balance payment below ends by typing it on the
        // keypad.
        setPayPwd("123456");
        Backend.SERVER.enter(plate, "1");
        // Moves the server clock 20 minutes on, which, per the other tests, makes the fee 5 yuan.
        Backend.SERVER.advance(Duration.ofMinutes(20));
        ParkingPay pay = PayJobsTest.parkingPay();
        payWith(pay, R.id.ll_yue);
        keypad(pwdWindow(), "123456");
        // Reads the screen started after a successful payment, which also clears it from the
        // started-activity queue.
        next(pay);
    }

    /** Opens a first month card at 东部新城停车场 (80 a month) for the car, through MonthCardActivity and AddMonthCard. */
    static void openCard(String plate) throws Exception {
        MonthCardActivity cards = (MonthCardActivity) open(myBag(), R.id.ll_link_monthcard);
        AddMonthCard add = (AddMonthCard) open(cards, R.id.txt_addfooter);
        // Focusing the park field brings up the park list that is read below.
        add.findViewById(R.id.et_link_selecepark).requestFocus();
        RecyclerView parks = add.findViewById(R.id.rv_mypark);
        Backend.until(() -> parks.getAdapter().getItemCount() == 3);
        layout(parks);
        // Row 2 must be 东部新城停车场; picking it fills in that park's phone number.
        assertEquals("东部新城停车场", rowText(parks, 2, R.id.txt_parkname));
        parks.getChildAt(2).performClick();
        assertEquals("0574-87000004", text(add, R.id.et_connect));
        click(add, R.id.txt_carnum);
        // Finishing the plate picker with its default choice selects the user's car, as the next
        // assertion checks.
        dialogWith(R.id.tv_finish).findViewById(R.id.tv_finish).performClick();
        assertEquals(plate, text(add, R.id.txt_carnum));
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900060000");
        AddMonthCardTime time = (AddMonthCardTime) open(add, R.id.txt_sure);
        payMonths(time, R.id.txt_card_one, "80.0");
        // AddMonthCardTime finishes itself once the payment succeeds, so waiting for that marks
        // the card as opened.
        Backend.until(time::isFinishing);
    }

    /** Picks a month count on AddMonthCardTime and pays the shown price from the balance. */
    static void payMonths(AddMonthCardTime time, int card, String price) {
        // Clicks the month option, waits for the server-priced total, pays from the balance and
        // types the 123456 password.
        click(time, card);
        Backend.until(() -> text(time, R.id.txt_shouldpay).equals(price));
        payWith(time, R.id.ll_yue);
        keypad(pwdWindow(), "123456");
    }

    /** The list on a pager's page once it holds rows (the pager's fragments go by "android:switcher:<id>:<index>"). */
    static RecyclerView page(Activity a, int pager, int index, int list) {
        ViewPager vp = a.findViewById(pager);
        // The page is selected and the looper run so the pager creates that fragment before it is
        // looked up by tag.
        vp.setCurrentItem(index);
        idle();
        RecyclerView rv = ((AppCompatActivity) a).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager + ":" + index).getView().findViewById(list);
        // Waits for rows and lays them out, so getChildAt works on the returned list.
        Backend.until(() -> rv.getAdapter().getItemCount() > 0);
        layout(rv);
        return rv;
    }

    static String rowText(RecyclerView rv, int row, int id) {
        // The row number is a child index, so it is only valid after layout and for rows actually
        // on screen.
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    static void fill(Activity a, Object... idText) {
        // idText must alternate an Integer id and a String text. An odd count throws
        // ArrayIndexOutOfBoundsException, and a wrong type throws ClassCastException.
        for (int i = 0; i < idText.length; i += 2) ((EditText) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
    }
}
