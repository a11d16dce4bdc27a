// Stand-in for the app's backend: an order of the stand-in server. Kind "park" (a stay in a lot,
// opened and closed by the device events), "book" (appointment), "recharge" (balance top-up),
// "card" (month-card renewal) or "pay" (the payable made by ParkOrderToPrice for a "park" order).
package stub.server;

final class Order {
    public int OrderID, UserID, Month, PayType = -1, BillType = -1, ErrorType = -1;
    public String OrderNo, Kind, ParkID, LicensePlate, CreateTime, IntoTime, OutTime, ArriveTime, Phone, Remarks,
            CouponID, Ref, ErrorContent, PayTime;
    /** park: fee (frozen at leave), Paid money paid and Cut coupon value so far; others: Price before
     *  the coupon, Cut the coupon value, Amount what is paid. */
    public double Price, Paid, Cut, Amount;
    public boolean IsPay, Entered, Invoiced;
}
