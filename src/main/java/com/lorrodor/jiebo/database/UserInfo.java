package com.lorrodor.jiebo.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

@Entity(indexes = {@Index(value = "id")},nameInDb="UserInfo")
public class UserInfo {

   @Id
   private Long id;
   private String InviteCode;
   private String Image;
   private String NickName;
   private int Sex;
   private String Birthday;
   private String Phone;
   private boolean IsBindingQQ;
   private boolean IsBindingWx;
   private boolean IsSms;
   private boolean IsMsg;
   private boolean IsVip;
   private boolean IsSign;
   private boolean Isflag=false;
   private double Balance;
   private int CardCount;
   private int CouponCount;
   private boolean IsPayPwd;
   private Integer Score;
   @Generated(hash = 1367455829)
   public UserInfo(Long id, String InviteCode, String Image, String NickName,
           int Sex, String Birthday, String Phone, boolean IsBindingQQ,
           boolean IsBindingWx, boolean IsSms, boolean IsMsg, boolean IsVip,
           boolean IsSign, double Balance, int CardCount, int CouponCount,
           boolean IsPayPwd, Integer Score, boolean Isflag) {
       this.id = id;
       this.InviteCode = InviteCode;
       this.Image = Image;
       this.NickName = NickName;
       this.Sex = Sex;
       this.Birthday = Birthday;
       this.Phone = Phone;
       this.IsBindingQQ = IsBindingQQ;
       this.IsBindingWx = IsBindingWx;
       this.IsSms = IsSms;
       this.IsMsg = IsMsg;
       this.IsVip = IsVip;
       this.IsSign = IsSign;
       this.Balance = Balance;
       this.CardCount = CardCount;
       this.CouponCount = CouponCount;
       this.IsPayPwd = IsPayPwd;
       this.Score = Score;
       this.Isflag = Isflag;
   }
   @Generated(hash = 1433178141)
   public UserInfo() {
   }
    public void  setIsflag(boolean b){
        Isflag=b;
    }
   public Long getId() {
       return this.id;
   }
   public void setId(Long id) {
       this.id = id;
   }
   public String getInviteCode() {
       return this.InviteCode;
   }
   public void setInviteCode(String InviteCode) {
       this.InviteCode = InviteCode;
   }
   public String getImage() {
       return this.Image;
   }
   public void setImage(String Image) {
       this.Image = Image;
   }
   public String getNickName() {
       return this.NickName;
   }
   public void setNickName(String NickName) {
       this.NickName = NickName;
   }
   public int getSex() {
       return this.Sex;
   }
   public void setSex(int Sex) {
       this.Sex = Sex;
   }
   public String getBirthday() {
       return this.Birthday;
   }
   public void setBirthday(String Birthday) {
       this.Birthday = Birthday;
   }
   public String getPhone() {
       return this.Phone;
   }
   public void setPhone(String Phone) {
       this.Phone = Phone;
   }
  
   public boolean getIsBindingQQ() {
       return this.IsBindingQQ;
   }
   public void setIsBindingQQ(boolean IsBindingQQ) {
       this.IsBindingQQ = IsBindingQQ;
   }
   public boolean getIsBindingWx() {
       return this.IsBindingWx;
   }
   public void setIsBindingWx(boolean IsBindingWx) {
       this.IsBindingWx = IsBindingWx;
   }
   public boolean getIsSms() {
       return this.IsSms;
   }
   public void setIsSms(boolean IsSms) {
       this.IsSms = IsSms;
   }
   public boolean getIsMsg() {
       return this.IsMsg;
   }
   public void setIsMsg(boolean IsMsg) {
       this.IsMsg = IsMsg;
   }
   public boolean getIsVip() {
       return this.IsVip;
   }
   public void setIsVip(boolean IsVip) {
       this.IsVip = IsVip;
   }
   public boolean getIsSign() {
       return this.IsSign;
   }
   public void setIsSign(boolean IsSign) {
       this.IsSign = IsSign;
   }
   public double getBalance() {
       return this.Balance;
   }
   public void setBalance(double Balance) {
       this.Balance = Balance;
   }
   public int getCardCount() {
       return this.CardCount;
   }
   public void setCardCount(int CardCount) {
       this.CardCount = CardCount;
   }
   public int getCouponCount() {
       return this.CouponCount;
   }
   public void setCouponCount(int CouponCount) {
       this.CouponCount = CouponCount;
   }
   public boolean getIsPayPwd() {
       return this.IsPayPwd;
   }
   public void setIsPayPwd(boolean IsPayPwd) {
       this.IsPayPwd = IsPayPwd;
   }
   public Integer getScore() {
       return this.Score;
   }
   public void setScore(Integer Score) {
       this.Score = Score;
   }
    public boolean getIsflag() {
        return this.Isflag;
    }
   
}
