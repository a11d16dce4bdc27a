// Stand-in for the app's backend: one account of the stand-in server (in memory; snapshot() shows it).
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

final class User {
    public int UserID, Sex, Score, SpsPaymentStatus = 1, BankPaymentStatus; // Sps: 1 off, 2 on; bank: 0 none, 1 card bound, 2 on
    public String Phone, Pwd, PayPwd, Token, NickName, Image = "", Birthday = "", InviteCode, QQ, WX, DeviceID;
    public double Balance;
    public boolean IsMsg = true, IsSms = true, SpsIsFrist = true;
    public List<JSONObject> Cars = new ArrayList<>(), Coupons = new ArrayList<>(), Cards = new ArrayList<>(),
            Invoices = new ArrayList<>(), Recharges = new ArrayList<>(), Consumptions = new ArrayList<>(),
            CardFunds = new ArrayList<>(), Points = new ArrayList<>(), Messages = new ArrayList<>(),
            Feedback = new ArrayList<>(), Certifications = new ArrayList<>();
    public List<String> SignDays = new ArrayList<>();
    public TreeSet<Integer> Tasks = new TreeSet<>();
}
