// Stand-in for the app's backend: every endpoint the app's jobs call (paths under api/), doing the
// work on in-memory state, answered in the {"Status":..,"Result":..} envelope; Result is a string,
// objects and arrays as their JSON text. Also the device events and the SMS gateway.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Keeps every account, order, coupon and code only in memory behind one lock, so all of it lasts
 * only as long as the process. Parks, locks and notices are read once from parks.json at
 * construction. Beyond the api/ paths it takes control calls a real backend would not expose: cars
 * entering and leaving, lock commands, publishing a version, reading the last code sent and moving
 * the clock forward.
 */
final class Api {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final String[] TASKS = {"首次关注服务号", "首次绑定车牌", "首次应用评价", "首次分享社交平台", "首次充值满5元",
            "预约车位成功", "首次开通自动支付", "注册", "行驶证认证", "绑定第三方账号和手机"};
    static final int[] SCORES = {10, 10, 10, 10, 20, 10, 20, 100, 20, 20};
    static final String[] PAY = {"支付宝", "微信", "", "余额", "会员积分", "一网通"}; // by UnifiedOrder type; 4 = member points

    /** A failure answered as {"Status":status,"Result":message}. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** Query and form fields (names lower-cased), the Authorization header and the body size. */
    static final class Req {
        final Map<String, List<String>> p;
        final String token;
        final int bodySize;

        Req(Map<String, List<String>> p, String token, int bodySize) {
            this.p = p;
            this.token = token;
            this.bodySize = bodySize;
        }

        String s(String k) {
            List<String> v = p.get(k.toLowerCase(Locale.ROOT));
            return v == null ? null : v.get(0).trim();
        }

        String need(String k) {
            String v = s(k);
            if (v == null || v.isEmpty()) throw new Fail(40000, "缺少参数" + k);
            return v;
        }

        double d(String k, double def) {
            String v = s(k);
            try {
                return v == null || v.isEmpty() ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail(40000, "参数错误" + k);
            }
        }

        int i(String k, int def) {
            return (int) d(k, def);
        }
    }

    private final String base;
    private final JSONArray parks, locks, notices;
    private final Map<String, String> sms = new HashMap<>(), codes = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Random rnd = new Random();
    private Duration offset = Duration.ZERO;
    private int seq = 1000, files;
    private String version;

    Api(String base) {
        this.base = base;
        JSONObject data;
        try {
            Path file = dataFile();
            data = JSON.parseObject(Files.readString(file, UTF_8));
            // the newest published version starts as the app's own (the manifest's versionName)
            Matcher v = Pattern.compile("versionName=\"([^\"]*)\"").matcher(Files.readString(
                    file.resolve("../../../src/main/AndroidManifest.xml").normalize(), UTF_8));
            version = v.find() ? v.group(1) : "";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        parks = data.getJSONArray("Parks");
        locks = data.getJSONArray("Locks");
        notices = data.getJSONArray("Notices");
    }

    /** stubs/server/parks.json, looked for in and above the working directory. */
    private static Path dataFile() {
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path f = d.resolve("stubs/server/parks.json");
            if (Files.exists(f)) return f;
        }
        throw new IllegalStateException("stubs/server/parks.json not found");
    }

    // ---- entry points (all synchronized: one lock over the whole state) ----

