package com.lorrodor.jiebo.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Token {

   @Id
   private Long id;
   private String token;
   @Generated
   public Token(Long id, String token) {
       this.id = id;
       this.token = token;
   }
   @Generated
   public Token() {
   }
   public Long getId() {
       return this.id;
   }
   public void setId(Long id) {
       this.id = id;
   }
   public String getToken() {
       return this.token;
   }
   public void setToken(String token) {
       this.token = token;
   }
}
