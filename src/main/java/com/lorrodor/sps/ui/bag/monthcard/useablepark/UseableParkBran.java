/*
 * Serializable holder for the chosen park, so it can travel as an Intent extra back to the caller.
 * Its setters return this for chaining, and each field starts as an empty string.
 */
package com.lorrodor.sps.ui.bag.monthcard.useablepark;

import java.io.Serializable;

public class UseableParkBran implements Serializable {
    private String ID ="";
    private String Name ="";
    private String Contact ="";

    public String getID() {
        return ID;
    }

    public UseableParkBran setID(String ID) {
        this.ID = ID;
        return this;
    }

    public String getName() {
        return Name;
    }

    public UseableParkBran setName(String name) {
        Name = name;
        return this;
    }

    public String getContact() {
        return Contact;
    }

    public UseableParkBran setContact(String contact) {
        Contact = contact;
        return this;
    }
}