    synchronized String call(String path, Req r) {
        Object res;
        try {
            res = route(path.toLowerCase(Locale.ROOT), r);
            if (res == null) return null;
        } catch (Fail f) {
            return env(f.status, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return env(50000, "服务器错误:" + e);
        }
        return env(1, res);
    }

    private static String env(int status, Object result) {
        return new JSONObject(true).fluentPut("Status", status)
                .fluentPut("Result", result instanceof String ? result : JSON.toJSONString(result)).toJSONString();
    }

    synchronized String lastSms(String phone) {
        return sms.get(phone);
    }

    synchronized void publish(String versionName) {
        version = versionName;
    }

    synchronized void advance(Duration d) {
        offset = offset.plus(d);
    }

    synchronized JSONObject snapshot(String phone) {
        User u = byPhone(phone);
        if (u == null) return null;
        JSONObject s = JSON.parseObject(JSON.toJSONString(u));
        s.put("IsPayPwd", u.PayPwd != null);
        s.put("IsSign", u.SignDays.contains(today()));
        s.put("Orders", JSON.parseArray(JSON.toJSONString(mine(u, o -> true))));
        return s;
    }

    synchronized String enter(String plate, String parkId) {
        String pl = plate(plate);
        JSONObject park = park(parkId);
        Order cur = inLot(pl);
        if (cur != null) throw new Fail(40047, "车辆已在场内:" + cur.OrderNo);
        // a plate the camera read only in part ('*' for each character missed) goes to the car it matches
        User u = !pl.contains("*") ? owner(pl) : users.stream().filter(x -> x.Cars.stream().anyMatch(c -> c.getString(
                "LicensePlate").matches(Pattern.quote(pl).replace("*", "\\E.\\Q")))).findFirst().orElse(null);
        Order o = order("park", u);
        o.ParkID = park.getString("ParkID");
        o.LicensePlate = pl;
        o.IntoTime = o.CreateTime;
        for (Order b : mine(u, b -> "book".equals(b.Kind) && b.IsPay && !b.Entered && b.ParkID.equals(o.ParkID)
                && b.LicensePlate.equals(pl))) {
            b.Entered = true;
            o.Ref = String.valueOf(b.OrderID);
            break;
        }
        return o.OrderNo;
    }

    synchronized void leave(String plate) {
        Order o = inLot(plate(plate));
        if (o == null) throw new Fail(40040, "车辆不在场内");
        o.Price = fee(o);
        o.OutTime = t(now());
        User u = user(o.UserID);
        double due = due(o);
        if (u != null && due > 0 && u.SpsPaymentStatus == 2 && u.Balance >= due && u.Cars.stream().anyMatch(
                c -> c.getString("LicensePlate").equals(o.LicensePlate) && c.getBooleanValue("IsAutomaticPayment"))) {
            Order p = order("pay", u);
            p.Ref = String.valueOf(o.OrderID);
            p.ParkID = o.ParkID;
            p.LicensePlate = o.LicensePlate;
            p.Price = p.Amount = due;
            u.Balance = m(u.Balance - due);
            complete(p, 3, u);
        }
        o.IsPay = due(o) <= 0;
        msg(u, 0, o.OrderID, "离场通知", o.LicensePlate + "已驶出" + park(o.ParkID).getString("Name") + "，停车费"
                + o.Price + "元" + (o.IsPay ? "，已支付" : "，待支付"));
    }

    synchronized String lock(String id, String cmd) {
        for (Object x : locks) {
            JSONObject l = (JSONObject) x;
            if (!l.getString("LockNo").equals(id)) continue;
            boolean usable = l.getBooleanValue("Usable");
            if ("up".equals(cmd) || "down".equals(cmd)) {
                if (usable) l.put("Up", "up".equals(cmd));
            } else if (!"status".equals(cmd)) return "err";
            return "01|" + id + "|" + (usable ? "01" : "00") + "|" + (l.getBooleanValue("Up") ? "02" : "01");
        }
        return "err";
    }

    // ---- endpoints ----

    @SuppressWarnings("unchecked")
    private Object route(String path, Req r) {
        User u;
        switch (path) {
            // users, login, profile
            case "user/applogin": {
                String phone = r.need("Phone"), pwd = r.need("Pwd");
                u = byPhone(phone);
                if ("-1".equals(pwd)) {
                    checkCode(phone, r.s("Code"));
                    if (u == null) throw new Fail(40005, "该手机号未注册");
                } else if (u == null || !pwd.equalsIgnoreCase(u.Pwd)) throw new Fail(40004, "手机号或密码错误");
                u.DeviceID = r.s("ID");
                return login(u);
            }
            case "user/register": {
                String phone = r.need("Phone"), pwd = md5Param(r, "Pwd");
                if (byPhone(phone) != null) throw new Fail(40002, "该手机号已注册");
                checkCode(phone, r.s("Code"));
                u = newUser(phone);
                u.Pwd = pwd;
                u.DeviceID = r.s("ID");
                task(u, 7);
                return login(u);
            }
            case "user/tplogin": {
                String id = r.need("ID");
                int type = r.i("Type", 0);
                u = users.stream().filter(x -> id.equals(type == 0 ? x.QQ : x.WX)).findFirst().orElse(null);
                if (u == null) throw new Fail(2, "该账号未绑定手机号");
                u.DeviceID = r.s("DeviceID");
                return login(u);
            }
            case "user/info":
                u = me(r);
                return o("InviteCode", u.InviteCode, "Image", u.Image, "NickName", u.NickName, "Sex", u.Sex,
                        "Birthday", u.Birthday, "Phone", u.Phone, "IsBindingQQ", u.QQ != null, "IsBindingWx", u.WX != null,
                        "IsSms", u.IsSms, "IsMsg", u.IsMsg, "IsVip", false, "IsSign", u.SignDays.contains(today()),
                        "Isflag", false, "Balance", m(u.Balance),
                        "CardCount", u.Cards.stream().filter(c -> lt(c.getString("EndTime")).isAfter(now())).count(),
                        "CouponCount", u.Coupons.stream().filter(c -> couponStatus(c) == 0).count(),
                        "IsPayPwd", u.PayPwd != null, "Score", u.Score);
            case "user/checkbindingidbyphone": {
                u = byPhone(r.need("phone"));
                return String.valueOf(u != null && (r.i("t", 0) == 0 ? u.QQ : u.WX) != null);
            }
            case "user/bindingphone": {
                String phone = r.need("Phone"), id = r.need("ID");
                checkCode(phone, r.s("Code"));
                u = byPhone(phone);
                if (u == null) u = newUser(phone);
                bindThirdParty(u, id, r.i("Type", 0));
                u.DeviceID = r.s("DeviceID");
                return login(u);
            }
            case "user/binding":
                u = me(r);
                bindThirdParty(u, r.need("id"), r.i("t", 0));
                return "绑定成功";
            case "user/replacementbinding": {
                u = me(r);
                String phone = r.need("NewPhone");
                if (byPhone(phone) != null) throw new Fail(40002, "该手机号已被使用");
                if (!codeOk(u.Phone, r.s("OldCode"))) throw new Fail(40010, "原手机验证码错误");
                if (!codeOk(phone, r.s("NewCode"))) throw new Fail(40010, "新手机验证码错误");
                codes.remove(u.Phone);
                codes.remove(phone);
                u.Phone = phone;
                return "手机号已更换";
            }
            case "user/updateforname":
                me(r).NickName = r.need("name");
                return "修改成功";
            case "user/updateforsex":
                me(r).Sex = r.i("t", 0);
                return "修改成功";
            case "user/updatebirthday": {
                u = me(r);
                String b = r.need("birthday");
                try {
                    LocalDate.parse(b);
                } catch (RuntimeException e) {
                    throw new Fail(40000, "日期格式错误");
                }
                u.Birthday = b;
                return "修改成功";
            }
            case "user/updateforimage":
                u = me(r);
                u.Image = upload(r);
                return u.Image;
            case "user/forgot": {
                String phone = r.need("phone"), pwd = md5Param(r, "pwd");
                u = byPhone(phone);
                if (u == null) throw new Fail(40005, "该手机号未注册");
                checkCode(phone, r.s("code"));
                u.Pwd = pwd;
                return login(u);
            }
            case "user/getmybalancefunds":
                return page(rev(me(r).Recharges), r);
            case "user/getmyconsumptionfunds":
                return page(rev(me(r).Consumptions), r);
            case "user/getmyfunds":
                u = me(r);
                return page(rev(r.i("type", 1) == 1 ? u.CardFunds : u.Consumptions), r);
            case "user/getmyintegralfunds":
                return page(rev(me(r).Points), r);
            case "user/openmsg":
                u = me(r);
                u.IsMsg = !u.IsMsg;
                return u.IsMsg ? "消息推送已开启" : "消息推送已关闭";
            case "user/opensms":
                u = me(r);
                u.IsSms = !u.IsSms;
                return u.IsSms ? "短信通知已开启" : "短信通知已关闭";
            case "user/taskcompletionsituation": {
                u = me(r);
                List<JSONObject> l = new ArrayList<>();
                for (int i = 0; i < TASKS.length; i++)
                    l.add(o("Score", SCORES[i], "Title", TASKS[i], "Type", i, "IsCompletion", u.Tasks.contains(i)));
                return l;
            }
            case "user/integraltask": {
                int type = r.i("type", -1);
                if (type != 0 && type != 2 && type != 3) throw new Fail(40000, "任务类型错误");
                task(me(r), type);
                return "任务已完成";
            }
            case "user/getmysign": {
                Map<String, List<JSONObject>> byMonth = new TreeMap<>();
                for (String d : me(r).SignDays)
                    byMonth.computeIfAbsent(d.substring(0, 7), k -> new ArrayList<>()).add(o("Day", d));
                List<JSONObject> l = new ArrayList<>();
                byMonth.forEach((k, v) -> l.add(o("Month", Integer.parseInt(k.substring(5)), "DayList", v)));
                return l;
            }
            case "home/usersign": {
                u = me(r);
                String d = today();
                if (u.SignDays.contains(d)) throw new Fail(40033, "今天已经签到过了");
                u.SignDays.add(d);
                points(u, 5, "每日签到");
                int n = 0;
                for (LocalDate x = LocalDate.parse(d); u.SignDays.contains(x.toString()); x = x.minusDays(1)) n++;
                return String.valueOf(n);
            }
            case "user/mycoupon": {
                u = me(r);
                int st = r.i("status", -1);
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject c : rev(u.Coupons)) {
                    int s = couponStatus(c);
                    if (st == -1 || st == s)
                        l.add(o("CouponID", c.get("CouponID"), "ActivityName", "", "ActivityType", -1, "Brife", c.get("Brife"),
                                "CapPrice", c.get("Cut"), "CouponType", c.get("CouponType"), "Cut", c.get("Cut"),
                                "DeadlineTime", c.get("DeadlineTime"), "Full", c.get("Full"), "ReceiveTime", c.get("ReceiveTime"),
                                "Status", s, "Type", c.get("Type"), "UnitType", 0));
                }
                return page(l, r);
            }
            case "user/cancelregister":
                u = me(r);
                checkCode(u.Phone, r.s("code"));
                users.remove(u);
                tokens.remove(u.Token);
                return "账号已注销";

            // verification codes and pay password
            case "verifycode/send":
                return sendCode(r.need("phone"));
            case "verifycode/sendcode":
            case "paypwd/sendcode":
                return sendCode(me(r).Phone);
            case "paypwd/setpwd":
                me(r).PayPwd = md5Param(r, "pwd");
                return "支付密码设置成功";
            case "paypwd/checkpwd":
                checkPayPwd(me(r), r.s("pwd"));
                return "密码正确";
            case "paypwd/forgetpwdbyremember": {
                u = me(r);
                checkPayPwd(u, r.s("oldPwd"));
                String p = md5Param(r, "newPwd");
                if (p.equals(u.PayPwd)) throw new Fail(40035, "新密码不能与原密码相同");
                u.PayPwd = p;
                return "支付密码修改成功";
            }
            case "paypwd/forgetpwdbyphone": {
                u = me(r);
                String p = md5Param(r, "newPwd");
                checkCode(u.Phone, r.s("code"));
                u.PayPwd = p;
                return "支付密码修改成功";
            }

            // home, map, messages, locks
            case "sys/getappconfig":
                return o("StratPage", "{\"Image\":\"\"}", "ActivityIcon",
                        o("Image", "", "Url", base + "content/activity/cmbc/cmbcActive.html").toJSONString());
            case "sys/getnewversion":
                return version;
            case "home/info": {
                double lng = r.d("lng", 0), lat = r.d("lat", 0), dist = r.d("distance", 2);
                List<JSONObject> l = new ArrayList<>();
                for (Object x : parks) {
                    JSONObject p = (JSONObject) x;
                    double km = km(lng, lat, p.getDoubleValue("Longitude"), p.getDoubleValue("Latitude"));
                    if (km > dist) continue;
                    String id = p.getString("ParkID");
                    long booked = orders.stream().filter(b -> booking(b, id)).count();
                    long inLot = orders.stream().filter(b -> "park".equals(b.Kind) && b.OutTime == null && id.equals(b.ParkID)).count();
                    JSONObject v = o("ParkID", id, "Name", p.get("Name"), "Address", p.get("Address"),
                            "Longitude", p.get("Longitude"), "Latitude", p.get("Latitude"), "AppointmentCount", booked,
                            "ResidualCount", Math.max(0, p.getIntValue("TotalCount") - booked - inLot),
                            "TotalCount", p.get("TotalCount"), "ReservationPrice", p.get("ReservationPrice"),
                            "StandardImage", p.getString("StandardImage"), "Capping", p.getString("Capping"),
                            "FreeHours", p.getString("FreeHours"),
                            "Distance", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km),
                            "Coupon", p.getJSONArray("Coupons").stream().map(c -> o("Full", ((JSONObject) c).get("Full"),
                                    "Cut", ((JSONObject) c).get("Cut"))).collect(Collectors.toList()),
                            "Activity", new JSONArray(), "IsOnline", p.getBooleanValue("IsOnline"), "IsTop", false);
                    v.put("km", km);
                    l.add(v);
                }
                l.sort((a, b) -> Double.compare(a.getDoubleValue("km"), b.getDoubleValue("km")));
                l.forEach(v -> v.remove("km"));
                return l;
            }
            case "home/getparkingcoupon": {
                JSONObject p = park(r.need("parkid"));
                User me = opt(r);
                List<JSONObject> l = new ArrayList<>();
                for (Object x : p.getJSONArray("Coupons")) {
                    JSONObject c = (JSONObject) x;
                    l.add(o("SysCouponID", c.get("SysCouponID"), "ParkID", p.get("ParkID"), "Full", c.get("Full"), "Cut", c.get("Cut"),
                            "IsCanReceive", me == null || received(me, c.getString("SysCouponID")) == null,
                            "StratTime", t(now()), "EndTime", t(now().plusDays(c.getIntValue("Days")))));
                }
                return l;
            }
            case "home/userreceivecoupon": {
                u = me(r);
                JSONObject p = park(r.need("parkid"));
                String id = r.need("syscouponid");
                JSONObject c = (JSONObject) p.getJSONArray("Coupons").stream()
                        .filter(x -> id.equals(((JSONObject) x).getString("SysCouponID"))).findFirst()
                        .orElseThrow(() -> new Fail(40040, "优惠券不存在"));
                if (received(u, id) != null) throw new Fail(40034, "您已领取过该优惠券");
                int type = c.getIntValue("Type");
                u.Coupons.add(o("CouponID", String.valueOf(++seq), "SysCouponID", id, "ParkID", p.get("ParkID"), "Type", type,
                        "CouponType", type == 4 ? "充值优惠券" : type == 3 ? "月卡优惠券" : "停车优惠券", "Full", c.get("Full"),
                        "Cut", c.get("Cut"), "Brife", p.getString("Name") + "满" + c.get("Full") + "减" + c.get("Cut"),
                        "ReceiveTime", t(now()), "DeadlineTime", t(now().plusDays(c.getIntValue("Days"))), "Used", false));
                return "领取成功";
            }
            case "home/getpresenceorder": {
                u = me(r);
                List<JSONObject> l = new ArrayList<>();
                for (Order o : mine(u, o -> "park".equals(o.Kind) && o.OutTime == null))
                    l.add(o("OrderID", String.valueOf(o.OrderID), "OrderNo", o.OrderNo, "LicensePlate", o.LicensePlate,
                            "ParkName", park(o.ParkID).get("Name"), "Price", fee(o),
                            "Time", Duration.between(lt(o.IntoTime), now()).getSeconds(), "CreateTime", o.IntoTime));
                return l;
            }
            case "home/usergetlock": {
                u = me(r);
                List<JSONObject> l = new ArrayList<>();
                for (Object x : locks) {
                    JSONObject k = (JSONObject) x;
                    if (u.Cars.stream().anyMatch(c -> c.getString("LicensePlate").equals(k.getString("LicensePlate"))))
                        l.add(o("LicensePlate", k.get("LicensePlate"), "LockNo", k.get("LockNo"),
                                "ParkName", park(k.getString("ParkID")).get("Name")));
                }
                return l;
            }
            case "home/getmymsg":
                u = me(r);
                if (r.i("type", 0) == 0) return page(notices.toJavaList(JSONObject.class), r);
                return page(rev(u.Messages), r);

            // cars
            case "car/getmycar":
                return me(r).Cars;
            case "car/addcar": {
                u = me(r);
                String pl = plate(r.s("licensePlate"));
                User other = owner(pl);
                if (other == u) throw new Fail(40034, "您已绑定该车辆");
                if (other != null) throw new Fail(40033, "该车牌已被其他用户绑定");
                addCar(u, pl);
                return "添加成功";
            }
            case "car/unbundling":
                u = me(r);
                u.Cars.remove(car(u, r.s("carid")));
                return "解绑成功";
            case "car/caropenpayment": {
                u = me(r);
                JSONObject c = car(u, r.s("carid"));
                boolean on = !c.getBooleanValue("IsAutomaticPayment");
                c.put("IsAutomaticPayment", on);
                if (on) task(u, 6);
                return on ? "自动支付已开启" : "自动支付已关闭";
            }
            case "car/backcar": {
                u = me(r);
                String pl = plate(r.s("LicensePlate"));
                r.need("OwnerName");
                r.need("DrivingLicenseImage");
                User other = owner(pl);
                if (other == u) throw new Fail(40034, "您已绑定该车辆");
                if (other != null) other.Cars.removeIf(c -> c.getString("LicensePlate").equals(pl));
                addCar(u, pl);
                u.Certifications.add(cert(r, "找回车辆", pl, r.s("DrivingLicenseImage")));
                return "车辆已找回";
            }
            case "car/vehicleownercertification": {
                u = me(r);
                u.Certifications.add(cert(r, "车主认证", plate(r.s("LicensePlate")), r.need("Url")));
                task(u, 8);
                return "提交成功，请等待审核";
            }

            // month cards
            case "card/getopencardparking": {
                me(r);
                List<JSONObject> l = new ArrayList<>();
                for (Object x : parks) {
                    JSONObject p = (JSONObject) x;
                    if (p.getDoubleValue("MonthPrice") > 0)
                        l.add(o("ParkID", p.get("ParkID"), "Name", p.get("Name"), "Phone", p.get("Phone"),
                                "Address", p.get("Address"), "Price", p.get("MonthPrice")));
                }
                return l;
            }
            case "card/getmycardbycarid": {
                u = me(r);
                String pl = car(u, r.s("carid")).getString("LicensePlate");
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject c : u.Cards) {
                    if (!c.getString("LicensePlate").equals(pl)) continue;
                    long days = Duration.between(now(), lt(c.getString("EndTime"))).toDays();
                    l.add(o("CardID", c.get("CardID"), "ParkName", c.get("ParkName"), "LicensePlate", pl,
                            "Amount", c.get("Amount"), "StartTime", c.get("StartTime"), "EndTime", c.get("EndTime"),
                            "MaxMonth", 12, "MaxValue", 12, "State", days >= 0 && lt(c.getString("EndTime")).isAfter(now()) ? 1 : 0,
                            "Day", Math.max(0, days)));
                }
                return l;
            }
            case "card/getcouponbymonth": {
                u = me(r);
                JSONObject c = card(u, r.need("cardid"));
                double price = m(c.getDoubleValue("Amount") * months(r.i("month", 0)));
                return o("Price", price, "CouponList", usable(u, 3, c.getString("ParkID"), price));
            }
            case "card/renewcreatecardorder": {
                u = me(r);
                String id = r.need("CardID");
                JSONObject c = card(u, id);
                Order o = order("card", u);
                o.Month = months(r.i("Month", 0));
                o.Ref = id;
                o.ParkID = c.getString("ParkID");
                o.LicensePlate = c.getString("LicensePlate");
                price(o, u, m(c.getDoubleValue("Amount") * o.Month), 3, r.s("CouponID"));
                return o.OrderNo;
            }

