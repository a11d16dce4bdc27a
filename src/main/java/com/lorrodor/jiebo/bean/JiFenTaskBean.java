/*
 * Describes one points task and fills in its display details from a numeric type code. Calling
 * setType stores the code and then runs fillInfo, which sets the icon resource, title, score and,
 * for some types, the screen class to open. Calling setType after setIcon, setTitle, setScore or
 * setCls replaces those values. The completion flag is set separately and is never changed by the
 * type.
 */
package com.lorrodor.jiebo.bean;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.ui.activity.AddBanlance;
import com.lorrodor.jiebo.ui.activity.CarManageActivity;
import com.lorrodor.jiebo.ui.activity.UserinfoActivity;
import com.lorrodor.jiebo.ui.activity.main.MainNew;

public class JiFenTaskBean {
    private int Score;//积分
    private int Icon;//图标
    private String Title;//标题
    /**
     * Numeric type code; setting it through setType also drives fillInfo.
     */
    private int Type;//积分Id
    /**
     * Screen class to open for the task; only types 1, 4, 5 and 9 assign it, so any other type
     * keeps whatever was there before (null on a new object).
     */
    private Class<?> Cls;
    /**
     * Read by both isCompletion and isIsCompletion, and written by both setCompletion and
     * setIsCompletion.
     */
    private boolean IsCompletion;

    public boolean isCompletion() {
        return IsCompletion;

    }

    public void setCompletion(boolean completion) {
        IsCompletion = completion;
    }

    public Class<?> getCls() {
        return Cls;
    }

    public void setCls(Class<?> cls) {
        Cls = cls;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public int getIcon() {
        return Icon;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
        // Runs after the field is stored, so the icon, title and score always match the latest
        // type; for example, setType(8) gives a score of 50.
        fillInfo(type);
    }

    public boolean isIsCompletion() {
        return IsCompletion;
    }

    public void setIsCompletion(boolean isCompletion) {
        IsCompletion = isCompletion;
    }

    /**
     * 填充信息
     */
    public void fillInfo(int type) {

        // A code outside 0 to 9 matches no case and leaves every display field unchanged; types 5
        // and 9 give 20 points, type 8 gives 50, and the rest give 10.
        switch (type) {
            case 0:
                setIcon(R.drawable.img_jifen_dingyue);
                setTitle("首次关注服务号");
                setScore(10);
                break;
            case 1:
                setIcon(R.drawable.img_jifen_bindcar);
                setTitle("首次车牌绑定");
                setScore(10);
                setCls(CarManageActivity.class);
                break;
            case 2:
                setIcon(R.drawable.img_jifen_zan);
                setTitle("首次应用评价");
                setScore(10);
                break;
            case 3:
                setIcon(R.drawable.img_jifen_share);
                setTitle("首次分享社交平台");
                setScore(10);
                break;
            case 4:
                setIcon(R.drawable.img_jifen_addbanlance);
                setTitle("首次余额充值5元起");
                setScore(10);
                setCls(AddBanlance.class);
                break;
            case 5:
                setIcon(R.drawable.img_jifen_appoint);
                setTitle("预约车位成功");
                setCls(MainNew.class);
                setScore(20);
                break;
            case 6:
                setIcon(R.drawable.img_jifen_onpwdpay);
                setTitle("第一笔无感支付");
                setScore(10);
                break;
            case 7:
                setIcon(R.drawable.img_jifen_login);
                setTitle("注册登录");
                setScore(10);
                break;
            case 8:
                setIcon(R.drawable.img_jifen_xing);
                setTitle("行驶证认证");
                setScore(50);
                break;
            case 9:
                setIcon(R.drawable.img_jifen_bind);
                setTitle("第三方登录并绑定手机");
                setScore(20);
                setCls(UserinfoActivity.class);
                break;
        }
    }
}
