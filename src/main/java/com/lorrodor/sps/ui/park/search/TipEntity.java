/*
 * Carries one location tip: an area code, a coordinate, an address, a district, a name, a POI id
 * and a type code. The constructor is private, so instances come only from the nested Builder, and
 * there are getters but no setters, so values stay fixed after build(). Being Serializable, an
 * instance can be put into an Intent extra and passed between activities.
 */
package com.lorrodor.sps.ui.park.search;

import java.io.Serializable;

public class TipEntity implements Serializable{
    private String mAdcode;
    /**
     * Latitude and longitude are primitives, so a builder that never sets them yields 0.0 rather
     * than null.
     */
    private double mLatitude;
    private double mLongitude;
    private String mAdress;
    private String mDistrict;
    private String mName;
    private String mPoiID;
    private String mTypeCode;
    /**
     * The parameter order must match the call in build(); several String parameters sit side by
     * side, so swapping two arguments would compile and silently mix up fields.
     */
    private TipEntity(String mAdcode , double mLatitude , double mLongitude ,String mAdress , String mDistrict ,String mName , String mPoiID, String mTypeCode) {
        this.mAdcode=mAdcode;
        this.mLatitude=mLatitude;
        this.mLongitude=mLongitude;
        this.mAdress=mAdress;
        this.mDistrict=mDistrict;
        this.mName=mName;
        this.mPoiID=mPoiID;
        this.mTypeCode=mTypeCode;
    }

    public String getAdcode() {
        return mAdcode;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getAdress() {
        return mAdress;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getName() {
        return mName;
    }

    public String getPoiID() {
        return mPoiID;
    }

    public String getTypeCode() {
        return mTypeCode;
    }
    /**
     * Holds the same fields as the entity; each setter stores one value and returns this for
     * chaining. A String setter that is never called leaves null, and an unset coordinate leaves
     * 0.0.
     */
    public static class Builder{
        private String mAdcode;
        private double mLatitude;
        private double mLongitude;
        private String mAdress;
        private String mDistrict;
        private String mName;
        private String mPoiID;
        private String mTypeCode;
        public Builder(){

        }
        //返回类本身，方法名建议用set封装，调用时会加了语义更清晰
        public Builder setAdcode(String mAdcode){
            this.mAdcode=mAdcode;
            //返回这个给语义化提供铺垫
            return this;
        }
        public Builder setmLatitude(double mLatitude){
            this.mLatitude=mLatitude;
            return this;
        }
        public Builder setmLongitude(double mLongitude){
            this.mLongitude=mLongitude;
            return this;
        }
        public Builder setAdress(String mAdress){
            this.mAdress=mAdress;
            return this;
        }
        public Builder setDistrict(String mDistrict){
            this.mDistrict=mDistrict;
            return this;
        }

        public Builder setName(String name) {
            this.mName = name;
            return this;
        }

        public Builder setPoiID(String mPoiID) {
            this.mPoiID = mPoiID;
            return this;
        }

        public Builder setTypeCode(String mTypeCode) {
            this.mTypeCode = mTypeCode;
            return this;
        }

        /**
         * Each call makes a new entity from the current values, so the same builder can produce
         * several entities.
         */
        public TipEntity build(){
            return new TipEntity(this.mAdcode,this.mLatitude,this.mLongitude,this.mAdress,this.mDistrict,this.mName,this.mPoiID,this.mTypeCode);
        }
    }
}