            // orders and payment
            case "order/parkgetcoupon": {
                u = me(r);
                Order p = parkOrder(u, r.s("orderid"));
                double due = due(p);
                return o("Price", due, "List", usable(u, 0, p.ParkID, due));
            }
            case "order/parkordertoprice": {
                u = me(r);
                Order p = parkOrder(u, r.s("orderID"));
                if (p.Paid + p.Cut > 0 && due(p) <= 0) throw new Fail(40041, "订单已支付");
                Order o = order("pay", u);
                o.Ref = String.valueOf(p.OrderID);
                o.ParkID = p.ParkID;
                o.LicensePlate = p.LicensePlate;
                price(o, u, due(p), 0, r.s("couponID"));
                return o.OrderNo;
            }
            case "order/unifiedorder":
                return pay(me(r), r);
            case "order/processafterpaied": {
                u = me(r);
                String no = r.need("orderNo");
                return String.valueOf(mine(u, o -> no.equals(o.OrderNo) && o.IsPay).size() > 0);
            }
            case "order/createappointmentorder": {
                u = me(r);
                JSONObject p = park(r.need("ParkID"));
                String pl = plate(r.s("LicensePlate")), arrive = r.need("ArriveTime");
                if (u.Cars.stream().noneMatch(c -> c.getString("LicensePlate").equals(pl))) throw new Fail(40040, "请先绑定该车辆");
                try {
                    LocalDateTime.parse(arrive.replace('T', ' ').substring(0, 16), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
                } catch (RuntimeException e) {
                    throw new Fail(40000, "到达时间格式错误");
                }
                String id = p.getString("ParkID");
                if (!mine(u, b -> booking(b, null) && b.LicensePlate.equals(pl)).isEmpty()) throw new Fail(40045, "该车辆已有预约");
                long taken = orders.stream().filter(b -> booking(b, id) || "park".equals(b.Kind) && b.OutTime == null && id.equals(b.ParkID)).count();
                if (taken >= p.getIntValue("TotalCount")) throw new Fail(40044, "车位已满");
                Order o = order("book", u);
                o.ParkID = id;
                o.LicensePlate = pl;
                o.ArriveTime = arrive;
                o.Phone = r.s("Phone");
                o.Remarks = r.s("Remarks");
                price(o, u, p.getDoubleValue("ReservationPrice"), 0, r.s("CouponID"));
                return o("OrderNO", o.OrderNo, "CreateTime", o.CreateTime);
            }
            case "order/appointmentgetcoupon": {
                u = me(r);
                JSONObject p = park(r.need("ParkID"));
                double price = p.getDoubleValue("ReservationPrice");
                return o("Price", price, "List", usable(u, 0, p.getString("ParkID"), price));
            }
            case "order/createbalanceorder": {
                u = me(r);
                double price = m(r.d("Price", 0));
                if (price <= 0) throw new Fail(40000, "请输入充值金额");
                Order o = order("recharge", u);
                price(o, u, price, 4, r.s("CouponID"));
                return o.OrderNo;
            }
            case "order/balacegetcoupon": {
                u = me(r);
                double price = m(r.d("price", 0));
                return o("Price", price, "List", usable(u, 4, null, price));
            }
            case "order/integralrechargebalance": {
                u = me(r);
                String no = r.need("orderNo");
                Order o = mine(u, x -> no.equals(x.OrderNo) && "recharge".equals(x.Kind)).stream().findFirst()
                        .orElseThrow(() -> new Fail(40040, "订单不存在"));
                if (o.IsPay) throw new Fail(40041, "订单已支付");
                User member = byPhone(r.need("username"));
                if (member == null || !r.need("pwd").equalsIgnoreCase(member.Pwd)) throw new Fail(40042, "会员账号或密码错误");
                int need = (int) Math.ceil(o.Amount);
                if (member.Score < need) throw new Fail(40043, "积分不足");
                points(member, -need, "积分充值余额");
                complete(o, 4, u);
                return "充值成功";
            }
            case "order/myparkinglist": {
                u = me(r);
                int st = r.i("status", -1);
                List<JSONObject> l = new ArrayList<>();
                for (Order o : rev(mine(u, o -> "park".equals(o.Kind) || "book".equals(o.Kind)))) {
                    boolean park = "park".equals(o.Kind);
                    int s = park ? (o.OutTime == null ? 1 : 3) : (o.Entered ? 3 : 2);
                    if (st != -1 && st != s) continue;
                    l.add(o("OrderID", String.valueOf(o.OrderID), "LicensePlate", o.LicensePlate,
                            "ParkingName", park(o.ParkID).get("Name"), "Price", park ? fee(o) : o.Amount, "Status", s,
                            "Type", park ? 0 : 1, "Time", park ? span(o) : o.ArriveTime,
                            "CreateTime", park ? o.IntoTime : o.CreateTime, "IsPay", park ? (o.OutTime != null || o.Paid + o.Cut > 0) && due(o) <= 0 : o.IsPay));
                }
                return page(l, r);
            }
            case "order/parkingdetail": {
                u = me(r);
                String id = r.need("orderID");
                Order o = mine(u, x -> id.equals(String.valueOf(x.OrderID)) || id.equals(x.OrderNo)).stream().findFirst()
                        .orElseThrow(() -> new Fail(40040, "订单不存在"));
                JSONObject p = park(o.ParkID);
                boolean park = "park".equals(o.Kind);
                Order b = park && o.Ref != null ? byId(o.Ref) : park ? null : o;
                double total = park ? fee(o) : o.Price;
                return o("OrderNo", o.OrderNo, "ParkingName", p.get("Name"), "LicensePlate", o.LicensePlate,
                        "ParkType", park ? 0 : 1, "IntoTime", park ? o.IntoTime : "", "OutTime", o.OutTime == null ? "" : o.OutTime,
                        "ParkingTime", park ? span(o) : "", "ArriveTime", b == null ? "" : b.ArriveTime,
                        "AppointmentTime", b == null ? "" : b.CreateTime, "AppointmentLength", "",
                        "AppointmentPrice", b == null ? 0 : b.Amount, "OnlinePrice", park ? m(total - o.Cut) : o.Amount,
                        "TotalPrice", total, "Cut", o.Cut, "Integral", (int) Math.round(park ? o.Paid : o.IsPay ? o.Amount : 0) / 10,
                        "PayType", o.PayType, "Latitude", p.get("Latitude"), "Longitude", p.get("Longitude"));
            }
            case "order/ordererror": {
                u = me(r);
                List<String> v = r.p.getOrDefault("orderno", Collections.emptyList());
                String no = v.isEmpty() ? "" : v.get(0);
                Order o = mine(u, x -> no.equals(x.OrderNo)).stream().findFirst().orElseThrow(() -> new Fail(40040, "订单不存在"));
                o.ErrorType = (int) Double.parseDouble(v.size() > 1 ? v.get(1) : r.s("Type") != null ? r.s("Type") : "0");
                o.ErrorContent = r.s("Content");
                return "提交成功，我们会尽快处理";
            }

            // invoices
            case "invoice/getinvoiceorder": {
                u = me(r);
                int type = r.i("type", 0);
                List<Order> all = rev(mine(u, o -> invoiceable(o, type)));
                JSONObject pg = page(all, r);
                List<JSONObject> groups = new ArrayList<>();
                LocalDateTime now = now();
                for (Order o : (List<Order>) pg.get("List")) {
                    LocalDateTime at = lt(o.PayTime);
                    JSONObject g = groups.isEmpty() ? null : groups.get(groups.size() - 1);
                    if (g == null || g.getIntValue("Month") != at.getMonthValue()) {
                        groups.add(g = o("Month", at.getMonthValue(), "IsCurrent",
                                at.getMonthValue() == now.getMonthValue() && at.getYear() == now.getYear(), "OrderList", new ArrayList<>()));
                    }
                    ((List<Object>) g.get("OrderList")).add(invoiceRow(o));
                }
                pg.put("List", groups);
                return pg;
            }
            case "invoice/createinvoice": {
                u = me(r);
                int type = r.i("Type", 0);
                List<Order> l = new ArrayList<>();
                for (String id : r.need("OrderID").split(",")) {
                    l.add(mine(u, o -> id.trim().equals(String.valueOf(o.OrderID)) && invoiceable(o, type)).stream()
                            .findFirst().orElseThrow(() -> new Fail(40046, "订单不可开票:" + id)));
                }
                r.need("Header");
                l.forEach(o -> o.Invoiced = true);
                // Status stays 0, and InvoiceUrl and ExpressNumber stay empty in the detail,
                // because nothing here ever issues or sends an invoice.
                u.Invoices.add(o("ID", String.valueOf(++seq), "InvoiceNo", "FP" + seq, "Time", t(now()), "Status", 0, "Type", type,
                        "HeaderType", r.i("HeaderType", 0), "Price", (int) Math.round(l.stream().mapToDouble(this::invoiceAmount).sum()),
                        "InvoiceType", r.i("InvoiceType", 1), "UserName", r.s("UserName"), "UserPhone", r.s("UserPhone"),
                        "ProvinceCityRegion", r.s("ProvinceCityRegion"), "Address", r.s("Address"), "Email", r.s("Email"),
                        "Header", r.s("Header"), "TaxNumber", r.s("TaxNumber"), "Remarks", r.s("Remarks"),
                        "OrderList", l.stream().map(this::invoiceRow).collect(Collectors.toList())));
                return "开票申请已提交";
            }
            case "invoice/myinvoice": {
                u = me(r);
                int type = r.i("type", -1);
                return rev(u.Invoices).stream().filter(v -> type == -1 || v.getIntValue("Type") == type)
                        .map(v -> o("ID", v.get("ID"), "InvoiceNo", v.get("InvoiceNo"), "Time", v.get("Time"), "Status", v.get("Status"),
                                "Type", v.get("Type"), "HeaderType", v.get("HeaderType"), "Price", v.get("Price"),
                                "InvoiceType", v.get("InvoiceType"))).collect(Collectors.toList());
            }
            case "invoice/invoicedetail": {
                u = me(r);
                String id = r.need("invoiceId");
                JSONObject v = u.Invoices.stream().filter(x -> id.equals(x.getString("ID"))).findFirst()
                        .orElseThrow(() -> new Fail(40040, "发票不存在"));
                return o("InvoiceID", id, "CompanyName", "", "ExpressNumber", "", "UserName", v.get("UserName"),
                        "UserPhone", v.get("UserPhone"), "ProvinceCityRegion", v.get("ProvinceCityRegion"), "Address", v.get("Address"),
                        "Email", v.get("Email"), "Header", v.get("Header"), "TaxNumber", v.get("TaxNumber"), "CreateTime", v.get("Time"),
                        "InvoiceNo", v.get("InvoiceNo"), "InvoiceUrl", "", "HeaderType", v.get("HeaderType"), "Price", v.get("Price"),
                        "OrderCount", v.getJSONArray("OrderList").size(), "OrderList", v.get("OrderList"));
            }

            // no-password payment settings
            case "merchantsbank/getnoserectmsg":
                u = me(r);
                return o("SpsIsFrist", u.SpsIsFrist, "BankIsFrist", !u.SpsIsFrist, "SpsPaymentStatus", u.SpsPaymentStatus,
                        "BankPaymentStatus", u.BankPaymentStatus);
            case "merchantsbank/spsnoserec": // the client opens and closes with the same call
                u = me(r);
                u.SpsPaymentStatus = u.SpsPaymentStatus == 2 ? 1 : 2;
                return u.SpsPaymentStatus == 2 ? "余额免密支付已开通" : "余额免密支付已关闭";
            case "merchantsbank/prioritysetting":
                me(r).SpsIsFrist = r.i("type", 0) == 0;
                return "设置成功";
            case "merchantsbank/cancelsign":
                u = me(r);
                if (r.i("type", 0) == 0) u.BankPaymentStatus = 0;
                else if (u.BankPaymentStatus == 2) u.BankPaymentStatus = 1;
                return "已取消";

            // feedback, photos
            case "feedback/add":
                me(r).Feedback.add(o("Type", r.s("Type"), "Content", r.need("Content"), "CreateTime", t(now())));
                return "感谢您的反馈";
            case "photo/updateforimage":
                return Collections.singletonList(upload(r));
            case "photo/drivinglicensedistinguish": {
                u = me(r);
                String url = upload(r);
                u.Certifications.add(o("Kind", "行驶证", "Url", url, "CreateTime", t(now())));
                task(u, 8);
                return url;
            }
            default:
                return null;
        }
    }

    // ---- payment ----

    /** Order/UnifiedOrder: type 3 pays from the balance; 0, 1, 5 only make the channel's billing data. */
    private Object pay(User u, Req r) {
        String no = r.need("orderNo");
        int type = r.i("type", -1);
        Order o = mine(u, x -> no.equals(x.OrderNo) && !"park".equals(x.Kind)).stream().findFirst()
                .orElseThrow(() -> new Fail(40040, "订单不存在"));
        if (o.IsPay) throw new Fail(40041, "订单已支付");
        if (type != 0 && type != 1 && type != 3 && type != 5) throw new Fail(40000, "不支持的支付方式");
        if (o.Amount <= 0) {
            complete(o, type, u);
            return "支付成功";
        }
        // No payment channel ever notifies this server, so an order paid by type 0, 1 or 5 stays
        // unpaid. complete runs only for balance payment, a zero amount, member points and
        // automatic payment at leave.
        o.BillType = type;
        String amount = String.format("%.2f", o.Amount), title = TITLES.get(o.Kind);
        switch (type) {
            case 3:
                if ("recharge".equals(o.Kind)) throw new Fail(40000, "余额充值不能使用余额支付");
                checkPayPwd(u, r.s("paypwd"));
                if (u.Balance < o.Amount) throw new Fail(40039, "余额不足");
                u.Balance = m(u.Balance - o.Amount);
                complete(o, 3, u);
                return "余额支付成功";
            case 0:
                // Unlike an Alipay app-payment order string, this one carries no app_id, method or
                // sign.
                return "out_trade_no=" + no + "&total_amount=" + amount + "&subject=" + title;
            case 1: {
                String nonce = UUID.randomUUID().toString().replace("-", ""), ts = String.valueOf(System.currentTimeMillis() / 1000);
                // AppId and PartnerId are fixed strings, and Sign is an MD5 of prepay id, nonce
                // and timestamp. WeChat Pay instead signs the sorted fields with the merchant key,
                // so its SDK would not accept these values.
                return o("AppId", "YOUR_WECHAT_APP_ID", "PartnerId", "standin", "PrepayId", "wx" + no, "NonceStr", nonce,
                        "TimeStamp", ts, "Sign", md5("wx" + no + nonce + ts).toUpperCase(Locale.ROOT));
            }
            default: {
                JSONObject req = o("version", "1.0", "charset", "UTF-8", "reqData",
                        o("orderNo", no, "amount", amount, "dateTime", t(now()), "subject", title));
                return o("SubUrl", base + "content/bank/epay", "JsonRequestData", req.toJSONString(), "AppjsonRequestData", req);
            }
        }
    }

    private static final Map<String, String> TITLES = Map.of("pay", "停车缴费", "book", "预约车位", "recharge", "余额充值", "card", "月卡续费");

    /** Marks a payable paid and does what it pays for. payType: UnifiedOrder type, 4 member points. */
    private void complete(Order o, int payType, User u) {
        o.IsPay = true;
        o.PayType = payType;
        o.PayTime = t(now());
        if (o.CouponID != null) u.Coupons.stream().filter(c -> o.CouponID.equals(c.getString("CouponID"))).forEach(c -> c.put("Used", true));
        int paid = (int) Math.round(o.Amount), cut = (int) Math.round(o.Cut);
        switch (o.Kind) {
            case "pay": {
                Order p = byId(o.Ref);
                p.Paid = m(p.Paid + o.Amount);
                p.Cut = m(p.Cut + o.Cut);
                p.PayType = payType;
                p.PayTime = o.PayTime;
                p.IsPay = p.OutTime != null && due(p) <= 0;
                break;
            }
            case "book":
                task(u, 5);
                msg(u, 1, o.OrderID, "预约成功", o.LicensePlate + "已预约" + park(o.ParkID).getString("Name") + "，到达时间" + o.ArriveTime);
                break;
            case "recharge":
                u.Balance = m(u.Balance + o.Price);
                u.Recharges.add(o("Price", paid, "CutPrice", cut, "CreateTime", o.PayTime, "Type", "充值",
                        "PayType", PAY[payType], "OrderNo", o.OrderNo));
                if (o.Price >= 5) task(u, 4);
                return;
            case "card": {
                JSONObject c = card(u, o.Ref);
                if (!u.Cards.contains(c)) {
                    c.put("CardID", String.valueOf(++seq));
                    c.put("StartTime", o.PayTime);
                    u.Cards.add(c);
                }
                LocalDateTime end = lt(c.getString("EndTime"));
                c.put("EndTime", t((end.isAfter(now()) ? end : now()).plusMonths(o.Month)));
                String title = c.getString("ParkName") + "月卡续费" + o.Month + "个月";
                u.CardFunds.add(o("CreateTime", o.PayTime, "LicensePlate", o.LicensePlate, "Price", o.Amount, "Title", title));
                msg(u, 2, Integer.parseInt(c.getString("CardID")), "月卡续费成功", title + "，有效期至" + c.getString("EndTime").replace('T', ' '));
                break;
            }
        }
        if (o.Amount > 0) {
            u.Consumptions.add(o("Price", paid, "CutPrice", cut, "CreateTime", o.PayTime, "Type", TITLES.get(o.Kind),
                    "PayType", PAY[payType], "OrderNo", o.OrderNo));
            points(u, paid / 10, TITLES.get(o.Kind) + "消费");
        }
    }

    /** Sets a payable's price, applying the coupon (of the given coupon type) when one is named. */
    private void price(Order o, User u, double price, int couponType, String couponId) {
        o.Price = m(price);
        if (couponId != null && !couponId.isEmpty() && !"-1".equals(couponId)) {
            JSONObject c = usable(u, couponType, o.ParkID, price).stream().filter(x -> couponId.equals(x.getString("CouponID")))
                    .findFirst().orElseThrow(() -> new Fail(40048, "优惠券不可用"));
            o.CouponID = couponId;
            o.Cut = c.getDoubleValue("CutPrice");
        }
        o.Amount = m(o.Price - o.Cut);
    }

    /** The user's unused coupons of a type usable at a park (null: any) for this price, as UseConponBean rows. */
    private List<JSONObject> usable(User u, int type, String parkId, double price) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : u.Coupons) {
            if (couponStatus(c) != 0 || c.getIntValue("Type") != type || price <= 0 || c.getDoubleValue("Full") > price
                    || parkId != null && !parkId.equals(c.getString("ParkID"))) continue;
            l.add(o("CouponID", c.get("CouponID"), "CouponType", c.get("CouponType"), "Full", c.get("Full"), "Cut", c.get("Cut"),
                    "CutPrice", Math.min(c.getDoubleValue("Cut"), price), "CapPrice", c.get("Cut"), "ReceiveTime", c.get("ReceiveTime"),
                    "DeadlineTime", c.get("DeadlineTime"), "Status", 0, "Brife", c.get("Brife")));
        }
        return l;
    }

    private int couponStatus(JSONObject c) {
        return c.getBooleanValue("Used") ? 1 : lt(c.getString("DeadlineTime")).isBefore(now()) ? 2 : 0;
    }

    private JSONObject received(User u, String sysCouponId) {
        return u.Coupons.stream().filter(c -> sysCouponId.equals(c.getString("SysCouponID"))).findFirst().orElse(null);
    }

    // ---- parking ----

    /** The parking fee: frozen at leave; else by the park's rate up to now (month card, free time, hourly, daily cap). */
    private double fee(Order o) {
        if (o.OutTime != null) return o.Price;
        JSONObject p = park(o.ParkID);
        LocalDateTime in = lt(o.IntoTime);
        User u = user(o.UserID);
        if (u != null && u.Cards.stream().anyMatch(c -> c.getString("ParkID").equals(o.ParkID)
                && c.getString("LicensePlate").equals(o.LicensePlate) && lt(c.getString("EndTime")).isAfter(in))) return 0;
        long min = Math.max(0, Duration.between(in, now()).toMinutes());
        if (min <= p.getDoubleValue("FreeHours") * 60) return 0;
        double perHour = p.getDoubleValue("Price"), cap = p.getDoubleValue("Capping");
        double day = cap > 0 ? Math.min(cap, 24 * perHour) : 24 * perHour, rest = Math.ceil(min % 1440 / 60.0) * perHour;
        return m(min / 1440 * day + (cap > 0 ? Math.min(cap, rest) : rest));
    }

    private double due(Order p) {
        return Math.max(0, m(fee(p) - p.Paid - p.Cut));
    }

    private String span(Order o) {
        long min = Duration.between(lt(o.IntoTime), o.OutTime == null ? now() : lt(o.OutTime)).toMinutes();
        return (min / 60) + "小时" + (min % 60) + "分";
    }

    private Order inLot(String plate) {
        return orders.stream().filter(o -> "park".equals(o.Kind) && o.OutTime == null && o.LicensePlate.equals(plate))
                .findFirst().orElse(null);
    }

    private Order parkOrder(User u, String id) {
        return mine(u, o -> "park".equals(o.Kind) && String.valueOf(o.OrderID).equals(id)).stream().findFirst()
                .orElseThrow(() -> new Fail(40040, "订单不存在"));
    }

    /** A paid appointment whose car has not entered yet (at this park, or any when null). */
    private static boolean booking(Order b, String parkId) {
        return "book".equals(b.Kind) && b.IsPay && !b.Entered && (parkId == null || parkId.equals(b.ParkID));
    }

    // ---- invoices ----

    private boolean invoiceable(Order o, int type) {
        if (o.Invoiced || invoiceAmount(o) <= 0) return false;
        if (type == 0) return "park".equals(o.Kind) && o.OutTime != null || "book".equals(o.Kind) && o.IsPay;
        return "card".equals(o.Kind) && o.IsPay;
    }

    private double invoiceAmount(Order o) {
        return "park".equals(o.Kind) ? o.Paid : o.IsPay ? o.Amount : 0;
    }

    private JSONObject invoiceRow(Order o) {
        LocalDateTime at = lt(o.PayTime);
        return o("OrderID", String.valueOf(o.OrderID), "Time", at.getMonthValue() + "月" + at.getDayOfMonth() + "日",
                "ParkingName", park(o.ParkID).get("Name"), "LicensePlate", o.LicensePlate, "Price", (int) Math.round(invoiceAmount(o)));
    }

    // ---- month cards ----

    /** An existing card by id, or a new (unsaved) one for the id "<ParkID>_<CarID>" (a first card). */
    private JSONObject card(User u, String id) {
        for (JSONObject c : u.Cards) if (c.getString("CardID").equals(id)) return c;
        String[] pc = id.split("_");
        if (pc.length != 2) throw new Fail(40040, "月卡不存在");
        JSONObject p = park(pc[0]), car = car(u, pc[1]);
        if (p.getDoubleValue("MonthPrice") <= 0) throw new Fail(40040, "该停车场不支持月卡");
        String pl = car.getString("LicensePlate");
        for (JSONObject c : u.Cards) if (c.getString("ParkID").equals(pc[0]) && c.getString("LicensePlate").equals(pl)) return c;
        return o("CardID", id, "ParkID", pc[0], "ParkName", p.get("Name"), "LicensePlate", pl, "Amount", p.get("MonthPrice"),
                "StartTime", t(now()), "EndTime", t(now()));
    }

    private static int months(int n) {
        if (n < 1 || n > 12) throw new Fail(40000, "月数错误");
        return n;
    }

    // ---- users, codes, points, messages ----

    private User me(Req r) {
        User u = opt(r);
        if (u == null) throw new Fail(40001, "登录已失效，请重新登录");
        return u;
    }

    private User opt(Req r) {
        return r.token == null ? null : tokens.get(r.token.trim());
    }

    private User byPhone(String phone) {
        return users.stream().filter(u -> u.Phone.equals(phone)).findFirst().orElse(null);
    }

    private User user(int id) {
        return users.stream().filter(u -> u.UserID == id).findFirst().orElse(null);
    }

    private User owner(String plate) {
        return users.stream().filter(u -> u.Cars.stream().anyMatch(c -> c.getString("LicensePlate").equals(plate)))
                .findFirst().orElse(null);
    }

    private User newUser(String phone) {
        User u = new User();
        u.UserID = ++seq;
        u.Phone = phone;
        u.NickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.InviteCode = Integer.toString(u.UserID * 7919, 36).toUpperCase(Locale.ROOT);
        users.add(u);
        return u;
    }

    private String login(User u) {
        if (u.Token != null) tokens.remove(u.Token);
        u.Token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.Token, u);
        return u.Token;
    }

    private void bindThirdParty(User u, String id, int type) {
        User other = users.stream().filter(x -> id.equals(type == 0 ? x.QQ : x.WX)).findFirst().orElse(null);
        if (other != null && other != u) throw new Fail(40006, "该账号已绑定其他用户");
        if (type == 0) u.QQ = id;
        else u.WX = id;
        task(u, 9);
    }

    private String sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail(40000, "手机号格式不正确");
        String c = String.valueOf(1000 + rnd.nextInt(9000)); // 4 digits: the cancel-account dialog takes 4
        sms.put(phone, c);
        codes.put(phone, c);
        // The code is printed and kept for lastSms instead of going out by SMS.
        System.out.println("SMS to " + phone + ": " + c);
        return "验证码已发送";
    }

    private boolean codeOk(String phone, String code) {
        String c = codes.get(phone);
        return c != null && code != null && code.matches("\\d{1,9}") && Integer.parseInt(code) == Integer.parseInt(c);
    }

    private void checkCode(String phone, String code) {
        if (!codeOk(phone, code)) throw new Fail(40010, "验证码错误");
        codes.remove(phone);
    }

    private static String md5Param(Req r, String k) {
        String v = r.need(k).toLowerCase(Locale.ROOT);
        if (!v.matches("[0-9a-f]{32}")) throw new Fail(40000, "密码格式错误");
        return v;
    }

    private static void checkPayPwd(User u, String pwd) {
        if (u.PayPwd == null) throw new Fail(40037, "请先设置支付密码");
        if (pwd == null || !pwd.equalsIgnoreCase(u.PayPwd)) throw new Fail(40036, "支付密码错误");
    }

    private void task(User u, int type) {
        if (u.Tasks.add(type)) points(u, SCORES[type], TASKS[type]);
    }

    private void points(User u, int n, String why) {
        if (n == 0) return;
        u.Score += n;
        u.Points.add(o("CreateTime", t(now()), "Explain", why, "Scroe", n, "Type", n > 0 ? 0 : 1));
    }

    private void msg(User u, int type, int theId, String title, String content) {
        if (u != null)
            u.Messages.add(o("TheID", String.valueOf(theId), "Title", title, "Content", content, "CreateTime", t(now()), "MsgType", type));
    }

    // ---- cars, parks, orders ----

    private static String plate(String p) {
        String v = p == null ? "" : p.trim().toUpperCase(Locale.ROOT);
        if (v.length() < 7 || v.length() > 8) throw new Fail(40000, "车牌号格式不正确");
        return v;
    }

    private void addCar(User u, String plate) {
        u.Cars.add(o("CarID", String.valueOf(++seq), "LicensePlate", plate, "IsAutomaticPayment", false));
        task(u, 1);
    }

    private static JSONObject car(User u, String id) {
        return u.Cars.stream().filter(c -> c.getString("CarID").equals(id)).findFirst().orElseThrow(() -> new Fail(40040, "车辆不存在"));
    }

    private static JSONObject cert(Req r, String kind, String plate, String url) {
        return o("Kind", kind, "LicensePlate", plate, "Phone", r.s("Phone"), "OwnerName", r.s("OwnerName"),
                "RecognitionNumber", r.s("RecognitionNumber"), "EngineNumber", r.s("EngineNumber"), "BrandModel", r.s("BrandModel"),
                "Url", url);
    }

    private JSONObject park(String id) {
        for (Object p : parks) if (((JSONObject) p).getString("ParkID").equals(id)) return (JSONObject) p;
        throw new Fail(40040, "停车场不存在");
    }

    private Order order(String kind, User u) {
        Order o = new Order();
        o.OrderID = ++seq;
        o.Kind = kind;
        o.UserID = u == null ? 0 : u.UserID;
        o.CreateTime = t(now());
        o.OrderNo = now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + o.OrderID;
        orders.add(o);
        return o;
    }

    private Order byId(String id) {
        return orders.stream().filter(o -> String.valueOf(o.OrderID).equals(id)).findFirst().orElse(null);
    }

    private List<Order> mine(User u, Predicate<Order> f) {
        return orders.stream().filter(o -> u != null && o.UserID == u.UserID && f.test(o)).collect(Collectors.toList());
    }

    private String upload(Req r) {
        if (r.bodySize == 0) throw new Fail(40000, "未收到图片");
        // The image bytes are never stored; only a nonzero body size is required, and each call
        // returns a new numbered URL.
        return base + "files/" + (++files) + ".jpg";
    }

    // ---- small helpers ----

    private static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    private static <T> List<T> rev(List<T> l) {
        List<T> c = new ArrayList<>(l);
        Collections.reverse(c);
        return c;
    }

    private static JSONObject page(List<?> all, Req r) {
        int i = Math.max(1, r.i("pageIndex", 1)), n = Math.max(1, r.i("pageSize", 10));
        int from = Math.min(all.size(), (i - 1) * n), to = Math.min(all.size(), from + n);
        return o("Page", i, "IsNext", to < all.size(), "List", new ArrayList<>(all.subList(from, to)));
    }

    private LocalDateTime now() {
        // The system clock is shifted by whatever advance has added, so fees, coupon deadlines,
        // card expiry and sign-in days can be moved forward without waiting.
        return LocalDateTime.now().plus(offset).withNano(0);
    }

    private String today() {
        return now().toLocalDate().toString();
    }

    private static String t(LocalDateTime d) {
        return d.format(ISO);
    }

    private static LocalDateTime lt(String s) {
        return LocalDateTime.parse(s, ISO);
    }

    private static double m(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Distance in km from the caller's point to a park, both in BD-09 (as the client sends and expects). */
    private static double km(double lng, double lat, double bdLng, double bdLat) {
        double pLng = Math.toRadians(bdLng), pLat = Math.toRadians(bdLat);
        double a = Math.pow(Math.sin((pLat - Math.toRadians(lat)) / 2), 2)
                + Math.cos(pLat) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin((pLng - Math.toRadians(lng)) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
