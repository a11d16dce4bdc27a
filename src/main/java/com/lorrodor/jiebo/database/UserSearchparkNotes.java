package com.lorrodor.jiebo.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserSearchparkNotes {

   @Id
   private Long id;
   private String adress;
   private String district;
   private double latitude;
   private double longitude;
   @Generated
   public UserSearchparkNotes(Long id, String adress, String district,
           double latitude, double longitude) {
       this.id = id;
       this.adress = adress;
       this.district = district;
       this.latitude = latitude;
       this.longitude = longitude;
   }
   @Generated
   public UserSearchparkNotes() {
   }
   public Long getId() {
       return this.id;
   }
   public void setId(Long id) {
       this.id = id;
   }
   public String getAdress() {
       return this.adress;
   }
   public void setAdress(String adress) {
       this.adress = adress;
   }
   public String getDistrict() {
       return this.district;
   }
   public void setDistrict(String district) {
       this.district = district;
   }
   public double getLatitude() {
       return this.latitude;
   }
   public void setLatitude(double latitude) {
       this.latitude = latitude;
   }
   public double getLongitude() {
       return this.longitude;
   }
   public void setLongitude(double longitude) {
       this.longitude = longitude;
   }
}
